/*
 * Turns mouse input on the grid editor into selection changes on its PropertyTable2, and refreshes
 * the owner after each change. A left press on an already selected row is stored as a pending
 * index and only applied on release; a drag discards it. Left presses that land outside any row
 * are forwarded through forwardMouseEvent, and the dragArmed flag carries that decision to the
 * following drag and release. A double-click on a modifiable element calls onDoubleClick, which
 * subclasses can override.
 */
package app.grid2;

import app.ui.sequence.PropertyTable2;
import app.ui.sequence.SequenceProperty;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.SwingUtilities;

public class SelectionMouseHandler extends MouseAdapter implements MouseMotionListener
{
  final GridEditorPanel owner;

  protected SelectionMouseHandler(GridEditorPanel visualPane)
  {
    this.owner = visualPane;
  }

  protected void setPendingIndex(int index)
  {
    this.pendingIndex = index;
  }

  protected int getPendingIndex()
  {
    return this.pendingIndex;
  }

  protected void setDragArmed(boolean dragArmed)
  {
    this.dragArmed = dragArmed;
  }

  protected boolean isDragArmed()
  {
    return this.dragArmed;
  }

  public void mousePressed(MouseEvent evt)
  {
    boolean updated = false;
    this.owner.requestFocus();
    // An index of -1 means the press hits no row.
    int i = this.owner.indexAt(evt.getPoint(), true);
    PropertyTable2 localProperyTable = this.owner.getView3();
    if (i == -1)
    {
      // The selection is cleared only when one exists, so an empty click with nothing selected
      // causes no refresh.
      if (localProperyTable.getFirstSelectedIndex() != -1)
      {
        localProperyTable.clearSelection3();
        updated = true;
      }
    }
    else if (SwingUtilities.isLeftMouseButton(evt))
    {
      // Selecting is deferred for an already selected row, so a drag started there keeps the
      // current selection.
      if (localProperyTable.isIndexSelected(i))
      {
        setPendingIndex(i);
      }
      else
      {
        localProperyTable.selectItem(i);
        updated = true;
      }
    }
    if (updated)
      this.owner.refresh();
    // Every left press on empty space is forwarded and arms forwarding of the drag and release. A
    // press on a row is forwarded only if nothing changed and the row is still unselected.
    if ((((!updated) && (!localProperyTable.isIndexSelected(i))) || (i == -1)) && (SwingUtilities.isLeftMouseButton(evt))) {
      this.owner.forwardMouseEvent(evt);
      setDragArmed(true);
    } else {
      setDragArmed(false);
    }
  }

  public void mouseDragged(MouseEvent evt)
  {
    // Dragging cancels the editor and drops any pending selection before events are forwarded.
    this.owner.getEditor().cancel();
    setPendingIndex(-1);
    this.owner.refresh();
    if ((isDragArmed()) && (SwingUtilities.isLeftMouseButton(evt))) {
      this.owner.forwardMouseEvent(evt);
    }
  }

  public void mouseReleased(MouseEvent evt)
  {
    boolean updated = false;
    boolean needUpdate = false;
    this.owner.requestFocus();
    PropertyTable2 localProperyTable = this.owner.getView3();
    // A pending index takes priority; the hit test at the release point is only used when no press
    // was deferred.
    int i = getPendingIndex();
    if (i != -1)
    {
      localProperyTable.selectItem(i);
      setPendingIndex(-1);
      updated = true;
      needUpdate = true;
    } else {
      int j = this.owner.indexAt(evt.getPoint(), true);
      if (j == -1)
      {
        localProperyTable.clearSelection3();
        updated = true;
        needUpdate = true;
      }
      else if ((SwingUtilities.isRightMouseButton(evt)) && (!localProperyTable.isIndexSelected(j)))
      {
        localProperyTable.selectItem(j);
        updated = true;
        needUpdate = true;
      }
    }
    // A double-click acts only when the model element is modifiable. By default onDoubleClick
    // commits, and ReadOnlyMouseHandler replaces it with nothing.
    if ((evt.getClickCount() == 2) && 
      (this.owner.model.getElement().canModify()))
    {
      onDoubleClick();
      needUpdate = true;
    }

    if (needUpdate)
      this.owner.refresh();
    // The popup opens on a right-button release, whatever the selection state.
    if (SwingUtilities.isRightMouseButton(evt))
      this.owner.showPopup(evt);
    if ((isDragArmed()) && (SwingUtilities.isLeftMouseButton(evt)))
      this.owner.forwardMouseEvent(evt);
  }

  /**
   * Called on a double-click over a modifiable element; commits the owner's edit.
   */
  protected void onDoubleClick()
  {
    this.owner.commit();
  }

  public void mouseExited(MouseEvent paramMouseEvent)
  {
    this.owner.clearActiveCell();
  }

  public void mouseMoved(MouseEvent evt)
  {
    int i = this.owner.indexAt(evt.getPoint(), true);
    PropertyTable2 localProperyTable = this.owner.getView3();
    SequenceProperty localSequenceProperty = localProperyTable.getItemAt(i);
    // The owner is repainted only when the hovered item changes.
    if (localProperyTable.getFocusedItem() == localSequenceProperty)
      return;
    localProperyTable.setFocusedItem(localSequenceProperty);
    this.owner.repaint();
  }

  private int pendingIndex = -1;
  private boolean dragArmed = true;
}
