package uml.eclipse.bridge;

/**
 * The Eclipse project that the UML to Eclipse import creates, as ConfigReader reads it: the
 * project's name, its source folder, the folder of its UML files and the UML project file copied
 * into it.
 */
public class EclipseProject {

    private final String name;

    private final String sourceDir;

    private final String umlDir;

    private final String projectFile;

    public EclipseProject(String name, String sourceDir, String umlDir, String projectFile) {
        this.name = name;
        this.sourceDir = sourceDir;
        this.umlDir = umlDir;
        this.projectFile = projectFile;
    }

    public String getName() {
        return name;
    }

    public String getSourceDir() {
        return sourceDir;
    }

    public String getUmlDir() {
        return umlDir;
    }

    public String getProjectFile() {
        return projectFile;
    }
}
