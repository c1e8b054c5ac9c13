/*
 * Holder for a diagram array reference; the array is stored as given, not copied.
 */
package app.treeui;

import app.diagram.Diagram2;

class ElementArrayHolder
{
	public final Diagram2[] elements;

	public ElementArrayHolder(Diagram2[] e)
	{
		super();
		this.elements=e;
	}
}
