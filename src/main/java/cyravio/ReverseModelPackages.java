package cyravio;

import command.DirectCommand;

/**
 * A directive command reverses a model packages related to a package name.
 * 
 */
public class ReverseModelPackages extends DirectCommand
{
	private String modelName;
	private String packageName;

	/**
	 * Sets the model name to be reversed.
	 */
	public void setCommandId(String modelName)
	{
		// Despite the method name, this stores the model name, which untimedWait returns.
		this.modelName = modelName;
	}

	/**
	 * Returns the model name to be reversed.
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
		return "cyravio.ReverseModelPackages";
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
