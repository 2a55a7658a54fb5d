/*
 * Connection settings for the queue database, each read once at class initialization from a system
 * property with a built-in fallback, plus the relative path of the email properties file.
 */
package util;

public class Constants
{

	// Orchestrator DB constants
	public static final String ORCHDB_URL = System.getProperty("orchdb.url", "jdbc:sqlserver://orchestrator-db.example;databaseName=QueueOrchestratorDb;encrypt=true;trustServerCertificate=true");
	public static final String ORCHDB_USER = System.getProperty("orchdb.user", "<DB_USER>");
	public static final String ORCHDB_PASSWORD = System.getProperty("orchdb.password", "<DB_PASSWORD>");

	// properties file containing email details
	public static final String PATH_PROPERTIES_FILE = "propertyfiles/email.properties";
}
