/*
 * Key listener shared by the OK and Cancel buttons of a FontChooser, so the left and right arrow
 * keys move focus between the two buttons.
 */
package app.dad;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class ButtonKeyNavigator implements KeyListener {

    final FontChooser owner;

    ButtonKeyNavigator(FontChooser owner) {
        this.owner = owner;
    }

    /**
     * With only two buttons, both arrows toggle: whichever of OK or Cancel holds focus hands it to
     * the other, and if neither holds focus nothing happens.
     */
    public void keyPressed(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.VK_LEFT) {
            if (owner.okButton.isFocusOwner()) {
                owner.cancelButton.requestFocus();
            } else if (owner.cancelButton.isFocusOwner()) {
                owner.okButton.requestFocus();
            }
        } else if (event.getKeyCode() == KeyEvent.VK_RIGHT) {
            if (owner.cancelButton.isFocusOwner()) {
                owner.okButton.requestFocus();
            } else if (owner.okButton.isFocusOwner()) {
                owner.cancelButton.requestFocus();
            }
        }

    }

    public void keyReleased(KeyEvent event) {

    }

    public void keyTyped(KeyEvent event) {

    }
}
