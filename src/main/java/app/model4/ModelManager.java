/*
 * Holds a project's model elements and creates them from model objects, choosing each element
 * class by type through ElementRegistry. findOrCreateElement resolves a source id and type to an
 * element: first an existing match, else a proxy unwrapped into its target, else a new element. An
 * optional AWT component is validated and repainted by refresh.
 */
package app.model4;

import java.awt.Component;

import app.collections.ModelElementCollection;
import app.collections.ModelElementList;
import app.project.Project2;

public class ModelManager {
    public ModelManager() {
    }

    public ModelManager(Project2 context) {
        setContext(context);
    }

    /**
     * Global action for manager: construct element handler and add.
     */
    public ModelElement2 addObject(ModelObject obj) {
        // The object's type selects the element class, and the element is linked to this manager
        // and the object before it is stored. It is returned even when the list refuses it because
        // an element with the same identifier is already held.
        String type = obj.getType();
        ModelElement2 element =
                ElementRegistry.getInstance().createElement(type);
        element.setManager(this);
        element.setModelObject(obj);
        elements.addElement(element);
        return element;
    }

    /**
     * Remove all manager elements.
     */
    public void clear() {
        elements.clear();
    }

    /** Drops the manager's elements so that they are read again: {@link #clear()}. */
    public void reset() {
        clear();
    }

    /**
     * Global action for manager: create mapping element handler.
     */
    public ModelElement2 createElementWithSource(String sourceId,
                                                 String type) {
        ModelElement2 element =
                ElementRegistry.getInstance().createElement(type);
        element.setManager(this);
        // The element creates its own model object, which gets a fresh identifier from
        // IdGenerator; only the source id is set here.
        ModelObject obj = element.createObject();
        obj.setSourceId(sourceId);
        element.setModelObject(obj);
        elements.addElement(element);
        return element;
    }

    public ModelElement2 unwrapProxy(ModelElement2 proxy) {
        // The proxy is replaced by its target, which goes to the end of the list unless an element
        // with its identifier is already held. A non-proxy argument returns null and leaves the
        // list unchanged.
        if (proxy instanceof ElementProxy) {
            ModelElement2 target = ((ElementProxy) proxy).getTarget();
            elements.removeElement(proxy);
            elements.addElement(target);
            return target;
        }
        return null;
    }

    public ModelElement2 findOrCreateElement(String sourceId,
                                             String type,
                                             boolean add) {
        ModelElement2 element =
                elements.findBySourceAndType(sourceId, type);
        if (element != null) {
            return element;
        }
        int count = elements.size();
        for (int i = 0; i < count; i++) {
            ModelElement2 e = elements.getElement(i);
        }
        // A proxy matches when its target id equals the requested source id and its kind equals
        // the type. For example, a proxy of kind "T" whose model object has target id "s1" answers
        // a request for ("s1", "T").
        ModelElement2 proxy =
                elements.findProxyByTargetAndKind(sourceId, type);
        if (proxy != null) {
            return unwrapProxy(proxy);
        }
        if (add) {
            return createElementWithSource(sourceId, type);
        }
        return null;
    }

    public boolean removeElement(ModelElement2 element) {
        return elements.removeElement(element);
    }

    /** The project whose elements this manager holds: its context. */
    public Project2 getProject() {
        return getContext();
    }

    public Project2 getContext() {
        return context;
    }

    public void setContext(Project2 context) {
        this.context = context;
    }

    public int getElementCount() {
        return elements.size();
    }

    public ModelElement2 getElement(int index) {
        return elements.getElement(index);
    }

    public Component getComponent() {
        return component;
    }

    public void setComponent(Component component) {
        this.component = component;
    }

    /**
     * Shows the elements' changes: the component that shows them, if any, is laid out and painted
     * again.
     */
    public void refresh() {
        if (component != null) {
            // validate lays the component out again before repaint schedules it to be painted.
            component.validate();
            component.repaint();
        }
    }

    private Project2 context = null;
    private Component component = null;
    private ModelElementCollection elements = new ModelElementList();
}
