package app.classifier.ui;

import javax.swing.table.AbstractTableModel;

import app.project.IconProvider;
import app.model.ModelElement3;
import app.i18n.LanguageManager;
import v.reorder.ReorderModel;

/**
 * Table model which presents a set of elements for editing in the list.
 * <br>
 * A null value represents an empty list.
 */
public class ElementTableModel extends AbstractTableModel implements ReorderModel
{

    //
    // Constants
    //

    // The column indices:  name and type.
    public static final int NAME_COLUMN = 0;
    /**
     * Only shown when showTypes is true; otherwise the table has just the name column.
     */
    public static final int TYPE_COLUMN = 1;


    //
    // Fields
    //

    // The array of elements to be edited.
    private ModelElement3[] elements;

    // Control whether the set of elements will be sorted when they are set.
    private final boolean sortOnSet;

    // Control whether one or two columns are to be used.
    private int columnCount;


    //
    // Constructors
    //

    /**
     * Constructor to create a ElementTableModel from a set of elements.
     * @param elements the elements to be presented by this model.
     */
    public ElementTableModel (MetaModelElementCollectionPropertyEditor owner, ModelElement3[] elements, boolean showTypes, boolean sortOnSet)
    {
    	super();
        this.owner = owner;

        this.sortOnSet = sortOnSet;
        // Runs before columnCount is set; setElements does not read columnCount, so the order is
        // harmless.
        setElements(elements);

        // Figure out how many columns to present.
        if (showTypes)
        {
            columnCount = 2;
        }
        else
        {
            columnCount = 1;
        }
    }

    final MetaModelElementCollectionPropertyEditor owner;
    


    //
    // Services
    //

    /**
     * Set the list of elements directly; the array is sorted by nickname if
     * the model sorts on set.
     * @param elements the elements to put on the list.
     */
    public void setElements (ModelElement3[] elements)
    {
        // The array is kept, not copied, and sorting happens in place, so the caller's array is
        // reordered too.
        this.elements = elements;

        if (sortOnSet)
        {
            sortElements(this.elements);
        }
    }

    public ModelElement3[] getElements ()
    {
        return this.elements;
    }

    public void addElement (ModelElement3 element)
    {
        if (this.elements == null)
        {
            // The first added element is not sorted, but a single element needs no order.
            this.elements = new ModelElement3[] {element};
        }
        else
        {
            int oldSize = this.elements.length;
            ModelElement3[] tmp = this.elements;
            ModelElement3[] newElements = new ModelElement3[oldSize + 1];
            System.arraycopy(tmp, 0, newElements, 0, oldSize);
            newElements[oldSize] = element;

            // Going through setElements re-sorts the grown array when sortOnSet is true.
            setElements(newElements);
        }
    }

    /**
     * Nothing is sorted again here, because removing one element keeps the order. No table model
     * event is fired, so the caller has to refresh any view.
     */
    public void removeElement (ModelElement3 element)
    {
        if (this.elements != null)
        {
            int oldSize = this.elements.length;
            ModelElement3[] tmp = this.elements;
            int index = indexOf(element);

            // Only remove what is present.
            if (index != -1)
            {
                // The list becomes null rather than zero-length when its only
                // element is removed.
                if (oldSize == 1)
                {
                    // This keeps the rule that a null array, never a zero-length one, stands for
                    // an empty list.
                    this.elements = null;
                }
                else
                {
                    // Create a shorter list.
                    ModelElement3[] newElements = new ModelElement3[oldSize - 1];

                    // Copy everything but the indicated element.
                    if (index == 0)
                    {
                        // From the beginning of the larger array, skipping the first elt.
                        System.arraycopy(tmp, 1, newElements, 0, oldSize - 1);
                    }
                    else if (index == oldSize - 1)
                    {
                        // From the beginning of the larger array, skipping the last elt.
                        System.arraycopy(tmp, 0, newElements, 0, oldSize - 1);
                    }
                    else
                    {
                        // Copy from the beginning of the larger array to index.
                        System.arraycopy(tmp, 0, newElements, 0, index);
                        // Copy after index;
                        System.arraycopy(tmp, index + 1, newElements, index, oldSize - index - 1);
                    }

                    // Replace the shorter copy as the set.
                    this.elements = newElements;
                }
            }
        }
    }

    public int indexOf (ModelElement3 element)
    {
        int result = -1;
        int size = (this.elements == null) ? 0 : this.elements.length;
        for (int i = 0; i < size; i++)
        {
            // Matching uses equals on the argument, so a null argument throws when the list is not
            // empty; the first match wins.
            if (element.equals(this.elements[i]))
            {
                result = i;
                break;
            }
        }

        return result;
    }

    /**
     * Returns the number of elements in the underlying element list.
     */
    final int getElementCount ()
    {
        return (this.elements == null) ? 0 : this.elements.length;
    }

    /**
     * Retrieve the element at the specified index.
     * @param index where to find the ModelElement to be returned.
     * @return The element found.
     */
    private ModelElement3 elementAt (int index)
    {
        int size = getElementCount();
        // A negative index is not rejected here and would throw when indexing the array.
        return (size > 0 && index < size) ? this.elements[index] : null;
    }

    /**
     * Sort the set of elements by nickname.
     * @param elements the array of elements to be sorted
     */
    private void sortElements (ModelElement3[] elements)
    {
       ElementSorter.sortByNickname(elements);
    }    
    

    //
    // TableModel core services
    //

    public int getColumnCount ()
    {
        return columnCount;
    }

    public int getRowCount ()
    {
        return getElementCount();
    }

    /**
     * Determine if a cell is editable.
     * @param row the row the cell is in.
     * @param col the column of the cell.
     * @return true if the model thinks the cell can be modified.
     */
    @Override
    public boolean isCellEditable (int row, int col)
    {
        // Only a name that the owner lets the table edit (a new child's) is editable.
        return col == NAME_COLUMN && owner.isNameEditable(elementAt(row));
    }

    /**
     * Get the proper class for a given column; this method always returns
     * String.class.
     * @param idx the index of the column.
     * @return The class of object that is expected in the column.
     */
    @Override
    public Class getColumnClass (int idx)
    {
        return String.class;
    }

    /**
     * Return the value to be displayed in a specific cell.
     * @param rowIndex the row the cell is in.
     * @param columnIndex the column of the cell.
     * @return The object to display in the cell.
     */
    public Object getValueAt (int rowIndex, int columnIndex)
    {
        Object result = null;
        ModelElement3 elt = elementAt(rowIndex);

        if (elt != null)
        {
            switch (columnIndex)
            {
                case NAME_COLUMN:
                    // Labels come from the owner editor, so its naming rules apply to the name
                    // column.
                    result = owner.getElementLabel(elt);
                    break;

                case TYPE_COLUMN:
                    IconProvider iconProvider = IconProvider.getInstance();
                    result = iconProvider.getTypeName(elt.getModelType(), true);
                    break;
            }
        }

        return result;
    }

    /**
     * Update a value at a specific cell.  Typically used by cell editors.
     * @param value the new value for the cell.
     * @param rowIndex the row the cell is in.
     * @param columnIndex the column of the cell.
     */
    @Override
    public void setValueAt (Object value, int rowIndex, int columnIndex)
    {
        ModelElement3 elt = elementAt(rowIndex);

        if (elt != null)
        {
            switch (columnIndex)
            {
                case NAME_COLUMN:
                    elt.setName((String)value);
                    break;

                case TYPE_COLUMN:
                    // The value is cast to String; any other type throws ClassCastException.
                    elt.setModelPropertyAsString("type", (String)value);
                    break;
            }
        }
    }


    /**
     * Fetch the name of a column for use as a header label.
     * @param index the index of the column whose name is wanted.
     * @return A String name of the column.
     */
    @Override
    public String getColumnName (int index)
    {
        String result;
        LanguageManager mgr = LanguageManager.getInstance();

        switch (index)
        {
            case NAME_COLUMN:
                result = mgr.translate("Name");
                break;

            case TYPE_COLUMN:
                result = mgr.translate("Type");
                break;

            default:
                result = mgr.translate("Unknown");
                break;
        }

        return result;
    }


    //
    // ReorderModel services
    //

    public int getSize ()
    {
        return getElementCount();
    }


    /**
     * Move the item at this position down one in the order. The positions start
     * at zero.
     */
    public void moveDown (int position)
    {
        int n = getElementCount();

        // The upper bound n - 1 keeps position + 1 inside the array; the last row cannot move
        // down.
        if (position > -1 && position < n - 1)
        {
            ModelElement3 mover = this.elements[position];
            this.elements[position] = this.elements[position + 1];
            this.elements[position + 1] = mover;
            // Reordering edits the array in place and marks the owner changed, but fires no table
            // event.
            owner.setChanged(true);
        }

    }


    /**
     * Move the item at this position up one in the order. The positions start
     * at zero.
     */
    public void moveUp (int position)
    {
        int n = getElementCount();

        // Row 0 cannot move up; out-of-range positions are ignored without notice.
        if (position > 0 && position < n)
        {
            ModelElement3 mover = this.elements[position];
            this.elements[position] = this.elements[position - 1];
            this.elements[position - 1] = mover;
            owner.setChanged(true);
        }

    }   
    
    
}
