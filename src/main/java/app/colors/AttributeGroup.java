package app.colors;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import app.i18n.LanguageManager;

/**
 * Font field shown when the edited elements hold different fonts: it names no font, and a font
 * picked through it goes to fontChanged.
 */
class AttributeGroup extends JButton implements ActionListener {

  AttributeGroup() {
    super(LanguageManager.getInstance().translate("<Multiple values>"));
    addActionListener(this);
  }

  public void actionPerformed(ActionEvent e) {
    Font font = LinkSection.chooseFont(this, null);
    if (font != null) {
      fontChanged(font);
    }
  }

  protected void fontChanged(Font font) {
  }
}
