package v.teamwork2;

import java.io.File;

/**
 * Changes state and project file used for lock checks.
 */
public interface ProjectFileSource
{
  /**
   * hasChanges
   * 
   * @return boolean
   */
  public boolean hasChanges();
  
  /**
   * getProjectFile
   * 
   * @return File
   */
  public File getProjectFile();
}
