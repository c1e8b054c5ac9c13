/*
 * Base for performers owned by a ManagedPerformer, narrowing the owner and parent types.
 */
package app.persist;

abstract class ManagedBase extends Performer
{
	protected ManagedBase(ManagedPerformer parent, ManagedPerformer owner)
	{
		super(parent, owner);	
	}
}
