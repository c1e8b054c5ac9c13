/*
 * Shows one show-description setting of a report-options object as three disabled check boxes for
 * the current, original and conflicting values, with the local and conflicting revisions below and
 * Overwrite, Revert and Reset buttons. setConflict stores the options and derives one conflict
 * flag, then update copies the values into the boxes and decides whether the conflict rows and
 * buttons appear. Each button's listener calls an action here that passes the stored options to
 * the DrawingToggles object taken from the repository, reruns update and then calls the detail
 * panel's notifyApply.
 */
package app.conflict;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.checkin.ProjectComparator;
import app.model7.DrawingToggles;
import app.report.model.ReportOptions;

public class ShowDescriptionConflictPanel {
   private final CommitDialog context;
   private final DetailPanel refresher;
   /**
    * Taken once from the dialog's repository in the constructor; all three actions pass the stored
    * options to it.
    */
   private DrawingToggles resolver;
   /**
    * The main panel itself, returned by getComponent without a scroll pane.
    */
   private final Component panel;
   private final JCheckBox showDescriptionBox;
   private final JCheckBox originalShowDescriptionBox;
   private final JCheckBox conflictShowDescriptionBox;
   private final JTextField revisionField;
   private final JTextField conflictRevisionField;
   private final JPanel showDescriptionPanel;
   /**
    * The conflict label and box, all three buttons and the conflict revision row, switched
    * together by update.
    */
   private final ComponentGroup conflictGroup;
   /**
    * Overwrite and Revert go in one array and Reset in another; update switches the group from the
    * text and options change flags.
    */
   private final ComponentGroup buttonGroup;
   /**
    * Null until setConflict receives options; update then switches the section off.
    */
   private ReportOptions conflict = null;
   /**
    * Set only by setConflict and read by update; the button actions leave it unchanged.
    */
   private boolean conflicting;

   /**
    * context must already expose a repository; the constructor ends with update, so the section
    * starts switched off while no options are set.
    */
   public ShowDescriptionConflictPanel(CommitDialog context, DetailPanel refresher) {
      this.context = context;
      this.refresher = refresher;
      this.resolver = this.context.getRepository().getDrawingToggles();
      JLabel showLabel = new JLabel("Show Description: ");
      JLabel originalShowLabel = new JLabel("Original Show Description: ");
      JLabel conflictShowLabel = new JLabel("Conflict Show Description: ");
      JCheckBox showBox = new JCheckBox();
      JCheckBox originalShowBox = new JCheckBox();
      JCheckBox conflictShowBox = new JCheckBox();
      JButton overwriteButton = new JButton("Overwrite");
      JButton revertButton = new JButton("Revert");
      JButton resetButton = new JButton("Reset");
      JLabel revisionLabel = new JLabel("Revision: ");
      JLabel conflictRevisionLabel = new JLabel("Conflict Revision: ");
      JTextField revisionText = new JTextField();
      JTextField conflictRevisionText = new JTextField();
      // The glue goes first and is the only cell given width weight, set after the buttons are
      // registered, so the three buttons sit packed at the right.
      Component buttonGlue = Box.createGlue();
      GridBagLayout buttonLayout = new GridBagLayout();
      GridBagConstraints buttonConstraints = new GridBagConstraints();
      buttonConstraints.insets.bottom = 2;
      buttonConstraints.anchor = GridBagConstraints.WEST;
      buttonConstraints.fill = GridBagConstraints.HORIZONTAL;
      buttonLayout.setConstraints(overwriteButton, buttonConstraints);
      buttonLayout.setConstraints(revertButton, buttonConstraints);
      buttonLayout.setConstraints(resetButton, buttonConstraints);
      buttonConstraints.weightx = 1.0;
      buttonLayout.setConstraints(buttonGlue, buttonConstraints);
      JPanel buttonPanel = new JPanel(buttonLayout);
      buttonPanel.add(buttonGlue);
      buttonPanel.add(overwriteButton);
      buttonPanel.add(revertButton);
      buttonPanel.add(resetButton);
      GridBagLayout sectionLayout = new GridBagLayout();
      GridBagConstraints sectionConstraints = new GridBagConstraints();
      sectionConstraints.insets.bottom = 2;
      sectionConstraints.anchor = GridBagConstraints.WEST;
      sectionConstraints.fill = GridBagConstraints.HORIZONTAL;
      sectionLayout.setConstraints(showLabel, sectionConstraints);
      sectionLayout.setConstraints(originalShowLabel, sectionConstraints);
      sectionLayout.setConstraints(conflictShowLabel, sectionConstraints);
      // Row-ending boxes pair each label with the box after it; the button panel, having no label,
      // takes a full row of its own.
      sectionConstraints.gridwidth = GridBagConstraints.REMAINDER;
      sectionConstraints.weightx = 1.0;
      sectionLayout.setConstraints(showBox, sectionConstraints);
      sectionLayout.setConstraints(originalShowBox, sectionConstraints);
      sectionLayout.setConstraints(conflictShowBox, sectionConstraints);
      sectionLayout.setConstraints(buttonPanel, sectionConstraints);
      JPanel section = new JPanel(sectionLayout);
      section.add(showLabel);
      section.add(showBox);
      section.add(originalShowLabel);
      section.add(originalShowBox);
      section.add(conflictShowLabel);
      section.add(conflictShowBox);
      section.add(buttonPanel);
      section.setBorder(BorderFactory.createTitledBorder("Show Description"));
      // The only component with vertical weight, keeping the section and revision rows at the top.
      Component bottomGlue = Box.createGlue();
      GridBagLayout mainLayout = new GridBagLayout();
      GridBagConstraints mainConstraints = new GridBagConstraints();
      mainConstraints.anchor = GridBagConstraints.WEST;
      mainLayout.setConstraints(revisionLabel, mainConstraints);
      mainLayout.setConstraints(conflictRevisionLabel, mainConstraints);
      mainConstraints.weightx = 1.0;
      mainConstraints.fill = GridBagConstraints.BOTH;
      mainConstraints.gridwidth = GridBagConstraints.REMAINDER;
      mainLayout.setConstraints(section, mainConstraints);
      mainConstraints.insets.top = 2;
      mainLayout.setConstraints(revisionText, mainConstraints);
      mainLayout.setConstraints(conflictRevisionText, mainConstraints);
      mainConstraints.weighty = 1.0;
      mainLayout.setConstraints(bottomGlue, mainConstraints);
      JPanel mainPanel = new JPanel(mainLayout);
      mainPanel.add(section);
      mainPanel.add(revisionLabel);
      mainPanel.add(revisionText);
      mainPanel.add(conflictRevisionLabel);
      mainPanel.add(conflictRevisionText);
      mainPanel.add(bottomGlue);
      mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
      this.panel = mainPanel;
      this.showDescriptionBox = showBox;
      this.originalShowDescriptionBox = originalShowBox;
      this.conflictShowDescriptionBox = conflictShowBox;
      this.revisionField = revisionText;
      this.conflictRevisionField = conflictRevisionText;
      this.showDescriptionPanel = section;
      this.conflictGroup = new ComponentGroup(new Component[]{conflictShowLabel, conflictShowBox, overwriteButton, revertButton, resetButton, conflictRevisionLabel, conflictRevisionText});
      this.buttonGroup = new ComponentGroup(new Component[]{overwriteButton, revertButton}, new Component[]{resetButton});
      // Disabled boxes ignore clicks, so they only mirror the values update reads from the
      // options.
      showBox.setEnabled(false);
      originalShowBox.setEnabled(false);
      conflictShowBox.setEnabled(false);
      revisionText.setEditable(false);
      conflictRevisionText.setEditable(false);
      overwriteButton.addActionListener(new ShowOverwriteListener(this));
      revertButton.addActionListener(new ShowRevertListener(this));
      resetButton.addActionListener(new ShowResetListener(this));
      this.update();
   }

   public Component getComponent() {
      return this.panel;
   }

   /**
    * Replaces the shown options and recomputes the single flag; null options leave it false.
    */
   public void setConflict(ReportOptions conflict) {
      this.conflict = conflict;
      this.conflicting = false;
      // Example: needsRestore true with both change flags false still makes conflicting true.
      if (conflict != null && (conflict.needsRestore() || conflict.getTextChanged() || conflict.getOptionsChanged())) {
         this.conflicting = true;
      }

      this.update();
   }

   /**
    * Each of the three actions redraws from the stored options before notifying the detail panel,
    * in that order.
    */
   final void overwriteShowDescription() {
      this.resolver.overwriteShowDescription(this.conflict);
      this.update();
      this.refresher.notifyApply();
   }

   final void revertShowDescription() {
      this.resolver.revertShowDescription(this.conflict);
      this.update();
      this.refresher.notifyApply();
   }

   final void resetShowDescription() {
      this.resolver.resetShowDescription(this.conflict);
      this.update();
      this.refresher.notifyApply();
   }

   /**
    * With null options only the section is switched off; the revision rows and the conflict group
    * are not touched and keep their last state.
    */
   public void update() {
      ReportOptions options = this.conflict;
      if (options == null) {
         this.showDescriptionPanel.setVisible(false);
      } else {
         this.showDescriptionPanel.setVisible(true);
         this.showDescriptionBox.setSelected(options.getDocumentationShown());
         // The local revision always shows revisionLabel(-1) and does not depend on the options.
         this.revisionField.setText(ProjectComparator.revisionLabel(-1));
         // The original box is written on every call, without any dirty check.
         this.originalShowDescriptionBox.setSelected(options.getShownByDefault());
         // Conflict rows need both a selected page and the flag. With needsRestore alone the
         // buttons get true; a text or options change passes false to buttonGroup while the rows
         // still show.
         if (options.hasSelectedPage() && this.conflicting) {
            this.conflictGroup.setVisible3(true);
            this.conflictShowDescriptionBox.setSelected(options.getSavedDocumentation());
            this.conflictRevisionField.setText(ProjectComparator.revisionLabel(options.getPageSelection()));
            this.buttonGroup.setVisible3(!options.getTextChanged() && !options.getOptionsChanged());
         } else {
            // Here the conflict box and conflict revision text are not rewritten and keep earlier
            // values.
            this.conflictGroup.setVisible3(false);
         }
      }
   }
}
