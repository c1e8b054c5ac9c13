/*
 * Turns a list of diff items between two scenario files into history records for user stories and
 * their scenarios. diffScenarios opens sessions on both files and walks the items once, appending
 * change entries and change links. During the walk, added and deleted stories are paired in two
 * collections. Stories still marked as added at the end have their scenarios recorded afterwards.
 * applyChanges then writes both accumulated lists through ChangeRecorder, so it must follow
 * diffScenarios; the lists keep growing across repeated diffScenarios calls.
 */
package app.sync2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ScenarioDiff
{
    /**
     * Filled by addEntry, whose callers each pass a name as the object argument, and read only by
     * applyChanges.
     */
    private List<app.changes.ChangeEntry> changeEntries = new ArrayList<>();
    /**
     * Filled by addEntryWithValue and addDetailedEntry and read only by applyChanges; each link
     * carries an item id as well as a name.
     */
    private List<app.changes.ChangeLink> changeLinks = new ArrayList<>();

    public void diffScenarios( List<? extends app.model.ChangeItem> items, File oldScenarioFile, File newScenarioFile )
    {
        // The old session opens before the try. If opening the new one fails, the finally block
        // still closes the old one.
        final app.session.Session oldSession = app.session.Session.open( oldScenarioFile, true, false );
        app.session.Session newSession = null;
        try
        {
            newSession = app.session.Session.open( newScenarioFile, true, false );
            // newProtoTypes maps the id of an added story file to its XML, and obsoleteProtoTypes
            // holds ids of deleted stories. An add and a delete with the same id cancel out in
            // either order.
            Map<String,String> newProtoTypes = new HashMap<>();
            Set<String> obsoleteProtoTypes = new HashSet<>();

            for (app.model.ChangeItem change : items)
            {
                if (!(change instanceof app.model.ModelItem))
                    continue;
                final app.model.ModelItem item = (app.model.ModelItem) change;
                // Items that are not active are skipped entirely.
                if (!item.isActive())
                    continue;
                if (item instanceof app.diff.DetailItem)
                {
                    final app.diff.DetailItem detailItem = (app.diff.DetailItem) item;

                    if ("UserStory".equals( detailItem.getTypeKey() ))
                    {
                        // check for added and deleted scenarios
                        final app.diff.DetailGroup[] groups = detailItem.getGroups();
                        if (groups != null)
                        {
                            for (app.diff.DetailGroup group : groups)
                            {
                                // Each group keyed "scenarios" is scanned for added, modified and
                                // deleted scenarios.
                                if ("scenarios".equals( group.getKey() ))
                                    collectScenarioChanges( detailItem.getId(), group );
                            }
                        }

                        // check for subdiagram changes
                        final app.diff.ChangeState[] states = detailItem.getChangeStates();
                        if (states != null)
                        {
                            for (app.diff.ChangeState state : states)
                            {
                                // Only the first _subDiagrams state is diffed; the loop breaks
                                // after it.
                                if ("_subDiagrams".equals( state.getPropertyKey() ))
                                {
                                    diffPropertyValues( newSession, oldSession, detailItem.getId(), state );
                                    break;
                                }
                            }
                        }
                    }
                    else
                    if ("WFScenario".equals( detailItem.getTypeKey() ))
                    {
                        // The scenario's parent element is looked up in the old session; a
                        // scenario with no parent there records nothing.
                        final app.diagram.DiagramElement2 dataElement = oldSession.getElements().findParent( ((app.diff.DetailItem) item).getId() );
                        if (dataElement != null)
                        {
                            // An entry of kind 21 is written whenever the parent is found, before
                            // it is known whether any link follows.
                            addEntry( (short) 21, dataElement.getOwnerId(), ((app.diff.DetailItem)item).getName() );

                            boolean hasNameChange = false;
                            boolean hasAnyOtherChanges = false;

                            // look for changed name properties
                            final app.diff.ChangeState[] states = detailItem.getChangeStates();
                            if (states != null)
                            {
                                for( app.diff.ChangeState state : states )
                                {
                                    // The last name state decides hasNameChange, comparing left
                                    // and right with ModelDiffMerger.sameValue, and any other
                                    // state counts as another change. Example: a single name state
                                    // from "A" to "B", with no groups or blocks, gives only the
                                    // kind 20 link.
                                    if (state.getPropertyKey().equals( "name" ))
                                        hasNameChange = ! ModelDiffMerger.sameValue( state.getLeftValue(), state.getRightValue() );
                                    else
                                        hasAnyOtherChanges = true;
                                }
                            }

                            // look for changes in descendants
                            if (! hasAnyOtherChanges)
                            {
                                // Without other property changes, any non-empty group or block
                                // array counts as a change below this scenario.
                                final app.diff.DetailGroup[] groups = detailItem.getGroups();
                                hasAnyOtherChanges = groups != null && groups.length > 0;
                                if (! hasAnyOtherChanges)
                                {
                                    final app.diff.DescribableItem[] blocks = detailItem.getBlocks();
                                    hasAnyOtherChanges = blocks != null && blocks.length > 0;
                                }
                            }

                            if (hasNameChange)
                                addEntryWithValue( (short) 20, dataElement.getOwnerId(), detailItem.getId(), detailItem.getName() );
                            if (hasAnyOtherChanges)
                                addEntryWithValue( (short) 21, dataElement.getOwnerId(), detailItem.getId(), detailItem.getName() );
                        }
                    }
                }
                else
                if (item instanceof app.diff.XmlFileItem)
                {
                    final app.diff.XmlFileItem xmlItem = (app.diff.XmlFileItem) item;

                    if ("UserStory".equals( xmlItem.getTypeKey() ))
                    {
                        // A story file seen after its deletion cancels that deletion instead of
                        // being queued as new. Otherwise its XML is kept for the prototype pass
                        // after the loop.
                        if (obsoleteProtoTypes.remove( xmlItem.getId() ) == false)
                            newProtoTypes.put( xmlItem.getId(), xmlItem.getXml() );
                    }
                    else
                    if ("WFScenario".equals( xmlItem.getTypeKey() ))
                    {
                        // a scenario was added
                        addEntry( (short) 20, xmlItem.getParentId(), xmlItem.getName() );
                        // An added scenario yields an entry of kind 20 and a link of kind 19, both
                        // under its parent id.
                        addEntryWithValue( (short) 19, xmlItem.getParentId(), xmlItem.getId(), xmlItem.getName() );
                    }
                }
                else
                if (item instanceof app.changes.FolderItem)
                {
                    final app.changes.FolderItem deleteItem = (app.changes.FolderItem) item;

                    if ("UserStory".equals( deleteItem.getTypeKey() ))
                    {
                        // Mirror of the add case: a deletion cancels a queued add of the same
                        // story, or else the id is marked as deleted.
                        if (newProtoTypes.remove( deleteItem.getId() ) == null)
                            obsoleteProtoTypes.add( deleteItem.getId() );
                    }
                    else
                    if ("WFScenario".equals( deleteItem.getTypeKey() ))
                    {
                        // annotate a scenario deletion to its parent story
                        final app.diagram.DiagramElement2 dataElement = oldSession.getElements().findOwner( deleteItem.getId() );
                        // Scenario deletions are dropped when their owner story's deletion
                        // appeared earlier in the list. A story deleted later in the list does not
                        // suppress them.
                        if (dataElement != null && !obsoleteProtoTypes.contains( dataElement.getOwnerId() ))
                        {
                            addEntry( (short) 22, dataElement.getOwnerId(), ((app.changes.FolderItem) item).getName() );
                            addEntryWithValue( (short) 22, dataElement.getOwnerId(), ((app.changes.FolderItem)item).getId(), ((app.changes.FolderItem)item).getName() );
                        }
                    }
                }
                else
                if (item instanceof app.diff.RelationItem)
                {
                    final app.diff.RelationItem relationItem = (app.diff.RelationItem) item;

                    if ("WFScenario".equals( relationItem.getTypeKey() ))
                    {
                        // The kind 20 entry on the target is written for every scenario relation.
                        // The rest is skipped when the source id is in obsoleteProtoTypes.
                        addEntry( (short) 20, relationItem.getToId(), relationItem.getName() );

                        final boolean isNewScenario = obsoleteProtoTypes.contains( relationItem.getFromId() );
                        if (! isNewScenario)
                        {
                            addEntry( (short) 22, relationItem.getFromId(), relationItem.getName() );

                            // Both endpoint labels come from the old session, with an empty string
                            // when an element is not found there.
                            final app.diagram.DiagramElement2 fromElement = oldSession.getElements().findElement( relationItem.getFromId() );
                            final app.diagram.DiagramElement2 toElement = oldSession.getElements().findElement( relationItem.getToId() );

                            // annotate new parent relations
                            addDetailedEntry( (short) 23, relationItem.getFromId(), relationItem.getId(), relationItem.getName(),
                                              fromElement == null ? "" : fromElement.getLabel() );

                            // annotate deleted parent relations
                            addDetailedEntry( (short) 24, relationItem.getToId(), relationItem.getId(), relationItem.getName(),
                                              toElement == null ? "" : toElement.getLabel() );
                        }
                    }
                }
            }

            // annotate new scenarios with their prototypes
            for( String xmlFile : newProtoTypes.values() )
            {
                try
                {
                    // Each remaining added story XML is loaded, and every scenario definition in
                    // its scenarios property gets a kind 17 entry under the story's id. A
                    // ModelException is logged and the next story is tried.
                    final app.model.ModelDefinition xmlObject = app.loader.DefinitionLoader.load( xmlFile );
                    final app.model.ModelProperty scenarioProperty = xmlObject.getProperty( "scenarios" );
                    if (scenarioProperty != null && scenarioProperty.hasValue())
                    {
                        for( app.model.ModelDefinition scenario : scenarioProperty.getDefinitions() )
                        {
                            addEntry( (short) 17, xmlObject.getId(), scenario.getName() );
                        }
                    }
                }
                catch( app.codesync5.ModelException e )
                {
                    app.util.Logger.logException( e );
                }
            }
        }
        finally
        {
            // The new session is closed only if it was opened, then the old one.
            if (newSession != null)
                newSession.close();
            oldSession.close();
        }
    }

    /**
     * Compares the left (old) and right (new) values of the change as sets of strings. Non-array
     * values give an empty set, and non-String elements are ignored. Example: old [a, b] and new
     * [b, c] record c as added, looked up in the new session, and a as removed, looked up in the
     * old one. Keys with no column in the matching session are skipped, and the order within each
     * pass follows HashSet iteration.
     */
    private void diffPropertyValues( app.session.Session newSession, app.session.Session oldSession, String ownerKey, final app.diff.ChangeState state )
    {
        Set<String> oldValues = new HashSet<String>();
        Set<String> newValues = new HashSet<String>();

        Object oldObject = state.getLeftValue();
        Object newObject = state.getRightValue();

        if (oldObject instanceof Object[])
        {
            for (Object child : (Object[]) oldObject)
                if (child instanceof String)
                    oldValues.add((String) child);
        }
        if (newObject instanceof Object[])
        {
            for (Object child : (Object[]) newObject)
                if (child instanceof String)
                    newValues.add((String) child);
        }

        // look for subdiagrams that were added
        for (String itemKey : newValues)
        {
            if (! oldValues.contains( itemKey ))
            {
                final app.db.ColumnInfo column = newSession.getColumns().get( itemKey );
                if (column != null)
                {
                    // Additions use kinds 24 and 26, while deletions below use 23 and 25.
                    addEntry( (short) 24, ownerKey, column.getName() );
                    addEntryWithValue( (short) 26, ownerKey, column.getId(), column.getName() );
                }
            }
        }

        // look for subdiagrams that were deleted
        for (String itemKey : oldValues)
        {
            if (! newValues.contains( itemKey ))
            {
                final app.db.ColumnInfo column = oldSession.getColumns().get( itemKey );
                if (column != null)
                {
                    addEntry( (short) 23, ownerKey, column.getName() );
                    addEntryWithValue( (short) 25, ownerKey, column.getId(), column.getName() );
                }
            }
        }
    }

    /**
     * Records each item in a story's scenarios group. XML file items count as added (entry 17,
     * link 15) and folder items as deleted (entry 19, link 18). Detail items count as modified:
     * entry 18, then link 16 for a name change and link 17 for other changes.
     */
    private void collectScenarioChanges( String parentKey, final app.diff.DetailGroup group )
    {
        final app.model.ModelItem[] childItems = group.getItems();
        if (childItems != null)
        {
            for (app.model.ModelItem child : childItems)
            {
                if (child instanceof app.diff.XmlFileItem)
                {
                    addEntry( (short) 17, parentKey, ((app.diff.XmlFileItem) child).getName() );
                    addEntryWithValue( (short) 15, parentKey, ((app.diff.XmlFileItem) child).getId(), ((app.diff.XmlFileItem) child).getName() );
                }
                else
                if (child instanceof app.diff.DetailItem)
                {
                    final app.diff.DetailItem detailItem = (app.diff.DetailItem) child;
                    addEntry( (short) 18, parentKey, detailItem.getName() );

                    boolean hasNameChange = false;
                    boolean hasAnyOtherChanges = false;

                    // look for changed name properties
                    final app.diff.ChangeState[] states = detailItem.getChangeStates();
                    if (states != null)
                    {
                        for( app.diff.ChangeState state : states )
                        {
                            // Same detection as for a standalone scenario: the last name state
                            // decides the name change, and any other state or non-empty group or
                            // block counts as another change.
                            if (state.getPropertyKey().equals( "name" ))
                                hasNameChange = ! ModelDiffMerger.sameValue( state.getLeftValue(), state.getRightValue() );
                            else
                                hasAnyOtherChanges = true;
                        }
                    }

                    // look for changes in descendants
                    if (! hasAnyOtherChanges)
                    {
                        final app.diff.DetailGroup[] groups = detailItem.getGroups();
                        hasAnyOtherChanges = groups != null && groups.length > 0;
                        if (! hasAnyOtherChanges)
                        {
                            final app.diff.DescribableItem[] blocks = detailItem.getBlocks();
                            hasAnyOtherChanges = blocks != null && blocks.length > 0;
                        }
                    }

                    if (hasNameChange)
                        addEntryWithValue( (short) 16, parentKey, detailItem.getId(), detailItem.getName() );
                    if (hasAnyOtherChanges)
                        addEntryWithValue( (short) 17, parentKey, detailItem.getId(), detailItem.getName() );
                }
                else
                if (child instanceof app.changes.FolderItem)
                {
                    addEntry( (short) 19, parentKey, ((app.changes.FolderItem) child).getName() );
                    addEntryWithValue( (short) 18, parentKey, ((app.changes.FolderItem)child).getId(), ((app.changes.FolderItem)child).getName() );
                }
            }
        }
    }

    private void addEntry( short kind, String parentId, String objectId )
    {
        changeEntries.add( new app.changes.ChangeEntry( parentId, kind, objectId ) );
    }

    /**
     * A link with a null value, made through addDetailedEntry.
     */
    private void addEntryWithValue( short kind, String parentId, String objectId, String objectClass )
    {
        addDetailedEntry( kind, parentId, objectId, objectClass, null );
    }

    private void addDetailedEntry( short kind, String parentId, String objectId, String objectClass, String objectValue )
    {
        changeLinks.add( new app.changes.ChangeLink( parentId, objectId, kind, objectClass, objectValue ) );
    }

    /**
     * Records both lists against the session's current project with the event bus paused and not
     * silent. The previous paused and silent settings are captured first and restored in nested
     * finally blocks, so they come back even if recording throws.
     */
    public void applyChanges( TeamworkManager tc, app.project.ProjectState ps, String changedBy )
    {
        boolean isPaused = app.events.EventBus.get().isPaused();
        try
        {
            app.events.EventBus.get().setPaused( true );
            // The silent setting is read after pausing and restored before the pause is lifted.
            boolean isSilent = app.events.EventBus.get().isSilent();
            try
            {
                app.events.EventBus.get().setSilent( false );

                app.history.ChangeRecorder.record(
                    tc.getSession().getCurrentProject(), ps, changedBy, changeEntries, changeLinks );
            }
            finally
            {
                app.events.EventBus.get().setSilent( isSilent );
            }
        }
        finally
        {
            app.events.EventBus.get().setPaused( isPaused );
        }
    }
}
