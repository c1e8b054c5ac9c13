/*
 * Swing list model over an ArrayList of procedures that also implements ReorderModel. The
 * constructor copies the array's references into the list, and each change (append, remove, swap
 * with a neighbour) fires the matching list event so an attached JList updates. ProcedureChooser
 * reads the backing list directly once the window has closed.
 */
package app.garnelix;

import java.util.ArrayList;

import javax.swing.AbstractListModel;

import v.reorder.ReorderModel;

class ProcedureListModel extends AbstractListModel implements ReorderModel {
    ArrayList procedures = new ArrayList();

    public ProcedureListModel(Procedure[] procedures) {
        int size = procedures == null ? 0 : procedures.length;

        for (int i = 0; i < size; ++i) {
            this.procedures.add(procedures[i]);
        }

    }

    public Procedure getProcedureAt(int index) {
        return (Procedure) this.procedures.get(index);
    }

    /**
     * Returns a new array each time, so a caller can loop over it while the list changes.
     */
    public synchronized Procedure[] getProcedures() {
        Procedure[] result = new Procedure[this.procedures.size()];
        this.procedures.toArray(result);
        return result;
    }

    public void addProcedure(Procedure procedure) {
        this.procedures.add(procedure);
        // The appended item sits at the last position: for example, size 3 after the add gives
        // index 2.
        int index = this.procedures.size() - 1;
        this.fireIntervalAdded(this, index, index);
    }

    public synchronized void removeProcedure(Procedure procedure) {
        // An object not in the list leaves it unchanged; the lookup uses equals, which Procedure
        // does not override, so only the same instance matches.
        int index = this.procedures.indexOf(procedure);
        if (index > -1) {
            this.procedures.remove(procedure);
            this.fireIntervalRemoved(this, index, index);
        }
    }

    public Object getElementAt(int index) {
        return this.getProcedureAt(index);
    }

    public int getSize() {
        return this.procedures.size();
    }

    public synchronized void moveDown(int idx) {
        // Guards the last row; idx must be at least 0, because a negative idx passes this test and
        // makes the get call throw.
        if (idx < this.getSize() - 1) {
            Procedure objectOne = this.getProcedureAt(idx);
            Procedure objectTwo = this.getProcedureAt(idx + 1);
            this.procedures.set(idx, objectTwo);
            this.procedures.set(idx + 1, objectOne);
            // Example: idx 1 swaps rows 1 and 2 and reports rows 1 to 2 as changed.
            this.fireContentsChanged(this, idx, idx + 1);
        }

    }

    public synchronized void moveUp(int idx) {
        // An idx of 0 or less leaves the order as it is.
        if (idx > 0) {
            Procedure objectOne = this.getProcedureAt(idx);
            Procedure objectTwo = this.getProcedureAt(idx - 1);
            this.procedures.set(idx, objectTwo);
            this.procedures.set(idx - 1, objectOne);
            this.fireContentsChanged(this, idx - 1, idx);
        }

    }
}
