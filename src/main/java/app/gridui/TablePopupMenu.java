/*
 * Provides the card table's context menu and the mouse handler that opens it. The Show/Hide
 * checkboxes and the fixed items are built once, in the constructor, from the card model's rows.
 * On each showAt call the menu stops any cell edit, records the row under the point in selectedRow
 * and rebuilds its row-dependent parts. Those are the Add submenu, the Remove label and the Move
 * submenu. The Remove, Move Up and Move Down actions read selectedRow afterwards, so showAt must
 * run before they fire.
 */
package app.gridui;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.i18n.LanguageManager;
import app.layout7.GroupNode;
import app.layout7.Node2;
import app.layout7.NodeBinding;
import app.altalix.Icons;

public class TablePopupMenu extends JPopupMenu {

   final CardPanel owner;
   private final PopupMouseHandler mouseHandler;
   /**
    * One AddElementAction is shared by every Add item; it reads the command from whichever item
    * fired.
    */
   private final ActionListener itemListener;

   /**
    * Holds -1 when the click was not on a row; otherwise it is the row index that the row actions
    * act on.
    */
   int selectedRow;
   private JMenu showHideMenu;
   private JMenu addMenu;
   private JMenuItem removeItem;
   private JMenu moveMenu;
   private JMenuItem upItem;
   private JMenuItem downItem;
   private JMenuItem fitItem;
   private JMenuItem deleteItem;

   public TablePopupMenu(CardPanel owner) {
      this.owner = owner;
      mouseHandler = new PopupMouseHandler(this);
      itemListener = new AddElementAction(owner);
      LanguageManager l10n = LanguageManager.getInstance();
      showHideMenu = new JMenu(l10n.translate("Show/Hide"));
      showHideMenu.setIcon(Icons.BLANK);
      addMenu = new JMenu(l10n.translate("Add"));
      addMenu.setIcon(Icons.BLANK);
      removeItem = new JMenuItem(l10n.translate("Remove"), Icons.BLANK);
      moveMenu = new JMenu(l10n.translate("Move"));
      moveMenu.setIcon(Icons.BLANK);
      upItem = new JMenuItem(l10n.translate("Up"));
      downItem = new JMenuItem(l10n.translate("Down"));
      fitItem = new JMenuItem(l10n.translate("Fit to size"), Icons.BLANK);
      deleteItem = new JMenuItem(l10n.translate("Delete"), Icons.BLANK);

      add(showHideMenu);
      add(addMenu);
      add(moveMenu);
      add(removeItem);
      moveMenu.add(upItem);
      moveMenu.add(downItem);
      addSeparator();
      add(fitItem);
      add(deleteItem);

      // The Show/Hide list reflects the rows as they were when the menu was built; each checkbox
      // starts from the row's ready state.
      Node2[] emptyrows = owner.getCardModel().getRows();
      for (int i = 0, cnt = (emptyrows == null ? 0 : emptyrows.length); i < cnt; i++) {
         Node2 row = emptyrows[i];
         RowCheckBoxMenuItem cbKnownElem = new RowCheckBoxMenuItem(row);
         cbKnownElem.setSelected(row.isReady());
         cbKnownElem.addActionListener(new ShowHideAction(owner, cbKnownElem));
         showHideMenu.add(cbKnownElem);
      }

      removeItem.addActionListener(new RemoveAction(this));
      upItem.addActionListener(new MoveUpAction(this));
      downItem.addActionListener(new MoveDownAction(this));
      fitItem.addActionListener(new FitToSizeAction(this));
      deleteItem.addActionListener(new DeleteAction(this));
   }

   private GridTable getTable() {
      return owner.getTable();
   }

   public PopupMouseHandler getMouseHandler() {
      return mouseHandler;
   }

   public void showAt(Component invoker, int x, int y, Point p) {
      LanguageManager l10n = LanguageManager.getInstance();
      GridTable tTable = getTable();
      // Any cell being edited is stopped first, so it does not stay open under the menu.
      tTable.editingStopped(null);
      TreeTableModel2 model = (TreeTableModel2) tTable.getModel();
      // rowAtPoint gives -1 below the last row or outside the table, and then only Show/Hide, Fit
      // to size and Delete remain visible.
      selectedRow = tTable.rowAtPoint(p);

      // The row-dependent items are cleared and hidden on every call, so nothing from the previous
      // row carries over.
      addMenu.removeAll();
      addMenu.setVisible(false);
      removeItem.setVisible(false);
      moveMenu.setVisible(false);

      if (selectedRow != -1) {
         Node2 row = model.getRow(selectedRow);
         GroupNode group = row.getGroup();
         if (group != null) {
            // find its top ancestor group
            while (group.getGroup() != null) {
               group = group.getGroup();
            }
            populateAddMenu(group, model.getColumnDefs());
         }
         if (row.isSelectable()) {
            removeItem.setVisible(true);
            // The label adds the translated alias of the row, for example "Remove" followed by
            // that alias.
            removeItem.setText(
                    l10n.translate("Remove")
                    + " "
                    + l10n.translate(row.getAlias())
            );
         }
         boolean upEnabled = tTable.canMoveUp(selectedRow);
         boolean downEnabled = tTable.canMoveDown(selectedRow);
         // The Move submenu shows only when at least one direction is possible, and the impossible
         // direction is disabled.
         if ((!upEnabled) && (!downEnabled)) {
            moveMenu.setVisible(false);
         } else {
            moveMenu.setVisible(true);
            upItem.setEnabled(upEnabled);
            downItem.setEnabled(downEnabled);
         }
      }
      super.show(invoker, x, y);
   }

   /**
    * Walks the group tree depth-first from the given group, adding at most one Add item per group.
    * For each group, the first column definition whose parent group has the same full name
    * supplies the item; later matches are skipped by the break. For example, a top group with two
    * subgroups that each have a matching definition yields up to three items, with the top group's
    * item first. Each item carries the card's element, the definition's key and its node alias.
    */
   private void populateAddMenu(GroupNode root, NodeBinding[] columnDefs) {
      String rootName = root.getFullName();
      for (int i = 0, cnt = columnDefs.length; i < cnt; i++) {
         NodeBinding defs = columnDefs[i];
         if (defs.parentGroup != null && defs.parentGroup.getFullName().equals(rootName)) {
            CommandMenuItem item =
                    new CommandMenuItem(
                            owner.getCardModel().getElement(),
                            defs.key,
                            defs.node.getAlias());
            item.addActionListener(itemListener);
            addMenu.add(item);
            // The Add submenu becomes visible once any group has added an item.
            addMenu.setVisible(true);

            break;
         }
      }
      Node2[] kids = root.getChildren();
      for (int i = 0, cnt = (kids == null ? 0 : kids.length); i < cnt; i++) {
         if (kids[i] instanceof GroupNode) {
            populateAddMenu((GroupNode) kids[i], columnDefs);
         }
      }
   }
}
