package app.server;

import java.io.File;

/**
 * Plain holder of deployment path strings; every field starts null and nothing here checks or
 * normalises a value once it is set.
 */
public class DeployPaths {
    private String home= null;
    private String libDir=null;
    private String binDir =null;
    private String tempDir=null;
    private String rootDir=null;
    private String appName=null;
    /**
     * Gets the appName property (java.lang.String) value.
     * @return The appName property value.
     */
    public String getAppName() {
        return appName;
    }
    /**
     * Sets the appName property (java.lang.String) value.
     * @param appName The new value for the property.
     */
    public void setAppName(String appName) {
        this.appName = appName;
    }
    /**
     * Gets the rootDir property (java.lang.String) value.
     * @return The rootDir property value.
     */
    public String getRootDir() {
        return rootDir;
    }
    /**
     * Sets the rootDir property (java.lang.String) value.
     * @param rootDir The new value for the property.
     */
    public void setRootDir(String rootDir) {
        this.rootDir = rootDir;
    }
    /**
     * Gets the libDir property (java.lang.String) value.
     * @return The libDir property value.
     */
    public String getLibDir() {
        return libDir;
    }
    /**
     * Sets the libDir property (java.lang.String) value.
     * @param libDir The new value for the property.
     */
    public void setLibDir(String libDir) {
        this.libDir = libDir;
    }
    /**
     * Gets the tempDir property (java.lang.String) value.
     * @return The tempDir property value.
     */
    public String getTempDir() {
        return tempDir;
    }
    /**
     * Sets the tempDir property (java.lang.String) value.
     * @param tempDir The new value for the property.
     */
    public void setTempDir(String tempDir) {
        this.tempDir = tempDir;
    }
    /**
     * Gets the home property (java.lang.String) value.
     * @return The home property value.
     */
    public String getHome() {
        return home;
    }
    /**
     * Sets the home property (java.lang.String) value.
     * @param home The new value for the property.
     */
    public void setHome(String home) {
        this.home = home;
    }
    /**
     * Gets the binDir property (java.lang.String) value.
     * @return The binDir property value.
     */
    public String getBinDir() {
        return binDir;
    }
    /**
     * Sets the binDir property (java.lang.String) value.
     * @param binDir The new value for the property.
     */
    public void setBinDir(String binDir) {
        this.binDir = binDir;
    }

    /**
     * Built from home alone, so a null home yields "null" plus the separator plus "META-INF"
     * rather than failing; no check is made that the directory exists.
     */
    public String getMetaInfDir(){
        return home+File.separator+"META-INF";
    }
}
