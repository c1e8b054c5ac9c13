/*
 * Describes one value type compartment, operations or properties. It supplies the values and
 * command names of the Follow Diagram, Yes, Yes with Inherited and No choices. It also says how to
 * read and write the compartment on a shape and how to read the diagram-wide setting.
 */
package app.ui.menu;

import app.diagram.BlockDefinitionDiagramUI;
import app.shape.ValueTypeCompartments;

interface ValueTypeCompartmentOption
{
	public String getActionName();
	public String getYesWithInheritedCommandName();
	public int getYesWithInheritedValue();
	public String getFollowDiagramCommandName();
	public int getCurrentValue(BlockDefinitionDiagramUI bdd);
	public String getYesCommandName();
	public String getNoCommandName();
	public int getYesValue();
	public int getNoValue();
	public int getFollowDiagramValue();
	public String getPropertyName();
	public void setValue(ValueTypeCompartments showProperties, int value);
	public int getValue(ValueTypeCompartments showProperties);
	public String getLabel();
}
