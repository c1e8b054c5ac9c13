/*
 * Produces a dot-joined path of names from the outermost owner below the root down to this
 * element, keeps it as the code signature, and pushes it into the diagram counterpart's
 * codeSignature property when one exists. Loading through setCodeSignature works only while the
 * stored value is empty; resetState clears it.
 */
package v.signature;

import app.model3.Namespace2;

public abstract class PackageQualifiedSignature extends Namespace2
{
	protected PackageQualifiedSignature(app.codesync.CodeElementHolder b)
	{
		super(b);
	}

	// -----------------------------------------
	//
	//  Members
	//
	//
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

			// Every owner short of null or a DefaultRoot adds its name and a dot, whatever its
			// kind: c in b in a, with a directly under the root, gives 'a.b.c'.
			if(owner != null && !(owner instanceof app.model3.DefaultRoot))
			{
				prefix.insert(0, ".");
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

	private String codeSignature = "";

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
		//  Visual representation
		//
		this.attachToParent();
    }

	/**
	 * Retrieves the code signature of this <tt>PackageQualifiedSignature</tt>.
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
	 *          <tt>PackageQualifiedSignature</tt>.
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
