/*
 * Displays and stores a shape element. Size, painting and hit tests are handed to the owning
 * ShapeClassLoader's renderer together with the wrapped ShapeModel, so the owner must have a
 * renderer loaded. apply() writes the model into a FileStore container and copies the shape's
 * stencil archive in only when the container has no entry at that stencil path.
 */
package app.shape;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.io.File;

import app.diagram.target.Item;
import app.diagram.task.ShapeXmlWorker;
import app.element.ElementBase;
import app.stencil.io.ArchiveWriter;
import app.storage.FileStore;
import app.util.Logger;

class ShapeView extends ElementBase
{
//-------------------------------------------------------------------------
public ShapeView(ShapeClassLoader owner, ShapeElement model)
{ super(owner, model); }

//-------------------------------------------------------------------------
@Override
public Dimension getPreferredSize()
{
  return ((ShapeClassLoader)super.getOwner()).getRenderer().getPreferredSize(
                                 ((ShapeElement)super.getModel()).getModel());
} // getPreferredSize()

//-------------------------------------------------------------------------
@Override
public void paint(Graphics2D g2, double x, double y)
{
  ((ShapeClassLoader)super.getOwner()).getRenderer().render(
                         ((ShapeElement)super.getModel()).getModel(), g2, x, y);
} // paint()

//-------------------------------------------------------------------------
@Override
public boolean contains(int x, int y)
{
  return ((ShapeClassLoader)super.getOwner()).getRenderer().contains(
                        ((ShapeElement)super.getModel()).getModel(), x, y);
} // contains()

//-------------------------------------------------------------------------
@Override
public void apply(String containerPath, FileStore container)
{
  try {
  ShapeXmlWorker worker = ShapeXmlWorker.getInstance(containerPath);
  ShapeElement model = (ShapeElement) super.getModel();

  Item item = super.getOwner().getItem();
  if (item != null) {
    // With a backing item, the detail becomes the category folder name and the file name, for
    // example "basic/box". Without an item, the item info description is used only when no detail
    // is set yet.
    model.setDetail(item.getCategory().getFile().getName()+"/"+item.getFileName());
  } else {
    if ((model.getDetail() == null) && (super.getOwner().getItemInfo().getDescription() != null)) {
    model.setDetail(super.getOwner().getItemInfo().getDescription());
    }
  }

  worker.writeShapeModel(container, model.getModel());
  container.entry("genericshape/instance/"+model.getName()+".xml");
  String path = "genericshape/stencil/" + model.getDetail();
  // A non-null entry for the stencil path means the stencil is taken as already present, so the
  // copy below is skipped.
  if (container.entry(path) != null) {
    return;
  }
  // Without an item there is no source file, so only the model is written.
  if (item != null) {
    ArchiveWriter.copyArchiveIntoContainer(container,
                                          path,
                                          new File(item.getCategory().getFile() + "/" +item.getFileName()));
  }
  }
  catch (Exception e)
  { Logger.log(e); }
} // apply()
} // class ShapeView
