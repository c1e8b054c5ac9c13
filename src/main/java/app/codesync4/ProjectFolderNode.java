package app.codesync4;

import java.io.File;

/**
 * Root node of one SourceEntry; its folder is the entry's expanded path, taken once at
 * construction.
 */
public class ProjectFolderNode extends FolderNode {

    private final SourceEntry entry;

    public ProjectFolderNode(SourceEntry entry) {
        super(new File(entry.getPath()));
        this.entry = entry;
    }

    @Override
    public String getName() {
        // Roots report their absolute path rather than the base name.
        return getFile().getAbsolutePath();
    }

    /**
     * Returns the name as a plain folder node reports it.
     */
    public String getBaseName(){
        return super.getName();
    }

    /** The name a menu shows for the root: the folder's own name. */
    public String getDisplayName() {
        return getBaseName();
    }

    @Override
    public SourceEntry getEntry() {
        return entry;
    }
}
