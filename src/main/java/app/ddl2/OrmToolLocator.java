package app.ddl2;

import java.io.File;

import app.config.Settings;
import app.dbsettings.NHibernateConfig;

/**
 * Locates ORMTool installation and executable
 */
public class OrmToolLocator {

    private static OrmToolLocator instance = null;

    /**
     * This class is a singleton. If the instance does not already
     * exist, then it is created and returned. Otherwise, the
     * instance is returned.
     */
    public static synchronized OrmToolLocator getInstance() {
        if( instance == null ) {
            instance = new OrmToolLocator();
        }
        return instance;
    }

    /**
     * Constructor.
     */
    private OrmToolLocator() {
        super();
    }

    /**
     * Returns the file name of the ORM Tool executable.
     */
    public String getExecutableName() {
        return "ORMTool.exe";
    }

    /**
     * Every environment gets the same directory.
     */
    public static String getInstallDirectoryFor( NHibernateConfig env ) {
        // the environment is not consulted; the default location is used
        return defaultInstallDirectory();
    }

    /**
     * Returns the installation directory for ORM Tool.
     */
    public String getInstallDirectory() {
        return defaultInstallDirectory();
    }

    /**
     * Assumes a standard directory location for ORM Tool.
     */
    public static String defaultInstallDirectory() {
        StringBuffer buffer = new StringBuffer();
        buffer.append( Settings.getInstance().getDotnetDir().getAbsolutePath() );
        buffer.append( File.separator );
        buffer.append( "4.0" );
        return buffer.toString();
    }
}
