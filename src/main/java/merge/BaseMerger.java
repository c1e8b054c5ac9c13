package merge;

import app.checkin.serial.FileServerResult;
import app.checkin.serial.TwFileValue;
import app.vcs.model.RemoteItem;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import teamwork.update.ProjectContext;
import teamwork.update.ProjectFiles;

/**
 * This class is a foundation of the common code used
 * merging and updating trees.
 */
abstract class BaseMerger
{
    /**
     * Null until the first successful fetch, and reset to null by releaseFiles, so every use must
     * check for null first.
     */
    private List<FileServerResult> cachedFiles;


    /**
     * Removes the server files and folders.
     */
    protected void releaseFiles()
    {
        if ( cachedFiles != null )
        {
            // Delete download files reference.
            for( FileServerResult facility : cachedFiles )
            {
                // Each fetched server copy is deleted here, so any File returned by fetchFile is
                // unusable after this call.
                facility.deleteFile();
            }

            cachedFiles.clear();
            // Dropping the list lets a later fetchFile start a fresh one, so the merger can be
            // reused after a release.
            cachedFiles = null;
        }
    }


    /**
     * Fetches a copy of remote file from the server. The fetched facility
     * is kept so that its file can be deleted later.
     *
     * @param project The remote project.
     * @param item    The file entry value.
     * @param entry   The server file representation.
     * @return File   The server file contents.
     */
    protected File fetchFile( ProjectContext project, RemoteItem item, TwFileValue entry )
    {
        File file = null;
        FileServerResult facility;

        ProjectFiles fetcher= new ProjectFiles( project );
        // Returns null when the server has no copy for this twId and revision, and then nothing is
        // cached.
        facility = fetcher.findFile( item, entry.getTwId(), entry.getRevision() );
        if ( facility != null )
        {
            file = facility.getFile();

            // save to delete later.
            if ( cachedFiles == null )
            {
                cachedFiles = new ArrayList<FileServerResult>();
            }

            cachedFiles.add( facility );
        }

        // Null when the fetch failed; callers hand this straight to the writer or the checksum
        // code.
        return file;
    }


    /**
     * Checks if two strings are equal (both can be null) without
     * throwing null pointers
     * @param value1 First value to check
     * @param value2 The second value to check
     * @return True if equal.
     */
    protected boolean equalsNullable( String value1, String value2 )
    {
        boolean equals;

        if ( value1 == null )
        {
            // Two nulls count as equal; null and a non-null value never do.
            equals = value2 == null;
        }
        else
        {
            equals = value1.equals( value2 );
        }

        return equals;
    }


    /**
     * Generates a map from file server data keyed by TWID.
     *
     * @param values Array with all the file information
     * @return Map object
     */
    protected Map<String, TwFileValue> indexByName( TwFileValue[] values )
    {
        // Null input gives a null map, not an empty one, so callers check for both null and empty.
        Map<String, TwFileValue> fileMap = null;

        if ( values != null )
        {
            // Map twId to file value.
            fileMap = new HashMap<String, TwFileValue>();
            for ( TwFileValue value : values )
            {
                // A later value with the same twId replaces the earlier one, so only the last
                // duplicate survives.
                fileMap.put( value.getTwId(), value );
            }
        }

        return fileMap;
    }


    /**
     * Attaches each node of the tree to its parent.
     *
     * @param root The root node to merge
     */
    public void applyActions( ActionTree root )
    {
        ActionNode[] nodes = root.getNodes();

        for ( ActionNode node : nodes )
        {
            // Parent keys that match no node resolve to the tree itself, so unmatched nodes end up
            // at the root.
            node.setParent( root.resolveParent( node.getAttributes() ) );
        }
    }

}
