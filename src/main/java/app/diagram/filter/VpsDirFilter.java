/*
 * Accepts a directory only if it directly contains at least one .vps file. Regular files are
 * rejected, and subdirectories are not searched.
 */
package app.diagram.filter;

import java.io.File;
import java.io.FileFilter;

//########################################
/** VPS directory filter. */

public class VpsDirFilter implements FileFilter
  {
  /** Constructor */
  public VpsDirFilter()
    {
    }

  public boolean accept(File file)
    {
    if(file.isFile())
      return false;

    File[] files = file.listFiles(new VpsFilter(false));

    if(files == null || files.length < 1)
      return false;

    return true;
    }
  }
