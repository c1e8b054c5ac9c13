package app.requirement.list;

import java.util.Map;

import app.model.Classifier2;
import app.model.ModelElement4;
import app.search.RequirementTablePanel;
import app.sort.SortContext;

/**
 * Sort context which orders by known enumeration order.
 */
class KnownEnumerationOrderKey implements SortContext
{
	final RequirementTableModel model;
	final Map knownValues;

	/**
	 * Create the sort context.
	 */
	KnownEnumerationOrderKey(RequirementTableModel model,
									Map knownValues)
	{
		this.model = model;
		this.knownValues = knownValues;
	}

	/**
	 * Compute the sort key to use to order items.
	 * @param element the element whose key is being computed
	 * @return the key
	 */
	public String sortKey(ModelElement4 element)
	{
		if (RequirementTablePanel.countEnumerations((Classifier2)
			element.getMetaModelElement()) > 0)
		{
			String firstEnumeration = RequirementTablePanel.joinEnumerations(
					(Classifier2) element.getMetaModelElement());

			// A null or empty first enumeration sorts with the elements that have none.
			if ((firstEnumeration == null) || (firstEnumeration.length() == 0))
				return "2.empty";

			Integer order = (Integer) knownValues.get(firstEnumeration);

			// The "0." prefix puts known enumerations first; the order is compared as text, so
			// order 10 sorts before order 2.
			if (order != null)
				return "0." + "known." + order;

			// Unknown enumerations come after the known ones and sort alphabetically by name,
			// ahead of "2.empty".
			return "1." + "unknown." + firstEnumeration;
		}

		return "2.empty";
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
