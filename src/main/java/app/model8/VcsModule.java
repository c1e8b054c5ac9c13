package app.model8;

/**
 * Base for version control modules, keyed by the kind each subclass reports.
 */
public abstract class VcsModule
{
    private String name;
    private String path;
    private boolean enabled = true;
    
    public VcsModule() {
    }
    
    public VcsModule(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
    
    public boolean isEnabled() {
        return enabled;
    }
    
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }
    
    public abstract VcsModule withFlag(boolean enabled);

    /** The module to sign on with: a copy of this one, enabled as asked (withFlag). */
    public VcsModule buildCheckRequest(boolean enabled) {
        return withFlag(enabled);
    }
    
    /**
     * Copies the state of this module to the specified module. The enabled
     * flag and the name are always copied; the path is copied unless keepPath
     * is true and this module is disabled.
     */
    protected void copyTo( VcsModule module, boolean keepPath ) {
        module.setEnabled( enabled );
        module.setName( name );
        // A disabled module with keepPath set leaves the target's path as it was.
        if( keepPath == false || enabled == true) {
            module.setPath( path );
        }
    }
    
    public abstract int getKind();

    /** The kind this module reports, under the name the login dialog reads it by. */
    public int getType() {
        return getKind();
    }

    /** The user of the connection: its name. */
    public String getUser() {
        return name;
    }

    public String getUserName() {
        return getUser();
    }

    /** The password of the connection: its path (see copyTo). */
    public String getPassword() {
        return path;
    }

    /** The user, the value the lock waits are keyed by. */
    public String getValue() {
        return getUser();
    }

    public String getOptions() {
        return getUser();
    }

    /** The user, whom the projects a user owns are listed for. */
    public String getStateId() {
        return getUser();
    }
}
