package app.importer;

import java.io.File;

import app.project.Project2;

/**
 * Context for Importing a File to the Project
 */

public class ImportContext
{
  /**
   * This is passed unchanged to the context of each nested import.
   */
  private Project2 project;
  /**
   * There is no null check, so the file must be set before the import starts.
   */
  private File file;

  /**
   * Standard Constructor.
   */
  public ImportContext() {
    super();
  }

  public void setProject(Project2 project) {
    this.project = project;
  }

  public Project2 getProject() {
    return project;
  }

  public void setFile(File file) {
    this.file = file;
  }

  public File getFile() {
    return file;
  }
}
