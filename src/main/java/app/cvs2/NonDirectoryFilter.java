/*
 * Accepts only plain files that the owning checkout's provider reports as CVS-managed, so clearing
 * a checkout destination removes those and keeps subfolders.
 */
package app.cvs2;

import java.io.File;
import java.io.FileFilter;

class NonDirectoryFilter implements FileFilter {
    
    final ProjectCheckout owner;
    
    NonDirectoryFilter(ProjectCheckout owner) {
        this.owner = owner;        
    }

    public boolean accept(File pathname) {
        return !pathname.isDirectory() ? owner.context
                .isCvsManaged(pathname) : false;
    }
    
}
