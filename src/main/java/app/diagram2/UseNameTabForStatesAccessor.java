package app.diagram2;

import app.property.AbstractValueHolder;
import app.diagram.DiagramFigureC;

/** UseNameTabForStatesAccessor is a PropertyValueHolder for "Use Name Tab for States" property 
 *  of a DiagramFigureC.
 */
class UseNameTabForStatesAccessor extends AbstractValueHolder
{
	final UseNameTabForStatesProperties page;

	UseNameTabForStatesAccessor(UseNameTabForStatesProperties page)
	{
		this.page = page;
	}

	@Override
	public Object getValue()
	{
		// Values are read and written only when isViable() is false. Otherwise get returns null
		// and set does nothing.
		if (!page.isViable()) {
			DiagramFigureC diagram = (DiagramFigureC)page.getDiagram();
			int current = diagram.getStateNameTabMode();
			// mode 1 uses the name tab for states
			return new Boolean(current == 1);
		}
		return null;
	}

	/**
	 * @param value The new value, a Boolean. 
	 */
	@Override
	public void setValue(Object value)
	{
		// true maps to mode 1 and false to mode 2. A non-Boolean value throws ClassCastException.
		if (!page.isViable()) {
			// mode 1 uses the name tab for states, mode 2 does not
			int setting = 2;
			if (((Boolean)value).booleanValue()) {
				setting = 1;
			}
			DiagramFigureC diagram = (DiagramFigureC)page.getDiagram();
			diagram.setStateNameTabMode(setting);
		}
	}
}
