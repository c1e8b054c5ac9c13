package cyravio;

import command.DirectCommand;
import app.model10.MemberItemContainer;

/**
 * A directive command which checks whether the files of the given models exist.
 * 
 */
public class CheckExistence extends DirectCommand
{
	private MemberItemContainer[] models;

	/*
	 * (non-Javadoc)
	 * @see command.DirectCommand#getProcessorKey()
	 */
	public String getProcessorKey()
	{
		// This key is spelled differently from the class name, and the receiving side is looked up
		// by this exact string, so it must not be corrected here alone.
		return "cyravio.CheckExistance";
	}

	/*
	 * (non-Javadoc)
	 * @see command.DirectCommand#onSent()
	 */
	public void onSent()
	{
		// nothing to do really.
	}

	/*
	 * (non-Javadoc)
	 * @see command.DirectCommand#onAcknowledged()
	 */
	public void onAcknowledged()
	{
		// Dropping the models after acknowledgement means a later untimedWait returns null instead
		// of the stale array.
		models = null;
	}

	/**
	 * Sets the models to be checked on their files existence.
	 */
	public void setModels(MemberItemContainer[] models)
	{
		this.models = models;
	}

	/**
	 * Returns the models to be checked; null once the command is acknowledged.
	 */
	public MemberItemContainer[] untimedWait()
	{
		return models;
	}
}
