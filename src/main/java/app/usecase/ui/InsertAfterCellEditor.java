package app.usecase.ui;

import java.awt.Component;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

import app.model.ModelElement3;
import app.model.Classifier;
import app.model.CompositeElement;
import app.metamodel.SequenceEvent;
import app.view.DiagramNode;

/**
 * Editor for the Insert After column. It offers the events of the row's base use case in a combo
 * box, and picking one ends editing at once.
 */
public class InsertAfterCellEditor implements TableCellEditor
{
	private ChangeEvent changeEvent = new ChangeEvent(this);
	private Vector listeners = new Vector();
	private JComboBox comboBox = null;
	
	public InsertAfterCellEditor()
	{
	}
	
	/**
	 * Returns a new combo box listing the events of the row's base use case
	 * description; every event set starts with an empty entry.
	 */
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
	{
		TableModel tm = table.getModel();
		
		// A new combo box is built on every call, and getCellEditorValue reads the latest one.
		comboBox = new JComboBox();
		comboBox.setRenderer(new EventComboRenderer());
		
		// For any other table model, or a row without a base use case, the combo box stays empty.
		if (tm instanceof RelationTableModel)
		{
			RelationTableModel rtm = (RelationTableModel)tm;
			DiagramNode dnBase = rtm.getBaseUseCase(row);
			if (dnBase != null)
			{
				Classifier cBase = (Classifier)dnBase.getClassifier();
				// Added only when the row has a base use case, so an empty box never ends editing
				// by itself.
				comboBox.addActionListener(new EditorActionListener(this));
				
				if (cBase != null)
				{
					// Throws ClassCastException if the UseCaseDescription property is not a
					// CompositeElement.
					CompositeElement ucd = (CompositeElement)cBase.getModelPropertyAsCompositeMetaModelElement("UseCaseDescription");
					if (ucd != null)
					{
						// Each child of the description is an event set; children that are not
						// composites are skipped.
						int nEventSets = ucd.childrenCount();
						if (nEventSets > 0)
						{
							for (int i = 0; i < nEventSets; i ++)
							{
								ModelElement3 eventSet = ucd.getChildAt(i);
								if (eventSet instanceof CompositeElement)
								{
									CompositeElement es = (CompositeElement)eventSet;
									
									int nEvents = es.childrenCount();
									// Each event set is preceded by a null entry shown as "0.
									// (None)", so picking it stores null for the row.
									comboBox.addItem(null);
									
									if  (nEvents > 0)
									{
										for (int j = 0; j < nEvents; j ++)
										{
											// Every child of an event set must be a SequenceEvent,
											// or the cast throws ClassCastException.
											SequenceEvent se = (SequenceEvent)es.getChildAt(j);
											comboBox.addItem(se);
										}
									}
								}
							}
						}
					}
				}
			}
			
		}
		return(comboBox);
	}
	
	/**
	 * Returns the value contained in the editor
	 */
	public Object getCellEditorValue()
	{
		// Throws NullPointerException if no editor component has been requested yet.
		return(comboBox.getSelectedItem());
	}
	
	/**
	 * Ask the editor if it can start editing using
	 * <code>anEvent</code>. <code>anEvent</code>
	 * is in the invoking component coordinate system. The editor can not assume
	 * the Component returned by
	 * <code>getCellEditorComponent</code> is installed.  This method
	 * is intended for the use of client to avoid the cost of
	 * setting up and installing the editor component if editing is
	 * not possible. If editing can be started this method returns true.
	 */
	public boolean isCellEditable(EventObject anEvent)
	{
		return(true);
	}
	
	/**
	 * Tell the editor that starts editing.
	 */
	public boolean shouldSelectCell(EventObject anEvent)
	{
		return(true);
	}
	
	/**
	 * Notifies the listeners that editing stopped; always succeeds.
	 */
	public boolean stopCellEditing()
	{
		// The selection is never rejected, so editing always stops.
		fireEditingStopped();
		return(true);
	}
	
	/**
	 * Tell the editor to cancel editing and not accept any partially
	 * edited value.
	 */
	public void cancelCellEditing()
	{
		fireEditingCanceled();
	}
	
	/**
	 * Add a listener to the list that is notified
	 * when the editor stops, or cancels editing
	 */
	public void addCellEditorListener(CellEditorListener l)
	{
		listeners.add(l);
	}
	
	/**
	 * Remove a listener
	 */
	public void removeCellEditorListener(CellEditorListener l)
	{
		listeners.remove(l);
	}
	
	private void fireEditingStopped()
	{
		int nl = listeners.size();
		// Listeners are copied to an array first, so one may remove itself during the callback
		// without disturbing the loop.
		CellEditorListener [] ls = new CellEditorListener[nl];
		listeners.toArray(ls);
		
		for (int i = 0; i < nl; i ++)
		{
			ls[i].editingStopped(changeEvent);
		}
	}
	
	
	private void fireEditingCanceled()
	{
		int nl = listeners.size();
		// Uses the same snapshot of listeners as fireEditingStopped.
		CellEditorListener [] ls = new CellEditorListener[nl];
		listeners.toArray(ls);
		
		for (int i = 0; i < nl; i ++)
		{
			ls[i].editingCanceled(changeEvent);
		}
	}
	
}
