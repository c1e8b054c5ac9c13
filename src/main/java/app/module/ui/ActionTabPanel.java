/*
 * Button2 subclass whose initialize step is empty; ModuleFactory builds it as the field element.
 */
package app.module.ui;

import app.codesync.CodeElementHolder;
import app.names.Button2;

public class ActionTabPanel extends Button2 {

    protected ActionTabPanel(CodeElementHolder aParent) {
        super(aParent);
    }

    @Override
    public void initialize() {
    }
}
