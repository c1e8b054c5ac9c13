/*
 * Each click builds a fresh TableSizePopup and shows it against the bound button, offset down by
 * that button's height.
 */
package app.classifier.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

final class PopupOpenListener implements ActionListener {
    final JButton button;

    PopupOpenListener(JButton button) {
        this.button = button;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        new TableSizePopup().showRelativeTo(button, button, 0, button.getHeight(), null);
    }
}
