/*
 * Drag and drop for the use case table. Dragging exports the selected use cases' ids, and a drop
 * turns them into a rank change, a priority reorder or a status change, depending on the model's
 * mode. The constructor adds the export side (a TableTransferHandler) only when the panel is
 * editable. It always installs move-only drop targets on the table and the scroll pane, whose
 * listeners call handleDrop. Dropped ids are resolved against the session's repository before any
 * change is made.
 */
package app.awt;

import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDropEvent;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JScrollPane;
import javax.swing.JTable;

import app.lookup.ContainerLookup;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelRepository2;
import app.model.UseCase3;
import app.model.UseCaseContainer;
import app.project.Project2;
import app.util.Logger;
import app.transfer.ElementIdTransferable;

public class TableDropHandler {

  public TableDropHandler(UseCasePanel owner, JTable table, UseCaseTableModel model,
                          JScrollPane scrollPane, Project2 session,
                          UseCaseTableController actions) {
    this.owner = owner;
    this.table = table;
    this.model = model;
    this.scrollPane = scrollPane;
    this.session = session;
    this.actions = actions;
    if (UseCasePanel.isEditable()) {
      table.setDragEnabled(true);
      table.setTransferHandler(new TableTransferHandler(this, null));
    }
    new DropTarget(table, DnDConstants.ACTION_MOVE, new TableDropListener(this));
    new DropTarget(scrollPane, DnDConstants.ACTION_MOVE, new ScrollPaneDropListener(this));
  }

  /**
   * Returns null, so nothing is exported, when the panel isn't editable, nothing is selected, or,
   * in rank mode, any selected use case has status 6.
   */
  final Transferable buildTransferable( ) {
    if (!UseCasePanel.isEditable())
      return null;
    boolean rankMode = (model.getMode() == UseCaseColumn.RANK_COLUMN);
    UseCase3[] elements = owner.getSelectedUseCases();
    if (elements == null || elements.length <= 0)
      return null;
    String[] ids = new String[elements.length];
    for (int i = 0; i < elements.length; i++) {
      ids[i] = elements[i].getId();
      if (rankMode && elements[i].getStatus() == 6) {
        return null;
      }
    }
    return new ElementIdTransferable(ids);
  }

  final void handleDrop(DropTargetDropEvent event) {
    Transferable transferable = event.getTransferable();
    if (!transferable.isDataFlavorSupported(ElementIdTransferable.ELEMENT_ID_FLAVOR)) {
      Logger.debug(">>> reject: unknown transferable");
      event.rejectDrop();
      return;
    }
    UseCaseRow targetRow;
    // A drop on the scroll pane itself has no target row; a drop on the table must land on a row,
    // else it is rejected.
    if (event.getDropTargetContext().getComponent() == scrollPane)
      targetRow = null;
    else {
      Point loc = event.getLocation();
      int targetRowIndex = table.rowAtPoint(loc);
      if (targetRowIndex == -1) {
        event.rejectDrop();
        return;
      }
      targetRow = model.getRow(targetRowIndex);
    }
    // This can be null when no id resolves to a use case; such a drop is rejected.
    UseCase3[] dragged = extractElements(transferable, session);
    if (dragged == null) {
      event.rejectDrop();
      return;
    }
    if (model.getMode() == UseCaseColumn.EDITABLE_COLUMN) {
      int targetRank;
      // Without a row the rank is the last entry of PriorityLevel.rankOrder; a label row, which
      // has no element, supplies its own rank.
      if (targetRow == null)
        targetRank = PriorityLevel.rankOrder[PriorityLevel.rankOrder.length - 1];
      else if (targetRow.getElement() != null)
        targetRank = targetRow.getElement().getRank();
      else
        targetRank = targetRow.getRank();
      actions.setRank(dragged, targetRank);
    } else if (model.getMode() == UseCaseColumn.RANK_COLUMN) {
      ModelElementCollection reorder = new ModelElementList();
      // A drop on the scroll pane, or onto a use case absent from the container, passes the
      // dragged use cases as the fourth argument with an empty reorder list.
      if (targetRow == null) {
        actions.reorderPriority(0, dragged, reorder, dragged, null);
      } else if (targetRow.getElement() != null) {
        UseCaseContainer container = ContainerLookup.find(session.getRepository(), true).getUseCaseContainer(true);
        if (container.indexOfMetaModelElement(targetRow.getElement()) == -1) {
          actions.reorderPriority(0, dragged, reorder, dragged, null);
        } else {
          // Rebuilds the container order with the dragged use cases moved next to the target:
          // before it when the target comes before the first dragged one, after it otherwise. With
          // order A, B, C, D, dragging D onto B gives A, D, B, C, and dragging A onto C gives B,
          // C, A, D.
          Collection draggedList = new ArrayList();
          for (UseCase3 use : dragged)
            draggedList.add(use);
          Collection addNeeded = new ArrayList();
          boolean added = false;
          boolean beforeDrop = true;
          for (UseCase3 use : container.getUseCases()) {
            if (draggedList.contains(use)) {
              beforeDrop = false;
              continue;
            }
            if (beforeDrop && use == targetRow.getElement()) {
              added = true;
              for (UseCase3 use2 : dragged) {
                if (container.indexOfMetaModelElement(use2) == -1)
                  addNeeded.add(use2);
                reorder.addMetaModelElement(use2);
              }
            }
            reorder.addMetaModelElement(use);
            if (!beforeDrop && use == targetRow.getElement()) {
              added = true;
              for (UseCase3 use2 : dragged) {
                if (container.indexOfMetaModelElement(use2) == -1)
                  addNeeded.add(use2);
                reorder.addMetaModelElement(use2);
              }
            }
          }
          // If the target is itself among the dragged use cases, the loop skips it, so the dragged
          // ones are appended at the end.
          if (!added) {
            for (UseCase3 use : dragged) {
              if (container.indexOfMetaModelElement(use) == -1)
                addNeeded.add(use);
              reorder.addMetaModelElement(use);
            }
          }
          // Dragged use cases not yet in the container go separately in the last argument.
          actions.reorderPriority(0, dragged, reorder, null,
                                  (UseCase3[])addNeeded.toArray(new UseCase3[addNeeded.size()]));
        }
      } else if (ContainerLookup.find(session.getRepository(), true).getUseCaseContainer(true).containsMetaModelElement(dragged[0]))
        actions.reorderPriority(0, dragged, reorder, dragged, null);
      else
        actions.reorderPriority(0, dragged, reorder, null, dragged);
    } else if (model.getMode() == UseCaseColumn.NAME_COLUMN) {
      int targetStatus;
      if (targetRow == null) {
        // Without a row the status is the last of StatusValue.statusOrder. It falls back to the
        // second last when that value is 6 and isShowCompleted is false.
        targetStatus = StatusValue.statusOrder[StatusValue.statusOrder.length - 1];
        if (targetStatus == 6 && !UseCasePanel.isShowCompleted())
          targetStatus = StatusValue.statusOrder[StatusValue.statusOrder.length - 2];
      } else if (targetRow.getElement() != null)
        targetStatus = targetRow.getElement().getStatus();
      else
        targetStatus = targetRow.getStatus();
      actions.setStatus(dragged, targetStatus);
    }
  }

  private final UseCasePanel owner;
  private final JTable table;
  private final UseCaseTableModel model;
  private final JScrollPane scrollPane;
  private final Project2 session;
  private final UseCaseTableController actions;

  /**
   * Resolves each id in the repository and skips ids that find nothing. An exception, including a
   * failed cast, is logged, and the use cases found before it are still returned.
   */
  private static UseCase3[] extractElements(Transferable transferable, Project2 session) {
    Collection elements = new ArrayList();
    try {
      String[] ids = (String[])transferable.getTransferData(ElementIdTransferable.ELEMENT_ID_FLAVOR);
      ModelRepository2 repository = session.getRepository();
      for (String id : ids) {
        UseCase3 use_case = (UseCase3)repository.findElement(id);
        if (use_case != null)
          elements.add(use_case);
      }
    } catch (Exception e) {
      Logger.error(e);
    }
    if (elements.size() > 0)
      return (UseCase3[])elements.toArray(new UseCase3[elements.size()]);
    else
      return null;
  }

}
