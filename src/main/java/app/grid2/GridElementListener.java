/*
 * Watches a grid's model for child additions, removals, reordering, and changes to constraints or
 * statements, and keeps both the grid's items and a set of listeners in step with them. Each child
 * the grid attaches receives a ColumnPropertyListener for its own properties, an
 * ElementCollectionListener and SequenceNameListeners on its stereotype collection and that
 * collection's members, and an ElementNameListener on any column it references.
 * addElementListeners and removeElementListeners attach and detach these as a pair and also notify
 * the child strategy through onSelect and onDeselect. Events that arrive off the Swing event
 * dispatch thread are re-posted through GridEventDispatcher, so the grid is only changed on that
 * thread.
 */
package app.grid2;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;

import javax.swing.SwingUtilities;

import v.erdview.VirtualComponent;
import v.erdview.VirtualComponentFactory;
import app.diagram.ItemInfo;
import app.model.Column;
import app.model.ColumnReference;
import app.model.IndexElement;
import app.model.MetaElementCollectionListener;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.settings2.OptionsRegistry;

/**
 * Keeps the grid in sync with changes to the child elements of its model.
 */
class GridElementListener
    implements PropertyChangeListener {
    final ColumnListPanel grid;
    /**
     * Listens to the stereotype collections of the children.
     */
    private MetaElementCollectionListener collectionListener;
    /**
     * Listens to the name of each stereotype.
     */
    private PropertyChangeListener nameListener;
    /**
     * Listens to the columns referenced by the children.
     */
    PropertyChangeListener columnListener;
    /**
     * Listens to the properties of each child.
     */
    private PropertyChangeListener elementListener;

    GridElementListener(ColumnListPanel panel) {
        this.grid = panel;
        // The stereotype listeners are created lazily by their getters, so they stay null until
        // the first child with stereotypes is attached.
        collectionListener = null;
        nameListener = null;
        // These two are built eagerly, and the same instances are shared by all children, so
        // removal passes the exact object that was added.
        columnListener = new ElementNameListener(this);
        elementListener = new ColumnPropertyListener(this);
    }

    public void propertyChange(PropertyChangeEvent e) {
        if (!SwingUtilities.isEventDispatchThread()) {
            // The event is replayed later on the dispatch thread, and this call returns at once.
            SwingUtilities.invokeLater(new GridEventDispatcher(this, e));
            return;
        }
        String prop = e.getPropertyName();
        if ("childAdded".equals(prop)) {
            ModelElement3 element = (ModelElement3)e.getNewValue();
            // An added child that is still marked as deleted is undeleted before the strategy
            // decides whether to show it.
            if (element.isDeleted()) {
                element.undelete(null);
            }
            // Children the strategy rejects get no item and no listeners, but index elements still
            // go through the model-changed path below.
            if (grid.childStrategy.accepts(element)) {
                VirtualComponent item = VirtualComponentFactory.
                    getInstance().createComponent(element, grid.editor, grid, grid, grid);
                // The factory may return null, in which case no listeners are attached and no
                // events are fired.
                if (item != null) {
                    grid.columnLayout.addItem(item);
                    addElementListeners(element);
                    int type = ((ItemInfo<?>) grid.editor).getType();
                    if (type == 2 ||
                        type == 3) {
                        grid.syncColumnIndices();
                    }
                    else {
                        grid.syncColumnIndices();
                    }
                    grid.overlay.refresh();
                    grid.editor.fireEvent("1DsCmc");
                    // On addition the second event fires only when sync is enabled in the options,
                    // whereas removal fires it unconditionally.
                    if (OptionsRegistry.getInstance().getOptions().
                        isSyncEnabled()) {
                        grid.editor.fireEvent("9RsMmSz");
                    }
                }
            }
            if (element instanceof IndexElement) {
                grid.onModelChanged();
                grid.addIndexListener( (IndexElement) element);
            }
        }
        else if ("childRemoved".equals(prop)) {
            ModelElement3 element = (ModelElement3)e.getOldValue();
            // Removal does not consult the child strategy, so it runs whether or not the child was
            // ever given an item.
            grid.columnLayout.removeItem(element);
            removeElementListeners(element);
            grid.repaint();
            grid.fireSelectionChanged();
            grid.overlay.refresh();
            grid.editor.fireEvent("1DsCmc");
            grid.editor.fireEvent("9RsMmSz");
            if (element instanceof IndexElement) {
                grid.onModelChanged();
                grid.removeIndexListener( (IndexElement) element);
            }
        }
        else if ("reorderChild".equals(prop)) {
            grid.syncColumnIndices();
        }
        else if ("constraints".equals(prop)) {
            grid.repaint();
            grid.updateStatus();
            ModelElementCollection old = (ModelElementCollection)e.
                getOldValue();
            // Listeners move from the old constraint collection to the new one after the repaint
            // and status update.
            grid.removeColumnListeners(old);
            ModelElementCollection now = (ModelElementCollection)e.
                getNewValue();
            grid.addColumnListeners(now);
        }
        else if ("customizedCreateStatement".equals(prop)) {
            grid.rebuildItems(false);
        }
        else if ("viewColumns".equals(prop)) {
            grid.rebuildItems(false);
        }
    }

    /**
     * Detaches all listeners that were attached to a child element.
     */
    void removeElementListeners(ModelElement3 indexElement) {
        // Mirrors addElementListeners step for step, so a child detached here loses each listener
        // it was given there.
        indexElement.removePropertyChangeListener(elementListener);

        grid.childStrategy.onDeselect(indexElement);

        ModelElementCollection constraints = indexElement.
            getModelPropertyAsMetaModelElementCollection("stereotypes");
        if (constraints != null) {
            removeCollectionListeners(constraints);
        }

        // The referenced column is looked up at removal time. The "column" branch of
        // ColumnPropertyListener moves the listener whenever the reference changes, which keeps
        // this lookup pointing at the column that is actually listening.
        if (indexElement instanceof ColumnReference) {
            ColumnReference columnIndex = (ColumnReference)indexElement;
            Column column = columnIndex.getColumn();
            if (column != null) {
                column.removePropertyChangeListener(columnListener);
            }
        }
    }

    void removeCollectionListeners(ModelElementCollection elements) {
        elements.removeMetaModelElementCollectionListener(collectionListener);
        // The iterator may be null, in which case only the collection listener is removed.
        Iterator<?> iterator = elements.metaModelElementIterator();
        if (iterator != null) {
            while (iterator.hasNext()) {
                removeNameListener( (ModelElement3)iterator.next());
            }
        }
    }

    void removeNameListener(ModelElement3 element) {
        element.removePropertyChangeListener(nameListener);
    }

    /**
     * Attaches the property, stereotype and column listeners to a child element.
     */
    final void addElementListeners(ModelElement3 element) {
        element.addPropertyChangeListener(elementListener);

        // onSelect lets a CheckedColumnList strategy begin tracking the child's flag; other
        // strategies receive the same call.
        grid.childStrategy.onSelect(element);

        ModelElementCollection constraints =
            element.getModelPropertyAsMetaModelElementCollection("stereotypes");
        if (constraints != null) {
            addCollectionListeners(constraints);
        }

        if (element instanceof ColumnReference) {
            ColumnReference columnIndex = (ColumnReference)element;
            Column column = columnIndex.getColumn();
            if (column != null) {
                column.addPropertyChangeListener(columnListener);
            }
        }
    }

    void addCollectionListeners(ModelElementCollection elements) {
        elements.addMetaModelElementCollectionListener(
            getCollectionListener());
        Iterator<?> iterator = elements.metaModelElementIterator();
        if (iterator != null) {
            while (iterator.hasNext()) {
                addNameListener( (ModelElement3)iterator.next());
            }
        }

    }

    final void addNameListener(ModelElement3 element) {
        element.addPropertyChangeListener(getNameListener());
    }

    /**
     * Lazy creation yields one shared SequenceNameListener for all stereotypes, so
     * removeNameListener detaches the same instance that was added.
     */
    private PropertyChangeListener getNameListener() {
        if (nameListener == null) {
            nameListener = new SequenceNameListener(this);
        }
        return nameListener;
    }

    private MetaElementCollectionListener getCollectionListener() {
        if (collectionListener == null) {
            collectionListener = new ElementCollectionListener(this);
        }
        return collectionListener;
    }
}
