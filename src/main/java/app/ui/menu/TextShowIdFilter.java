/*
 * Element handler that accepts only ActivityActionWidget elements. It writes the option given at
 * construction as each accepted widget's display option.
 */
package app.ui.menu;

import app.diagram.DiagramElement;
import app.widgets.ActivityActionWidget;
import app.dependents.ElementHandler;

class TextShowIdFilter extends ElementHandler
{
	TextShowIdFilter(MenuBase adaptee, int option)
	{
		super(option);
		this.parent = adaptee;
	}

	public boolean accepts(DiagramElement de)
	{
		return de instanceof ActivityActionWidget;
	}

	public void apply(DiagramElement de)
	{
		ActivityActionWidget ls = (ActivityActionWidget) de;
		ls.setDisplayOption(option);
	}
	
	final MenuBase parent;
}
