/*
 * Builds and holds a Swing component, exposed through getPanel, that shows one entry's revision,
 * current value and translation. Overwrite, Revert and Reset pass the entry to the repository
 * synchronizer as editor nodes, viewer nodes or a removal. Each then refreshes the fields and
 * notifies the detail controller. setRevision must run before the buttons are used, because every
 * action and the conflict flag depend on the stored entry. Button and conflict-row visibility is
 * driven through two component groups in refresh.
 */
package app.conflict;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.docs2.EntryState;
import app.model7.ModelTreeSynchronizer;
import app.checkin.ProjectComparator;

public class RevisionPanel {

  /**
   * Read only in the constructor to obtain the synchronizer.
   */
  private final CommitDialog host;
  private final DetailPanel controller;

  private EntryState revision;
  /**
   * Fetched once at construction, so the host's repository must be ready by then.
   */
  private ModelTreeSynchronizer actions;

  private Component panel;

  private ComponentGroup writableGroup;
  private ComponentGroup allControlsGroup;

  /**
   * Captured in setRevision and not recomputed by refresh or the actions. After an action clears
   * the pending translation, allControlsGroup keeps the value it had.
   */
  private boolean hasConflict;

  private JTextField revisionField;
  private JTextField valueField;
  private JTextField conflictField;

  public RevisionPanel(CommitDialog host, DetailPanel controller) {
    this.host = host;
    this.controller = controller;

    this.actions = this.host.getRepository().getSynchronizer();

    this.buildPanel();
  }

  private void buildPanel() {
    JButton overwriteButton = new JButton("Overwrite");
    JButton revertButton = new JButton("Revert");
    JButton resetButton = new JButton("Reset");

    Component glue = Box.createGlue();

    GridBagLayout subLayout = new GridBagLayout();
    GridBagConstraints subConstraints = new GridBagConstraints();

    subConstraints.insets.bottom = 2;
    subConstraints.anchor = GridBagConstraints.WEST;
    subConstraints.fill = GridBagConstraints.HORIZONTAL;

    subLayout.setConstraints(overwriteButton, subConstraints);
    subLayout.setConstraints(revertButton, subConstraints);
    subLayout.setConstraints(resetButton, subConstraints);

    subConstraints.weightx = 1.0;

    subLayout.setConstraints(glue, subConstraints);

    JPanel subPanel = new JPanel(subLayout);

    subPanel.add(glue);

    subPanel.add(overwriteButton);
    subPanel.add(revertButton);
    subPanel.add(resetButton);

    Component valueRow = null;
    JLabel valueLabel = new JLabel("Value: ");
    JTextField valueInput = new JTextField();
    valueInput.setEditable(false);
    valueInput.setText("");

    valueRow = createRow(valueLabel, valueInput);
    
    this.valueField = valueInput;
    
    Component conflictRow = null;
    JLabel conflictLabel = new JLabel("Conflict Value: ");
    JTextField conflictInput = new JTextField();
    conflictInput.setEditable(false);
    conflictInput.setText("");
    
    conflictRow = createRow(conflictLabel, conflictInput);
    
    this.conflictField = conflictInput;
    
    Component revisionRow = null;
    JLabel revisionLabel = new JLabel("Revision: ");
    JTextField revisionInput = new JTextField();
    revisionInput.setEditable(false);
    // The revision field shows the label for -1 until setRevision supplies an entry.
    revisionInput.setText(ProjectComparator.revisionLabel(-1));
    
    revisionRow = createRow(revisionLabel, revisionInput);
    
    this.revisionField = revisionInput;

    // allControlsGroup gates all three buttons and the conflict row. writableGroup splits
    // overwrite, revert and the conflict row from reset, and refresh drives it from the live
    // pending state.
    allControlsGroup = new ComponentGroup(
      new Component[] {overwriteButton, revertButton, resetButton, conflictRow}
    );
    
    writableGroup = new ComponentGroup(
      new Component[] {overwriteButton, revertButton, conflictRow},
      new Component[] {resetButton}
    );

    // give all labels the width of the widest one
    int maxWidth = 0;
    
    // Labels are equalised to the widest preferred width so the fields line up. For example,
    // widths 40, 95 and 60 all become 95, and each label keeps its own height.
    for (JComponent component : new JComponent[] {valueLabel, conflictLabel, revisionLabel})
      maxWidth = Math.max(maxWidth, component.getPreferredSize().width);
    
    for (JComponent component : new JComponent[] {valueLabel, conflictLabel, revisionLabel})
      component.setPreferredSize(new Dimension(maxWidth, component.getPreferredSize().height));
    
    JPanel rows = new JPanel();
    
    rows.setLayout(new BoxLayout(rows, BoxLayout.Y_AXIS));
    
    rows.add(valueRow);
    rows.add(conflictRow);
    rows.add(revisionRow);
    rows.add(subPanel);
    rows.add(Box.createGlue());
    
    int padding = 5;
    
    rows.setBorder(BorderFactory.createEmptyBorder(padding, padding, padding, padding));
    
    JPanel result = new JPanel();
    result.setLayout(new BorderLayout());
    
    // NORTH keeps the rows at their preferred height; the glue in CENTER takes the extra vertical
    // space.
    result.add(rows, BorderLayout.NORTH);
    result.add(Box.createGlue(), BorderLayout.CENTER);
    
    this.panel = result;

    overwriteButton.addActionListener(new RevisionOverwriteListener(this));
    revertButton.addActionListener(new RevisionRevertListener(this));
    resetButton.addActionListener(new RevisionResetListener(this));
  }
  
  /**
   * Each row is a label at its natural width, a field stretched across the rest, and a 3-pixel
   * strut below as spacing.
   */
  private JComponent createRow(JLabel label, JTextField field) {
    JPanel result = new JPanel(new BorderLayout());
    
    result.add(label, BorderLayout.WEST);
    result.add(field, BorderLayout.CENTER);
    result.add(Box.createVerticalStrut(3), BorderLayout.SOUTH);
    
    return result;
  }
  
  /**
   * The argument must be non-null, since the pending-translation check runs before refresh.
   */
  public void setRevision(EntryState revision) {
    this.revision = revision;
    this.hasConflict = this.revision.hasPendingTranslation();

    refresh();
  }

  public Component getPanel() { return panel; }

  /**
   * With no entry yet the fields keep their previous text. hasConflict is then false, so the
   * controls are hidden.
   */
  public void refresh() {
    if(revision != null) {
      revisionField.setText(ProjectComparator.revisionLabel(revision.getRevision()));
      valueField.setText(revision.getCurrent());
      conflictField.setText(revision.getTranslation());
    }

    if(hasConflict) {
      allControlsGroup.setVisible3(true);
      // Reads the entry's live state, unlike hasConflict, so this group follows changes made by
      // the buttons.
      writableGroup.setVisible3(revision.hasPendingTranslation());
    } else
      allControlsGroup.setVisible3(false);
  }

  /**
   * The synchronizer call comes first so refresh shows the updated entry before the controller is
   * notified.
   */
  final void overwrite() {
    actions.addEditorNodes(revision);

    refresh();
    controller.notifyApply();
  }

  final void revert() {
    actions.addViewerNodes(revision);

    refresh();
    controller.notifyApply();
  }

  final void reset() {
    actions.removeNodes(revision);

    refresh();
    controller.notifyApply();
  }
}
