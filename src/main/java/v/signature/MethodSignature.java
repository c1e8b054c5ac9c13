/*
 * Builds and stores the text signature of a method: buildSignature joins the name, a static
 * marker, the parameter types and any type parameters, and updateSignature stores that text and
 * copies it to the diagram counterpart's codeSignature property when one exists. It then
 * re-applies the static flag and attaches to the parent. The stored text can also be loaded
 * through setCodeSignature, which only fills an empty value; resetState empties it so it can be
 * loaded again.
 */
package v.signature;

import app.codesync.CodeElementHolder;
import app.model3.CodeMethod;

public abstract class MethodSignature extends CodeMethod
{
	// -----------------------------------------
	public MethodSignature(CodeElementHolder b)
	{
		super(b);
	}

	// -----------------------------------------
	//
	//  Members
	//
	//
	@Override
	public final String buildSignature()
	{
		StringBuffer result = new StringBuffer(this.getName());

		// Static is read from the getIndex modifier value, and a static method gets a leading '~',
		// as in '~run(...)'.
		if(app.dotnet.DotNetModifierNames.isStatic(this.getIndex()))
		{
			result.insert(0,'~');
		}

		result.append("(");

		// ----------------------------
		//	Iterate over all arguments
		// ----------------------------
		int length = this.getParameterCount();

		for(int i = 0; i < length; i++)
		{
		    app.model3.Parameter2 parameter = this.getParameter(i);

			app.model3.SynchBase type = parameter.getType();

			// A parameter with no type, or with a type that has no UML name, is written as 'int'
			// and gets no documentation; e.g. an undocumented String parameter followed by an
			// untyped one gives 'run(String, int)'.
			String name = "int";
			String additionalName = "";

			if(type != null && type.getUmlName() != null)
			{
				name = type.getUmlName();

			    // 	    --------------------------------------------------------------
            //  	Append the parameter's documentation (only with a non null 'type')
            // 	    --------------------------------------------------------------
                additionalName = parameter.getDocumentation();

                // Whitespace-only documentation is dropped; any other text follows the type name
                // directly, untrimmed and with no separator.
                if(additionalName == null || additionalName.trim().length() == 0)
				{
					additionalName = "";
				}
			}

			result.append(name);
			result.append(additionalName);

			if((i + 1) < length)
			{
				result.append(", ");
			}
		}

		result.append(")");

		//
        // Add type parameters and bounds
        //
    	app.model3.TypeParameter2[] parameters = this.getTypeParameters();

    	final int capacity = (parameters != null ? parameters.length : 0);

    	// Type parameters follow the closing parenthesis, separated by commas without spaces:
    	// bounds T and U give 'run()<T,U>'. A bound that is null or has no UML name adds no text,
    	// but its comma is still written, and a non-blank getComment value follows the bound name
    	// directly.
    	if(capacity > 0)
    	{
    	    StringBuffer typing = new StringBuffer("<");

			for(int i = 0; i < capacity; i++)
			{
			    app.model3.TypeParameter2 jreTypingI = parameters[i];

				app.model3.ParameterSynch t = jreTypingI.getBound();

				if(t != null && t.getUmlName() != null)
				{
					typing.append(t.getUmlName());
					String tag = jreTypingI.getComment();

					if(tag != null && tag.trim().length() > 0)
					{
						typing.append(tag);
					}
				}

				if ((i + 1) < capacity)
				{
					typing.append(",");
				}
			}

			typing.append(">");

			// Assign to signature..
			result.append(typing.toString());
    	}

		return result.toString();
	}

	private String codeSignature = "";


	/** The return type's name, default value, signature text and return type comment, as the code-sync nodes keep them. */

	private String typeName;

	private String alias2;

	private String ownerName;

	private String annotation;


	public String getTypeName()

	{

		return this.typeName;

	}


	public void setTypeName(String typeName)

	{

		this.typeName = typeName;

	}


	public String getAlias2()

	{

		return this.alias2;

	}


	public void setAlias2(String alias2)

	{

		this.alias2 = alias2;

	}


	public String getOwnerName()

	{

		return this.ownerName;

	}


	public void setOwnerName(String ownerName)

	{

		this.ownerName = ownerName;

	}


	public String getAnnotation()

	{

		return this.annotation;

	}


	public void setAnnotation(String annotation)

	{

		this.annotation = annotation;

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
	    this.setStaticFlag(this.isStaticFlag());
		this.attachToParent();
    }

	/**
	 * Retrieves the code signature of this <tt>MethodSignature</tt>.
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
	 *          <tt>MethodSignature</tt>.
	 */
	@Override
	public final void setCodeSignature(String codeSignature)
	{ 
		// A value is assigned only while the stored signature is null or empty; otherwise the old
		// value stays and a warning is logged, so a second load needs resetState first.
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
