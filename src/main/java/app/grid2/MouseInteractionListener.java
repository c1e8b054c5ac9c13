/*
 * Turns mouse input on the procedure canvas into selection changes on its itemLayout, and tracks
 * the hovered item as the layout's current item. A press on an item that is already selected is
 * stored in pressedIndex and pressedMode and only applied on release, so a drag can begin without
 * losing a multi-selection. A drag cancels that stored press. dragArmed decides whether drag and
 * release events are forwarded to the parent; mousePressed sets it and the other handlers read it.
 */
package app.grid2;

import app.ui.label.ProcedureList;
import app.ui.label.TextLabel;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.SwingUtilities;

class MouseInteractionListener extends MouseAdapter implements MouseMotionListener
 {
  final ProcedureCanvas listView;

  MouseInteractionListener(ProcedureCanvas canvas)
  {
    this.listView = canvas;
  }

  public void mouseDragged(MouseEvent e)
  {
    // Dragging drops the pending press, so releasing after a drag keeps the existing
    // multi-selection.
    this.listView.selectionOverlay.cancel();
    this.pressedIndex = -1;
    this.pressedMode = -1;
    if ((this.dragArmed) && (SwingUtilities.isLeftMouseButton(e))) {
      this.listView.forwardMouseToParent(e);
    }
  }

  public void mouseReleased(MouseEvent e)
  {
    boolean changed = false;
    boolean repaint = false;
    this.listView.requestFocus();
    // An index of -1 means the point hits no item; a release there clears the selection.
    int index = this.listView.indexAtWithFlag(e.getPoint(), true);
    if (index == -1)
    {
      this.listView.itemLayout.clearSelection();
      repaint = true;
      changed = true;
    }
    else if ((SwingUtilities.isRightMouseButton(e)) && (!this.listView.itemLayout.isSelected(index)))
    { 
      this.listView.itemLayout.select(index);
      repaint = true;
      changed = true;
    }
    // Applies a press that mousePressed deferred because it landed on an already selected item.
    if (this.pressedIndex != -1)
    { 
      this.listView.itemLayout.setSelection(this.pressedIndex, this.pressedMode);
      this.pressedIndex = -1;
      this.pressedMode = -1;
      repaint = true;
      changed = true;
    }
    if (changed) {
      this.listView.openEditor();
    }
    // Subclasses can override confirmRelease to veto the repaint; by default the repaint happens
    // exactly when the selection changed.
    if (confirmRelease(e, changed)) {
      this.listView.repaintCanvas();
    }
    // The popup trigger is checked on release as well as on press, because platforms differ in
    // which of the two events reports it.
    if (e.isPopupTrigger()) {
      this.listView.showPopup(e);
    }
    if ((this.dragArmed) && (SwingUtilities.isLeftMouseButton(e))) {
      this.listView.forwardMouseToParent(e);
    }
  }

  /**
   * Hook that receives whether the selection changed and returns whether to repaint.
   */
  protected boolean confirmRelease(MouseEvent e, boolean repaint)
  {
    return repaint;
  }

  public void mouseExited(MouseEvent e)
  {
    // Leaving the canvas is delegated to clearSelectionIfNone.
    this.listView.clearSelectionIfNone();
  }

  @Override
  public void mouseMoved(MouseEvent e)
  {
    int i = this.listView.indexAtWithFlag(e.getPoint(), true);

    ProcedureList localObject = this.listView.itemLayout;

    TextLabel localViewElement = localObject.getItem(i);
    // The canvas is repainted only when the hovered item actually changes, which avoids a repaint
    // on every mouse movement.
    if (localObject.getCurrent() == localViewElement) {
      return;
    }
    localObject.setCurrent(localViewElement);
    this.listView.repaint();
  }

  /**
   * pressedIndex and pressedMode hold a deferred press; -1 in both means none is pending.
   */
  private int pressedIndex = -1;
  private int pressedMode = -1;
  private boolean dragArmed = true;

  public void mousePressed(MouseEvent e)
  {
    boolean repaint = false;
    this.listView.requestFocus();
    int index = this.listView.indexAtWithFlag(e.getPoint(), true);
    if (index == -1)
    {
      // The selection is cleared only if one exists, so a click on empty space with nothing
      // selected causes no repaint.
      if (this.listView.itemLayout.getFirstSelectedIndex() != -1)
      { 
        this.listView.itemLayout.clearSelection();
        repaint = true;
      }
    }
    else if ((SwingUtilities.isLeftMouseButton(e)) || (e.isPopupTrigger()))
    {
      // A popup-trigger press without the left button keeps mode 0, the same mode as a plain
      // click. Ctrl-clicks use 1 and Shift-clicks use 3.
      int mode = 0;
      if (SwingUtilities.isLeftMouseButton(e))
        if (e.isControlDown()) {
          mode = 1;
        }
        else if (e.isShiftDown()) {
          mode = 3;
        }
        else
          mode = 0;
      // a press on an already selected item is applied on release, so a drag can start
      if (((mode == 0) || (mode == 1)) && 
        (this.listView.itemLayout.isSelected(index)))
      {
        this.pressedIndex = index;
        this.pressedMode = mode;
      }
      else
      {
        this.listView.itemLayout.setSelection(index, mode);
        repaint = true;
      }
    }
    if (repaint)
    {
      this.listView.openEditor();
      this.listView.repaintCanvas();
    }
    // Each press resets the layout's drop index to -1.
    this.listView.itemLayout.setDropIndex(-1);
    if (e.isPopupTrigger())
    {
      this.listView.showPopup(e);
      this.dragArmed = false;
    }
    else if (((!repaint) && (!this.listView.itemLayout.isSelected(index)) || (index == -1)) && (SwingUtilities.isLeftMouseButton(e)))
    {
      this.listView.forwardMouseToParent(e);
      this.dragArmed = true;
    }
    else
    {
      this.dragArmed = false;
    }
  }
}
