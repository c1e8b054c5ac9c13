/*
 * Checks whether a parsed C++ declaration tree agrees with an existing model element, walking the
 * tree with wrappers around the model as the visit argument. Each visit returns Boolean.FALSE on a
 * mismatch, and the overridden visitChildren stops at the first FALSE, so one failing node fails
 * its whole branch. Results that are not Boolean, such as a wrapper handed back unchanged, count
 * as no objection. ParameterListNode pairs each ParameterNode with the model parameter at the same
 * position, and the parameter, type, identifier and default-value visits then compare the details,
 * mostly through equalsTrimmed.
 */
package app.uml.cpp.builder;

import app.ast.BaseElement;
import app.ast.DefaultValueNode;
import app.ast.IdentifierNode;
import app.ast.OperationNameNode;
import app.ast.ParameterListNode;
import app.ast.ParameterNode;
import app.ast.ScopedNode;
import app.ast.TemplateTypeNode;
import app.ast.Token;
import app.ast.TypeNode;
import app.ast.VisibilityNode;
import app.base.ModelFacade;
import model.bye.NameChains;
import model.typeref.TypeRef;
import app.template.AttributeWrapper;
import app.template.OperationWrapper;
import app.template.ParameterWrapper;
import app.template.TemplateBinding;
import app.template.TypeDescriptor;
import app.template.VisibilityLevel;
import app.model.ModelElement3;
import app.model.ModelProperty;

public class MatchVisitor extends TreeVisitor {

	public MatchVisitor() {
		super();
	}
	
	@Override
	public Object visitChildren(BaseElement node_p, Object argument_p) {
		// Starts true, so a node with no children matches; the loop ends after the first child
		// that returns FALSE.
		boolean matches = true;
		int count = node_p.getChildCount();
		for(int i = 0; i < count && matches; i++) {
			ScopedNode child = node_p.getChild(i);
			Object result = child.accept(this, argument_p); 
			if(result instanceof Boolean) {
				Boolean booleanResult = (Boolean)result;   
				matches = booleanResult.booleanValue();
			}
		}
		return new Boolean(matches);  
	}
	
	// implementation of ParseVisitor interface 
	
	@Override
	public Object visit(VisibilityNode node_p, Object argument_p) {
	    VisibilityLevel level = (VisibilityLevel)argument_p;
		String name = null;
		// token kind of the visibility keyword
	    switch(node_p.getFirstToken().kind) {
	     // Each visibility name is reached by one or two token kinds. An unlisted kind leaves name
	     // null, which equalsTrimmed treats as empty, so it matches only a blank model visibility.
	     case 6:
		 case 51:
	        name = "public";
	    	break;	
		 case 7:
		 case 52:
	        name = "private";
	    	break;	
		 case 8:
		 case 55:
	        name = "protected";
	    	break;	
		 case 9:
	        name = "package";
	    	break;	
		 // For a member operation this kind matches only method kind 2 and otherwise fails
		 // outright; in every other case it maps to package.
		 case 47:
		     {
		         if(argument_p instanceof OperationWrapper) {
					OperationWrapper wrapper = (OperationWrapper)argument_p;
					if(wrapper.isMember()) {
						if(wrapper.getMethodKind() == 2) {
							name = "package";
						} else {
							return Boolean.FALSE;
						}						
					} else {
						name = "package";
					}
				 } else {
					name = "package";
				 }
		     }
	        break; 
		 default: 
		 	// nothing to do here
	    }
	    return equalsTrimmed(name,  level.getVisibility());
	    
	}
	
	@Override
	public Object visit(OperationNameNode node_p, Object argument_p) {
		String nodeName = NameChains.qualifiedName(node_p, true).trim();
		if(argument_p instanceof OperationWrapper) {
			OperationWrapper wrapper = (OperationWrapper)argument_p;
			String wrapperName = wrapper.getName();
			// For members the operator prefix is removed before comparing, so node name "operator
			// +" matches wrapper name "+". For non-members the wrapper name must keep the prefix.
			boolean beginsWithOperator = nodeName.startsWith("operator ");   
			if(beginsWithOperator && wrapper.isMember()) {
				nodeName = nodeName.substring("operator ".length()); 
			}
			if(!equalsTrimmed(wrapperName, nodeName)) {
				return Boolean.FALSE;
			}
			// The form of the name must fit the method kind: an operator needs kind 3, a member
			// named like its owner needs kind 1 or 2, and any other name needs kind 0.
			if(beginsWithOperator) {
				if(wrapper.getMethodKind() != 3) {
					return Boolean.FALSE;
				}
			} else if(wrapper.isMember()) {
				if(nodeName.equals(wrapper.getOwnerName())) {
					// match ctor and dtor 
					if(wrapper.getMethodKind() != 2 
						&& wrapper.getMethodKind() != 1) {
						return Boolean.FALSE;	
					}
				} else if(wrapper.getMethodKind() != 0) {
					return Boolean.FALSE;	
				}
			} else if(wrapper.getMethodKind() != 0) {
					return Boolean.FALSE;	
			}
			return Boolean.TRUE;
		}
		// A parameter wrapper is passed back unchanged, which visitChildren ignores as neither
		// match nor mismatch.
		if(argument_p instanceof ParameterWrapper) {
			return argument_p;
		}
		return Boolean.TRUE;
	}
	
	@Override
	public Object visit(ParameterListNode node_p, Object argument_p) {
		if(argument_p instanceof OperationWrapper) {
			// match children individually
			int signatureParameterCount = 0;
			// The first pass counts only ParameterNode children, so other child nodes in the list
			// do not affect the count.
			int childCount = node_p.getChildCount();
			for(int i = 0; i < childCount; i++) {
				ScopedNode child = node_p.getChild(i);
				if(child instanceof ParameterNode) {
					signatureParameterCount++; 	
				}
			}
			
			OperationWrapper operation = (OperationWrapper)argument_p;
			ModelElement3 operationModel = operation.getModelElement();
			// A different count fails before any parameter is compared, for example two signature
			// parameters against three model parameters.
			if(operationModel.childrenCount("Parameter") != signatureParameterCount) {
				return Boolean.FALSE;  
			}
			int modelParameterIndex = 0;
			boolean matches = true;
			// Second pass: the n-th ParameterNode is checked against the n-th model Parameter,
			// wrapped with the operation's nickname mode. Other children see the operation wrapper
			// itself.
			for(int i = 0; i < childCount && matches; i++) {
				ScopedNode child = node_p.getChild(i);
				Object result = null;   
				if(child instanceof ParameterNode) {
					ModelElement3 parameter = operationModel.getChildAt("Parameter", modelParameterIndex++);  
					result = child.accept(this, new ParameterWrapper(parameter, operation.isNicknameMode()));
				} else {
					result = child.accept(this, argument_p);
				}
				if(result instanceof Boolean) {
					Boolean booleanResult = (Boolean)result;   
					matches = booleanResult.booleanValue();
				}
			}
			return new Boolean(matches);  
		}
	    return Boolean.TRUE;
	}
	
	@Override
	public Object visit(IdentifierNode node_p, Object argument_p) {
	    // match only if they are equal, so don't compare here.  
	    String name = NameChains.qualifiedName(node_p);
	    // Stores the identifier's qualified name as the descriptor's comment. The ParameterNode
	    // visit later compares the wrapper's comment with its suffix.
	    if(argument_p instanceof TypeDescriptor) {
	        ((TypeDescriptor)argument_p).setComment(name);   
	    }
	    return argument_p;
	}
	
	@Override
	public Object visit(TypeNode node_p, Object argument_p) {
		// Under an operation wrapper the type is not compared; the wrapper comes back as a neutral
		// result.
		if(argument_p instanceof OperationWrapper) {
			return argument_p;
		}
        Token typeToken = node_p.getFirstToken().next;
        if(typeToken.kind == 53) {
            typeToken = typeToken.next;   
        }
        String modifiedTypeName = "";
        String typeName = "";
        TypeRef typeClass = null;
        boolean isModifiedType = false;
        TemplateTypeNode node = CppModelBuilder.findTemplateType(node_p);
		// A single-token node skips the scan, leaving both names empty and isModifiedType false.
		if(node_p.getFirstToken() != node_p.getLastToken()) {
			boolean insideName = false;
            boolean precededByConst = false;
            boolean addedWhiteSpace = false;
            Token last = node_p.getLastToken();
            // Splits the tokens into typeName, the base type, and modifiedTypeName.
            // modifiedTypeName starts at the first *, &, [ or volatile, or at any const for
            // arguments other than attribute and parameter wrappers, and collects what follows.
            for(Token token = typeToken; token != null && token != last.next;) {
                // The whole template type range is replaced by the visit result of the template
                // node, and its tokens are jumped over.
                if(node != null && token == node.getFirstToken()) {
                    // we use the processed result of the type template instead
                    typeClass = (TypeRef)node.accept(this, null);
                    Token templateEnd = node.getLastToken();
                    node = null;
                    token = templateEnd.next;
                    continue;    
                }
                String value = token.image;

                // A const before the name part marks the type as modified. A const right after
                // another const is dropped, so "const const" counts once.
                if("const".equals(value)) {
                    if(!insideName) {
                        isModifiedType = true;  
                    }
                    if(precededByConst) {
                        token = token.next;
                        continue; // skip second const
                    } 
                    precededByConst = true;
                } else {
                    precededByConst = false; 
                }
                
                if("const".equals(value)) {
                    // For attributes and parameters a leading const only sets the modified flag
                    // and is not copied into modifiedTypeName; for other arguments it starts the
                    // name part.
                    if(!(argument_p instanceof AttributeWrapper) && !(argument_p instanceof ParameterWrapper)) {
		                insideName = true;
                    }
                	if(insideName) {
                		if(addedWhiteSpace) {
    	                    modifiedTypeName += NameChains.fullNameOf(token);     
    	                }
    	                modifiedTypeName += token.image;
                	}
                	addedWhiteSpace = true;
                } else if("*".equals(value) || "&".equals(value) || "[".equals(value)) {
                    insideName = true;
	                modifiedTypeName += token.image;
                    addedWhiteSpace = false;
                } else if("volatile".equals(value)) {
                    insideName = true;
                    if(addedWhiteSpace) {
	                    modifiedTypeName += NameChains.fullNameOf(token);     
	                }
	                modifiedTypeName += token.image;
                    addedWhiteSpace = true;
                } else {
	                // Example with a parameter wrapper, where the tokens after the first one are
	                // "const char *": const marks the type modified, char is appended to typeName,
	                // and * makes modifiedTypeName "*".
	                String name = NameChains.fullNameOf(token);
                    if(insideName) {
		                modifiedTypeName += token.image;
                    } else {
		                typeName += name;
		                typeName += value;
                    }
                    addedWhiteSpace = false;
                }
                token = token.next;
            }
            
            typeName = typeName.trim();
            modifiedTypeName = modifiedTypeName.trim();
            
            Token next = node_p.getLastToken().next;
            // A "..." token right after the type node is recorded as varargs by appending it to
            // the modifier text.
            if("...".equals(next.image)) {
                // varargs
                modifiedTypeName += "...";    
            }
		}

        if(argument_p instanceof TypeDescriptor) {
            TypeDescriptor descriptor = (TypeDescriptor)argument_p;
            // The const-ness found in the tree must agree with the descriptor's modified flag
            // before anything else is compared.
            if(descriptor.isModified() != isModifiedType) {
                return Boolean.FALSE;  
            }
            
            boolean isModelNickname = false;      
			ModelProperty typeProperty = null;
			ModelProperty typeModifierProperty = null;
            ModelElement3 model = null;
			// Only a parameter wrapper that is not an operation wrapper supplies a model element.
			// For other descriptors model stays null and the argument itself is returned.
			if(!(argument_p instanceof OperationWrapper) && argument_p instanceof ParameterWrapper) {
			    ParameterWrapper wrapper = (ParameterWrapper)argument_p;
                isModelNickname = wrapper.isNicknameMode(); 
				model = wrapper.getModelElement();
				typeProperty = model.getModelPropertyByName("type");
				typeModifierProperty = model.getModelPropertyByName("typeModifier");
			}
			
			if(model != null) {
    			// A template type reuses the TypeRef from the template visit; otherwise a plain
    			// TypeRef is built from the two name parts. TemplateBinding then decides the match
    			// against the model's type and typeModifier properties.
    			if(typeClass != null) {
                    // complex model type
                    typeClass.setName(typeName);
                    typeClass.setDescription(modifiedTypeName);
                } else { 
                    // simple C++ type
                	typeClass = new TypeRef(typeName, modifiedTypeName);
                }
    			boolean match = TemplateBinding.isBindingMatching(model, typeClass, null, typeProperty, typeModifierProperty, isModelNickname);   
    			return new Boolean(match);  
			}
    	}
		return argument_p;
	}
	
	@Override
	public Object visit(ParameterNode node_p, Object argument_p) {
		// Expects the ParameterWrapper supplied by the ParameterListNode visit; any other argument
		// fails this cast.
		ParameterWrapper wrapper = (ParameterWrapper)argument_p;      
		boolean hasModifiedType = false;
		boolean hasDefaultValue = false;
		boolean hasName = false;
		
		int childCount = node_p.getChildCount();
		for(int i = 0; i < childCount; i++) {
			ScopedNode child = node_p.getChild(i);
			if(child instanceof TypeNode) {
				hasModifiedType = true;
			} else if(child instanceof DefaultValueNode) {
				hasDefaultValue = true;
			} else if(child instanceof IdentifierNode) {
				hasName = true;
			}
		}
		
		// Without a type node, the model parameter's type must compare equal to empty.
		if(!hasModifiedType) {
            ModelFacade facade = ModelFacade.getInstance();
            if(!facade.getElementFacade().equalsTypeWithFlag("", wrapper.getModelElement(),
                    "type", wrapper.isNicknameMode())) {
            	return Boolean.FALSE;
            }
		}

		// Without a default value node, the model's default must be null or blank.
		if(!hasDefaultValue) {
			if(!equalsTrimmed(wrapper.getDefaultValue(), null)) {
			   return Boolean.FALSE;
			}	
		}
		
		
		// super.visit goes through the overridden visitChildren, so the children's Boolean results
		// decide here by the same stop-at-first-FALSE rule.
		Object result = super.visit(node_p, argument_p);
		if(result instanceof Boolean) {
		    Boolean booleanResult = (Boolean)result;   
		    if(!booleanResult.booleanValue()) {
		        return Boolean.FALSE; 	      
		    } 
		}
		
		// A name with no type node is checked by comparing the wrapper's comment against its
		// suffix.
		if(!hasModifiedType && hasName) {
			if(!equalsTrimmed(wrapper.getComment(), wrapper.getSuffix())) {
			   return Boolean.FALSE;
			}
		}

		return Boolean.TRUE;
	}
    
	@Override
	public Object visit(DefaultValueNode node_p, Object argument_p) {
	    String name = "";
	    // The first token is left out of the default text, and a single-token node yields an empty
	    // default.
	    if(node_p.getFirstToken() != node_p.getLastToken()) {
	        name = NameChains.rangeName(node_p.getFirstToken().next, node_p.getLastToken(), true).trim();
	    }
	    if(argument_p instanceof ParameterWrapper) {
	        ParameterWrapper wrapper = (ParameterWrapper)argument_p;
		    return equalsTrimmed(name, wrapper.getDefaultValue());
	    }
	    return Boolean.TRUE;
	}
	
	/**
	 * Null and blank strings are equal here: equalsTrimmed(null, "  ") trims both sides to "" and
	 * returns TRUE, and " int " equals "int".
	 */
	public static Boolean equalsTrimmed(String first_p, String second_p) {
		if(first_p != null) {
			first_p = first_p.trim();
		} else if(first_p == null) {
			first_p = "";
		}
		if(second_p != null) {
			second_p = second_p.trim();
		} else if(second_p == null) {
			second_p = "";
		}
		boolean equal = first_p.equals(second_p);
		return new Boolean(equal);  
	}
	
	
}
