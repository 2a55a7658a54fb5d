package example;

import exceptionutil.BusinessException;
import excelutils.ExcelUtil;
import fileutils.FileUtil;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import model.QueueItem;

import queueutils.QueueItemUtils;

import util.OrchestratorDbStandIn;

/**
 * Example caller: checks the header of each .xlsx file in a folder, queues the files that pass, then
 * takes the next New item and marks it Done. Arguments: folder, sheet name, header row index (zero-based),
 * expected column names.
 */
public class HeaderQueueExample
{
	public static void main(String[] args) throws Exception
	{
		// Must run before QueueItemUtils is built, so the orchdb settings and table exist.
		OrchestratorDbStandIn.start();
		// Needs at least three arguments; with exactly three the expected list is empty.
		List<String> expectedColumns = Arrays.asList(args).subList(3, args.length);
		QueueItemUtils queue = new QueueItemUtils();

		for (File file : new FileUtil().getFileList(args[0], ".xlsx"))
		{
			try
			{
				// Only BusinessException is caught, so a bad index or a failing read ends the
				// whole run.
				new ExcelUtil().ValidateHeader(file.getPath(), args[1], expectedColumns, Integer.parseInt(args[2]));
				System.out.println(file.getName() + ": header matches");
				queue.addQueueItem("queue_item", Arrays.asList("work_item_id", "queue_name", "status"), Arrays.asList(file.getName(), "Workbooks", "New"));
			}
			catch (BusinessException e)
			{
				System.out.println(file.getName() + ": " + e.getMessage());
			}
		}

		// With no New item this is an id-0 item, and the update below targets id 0.
		QueueItem item = queue.getQueueItem("queue_item", "Workbooks");
		System.out.println("Next item: id " + item.getId() + ", work item " + item.getWorkItemId() + ", status " + item.getStatus());
		boolean updated = queue.updateQueueItem("queue_item", Arrays.asList("status"), Arrays.asList("Done"), item.getId());
		System.out.println("Status set to Done: " + updated);
	}
}
