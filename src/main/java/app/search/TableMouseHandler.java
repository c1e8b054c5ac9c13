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

/**
 * Handles click-to-edit, double-click to open and the context menu. wasSelectedRow lets a click
 * only edit a row that was already selected before the press.
 */
class TableMouseHandler implements MouseListener, ListSelectionListener {

   private boolean popupPressed;
   private boolean popupReleased;
   int[] selectedRows;
   private boolean wasSelectedRow;
   final RequirementTablePanel panel;

   TableMouseHandler(RequirementTablePanel requirementtablepanel) {
      panel = requirementtablepanel;
      popupPressed = false;
      popupReleased = false;
      selectedRows = null;
      wasSelectedRow = true;
   }

   /**
    * The snapshot is taken later on the event thread, so mousePressed sees the selection as it was
    * before the current click.
    */
   public void valueChanged(ListSelectionEvent listselectionevent) {
      if (!listselectionevent.getValueIsAdjusting()) {
         SwingUtilities.invokeLater(new SelectedRowsRefresher(this));
      }

   }

   public void mouseClicked(MouseEvent mouseevent) {
      if (mouseevent.getClickCount() == 2 && !mouseevent.isPopupTrigger()) {
         boolean flag = false;

         if (wasSelectedRow) {
            JTable jtable = panel.table.getTable();
            Point point = mouseevent.getPoint();
            int i = jtable.rowAtPoint(point);
            int j = jtable.columnAtPoint(point);

            if (i > -1 && j > -1 && jtable.isCellEditable(i, j)) {
               jtable.editCellAt(i, j);
               flag = true;
               TableCellEditor tablecelleditor = jtable.getCellEditor(i, j);

               if (tablecelleditor instanceof DefaultCellEditor) {
                  DefaultCellEditor defaultcelleditor = (DefaultCellEditor) tablecelleditor;
                  Component component = defaultcelleditor.getComponent();

                  component.requestFocus();
                  if (component instanceof JComboBox) {
                     JComboBox jcombobox = (JComboBox) component;

                     if (jcombobox.isEditable()) {
                        SwingUtilities.invokeLater(new DoubleClickComboPopup(this, jcombobox));
                     } else {
                        jcombobox.showPopup();
                     }
                  }
               }
            }
         }

         // A double click that started no edit opens the focused element's specification instead.
         if (!flag) {
            ModelElement3 modelelement = panel.getFocusedElement();

            if (modelelement != null) {
               panel.openElementSpecification(modelelement);
            }
         }
      } else if (mouseevent.getClickCount() == 1 && !mouseevent.isPopupTrigger() && !popupPressed && !popupReleased) {
         JTable jtable1 = panel.table.getTable();

         if (wasSelectedRow) {
            Point point1 = mouseevent.getPoint();
            int k = jtable1.rowAtPoint(point1);
            int l = jtable1.columnAtPoint(point1);

            if (k > -1 && l > -1 && !jtable1.isEditing() && jtable1.isCellEditable(k, l)) {
               TableCellRenderer tablecellrenderer = jtable1.getCellRenderer(k, l);
               Component component1 = tablecellrenderer.getTableCellRendererComponent(jtable1, jtable1.getValueAt(k, l), true, true, k, l);
               boolean flag1 = false;
               Rectangle rectangle = jtable1.getCellRect(k, l, true);

               if (component1 instanceof JComponent) {
                  JComponent jcomponent = (JComponent) component1;
                  Insets insets = jcomponent.getInsets();

                  if (insets != null) {
                     rectangle.x += insets.left;
                     rectangle.y += insets.top;
                  }
               }

               // The placeholder row is always editable on a single click, since it has no text to
               // hit.
               if (panel.rowModel.getRow(k).getElement() == null) {
                  flag1 = true;
               } else if (component1 instanceof JLabel) {
                  JLabel jlabel = (JLabel) component1;
                  String s = jlabel.getText();
                  Font font = jlabel.getFont();
                  FontMetrics fontmetrics = jlabel.getFontMetrics(font);
                  int i1 = fontmetrics.stringWidth(s);

                  // only start editing when the click lands on the label text
                  if (point1.x >= rectangle.x && point1.x <= rectangle.x + i1) {
                     flag1 = true;
                  }
               } else {
                  Logger.log(">>> unknown renderer component: " + jtable1.getCellRenderer(k, l) + ", " + component1);
               }

               if (flag1) {
                  jtable1.editCellAt(k, l);
                  TableCellEditor tablecelleditor1 = jtable1.getCellEditor(k, l);

                  if (tablecelleditor1 instanceof DefaultCellEditor) {
                     DefaultCellEditor defaultcelleditor1 = (DefaultCellEditor) tablecelleditor1;
                     Component component2 = defaultcelleditor1.getComponent();

                     component2.requestFocus();
                     if (component2 instanceof JTextField) {
                        JTextField jtextfield = (JTextField) component2;
                        // j1 is the row's y offset from the row heights. For example, rows of 16
                        // and 20 put row 2 at 36.
                        int j1 = 0;

                        for (int k1 = 0; k1 < k; ++k1) {
                           j1 += jtable1.getRowHeight(k1);
                        }

                        TextUI textui = jtextfield.getUI();
                        // The caret position is translated into the text field's own coordinates,
                        // so the caret lands under the click.
                        Point point2 = new Point(point1.x - rectangle.x, point1.y - j1);
                        int l1 = textui.viewToModel(jtextfield, point2);

                        if (l1 > -1) {
                           jtextfield.setCaretPosition(l1);
                        }
                     } else if (component2 instanceof JComboBox) {
                        JComboBox jcombobox1 = (JComboBox) component2;

                        if (jcombobox1.isEditable()) {
                           SwingUtilities.invokeLater(new ClickComboPopup(this, jcombobox1));
                        } else {
                           jcombobox1.showPopup();
                        }
                     } else {
                        Logger.log(">>> unknown editor: " + component2);
                     }
                  }
               }
            }
         }
      }

   }

   public void mousePressed(MouseEvent mouseevent) {
      popupPressed = mouseevent.isPopupTrigger();
      // Only the first click of a sequence records wasSelectedRow. A later click in the same
      // sequence would see its own selection.
      if (mouseevent.getClickCount() < 2) {
         boolean flag = false;
         int i = panel.table.getTable().rowAtPoint(mouseevent.getPoint());
         int[] ai = selectedRows;

         if (ai != null) {
            int[] ai1 = ai;
            int j = ai.length;

            for (int k = 0; k < j; ++k) {
               int l = ai1[k];

               if (i == l) {
                  flag = true;
                  break;
               }
            }
         }

         wasSelectedRow = flag;
      }

      this.showPopupMenu(mouseevent);
   }

   public void mouseReleased(MouseEvent mouseevent) {
      popupReleased = mouseevent.isPopupTrigger();
      this.showPopupMenu(mouseevent);
   }

   public void mouseEntered(MouseEvent mouseevent) {}

   public void mouseExited(MouseEvent mouseevent) {}

   private synchronized void showPopupMenu(MouseEvent mouseevent) {
      JPopupMenu jpopupmenu;

      if (mouseevent.isPopupTrigger()) {
         JTable jtable = panel.table.getTable();
         Point point = mouseevent.getPoint();
         int i = jtable.rowAtPoint(point);

         if (i > -1) {
            boolean flag = false;
            int[] ai = jtable.getSelectedRows();
            int j = ai == null ? 0 : ai.length;

            for (int k = 0; k < j; ++k) {
               if (ai[k] == i) {
                  flag = true;
               }
            }

            // A right click outside the selection selects just that row first, as file lists do.
            if (!flag) {
               jtable.getSelectionModel().setSelectionInterval(i, i);
            }

            ModelElement3[] amodelelement = panel.getSelectedElements();

            // The menu is not shown when no elements are selected.
            if (amodelelement == null || amodelelement.length <= 0) {
               return;
            }

            jpopupmenu = new JPopupMenu();
            LanguageManager languagemanager = LanguageManager.getInstance();
            if (amodelelement.length == 1) {
               ModelElement3 modelelement = amodelelement[0];
               JMenuItem jmenuitem = new JMenuItem(ExplorerUtils.openSpecificationLabel(languagemanager, amodelelement[0]));

               jmenuitem.setIcon(IconLoader.load("icons/JALTATOR/diagram/OpenSpecification.png"));
               jmenuitem.addActionListener(new ModelCellActionListener(this, modelelement));
               jpopupmenu.add(jmenuitem);
               JMenuItem jmenuitem1 = new JMenuItem(LanguageManager.getInstance().translate("Show View..."));

               jmenuitem1.setIcon(MenuIcons.SHOW_VIEW);
               jmenuitem1.addActionListener(new ModelRemoveActionListener(this, modelelement));
               jpopupmenu.add(jmenuitem1);
            }

            this.addExtraMenuItems(jpopupmenu, languagemanager);
            if (panel.allowDelete || panel.allowAdd) {
               AbstractAction abstractaction = panel.createDeleteAction();

               if (abstractaction != null) {
                  if (jpopupmenu.getComponentCount() > 0) {
                     jpopupmenu.addSeparator();
                  }

                  jpopupmenu.add(new JMenuItem(abstractaction));
               }
            }

            if (jpopupmenu != null && jpopupmenu.getComponentCount() > 0) {
               jpopupmenu.show(jtable, mouseevent.getX(), mouseevent.getY());
            }
         }
      }

   }

   private void addExtraMenuItems(JPopupMenu jpopupmenu, LanguageManager languagemanager) {
      if (panel.editing && panel.permissions.canEdit()) {
         if (jpopupmenu.getComponentCount() > 0) {
            jpopupmenu.addSeparator();
         }

         this.addMoveUpItem(jpopupmenu, languagemanager);
         this.addMoveDownItem(jpopupmenu, languagemanager);
      }

   }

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
