/*
 * A plain holder of a name, root, source and target path, plus an enabled flag. The PathInfo
 * default methods reread the root, source and target fields as class name, VM parameter and
 * application parameter. PathInfoListImpl.setCurrent toggles the flag through this class.
 */
package project.model;

/**
 * The default PathInfo implementation.
 */
public class PathInfoImpl
    implements PathInfo
{
    private String name;
    private String rootPath;
    private String sourcePath;
    private String targetPath;
    /**
     * PathInfoListImpl.add keeps an enabled entry rather than replacing it with a newcomer of the
     * same name.
     */
    private boolean enabled;

    public void setName( String string )
    {
        name = string;
    }

    public void setRootPath( String string )
    {
        rootPath = string;
    }

    public void setSourcePath( String string )
    {
        sourcePath = string;
    }

    public void setTargetPath( String string )
    {
        targetPath = string;
    }

/**
 * Answers the name of this model.
 */
    public String getName()
    {
        return name;
    }

/**
 * Answers the source path.
 */
    public String getSourcePath()
    {
        return sourcePath;
    }

/**
 * Answers the target path.
 */
    public String getTargetPath()
    {
        return targetPath;
    }

    public void setEnabled( boolean b )
    {
        enabled = b;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public String getRootPath()
    {
        return rootPath;
    }

/**
 * Releases the attributes of this model.
 */
    public void reset()
    {
        // Returns every field to null or false; PathInfoListImpl.clear calls this on each entry.
        targetPath = null;
        enabled = false;
        rootPath = null;
        name = null;
        sourcePath = null;
    }
}
