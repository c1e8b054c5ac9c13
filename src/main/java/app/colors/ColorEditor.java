/*
 * Property editor for one optional colour, made of a check box that says whether the colour is
 * set, a '?'/Yes/No combo box for mixed values, and single- and multiple-colour buttons. The
 * controls sit in two CardLayout panels: CHECK_BOX or COMBO_BOX in the value panel, and
 * SINGLE_COLOR or MULTIPLE_COLOR in the colour panel. This class never switches cards itself.
 * Listeners wired in buildLayout react to the check box and combo box and report changes through a
 * private PropertyChangeSupport, reached by the suffixed add, remove and fire methods. setColor
 * loads a value and getColor reads it back, with null meaning unset.
 */
package app.colors;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.ui.colorpicker.ColorButton;
import app.colorchooser.ColorPalette;
import app.i18n.LanguageManager;

public class ColorEditor {

  public static final String PROP_VALUE = "PROP_VALUE";
  /**
   * CHECK_BOX and COMBO_BOX name the cards of valueCardPanel, and SINGLE_COLOR and MULTIPLE_COLOR
   * name those of colorCardPanel; a CardLayout shows a card by the same string.
   */
  public static final String CHECK_BOX = "CHECK_BOX";
  public static final String COMBO_BOX = "COMBO_BOX";
  public static final String SINGLE_COLOR = "SINGLE_COLOR";
  public static final String MULTIPLE_COLOR = "MULTIPLE_COLOR";
  public static final String ACTION_ENSURE_USED = "ACTION_ENSURE_USED";

  private PropertyChangeSupport changeSupport;

  /**
   * Loaded into the single-colour button whenever the value is unset, both at build time and in
   * setColor(null, ...), so the button keeps a colour to display.
   */
  final Color defaultColor;

  private JCheckBox checkBox;
  private JComboBox comboBox;
  private JPanel valueCardPanel;
  private ColorButton singleColorField;
  private MultipleColorsButton multipleColorField;
  private JPanel colorCardPanel;


  public ColorEditor(String displayName, Color defaultColor) {
    this.defaultColor = defaultColor;
    initComponents(displayName);
  }

  /**
   * All components are created before buildLayout runs, because buildLayout reads them through the
   * getters and hands them to the listeners it attaches.
   */
  private void initComponents(String displayName) {
    setChangeSupport(new PropertyChangeSupport(this));
    setCheckBox(new JCheckBox(displayName));
    setComboBox(new JComboBox());
    setValueCardPanel(new JPanel());
    setSingleColorField(new ClosePanelListener(this, ColorPalette.getDefault()));
    setMultipleColorField(new MultipleColorField(this));
    setColorCardPanel(new JPanel());
    buildLayout();
  }

  private void buildLayout() {
    LanguageManager lm = LanguageManager.getInstance();
    JCheckBox checkBox = getCheckBox();
    JComboBox comboBox = getComboBox();
    JPanel valueCardPanel = getValueCardPanel();
    ColorButton singleColorField = getSingleColorField();
    MultipleColorsButton multipleColorField = getMultipleColorField();
    JPanel colorCardPanel = getColorCardPanel();

    // The fixed preferred width of 150 px keeps the caption column the same width from row to row.
    checkBox.setPreferredSize(new Dimension(150, 10));
    checkBox.addActionListener(new ColorCheckBoxListener(this, singleColorField, checkBox));

    // The item order is fixed: an untranslated '?' at index 0, then translated Yes and No. The
    // font twin of this editor switches on exactly these indexes.
    comboBox.addItem("?");
    comboBox.addItem(lm.translate("Yes"));
    comboBox.addItem(lm.translate("No"));
    comboBox.addActionListener(new ColorComboListener(this, comboBox, checkBox, singleColorField));

    // The combo card repeats the check box caption as a plain label, so both value cards show the
    // same text.
    JPanel fixedComp = new JPanel();
    fixedComp.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
    fixedComp.add(new JLabel(checkBox.getText()));
    fixedComp.add(comboBox);

    valueCardPanel.setLayout(new CardLayout());
    valueCardPanel.add(CHECK_BOX, checkBox);
    valueCardPanel.add(COMBO_BOX, fixedComp);

    // The button starts unspecified and showing defaultColor, which matches the unticked check
    // box.
    singleColorField.setSpecified(false);
    singleColorField.setSelectedColor(defaultColor);

    colorCardPanel.setLayout(new CardLayout());
    colorCardPanel.add(SINGLE_COLOR, singleColorField);
    colorCardPanel.add(MULTIPLE_COLOR, multipleColorField);
  }

  private void setChangeSupport(PropertyChangeSupport changeSupport) {
    this.changeSupport = changeSupport;
  }

  private PropertyChangeSupport getChangeSupport() {
    return this.changeSupport;
  }

  /**
   * Listeners register with this editor's own PropertyChangeSupport, whose event source is the
   * editor rather than a Swing component.
   */
  public void addPropertyChangeListener2(PropertyChangeListener pcl) {
    getChangeSupport().addPropertyChangeListener(pcl);
  }

  public void removePropertyChangeListener2(PropertyChangeListener pcl) {
    getChangeSupport().removePropertyChangeListener(pcl);
  }

  /**
   * Package-private so the listeners in this package can announce changes. PropertyChangeSupport
   * drops an event whose old and new values are equal and non-null, so passing a null old value
   * always delivers it.
   */
  final void firePropertyChange2(String name, Object oldValue, Object newValue) {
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

  private void setSingleColorField(ColorButton singleColorField) {
    this.singleColorField = singleColorField;
  }

  public ColorButton getSingleColorField() {
    return this.singleColorField;
  }

  private void setMultipleColorField(MultipleColorsButton multipleColorField) {
    this.multipleColorField = multipleColorField;
  }

  public MultipleColorsButton getMultipleColorField() {
    return this.multipleColorField;
  }

  private void setColorCardPanel(JPanel colorCardPanel) {
    this.colorCardPanel = colorCardPanel;
  }

  public JPanel getColorCardPanel() {
    return this.colorCardPanel;
  }

  /**
   * A null colour unticks the box and shows defaultColor as unspecified; a non-null colour ticks
   * the box and shows that colour. When unknown is true the text becomes '?' whatever the colour,
   * e.g. setColor(RED, true) ticks the box and selects RED but reads '?'. A known null reads
   * '<Unspecified>', and a known colour gets no display text from this method.
   */
  public void setColor(Color color, boolean unknown) {
    JCheckBox cb = getCheckBox();
    ColorButton sf = getSingleColorField();
    if (color == null) {
      cb.setSelected(false);
      sf.setSpecified(false);
      sf.setSelectedColor(defaultColor);
    } else {
      cb.setSelected(true);
      sf.setSpecified(true);
      sf.setSelectedColor(color);
    }

    if (unknown) {
      sf.setDisplayText("?");
    } else if (color == null) {
      sf.setDisplayText("<Unspecified>");
    }
  }

  /**
   * Yields the button colour only when the check box is ticked, otherwise null. An unticked editor
   * therefore reads as unset even though its button still holds defaultColor.
   */
  public Color getColor() {
    JCheckBox cb = getCheckBox();
    ColorButton sf = getSingleColorField();
    return cb.isSelected() ? sf.getSelectedColor() : null;
  }

}
