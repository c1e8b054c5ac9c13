package app.requirement.list;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JTable;

import app.model.Classifier2;
import app.model.ModelElement3;

/**
 * Establishes state of the table selection
 */
public class SelectionState
{
	private JTable table;
	private ModelElement3[] elements;
	/**
	 * Editable defaults to true; visible and exclusive default to false.
	 */
	private boolean editable = true;
	private boolean visible = false;
	private boolean exclusive = false;

	/**
	 * @param table the table
	 * @param elements the elements
	 */
	public SelectionState(JTable table, ModelElement3[] elements)
	{
		super();
		
		this.table = table;
		this.elements = elements;
	}

	/**
	 * Takes the elements of the table's selected rows.
	 * @param table the table
	 */
	public SelectionState(JTable table)
	{
		super();
		
		this.table = table;
		Collection elements = new ArrayList();
		
        // Row indices are passed to the model unchanged, so they are assumed to be model rows.
        int[] rows = table.getSelectedRows();
    	if (rows != null)
        {
    		RequirementTableModel model;
            model = (RequirementTableModel) table.getModel();
    		for (int row : rows)
            {    			
    			Classifier2 element = model.getRow(row).getElement();
    			// Rows without an element are skipped, so the array may be shorter than the
    			// selected row count.
    			if (element != null)
    			{
    				elements.add(element);
    			}
    		}
        }
        // The array is built as Classifier2 because only classifiers are collected from the rows.
        this.elements = (ModelElement3[])(elements.toArray(new Classifier2[elements.size()]));
	}

	/**
	 * @return the table
	 */
	public JTable getTable()
	{
		return table;
	}

	/**
	 * @return the elements
	 */
	public ModelElement3[] getElements()
	{
		return elements;
	}

	/**
	 * @param editable the editable to set
	 */
	public void setEditable(boolean editable)
	{
		this.editable = editable;
	}

	/**
	 * @return the editable
	 */
	public boolean getEditable()
	{
		return editable;
	}

	/**
	 * @param visible the visible to set
	 */
	public void setVisible(boolean visible)
	{
		this.visible = visible;
	}

	/**
	 * @return the visible
	 */
	public boolean getVisible()
	{
		return visible;
	}

	public void setExclusive(boolean exclusive)
	{
		this.exclusive = exclusive;
	}
	public boolean getExclusive()
	{
		return exclusive;
	}
}
