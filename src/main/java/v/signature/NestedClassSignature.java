/*
 * Computes a type's qualified signature by walking its owner chain, stores it, and publishes it to
 * the diagram counterpart; setCodeSignature fills the stored value only while it is empty, and
 * resetState empties it again.
 */
package v.signature;

import app.codesync.CodeElementHolder;

public abstract class NestedClassSignature extends app.model3.Namespace
{
	protected NestedClassSignature(CodeElementHolder b)
	{
		super(b);
	}

	// -----------------------------------------
	//
	//  Members
	//
	//
	private String codeSignature = "";

	@Override
	public String buildSignature()
	{
		String result = "";

		app.model3.ModelElement2 current = this;
		StringBuffer prefix = new StringBuffer();

		while(current != null)
		{
			prefix.insert(0, current.getName());

			app.model3.ModelElement2 owner = current.getOwnerElement();

			// The walk stops at a null owner or at a DefaultRoot, whose name is never included.
			if(owner != null && !(owner instanceof app.model3.DefaultRoot))
			{
				// Namespace2 is tested first, so an owner of both kinds gets '.', and an owner of
				// neither kind is climbed with no separator. E.g. Inner in Outer, a Namespace, in
				// package p, a Namespace2, gives 'p.Outer$Inner'.
				if(owner instanceof app.model3.Namespace2)
				{
					prefix.insert(0, ".");
				}
				else if (owner instanceof app.model3.Namespace)
				{
					prefix.insert(0, "$");
				}

				current = owner;
			}
			else
			{
				current = null;
			}
		}

		result = prefix.toString();

		return result;
	}

	@Override
	public void updateSignature()
  	{
  		this.codeSignature = this.buildSignature();

		app.model.ModelElement3 counterpart = this.getDiagram();

		if(counterpart != null)
		{
			//
			// Update model
			//
			counterpart.setModelPropertyAsString("codeSignature", this.codeSignature);
		}

		//
	    // Visual representation
	    //
		this.setScope(this.getScope());
		// Scope and priority are set again to their own current values before the element attaches
		// to its parent.
		this.setPriority(this.getPriority());
		this.attachToParent();
    }

	/**
	 * Retrieves the code signature of this <tt>NestedClassSignature</tt>.
	 */
	@Override
	public final String getCodeSignature()
	{
		return this.codeSignature;
	}

	/**
	 * Assigns the code signature, unless one is already set.
	 *
	 * @param   codeSignature   the code signature for this
	 *          <tt>NestedClassSignature</tt>.
	 */
	@Override
	public final void setCodeSignature(String codeSignature)
	{
		if(this.codeSignature == null || this.codeSignature.length() == 0)
		{
			this.codeSignature = codeSignature;
		}
		else
		{
			app.util.Logger.warn("cannot call load_setCodeSignature(..) here");
		}
	}

	@Override
	public final void resetState()
	{
		this.codeSignature = "";
	}
}
