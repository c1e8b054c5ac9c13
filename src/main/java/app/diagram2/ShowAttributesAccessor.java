/*
 * Backs the "Show Attributes" selection with a ShowAttributesEditor over the page's diagram, which
 * must be a RequirementDiagramUI.
 */
package app.diagram2;

import app.property.AbstractValueHolder;
import app.ui.property.ShowAttributesEditor;
import app.generated.RequirementDiagramUI;

/** ShowAttributesAccessor is a PropertyValueHolder for a ShowAttributesEditor.
 */
class ShowAttributesAccessor extends AbstractValueHolder
{
	final ShowAttributesProperties page;
    ShowAttributesAccessor(ShowAttributesProperties page)
    {
        super();
        this.page = page;
    }

    @Override
    public Object getValue()
	{
		RequirementDiagramUI diagram = (RequirementDiagramUI)page.diagram;
		// A new editor is built on every read, so it reflects the diagram at that moment.
		return new ShowAttributesEditor(diagram);
	}

	/**
	 * @param value The new value, a String
	 */
	@Override
	public void setValue(Object value)
	{
		RequirementDiagramUI diagram = (RequirementDiagramUI)page.diagram;
		
		ShowAttributesEditor editor = new ShowAttributesEditor(diagram);
		// The value must be a String. A separate editor built for the write applies it to the
		// diagram.
		editor.setValue((String)value);
	}
}
