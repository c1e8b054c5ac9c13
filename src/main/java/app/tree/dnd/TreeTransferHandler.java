package app.tree.dnd;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.InputEvent;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import app.stencil.tree.LazyNode;
import app.util.Logger;

/*
* Extend TransferHandler in order to override its exportAsDrag and
* importData methods. We do this in order to control how data is moved
* from one component to another.
*
* The package-private TreeDropListener class listens for dnd events and
* passes accepted drops on to this handler.
*/
class TreeTransferHandler extends TransferHandler {

    final TreeDragController controller;

    TreeTransferHandler( TreeDragController controller ) {
		this.controller = controller;
	}

    @Override
    public int getSourceActions( final JComponent c ) {
          // Only moves are offered; copy and link are never advertised.
          return MOVE;
    }

    @Override
    public boolean canImport( final JComponent comp, final DataFlavor[] flavors ) {
          return TreeNodeTransfer.canImport( flavors );
    }

    @Override
    public boolean importData( final JComponent comp, final Transferable t ) {

          // The drop target is the current selection, which dragOver keeps in step with the
          // pointer position.
          final Object obj = controller.tree.getLastSelectedPathComponent();

          if ( !( obj instanceof LazyNode ))
                return false;

          LazyNode node = null;

          try {
                // Reading the data can fail; the error is logged and treated as no node, so the
                // drop is refused.
                node = ( LazyNode )t.getTransferData( TreeNodeTransfer.flavor );
          }
          catch ( final UnsupportedFlavorException ufe ) {
				Logger.error( ufe );
			}
          catch ( final IOException ioe ) { 
				Logger.error( ioe );		
			}
          
          if ( node == null )
                return false;

          final LazyNode target = ( LazyNode )obj;

          //don't drop a node on itself
          if ( target == node )
                return false;

          return node.dropOn( target, controller.tree.getRoot() );

    }

    @Override
    //export as drag and we know we are dragging
    public void exportAsDrag( final JComponent comp, final InputEvent e, final int action ) {
          super.exportAsDrag( comp, e, action );
          // Set after the superclass starts the drag; exportDone clears it again.
          controller.dragging = true;
    }

    @Override
    protected Transferable createTransferable( final JComponent c ) {

          final Object obj = controller.tree.getLastSelectedPathComponent();

          if ( obj instanceof LazyNode )
                return new TreeNodeTransferable(( LazyNode )obj );

          // Returning null tells Swing there is nothing to export, so no drag starts.
          return null;

    }

    /**
     * Called when an export has finished. A dragging operation is not active now.
     */
    @Override
    protected void exportDone( final JComponent source, final Transferable data, final int action ) {
          super.exportDone( source, data, action );
          controller.dragging = false;
    }

}
