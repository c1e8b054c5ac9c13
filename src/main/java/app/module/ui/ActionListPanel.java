/*
 * Editor2 subclass whose initialize step is empty; ModuleFactory builds it as the enum-constant
 * element.
 */
package app.module.ui;

import app.codesync.CodeElementHolder;
import app.names.Editor2;

public class ActionListPanel extends Editor2 {

    protected ActionListPanel(CodeElementHolder aParent) {
        super(aParent);
    }

    @Override
    public void initialize() {
    }

}
