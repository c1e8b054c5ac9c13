/*
 * List model holding the project items of the project manager dialog in insertion order.
 * addProjects and removeProjects fire one change event per affected row, and addProjects refuses
 * objects already present, while the move methods let the reorder panel swap neighbouring items.
 */
package teamwork.ui;

import java.util.ArrayList;
import java.util.Collections;

import javax.swing.AbstractListModel;

import v.reorder.ReorderModel;

class ProjectListModel extends AbstractListModel implements ReorderModel {
    ArrayList items = new ArrayList();
    final ProjectManagerDialog panel;

    ProjectListModel(ProjectManagerDialog r) {
        panel = r;
    }

    public Object getElementAt(int index) {
        return items.get(index);
    }

    public int getSize() {
        return items.size();
    }

    /**
     * Appends each object not already present by equals and returns those actually added. Example:
     * with items [A], input [A, B, B] adds B once and returns [B]. Null or empty input returns
     * null; input of only existing items returns an empty array.
     */
    public Object[] addProjects(Object[] projects) {
        if (projects == null) {
            return null;
        }
        int l = projects.length;
        if (l > 0) {
            ArrayList projectsAdded = new ArrayList();
            for (int i = 0; i < l; i++) {
                Object obj = projects[i];
                if (!items.contains(obj)) {
                    items.add(obj);
                    int lastIndex = items.size() - 1;
                    super.fireIntervalAdded(this, lastIndex, lastIndex);
                    projectsAdded.add(obj);
                }
            }
            return projectsAdded.toArray();
        } else {
            return null;
        }
    }

    public void removeProjects(Object[] projects) {
        if (projects == null) {
            return;
        }
        for (Object obj : projects) {
            // Removes the first equal element; objects not in the list are ignored.
            int index = items.indexOf(obj);
            if (index != -1) {
                items.remove(index);
                super.fireIntervalRemoved(this, index, index);
            }
        }
    }

    /**
     * Index + 1 must be below getSize(), or Collections.swap throws IndexOutOfBoundsException.
     */
    public void moveDown(int index) {
        Collections.swap(items, index, index + 1);
    }

    /**
     * Index must be at least 1 for the same reason.
     */
    public void moveUp(int index) {
        Collections.swap(items, index, index - 1);
    }
}
