/*
 * Properties compartment option: Follow Diagram is 0, Yes 1, No 2 and Yes with Inherited 3. Values
 * are read and written through the shape's properties option, and the diagram-wide value comes
 * from getPropertiesDisplay.
 */
package app.ui.menu;

import app.diagram.BlockDefinitionDiagramUI;
import app.shape.ValueTypeCompartments;

class ValueTypePropertiesOption implements ValueTypeCompartmentOption
{
	final CompartmentMenu owner;

	ValueTypePropertiesOption(CompartmentMenu owner)
	{
		this.owner = owner;
	}

	@Override
	public String getYesWithInheritedCommandName()
	{
		return "ShowValueTypePropertiesYesWithInherited";
	}

	@Override
	public int getYesWithInheritedValue()
	{
		// Compared with the diagram value to label Follow Diagram as Yes (with Inherited).
		return 3;
	}

	@Override
	public String getActionName()
	{
		return "ShowValueTypeProperties";
	}

	@Override
	public String getLabel()
	{
		return "Show Properties";
	}

	@Override
	public int getValue(ValueTypeCompartments vc)
	{
		return vc.getPropertiesOption();
	}

	@Override
	public void setValue(ValueTypeCompartments vc, int value)
	{
		vc.setPropertiesOption(value);
	}

	@Override
	public String getPropertyName()
	{
		// Passed to execute by CompartmentVisibilityAction. It matches the name
		// ShowAllCompartmentsAction gives PropertyChangeUndo for properties.
		return "showProperties";
	}

	@Override
	public int getFollowDiagramValue()
	{
		// Follow Diagram value. CompartmentMenuListener labels that item from getCurrentValue
		// rather than from this number.
		return 0;
	}

	@Override
	public int getNoValue()
	{
		return 2;
	}

	@Override
	public int getYesValue()
	{
		return 1;
	}

	@Override
	public String getNoCommandName()
	{
		return "ShowValueTypePropertiesNo";
	}

	@Override
	public String getYesCommandName()
	{
		return "ShowValueTypePropertiesYes";
	}

	@Override
	public int getCurrentValue(BlockDefinitionDiagramUI bdd)
	{
		// The diagram must be a block definition diagram. Any result other than 1 or 3 is shown as
		// No in the Follow Diagram label.
		return bdd.getPropertiesDisplay();
	}

	@Override
	public String getFollowDiagramCommandName()
	{
		return "ShowValueTypePropertiesFollowDiagram";
	}
}
