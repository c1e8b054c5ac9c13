package app.category;

import java.awt.image.BufferedImage;

/**
 * Pairs the name of a shape with the rendered shape as an instance of a
 * <code>BufferedImage</code>.
 *
 */
//=============================================================================
public class ShapeIcon
{
/**
 * Immutable pair: both fields are set only by the package-private constructor and have no setters.
 */
private String name = null;
private BufferedImage icon = null;

//-----------------------------------------------------------------------------
ShapeIcon(String name, BufferedImage bi)
{
  this.name = name;
  // The image is stored as passed, so changes to it show up through getIcon().
  this.icon = bi;
} // constructor


/**
 * Returns a reference to the rendered shape.
 *
 * @see BufferedImage
 * @return - a reference to the rendered shape.
 */
//=============================================================================
public BufferedImage getIcon()
{ return this.icon; }


/**
 * Returns the name used to identify this shape icon.
 *
 * @return - the string used to identify this shape icon.
 */
//=============================================================================
public String getName()
{ return this.name; }

} // class ShapeIcon
