package app.transfer;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

/**
 * Transferable able to support array of KindedName.
 */
public class KindedNameTransferable implements Transferable {

  /**
   * The flavor is keyed on the KindedName array class. The display name is a label only and does
   * not affect matching.
   */
  public static final DataFlavor KINDED_NAME_FLAVOR = new DataFlavor(KindedName[].class,
                                                                 "Array of " +
                                                             "DiagramUIModel");
  public static final DataFlavor[] FLAVORS = {KINDED_NAME_FLAVOR};

  private KindedName[] names;

  public KindedNameTransferable(KindedName[] names) {
    this.names = names;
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
      // Flavors are compared by reference, so only the shared KINDED_NAME_FLAVOR instance matches.
      // An equal flavor built elsewhere is reported as unsupported.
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
    // The same reference check as isDataFlavorSupported is used. The caller receives the
    // constructor's array itself, not a copy.
    if (KINDED_NAME_FLAVOR == flavor)
      object = names;
    else
      throw new UnsupportedFlavorException(flavor);

    return object;
  }
} // class KindedNameTransferable
