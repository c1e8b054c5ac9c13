/*
 * Routes combo box events to an ElementReferenceEditor. Losing focus to another component stops
 * editing. Selecting an item writes it as the referenced element of every tagged value owning the
 * edited property, then stops editing. An action event opens the editor's dialog.
 */
package app.table.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import app.model.ModelElement3;
import app.model.TaggedValue;

class ComboBoxEditorListener implements ActionListener, FocusListener, ItemListener
{
	final ElementReferenceEditor editor;
	ComboBoxEditorListener(ElementReferenceEditor parent)
	{
		this.editor = parent;
	}

	public void focusGained(FocusEvent e) {}

	public void focusLost(FocusEvent e) 
	{
		// A focus loss with no opposite component leaves editing open.
		if (e.getOppositeComponent()!=null)
			editor.stopCellEditing();
	}

	public void itemStateChanged(ItemEvent e) 
	{
		// Only SELECTED events are handled, so a selection change writes once rather than also on
		// the DESELECTED event.
		if (editor.hasProperty()
		  && e.getStateChange() == ItemEvent.SELECTED) 
		{
			Object item = e.getItem();
			ModelElement3[] owners = editor.getProperty().getOwners();
			int n = owners.length;
			for (int i=0; i<n; i++) 
			{
				TaggedValue taggedValue = (TaggedValue)owners[i];
				ModelElement3 element = null;
				// An item that is not a model element clears the reference by setting null.
				if (item instanceof ModelElement3)
					element = (ModelElement3)item;
				taggedValue.setReferencedElement(element);
			}
			editor.stopCellEditing();
		}
	}

	public void actionPerformed(ActionEvent e) 
	{
		editor.openDialog();
	}
}
