package app.diagram;

import app.modeling.ui.Concept;
import java.util.Iterator;

import generated.GroupChangeListener;

/**
 * The project's diagrams of one type, in their order: what the diagram tree, the new-diagram menus
 * and the report writers list under one diagram type. Its name, key, kind and icon key are the
 * diagram type.
 */
public interface Diagram3 extends DiagramLibrary {

    String getType();
    String getTypeName();
    String getDiagramType();
    String getGroupType();
    String getKind();
    String getName();
    String getKey();
    String getIconKey();

    int size();
    int getCount();
    int getDiagramCount();
    int getItemCount();
    int getShapeCount();
    boolean isEmpty();
    boolean isInUse();
    boolean isReadOnly();
    boolean isSaved();

    Diagram2 get(int index);
    Diagram2 getElement(int index);
    Diagram2 findItem(String id);
    int indexOf(Diagram2 diagram);

    Iterator<Diagram2> iterator();
    Iterator<Diagram2> elementIterator();

    default Iterator<Diagram2> elements() {
        return iterator();
    }
    Iterator<Diagram2> diagramIterator();
    Iterator<Diagram2> diagrams();
    Iterator<Diagram2> iterateDiagrams();
    Iterator<Diagram2> children();

    Diagram2[] toArray();
    Diagram2[] getDiagrams();
    Diagram2[] getElements();
    Diagram2[] getItems();
    Diagram2[] getDiagramObjects();

    boolean add(Diagram2 diagram);
    void addDiagram(Diagram2 diagram);
    void addElement(Diagram2 diagram);
    boolean remove(Diagram2 diagram);
    void removeAt(int index);
    void setAll(Diagram2[] diagrams);
    void setDiagrams(Diagram2[] diagrams);
    void reorder(Diagram2[] diagrams);
    void setElements(Concept[] diagrams);

    /** Tells the listener of each diagram added to or removed from the group. */
    void addListener(GroupChangeListener listener);
    void removeListener(GroupChangeListener listener);
}
