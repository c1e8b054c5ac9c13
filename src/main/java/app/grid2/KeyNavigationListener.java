/*
 * Handles keyboard input for the procedure canvas, working on its itemLayout. Ctrl+Up/Down
 * reorders the selected items, Shift+Up/Down resizes the selected range, and plain
 * Up/Down/Home/End move a single selection with wrap-around. Ctrl+A selects all, and Enter opens
 * an element window for the selected label. The only state kept between key presses is
 * extendingRange, which records the direction in which a Shift range started.
 */
package app.grid2;

import app.dependents.DiagramView2;
import app.dependents.ElementWindowManager;
import app.ui.label.TextLabel;
import app.dialog.DialogWindow;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;

class KeyNavigationListener implements KeyListener 
{
  final ProcedureCanvas listView;

  KeyNavigationListener(ProcedureCanvas canvas)
  {
    this.listView = canvas;
  }

  public void keyReleased(KeyEvent event)
  {
  }

  public void keyTyped(KeyEvent event)
  {
  }

  public void keyPressed(KeyEvent event)
  {
    int kc = event.getKeyCode();
    switch (kc)
    {
    case KeyEvent.VK_END:
    case KeyEvent.VK_HOME:
    case KeyEvent.VK_UP:
    case KeyEvent.VK_DOWN:
      if ((event.isControlDown()) && ((kc == KeyEvent.VK_UP) || (kc == KeyEvent.VK_DOWN)))
      {
        // Ctrl+Up/Down moves the selected items one position
        if (!this.listView.canEdit())
          return;
        // The swaps below are done in the array that getItems returns.
        TextLabel[] items = this.listView.itemLayout.getItems();
        if ((items != null) && (items.length > 0))
        {
          boolean moveUp = kc == KeyEvent.VK_UP;
          // Nothing moves when the edge item in the direction of travel is selected, so a block
          // already at the top cannot move up and one at the bottom cannot move down.
          if (!this.listView.itemLayout.isSelected(moveUp ? 0 : this.listView.itemLayout.getCount() - 1))
          {
            int itemCount = items.length;
            // The list view over the selected items is used only for the contains checks during
            // the swaps.
            List selected = Arrays.asList(this.listView.itemLayout.getSelectedItems());
            if (moveUp)
            {
              // The scan runs top-down, so adjacent selected items move together. With [A,B,C] and
              // B and C selected, B swaps with A to give [B,A,C], then C swaps with A to give
              // [B,C,A].
              for (int i1 = 1; i1 < itemCount; i1++)
                if ((selected.contains(items[i1])) && (!selected.contains(items[(i1 - 1)])))
                {
                  TextLabel swapped = items[i1];
                  items[i1] = items[(i1 - 1)];
                  items[(i1 - 1)] = swapped;
                }
            }
            else for (int i2 = itemCount - 2; i2 >= 0; i2--) {
                // The bottom-up scan mirrors the upward case, so each selected item passes one
                // unselected neighbour below it.
                if ((selected.contains(items[i2])) && (!selected.contains(items[(i2 + 1)])))
                {
                  TextLabel swapped = items[i2];
                  items[i2] = items[(i2 + 1)];
                  items[(i2 + 1)] = swapped;
                }
              }
            this.listView.itemLayout.setItems((TextLabel[])selected.toArray(new TextLabel[selected.size()]));
            this.listView.reorderProcedures();
            this.listView.repaintCanvas();
            event.consume();
          }
        }
      } else if ((event.isShiftDown()) && ((kc == KeyEvent.VK_UP) || (kc == KeyEvent.VK_DOWN)))
      {
        // Shift+Up/Down grows or shrinks the selected range
        boolean up = kc == KeyEvent.VK_UP;
        // The count is taken before the selection changes, because it decides whether the
        // direction flag is updated afterwards.
        boolean single = this.listView.itemLayout.getSelectedIndices().length == 1;
        if (up)
        {
          // Up grows the range at the top when the range was started upward or only one item is
          // selected. Otherwise the range was started downward, so Up shrinks it from the bottom.
          // Example: with {3} selected, Shift+Up selects 2 and sets extendingRange, and a later
          // Shift+Down deselects 2 again.
          if ((this.extendingRange) || (this.listView.itemLayout.getSelectedIndices().length <= 1))
          {
            int first = this.listView.itemLayout.getFirstIndex();
            if (first > 0)
              this.listView.itemLayout.setSelection(first - 1, 2);
          }
          else
          {
            this.listView.itemLayout.deselect(this.listView.itemLayout.getLastIndex());
          }
        }
        else if ((this.extendingRange) && (this.listView.itemLayout.getSelectedIndices().length > 1))
        {
          // A range started upward is shrunk from the top by Shift+Down; any other range grows at
          // the bottom if it has not reached the last item.
          this.listView.itemLayout.deselect(this.listView.itemLayout.getFirstIndex());
        }
        else {
          int last = this.listView.itemLayout.getLastIndex();
          if (last < this.listView.itemLayout.getCount() - 1) {
            this.listView.itemLayout.setSelection(last + 1, 2);
          }
        }if (single) {
          // The direction is only recorded when the key press started from a single selected item,
          // so it stays fixed for the rest of that range.
          this.extendingRange = up;
        }
        this.listView.openEditor();
        this.listView.repaintCanvas();
        event.consume();
      }
      else
      {
        int itemCount = this.listView.itemLayout.getCount();
        if (itemCount > 0)
        {
          int newIndex = -1;
          // With one item, any of the four keys selects it.
          if (itemCount == 1)
          {
            newIndex = 0;
          }
          else
            switch (kc)
            {
            case KeyEvent.VK_UP:
              // Adding itemCount before the modulo keeps the result non-negative: with 5 items and index
              // 0 selected, (0 - 1 + 5) % 5 = 4, so Up wraps to the last item.
              newIndex = (this.listView.itemLayout.getFirstSelectedIndex() - 1 + itemCount) % itemCount;
              break;
            case KeyEvent.VK_DOWN:
              // When nothing is selected, the first selected index is -1, as the mouse listener's
              // check for -1 shows, so Down lands on (-1 + 1) % n = 0.
              newIndex = (this.listView.itemLayout.getFirstSelectedIndex() + 1) % this.listView.itemLayout.getCount();
              break;
            case KeyEvent.VK_HOME:
              newIndex = 0;
              break;
            case KeyEvent.VK_END:
              // This switch always assigns newIndex, because only these four key codes reach this
              // branch.
              newIndex = this.listView.itemLayout.getCount() - 1;
            }
          this.listView.itemLayout.select(newIndex);
          this.listView.openEditor();
          this.listView.repaintCanvas();
          event.consume();
        }
      }
      break;
    // Only Ctrl+A is handled.
    case KeyEvent.VK_A:
      if (event.isControlDown())
      {
        this.listView.itemLayout.selectAll();
        event.consume();
      }
      break;
    case KeyEvent.VK_ENTER:
      TextLabel selectedLabel = this.listView.itemLayout.getSelectedItem();
      if (selectedLabel != null)
      {
        // Focus-loss handling is suppressed while the element window opens and is shown; the
        // finally block turns it back on even if opening or display throws.
        this.listView.getFocusHandler().setSuppressed(true);
        try
        {
          DialogWindow dialog = ElementWindowManager.getInstance().openWindow(SwingUtilities.getRoot(this.listView), selectedLabel.getModel(), null, false);
          ((DiagramView2)dialog.getView()).getController().setTarget(this.listView.diagram);
          dialog.display();
          // Focus is returned to the canvas once display() returns, so key navigation keeps
          // working.
          this.listView.requestFocus();
        }
        finally
        {
          this.listView.getFocusHandler().setSuppressed(false);
        }
        event.consume();
      }
      break;
    }
  }

  /**
   * True when the current Shift range was started with Up from a single selected item.
   */
  private boolean extendingRange;
}
