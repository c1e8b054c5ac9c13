/*
 * Shows the revisions of the log entries held by the base panel as up to three table sections, for
 * model elements, views and diagrams. buildRows turns every name of every entry into a row, files
 * it by its kind character, caps each list at rowLimit, sorts it and adds a base revision row;
 * buildLayout then adds one section per non-empty list. The listener classes call back into
 * compareSelected, viewSelected, updateCompareButton, updateViewButton and showPopup, which read
 * the table's current rows and pass the result to the history callback. refresh repeats both
 * builds with new entries.
 */
package app.branch;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;

import app.checkin.serial.CheckinLog;
import app.checkin.serial.LogEntryDetail;
import app.conflict.IconProvider;
import app.files.ModificationsArchive;
import app.format.panel.ButtonBar;
import app.i18n.LanguageManager;
import app.teamwork.HistoryEntry;
import app.table.SortableTable;
import app.util.Logger;
import app.model.ModelDefinition;

/**
 * Panel listing the revisions of model elements, views and diagrams, with actions to compare or view them.
 *
 */
public class RevisionComparePanel extends HistoryPanel
{
   /**
    * Each stays null when its kind has no rows, which makes buildLayout leave out that section.
    */
   private RevisionRow[]       modelElements;
   private RevisionRow[]       views;
   private RevisionRow[]       diagrams;
   /**
    * Caps rows per kind before the base revision row is added, so a section can hold rowLimit plus
    * one rows.
    */
   private int              rowLimit = 10;

   public RevisionComparePanel(LogEntryDetail[] elements, HistoryCallback callback,
         JComboBox display)
   {
      super(elements, callback, display);
      buildRows();
      buildLayout();
   }

   /**
    * Expects at least two selected rows; the Compare button and popup item are enabled only for
    * exactly two. Selected indices are used directly as positions in the model's rows array.
    */
   void compareSelected(JTable table)
   {
      int[] selectedRows = table.getSelectedRows();
      int row1 = selectedRows[0];
      int row2 = selectedRows[1];
      RevisionRow[] rows = ((RevisionTableModel)table.getModel()).getRows();
      LogEntryDetail elem1 = rows[row1].getElement();
      LogEntryDetail elem2 = rows[row2].getElement();
      String path = rows[row1].getPath();
      // The base revision row has no path, so the other row's path is used; if both are null, path
      // stays null.
      if (path == null)
      {
         path = rows[row2].getPath();
      }

      String diagramPath = null;
      CheckinLog[] toCompare = null;
      // Only when the first selected row is a diagram is the path also passed as the diagram path.
      if (rows[row1].getKind() == 'b')
      {
         diagramPath = path;
      }
      try
      {
         // collect all revisions lying between the two selected ones
         int i1 = elem1.getRevision();
         int i2 = elem2.getRevision();
         // Bounds are inclusive and selection order does not matter: selecting revisions 7 and 3
         // gathers every row of this table with revision 3 to 7, both ends included.
         int min = Math.min(i1, i2);
         int max = Math.max(i1, i2);
         List list = new ArrayList();
         for (int i = 0; i < rows.length; i++)
         {
            RevisionRow row = rows[i];
            LogEntryDetail element = row.getElement();
            int revision = element.getRevision();
            if (min <= revision && revision <= max)
            {
               list.add(element);
            }
         }
         // If any gathered entry is not a CheckinLog, storing it into the array fails; the error
         // is logged, toCompare stays null and the callback below still runs.
         toCompare= (CheckinLog[])list.toArray(new CheckinLog[list.size()]);
      }
      catch (Exception e)
      {
         Logger.error(e);
      }

      // The root of this panel serves as the parent component, and the single path is wrapped in
      // an array.
      callback.onRevisionSelected(SwingUtilities.getRoot(this), elem1, elem2, new String[] { path },
            diagramPath, toCompare);
   }

   final void viewSelected(JTable table)
   {
      // Assumes exactly one selected row with a path, the only case in which updateViewButton
      // enables View.
      int row = table.getSelectedRow();
      RevisionRow[] rows = ((RevisionTableModel)table.getModel()).getRows();
      LogEntryDetail element = rows[row].getElement();
      String path = rows[row].getPath();
      callback.showMessage(SwingUtilities.getRoot(this), element.getRevision(), path);
   }

   void updateCompareButton(JTable table, AbstractButton button)
   {
      boolean enabled = false;
      int[] selectedRows = table.getSelectedRows();
      // Enables only for exactly two rows whose entries have different revisions and whose paths
      // match, or where either path is null, as on the base revision row. Example: revisions 4 and
      // 4 stay disabled; 4 and 6 with equal paths enable it.
      if ((selectedRows != null) && (selectedRows.length == 2))
      {
         int row1 = selectedRows[0];
         int row2 = selectedRows[1];
         RevisionRow[] rows = ((RevisionTableModel)table.getModel()).getRows();
         RevisionRow rev1 = rows[row1];
         RevisionRow rev2 = rows[row2];
         LogEntryDetail elem1 = rev1.getElement();
         LogEntryDetail elem2 = rev2.getElement();
         enabled = (elem1.getRevision() != elem2.getRevision());
         enabled = enabled && (rev1.getPath() == null || rev2.getPath() == null 
            || rev1.getPath().equals(rev2.getPath()));
      }
      button.setEnabled(enabled);
   }

   final void updateViewButton(JTable table, AbstractButton button)
   {
      boolean enabled = (table.getSelectedRowCount() == 1);
      if (enabled)
      {
         RevisionRow[] rows = ((RevisionTableModel)table.getModel()).getRows();
         int row = table.getSelectedRow();
         enabled = (rows[row].getPath() != null);
      }
      button.setEnabled(enabled);
   }

   void showPopup(MouseEvent e)
   {
      // Both press and release land here; only the event the platform marks as popup trigger opens
      // the menu.
      if (e.isPopupTrigger())
      {
         JTable table = (JTable)e.getSource();
         // A fresh one-item menu is built per trigger, and its item is enabled by the same rule as
         // the Compare button.
         JMenuItem compare = new JMenuItem(LanguageManager.getInstance().translate("Compare..."));
         compare.addActionListener(new CompareActionListener(this, table));
         updateCompareButton(table, compare);
         JPopupMenu popupMenu = new JPopupMenu();
         popupMenu.add(compare);
         popupMenu.show(table, e.getX(), e.getY());
      }
   }

   private void buildRows()
   {
      List modelElementsList = new ArrayList();
      List viewsList = new ArrayList();
      List diagramsList = new ArrayList();
      // Reset first so refresh drops sections whose kind no longer has rows.
      modelElements = null;
      views = null;
      diagrams = null;

      IconProvider iconProv = new IconProvider();
      for (int row = 0, N = elements.length; row < N; row++)
      {
         LogEntryDetail element = elements[row];
         ModificationsArchive archive = element.getFile();
         String[] models = element.getNames();
         // Entries without names add no rows.
         if (models != null)
         {
            for (int i = 0, nrModels = models.length; i < nrModels; i++)
            {
               HistoryEntry histObj = new HistoryEntry(models[i]);
               // The kind character picks the list: 'b' diagrams, 'c' views, 'a' model elements;
               // any other kind is dropped.
               char c = histObj.resolveType(true);
               int[] type = new int[1];
               ModelDefinition model = archive.loadModel(histObj.getKey(), type);

               RevisionRow revisionRow = new RevisionRow(this, histObj.getPath());
               revisionRow.setIcon(iconProv.getIcon(model.getIconKey(), c, histObj.getAction()));
               revisionRow.setName(singleLine(model.getName()));
               revisionRow.setRevisionNumber(element.getRevision());
               revisionRow.setUser(element.getUser());
               revisionRow.setDate(element.getDate());
               revisionRow.setComment(element.getComment());
               revisionRow.setElement(element);
               revisionRow.setKind(c);
               if (c == 'b')
               {
                  // Once a list reaches rowLimit, later names of that kind are skipped, so entries
                  // earlier in elements take precedence.
                  if (diagramsList.size() < rowLimit)
                  {
                     diagramsList.add(revisionRow);
                  }
               }
               else if (c == 'c')
               {
                  if (viewsList.size() < rowLimit)
                  {
                     viewsList.add(revisionRow);
                  }
               }
               else if ((c == 'a') && (modelElementsList.size() < rowLimit))
               {
                  modelElementsList.add(revisionRow);
               }
            }
         }
      }
      if (modelElementsList.size() > 0)
      {
         // Column 1 is the name column: rows sort by name ascending and, for equal names, by
         // revision descending. The base revision row is appended after sorting, so it ends up
         // last.
         Collections.sort(modelElementsList, new RevisionComparator(this, 1, true));
         this.addBaseRevision(modelElementsList);
         modelElements = (RevisionRow[])modelElementsList.toArray(new RevisionRow[modelElementsList
               .size()]);
      }
      if (viewsList.size() > 0)
      {
         Collections.sort(viewsList, new RevisionComparator(this, 1, true));
         this.addBaseRevision(viewsList);
         views = (RevisionRow[])viewsList.toArray(new RevisionRow[viewsList
               .size()]);
      }
      if (diagramsList.size() > 0)
      {
         Collections.sort(diagramsList, new RevisionComparator(this, 1, true));
         this.addBaseRevision(diagramsList);
         diagrams = (RevisionRow[])diagramsList
               .toArray(new RevisionRow[diagramsList.size()]);
      }
   }

   /**
    * Appends a row for the first element if the list does not contain it yet.
    */
   private void addBaseRevision(List list)
   {
      // A non-empty list implies elements has at least one entry, so index zero exists here.
      LogEntryDetail element = elements[0];
      boolean found = false;
      for (int i = 0, N = list.size(); i < N; i++)
      {
         RevisionRow row = (RevisionRow)list.get(i);
         // Matched by identity, so a row already built from elements[0] prevents a second one.
         if (row.getElement() == element)
         {
            found = true;
            break;
         }
      }
      if (!found)
      {
         // A null path lets this row be compared with any row; no icon or kind is set for it.
         RevisionRow revisionRow = new RevisionRow(this, null);
         revisionRow.setElement(element);
         revisionRow.setRevisionNumber(element.getRevision());
         revisionRow.setUser(element.getUser());
         revisionRow.setDate(element.getDate());
         revisionRow.setComment(element.getComment());
         revisionRow.setName(LanguageManager.getInstance().translate("Base Revision"));
         list.add(revisionRow);
      }
   }

   private void buildLayout()
   {
      setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

      // Only the first section added gets the display combo box; later ones get null, since a
      // Swing component can have only one parent.
      JComboBox display = displayBox;
      if (modelElements != null)
      {
         add(createSection("Model Element", modelElements, display, false));
         display = null;
      }
      if (views != null)
      {
         add(createSection("View", views, display, false));
         display = null;
      }
      if (diagrams != null)
      {
         add(createSection("Diagram", diagrams, display, true));
         display = null;
      }
   }

   private JPanel createSection(String title, RevisionRow[] rows, JComboBox display,
         boolean diagram)
   {
      JComponent label = createLabelRow(title, display);
      JPanel panel = new JPanel(new BorderLayout());
      panel.add(label, BorderLayout.NORTH);

      RevisionTableModel tableModel = new RevisionTableModel(this, rows);
      SortableTable table = new SortableTable(tableModel);
      table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      // Widths are set by column index: 0 icon, 1 name, 4 date, 5 comment.
      TableColumn col = table.getColumnModel().getColumn(0);
      col.setCellRenderer(new IconCellRenderer(this));
      col.setPreferredWidth(30);
      table.getColumnModel().getColumn(1).setPreferredWidth(120);
      table.getColumnModel().getColumn(4).setPreferredWidth(120);
      table.getColumnModel().getColumn(5).setPreferredWidth(150);
      table.addMouseListener(new PopupMouseListener(this));
      JScrollPane scroll = new JScrollPane(table);
      panel.add(scroll, BorderLayout.CENTER);

      JButton compareButton = DialogUtils.createButton("Compare", 'p', null,
                   new CompareButtonListener(this, table));
      compareButton.setEnabled(false);
      JButton viewButton = null;
      // Only diagram sections get a View button and its selection listener.
      if (diagram)
      {
         viewButton = DialogUtils.createButton("View", 'v', null, new ViewButtonListener(this, table));
         viewButton.setEnabled(false);
      }
      ButtonBar buttonBar = new ButtonBar();
      buttonBar.addButton(compareButton);
      buttonBar.addButton(viewButton);
      buttonBar.setButtonWidth(75);
      table.getSelectionModel().addListSelectionListener(new CompareSelectionListener(this, table, compareButton));
      if (viewButton != null)
      {
         table.getSelectionModel().addListSelectionListener(new ViewSelectionListener(this, table, viewButton));
      }

      JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
      if (viewButton != null)
      {
         buttons.add(viewButton);
      }
      buttons.add(compareButton);

      panel.add(buttons, BorderLayout.SOUTH);

      return panel;
   }

   public void refresh(LogEntryDetail[] elements, int rowLimit)
   {
      // rowLimit must be set before buildRows, which reads it; removeAll drops the old sections
      // before buildLayout adds new ones, and validate lays them out.
      this.rowLimit = rowLimit;
      super.setElements(elements);
      buildRows();
      removeAll();
      buildLayout();
      validate();
   }

}
