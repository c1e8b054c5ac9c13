/*
 * Attaches one listener set to a selected object and to everything reachable from it, and detaches
 * it again when the selection changes. bind first unbinds the value stored earlier and then walks
 * the new value by its runtime type. A diagram gets the diagram listener, and diagram elements get
 * the children context recursively. Model elements get the property change listener through their
 * children and through properties that lead to other elements. unbind repeats the same walk with
 * the remove calls, so any change to one walk must be made to the other as well.
 */
package app.propertyeditor;

import java.beans.PropertyChangeListener;
import java.util.Collection;
import java.util.HashSet;

import app.model.CompositeModelProperty;
import app.model.CompositeModelProperty2;
import app.model.ChildFilter;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelPropertyReference;
import app.diagram.ChildrenListenerType;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;

/**
 * Removes and adds property change listener.
 * 
 *
 */
class ListenerBinder {

    /**
     * The object last passed to bind, kept so unbind can walk it again; null means nothing is
     * currently bound.
     */
    private Object value;
    private final PropertyChangeListener listener;
    /**
     * Added to diagram elements in place of listener; diagrams and model elements get listener.
     */
    private final ChildrenListenerType context;

    public ListenerBinder(PropertyChangeListener lst, ChildrenListenerType context) {
        listener = lst;
        this.context = context;
    }

    /**
     * Adds the listeners to the given value and everything reachable from it,
     * after removing them from the previously bound value.
     */
    public void bind(Object vaue) {
        // Removes the listeners from the old value first, so a selection change does not leave
        // them on the previous graph as well.
        unbind();
        // Visited set for this walk. An object already in it is skipped, which ends recursion on
        // cycles and keeps a shared element from getting the listener twice.
        HashSet all = new HashSet();
        if (vaue instanceof Diagram2) {
            bindElement((Diagram2) vaue, all);
        } else if (vaue instanceof DiagramElement[]) {
            bindNodes((DiagramElement[]) vaue, all);
        } else if (vaue instanceof DiagramElement) {
            bindNode((DiagramElement) vaue, all);
        } else if (vaue instanceof ModelElement3[]) {
            bindMetaElements((ModelElement3[]) vaue, all);
        } else if (vaue instanceof ModelElement3) {
            bindMetaElement((ModelElement3) vaue, all);
        }
        // Stored even when no branch matched; unbind then finds no matching type, only clears it
        // and removes nothing.
        value = vaue;
    }

    /**
     * A diagram gets only the diagram listener; its contents are not walked here.
     */
    private void bindElement(Diagram2 f, Collection all) {
        if (f != null && !all.contains(f)) {
            all.add(f);
            f.addDiagramListener(listener);
        }
    }

    private void bindNodes(DiagramElement[] nodes, Collection all) {
        if (nodes != null) {
            for (int i = 0; i < nodes.length; i++) {
                bindNode(nodes[i], all);
            }
        }
    }

    /**
     * Each node gets the children context, and then its child nodes are bound depth first.
     */
    private void bindNode(DiagramElement node, Collection all) {
        if (node != null && !all.contains(node)) {
            all.add(node);
            node.addListener(context);
            bindNodes(node.getChildren(), all);
        }
    }

    private void bindMetaElements(ModelElement3[] melements, Collection all) {
        if (melements != null) {
            for (int i = 0; i < melements.length; i++) {
                bindMetaElement(melements[i], all);
            }
        }
    }

    /**
     * Binds the element, then its children, then elements reachable through its properties.
     * Example: if A references B and B references A, binding A marks A and binds B through the
     * reference, and the call back to A stops at the visited check.
     */
    private void bindMetaElement(ModelElement3 me, Collection all) {
        if (me != null && !all.contains(me)) {
            all.add(me);
            me.addPropertyChangeListener(listener);
            bindMetaElements(me.toChildrenArray(), all);
            ModelProperty[] md = me.toModelPropertyArray();
            if (md != null) {
                for (int i = 0; i < md.length; i++) {
                    // Reference and single composite properties lead to one element, while filter
                    // and composite properties lead to arrays of elements; other property kinds
                    // are not followed.
                    if (md[i] instanceof ModelPropertyReference) {
                        ModelPropertyReference mr = (ModelPropertyReference) md[i];
                        bindMetaElement(mr.getValue(), all);
                    } else if (md[i] instanceof CompositeModelProperty2) {
                        CompositeModelProperty2 mr = (CompositeModelProperty2) md[i];
                        bindMetaElement(mr.getValue(), all);
                    } else if (md[i] instanceof ChildFilter) {
                        ChildFilter cf = (ChildFilter) md[i];
                        bindMetaElements(cf.getValue().toMetaModelElementArray(), all);
                    } else if (md[i] instanceof CompositeModelProperty) {
                        CompositeModelProperty cp = (CompositeModelProperty) md[i];
                        bindMetaElements(cp.getValue().toMetaModelElementArray(), all);
                    }
                }
            }
        }
    }

    /**
     * Removes the listeners from the currently bound value, if any.
     */
    public void unbind() {
        // Does nothing when nothing is bound, so calling it twice or before any bind removes
        // nothing.
        if (value != null) {
            Object vaue = value;
            // A fresh visited set, independent of the one that bind used.
            HashSet all = new HashSet();
            if (vaue instanceof Diagram2) {
                unbindElement((Diagram2) vaue, all);
            } else if (vaue instanceof DiagramElement[]) {
                unbindNodes((DiagramElement[]) vaue, all);
            } else if (vaue instanceof DiagramElement) {
                unbindNode((DiagramElement) vaue, all);
            } else if (vaue instanceof ModelElement3[]) {
                unbindMetaElements((ModelElement3[]) vaue, all);
            } else if (vaue instanceof ModelElement3) {
                unbindMetaElement((ModelElement3) vaue, all);
            }
            // Cleared after the walk so the next bind does not unbind this value again.
            value = null;
        }
    }

    private void unbindElement(Diagram2 f, Collection all) {
        if (f != null && !all.contains(f)) {
            all.add(f);
            f.removeDiagramListener(listener);
        }
    }

    private void unbindNodes(DiagramElement[] nodes, Collection all) {
        if (nodes != null) {
            for (int i = 0; i < nodes.length; i++) {
                unbindNode(nodes[i], all);
            }
        }
    }

    private void unbindNode(DiagramElement node, Collection all) {
        if (node != null && !all.contains(node)) {
            all.add(node);
            node.removeListener(context);
            unbindNodes(node.getChildren(), all);
        }
    }

    private void unbindMetaElements(ModelElement3[] melements, Collection all) {
        if (melements != null) {
            for (int i = 0; i < melements.length; i++) {
                unbindMetaElement(melements[i], all);
            }
        }
    }

    /**
     * Mirror of bindMetaElement with remove calls. It follows the links as they are now, so an
     * element that was linked or unlinked after bind is walked by its current links.
     */
    private void unbindMetaElement(ModelElement3 me, Collection all) {
        if (me != null && !all.contains(me)) {
            all.add(me);
            me.removePropertyChangeListener(listener);
            unbindMetaElements(me.toChildrenArray(), all);
            ModelProperty[] md = me.toModelPropertyArray();
            if (md != null) {
                for (int i = 0; i < md.length; i++) {
                    if (md[i] instanceof ModelPropertyReference) {
                        ModelPropertyReference mr = (ModelPropertyReference) md[i];
                        unbindMetaElement(mr.getValue(), all);
                    } else if (md[i] instanceof CompositeModelProperty2) {
                        CompositeModelProperty2 mr = (CompositeModelProperty2) md[i];
                        unbindMetaElement(mr.getValue(), all);
                    } else if (md[i] instanceof ChildFilter) {
                        ChildFilter cf = (ChildFilter) md[i];
                        unbindMetaElements(cf.getValue().toMetaModelElementArray(), all);
                    } else if (md[i] instanceof CompositeModelProperty) {
                        CompositeModelProperty cp = (CompositeModelProperty) md[i];
                        unbindMetaElements(cp.getValue().toMetaModelElementArray(), all);
                    }
                }
            }
        }
    }
}
