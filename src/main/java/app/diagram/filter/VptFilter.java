/*
 * Accepts files whose names end in the exact lowercase suffix .vpt. Directories are checked first
 * and are accepted only when includeDirs is set, even a directory named x.vpt.
 */
package app.diagram.filter;

import java.io.File;
import java.io.FileFilter;

//########################################
/** Accepts .vpt files and, optionally, directories. */

public class VptFilter implements FileFilter
  {
  private boolean includeDirs = false;

  /** Constructor */
  public VptFilter(boolean includeDirs)
    {
    this.includeDirs = includeDirs;
    }

  public boolean accept(File file)
    {
    if(file.isDirectory())
      return includeDirs;
    else if(file.getName().endsWith(".vpt"))
      return true;
    else
      return false;
    }
  }
