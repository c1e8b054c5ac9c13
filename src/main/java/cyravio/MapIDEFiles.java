package cyravio;

import command.DirectCommand;

/**
 * A directive command to map IDE information.
 * 
 */
public class MapIDEFiles extends DirectCommand
{
	/*
	 * (non-Javadoc)
	 * @see command.DirectCommand#getProcessorKey()
	 */
	public String getProcessorKey()
	{
		// The key is the only data this command carries; it must match the receiving side's
		// registration.
		return "cyravio.MapIDEFiles";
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
		// nothing to do really.
	}
}
