/*
 * Drag source for the use case table: createTransferable delegates to the drop handler's
 * buildTransferable, and getSourceActions offers drags as copies only.
 */
package app.awt;

import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

class TableTransferHandler extends TransferHandler {

  TableTransferHandler(TableDropHandler owner, String name) {
    super(name);
    this.owner = owner;
  }

  final TableDropHandler owner;

  protected Transferable createTransferable(JComponent component) {
    return owner.buildTransferable();
  }

  public int getSourceActions(JComponent component) {
    return TransferHandler.COPY;
  }

}
