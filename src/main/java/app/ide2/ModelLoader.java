/*
 * Opens a project file without a UI, re-adds two code-model entries of its file store under their
 * own names, then detaches the open handler and closes the project. The main method runs this on
 * one fixed local path.
 */
package app.ide2;

import java.io.File;

import app.project.DocumentOpenHandler;
import app.project.Project2;
import app.document.SegmentDocumentListener;
import app.storage.FileStore;

public class ModelLoader {
    // loads the project file, re-adds its code model entries and closes it again
    public ModelLoader(String path) {
        Project2 prj=new Project2(false,true);
        new SegmentDocumentListener(prj,new File(path),null, null).load();
        FileStore store=prj.getFileStore();
        // Each entry is read back and added again in place, so the store writes it out on close;
        // the data entry is handled before the info entry.
        store.addEntry(store.getEntry("codemodel/data"));
        store.addEntry(store.getEntry("codemodel/info"));
        // The open handler is cleared before closing so that closeProject does not call back into
        // any previous handler.
        prj.setOpenHandler((DocumentOpenHandler)null);
        prj.closeProject();
    }

    public static void main(String[] args) {
        new ModelLoader("E:\\temp\\ij\\MyProject\\.VPUML\\MyProject.vpp");
    }
}
