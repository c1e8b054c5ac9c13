/*
 * A shape handler whose only change is to create a ScriptWidget for the given names.
 */
package app.diagram.archimatebpmn;

import v.form.Names;
import v.form.ScriptWidget;
import v.form.Widget;

public class ElementFactory2 extends BaseShapeHandler
{
	protected Widget createWidget( Names names )
	{
		return new ScriptWidget( names );
	}
}
