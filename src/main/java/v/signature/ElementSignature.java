package v.signature;

public abstract class ElementSignature extends app.model3.DefaultRoot
{
	// -----------------------------------------
	public ElementSignature(app.codesync.CodeElementHolder b)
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
	public final String getCodeSignature()
	{
		return this.codeSignature;
	}

	@Override
	public String buildSignature()
	{
		// The signature of a root is just its name.
		return this.getName();
	}

	/**
	 * Updates the code signature and its diagram counterpart.
	 */
	@Override
	public void updateSignature()
  	{
  		// The signature is rebuilt on every update, bypassing setCodeSignature's set-once guard.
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
		this.attachToParent();
    }

	/**
	 * Assigns the code signature, unless one is already set.
	 *
	 * @param   codeSignature   the code signature for this
	 *          <tt>ElementSignature</tt>.
	 */
	@Override
	public final void setCodeSignature(String codeSignature)
	{
		// Set-once: only an empty or null signature may be replaced; otherwise it is kept and a
		// warning logged.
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
		// Clearing to empty allows the next setCodeSignature to succeed.
		this.codeSignature = "";
	}
}
