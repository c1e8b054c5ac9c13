/*
 * Tree node for an element that, besides its usual children, lists the far ends of its association
 * relationships. For each from-end that is an AssociationEnd2 whose opposite end is also one, the
 * opposite end becomes a child when RelationshipRules accepts the element that end points at. The
 * node follows ends being added to or removed from its own element through onPropertyChanged. It
 * follows each opposite end switching elements through propertyChange. The listener registry
 * records the end subscriptions, and onDetach clears it.
 */
package app.evneren;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.galriza.DiagramModeSetting2;
import app.listeners.ListenerRegistry;
import app.model.AssociationEnd2;
import app.model.Column2;
import app.model.CompositeElement;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.RelationshipEnd2;
import app.model.RelationshipRules;

public class RelationshipNode extends ElementTreeNode implements
        java.beans.PropertyChangeListener {

    public RelationshipNode(Column2 obj,
            DiagramModeSetting2 ctx) {
        super(obj, ctx);
    }

    /**
     * Returns true if this node is a leaf.
     * 
     * @see javax.swing.tree.TreeNode#isLeaf()
     */
    @Override
    public boolean isLeaf() {
        // Even when the inherited test says leaf, a single qualifying opposite end makes the node
        // a branch; the loop stops at the first one found. The cast assumes the element is a
        // CompositeElement.
        boolean leaf = super.isLeaf();

        if (leaf) {
            CompositeElement element = (CompositeElement) getModelElement();
            Iterator it = element.fromRelationshipEndIterator();

            if (it != null && it.hasNext()) {
                do {
                    Object obj = it.next();

                    if (obj instanceof AssociationEnd2) {
                        AssociationEnd2 associationEnd = (AssociationEnd2) obj;
                        RelationshipEnd2 otherEnd = associationEnd.getOppositeEnd();

                        if (otherEnd instanceof AssociationEnd2) {
                            if (RelationshipRules.isApplicable(otherEnd.getElement())) {
                                leaf = false;
                            }
                        }
                    }
                } while (leaf && it.hasNext());
            }
        }

        return leaf;
    }

    private final ListenerRegistry listenerRegistry = new ListenerRegistry();

    @Override
    protected void onDetach() {
        listenerRegistry.clear();
        super.onDetach();
    }

    /**
     * @see ElementTreeNode#filterChildren(java.util.Iterator)
     */
    @Override
    protected Iterator<ModelElement3> filterChildren(Iterator<ModelElement3> it) {
        // The inherited children come first and qualifying opposite ends are appended after them,
        // so element children stay above relationship children. Every opposite association end
        // gets this node as a listener, whether accepted or not, so a later change of its element
        // can make it appear.
        Iterator back = super.filterChildren(it);
        CompositeElement element = (CompositeElement) getModelElement();
        Iterator it1 = element.fromRelationshipEndIterator();

        if (it1 != null && it1.hasNext()) {
            List fromEnds = new ArrayList(30);

            do {
                Object obj = it1.next();

                if (obj instanceof AssociationEnd2) {
                    AssociationEnd2 associationEnd = (AssociationEnd2) obj;
                    RelationshipEnd2 otherEnd = associationEnd.getOppositeEnd();

                    if (otherEnd instanceof AssociationEnd2) {
                        registerEndListener((AssociationEnd2) otherEnd);

                        if (RelationshipRules.isApplicable(otherEnd.getElement())) {
                            fromEnds.add(otherEnd);
                        }
                    }
                }
            } while (it1.hasNext());

            if (!fromEnds.isEmpty()) {
                // An empty inherited iterator is replaced outright; otherwise it is drained into a
                // new list, since an iterator cannot be appended to.
                if (back == null || !back.hasNext()) {
                    back = fromEnds.iterator();
                } else {
                    List aggregated = new ArrayList(30);

                    do {
                        aggregated.add(back.next());
                    } while (back.hasNext());

                    // append
                    aggregated.addAll(fromEnds);

                    back = aggregated.iterator();
                }
            }
        }

        return back;
    }

    /**
     * Each subscription is also recorded in the registry, which onDetach clears.
     */
    private void registerEndListener(AssociationEnd2 source) {
        source.addPropertyChangeListener(this);
        listenerRegistry.add(this, source);
    }

    private void unregisterEndListener(AssociationEnd2 source) {
        source.removePropertyChangeListener(this);
        listenerRegistry.remove(this, source);
    }

    /**
     * @see ElementTreeNode#acceptsChild(Object)
     */
    @Override
    public boolean acceptsChild(Object obj) {
        // Association ends are accepted in addition to whatever the inherited rule takes.
        boolean accepted = super.acceptsChild(obj);

        if (!accepted) {
            accepted = (obj instanceof AssociationEnd2);
        }

        return accepted;
    }

    /**
     * @see ElementTreeNode#isNodeElement(ModelElement3)
     */
    @Override
    protected boolean isNodeElement(ModelElement3 element) {
        return ((element instanceof AssociationEnd2) ? true : super.isNodeElement(element));
    }

    @Override
    protected boolean isChildOf(ModelElement3 parent,
            ModelElement3 child) {
        boolean isChildOf = false;

        // For a parent the rules accept, an association end counts as its child only when the
        // opposite end points back at that parent. For example, with a relationship whose ends are
        // X and Y, Y is a child of X's element. All other pairs use the inherited rule.
        if (RelationshipRules.isApplicable(parent)
                && (child instanceof AssociationEnd2)) {
            AssociationEnd2 toEnd = (AssociationEnd2) child;
            RelationshipEnd2 fromEnd = toEnd.getOppositeEnd();

            if ((fromEnd instanceof AssociationEnd2)
                    && (fromEnd.getElement() == parent)) {
                isChildOf = true;
            }
        } else {
            isChildOf = super.isChildOf(parent, child);
        }

        return isChildOf;
    }

    /**
     * @see ElementTreeNode#onPropertyChanged(PropertyChangeEvent)
     */
    @Override
    protected void onPropertyChanged(PropertyChangeEvent event) {
        super.onPropertyChanged(event);

        String propName = event.getPropertyName();

        // A new from-end subscribes to its opposite end before the rules test and adds a child
        // only if the test passes. A removed from-end unsubscribes first and removes a child only
        // where one could have been added.
        if ("fromRelationshipEndAdded".equals(propName)) {
            Object item = event.getNewValue();

            if (item instanceof AssociationEnd2) {
                AssociationEnd2 associationEnd = (AssociationEnd2) item;
                RelationshipEnd2 otherEnd = associationEnd.getOppositeEnd();

                if (otherEnd instanceof AssociationEnd2) {
                    registerEndListener((AssociationEnd2) otherEnd);

                    if (RelationshipRules.isApplicable(otherEnd.getElement())) {
                        addChildFor((Object) otherEnd);
                    }
                }
            }
        } else if ("fromRelationshipEndRemoved".equals(propName)) {
            Object item = event.getOldValue();

            if (item instanceof AssociationEnd2) {
                AssociationEnd2 associationEnd = (AssociationEnd2) item;
                RelationshipEnd2 otherEnd = associationEnd.getOppositeEnd();

                if (otherEnd instanceof AssociationEnd2) {
                    unregisterEndListener((AssociationEnd2) otherEnd);

                    if (RelationshipRules.isApplicable(otherEnd.getElement())) {
                        removeChildFor(otherEnd);
                    }
                }
            }
        }
    }

    /**
     * Receives changes from the opposite ends. When an end's element changes to one the rules
     * accept, a child is added for that end; any other new value, including null, removes it.
     */
    public void propertyChange(PropertyChangeEvent e) {
        String propertyName = e.getPropertyName();

        if ("modelElementChanged".equals(propertyName)) {
            Object source = e.getSource();

            if (source instanceof AssociationEnd2) {
                AssociationEnd2 associationEnd = (AssociationEnd2) source;
                Object nv = e.getNewValue();
                boolean addMode = false;

                if (nv instanceof ModelElement4) {
                    if (RelationshipRules.isApplicable((ModelElement4) nv)) {
                        addMode = true;
                    }
                }

                if (addMode) {
                    addChildFor(source);
                } else {
                    removeChildFor(associationEnd);
                }
            }
        }
    }
}
