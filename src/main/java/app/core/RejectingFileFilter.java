/*
 * A FileFilter2 that rejects every file, whatever its path or kind.
 */
package app.core;

import java.io.File;

public class RejectingFileFilter implements FileFilter2
{
  public boolean accept(File file)
  {
    return false;
  }

}
