/*
 * Adds editing keys on top of KeyNavigationHandler. A key that matches the bindings for the pane's
 * cell limit, or Insert, creates a new element; F2 calls syncEditingManager; Delete deletes the
 * selection. Each acts only when the view's permissions allow modification, and all other keys go
 * to the navigation handler.
 */
package app.cellview;

import java.awt.event.KeyEvent;

import app.view.DiagramNode;
import app.ui.menu.KeyBindings;

public class KeyboardHandler
        extends KeyNavigationHandler {
    final DiagramPane owner62;

    protected KeyboardHandler(DiagramPane pane) {
        super(pane);
        this.owner62 = pane;
    }


    @Override
    public void keyPressed(KeyEvent e) {
        DiagramNode dt = owner62.getView();
        // The binding check comes first, so a matching key never reaches navigation, even when the
        // view cannot be modified.
        if (new KeyBindings().matches(owner62.getCellLimit(),
                e)) {
            if (dt.getPermissions().canModify()) {
                owner62.createNewElement();
            }
        } else {
            CellsManager cells = owner62.getCellsManager();
            switch (e.getKeyCode()) {
                case KeyEvent.VK_INSERT:
                    if (dt.getPermissions().canModify()) {
                        owner62.createNewElement();
                    }
                    break;
                case KeyEvent.VK_F2:
                    if (dt.getPermissions().canModify()) {
                        // F2 is consumed only when syncEditingManager returns true.
                        if (owner62.syncEditingManager()) {
                            e.consume();
                        }
                    }
                    break;
                case KeyEvent.VK_DELETE:
                    // Delete is consumed before the permission check, so the key is swallowed even
                    // on a view that cannot be modified.
                    e.consume();
                    if (dt.getPermissions().canModify()) {
                        if (owner62.deleteSelected()) {
                        }
                    }
                    break;
                default:
                    super.keyPressed(e);

            }
        }
    }
}
