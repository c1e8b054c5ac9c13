package teamwork.ui;

import app.vcs.sync.RepositoryConnection;
import app.vcs.sync.ServerInfo;
import app.dialog.BaseDialog2;
import app.model8.VcsModule;

/**
 * The <code>ConnectionContext</code> class prompts for login credentials and
 * keeps the resulting connection details.
 * @deprecated
 */
@Deprecated
public class ConnectionContext {
    /**
     * Filled by LoginTask.onLogin only after valid input. Until then this and the other fields
     * stay null.
     */
    String password;
    RepositoryConnection info;
    ServerInfo settings;
    LoginDialog task; 

    /**
     * Instantiate the dialog prompting for the connection credentials
     *  
     * @param currentRepository Repository to be connection against
     */
    public ConnectionContext(VcsModule currentRepository) {
        // Mode 2 and a null action factory are passed unchanged to the LoginDialog constructor.
        task = new LoginTask(this, currentRepository, 2, null);
    }
    
    /**
     * Return the connection info
     * 
     * @return connection info
     */
    public RepositoryConnection getInfo() {
        return info;
    }
    
    /**
     * Return the encoded password
     *  
     * @return encoded password
     */
    public String getPassword() {
        return password;
    }
    
    /**
     * Return the settings for the connection
     *  
     * @return Settings for the connection
     */
    public VcsModule getSettings() {
        return settings;
    }
    
    /**
     * Return a pointer to the task
     * @return BaseDialog2 task instance
     */
    public BaseDialog2 getTask() {
        return task;
    }
    
    /**
     * Start the task
     */
    public void start() {
        // Only shows the dialog. The results appear in the fields after a successful login.
        task.resizeAndRefresh();
    }
}
