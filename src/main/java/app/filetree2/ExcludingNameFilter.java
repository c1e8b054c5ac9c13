/*
 * Accepts only names that are neither in the given collection nor matched by
 * FileSyncManager.isIgnoredName, so refreshDirectory lists only disk entries it does not yet
 * track.
 */
package app.filetree2;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Collection;

class ExcludingNameFilter implements FilenameFilter
{
    final Collection excludedNames;

    final FileSyncManager manager;

    ExcludingNameFilter( FileSyncManager manager, Collection excludedNames )
    {
        this.manager = manager;
        this.excludedNames = excludedNames;
    }

    public boolean accept( File dir , String name )
    {
        return !this.excludedNames.contains( name ) && !FileSyncManager.isIgnoredName( name );
    }
}
