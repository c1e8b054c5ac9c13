package app.transfer;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

/**
 * Transferable able to support array of IDs for ReversibleElement.
 */
public class ReversibleIdTransferable implements Transferable {

  /**
   * The flavor is keyed on the wrapper array class, but getTransferData returns the String ids
   * array. Receivers must cast to String[].
   */
  public static final DataFlavor REVERSIBLE_ID_FLAVOR =
    new DataFlavor(ReversibleIdTransferableWrapper[].class, "Array of ReversibleElement ID");
  public static final DataFlavor[] FLAVORS = {REVERSIBLE_ID_FLAVOR};

  private String[] ids;

  public ReversibleIdTransferable(String[] ids) {
    this.ids = ids;
  }

  /**
   * Returns an array of <code>DataFlavor</code> objects indicating the flavors
   * the data can be provided in.  The array should be ordered according to
   * preference for providing the data (from most richly descriptive to least
   * descriptive).
   *
   * @return an array of data flavors in which this data can be transferred
   */
  public DataFlavor[] getTransferDataFlavors() {
    return FLAVORS;
  }

  /**
   * Returns whether or not the specified data flavor is supported for this
   * object.
   *
   * @param flavor the requested flavor for the data
   * @return true if the data for the flavor is supported, otherwise false
   */
  public boolean isDataFlavorSupported(DataFlavor flavor) {
    boolean supported = false;
    for (int i = 0; i < FLAVORS.length; i++) {
      // Comparison is by reference, so only the REVERSIBLE_ID_FLAVOR constant itself is reported
      // as supported.
      if (FLAVORS[i] == flavor) {
        supported = true;
        break;
      }
    }
    return supported;
  }

  /**
   * Returns an object which represents the data to be transferred.  The class
   * of the object returned is defined by the representation class of the
   * flavor.
   *
   * @param flavor the requested flavor for the data
   * @return an object which represents the data to be transferred
   * @throws java.awt.datatransfer.UnsupportedFlavorException
   *          if the requested data flavor is not supported.
   * @throws java.io.IOException
   *
   * @see java.awt.datatransfer.DataFlavor#getRepresentationClass
   */
  public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
    Object object = null;
    // Returns the constructor's array itself without copying, so later changes to it are visible
    // to the receiver.
    if (REVERSIBLE_ID_FLAVOR == flavor)
      object = ids;
    else
      throw new UnsupportedFlavorException(flavor);

    return object;
  }
} // class ReversibleIdTransferable
