/*
 * Shows the revision history of one selected project and lets the user open, export or revert
 * revisions. The upper area holds a revision table with a count selector and a read-only commit
 * comment. The lower area holds four tables listing the items changed in the chosen revision.
 * setSelectedNode stores the node that every action works on and reloads the table model.
 * Selection events from the table drive showRevisionDetails and the button states. The buttons
 * hand off to small listener classes that call back into the panel's public methods, and long work
 * runs as BackgroundTask instances through TaskRunner.
 */
package teamwork.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.Arrays;

import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import app.config2.PlatformFlags;
import app.conflict.IconProvider;
import app.i18n.LanguageManager;
import app.model8.ChangeGroup;
import app.model8.ChangeRecord;
import app.model8.ValueItem;
import app.model8.LabeledState;
import app.model8.ListItem2;
import app.model8.ProcessStatus;
import app.model8.RevertResult;
import app.sync2.TeamworkManager;
import app.dialog.Dialogs;
import app.task.BackgroundTask;
import app.ui.TaskRunner;
import app.util.UiScale;

/**
 * Fields that are not private are read directly by the listener, renderer and task classes in this
 * package, so renaming or narrowing them breaks those classes.
 */
public class RevisionPanel2 extends JPanel {
   /**
    * These values match the entries placed in the count selector; zero means no limit and is
    * rendered as All.
    */
   public static final int SHOW_ALL       = 0;
   public static final int SHOW_LAST_10   = 10;
   public static final int SHOW_LAST_20   = 20;
   public static final int SHOW_LAST_50   = 50;
   public static final int SHOW_LAST_100  = 100;
   /**
    * Server-side session used to list, check out, export and revert revisions.
    */
   final TeamworkManager session;
   JTable revisionTable;
   RevisionTableModel revisionTableModel;
   JComboBox countSelector;
   /**
    * Project whose history is shown. setSelectedNode sets it, and switchRevision and
    * revertRevisions read it without a null check, so it must be set before they run.
    */
   ProjectItem selectedNode;
   JTextArea commentArea;
   /**
    * The four change tables are built by the create...Panel methods during init and refilled by
    * showRevisionDetails.
    */
   private TypedTable<ProcessStatus> modifiedModelList;
   private TypedTable<ProcessStatus> modifiedDiagramList;
   private TypedTable<ProcessStatus> modifiedDiagramElementList;
   private TypedTable<ProcessStatus> modifiedFileList;
   private JPanel filesPanel;
   /**
    * Created lazily on the first icon request in getElementIcon.
    */
   private IconProvider iconProvider;
   /**
    * Both buttons start disabled; RevisionSelectionListener enables and relabels them as the table
    * selection changes.
    */
   JButton revertButton;
   JButton openButton;

   /**
    * Builds the whole component tree at once, so every table and button field is non-null after
    * construction.
    */
   public RevisionPanel2(TeamworkManager session) {
      this.session = session;
      init();
   }

   /**
    * The top area (revision table and comment) and the lower change lists share a split pane with
    * weights 6 and 4.
    */
   protected void init() {
      setLayout(new BorderLayout());
      add(SwingUtil.createSplitPane(false, new int[]{6, 4}, new Component[]{this.createTopPanel(), this.createListsPanel()}));
   }

   /**
    * Uses the first selected row; with no selection it returns false without contacting the
    * server.
    */
   public boolean openSelectedRevision() {
      Integer revision = this.getSelectedRevision();
      return revision != null ? this.switchRevision(revision) : false;
   }

   /**
    * Does nothing unless the export platform flag is set. The menu pops up just below the invoking
    * component, using its height as the y offset.
    */
   public void showExportMenu(Component component) {
      if(PlatformFlags.exportEnabled) {
         JPopupMenu menu = new JPopupMenu();
         JMenuItem exportItem = new JMenuItem(LanguageManager.getInstance().translate("Export selected revisions..."));
         exportItem.addActionListener(new ExportSelectedListener(this));
         JMenuItem exportAllItem = new JMenuItem(LanguageManager.getInstance().translate("Export all revisions from repository..."));
         exportAllItem.addActionListener(new ExportAllRevisionsListener(this, component));
         // Export selected is enabled only when at least one row is selected; export all is always
         // enabled.
         exportItem.setEnabled(this.revisionTable.getSelectedRowCount() > 0);
         menu.add(exportItem);
         menu.add(exportAllItem);
         menu.show(component, 0, component.getHeight());
      }
   }

   /**
    * Reads the revision number from column 0 of the lowest selected row index, or returns null
    * when no row is selected.
    */
   public Integer getSelectedRevision() {
      int selectedRow = this.revisionTable.getSelectedRow();
      return selectedRow >= 0?Integer.valueOf(((Number)this.revisionTable.getValueAt(selectedRow, 0)).intValue()):null;
   }

   /**
    * Maps each selected row to the revision number in column 0 and keeps the table's row order:
    * rows 0 and 2 holding revisions 15 and 13 give {15, 13}. JTable returns an empty array when
    * nothing is selected, so the result is then empty rather than null.
    */
   public int[] getSelectedRevisions() {
      int[] selectedRows = this.revisionTable.getSelectedRows();
      int[] revisions = null;
      if(selectedRows != null) {
         revisions = new int[selectedRows.length];

         for(int i = 0; i < revisions.length; ++i) {
            revisions[i] = ((Number)this.revisionTable.getValueAt(selectedRows[i], 0)).intValue();
         }
      }

      return revisions;
   }

   /**
    * Runs the export as an ExportRevisionTask with a translated title and message, shown in the
    * top-level window that holds this panel; the task reports errors itself.
    */
   public void exportRevisions(int[] revisions, File file) {
      BackgroundTask task = new ExportRevisionTask(this, file, revisions);
      task.setProgress(-1);
      LanguageManager lang = LanguageManager.getInstance();
      task.setMessage(lang.translate("Exporting revision, please wait..."));
      task.setTitle(lang.translate("Export Revision"));
      TaskRunner.run(SwingUtilities.getRoot(this), task);
   }

   /**
    * Checks out the given revision of selectedNode and returns true only when the checkout reports
    * no error text.
    */
   public boolean switchRevision(int revision) {
      boolean busy = false;
      // The project status is computed only if the session reports pending changes for the node's
      // local path. openProjectFromServer is asked only if that status carries flag 2, and its
      // return value then decides whether the switch is refused.
      if(this.selectedNode.getLocalPath() != null && this.session.getSession().hasPendingChanges(this.selectedNode.getLocalPath())) {
         ProjectStatus status = new ProjectStatus();
         busy = ProjectStatus.hasFlag(status.computeStatus(this.session, this.selectedNode), 2);
      }

      if(busy) {
         busy = this.session.openProjectFromServer(this.selectedNode);
      }

      if(busy) {
         Dialogs.showMessage(this, LanguageManager.getInstance().translate("Cannot switch to other revision when there is local modification.\nPlease commit or revert your changes before switch revision."), LanguageManager.getInstance().translate("Open Revision"), JOptionPane.ERROR_MESSAGE);
      } else {
         ListItem2 item = this.session.checkoutProjectRevision(this.selectedNode, revision);
         // A null or blank error message counts as success. The session is then marked busy and
         // pointed at the node's local path before true is returned.
         if(item.getErrorMessage() == null || item.getErrorMessage().trim().length() <= 0) {
            this.session.getSession().setBusy(true);
            this.session.getSession().setLocalPath(this.selectedNode.getLocalPath());
            return true;
         }

         // Any other error text is shown as it is, and the method falls through to return false.
         Dialogs.showMessage(this, item.getErrorMessage(), LanguageManager.getInstance().translate("Open Revision"), JOptionPane.ERROR_MESSAGE);
      }

      return false;
   }

   /**
    * Fills the comment area and the four change tables for one revision. A null group clears them
    * all, which the selection listener uses when the lead row is deselected.
    */
   public void showRevisionDetails(int revision, ChangeGroup group) {
      if(group == null) {
         this.commentArea.setText("");
         this.modifiedModelList.clearRows();
         this.modifiedModelList.getTypedModel().fireTableDataChanged();
         this.modifiedDiagramList.clearRows();
         this.modifiedDiagramList.getTypedModel().fireTableDataChanged();
         this.modifiedDiagramElementList.clearRows();
         this.modifiedDiagramElementList.getTypedModel().fireTableDataChanged();
         this.modifiedFileList.clearRows();
         this.modifiedFileList.getTypedModel().fireTableDataChanged();
      } else {
         // The comment is the matching record's getChecksum value when the table model knows the
         // revision; otherwise it falls back to the group's name.
         ChangeRecord record = this.revisionTableModel.findRevision(revision);
         if(record == null) {
            this.commentArea.setText(group.getName());
         } else {
            this.commentArea.setText(record.getChecksum());
         }

         // Added entries go to the model list, modified entries to the diagram list, deleted
         // entries to the element list and conflicted entries to the files list.
         this.modifiedModelList.setRows(group.getAdded());
         this.modifiedDiagramList.setRows(group.getModified());
         this.modifiedDiagramElementList.clearRows();
         // Deleted entries are added one at a time, so a LabeledState can fill the extra Diagram
         // column with its label; other entries get no extra cells.
         ProcessStatus[] statuses = group.getDeleted();
         if(statuses != null && statuses.length > 0) {
            for(ProcessStatus status1 : statuses) {
               if(status1 instanceof LabeledState) {
                  this.modifiedDiagramElementList.addRow(status1, new Object[]{((LabeledState)status1).getLabel()});
               } else {
                  this.modifiedDiagramElementList.addRow(status1, new Object[0]);
               }
            }
         } else {
            // When no deleted entries were added after clearRows, the change is announced directly
            // on the model, but only when it is an AbstractTableModel.
            TableModel status = this.modifiedDiagramElementList.getModel();
            if(status instanceof AbstractTableModel) {
               ((AbstractTableModel)status).fireTableDataChanged();
            }
         }

         this.modifiedFileList.setRows(group.getConflicted());
      }
   }

   /**
    * The revision table and the comment panel share the top split with weights 7 and 3.
    */
   protected Component createTopPanel() {
      return SwingUtil.createSplitPane(new int[]{7, 3}, new Component[]{this.createRevisionTablePanel(), this.createCommentPanel()});
   }

   protected Component createListsPanel() {
      Insets insets = UiScale.getInstance().scale(new Insets(3, 3, 3, 3));
      int row = 0;
      // Each of the four rows has weight 1.0 in both directions, so the tables split the vertical
      // space equally and fill the width. row++ gives them rows 0 to 3, in the order of the
      // components below.
      GridBagConstraints[] constraints = new GridBagConstraints[]{new GridBagConstraints(0, row++, 1, 1, 1.0D, 1.0D, GridBagConstraints.WEST, GridBagConstraints.BOTH, insets, 0, 0), new GridBagConstraints(0, row++, 1, 1, 1.0D, 1.0D, GridBagConstraints.WEST, GridBagConstraints.BOTH, insets, 0, 0), new GridBagConstraints(0, row++, 1, 1, 1.0D, 1.0D, GridBagConstraints.WEST, GridBagConstraints.BOTH, insets, 0, 0), new GridBagConstraints(0, row++, 1, 1, 1.0D, 1.0D, GridBagConstraints.WEST, GridBagConstraints.BOTH, insets, 0, 0)};
      return SwingUtil.layoutComponents(new GridBagLayout(), constraints, new Component[]{this.createModelPanel(), this.createDiagramPanel(), this.createDiagramElementPanel(), this.createFilesPanel()});
   }

   /**
    * Builds the icon from the item's root path, the caller's kind constant and a status mark. The
    * mark comes from the first true test in the order running, done, new, and keeps its default
    * when none holds, so an item that is both running and done gets the running mark.
    */
   public Icon getElementIcon(int kind, ProcessStatus item) {
      if(this.iconProvider == null) {
         this.iconProvider = new IconProvider();
      }

      // letter shown on the icon for the element's change state
      char statusMark = 78;
      if(item.isRunning()) {
         statusMark = 65;
      } else if(item.isDone()) {
         statusMark = 68;
      } else if(item.isNew()) {
         statusMark = 85;
      }

      return this.iconProvider.getIcon(item.getRootPath(), kind, statusMark);
   }

   /**
    * Each create...Panel method builds one labelled, scrollable change table and stores it in its
    * field before returning, which showRevisionDetails relies on.
    */
   protected Component createModelPanel() {
      JPanel panel = new JPanel(new BorderLayout());
      this.modifiedModelList = new TypedTable<>(new ModifiedModelAdapter(this));
      JLabel label = new JLabel(LanguageManager.getInstance().translate("Modified model elements") + ":");
      label.setLabelFor(this.modifiedModelList);
      panel.add(label, "North");
      panel.add(new JScrollPane(this.modifiedModelList));
      return panel;
   }

   protected Component createDiagramPanel() {
      JPanel panel = new JPanel(new BorderLayout());
      this.modifiedDiagramList = new TypedTable<>(new ModifiedDiagramAdapter(this));
      JLabel label = new JLabel(LanguageManager.getInstance().translate("Modified diagrams") + ":");
      label.setLabelFor(this.modifiedDiagramList);
      panel.add(label, "North");
      panel.add(new JScrollPane(this.modifiedDiagramList));
      return panel;
   }

   protected Component createDiagramElementPanel() {
      JPanel panel = new JPanel(new BorderLayout());
      // Only this table gets a translated extra column title; it matches the label cells that
      // showRevisionDetails adds for deleted entries.
      this.modifiedDiagramElementList = new TypedTable<>(new ModifiedDiagramElementAdapter(this), LanguageManager.getInstance().translate("Diagram"));
      JLabel label = new JLabel(LanguageManager.getInstance().translate("Modified diagram elements") + ":");
      label.setLabelFor(this.modifiedDiagramElementList);
      panel.add(label, "North");
      panel.add(new JScrollPane(this.modifiedDiagramElementList));
      return panel;
   }

   protected Component createFilesPanel() {
      // The panel is kept in a field so setSelectedNode can show or hide it.
      this.filesPanel = new JPanel(new BorderLayout());
      this.modifiedFileList = new TypedTable<>(new ModifiedFileAdapter(this));
      JLabel label = new JLabel(LanguageManager.getInstance().translate("Modified files") + ":");
      label.setLabelFor(this.modifiedFileList);
      this.filesPanel.add(label, "North");
      this.filesPanel.add(new JScrollPane(this.modifiedFileList));
      return this.filesPanel;
   }

   protected Component createCommentPanel() {
      JPanel panel = new JPanel(new BorderLayout());
      panel.add(new JLabel(LanguageManager.getInstance().translate("Commit Comment") + ":"), "North");
      this.commentArea = new JTextArea();
      this.commentArea.setEditable(false);
      panel.add(new JScrollPane(this.commentArea));
      // The preferred size is scaled for the display before it is applied.
      panel.setPreferredSize(UiScale.getInstance().scale(new Dimension(200, 200)));
      return panel;
   }

   protected Component createRevisionTablePanel() {
      LanguageManager lang = LanguageManager.getInstance();
      JPanel panel = new JPanel(new GridBagLayout());
      DefaultComboBoxModel countModel = new DefaultComboBoxModel();
      // The entries equal the SHOW_ constants, and RevisionCountRenderer turns 0 into All.
      countModel.addElement(Integer.valueOf(0));
      countModel.addElement(Integer.valueOf(10));
      countModel.addElement(Integer.valueOf(20));
      countModel.addElement(Integer.valueOf(50));
      countModel.addElement(Integer.valueOf(100));
      this.countSelector = new JComboBox(countModel);
      // The default of 10 is selected before the item listener is added, so it does not trigger a
      // reload.
      this.countSelector.setSelectedItem(Integer.valueOf(10));
      this.countSelector.setRenderer(new RevisionCountRenderer(this));
      this.countSelector.addItemListener(new ShowCountChangeListener(this));
      this.revisionTableModel = new RevisionTableModel(this);
      this.revisionTable = new JTable(this.revisionTableModel);
      // Row height and column widths go through UiScale so they follow the display scale.
      this.revisionTable.setRowHeight(UiScale.getInstance().scale(16));
      // Multiple-interval selection lets export and revert take several
      // rows. Revert then rejects any gaps.
      this.revisionTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
      this.revisionTable.getSelectionModel().addListSelectionListener(new RevisionSelectionListener(this));
      // Column 0 holds the revision number read by getSelectedRevision, getSelectedRevisions and
      // revertRevisions; its width is kept between 50 and 100 scaled pixels.
      TableColumn column = this.revisionTable.getTableHeader().getColumnModel().getColumn(0);
      column.setMinWidth(UiScale.getInstance().scale(50));
      column.setMaxWidth(UiScale.getInstance().scale(100));
      column.setPreferredWidth(UiScale.getInstance().scale(50));
      int row = 0;
      Insets insets = UiScale.getInstance().scale(new Insets(3, 3, 3, 3));
      JLabel label = new JLabel(lang.translate("Show") + ":");
      label.setLabelFor(this.countSelector);
      panel.add(label, new GridBagConstraints(0, row, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0));
      // The selector spans two columns, and row++ moves the next component to the following row.
      // Only the table row has vertical weight, so it takes all extra height.
      panel.add(this.countSelector, new GridBagConstraints(1, row++, 2, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0));
      // REMAINDER makes this row span to the end of the grid.
      panel.add(new JLabel(lang.translate("Project revisions") + ":"), new GridBagConstraints(0, row++, GridBagConstraints.REMAINDER, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets, 0, 0));
      panel.add(new JScrollPane(this.revisionTable), new GridBagConstraints(0, row++, GridBagConstraints.REMAINDER, 1, 1.0D, 1.0D, GridBagConstraints.WEST, GridBagConstraints.BOTH, insets, 0, 0));
      // Open starts disabled; the selection listener enables it only when exactly one row is
      // selected.
      this.openButton = new JButton(lang.translate("Open"));
      this.openButton.setEnabled(false);
      Dimension preferredSize = this.openButton.getPreferredSize();
      // Each button gets a fixed scaled minimum width and keeps its preferred height.
      preferredSize.width = UiScale.getInstance().scale(75);
      this.openButton.setMinimumSize(preferredSize);
      this.openButton.setMnemonic('O');
      this.openButton.addActionListener(new OpenRevisionListener(this));
      panel.add(this.openButton, new GridBagConstraints(0, row, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0));
      JButton exportButton = new JButton(lang.translate("Export"));
      Dimension exportSize = exportButton.getPreferredSize();
      exportSize.width = UiScale.getInstance().scale(75);
      exportButton.setMnemonic('E');
      exportButton.setMinimumSize(exportSize);
      // Export follows the platform flag once, when the panel is built; Revert starts disabled,
      // and the selection listener enables it per flag when rows are selected.
      exportButton.setEnabled(PlatformFlags.exportEnabled);
      exportButton.addActionListener(new ExportListener(this));
      panel.add(exportButton, new GridBagConstraints(1, row, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0));
      this.revertButton = new JButton(lang.translate("Revert Revision"));
      Dimension revertSize = this.revertButton.getPreferredSize();
      revertSize.width = UiScale.getInstance().scale(140);
      this.revertButton.setMnemonic('R');
      this.revertButton.setMinimumSize(revertSize);
      this.revertButton.setEnabled(false);
      this.revertButton.addActionListener(new RevertListener(this));
      panel.add(this.revertButton, new GridBagConstraints(2, row++, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0));
      return panel;
   }

   /**
    * Reverts a contiguous block of selected revisions and returns true only when the server
    * reports success. Checks run in order, and the first that fails shows an error and returns
    * false: the rows are contiguous, the range does not reach the first listed revision, every row
    * is loaded, no record in the range has the fixed marker path, and no local changes block it.
    */
   protected boolean revertRevisions(Component component) {
      int[] revisions;
      int i;
      int previous;
      if((revisions = this.revisionTable.getSelectedRows()) != null && revisions.length > 0) {
         // Sorting lets contiguity be checked pairwise: rows {4, 2, 3} become {2, 3, 4} and pass,
         // while {2, 4} fails at 4 because 4 != 2 + 1.
         Arrays.sort(revisions);
         previous = revisions[0];

         // only a contiguous block of rows can be reverted
         for(i = 1; i < revisions.length; ++i) {
            if(revisions[i] != previous + 1) {
               Dialogs.showMessage(this, LanguageManager.getInstance().translate("You can only revert single or consecutive revisions."), LanguageManager.getInstance().translate("Revert revisions"), JOptionPane.ERROR_MESSAGE);
               return false;
            }

            previous = revisions[i];
         }

         // The highest selected row gives fromRevision and the lowest gives toRevision, both read
         // from column 0; revertProject takes them in that order.
         int fromRevision = ((Number)this.revisionTableModel.getValueAt(revisions[revisions.length - 1], 0)).intValue();
         // The full list is fetched again from the session, with a null second argument, rather
         // than taken from the table model.
         ValueItem<ChangeRecord[]> records = this.session.listRevisions(this.selectedNode, (Integer)null);
         ChangeRecord[] revisionItem = records.getValue();
         // A range whose fromRevision is at or below the revision of the first returned record is
         // refused.
         if(revisionItem != null && revisionItem.length > 0 && fromRevision <= revisionItem[0].getRevision()) {
            Dialogs.showMessage(this, LanguageManager.getInstance().translate("You cannot revert the first revision."), LanguageManager.getInstance().translate("Revert revisions"), JOptionPane.ERROR_MESSAGE);
            return false;
         }

         // Each selected row must have a change group that is loaded; a missing or unloaded row
         // stops the revert.
         int failCount;
         for(failCount = 0; failCount < revisions.length; ++failCount) {
            ValueItem<ChangeGroup> row = this.revisionTableModel.getRow(revisions[failCount]);
            if(row == null || !row.isLoaded()) {
               Dialogs.showMessage(this, LanguageManager.getInstance().translate("Cannot revert revision. Could be caused by revision committed by versions prior to 10.0."), LanguageManager.getInstance().translate("Revert revision"), JOptionPane.ERROR_MESSAGE);
               return false;
            }
         }

         int toRevision = ((Number)this.revisionTableModel.getValueAt(revisions[0], 0)).intValue();
         if(revisionItem != null) {
            // Any record whose revision lies between fromRevision and toRevision, both ends
            // included, and whose path equals the fixed marker string blocks the revert.
            for(ChangeRecord record : revisionItem) {
               if(record.getRevision() >= fromRevision && record.getRevision() <= toRevision && "UeXceler".equals(record.getPath())) {
                  Dialogs.showMessage(this, LanguageManager.getInstance().translate("Canot revert revisions generated by UeXceler."), LanguageManager.getInstance().translate("Revert revisions"), JOptionPane.ERROR_MESSAGE);
                  return false;
               }
            }
         }

         // Same local-modification check as in switchRevision; a change to one should be made to
         // the other as well.
         boolean busy = false;
         if(this.selectedNode.getLocalPath() != null && this.session.getSession().hasPendingChanges(this.selectedNode.getLocalPath())) {
            ProjectStatus status = new ProjectStatus();
            busy = ProjectStatus.hasFlag(status.computeStatus(this.session, this.selectedNode), 2);
         }

         if(busy) {
            busy = this.session.openProjectFromServer(this.selectedNode);
         }

         if(busy) {
            Dialogs.showMessage(this, LanguageManager.getInstance().translate("Cannot revert revision when there is local modification.\nPlease commit or revert your changes before switch revision."), LanguageManager.getInstance().translate("Revert revision"), JOptionPane.ERROR_MESSAGE);
         } else {
            // A null result is reported as a generic failure; a result that is not a success shows
            // its message only when that message is non-empty.
            RevertResult info = this.session.revertProject(this.selectedNode, fromRevision, toRevision);
            if(info != null) {
               String message = info.getMessage();
               if(info.isSuccess()) {
                  return true;
               }

               if(message != null && message.length() > 0) {
                  Dialogs.showMessage(this, message, LanguageManager.getInstance().translate("Revert revision"), JOptionPane.ERROR_MESSAGE);
               }
            } else {
               Dialogs.showMessage(this, LanguageManager.getInstance().translate("Revert fail."), LanguageManager.getInstance().translate("Revert revision"), JOptionPane.ERROR_MESSAGE);
            }
         }
      }

      return false;
   }

   /**
    * Must run before any action that uses selectedNode. The files panel is shown only for a
    * teamwork server session when the node is locked by others, and the table model is then
    * reloaded for the new node.
    */
   public void setSelectedNode(ProjectItem selected) {
      this.selectedNode = selected;
      boolean visible = this.session.isTeamworkServer() && this.session.isLockedByOthers(this.selectedNode);
      this.filesPanel.setVisible(visible);
      this.revisionTableModel.reload();
   }
}
