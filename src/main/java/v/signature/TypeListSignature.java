/*
 * Builds this element's signature text, which is the bare name unless Flags.isSet accepts the
 * getIndex value, and stores it through updateSignature, which also copies it to the diagram
 * counterpart and attaches to the parent. The stored value accepts a load only while it is empty.
 */
package v.signature;

import app.codesync.CodeElementHolder;

public abstract class TypeListSignature extends app.model3.SyncableField
{
	// -----------------------------------------
	public TypeListSignature(CodeElementHolder b)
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
		String result = "";

		if(v.cppcodesync.Flags.isSet(this.getIndex()))
		{
			result = this.getName() + "[";

			// ----------------------------
			//	Iterate over all arguments
			// ----------------------------
			app.model3.Variable[] ps = this.getItems();

			int length = (ps != null)? ps.length : 0;

				for(int i = 0; i < length; i++)
				{
					app.model3.ParameterSynch t = ps[i].getType();
					// When the test passes, each item's type name is listed in brackets without
					// spaces; a null type is written as 'null', and so is a null UML name through
					// string concatenation. Items typed A and untyped give 'f[A,null]', and no
					// items give 'f[]'.
					String name = (t != null)? t.getUmlName() : "null";

					result += name;

					if ((i + 1) < length)
					{
						result += ",";
					}
				}

			result += "]";
		}
		else
		{
			result = this.getName();
		}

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
		this.attachToParent();
    }

	/**
	 * Assigns the code signature, unless one is already set.
	 *
	 * @param   codeSignature   the code signature for this
	 *          <tt>TypeListSignature</tt>.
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
