/*
 * Wraps one ShapeList held in the library and moves it to and from persistence nodes through
 * ObjectListPersistence.
 */
package app.valtedex;

import app.persistence.ObjectListPersistence;
import app.persistence.PersistenceNode;
import app.persistence.TempImageStore;
import app.properties.ShapeProperty;
import app.shapes.ShapeList;

/** Wrapper class to hold the shape in the library */
class ShapeItem {

	  private ShapeList shape;
	  
	  public ShapeItem() {
		  this.shape = new ShapeList();
	  }
	  
	  public ShapeItem(ShapeList shape) {
		  this.shape = shape;
	  }
	  
	  public ShapeList getShape() {
		  return this.shape;
	  }
	  
	  public void insert(ShapeProperty prop) {
		  this.shape.insert(prop, null);
	  }
	  
	  public void remove(ShapeProperty prop) {
		  this.shape.remove(prop, null);
	  }
	  
	  /**
	   * Writes this shape into the given parent node; ShapeLibrary.saveTo calls it for each item
	   * while building the archive.
	   */
	  public void load(PersistenceNode parent, TempImageStore images) {
		  ObjectListPersistence persistence = new ObjectListPersistence(this.shape);
		  persistence.write(parent, images);
	  }
	  
	  /**
	   * Reads the shape from the given node into this item's list; ShapeLibrary.loadFrom calls it
	   * on a fresh item for each child node.
	   */
	  public void save(PersistenceNode parent, TempImageStore images) {
		  ObjectListPersistence persistence = new ObjectListPersistence(this.shape);
		  persistence.read(parent, images);
	  }
}
