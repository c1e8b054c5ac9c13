package app.colors;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Single-font field: the font it holds is its own font, shown by name and size, or by the display
 * text while that is set. Clicking it picks another font, which goes to fontChanged.
 */
class LinkSection extends JButton implements ActionListener {

  private boolean specified = true;
  private String displayText;

  LinkSection() {
    addActionListener(this);
  }

  public void setSpecified(boolean specified) {
    this.specified = specified;
    if (specified) {
      displayText = null;
    }
    refreshText();
  }

  public boolean isSpecified() {
    return specified;
  }

  public void setDisplayText(String text) {
    displayText = text;
    refreshText();
  }

  @Override
  public void setFont(Font font) {
    super.setFont(font);
    refreshText();
  }

  /** A font was picked: the field takes it. */
  public void fontChanged(Font font) {
    setFont(font);
  }

  public void actionPerformed(ActionEvent e) {
    Font font = chooseFont(this, getFont());
    if (font != null) {
      fontChanged(font);
    }
  }

  private void refreshText() {
    Font font = getFont();
    if (displayText != null) {
      setText(displayText);
    } else if (font != null) {
      setText(font.getFamily() + ", " + font.getSize());
    }
  }

  /** Asks for a font family and size, starting from initial; null when cancelled. */
  static Font chooseFont(Component parent, Font initial) {
    String[] families = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
    JComboBox familyBox = new JComboBox(families);
    int size = 12;
    int style = Font.PLAIN;
    if (initial != null) {
      familyBox.setSelectedItem(initial.getFamily());
      size = initial.getSize();
      style = initial.getStyle();
    }
    JSpinner sizeSpinner = new JSpinner(new SpinnerNumberModel(size, 1, 400, 1));
    JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    panel.add(familyBox);
    panel.add(sizeSpinner);
    int answer = JOptionPane.showConfirmDialog(parent, panel, "Font", JOptionPane.OK_CANCEL_OPTION);
    if (answer != JOptionPane.OK_OPTION) {
      return null;
    }
    return new Font((String) familyBox.getSelectedItem(), style, ((Number) sizeSpinner.getValue()).intValue());
  }
}
