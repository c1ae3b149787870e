package jp.co.zentevex.addon.batch.soshikiupdate.exception;

import jp.co.zentevex.addon.batch.soshikiupdate.vo.BatchResultVO;

/**
 * Thrown when the CSV cannot be read. The builder puts its log entries in the attached
 * BatchResultVO.
 */
public class CsvReadFailedException extends Exception
{
	private BatchResultVO result = null;
	
	public CsvReadFailedException()
	{
		super();
		// Only this constructor creates an empty result. Constructors without a result argument
		// leave getResult() returning null.
		result = new BatchResultVO();
	}

	/**
	 * @param result
	 */
	public CsvReadFailedException(BatchResultVO result)
	{
		super();
		this.result = result;
	}

	/**
	 * @param msg
	 */
	public CsvReadFailedException(String msg)
	{
		super(msg);
	}

	/**
	 * @param msg
	 * @param result
	 */
	public CsvReadFailedException(String msg, BatchResultVO result)
	{
		super(msg);
		this.result = result;
	}
	
	/**
	 * @param msg
	 * @param e
	 */
	public CsvReadFailedException(String msg, Exception e)
	{
		super(msg, e);
	}
	
	/**
	 * @param msg
	 * @param e
	 * @param result
	 */
	public CsvReadFailedException(String msg, Exception e, BatchResultVO result)
	{
		super(msg, e);
		this.result = result;
	}
	
	/**
	 * @param e
	 */
	public CsvReadFailedException(Exception e)
	{
		super(e);
	}
	
	/**
	 * @param e
	 * @param result
	 */
	public CsvReadFailedException(Exception e, BatchResultVO result)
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
