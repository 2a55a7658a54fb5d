package logutil;

import org.apache.log4j.Logger;

/**
 * Static logging over log4j 1.2; the appenders come from log4j.xml.
 */
public class Log
{
	/**
	 * Every message goes to the logutil.Log category, whichever class calls.
	 */
	private static final Logger logger = Logger.getLogger(Log.class);

	public static void info(String message)
	{
		logger.info(message);
	}

	public static void error(String message)
	{
		logger.error(message);
	}
}
