/*
 * Canvas2 subclass whose initialize step is empty; ModuleFactory builds it as the package element.
 */
package app.module.ui;

import app.codesync.CodeElementHolder;
import app.names.Canvas2;

public class ActionTreePanel extends Canvas2 {

    protected ActionTreePanel(CodeElementHolder aParent) {
        super(aParent);
    }

    @Override
    public void initialize() {
    }
}
