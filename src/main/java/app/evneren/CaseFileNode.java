package app.evneren;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.galriza.DiagramModeSetting2;
import app.model.CaseFileItem;
import app.model.CaseFileItems;
import app.model.CaseFileModel;
import app.model.Column2;
import app.model.MetaElementCollectionListener;
import app.model.ModelElement3;
import app.model.ModelElementCollection;

/**
 * Tree node representing a CaseFileModel. This class provides special handling for
 * loading the CaseFileItem elements contained within the model's CaseFileItems
 * object.
 */
public class CaseFileNode extends app.evneren.ElementTreeNode implements MetaElementCollectionListener {

	/**
	 * Items are loaded in the constructor, so this node listens to its CaseFileItems from creation
	 * until onDetach.
	 */
	/** The case file node a drag started from; a new drag starts with none. */
	private static CaseFileNode dragOrigin;

	public static void clearDragState(CaseFileNode origin) {
		dragOrigin = origin;
	}

	public CaseFileNode(Column2 element, DiagramModeSetting2 ds ) {
		super(element, ds);
		loadItems();
	}

    /**
     * Look in our CaseFileModel before making our determination.
     */
    @Override
	public boolean isLeaf() {
		// A node the superclass treats as a leaf is reported as a leaf only while the
		// CaseFileModel is empty.
		boolean isLeaf = super.isLeaf();
        if (isLeaf) {
            isLeaf = getCollectionListener().isEmpty();
        }
        return isLeaf;
	}

    /**
     * Get our model element as a CaseFileModel.
     */
    private CaseFileModel getCollectionListener() {
    	return (CaseFileModel)getModelElement();
    }

    @Override
    protected Iterator<ModelElement3> filterChildren(Iterator<ModelElement3> itr) {
        // Case file items are appended after the standard children, so they appear last.
        itr = super.filterChildren(itr);
        CaseFileItems items = getCollectionListener().getItems(false);
        if (items != null && !items.isMetaModelElementEmpty()) {
            CaseFileItem[] itemArray = items.getElements();
            if (itemArray != null && itemArray.length > 0) {
                itr = mergeItems(itr, itemArray);
            }
        }
        return itr;
    }

    /**
     * Append the contents of the items array to the contents of
     * our incoming iterator and return the complete list of
     * children as an iterator.
     */
    private static Iterator<ModelElement3> mergeItems(Iterator<ModelElement3> itr, CaseFileItem[] items) {
        // Items are passed to the list as they are, with no filtering.
        ArrayList<ModelElement3> childList = new ArrayList<ModelElement3>(50);
        copyInto(itr, childList);
        for (CaseFileItem item : items) {
            childList.add(item);
        }
        return childList.iterator();
    }

    private static void copyInto(Iterator<ModelElement3> itr, Collection<ModelElement3> c) {
        if (itr != null && itr.hasNext()) {
            do {
                c.add(itr.next());
            } while (itr.hasNext());
        }
    }

    /**
     * Accept CaseFileItems.
     */
    @Override
	public boolean acceptsChild(Object child) {
		// Accepts an item only when the CaseFileModel holds it, so items from other models are
		// rejected.
		boolean ok = super.acceptsChild(child);
        if (!ok) {
            // accept items contained in our CaseFileModel.
            ok = child instanceof CaseFileItem && getCollectionListener().containsItem((CaseFileItem)child);
        }
        return ok;
	}

    @Override
	protected boolean isChildOf(ModelElement3 parentElement, ModelElement3 childElement) {
		boolean result = super.isChildOf(parentElement, childElement);
        if (!result && parentElement instanceof CaseFileModel && childElement instanceof CaseFileItem) {
            result = ((CaseFileModel)parentElement).containsItem((CaseFileItem)childElement);
        }
        return result;
	}

    /**
     * Handle property changes for the CaseFileModel and reload
     * the CaseFileItems object when it changes.
     */
    @Override
    protected void onPropertyChanged(PropertyChangeEvent evt) {
        super.onPropertyChanged(evt);

        String propertyName = evt.getPropertyName();
        if ("caseFileItems".equals(propertyName)) {
            loadItems();
        }
    }

    /**
     * Load our CaseFileItems object and add or remove nodes for
     * all of our CaseFileItem children, if necessary.
     */
    private void loadItems() {
        setItems(fetchItems());
    }

    private CaseFileItems items = null;

    private void setItems(CaseFileItems newItems) {
        // Compared by reference; setting the same collection again keeps the listener and nodes
        // unchanged.
        if (newItems != items) {
            // Detach comes before the swap so the listener and nodes for the old collection are
            // removed.
            detachItems();
            items = newItems;
            attachItems();
        }
    }

    private void attachItems() {
        // add the nodes for the items.
        if (items != null) {
            items.addMetaModelElementCollectionListener(this);
            CaseFileItem[] itemList = items.getElements();
            if (itemList != null && itemList.length > 0) {
                for (CaseFileItem item : itemList) {
                    addChildFor(item);
                }
            }
        }
    }

    private void detachItems() {
        if (items != null) {
            items.removeMetaModelElementCollectionListener(this);
            CaseFileItem[] itemNodes = items.getElements();
            if (itemNodes != null && itemNodes.length > 0) {
                for (CaseFileItem item : itemNodes) {
                    removeNodeFor(item);
                }
            }
        }
    }

    @Override
	protected void onDetach() {
        // Removes the listener and item nodes before the superclass detaches.
        setItems(null);
		super.onDetach();
	}

	private CaseFileItems fetchItems() {
	    return getCollectionListener().getItems(false);
	}

    public void elementAdded(ModelElementCollection collection, ModelElement3 element) {
        // Events from collections other than the current one are ignored.
        if (collection == items && element instanceof CaseFileItem) {
            addChildFor(element);
        }
    }

    public void elementRemoved(ModelElementCollection collection, ModelElement3 element) {
        if (collection == items && element instanceof CaseFileItem) {
            removeNodeFor(element);
        }
    }

    /**
     * Bulk changes are not reflected; only single add and remove events update the nodes.
     */
    public void collectionChanged(ModelElementCollection collection) {
        // do nothing.
    }

}
