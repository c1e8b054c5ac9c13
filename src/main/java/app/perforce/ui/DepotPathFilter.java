/*
 * Project filter that accepts only DepotFile statuses whose server host equals the string given at
 * construction, and rejects every other status type. Two filters are equal when they hold the same
 * non-null string.
 */
package app.perforce.ui;

import app.checkout.ProjectFilter2;
import app.checkout.ProjectStatus;
import app.perforce.model.DepotFile;

public class DepotPathFilter implements ProjectFilter2 {
    private final String path;

    public DepotPathFilter(String path) {
    	this.path = path;
    }

    public boolean accept(ProjectStatus item) {
        if(item instanceof DepotFile) {
            DepotFile file = (DepotFile)item;
            String s = file.getServer().getHost();
            // A null host never matches. A null path also matches nothing, because equals on null
            // returns false.
            return (s != null) && s.equals(path);
        }
        else {
    		return false;
    	}
    }

    @Override
    public String toString() {
        return path;
    }
    @Override
    public boolean equals(Object o) {
    	if(o == this)
    		return true;
    	else if(o instanceof DepotPathFilter) {
    		return path != null && path.equals(((DepotPathFilter)o).path);
    	}
    	else return false;
    }
}
