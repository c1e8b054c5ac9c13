/*
 * Routes key presses to the split button's arrow and Enter handling, and typed keys to its
 * type-ahead handling, ignoring typed keys while Alt is held.
 */
package app.menu.list;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class MenuKeyAdapter extends KeyAdapter {

    final SplitMenuButton owner;

     MenuKeyAdapter(SplitMenuButton splitMenuButton) {
         owner = splitMenuButton;
    }

    public void keyPressed(KeyEvent evt) {
        owner.handleKeyPressed(evt);
    }

    public void keyTyped(KeyEvent evt) {
        if (!evt.isAltDown()) {
            owner.handleKeyTyped(evt);
        }
    }
}
