/*
 * Creates an Eclipse Java project from a configuration read by ConfigReader, then imports the UML
 * project file into it. The project gets a "bin" output folder, the configured source folder, an
 * added UML folder and the JRE variable classpath entry. The project and configuration then go to
 * ImportRunnable. A missing configuration, missing values or a failure leave no project and start
 * no import.
 */
package uml.eclipse.bridge;

import javax.swing.SwingUtilities;

import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.launching.JavaRuntime;

import app.util.Logger;
import app.util.PlatformInfo;

public class UmlToEclipseImporter {

    public static String PROJECT_FILE = "UMLToEclipseProject.xml";

    private ConfigReader config = new ConfigReader();

    public void importProject() {
        EclipseProject eclipseProject = loadConfig();
        if (eclipseProject != null) {
            IJavaProject project = createProject(eclipseProject.getName(), eclipseProject.getSourceDir(), eclipseProject.getUmlDir());
            if (project != null) {
                startImport(eclipseProject, project);
            }
        } else {
            Logger.log("No Need to create project");
        }
    }

    private void startImport(EclipseProject config, IJavaProject project) {

        // Async only in plugin mode off the Swing event thread; the import is then queued on that
        // thread, otherwise it runs inline.
        boolean async = PlatformInfo.isPluginMode() && !SwingUtilities.isEventDispatchThread();

        Runnable runnable = new ImportRunnable(this, project, config, async);
        if (!async)
            runnable.run();
        else
            SwingUtilities.invokeLater(runnable);
    }

    private EclipseProject loadConfig() {
        return config.read();
    }

    private IJavaProject createProject(String name, String src, String umlDir) {
        try {
            if (name != null && src != null && umlDir != null) {
                IJavaProject javaProject = ClasspathEntries.createJavaProject(name, "bin", src);
                if (javaProject != null) {
                    ClasspathEntries.addFolder(javaProject, umlDir);
                    JavaRuntime.getDefaultVMInstall();
                    ClasspathEntries.addClasspathEntry(javaProject, JavaRuntime.getJREVariableEntry());
                    return javaProject;
                }
            }
        } catch (Exception e) {
            Logger.log(e);
        }
        // Reached whenever no project is returned: a null name, source or UML dir, a null created
        // project, or a logged exception.
        Logger.error("createProject --------------[Failed]");
        return null;
    }

}
