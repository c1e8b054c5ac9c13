/*
 * Copies a parsed declaration tree into model elements: each visit method gets as para a wrapper
 * around a model element, reads the node's tokens through NameChains and writes the result through
 * that wrapper, while the type visitors build and return TypeRef trees instead. Declaration
 * visitors pass their wrapper on to the name, type and value visitors through accept calls, so one
 * wrapper is filled by several visits in a row. The parameter visitors reconcile parsed children
 * with the element's existing child elements. They match by name first, then fall back to a lone
 * leftover pair or to position. Leftover model elements are then deleted and new elements are
 * created for leftover nodes. Each delete and create is recorded with the current undo manager
 * only when one exists, is enabled and is not running.
 */
package app.uml.cpp.builder;

import app.ast.TriggerNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import app.ast.ActionExpressionNode;
import app.ast.AttributeDeclNode;
import app.ast.AttributeNameNode;
import app.ast.AttributeTypeNode;
import app.ast.BaseElement;
import app.ast.AnnotationsNode;
import app.ast.DeclSpecifiersNode;
import app.ast.DeclaratorNameNode;
import app.ast.DescriptionNode;
import app.ast.GuardConditionNode;
import app.ast.InitValueNode;
import app.ast.InitializerNode;
import app.ast.ModifiersNode;
import app.ast.NameNode;
import app.ast.NameStringNode;
import app.ast.NumberNode;
import app.ast.OperationNode;
import app.ast.OperationParametersNode;
import app.ast.ParameterDeclNode;
import app.ast.ParameterKindNode;
import app.ast.ParameterListNode;
import app.ast.ParametersNode;
import app.ast.ProcedureParameterNode;
import app.ast.ScopedNode;
import app.ast.SimpleNameNode;
import app.ast.TemplateArgumentNode;
import app.ast.TemplateParametersNode;
import app.ast.TemplateTypeNode;
import app.ast.Token;
import app.ast.TypeListNode;
import app.ast.TypeReferenceNode;
import app.ast.TypeSpecifierNode;
import app.ast.TypeWrapperNode;
import app.undo.ChangeEvent2;
import app.model.ModelElementCollection;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.PackageElement;
import app.model.ProcedureParameter;
import app.util.Logger;
import app.template.ActionWrapper;
import app.template.AttributeWrapper;
import app.template.ColumnWrapper;
import app.template.ConditionWrapper;
import app.template.DataTypeAdapter;
import app.template.ElementNameAdapter;
import app.template.ElementWrapper;
import app.template.OperationWrapper;
import app.template.ParameterWrapper;
import app.template.PlainNameAdapter;
import app.template.TypeDescriptor;
import app.template.TypedElementAdapter;
import app.template.VisibilityLevel;
import model.typeref.TypeRef;
import model.bye.NameChains;
import app.undo4.UndoManager2;

/**
 * Visitor that writes a parsed C++/UML declaration tree back into model elements; every visit
 * method gets a wrapper as para, fills it from the node's tokens and returns para, except the type
 * visitors, which return a TypeRef.
 */
public class CppModelBuilder extends TreeVisitor
{
	/**
	 * Sets the visibility from the kind of the node's first token; para is cast to VisibilityLevel
	 * before any check, so it must be one. Kinds 6 and 51 give public, 7 and 52 private, 8 and 55
	 * protected, and 9 package. Any kind not listed in the switch leaves the visibility untouched.
	 */
	@Override
	public Object visitModifiers(ModifiersNode node, Object para)
	{
	    VisibilityLevel   visibilityLevel = (VisibilityLevel)para;
		switch (node.firstToken().kind)
		{
			case 6 :
			case 51 :
			{
				visibilityLevel.setVisibility("public");				
			} break;
			case 7 :
			case 52 :
			{
				visibilityLevel.setVisibility("private");				
			} break;
			case 8 :
			case 55 :
			{
				visibilityLevel.setVisibility("protected");				
			} break;
			case 9 :
			{
				visibilityLevel.setVisibility("package");				
			} break;
			// Kind 47 on an operator-capable OperationWrapper turns the method kind into 2 and
			// leaves the visibility alone. Only when the kind is already 2, or the wrapper is not
			// operator-capable or not an OperationWrapper at all, is the visibility set to
			// package.
			case 47 :
			{
			    if (para instanceof OperationWrapper)
	            {
	                OperationWrapper aOperationAdapter2 =
	                    (OperationWrapper)para;
	                if (aOperationAdapter2.isOperatorCapable())
	                {
	                    if (aOperationAdapter2.getMethodKind() != 2)
	                    {
	                        aOperationAdapter2.setMethodKind(2);
	                        // Leaving the switch here skips the package assignment below, so the
	                        // first kind-47 token on such an operation changes only the method
	                        // kind.
	                        break;
	                    }
	                }
	                visibilityLevel.setVisibility("package");                    
	            }
			    else
			    {
                    visibilityLevel.setVisibility("package");                    
                }
	        } break;
		}
		return para;
	} //end of visitModifiers

	/**
	 * Stores the node's qualified text as the comment of a TypeDescriptor; any other para is
	 * returned unchanged with nothing written.
	 */
	@Override
	public Object visitNameString(NameStringNode node, Object para)
	{
		String  typeName = NameChains.qualifiedName(node);
        
        if (para instanceof TypeDescriptor)
        {
            TypeDescriptor typeDescriptor = (TypeDescriptor)para;
		    typeDescriptor.setComment(typeName);
        }
		return para;
	} //end of visitNameString

	/** A trigger's text is its name: the whole text the trigger node spans. */
	@Override
	public Object visit(TriggerNode node, Object para)
	{
        return applyName(node, para);
	}

	@Override
	public Object visitNameNode(NameNode node, Object para)
	{
        return applyName(node, para);

	} //end of visitNameNode
	
	/**
	 * Reads the name from the node's text and writes it into whichever wrapper para is. The
	 * instanceof branches are tried in the order below and the first match wins, so a wrapper that
	 * is an instance of two listed types is handled by the earlier branch.
	 */
	private Object applyName(BaseElement node, Object para)
	{
	    String  operationName;
		int     firstToken = node.firstToken().kind;
        
        // A first token of kind 0 yields an empty name instead of the node's text.
        if (firstToken == 0)
        {
            operationName = "";
        }
        else
        {
     	   // The qualified text is trimmed, so blanks carried by the token chain never reach the
     	   // stored name.
     	   operationName =
     		    NameChains.qualifiedName(node, true).trim();
        }
            
	    if (para instanceof AttributeWrapper)
	    {
		    AttributeWrapper  attributeName = (AttributeWrapper)para;
	        
	        attributeName.setDisplayName(operationName);                
	        
		}
	    else if (para instanceof OperationWrapper)
	    {
	        OperationWrapper aAdapter =
	            (OperationWrapper)para;
            boolean     isOperator;
            
            // Only the exact prefix "operator " with one blank counts. With an operator-capable
            // wrapper, "operator +" is stored as "+" ("operator ".length() is 9); without that
            // capability the full text is stored, but the kind still becomes 3.
            isOperator = operationName.startsWith("operator ");
            
            if ((isOperator) && (aAdapter.isOperatorCapable()) )
            {
                operationName = operationName.substring("operator ".length());
            }
            
            aAdapter.setName(operationName);
            // method kinds: 3 operator, 1 named like the owner, 0 otherwise; kind 2 is kept
            if (isOperator)
            {
                aAdapter.setMethodKind(3);
            }
            else if (aAdapter.isOperatorCapable())
            {
                // For an operator-capable wrapper, a name equal to the owner's name (an operation
                // "Point" in owner "Point") gets kind 1 unless the kind is already 2. Any other
                // name sets the kind to 0, even from 2.
                if (operationName.equals(aAdapter.getOwnerName()))
                {
                    if (aAdapter.getMethodKind() != 2)
                    {
                        aAdapter.setMethodKind(1);
                    }
                }
                else
                {
                    aAdapter.setMethodKind(0);
                }
            }
            else
            {
                aAdapter.setMethodKind(0);
            }
        }
		else if (para instanceof ParameterWrapper)
	    {
	        // Parameters, actions, plain names and typed elements receive the same trimmed text,
	        // with no operator handling.
	        ParameterWrapper aAdapter =
	            (ParameterWrapper)para;
	        aAdapter.setName(operationName);
		}
		else if (para instanceof ActionWrapper)
	    {
	        ActionWrapper aAdapter =
	            (ActionWrapper)para;
            
	        aAdapter.setDisplayName(operationName);
		}
	    else if (para instanceof PlainNameAdapter)
        {
            ((PlainNameAdapter)para).setDisplayName(operationName);
        }
	    else if (para instanceof TypedElementAdapter)
        {
            TypedElementAdapter aAdapter =
                (TypedElementAdapter)para;
            
            aAdapter.setDisplayName(operationName);
        }
        else
        {
            // Wrappers of any other type are only logged and are returned without change.
            Logger.error("Unhandle name for " + para);
        }
		return para;
	} //end of applyName
    
   
    /**
     * The trimmed text of a parameter-kind node becomes the direction of a ParameterWrapper.
     * visitParameterDecl relies on this to let an explicit kind override a name prefix.
     */
    @Override
    public Object visitQualifiedName(ParameterKindNode node, Object para)
    {
        String parameterKind = NameChains.qualifiedName(node, true).trim();
        if (para instanceof ParameterWrapper)
        {
            ParameterWrapper aAdapter = (ParameterWrapper)para;
            aAdapter.setDirection(parameterKind);
        }
        return para;
    } //end of visitQualifiedName
    
    /**
     * Returns the first direct child that is a TypeListNode, or null. Unlike findTemplateType it
     * does not descend into grandchildren, so a list nested deeper is not found here.
     */
    public static TypeListNode findTypeNode(BaseElement node)
    {
        TypeListNode    theTypeNode = null;
        int         logCount = node.childCount();
        
        for (int n = 0; (n < logCount) && (theTypeNode == null); n++)
        {
            ScopedNode  currentNode = node.childAt(n);            
            if (currentNode instanceof TypeListNode)
            {
                theTypeNode = (TypeListNode)currentNode;
            }
        }
        return theTypeNode;
    } //end of findTypeNode

    
    /**
     * With one child, the child's type list is used and renamed to the text from the first token
     * up to the list; otherwise a plain TypeRef named after the node text is returned.
     */
    @Override
    public Object visitTypeReference(TypeReferenceNode node, Object para)
    {
        TypeRef theTypeInfo = null;
        if (node.childCount() == 1)
        {
            // The single child is cast to TypeListNode without a check. Visiting it with a null
            // para returns a TypeRef whose children come from visitTypeList, and only its name is
            // replaced afterwards.
            TypeListNode theTypeNode = (TypeListNode)node.childAt(0);
            theTypeInfo =
               (TypeRef)theTypeNode.accept(this, null);
            String path = NameChains.pathBetween( node.firstToken(),
                                                  theTypeNode.firstToken(),
                                                  false);
            theTypeInfo.setName( node.firstToken().image + path );
        }
        else
        {
            String typeName = NameChains.qualifiedName(node);
            // This constructor is given a null second argument, so a plain reference carries no
            // decoration.
            theTypeInfo = new TypeRef(typeName, null);
        }
        return theTypeInfo;
    } //end of visitTypeReference
    
    /**
     * Splits the tokens after the node's first token into a base type name and a decoration. Text
     * before the first pointer, reference, bracket or trailing qualifier goes to the name;
     * everything from there on goes to the decoration. For tokens "int" and "&", the name is built
     * from "int" and the decoration is "&". The result is written into a TypeDescriptor and para
     * is returned.
     */
    @Override
    public Object visitTypeSpecifier(TypeSpecifierNode node, Object para)
    {
        // The scan starts after the node's first token, so that token never appears in the name or
        // the decoration. A following token of kind 53 is skipped as well.
        Token 			firstNode   = node.firstToken().next;
        Token			currentNode;
        Token			lastNode    = node.lastToken();
        String			decoration  = "";
        String			typeName    = "";
        TypeRef 	    theTypeInfo = null;
        TypeListNode    theTypeNode    = null;
        boolean         isRef = false;
        if (firstNode.kind == 53)
        {
            firstNode = firstNode.next;
        }
        // Only a type list that is a direct child is seen. The loop below swaps it in as one unit
        // when its first token is reached.
        theTypeNode = findTypeNode(node);
        // A node of one token has nothing after its first token, so name and decoration both stay
        // empty strings.
        if (node.firstToken() != node.lastToken())
        {
            boolean             constSeen = false;
            boolean             postConst = false;
            
            for (	currentNode = firstNode;
                (currentNode != null) && (currentNode != lastNode.next);
                currentNode = currentNode.next)
            {
                String      fragment;
                
                // A nested type list is read as one unit: its TypeRef is kept and the scan jumps
                // to its last token.
                if ((theTypeNode != null) &&
                    (currentNode == theTypeNode.firstToken()))
                {
                    theTypeInfo =
                        (TypeRef)theTypeNode.accept(this, null);
                    currentNode = theTypeNode.lastToken();

                    theTypeNode = null;
                    continue;
                }

                fragment = currentNode.image;
                
                // A token whose image embeds " const" after other text loses that part to the
                // decoration. For "char const", idx is 4, the fragment becomes "char" and the
                // decoration gets " const". The test idx > 0 leaves a match at position 0 in
                // place.
                int idx = fragment.indexOf(" const");
                
                if (idx > 0)
                {
                    decoration += " const";
                    fragment = fragment.substring(0, idx) +
                        fragment.substring(idx + "const".length() + 1);
                    
                }
                // The same split applies to an embedded " volatile". It runs after the const
                // split, so one image can give up both words in that order.
                idx = fragment.indexOf(" volatile");
                if (idx > 0)
                {
                    decoration += " volatile";
                    fragment = fragment.substring(0, idx) +
                        fragment.substring(idx + "volatile".length() + 1);
                    
                }
                
                // A standalone const that is not the first scanned token switches to decoration
                // mode. When the token before it was also const or volatile, NameChains.fullNameOf
                // of this token is added before its image.
                if ("const".equals(fragment) && (currentNode != firstNode))
                {
                    postConst = true;
                    if (postConst)
                    {
                        if (constSeen)
                        {
                            decoration += NameChains.fullNameOf(currentNode);
                        }
                        decoration += currentNode.image;
                    }
                    constSeen = true;
                }
                else if (("*".equals(fragment)) || ("&".equals(fragment)) ||
                    ("[".equals(fragment)))
                {
                    // A pointer, reference or opening bracket ends the name part and resets
                    // constSeen. A const right after it, as in "*" followed by "const", is
                    // therefore appended without the fullNameOf prefix.
                    postConst = true;
                    decoration += currentNode.image;
                    constSeen = false;
                }
                else if ("volatile".equals(fragment) && (currentNode != firstNode))
                {
                    postConst = true;
                    if (constSeen)
                    {
                        decoration += NameChains.fullNameOf(currentNode);
                    }
                    decoration += currentNode.image;
                    constSeen = true;
                }
                else
                {
                    // Other tokens join the name only until the first decoration token; after that
                    // they go to the decoration. For "[", "10", "]" the decoration becomes "[10]".
                    String  fullPathName = NameChains.fullNameOf(currentNode);
                
                    if (!postConst)
                    {
                        typeName += fullPathName + fragment;
                    }
                    else
                    {
                        decoration += currentNode.image;
                    }
                    constSeen = false;
                }
            }
            
            typeName = typeName.trim();
            decoration = decoration.trim();
            
            
            // A "..." token right after the node is appended to the decoration. The test reads the
            // token that follows the node's last token.
            if ("...".equals(node.lastToken().next.image))
            {
                decoration += "...";
            }
            
        }
                
        if (para instanceof TypeDescriptor)
        {
            TypeDescriptor              aAdapter =
                (TypeDescriptor)para;
            	        
            // isRef is false at every point in this method, so setModified always receives false
            // here.
            aAdapter.setModified(isRef);

            // A type list met during the scan keeps its child TypeRefs and only takes the scanned
            // name and decoration. Otherwise a fresh TypeRef is built from the two strings.
            if (theTypeInfo != null)
            {
                theTypeInfo.setName(typeName);
                theTypeInfo.setDescription(decoration);
            }
            else
            {
                theTypeInfo = 
                    new TypeRef(typeName, decoration);
            }
            aAdapter.applyTypeInfo(theTypeInfo);
        }
        else
        {
            Logger.error("Unhandle type for " + para);
        }
        return para;
    } //end of visitTypeSpecifier
    
    /**
     * Returns whatever the first child's visit yields and ignores para, so a wrapper node stands
     * for its first child's TypeRef.
     */
    @Override
    public Object visitTypeWrapper(TypeWrapperNode node, Object para)
    {
        return node.childAt(0).accept(this, null);
    }
    
    
    /**
     * Builds one TypeRef holding one child per node child, each visited with a null para. The cast
     * requires every child's visit to return a TypeRef, and an empty list gives a TypeRef with no
     * children.
     */
    @Override
    public Object visitTypeList(TypeListNode node, Object para)
    {
        TypeRef theReferenceList = new TypeRef();
        int      childCount = node.childCount();
        
        for (int n = 0; n < childCount; n++)
        {
            theReferenceList.addChild(
                (TypeRef)node.childAt(n).accept(this, null));
        }
        return theReferenceList;
    } //end of visitTypeList

    
    
    /**
     * Reads one template argument into a TypeRef. Plain tokens form the name, a direct type list
     * child is taken as one unit, "?" with "extends" or "super" gives the wildcard kind, and the
     * first "[", "*" or "&" starts the cardinality.
     */
    @Override
    public Object visitTemplateArgument(TemplateArgumentNode node, Object para)
    {
        Token       firstNode = node.firstToken();
        Token       lastNode = node.lastToken();
        Token       currentToken;
        // 0: no wildcard, 1: "?", 2: "? extends", 3: "? super"
        int         wildcard = 0;
        TypeListNode theTypeNode = findTypeNode(node);
        String      cardinality = null;
        TypeRef    theResult = null;
        String      templateArgName = "";

        for (currentToken = firstNode; currentToken != lastNode.next;
             currentToken = currentToken.next)
        {
            String  currentText;
            
            // A nested type list is visited once, and the scan then jumps to its last token, so
            // its tokens do not enter templateArgName.
            if ((theTypeNode != null) &&
                (currentToken == theTypeNode.firstToken()))
            {
                theResult =
                    (TypeRef)theTypeNode.accept(this, null);
                currentToken = theTypeNode.lastToken();
                theTypeNode = null;
                continue;
            }
                    
            currentText = currentToken.image;

           // The first "[", "*" or "&" ends the scan; the text from that token to the argument's
           // last token becomes the cardinality. For "int*", the name comes from "int" and the
           // cardinality from "*".
           if ((currentText.equals("["))
                || (currentText.equals("*")) || (currentText.equals("&")))
            {
                cardinality = NameChains.rangeName(currentToken, lastNode, false);
                break;
            }
            else if (currentText.equals("?"))
            {
                wildcard = 1;
            }
            else if ((currentText.equals("extends")) &&
                     (wildcard == 1))
            {
                wildcard = 2;
            }
            else if  ((currentText.equals("super")) &&
                      (wildcard == 1))
            {
                wildcard = 3;
            }
            else
            {
                String  fullPathName = NameChains.fullNameOf(currentToken);
            
                templateArgName  += fullPathName + currentText;
            }
        }
        templateArgName = templateArgName.trim();
        // A cardinality stays null when no marker token was found; only a found one is trimmed.
        if (cardinality != null)
        {
            cardinality = cardinality.trim();
        }
        // Reusing the nested list's TypeRef keeps its child arguments; its name and description
        // are overwritten with this argument's values.
        if (theResult != null)
        {
            theResult.setName(templateArgName);
            theResult.setDescription(cardinality);
        }
        else
        {
            theResult = new TypeRef(templateArgName,
                                 cardinality);
        }
        // The wildcard code from the scan is stored as the TypeRef's kind, so a plain argument
        // gets kind 0.
        theResult.setKind((short)wildcard);
        return theResult;
    } //end of visitTemplateArgument

    /**
     * The full text of the initializer becomes the attribute's multiplicity. para is cast to
     * AttributeWrapper without a check, so it must be one.
     */
    @Override
    public Object visitInitializer(InitializerNode node, Object para)
	{
		String			arrayInit = NameChains.qualifiedName(node);
		AttributeWrapper
			             theAdapter = (AttributeWrapper)para;
		
		theAdapter.setMultiplicity(arrayInit);
		
		return para;
	} //end of visitInitializer
	
	/**
	 * Takes the text after the node's first token. For tokens "=" and "5" the value is "5", while
	 * a node of one token yields the empty string, not null.
	 */
	@Override
	public Object visitInitValue(InitValueNode node, Object para)
	{
        String          constantValue = "";
        
        if (node.firstToken() != node.lastToken())
        {
            constantValue = NameChains.rangeName(node.firstToken().next,
                                                      node.lastToken(), true).trim();
        }
        
        // Attributes store the text as their initial value and parameters as their default; other
        // wrappers are only logged.
        if (para instanceof AttributeWrapper)
        {
		    AttributeWrapper
                     theAdapter = (AttributeWrapper)para;        
           		
            theAdapter.setInitialValueText(constantValue);
        }
        else if (para instanceof ParameterWrapper)
        {
            ParameterWrapper
                     theAdapter = (ParameterWrapper)para;        
       
            theAdapter.setDefaultValue(constantValue);
        }
        else
        {
            Logger.error("Unhandle value for " + para);
        }
        return para;
	} //end of visitInitValue
	
    
    /**
     * Returns the trimmed, qualified text of the first direct NameNode child, or null when there
     * is none. visitParameters compares this string with model parameter names.
     */
    private String extractDeclaratorName(DeclSpecifiersNode declSpecifiers)
    {
        NameNode  nameNode    = null;
        int             childCount = declSpecifiers.childCount();
        String          theName;    
        
        for (int n = 0; n < childCount; n++)
        {
            ScopedNode  currentNode = declSpecifiers.childAt(n);
            
            if (currentNode instanceof NameNode)
            {
                nameNode = (NameNode)currentNode;
                break;
            }
        }
        if (nameNode != null)
        {
            theName = NameChains.qualifiedName(nameNode, false).trim();
        }
        else
        {
            theName = null;
        }
        return theName;
    } //end of extractDeclaratorName

    
    /**
     * Same search as extractDeclaratorName, but over a ParameterDeclNode and without trimming, so
     * name matching in visitParameterList compares the untrimmed text.
     */
    private String extractSpecifierName(ParameterDeclNode declSpecifiers)
    {
        NameNode  nameNode    = null;
        int             childCount = declSpecifiers.childCount();
        String          theName;    
        
        for (int n = 0; n < childCount; n++)
        {
            ScopedNode  currentNode = declSpecifiers.childAt(n);
            
            if (currentNode instanceof NameNode)
            {
                nameNode = (NameNode)currentNode;
                break;
            }
        }
        if (nameNode != null)
        {
            theName = NameChains.qualifiedName(nameNode, false);
        }
        else
        {
            theName = null;
        }
        return theName;
    } //end of extractSpecifierName

    /**
     * Same lookup for a DeclaratorNameNode, untrimmed; visitTemplateParameters matches template
     * parameters by this name.
     */
    private String extractDeclName(DeclaratorNameNode declSpecifiers)
    {
        NameNode  nameNode    = null;
        int             childCount = declSpecifiers.childCount();
        String          theName;    
        
        for (int n = 0; n < childCount; n++)
        {
            ScopedNode  currentNode = declSpecifiers.childAt(n);
            
            if (currentNode instanceof NameNode)
            {
                nameNode = (NameNode)currentNode;
                break;
            }
        }
        if (nameNode != null)
        {
            theName = NameChains.qualifiedName(nameNode, false);
        }
        else
        {
            theName = null;
        }
        return theName;
    } //end of extractDeclName
    
    /**
     * The name of a procedure parameter is the image of its first token alone.
     * visitProcedureParameter shows the same token as the display name, so matching and display
     * use one string.
     */
    private String extractLiteral(ProcedureParameterNode node)
    {
        String          theValue;
        
        theValue = node.firstToken().image;
                
        return theValue;
    } //end of extractLiteral
    
    /**
     * Searches the "Parameter" children from beginIndex on and returns the first whose name equals
     * aName, or null. Callers pass the number of names matched so far, so after two matches the
     * search starts at index 2.
     */
    private ModelElement3 findParameterByName(
        ModelElement3 aParent, String aName, int beginIndex)
    {
        ModelElement3 theResult = null;
        int      childCount;
        
        childCount = aParent.childrenCount("Parameter");
        for (int n = beginIndex; n < childCount; n++)
        {
            ModelElement3 aChild =
                aParent.getChildAt("Parameter", n);
            if (aName.equals(aChild.getName()))
            {
                theResult = aChild;
                break;
            }
        }
        
        return theResult;
    } // end of findParameterByName

    /**
     * The template type written in a type, "Name<...>": the first TemplateTypeNode below the type
     * node, searched depth first, or null when the type has no template arguments.
     */
    public static TemplateTypeNode findTemplateType(BaseElement node)
    {
        for (int n = 0, count = node.childCount(); n < count; n++)
        {
            BaseElement child = node.childAt(n);
            if (child instanceof TemplateTypeNode)
            {
                return (TemplateTypeNode)child;
            }
            // A child is searched in full before its next sibling is checked, so a template type
            // nested in an earlier child is returned over a direct one in a later sibling.
            TemplateTypeNode found = child == null ? null : findTemplateType(child);
            if (found != null)
            {
                return found;
            }
        }
        return null;
    }

    /**
     * Name search over the "TemplateParameter" elements of the collection, starting at beginIndex;
     * returns null when no name is equal.
     */
    private ModelElement3 findTemplateParameterByName(
        ModelElementCollection aTemplateParameters, String aName, int beginIndex)
    {
        ModelElement3 theResult = null;
        int      childCount =
            aTemplateParameters.metaModelElementCount("TemplateParameter");
        
        for (int n = 0; n < childCount; n++)
        {
            aTemplateParameters.getMetaModelElementAt("TemplateParameter", n);
        }

        for (int n = beginIndex; n < childCount; n++)
        {
            ModelElement3 aChild =
                aTemplateParameters.getMetaModelElementAt("TemplateParameter", n);
            if (aName.equals(aChild.getName()))
            {
                theResult = aChild;
                break;
            }
        }
        return theResult;
    } //end of findTemplateParameterByName

    /**
     * Name search over "ProcedureParameter" children from beginIndex, returning the match cast to
     * ProcedureParameter or null.
     */
    private ProcedureParameter findProcedureParameterByName(
        ModelElement3 aParent, String aName, int beginIndex)
    {
        ModelElement3 theResult = null;
        int      childCount = aParent.childrenCount("ProcedureParameter");
        
        for (int n = 0; n < childCount; n++)
        {
            aParent.getChildAt("ProcedureParameter", n);
        }

        for (int n = beginIndex; n < childCount; n++)
        {
            ModelElement3 aChild =
                aParent.getChildAt("ProcedureParameter", n);
            if (aName.equals(aChild.getName()))
            {
                theResult = aChild;
                break;
            }
        }
        return (ProcedureParameter)theResult;
    } //end of findProcedureParameterByName

    
    
    /**
     * Reconciles the template parameters of the wrapped package element with the parsed declarator
     * names. Each parsed child is first matched by name. If exactly one node and one element are
     * then left, the element is moved to the node's index and refilled, so it keeps its identity
     * under a new name. Otherwise leftover nodes take the unmatched element at their own index,
     * remaining elements are deleted, and remaining nodes get new elements at their index.
     */
    @Override
    public Object visitTemplateParameters(TemplateParametersNode node, Object para)
    {
        // para must wrap a PackageElement; the collection returned by getTemplateParameters is
        // edited in place.
        ElementWrapper     theElement = (ElementWrapper)para;
        PackageElement  thePackage = 
            (PackageElement)theElement.getModelElement();
        
        ModelElementCollection theTemplateParameters =
            thePackage.getTemplateParameters();
        Vector              unMatchedNodes = new Vector();
        int                 templateParameterCount = theTemplateParameters.metaModelElementCount("TemplateParameter");;
        Vector              unMatchedTemplateParameters =
            new Vector(templateParameterCount);
        
        // The list starts as a snapshot of every element and shrinks with each match; whatever is
        // still in it at the end is deleted.
        for (int n = 0; n < templateParameterCount; n++)
        {
            unMatchedTemplateParameters.add(
                theTemplateParameters.getMetaModelElementAt("TemplateParameter", n));
        }
        
        int                 childCount = node.childCount();
        int                 nextParameterIndex = 0;
        
        for (int n = 0; n < childCount; n++)
        {
            ScopedNode  currentNode = node.childAt(n);
            // Every child is cast to DeclaratorNameNode, so the node may hold no other kind of
            // child.
            String      parameterName =
                extractDeclName((DeclaratorNameNode)currentNode);
            ModelElement3 theParameter =
                findTemplateParameterByName(theTemplateParameters,
                    parameterName, nextParameterIndex);
            
            if (theParameter != null)
            {
                int        index =
                    theTemplateParameters.indexOfMetaModelElement(theParameter);
                
                if (index != n)
                {
                }
                unMatchedTemplateParameters.remove(theParameter);
                // A matched element is refilled from its node through a TypedElementAdapter that
                // carries the wrapper's nickname setting.
                currentNode.accept(this, new TypedElementAdapter(theParameter, theElement.isUseNickname()));
                // nextParameterIndex counts matches, so each later name search skips that many
                // leading elements.
                nextParameterIndex++;
            }
            else
            {
                // An unmatched node keeps its child index n, which later decides where a reused or
                // newly created element is placed.
                unMatchedNodes.add(new NodeSlot(this, n, currentNode));
            }
        }
        ModelRepository2 theRepository = thePackage.getModelRepository();
        // Example: the model has T and U and the text has T and V. T matches by name, and V and U
        // are the lone leftovers, so U is moved to index 1 and refilled from the V node.
        if ((unMatchedNodes.size() == 1) &&
            (unMatchedTemplateParameters.size() == 1))
        {
            ModelElement3 unMatchedParameter =
                (ModelElement3)unMatchedTemplateParameters.get(0);
            NodeSlot unMatchedNodeSlot =
                (NodeSlot)unMatchedNodes.get(0);

            theTemplateParameters.removeMetaModelElement(unMatchedParameter);
            theTemplateParameters.addMetaModelElement(unMatchedParameter, unMatchedNodeSlot.index);
            unMatchedNodeSlot.node.accept(this,
                new TypedElementAdapter(unMatchedParameter, theElement.isUseNickname()));
        }
        else
        {
            // Iterating over an array copy lets matched slots be removed from unMatchedNodes
            // inside the loop. A leftover node at index i takes the element now at index i only if
            // that element is still unmatched.
            Object[]    unMatchedNodeSlots =
                unMatchedNodes.toArray();
    
            for (int n = 0, theCount = unMatchedNodeSlots.length; n < theCount; n++)
            {
                NodeSlot  currentNodeSlot = (NodeSlot)unMatchedNodeSlots[n];
                ModelElement3 connectedParameter = null;
                
                if (theTemplateParameters.metaModelElementCount("TemplateParameter") >
                    currentNodeSlot.index)
                {
                    connectedParameter =
                        theTemplateParameters.getMetaModelElementAt(
                            "TemplateParameter", currentNodeSlot.index);
                }
                if (   (connectedParameter  != null)
                    && (unMatchedTemplateParameters.contains(connectedParameter)))
                {
                    unMatchedTemplateParameters.remove(connectedParameter);
                    unMatchedNodes.remove(currentNodeSlot);
                    currentNodeSlot.node.accept(
                        this, new TypedElementAdapter(connectedParameter, theElement.isUseNickname()));
                }
            }

            /** Remove unmatched parameters
             *
             */
            for (int n = 0, theCount = unMatchedTemplateParameters.size();
                 n < theCount; n++)
            {
                // Each deletion is recorded as a ChangeEvent2 with false before delete is called,
                // and only when an undo manager exists, is enabled and is not running.
                ModelElement3  parameterToRemove =
                    (ModelElement3)unMatchedTemplateParameters.get(n);
                UndoManager2 undoManager = UndoManager2.getCurrent();
                
                if (   (undoManager != null)
                    && (undoManager.isEnabled() && (!undoManager.isRunning())))
                {
                    undoManager.remember(new
                        ChangeEvent2(parameterToRemove, false));
                }
                parameterToRemove.delete(null);
            }

            /**Add Parameters
             *
             */
            for (int n = 0, theCount = unMatchedNodes.size();
                 n < theCount; n++)
            {
                NodeSlot currentNodeSlot = (NodeSlot)unMatchedNodes.get(n);                    
                // A new element is created, recorded with true, added to the repository and
                // inserted at the node's index, and only then filled by visiting the node.
                ModelElement3 newParameter = 
                    theRepository.createElement("TemplateParameter");
                UndoManager2 undoManager = UndoManager2.getCurrent();
                    
                if ( (undoManager != null) &&
                     (undoManager.isEnabled() && (!undoManager.isRunning())) )
                {
                    undoManager.remember(new ChangeEvent2(newParameter, true));
                }
                theRepository.addElement(newParameter);
                theTemplateParameters.addMetaModelElement(newParameter, currentNodeSlot.index);
                currentNodeSlot.node.accept(this,
                    new TypedElementAdapter(newParameter, theElement.isUseNickname()));
            }
        }
        
        return para;
    } //end of visitTemplateParameters
	
	/**
	 * para must be a TypedElementAdapter because of the cast. The result is whatever the
	 * superclass's visitDeclaratorName returns for the same node and para.
	 */
	@Override
	public Object visitDeclaratorName(DeclaratorNameNode node, Object para)
	{
        TypedElementAdapter
                     theAdapter = (TypedElementAdapter)para;
        boolean         hasTypeWrapper = false;
        int             childCount = node.childCount();
        
        for (int n = 0; n < childCount; n++)
        {
            ScopedNode  currentNode = node.childAt(n);
            
            if (currentNode instanceof TypeSpecifierNode)
            {
                hasTypeWrapper = true;
            }
        }
		return super.visitDeclaratorName(node, para);
	} //end of visitDeclaratorName

	
	/**
	 * Same reconciliation as visitTemplateParameters, applied to the "Parameter" children of the
	 * wrapped operation and to ParameterDeclNode children. Every match is filled through a
	 * ParameterWrapper that carries the wrapper's nickname mode.
	 */
	@Override
	public Object visitParameterList(ParameterListNode node, Object para)
	{
        OperationWrapper      theAdapter = (OperationWrapper)para;
        ModelElement3         theOperation = theAdapter.getModelElement();
        Vector              unMatchedNodes = new Vector();
        int                 parameterCount =
            theOperation.childrenCount("Parameter");;
        Vector              unMatchedParameters = new Vector(parameterCount);
        
        for (int n = 0; n < parameterCount; n++)
        {
            unMatchedParameters.add(
                theOperation.getChildAt("Parameter", n));
        }
        
        int                 childCount = node.childCount();
        int                 nextParameterIndex = 0;
        
        for (int n = 0; n < childCount; n++)
        {
            ScopedNode  currentNode = node.childAt(n);
            // Each child is cast to ParameterDeclNode; its first direct NameNode supplies the name
            // matched against the operation's parameters.
            String      parameterName =
                extractSpecifierName((ParameterDeclNode)currentNode);
            ModelElement3 theParameter =
                findParameterByName(theOperation, parameterName, nextParameterIndex);
            
            if (theParameter != null)
            {
                int        index =
                    theOperation.indexOfChild(theParameter);
                
                if (index != n)
                {
                }
                unMatchedParameters.remove(theParameter);
                currentNode.accept(this, new ParameterWrapper(theParameter, theAdapter.isNicknameMode()));
                nextParameterIndex++;
            }
            else
            {
                unMatchedNodes.add(new NodeSlot(this, n, currentNode));
            }
        }
        ModelRepository2 theRepository = theOperation.getModelRepository();
        if ((unMatchedNodes.size() == 1) &&
            (unMatchedParameters.size() == 1))
        {
            ModelElement3 unMatchedParameter =
                (ModelElement3)unMatchedParameters.get(0);
            NodeSlot unMatchedNodeSlot =
                (NodeSlot)unMatchedNodes.get(0);

            // Removing the lone leftover parameter and adding it back at the slot index moves it
            // to where its declaration stands in the text before it is refilled.
            theOperation.removeChild(unMatchedParameter);
            theOperation.addChild(unMatchedParameter, unMatchedNodeSlot.index);
                unMatchedNodeSlot.node.accept(this,
                    new ParameterWrapper(unMatchedParameter, theAdapter.isNicknameMode()));
        }
        else
        {
            Object[]    unMatchedNodeSlots =
                unMatchedNodes.toArray();
    
            for (int n = 0, theCount = unMatchedNodeSlots.length; n < theCount; n++)
            {
                NodeSlot  currentNodeSlot = (NodeSlot)unMatchedNodeSlots[n];
                ModelElement3 connectedParameter = null;
                
                if (theOperation.childrenCount("Parameter") >
                    currentNodeSlot.index)
                {
                    connectedParameter =
                        theOperation.getChildAt(
                            "Parameter", currentNodeSlot.index);
                }
                if (   (connectedParameter  != null)
                    && (unMatchedParameters.contains(connectedParameter)))
                {
                    unMatchedParameters.remove(connectedParameter);
                    unMatchedNodes.remove(currentNodeSlot);
                    currentNodeSlot.node.accept(
                        this, new ParameterWrapper(connectedParameter, theAdapter.isNicknameMode()));
                }
            }

            /** Remove unmatched parameters
             *
             */
            for (int n = 0, theCount = unMatchedParameters.size();
                 n < theCount; n++)
            {
                ModelElement3  parameterToRemove =
                    (ModelElement3)unMatchedParameters.get(n);
                UndoManager2 undoManager = UndoManager2.getCurrent();
                
                if (   (undoManager != null)
                    && (undoManager.isEnabled() && (!undoManager.isRunning())))
                {
                    undoManager.remember(new
                        ChangeEvent2(parameterToRemove, false));
                }
                // Deleted parameters are removed through the element's own delete, after the undo
                // record has been written when recording is active.
                parameterToRemove.delete(null);
            }

            /**Add Parameters
             *
             */
            for (int n = 0, theCount = unMatchedNodes.size();
                 n < theCount; n++)
            {
                NodeSlot currentNodeSlot = (NodeSlot)unMatchedNodes.get(n);                    
                ModelElement3 newParameter = 
                    theRepository.createElement("Parameter");
                UndoManager2 undoManager = UndoManager2.getCurrent();
                    
                if ( (undoManager != null) &&
                     (undoManager.isEnabled() && (!undoManager.isRunning())) )
                {
                    undoManager.remember(new ChangeEvent2(newParameter, true));
                }
                theRepository.addElement(newParameter);
                // New parameters are inserted at the node's index, so their order follows the
                // parsed list wherever earlier children already fill the lower indices.
                theOperation.addChild(newParameter, currentNodeSlot.index);
                currentNodeSlot.node.accept(this,
                    new ParameterWrapper(newParameter, theAdapter.isNicknameMode()));
            }
        }
        
		return para;
	} //end of visitParameterList

	
	/**
	 * Fills a ParameterWrapper from one parameter declaration: the name first, then direction,
	 * type and default value, clearing each part the declaration lacks. The name is visited first
	 * because a prefix in it can supply the direction.
	 */
	@Override
	public Object visitParameterDecl(ParameterDeclNode declSpecifiers, Object para)
	{
        ParameterWrapper      theAdapter = (ParameterWrapper)para;
		BaseElement typeWrapperNode = null;
		BaseElement nameNode = null;
		BaseElement typeChain = null;
		BaseElement initValueNode = null;
		int            childCount = declSpecifiers.childCount();
        
		// Children are classified by type without a break, so when two children share a type the
		// later one is used.
		for (int n = 0; n < childCount; n++)
		{
			BaseElement currentChild = declSpecifiers.childAt(n);

			if (currentChild instanceof TypeSpecifierNode)
			{
			    String  typeName =
			        NameChains.qualifiedName(currentChild, true).trim();
			    
			    // A type specifier whose text ends with "<unspecified>" counts as absent, and the
			    // parameter's type is cleared below.
			    if (!typeName.endsWith("<unspecified>"))
			    {
				    typeWrapperNode = currentChild;
				}
			}
			else if (currentChild instanceof InitValueNode)
			{
                initValueNode = currentChild;
			}
			else if (currentChild instanceof ParameterKindNode)
			{
				typeChain = currentChild;
			}
            else if (currentChild instanceof SimpleNameNode)
			{
				nameNode = currentChild;
			}
		}
        
        // The name visit stores the raw name in the wrapper; it is read back right after so that a
        // prefix can be split off.
        nameNode.accept(this, para);
        String  parameterKind = null;
        
        String  parameterName = theAdapter.getName();
        if (parameterName != null)
        {
            // A name prefix "eing." or "ausg." is stripped and becomes direction "in" or "out".
            // For "eing. count", substring(5) gives " count", which is trimmed to "count" with
            // direction "in".
            if (parameterName.startsWith("eing."))
            {
                parameterKind = "in";
                parameterName = parameterName.substring(5).trim();
            }
            else if (parameterName.startsWith("ausg."))
            {
                parameterKind = "out";
                parameterName = parameterName.substring(5).trim();
            }
            if (parameterKind != null)
            {
                theAdapter.setName(parameterName);
            }
        }
		// An explicit kind node is visited instead of using the prefix. Without a kind node the
		// direction is set from the prefix, which is null when none was found.
		if (typeChain != null)
		{
			typeChain.accept(this, para);
		}
        else
        {
            theAdapter.setDirection(parameterKind);
        }
		if (typeWrapperNode != null)
		{
			typeWrapperNode.accept(this, para);
		}
        else
        {
            // No usable type clears the parameter's type with a null TypeRef; no init value clears
            // the default to null.
            theAdapter.applyTypeInfo((TypeRef)null);
        }
		if (initValueNode != null)
		{
			initValueNode.accept(this, para);
		}
        else
        {
            theAdapter.setDefaultValue(null);
        }
		return para;
	}

	
	/**
	 * Fills a column wrapper from an attribute declaration: name, then key flags, then type. para
	 * is cast to ColumnWrapper in the reset branches and in the visited name, flag and type
	 * methods, so it must be one.
	 */
	@Override
	public Object visitAttributeDecl(AttributeDeclNode attributeDecl, Object para)
	{
		BaseElement     typeWrapperNode = null;
		BaseElement     nameNode = null;
		BaseElement     visibilityFlagsNode = null;
		int             childCount = attributeDecl.childCount();
        
		for (int n = 0; n < childCount; n++)
		{
			BaseElement currentChild =
                attributeDecl.childAt(n);

			if (currentChild instanceof AnnotationsNode)
			{
				visibilityFlagsNode = currentChild;
			}
			else if (currentChild instanceof AttributeTypeNode)
			{
				typeWrapperNode = currentChild;
			}
            else if (currentChild instanceof AttributeNameNode)
			{
				nameNode = currentChild;
			}
		}

        // A missing name node leaves the current name untouched, while missing annotations reset
        // the primary key to false.
        if (nameNode != null)
        {
            nameNode.accept(this, para);
        }
        
        if (visibilityFlagsNode != null)
        {
			visibilityFlagsNode.accept(this, para);
		}
        else
        {
            ((ColumnWrapper)para).setPrimaryKey(false);
        }
        
        // Without a type node, the type is cleared with length "-1" and precision "0", the same
        // defaults visitAttributeType uses when the text gives no numbers.
        if (typeWrapperNode != null)
        {
            String  typeSuffix = null;
            try
            {
                // The suffix is the text from the token after the type node to the declaration's
                // last token. Any Throwable while reading it is caught, and the suffix stays null.
                typeSuffix = NameChains.rangeName(typeWrapperNode.lastToken().next,
                    attributeDecl.lastToken());
            }
            catch (Throwable exc)
            {
            }
            
            ((ColumnWrapper)para).setTypeSuffix(typeSuffix);
			typeWrapperNode.accept(this, para);
		}
        else
        {
            ((ColumnWrapper)para).setTypeAndLength(null, "-1", "0");
        }

		return para;
	} //end of visitAttributeDecl

	
	/**
	 * Scans every annotation token: "+" or pk marks a primary key, "#" or fk a foreign key, and pf
	 * both, with the words compared ignoring case. A token "PK" counts, and a node with none of
	 * these tokens writes false as the primary-key flag.
	 */
	@Override
	public Object visitVisibilityFlags(AnnotationsNode visibilityFlags, Object para)
	{
        boolean primaryKey = false;
        boolean foreignKey = false;
        Token      			currentNode = visibilityFlags.firstToken();
		Token		    	lastNode = visibilityFlags.lastToken();
        
		for ( ; currentNode != lastNode.next; currentNode = currentNode.next)
		{
            String      fragment;
            
            fragment = currentNode.image;
            
            if ("+".equals(fragment) || "pk".equalsIgnoreCase(fragment))
            {
                primaryKey = true;
            }
            else if ("#".equals(fragment) || "fk".equalsIgnoreCase(fragment))
            {
                foreignKey = true;
            }
            else if ("pf".equalsIgnoreCase(fragment))
            {
                primaryKey = true;
                foreignKey = true;
            }
        }
        ((ColumnWrapper)para).setPrimaryKey(primaryKey);
		return para;
	} //end of visitVisibilityFlags
    
	/**
	 * The trimmed text of the name node becomes the column name; para must be a ColumnWrapper.
	 */
	@Override
	public Object visitAttributeName(AttributeNameNode attributeNameNode, Object para)
	{
        String name =
            NameChains.qualifiedName(attributeNameNode).trim();

        ColumnWrapper   theAdapter = (ColumnWrapper)para;

        theAdapter.setName(name);

		return para;
	} //end of visitAttributeName

    
    
	/**
	 * Splits an attribute type into type name, length and precision and stores all three in one
	 * setTypeAndLength call. The type name is the text from the token after the node's first token
	 * up to lastNode, joined by pathBetween with " ".
	 */
	@Override
	public Object visitAttributeType(AttributeTypeNode attributeTypeNode, Object para)
	{
        Token      			firstToken = attributeTypeNode.firstToken().next;
		Token			    currentNode;
		Token		    	lastNode;
        StringBuffer    	unmatchedTypeName = new StringBuffer();

        // the type name runs up to the end of the node or a token of type 34
        for (	currentNode = firstToken, lastNode = currentNode;
                  (lastNode.next != null) && (lastNode.next != attributeTypeNode.lastToken().next) &&
                       (lastNode.next.kind != 34);
             lastNode = lastNode.next)
        {
        }
        
        NumberNode              firstNumberNode = null;
        NumberNode              secondNumberNode = null;
		int  		    		childCount = attributeTypeNode.childCount();
        
		// The first NumberNode child is the length and the second the precision. With more than
		// two, each later one replaces the precision, so the last one wins.
		for (int n = 0; n < childCount; n++)
		{
			ScopedNode        numberNode = attributeTypeNode.childAt(n);
			
			if (numberNode instanceof NumberNode )
            {
                if (firstNumberNode == null)
                {
                    firstNumberNode = (NumberNode)numberNode;
                }
                else
                {
                    secondNumberNode = (NumberNode)numberNode;
                }
            }
		}

        String              length = null;
        String              precision = null;
        ColumnWrapper       theAdapter = (ColumnWrapper)para;
        
        // Without a second number the precision is "0".
        precision = secondNumberNode != null ?
            NameChains.qualifiedName(secondNumberNode, false) : "0";
            
        // Without any NumberNode, the length is the image after a "(" token, or "-1" when there is
        // none. For tokens "varchar", "(", "20", ")" the length is "20", and with several "(" the
        // last one before the node's last token wins.
        if (firstNumberNode == null)
        {
            length = "-1";
            for (currentNode = attributeTypeNode.firstToken(); (currentNode != null) &&
            (currentNode != attributeTypeNode.lastToken());
                currentNode = currentNode.next)
            {
                if ("(".equals(currentNode.image))
                {
                    length = currentNode.next.image;
                }
            }
        }
        else
        {
            length =
                NameChains.qualifiedName(firstNumberNode, false);
        }

        theAdapter.setTypeAndLength(NameChains.pathBetween(firstToken,
            lastNode, " "),
            length, precision);

		return para;
	} //end of visitAttributeType

	
    @Override
    public Object visitDescription(DescriptionNode descriptionNode, Object para)
    {
        String      nameOfBodyNode;
        
        // The description's trimmed text is stored as the display name; para must be a
        // PlainNameAdapter.
        nameOfBodyNode = NameChains.qualifiedName(descriptionNode).trim();

        ((PlainNameAdapter)para).setDisplayName(nameOfBodyNode);
        return para;
    } //end of visitDescription

    /**
     * The first token's image becomes the display name. When no kind-49 token follows it, the type
     * name is set to null, so a parameter written without a type loses any type it had.
     */
    @Override
    public Object visitProcedureParameter(ProcedureParameterNode node, Object para)
    {
        DataTypeAdapter      adapter = (DataTypeAdapter)para;
        Token               firstToken = node.firstToken();
        Token               currentToken;

        adapter.setDisplayName(firstToken.image);
        String   dataTypeName = null;
        currentToken = firstToken.next;
        
        // a token of type 49 after the name introduces the data type
        if (currentToken.kind == 49)
        {
            dataTypeName = NameChains.rangeName(currentToken.next, node.lastToken(), false);
        }
        adapter.setTypeName(dataTypeName);
        return para;
    } //end of visitProcedureParameter

    @Override
    public Object visitGuardCondition(GuardConditionNode node, Object para)
    {
        // The guard's full text, from its first to its last token, becomes the recurrence
        // condition; other wrappers are only logged.
        String      guardCondition =
            NameChains.pathBetween(node.firstToken(), node.lastToken(), true);

        if (para instanceof ActionWrapper)
        {
            ActionWrapper adapter = (ActionWrapper)para;
    
            adapter.setRecurrenceCondition(guardCondition);
        }
        else
        {
            Logger.error("Unhandle guardCondition for " + para);
        }
        return para;
    } //end of visitGuardCondition

    @Override
    public Object visitActionExpression(ActionExpressionNode node, Object para)
    {
        // Everything after the node's first token becomes the action's script. Unlike the guard,
        // the first token is left out.
        String      guardCondition =
            NameChains.rangeName(node.firstToken().next,
                node.lastToken(),
                true);

        if (para instanceof ActionWrapper)
        {
            ActionWrapper adapter = (ActionWrapper)para;
    
            adapter.setScript(guardCondition);
        }
        else
        {
            Logger.error("Unhandle actionExpression for " + para);
        }
        return para;
    } //end of visitActionExpression

    /**
     * Sets the operation's display name from its AttributeNameNode child and then reconciles its
     * parameters through visitOperationParameters with the same para. When the text has no
     * parameter part, the adapter deletes all parameters.
     */
    @Override
    public Object visitOperation(OperationNode node, Object para)
    {
        BaseElement        operationNameNode = null;
		BaseElement        operationParametersNode = null;
        int             childCount = node.childCount();

        // When several children have the same node type, the later one is used, because the loop
        // does not stop at a match.
        for (int n = 0; n < childCount; n++)
		{
			BaseElement   currentChild =
                node.childAt(n);
			if (currentChild instanceof AttributeNameNode)
			{
				operationNameNode = currentChild;
			}
			else if (currentChild instanceof OperationParametersNode )
			{
				operationParametersNode = currentChild;
			}
        }

        String              name =
            NameChains.qualifiedName(operationNameNode).trim();
        ElementNameAdapter  adapter = (ElementNameAdapter)para;

        adapter.setDisplayName(name);
        if (operationParametersNode != null)
        {
            operationParametersNode.accept(this, para);
        }
        else
        {
            adapter.deleteParameters();
        }
        return para;
    } //end of visitOperation

    /**
     * Reconciles the operation's "ProcedureParameter" children with the parsed procedure
     * parameters, in the same steps as visitTemplateParameters: names matched in order, a lone
     * leftover reused at the node's index, leftovers paired by position, the rest deleted, and the
     * missing ones created. Each is filled through a DataTypeAdapter.
     */
    @Override
    public Object visitOperationParameters(
        OperationParametersNode node, Object para)
    {
        ElementNameAdapter theAdapter = (ElementNameAdapter)para;
        ModelElement3         theOperation = theAdapter.getModelElement();
        List                nodesInView = new ArrayList();
        int                 parameterCount = theOperation.childrenCount("ProcedureParameter");
        List                parametersFromRepository = new ArrayList(parameterCount);
        // The list is filled from childIterator before any move or delete in this method, and it
        // then shrinks with each match.
        Iterator            iter = theOperation.childIterator("ProcedureParameter");
        
        while (iter.hasNext())
        {
            parametersFromRepository.add(iter.next());
        }
        
        int                 childCount = node.childCount();
        int                 nextParameterIndex = 0;
        
        for (int n = 0; n < childCount; n++)
        {
            ScopedNode  currentNode = node.childAt(n);
            // The first token's image is the name matched against the repository.
            String      parameterName =
                extractLiteral((ProcedureParameterNode)currentNode);
            ProcedureParameter theParameter =
                findProcedureParameterByName(theOperation, parameterName, nextParameterIndex);
            
            if (theParameter != null)
            {
                parametersFromRepository.remove(theParameter);
                currentNode.accept(this, new DataTypeAdapter(theParameter, theAdapter.isUseNickname()));
                nextParameterIndex++;
            }
            else
            {
                nodesInView.add(new NodeSlot(this, n, currentNode));
            }
        }
        ModelRepository2 theRepository = theOperation.getModelRepository();
        if ((nodesInView.size() == 1) &&
            (parametersFromRepository.size() == 1))
        {
            ProcedureParameter unMatchedParameter =
                (ProcedureParameter)parametersFromRepository.get(0);
            NodeSlot unMatchedNodeSlot =
                (NodeSlot)nodesInView.get(0);

            // The lone leftover parameter is moved to the node's index and refilled, so its
            // identity survives a rename in the text.
            theOperation.removeChild(unMatchedParameter);
            theOperation.addChild(unMatchedParameter, unMatchedNodeSlot.index);
            unMatchedNodeSlot.node.accept(this,
                new DataTypeAdapter(unMatchedParameter, theAdapter.isUseNickname()));
        }
        else
        {
            Object[]    unMatchedNodeSlots =
                nodesInView.toArray();
    
            for (int n = 0, theCount = unMatchedNodeSlots.length; n < theCount; n++)
            {
                NodeSlot  currentNodeSlot = (NodeSlot)unMatchedNodeSlots[n];
                ProcedureParameter connectedParameter = null;
                
                if (theOperation.childrenCount("ProcedureParameter") >
                    currentNodeSlot.index)
                {
                    connectedParameter =
                        (ProcedureParameter)theOperation.getChildAt(
                            "ProcedureParameter", currentNodeSlot.index);
                }
                // Positional pairing accepts only an element that no earlier step has matched, so
                // one element is never given to two nodes.
                if (   (connectedParameter  != null)
                    && (parametersFromRepository.contains(connectedParameter)))
                {
                    parametersFromRepository.remove(connectedParameter);
                    nodesInView.remove(currentNodeSlot);
                    currentNodeSlot.node.accept(
                        this, new DataTypeAdapter(connectedParameter, theAdapter.isUseNickname()));
                }
            }

            /** Remove unmatched parameters
             *
             */
            for (int n = 0, theCount = parametersFromRepository.size();
                 n < theCount; n++)
            {
                ModelElement3  parameterToRemove =
                    (ModelElement3)parametersFromRepository.get(n);
                UndoManager2 undoManager = UndoManager2.getCurrent();
                
                if (   (undoManager != null)
                    && (undoManager.isEnabled() && (!undoManager.isRunning())))
                {
                    undoManager.remember(new
                        ChangeEvent2(parameterToRemove, false));
                }
                parameterToRemove.delete(null);
            }

            /**Add Parameters
             *
             */
            for (int n = 0, theCount = nodesInView.size();
                 n < theCount; n++)
            {
                NodeSlot currentNodeSlot = (NodeSlot)nodesInView.get(n);                    
                ProcedureParameter newParameter = 
                    (ProcedureParameter)theRepository.createElement("ProcedureParameter");
                UndoManager2 undoManager = UndoManager2.getCurrent();
                    
                if ( (undoManager != null) &&
                     (undoManager.isEnabled() && (!undoManager.isRunning())) )
                {
                    undoManager.remember(new ChangeEvent2(newParameter, true));
                }
                theRepository.addElement(newParameter);
                // Each created parameter is inserted at its node's index and filled from that
                // node, after the undo record and the repository add.
                theOperation.addChild(newParameter, currentNodeSlot.index);

                currentNodeSlot.node.accept(this,
                    new DataTypeAdapter(newParameter, theAdapter.isUseNickname()));
            }
        }
        
        return para;
    } //end of visitOperationParameters

    
    
    @Override
    public Object visitSimpleName(SimpleNameNode node, Object para)
    {
        // Simple names are written through the same applyName branches as name nodes and triggers.
        return applyName(node, para);
    } //end of visitSimpleName

	/**
	 * Reconciles the parameters of an operation or of a condition's element with the parsed
	 * declarator list; any other wrapper is only logged.
	 */
	@Override
	public Object visitParameters(ParametersNode node, Object para)
	{
        if (para instanceof OperationWrapper)
        {
            OperationWrapper      theAdapter = (OperationWrapper)para;
            ModelElement3         theOperation = theAdapter.getModelElement();
            
            // An operator-capable operation with method kind 2 gets its parsed list ignored.
            // Children are removed at every index from childrenCount("Parameter")-1 down to 0, so
            // each removal leaves the indices still to be visited unchanged.
            if ( theAdapter.isOperatorCapable() &&
                 (theAdapter.getMethodKind() == 2) )
            {
                for (int n = theOperation.childrenCount("Parameter")-1; n >= 0; n--)
                {
                    theOperation.removeChildAt(n);
                }
            }
            else
            {
                Vector              unMatchedNodes = new Vector();
                int                 parameterCount =
                    theOperation.childrenCount("Parameter");;
                Vector              unMatchedParameters = new Vector(parameterCount);
                
                for (int n = 0; n < parameterCount; n++)
                {
                    unMatchedParameters.add(
                        theOperation.getChildAt("Parameter", n));
                }
                
                int                 childCount = node.childCount();
                int                 nextParameterIndex = 0;
                
                // Every child is cast to DeclSpecifiersNode, and its trimmed declarator name is
                // matched from nextParameterIndex on.
                for (int n = 0; n < childCount; n++)
                {
                    ScopedNode  currentNode = node.childAt(n);
                    String      parameterName =
                        extractDeclaratorName((DeclSpecifiersNode)currentNode);
                    ModelElement3 theParameter =
                        findParameterByName(theOperation, parameterName, nextParameterIndex);
                    
                    if (theParameter != null)
                    {
                        int        index =
                            theOperation.indexOfChild(theParameter);
                        
                        if (index != n)
                        {
                        }
                        unMatchedParameters.remove(theParameter);
                        currentNode.accept(this, new ParameterWrapper(theParameter, theAdapter.isNicknameMode()));
                        nextParameterIndex++;
                    }
                    else
                    {
                        unMatchedNodes.add(new NodeSlot(this, n, currentNode));
                    }
                }
    
                List                exploredNodes = new ArrayList();
                
                // Unlike visitParameterList, there is no lone-leftover move here. Each leftover
                // node first takes the unmatched parameter at its own index. Paired slots are
                // gathered in exploredNodes and removed after the loop, because unMatchedNodes is
                // being iterated.
                for (Iterator iter = unMatchedNodes.iterator(); iter.hasNext(); )
                {
                    NodeSlot  currentSlot = (NodeSlot)iter.next();
                    ModelElement3 theParameter = theOperation.getChildAt(
                        "Parameter", currentSlot.index);
    
                    if (unMatchedParameters.contains(theParameter))
                    {
                        unMatchedParameters.remove(theParameter);
                        currentSlot.node.accept(this, new ParameterWrapper(theParameter, theAdapter.isNicknameMode()));
                        exploredNodes.add(currentSlot);
                    }
                }
    
                unMatchedNodes.removeAll(exploredNodes);
                
                ModelRepository2 theRepository = theOperation.getModelRepository();
                Object[]    unMatchedNodeSlots =
                    unMatchedNodes.toArray();
        
                for (int n = 0, theCount = unMatchedNodeSlots.length; n < theCount; n++)
                {
                    NodeSlot  currentNodeSlot = (NodeSlot)unMatchedNodeSlots[n];
                    ModelElement3 connectedParameter = null;
                    
                    if (theOperation.childrenCount("Parameter") >
                        currentNodeSlot.index)
                    {
                        connectedParameter =
                            theOperation.getChildAt(
                                "Parameter", currentNodeSlot.index);
                    }
                    if (   (connectedParameter  != null)
                        && (unMatchedParameters.contains(connectedParameter)))
                    {
                        unMatchedParameters.remove(connectedParameter);
                        unMatchedNodes.remove(currentNodeSlot);
                        currentNodeSlot.node.accept(
                            this, new ParameterWrapper(connectedParameter, theAdapter.isNicknameMode()));
                    }
                }
    
                /** Remove unmatched parameters
                 *
                 */
                for (int n = 0, theCount = unMatchedParameters.size();
                     n < theCount; n++)
                {
                    // Parameters left unmatched after both positional passes are deleted, with an
                    // undo record written first when recording is active.
                    ModelElement3  parameterToRemove =
                        (ModelElement3)unMatchedParameters.get(n);
                    UndoManager2 undoManager = UndoManager2.getCurrent();
                    
                    if (   (undoManager != null)
                        && (undoManager.isEnabled() && (!undoManager.isRunning())))
                    {
                        undoManager.remember(new
                            ChangeEvent2(parameterToRemove, false));
                    }
                    parameterToRemove.delete(null);
                }
    
                /**Add Parameters
                 *
                 */
                for (int n = 0, theCount = unMatchedNodes.size();
                     n < theCount; n++)
                {
                    NodeSlot currentNodeSlot = (NodeSlot)unMatchedNodes.get(n);                    
                    ModelElement3 newParameter = 
                        theRepository.createElement("Parameter");
                    UndoManager2 undoManager = UndoManager2.getCurrent();
                        
                    if ( (undoManager != null) &&
                         (undoManager.isEnabled() && (!undoManager.isRunning())) )
                    {
                        undoManager.remember(new ChangeEvent2(newParameter, true));
                    }
                    theRepository.addElement(newParameter);
                    theOperation.addChild(newParameter, currentNodeSlot.index);
                    currentNodeSlot.node.accept(this,
                            new ParameterWrapper(newParameter, theAdapter.isNicknameMode()));
                }
            }
        }
        else if (para instanceof ConditionWrapper)
        {
            // For a condition, every name match is moved to index nextParameterIndex, so matched
            // parameters come first and in text order. Matched nodes are not visited, so their
            // stored details stay as they were.
            ConditionWrapper      theAdapter = (ConditionWrapper)para;
            ModelElement3         theRelationship = theAdapter.getModelElement();
            Vector              unMatchedNodes = new Vector();
            Vector              unMatchedParameters = new Vector();
            
            // Collecting from the last index down puts unMatchedParameters in reverse order; with
            // a lone leftover only one entry exists, so the order does not matter there.
            for (int n = theRelationship.childrenCount("Parameter")-1;
                 n >= 0; n--)
            {
                unMatchedParameters.add(
                    theRelationship.getChildAt("Parameter", n));
            }
            
            int                 childCount = node.childCount();
            int                 nextParameterIndex = 0;
            
            for (int n = 0; n < childCount; n++)
            {
                ScopedNode  currentNode = node.childAt(n);
                String      parameterName =
                    extractDeclaratorName((DeclSpecifiersNode)currentNode);
                ModelElement3 theParameter =
                    findParameterByName(theRelationship, parameterName, nextParameterIndex);
                
                if (theParameter != null)
                {
                    theRelationship.removeChild(theParameter);
                    theRelationship.addChild(theParameter, nextParameterIndex);
                    unMatchedParameters.remove(theParameter);
                    nextParameterIndex++;
                }
                else
                {
                    unMatchedNodes.add(new NodeSlot(this, n, currentNode));
                }
            }
            ModelRepository2 theRepository = theRelationship.getModelRepository();
            // A lone leftover pair is moved to the node's index and refilled. Otherwise every
            // leftover parameter is deleted and one new parameter is created for each leftover
            // node, with no positional pairing.
            if ((unMatchedNodes.size() == 1) &&
                (unMatchedParameters.size() == 1))
            {
                ModelElement3 unMatchedParameter =
                    (ModelElement3)unMatchedParameters.get(0);
                NodeSlot unMatchedNodeSlot =
                    (NodeSlot)unMatchedNodes.get(0);

                theRelationship.removeChild(unMatchedParameter);
                theRelationship.addChild(unMatchedParameter, unMatchedNodeSlot.index);
                    unMatchedNodeSlot.node.accept(this,
                        new ParameterWrapper(unMatchedParameter, theAdapter.isUseNickname()));
            }
            else
            {
                /** Remove unmatched parameters
                 *
                 */
                for (Iterator iter2 = unMatchedParameters.iterator(); iter2.hasNext(); )
                {
                    ModelElement3  parameterToRemove =
                        (ModelElement3)iter2.next();
                    UndoManager2 undoManager = UndoManager2.getCurrent();
                    
                    if (   (undoManager != null)
                        && (undoManager.isEnabled() && (!undoManager.isRunning())))
                    {
                        undoManager.remember(new
                            ChangeEvent2(parameterToRemove, false));
                    }
                    parameterToRemove.delete(null);
                }
    
                /**Add Parameters
                 *
                 */
                for (Iterator iter2 = unMatchedNodes.iterator(); iter2.hasNext(); )
                {
                    NodeSlot currentNodeSlot = (NodeSlot)iter2.next();                    
                    ModelElement3 newParameter = 
                        theRepository.createElement("Parameter");
                    UndoManager2 undoManager = UndoManager2.getCurrent();
                        
                    if ( (undoManager != null) &&
                         (undoManager.isEnabled() && (!undoManager.isRunning())) )
                    {
                        undoManager.remember(new ChangeEvent2(newParameter, true));
                    }
                    theRepository.addElement(newParameter);
                    theRelationship.addChild(newParameter, currentNodeSlot.index);
                    currentNodeSlot.node.accept(this,
                            new ParameterWrapper(newParameter, theAdapter.isUseNickname()));
                }
            }
        }
        else
        {
            Logger.error("Unhandle parameters for " + para);
        } 
		return para;
	}
	
    /**
     * Prepares a ParameterWrapper before the superclass visits the children. Type and default
     * value are cleared when the declaration has no type specifier or init value, and the modified
     * flag is set to false. With no type but a NameStringNode present, the type modifier is
     * cleared after the children's visit.
     */
    @Override
    public Object visitDeclSpecifiers(DeclSpecifiersNode node, Object para)
	{
        ParameterWrapper      theAdapter = (ParameterWrapper)para;

		boolean        useDefaultType = true;
		boolean        useDefaultValue = true;
		boolean        useDefaultName = true;
		int            childCount = node.childCount();
        
		// Only direct children are checked, so a type specifier or init value nested deeper leaves
		// the matching default in force.
		for (int n = 0; n < childCount; n++)
		{
			ScopedNode currentChild = node.childAt(n);

			if (currentChild instanceof TypeSpecifierNode)
			{
			    useDefaultType = false;
			}
			else if (currentChild instanceof InitValueNode)
			{
			    useDefaultValue = false;
			}
			else if (currentChild instanceof NameStringNode)
			{
			    useDefaultName = false;
			}
		}

        if (useDefaultType)
        {
            theAdapter.applyTypeInfo((TypeRef)null);
        }
        if (useDefaultValue)
        {
            theAdapter.setDefaultValue(null);
        }
        theAdapter.setModified(false);
 
        // The superclass's visitDeclSpecifiers runs with the same wrapper, and its result is what
        // this method returns.
        Object result = super.visitDeclSpecifiers(node, para);
        
        if ( (useDefaultType) && (!useDefaultName) )
        {
            theAdapter.setTypeModifier((String)null);
        }
        
        return result;
	} //end of visitDeclSpecifiers

}
