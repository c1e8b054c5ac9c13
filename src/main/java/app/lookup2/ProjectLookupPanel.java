/*
 * Modal dialog for editing the project's lookup lists, one tab each for iteration, phase,
 * discipline, version, priority, status, difficulty and author. Each tab pairs a LookupSection
 * with its own entry list, table and default combo, and the sections list keeps them in tab order.
 * The constructor builds every tab, then loads all sections from the project model. OK saves every
 * section and closes, Apply saves without closing, Reset reloads every section and discards
 * unsaved edits, and Cancel closes without saving.
 */
package app.lookup2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.border.Border;

import app.format.panel.ButtonBar;
import app.table.ObjectTable;
import app.dialog.BaseDialog2;
import app.i18n.LanguageManager;
import app.util.UiScale;
import app.project.Project2;
import v.reorder.TableReorderPanel;

public class ProjectLookupPanel extends BaseDialog2 {
   /**
    * Sections in tab order; loadAll and saveAll walk this list.
    */
   private ArrayList sections = new ArrayList(10);
   /**
    * Read by the tabs to reach the repository they load from and save to.
    */
   Project2 project;

   /**
    * Commits the pending cell edit so load, save and Add see the text being typed; does nothing
    * when the table is not editing.
    */
   void stopTableEditing(JTable table) {
      if(table.isEditing()) {
         table.getCellEditor().stopCellEditing();
      }

   }

   public ProjectLookupPanel(Project2 project) {
      this.project = project;
      this.setDialogType(4);
      this.setModalDialog(true);
      this.setDialogSize(500, 600);
      LanguageManager language = LanguageManager.getInstance();
      this.setDialogTitle(language.translate("Project Management Look-ups"));
      this.setLayout(new BorderLayout());
      JTabbedPane tabs = new JTabbedPane();
      this.add("Center", tabs);
      ButtonBar buttonBar = new ButtonBar();
      // The button bar is created before the tabs so each tab's Add and Remove buttons join the
      // same ButtonBar.
      this.add("South", this.createButtonBar(buttonBar, language));
      tabs.addTab(language.translate("Iteration"), this.createSectionTab(language, new IterationTab(this), buttonBar));
      tabs.addTab(language.translate("Phase"), this.createSectionTab(language, new PhaseTab(this), buttonBar));
      tabs.addTab(language.translate("Discipline"), this.createSectionTab(language, new DisciplineTab(this), buttonBar));
      tabs.addTab(language.translate("Version"), this.createSectionTab(language, new VersionTab(this), buttonBar));
      tabs.addTab(language.translate("Priority"), this.createSectionTab(language, new PriorityTab(this), buttonBar));
      tabs.addTab(language.translate("Status"), this.createSectionTab(language, new StatusTab(this), buttonBar));
      tabs.addTab(language.translate("Difficulty"), this.createSectionTab(language, new DifficultyTab(this), buttonBar));
      tabs.addTab(language.translate("Author"), this.createSectionTab(language, new AuthorTab(this), buttonBar));
      // Runs after every tab has added its buttons to the bar.
      buttonBar.setButtonWidth(75);
      // Loading comes last, once every section is bound to its list, table and combo.
      this.loadAll();
   }

   private Component createButtonBar(ButtonBar buttonBar, LanguageManager language) {
      JPanel panel = new JPanel();
      panel.setLayout(new BorderLayout());
      panel.add("West", this.createResetPanel(language, buttonBar));
      panel.add("East", this.createActionButtons(language, buttonBar));
      return panel;
   }

   private Component createActionButtons(LanguageManager language, ButtonBar buttonBar) {
      JPanel panel = new JPanel();
      panel.setLayout(new FlowLayout(FlowLayout.RIGHT));
      JButton okButton = new JButton(language.translate("OK"));
      panel.add(okButton);
      buttonBar.addButton(okButton);
      this.setDefaultButton(okButton);
      okButton.setMnemonic('o');
      okButton.addActionListener(new OkButtonListener(this));
      JButton applyButton = new JButton(language.translate("Apply"));
      buttonBar.addButton(applyButton);
      applyButton.setMnemonic('y');
      // Apply saves every tab but keeps the dialog open.
      applyButton.addActionListener(new SaveButtonListener(this));
      JButton cancelButton = new JButton(language.translate("Cancel"));
      panel.add(cancelButton);
      // Apply is added after Cancel, so the buttons on the right read OK, Cancel, Apply.
      panel.add(applyButton);
      buttonBar.addButton(cancelButton);
      this.setCancelButton(cancelButton);
      cancelButton.setMnemonic('c');
      cancelButton.addActionListener(new CancelButtonListener(this));
      return panel;
   }

   /**
    * Saves tabs in tab order; each save ends its own table's open edit first.
    */
   final void saveAll() {
      Iterator iterator = this.sections.iterator();

      while(iterator.hasNext()) {
         LookupSection section = (LookupSection)iterator.next();
         section.save();
      }

   }

   private Component createResetPanel(LanguageManager language, ButtonBar buttonBar) {
      JPanel panel = new JPanel();
      panel.setLayout(new FlowLayout(FlowLayout.LEFT));
      JButton resetButton = new JButton(language.translate("Reset"));
      buttonBar.addButton(resetButton);
      panel.add(resetButton);
      resetButton.setMnemonic('r');
      resetButton.addActionListener(new ResetButtonListener(this));
      return panel;
   }

   /**
    * Reloading ends open edits and replaces every tab's entries, so unsaved changes are lost.
    */
   final void loadAll() {
      Iterator iterator = this.sections.iterator();

      while(iterator.hasNext()) {
         LookupSection section = (LookupSection)iterator.next();
         section.load();
      }

   }

   private Component createSectionTab(LanguageManager language, LookupSection section, ButtonBar buttonBar) {
      // Registered first, so loadAll and saveAll include this section.
      this.sections.add(section);
      JPanel panel = new JPanel();
      panel.setBorder(createPadding(4, 4, 0, 4));
      panel.setLayout(new BorderLayout());
      // One list shared by the table model, the section and the Add listener.
      ArrayList entries = new ArrayList(30);
      ObjectTable table = new ObjectTable(new LookupTableModel(this, section, entries));
      // The section is bound to its list and table here and to its combo in createSectionPanel,
      // both before loadAll runs.
      section.bind(entries, table);
      panel.add("North", this.createSectionPanel(section, language));
      panel.add("Center", new TableReorderPanel(table));
      panel.add("South", this.createListButtons(entries, section, buttonBar, language, table));
      return panel;
   }

   private Component createSectionPanel(LookupSection section, LanguageManager language) {
      JPanel panel = new JPanel();
      JPanel defaultPanel = new JPanel();
      defaultPanel.setLayout(new BorderLayout());
      panel.setLayout(new BorderLayout());
      JLabel label = new JLabel(language.translate("Default: "));
      panel.add("West", defaultPanel);
      defaultPanel.add("West", label);
      label.setDisplayedMnemonic('d');
      JComboBox combo = new JComboBox();
      // Item 0 is the unspecified choice with a null value; rebuildCombo keeps it, and choosing it
      // stores no default.
      combo.addItem(new OptionComboItem(this, (new StringBuffer("<")).append(language.translate("Unspecified")).append('>').toString(), (Icon)null, (Object)null, combo));
      label.setLabelFor(combo);
      defaultPanel.add("Center", combo);
      section.bindCombo(combo);
      panel.setBorder(createPadding(0, 0, 4, 0));
      // Sections that return false, such as Author, hide the whole default row.
      if(!section.isDefaultVisible()) {
         defaultPanel.setVisible(false);
      }

      return panel;
   }

   /**
    * Empty border with the given sizes, built through UiScale.
    */
   private static Border createPadding(int top, int left, int bottom, int right) {
      return UiScale.getInstance().createEmptyBorder(top, left, bottom, right);
   }

   private Component createListButtons(ArrayList entries, LookupSection section, ButtonBar buttonBar, LanguageManager language, JTable table) {
      JPanel panel = new JPanel();
      panel.setLayout(new FlowLayout(FlowLayout.RIGHT));
      JButton addButton = new JButton(language.translate("Add"));
      panel.add(addButton);
      addButton.setMnemonic('a');
      JButton removeButton = new JButton(language.translate("Remove"));
      panel.add(removeButton);
      removeButton.setMnemonic('m');
      // Disabled until the table has a selected row; SelectionButtonListener keeps it in step.
      removeButton.setEnabled(false);
      table.getSelectionModel().addListSelectionListener(new SelectionButtonListener(this, removeButton, table));
      buttonBar.addButton(removeButton);
      buttonBar.addButton(addButton);
      addButton.addActionListener(new AddRowListener(this, entries, table, section));
      removeButton.addActionListener(new ColorChecks(this, section, entries, table));
      table.addKeyListener(new CommitEntry(this, table, removeButton));
      return panel;
   }
}
