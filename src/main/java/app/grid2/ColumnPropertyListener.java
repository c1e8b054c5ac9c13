/*
 * Reacts to property changes on a grid child element by choosing how much of the owning grid to
 * redraw: a plain view refresh, a repaint with a status update, a resync of column indices with an
 * overlay refresh, or a full column reload. Several branches choose between these by the integer
 * type reported by the grid's editor, read through an ItemInfo cast. When a child's stereotype
 * collection, foreign-key collection or referenced column is replaced, the matching listener is
 * detached from the old value and attached to the new one, so the listeners follow the replacement
 * instead of staying on the old object.
 */
package app.grid2;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.diagram.ItemInfo;
import app.model.ModelElement3;
import app.model.ModelElementCollection;

class ColumnPropertyListener
    implements PropertyChangeListener {
    final GridElementListener owner;
    ColumnPropertyListener(GridElementListener listener) {
        this.owner = listener;
    }

    public void propertyChange(PropertyChangeEvent e) {
        // Property names are matched against literal strings, and a name that matches no branch is
        // ignored.
        String prop = e.getPropertyName();
        if ("length".equals(prop)) {
            owner.grid.painter.setDirty(true);
            owner.grid.refreshView();
        }
        else if ("stereotypes".equals(prop)) {
            owner.grid.refreshView();
            // The old and new collections are each null-checked, so a first assignment only
            // attaches and a clearing only detaches.
            ModelElementCollection old = (ModelElementCollection)e.
                getOldValue();
            if (old != null) {
                owner.removeCollectionListeners(old);
            }
            ModelElementCollection now = (ModelElementCollection)e.
                getNewValue();
            if (now != null) {
                owner.addCollectionListeners(now);
            }
        }
        else if ("nullable".equals(prop)) {
            owner.grid.painter.setDirty(true);
            owner.grid.refreshView();
            owner.grid.updateStatus();
        }
        else if ("primaryKey".equals(prop)) {
            int type = ( (ItemInfo<?>)owner.grid.
                        editor).getType();
            if (type == 4) {
                owner.grid.painter.setDirty(true);
                owner.grid.syncColumnIndices();
                owner.grid.overlay.refresh();
            }
            else {
                owner.grid.refreshView();
            }
            // When the child strategy is a ProcedureExpandFilter, such as CheckedColumnList, the
            // columns are also reloaded after the type-dependent refresh above.
            if (owner.grid.childStrategy instanceof
                ProcedureExpandFilter) {
                owner.grid.painter.setDirty(true);
                owner.grid.reloadColumns(false);
                owner.grid.refreshView();
            }
        }
        else if ("index".equals(prop)) {
            owner.grid.onModelChanged();
        }
        else if ("unique".equals(prop)) {
            owner.grid.painter.setDirty(true);
            owner.grid.updateStatus();
            owner.grid.repaint();
        }
        else if ("type".equals(prop)) {
            owner.grid.painter.setDirty(true);
            int type = ( (ItemInfo<?>)owner.grid.
                        editor).getType();
            if (type == 3) {
                owner.grid.syncColumnIndices();
                owner.grid.overlay.refresh();
            }
            else {
                owner.grid.refreshView();
            }
        }
        else if ( ("name".equals(prop)) ||
                 ("nickname".equals(prop))) {
            owner.grid.painter.setDirty(true);
            int type = ( (ItemInfo<?>)owner.grid.
                        editor).getType();
            if (type == 2 || type == 3) {
                owner.grid.syncColumnIndices();
                owner.grid.overlay.refresh();
            }
            else {
                owner.grid.refreshView();
            }
        }
        else if ("foreignKeyConstraints".equals(prop)) {
            owner.grid.painter.setDirty(true);
            int type = ( (ItemInfo<?>)owner.grid.
                        editor).getType();
            if (type == 4) {
                owner.grid.syncColumnIndices();
                owner.grid.overlay.refresh();
            }
            else {
                owner.grid.refreshView();
            }
            ModelElementCollection old = (ModelElementCollection)e.
                getOldValue();
            if (old != null) {
                old.removeMetaModelElementCollectionListener(owner.
                    grid.foreignKeyListener);
            }
            ModelElementCollection now = (ModelElementCollection)e.
                getNewValue();
            if (now != null) {
                now.addMetaModelElementCollectionListener(owner.
                    grid.getForeignKeyListener());
            }
            // The child strategy is reset only after the foreign-key listeners have moved to the
            // new collection.
            owner.grid.resetChildStrategy();
        }
        else if ("column".equals(prop)) {
            Object old = e.getOldValue();
            // The instanceof checks exclude both null and non-model values, so columnListener
            // moves from the old referenced column to the new one.
            if (old instanceof ModelElement3) {
                ( (ModelElement3)old).removePropertyChangeListener(owner.
                    columnListener);
            }
            Object now = e.getNewValue();
            if (now instanceof ModelElement3) {
                ( (ModelElement3)now).addPropertyChangeListener(owner.
                    columnListener);
            }
            owner.grid.refreshView();
        }
        else if ("alias".equals(prop)) {
            owner.grid.refreshView();
        }
        else if ("output".equals(prop)) {
            // A change to output rebuilds the items instead of only refreshing the view.
            owner.grid.rebuildItems(false);
        }
    }
}
