package app.filter;

import app.connector.FolderItem;

//-------------------------------------------------------------------------
public interface ItemFilter
{
//-------------------------------------------------------------------------
public boolean accept(FolderItem item);

} // interface ItemFilter
