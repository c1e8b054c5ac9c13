/*
 * Builds ShapeCategory trees from shape folders on disk. Each matching file is rendered into an
 * icon of a fixed size, and each matching sub-folder is loaded the same way. The constructor
 * stores the target array, the root folders and the icon size, and counts files for the progress
 * monitor. generate() then fills the target array slot by slot, one slot per root folder. Each
 * loaded entry calls advance(), which moves the monitor only once setTask() has supplied one. An
 * exception ends generate() early and is logged, leaving the slots not yet reached unfilled.
 */
package app.category;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Vector;

import app.diagram.filter.SvgFilter;
import app.diagram.task.GenerateTask;
import app.diagram.task.StencilJob;
import app.diagram.task.SvgLoader;
import app.util.Logger;

//-----------------------------------------------------------------------------
public class LoadShapesTask
implements StencilJob
{
private GenerateTask monitor = null;
private int count = 0;
/**
 * Filled in place by generate(), so it needs at least as many slots as files: slot i receives the
 * category loaded from files[i].
 */
private ShapeCategory[] categories = null;
private File[] files = null;
private Dimension iconSize = null;

//-----------------------------------------------------------------------------
LoadShapesTask(ShapeCategory[] categories, File[] files, Dimension d)
{
  this.categories = categories;
  this.files = files;
  this.iconSize = d;
  this.countFiles(this.files);
} // constructor


/**
 * Counts the files in the given folders and in all of their sub-folders.
 *
 * @param dir - the files and folders to count.
 */
//-----------------------------------------------------------------------------
private void countFiles(File[] dir)
{
  // listFiles() gives null for a path that is not a readable directory, so the recursion stops
  // there instead of failing. Every entry that is not a file is treated as a folder.
  if (dir == null) { return; }
  for (int i = dir.length-1; i >= 0; i--) {
    if (dir[i].isFile()) {
      this.count++;
    }
    else {
      this.countFiles(dir[i].listFiles());
    }
  }
} // countFiles()

//-----------------------------------------------------------------------------
public void generate()
{
  try {
  for (int i = this.files.length-1; i >= 0; i--) {
    this.categories[i] = this.loadCategory(this.files[i]);
  }
  }
  catch (Exception e1)
  { Logger.log(e1); }
} // generate()

//-----------------------------------------------------------------------------
public boolean advance()
{
  if (this.monitor == null) { return false; }
  this.monitor.setProgress(this.monitor.getProgress()+1); return true;
} // advance()


/**
 * Returns the title that is displayed by the monitor.
 */
//-----------------------------------------------------------------------------
public String getTitle()
{ return "Loading Shapes..."; }


/**
 * Returns the total amount of files that will be loaded.
 */
//-----------------------------------------------------------------------------
public int getFileCount()
{ return this.count; }


/**
 * Sets the monitor for the process that is running.
 *
 * @param m - the monitor for the process that is running.
 */
//-----------------------------------------------------------------------------
public void setTask(GenerateTask m)
{ this.monitor = m; }

//-----------------------------------------------------------------------------
private ShapeCategory loadCategory(File folder)
{
  Vector v1 = new Vector();
  Vector v2 = new Vector();
  File[] shapes = folder.listFiles(new SvgFilter(true));

  // A folder with no matching entries yields null. generate() stores that null as is, and the
  // recursion below drops it, so an empty sub-folder adds no sub-category.
  if ((shapes == null) || (shapes.length < 1))
  { return null; }

  SvgLoader loader = new SvgLoader();
  ShapeIcon[] icons = null;
  ShapeCategory[] categories = null;

  BufferedImage bi = null;
  String s = null;

  for (int i = shapes.length-1; i >= 0; i--) {
    if (shapes[i].isFile()) {
      bi = loader.renderSvg(shapes[i].getAbsolutePath(), this.iconSize.width, this.iconSize.height);
      if (bi != null) {
        // Drops the last four characters of the file name, so "box.svg" becomes the icon name
        // "box".
        s = shapes[i].getName().substring(0, shapes[i].getName().length()-4);
        // Walking backwards while inserting at index 0 keeps icons and sub-categories in the order
        // listFiles() returned them.
        v1.add(0, new ShapeIcon(s, bi));
      }
    }
    else {
      ShapeCategory subCategory = this.loadCategory(shapes[i]);
      if (subCategory != null) {
        v2.add(0, subCategory);
      }
    }

    this.advance();
  }

  // An empty group stays null rather than becoming a zero-length array, so callers of getIcons()
  // or getSubCategories() must check for null.
  if (!v1.isEmpty()) {
    icons = new ShapeIcon[v1.size()];
    v1.toArray(icons);
  }

  if (!v2.isEmpty()) {
    categories = new ShapeCategory[v2.size()];
    v2.toArray(categories);
  }

  return new ShapeCategory(categories, icons, folder.getName(), folder);
} // loadCategory()
} // class LoadShapesTask
