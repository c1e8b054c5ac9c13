package app.requirement.list;

import app.data.ElementColumn;
import app.data.ElementColumnFactory;
import app.model.Classifier2;
import app.model.ModelElement4;
import app.sort.SortContext;

/**
 * Sort context which orders by the value of the element's column.
 */
class ClassifierKeyProvider implements SortContext
{
	final RequirementTableModel model;

	/**
	 * Create the sort context.
	 */
	ClassifierKeyProvider(RequirementTableModel model)
	{
		this.model = model;
	}

	/**
	 * Compute the sort key to use to order items.
	 * @param element the element whose key is being computed
	 * @return the key
	 */
	public String sortKey(ModelElement4 element)
	{
		// The key is built from a fresh column for the element on each call, so sorting costs one
		// column creation per element.
		ElementColumn column = ElementColumnFactory.create(
			(Classifier2) element.getMetaModelElement(),
			model.project, null);

		// The column's value is returned as the key unchanged, so items with equal values share a
		// key.
		return column.getValue();
	}

    /**
     * Tells whether the sort is ascending.
     * @return <CODE>true</CODE> always
     */
    public boolean isAscending()
    {
        return true;
    }

	/**
	 * Gets the string to display as the group label.
	 * @param item the item to be labeled
	 * @return the item's nickname
	 */
	public String getLabel(ModelElement4 item)
	{
		return item.getNickname();
	}
}
