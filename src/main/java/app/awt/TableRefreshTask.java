/*
 * Refreshes the table model reached through owner.owner with the given elements selected, then
 * gives keyboard focus back to that table.
 */
package app.awt;

import app.model.ModelElement3;

  class TableRefreshTask implements Runnable {

    TableRefreshTask(NoUndoTask owner, ModelElement3[] elements) {
      this.owner = owner;
      this.elements = elements;
    }

    final ModelElement3[] elements;
    final NoUndoTask owner;

    public void run( ) {
      owner.owner.rowModel.refresh(new SelectionOptions(owner.owner.table, elements));
      owner.owner.table.requestFocus();
    }

  }
