/*
 * Accepts files whose names end in the exact lowercase suffix .svg. Directories are checked first
 * and are accepted only when includeDirs is set, even a directory named x.svg.
 */
package app.diagram.filter;

import java.io.File;
import java.io.FileFilter;

//########################################
/** Accepts .svg files and, optionally, directories. */

public class SvgFilter implements FileFilter
  {
  private boolean includeDirs = false;

  /** Constructor */
  public SvgFilter(boolean includeDirs)
    {
    this.includeDirs = includeDirs;
    }

  public boolean accept(File file)
    {
    if(file.isDirectory())
      return includeDirs;
    else if(file.getName().endsWith(".svg"))
      return true;
    else
      return false;
    }
  }
