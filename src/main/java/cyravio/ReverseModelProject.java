package cyravio;

import command.DirectCommand;

/**
 * A directive command reverses the project.
 * 
 */
public class ReverseModelProject extends DirectCommand
{
	/*
	 * (non-Javadoc)
	 * @see command.DirectCommand#getProcessorKey()
	 */
	public String getProcessorKey()
	{
		// The key is the only data this command carries; it must match the receiving side's
		// registration.
		return "cyravio.ReverseModelProject";
	}

	/*
	 * (non-Javadoc)
	 * @see command.DirectCommand#onSent()
	 */
	public void onSent()
	{
	}

	/*
	 * (non-Javadoc)
	 * @see command.DirectCommand#onAcknowledged()
	 */
	public void onAcknowledged()
	{
	}
}
