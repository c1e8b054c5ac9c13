/*
 * Lock-check source that TeamworkClientControl gives its controller in MODE_2 when there is no
 * server. It reports whether the owner's current project has changes and returns that project's vp
 * file. Both methods need the owner's project to be set.
 */
package v.teamwork2;

import java.io.File;

class ProjectFileProvider implements ProjectFileSource
{
  final TeamworkClientControl owner;

  ProjectFileProvider(TeamworkClientControl service)
  {
    owner = service;
  }
  
  /**
   * hasChanges
   * 
   * @return boolean
   */
  public boolean hasChanges()
  {
    return owner.project.hasChanges();
  }
  
  /**
   * getProjectFile
   * 
   * @return File
   */
  public File getProjectFile()
  {
    return owner.project.getVpFile();
  }
}
