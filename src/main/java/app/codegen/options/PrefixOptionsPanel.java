/*
 * Builds a small Swing form with two prefix text fields and two check boxes, and copies their
 * values to and from a DelphiSettings object. The constructor lays out the controls once through
 * initComponents, so the fields exist before loadSettings or saveSettings run. loadSettings fills
 * the controls from the settings and saveSettings writes the controls back. Both methods cast the
 * given PartialSettings to DelphiSettings, so any other subtype throws ClassCastException.
 */
package app.codegen.options;

import com.vp.instantgenerator.delphi.IDelphiTemplateConstant;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import app.codegen3.PartialSettings;
import app.codegen3.SettingsEditor;
import app.layout.GridBagHelper;
import app.i18n.LanguageManager;
import app.util.UiScale;

public class PrefixOptionsPanel extends SettingsEditor implements IDelphiTemplateConstant {
  private static final long serialVersionUID = -7503975409023962331L;

  public static final String TAB_TOKEN = "<TAB>";
  
  public static final String CLASSNAME_TOKEN = "${classname}";
  
  private JTextField attributePrefixField;
  
  private JTextField parameterPrefixField;
  
  private JCheckBox implementAbstractCheckBox;
  
  private JCheckBox associationCheckBox;

  public PrefixOptionsPanel() {
    initComponents();
  }

  /**
   * Lays out a two-column grid with five rows. In rows 0 and 1 a left-anchored label sits in
   * column 0 and its text field in column 1, filled horizontally. Rows 2 and 3 give each check box
   * both columns, and row 4 holds an empty filler label.
   */
  protected void initComponents() {
    setLayout(new GridBagLayout());
    LanguageManager lm = LanguageManager.getInstance();
    
    JLabel attributePrefixLabel = new JLabel(lm.translate("Attribute prefix: "));
    attributePrefixField = new JTextField();
    // Tying the label to the field lets Swing move focus and report the label for the field; the
    // same is done for the parameter field below.
    attributePrefixLabel.setLabelFor(attributePrefixField);
    
    JLabel parameterPrefixLabel = new JLabel(lm.translate("Parameter prefix: "));
    parameterPrefixField = new JTextField();
    parameterPrefixLabel.setLabelFor(parameterPrefixField);

    implementAbstractCheckBox = new JCheckBox(lm.translate("Implement abstract operations"));
    associationCheckBox = new JCheckBox(lm.translate("Generate association operations"));

    // Starting at -1 makes the first y++ yield row 0; any new row needs its own y++ before its add
    // calls, or it lands on the previous row.
    int y = -1;
    
    // The scaled top inset applies to every add below until resetInsets at the end of the method;
    // new adds placed after that reset would not get the spacing.
    GridBagHelper.setInsets(UiScale.getInstance().scale(3), 0, 0, 0);
    y++;
    GridBagHelper.addAnchored(this, attributePrefixLabel, 0, y, GridBagConstraints.WEST);
    GridBagHelper.addFilled(this, attributePrefixField, 1, y, true, false);

    y++;
    GridBagHelper.addAnchored(this, parameterPrefixLabel, 0, y, GridBagConstraints.WEST);
    GridBagHelper.addFilled(this, parameterPrefixField, 1, y, true, false);

    y++;
    GridBagHelper.addSpanning(this, implementAbstractCheckBox, 0, y, 2, 1, true, false);
    
    y++;
    GridBagHelper.addSpanning(this, associationCheckBox, 0, y, 2, 1, true, false);
    
    y++;
    GridBagHelper.addSpanning(this, new JLabel(), 0, y, 2, 1, true, true);

    GridBagHelper.resetInsets();
  }

  @Override
  public void loadSettings(PartialSettings settings) {
    DelphiSettings delphiSettings = (DelphiSettings) settings;
    attributePrefixField.setText(delphiSettings.getAttributePrefix());
    parameterPrefixField.setText(delphiSettings.getParameterPrefix());
    implementAbstractCheckBox.setSelected(delphiSettings.isImplementAbstractOperations());
    associationCheckBox.setSelected(delphiSettings.isGenerateAssociationOperations());
  }
  
  @Override
  public void saveSettings(PartialSettings settings) {
    DelphiSettings delphiSettings = (DelphiSettings) settings;
    // Text is stored exactly as typed, untrimmed; an empty field stores an empty prefix.
    delphiSettings.setAttributePrefix(attributePrefixField.getText());
    delphiSettings.setParameterPrefix(parameterPrefixField.getText());
    delphiSettings.setImplementAbstractOperations(implementAbstractCheckBox.isSelected());
    delphiSettings.setGenerateAssociationOperations(associationCheckBox.isSelected());
  }
}
