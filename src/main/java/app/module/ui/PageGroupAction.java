package app.module.ui;

import app.codesync.CodeElementHolder;
import app.names.Base;

/**
 * Base element with an empty initialize, so construction does no setup beyond the parent link.
 */
public class PageGroupAction extends Base {

    protected PageGroupAction(CodeElementHolder aParent) {
        super(aParent);
    }

    @Override
    public void prepare() {
    }
}
