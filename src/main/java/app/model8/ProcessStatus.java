/*
 * Tracks a process entry through three states, set by markNew, markRunning and markDone, alongside
 * its id, name, type and its local, remote and root paths. The state is a private int, so callers
 * see it only through the three is- checks.
 */
package app.model8;

public class ProcessStatus
{
    private static final int STATE_NEW = 1;
    private static final int STATE_RUNNING = 2;
    private static final int STATE_DONE = 3;
    
    /**
     * Starts at 0, which matches none of the constants, so all three is- checks return false until
     * a mark method runs.
     */
    private int state;
    /**
     * All three paths start null.
     */
    private String localPath = null;
    private String remotePath = null;
    private String rootPath = null;
    private String id;
    private String name;
    private String type;
    
    public ProcessStatus()
    {
    }
    
    public void markNew()
    {
        this.state = STATE_NEW;
    }
    
    public void markRunning()
    {
        this.state = STATE_RUNNING;
    }
    
    public void markDone()
    {
        this.state = STATE_DONE;
    }
    
    public boolean isNew()
    {
        return this.state == STATE_NEW;
    }
    
    public boolean isRunning()
    {
        return this.state == STATE_RUNNING;
    }
    
    public boolean isDone()
    {
        return this.state == STATE_DONE;
    }
    
    /** The id, name and type of the element or diagram the entry lists. */
    public String getId()
    {
        return this.id;
    }

    public void setId( String id )
    {
        this.id = id;
    }

    public String getName()
    {
        return this.name;
    }

    public void setName( String name )
    {
        this.name = name;
    }

    public String getType()
    {
        return this.type;
    }

    public void setType( String type )
    {
        this.type = type;
    }

    public void setRemotePath( String remotePath )
    {
        this.remotePath = remotePath;
    }
    
    public String getRemotePath()
    {
        return this.remotePath;
    }
    
    public String getRootPath()
    {
        return this.rootPath;
    }
    
    public void setRootPath( String rootPath )
    {
        this.rootPath = rootPath;
    }
    
    public String getUrl()
    {
        // The URL accessors read and write the localPath field; no separate URL is stored.
        return this.localPath;
    }
    
    public void setUrl( String localPath )
    {
        this.localPath = localPath;
    }
}
