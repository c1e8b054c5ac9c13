/*
 * Generates server deployment descriptors into a deploy directory and then runs the Ant launcher
 * in a separate Java process against the ejb-build.xml in that directory. deploy picks a
 * descriptor generator by server type, writes the files and hands off to runAnt. runAnt resolves a
 * JDK home, configures the process and reports the outcome. The deploySucceeded field is shared
 * with AntLogListener: runAnt resets it before the process starts, and the listener clears it
 * whenever the build writes to its error stream.
 */
package app.deploy.io;

import java.io.File;

import app.config2.ProductEnvironment;
import app.core.IdeSession;
import app.deploy.descriptor.DescriptorGeneratorFactory;
import app.logview.ConsolePanel;
import app.exec.Compiler;
import app.exec.JavaProcessBuilder;
import app.project.Project2;
import app.server.ServerConfig;

/**
 * Ant Deployer This class takes a project (with deployable components) and
 * deploys the neccesary artifacts. Generation of deployment descriptors is
 * delegated to the "DescriptorGeneratorFactory"
 *  
 */
public class AntDeployer
{

    /**
     * Outcome of the current run. It is package-visible so that AntLogListener can set it to false
     * while the Ant process is still running.
     */
    boolean deploySucceeded;
    
    public AntDeployer()
    {

    }

    public boolean deploy(Project2 project, ServerConfig serverConfig)
    {
        // The directory comes from the session's current project configuration, and both the
        // descriptors and ejb-build.xml are placed in it.
        String deployDir = IdeSession.getInstance().getProject().getConfig().getDeployDir();

        // Descriptors are written before Ant is started, so the build file finds them already in
        // place.
        DescriptorGeneratorFactory.forServer(serverConfig.getServerType()).generateFiles(project, serverConfig, new File(deployDir));

        return runAnt(new File(deployDir), new File(deployDir, "ejb-build.xml"), serverConfig.getJdkPath());
    }

    private boolean runAnt(File baseDir, File buildFile, String javaHomePath)
    {
        // With no JDK path in the server config, candidates are tried in this order: the running
        // VM's java.home, its parent, then JAVA_HOME. A candidate is accepted only if it contains
        // lib/tools.jar.
        if (javaHomePath == null || javaHomePath.length() < 1)
        {
            //use value provided by the vm, if available
            javaHomePath = System.getProperty("java.home");
            if (!isJdkHome(javaHomePath))
            {
                // A VM started from a JDK can report a nested jre directory such as /opt/jdk/jre
                // as java.home, so its parent /opt/jdk is checked next.
                File javaHome = new File(javaHomePath);
                String parent = javaHome.getParent();
                if (isJdkHome(parent))
                {
                    javaHomePath = parent;
                }
                else {
                    try
                    {
                        //fall back to the JAVA_HOME environment variable
                        String userSettings = System.getenv("JAVA_HOME");
                        if (isJdkHome(userSettings))
                        {
                            javaHomePath = userSettings;
                        }
                    }
                    catch (Throwable e)
                    {
                        //ignored, keep the current value
                    }
                }
            }
        }

        // The flag is reset before the listener is created, so any error output during this run
        // marks the run as failed.
        deploySucceeded = true;

        if (javaHomePath != null)
        {
            AntLogListener listener = new AntLogListener(this);

            JavaProcessBuilder builder = Compiler.getInstance().createBuilder();
            builder.setJavaHome(javaHomePath);
            
            String javaLibPath = javaHomePath + File.separator + "lib" + File.separator;
            // tools.jar from the chosen JDK comes first on the class path, ahead of the product
            // class path, which has to supply org.apache.tools.ant.launch.Launcher.
            String classpath = javaLibPath + "tools.jar" + File.pathSeparator + ProductEnvironment.getClassPath();
            builder.setClasspath(classpath);
            builder.setMainClass("org.apache.tools.ant.launch.Launcher");
            builder.setArguments(new String[] { "-f",
                    buildFile.getAbsolutePath() });
            builder.setWorkingDirectory(baseDir.getAbsolutePath());
            builder.setOutputListener(listener);

            // run is evaluated first and its result is combined with the flag. A run that reports
            // success still fails if error-stream output has already cleared the flag.
            deploySucceeded = builder.run(true) && deploySucceeded;

            // A non-zero exit code also marks failure. It is checked only when nothing else has
            // failed.
            if (deploySucceeded &&
                    builder.getProcess().exitValue() != 0)
            {
                deploySucceeded = false;
            }


            if (deploySucceeded)
            {
                ConsolePanel.getInstance().appendLine("\nDeploy Success");
            }
        }
        return deploySucceeded;
    }

    /**
     * A directory counts as a JDK home only if lib/tools.jar exists under it. A null or empty path
     * gives false.
     */
    private boolean isJdkHome(String jdkHome)
    {
        return jdkHome != null && jdkHome.length() != 0 &&
            new File(jdkHome + File.separator + "lib" + File.separator + "tools.jar").exists();
    }

}
