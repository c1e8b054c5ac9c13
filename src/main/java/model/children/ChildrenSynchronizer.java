/*
 * Captures the order of one element's children in a given role and later reapplies it.
 * loadChildren records the element and role and stores references to its children. Each
 * syncChildren call reads the current order, reorders the element to the stored order, then keeps
 * the order it replaced, so successive calls alternate between the two. The controller's reorder
 * scope is swapped with savedIndex in the same way. After reset, loadChildren must run again
 * before syncChildren, because the stored order, element, role and controller are all cleared.
 */
package model.children;

import java.util.Iterator;
import java.util.Vector;

import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import v.cfr.ModelProvider;

/**
 * ChildrenSynchronizer keeps the ordering of a set of model element
 * children synchronized between a diagram model and a metamodel
 * element.
 *
 */
public class ChildrenSynchronizer
    extends ModelProvider
{
    /**
     * Reorder scope to hand to the controller on the next syncChildren; each call stores the
     * controller's previous scope here in exchange.
     */
    private int savedIndex;
    private Vector children = new Vector();
    private Object elementRef;
    private app.classdiagram.DiagramController model;
    private String childRole;

    /**
     * Construct a new ChildrenSynchronizer with a workspace.
     * @param workspace app.classdiagram.DiagramController to initialize model reference
     *
     */
    public ChildrenSynchronizer(app.classdiagram.DiagramController workspace)
    {
        setModel(workspace);
        initModel();
    }

    /**
     * initialize local model reference
     *
     */
    protected void initModel()
    {
        // A null workspace passed to the constructor is replaced by the controller from
        // ModelProvider.getDefaultController.
        if (model == null)
            setModel(v.cfr.ModelProvider.getDefaultController());
    }

    private void setModel(app.classdiagram.DiagramController workspace)
    {
        model = workspace;
    }

    private app.classdiagram.DiagramController getModel()
    {
        return model;
    }

    public void syncChildren()
    {
        Vector currentOrder = new Vector();
        ModelElement3 element3 = getElement();
        collectChildren(element3, childRole, currentOrder);
        element3.reorderChildren(toModelElementList(children));
        children = currentOrder; //use this order as next sync
        int current = getModel().getReorderScope();
        getModel().setReorderScope(savedIndex);
        savedIndex = current;
    }

    public void reset()
    {
        elementRef = null;
        children = null;
        childRole = null;
        model = null;
    }

    public void setSavedIndex(int index)
    {
        savedIndex = index;
    }

    private void setElement(final ModelElement3 element)
    {
        elementRef = toReference(element);
    }

    private ModelElement3 getElement()
    {
        return (ModelElement3)fromReference(elementRef);
    }

    private ModelElementCollection toModelElementList(final Vector vector)
    {
        ModelElementCollection metamodellist = new ModelElementList();
        for (Iterator it = vector.iterator(); it.hasNext();)
            metamodellist.addMetaModelElement((ModelElement3)fromReference(it.next()));
        return metamodellist;
    }

    public void loadChildren(final ModelElement3 element, String role)
    {
        setElement(element);
        childRole = role;
        collectChildren(element, role, children);
    }

    private void collectChildren(final ModelElement3 element, String role, final Vector children)
    {
        // A null iterator, as for a role with no children, leaves the vector unchanged; entries
        // are appended, so calling loadChildren twice without reset adds the children a second
        // time.
        Iterator iter = element.childIterator(role);
        if(iter != null) {
            while(iter.hasNext())
                children.add(toReference(iter.next()));
        }
    }

}
