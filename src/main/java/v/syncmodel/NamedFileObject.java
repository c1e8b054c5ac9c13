/*
 * Pairs a name with a NetBeans FileObject; both final fields are set once in the constructor.
 */
package v.syncmodel;

import org.openide.filesystems.FileObject;

public class NamedFileObject {
    private final String name;
    private final FileObject fileObject;

    public NamedFileObject(final String name, final FileObject fileObject) {
        this.name = name;
        this.fileObject = fileObject;
    }

    public FileObject getFileObject() {
        return fileObject;
    }

    public String getName() {
        return name;
    }
}
