package app.module.ui;

import app.codesync.CodeElementHolder;
import app.names.Hud;

/**
 * Hud element created for source elements; its initialize is empty.
 */
public class ActionHeaderPanel extends Hud {

    protected ActionHeaderPanel(CodeElementHolder aParent) {
        super(aParent);
    }

    @Override
    public void initialize() {
    }
}
