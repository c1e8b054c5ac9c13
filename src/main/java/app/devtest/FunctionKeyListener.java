package app.devtest;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * On a document's canvas, F12 shows the frame of test buttons.
 */
class FunctionKeyListener extends KeyAdapter {
    FunctionKeyListener(DevTestPanel owner) {
        this.owner = owner;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_F12) {
            owner.showFrame();
        }
    }

    final DevTestPanel owner;
}
