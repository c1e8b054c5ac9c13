package app.grid2;

import app.dependents.ElementWindowManager;
import app.ui.sequence.PropertyTable2;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

/**
 * Keyboard handling for the grid editor's property table: Enter opens the element window,
 * Home/End/Up/Down move the selection.
 */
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
    case 10:
      if (localPropertyTable.getSelectedItem() != null)
      {
        // Focus loss is ignored while the window is open, and finally restores it even if opening
        // throws.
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
    case 38:
    case 40:
    case 35:
    case 36:
      int i = localPropertyTable.getItemCount();
      if (i > 0)
      {
        int j = -1;
        // With one row, every navigation key selects row 0.
        if (i == 1)
          j = 0;
        else
          switch (evt.getKeyCode())
          {
          case 38:
            // Adding i keeps the index non-negative, so Up from row 0 of 4 gives (0 - 1 + 4) % 4 =
            // 3, the last row.
            j = (localPropertyTable.getFirstSelectedIndex() - 1 + i) % i;
            break;
          case 40:
            j = (localPropertyTable.getFirstSelectedIndex() + 1) % localPropertyTable.getItemCount();
            break;
          case 36:
            j = 0;
            break;
          case 35:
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
