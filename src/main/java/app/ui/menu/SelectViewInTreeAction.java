/*
 * Menu action that selects, in the model tree, the view represented by the selected diagram
 * element. It works through the diagram model of that view element's own diagram.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.DiagramModel2;
import app.shape.ViewElementWrapper;

class SelectViewInTreeAction extends ActionBase {
  SelectViewInTreeAction(final ViewContextMenu owner) {
    this.owner = owner;
  }

  public void performAction(
    VPAction arg0, VPContext arg1, ActionEvent arg2) {
    // The cast through Object to ViewElementWrapper throws ClassCastException if the selection is
    // not such a wrapper.
    DiagramElement viewElement =
      ((ViewElementWrapper) (Object) owner.selectedElement).getViewElement();
    Diagram2 diagram = viewElement.getDiagram();
    DiagramModel2 diagramModel = diagram.getDiagramModel();
    // selectInTree takes an array, so the single view element is wrapped in a one-element array.
    diagramModel.selectInTree(new DiagramElement[] {viewElement});
  }

  final ViewContextMenu owner;
}
