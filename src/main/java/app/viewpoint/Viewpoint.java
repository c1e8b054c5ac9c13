package app.viewpoint;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.model.ModelElement3;
import app.model.Stakeholder;
import app.model.StakeholderComparator;
import app.model.Viewpoint2;
import app.model.ViewpointNameComparator;
import app.project.Project2;
import app2.model.LookupKey;

/**
 * A group of viewpoints and stakeholders, such as the viewpoints of one framework. Adding and
 * removing is told to property change listeners ("viewpointAdded", "viewpointRemoved",
 * "stakeholderAdded", "stakeholderRemoved"); each member added gets this group as its owner.
 */
public class Viewpoint {

    private LookupKey key;
    private final PropertyChangeSupport support = new PropertyChangeSupport(this);
    private final List<Viewpoint2> viewpoints = new ArrayList<Viewpoint2>();
    private final List<Stakeholder> stakeholders = new ArrayList<Stakeholder>();
    private String name;
    /** The project folder ("ViewpointLookup") that holds the model elements of the group's viewpoints. */
    private ModelElement3 lookupFolder;

    public Viewpoint(LookupKey key) {
        this.key = key;
    }

    /** The model element that keeps the group; null until it is first saved. */
    public LookupKey getKey() {
        return key;
    }

    public void setKey(LookupKey key) {
        this.key = key;
    }

    /** Writes the group into the project's model: its element, made the first time, and its name. */
    public void attach(Project2 project) {
        if (key == null) {
            key = (LookupKey) project.getRepository().createElement(LookupKey.MODEL_TYPE, getName());
        } else {
            key.setName(getName());
        }
    }

    public ModelElement3 getLookupFolder() {
        return lookupFolder;
    }

    /** Makes the project's folder of the viewpoints looked up in the group. */
    public void createLookupFolder(Project2 project) {
        lookupFolder = project.getRepository().createElement("ViewpointLookup", getName());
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

    public void addViewpoint(Viewpoint2 viewpoint) {
        if (!viewpoints.contains(viewpoint)) {
            viewpoints.add(viewpoint);
            viewpoint.setOwner(this);
            support.firePropertyChange("viewpointAdded", null, viewpoint);
        }
    }

    public void removeViewpoint(Viewpoint2 viewpoint) {
        if (viewpoints.remove(viewpoint)) {
            if (viewpoint.getOwner() == this) {
                viewpoint.setOwner(null);
            }
            support.firePropertyChange("viewpointRemoved", viewpoint, null);
        }
    }

    public void remove(Viewpoint2 viewpoint) {
        removeViewpoint(viewpoint);
    }

    public void addStakeholder(Stakeholder stakeholder) {
        if (!stakeholders.contains(stakeholder)) {
            stakeholders.add(stakeholder);
            stakeholder.setOwner(this);
            support.firePropertyChange("stakeholderAdded", null, stakeholder);
        }
    }

    public void removeStakeholder(Stakeholder stakeholder) {
        if (stakeholders.remove(stakeholder)) {
            if (stakeholder.getOwner() == this) {
                stakeholder.setOwner(null);
            }
            support.firePropertyChange("stakeholderRemoved", stakeholder, null);
        }
    }

    public void remove(Stakeholder stakeholder) {
        removeStakeholder(stakeholder);
    }

    /** The viewpoints of the group; with false the hidden ones are left out. */
    public Iterator<Viewpoint2> getViewpoints(boolean includeHidden) {
        List<Viewpoint2> list = new ArrayList<Viewpoint2>();
        for (Viewpoint2 viewpoint : viewpoints) {
            if (includeHidden || viewpoint.isVisible()) {
                list.add(viewpoint);
            }
        }
        return list.iterator();
    }

    public Iterator<Viewpoint2> getViewpointIterator(boolean includeHidden) {
        return getViewpoints(includeHidden);
    }

    public Iterator<Viewpoint2> iterateViewpoints(boolean includeHidden) {
        return getViewpoints(includeHidden);
    }

    public Iterator<Viewpoint2> entryIterator(boolean includeHidden) {
        return getViewpoints(includeHidden);
    }

    /** The stakeholders of the group; with false the hidden ones are left out. */
    public Iterator<Stakeholder> getStakeholders(boolean includeHidden) {
        List<Stakeholder> list = new ArrayList<Stakeholder>();
        for (Stakeholder stakeholder : stakeholders) {
            if (stakeholder.isVisible(includeHidden)) {
                list.add(stakeholder);
            }
        }
        return list.iterator();
    }

    public Iterator<Stakeholder> getStakeholderIterator(boolean includeHidden) {
        return getStakeholders(includeHidden);
    }

    public int getViewpointCount() {
        return viewpoints.size();
    }

    public int getStakeholderCount() {
        return stakeholders.size();
    }

    public void sortViewpoints() {
        Collections.sort(viewpoints, new ViewpointNameComparator());
    }

    public void sortStakeholders() {
        Collections.sort(stakeholders, new StakeholderComparator());
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        support.addPropertyChangeListener(listener);
    }

    public void addListener(PropertyChangeListener listener) {
        addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        support.removePropertyChangeListener(listener);
    }
}
