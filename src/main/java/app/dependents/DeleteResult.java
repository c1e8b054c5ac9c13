package app.dependents;

public class DeleteResult
{
	public static final char ASK = '1';
	public static final char DELETE_MODEL_TOO = '2';
	public static final char DELETE_VIEW_ONLY = '3';
	public static final char CANCEL = '\u0004';
	public static final char YES = '\u0000';
	public static final char YES_TO_ALL = '\u0001';

	private boolean confirmed;

	public DeleteResult()
	{
		reset();
	}

	protected void reset()
	{
		setAction('1');
	}

	protected void setConfirmed(boolean confirmed)
	{
		this.confirmed = confirmed;
	}

	public boolean isConfirmed()
	{
		return confirmed;
	}

	private char action;

	protected void setAction(char action)
	{
		this.action = action;
	}

	public char getAction()
	{
		return action;
	}

	private char option;

	protected void setOption(char option)
	{
		this.option = option;
	}

	public char getOption()
	{
		return option;
	}

}
