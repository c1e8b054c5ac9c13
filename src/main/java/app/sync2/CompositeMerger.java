/*
 * Recursively pairs a review diff tree with a merged diff tree and marks conflicts on the review
 * side. mergeInto starts the walk at one review item and its merged counterpart. mergeProperties
 * matches groups by key and child items by id, and recurses into each matched pair. For group
 * properties whose schema attribute has kind 10, it builds a pair of detail items from the first
 * XML file item on each side, populates them, has the CommitWriter copy changes back, and attaches
 * the new review block to the property. Conflict results flow upward as booleans and set
 * hasConflict on each ancestor of a conflicting branch.
 */
package app.sync2;

import java.util.List;

import app.model.ModelRegistry;
import app.schema.ElementSchema;
import app.schema.SchemaAttribute;
import app.util.Logger;

public class CompositeMerger
{
    /**
     * The conflict flag returned by the walk is dropped, so conflicts surface only through the
     * hasConflict flags and highlighted groups set on the review items.
     */
    public static void mergeInto(
        app.diff.DetailItem reviewParent,
        app.model.ReviewItem byParent, app.session.Session linkedSession, app.session.Session teamworkSession,
        String changedBy, ModelDiffMerger merger, CommitWriter context, List<app.model.ModelItem> changes )
    {
        mergeProperties( reviewParent, reviewParent.getGroups(), reviewParent.getBlocks(),
                                byParent.getGroups(), byParent.getBlocks(), linkedSession, teamworkSession, changedBy, merger, context, changes );
    }

    /**
     * Returns true when this item or any matched descendant has a conflict. The review arrays are
     * walked and the merged arrays are only searched, so review children with no merged match are
     * left untouched.
     */
    private static boolean mergeProperties(
        app.diff.DetailItem reviewParent, app.diff.DetailGroup[] reviewGroups, app.diff.DescribableItem[] reviewBlocks,
        app.diff.DetailGroup[] mergedGroups, app.diff.DescribableItem[] mergedBlocks,
        app.session.Session linkedSession, app.session.Session teamworkSession,
        String changedBy, ModelDiffMerger merger, CommitWriter context, List<app.model.ModelItem> changes )
    {
        boolean hasConflict = false;

        // The parent's type key, not the group's, selects the schema used for the composite check
        // below.
        final String classKey = reviewParent.getTypeKey();

        // If either side lacks groups, the whole group pass is skipped, including composite
        // handling, but the block pass below still runs.
        if (reviewGroups != null && mergedGroups != null)
        {
            for (app.diff.DetailGroup property : reviewGroups)
            {
                final String propertyKey = property.getKey();
                // Matches on the group key, and the first merged group with that key wins; a null
                // result skips this property entirely.
                final app.diff.DetailGroup mergedVersion = findCollectionByName( mergedGroups, propertyKey );
                if (mergedVersion != null)
                {
                    final app.model.ModelItem[] reviewChildren = property.getItems();
                    final app.model.ModelItem[] mergedChildren = mergedVersion.getItems();
                    if (reviewChildren != null && mergedChildren != null)
                    {
                        // merge every child with same ID
                        for( app.model.ModelItem reviewItem : reviewChildren )
                        {
                            // Only DetailItem children are recursed here; XML file items in the
                            // group are left to the composite step below.
                            if (reviewItem instanceof app.diff.DetailItem)
                            {
                                final app.diff.DetailItem reviewChild = (app.diff.DetailItem) reviewItem;
                                app.diff.DetailItem mergedChild = null;

                                // Linear search for the first merged DetailItem with an equal id,
                                // so n review and m merged children cost n times m comparisons per
                                // group.
                                for( app.model.ModelItem mergedItem : mergedChildren )
                                {
                                    if (mergedItem instanceof app.diff.DetailItem &&
                                        ((app.diff.DetailItem) mergedItem).getId().equals( reviewChild.getId() ))
                                    {
                                        mergedChild = (app.diff.DetailItem) mergedItem;
                                        break;
                                    }
                                }
                                // The child result is ORed in, so one conflicting child is enough
                                // for this level to report a conflict.
                                if (mergedChild != null)
                                    hasConflict |= mergeProperties( reviewChild, reviewChild.getGroups(), reviewChild.getBlocks(),
                                        mergedChild.getGroups(), mergedChild.getBlocks(), linkedSession, teamworkSession, changedBy,
                                        merger, context, changes );
                            }
                        }
                    }

                    // look for special composite collection
                    final ElementSchema schema = ModelRegistry.getInstance().findSchema( classKey );
                    // If the parent type has no schema, none of its properties is treated as
                    // composite.
                    if (schema != null)
                    {
                        final SchemaAttribute modelProperty =
                            schema.getProperty( propertyKey );
                        // Only attributes of kind 10 get composite handling; every other kind gets
                        // only the id-based child merge above.
                        if (modelProperty != null && modelProperty.getKind() == 10)
                        {
                            // Only the first XmlFileItem in each group is used, and later XML
                            // items in the same group are not expanded. If either side has none,
                            // no blocks are created.
                            final app.diff.XmlFileItem reviewSource = findFirstElement( property.getItems() );
                            if (reviewSource != null)
                            {
                                // create the merged item to copy changes back to
                                final app.diff.XmlFileItem mergedSource = findFirstElement( mergedVersion.getItems() );
                                if (mergedSource != null)
                                {
                                    // strip each one into its own detail item, built from the merged item
                                    final app.diff.DetailItem reviewBlock = new app.diff.DetailItem( mergedSource.getId() );
                                    reviewBlock.setName( mergedSource.getName() );
                                    reviewBlock.setTypeKey( mergedSource.getTypeKey() );
                                    reviewBlock.setReference( mergedSource.getReference() );

                                    final app.diff.DetailItem mergedBlock = new app.diff.DetailItem( mergedSource.getId() );
                                    mergedBlock.setName( mergedSource.getName() );
                                    mergedBlock.setTypeKey( mergedSource.getTypeKey() );
                                    mergedBlock.setReference( mergedSource.getReference() );

                                    merger.populate( reviewBlock, reviewSource.getXml(), null );
                                    // children get the merged source as their parent
                                    final app.diff.DescribableItem[] children = reviewBlock.getBlocks();
                                    // Reparenting runs before copyBack and before the block is
                                    // added to the property, so both of those see the merged
                                    // source id as the parent of the XML children. The merged
                                    // block, populated afterwards, is not reparented.
                                    if (children != null)
                                    {
                                        for (app.diff.DescribableItem child : children)
                                        {
                                            if (child instanceof app.diff.XmlFileItem)
                                                ((app.diff.XmlFileItem) child).setParentId( mergedSource.getId() );
                                        }
                                    }

                                    merger.populate( mergedBlock, mergedSource.getXml(), null );

                                    // copy item details back to the merged block
                                    context.copyBack(
                                        linkedSession, teamworkSession, reviewBlock, mergedBlock, changedBy, changes );
                                    // The new review block joins the review group after copy-back,
                                    // alongside the group's existing items.
                                    property.addItem( reviewBlock );

                                    boolean needsHighlight = mergeProperties(
                                        reviewBlock, reviewBlock.getGroups(), reviewBlock.getBlocks(),
                                        mergedBlock.getGroups(), mergedBlock.getBlocks(), linkedSession, teamworkSession, changedBy, merger, context, changes );
                                    // look for a conflict state among the block's own change states
                                    if (! needsHighlight)
                                    {
                                        // A conflict in the block's own change states also counts
                                        // when no descendant conflicts. The log message below is
                                        // written only when the recursion itself reported a
                                        // conflict.
                                        final app.diff.ChangeState[] states = reviewBlock.getChangeStates();
                                        if (states != null)
                                        {
                                            for (app.diff.ChangeState state : states)
                                            {
                                                if (state.isConflict())
                                                {
                                                    needsHighlight = true;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    else
                                        Logger.logMessage( ">>>>>> has conflict on composite property: "+reviewParent.getName()+":"+classKey+"."+propertyKey );

                                    // The review group is highlighted, not the block, so the
                                    // conflict shows at the property level.
                                    if (needsHighlight)
                                        property.setHighlighted( true );

                                    hasConflict |= needsHighlight;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Blocks are matched by id through findBlock; review blocks that are not DetailItems are
        // skipped.
        if (reviewBlocks != null && mergedBlocks != null)
        {
            for (app.diff.DescribableItem block : reviewBlocks)
            {
                if (block instanceof app.diff.DetailItem)
                {
                    final app.diff.DetailItem reviewChild = (app.diff.DetailItem) block;
                    final app.diff.DetailItem mergedChild = findBlock( block.getId(), mergedBlocks );
                    if (mergedChild != null)
                    {
                        hasConflict |= mergeProperties(
                            reviewChild, reviewChild.getGroups(), reviewChild.getBlocks(),
                            mergedChild.getGroups(), mergedChild.getBlocks(), linkedSession, teamworkSession, changedBy,
                            merger, context, changes );
                    }
                }
            }
        }

        // The flag is only ever set to true here, never cleared, so a conflict marked earlier
        // survives a clean pass.
        if (hasConflict)
        {
            reviewParent.setHasConflict( true );
        }

        return hasConflict;
    }

    /**
     * Returns the first DetailItem in items whose id equals id, or null when none matches. items
     * must be non-null, which the caller's check on mergedBlocks ensures.
     */
    private static app.diff.DetailItem findBlock( String id, app.diff.DescribableItem[] items )
    {
        for (app.diff.DescribableItem block : items)
        {
            if (block instanceof app.diff.DetailItem &&
                id.equals( block.getId() ))
                return (app.diff.DetailItem) block;
        }
        return null;
    }

    /**
     * Returns the first XmlFileItem in children, or null for a null array or when there is none;
     * the loop stops at the first hit.
     */
    private static app.diff.XmlFileItem findFirstElement( app.model.ModelItem[] children )
    {
        app.diff.XmlFileItem result = null;
        if (children != null)
        {
            int i = 0, l = children.length;
            while( result == null && i < l )
            {
                final app.model.ModelItem item = children[i];
                if (item instanceof app.diff.XmlFileItem)
                    result = (app.diff.XmlFileItem) item;
                ++ i;
            }
        }
        return result;
    }

    /**
     * Returns the first group whose key equals name, or null. groups must be non-null, which the
     * caller checks before calling.
     */
    private static app.diff.DetailGroup findCollectionByName( app.diff.DetailGroup[] groups, String name )
    {
        app.diff.DetailGroup result = null;

        int i = 0, l = groups.length;
        while( result == null && i < l )
        {
            final app.diff.DetailGroup group = groups[i];
            if (name.equals( group.getKey() ))
                result = group;
            ++ i;
        }

        return result;
    }

}
