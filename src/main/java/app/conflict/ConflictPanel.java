/*
 * Swing panel that shows one merge item's three values in read-only text fields, with Overwrite,
 * Revert and Reset buttons beneath them. Each button's listener calls a package-private method
 * here. That method runs a public apply hook that changes the target item's flags or handler, then
 * asks the controller to refresh and applies the controller's context. The order differs by
 * button: overwrite applies the context before refreshing, while revert and reset refresh first.
 * The text getters read the item's local, remote and base values through formatValue, which turns
 * Long values into configured labels where one exists.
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
import javax.swing.JTextField;

import app.config2.AppConfig;
import app.model.merge.ProjectDocument;
import app.model.merge.ProjectMergeItem;

public class ConflictPanel extends JPanel {

  /**
   * The item that every button changes. Its short name titles the border and its name keys label
   * lookups.
   */
  private final ProjectMergeItem target;
  /**
   * Supplies the document node passed to the apply hooks, the context applied after each change,
   * and the refresh call.
   */
  private final ConflictPanel2 controller;
  
  private JLabel conflictLabel;

  private final JTextField valueField;
  private final JTextField originalField;
  private final JTextField conflictField;

  private JButton overwriteButton;
  private JButton revertButton;
  private JButton resetButton;

  /**
   * Holds two component arrays: overwrite and revert in the first, reset alone in the second.
   */
  private final ComponentGroup buttonGroups;

  public ConflictPanel(ProjectMergeItem target, ConflictPanel2 controller) {
    this.controller = controller;
    this.target = target;

    JButton overwriteButton = new JButton("Overwrite");
    JButton revertButton = new JButton("Revert");
    JButton resetButton = new JButton("Reset");

    JLabel valueLabel = new JLabel("Value: ");
    JLabel originalLabel = new JLabel("Original Value: ");
    JLabel conflictLabel = new JLabel("Conflict Value: ");

    JTextField valueInput = new JTextField();
    JTextField originalInput = new JTextField();
    JTextField conflictInput = new JTextField();

    Component glue = Box.createGlue();

    GridBagLayout subLayout = new GridBagLayout();
    GridBagConstraints subConstraints = new GridBagConstraints();

    // One constraints object is reused for every component. GridBagLayout.setConstraints stores a
    // copy, so later changes to it do not alter components already set.
    subConstraints.insets.bottom = 2;
    subConstraints.anchor = GridBagConstraints.WEST;
    subConstraints.fill = GridBagConstraints.HORIZONTAL;

    subLayout.setConstraints(overwriteButton, subConstraints);
    subLayout.setConstraints(revertButton, subConstraints);
    subLayout.setConstraints(resetButton, subConstraints);

    // Only the glue gets horizontal weight. Because it is added first, the spare width goes to it
    // and the three buttons sit at the right end of the row.
    subConstraints.weightx = 1.0;

    subLayout.setConstraints(glue, subConstraints);

    JPanel subPanel = new JPanel(subLayout);

    subPanel.add(glue);

    subPanel.add(overwriteButton);
    subPanel.add(revertButton);
    subPanel.add(resetButton);

    GridBagLayout panelLayout = new GridBagLayout();
    GridBagConstraints panelConstraints = new GridBagConstraints();

    panelConstraints.insets.bottom = 2;
    panelConstraints.anchor = GridBagConstraints.WEST;
    panelConstraints.fill = GridBagConstraints.HORIZONTAL;

    panelLayout.setConstraints(valueLabel, panelConstraints);
    panelLayout.setConstraints(originalLabel, panelConstraints);
    panelLayout.setConstraints(conflictLabel, panelConstraints);

    // REMAINDER ends the grid row after each field, so every label and field pair forms one row
    // and the button strip takes a full row of its own.
    panelConstraints.gridwidth = GridBagConstraints.REMAINDER;
    panelConstraints.weightx = 1.0;

    panelLayout.setConstraints(valueInput, panelConstraints);
    panelLayout.setConstraints(originalInput, panelConstraints);
    panelLayout.setConstraints(conflictInput, panelConstraints);
    panelLayout.setConstraints(subPanel, panelConstraints);

    this.setLayout(panelLayout);
    
    this.add(valueLabel);
    this.add(valueInput);
    this.add(originalLabel);
    this.add(originalInput);
    this.add(conflictLabel);
    this.add(conflictInput);
    this.add(subPanel);

    // The title is read once here, so a later change to the item's short name does not update the
    // border.
    this.setBorder(BorderFactory.createTitledBorder(this.target.getShortName()));

    this.conflictLabel = conflictLabel;
    this.valueField = valueInput;
    this.originalField = originalInput;
    this.conflictField = conflictInput;
    
    buttonGroups = new ComponentGroup(
      new Component[] {overwriteButton, revertButton},
      new Component[] {resetButton}
    );
    
    // The fields are display-only; values change only through the buttons acting on the target.
    valueInput.setEditable(false);
    originalInput.setEditable(false);
    conflictInput.setEditable(false);

    overwriteButton.addActionListener(new OverwriteListener(this));
    revertButton.addActionListener(new RevertListener(this));
    resetButton.addActionListener(new ResetListener(this));

    this.overwriteButton = overwriteButton;
    this.revertButton = revertButton;
    this.resetButton = resetButton;
  }

  public ProjectMergeItem getTarget() { return target; }
  
  /**
   * Runs the overwrite hook, then applies the controller's context, then refreshes, so the refresh
   * sees the applied state.
   */
  final void overwriteValue() {
    applyOverwrite(controller.getNode());
    this.controller.getContext().apply();
    this.controller.refresh();
  }

  /**
   * Sets only the merged flag; the node argument is not read here.
   */
  public void applyOverwrite(ProjectDocument node) {
    target.setMerged(true);
  }
  
  /**
   * Unlike overwriteValue, this refreshes before the context is applied.
   */
  final void revertValue() {
    applyRevert(controller.getNode());
    this.controller.refresh();
    this.controller.getContext().apply();
  }

  /**
   * Applies the handler returned for true without a null check and then marks the item resolved,
   * so a null handler throws before the flag is set.
   */
  public void applyRevert(ProjectDocument node) {
    target.getHandler(true).apply();
    
    target.setResolved(true);
  }
  
  final void resetValue() {
    // Same order as revert: hook first, then refresh, then context apply.
    applyReset(controller.getNode());
    this.controller.refresh();
    this.controller.getContext().apply();
  }

  /**
   * Puts the item back to unmerged and unresolved. The handler for false is reset only when one
   * exists, and the flags are cleared either way.
   */
  public void applyReset(ProjectDocument node) {
    if (target.getHandler(false) != null)
      target.getHandler(false).reset();
    
    target.setMerged(false);
    target.setResolved(false);
  }
  
  public JLabel getConflictLabel() { return conflictLabel; }

  public JTextField getValueField() { return valueField; }
  public JTextField getOriginalField() { return originalField; }
  public JTextField getConflictField() { return conflictField; }

  public JButton getOverwriteButton() { return overwriteButton; }
  public JButton getRevertButton() { return revertButton; }
  public JButton getResetButton() { return resetButton; }
  
  public ComponentGroup getButtonGroups() { return buttonGroups; }
  
  // numeric values are looked up as display labels first; falls back to the raw value
  private String formatValue(Object value) {
    if (value == null)
      return "";

    String result = null;
    
    if (value instanceof Long) {
      // The long is narrowed to a byte before the lookup. For example, 300L becomes int 300 and
      // then byte 44, so values outside -128..127 wrap around.
      result = AppConfig.getInstance().lookup(getTarget().getName(), (byte) (((Long) value).intValue()));
    }
    
    if (result == null || "".equals(result))
      result = value.toString();

    return result;
  }
  
  /**
   * Value shows the local side, Original shows the remote side and Conflict shows the base side. A
   * null side yields an empty string.
   */
  public String getValueText() { return formatValue(target.getLocal()); }
  public String getOriginalText() {return formatValue(target.getRemote()); }
  public String getConflictText() { return formatValue(target.getBase()); }
}
