/*
 * Property editor for one optional font, built like ColorEditor: a check box that says whether the
 * font is set, a '?'/Yes/No combo card for mixed values, and single- and multiple-font fields in a
 * second card panel. buildLayout wires FontCheckBoxListener and FontComboListener to the controls.
 * The single and multiple fields are FontChangeNotifier and FontCheckSync, which call back into
 * this editor. All of these announce changes through firePropertyChange3, under PROP_VALUE or
 * ACTION_ENSURE_USED. setFont loads a value and getFont reads it back, with null meaning unset.
 */
package app.colors;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.i18n.LanguageManager;

public class FontEditor {

  public static final String PROP_VALUE = "PROP_VALUE";
  public static final String CHECK_BOX = "CHECK_BOX";
  public static final String COMBO_BOX = "COMBO_BOX";
  public static final String SINGLE_FONT = "SINGLE_FONT";
  public static final String MULTIPLE_FONT = "MULTIPLE_FONT";
  public static final String ACTION_ENSURE_USED = "ACTION_ENSURE_USED";

  private PropertyChangeSupport changeSupport;

  /**
   * Shown in the single-font field when the value is unset or unknown. It is also sent with
   * ACTION_ENSURE_USED, and used as the old value when 'No' clears the font.
   */
  final Font defaultFont;

  private JCheckBox checkBox;
  private JComboBox comboBox;
  private JPanel valueCardPanel;
  private LinkSection singleFontField;
  private AttributeGroup multipleFontField;
  private JPanel fontCardPanel;


  public FontEditor(String displayName, Font defaultFont) {
    this.defaultFont = defaultFont;
    initComponents(displayName);
  }

  /**
   * The single and multiple fields receive this editor before buildLayout runs; buildLayout then
   * places them in cards and ties the listeners to the check box and combo.
   */
  private void initComponents(String displayName) {
    setChangeSupport(new PropertyChangeSupport(this));
    setCheckBox(new JCheckBox(displayName));
    setComboBox(new JComboBox());
    setValueCardPanel(new JPanel());
    setSingleFontField(new FontChangeNotifier(this));
    setMultipleFontField(new FontCheckSync(this));
    setFontCardPanel(new JPanel());
    buildLayout();
  }

  private void buildLayout() {
    LanguageManager lm = LanguageManager.getInstance();
    JCheckBox checkBox = getCheckBox();
    JComboBox comboBox = getComboBox();
    JPanel valueCardPanel = getValueCardPanel();
    LinkSection singleFontField = getSingleFontField();
    AttributeGroup multipleFontField = getMultipleFontField();
    JPanel fontCardPanel = getFontCardPanel();

    // The fixed preferred width of 150 px keeps the caption column aligned.
    checkBox.setPreferredSize(new Dimension(150, 10));
    checkBox.addActionListener(new FontCheckBoxListener(this, singleFontField, checkBox));

    // The order is relied on: FontComboListener treats index 0 as undecided, 1 (Yes) as a request
    // for the default font, and 2 (No) as clearing the font.
    comboBox.addItem("?");
    comboBox.addItem(lm.translate("Yes"));
    comboBox.addItem(lm.translate("No"));
    comboBox.addActionListener(new FontComboListener(this, comboBox, checkBox, singleFontField));

    // The combo card repeats the check box caption as a label, so both value cards read the same.
    JPanel fixedComp = new JPanel();
    fixedComp.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
    fixedComp.add(new JLabel(checkBox.getText()));
    fixedComp.add(comboBox);

    valueCardPanel.setLayout(new CardLayout());
    valueCardPanel.add(CHECK_BOX, checkBox);
    valueCardPanel.add(COMBO_BOX, fixedComp);

    // The field starts unspecified and showing defaultFont, consistent with the unticked check
    // box.
    singleFontField.setSpecified(false);
    singleFontField.setFont(defaultFont);

    fontCardPanel.setLayout(new CardLayout());
    fontCardPanel.add(SINGLE_FONT, singleFontField);
    fontCardPanel.add(MULTIPLE_FONT, multipleFontField);
  }

  private void setChangeSupport(PropertyChangeSupport changeSupport) {
    this.changeSupport = changeSupport;
  }

  private PropertyChangeSupport getChangeSupport() {
    return this.changeSupport;
  }

  public void addPropertyChangeListener3(PropertyChangeListener pcl) {
    getChangeSupport().addPropertyChangeListener(pcl);
  }

  public void removePropertyChangeListener3(PropertyChangeListener pcl) {
    getChangeSupport().removePropertyChangeListener(pcl);
  }

  /**
   * Package-private hook for the listeners in this package. A null old value means
   * PropertyChangeSupport never suppresses the event as unchanged.
   */
  final void firePropertyChange3(String name, Object oldValue, Object newValue) {
    getChangeSupport().firePropertyChange(name, oldValue, newValue);
  }

  private void setCheckBox(JCheckBox checkBox) {
    this.checkBox = checkBox;
  }

  public JCheckBox getCheckBox() {
    return this.checkBox;
  }

  private void setComboBox(JComboBox comboBox) {
    this.comboBox = comboBox;
  }

  public JComboBox getComboBox() {
    return this.comboBox;
  }

  private void setValueCardPanel(JPanel valueCardPanel) {
    this.valueCardPanel = valueCardPanel;
  }

  public JPanel getValueCardPanel() {
    return this.valueCardPanel;
  }

  private void setSingleFontField(LinkSection singleFontField) {
    this.singleFontField = singleFontField;
  }

  public LinkSection getSingleFontField() {
    return this.singleFontField;
  }

  private void setMultipleFontField(AttributeGroup multipleFontField) {
    this.multipleFontField = multipleFontField;
  }

  public AttributeGroup getMultipleFontField() {
    return this.multipleFontField;
  }

  private void setFontCardPanel(JPanel fontCardPanel) {
    this.fontCardPanel = fontCardPanel;
  }

  public JPanel getFontCardPanel() {
    return this.fontCardPanel;
  }

  /**
   * A null font unticks the box and shows defaultFont. A non-null font ticks the box, but when
   * unknown is true the field shows defaultFont instead of the given font, unlike ColorEditor. For
   * example, setFont(bold, true) ticks the box, shows defaultFont and reads '?'; a known null
   * reads '<Unspecified>'.
   */
  public void setFont(Font font, boolean unknown) {
    JCheckBox cb = getCheckBox();
    LinkSection sf = getSingleFontField();
    if (font == null) {
      cb.setSelected(false);
      sf.setSpecified(false);
      sf.setFont(defaultFont);
    } else {
      cb.setSelected(true);
      sf.setSpecified(true);
      if (unknown) {
        sf.setFont(defaultFont);
      } else {
        sf.setFont(font);
      }
    }
    if (unknown) {
      sf.setDisplayText("?");
    } else if (font == null) {
      sf.setDisplayText("<Unspecified>");
    }
  }

  /**
   * Null unless the check box is ticked; otherwise returns whatever font the single field
   * currently holds.
   */
  public Font getFont() {
    JCheckBox cb = getCheckBox();
    LinkSection sf = getSingleFontField();
    return cb.isSelected() ? sf.getFont() : null;
  }

}
