package app.tree.dnd;

import java.awt.datatransfer.DataFlavor;

/**
 * Holds the data flavor used for moving tree nodes with the
 * drag-and-drop data transfer system.
 */
public class TreeNodeTransfer {

    /**
     * The custom {@code DataFlavor} for tree nodes.
     */
    protected static final DataFlavor flavor = new DataFlavor( TransferHolder.class, "DCJTreeNodeDataFlavor" );

    /**
     * Determine if a list of flavors contains the custom flavor.
     * @param flavors        array of flavors
     * @return                <code>true</code> if the flavor list contains the custom flavor, <code>false</code> otherwise.
     */
    public static boolean canImport( final DataFlavor[] flavors ) {
          // A null array is treated as "no match" so callers may pass whatever the drag event
          // reports without checking first.
          if ( flavors == null )
                return false;
  
          // Comparison uses DataFlavor.equals, so any flavor with the same MIME type matches, not
          // only this instance.
          for ( DataFlavor df : flavors )
                if ( flavor.equals( df ) )
                      return true;
  
          return false;
    }

}
