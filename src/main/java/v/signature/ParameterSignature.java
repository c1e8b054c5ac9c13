package v.signature;

import app.codesync.CodeElementHolder;

public abstract class ParameterSignature extends app.model3.Parameter2
{
	// -----------------------------------------
	public ParameterSignature(CodeElementHolder b)
	{
		super(b);
	}

	// -----------------------------------------
	//
	//  Members
	//
	//
	private String codeSignature = "";

	/** The parameter's default value, as the code-sync nodes keep it. */
	private String labelText;

	public String getLabelText()
	{
		return this.labelText;
	}

	public void setLabelText(String labelText)
	{
		this.labelText = labelText;
	}

	@Override
	public final String getCodeSignature()
	{
		return this.codeSignature;
	}

	@Override
	public String buildSignature()
	{
		// The signature of a parameter is just its name.
		return this.getName();
	}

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
	 *          <tt>ParameterSignature</tt>.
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
