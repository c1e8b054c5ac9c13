package project.model;

/**
 * Describes a named path entry.
 */
public interface PathInfo
{
    /**
     * The name is the key that lists use for lookup and replacement.
     */
    public String getName();

    public String getSourcePath();

    public String getTargetPath();

    public boolean isEnabled();
    
    public String getRootPath();
    
    public void reset();

    /** A main class entry keeps its class name in the root path (see ProjectDataLoader). */
    default String getClassName() { return getRootPath(); }

    /** A main class entry keeps its VM parameter in the source path. */
    default String getVmParameter() { return getSourcePath(); }

    /** A main class entry keeps its application parameter in the target path. */
    default String getApplicationParameter() { return getTargetPath(); }
}
