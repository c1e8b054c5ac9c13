package app.module.ui;

import app.codesync.CodeElementHolder;
import app.names.Dialog2;

/**
 * Dialog2 element used as the root; its initialize is left empty.
 */
public class ActionRootPanel extends Dialog2 {

    protected ActionRootPanel(CodeElementHolder aParent) {
        super(aParent);
    }

    @Override
    public void initialize() {
    }


}
