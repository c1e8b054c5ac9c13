/*
 * Menu action that opens the view represented by the selected diagram element. It asks the diagram
 * model of that view element's own diagram to do the opening.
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

class OpenViewAction2 extends ActionBase {
  OpenViewAction2(final ViewContextMenu owner) {
    this.owner = owner;
  }

  public void performAction(
    VPAction arg0, VPContext arg1, ActionEvent arg2) {
    // The selection is cast through Object to ViewElementWrapper, so a selected element of another
    // type throws ClassCastException before anything is opened.
    DiagramElement viewElement =
      ((ViewElementWrapper) (Object) owner.selectedElement).getViewElement();
    Diagram2 diagram = viewElement.getDiagram();
    DiagramModel2 diagramModel = diagram.getDiagramModel();
    diagramModel.openView(viewElement);
  }

  final ViewContextMenu owner;
}
