/*
 * Wraps one file as a leaf node that FolderNode lists as children.
 */
package app.codesync4;

import java.io.File;

public class FileNode extends FileNode2 {
    public FileNode(File file) {
        super(file);
    }
}
