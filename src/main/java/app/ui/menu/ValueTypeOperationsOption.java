/*
 * Operations compartment option: Follow Diagram is 0, Yes 1, No 2 and Yes with Inherited 3. Values
 * are read and written through the shape's operations option, and the diagram-wide value comes
 * from getOperationsDisplay.
 */
package app.ui.menu;

import app.diagram.BlockDefinitionDiagramUI;
import app.shape.ValueTypeCompartments;

class ValueTypeOperationsOption implements ValueTypeCompartmentOption
{
	final CompartmentMenu owner;

	ValueTypeOperationsOption(CompartmentMenu owner)
	{
		this.owner = owner;
	}

	@Override
	public String getActionName()
	{
		return "ShowValueTypeOperations";
	}

	@Override
	public String getLabel()
	{
		return "Show Operations";
	}

	@Override
	public int getValue(ValueTypeCompartments vc)
	{
		return vc.getOperationsOption();
	}

	@Override
	public void setValue(ValueTypeCompartments vc, int value)
	{
		vc.setOperationsOption(value);
	}

	@Override
	public String getPropertyName()
	{
		// Passed to execute by CompartmentVisibilityAction. It matches the name
		// ShowAllCompartmentsAction gives PropertyChangeUndo for operations.
		return "showOperations";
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
		return "ShowValueTypeOperationsNo";
	}

	@Override
	public String getYesCommandName()
	{
		return "ShowValueTypeOperationsYes";
	}

	@Override
	public int getCurrentValue(BlockDefinitionDiagramUI bdd)
	{
		// The diagram must be a block definition diagram. CompartmentMenuListener compares this
		// result with the yes and yes-with-inherited values.
		return bdd.getOperationsDisplay();
	}

	@Override
	public String getFollowDiagramCommandName()
	{
		return "ShowValueTypeOperationsFollowDiagram";
	}

	@Override
	public String getYesWithInheritedCommandName()
	{
		return "ShowValueTypeOperationsYesWithInherited";
	}

	@Override
	public int getYesWithInheritedValue()
	{
		// Compared with the diagram value to label Follow Diagram as Yes (with Inherited).
		return 3;
	}
}
