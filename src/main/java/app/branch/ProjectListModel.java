package app.branch;

import java.util.ArrayList;
import java.util.Collections;

import javax.swing.AbstractListModel;

import v.reorder.ReorderModel;

/**
 * The model of project list, which provides the supports of moving selected
 * items.
 */
class ProjectListModel extends AbstractListModel implements ReorderModel {

    /** The list of items. */
    ArrayList items = new ArrayList();
    final ProjectManagerDialog dialog;

    ProjectListModel(ProjectManagerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public Object getElementAt(int index) {
        return items.get(index);
    }

    @Override
    public int getSize() {
        return items.size();
    }

    public Object[] addItems(Object[] array) {
        if (array == null) {
            return null;
        }

        // Items are appended only if not already present by equals. Each event covers only the
        // item just added. Returns the items actually added; returns null for null or empty input.
        int length = array.length;
        if (length > 0) {
            ArrayList result = new ArrayList();
            for (int i = 0; i < length; i++) {
                Object item = array[i];
                if (!this.items.contains(item)) {
                    this.items.add(item);
                    fireIntervalAdded(this, this.items.size() - 1, this.items.size() - 1);
                    result.add(item);
                }
            }
            return result.toArray();
        }
        return null;
    }

    public void removeItems(Object[] array) {
        if (array == null) {
            return;
        }
        for (Object deleted : array) {
            int index = this.items.indexOf(deleted);
            if (index != -1) {
                this.items.remove(index);
                fireIntervalRemoved(this, index, index);
            }
        }
    }

    /**
     * No bounds check or change event; callers must pass a valid index. For example, moveDown
     * needs start + 1 < size.
     */
    @Override
    public void moveDown(int start) {
        Collections.swap(items, start, start + 1);
    }

    @Override
    public void moveUp(int start) {
        Collections.swap(items, start, start - 1);
    }
}
