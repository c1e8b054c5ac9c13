/*
 * Drag-and-drop handler for lists of File entries. createTransferable records the source list and
 * dragged indices, importData inserts the files after the target's selected row and, for a drop
 * into the same list, records where and how many were inserted, and exportDone then removes the
 * originals of a move, shifting their indices past the insertion. These fields carry state between
 * the three calls of one drag and are reset in exportDone.
 */
package app.fileselect;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.io.File;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.TransferHandler;

public class FileListTransferHandler
    extends TransferHandler {

  /**
   * One flavour is a JVM-local object reference, the other a serialized ArrayList representation.
   */
  DataFlavor localFlavor;
  DataFlavor listFlavor;
  private String localMimeType =
      "application/x-java-jvm-local-objectref;class=java.util.ArrayList";
  private JList sourceList;

  /**
   * Set when a drag starts; cleared in exportDone, or early by the drop-onto-itself case in
   * importData.
   */
  private int[] draggedIndices;
  private int insertedCount = 0;
  private int insertIndex = -1;

  public FileListTransferHandler(){
    // Set up the local object flavor
    try {
      // Building from the MIME string can throw; localFlavor then stays null and
      // supportsLocalFlavor returns false.
      localFlavor = new DataFlavor(localMimeType);
    }catch (Exception e) {
      e.printStackTrace();
    }
    // create the list flavor
    listFlavor = new DataFlavor(ArrayList.class,"ArrayList");
  }

  public boolean canImport(JComponent c, DataFlavor[] flavors) {
    if (supportsLocalFlavor(flavors)) return true;
    if (supportsListFlavor(flavors)) return true;
    return false;
  }

  //if allow drag
  protected Transferable createTransferable(JComponent c){
    if (c instanceof JList) {
      sourceList = (JList)c;
      // An empty selection yields no transferable, so no drag starts.
      draggedIndices = sourceList.getSelectedIndices();
      Object[] selectedData = sourceList.getSelectedValues();
      if(selectedData == null || selectedData.length == 0) return null;
      ArrayList data = new ArrayList();
      for (int i=0; i<selectedData.length; ++i){
        // Each selected value is cast to File, so the list must hold File entries.
        data.add((File)selectedData[i]);
      }
      return new FileListTransferable(this, data);
    }
    return null;
  }
  protected void exportDone(JComponent c, Transferable t,
       int action) {
    // Originals are removed only for a move that importData did not cancel.
    if (action == TransferHandler.MOVE && draggedIndices != null) {
      DefaultListModel model = (DefaultListModel)sourceList.getModel();
      // Same-list inserts made before the originals push them down by insertedCount. Example:
      // dragging [4,5] to after row 1 gives insertIndex 2, insertedCount 2, originals [6,7].
      if (insertedCount > 0){
        for (int i=0; i<draggedIndices.length; ++i)
          if (draggedIndices[i] > insertIndex)
            draggedIndices[i] = draggedIndices[i] + insertedCount;
      }
      // Removing from the highest index down keeps the lower indices valid.
      for (int i=draggedIndices.length-1; i>=0; --i){
        model.remove(draggedIndices[i]);
      }
    }
    draggedIndices = null;
    insertIndex = -1;
    insertedCount = 0;
  }

  public int getSourceActions(JComponent c) {
    return TransferHandler.COPY_OR_MOVE;
  }


  public boolean importData(JComponent c, Transferable t) {
    JList targetList = null;
    ArrayList newData = null;
    if (!canImport(c, t.getTransferDataFlavors())) {
      return false;
    }
    try {
      targetList = (JList)c;
      if (supportsLocalFlavor(t.getTransferDataFlavors()))
        newData = (ArrayList)t.getTransferData(localFlavor);
      else if (supportsListFlavor(t.getTransferDataFlavors()))
        newData = (ArrayList)t.getTransferData(listFlavor);
      else
        return false;
    }catch (Exception e) {
      e.printStackTrace();
    }
    // The drop position comes from the target's selected row, not the drop point.
    int targetIndex = targetList.getSelectedIndex();

    // A same-list drop onto the row just above the block or any row through its last element is
    // treated as a no-op; clearing draggedIndices stops exportDone from removing the originals.
    if (sourceList.equals(targetList) &&
        draggedIndices != null &&
        (targetIndex>= (draggedIndices[0]-1) &&
        (targetIndex<= draggedIndices[draggedIndices.length-1]))) {
          draggedIndices = null;
          return true;
    }
    DefaultListModel targetModel = (DefaultListModel)targetList.getModel();
    int max = targetModel.getSize();
    // No selection appends at the end; otherwise insertion starts after the selected row, capped
    // at the size. Example: size 5 and selected row 2 give insertIndex 3.
    if (targetIndex < 0) targetIndex = max;
    else if(++targetIndex>max) targetIndex = max;
    insertIndex = targetIndex;
    // Only same-list drops shift the originals, so only they record a count.
    if (sourceList.equals(targetList))
      insertedCount = newData.size();
    else
      insertedCount = 0;
    for (int i=0; i<newData.size(); ++i){
      targetModel.add(targetIndex++, newData.get(i));
    }
    return true;
  }

  private boolean supportsLocalFlavor(DataFlavor[] flavors) {
    if (localFlavor == null) return false;
    for (int i=0; i<flavors.length; i++) {
      if (flavors[i].equals(localFlavor)) {
        return true;
      }
    }
    return false;
  }

  private boolean supportsListFlavor(DataFlavor[] flavors) {
    if (listFlavor == null) return false;
    for (int i=0; i<flavors.length; i++) {
      if (flavors[i].equals(listFlavor)) {
        return true;
      }
    }
    return false;
  }
}
