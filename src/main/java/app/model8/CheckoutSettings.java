/*
 * Keeps the settings for a checkout as fields read and written through accessors: repository,
 * branch, tag, commit message, and the overwrite and quiet switches. getViewName is a second way
 * to read the tag.
 */
package app.model8;

public class CheckoutSettings
{
    /**
     * Compile-time constant false; nothing in this class reads it.
     */
    public static final boolean DEBUG = false;
    private String repository;
    private String branch;
    /**
     * Overwrite is on and the message has a preset text until a caller changes them, while
     * repository, branch and tag stay null until set.
     */
    private boolean overwrite = true;
    private String message = "Check out branch";
    private String tag;
    private boolean quiet;
    
    public String getBranch()
    {
        return branch;
    }
    
    public void setBranch( String branch )
    {
        this.branch = branch;
    }
    
    public String getRepository()
    {
        return repository;
    }
    
    public void setRepository( String repository )
    {
        this.repository = repository;
    }
    
    public String getMessage()
    {
        return message;
    }
    
    public void setMessage( String message )
    {
        this.message = message;
    }
    
    public boolean isOverwrite()
    {
        return overwrite;
    }
    
    public void setOverwrite( boolean overwrite )
    {
        this.overwrite = overwrite;
    }
    
    /** The pattern folder in the ClearCase view: the tag. */
    public String getViewName()
    {
        return getTag();
    }

    public String getTag()
    {
        return tag;
    }
    
    public void setTag( String tag )
    {
        this.tag = tag;
    }
    
    public boolean isQuiet()
    {
        return quiet;
    }
    
    public void setQuiet( boolean quiet )
    {
        this.quiet = quiet;
    }
}
