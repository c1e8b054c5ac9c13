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
}
