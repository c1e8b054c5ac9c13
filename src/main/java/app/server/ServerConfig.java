package app.server;

import app.xml.XmlElement;

/**
 * Shared settings for one configured server; subclasses supply the type name and read and write
 * their own extra attributes.
 */
public abstract class ServerConfig {
    /**
     * These keys are the attribute and element names in the saved XML, so renaming one stops
     * existing files from loading that value.
     */
    public static final String KEY_JDK_PATH="jdkpath";
    public static final String KEY_CLIENT_JAR_PATH="clientjarpath";
    public static final String KEY_SERVER_DEPLOY="serverdeploy";
    public static final String KEY_SERVER_DIR="serverdir";
    public static final String KEY_ID="id";
    public static final String KEY_SERVER_NAME="servername";
    public static final String KEY_SERVER_START="serverstart";
    public static final String KEY_SERVER_STOP="serverstop";
    public static final String KEY_SERVER_TYPE="servertype";
    public static final String KEY_CONFIG= "config";
    public static final String KEY_DEFAULT_SERVER="defaultServer";
    public static final String KEY_SERVER="server";
    public static final String KEY_SELECT="select";

    private String deployDir;
    private String clientJarPath;
    private String serverDir;

    private String serverId;
    private String serverName;
    private String startCommand;
    private String stopCommand;
    private boolean selected;
    private String jdkPath;


    public void setJdkPath(String jdkPath) {
        this.jdkPath = jdkPath;
    }

    public String getJdkPath() {
        return jdkPath;
    }

    /**
     * Sets the clientJar path.
     * @param clientJarPath The clientJar  path.
     */
    public void setClientJarPath(String clientJarPath) {
        this.clientJarPath = clientJarPath;
    }

    /**
     * Gets the clientJarPath.
     * @return The clientJarPath.
     */
    public String getClientJarPath() {
        return clientJarPath;
    }

    /**
     * Gets the selected property (boolean) value.
     * @return The selected property value.
     */
    public boolean isSelected() {
        return selected;
    }

    /**
     * Sets the selected property (boolean) value.
     * @param selected The new value for the property.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Obtains the Deploy Dir.
     * @return The deploy Dir
     */
    public String getDeployDir() {
        return this.deployDir;
    }

    /**
     * Obtains the Server Dir.
     * @return The server Dir
     */
    public String getServerDir() {
        return this.serverDir;
    }

    /**
     * Obtains the Server ID.
     * @return The server id
     */
    public String getServerId() {
        return this.serverId;
    }

    /**
     * Obtains the Server Name.
     * @return The Server Name
     */
    public String getServerName() {
        return this.serverName;
    }

    /**
     * Obtains the start Command.
     * @return The start Command
     */
    public String getStartCommand() {
        return this.startCommand;
    }

    /**
     * Obtains the stop Command.
     * @return The stop Command
     */
    public String getStopCommand() {
        return this.stopCommand;
    }

    /**
     * The value written under KEY_SERVER_TYPE, which the factory matches when reading back, so it
     * must stay one of the ServerTypes names.
     */
    public abstract String getServerType() ;

    /**
     * A null element leaves every field as set by the constructor; otherwise each common field is
     * overwritten, including constructor defaults, with whatever the element holds.
     */
    public void load(XmlElement srvEl){
        if(srvEl!=null){
            this.serverName=srvEl.getAttribute(KEY_SERVER_NAME);
            this.jdkPath=srvEl.getAttribute(KEY_JDK_PATH);
            this.clientJarPath=srvEl.getAttribute(KEY_CLIENT_JAR_PATH);
            this.serverDir=srvEl.getAttribute(KEY_SERVER_DIR);
            this.serverId=srvEl.getAttribute(KEY_ID);
            this.deployDir=srvEl.getAttribute(KEY_SERVER_DEPLOY);
            this.startCommand=srvEl.getAttribute(KEY_SERVER_START);
            this.stopCommand=srvEl.getAttribute(KEY_SERVER_STOP);
            this.selected=srvEl.getBooleanAttribute(KEY_SELECT);

            // Runs after the common fields so a subclass sees them already loaded.
            loadExtra(srvEl);
        }
    }

    public abstract void loadExtra(XmlElement srvEl);
    /**
     * Writes the type attribute that load never reads, because the registry reads it first to pick
     * which subclass to build.
     */
    public void save(XmlElement srvEl){
        if(srvEl!=null){
            srvEl.setAttribute(KEY_JDK_PATH,getJdkPath());
            srvEl.setAttribute(KEY_CLIENT_JAR_PATH,getClientJarPath());
            srvEl.setAttribute(KEY_ID,getServerId());
            srvEl.setAttribute(KEY_SERVER_NAME,getServerName());
            srvEl.setAttribute(KEY_SERVER_TYPE,getServerType());
            srvEl.setAttribute(KEY_SERVER_DIR,getServerDir());
            srvEl.setAttribute(KEY_SERVER_DEPLOY,getDeployDir());
            srvEl.setAttribute(KEY_SERVER_START,getStartCommand());
            srvEl.setAttribute(KEY_SERVER_STOP,getStopCommand());
            srvEl.setAttribute(KEY_SELECT,isSelected());
            saveExtra(srvEl);
        }
    }
    public abstract void saveExtra(XmlElement srvEl);

    /**
     * Sets the deployDir.
     * @param deployDir The deploy Dir.
     */
    public void setDeployDir(String deployDir) {
        this.deployDir = deployDir;
    }

    /**
     * Sets the serverDir.
     * @param serverDir The server Dir.
     */
    public void setServerDir(String serverDir) {
        this.serverDir = serverDir;
    }

    /**
     * Sets the serverID.
     * @param serverId The serverID.
     */
    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    /**
     * Sets the serverName.
     * @param serverName The serverName.
     */
    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    /**
     * Sets the startCommand.
     * @param startCommand The startCommand.
     */
    public void setStartCommand(String startCommand) {
        this.startCommand = startCommand;
    }

    /**
     * Sets the stopCommand.
     * @param stopCommand The stopCommand.
     */
    public void setStopCommand(String stopCommand) {
        this.stopCommand = stopCommand;
    }

    /**
     * Shows the type name rather than the server name, so two servers of the same type display
     * alike.
     */
    @Override
    public String toString() {
        return getServerType();
    }
}
