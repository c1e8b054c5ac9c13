package app.statemachine;

import java.util.Iterator;

import app.model.ModelElement3;
import app.model.NameUtil;

class VbSourceBuilder
{

    private VbSourceBuilder()
    {
        super();
    }

    static String buildContextField(String className)
    {
        StringBuffer fieldDecl = new StringBuffer();

        fieldDecl.append("Private ");
        fieldDecl.append("_fsm");
        fieldDecl.append(" As ");
        fieldDecl.append(className);
        // The field type is the class name plus "Context", the same type the constructor creates
        // and GetContext returns.
        fieldDecl.append("Context ");

        return fieldDecl.toString();
    }

	static String buildConstructor(String className)
	{
		CodeWriter method = new CodeWriter();
		
		// Level 1 puts the method one step inside the class; this block carries no namespace
		// indent of its own.
		method.setIndentLevel(1);
		method.appendLine("Public Sub New()", true);
		method.indent();
		// Append field initialization code
		method.append("_fsm", true);
		method.append(" = New ");
		method.append(className);
		method.appendLine("Context(Me)");
		method.outdent();
		method.append("End Sub", true);
		
		return method.toString();
	}

	private static String buildMethodSignature(ModelElement3 modelElem)
	{
		StringBuffer methodSigBuf = new StringBuffer();
		
		methodSigBuf.append(visibilityKeyword(
				modelElem.getModelPropertyAsStringSelection("visibility")
				));
		
		// The scope property is dereferenced directly, so an operation without it throws here.
		if (modelElem.getModelPropertyAsStringSelection("scope").equals("classifier")) 
		{
			methodSigBuf.append("Shared ");
		}

        String returnType = NameUtil.getTypeName(modelElem, "returnType", "typeModifier", true);
		// A missing or void return type makes a Sub; anything else makes a Function with an As
		// clause.
		boolean hasReturnValue = !(returnType == null || returnType.equalsIgnoreCase("void"));
        
		methodSigBuf.append(hasReturnValue?"Function ":"Sub ");
		methodSigBuf.append(modelElem.getName());
		methodSigBuf.append("(");
		
		// Add parameters to the operation signature
		Iterator itr = modelElem.childIterator("Parameter");
		if (itr != null)
		{
			while (itr.hasNext())
			{
				ModelElement3 paramElem = (ModelElement3)itr.next();
				String paramType = NameUtil.getTypeName(paramElem, "type", "typeModifier", true);
				methodSigBuf.append(paramElem.getName());
				methodSigBuf.append(" As ");
				methodSigBuf.append(paramType);
				if (itr.hasNext())
				{
					methodSigBuf.append(", ");
				}
			}
		}
		
		methodSigBuf.append(")");
		
		if (hasReturnValue) 
		{
			methodSigBuf.append(" As ");
			methodSigBuf.append(returnType);
		}
		
		return methodSigBuf.toString();
	}

    /**
     * Returns the text-block defining a Visual Basic code-fragment for an
     * <code>Operation</code> model element that has no associated state
     * machine trigger. The method body simply throws an exception with the
     * message "Not Implemented!".
     * 
     * @param modelElem
     *            the operation element
     * @return the code-fragment for a default method
     */
	static String buildNotImplementedStub(ModelElement3 modelElem) 
	{
		CodeWriter retBuf = new CodeWriter();
		
		retBuf.setIndentLevel(1);
		retBuf.appendLine(buildMethodSignature(modelElem), true);
		retBuf.indent();
		
		retBuf.appendLine("Throw New Exception(\"Not Implemented!\")", true);
		retBuf.outdent();
		retBuf.append("End ", true);

		String returnType = NameUtil.getTypeName(modelElem, "returnType", "typeModifier", true);
		// The return type is worked out again with the same rule as the signature, so End Function
		// or End Sub matches the opening keyword.
		boolean hasReturnValue = !(returnType == null || returnType.equalsIgnoreCase("void"));
		
        retBuf.appendLine(hasReturnValue?"Function":"Sub");
		

		return retBuf.toString();
	}

    /**
     * Returns the text-block defining a Visual Basic code-fragment for a class
     * attribute declaration.
     * 
     * @param modelElem
     *            the attribute model element for which a declaration is
     *            required
     * @return the code-fragment based on the attribute element properties
     */
    static String buildAttributeDeclaration(ModelElement3 modelElem)
    {
        StringBuffer attrDeclBuf = new StringBuffer();

        String accessSpecifier = visibilityKeyword(modelElem.getModelPropertyAsStringSelection("visibility"));

        attrDeclBuf.append(accessSpecifier);
        attrDeclBuf.append(modelElem.getName());
        attrDeclBuf.append(" As ");
        String attributeType = NameUtil.getTypeName(modelElem,
            "type", "typeModifier");

        attrDeclBuf.append(attributeType);

        // Only add the initial value if specified
        String args = modelElem.getModelPropertyAsString(
                                                               "initialValue");
        // A blank initial value is left out rather than written as an empty assignment.
        if (args != null && args.trim().length() > 0)
        {
            attrDeclBuf.append(" = ");
            attrDeclBuf.append(args.trim());
        }
        return attrDeclBuf.toString();
    }
	
	static String buildOperationDelegate(ModelElement3 modelElem)
	{	
		CodeWriter codeWriter = new CodeWriter();
		codeWriter.setIndentLevel(1);
		codeWriter.appendLine(buildMethodSignature(modelElem), true);
		
		codeWriter.indent();
		String returnType = NameUtil.getTypeName(modelElem, "returnType", "typeModifier", true);
		boolean hasReturnValue = !(returnType == null || returnType.equalsIgnoreCase("void"));
		// Delegate to FSM;
		codeWriter.append("_fsm", true);
		codeWriter.append(".");
		codeWriter.append(modelElem.getName());
		codeWriter.append("(");

		Iterator itr = modelElem.childIterator("Parameter");
		if (itr != null)
		{
			while (itr.hasNext())
			{
				ModelElement3 paramElem = (ModelElement3)itr.next();
				codeWriter.append(paramElem.getName());
				
				if (itr.hasNext())
				{
					codeWriter.append(", ");
				}
			}
		}
		
		codeWriter.appendLine(")");
		// The context's transitions return nothing, so a Function throws after the call.
		if (hasReturnValue)
		{
			codeWriter.appendLine("Throw New Exception(\"Not Implemented!\")", true);
		}

		codeWriter.outdent();
		// The closing line matches the keyword the signature opened with.
		codeWriter.appendLine(hasReturnValue?"End Function":"End Sub", true);
		return codeWriter.toString();
	}

	/**
	 * Builds the accessor that returns the state machine context.
	 */
	static String buildGetContext(String className)
	{
	    CodeWriter retBuf = new CodeWriter();
	    
		retBuf.setIndentLevel(1);
		retBuf.append("Public Function ", true);
		retBuf.append("GetContext() As ");
		retBuf.append(className);
		retBuf.appendLine("Context");
		retBuf.indent();
		retBuf.append("Return ", true);
		retBuf.appendLine("_fsm");
		retBuf.outdent();
		retBuf.appendLine("End Function", true);
		
		return retBuf.toString();
	}
    
    private static String visibilityKeyword(String visibility)
    {
        if (visibility.equals("package"))
        {
            return ("Friend ");
        } else if (visibility.equals("public"))
        {
            return ("Public ");
        } else if (visibility.equals("private"))
        {
            return ("Private ");
        } else if (visibility.equals("protected"))
        {
            return ("Protected ");
        }
        // Any value other than the four known visibilities is passed through as is, with no
        // trailing space added.
        return visibility;
    }
}
