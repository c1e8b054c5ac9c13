package app.dbsettings;

import app.model.ModelElement3;

/**
 * An exception that occurs when handling database settings. 
 * 
 */
public class DatabaseSettingException extends RuntimeException
{
	/**
	 * The relevant model element.
	 */
	private final ModelElement3 detail; 
	
	/**
	 * Create an exception.
	 * @param detail the relevant model element
	 */
	public DatabaseSettingException(ModelElement3 detail)
	{
		// With this constructor the message and cause stay null.
		this.detail = detail;
	}

	/**
	 * Create an exception.
	 * @param detail the relevant model element
	 * @param message the message
	 * @param cause the cause
	 */
	public DatabaseSettingException(ModelElement3 detail, String message, Throwable cause)
	{
		super(message, cause);
		this.detail = detail;
	}

	/**
	 * Create an exception.
	 * @param detail the relevant model element
	 * @param message the message
	 */
	public DatabaseSettingException(ModelElement3 detail, String message)
	{
		super(message);
		this.detail = detail;
	}
	
	/**
	 * Create an exception.
	 * @param detail the relevant model element
	 * @param cause the cause
	 */
	public DatabaseSettingException(ModelElement3 detail, Throwable cause)
	{
		super(cause);
		this.detail = detail;
	}

	/**
	 * Return the relevant model element.
	 * @return the model element
	 */
	public ModelElement3 getDetail()
	{
		// May be null if the creator passed no element.
		return detail;
	}
}
