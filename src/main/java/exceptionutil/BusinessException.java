/*
 * Checked, message-only exception that ValidateHeader throws when header names do not match.
 */
package exceptionutil;

public class BusinessException extends Exception {
    public BusinessException(String message) {
        super(message);
    }
}
