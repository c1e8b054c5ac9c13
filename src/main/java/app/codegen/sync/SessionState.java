package app.codegen.sync;

/**
 * Singleton.
 */ 
public class SessionState {
  /**
   * Lazy singleton without synchronization, so two threads calling it at the same time could
   * create two instances.
   */
  private static SessionState instance = null; 
  private GenerationContext project = null;
  private String projectName = null;
  private String projectDir = null;

  /**
   * Setter for names.
   * @param name name
   * @param dirPath directory path
   */
  public void setNames(String name, String dirPath) {
    projectName = name;
    projectDir = dirPath;
  }

  /**
   * Getter for projectName.
   * @return projectName
   */
  public String getProjectName() {
    return projectName;
  }

  /**
   * Getter for projectDir.
   * @return projectDir
   */
  public String getProjectDir() {
    return projectDir;
  }

  /**
   * Getter for instance.
   * @return instance
   */
  public static SessionState getInstance() {
    if(instance == null)
      instance = new SessionState();
    return instance;
  }

  /**
   * Getter for project.
   * @return project
   */
  public GenerationContext getProject() {
    // Creates the project on first use, after which differsFrom compares against it.
    if(project == null)
      project = new GenerationContext();
    return project;
  }

  /**
   * Checks whether the given name or path differ from the current project.
   * @param projName project name
   * @param projPath project path
   * @return true if no project exists or name or path differ
   */
  public boolean differsFrom(String projName, String projPath) {
    // Returns true when no project exists yet. It throws when the stored name or path is null and
    // a project does exist.
    if(project != null)
      if(project.getName().equals(projName) && project.getPath().equals(projPath))
        return false;
    return true;
  }
}
