/*
 * Orders sibling tree items for addNodes. Items whose element has the dialog's model type come
 * after all others, and items within each group are ordered by display text.
 */
package app.ui.menu;

import java.util.Comparator;

import app.tree.TreeItem;
import app.model.ModelElement4;

// Natural element comparator
class NodeComparator implements Comparator
{
    final ElementTreeDialog dialog;

    NodeComparator(ElementTreeDialog dialog)
    {
	this.dialog = dialog;
    }

    public int compareElements(TreeItem item1, TreeItem item2)
    {
	// Compare by type of element first, then by name.
	int nValue = 0;

	Object $co1 = item1.getValue();
	Object $co2 = item2.getValue();
	if (($co1 instanceof ModelElement4) && ($co2 instanceof ModelElement4))
	{
	    ModelElement4 me1 = (ModelElement4) $co1;
	    ModelElement4 me2 = (ModelElement4) $co2;
	    String type1 = me1.getModelType();
	    String type2 = me2.getModelType();

	    // For example, with type Class, a Package item compared with a Class item gives -1, so the
	    // package comes first; two Class items fall back to their names.
	    if (this.dialog.getModelType().equals(type1))
	    {
		if (this.dialog.getModelType().equals(type2))
		    nValue = compareNames(item1,item2);
		else
		    nValue = 1;

	    }
	    else if (this.dialog.getModelType().equals(type2))
	    {
		nValue = -1;
	    }
	    else
	    {
		nValue = compareNames(item1,item2);
	    }
	}
	else
	{
	    nValue = compareNames(item1,item2);
	}

	return nValue;
    }

    private int compareNames(TreeItem item1, TreeItem item2)
    {
	int nValue = 0;

	String name1 = item1.getText();
	String name2 = item2.getText();
	// Empty or null names sort before non-empty ones and equal each other; otherwise the order
	// ignores case.
	if ((name1 == null) || (name1.length() == 0))
	{
	    if ((name2 != null) && (name2.length() > 0))
		nValue = -1;
	}
	else if ((name2 == null) || (name2.length() == 0))
	{
	    nValue = 1;
	}
	else
	{
	    nValue = name1.compareToIgnoreCase(name2);
	}

	return nValue;
    }
    
    //the params to be compared are actually TreeItem objects
    public int compare(Object o1, Object o2)
    {
	// The casts throw ClassCastException for anything other than a TreeItem; addNodes passes only
	// TreeItem lists.
	return compareElements((TreeItem) o1,(TreeItem) o2);
    }
}
