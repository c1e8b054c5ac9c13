package app.model.handlers;

import java.util.Comparator;

// Used to sort message relationships into sequences
class SequenceComparator
	implements Comparator
{
	final RelationshipRenderer owner;
	SequenceComparator(RelationshipRenderer owner){this.owner = owner;}
	// Its owner is never used by compare.
	private static final Comparator BY_SEQUENCE_NUMBER = new SequenceNumberComparator( null );

    /**
     * Orders entries by the value of their sequenceNumber property, as SequenceNumberComparator
     * orders their relationships.
     */
	@Override
    public int compare( Object o1, Object o2 )
    {
		// Entries lacking a sequence number sort after numbered ones, by id; duplicate sequence
		// numbers compare as equal, so the TreeSet keeps only the first one.
		return BY_SEQUENCE_NUMBER.compare( ((RelationshipEntry)o1).getRelationship(), ((RelationshipEntry)o2).getRelationship() );
    }
}
