/*
 * Shows the description-visibility state of one ReportOptions as read-only check boxes and
 * revision fields, with Overwrite, Revert and Reset buttons for settling a conflict. setRevision
 * stores the options and decides once whether they are in conflict. refresh then copies their
 * state into the widgets and turns the conflict controls on or off. Each button listener calls an
 * on* method, which changes the options, refreshes this panel and then asks the owning
 * ModelEditorPanel to refresh its tree.
 */
package app.altarex;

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
import app.conflict.ComponentGroup;
import app.model.editor.ModelEditorPanel;
import app.report.model.ReportOptions;

public class DescriptionPanel
{
  private final ModelEditorPanel owner;
  private final Component view;
  private final JCheckBox showBox;
  private final JCheckBox originalBox;
  private final JCheckBox conflictBox;
  private final JTextField revisionField;
  private final JTextField conflictRevisionField;
  private final JPanel descriptionPanel;
  private final ComponentGroup conflictGroup;
  private final ComponentGroup buttonGroup;
  /**
   * Options currently shown. A null value hides the description section and the conflict controls.
   */
  private ReportOptions revision = null;
  /**
   * Only setRevision assigns this, so a later Reset that clears the change flags leaves it true.
   */
  private boolean conflict;

  public DescriptionPanel(ModelEditorPanel owner_)
  {
    owner = owner_;

    JLabel showLabel = new JLabel("Show Description: ");
    JLabel originalShowLabel = new JLabel("Original Show Description: ");
    JLabel conflictShowLabel = new JLabel("Conflict Show Description: ");

    JCheckBox showCheck = new JCheckBox();
    JCheckBox originalCheck = new JCheckBox();
    JCheckBox conflictCheck = new JCheckBox();

    JButton overwriteButton = new JButton("Overwrite");
    JButton revertButton = new JButton("Revert");
    JButton resetButton = new JButton("Reset");

    JLabel revisionLabel = new JLabel("Revision: ");
    JLabel conflictRevisionLabel = new JLabel("Conflict Revision: ");

    JTextField revisionInput = new JTextField();
    JTextField conflictRevisionInput = new JTextField();

    Component glue;
    GridBagLayout layout;
    GridBagConstraints constraints;

    glue = Box.createGlue();

    layout = new GridBagLayout();
    constraints = new GridBagConstraints();
    constraints.insets.bottom = 2;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    // GridBagLayout.setConstraints stores a copy. Changing this object later affects only
    // components registered afterwards.
    layout.setConstraints(overwriteButton,constraints);
    layout.setConstraints(revertButton,constraints);
    layout.setConstraints(resetButton,constraints);
    // Only the glue gets weightx 1 and the buttons keep 0. The glue takes all spare width and
    // pushes the three buttons to the right edge.
    constraints.weightx = 1;
    layout.setConstraints(glue,constraints);

    JPanel buttonPanel = new JPanel(layout);
    buttonPanel.add(glue);
    buttonPanel.add(overwriteButton);
    buttonPanel.add(revertButton);
    buttonPanel.add(resetButton);

    layout = new GridBagLayout();
    constraints = new GridBagConstraints();
    constraints.insets.bottom = 2;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    layout.setConstraints(showLabel,constraints);
    layout.setConstraints(originalShowLabel,constraints);
    layout.setConstraints(conflictShowLabel,constraints);
    // Labels take one cell and each check box ends its row with REMAINDER. The pairs stack as
    // label/check rows, and the button panel gets a full-width row of its own.
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.weightx = 1;
    layout.setConstraints(showCheck,constraints);
    layout.setConstraints(originalCheck,constraints);
    layout.setConstraints(conflictCheck,constraints);
    layout.setConstraints(buttonPanel,constraints);

    JPanel showPanel = new JPanel(layout);
    showPanel.add(showLabel);
    showPanel.add(showCheck);
    showPanel.add(originalShowLabel);
    showPanel.add(originalCheck);
    showPanel.add(conflictShowLabel);
    showPanel.add(conflictCheck);
    showPanel.add(buttonPanel);
    showPanel.setBorder(BorderFactory.createTitledBorder("Show Description"));

    glue = Box.createGlue();

    layout = new GridBagLayout();
    constraints = new GridBagConstraints();
    constraints.anchor = GridBagConstraints.WEST;
    layout.setConstraints(revisionLabel,constraints);
    layout.setConstraints(conflictRevisionLabel,constraints);
    // Only components registered from here get weightx 1, BOTH fill and end-of-row placement. The
    // two revision labels keep the defaults and sit left of their fields.
    constraints.weightx = 1;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    layout.setConstraints(showPanel,constraints);
    // The 2-pixel top inset separates the two revision rows and also carries over to the glue.
    constraints.insets.top = 2;
    layout.setConstraints(revisionInput,constraints);
    layout.setConstraints(conflictRevisionInput,constraints);
    // Only the trailing glue has vertical weight. It absorbs extra height so the rows above stay
    // packed at the top.
    constraints.weighty = 1;
    layout.setConstraints(glue,constraints);

    JPanel mainPanel = new JPanel(layout);
    mainPanel.add(showPanel);
    mainPanel.add(revisionLabel);
    mainPanel.add(revisionInput);
    mainPanel.add(conflictRevisionLabel);
    mainPanel.add(conflictRevisionInput);
    mainPanel.add(glue);
    mainPanel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));

    view = mainPanel;
    showBox = showCheck;
    originalBox = originalCheck;
    conflictBox = conflictCheck;
    revisionField = revisionInput;
    conflictRevisionField = conflictRevisionInput;
    descriptionPanel = showPanel;
    // Groups the controls that matter only for a conflict, including all three buttons, so refresh
    // can switch them with one call.
    conflictGroup = new ComponentGroup(new Component[] {conflictShowLabel,conflictCheck,overwriteButton,revertButton,resetButton,conflictRevisionLabel,conflictRevisionInput});
    // Overwrite and Revert are passed in one array and Reset in another. refresh drives this group
    // from whether either change flag is set.
    buttonGroup = new ComponentGroup(new Component[] {overwriteButton,revertButton},new Component[] {resetButton});

    // The check boxes and text fields are display-only. The options change only through the three
    // buttons.
    showCheck.setEnabled(false);
    originalCheck.setEnabled(false);
    conflictCheck.setEnabled(false);
    revisionInput.setEditable(false);
    conflictRevisionInput.setEditable(false);

    overwriteButton.addActionListener(new OverwriteListener(this));
    revertButton.addActionListener(new RevertListener(this));
    resetButton.addActionListener(new ResetListener(this));

    // revision is still null here, so this call hides the description section until setRevision
    // runs.
    refresh();
  }

  public Component getView()
  {
    return view;
  }

  /**
   * Marks a conflict when the options need a restore or already carry a text or options change;
   * null clears it. Example: options whose getTextChanged is true set conflict to true. It stays
   * true after Reset clears that flag.
   */
  public void setRevision(ReportOptions options)
  {
    ReportOptions tmp;

    revision = options;

    conflict = false;

    tmp = options;
    if (tmp != null)
    {
      if ((tmp.needsRestore()) || (tmp.getTextChanged()) || (tmp.getOptionsChanged())) {conflict = true;}
    }

    refresh();
  }

  /**
   * The options are changed first so that refresh and the owner's tree both read the new flags.
   */
  final void onOverwrite()
  {
    markOverwritten(revision);

    refresh();

    owner.refreshTree();
  }

  /**
   * Sets the text-changed flag, which makes refresh pass false to buttonGroup.setActive.
   */
  public void markOverwritten(ReportOptions options)
  {
    options.setTextChanged(true);
  }

  final void onRevert()
  {
    revert(revision);

    refresh();

    owner.refreshTree();
  }

  /**
   * Applies the documentation action obtained with true, then flags the options as changed, which
   * also makes refresh pass false to buttonGroup.setActive.
   */
  public void revert(ReportOptions options)
  {
    options.documentationAction(true).apply();
    options.setOptionsChanged(true);
  }

  final void onReset()
  {
    reset(revision);

    refresh();

    owner.refreshTree();
  }

  /**
   * Undoes the action returned for false when there is one, then clears both change flags so
   * refresh passes true to buttonGroup.setActive again.
   */
  public void reset(ReportOptions options)
  {
    if (options.documentationAction(false) != null) options.documentationAction(false).undo();
    options.setTextChanged(false);
    options.setOptionsChanged(false);
  }

  /**
   * Once revision is set, the current and default visibility are always shown. The conflict
   * controls appear only when the options have a selected page and setRevision found a conflict.
   */
  public void refresh()
  {
    ReportOptions tmp;

    tmp = revision;

    if (tmp == null) {descriptionPanel.setVisible(false); conflictGroup.setActive(false); return;}
    descriptionPanel.setVisible(true);

    showBox.setSelected(tmp.getDocumentationShown());
    revisionField.setText(ProjectComparator.revisionText(-1));

    originalBox.setSelected(tmp.getShownByDefault());

    if ((tmp.hasSelectedPage()) && (conflict))
    {
      conflictGroup.setActive(true);
      conflictBox.setSelected(tmp.getSavedDocumentation());
      conflictRevisionField.setText(ProjectComparator.revisionText(tmp.getPageSelection()));

      // Example: after Overwrite, getTextChanged is true, so this passes false. After Reset both
      // flags are false, so it passes true.
      buttonGroup.setActive(!tmp.getTextChanged() && !tmp.getOptionsChanged());
    }
    else {conflictGroup.setActive(false);}
  }
}
