package app.lanrivel;

import app.codesync.CodeElementHolder;

/**
 * Node for classes; it is built with the holder that created it.
 */
public class ClassNode extends app.names.Base {

    protected ClassNode(CodeElementHolder holder) {
        super(holder);
    }

    /**
     * Left empty, so no extra setup runs when the node is initialized.
     */
    @Override
    public void prepare() {
    }

    /** The kind ('C' a class the sync created), open to the IDE's sync. */
    @Override
    public void setKind(char kind) {
        super.setKind(kind);
    }

    /** The class's binary name (outer$inner), as the IDE gives it. */
    private String binaryName;

    public String getBinaryName() {
        return binaryName;
    }

    public void setBinaryName(String name) {
        binaryName = name;
    }

    /** The IDE's file of the class, reset at each sync. */
    private com.intellij.openapi.vfs.VirtualFile virtualFile;

    public com.intellij.openapi.vfs.VirtualFile getVirtualFile() {
        return virtualFile;
    }

    public void setVirtualFile(com.intellij.openapi.vfs.VirtualFile file) {
        virtualFile = file;
    }
}
