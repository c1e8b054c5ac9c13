/*
 * Wraps a ModuleLocation as a ResourceItem that always reports active; ItemLister creates it for
 * listed files whose names do not end in .vpp. Its label is the location's file name.
 */
package app.cvs;

import v.vcs.ResourceItem;

/**
 * Repository entry for a file that is not a project.
 */
public class DirectoryItem extends ResourceItem {
    private final ModuleLocation location;

    public DirectoryItem(ModuleLocation aRef) {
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
        if (aOther instanceof DirectoryItem) {
            return location.equals(((DirectoryItem) aOther).getLocation());
        }

        return false;
    }

    @Override
    public boolean isActive() {
        return true;
    }
}
