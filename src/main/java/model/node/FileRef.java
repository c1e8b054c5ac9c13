package model.node;

import java.io.File;

/**
 * A file a folder of the code model lists (FolderNode.iterateSubfolders), with the name it was
 * listed under (the second argument of FolderNode.addFile).
 */
public interface FileRef {

    File getFile();

    String getName();

    /** Points the entry at another file under the same name. */
    void setFile(File file);
}
