/*
 * CvsFileNode that is always a leaf and displays its own fileName rather than the name passed to
 * the superclass; CvsFileNode gives it the listed name with its prefix stripped.
 */
package ui.midavex;

import app.checkin.serial.NamedItem;

public class LeafFileNode extends CvsFileNode {

    private final String fileName;

    public LeafFileNode(String fileName,
                        NamedItem repository,
                        String parentPath,
                        String baseFileName,
                        RepositoryContext filter) {

        super(repository, parentPath, baseFileName, filter);
        this.fileName = fileName;
    }

    public String toString() {
        return fileName;
    }

    public boolean isLeaf() {
        return true;
    }

    public String getDisplayName() {
        return fileName;
    }
}
