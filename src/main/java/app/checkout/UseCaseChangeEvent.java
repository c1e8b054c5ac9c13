package app.checkout;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Asks the user for the files the editors read: the image of a texture fill. An instance is a batch
 * of changes to the project's use case entries, as a ConfigEventListener is told of them: the
 * entries added and removed, the changes of entries, and whether the order of the list changed.
 */
public class UseCaseChangeEvent {

    private final ArrayList<app.usecase.UseCaseEntry> added = new ArrayList<app.usecase.UseCaseEntry>();
    private final ArrayList<app.usecase.UseCaseEntry> removed = new ArrayList<app.usecase.UseCaseEntry>();
    private final ArrayList<app.changes.ChangeInfo> changes = new ArrayList<app.changes.ChangeInfo>();
    private boolean structureChanged;

    public ArrayList<app.usecase.UseCaseEntry> getAddedEntries() {
        return added;
    }

    public ArrayList<app.usecase.UseCaseEntry> getRemovedEntries() {
        return removed;
    }

    public ArrayList<app.changes.ChangeInfo> getChanges() {
        return changes;
    }

    public boolean isStructureChanged() {
        return structureChanged;
    }

    public void setStructureChanged(boolean structureChanged) {
        this.structureChanged = structureChanged;
    }

    /** The chosen image file, or null when the user cancels. */
    public static File chooseFile(Component parent) {
        JFileChooser chooser = new JFileChooser();
        chooser.setFileFilter(new FileNameExtensionFilter("Images", ImageIO.getReaderFileSuffixes()));
        return chooser.showOpenDialog(parent) == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
    }
}
