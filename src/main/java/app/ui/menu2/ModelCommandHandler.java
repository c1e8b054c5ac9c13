/*
 * Adapts ModelCommandBase to a SubDiagramMenu reached through its MenuSelectionListener. The base
 * class draws the diagram model, the parent model and the permission checks from that menu, and it
 * reports finished work through onCompleted.
 */
package app.ui.menu2;

import app.command.ModelCommandBase;
import app.diagram.tree.EvneRen;
import app.evneren.ModelExplorerTree;
import app.diagram.Diagram2;
import app.diagram.DiagramModel2;
import app.model.ModelElement3;

class ModelCommandHandler extends ModelCommandBase {
    final MenuSelectionListener listener;

    ModelCommandHandler(MenuSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCompleted(ModelElement3 parent, Diagram2[] diagramList, boolean clearExistingSelection) {
        // With clearExistingSelection, each new diagram is selected in the tree: ModelExplorerTree
        // also needs the parent model, EvneRen only the diagram, and other pane types select
        // nothing; otherwise focus simply returns to the pane.
        if (clearExistingSelection) {
            if (listener.owner.diagramPane instanceof ModelExplorerTree) {
                ModelExplorerTree tree = (ModelExplorerTree) listener.owner.diagramPane;
                for (Diagram2 diagram : diagramList) {
                    tree.selectDiagram(parent, diagram);
                }
            } else if (listener.owner.diagramPane instanceof EvneRen) {
                EvneRen tree = (EvneRen) listener.owner.diagramPane;
                for (Diagram2 diagram : diagramList) {
                    tree.selectDiagram(diagram);
                }
            }
        } else {
            listener.owner.diagramPane.requestFocus();
        }
    }

    @Override
    protected boolean isAllowModifyForLocked() {
        return listener.owner.element.isAllowModifyForLocked();
    }

    @Override
    protected DiagramModel2 getDiagramModel() {
        // This is the diagramRef that MenuSelectionListener set before calling populate.
        return listener.owner.diagramRef;
    }

    @Override
    protected ModelElement3 getParentModel() {
        return listener.owner.element;
    }

    @Override
    protected boolean canModify() {
        // Modification is allowed when the element can be modified or is a mirror-mode element,
        // even if canModify alone is false.
        return listener.owner.element.canModify() || listener.owner.element.isMirrorModeElement();
    }
}
