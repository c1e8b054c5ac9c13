/*
 * Builds a scrollable Swing view that shows a report entry's current, original and conflicting
 * metadata in three titled sections, each with Overwrite, Revert and Reset buttons. setConflict
 * stores the entry, derives one conflict flag per section from the entry's change flags, then
 * calls update. update is where entry values are copied into the read-only fields and where the
 * section, original, conflict and button groups are switched. Each button's listener calls one
 * package-private action here. That action hands the stored entry to the ShapeToggles object taken
 * from the repository, calls the detail panel's notifyApply and reruns update.
 */
package app.conflict;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import app.checkin.ProjectComparator;
import app.model7.ShapeToggles;
import app.report.model.ReportEntry;

public class MetadataConflictPanel {
   private final CommitDialog context;
   private final DetailPanel refresher;
   /**
    * Taken once in the constructor from the dialog's repository; every button action passes the
    * stored entry to it.
    */
   private ShapeToggles resolver;
   /**
    * The scroll pane that wraps the whole layout; it is the only component getComponent hands out.
    */
   private final Component scrollPane;
   /**
    * Read-only display fields that only update writes: each section has a current, an original and
    * a conflict field, and revision has a local and a conflict field.
    */
   private final JTextField nameField;
   private final JTextField originalNameField;
   private final JTextField conflictNameField;
   private final JTextField authorField;
   private final JTextField originalAuthorField;
   private final JTextField conflictAuthorField;
   private final JTextField descriptionField;
   private final JTextField originalDescriptionField;
   private final JTextField conflictDescriptionField;
   private final JTextField revisionField;
   private final JTextField conflictRevisionField;
   /**
    * Titled section panels that update switches on together when an entry is set and off when it
    * is null.
    */
   private final JPanel namePanel;
   private final JPanel authorPanel;
   private final JPanel descriptionPanel;
   /**
    * Groups let update switch related components in one call: the original rows; every conflict
    * row plus all nine buttons; one button group per section; and both revision rows.
    */
   private final ComponentGroup originalGroup;
   private final ComponentGroup conflictGroup;
   private final ComponentGroup nameButtonGroup;
   private final ComponentGroup authorButtonGroup;
   private final ComponentGroup descriptionButtonGroup;
   private final ComponentGroup revisionGroup;
   /**
    * Null until setConflict receives an entry; update treats null as nothing to show and writes no
    * text.
    */
   private ReportEntry conflict = null;
   /**
    * Per-section conflict flags, rebuilt from scratch by each setConflict call and only read by
    * update; the button actions never change them.
    */
   private boolean nameConflicting;
   private boolean authorConflicting;
   private boolean descriptionConflicting;

   /**
    * Builds every component, wires the nine buttons to their forwarding listeners and ends with
    * update, so the panel starts with all sections switched off; context must already expose a
    * repository because the toggles object is read from it here.
    */
   public MetadataConflictPanel(final CommitDialog context, DetailPanel refresher) {
      this.context = context;
      this.refresher = refresher;
      this.resolver = context.getRepository().getShapeToggles();
      JLabel nameLabel = new JLabel("Name: ");
      JLabel originalNameLabel = new JLabel("Original Name: ");
      JLabel conflictNameLabel = new JLabel("Conflict Name: ");
      JTextField nameText = new JTextField();
      JTextField originalNameText = new JTextField();
      JTextField conflictNameText = new JTextField();
      JLabel descriptionLabel = new JLabel("Description: ");
      JLabel originalDescriptionLabel = new JLabel("Original Description: ");
      JLabel conflictDescriptionLabel = new JLabel("Conflict Description: ");
      JTextField descriptionText = new JTextField();
      JTextField originalDescriptionText = new JTextField();
      JTextField conflictDescriptionText = new JTextField();
      JLabel authorLabel = new JLabel("Author: ");
      JLabel originalAuthorLabel = new JLabel("Original Author: ");
      JLabel conflictAuthorLabel = new JLabel("Conflict Author: ");
      JTextField authorText = new JTextField();
      JTextField originalAuthorText = new JTextField();
      JTextField conflictAuthorText = new JTextField();
      JButton nameOverwriteButton = new JButton("Overwrite");
      JButton nameRevertButton = new JButton("Revert");
      JButton nameResetButton = new JButton("Reset");
      JButton descriptionOverwriteButton = new JButton("Overwrite");
      JButton descriptionRevertButton = new JButton("Revert");
      JButton descriptionResetButton = new JButton("Reset");
      JButton authorOverwriteButton = new JButton("Overwrite");
      JButton authorRevertButton = new JButton("Revert");
      JButton authorResetButton = new JButton("Reset");
      JLabel revisionLabel = new JLabel("Revision: ");
      JLabel conflictRevisionLabel = new JLabel("Conflict Revision: ");
      JTextField revisionText = new JTextField();
      JTextField conflictRevisionText = new JTextField();
      // The glue is added before the buttons in the same row and is the only cell with width
      // weight, so it takes all spare width and pushes Overwrite, Revert and Reset to the right
      // edge.
      Component nameGlue = Box.createGlue();
      GridBagLayout nameButtonLayout = new GridBagLayout();
      GridBagConstraints nameButtonConstraints = new GridBagConstraints();
      // One constraints object is reused for several components; GridBagLayout.setConstraints
      // stores a copy, so changing a field later affects only the components registered after the
      // change.
      nameButtonConstraints.insets.bottom = 2;
      // The labels sit
      // left-aligned and stretch only in width.
      nameButtonConstraints.anchor = GridBagConstraints.WEST;
      nameButtonConstraints.fill = GridBagConstraints.HORIZONTAL;
      nameButtonLayout.setConstraints(nameOverwriteButton, nameButtonConstraints);
      nameButtonLayout.setConstraints(nameRevertButton, nameButtonConstraints);
      nameButtonLayout.setConstraints(nameResetButton, nameButtonConstraints);
      // Set only after the three buttons are registered, so they keep weight 0; moving this line
      // up would spread spare width over the buttons as well.
      nameButtonConstraints.weightx = 1.0;
      nameButtonLayout.setConstraints(nameGlue, nameButtonConstraints);
      JPanel nameButtonPanel = new JPanel(nameButtonLayout);
      nameButtonPanel.add(nameGlue);
      nameButtonPanel.add(nameOverwriteButton);
      nameButtonPanel.add(nameRevertButton);
      nameButtonPanel.add(nameResetButton);
      // Labels keep weight 0 and the default width of one cell, so spare width goes to the field
      // column; each section has its own layout, so the three label columns are sized separately.
      GridBagLayout nameLayout = new GridBagLayout();
      GridBagConstraints nameConstraints = new GridBagConstraints();
      nameConstraints.insets.bottom = 2;
      nameConstraints.anchor = GridBagConstraints.WEST;
      nameConstraints.fill = GridBagConstraints.HORIZONTAL;
      nameLayout.setConstraints(nameLabel, nameConstraints);
      nameLayout.setConstraints(originalNameLabel, nameConstraints);
      nameLayout.setConstraints(conflictNameLabel, nameConstraints);
      // Each field and the button panel end their row, which pairs
      // every label with the field after it.
      nameConstraints.gridwidth = GridBagConstraints.REMAINDER;
      nameConstraints.weightx = 1.0;
      nameLayout.setConstraints(nameText, nameConstraints);
      nameLayout.setConstraints(originalNameText, nameConstraints);
      nameLayout.setConstraints(conflictNameText, nameConstraints);
      // With no label before it, the button panel starts a new row at the first column and spans
      // the whole section width.
      nameLayout.setConstraints(nameButtonPanel, nameConstraints);
      JPanel nameSection = new JPanel(nameLayout);
      nameSection.add(nameLabel);
      nameSection.add(nameText);
      nameSection.add(originalNameLabel);
      nameSection.add(originalNameText);
      nameSection.add(conflictNameLabel);
      nameSection.add(conflictNameText);
      nameSection.add(nameButtonPanel);
      // The author section repeats the name section's construction, using the author components.
      Component authorGlue = Box.createGlue();
      GridBagLayout authorButtonLayout = new GridBagLayout();
      GridBagConstraints authorButtonConstraints = new GridBagConstraints();
      authorButtonConstraints.insets.bottom = 2;
      authorButtonConstraints.anchor = GridBagConstraints.WEST;
      authorButtonConstraints.fill = GridBagConstraints.HORIZONTAL;
      authorButtonLayout.setConstraints(authorOverwriteButton, authorButtonConstraints);
      authorButtonLayout.setConstraints(authorRevertButton, authorButtonConstraints);
      authorButtonLayout.setConstraints(authorResetButton, authorButtonConstraints);
      authorButtonConstraints.weightx = 1.0;
      authorButtonLayout.setConstraints(authorGlue, authorButtonConstraints);
      JPanel authorButtonPanel = new JPanel(authorButtonLayout);
      authorButtonPanel.add(authorGlue);
      authorButtonPanel.add(authorOverwriteButton);
      authorButtonPanel.add(authorRevertButton);
      authorButtonPanel.add(authorResetButton);
      GridBagLayout authorLayout = new GridBagLayout();
      GridBagConstraints authorConstraints = new GridBagConstraints();
      authorConstraints.insets.bottom = 2;
      authorConstraints.anchor = GridBagConstraints.WEST;
      authorConstraints.fill = GridBagConstraints.HORIZONTAL;
      authorLayout.setConstraints(authorLabel, authorConstraints);
      authorLayout.setConstraints(originalAuthorLabel, authorConstraints);
      authorLayout.setConstraints(conflictAuthorLabel, authorConstraints);
      authorConstraints.gridwidth = GridBagConstraints.REMAINDER;
      authorConstraints.weightx = 1.0;
      authorLayout.setConstraints(authorText, authorConstraints);
      authorLayout.setConstraints(originalAuthorText, authorConstraints);
      authorLayout.setConstraints(conflictAuthorText, authorConstraints);
      authorLayout.setConstraints(authorButtonPanel, authorConstraints);
      JPanel authorSection = new JPanel(authorLayout);
      authorSection.add(authorLabel);
      authorSection.add(authorText);
      authorSection.add(originalAuthorLabel);
      authorSection.add(originalAuthorText);
      authorSection.add(conflictAuthorLabel);
      authorSection.add(conflictAuthorText);
      authorSection.add(authorButtonPanel);
      // The description section is built the same way again.
      Component descriptionGlue = Box.createGlue();
      GridBagLayout descriptionButtonLayout = new GridBagLayout();
      GridBagConstraints descriptionButtonConstraints = new GridBagConstraints();
      descriptionButtonConstraints.insets.bottom = 2;
      descriptionButtonConstraints.anchor = GridBagConstraints.WEST;
      descriptionButtonConstraints.fill = GridBagConstraints.HORIZONTAL;
      descriptionButtonLayout.setConstraints(descriptionOverwriteButton, descriptionButtonConstraints);
      descriptionButtonLayout.setConstraints(descriptionRevertButton, descriptionButtonConstraints);
      descriptionButtonLayout.setConstraints(descriptionResetButton, descriptionButtonConstraints);
      descriptionButtonConstraints.weightx = 1.0;
      descriptionButtonLayout.setConstraints(descriptionGlue, descriptionButtonConstraints);
      JPanel descriptionButtonPanel = new JPanel(descriptionButtonLayout);
      descriptionButtonPanel.add(descriptionGlue);
      descriptionButtonPanel.add(descriptionOverwriteButton);
      descriptionButtonPanel.add(descriptionRevertButton);
      descriptionButtonPanel.add(descriptionResetButton);
      GridBagLayout descriptionLayout = new GridBagLayout();
      GridBagConstraints descriptionConstraints = new GridBagConstraints();
      descriptionConstraints.insets.bottom = 2;
      descriptionConstraints.anchor = GridBagConstraints.WEST;
      descriptionConstraints.fill = GridBagConstraints.HORIZONTAL;
      descriptionLayout.setConstraints(descriptionLabel, descriptionConstraints);
      descriptionLayout.setConstraints(originalDescriptionLabel, descriptionConstraints);
      descriptionLayout.setConstraints(conflictDescriptionLabel, descriptionConstraints);
      descriptionConstraints.gridwidth = GridBagConstraints.REMAINDER;
      descriptionConstraints.weightx = 1.0;
      descriptionLayout.setConstraints(descriptionText, descriptionConstraints);
      descriptionLayout.setConstraints(originalDescriptionText, descriptionConstraints);
      descriptionLayout.setConstraints(conflictDescriptionText, descriptionConstraints);
      descriptionLayout.setConstraints(descriptionButtonPanel, descriptionConstraints);
      JPanel descriptionSection = new JPanel(descriptionLayout);
      descriptionSection.add(descriptionLabel);
      descriptionSection.add(descriptionText);
      descriptionSection.add(originalDescriptionLabel);
      descriptionSection.add(originalDescriptionText);
      descriptionSection.add(conflictDescriptionLabel);
      descriptionSection.add(conflictDescriptionText);
      descriptionSection.add(descriptionButtonPanel);
      nameSection.setBorder(BorderFactory.createTitledBorder("Name"));
      authorSection.setBorder(BorderFactory.createTitledBorder("Author"));
      descriptionSection.setBorder(BorderFactory.createTitledBorder("Description"));
      // The only component given vertical weight, so it takes all spare height and keeps the
      // sections and revision rows packed at the top.
      Component bottomGlue = Box.createGlue();
      GridBagLayout mainLayout = new GridBagLayout();
      GridBagConstraints mainConstraints = new GridBagConstraints();
      // Revision labels are registered before weight and fill are set, so they stay at preferred
      // size at the left of their rows.
      mainConstraints.anchor = GridBagConstraints.WEST;
      mainLayout.setConstraints(revisionLabel, mainConstraints);
      mainLayout.setConstraints(conflictRevisionLabel, mainConstraints);
      mainConstraints.weightx = 1.0;
      // The sections stretch vertically as well as horizontally inside the main
      // panel.
      mainConstraints.fill = GridBagConstraints.BOTH;
      mainConstraints.gridwidth = GridBagConstraints.REMAINDER;
      mainLayout.setConstraints(nameSection, mainConstraints);
      mainLayout.setConstraints(authorSection, mainConstraints);
      mainLayout.setConstraints(descriptionSection, mainConstraints);
      // The top inset applies only to the two revision fields and the glue registered below,
      // spacing the revision rows from what sits above them.
      mainConstraints.insets.top = 2;
      mainLayout.setConstraints(revisionText, mainConstraints);
      mainLayout.setConstraints(conflictRevisionText, mainConstraints);
      mainConstraints.weighty = 1.0;
      mainLayout.setConstraints(bottomGlue, mainConstraints);
      JPanel mainPanel = new JPanel(mainLayout);
      mainPanel.add(nameSection);
      mainPanel.add(authorSection);
      mainPanel.add(descriptionSection);
      // Add order fixes the grid: each revision label is followed by its row-ending field, giving
      // one row for the local revision and one for the conflicting revision.
      mainPanel.add(revisionLabel);
      mainPanel.add(revisionText);
      mainPanel.add(conflictRevisionLabel);
      mainPanel.add(conflictRevisionText);
      mainPanel.add(bottomGlue);
      mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
      // The scroll pane keeps all three sections reachable when the dialog is shorter than the
      // panel's preferred height.
      this.scrollPane = new JScrollPane(mainPanel);
      this.nameField = nameText;
      this.originalNameField = originalNameText;
      this.conflictNameField = conflictNameText;
      this.authorField = authorText;
      this.originalAuthorField = originalAuthorText;
      this.conflictAuthorField = conflictAuthorText;
      this.descriptionField = descriptionText;
      this.originalDescriptionField = originalDescriptionText;
      this.conflictDescriptionField = conflictDescriptionText;
      this.revisionField = revisionText;
      this.conflictRevisionField = conflictRevisionText;
      this.namePanel = nameSection;
      this.authorPanel = authorSection;
      this.descriptionPanel = descriptionSection;
      // Holds the original label and field of all three sections.
      this.originalGroup = new ComponentGroup(new Component[]{originalNameLabel, originalNameText, originalAuthorLabel, originalAuthorText, originalDescriptionLabel, originalDescriptionText});
      // Includes every button and the conflict revision row, so when update switches this group,
      // all conflict rows and buttons change together.
      this.conflictGroup = new ComponentGroup(new Component[]{conflictNameLabel, conflictNameText, conflictAuthorLabel, conflictAuthorText, conflictDescriptionLabel, conflictDescriptionText, nameOverwriteButton, nameRevertButton, nameResetButton, authorOverwriteButton, authorRevertButton, authorResetButton, descriptionOverwriteButton, descriptionRevertButton, descriptionResetButton, conflictRevisionLabel, conflictRevisionText});
      // Each section's Overwrite and Revert buttons go in one array and Reset in another; update
      // switches the group from that section's change flags.
      this.nameButtonGroup = new ComponentGroup(new Component[]{nameOverwriteButton, nameRevertButton}, new Component[]{nameResetButton});
      this.authorButtonGroup = new ComponentGroup(new Component[]{authorOverwriteButton, authorRevertButton}, new Component[]{authorResetButton});
      this.descriptionButtonGroup = new ComponentGroup(new Component[]{descriptionOverwriteButton, descriptionRevertButton}, new Component[]{descriptionResetButton});
      this.revisionGroup = new ComponentGroup(new Component[]{revisionLabel, revisionText, conflictRevisionLabel, conflictRevisionText});
      // Name, author and revision fields are only made non-editable, so their text stays
      // selectable. The description fields are disabled, which greys them out and keeps them from
      // taking focus.
      nameText.setEditable(false);
      originalNameText.setEditable(false);
      conflictNameText.setEditable(false);
      authorText.setEditable(false);
      originalAuthorText.setEditable(false);
      conflictAuthorText.setEditable(false);
      descriptionText.setEnabled(false);
      originalDescriptionText.setEnabled(false);
      conflictDescriptionText.setEnabled(false);
      revisionText.setEditable(false);
      conflictRevisionText.setEditable(false);
      // Each listener only forwards the click to one of the package-private action methods below.
      nameOverwriteButton.addActionListener(new NameOverwriteListener2(this));
      nameRevertButton.addActionListener(new NameRevertListener2(this));
      nameResetButton.addActionListener(new NameResetListener2(this));
      authorOverwriteButton.addActionListener(new AuthorOverwriteListener(this));
      authorRevertButton.addActionListener(new AuthorRevertListener(this));
      authorResetButton.addActionListener(new AuthorResetListener(this));
      descriptionOverwriteButton.addActionListener(new DescriptionOverwriteListener(this));
      descriptionRevertButton.addActionListener(new DescriptionRevertListener(this));
      descriptionResetButton.addActionListener(new DescriptionResetListener(this));
      // Runs while conflict is still null, which switches every section and both revision rows
      // off.
      this.update();
   }

   /**
    * Returns the scroll pane rather than the inner panel; callers place it in their own container.
    */
   public Component getComponent() {
      return this.scrollPane;
   }

   /**
    * Replaces the shown entry, null included, and derives the three conflict flags before update
    * redraws; the flags are cleared first, so a null entry or one without a page index shows no
    * conflict rows.
    */
   public void setConflict(ReportEntry conflict) {
      this.conflict = conflict;
      this.nameConflicting = false;
      this.authorConflicting = false;
      this.descriptionConflicting = false;
      // a text change marks every section as conflicting
      if (conflict != null && conflict.hasPageIndex()) {
         // Worked example: with no text changes and only getTitleChanged true, only
         // nameConflicting becomes true; if hasTextChanges is true instead, all three flags become
         // true whatever the other change flags say.
         boolean textChanged = conflict.hasTextChanges();
         if (textChanged || conflict.getTitleChanged() || conflict.getAuthorChanged()) {
            this.nameConflicting = true;
         }

         if (textChanged || conflict.getRemarksChanged() || conflict.getFooterChanged()) {
            this.descriptionConflicting = true;
         }

         if (textChanged || conflict.getDocumentTitleChanged() || conflict.getCommentChanged()) {
            this.authorConflicting = true;
         }
      }

      this.update();
   }

   /**
    * Applies the name overwrite to the stored entry, then notifies the detail panel before
    * redrawing; revert and reset redraw first and notify after.
    */
   final void overwriteName() {
      this.resolver.overwriteName(this.conflict);
      this.refresher.notifyApply();
      this.update();
   }

   /**
    * Reverts the name through the toggles object, rereads the stored entry in update, then
    * notifies the detail panel.
    */
   final void revertName() {
      this.resolver.revertName(this.conflict);
      this.update();
      this.refresher.notifyApply();
   }

   /**
    * Resets the name the same way, redrawing before notifying the detail panel.
    */
   final void resetName() {
      this.resolver.resetName(this.conflict);
      this.update();
      this.refresher.notifyApply();
   }

   /**
    * Author counterpart of overwriteName, with the same notify-then-redraw order.
    */
   final void overwriteAuthor() {
      this.resolver.overwriteAuthor(this.conflict);
      this.refresher.notifyApply();
      this.update();
   }

   /**
    * Author counterpart of revertName: redraw first, then notify.
    */
   final void revertAuthor() {
      this.resolver.revertAuthor(this.conflict);
      this.update();
      this.refresher.notifyApply();
   }

   /**
    * Author counterpart of resetName: redraw first, then notify.
    */
   final void resetAuthor() {
      this.resolver.resetAuthor(this.conflict);
      this.update();
      this.refresher.notifyApply();
   }

   /**
    * Description counterpart of overwriteName, notifying before the redraw.
    */
   final void overwriteDescription() {
      this.resolver.overwriteDescription(this.conflict);
      this.refresher.notifyApply();
      this.update();
   }

   /**
    * Description counterpart of revertName: redraw first, then notify.
    */
   final void revertDescription() {
      this.resolver.revertDescription(this.conflict);
      this.update();
      this.refresher.notifyApply();
   }

   /**
    * Description counterpart of resetName: redraw first, then notify.
    */
   final void resetDescription() {
      this.resolver.resetDescription(this.conflict);
      this.update();
      this.refresher.notifyApply();
   }

   /**
    * Only reads the entry and the flags and never changes them. Conflict-row visibility therefore
    * stays as the last setConflict left it, while field texts and button groups follow the entry's
    * getters on every call, including the reruns after each button action.
    */
   public void update() {
      ReportEntry entry = this.conflict;
      // With no entry, the sections and both revision rows are switched off and no field is
      // written, so the fields keep their last text.
      if (entry == null) {
         this.namePanel.setVisible(false);
         this.authorPanel.setVisible(false);
         this.revisionGroup.setVisible3(false);
         this.descriptionPanel.setVisible(false);
      } else {
         this.namePanel.setVisible(true);
         this.authorPanel.setVisible(true);
         this.revisionGroup.setVisible3(true);
         this.descriptionPanel.setVisible(true);
         this.nameField.setText(entry.getTitle());
         this.authorField.setText(entry.getComment());
         this.descriptionField.setText(entry.getFooter());
         // Original values are written only for an entry that is not dirty; for a dirty entry the
         // original rows are switched off and their fields keep earlier text.
         if (!entry.getDirty()) {
            this.originalGroup.setVisible3(true);
            this.originalNameField.setText(entry.getAuthor());
            this.originalAuthorField.setText(entry.getRemarks());
            this.originalDescriptionField.setText(entry.getCaption());
         } else {
            this.originalGroup.setVisible3(false);
         }

         // The local revision is formatted from the page count and the conflicting one from the
         // page index, both through ProjectComparator.revisionLabel.
         this.revisionField.setText(ProjectComparator.revisionLabel(entry.getPageCount()));
         // A single flag switches on the whole conflict group, so every section's conflict row and
         // buttons show even if only one section conflicts; when no flag is set, the conflict
         // fields are not rewritten.
         if (!this.nameConflicting && !this.authorConflicting && !this.descriptionConflicting) {
            this.conflictGroup.setVisible3(false);
         } else {
            this.conflictGroup.setVisible3(true);
            this.conflictNameField.setText(entry.getDocumentTitle());
            this.conflictAuthorField.setText(entry.getNote());
            this.conflictDescriptionField.setText(entry.getHeader());
            this.conflictRevisionField.setText(ProjectComparator.revisionLabel(entry.getPageIndex()));
            // A button group receives true only when neither of its section's two change flags is
            // set. If only hasTextChanges made every section conflict, all three groups get true;
            // with getTitleChanged true, the name group gets false.
            this.nameButtonGroup.setVisible3(!entry.getTitleChanged() && !entry.getAuthorChanged());
            this.authorButtonGroup.setVisible3(!entry.getDocumentTitleChanged() && !entry.getCommentChanged());
            this.descriptionButtonGroup.setVisible3(!entry.getRemarksChanged() && !entry.getFooterChanged());
         }
      }
   }
}
