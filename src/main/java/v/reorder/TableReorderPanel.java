/*
 * Swing panel that shows a JTable in a scroll pane with optional up and down buttons, and moves
 * the selected rows through a ReorderModel. The button and Alt+arrow key listeners call
 * moveSelection. The selection listener sits on the table's selection model and calls
 * updateButtons, which asks canMoveUp and canMoveDown. Unlike the list panel, these checks also
 * require the panel to be active, a running cell edit is stopped before rows move, and scroll
 * targets come from summed row heights. setModel and setTable keep the move target and the table's
 * model in step.
 */
package v.reorder;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyListener;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

import app.icons.IconButton;
import app.util.UiScale;
import app.i18n.LanguageManager;

public class TableReorderPanel extends JPanel implements ReorderView {

  private JPanel buttonPanel = new JPanel();
  private JScrollPane scrollPane = new JScrollPane();
  private IconButton moveUpButton = new IconButton(upIcon);
  private IconButton moveDownButton = new IconButton(downIcon);
  /**
   * Replaced by setTable; the selection listener goes on the table's selection model, not on the
   * table itself.
   */
  private JTable table = new JTable();
  /**
   * When null, canMoveUp and canMoveDown return false and moveSelection and moveItems change
   * nothing.
   */
  private ReorderModel model;
  /**
   * initComponents reads this, so the constructors that take it assign it before building the
   * layout.
   */
  private boolean showButtonPanel = true;
  /**
   * When false, canMoveUp and canMoveDown return false, so both the buttons and the Alt+arrow keys
   * stop moving rows.
   */
  private boolean active = true;
  private ListSelectionListener selectionListener = new TableSelectionHandler(this);
  private KeyListener keyListener = new TableKeyHandler(this);


  /**
   * Attaches the shared listeners to the internal table directly, not through setTable.
   */
  public TableReorderPanel() {
    try {
      this.initComponents();
    } catch (Exception e) {
      e.printStackTrace();
    }
    this.table.getSelectionModel().addListSelectionListener(this.selectionListener);
    this.table.addKeyListener(this.keyListener);
  }


  public TableReorderPanel(ReorderModel model) {
    this(model, true);
  }


  public TableReorderPanel(JTable table) {
    this(table, true);
  }


  /**
   * setTable(this.table) attaches the listeners to the internal table and then sets the model
   * field from whatever model the table holds.
   */
  public TableReorderPanel(ReorderModel model, boolean showButtonPanel) {
    this.showButtonPanel = showButtonPanel;
    try {
      this.initComponents();
    } catch (Exception e) {
      e.printStackTrace();
    }
    this.setModel(model);
    this.setTable(this.table);
  }


  /**
   * The given table replaces the internal one in the scroll pane and supplies the model.
   */
  public TableReorderPanel(JTable table, boolean showButtonPanel) {
    this.showButtonPanel = showButtonPanel;
    try {
      this.initComponents();
    } catch (Exception e) {
      e.printStackTrace();
    }
    this.setTable(table);
  }


  @Override
  public void setEnabled(boolean flag) {
    this.table.setEnabled(flag);
    this.scrollPane.setEnabled(flag);
    this.moveUpButton.setEnabled(false);
    this.moveDownButton.setEnabled(false);
    // Both buttons are reset first and re-enabled from the selection only for an enabled, active
    // panel.
    if (flag && this.active) {
      this.updateButtons();
    }
    super.setEnabled(flag);
  }


  /**
   * canMoveUp and canMoveDown also read this flag, so turning it off blocks keyboard moves as well
   * as the buttons.
   */
  public void setActive(boolean flag) {
    this.active = flag;
    if (flag && super.isEnabled()) {
      this.updateButtons();
    } else {
      this.moveUpButton.setEnabled(false);
      this.moveDownButton.setEnabled(false);
    }
  }


  public boolean isActive() {
    return this.active;
  }


  /**
   * A model that is also a TableModel is installed in the table; otherwise only the move target
   * changes.
   */
  public void setModel(ReorderModel model) {
    this.model = model;
    if (model instanceof TableModel) {
      this.table.setModel((TableModel) model);
    }
  }


  public ReorderModel getModel() {
    return this.model;
  }


  /**
   * A JTable whose model implements ReorderModel becomes the move target; any other table model
   * sets the field to null and turns moves off. The viewport holds a single view, so adding the
   * table replaces the one shown before.
   */
  public void setTable(JTable table) {
    this.table = table;
    this.scrollPane.getViewport().add(table);
    TableModel m = table.getModel();

    this.table.getSelectionModel().addListSelectionListener(this.selectionListener);
    this.table.addKeyListener(this.keyListener);

    if (m instanceof ReorderModel) {
      this.model = (ReorderModel) m;
    } else {
      this.model = null;
    }
  }


  public JTable getTable() {
    return this.table;
  }


  public JScrollPane getScrollPane() {
    return this.scrollPane;
  }


  public int getSelectedRow() {
    return this.table.getSelectedRow();
  }


  public int[] getSelectedRows() {
    return this.table.getSelectedRows();
  }


  /**
   * The selection handler calls this on every row selection change.
   */
  public void updateButtons() {
    this.moveUpButton.setEnabled(this.canMoveUp());
    this.moveDownButton.setEnabled(this.canMoveDown());
  }


  // Moves the row at index1 to index2 one step at a time.
  public void moveItems(int index1, int index2) {
    // Commit a pending cell edit before rows change places
    if (this.table.isEditing()) {
      // This runs before the null-model check, so an edit is stopped even when no move follows.
      TableCellEditor c = this.table.getCellEditor();
      if (c != null) {
        c.stopCellEditing();
      }
    }

    if (this.model == null) return;
    // The loop relies on moveDown(i) bringing row i to i+1: rows 1 to 4 give moveDown(1),
    // moveDown(2), moveDown(3), and the rows in between shift up by one.
    if (index1 < index2) {
      for (int i = index1; i < index2; i++) {
        this.model.moveDown(i);
      }
    } else {
      for (int i = index1; i > index2; i--) {
        this.model.moveUp(i);
      }
    }
  }


  public boolean canMoveUp() {
    if (this.model == null) return false;
    if (!this.active) return false;
    int[] indices = this.table.getSelectedRows();
    if (indices.length == 0) return false;

    // An edge-aware model decides on its own; the default rule treats indices[0] as the topmost
    // selected row.
    if (this.model instanceof EdgeAwareReorderModel) {
      EdgeAwareReorderModel m = (EdgeAwareReorderModel) this.model;
      return m.canMoveUp();
    } else {
      return (0 < indices[0]);
    }
  }


  public boolean canMoveDown() {
    if (this.model == null) return false;
    if (!this.active) return false;
    int[] indices = this.table.getSelectedRows();
    if (indices.length == 0) return false;

    if (this.model instanceof EdgeAwareReorderModel) {
      EdgeAwareReorderModel m = (EdgeAwareReorderModel) this.model;
      return m.canMoveDown();
    } else {
      // Example: with 8 rows, a selection ending at row 7 can't move down, while one ending at row
      // 6 can.
      return (indices[indices.length - 1] < this.model.getSize() - 1);
    }
  }


  /**
   * Moves every selected row by increment, clamped to the table bounds, then reselects the rows at
   * their new places and scrolls toward them. The result is false only without a model.
   */
  public boolean moveSelection(int increment) {
    if (this.model == null) return false;

    int[] indices = this.table.getSelectedRows();
    if (increment < 0) {
      // Example: rows [2, 3] with increment -5 clamp to -2 and land on rows 0 and 1.
      if (indices[0] + increment < 0) {
        increment = -1 * indices[0];
      }
      this.table.removeRowSelectionInterval(0, this.model.getSize() - 1);
      // Ascending order: moving a row up shifts only rows above it, so the recorded indices still
      // to come stay valid.
      for (int i = 0; i < indices.length; i++) {
        this.moveItems(indices[i], indices[i] + increment);
        this.table.addRowSelectionInterval(indices[i] + increment, indices[i] + increment);
      }

      // Sum the row heights above the selection and scroll up if needed
      try {
        // Any exception here only skips the scroll; the rows have already moved and been
        // reselected.
        int h = 0;
        // The loop stops before row indices[0] - 1, so h is that row's top edge: with 16-pixel
        // rows and indices[0] of 4, h = 3 * 16 = 48.
        for (int i = 0; i < indices[0] - 1; i++) {
          h += this.table.getRowHeight(i);
        }
        Rectangle viewRect = this.scrollPane.getViewport().getViewRect();
        if (viewRect.y > h) {
          this.scrollPane.getViewport().setViewPosition(new Point(viewRect.x, h));
        }
      } catch (Exception e) {
      }

    } else {
      // Example: with 8 rows, selection [5, 6] and increment 3 clamps to 8 - 1 - 6 = 1.
      if (indices[indices.length - 1] + increment >= this.model.getSize()) {
        increment = this.model.getSize() - 1 - indices[indices.length - 1];
      }
      this.table.removeRowSelectionInterval(0, this.model.getSize() - 1);
      // Descending order mirrors the upward case, so lower selected rows are not shifted before
      // their own move.
      for (int i = indices.length - 1; i >= 0; i--) {
        this.moveItems(indices[i], indices[i] + increment);
        this.table.addRowSelectionInterval(indices[i] + increment, indices[i] + increment);
      }
      // Sum the row heights down to below the selection and scroll down if needed
      try {
        // Any exception here only skips the scroll; the moves and the new selection are already in
        // place.
        int h = 0;
        // Summing rows 0 through last + 1 gives the bottom edge of the row below the last selected
        // row: with 16-pixel rows and a last row of 5, that is 7 * 16 = 112.
        for (int i = 0; i < indices[indices.length - 1] + 2; i++) {
          h += this.table.getRowHeight(i);
        }
        Rectangle viewRect = this.scrollPane.getViewport().getViewRect();
        // Scrolls just enough for that edge to reach the bottom of the view.
        if (viewRect.y + viewRect.height < h) {
          this.scrollPane.getViewport().setViewPosition(new Point(viewRect.x, h - viewRect.height));
        }
      } catch (Exception e) {
      }
    }
    return true;
  }


  @Override
  public void setOpaque(boolean b) {
    super.setOpaque(b);
    // buttonPanel is still null if this override runs from the superclass constructor, before this
    // class's field initializers.
    if (this.buttonPanel != null) {
      this.buttonPanel.setOpaque(b);
    }
  }


  /**
   * Builds the same grid as the list panel, but adds the button panel only when showButtonPanel is
   * set; the buttons are created and wired either way.
   */
  private void initComponents() throws Exception {

    this.setLayout(new GridBagLayout());
    this.buttonPanel.setLayout(new GridBagLayout());

    this.moveUpButton.setPreferredSize(createSize(28, 28));
    this.moveUpButton.setEnabled(false);
    this.moveUpButton.setToolTipText(LanguageManager.getInstance().translate("Move up"));
    this.moveDownButton.setPreferredSize(createSize(28, 28));
    this.moveDownButton.setEnabled(false);
    this.moveDownButton.setToolTipText(LanguageManager.getInstance().translate("Move down"));
    this.scrollPane.setPreferredSize(createSize(100, 100));

    // The scroll pane takes column 0 and all extra space, so without the button panel it fills the
    // whole panel.
    this.add(this.scrollPane,
        gridConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

    if (this.showButtonPanel) {
      this.add(this.buttonPanel,
          gridConstraints(1, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER,
              GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    }

    this.buttonPanel.add(this.moveUpButton,
        gridConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
            new Insets(0, 0, 6, 0), 0, 0));
    this.buttonPanel.add(this.moveDownButton,
        gridConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
            new Insets(0, 0, 0, 0), 0, 0));
    // The viewport holds a single view, so a later setTable call swaps this table out.
    this.scrollPane.getViewport().add(this.table);

    this.moveUpButton.addActionListener(new TableMoveUpListener(this));
    this.moveDownButton.addActionListener(new TableMoveDownListener(this));

  }

  private static GridBagConstraints gridConstraints(int col, int row, int width, int height,
                                                    double wx, double wy, int anchor, int fill,
                                                    Insets padding, int ipadx, int ipady) {
    return UiScale.getInstance().createConstraints(col, row, width, height, wx, wy, anchor, fill, padding, ipadx, ipady);
  }

  private static Dimension createSize(int width, int height) {
    return UiScale.getInstance().scaledDimension(width, height);
  }


  public void setScrollBorder(Border b) {
    this.scrollPane.setBorder(b);
  }


  public void setViewportBackground(Color c) {
    this.scrollPane.getViewport().setBackground(c);
  }


  /**
   * Unlike passing false for showButtonPanel, this leaves the panel in the layout and only makes
   * it invisible; Alt+arrow moves still work.
   */
  public void hideButtonPanel() {
    this.buttonPanel.setVisible(false);
  }

}
