/*
 * Implements the completion popup as a non-focusable JPopupMenu with three parts: a header label,
 * a scrollable single-selection list, and a footer holding an "Advanced..." link on the left and a
 * hint link on the right. Keyboard navigation (handleKeyEvent) and mouse hover (updateHover) both
 * skip rows whose item is not selectable, using findSelectableIndex and isSelectable. The mouse
 * listeners share hoverIndex and mousePoint with this class, so a keyboard move can re-evaluate
 * the hover under a pointer that has not moved. Item, advanced and hint clicks are reported to
 * separate ActionListener lists, which the controller fills.
 */
package editor.cmd;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.font.TextAttribute;
import java.util.ArrayList;
import java.util.Map;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

import app.i18n.Translator;
import app.settings2.OptionsRegistry;
import app.project.IconProvider;
import app.util.UiScale;

public final class CompletionPopup extends JPopupMenu {
  /**
   * All four sizes pass through UiScale, so the popup follows the UI scale factor.
   */
  private final int width;
  private final int height;
  private final int headerHeight;
  private final int footerHeight;

  private final String title;
  /**
   * Human-readable form of the shortcut, built once in the constructor and inserted into every
   * hint text.
   */
  private final String reuseShotcutText;

  private final JLabel headerLabel;
  final JList list;
  private final DefaultListModel listModel;
  /**
   * Index of the selectable row under the mouse, or -1 when there is none. It is also written by
   * PopupClickListener when the mouse leaves the list.
   */
  int hoverIndex;
  /**
   * Last mouse position over the list, in screen coordinates, or null after the mouse has left.
   */
  Point mousePoint;

  final JLabel advancedLabel;
  final JLabel hintLabel;

  private final ArrayList<ActionListener> itemListeners;
  private final ArrayList<ActionListener> advancedListeners;
  private final ArrayList<ActionListener> hintListeners;

  private static int scaleFont(int size) {
    return (int) UiScale.getInstance().scaleFloat((float) size);
  }

  private static Border createBorder(int top, int left, int bottom, int right) {
    return UiScale.getInstance().createBorder(top, left, bottom, right);
  }

  public CompletionPopup(String title, KeyStroke reuseShotcut) {
    this.width = scale(300);
    this.height = scale(180);
    this.headerHeight = scale(17);
    this.footerHeight = scale(17);

    this.title = title;

    // Builds the shortcut text as the modifier text with the first letter upper-cased and the rest
    // lower-cased, then "+", then the key text with the same casing. For example, a key text of
    // "ENTER" becomes "Enter". If the stroke has no key code, its key character is used instead.
    StringBuffer tmpBuffer = new StringBuffer();
    int modifiers = reuseShotcut.getModifiers();
    if (modifiers > 0) {
      String modifiersStr = KeyEvent.getKeyModifiersText(modifiers);
      if (modifiersStr.length() == 1) {
        tmpBuffer.append(modifiersStr.toUpperCase());
      } else if (modifiersStr.length() >= 2) {
        tmpBuffer.append(Character.toUpperCase(modifiersStr.charAt(0)));
        tmpBuffer.append(modifiersStr.substring(1).toLowerCase());
      }
      tmpBuffer.append("+");
    }

    int keycode = reuseShotcut.getKeyCode();
    if (keycode != KeyEvent.VK_UNDEFINED) {
      String keytext = KeyEvent.getKeyText(keycode);

      if (keytext.length() == 1) {
        tmpBuffer.append(keytext.toUpperCase());
      } else if (keytext.length() >= 2) {
        tmpBuffer.append(Character.toUpperCase(keytext.charAt(0)));
        tmpBuffer.append(keytext.substring(1).toLowerCase());
      }
    } else {
      char keychar = reuseShotcut.getKeyChar();
      tmpBuffer.append(Character.toUpperCase(keychar));
    }
    this.reuseShotcutText = tmpBuffer.toString();

    headerLabel = new JLabel();
    headerLabel.setOpaque(true);
    headerLabel.setForeground(Color.BLACK);
    headerLabel.setBackground(Color.WHITE);
    // The fixed header font is applied only when the user has no custom font enabled.
    if (!OptionsRegistry.getInstance().getGeneralOptions().isCustomFontEnabled()) {
      headerLabel.setFont(new Font("Arial", Font.PLAIN, scaleFont(12)));
    }
    headerLabel.setHorizontalAlignment(JLabel.CENTER);
    headerLabel.setPreferredSize(new Dimension(this.width, this.headerHeight));

    listModel = new DefaultListModel();
    hoverIndex = -1;
    list = new JList(listModel);
    // The list never takes focus; keys reach it only through handleKeyEvent.
    list.setFocusable(false);
    list.setOpaque(true);
    list.setForeground(Color.BLACK);
    list.setBackground(Color.WHITE);
    list.setSelectionForeground(Color.BLACK);
    list.setSelectionBackground(new Color(173, 225, 255));
    list.setCellRenderer(new CellRenderer(this));
    list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    list.addMouseMotionListener(new PopupMotionListener(this));
    list.addMouseListener(new PopupClickListener(this));

    JScrollPane scrollPane = new JScrollPane(list);
    scrollPane.setBorder(null);
    // The list area gets whatever height is left after the header and footer, so the three parts
    // together fill the popup height.
    scrollPane.setPreferredSize(new Dimension(this.width, this.height - headerHeight - footerHeight));

    this.advancedLabel = new JLabel(Translator.translate("Advanced..."));
    this.advancedLabel.setOpaque(false);
    this.advancedLabel.setBorder(createBorder(0, 8, 0, 0));
    this.advancedLabel.setForeground(Color.BLACK);
    setLabelUnderline(this.advancedLabel, false);
    this.advancedLabel.setHorizontalAlignment(JLabel.LEFT);
    this.advancedLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    this.advancedLabel.addMouseListener(new AdvancedLabelListener(this));
    // The "Advanced..." link starts hidden; only openModelList in the controller shows it.
    hideAdvanced();

    hintLabel = new JLabel();
    hintLabel.setOpaque(false);
    hintLabel.setBorder(createBorder(0, 0, 0, 8));
    hintLabel.setForeground(Color.BLACK);
    setLabelUnderline(hintLabel, false);
    hintLabel.setHorizontalAlignment(JLabel.RIGHT);
    hintLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    hintLabel.addMouseListener(new HintLabelListener(this));
    hideHint();

    JPanel footer = new JPanel();
    footer.setOpaque(true);
    footer.setBackground(Color.WHITE);
    footer.setLayout(new BorderLayout(0, 0));
    footer.add(advancedLabel, BorderLayout.WEST);
    footer.add(hintLabel, BorderLayout.EAST);
    footer.setPreferredSize(new Dimension(this.width, this.footerHeight));

    itemListeners = new ArrayList<ActionListener>();
    advancedListeners = new ArrayList<ActionListener>();
    hintListeners = new ArrayList<ActionListener>();

    setFocusable(false);
    setOpaque(true);
    setBackground(new Color(226, 226, 226));
    setBorder(new LineBorder(new Color((float) 0.888, (float) 0.888, (float) 0.888), 1));
    setLayout(createLayout(1, 1));
    add(headerLabel, BorderLayout.NORTH);
    add(scrollPane, BorderLayout.CENTER);
    add(footer, BorderLayout.SOUTH);
    setPreferredSize(new Dimension(width, height));
  }

  private static LayoutManager createLayout(int hgap, int vgap) {
    return UiScale.getInstance().createLayout(hgap, vgap);
  }

  private static int scale(int size) {
    return UiScale.getInstance().scale(size);
  }

  /**
   * Builds a fresh scaled 10-point font on every call and adds the underline attribute when asked.
   * Hover state is therefore shown purely through the font.
   */
  void setLabelUnderline(JLabel label, boolean underline) {
    Font font = new Font("Arial", Font.PLAIN, scaleFont(10));
    if (underline) {
      Map attributes = font.getAttributes();
      attributes.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
      font = font.deriveFont(attributes);
    }
    label.setFont(font);
  }

  /**
   * Returns true only if the key moved, or tried to move, the selection in a non-empty list. Every
   * branch resolves the target through findSelectableIndex, and clears the selection when no
   * selectable row exists.
   */
  public boolean handleKeyEvent(KeyEvent e) {
    boolean accept = false;

    int keyCode = e.getKeyCode();
    if (KeyEvent.VK_DOWN == keyCode) {
      // Down starts at row 0 when nothing is selected and otherwise moves one row, wrapping from
      // the last row to 0. For example, with 3 rows and row 2 selected, the search starts at 0.
      int count = listModel.getSize();
      if (count > 0) {
        accept = true;

        int index = list.getSelectedIndex();
        int next = -1;
        if (index < 0) {
          index = 0;
        } else if (count > 1) {
          if (index == count - 1) {
            index = 0;
          } else {
            index++;
          }
        } else {
          index = 0;
        }
        next = findSelectableIndex(index, 1, false);
        if (next >= 0) {
          // The row is scrolled into view and selected, and then the hover is re-evaluated for the
          // pointer's new position over the list.
          list.scrollRectToVisible(list.getCellBounds(next, next));
          list.setSelectedIndex(next);
        } else {
          list.clearSelection();
        }
        updateHoverFromMouse();
      }
    } else if (KeyEvent.VK_UP == keyCode) {
      int count = listModel.getSize();
      if (count > 0) {
        accept = true;

        int index = list.getSelectedIndex();
        int next = -1;
        if (index < 0) {
          // With nothing selected, the last row is selected first, so the later search starts
          // from the wrapped position.
          index = count - 1;
          list.setSelectedIndex(index);
          list.scrollRectToVisible(list.getCellBounds(index, index));
          updateHoverFromMouse();
        } else if (count > 1) {
          if (index == 0) {
            index = count - 1;
          } else {
            index--;
          }
        } else {
          index = 0;
        }
        next = findSelectableIndex(index, -1, false);
        if (next >= 0) {
          list.setSelectedIndex(next);
          list.scrollRectToVisible(list.getCellBounds(next, next));
        } else {
          list.clearSelection();
        }
        updateHoverFromMouse();
      }
    } else if (34 == keyCode) {
      int count = listModel.getSize();
      if (count > 0) {
        accept = true;

        int index = list.getSelectedIndex();
        int next = -1;
        if (index < 0) {
          index = 0;
        }
        index += list.getVisibleRowCount();
        if (index > count - 1) {
          index = count - 1;
        }
        next = findSelectableIndex(index, 1, true);
        if (next >= 0) {
          list.scrollRectToVisible(list.getCellBounds(next, next));
          list.setSelectedIndex(next);
        } else {
          list.clearSelection();
        }
        updateHoverFromMouse();
      }
    } else if (33 == keyCode) {
      int count = listModel.getSize();
      if (count > 0) {
        accept = true;

        int index = list.getSelectedIndex();
        int next = -1;
        if (index < 0) {
          index = 0;
        }
        index -= list.getVisibleRowCount();
        if (index < 0) {
          index = 0;
        }
        next = findSelectableIndex(index, -1, true);
        if (next >= 0) {
          list.scrollRectToVisible(list.getCellBounds(next, next));
          list.setSelectedIndex(next);
        } else {
          list.clearSelection();
        }
        updateHoverFromMouse();
      }
    }
    return accept;
  }

  // With jump set, searches in the step direction without wrapping and then back
  // towards the current selection; otherwise searches cyclically.
  private int findSelectableIndex(int cur, int step, boolean jump) {
    if (itemAt(cur).isSelectable()) {
      return cur;
    }
    int ret = cur;
    int count = listModel.size();
    if (jump) {
      int prev = ret;
      // Jump mode scans forward to the end of the list without wrapping. For example, with 5 rows,
      // rows 3 and 4 not selectable and row 1 selected, a forward jump to 4 checks 4 and then
      // stops at 5. The backward walk then checks 3 and returns 2.
      int next = ret + step;
      while (next >= 0 && next < count) {
        CompletionItem next_item = itemAt(next);
        if (next_item.isSelectable()) {
          return next;
        }
        next += step;
      }
      int pos = list.getSelectedIndex();
      do {
        prev -= step;
        // The walk back stops at either list edge; a prev equal to count can occur when step is
        // -1.
        if (prev < 0 || prev == count) {
          return pos;
        }
        CompletionItem prev_item = itemAt(prev);
        if (prev_item.isSelectable()) {
          return prev;
        }
      } while (prev != pos);
      return pos;
    } else {
      int origin = ret;
      do {
        // Cyclic mode wraps at both ends. For example, with 4 rows, cur 3 and step 1, it checks 0,
        // 1 and 2, and stops when it is back at 3.
        ret += step;
        if (ret < 0) {
          ret = count - 1;
        } else if (ret == count) {
          ret = 0;
        }
        if (itemAt(ret).isSelectable()) {
          return ret;
        }
      } while (ret != origin);
      return -1;
    }
  }

  void updateHover(Point p) {
    // Rows that cannot be selected never count as hovered and are mapped to -1. The list is
    // repainted only when the hover index actually changes.
    int index = list.locationToIndex(p);
    if (index != hoverIndex && index >= 0
        && !itemAt(index).isSelectable()) {
      index = -1;
    }
    if (index != hoverIndex) {
      hoverIndex = index;
      list.repaint();
    }
  }

  private void updateHoverFromMouse() {
    if (mousePoint != null) {
      // Works on a copy, so the stored screen point stays in screen coordinates for later calls.
      Point p = new Point(mousePoint);
      SwingUtilities.convertPointFromScreen(p, list);
      updateHover(p);
    }
  }

  int getHoverIndex() {
    return hoverIndex;
  }

  public void showName() {
    showEntry(this.title);
  }

  public void showStatementControls() {
    headerLabel.setIcon(null);
    headerLabel.setText(Translator.translate("Statement Control"));
  }

  public void showGlossary() {
    showEntry("Glossary");
  }

  public void showModelElements() {
    headerLabel.setIcon(null);
    headerLabel.setText(Translator.translate("Model Element"));
  }

  /**
   * The header icon and title are both looked up by the same command key, and the title is then
   * translated.
   */
  private void showEntry(String command) {
    headerLabel.setIcon(IconProvider.getInstance().getIcon(command));
    headerLabel.setText(Translator.translate(IconProvider.getInstance().getTitle(command)));
  }

  public void setItems(ArrayList<CompletionItem> items, boolean keepSelection) {
    CompletionItem curItem = null;
    int needSelection = -1;
    // To keep the selection, finds the selected item's position in the new list by equality. For
    // example, with "b" selected in [a, b, c] and a new list [b, c], row 0 is reselected.
    if (keepSelection) {
      curItem = getSelectedItem();
      if (curItem != null) {
        needSelection = items.indexOf(curItem);
      }
    }

    try {
      listModel.clear();
      for (CompletionItem item : items) {
        listModel.addElement(item);
      }
    } finally {
      if (needSelection >= 0) {
        if (itemAt(needSelection).isSelectable()) {
          list.setSelectedIndex(needSelection);
          list.scrollRectToVisible(list.getCellBounds(needSelection, needSelection));
        } else {
          list.clearSelection();
        }
      } else {
        list.clearSelection();
      }
    }
  }

  private CompletionItem itemAt(int cur) {
    return (CompletionItem) listModel.getElementAt(cur);
  }

  public CompletionItem getSelectedItem() {
    return (CompletionItem) list.getSelectedValue();
  }

  public void showAdvanced() {
    advancedLabel.setVisible(true);
  }

  public void hideAdvanced() {
    advancedLabel.setVisible(false);
  }

  public void showReuseHint() {
    hintLabel.setText(Translator.format("Press \"{0}\" to list Elements (for Reuse)", reuseShotcutText));
    hintLabel.setVisible(true);
  }

  public void showControlHint() {
    hintLabel.setText(Translator.format("Press \"{0}\" to list Statement Controls", reuseShotcutText));
    hintLabel.setVisible(true);
  }

  public void showTermHint() {
    hintLabel.setText(Translator.format("Press \"{0}\" to list Terms", reuseShotcutText));
    hintLabel.setVisible(true);
  }

  public void showAddHint() {
    hintLabel.setText(Translator.format("Press \"{0}\" to list Elements (for Add)", reuseShotcutText));
    hintLabel.setVisible(true);
  }

  public void hideHint() {
    hintLabel.setVisible(false);
  }

  public void addItemListener(ActionListener l) {
    itemListeners.add(l);
  }

  public void removeItemListener(ActionListener l) {
    itemListeners.remove(l);
  }

  final void fireItemChosen() {
    ActionEvent evt = new ActionEvent(this, 0, "");
    // Copies the listeners before dispatch, so a listener that adds or removes listeners does not
    // disturb the running loop.
    ActionListener[] listeners = itemListeners.toArray(new ActionListener[itemListeners.size()]);
    for (ActionListener l : listeners) {
      l.actionPerformed(evt);
    }
  }

  public void addAdvancedListener(ActionListener l) {
    advancedListeners.add(l);
  }

  public void removeAdvancedListener(ActionListener l) {
    advancedListeners.remove(l);
  }

  final void fireAdvancedClicked() {
    ActionEvent evt = new ActionEvent(this, 0, "");
    ActionListener[] listeners = advancedListeners.toArray(new ActionListener[advancedListeners.size()]);
    for (ActionListener l : listeners) {
      l.actionPerformed(evt);
    }
  }

  public void addHintListener(ActionListener l) {
    hintListeners.add(l);
  }

  public void removeHintListener(ActionListener l) {
    hintListeners.remove(l);
  }

  final void fireHintClicked() {
    ActionEvent evt = new ActionEvent(this, 0, "");
    ActionListener[] listeners = hintListeners.toArray(new ActionListener[hintListeners.size()]);
    for (ActionListener l : listeners) {
      l.actionPerformed(evt);
    }
  }

  @Override
  public void show(Component invoker, int x, int y) {
    // Every opening starts with both links drawn without underline, whatever hover state they were
    // left in.
    setLabelUnderline(advancedLabel, false);
    setLabelUnderline(hintLabel, false);
    super.show(invoker, x, y);
  }
}
