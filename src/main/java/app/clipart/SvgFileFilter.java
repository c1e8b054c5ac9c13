/*
 * Accepts plain files whose names end in lowercase ".svg", so the directory scan skips subfolders
 * and all other files.
 */
package app.clipart;

import java.io.File;
import java.io.FileFilter;

class SvgFileFilter implements FileFilter
{
  final MainFrame frame;

  SvgFileFilter(MainFrame aFrame)
  {
    frame = aFrame;
  }

  public boolean accept(File pathname)
  {
    return !pathname.isDirectory() && pathname.getName().endsWith(".svg");
  }
}
