/*
 * Applies the chosen connection point style to the decision/merge element of the owning menu. The
 * style number is read from the action command of the radio item that fired.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.access.AccessControl;
import app.actions.ActionBase;
import app.change.ModelPropertyChange;
import app.shape.DecisionMergeElement;
import app.undo4.UndoManager2;
import app.diagram.Diagram2;

class DecisionMergeStyleAction extends ActionBase
{
  final DecisionMergeStyleMenuListener listener;

  DecisionMergeStyleAction(DecisionMergeStyleMenuListener listener)
  {
    this.listener = listener;
  }

  public void performAction(VPAction action, VPContext ctx,
    ActionEvent e)
  {
    Diagram2 currentDiagram = listener.listener.element
      .getDiagram();
    // When the diagram is not editable, nothing is recorded and nothing changes.
    if (AccessControl.checkDiagramEditable(currentDiagram))
    {
      // The old property value is remembered for undo before setConnectionPointStyle changes it.
      // The action command must parse as an integer, or parseInt throws.
      UndoManager2.getCurrent()
        .remember(
        new ModelPropertyChange(
        listener.listener.element,
        "decisionMergeNodeConnectionPointStyle",
        int.class));
      ((DecisionMergeElement) listener.listener.element)
        .setConnectionPointStyle(Integer
        .parseInt(e.getActionCommand()));
    }
  }
}
