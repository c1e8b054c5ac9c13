package app.model;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.project.Project2;
import app.viewpoint.Viewpoint;
import app2.model.StakeholderKey;

/**
 * A stakeholder of a viewpoint group: a named party with the viewpoints that address its
 * concerns. Changes are told to property change listeners ("name", "deleted",
 * "viewpointAdded", "viewpointRemoved").
 */
public class Stakeholder implements PropertyHolder {

    private StakeholderKey key;
    private ViewpointDescription documentation;
    private final PropertyChangeSupport support = new PropertyChangeSupport(this);
    private final Map<String, Object> properties = new HashMap<String, Object>();
    private final List<Viewpoint2> viewpoints = new ArrayList<Viewpoint2>();
    private String name;
    private Viewpoint owner;
    private boolean visible = true;
    private boolean selected;
    private boolean deleted;
    private boolean shared;
    private boolean locked;

    public Stakeholder(StakeholderKey key) {
        this.key = key;
    }

    /** The model element that keeps the stakeholder; null until it is first saved. */
    public StakeholderKey getElement() {
        return getKey();
    }

    public StakeholderKey getKey() {
        return key;
    }

    public void setKey(StakeholderKey key) {
        this.key = key;
    }

    public ViewpointDescription getDocumentation() {
        return documentation;
    }

    public ViewpointDescription description() {
        return documentation;
    }

    public void setDocumentation(ViewpointDescription documentation) {
        this.documentation = documentation;
    }

    public void setDescription(ViewpointDescription description) {
        setDocumentation(description);
    }

    /**
     * Writes the stakeholder into the project's model: its element, made the first time as a child
     * of its group's element (moved there when the group changed), with its name and documentation.
     */
    public void attach(Project2 project) {
        if (key == null) {
            key = (StakeholderKey) project.getRepository().createElement(StakeholderKey.MODEL_TYPE, getName(), false);
        } else {
            key.setName(getName());
        }
        if (owner != null && owner.getKey() != null && key.getParent() != owner.getKey()) {
            owner.getKey().addChild(key);
        }
        key.setDocumentation(documentation == null ? null : documentation.getPlain(),
                documentation == null ? null : documentation.getHtml());
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        String old = this.name;
        this.name = name;
        support.firePropertyChange("name", old, name);
    }

    public String toString() {
        return name;
    }

    /** The group that holds this stakeholder. */
    public Viewpoint getOwner() {
        return owner;
    }

    public void setOwner(Viewpoint owner) {
        this.owner = owner;
    }

    public Viewpoint getRepository() {
        return owner;
    }

    /** The viewpoints linked to this stakeholder; with false the hidden ones are left out. */
    public Iterator<Viewpoint2> viewpoints(boolean includeHidden) {
        List<Viewpoint2> list = new ArrayList<Viewpoint2>();
        for (Viewpoint2 viewpoint : viewpoints) {
            if (includeHidden || viewpoint.isVisible()) {
                list.add(viewpoint);
            }
        }
        return list.iterator();
    }

    public Iterator<Viewpoint2> getElements(boolean includeHidden) {
        return viewpoints(includeHidden);
    }

    public Iterator<Viewpoint2> getViewpointIterator(boolean includeHidden) {
        return viewpoints(includeHidden);
    }

    /** Links the viewpoint to this stakeholder, once. */
    public void addViewpoint(Viewpoint2 viewpoint) {
        if (!viewpoints.contains(viewpoint)) {
            viewpoints.add(viewpoint);
            support.firePropertyChange("viewpointAdded", null, viewpoint);
        }
    }

    public void addElement(Viewpoint2 viewpoint) {
        addViewpoint(viewpoint);
    }

    public void linkViewpoint(Viewpoint2 viewpoint) {
        addViewpoint(viewpoint);
    }

    public void removeViewpoint(Viewpoint2 viewpoint) {
        if (viewpoints.remove(viewpoint)) {
            support.firePropertyChange("viewpointRemoved", viewpoint, null);
        }
    }

    public void remove(Viewpoint2 viewpoint) {
        removeViewpoint(viewpoint);
    }

    public void unlinkViewpoint(Viewpoint2 viewpoint) {
        removeViewpoint(viewpoint);
    }

    public Object getProperty(String name) {
        return properties.get(name);
    }

    public Object getAttribute(String name) {
        return getProperty(name);
    }

    public void setProperty(String name, Object value) {
        properties.put(name, value);
    }

    public Object removeProperty(String name) {
        return properties.remove(name);
    }

    public boolean isVisible() {
        return visible;
    }

    /** With true, a hidden stakeholder counts as visible too. */
    public boolean isVisible(boolean includeHidden) {
        return includeHidden || visible;
    }

    public void setVisible(boolean visible) {
        boolean old = this.visible;
        this.visible = visible;
        support.firePropertyChange("visible", old, visible);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        boolean old = this.deleted;
        this.deleted = deleted;
        support.firePropertyChange("deleted", old, deleted);
    }

    /** A predefined stakeholder is one of the framework's own, as its model element says. */
    public boolean isPredefined() {
        return key != null && key.isPredefined();
    }

    public boolean isShared() {
        return shared;
    }

    public boolean isLocked() {
        return locked;
    }

    public void firePropertyChange(String name, Boolean value) {
        if ("deleted".equals(name)) {
            deleted = Boolean.TRUE.equals(value);
        }
        support.firePropertyChange(name, null, value);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        support.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        support.removePropertyChangeListener(listener);
    }
}
