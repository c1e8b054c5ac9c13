package app.filter;

import app.connector.FolderItem;

//-------------------------------------------------------------------------
public interface ItemFilter
{
//-------------------------------------------------------------------------
public boolean accept(FolderItem item);

/** Whether an element of the model type may stand at a connector's source; a filter that narrows the kinds overrides it. */
default boolean matchesSource(String modelType)
{
return true;
}

/** Whether an element of the model type may stand at a connector's target. */
default boolean matchesTarget(String modelType)
{
return true;
}

} // interface ItemFilter
