package app.category;

import java.io.File;

import app.diagram.filter.VpsFilter;
import app.diagram.target.Folder;
import app.diagram.target.Project2;
import app.dialog5.FileUtils;
import app.diagram.task.GenerateTask;
import app.diagram.task.StencilJob;
import app.util.Logger;

//-------------------------------------------------------------------------
public class AddCategoryToDiagramTask
implements StencilJob
{
private GenerateTask monitor = null;
private int count = 0;

/**
 * Task that copies the category's stencil files into a "categorys" folder inside the diagram's
 * directory, one progress step per file.
 */
private Folder category = null;
private Project2 diagram = null;

//-----------------------------------------------------------------------------
public AddCategoryToDiagramTask(Folder category, Project2 diagram)
{
  this.category = category;
  this.diagram = diagram;

  // listFiles returns null when the folder cannot be read, and the .length access here would then
  // throw a NullPointerException in the constructor.
  this.count = category.getFile().listFiles(new VpsFilter(false)).length;
} // constructor

//-----------------------------------------------------------------------------
public void generate()
{
  try {
  File f1 = new File(this.diagram.getDirectory().getAbsolutePath()+"/categorys");
  File f2 = new File(f1.getAbsolutePath()+"/"+this.category.getFile().getName());
  int copied = 0;
  // delete() fails on a folder that is not empty, so files copied earlier may remain. mkdir() then
  // does nothing if the folder still exists.
  f2.delete();
  f2.mkdir();
  // The target folder is registered for deletion when the JVM exits. File.deleteOnExit only
  // removes it if it is empty by then.
  f2.deleteOnExit();

  File[] stencils = this.category.getFile().listFiles(new VpsFilter(false));
  String source = this.category.getFile().getAbsolutePath();
  String dest = f2.getAbsolutePath();
  for (int i = stencils.length-1; i >= 0; i--) {
    FileUtils.copyFileByName(source+"/"+stencils[i].getName(), dest+"/"+stencils[i].getName());
    // This marks the source stencil file, not the copy, for deletion when the JVM exits.
    stencils[i].deleteOnExit();
    this.advance();
  }
  }
  catch (Exception e1)
  { Logger.log(e1); }
} // generate()


/**
 * Moves the progress bar to the next position.
 */
//-----------------------------------------------------------------------------
public boolean advance()
{
  if (this.monitor == null) { return false; }
  this.monitor.setProgress(this.monitor.getProgress()+1); return true;
} // advance()


/**
 * Returns the name of the process that is displayed by the monitor.
 */
//-----------------------------------------------------------------------------
public String getTitle()
{ return "Add Category To Diagram"; }


/**
 * Returns the number of stencil files that will be copied.
 */
//-----------------------------------------------------------------------------
public int getFileCount()
{ return this.count; }


/**
 * Sets the monitor that displays the progress of this process.
 *
 * @param m - the monitor that displays the progress.
 */
//-----------------------------------------------------------------------------
public void setTask(GenerateTask m)
{ this.monitor = m; }
} // class AddCategoryToDiagramTask
