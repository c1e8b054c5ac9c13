package app.tree.dnd;

import java.awt.dnd.DropTarget;

import app.stencil.tree.EvneRen;

/**
 * Provides a minimal drag-and-drop framework for moving nodes within an
 * existing tree.
 */
public class TreeDragController {

    /**
     * Set by the transfer handler when an export starts and cleared when it finishes.
     */
    boolean         dragging;
    final EvneRen    tree;

    /**
     * Enable dragging and dropping of nodes within the given tree.
     * @param tree  the tree to install the drag-and-drop support on
     */
    public TreeDragController( final EvneRen tree ) {

          // The tree must be set before the installers run, since the listener and handler read it
          // through this controller.
          this.tree = tree;

          this.tree.setDragEnabled( true );
          // The drop target is installed before the transfer handler, so a later call to
          // setTransferHandler may replace this drop target with Swing's own.
          installDropTarget();
          installTransferHandler();
    }

    /*
    * Install our TreeDropListener as a DropTarget, so that we can receive
    * events from the DND framework.
    */
    private void installDropTarget() {
          tree.setDropTarget( new DropTarget( tree,  new TreeDropListener( this ) ));
    }

    /*
    * Installs a custom TransferHandler so that we can have control over import,
    * and export operations.
    */
    private void installTransferHandler() {
          tree.setTransferHandler( new TreeTransferHandler( this ) );
    }

    /**
     * Return true if a drag operation is in progress.
     */
    public boolean getDragging() {
          return this.dragging;
    }

}
