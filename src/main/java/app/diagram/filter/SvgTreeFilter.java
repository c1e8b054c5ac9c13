package app.diagram.filter;

import java.io.File;
import java.io.FileFilter;

//########################################
/** SVG directory tree  filter. */

public class SvgTreeFilter implements FileFilter
  {
  public boolean accept(File file)
    {
    return containsSvg(file);
    }

  /** Returns true if a file in this tree is an SVG file.
   */
  private boolean containsSvg(File file)
    {
    if(file.isFile())
      return false;

    File[] files = file.listFiles();

    if(files == null || files.length < 1)
      return false;

    boolean accepted;

    for(int i = files.length - 1; i >= 0; --i)
      {
      accepted = false;

      if(files[i].isDirectory())
        accepted = containsSvg(files[i]);
      else if(files[i].getName().endsWith(".svg"))
        accepted = true;

      if(accepted)
        return true;
      }

    return false;
    }
  }
