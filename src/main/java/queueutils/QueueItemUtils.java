/*
 * Reads and writes queue rows through a static HikariCP pool of up to 20 connections, built once
 * when the class loads from the settings in Constants. Each method borrows a connection in
 * try-with-resources, so it returns to the pool even on failure. Values are bound as
 * PreparedStatement parameters, while table and column names go straight into the SQL text. Each
 * SQLException is logged and rethrown as ApplicationException. Fields such as rowsAffected are
 * shared by all calls on an instance.
 */
package queueutils;

import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;

import exceptionutil.ApplicationException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import logutil.Log;

import model.QueueItem;

import org.apache.log4j.xml.DOMConfigurator;

import util.Constants;

public class QueueItemUtils
{
	PreparedStatement statement;
	ResultSet resultSet;
	Connection connection;
	String query;
	String strExceptionmessage;
	int rowsAffected; 
	StringBuilder columns;
	StringBuilder values;
	List<Object> parameterValues;
	

	private static final HikariDataSource dataSource;

	static
	{

		HikariConfig config = new HikariConfig();
		config.setJdbcUrl(Constants.ORCHDB_URL);
		config.setUsername(Constants.ORCHDB_USER);
		config.setPassword(Constants.ORCHDB_PASSWORD);
		config.setMaximumPoolSize(20);
		dataSource = new HikariDataSource(config);
	}

	public QueueItemUtils()
	{
		// log4j is reconfigured from the file log4j.xml, relative to the working directory, every
		// time an instance is created.
		DOMConfigurator.configure("log4j.xml");
	}

	public boolean addQueueItem(String dbTable, List<String> columnNames, List<Object> columnValues) throws ApplicationException
	{
		try
		{
			// A count mismatch is rejected before any connection is taken; an empty columnNames
			// list instead makes deleteCharAt(-1) throw StringIndexOutOfBoundsException, which
			// this catch does not handle.
			if (columnNames.size() != columnValues.size())
			{
				throw new ApplicationException("Number of column names and values must be equal.");
			}
			
			StringBuilder columns = new StringBuilder();
			StringBuilder values = new StringBuilder();

	        for (String columnName : columnNames) {
	            columns.append(columnName).append(",");
	            values.append("?,");
	        }

	        // Remove the trailing commas
	        columns.deleteCharAt(columns.length() - 1);
	        values.deleteCharAt(values.length() - 1);
	        
			// For columns [queue_name, status] this builds INSERT INTO t (queue_name,status)
			// VALUES (?,?), and the values bind to positions 1 and 2 in list order.
			String query = "INSERT INTO " + dbTable + " (" + columns + ") VALUES (" + values + ")";
			 try (Connection connection = dataSource.getConnection();
		             PreparedStatement statement = connection.prepareStatement(query)) {

		            for (int i = 0; i < columnValues.size(); i++) {
		                statement.setObject(i + 1, columnValues.get(i));
		            }

		            rowsAffected = statement.executeUpdate();
		            // True only when exactly one row was inserted.
		            return rowsAffected == 1;
			 }
			
			}
		catch (SQLException e)
		{
			strExceptionmessage = "Failure while adding queue item due to: " + e.getMessage();
			Log.error(strExceptionmessage);
			throw new ApplicationException(strExceptionmessage);
		}
	}

	public QueueItem getQueueItem(String dbTable, String queueName) throws ApplicationException, SQLException
	{

		// TOP 1 with ORDER BY id ASC is SQL Server syntax that picks the oldest row in status New
		// for the queue, so the loop body runs at most once.
		query = "Select Top 1 * From " + dbTable + " WHERE status = " + "'New'" + " and queue_name=?" + " ORDER BY id ASC";
		QueueItem queueItem = new QueueItem();

		try (Connection connection = dataSource.getConnection(); PreparedStatement statement = connection.prepareStatement(query))
		{
			statement.setString(1, queueName);
			try (ResultSet resultSet = statement.executeQuery())
			{
				while (resultSet.next())
				{
					queueItem.setWorkItemId(resultSet.getString("work_item_id"));
					queueItem.setQueueName(resultSet.getString("queue_name"));
					queueItem.setState(resultSet.getString("state"));
					queueItem.setStatus(resultSet.getString("status"));
					queueItem.setDetail(resultSet.getString("detail"));
					queueItem.setReason(resultSet.getString("reason"));
					queueItem.setComment(resultSet.getString("comment"));
					queueItem.setOutput(resultSet.getString("output"));
					queueItem.setRetry(resultSet.getInt("retry"));
					queueItem.setId(resultSet.getInt("id"));
				}
			}

		}
		catch (SQLException e)
		{
			strExceptionmessage = "Failure while getting queue item for queue " + queueName + " due to: " + e.getMessage();
			Log.error(strExceptionmessage);
			throw new ApplicationException(strExceptionmessage);
		}
		// When no row matches, the QueueItem is returned with none of its fields set rather than
		// null, so callers can only detect an empty queue from its contents.
		return queueItem;
	}

	private boolean updateQueueItemold(String dbTable, String tableColumn, String value, int id) throws ApplicationException
	{
		query = "UPDATE " + dbTable + " SET " + tableColumn + " = ? WHERE id = ?";

		try (Connection connection = dataSource.getConnection(); PreparedStatement statement = connection.prepareStatement(query))
		{
			statement.setString(1, value);
			statement.setInt(2, id);
			rowsAffected = statement.executeUpdate();
			if (rowsAffected != 1)
			{
				return false;
			}
			else
			{

				Log.info("Updated the column " + tableColumn + " to " + value + " for id: " + id);
				return true;

			}

		}
		catch (SQLException e)
		{
			strExceptionmessage = "Failure while updating data to queue item: " + e.getMessage();
			Log.error(strExceptionmessage);
			throw new ApplicationException(strExceptionmessage);
		}
	}
	
	public boolean updateQueueItem(String dbTable, List<String> columnNames, List<Object> columnValues, int id) throws ApplicationException
	{
			try (Connection connection = dataSource.getConnection())
			{
	            StringBuilder setClause = new StringBuilder();

	            for (String columnName : columnNames) {
	                setClause.append(columnName).append(" = ?,");
	            }

	            setClause.deleteCharAt(setClause.length() - 1);

	            // For columns [status, retry], values ["Done", 2] and id 7, this gives UPDATE t
	            // SET status = ?,retry = ? WHERE id = ?, bound as "Done", 2, 7. columnValues must
	            // match columnNames in count and order, because id binds right after the last
	            // value.
	            String query = "UPDATE " + dbTable + " SET " + setClause.toString() + " WHERE id = ?";

	            try (PreparedStatement statement = connection.prepareStatement(query)) {
	                int paramIndex = 1;
	                for (Object value : columnValues) {
	                    statement.setObject(paramIndex++, value);
	                }
	                statement.setInt(paramIndex, id);

	                rowsAffected = statement.executeUpdate();
	                // False means no row had that id or more than one did, and nothing is logged
	                // then.
	                if (rowsAffected != 1) {
	                    return false;
	                } else {
	                    Log.info("Updated columns for id: " + id);
	                    return true;
	                }
	            }
	        } catch (SQLException e) {
				strExceptionmessage = "Failure while updating data to queue item: " + e.getMessage();
				Log.error(strExceptionmessage);
				throw new ApplicationException(strExceptionmessage);
	        }
			
	}
	
	private void setParameters(PreparedStatement statement, List<Object> params) throws SQLException {
        if (params != null) {
            for (int i = 0; i < params.size(); i++) {
                statement.setObject(i + 1, params.get(i));
            }
        }
    }
}
