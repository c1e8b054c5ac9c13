package project.merge;

/**
 * Carries the initialValue and defaultValue to write into a target AttrInitialVal element.
 */
class ValueOverride
{
	/** 
	 * Value of attribute's "initialValue" (mandatory)
	 */
	String initialValue;
	
	/**
	 * Value of attribute's "defaultValue" (optional)
	 */
	String defaultValue;


	public ValueOverride(
		String initialValue,
		String defaultValue)
	{
		this.initialValue = initialValue;
		this.defaultValue = defaultValue;
	}
}
