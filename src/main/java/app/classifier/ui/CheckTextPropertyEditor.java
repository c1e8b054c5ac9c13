/*
 * A form row that edits two model properties of one element: a boolean shown as a check box and an
 * expression string shown in a labelled text field. The constructor reads property names,
 * captions, mnemonics and widths from the editor descriptor, then fills the widgets through
 * updateFromModel. isModified and applyChanges compare the widgets with the model using the same
 * rules. applyChanges writes every difference back, records each old value in one PropertyChanges
 * and forwards that batch to the notifier.
 */
package app.classifier.ui;

import java.awt.BorderLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.changes.PropertyChanges;
import app.dependents.Context;
import app.dependents.ForwardingNotifier;
import app.dependents.PropertyEditor;
import app.i18n.LanguageManager;
import app.model.BooleanProperty;
import app.model.ExpressionProperty;
import app.model.ModelElement3;
import app.model.ModelRepository2;

public class CheckTextPropertyEditor extends BaseTextEditor {

  /**
   * Switches only the label and text field; the check box keeps its own enabled state, unlike
   * setEnabled, which switches all three.
   */
  public void setFieldsEnabled(boolean flag)   {
    label.setEnabled(flag);
    textField.setEnabled(flag);
  }

  public String getText()   {
    return textField.getText();
  }

  public void setText(String text)   {
    textField.setText(text);
  }

  public boolean isChecked()   {
    return checkBox.isSelected();
  }

  public void setChecked(boolean flag)   {
    checkBox.setSelected(flag);
  }

  @Override
  public void setEnabled(boolean flag) {
    super.setEnabled(flag);
    checkBox.setEnabled(flag);
    label.setEnabled(flag);
    textField.setEnabled(flag);
  }

  /**
   * Requires the descriptor's width attributes to hold integers, since Integer.parseInt throws
   * NumberFormatException on a missing or non-numeric value; caption and mnemonic attributes are
   * optional.
   */
  public CheckTextPropertyEditor(PropertyEditor data, ModelRepository2 mgr, ModelElement3 modelElement) {
    super(data, mgr, modelElement);

    // set up editor properties
    booleanProperty = (BooleanProperty)this.modelElement.getModelPropertyByName(data.getAttribute("booleanPropName"));
    // Both casts assume the named model properties have these types; any other type fails here
    // with ClassCastException.
    stringProperty = (ExpressionProperty)this.modelElement.getModelPropertyByName(data.getAttribute("stringPropName"));
    LanguageManager languageManager = LanguageManager.getInstance();
    this.checkBox = new JCheckBox(languageManager.translate(data.getAttribute("booleanPropCaption")));
    String mnemonic = data.getAttribute("booleanPropMnemonic");
    // Only the first character of the mnemonic attribute is used; an absent attribute leaves the
    // check box without a mnemonic.
    if (null != mnemonic)
      this.checkBox.setMnemonic(mnemonic.charAt(0));
    // Only the width comes from the descriptor; the height is kept from the check box's own
    // preferred size, and the label below is sized the same way.
    this.checkBox.setPreferredSize(new java.awt.Dimension(Integer.parseInt(data.getAttribute("booleanPropWidth")),
            this.checkBox.getPreferredSize().height));
    this.label.setText(languageManager.translate(data.getAttribute("stringPropCaption")));
    String labelMnemonic = data.getAttribute("stringPropMnemonic");
    if (null != labelMnemonic)
      this.label.setDisplayedMnemonic(labelMnemonic.charAt(0));
    this.label.setPreferredSize(new java.awt.Dimension(Integer.parseInt(data.getAttribute("stringPropWidth")),
            this.label.getPreferredSize().height));
    // The text field must exist before setLabelFor and the layout code use it.
    this.textField = new JTextField();
    this.label.setLabelFor(this.textField);

    // layout
    this.setLayout(new BorderLayout());

    // The check box sits on the left, and a sub-panel holding the label and the stretching text
    // field fills the rest of the row.
    this.add("West", this.checkBox);
    JPanel subPanel = new JPanel();
    subPanel.setLayout(new BorderLayout());
    subPanel.add("West", this.label);
    subPanel.add("Center", this.textField);
    this.add("Center", subPanel);

    // adjust UI
    this.updateFromModel();
  }

  /**
   * Both widgets are built in the constructor and are null until then.
   */
  private JTextField textField = null;
  private JCheckBox checkBox = null;
  private final BooleanProperty booleanProperty;
  private final ExpressionProperty stringProperty;

  @Override
  public void focusFirstComponent()   {
    this.checkBox.requestFocus();
  }

  /**
   * Booleans are compared directly; strings go through a null-aware test, so a null model string
   * and an empty field count as equal. For example, model "x" and field "y" records the change
   * with old value "x", while model null and field "" records nothing. The notifier is called only
   * when at least one property changed.
   */
  @Override
  public void applyChanges(ForwardingNotifier notifier)   {
    PropertyChanges pe = new PropertyChanges();

    boolean newcbval;

    // process booleanProperty
    boolean oldcbval = this.booleanProperty.getValue();
    newcbval = this.checkBox.isSelected();
    // The model is written before the change is recorded, and the recorded value is the old one.
    if (oldcbval != newcbval)   {
      this.booleanProperty.setValue(newcbval);
      pe.addChange(this.booleanProperty, oldcbval);
    }

    boolean modified=false;

    // process stringProperty
    String oldval = this.stringProperty.getValue();
    String newval = this.textField.getText();
    // A null model value counts as modified only when the field holds non-empty text.
    if (oldval == null) { if (newval != null && !newval.isEmpty()) modified = true; }
    else if (!oldval.equals(newval)) modified = true;
    if (modified)   {
      this.stringProperty.setValue(newval);
      pe.addChange(this.stringProperty, oldval);
    }

    if (pe.hasChanges())
      notifier.forward(pe);
  }

  /**
   * Uses the same comparison as applyChanges, so a true result means applyChanges will record at
   * least one change.
   */
  @Override
  public boolean isModified()   {

    // process booleanProperty
    if (this.booleanProperty.getValue() != this.checkBox.isSelected())
      return true;

    // process stringProperty
    String oldval = this.stringProperty.getValue();
    String newval = this.textField.getText();
    boolean modified=false;
    if (oldval == null) { if (newval != null && !newval.isEmpty()) modified = true; }
    else if (!oldval.equals(newval)) modified = true;
    if (modified)
      return true;

    return false;
  }

  @Override
  public boolean canApply(Context session)   {
    return true;
  }

  /**
   * JTextField.setText(null) leaves the field empty, so a null model string reads back as "" and
   * is then not reported as modified.
   */
  @Override
  public void updateFromModel()   {
    this.checkBox.setSelected(this.booleanProperty.getValue());
    this.textField.setText(this.stringProperty.getValue());
  }

  public JCheckBox getCheckBox()   {
    return this.checkBox;
  }

  /**
   * Reads the label's enabled state, which both setFieldsEnabled and setEnabled keep in step with
   * the text field.
   */
  public boolean isStringEnabled() {
    return label.isEnabled();
  }

  protected final BooleanProperty getBooleanProperty()   {
    return this.booleanProperty;
  }

  protected final ExpressionProperty getStringProperty()   {
    return this.stringProperty;
  }

}
