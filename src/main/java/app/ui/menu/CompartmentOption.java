/*
 * Describes a bulk compartment command: its action name, label, and the operations and properties
 * values it writes.
 */
package app.ui.menu;

interface CompartmentOption
{
	public String getActionName();
	public int getPropertiesValue();
	public int getOperationsValue();
	public String getLabel();
}
