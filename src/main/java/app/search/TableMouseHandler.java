/*
 * Handles mouse input on the requirement table and tracks its selection for click-to-edit and the
 * context menu. Selection changes are copied into selectedRows later on the Swing event queue, so
 * a press can tell whether its row was already selected; the click handlers start editing only in
 * that case. A double click edits the cell or, failing that, opens the focused element's
 * specification. A single click edits only when it lands on the label text or on the placeholder
 * row. Press and release both try the popup menu, whose open, show view, move and delete items
 * depend on the selection and the panel's permissions.
 */
package app.search;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractAction;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.plaf.TextUI;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import app.dependents.ExplorerUtils;
import app.i18n.LanguageManager;
import app.icons.MenuIcons;
import app.altalix.IconLoader;
import app.util.Logger;
import app.model.ModelElement3;

class TableMouseHandler implements MouseListener, ListSelectionListener {

   /**
    * Whether the latest press, or release below, was the platform popup trigger; a single click
    * after either is not treated as an edit click.
    */
   private boolean popupPressed;
   private boolean popupReleased;
   /**
    * Snapshot of the selected rows written by SelectedRowsRefresher; it is null until the first
    * settled selection change.
    */
   int[] selectedRows;
   /**
    * Whether the last first press hit a row in the snapshot; it starts true so the very first
    * click may edit.
    */
   private boolean wasSelectedRow;
   final RequirementTablePanel panel;

   TableMouseHandler(RequirementTablePanel requirementtablepanel) {
      panel = requirementtablepanel;
      popupPressed = false;
      popupReleased = false;
      selectedRows = null;
      wasSelectedRow = true;
   }

   public void valueChanged(ListSelectionEvent listselectionevent) {
      // Adjusting events during a drag are skipped. The copy is deferred, so the old snapshot
      // stays in place for the current mouse handling.
      if (!listselectionevent.getValueIsAdjusting()) {
         SwingUtilities.invokeLater(new SelectedRowsRefresher(this));
      }

   }

   public void mouseClicked(MouseEvent mouseevent) {
      // A double click's second press leaves wasSelectedRow as the first press set it.
      // Double-clicking a row that was not selected therefore opens the specification instead of
      // editing.
      if (mouseevent.getClickCount() == 2 && !mouseevent.isPopupTrigger()) {
         boolean editStarted = false;

         if (wasSelectedRow) {
            JTable table = panel.table.getTable();
            Point point = mouseevent.getPoint();
            int row = table.rowAtPoint(point);
            int column = table.columnAtPoint(point);

            // Editing starts only for an editable cell under the point. A click outside the rows,
            // or on a read-only cell such as the ID, falls through to opening the specification.
            if (row > -1 && column > -1 && table.isCellEditable(row, column)) {
               table.editCellAt(row, column);
               editStarted = true;
               TableCellEditor editor = table.getCellEditor(row, column);

               if (editor instanceof DefaultCellEditor) {
                  DefaultCellEditor defaultEditor = (DefaultCellEditor) editor;
                  Component editorComponent = defaultEditor.getComponent();

                  editorComponent.requestFocus();
                  if (editorComponent instanceof JComboBox) {
                     JComboBox comboBox = (JComboBox) editorComponent;

                     // Editable combos wait for their editor to gain focus before the popup opens;
                     // non-editable combos open it directly.
                     if (comboBox.isEditable()) {
                        SwingUtilities.invokeLater(new DoubleClickComboPopup(this, comboBox));
                     } else {
                        comboBox.showPopup();
                     }
                  }
               }
            }
         }

         if (!editStarted) {
            ModelElement3 modelelement = panel.getFocusedElement();

            if (modelelement != null) {
               panel.openElementSpecification(modelelement);
            }
         }
      } else if (mouseevent.getClickCount() == 1 && !mouseevent.isPopupTrigger() && !popupPressed && !popupReleased) {
         JTable table = panel.table.getTable();

         if (wasSelectedRow) {
            Point point = mouseevent.getPoint();
            int row = table.rowAtPoint(point);
            int column = table.columnAtPoint(point);

            // No new edit starts while another cell is already being edited.
            if (row > -1 && column > -1 && !table.isEditing() && table.isCellEditable(row, column)) {
               TableCellRenderer renderer = table.getCellRenderer(row, column);
               // The renderer component is fetched for this cell to read its text, font and
               // insets.
               Component rendererComponent = renderer.getTableCellRendererComponent(table, table.getValueAt(row, column), true, true, row, column);
               boolean startEdit = false;
               Rectangle cellRect = table.getCellRect(row, column, true);

               if (rendererComponent instanceof JComponent) {
                  JComponent jcomponent = (JComponent) rendererComponent;
                  Insets insets = jcomponent.getInsets();

                  if (insets != null) {
                     // Shifting the cell rectangle by the renderer's left and top insets aligns it
                     // with where the text begins.
                     cellRect.x += insets.left;
                     cellRect.y += insets.top;
                  }
               }

               // On the placeholder row any click on an editable cell starts editing, so a new
               // name can be typed without hitting text.
               if (panel.rowModel.getRow(row).getElement() == null) {
                  startEdit = true;
               } else if (rendererComponent instanceof JLabel) {
                  JLabel label = (JLabel) rendererComponent;
                  String text = label.getText();
                  Font font = label.getFont();
                  FontMetrics fontmetrics = label.getFontMetrics(font);
                  // For example, with a cell at x 100, a left inset of 2 and text 40 pixels wide,
                  // clicks from x 102 to 142 start editing.
                  int textWidth = fontmetrics.stringWidth(text);

                  // only start editing when the click lands on the label text
                  if (point.x >= cellRect.x && point.x <= cellRect.x + textWidth) {
                     startEdit = true;
                  }
               } else {
                  // Any other renderer component never starts an edit; it is only logged.
                  Logger.log(">>> unknown renderer component: " + table.getCellRenderer(row, column) + ", " + rendererComponent);
               }

               if (startEdit) {
                  table.editCellAt(row, column);
                  TableCellEditor editor = table.getCellEditor(row, column);

                  if (editor instanceof DefaultCellEditor) {
                     DefaultCellEditor defaultEditor = (DefaultCellEditor) editor;
                     Component editorComponent = defaultEditor.getComponent();

                     editorComponent.requestFocus();
                     if (editorComponent instanceof JTextField) {
                        JTextField textField = (JTextField) editorComponent;
                        // rowY is the row's y offset from the row heights. For example, rows of 16
                        // and 20 put row 2 at 36.
                        int rowY = 0;

                        for (int k1 = 0; k1 < row; ++k1) {
                           rowY += table.getRowHeight(k1);
                        }

                        TextUI textui = textField.getUI();
                        // The click is translated into the text field's coordinates so viewToModel
                        // can place the caret where the user clicked; a result of -1 leaves the
                        // caret as it is.
                        Point fieldPoint = new Point(point.x - cellRect.x, point.y - rowY);
                        int caretPosition = textui.viewToModel(textField, fieldPoint);

                        if (caretPosition > -1) {
                           textField.setCaretPosition(caretPosition);
                        }
                     } else if (editorComponent instanceof JComboBox) {
                        JComboBox comboBox = (JComboBox) editorComponent;

                        if (comboBox.isEditable()) {
                           // As on the double-click path, editable combos defer the popup until
                           // their editor has focus.
                           SwingUtilities.invokeLater(new ClickComboPopup(this, comboBox));
                        } else {
                           comboBox.showPopup();
                        }
                     } else {
                        Logger.log(">>> unknown editor: " + editorComponent);
                     }
                  }
               }
            }
         }
      }

   }

   /**
    * Records whether this press was a popup trigger and, for first presses, whether the row under
    * it was in the snapshot.
    */
   public void mousePressed(MouseEvent mouseevent) {
      popupPressed = mouseevent.isPopupTrigger();
      if (mouseevent.getClickCount() < 2) {
         boolean wasSelected = false;
         int row = panel.table.getTable().rowAtPoint(mouseevent.getPoint());
         // selectedRows still holds the selection from before this press, because any refresh
         // caused by the press is only queued. A press outside the rows gives -1 and matches
         // nothing.
         int[] previousRows = selectedRows;

         if (previousRows != null) {
            int[] rows = previousRows;
            int count = previousRows.length;

            for (int k = 0; k < count; ++k) {
               int selectedRow = rows[k];

               if (row == selectedRow) {
                  wasSelected = true;
                  break;
               }
            }
         }

         wasSelectedRow = wasSelected;
      }

      this.showPopupMenu(mouseevent);
   }

   /**
    * Popup triggers come on press on some platforms and on release on others, so both events try
    * the menu.
    */
   public void mouseReleased(MouseEvent mouseevent) {
      popupReleased = mouseevent.isPopupTrigger();
      this.showPopupMenu(mouseevent);
   }

   public void mouseEntered(MouseEvent mouseevent) {}

   public void mouseExited(MouseEvent mouseevent) {}

   /**
    * Right-clicking outside the selection first selects just that row, so the menu acts on it.
    * Inside the selection, the whole multi-selection is kept.
    */
   private synchronized void showPopupMenu(MouseEvent mouseevent) {
      JPopupMenu menu;

      if (mouseevent.isPopupTrigger()) {
         JTable table = panel.table.getTable();
         Point point = mouseevent.getPoint();
         int row = table.rowAtPoint(point);

         if (row > -1) {
            boolean inSelection = false;
            int[] tableRows = table.getSelectedRows();
            int count = tableRows == null ? 0 : tableRows.length;

            for (int k = 0; k < count; ++k) {
               if (tableRows[k] == row) {
                  inSelection = true;
               }
            }

            if (!inSelection) {
               table.getSelectionModel().setSelectionInterval(row, row);
            }

            ModelElement3[] selectedElements = panel.getSelectedElements();

            // No menu appears when the selection yields no elements.
            if (selectedElements == null || selectedElements.length <= 0) {
               return;
            }

            menu = new JPopupMenu();
            LanguageManager languagemanager = LanguageManager.getInstance();
            // The open and show view items appear only for a single selected element.
            if (selectedElements.length == 1) {
               ModelElement3 modelelement = selectedElements[0];
               JMenuItem openItem = new JMenuItem(ExplorerUtils.openSpecificationLabel(languagemanager, selectedElements[0]));

               openItem.setIcon(IconLoader.load("icons/JALTATOR/diagram/OpenSpecification.png"));
               openItem.addActionListener(new ModelCellActionListener(this, modelelement));
               menu.add(openItem);
               JMenuItem showViewItem = new JMenuItem(LanguageManager.getInstance().translate("Show View..."));

               showViewItem.setIcon(MenuIcons.SHOW_VIEW);
               showViewItem.addActionListener(new ModelRemoveActionListener(this, modelelement));
               menu.add(showViewItem);
            }

            this.addExtraMenuItems(menu, languagemanager);
            // The delete item needs delete or add permission on the panel and a non-null action
            // from createDeleteAction. A separator precedes it only if items already exist.
            if (panel.allowDelete || panel.allowAdd) {
               AbstractAction deleteAction = panel.createDeleteAction();

               if (deleteAction != null) {
                  if (menu.getComponentCount() > 0) {
                     menu.addSeparator();
                  }

                  menu.add(new JMenuItem(deleteAction));
               }
            }

            // An empty menu is not shown.
            if (menu != null && menu.getComponentCount() > 0) {
               menu.show(table, mouseevent.getX(), mouseevent.getY());
            }
         }
      }

   }

   /**
    * Move items appear only while the panel is editing and its permissions allow edits.
    */
   private void addExtraMenuItems(JPopupMenu jpopupmenu, LanguageManager languagemanager) {
      if (panel.editing && panel.permissions.canEdit()) {
         if (jpopupmenu.getComponentCount() > 0) {
            jpopupmenu.addSeparator();
         }

         this.addMoveUpItem(jpopupmenu, languagemanager);
         this.addMoveDownItem(jpopupmenu, languagemanager);
      }

   }

   /**
    * The item is always added; when panel.table reports that the move is not possible, it is shown
    * disabled with no listener. addMoveDownItem works the same way.
    */
   private void addMoveUpItem(JPopupMenu jpopupmenu, LanguageManager languagemanager) {
      JMenuItem jmenuitem = new JMenuItem(languagemanager.translate("Move Up"), IconLoader.load("icons/toolbar/Up.png"));

      jpopupmenu.add(jmenuitem);
      if (panel.table.canMoveUp()) {
         jmenuitem.addActionListener(new MoveUpActionListener(this));
      } else {
         jmenuitem.setEnabled(false);
      }

   }

   private void addMoveDownItem(JPopupMenu jpopupmenu, LanguageManager languagemanager) {
      JMenuItem jmenuitem = new JMenuItem(languagemanager.translate("Move Down"), IconLoader.load("icons/toolbar/Down.png"));

      jpopupmenu.add(jmenuitem);
      if (panel.table.canMoveDown()) {
         jmenuitem.addActionListener(new MoveDownActionListener(this));
      } else {
         jmenuitem.setEnabled(false);
      }

   }
}
