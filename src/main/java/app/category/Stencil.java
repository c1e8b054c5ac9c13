package app.category;

import app.connector.FolderItem;

/**
 * A stencil the import can add its categories into: either one of the project's stencils, held by
 * its folder item, or a new one that only has the name and description the user typed. The
 * description is the stencil's type, which the packager writes as the summary's description.
 */
public class Stencil
{
private final FolderItem folderItem;
private final String name;
private final String type;

//-----------------------------------------------------------------------------
public Stencil(FolderItem folderItem)
{
  this.folderItem = folderItem;
  this.name = folderItem.getName();
  this.type = folderItem.getSource().getType();
}

//-----------------------------------------------------------------------------
public Stencil(String name, String description)
{
  this.folderItem = null;
  this.name = name;
  this.type = description;
}

/**
 * The project's stencil this entry stands for, null for a new stencil.
 */
//-----------------------------------------------------------------------------
public FolderItem getFolderItem()
{ return this.folderItem; }

//-----------------------------------------------------------------------------
public String getName()
{ return this.name; }

//-----------------------------------------------------------------------------
public String getType()
{ return this.type; }

} // class Stencil
