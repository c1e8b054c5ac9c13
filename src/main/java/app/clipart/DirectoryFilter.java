/*
 * Accepts only directories, so the convert panel picks just the subfolders of its from path for
 * conversion.
 */
package app.clipart;

import java.io.File;
import java.io.FileFilter;

class DirectoryFilter implements FileFilter
{
  final ConvertPanel owner;

  DirectoryFilter(ConvertPanel aOwner)
  {
    owner = aOwner;
  }

  public boolean accept(File aPathname)
  {
    return aPathname.isDirectory();
  }
}
