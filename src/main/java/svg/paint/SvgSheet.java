/*
 * Holds a sheet's name, size and array of regions, and each constructor registers the new sheet
 * with its root through setAnimation; the second constructor copies all three values from a
 * canvas. getCount treats a null region array as empty, and getItem returns null for a null array
 * or an out-of-range index.
 */
package svg.paint;

import java.awt.Dimension;

import app.overlay.Canvas2;
import app.overlay.Region;

public class SvgSheet extends SvgElement
{
  private String			name			= null;
  private Dimension	size			= null;
  private Region[]		items			= null;

  public SvgSheet(SvgRoot root, String name, Dimension size, Region[] items){

    super(root);
    this.name	= name;
    this.size	= size;
    this.items	= items;
    root.setAnimation(this);
  }

  public SvgSheet(SvgRoot root, Canvas2 canvas){

    super(root);
    name			= canvas.getId();
    size			= canvas.getSize();
    items			= canvas.getRegions();
    root.setAnimation(this);
  }

  public int getCount(){
    if(items == null)
      return 0;
    else
      return items.length;
  }
  public Region getItem(int index){
    if(items == null)
      return null;
    if(index < 0 || index >= items.length)
      return null;
    else
      return items[index];
  }
  public Dimension getSize()
  {
    // Dimension.getSize returns a new Dimension, so callers cannot change the stored size through
    // the returned object.
    return size.getSize();
  }

  public String getName()
  {
    return name;
  }
}
