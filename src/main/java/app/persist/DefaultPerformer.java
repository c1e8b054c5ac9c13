/*
 * Performer whose perform does nothing; BasePerformer shares one instance as the fallback when no
 * kind-specific performer applies.
 */
package app.persist;

import app.base3.Sink;
import app.model.ModelElement3;

class DefaultPerformer extends Performer
{
	protected DefaultPerformer(BasePerformer owner, BasePerformer parent)
	{
		super(owner, parent);
	}

	@Override
	protected void perform(ModelElement3 p, boolean pending, Sink sink)
	{
	}
}
