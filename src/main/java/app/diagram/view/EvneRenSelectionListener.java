package app.diagram.view;

/**
 * The diagram tree's selection listener of the add-mode panel: the same preview as
 * EvneRenSelectionHandler.
 */
class EvneRenSelectionListener extends EvneRenSelectionHandler {

   EvneRenSelectionListener(DiagramSelectionPanel owner) {
      super(owner);
   }
}
