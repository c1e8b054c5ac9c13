/*
 * Receives drag events on the tree and turns a drop into a move through the tree's
 * TransferHandler. dragEnter decides whether the dragged flavors can be imported and stores the
 * answer in accepting, which dragOver and drop then check. While dragging, the row under the
 * pointer is selected. TreeTransferHandler.importData then uses that selection as the drop target.
 */
package app.tree.dnd;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;

import javax.swing.JComponent;
import javax.swing.TransferHandler;
import javax.swing.tree.TreePath;

class TreeDropListener implements DropTargetListener {

    /**
     * Result of the most recent dragEnter flavor check.
     */
    private boolean     accepting;
    final TreeDragController controller;

    TreeDropListener( TreeDragController controller ) {
		this.controller = controller;
	}

    @Override
    public void dragEnter( final DropTargetDragEvent dtde ) {

          // The handler of the component that owns this drop target decides. TreeDragController
          // installs TreeTransferHandler there, and it accepts only the custom tree node flavor.
          final JComponent c = ( JComponent )dtde.getDropTargetContext().getComponent();
          final TransferHandler handler = c.getTransferHandler();
          accepting = handler.canImport( c, dtde.getCurrentDataFlavors() );

          if ( accepting )
                dtde.acceptDrag( DnDConstants.ACTION_MOVE );
          else
                dtde.rejectDrag();

    }

    @Override
    public void dragOver( final DropTargetDragEvent dtde ) {

          if ( !accepting )
                return;

          // Moving the selection is how the drop target is chosen, because importData drops onto
          // the last selected path component.
          final TreePath path = controller.tree.getPathForLocation( dtde.getLocation().x, dtde.getLocation().y );
          controller.tree.setSelectionPath( path );

          final Point pt = dtde.getLocation();
          final int offset = 10;
          // A 20 by 20 square centred on the pointer is scrolled into view, so the tree scrolls
          // when the pointer nears an edge; a pointer at (50,30) gives the square (40,20,20,20).
          Rectangle r = new Rectangle( pt.x - offset, pt.y - offset, 2 * offset, 2 * offset );
          controller.tree.scrollRectToVisible( r );

    }

    @Override
    public void drop( final DropTargetDropEvent dtde ) {

          final Transferable trans = dtde.getTransferable();

          if ( trans == null ) {
                dtde.rejectDrop();
                return;
          }

          if ( !accepting ) {
                dtde.rejectDrop();
                return;
          }

          // The flavors are checked again against the actual transferable before the drop is
          // accepted. The drop reports success only if importData returns true.
          final TransferHandler handler = controller.tree.getTransferHandler();

          if ( handler == null ) {
                dtde.rejectDrop();
                return;
          }

          if ( handler.canImport( controller.tree, trans.getTransferDataFlavors() ) ) {
                dtde.acceptDrop( DnDConstants.ACTION_MOVE );
                dtde.dropComplete( handler.importData( controller.tree, trans ) );
          } else
                dtde.rejectDrop();

    }

    @Override
    public void dragExit( final DropTargetEvent dte ) {

    }

    @Override
    public void dropActionChanged( final DropTargetDragEvent dtde ) {}

}
