/*
 * Key listener that calls notifyChanged on the given AppInfoPage at every key release, edits or
 * not, so the page's observers hear of typing as it happens.
 */
package app.launcher.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public class FieldKeyListener extends KeyAdapter {
        final AppInfoPage page;
    
    public FieldKeyListener(AppInfoPage page) {
        this.page = page;
    }
             public void keyReleased(KeyEvent e) {
             page.notifyChanged();
             }  

}
