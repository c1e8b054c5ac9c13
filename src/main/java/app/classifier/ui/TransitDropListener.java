/*
 * Handles drops onto the transit panel. drop keeps only dragged names of kind 'a' that resolve to
 * linkable diagram elements whose model is not the panel's own element and is not already linked
 * by a row of the table model. If any remain, it accepts the drop as a link and shows a popup at
 * the drop point. Its two items add them as From or To transits through TransitFromListener and
 * TransitToListener. Otherwise the drop is rejected.
 */
package app.classifier.ui;

import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.model.ModelElement3;
import app.project.ElementLink;
import app.i18n.LanguageManager;
import app.util.Logger;
import app.altalix.IconLoader;
import app.transfer.KindedName;
import app.transfer.KindedNameTransferable;
import app.diagram.DiagramElement;

/**
 * The drop listener registered by the transit user interface.
 */
class TransitDropListener implements DropTargetListener {
  final TransitPanel owner;

  TransitDropListener(TransitPanel panel) {
    this.owner = panel;
  }

  /**
   * The drag callbacks do nothing; all filtering happens in drop.
   */
  public void dragEnter(DropTargetDragEvent event) {}

  public void dragOver(DropTargetDragEvent event) {}

  public void dropActionChanged(DropTargetDragEvent event) {}

  public void dragExit(DropTargetEvent event) {}

  /**
   * Processes a drop of items onto the drop target.
   * @param event the drop event
   */
  public void drop(DropTargetDropEvent event) {
    try {
      ModelElement3 dropBearer = this.owner.getElement();
      List<DiagramElement> dropItems = new ArrayList<DiagramElement>();
      Transferable transferable = event.getTransferable();
      // Other data flavors are ignored, which leaves the list empty so the drop is rejected.
      if (transferable.isDataFlavorSupported(KindedNameTransferable.KINDED_NAME_FLAVOR)) {
        KindedName[] droppedKindedNames = (KindedName[]) transferable.getTransferData(KindedNameTransferable.KINDED_NAME_FLAVOR);
        for (KindedName droppedKindedName : droppedKindedNames) {
          if (droppedKindedName.getKind() == 'a') {
            DiagramElement dropItem = this.owner.editor.getDiagram().findElement(droppedKindedName.getName());
            if (dropItem != null && dropItem.isLinkable()) {
              ModelElement3 dropModel = dropItem.getModelElement();
              // Identity comparison excludes the element the panel edits, so an element is not
              // offered as its own transit.
              if (dropModel != null && dropModel != dropBearer) {
                dropItems.add(dropItem);
              }
            }
          }
        }
      }
      if (!dropItems.isEmpty()) {
        this.owner.getTable();
        TransitTableModel model = this.owner.getModel();
        // Iterating over an array copy lets the loop remove entries from dropItems without
        // disturbing the iteration.
        DiagramElement[] listedDropItems = dropItems.toArray(new DiagramElement[dropItems.size()]);
        for (DiagramElement listedDropItem : listedDropItems) {
          boolean process = true;
          // The scan stops at the first row whose link targets the same model instance. For
          // example, if row 2 matches, rows 3 onward are skipped and the item is removed from the
          // list.
          for (int rx = 0; process && rx < model.getRowCount(); ++rx) {
            TransitRow row = model.getRow(rx);
            ElementLink rowLink = row.getTransit();
            if (listedDropItem.getModelElement() == rowLink.getModel()) {
              process = false;
            }
          }
          if (!process) {
            dropItems.remove(listedDropItem);
          }
        }
      }
      if (!dropItems.isEmpty()) {
        // The drop is completed as successful before the popup appears, so it stays completed even
        // if the user dismisses the popup without choosing.
        event.acceptDrop(DnDConstants.ACTION_LINK);
        event.dropComplete(true);
        // Both listeners share this array of the surviving items.
        DiagramElement[] droppedItems = dropItems.toArray(new DiagramElement[dropItems.size()]);
        JPopupMenu popup = new JPopupMenu();
        LanguageManager languages = LanguageManager.getInstance();
        JMenuItem pasteItem1 = new JMenuItem(languages.translate("Add as Transit From"), IconLoader.loadIcon("icons/JALTATOR/toolbar/TransitFrom.png"));
        JMenuItem pasteItem2 = new JMenuItem(languages.translate("Add as Transit To"), IconLoader.loadIcon("icons/JALTATOR/toolbar/TransitTo.png"));
        pasteItem1.addActionListener(new TransitFromListener(this, droppedItems));
        pasteItem2.addActionListener(new TransitToListener(this, droppedItems));
        popup.add(pasteItem1);
        popup.add(pasteItem2);
        Point point = event.getLocation();
        popup.show(this.owner, point.x, point.y);
      } else {
        event.rejectDrop();
      }
    } catch (Exception exception) {
      // Any exception from the transfer or the lookups is logged and not rethrown.
      Logger.error(exception);
    }
  }
}
