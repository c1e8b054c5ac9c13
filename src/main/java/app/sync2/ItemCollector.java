/*
 * Collects use case and user story changes from a list of diff items and replays them on a project
 * as commands. collectItems turns each checked added or deleted XML item into an entry read from
 * its file. It turns each name or documentation change state of a modified item into an edit
 * entry. applyItems then runs create commands for file entries and rename or documentation
 * commands for edit entries, in collection order. Both methods share one entry list, so
 * collectItems must run before applyItems.
 */
package app.sync2;

import java.util.ArrayList;
import java.util.List;

import app.model.ContextSpec;
import app.usecase.UseCaseEntry;
import app.usecase.ElementInfo;
import app.util.Logger;

public class ItemCollector
{
    /**
     * Filled by collectItems and addItem and read by applyItems; entries are applied in the order
     * they were added.
     */
    private List<ItemEntry> items = new ArrayList<>();

    /**
     * One collected change: a use case or story read from its file (added or deleted), or a name or
     * documentation edit of one in the project.
     */
    static class ItemEntry
    {
        /**
         * True for entries built by addItem from an added or deleted item, which applyItems turns
         * into create commands; false for edit entries built from change states.
         */
        final boolean fromFile;
        final String id;
        final String kind;
        final String name;
        /**
         * Not final because addItem sets it after construction, once the use case definition has
         * been loaded.
         */
        String documentation;

        ItemEntry( boolean fromFile, String id, String kind, String name, String documentation )
        {
            this.fromFile = fromFile;
            this.id = id;
            this.kind = kind;
            this.name = name;
            this.documentation = documentation;
        }

        /** The documentation to set on the use case of the project. */
        String documentationFor( app.project.Project2 project )
        {
            return documentation;
        }
    }

    /**
     * Only ModelItem changes are considered. Added and deleted items count only when checked, but
     * modified DetailItems are taken whether or not they are checked.
     */
    public void collectItems( List<? extends app.model.ChangeItem> changes, boolean overwrite )
    {
        for( app.model.ChangeItem change : changes )
        {
            if (!(change instanceof app.model.ModelItem))
                continue;
            final app.model.ModelItem item = (app.model.ModelItem) change;
            if (item instanceof app.diff.XmlFileItem)
            {
                if (item.isChecked())
                {
                    final app.diff.XmlFileItem xmlItem = (app.diff.XmlFileItem) item;
                    addItem( xmlItem.getId(), xmlItem.getTypeKey(), xmlItem.getName(), xmlItem.getXml() );
                }
            }
            else
            if (item instanceof app.changes.FolderItem)
            {
                if (item.isChecked())
                {
                    final app.changes.FolderItem deletedItem = (app.changes.FolderItem) item;
                    // The deleted item's stored XML is passed in place of a file. The entry
                    // addItem builds from it therefore carries the documentation the use case had
                    // before deletion.
                    addItem( deletedItem.getId(), deletedItem.getTypeKey(), deletedItem.getName(), deletedItem.getDeletedXml() );
                }
            }
            else
            if (item instanceof app.diff.DetailItem)
            {
                final app.diff.DetailItem modifiedItem = (app.diff.DetailItem) item;

                final String typeKey = modifiedItem.getTypeKey();
                // Only use cases and user stories yield entries. Stories contribute names only,
                // since documentation is taken only when isItem is true.
                final boolean isItem = "UseCase".equals( typeKey );
                if (isItem || "UserStory".equals( typeKey ))
                {
                    final app.diff.ChangeState[] states = ((app.diff.DetailItem) item).getChangeStates();
                    if (states != null)
                    {
                        for (app.diff.ChangeState state : states)
                        {
                            // Without overwrite, states whose getState() is 0 are skipped. Each
                            // qualifying state becomes its own entry holding the left value. A use
                            // case with both a name and a documentation change therefore yields
                            // two entries, one with only a name and one with only documentation.
                            if (overwrite || state.getState() != 0)
                            {
                                if ("name".equals( state.getPropertyKey() ))
                                    items.add( new ItemEntry( false, modifiedItem.getId(), typeKey, (String) state.getLeftValue(), null ) );
                                else
                                if (isItem && "documentation".equals( state.getPropertyKey() ))
                                    items.add( new ItemEntry( false, modifiedItem.getId(), typeKey, null, (String) state.getLeftValue() ) );
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a file entry without documentation. For a use case with XML, it loads the definition
     * and copies the documentation text when that property has a value.
     */
    private void addItem( String itemId, String typeKey, String currentName, String currentDefinitionFile )
    {
        final boolean isItem = "UseCase".equals( typeKey );
        if (isItem || "UserStory".equals( typeKey ))
        {
            final ItemEntry result = new ItemEntry( true, itemId, typeKey, currentName, null );
            if (isItem && currentDefinitionFile != null)
            {
                try
                {
                    final app.model.ModelDefinition itemDefinition = app.loader.DefinitionLoader.load( currentDefinitionFile );
                    final app.model.ModelProperty documentation = itemDefinition.getProperty( "documentation" );
                    if (documentation != null)
                    {
                        if (documentation.hasValue())
                            result.documentation = documentation.getText();
                    }
                }
                catch( app.codesync5.ModelException e )
                {
                    // A load failure is logged, and the entry is still added below without
                    // documentation.
                    Logger.logException( e );
                }
            }
            items.add( result );
        }
    }

    /**
     * Does nothing when no entries were collected or the project has no context.
     */
    public void applyItems( app.project.Project2 project )
    {
        if (! items.isEmpty())
        {
            final ContextSpec context = project.getContext();
            if (context != null)
            {
                for (ItemEntry modifiedItem : items)
                {
                    // File entries become create commands. Use cases pass id, name and
                    // documentation; stories pass name and id, with null for the remaining
                    // arguments.
                    if (modifiedItem.fromFile)
                    {
                        if ("UseCase".equals( modifiedItem.kind ))
                            (new app.usecase.CreateUseCaseCommand(
                                modifiedItem.id, modifiedItem.name, modifiedItem.documentation )).execute( project );
                        else
                        if ("UserStory".equals( modifiedItem.kind ))
                            (new app.story.CreateStoryCommand(
                                modifiedItem.name, null, null, null, null,
                                null, null, modifiedItem.id )).execute( project );
                    }
                    else
                    {
                        // Edit entries look up the element by id in the project context and are
                        // skipped when it is missing. A use case entry runs a rename when it
                        // carries a name and a documentation command when it carries
                        // documentation.
                        if ("UseCase".equals( modifiedItem.kind ))
                        {
                            final UseCaseEntry usecase =
                                context.getUseCases().find( modifiedItem.id );
                            if (usecase != null)
                            {
                                if (modifiedItem.name != null)
                                {
                                    (new app.usecase.RenameUseCaseCommand(
                                        usecase.getElement( project ), modifiedItem.name )).execute( project );
                                }
                                if (modifiedItem.documentation != null)
                                {
                                    (new app.usecase.SetUseCaseDocumentationCommand(
                                        usecase.getElement( project ), modifiedItem.documentationFor( project ))).execute( project );
                                }
                            }
                        }
                        else
                        if ("UserStory".equals( modifiedItem.kind ))
                        {
                            final ElementInfo storyElement =
                                context.getStories().find( modifiedItem.id );
                            // Story edits are only renames, matching collectItems, which never
                            // records story documentation.
                            if (storyElement != null)
                                (new app.story.RenameStoryCommand(
                                    storyElement.getElement(), modifiedItem.name )).execute( project );
                        }
                    }
                }
            }
        }
    }
}
