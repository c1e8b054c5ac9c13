package cyravio;

import command.DirectCommand;

/**
 * A directive command deletes a model files to the package name.
 *
 */
public class DeleteModelClasses extends DirectCommand
{
	private String modelName;
	private String packageName;

	/**
	 * Sets the model name to be deleted.
	 */
	public void setCommandId(String modelName)
	{
		// Despite the method name, this stores the model name, which untimedWait returns.
		this.modelName = modelName;
	}

	/**
	 * Returns the model name to be deleted.
	 */
	public String untimedWait()
	{
		return modelName;
	}

	/**
	 * Sets the package name in the model.
	 */
	public void setPackageName(String packageName)
	{
		this.packageName = packageName;
	}

	/**
	 * Returns the package name in the model.
	 */
	public String getPackageName()
	{
		return packageName;
	}

	/*
	 * (non-Javadoc)
	 * @see command.DirectCommand#getProcessorKey()
	 */
	public String getProcessorKey()
	{
		// The processor key must match the receiving side's registration exactly.
		return "cyravio.DeleteModelClasses";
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
