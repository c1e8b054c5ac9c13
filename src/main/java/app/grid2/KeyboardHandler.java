package app.grid2;

import java.awt.event.KeyEvent;

import app.ui.menu.KeyBindings;

/**
 * Permits restricted keyboard use to create and delete procedures in the
 * editor panel.
 */

class KeyboardHandler
        extends KeyNavigationListener {
    
    /**
     * Implementation reference.
     */
    final ProcedureCanvas editor;
    
    /**
     * This flag is never read or written.
     */
    private boolean consumed;
    
    /**
     * Creates a new keyboard adapter.
     */
    KeyboardHandler(ProcedureCanvas canvas) {
        super(canvas);
        editor = canvas;
    }
    
    /**
     * Handles the create, F2 and delete keys and passes other keys on.
     */
    @Override
    public void keyPressed(KeyEvent e) {
        // The binding ID 223 is checked before key codes, so it takes priority over F2 and Delete.
        if (new KeyBindings().matches(223, e)) {
            // Creating, editing and deleting all require a modifiable model; otherwise the key
            // does nothing.
            if (editor.diagram.getModel().canModify()) {
                editor.createProcedure();
            }
        }
        else {
            switch (e.getKeyCode()) {
            case KeyEvent.VK_F2: {
                // F2 is consumed only when the overlay refresh reports success.
                if (editor.diagram.getModel().canModify() && editor.refreshOverlay()) {
                    e.consume();
                }
                break;
            }
            case KeyEvent.VK_DELETE: {
                if (editor.diagram.getModel().canModify()) {
                    editor.deleteSelected();
                    e.consume();
                }
                break;
            }
            // Every other key falls through to navigation.
            default:
                super.keyPressed(e);
                break;
            }
        }
    }
    
    /**
     * Release and typed events are ignored.
     */
    @Override
    public void keyReleased(KeyEvent e) {}
    
    @Override
    public void keyTyped(KeyEvent e) {}
    
}
