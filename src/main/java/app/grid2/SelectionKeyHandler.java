/*
 * Handles keys for the grid editor's PropertyTable2. Enter opens an element window for the owner's
 * model element while focus-loss handling is paused. Up/Down wrap through the items, Home and End
 * jump to the ends, and each move refreshes the owner. EditKeyListener builds on this class and
 * adds F2.
 */
package app.grid2;

import app.dependents.ElementWindowManager;
import app.ui.sequence.PropertyTable2;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

public class SelectionKeyHandler extends KeyAdapter
{
  final GridEditorPanel owner;

  protected SelectionKeyHandler(GridEditorPanel visualPane)
  {
    this.owner = visualPane;
  }

  protected void setBusy(boolean busy)
  {
    this.busy = busy;
  }

  protected boolean isBusy()
  {
    return this.busy;
  }

  public void keyPressed(KeyEvent evt)
  {
    PropertyTable2 localPropertyTable = this.owner.getView3();
    switch (evt.getKeyCode())
    {
    case KeyEvent.VK_ENTER:
      // Enter only acts when the table has a selected item; the window it opens is for the owner's
      // model element.
      if (localPropertyTable.getSelectedItem() != null)
      {
        // Pausing focus-loss handling stops FocusHandler from clearing the selection when the new
        // window takes focus. The finally block restores it even if opening or display fails.
        this.owner.getFocusHandler().setIgnoreFocusLoss(true);
        try
        {
          ElementWindowManager.getInstance().openWindow(SwingUtilities.getRoot(this.owner), this.owner.model.getElement(), null, false).display();
          this.owner.requestFocus();
        }
        finally
        {
          this.owner.getFocusHandler().setIgnoreFocusLoss(false); }
        evt.consume();
      }
      break;
    case KeyEvent.VK_UP:
    case KeyEvent.VK_DOWN:
    case KeyEvent.VK_END:
    case KeyEvent.VK_HOME:
      int i = localPropertyTable.getItemCount();
      if (i > 0)
      {
        int j = -1;
        if (i == 1)
          j = 0;
        else
          switch (evt.getKeyCode())
          {
          case KeyEvent.VK_UP:
            // Adding i keeps the result non-negative. With 4 items and index 0 selected, (0 - 1 +
            // 4) % 4 = 3, so Up wraps to the last item.
            j = (localPropertyTable.getFirstSelectedIndex() - 1 + i) % i;
            break;
          case KeyEvent.VK_DOWN:
            j = (localPropertyTable.getFirstSelectedIndex() + 1) % localPropertyTable.getItemCount();
            break;
          case KeyEvent.VK_HOME:
            j = 0;
            break;
          case KeyEvent.VK_END:
            j = localPropertyTable.getItemCount() - 1;
          }
        localPropertyTable.selectItem(j);
        this.owner.refresh();
        evt.consume();
      }
    }
  }

  private boolean busy;
}
