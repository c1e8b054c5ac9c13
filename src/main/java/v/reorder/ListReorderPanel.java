/*
 * Swing panel that shows a JList in a scroll pane beside a column of up and down buttons, and
 * moves the selected items through a ReorderModel. The button and Alt+arrow key listeners call
 * moveSelection. The selection listener calls updateButtons, which asks canMoveUp and canMoveDown.
 * The list and the move target are separate fields: setModel pushes a model that is also a
 * ListModel into the list, and setList reads the model back from the list. Each move is carried
 * out one index step at a time through the model's moveUp and moveDown.
 */
package v.reorder;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyListener;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.event.ListSelectionListener;

import app.icons.IconButton;
import app.util.UiScale;
import app.i18n.LanguageManager;

public class ListReorderPanel extends JPanel implements ReorderView {

  private final JPanel buttonPanel = new JPanel();
  private JScrollPane scrollPane = new JScrollPane();
  private IconButton moveUpButton = new IconButton(upIcon);
  private IconButton moveDownButton = new IconButton(downIcon);
  /**
   * Replaced by setList; the listeners are registered on whichever JList this holds when a
   * constructor or setList runs.
   */
  private JList list = new JList();
  /**
   * When null, canMoveUp and canMoveDown return false, moveSelection returns false and moveItems
   * does nothing.
   */
  private ReorderModel model;
  /**
   * setEnabled and setActive call updateButtons only while this is true, and otherwise disable
   * both buttons.
   */
  private boolean active = true;
  /**
   * One instance of each listener is shared, so the same object is added to every JList passed to
   * setList.
   */
  private ListSelectionListener selectionListener = new ListSelectionHandler(this);
  private KeyListener keyListener = new ListKeyHandler(this);


  /**
   * Builds the layout around the internal empty JList; an exception from initComponents is printed
   * and construction goes on.
   */
  public ListReorderPanel() {
    try {
      this.initComponents();
    } catch (Exception e) {
      e.printStackTrace();
    }
    this.list.addListSelectionListener(this.selectionListener);
    this.list.addKeyListener(this.keyListener);
  }


  /**
   * A model that is not also a ListModel becomes the move target, but the list keeps its own empty
   * model.
   */
  public ListReorderPanel(ReorderModel model) {
    try {
      this.initComponents();
    } catch (Exception e) {
      e.printStackTrace();
    }
    this.setModel(model);
    this.list.addListSelectionListener(this.selectionListener);
    this.list.addKeyListener(this.keyListener);
  }


  /**
   * setList puts the given list in the scroll pane in place of the internal one, attaches the
   * shared listeners and takes the model from it.
   */
  public ListReorderPanel(JList list) {
    try {
      this.initComponents();
    } catch (Exception e) {
      e.printStackTrace();
    }
    this.setList(list);
  }


  @Override
  public void setEnabled(boolean flag) {
    this.list.setEnabled(flag);
    this.scrollPane.setEnabled(flag);
    this.moveUpButton.setEnabled(false);
    this.moveDownButton.setEnabled(false);
    // The buttons were just disabled; for an enabled, active panel updateButtons enables them as the
    // current selection allows.
    if (flag && this.active) {
      this.updateButtons();
    }
    super.setEnabled(flag);

  }


  /**
   * Unlike setEnabled, this reads the panel's own enabled state and leaves the list and the scroll
   * pane untouched.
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


  public final JPanel getButtonPanel() {
    return this.buttonPanel;
  }


  public final JScrollPane getScrollPane() {
    return this.scrollPane;
  }


  /**
   * When the model is not a ListModel, only the move target changes and the list keeps showing its
   * previous contents.
   */
  public void setModel(ReorderModel model) {
    this.model = model;
    if (model instanceof ListModel) {
      this.list.setModel((ListModel) model);
    }
  }


  public ReorderModel getModel() {
    return this.model;
  }


  /**
   * A JList whose model implements ReorderModel becomes the move target; any other list model sets
   * the field to null and turns moves off. The viewport holds a single view, so adding the list
   * replaces the one shown before.
   */
  public void setList(JList list) {
    this.list = list;
    this.scrollPane.getViewport().add(list);
    ListModel m = list.getModel();

    this.list.addListSelectionListener(this.selectionListener);
    this.list.addKeyListener(this.keyListener);

    if (m instanceof ReorderModel) {
      this.model = (ReorderModel) m;
    } else {
      this.model = null;
    }
  }


  public JList getList() {
    return this.list;
  }


  public int getSelectedIndex() {
    return this.list.getSelectedIndex();
  }


  public int[] getSelectedIndices() {
    return this.list.getSelectedIndices();
  }


  /**
   * The selection listener calls this on each selection change.
   */
  public void updateButtons() {
    this.moveUpButton.setEnabled(this.canMoveUp());
    this.moveDownButton.setEnabled(this.canMoveDown());
  }


  // Moves the item at index1 to index2 one step at a time.
  public void moveItems(int index1, int index2) {
    if (this.model == null) return;
    // The loop relies on moveDown(i) bringing item i to i+1: index1 2 and index2 5 give
    // moveDown(2), moveDown(3), moveDown(4), and the items in between shift up by one. Equal
    // indices do nothing.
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
    int[] indices = this.list.getSelectedIndices();
    if (indices.length == 0) return false;

    // An edge-aware model decides on its own without seeing the indices; otherwise only the first
    // selected index matters, because JList returns selected indices in increasing order.
    if (this.model instanceof EdgeAwareReorderModel) {
      EdgeAwareReorderModel m = (EdgeAwareReorderModel) this.model;
      return m.canMoveUp();
    } else {
      return (0 < indices[0]);
    }
  }


  public boolean canMoveDown() {
    if (this.model == null) return false;
    int[] indices = this.list.getSelectedIndices();
    if (indices.length == 0) return false;

    if (this.model instanceof EdgeAwareReorderModel) {
      EdgeAwareReorderModel m = (EdgeAwareReorderModel) this.model;
      return m.canMoveDown();
    } else {
      // Example: with 6 items, a selection ending at index 5 can't move down, while one ending at
      // 4 can.
      return (indices[indices.length - 1] < this.model.getSize() - 1);
    }
  }


  /**
   * Moves every selected item by increment, clamped so the block stays inside the list, then
   * reselects the moved items and scrolls to them. The key handler checks canMoveUp or canMoveDown
   * first; the buttons rely on being enabled. The result is false only when there is no model.
   */
  public boolean moveSelection(int increment) {
    if (this.model == null) return false;

    int[] indices = this.list.getSelectedIndices();
    if (increment < 0) {
      // Example: selection [1, 4] with increment -3 clamps to -1, so index 1 goes to 0 and index 4
      // goes to 3.
      if (indices[0] + increment < 0) {
        increment = -1 * indices[0];
      }
      // The selection is cleared before the model changes; the new positions are then added back
      // one by one.
      this.list.removeSelectionInterval(0, this.model.getSize() - 1);
      // Ascending order keeps the recorded indices still to come valid, because moving an item up
      // only shifts items above it. Example: [2, 5] with -1 calls moveUp(2), then moveUp(5), and
      // selects 1 and 4.
      for (int i = 0; i < indices.length; i++) {
        this.moveItems(indices[i], indices[i] + increment);
        this.list.addSelectionInterval(indices[i] + increment, indices[i] + increment);
      }
      // Scroll up so the moved items stay visible
      Rectangle r = this.list.getCellBounds(indices[0] - 1, indices[indices.length - 1] - 1);
      Rectangle viewRect = this.scrollPane.getViewport().getViewRect();
      // r spans the cells one above the original selection, which is the new place after a single
      // step; the view scrolls only when its top lies below r's top.
      if (viewRect.y > r.y) {
        this.scrollPane.getViewport().setViewPosition(new Point(viewRect.x, r.y));
      }
    } else {
      // Example: with 10 items, selection [7, 8] and increment 5 clamps to 10 - 1 - 8 = 1.
      if (indices[indices.length - 1] + increment >= this.model.getSize()) {
        increment = this.model.getSize() - 1 - indices[indices.length - 1];
      }
      this.list.removeSelectionInterval(0, this.model.getSize() - 1);
      // Descending order mirrors the upward case: moving a higher index down never shifts the
      // lower selected items that wait their turn.
      for (int i = indices.length - 1; i >= 0; i--) {
        this.moveItems(indices[i], indices[i] + increment);
        this.list.addSelectionInterval(indices[i] + increment, indices[i] + increment);
      }
      // Scroll down so the moved items stay visible
      Rectangle r = this.list.getCellBounds(indices[0] + 1, indices[indices.length - 1] + 1);
      Rectangle viewRect = this.scrollPane.getViewport().getViewRect();
      // Scrolls just far enough to bring the bottom of the cells one below the original selection
      // to the bottom of the view.
      if (viewRect.y + viewRect.height < r.y + r.height) {
        this.scrollPane.getViewport().setViewPosition(
            new Point(viewRect.x, r.y + r.height - viewRect.height));
      }

    }
    return true;
  }


  @Override
  public void setOpaque(boolean b) {
    super.setOpaque(b);
    // buttonPanel is still null if this override runs from the superclass constructor, because
    // this class's field initializers have not run yet.
    if (this.buttonPanel != null) {
      this.buttonPanel.setOpaque(b);
    }
  }


  /**
   * Builds a two-column grid: the scroll pane takes column 0 and all extra width and height, and
   * the button panel takes column 1. Both buttons start disabled until updateButtons runs.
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

    // GridBagLayout falls back to minimum sizes when space is short, so this keeps the buttons at
    // their preferred size.
    this.moveUpButton.setMinimumSize(this.moveUpButton.getPreferredSize());
    this.moveDownButton.setMinimumSize(this.moveDownButton.getPreferredSize());

    this.add(this.scrollPane,
        gridConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
    // The button panel gets vertical weight but fills only horizontally, so the button pair stays
    // vertically centred beside the list.
    this.add(this.buttonPanel,
        gridConstraints(1, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 0, 0), 0, 0));
    // The up button goes in row 0 above the down button, with a bottom inset of 6 between them.
    this.buttonPanel
        .add(this.moveUpButton, gridConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
            GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
    this.buttonPanel
        .add(this.moveDownButton, gridConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
            GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    this.scrollPane.getViewport().add(this.list);

    this.moveUpButton.addActionListener(new ListMoveUpListener(this));
    this.moveDownButton.addActionListener(new ListMoveDownListener(this));

  }

  private static GridBagConstraints gridConstraints(int col, int row, int width, int height,
                                                    double wx, double wy, int anchor, int fill,
                                                    Insets padding, int ipadx, int ipady) {
    return UiScale.getInstance().createConstraints(col, row, width, height, wx, wy, anchor, fill, padding, ipadx, ipady);
  }

  private static Dimension createSize(int width, int height) {
    return UiScale.getInstance().scaledDimension(width, height);
  }


  /**
   * The panel is only hidden: the buttons stay wired, and Alt+arrow moves still apply.
   */
  public void hideButtonPanel() {
    this.buttonPanel.setVisible(false);
  }

}
