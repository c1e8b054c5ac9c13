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

    /** Names the root; the empty name is the default package's. */
    public void setTitle(String title) {
        setName(title);
    }

    /** Rebuilds the qualified name and the signature the nodes are looked up by. */
    public void rebuild() {
        updateQualifiedName();
        updateSignature();
    }
}
