package teamwork.ui;

import teamwork.model.ItemRelation;

/**
 * Relation name pair (alt mode): alt source name as primary, alt target name as
 * secondary.
 */
/* package */ final class AltRelationNames implements ItemNameAccessor {
    /**
     * Alt source name is shown first, alt target name second.
     */
    public String getPrimaryName(ItemRelation argument) {
        return argument.getAltSourceName();
    }

    public String getSecondaryName(ItemRelation argument) {
        return argument.getAltTargetName();
    }
}
