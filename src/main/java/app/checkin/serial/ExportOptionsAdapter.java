/*
 * Presents an ExportOptions object through the ProjectUpdateResultView interface. Each view method
 * reads or writes one options field, so the view and the options share the same state.
 */
package app.checkin.serial;

import app.files.ModificationsArchive;
import java.io.File;
import java.util.Collection;

/**
 * Exposes the export options as a ProjectUpdateResultView
 */
class ExportOptionsAdapter implements ProjectUpdateResultView
{
  final ExportOptions options;
  
  
  
  ExportOptionsAdapter(ExportOptions source)
  {
    options=source;
  }

  public void setChildren(File[] targets)
  {
    options.setTargetFiles(targets);
    }


  public int[] getRevisions()
  {
    return options.getVersionsFrom();
  }


  public String getProjectName()
  {
    // The view's project name is the options' output encoding.
    return options.getOutputEncoding();
  }


  public String getProjectId()
  {
    // The view's project id is the options' input encoding.
    return options.getInputEncoding();
  }


  public File[] getChildren()
  {
    return options.getTargetFiles();
  }


  public File getFile()
  {
    return options.getBaseDir();
  }


  public File[] getSelected()
  {
    // The view's selected files are the options' excluded files.
    return options.getExcludedFiles();
  }


  public File[] getStaged()
  {
    return options.getSourceFiles();
  }

  public void setStaged(File[] staged)
  {
    options.setSourceFiles(staged);
  }

  public void setStreams(Collection resources)
  {
    options.setStreams(resources);
  }

  public void setResources(ModificationsArchive[] items)
  {
    options.setItems(items);
  }
}
