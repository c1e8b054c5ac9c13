/*
 * Filters a diagram model's file list for the teamwork client. With no selected path, the given
 * files pass through unchanged. Otherwise the list comes from the teamwork view for the selected
 * path, and the given files are ignored.
 */
package v.teamwork2;

import app.diagram.DiagramModel2;
import app.diagram.FileEntry;
import v.generated.FileFilter;

class PathFilterHandler implements FileFilter
{
  final TeamworkClientControl owner;

  PathFilterHandler(TeamworkClientControl service)
  {
    owner = service;
  }

  /**
   * Method filter
   *
   * @param dmodel DiagramModel2
   * @param files FileEntry[]
   *
   * @return FileEntry[]
   */
  public FileEntry[] filter(DiagramModel2 dmodel, FileEntry[] files)
  {
    FileEntry[] array = null;
    if (owner.selectedPath == null)
      array = files;
    else
      array = owner.view.listFiles(dmodel, owner.selectedPath);
    return array;
  }
}
