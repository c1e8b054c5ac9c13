/*
 * Modal dialog that picks either no model, through the Unspecified radio, or one model from a
 * project tree. The constructor builds the panels, groups the two radios and then presets the
 * selection from the given model. The radio and tree listeners call updateOkButton on each change;
 * OK and Cancel set result codes 0 and 2 and close the dialog, while Reset restores the preset.
 * getSelectedModel reads the final choice.
 */
package app.modelselect;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.tree.TreeSelectionModel;

import app.layout.ButtonSizeGroup;
import app.dialog.BaseDialog2;
import app.project.Project2;
import app.model.ModelElement3;
import app.i18n.LanguageManager;
import app.tree6.ModelViewTree;
import app.tree6.ResourceNode;

/**
 * Dialog box for selecting a model
 */

public class ModelSelectionDialog extends BaseDialog2 {

  /**
   * Put in one ButtonGroup in the constructor, so selecting one clears the other.
   */
  private JRadioButton unspecifiedRadio, modelRadio;

  private ModelViewTree modelTree;

  /**
   * The preset model, where null means Unspecified; Reset returns to it through updateSelection.
   */
  private ModelElement3 selectedModel;

  private JButton okButton;

public ModelSelectionDialog(ModelElement3 selectedModel,
                            Project2 project) {
  super();

  this.selectedModel = selectedModel;
  
  LanguageManager lm = LanguageManager.getInstance();
  setDialogTitle(lm.translate("Select Model"));

  setButtonOptions(4);

  setLayout(new BorderLayout());
  RadioListener rlistener = new RadioListener(this);
  add(BorderLayout.NORTH, buildUnspecifiedPanel(lm, rlistener));

  add(BorderLayout.CENTER, buildModelPanel(lm, project, rlistener));
  add(BorderLayout.SOUTH, buildButtonPanel(lm));
  // The group is made after the panels because the radios are created inside them.
  ButtonGroup group = new ButtonGroup();
  group.add(modelRadio);
  group.add(unspecifiedRadio);

  // Selecting a radio here fires RadioListener, and so updateOkButton, which reads okButton and
  // modelTree; all panels must therefore be built first.
  updateSelection();
  

  setModalDialog(true);
  setDialogSize(450, 500);
}

private Component buildButtonPanel(LanguageManager lm) {
  JPanel panel = new JPanel();
  panel.setLayout(new BorderLayout());

  okButton = new JButton(lm.translate("OK"));
  JButton resetButton = new JButton(lm.translate("Reset"));
  resetButton.setMnemonic('r');
  resetButton.addActionListener(new ResetListener(this));
  JButton button = okButton;
  button.setMnemonic('o');
  button.addActionListener(new OkListener(this));
  setOkButton(button);

  button = new JButton(lm.translate("Cancel"));
  button.setMnemonic('c');
  button.addActionListener(new CancelListener(this));
  setCancelButton(button);

  // put buttons in a panel
  JPanel buttonPanel = new JPanel();
  buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
  buttonPanel.add(okButton);
  buttonPanel.add(button);

  JPanel leftButtonPanel = new JPanel();
  leftButtonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
  leftButtonPanel.add(resetButton);

  panel.add(BorderLayout.WEST, leftButtonPanel);
  panel.add(BorderLayout.CENTER, buttonPanel);

  // give the Reset, Cancel and OK buttons a common size
  ButtonSizeGroup buttonBar = new ButtonSizeGroup();
  buttonBar.addComponents(new JComponent[] {
                    resetButton,
                    button,
                    okButton });
  buttonBar.setPreferredWidth(75);

  return panel;
}

private Component buildModelPanel(LanguageManager lm, Project2 project,
                                  ItemListener rlistener) {
  modelRadio = new JRadioButton(lm.translate("Model"));
  modelRadio.addItemListener(rlistener);
  modelRadio.setMnemonic('m');

  JPanel panel = new JPanel();
  panel.setLayout(new BorderLayout());
  panel.add(BorderLayout.NORTH, modelRadio);
  modelTree = new ModelViewTree();
  panel.add(BorderLayout.CENTER, new JScrollPane(modelTree));
  modelTree.setDataModel(project);
  modelTree.setVisibleFlag(false);
  modelTree.setShowFolders(true);
  TreeSelectionModel tsm = modelTree.getSelectionModel();
  // Single selection keeps the selection count at 0 or 1, which updateOkButton and
  // getSelectedModel both test for.
  tsm.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
  tsm.addTreeSelectionListener(new TreeListener(this));
  return panel;
}

/**
 * Under Unspecified, OK is always enabled; under Model, one selected node is enough, whatever that
 * node holds.
 */
final void updateOkButton() {
  okButton.setEnabled(modelRadio.isSelected() ?
                      modelTree.getSelectionCount() == 1 :
                      true);
}

private Component buildUnspecifiedPanel(LanguageManager lm,
                                        ItemListener rlistener) {
  unspecifiedRadio = new JRadioButton(lm.translate("Unspecified"));
  unspecifiedRadio.addItemListener(rlistener);
  unspecifiedRadio.setMnemonic('n');
  return unspecifiedRadio;
}

/**
 * Called by the constructor and by Reset. Null selects Unspecified; otherwise Model is selected,
 * the element is selected in the tree and the tree gets focus.
 */
final void updateSelection() {
  if (selectedModel == null) {
    unspecifiedRadio.setSelected(true);
  } else {
    modelRadio.setSelected(true);
    modelTree.selectObject(selectedModel);
    modelTree.requestFocus();
  }
}

/**
 * Returns an element only when Model is selected and exactly one node is selected, that node being
 * a ResourceNode whose user object is a ModelElement3. Every other case returns null, so null does
 * not tell Unspecified apart from a selected node that holds no element.
 */
public ModelElement3 getSelectedModel() {
  if (modelRadio.isSelected() &&
      modelTree.getSelectionCount() == 1) {
    Object userObject = modelTree.getSelectionPath().getLastPathComponent();
      if (userObject instanceof ResourceNode) {
        if (((ResourceNode) userObject).getUserObject() instanceof ModelElement3) {
          return (ModelElement3) ((ResourceNode) userObject).getUserObject();
        } else {
          return null;
        }
      } else {
        return null;
      }
  } else {
    return null;
  }
}

}
