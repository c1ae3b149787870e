package jp.co.zentevex.addon.batch.soshikiupdate.exception;

import jp.co.zentevex.addon.batch.soshikiupdate.vo.BatchResultVO;

/**
 * Checked failure of the batch that can carry a BatchResultVO for the caller to report.
 */
public class BatchFailedException extends Exception
{
	private BatchResultVO result = null;

	public BatchFailedException()
	{
		super();
		// Only this constructor creates a result. Constructors without a result argument leave
		// getResult() returning null.
		result = new BatchResultVO();
	}

	/**
	 * @param result
	 */
	public BatchFailedException(BatchResultVO result)
	{
		super();
		this.result = result;
	}

	/**
	 * @param msg
	 */
	public BatchFailedException(String msg)
	{
		super(msg);
	}

	/**
	 * @param msg
	 * @param result
	 */
	public BatchFailedException(String msg, BatchResultVO result)
	{
		super(msg);
		this.result = result;
	}
	
	/**
	 * @param msg
	 * @param e
	 */
	public BatchFailedException(String msg, Exception e)
	{
		super(msg, e);
	}
	
	/**
	 * @param msg
	 * @param e
	 * @param result
	 */
	public BatchFailedException(String msg, Exception e, BatchResultVO result)
	{
		super(msg, e);
		this.result = result;
	}
	
	/**
	 * @param e
	 */
	public BatchFailedException(Exception e)
	{
		super(e);
	}
	
	/**
	 * @param e
	 * @param result
	 */
	public BatchFailedException(Exception e, BatchResultVO result)
	{
		super(e);
		this.result = result;
	}

	/**
	 * @return Returns the result.
	 */
	public BatchResultVO getResult()
	{
		return result;
	}
}
