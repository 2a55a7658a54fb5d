package util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Stand-in for the orchestrator's SQL Server, for tests and the example only: points the orchdb.*
 * settings at an in-memory H2 database in MSSQLServer mode and creates the queue table from the
 * shipped schema, src/main/resources/queue_item.sql. Call start() before QueueItemUtils is first used.
 */
public class OrchestratorDbStandIn
{
	static final String URL = "jdbc:h2:mem:orchestrator;MODE=MSSQLServer;DB_CLOSE_DELAY=-1";
	static boolean started;

	public static synchronized void start() throws SQLException
	{
		if (started)
		{
			return;
		}
		System.setProperty("orchdb.url", URL);
		System.setProperty("orchdb.user", "sa");
		System.setProperty("orchdb.password", "");
		try (Connection connection = DriverManager.getConnection(URL, "sa", ""); Statement statement = connection.createStatement())
		{
			statement.execute("RUNSCRIPT FROM 'classpath:/queue_item.sql'");
		}
		started = true;
	}
}
