package app.model.handlers;

import java.util.Comparator;
import app.xml.XmlElement;
import v.modelsearch.ModelFinder;

// Used to sort message relationships into sequences
class SequenceComparator
	implements Comparator
{
	final RelationshipRenderer owner;
	SequenceComparator(RelationshipRenderer owner){this.owner = owner;}

    /**
     * Orders entries by the value of their sequenceNumber property.
     */
	@Override
    public int compare( Object o1, Object o2 )
    {
	   RelationshipEntry entry1 = (RelationshipEntry)o1;
	   RelationshipEntry entry2 = (RelationshipEntry)o2;

		XmlElement sequence1 = ModelFinder.findModelProperty( entry1.getRelationship(), "sequenceNumber" );
		XmlElement sequence2 = ModelFinder.findModelProperty( entry2.getRelationship(), "sequenceNumber" );

		// Entries lacking a sequence number sort after numbered ones, by id; duplicate sequence
		// numbers compare as equal, so the TreeSet keeps only the first one.
		if( sequence1 != null && sequence2 != null )
		{
			int index1 = sequence1.getIntAttribute( "value" );
			int index2 = sequence2.getIntAttribute( "value" );
			// Subtraction can overflow for values far apart in sign, for example 2000000000 -
			// (-2000000000), giving the wrong order.
			return index1 - index2;
		}
		if( sequence1 != null )
			return -1;
		if( sequence2 != null )
			return 1;

		return entry1.getRelationship().getAttribute( "id", "" ).compareTo( entry2.getRelationship().getAttribute( "id", "" ) );
    }
}
