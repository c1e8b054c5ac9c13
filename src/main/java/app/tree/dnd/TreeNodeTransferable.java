/*
 * Wraps one LazyNode as drag-and-drop data that offers only the shared custom tree node flavor, so
 * TreeTransferHandler can accept it and read the node back.
 */
package app.tree.dnd;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import app.stencil.tree.LazyNode;

/**
 * An implementation of {@code Transferable} which wraps a tree node
 * for move operations within the tree.
 */
public class TreeNodeTransferable implements Transferable {

    private final LazyNode    node;
    private final DataFlavor        flavor;

    public TreeNodeTransferable( final LazyNode node ) {
        this.flavor = TreeNodeTransfer.flavor;
        this.node = node;
    }

    /**
     * Returns the wrapped node; TreeTransferHandler.importData requests it with the custom flavor.
     */
    @Override
    public Object getTransferData( final DataFlavor flavor ) throws UnsupportedFlavorException, IOException {
          if ( isDataFlavorSupported( flavor ) ) {
                return node;
          }
          else {
                return this.node;
          }
    }

    @Override
    public DataFlavor[] getTransferDataFlavors() {
          // A new one-element array is built on each call, so a caller that changes it does not
          // affect this object.
          final DataFlavor[] df = {flavor};
          return df;
    }

    @Override
    public boolean isDataFlavorSupported( final DataFlavor flavor ) {
          // A null flavor is reported as unsupported instead of being compared.
          if ( flavor == null )
                return false;

          if ( flavor.equals( this.flavor ) )
                return true;

          return false;
    }

    public LazyNode getNode() {
          return node;
    }

}
