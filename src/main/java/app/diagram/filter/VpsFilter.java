/*
 * Accepts files whose names end in the exact lowercase suffix .vps. Directories are checked first
 * and are accepted only when includeDirs is set, even a directory named x.vps.
 */
package app.diagram.filter;

import java.io.File;
import java.io.FileFilter;

//########################################
/** Accepts .vps files and, optionally, directories. */

public class VpsFilter implements FileFilter
  {
  private boolean includeDirs = false;

  /** Constructor */
  public VpsFilter(boolean includeDirs)
    {
    this.includeDirs = includeDirs;
    }

  public boolean accept(File file)
    {
    if(file.isDirectory())
      return includeDirs;
    else if(file.getName().endsWith(".vps"))
      return true;
    else
      return false;
    }
  }
