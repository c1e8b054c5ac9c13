/*
 * Maps the port direction labels Unspecified, Input and Output to 0, 1 and 2 by position.
 */
package app.ui.property;

public class PortDirectionProperty extends ValueMappedChoice
{
	@Override
	protected String[] getLabels()
	{
		return new String[] { "Unspecified", "Input", "Output" };
	}

	@Override
	protected int[] getValues()
	{
		return new int[] { 0, 1, 2 };
	}
}
