package app.category;

/**
 * Holds the shape categories and shapes of a library, along with the
 * currently selected shape. Categories may be nested.
 *
 */
//=============================================================================
public class ShapeLibrary
{
private ShapeCategory[] categories = null;
private Stencil[] shapes = null;

private Stencil selectedShape = null;

//-----------------------------------------------------------------------------
ShapeLibrary()
{}

//-----------------------------------------------------------------------------
ShapeLibrary(ShapeCategory[] categories, Stencil[] shapes)
{
  this.categories = categories;
  this.shapes = shapes;
} // constructor


/**
 * Returns an array of shapes contained in this instance of a shape library.
 *
 * @see Stencil
 * @return - an array of shapes, null if no shapes.
 */
//-----------------------------------------------------------------------------
public Stencil[] getShapes()
{ return this.shapes; }


/**
 * Returns an array of categories contained in this shape library.
 *
 * @return - an array of categories, or null.
 */
//-----------------------------------------------------------------------------
public ShapeCategory[] getCategories()
{ return this.categories; }


/**
 * Sets the indicated shape as the currently selected shape in this library.
 */
//-----------------------------------------------------------------------------
public void setSelectedShape(Stencil stencil)
{ this.selectedShape = stencil; }


/**
 * Returns the currently selected shape instance from this shape library.
 *
 * @return - the currently selected shape instance.
 */
//-----------------------------------------------------------------------------
public Stencil getSelected()
{ return this.selectedShape; }


/**
 * Returns true if this shape library contains any enabled category.
 *
 * @return - true if this shape library contains any enabled category.
 */
//-----------------------------------------------------------------------------
public boolean hasItems()
{
  // A library with no categories has no items even when it holds shapes.
  if (this.categories == null) { return false; }
  for (int i = this.categories.length-1; i >= 0; i--) {
    // The category itself counts when enabled. Otherwise its subtree is searched to any depth for
    // an enabled subcategory.
    if (this.categories[i].isEnabled()) { return true; }
    if (this.hasEnabledSubCategory(this.categories[i])) { return true; }
  }
  return false;
} // hasItems()

//-----------------------------------------------------------------------------
private boolean hasEnabledSubCategory(ShapeCategory c)
{
  // The recursion ends at a null category or at a category without subcategories.
  if (c == null) { return false; }
  ShapeCategory[] subCategories = c.getSubCategories();
  if (subCategories == null) { return false; }
  for (int i = subCategories.length-1; i >= 0; i--) {
    if (subCategories[i].isEnabled()) { return true; }
    if (this.hasEnabledSubCategory(subCategories[i])) { return true; }
  }
  return false;
} // hasEnabledSubCategory()

//-----------------------------------------------------------------------------
void addShape(Stencil shape)
{
  // The first shape creates a one-element array, so getShapes() is never an empty array, only null
  // or filled.
  if (this.shapes == null) {
    this.shapes = new Stencil[] { shape };
    return;
  }

  Stencil[] s1 = new Stencil[this.shapes.length+1];
  // Existing shapes move up one slot, so the newest shape is always at index 0.
  System.arraycopy(this.shapes, 0, s1, 1, this.shapes.length);
  s1[0] = shape;
  this.shapes = s1;
} // addShape()

//-----------------------------------------------------------------------------
void setShapes(Stencil[] shapes)
{ this.shapes = shapes; }

//-----------------------------------------------------------------------------
void setCategories(ShapeCategory[] cat)
{ this.categories = cat; }

} // class ShapeLibrary
