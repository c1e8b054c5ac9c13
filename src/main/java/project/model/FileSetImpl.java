/*
 * A mutable FileSet that holds a name, an enabled flag and three ordered path lists (include,
 * exclude and required), each kept free of duplicates. Each add method appends a path only when
 * the list lacks an equal one. Each set method replaces the whole list by feeding its array back
 * through the matching add method. Getters hand out array copies, and release must come last,
 * since it drops the lists themselves.
 */
package project.model;

import java.util.Vector;

/**
 * The default FileSet implementation.
 */
public class FileSetImpl
    implements FileSet
{
    private String name;
    private Vector includePaths = new Vector();
    private Vector excludePaths = new Vector();
    private Vector requiredFiles = new Vector();
    /**
     * Starts false; ProjectTypeRegistry.loadProject copies each file set still false here into the
     * project settings.
     */
    private boolean enabled;

    public FileSetImpl()
    {
        super();
    }

    public void setName( String string )
    {
        name = string;
    }

    public void setEnabled( boolean b )
    {
        enabled = b;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    /**
     * Vector.contains compares with equals, so the first occurrence keeps its position and later
     * equal paths are ignored.
     */
    public void addIncludePath( String path )
    {
        if ( !includePaths.contains( path ) )
        {
            includePaths.add( path );
        }
    }

    public void setIncludePaths( String[] paths )
    {
        // A null array leaves the current list untouched, while an empty array empties it.
        if ( paths == null )
        {
            return;
        }

        // The list is cleared first so the array replaces it; duplicates inside the array
        // collapse, e.g. {"a","b","a"} yields ["a","b"].
        includePaths.clear();
        for ( String path : paths )
        {
            addIncludePath( path );
        }
    }

    public void addExcludePath( String path )
    {
        if ( !excludePaths.contains( path ) )
        {
            excludePaths.add( path );
        }
    }

    public void setExcludePaths( String[] paths )
    {
        if ( paths == null )
        {
            return;
        }

        excludePaths.clear();
        for ( String path : paths )
        {
            addExcludePath( path );
        }
    }

    public void addRequiredFile( String path )
    {
        if ( !requiredFiles.contains( path ) )
        {
            requiredFiles.add( path );
        }
    }

    public void setRequiredFiles( String[] paths )
    {
        if ( paths == null )
        {
            return;
        }

        requiredFiles.clear();
        for ( String path : paths )
        {
            addRequiredFile( path );
        }
    }

/**
 * Answers the name of this file set.
 */
    public String getName()
    {
        return name;
    }

/**
 * Answers the include paths for this file set.
 */
    public String[] getIncludePaths()
    {
        // A new array sized to the list is filled each call, so changing it does not change this
        // set.
        return (String[]) includePaths.toArray( new String[includePaths.size()] );
    }

/**
 * Answers the exclude paths from this file set.
 */
    public String[] getExcludePaths()
    {
        return (String[]) excludePaths.toArray( new String[excludePaths.size()] );
    }

/**
 * Answers the required files for this file set.
 */
    public String[] getRequiredFiles()
    {
        return (String[]) requiredFiles.toArray( new String[requiredFiles.size()] );
    }

/**
 * Releases these attributes.
 */
    public void release()
    {
        // The lists become null, so any later getter or add call throws NullPointerException; the
        // enabled flag is left as it was.
        includePaths = null;
        requiredFiles = null;
        name = null;
        excludePaths = null;
    }
}
