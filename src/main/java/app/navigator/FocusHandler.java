package app.navigator;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * When the navigator's tree takes the focus, its selection becomes the program's selection again.
 */
class FocusHandler extends FocusAdapter {

    final DiagramNavigator owner;

    FocusHandler(DiagramNavigator owner) {
        this.owner = owner;
    }

    @Override
    public void focusGained(FocusEvent e) {
        owner.propagateSelection();
    }
}
