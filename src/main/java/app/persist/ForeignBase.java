/*
 * Base for performers owned by a ForeignPerformer, narrowing the owner and parent types.
 */
package app.persist;

abstract class ForeignBase extends Performer
{
	protected ForeignBase(ForeignPerformer parent, ForeignPerformer owner)
	{
		super(parent, owner);	
	}

}
