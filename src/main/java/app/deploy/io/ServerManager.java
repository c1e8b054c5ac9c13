/*
 * Starts and stops application servers as external processes and deploys to them by running an Ant
 * build in a separate Java process. A static list of canonical server directories, shared by all
 * instances, records the servers started here: start adds to it, stop removes from it and
 * isRunning reads it. deployServer writes vp.properties and the bundled build.xml into a fresh
 * temp directory, then runAntBuild launches Ant on them, with DeployLogListener feeding errors
 * into the DeployResult and the deploySucceeded flag. Failures are logged and echoed to the
 * console panel instead of being thrown.
 */
package app.deploy.io;

import java.awt.Component;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.ArrayList;

import org.apache.tools.ant.launch.Launcher;

import app.config2.ProductEnvironment;
import deploy.config.DeployProperties;
import app.logview.ConsolePanel;
import app.exec.Compiler;
import app.exec.JavaProcessBuilder;
import app.util.IdGenerator;
import app.util.Logger;
import app.util.ResourceLoader2;
import app.server.DeployPaths;
import app.server.ServerConfig;
import app.server.ServerRegistry;
import app.storage.FileStore;

public class ServerManager
{

    /**
     * Entries are canonical paths, so spellings such as /opt/srv and /opt/srv/../srv map to the
     * same entry. start adds a path only if it is absent, which keeps each path to one entry.
     */
    private static ArrayList runningPaths = new ArrayList();
    
    public ServerManager()
    {

    }

    public Component getComponent()
    {
        return ConsolePanel.getInstance();
    }

    public static boolean isRunning(ServerConfig serverConfig)
    {
        try
        {
            if (serverConfig == null)
            {
                return false;
            }

            // A null server directory or an IOException while canonicalising is caught and logged,
            // and the server is then reported as not running.
            String key = new File(serverConfig.getServerDir()).getCanonicalPath();

            return runningPaths.contains(key);

        }
        catch (Exception ex)
        {
            Logger.error(ex);
        }

        return false;
    }

    public boolean start(ServerConfig serverConfig)
    {
        try
        {
            Process process = null;

            // The command is split on whitespace and its first word is appended to the server
            // directory.
            process = Runtime.getRuntime().exec(commandIn(serverConfig.getServerDir(), serverConfig.getStartCommand()), null, new File(serverConfig.getServerDir()));

            //Output from the console
            ProcessOutputReader err = new ProcessOutputReader(process.getErrorStream());
            ProcessOutputReader out = new ProcessOutputReader(process.getInputStream());

            try
            {
                // The server is recorded as running as soon as exec returns; the method does not
                // wait for the server to come up or check its exit.
                String key = new File(serverConfig.getServerDir()).getCanonicalPath();
                if (!runningPaths.contains(key))
                {
                    runningPaths.add(key);
                }
                return true;
            }
            catch (Exception ex)
            {
                // If canonicalising fails here, the process has already been launched, but the
                // error is only logged and the method falls through to return false.
                Logger.error(ex);
            }

        }
        catch (Exception ex)
        {
            // Log this incident ...
            Logger.error(ex);

            // The full stack trace is also shown in the console panel, decoded with the platform
            // charset.
            ByteArrayOutputStream baos = stackTraceOf(ex);

            ConsolePanel.getInstance().appendLine(new String(baos.toByteArray()));
        }
        return false;
    }

    private String[] commandIn(String dir, String command)
    {
        // Trimming first keeps leading blanks from producing an empty first word. For example, dir
        // /opt/srv and command " bin/run.sh -c default " give ["/opt/srv/bin/run.sh", "-c",
        // "default"], so no single argument can contain a space.
        String[] parts = command.trim().split("\\s+");
        parts[0] = dir + File.separator + parts[0];
        return parts;
    }

    private ByteArrayOutputStream stackTraceOf(Exception ex)
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // PrintWriter buffers its output, so the flush below is needed before the bytes are read.
        PrintWriter ps = new PrintWriter(baos);

        ex.printStackTrace(ps);

        ps.flush();
        return baos;
    }

    public boolean stop(ServerConfig serverConfig)
    {
        try
        {
            Process process = null;

            process = Runtime.getRuntime().exec(commandIn(serverConfig.getServerDir(), serverConfig.getStopCommand()), null, new File(serverConfig.getServerDir()));

            //Output from the console
            ProcessOutputReader err = new ProcessOutputReader(process.getErrorStream());
            ProcessOutputReader out = new ProcessOutputReader(process.getInputStream());

            try
            {
                // The entry is removed once the stop command is launched; the actual shutdown is
                // not awaited.
                String key = new File(serverConfig.getServerDir()).getCanonicalPath();
                if (runningPaths.contains(key))
                {
                    runningPaths.remove(key);
                }
                return true;
            }
            catch (Exception ex)
            {
                Logger.error(ex);
            }
        }
        catch (Exception ex)
        {
            // Log this incident ...
            Logger.error(ex);
            ByteArrayOutputStream baos = stackTraceOf(ex);

            ConsolePanel.getInstance().appendLine(new String(baos.toByteArray()));
        }
        return false;
    }

    private String parentDirOf(String dirName)
    {
        if (dirName != null) { return new File(dirName).getParentFile().getAbsolutePath(); }

        return dirName;
    }

    private boolean hasToolsJar(String directory)
    {
        if (directory != null)
        {
            String toolsFile = directory + File.separator + "lib" + File.separator + "tools.jar";

            File file = new File(toolsFile);
            return file.exists();
        }

        return false;
    }

    public DeployResult deployServer(ServerConfig serverConfig, 
                                     DeployPaths paths, 
                                     String jdkPath)
    {
        // A result is returned on every path, and isSuccessful stays false unless runAntBuild
        // returns true.
        DeployResult result = new DeployResult();
        
        try
        {
            // Missing input is reported through the result and the console rather than thrown.
            if (serverConfig == null || paths == null)
            {
                Logger.info("deployServer [Failed]");

                result.append("Deploy Failed... incorrect information");

                ConsolePanel.getInstance().appendLine("Deploy Failed... incorrect information");
            }
            else
            {
                // A temp file is created only to locate the system temp directory. A sibling path
                // with a fresh id becomes the build directory, and the placeholder file is
                // deleted.
                File t = File.createTempFile(IdGenerator.nextId(), IdGenerator.nextId());

                File tempDir = new File(t.getParentFile().getAbsolutePath() + File.separator + IdGenerator.nextId());

                t.delete();

                DeployProperties deployProperties = new DeployProperties();

                deployProperties.setClassesDir(paths.getAppName());
                deployProperties.setClasspath(paths.getRootDir());
                deployProperties.setDeployJarName(paths.getLibDir());
                deployProperties.setEjbJarXmlPath(paths.getTempDir());
                deployProperties.setMetaInfDir(paths.getHome());
                deployProperties.setServerDeployPath(serverConfig.getDeployDir());
                deployProperties.setServerDir(serverConfig.getServerDir());
                deployProperties.setServerId(serverConfig.getServerId());
                deployProperties.setServerRun(serverConfig.getStartCommand());
                deployProperties.setVpserversXmlPath(paths.getBinDir());
                deployProperties.setXmloutputPath(paths.getMetaInfDir());

                File metaFile = new File(paths.getMetaInfDir());
                // Created along with any missing parents before the build runs.
                if (!metaFile.exists())
                {
                    metaFile.mkdirs();
                }

                // This call also creates tempDir. It returns null if writing fails, in which case
                // getAbsolutePath below throws and the catch block reports the deploy as failed.
                File deployFile = deployProperties.writePropertiesFile(tempDir);

                Logger.info(deployFile.getAbsolutePath());

                // The Ant build file is copied from the bundled resource into the temp directory,
                // next to vp.properties.
                InputStream in = ResourceLoader2.getInstance().openStream(ServerManager.BUILD_XML_PATH);

                File buildFile = new File(tempDir.getAbsolutePath() + File.separator + "build.xml");
                buildFile.createNewFile();
                FileUtils.getInstance().writeStreamToFile(buildFile, in);

                if ( runAntBuild(tempDir, deployFile, buildFile, jdkPath, result))
                {
                    result.setSuccessful(true);
                }
            }
        }
        catch (Exception ex)
        {
            // The stack trace goes both into the result's output and to the console panel.
            Logger.error(ex);
            ByteArrayOutputStream baos = stackTraceOf(ex);
            result.append(new String(baos.toByteArray()));
            ConsolePanel.getInstance().appendLine(new String(baos.toByteArray()));
            try
            {
                baos.close();
            }
            catch (IOException e)
            {
                Logger.error(e);
            }
        }
        return result;
    }

    public static final String BUILD_XML_PATH = "vp/ejb/build.xml";

    /**
     * Package-visible so that DeployLogListener can clear it. It is reset at the start of each
     * runAntBuild, so concurrent builds on one instance would overwrite each other's outcome.
     */
    boolean deploySucceeded = true;

    private boolean runAntBuild(File baseDir,
                                File propertyFile,
                                File buildFile,
                                String jdkHome,
                                DeployResult result)
    {

        deploySucceeded = true;

        String javaHome = jdkHome;

        // A null jdkHome skips the build entirely, and the method returns the true value that was
        // just reset.
        if (javaHome != null)
        {
            DeployLogListener listener = new DeployLogListener(this, result);

            JavaProcessBuilder builder = Compiler.getInstance().createBuilder();
            builder.setJavaHome(javaHome);
            
            String classpath = ProductEnvironment.getClassPath();
            builder.setClasspath(classpath);
            builder.setMainClass("org.apache.tools.ant.launch.Launcher");
            // Ant loads the generated vp.properties through -propertyfile, so its keys become
            // build properties.
            builder.setArguments(new String[] { "-f",
                    buildFile.getAbsolutePath(), "-propertyfile",
                    propertyFile.getAbsolutePath() });
            builder.setWorkingDirectory(baseDir.getAbsolutePath());
            builder.setOutputListener(listener);

            // Neither the return value nor the exit code of the run is consulted; success depends
            // only on whether error-stream output reached the listener.
            builder.run(true);

            Logger.info("Delete Build...");
            
            // The temp build directory is kept when logging is in debug mode and deleted
            // otherwise.
            if ( !Logger.isDebugMode() )
            {
                FileUtils.getInstance().delete(baseDir);
            }

            if (deploySucceeded)
            {
                ConsolePanel.getInstance().appendLine("\nDeploy Success");
            }
        }
        return deploySucceeded;
    }

    private void runAntInProcess(File baseDir, File propertyFile, File build)
    {
        SecurityManager oldMan = System.getSecurityManager();

        System.setSecurityManager(new ExitBlockingSecurityManager(this));

        Launcher.main(new String[]{"-f",build.getAbsolutePath(),"-propertyfile",propertyFile.getAbsolutePath()});

        FileUtils.getInstance().delete(baseDir);
        Logger.info("Delete Build...");

        System.setSecurityManager(oldMan);
    }

    public ServerConfig[] findServers(FileStore store)
    {
        try
        {
            // A null store, or any exception while reading the registry, gives null, so callers
            // must check for null.
            if (store == null)
            {
                return null;

            }

            ServerRegistry registry = new ServerRegistry(store);

            return registry.getServers();
        }
        catch (Exception ex)
        {
            Logger.error(ex);
            return null;
        }
    }
}
