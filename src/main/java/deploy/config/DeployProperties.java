/*
 * Collects deploy settings as strings and writes them to vp.properties as key=value lines, in the
 * fixed order of writePropertiesFile. Setters store values unchanged, and each getter converts
 * backslashes to forward slashes on the way out. For example, C:\srv\deploy is written as
 * C:/srv/deploy, so the written values contain no backslashes, which a Java properties file treats
 * as escape characters. A value that was never set is written as the literal text null.
 */
package deploy.config;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import app.util.Logger;

/**
 *
 *         DeployProperties ... contains all the neccesary information to generate
 *         the vpservers XML file.
 */

public class DeployProperties
{

    /**
     * Name of the file created in the directory passed to writePropertiesFile; deployServer hands
     * its path to Ant with -propertyfile.
     */
    public static final String PROPERTIES_FILE = "vp.properties";

    /**
     * Each key constant is written exactly once by writePropertiesFile, so renaming a key changes
     * the property name Ant receives.
     */
    public static final String CLASSES_DIR_KEY = "classes.dir";

    public static final String SERVER_DIR_KEY = "server.dir";

    public static final String SERVER_DEPLOY_PATH_KEY = "server.deploy.path";

    public static final String SERVER_RUN_KEY = "server.run";
    
    public static final String META_INF_DIR_KEY = "meta-inf.dir";
    
    public static final String XMLOUTPUT_PATH_KEY = "xmloutput.path";
    
    public static final String DEPLOY_JAR_NAME_KEY = "deploy.jar.name";
    
    public static final String VPSERVERS_XML_PATH_KEY = "vpservers-xml.path";
    
    public static final String EJB_JAR_XML_PATH_KEY = "ejb-jar-xml.path";
    
    public static final String CLASSPATH_KEY = "classpath";
    
    public static final String SERVER_ID_KEY = "server.id";

    public DeployProperties()
    {

    }

    /**
     * Every field starts as null, and a field that is never set produces a line such as
     * classes.dir=null.
     */
    private String classesDir = null;

    private String serverDir = null;

    private String serverDeployPath = null;

    private String serverRun = null;
    
    private String metaInfDir = null;
    
    private String xmloutputPath = null;
    
    private String deployJarName = null;
    
    private String vpserversXmlPath = null;
    
    private String ejbJarXmlPath = null;

    private String classpath = null;
    
    private String serverId = null;
    
    /**
     * Only backslashes are changed: a\b\c becomes a/b/c, and null is passed through unchanged.
     */
    private String normalize(String pathValue)
    {
        if ( pathValue != null )
        {
            return pathValue.replace('\\','/');
        }
        return pathValue; 
    }

    public String getClassesDir()
    {
        return normalize(classesDir);
    }

    public void setClassesDir(String classesDir)
    {
        this.classesDir = classesDir;
    }

    public String getClasspath()
    {
        return normalize(classpath);
    }

    public void setClasspath(String classpath)
    {
        this.classpath = classpath;
    }

    public String getDeployJarName()
    {
        return normalize(deployJarName);
    }

    public void setDeployJarName(String deployJarName)
    {
        this.deployJarName = deployJarName;
    }

    public String getEjbJarXmlPath()
    {
        return normalize(ejbJarXmlPath);
    }

    public void setEjbJarXmlPath(String ejbJarXmlPath)
    {
        this.ejbJarXmlPath = ejbJarXmlPath;
    }

    public String getMetaInfDir()
    {
        return normalize(metaInfDir);
    }

    public void setMetaInfDir(String metaInfDir)
    {
        this.metaInfDir = metaInfDir;
    }

    public String getServerDeployPath()
    {
        return normalize(serverDeployPath);
    }

    public void setServerDeployPath(String serverDeployPath)
    {
        this.serverDeployPath = serverDeployPath;
    }

    public String getServerDir()
    {
        return normalize(serverDir);
    }

    public void setServerDir(String serverDir)
    {
        this.serverDir = serverDir;
    }

    public String getServerId()
    {
        return normalize(serverId);
    }

    public void setServerId(String serverId)
    {
        this.serverId = serverId;
    }

    public String getServerRun()
    {
        return normalize(serverRun);
    }

    public void setServerRun(String serverRun)
    {
        this.serverRun = serverRun;
    }

    public String getVpserversXmlPath()
    {
        return normalize(vpserversXmlPath);
    }

    public void setVpserversXmlPath(String vpserversXmlPath)
    {
        this.vpserversXmlPath = vpserversXmlPath;
    }

    public String getXmloutputPath()
    {
        return normalize(xmloutputPath);
    }

    public void setXmloutputPath(String xmloutputPath)
    {
        this.xmloutputPath = xmloutputPath;
    }

    /**
     * Returns the file with every setting written to it, overwriting any existing vp.properties,
     * or null if writing fails.
     */
    public File writePropertiesFile(File dir)
    {
        if (!dir.exists())
        {
            // The result of mkdirs is not checked; if the directory cannot be created, FileWriter
            // throws and the method returns null.
            dir.mkdirs();
        }

        File file = new File(dir.getAbsolutePath() + File.separator + DeployProperties.PROPERTIES_FILE );

        // The writer uses the platform default encoding and is closed by the try statement.
        try (FileWriter writer = new FileWriter(file))
        {
            // Pairs are separated by a bare \n on every platform, and values get no
            // properties-format quoting beyond the backslash conversion done by the getters.
            writer.write(DeployProperties.CLASSES_DIR_KEY + "=" + getClassesDir() );
            writer.write("\n");
            writer.write(DeployProperties.SERVER_DIR_KEY + "=" + getServerDir() );
            writer.write("\n");
            writer.write(DeployProperties.SERVER_DEPLOY_PATH_KEY + "=" + getServerDeployPath() );
            writer.write("\n");
            writer.write(DeployProperties.SERVER_RUN_KEY + "=" + getServerRun() );
            writer.write("\n");
            writer.write(DeployProperties.META_INF_DIR_KEY + "=" + getMetaInfDir() );
            writer.write("\n");
            writer.write(DeployProperties.XMLOUTPUT_PATH_KEY + "=" + getXmloutputPath() );
            writer.write("\n");
            writer.write(DeployProperties.DEPLOY_JAR_NAME_KEY + "=" + getDeployJarName() );
            writer.write("\n");
            writer.write(DeployProperties.VPSERVERS_XML_PATH_KEY + "=" + getVpserversXmlPath() );
            writer.write("\n");
            writer.write(DeployProperties.EJB_JAR_XML_PATH_KEY + "=" + getEjbJarXmlPath() );
            writer.write("\n");
            writer.write(DeployProperties.CLASSPATH_KEY + "=" + getClasspath() );
            writer.write("\n");
            // The final pair has no trailing newline.
            writer.write(DeployProperties.SERVER_ID_KEY + "=" + getServerId() );
            writer.flush();
        }
        catch (IOException e)
        {
            // The error is logged and null is returned; a partly written file may remain on disk.
            Logger.error(e);
            return null;
        }
        
        return file;
    }
}
