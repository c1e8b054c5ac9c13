package app.diagram;

import app.modeling.ui.Concept;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import generated.GroupChangeListener;

/**
 * The diagrams of one type in a list of their own: the sub-diagram table's working copy, the
 * report's diagram groups and subsets.
 */
public class DiagramList implements Diagram3 {

    private final String type;
    private final List<Diagram2> diagrams = new ArrayList<Diagram2>();
    private final List<GroupChangeListener> listeners = new ArrayList<GroupChangeListener>();

    public DiagramList() {
        this(null);
    }

    public DiagramList(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return type;
    }

    public String getDiagramType() {
        return type;
    }

    public String getGroupType() {
        return type;
    }

    public String getKind() {
        return type;
    }

    public String getName() {
        return type;
    }

    public String getKey() {
        return type;
    }

    public String getIconKey() {
        return type;
    }

    public int size() {
        return diagrams.size();
    }

    public int getCount() {
        return size();
    }

    public int getDiagramCount() {
        return size();
    }

    public int getItemCount() {
        return size();
    }

    public int getShapeCount() {
        return size();
    }

    public boolean isEmpty() {
        return diagrams.isEmpty();
    }

    /** In use while it holds diagrams, or, empty, for a diagram type the diagram kinds catalogue offers. */
    public boolean isInUse() {
        return !isEmpty() || app.registry.DiagramRegistry.getInstance().isRegistered(type);
    }

    /** Read-only when none of its diagrams may be changed, as an empty group, which holds none. */
    public boolean isReadOnly() {
        for (Diagram2 d : diagrams) {
            if (!d.isReadOnly()) {
                return false;
            }
        }
        return true;
    }

    /** Saved when none of its diagrams has changes left to save. */
    public boolean isSaved() {
        for (Diagram2 d : diagrams) {
            if (d.isModified()) {
                return false;
            }
        }
        return true;
    }

    public Diagram2 get(int index) {
        return diagrams.get(index);
    }

    public Diagram2 getElement(int index) {
        return get(index);
    }

    public Diagram2 findItem(String id) {
        for (Diagram2 d : diagrams) {
            if (id != null && id.equals(d.getId())) {
                return d;
            }
        }
        return null;
    }

    public int indexOf(Diagram2 diagram) {
        return diagrams.indexOf(diagram);
    }

    public Iterator<Diagram2> iterator() {
        return new ArrayList<Diagram2>(diagrams).iterator();
    }

    public Iterator<Diagram2> elementIterator() {
        return iterator();
    }

    public Iterator<Diagram2> diagramIterator() {
        return iterator();
    }

    public Iterator<Diagram2> diagrams() {
        return iterator();
    }

    public Iterator<Diagram2> iterateDiagrams() {
        return iterator();
    }

    public Iterator<Diagram2> children() {
        return iterator();
    }

    public Diagram2[] toArray() {
        return diagrams.toArray(new Diagram2[diagrams.size()]);
    }

    public Diagram2[] getDiagrams() {
        return toArray();
    }

    public Diagram2[] getElements() {
        return toArray();
    }

    public Diagram2[] getItems() {
        return toArray();
    }

    public Diagram2[] getDiagramObjects() {
        return toArray();
    }

    public boolean add(Diagram2 diagram) {
        boolean added = diagrams.add(diagram);
        for (GroupChangeListener l : new ArrayList<GroupChangeListener>(listeners)) {
            l.onItemAdded(this, diagram);
        }
        return added;
    }

    public void addDiagram(Diagram2 diagram) {
        add(diagram);
    }

    public void addElement(Diagram2 diagram) {
        add(diagram);
    }

    public boolean remove(Diagram2 diagram) {
        boolean removed = diagrams.remove(diagram);
        if (removed) {
            for (GroupChangeListener l : new ArrayList<GroupChangeListener>(listeners)) {
                l.onItemRemoved(this, diagram);
            }
        }
        return removed;
    }

    public void removeAt(int index) {
        remove(diagrams.get(index));
    }

    public void addListener(GroupChangeListener listener) {
        listeners.add(listener);
    }

    public void removeListener(GroupChangeListener listener) {
        listeners.remove(listener);
    }

    public void setAll(Diagram2[] all) {
        diagrams.clear();
        for (Diagram2 d : all) {
            diagrams.add(d);
        }
    }

    public void setDiagrams(Diagram2[] all) {
        setAll(all);
    }

    public void reorder(Diagram2[] all) {
        setAll(all);
    }

    public void setElements(Concept[] all) {
        diagrams.clear();
        for (Concept c : all) {
            diagrams.add((Diagram2) c);
        }
    }
}
