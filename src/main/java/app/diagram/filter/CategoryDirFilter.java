package app.diagram.filter;

import java.io.File;
import java.io.FileFilter;

//########################################
/** Category directory filter: a folder that holds .vpt stencil files. */

public class CategoryDirFilter implements FileFilter
  {
  /** Constructor */
  public CategoryDirFilter()
    {
    }

  public boolean accept(File file)
    {
    if(!file.isDirectory())
      return false;

    File[] files = file.listFiles(new VptFilter(false));

    return files != null && files.length > 0;
    }
  }
