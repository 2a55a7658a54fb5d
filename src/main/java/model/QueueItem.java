/*
 * A plain holder for one queue row: seven text columns plus a retry count and a numeric id, each
 * with a getter and setter that store and return the value unchecked. The fields are
 * package-private, so other code in the model package can reach them directly as well.
 */
package model;

/**
 * One row of the queue table, as read by QueueItemUtils.getQueueItem; id 0 means no item was found.
 */
public class QueueItem
{
	String workItemId;
	String queueName;
	String state;
	String status;
	String detail;
	String reason;
	String comment;
	String output;
	/**
	 * Holds an int, not a string like the other columns, so it is 0 until it is set.
	 */
	int retry;
	/**
	 * An int defaults to 0, so a QueueItem that is never filled in already reads as the empty
	 * result.
	 */
	int id;

	public String getWorkItemId()
	{
		return workItemId;
	}

	public void setWorkItemId(String workItemId)
	{
		this.workItemId = workItemId;
	}

	public String getQueueName()
	{
		return queueName;
	}

	public void setQueueName(String queueName)
	{
		this.queueName = queueName;
	}

	public String getState()
	{
		return state;
	}

	public void setState(String state)
	{
		this.state = state;
	}

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public String getDetail()
	{
		return detail;
	}

	public void setDetail(String detail)
	{
		this.detail = detail;
	}

	public String getReason()
	{
		return reason;
	}

	public void setReason(String reason)
	{
		this.reason = reason;
	}

	public String getComment()
	{
		return comment;
	}

	public void setComment(String comment)
	{
		this.comment = comment;
	}

	public String getOutput()
	{
		return output;
	}

	public void setOutput(String output)
	{
		this.output = output;
	}

	public int getRetry()
	{
		return retry;
	}

	public void setRetry(int retry)
	{
		this.retry = retry;
	}

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}
}
