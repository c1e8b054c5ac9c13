/*
 * Implements the cell editor contract shared by tagged value cell editors. It keeps its own list
 * of CellEditorListener objects and judges editability from the tagged value that is the first
 * owner of the edited property. On stop or cancel it notifies each registered listener with a new
 * ChangeEvent whose source is this editor. Because these methods are final, subclasses can act on
 * stop or cancel only by registering listeners.
 */
package app.table.editor;

import java.util.ArrayList;
import java.util.EventObject;

import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

import app.ui.editor.BasePropertyEditor;
import app.model.ClassDescriptor;
import app.model.Stereotype2;
import app.model.TaggedValue;

/**
 * BaseCellEditor provides common features for tagged value cell editors.
 */
public abstract class BaseCellEditor extends BasePropertyEditor
{
	/**
	 * Holds listeners in registration order; addCellEditorListener refuses null and duplicates.
	 */
	private ArrayList listeners = new ArrayList();//of CellEditorListener
	
	public BaseCellEditor()
	{
		super();
	}
	
	/**
	 * Not editable if the tagged value has a stereotype but no class descriptor,
	 * otherwise editable if the tagged value is editable.
	 */
	public final boolean isCellEditable(EventObject anEvent)
	{
		TaggedValue tv = (TaggedValue)getProperty().getFirstOwner();
		Stereotype2 stereotype = tv.getStereotype();
		ClassDescriptor descriptor = tv.getClassDescriptor();
		if (stereotype!=null && descriptor==null)
			return false;
		return tv.isModelEditable();
	}
	

	public final boolean shouldSelectCell(java.util.EventObject eo)
	{
		return true;
	}
	
	/**
	 * Always returns true, so a stop request is never refused; any work on stopping is done by the
	 * notified listeners.
	 */
	public final boolean stopCellEditing()
	{
		// The listeners are copied to an array first, so a listener that adds or removes listeners
		// during its callback does not disturb the loop, which runs from the last registered to
		// the first.
		CellEditorListener[] array = new CellEditorListener[this.listeners.size()];
		this.listeners.toArray(array);
		for (int i=array.length-1; i>=0; --i)
		{
			array[i].editingStopped(new ChangeEvent(this));
		}
		return true;
	}
	
	public final void cancelCellEditing()
	{
		CellEditorListener[] array = new CellEditorListener[this.listeners.size()];
		this.listeners.toArray(array);
		for (int i=array.length-1; i>=0; --i)
		{
			ChangeEvent e = new ChangeEvent(this);
			array[i].editingCanceled(e);
		}
	}


	public final void addCellEditorListener(CellEditorListener l)
	{
		if (l!=null)
		{
			if (!this.listeners.contains(l))
				this.listeners.add(l);
		}
	}
	
	public final void removeCellEditorListener(CellEditorListener l)
	{
		this.listeners.remove(l);
	}
	

}
