/*
 * Option for Hide All Compartments: operations and properties both get 2, the same as the No value
 * of the value type options.
 */
package app.ui.menu;

class HideAllCompartmentsOption implements CompartmentOption
{
	final CompartmentMenu owner;

	HideAllCompartmentsOption(CompartmentMenu owner)
	{
		this.owner = owner;
	}

	@Override
	public String getActionName()
	{
		return "HideAllBlockCompartments";
	}

	@Override
	public String getLabel()
	{
		return "Hide All Compartments";
	}

	@Override
	public int getOperationsValue()
	{
		return 2;
	}

	@Override
	public int getPropertiesValue()
	{
		return 2;
	}
}
