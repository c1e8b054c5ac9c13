/*
 * Base for performers owned by a RelationshipPerformer, narrowing the owner and parent types.
 */
package app.persist;

abstract class RelationshipBase extends Performer
{

	protected RelationshipBase(RelationshipPerformer parent, RelationshipPerformer owner)
	{
		super(parent, owner);	
	}
}
