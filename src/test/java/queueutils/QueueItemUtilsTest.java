/*
 * Tests QueueItemUtils against an in-memory database that is started once for the whole class.
 * Rows stay in the shared queue table from one test to the next, so each test uses its own queue
 * name to keep its reads apart. Items are added through a helper that checks addQueueItem returns
 * true. getQueueItem and updateQueueItem are then checked for which row they pick, the mapped
 * fields and the id-based update.
 */
package queueutils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import exceptionutil.ApplicationException;

import java.util.Arrays;
import java.util.List;

import model.QueueItem;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import util.OrchestratorDbStandIn;

class QueueItemUtilsTest
{
	static final String TABLE = "queue_item";
	/**
	 * Nine column names, matched one-to-one by the nine values the add helper passes.
	 */
	static final List<String> COLUMNS = Arrays.asList("work_item_id", "queue_name", "state", "status", "detail", "reason", "comment", "output", "retry");
	static QueueItemUtils utils;

	@BeforeAll
	static void startDatabase() throws Exception
	{
		OrchestratorDbStandIn.start();
		utils = new QueueItemUtils();
	}

	static void add(String workItemId, String queueName, String status) throws Exception
	{
		// The values list mixes strings with the Integer 2 for retry, so it is built as a list of
		// Objects.
		assertTrue(utils.addQueueItem(TABLE, COLUMNS, Arrays.asList(workItemId, queueName, "s", status, "d", "r", "c", "o", 2)));
	}

	@Test
	void getQueueItemTakesLowestIdNewItemOfTheQueue() throws Exception
	{
		// A Done item and a New item in another queue are added first, so the result proves both
		// are skipped. Of the two New Invoices rows, "first" is added earlier and gets the lower
		// id.
		add("done", "Invoices", "Done");
		add("other", "Orders", "New");
		add("first", "Invoices", "New");
		add("second", "Invoices", "New");

		QueueItem item = utils.getQueueItem(TABLE, "Invoices");
		assertEquals("first", item.getWorkItemId());
		assertTrue(item.getId() > 0);
		assertEquals(Arrays.asList("Invoices", "s", "New", "d", "r", "c", "o", 2), Arrays.asList(item.getQueueName(), item.getState(),
				item.getStatus(), item.getDetail(), item.getReason(), item.getComment(), item.getOutput(), item.getRetry()));
	}

	@Test
	void getQueueItemReturnsEmptyItemWhenNoneIsNew() throws Exception
	{
		add("only", "Closed", "Done");
		// The queue's only row is Done, so no item is found and the returned id is 0.
		assertEquals(0, utils.getQueueItem(TABLE, "Closed").getId());
	}

	@Test
	void addQueueItemRejectsUnequalNamesAndValues()
	{
		// One value for nine column names is rejected with this exact message.
		ApplicationException e = assertThrows(ApplicationException.class, () -> utils.addQueueItem(TABLE, COLUMNS, Arrays.asList("one")));
		assertEquals("Number of column names and values must be equal.", e.getMessage());
	}

	@Test
	void updateQueueItemStoresValuesById() throws Exception
	{
		add("update", "Payments", "New");
		int id = utils.getQueueItem(TABLE, "Payments").getId();

		assertTrue(utils.updateQueueItem(TABLE, Arrays.asList("status", "retry"), Arrays.asList("Done", 5), id));
		// Once its only New item is set to Done, the Payments queue has none left, so the lookup
		// returns id 0.
		assertEquals(0, utils.getQueueItem(TABLE, "Payments").getId());
		// Id -1 matches no row, so the update reports false.
		assertFalse(utils.updateQueueItem(TABLE, Arrays.asList("status"), Arrays.asList("Done"), -1));
	}
}
