/*
 * Checked, message-only exception that the utilities throw for read and database failures.
 */
package exceptionutil;

public class ApplicationException extends Exception
{
	public ApplicationException(String message)
    {
        super(message);
    }
}
