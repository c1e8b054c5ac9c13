/*
 * Top of the document model: the source file, fixed at construction, plus master and page
 * collections that are null until set.
 */
package visio.model;

import java.io.File;

/**
 * A model for the contents of a visio document.
 */
public class VisioDocument extends ModelElement2 {

    private final File file; 

    /**
     * Both collections are assigned only through setters, and reading them back gives null if they
     * were never set.
     */
    private MasterCollection masters; 

    private PageCollection pages;

    public VisioDocument(File file) {
        this.file = file;
    }

    public void setMasters(MasterCollection masters) {
        this.masters = masters;
    }

    public MasterCollection getMasters() {
        return this.masters;
    }

    public void setPages(PageCollection pages) {
        this.pages = pages;
    }

    public PageCollection getPages() {
        return this.pages;
    }

    public File getFile() {
        return this.file;
    }


}
