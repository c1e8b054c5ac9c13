package app.module.ui;

import app.codesync.CodeElementHolder;
import app.names.Dialog2;
import org.openide.filesystems.FileObject;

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

    /** The IDE files this root was loaded from. */
    private FileObject[] files;

    public void setFiles(FileObject[] files) {
        this.files = files;
    }


}
