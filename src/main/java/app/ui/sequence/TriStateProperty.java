/*
 * A property row for a three-state sequence flag, stored in the model as an int 0, 1 or 2 and
 * shown as Unspecified, True or False. readValue maps the int to its text and getValueIndex maps
 * the cached text back. The combo box from createComponent feeds applyValue, which records the old
 * property for undo and writes the chosen int.
 */
package app.ui.sequence;

import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;

import javax.swing.JComponent;
import javax.swing.event.DocumentListener;

import app.access.AccessControl;
import app.model.DBSequence;
import app.undo4.FocusUndoAware;
import app.undo4.UndoManager2;

public class TriStateProperty extends SequenceProperty
{

	public TriStateProperty(DBSequence model, String key, String label,
			PropertyTable2 host)
	{
		super(model,key, label, host);
	}
	@Override
	public JComponent createComponent(FocusUndoAware focusListener, KeyListener keyListener,
			DocumentListener documentListener, ActionListener actionListener,FocusListener auxFocusListener)
	{
		int index = getValueIndex();
		String choice = getValue();
		// Any value other than True or False opens with Unspecified
		// preselected.
		if(index!=1 && index!=2){
			index = 0;
			choice = "Unspecified";
		}
		return new ModelComboBox(
				new String[] { "Unspecified", "True", "False" } ,
				new Integer[] {new Integer(0),new Integer(1),new Integer(2)} ,choice,new Integer(index),focusListener,actionListener,auxFocusListener);
	}

	protected int getValueIndex()
	{
		String value=getValue();
		int index=0;
		try{
			if("True".equals(value)) index=1;
			else if("False".equals(value)) index=2;
		} catch(Throwable x){

		}
		return index;
	}

	@Override
	public String readValue()
	{
		DBSequence model = getModel();
		int value=model.getModelPropertyAsInt(getKey());
		// Out-of-range model values such as 7 or -1 read as Unspecified.
		if(value<0 || value>2) value=0;
		return (value==1)?"True":( (value==2)?"False":"Unspecified");
	}

	@Override
	public boolean isUnspecified()
	{
		// Any cached text other than True or False counts as unspecified, which makes loadItems
		// hide the row.
		return getValueIndex()==0;
	}

	@Override
	protected boolean isEditable()
	{
		return AccessControl.canModify(getModel());
	}

	@Override
	public void applyValue(JComponent component)
	{
				ModelComboBox field = (ModelComboBox) component;
				ComboItem item = (ComboItem) field.getSelectedItem();
				// With nothing selected, the combo's default item supplies the value.
				if(item==null) item=field.getDefaultItem();
				int checked=((Integer) item.getValue()).intValue();
				DBSequence model = getModel();
				String property = getKey();
				UndoManager2 um = UndoManager2.getCurrent();
				// The old property is remembered only when an undo manager exists, is enabled and
				// reports it is not running, and always before the model changes.
				if(um!=null && um.isEnabled() && !um.isRunning()){
					um.remember(model.getModelPropertyByName(property));
				}
				model.setModelPropertyAsInt(property, checked);

	}
}
