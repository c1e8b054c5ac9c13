package app.colors;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JColorChooser;

import app.i18n.LanguageManager;

/**
 * Colour field shown when the edited elements hold different colours: it names no colour, and a
 * colour picked through it goes to colorChanged.
 */
class MultipleColorsButton extends JButton implements ActionListener {

  MultipleColorsButton() {
    super(LanguageManager.getInstance().translate("<Multiple values>"));
    addActionListener(this);
  }

  public void actionPerformed(ActionEvent e) {
    Color color = JColorChooser.showDialog(this, getText(), null);
    if (color != null) {
      colorChanged(color);
    }
  }

  protected void colorChanged(Color color) {
  }
}
