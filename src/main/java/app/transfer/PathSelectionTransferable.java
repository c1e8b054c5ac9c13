package app.transfer;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

/**
 * Transferable carrying a PathSelection.
 */
public class PathSelectionTransferable implements Transferable {

  /**
   * These are the two mode values defined here; the constructor accepts any byte.
   */
  public static final byte MODE_NORMAL = 0;
  public static final byte MODE_REVERSED = 1;
  /**
   * The representation class is a wrapper array, but the transfer returns a PathSelection object,
   * so receivers cast to PathSelection.
   */
  public static final DataFlavor PATH_FLAVOR =
    new DataFlavor(PathSelectionTransferableWrapper[].class, "RoundTripElementPathSelection");

  public static final DataFlavor[] FLAVORS = {PATH_FLAVOR};

  private PathSelection selection;

  public PathSelectionTransferable(byte mode, String[] ids) {
    selection = new PathSelection(mode, ids);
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
      // Only this PATH_FLAVOR instance matches, because flavors are compared by reference.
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
    // The selection is built once in the constructor, and the same instance is returned on every
    // call.
    if (PATH_FLAVOR == flavor)
      object = selection;
    else
      throw new UnsupportedFlavorException(flavor);

    return object;
  }
} // class PathSelectionTransferable
