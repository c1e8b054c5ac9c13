package project.types;

import java.io.File;

/**
 * Describes a type of datum (by name, extension, etc).
 */
public class ProjectType
    implements ProjectTypeConstants
{
    private final String name;
    private final String[] extensions;
    private final short id;
    private final String jarName;

/**
 * Intantiates a ProjectType with the given name, extension, ID, and jar name.
 */
    ProjectType( String name, String[] anExtensions, short anId, String aJarName )
    {
        this.name = name;
        this.extensions = anExtensions;
        this.id = anId;
        jarName = aJarName;
    }

/**
 * Answers the name of the ProjectType.
 */
    public String getName()
    {
        return name;
    }

/**
 * Answers the extensions to be expected of this ProjectType.
 */
    public String[] getExtensions()
    {
        return extensions;
    }

/**
 * Answers the ID for this ProjectType.
 */
    public short getId()
    {
        return id;
    }

/**
 * Answers the name for the executable jar to be associated with this ProjectType.
 */
    public String getJarName()
    {
        return jarName;
    }

/**
 * Answers whether the specified file matches this type by analyzing its extension.
 */
    public boolean matches( File file )
    {
        String name = file.getName();
        String fileExt = null;
        // A dot at index 0 is not treated as an extension separator, so a name like ".vpp" has no
        // extension and matches nothing.
        int pos = name.lastIndexOf( "." );
        if ( pos > 0 )
        {
            fileExt = name.substring( pos + 1 );
        }

        boolean flag = false;
        // Scans the extensions from last to first and stops at the first equal one; the comparison
        // is case-sensitive, and a null fileExt never equals a non-null entry.
        int cnt = this.extensions.length - 1;
        while( !flag && cnt >= 0 )
        {
            flag = extensions[cnt].equals( fileExt );
            cnt--;
        }
        return flag;
    }

/**
 * Answers whether this type's jar exists in the given directory.
 */
    public boolean isInstalledIn( String workingDir )
    {
        // Resolves the jar name relative to workingDir; a null workingDir makes the File resolve
        // against the current directory.
        return new File( workingDir, getJarName() ).exists();
    }
}
