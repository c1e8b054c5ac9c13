/*
 * Adapts a FileNode to TreeNode2 for a PreviewPanel: the label is the translated word "directory",
 * the node never expands, it reports kind 0 and a null payload, and close and refresh do nothing.
 */
package teamwork.ui;

import app.vcs.nodes.FileNode;
import app.i18n.LanguageManager;
import app.bus.TreeNode2;

/* package */class DirectoryNode implements TreeNode2 {
    final FileNode item;
    final PreviewPanel owner;

    DirectoryNode(PreviewPanel panel, FileNode argument) {
        this.owner = panel;
        this.item = argument;
    }
    
    public void close() {
    }

    public void refresh() {
    }

    public String getLabel() {
        return LanguageManager.getInstance().translate("directory");
    }

    public boolean isExpandable() {
        return false;
    }

    /**
     * With no display name both children fall back: the path name here, and the bytes
     * FileSupport.readBytes returns in place of the file in getPrimaryChildren.
     */
    public Object getSecondaryChildren() {
        return (this.item.getDisplayName() == null)? this.item.getPathName(): this.item.getDisplayName();
    }

    public Object getPrimaryChildren() {
        return (this.item.getDisplayName() == null)? FileSupport.readBytes(this.item.getFile()): this.item.getFile();
    }

    public int getKind() {
        return 0;
    }

    public Object getPayload() {
        return null;
    }
}
