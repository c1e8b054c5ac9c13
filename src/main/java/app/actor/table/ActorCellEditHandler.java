package app.actor.table;

import javax.swing.table.TableCellEditor;

import app.util.Logger;
import app.project.Project2;
import app.model.ActorNode2;

class ActorCellEditHandler implements SelectionListener {
  final Project2 project;
  final ActorPanel panel;

  ActorCellEditHandler(ActorPanel panel, Project2 project) {
    this.panel = panel;
    this.project = project;
  }
  
  public void onNameChanged(ActorNode2 actor) {
    repaintTable();
    char sortedBy = project.getViewState().getSorting().getSortColumn();
    if ('\0' == sortedBy || '\u0002' == sortedBy) {
      boolean oldSuppressEvents = panel.suppressEvents;
      try {
        panel.suppressEvents = true;
        panel.tableModel.editActorCell(actor, 0);
      }
      finally {
        panel.suppressEvents = oldSuppressEvents;
      }
    }
  }

  public void onUserIdChanged(ActorNode2 actor) {
    repaintTable();
    char sortedBy = project.getViewState().getSorting().getSortColumn();
    if ('\u0001' == sortedBy) {
      boolean oldSuppressEvents = panel.suppressEvents;
      try {
        panel.suppressEvents = true;
        panel.tableModel.editActorCell(actor, 1);
      }
      finally {
        panel.suppressEvents = oldSuppressEvents;
      }
    }
  }

  public void onSelectionChanged(ActorNode2 actor) {
    if (panel.table.isEditing()) {
      try {
        if (panel.table.getEditingColumn() == 2) {
          TableCellEditor ce = panel.table.getCellEditor();
          ce.stopCellEditing();              
        }
      }
      catch (Exception e) {
        Logger.log(e);
      }
    }
    
    repaintTable();
    char sortedBy = project.getViewState().getSorting().getSortColumn();
    if ('\u0002' == sortedBy) {
      boolean oldSuppressEvents = panel.suppressEvents;
      try {
        panel.suppressEvents = true;
        panel.tableModel.editActorCell(actor, 2);
      }
      finally {
        panel.suppressEvents = oldSuppressEvents;
      }
    }
  }

  private void repaintTable() {
    panel.table.repaint();
  }

}
