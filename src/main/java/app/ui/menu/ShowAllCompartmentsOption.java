/*
 * Option for Show All Compartments: operations and properties both get 1, the same as the Yes
 * value of the value type options.
 */
package app.ui.menu;

class ShowAllCompartmentsOption implements CompartmentOption
{
	final CompartmentMenu owner;

	ShowAllCompartmentsOption(CompartmentMenu owner)
	{
		this.owner = owner;
	}

	@Override
	public String getActionName()
	{
		return "ShowAllBlockCompartments";
	}

	@Override
	public String getLabel()
	{
		return "Show All Compartments";
	}

	@Override
	public int getOperationsValue()
	{
		return 1;
	}

	@Override
	public int getPropertiesValue()
	{
		return 1;
	}
}
