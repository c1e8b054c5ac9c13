/*
 * Shows a revision history as up to three tables, one per element kind, and lets the user compare
 * two selected revisions. The constructor builds row lists from the log entries and then the
 * layout; updateRevisions repeats both steps after replacing the entries. Each table's button,
 * popup item and selection listener call back into compareSelected and updateCompareButton, and
 * the comparison result goes to the callback held by the superclass.
 */
package app.branch;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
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
import app.i18n.LanguageManager;
import app.conflict.IconProvider;
import app.format.panel.ButtonBar;
import app.util.Logger;
import app.model.ModelDefinition;
import app.files.ModificationsArchive;
import app.table.ObjectTable;
import app.teamwork.HistoryEntry;

public class RevisionComparePanel2 extends HistoryPanel {
   /**
    * Row arrays for each table; each is null when its list ends up empty, and buildLayout skips a
    * null array.
    */
   private RevisionRow2[] modelElements;
   private RevisionRow2[] viewElements;
   private RevisionRow2[] diagramElements;
   /**
    * Caps how many rows each kind's list takes from the entries; the trailing row for a nameless
    * entry is added beyond this cap.
    */
   private int maxEntries = 10;

   public RevisionComparePanel2(LogEntryDetail[] elements, HistoryCallback callback, JComboBox displayBox) {
      super(elements, callback, displayBox);
      buildElementLists();
      buildLayout();
   }

   /**
    * Assumes two selected rows, which the enabling in updateCompareButton ensures for both the
    * button and the menu item.
    */
   void compareSelected(JTable table) {
      int[] indices = table.getSelectedRows();
      int currentIndex = indices[0];
      int parentIndex = indices[1];
      RevisionRow2[] rows = ((RevisionTableModel2) table.getModel()).getElements();
      LogEntryDetail currentRevision = rows[currentIndex].getRevision();
      LogEntryDetail parentRevision = rows[parentIndex].getRevision();
      CheckinLog[] extraRevisions = null;
      try {
         int fromVersion = currentRevision.getVersion();
         int toVersion = parentRevision.getVersion();
         // The range is inclusive either way round: selecting versions 7 and 4 gives start 4 and
         // end 7, and every row of this table with a version from 4 to 7 is passed as an extra
         // revision, the two chosen ones included.
         int start = Math.min(fromVersion, toVersion);
         int end = Math.max(fromVersion, toVersion);
         List<CheckinLog> entries = new ArrayList<CheckinLog>();
         for (RevisionRow2 row : rows) {
            LogEntryDetail entry = row.getRevision();
            int version = entry.getVersion();
            if (start <= version && version <= end) {
               entries.add(entry);
            }
         }
         extraRevisions = entries.toArray(new CheckinLog[entries.size()]);
      }
      catch (Exception exception) {
         // On failure the error is logged and the callback still runs, with null extra revisions.
         Logger.logError(exception);
      }
      callback.onRevisionSelected(SwingUtilities.getRoot(this), currentRevision, parentRevision, null, null, extraRevisions);
   }

   void updateCompareButton(JTable table, AbstractButton button) {
      boolean enabled = false;
      int[] indices = table.getSelectedRows();
      // Enabled only for exactly two rows whose versions differ; two selected rows with the same
      // version leave it disabled.
      if ((indices != null) && (indices.length == 2)) {
         int currentIndex = indices[0];
         int parentIndex = indices[1];
         RevisionRow2[] rows = ((RevisionTableModel2) table.getModel()).getElements();
         LogEntryDetail currentRevision = rows[currentIndex].getRevision();
         LogEntryDetail parentRevision = rows[parentIndex].getRevision();
         if (currentRevision.getVersion() != parentRevision.getVersion()) {
            enabled = true;
         }
      }
      button.setEnabled(enabled);
   }

   /**
    * A fresh menu item is built per trigger and enabled by the same rule as the table's Compare
    * button.
    */
   void showPopupMenu(MouseEvent event) {
      if (event.isPopupTrigger()) {
         JTable table = (JTable) event.getSource();
         JMenuItem item = new JMenuItem(LanguageManager.getInstance().translate("Compare..."));
         item.addActionListener(new CompareActionListener2(this, table));
         updateCompareButton(table, item);
         JPopupMenu popup = new JPopupMenu();
         popup.add(item);
         popup.show(table, event.getX(), event.getY());
      }
   }

   private void buildElementLists() {
      List<RevisionRow2> modelList = new ArrayList<RevisionRow2>();
      List<RevisionRow2> viewList = new ArrayList<RevisionRow2>();
      List<RevisionRow2> diagramList = new ArrayList<RevisionRow2>();
      IconProvider iconProvider = new IconProvider();
      // Only the last entry without names is kept here; earlier nameless entries are replaced.
      RevisionRow2 emptyRow = null;
      int count = elements.length;
      for (int index = 0; index < count; index++) {
         LogEntryDetail entry = elements[index];
         ModificationsArchive archive = entry.getFile();
         // Three rows share one log entry but carry different label subsets.
         RevisionRow2 allRow = new RevisionRow2(this);
         allRow.setRevision(entry);
         RevisionRow2 diagramRow = new RevisionRow2(this);
         diagramRow.setRevision(entry);
         RevisionRow2 viewRow = new RevisionRow2(this);
         viewRow.setRevision(entry);
         boolean diagram = false;
         boolean view = false;
         boolean model = false;
         String[] names = entry.getNames();
         if (names != null) {
            List<ElementLabel> all = new ArrayList<ElementLabel>();
            List<ElementLabel> diagrams = new ArrayList<ElementLabel>();
            List<ElementLabel> views = new ArrayList<ElementLabel>();
            for (String name : names) {
               HistoryEntry historyEntry = new HistoryEntry(name);
               // element kinds: 'a' model element, 'b' diagram, 'c' view
               char type = historyEntry.resolveType(true);
               int[] types = new int[1];
               ModelDefinition definition = archive.loadModel(historyEntry.getKey(), types);
               ElementLabel label = new ElementLabel(this);
               label.setIcon(iconProvider.getIcon(definition.getType(), type, historyEntry.getAction()));
               // Display names are flattened to one line by the superclass before use as label
               // text.
               label.setText(super.singleLine(definition.getDisplayName()));
               all.add(label);
               // Labels of any kind other than 'a' go to the diagramRow set and labels other than
               // 'c' to the viewRow set; allRow keeps them all.
               if (type != 'a') {
                  diagrams.add(label);
               }
               if (type != 'c') {
                  views.add(label);
               }
               // Each flag records whether any name of this entry had that kind; a flag that stays
               // false keeps the entry out of that kind's list.
               diagram |= type == 'b';
               view |= type == 'c';
               model |= type == 'a';
            }
            allRow.setLabels(all.toArray(new ElementLabel[all.size()]));
            diagramRow.setLabels(diagrams.toArray(new ElementLabel[diagrams.size()]));
            viewRow.setLabels(views.toArray(new ElementLabel[views.size()]));
         }
         else {
            RevisionRow2 comment = new RevisionRow2(this);
            comment.setRevision(entry);
            emptyRow = comment;
         }
         // The diagram list takes allRow, the view list diagramRow and the model list viewRow,
         // each only while under maxEntries; an entry with null names sets no flag and is added to
         // none of them here.
         if (diagram && (diagramList.size() < maxEntries)) {
            diagramList.add(allRow);
         }
         if (view && (viewList.size() < maxEntries)) {
            viewList.add(diagramRow);
         }
         if (model && (modelList.size() < maxEntries)) {
            modelList.add(viewRow);
         }
      }
      // The saved nameless row is appended to each non-empty list only, so a kind with no rows
      // still gets no table.
      if (emptyRow != null) {
         if (!modelList.isEmpty()) {
            modelList.add(emptyRow);
         }
         if (!viewList.isEmpty()) {
            viewList.add(emptyRow);
         }
         if (!diagramList.isEmpty()) {
            diagramList.add(emptyRow);
         }
      }
      // An empty list leaves its field null, so buildLayout shows no table for that kind.
      modelElements = null;
      viewElements = null;
      diagramElements = null;
      if (!modelList.isEmpty()) {
         modelElements = modelList.toArray(new RevisionRow2[modelList.size()]);
      }
      if (!viewList.isEmpty()) {
         viewElements = viewList.toArray(new RevisionRow2[viewList.size()]);
      }
      if (!diagramList.isEmpty()) {
         diagramElements = diagramList.toArray(new RevisionRow2[diagramList.size()]);
      }
   }

   private void buildLayout() {
      setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
      // The display combo box goes to the first table shown only; later tables get null for it.
      JComboBox comboBox = displayBox;
      if (modelElements != null) {
         add(createTablePanel("Model Element", modelElements, comboBox));
         comboBox = null;
      }
      if (viewElements != null) {
         add(createTablePanel("View", viewElements, comboBox));
         comboBox = null;
      }
      if (diagramElements != null) {
         add(createTablePanel("Diagram", diagramElements, comboBox));
         comboBox = null;
      }
   }

   private JPanel createTablePanel(String title, RevisionRow2[] set, JComboBox combo) {
      JComponent labelRow = createLabelRow(title, combo);
      JPanel panel = new JPanel(new BorderLayout());
      panel.add(labelRow, BorderLayout.NORTH);
      RevisionTableModel2 model = new RevisionTableModel2(this, set);
      ObjectTable table = new ObjectTable(model);
      table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      // Column indices follow RevisionTableModel2's constants: 0 revision, 1 user, 2 date, 3
      // comment, 4 elements.
      table.getColumnModel().getColumn(0).setCellRenderer(new TopAlignRenderer(this));
      TableColumn userColumn = table.getColumnModel().getColumn(1);
      userColumn.setPreferredWidth(120);
      userColumn.setCellRenderer(new TopAlignRenderer(this));
      TableColumn dateColumn = table.getColumnModel().getColumn(2);
      dateColumn.setPreferredWidth(120);
      dateColumn.setCellRenderer(new TopAlignRenderer(this));
      TableColumn commentColumn = table.getColumnModel().getColumn(3);
      commentColumn.setPreferredWidth(150);
      commentColumn.setCellRenderer(new TopAlignRenderer(this));
      TableColumn elementColumn = table.getColumnModel().getColumn(4);
      elementColumn.setPreferredWidth(100);
      elementColumn.setCellRenderer(new ElementLabelsRenderer(this));
      int count = set.length;
      // Each row grows to 20 pixels per element label, so a row with three labels is 60 pixels
      // high; rows with null labels keep the default height.
      for (int index = 0; index < count; index++) {
         RevisionRow2 row = set[index];
         ElementLabel[] labels = row.getLabels();
         if (labels != null) {
            table.setRowHeight(index, 20 * labels.length);
         }
      }
      table.addMouseListener(new PopupMouseAdapter(this));
      JScrollPane scrollPane = new JScrollPane(table);
      panel.add(scrollPane, BorderLayout.CENTER);
      JButton compareButton = DialogUtils.createButton("Compare", 'p', null, new CompareButtonListener2(this, table));
      // Starts disabled until the selection listener sees a valid pair.
      compareButton.setEnabled(false);
      table.getSelectionModel().addListSelectionListener(new CompareSelectionListener2(this, table, compareButton));
      ButtonBar bar = new ButtonBar();
      bar.addButton(compareButton);
      bar.setWidth(75);
      JPanel glue = new JPanel(new FlowLayout(FlowLayout.RIGHT));
      glue.add(compareButton);
      panel.add(glue, BorderLayout.SOUTH);
      return panel;
   }

   public void updateRevisions(LogEntryDetail[] elements, int limit) {
      // Order matters: the new limit and entries must be in place before the lists are rebuilt,
      // and the old tables are removed before buildLayout adds new ones; validate then lays them
      // out again.
      maxEntries = limit;
      super.setElements(elements);
      buildElementLists();
      removeAll();
      buildLayout();
      validate();
   }

}
