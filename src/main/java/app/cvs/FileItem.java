/*
 * Wraps a ModuleLocation as a TagItem that always reports inactive. ItemLister creates it for "D/"
 * lines of a CVS listing and passes its location back to list that entry's contents. Its label is
 * the location's file name, and equality follows the location.
 */
package app.cvs;

import app.vcs.model.TagItem;

/**
 * Repository entry for a directory.
 */
public class FileItem extends TagItem {
    private final ModuleLocation location;

    public FileItem(ModuleLocation aRef) {
        location = aRef;
        setLabel(location.getFileName());
    }

    public ModuleLocation getLocation() {
        return location;
    }

    @Override
    public boolean equals(Object aOther) {
    	if(aOther == this){
    		return true;
    	}
        if (aOther instanceof FileItem) {
            return location.equals(((FileItem) aOther).getLocation());
        }

        return false;
    }

    @Override
    public boolean isActive() {
        return false;
    }
}
