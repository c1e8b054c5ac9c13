/*
 * A DataFlavor subtype, used as the single flavor that element transfers offer.
 */
package app.classdiagram;

import java.awt.datatransfer.DataFlavor;

public class ElementDataFlavor extends DataFlavor {
}
