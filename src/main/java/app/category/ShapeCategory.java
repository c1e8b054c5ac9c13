package app.category;

import java.io.File;

/**
 * A named folder of shape icons and nested sub-categories.
 *
 */
//=============================================================================
public class ShapeCategory
{
private String name = null;
/**
 * New categories start hidden but enabled.
 */
private boolean visible = false;
/**
 * Enabled categories count as items in ShapeLibrary.hasItems(), even when they are not visible.
 */
private boolean enabled = true;
/**
 * Null when the category has no subcategories, never an empty array when built by LoadShapesTask.
 */
private ShapeCategory[] subCategories = null;
/**
 * Null when the folder held no icons that rendered.
 */
private ShapeIcon[] icons = null;
private File folder = null;

/**
 * Set by setName() and never cleared, so any rename, even to the same name, marks the category as
 * changed.
 */
private boolean nameChanged = false;

//-----------------------------------------------------------------------------
ShapeCategory(ShapeCategory[] subCategories, ShapeIcon[] icons, String name, File folder)
{
  this.name = name;
  this.icons = icons;
  this.subCategories = subCategories;
  // The folder is kept after a rename, so it still names the folder on disk and not the new
  // display name.
  this.folder = folder;
} // constructor


/**
 * Returns true if this category is enabled.
 *
 * @return - true if this category is enabled.
 */
//-----------------------------------------------------------------------------
public boolean isEnabled()
{ return this.enabled; }


/**
 * Sets whether this category is enabled.
 *
 * @param b - true if this category is enabled, else false.
 */
//-----------------------------------------------------------------------------
public void setEnabled(boolean b)
{
  this.enabled = b;
} // setEnabled()


/**
 * Indicates whether this category is visible.
 *
 * @return - true if this category is visible.
 */
//-----------------------------------------------------------------------------
public boolean isVisible()
{ return this.visible; }


/**
 * Sets whether this category is visible.
 *
 * @param b - the new value of the above flag.
 */
//-----------------------------------------------------------------------------
public void setVisible(boolean b)
{ this.visible = b; }


/**
 * Returns an array of sub-categories nested in this category.
 *
 * @see ShapeCategory
 * @return - sub-category array, or null.
 */
//-----------------------------------------------------------------------------
public ShapeCategory[] getSubCategories()
{ return this.subCategories; }


/**
 * Returns the list of icons defined for this category.
 *
 * @see ShapeIcon
 * @return - the list of icons defined for this category.
 */
//-----------------------------------------------------------------------------
public ShapeIcon[] getIcons()
{ return this.icons; }


/**
 * Returns the name of this category
 *
 * @return - the name of this category
 */
//-----------------------------------------------------------------------------
public String getName()
{ return this.name; }


/**
 * Sets the new name of this category.
 *
 * @param name - the new name of this category.
 */
//-----------------------------------------------------------------------------
public void setName(String name)
{ this.name = name; this.nameChanged = true; }


/**
 * Retrieves the File that declares this shape category.
 *
 * @return - the File that declares this shape category.
 */
//-----------------------------------------------------------------------------
public File getFolder()
{ return this.folder; }


/**
 * Sets the sub-categories contained in this category.
 */
//-----------------------------------------------------------------------------
void setSubCategories(ShapeCategory[] categories)
{ this.subCategories = categories; }


/**
 * Sets the icons used by this category.
 */
//-----------------------------------------------------------------------------
void setIcons(ShapeIcon[] icons)
{ this.icons = icons; }


/**
 * Returns true if the name was changed through setName().
 */
//-----------------------------------------------------------------------------
boolean isNameChanged()
{ return this.nameChanged; }

} // class ShapeCategory
