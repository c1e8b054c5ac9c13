/*
 * Describes a shape by the names of a renderer class, a shape model class and extra library
 * classes. It loads those classes through the ShapeXmlWorker for an install path and creates
 * ShapeView elements from them. Loading happens either explicitly through load() or lazily in
 * createView() via ensureLoaded(). Until both the renderer and the shape class are loaded,
 * createView() returns null. Load failures are logged, not thrown.
 */
package app.shape;

import com.vp.modeler.shape.ShapeModel;
import com.vp.modeler.shape.ShapeRenderer;

import app.connector.Canvas2;
import app.diagram.target.ItemInfo;
import app.diagram.task.ShapeXmlWorker;
import app.element.ElementBase;
import app.util.IdGenerator;
import app.util.Logger;
import svg.shading.Shading;

public class ShapeClassLoader
extends Canvas2
{
private ShapeRenderer renderer = null;
/**
 * Set only after the renderer has been created, and ensureLoaded() treats a non-null value as
 * meaning loading is done.
 */
private Class shapeClass = null;
private String rendererName = null;
private String shapeClassName = null;
private String[] libraryNames = null;

//-------------------------------------------------------------------------
public ShapeClassLoader()
{ super(new ItemInfo(IdGenerator.newId(), 's')); }

//-------------------------------------------------------------------------
public ShapeClassLoader(String renderer, String model, String[] libraries)
{
  super(new ItemInfo(IdGenerator.newId(), 's'));
  this.rendererName = renderer;
  this.shapeClassName = model;
  this.libraryNames = libraries;
  // Only this constructor labels the item info with the renderer name. The constructor taking an
  // existing ItemInfo leaves its label as given.
  super.getItemInfo().setLabel(this.rendererName);
} // constructor

//-------------------------------------------------------------------------
public ShapeClassLoader(ItemInfo info, String renderer, String model, String[] libraries)
{
  super(info);
  this.rendererName = renderer;
  this.shapeClassName = model;
  this.libraryNames = libraries;
} // constructor

//-------------------------------------------------------------------------
@Override
public ElementBase createView(String installPath)
{
  this.ensureLoaded(installPath);
  // Both checks are needed because a failed load can leave either field null. For example, the
  // renderer may load while the model class does not.
  if (this.shapeClass == null) { return null; }
  if (this.renderer == null) { return null; }

  try {
  // Instantiates the model class by reflection, which needs an accessible no-argument constructor.
  // If that fails, the fallback below wraps a default ShapeModel instead of returning null.
  ShapeModel model = (ShapeModel) shapeClass.newInstance();
  return new ShapeView(this, new ShapeElement(model));
  }
  catch (Exception e)
  { Logger.log(e); }
  return new ShapeView(this, new ShapeElement(new ShapeModel()));
} // createView()


/**
 * Instantiates a view that displays the given model.
 */
//-------------------------------------------------------------------------
public ElementBase createView(String installPath, ShapeElement model)
{
  this.ensureLoaded(installPath);
  if (this.shapeClass == null) { return null; }
  if (this.renderer == null) { return null; }

  try {
  return new ShapeView(this, model);
  }
  catch (Exception e)
  { Logger.log(e); }
  return new ShapeView(this, new ShapeElement(new ShapeModel()));
} // createView()

/** The view of the given model, under the name the shape cache calls it by. */
public ElementBase createViewWith(String installPath, ShapeElement model)
{ return createView(installPath, model); }


//-------------------------------------------------------------------------
public ShapeRenderer getRenderer()
{ return this.renderer; }

//-------------------------------------------------------------------------
public String getRendererName()
{ return this.rendererName; }

//-------------------------------------------------------------------------
public String getShapeClassName()
{ return this.shapeClassName; }

//-------------------------------------------------------------------------
public String[] getLibraryNames()
{ return this.libraryNames; }

//-------------------------------------------------------------------------
public void load(String installPath,
                        String renderer,
                        String model,
                        String[] libraries)
{
  try {
  ShapeXmlWorker worker = ShapeXmlWorker.getInstance(installPath);
  String classPath = installPath+"/graphics2dshape/classpath/";
  new Shading();
  Object o = null;

  // A null renderer or model argument keeps the current name. The library names, however, are
  // always replaced, even by null.
  if (renderer != null) {
    this.rendererName = renderer;
  }
  // Unlike ensureLoaded(), this reloads on every call, replacing any renderer loaded before. If
  // the renderer fails here, the old shape class is left in place.
  this.renderer = (ShapeRenderer) worker.loadClass2(this.rendererName).newInstance();

  if (model != null) {
    this.shapeClassName = model;
  }
  this.shapeClass = worker.loadClass2(this.shapeClassName);

  this.libraryNames = libraries;
  if (this.libraryNames != null) {
    for (int i = this.libraryNames.length-1; i >= 0; i--) {
      worker.loadClass2(this.libraryNames[i]);
    }
  }
  }
  catch (Exception e)
  { Logger.log(e); }
} // load()


/**
 * Loads the renderer and shape classes once, if their names are known.
 */
//-------------------------------------------------------------------------
private void ensureLoaded(String installPath)
{
  if (this.rendererName == null) { return; }
  if (this.shapeClassName == null) { return; }
  // A loaded shape class ends the work. If the renderer loaded but the shape class did not, the
  // next call tries both again.
  if (this.shapeClass != null) { return; }

  try {
  ShapeXmlWorker worker = ShapeXmlWorker.getInstance(installPath);

  this.renderer = (ShapeRenderer) worker.loadClass2(this.rendererName).newInstance();

  this.shapeClass = worker.loadClass2(this.shapeClassName);

  if (this.libraryNames != null) {
    for (int i = this.libraryNames.length-1; i >= 0; i--) {
      worker.loadClass2(this.libraryNames[i]);
    }
  }
  }
  catch (Exception e)
  { Logger.log(e); }
} // ensureLoaded()
} // class ShapeClassLoader
