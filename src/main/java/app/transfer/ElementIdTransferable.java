package app.transfer;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import app.model.ModelElement3;
import app.model.RelationshipEnd2;

/**
 * Transferable able to support array of Strings.
 */
public class ElementIdTransferable implements Transferable {

  /**
   * The flavor's class is a wrapper array, but getTransferData returns the String ids array. A
   * receiver must cast to String[], not to the representation class.
   */
  public static final DataFlavor ELEMENT_ID_FLAVOR =
    new DataFlavor(ElementIdTransferableWrapper[].class, "Array of MetaModelElement ID");
  public static final DataFlavor[] FLAVORS = {ELEMENT_ID_FLAVOR};
  private static final char SEPARATOR = '\n';

  private String[] ids;

  public ElementIdTransferable(String[] ids) {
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
      // Matching is by identity, so only this ELEMENT_ID_FLAVOR constant is accepted.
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
    if (ELEMENT_ID_FLAVOR == flavor)
      object = ids;
    else
      throw new UnsupportedFlavorException(flavor);

    return object;
  }

  /**
   * Splits at the first newline only, so any later newlines stay in the path. Input that is null
   * or has no newline returns null.
   */
  public static IdPathPair parseIdPair(String idPath) {
    IdPathPair pair = null;
    if (idPath != null) {
      int separator = idPath.indexOf(SEPARATOR);
      if (separator >= 0) {
        pair = new IdPathPair(idPath.substring(0, separator),
                                  idPath.substring(separator + 1));
      }
    }
    return pair;
  }

  /**
     * Build the id of an element, prefixed by the id of its container.
     *
     * @param element model element.
     * @return the element id; when the element has getAddToRepository() == 1,
     *         the container id, the separator and the element id
     */
    public static String buildElementId(ModelElement3 element) {
        String id = null;
        if (element != null) {
            id = element.getId();
            // Only elements with getAddToRepository() == 1 get a prefix. Any other value returns
            // the bare id.
            if (element.getAddToRepository()  == 1) {
                // Find the container whose id is used as prefix.
              ModelElement3 parent = null;
                if (element instanceof RelationshipEnd2) {
                    parent = ((RelationshipEnd2)element).getOwnerElement();
                }
                else {
                    parent = element.getParent();
                    // Skips ancestors that also have the flag set, so the prefix comes from the
                    // nearest ancestor without it. If none exists, the bare id is kept.
                    while (parent != null && parent.getAddToRepository()  == 1) {
                        parent = parent.getParent();
                    }
                }
                if (parent != null) {
                    // Example: parent id "P" and element id "E" give "P\nE", which parseIdPair
                    // splits back into ("P", "E").
                    id = new StringBuffer(parent.getId()).
                        append(SEPARATOR).
                        append(id).
                        toString();
                }
            }
        }
        return id;
    }

} // class ElementIdTransferable
