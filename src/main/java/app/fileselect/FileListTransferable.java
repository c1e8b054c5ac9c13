/*
 * Carries the dragged File list for FileListTransferHandler, advertising both of the handler's
 * flavours and answering either one with the same list.
 */
package app.fileselect;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ArrayList;

public class FileListTransferable
    implements Transferable {

  ArrayList files;
  final FileListTransferHandler handler;

  public FileListTransferable( FileListTransferHandler h,
      ArrayList files) {
    handler = h;
    this.files = files;
  }

  public DataFlavor[] getTransferDataFlavors() {
    return new DataFlavor[] {
      handler.localFlavor, handler.listFlavor};
  }

  public boolean isDataFlavorSupported(DataFlavor flavor) {
    if (handler.localFlavor.equals(flavor)){
      return true;
    }
    if (handler.listFlavor.equals(flavor)) {
      return true;
    }
    return false;
  }

  public Object getTransferData(DataFlavor flavor)
      throws UnsupportedFlavorException, IOException {
    // Unsupported flavours throw as Transferable requires; both supported ones return the same
    // list instance held here.
    if (!isDataFlavorSupported(flavor)) {
      throw new UnsupportedFlavorException(flavor);
    }
    return files;
  }
}
