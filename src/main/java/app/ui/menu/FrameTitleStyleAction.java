/*
 * Sets the frame title style on every DiagramOverview element of the current diagram, inside one
 * compound edit. This happens only when the diagram is editable. The new style comes from the
 * action command of the chosen radio item.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.access.AccessControl;
import app.actions.ActionBase;
import app.change.ModelPropertyChange;
import app.command.CreateCommand;
import app.undo.CompoundEdit;
import app.shape.KeyUtil;
import app.undo4.UndoManager2;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;

class FrameTitleStyleAction extends ActionBase
{
  final DiagramMenu listener;

  FrameTitleStyleAction(DiagramMenu listener)
  {
    this.listener = listener;
  }

  public void performAction(VPAction action, VPContext ctx,
    ActionEvent event)
  {
    Diagram2 currentDiagram = listener.element.getDiagram();
    if (AccessControl.checkDiagramEditable(currentDiagram))
    {
      CompoundEdit ce = new CompoundEdit();
      ce.setCommand(new CreateCommand(listener.element,
        "Frame Title Style", 1));
      ce.start(0);

      UndoManager2 undoManager = UndoManager2
        .getCurrent();
      // Undo records are made only when an undo manager exists, is active and is not paused; the
      // style is set in every case.
      boolean remembered = undoManager != null
        && undoManager.isActive() && !undoManager.isPaused();

      DiagramElement[] elements = currentDiagram
        .getElementsByType("DiagramOverview");

      KeyUtil diagramOverview;
      // Elements are walked from last to first. An empty array skips the loop, but the compound
      // edit is still finished.
      int i = elements.length - 1;
      while (i >= 0)
      {
        // The cast requires every DiagramOverview element to implement KeyUtil.
        diagramOverview = (KeyUtil)
          elements[i];
        if (remembered)
        {
          undoManager
            .remember(new ModelPropertyChange(
            diagramOverview,
            "frameTitleStyle",
            int.class));
        }
        // The command is parsed again for each element, and it must be an integer string.
        diagramOverview
          .setFrameTitleStyle(Integer
          .parseInt(event.getActionCommand()));
        i--;
      }
      ce.finish();
    }
  }
}
