/*
 * Carries a label and a string array through AWT data transfer; the object itself is the transfer
 * data, offered under one shared flavor instance.
 */
package app.classdiagram;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.io.Serializable;

class ElementTransferable implements Transferable, Serializable {
   final String label;
   final String[] values;

   ElementTransferable(String label, String[] values) {
      this.label = label;
      this.values = values;
   }

   public DataFlavor[] getTransferDataFlavors() {
      return flavors;
   }

   /**
    * The flavor is compared by identity in isDataFlavorSupported, so only this exact instance
    * matches and a newly built ElementDataFlavor is refused.
    */
   private static DataFlavor[] flavors = new DataFlavor[]{new ElementDataFlavor()};

   public boolean isDataFlavorSupported(DataFlavor flavor) {
      return flavor == flavors[0];
   }

   /**
    * Returns this object when the flavor matches and otherwise throws, so a normal return never
    * yields null.
    */
   public Object getTransferData(DataFlavor transferData) throws UnsupportedFlavorException, IOException {
      Object data = null;
      if(this.isDataFlavorSupported(transferData)) {
         data = this;
      } else {
         throw new UnsupportedFlavorException(transferData);
      }

      return data;
   }
}
