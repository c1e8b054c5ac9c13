/*
 * Routes the Delete key in the classifier table to removeSelected, which confirms first and does
 * nothing while Remove is hidden or disabled.
 */
package app.classifier.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class DeleteKeyListener extends KeyAdapter {
    final ClassifierPanel owner;

    DeleteKeyListener(ClassifierPanel classifierpanel) {
        owner = classifierpanel;
    }

    @Override
    public void keyPressed(KeyEvent keyevent) {
        if(keyevent.getKeyCode() == KeyEvent.VK_DELETE)
            owner.removeSelected();
    }
}
