/*
 * Parses operation text with one shared script parser and renders model operations back as
 * signature strings. isValidOperation only checks that the text parses; isAllowedOperation parses
 * it and tests whether the element already agrees with the parsed return clause, trailing keyword
 * and parameter list, while applyOperationDefaults writes defaults to a wrapper of the element and
 * runs the code helper visitor over the parsed tree. The formatSignature overloads funnel into two
 * builders, one adding language modifiers, template arguments, C++ const suffixes and flags, and a
 * shorter one without them; both use ParameterFormatter for each parameter.
 */
package app.notation;

import java.io.StringReader;
import java.util.Iterator;
import java.util.List;

import app.ast.OperationDeclarationNode;
import app.ast.ParameterListNode;
import app.ast.ReturnTypeNode;
import app.ast.ScopedNode;
import app.ast.ScriptParser;
import app.ast.TrailingKeywordNode;
import app.base.ModelFacade;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.OperationElement;
import app.model9.Multiplicity;
import app.template.OperationWrapper;
import app.uml.cpp.builder.MatchVisitor;
import app.util.Logger;

public class OperationSignature implements Multiplicity {

	/**
	 * One parser serves every parse call; each call resets it with a new reader, so an instance
	 * parses one text at a time.
	 */
	private final ScriptParser parser;

	public OperationSignature(ScriptParser parser) {
		this.parser = parser;
	}

	public ScriptParser getParser() {
		return parser;
	}

	/**
	 * True only when the parser exists, the text is not blank and parsing completes; any failure
	 * is logged together with the offending text and reported as false.
	 */
	public boolean isValidOperation(String op) {
        if (this.parser == null || op == null || op.trim().length() == 0) {
            return false;
        } else {
            try {
                this.parser.reset(new StringReader(op));
                this.parser.parseOperation();
                return true;
            } catch (Throwable t) {
                Logger.error("Error in Operation: " + op);
                Logger.logException(t);
                return false;
            }
        }
	}

    /**
     * Takes the repository from the element and passes everything on to applyOperationDefaults,
     * returning its success flag.
     */
    public boolean isAllowedOperation(String op, ModelElement3 element, boolean useNicknames) {
        return applyOperationDefaults(op, element, element.getModelRepository(), useNicknames);
    }

    /**
     * Checks an element against parsed operation text without writing to it. Any Throwable from
     * parsing or the checks is logged as a warning and gives false.
     */
    public boolean isAllowedOperation(String op, ModelElement3 element, ModelRepository2 modelRepository, boolean useNicknames) {
        if (this.parser == null) {
            return false;
        }
        try {
            this.parser.reset(new StringReader(op));
            OperationDeclarationNode operation = this.parser.parseOperation();
            OperationWrapper wrapper = new OperationWrapper(element, useNicknames);
            boolean hasReturnTypeClause = false;
            boolean hasParameterList = false;
            boolean hasTrailingKeyword = false;
            // Only direct children of the declaration node are examined, recording whether a
            // return type clause, a parameter list and a trailing keyword occur.
            int count = operation.childCount();
            for (int i = 0; i < count; ++i) {
                ScopedNode child = operation.getChild(i);
                if (child instanceof ReturnTypeNode) {
                    hasReturnTypeClause = true;
                } else if (child instanceof ParameterListNode) {
                    hasParameterList = true;
                } else if (child instanceof TrailingKeywordNode) {
                    hasTrailingKeyword = true;
                }
            }
            // Text without a return clause is allowed only if the element's return type compares
            // equal to the empty type.
            if (!hasReturnTypeClause &&
                    !ModelFacade.getInstance().getElementFacade().equalsTypeWithFlag("", element, "returnType", useNicknames)) {
                return false;
            }
            // Without a trailing keyword the method kind must be 0; with one, a constructor-like
            // element must have kind 2, while other elements pass this check.
            if (!hasTrailingKeyword) {
                if (wrapper.getMethodKind() != 0) {
                    return false;
                }
            } else if (wrapper.isConstructorLike() && wrapper.getMethodKind() != 2) {
                return false;
            }
            // The name helper visitor decides the rest; a null answer counts as agreement.
            Boolean allowed = (Boolean) operation.accept(ModelFacade.getInstance().getNameHelper(), wrapper);
            if (allowed == null || allowed) {
                // When parameters were given but no return clause, the element's comment and
                // suffix must also match after trimming.
                if (!hasReturnTypeClause && hasParameterList &&
                        !MatchVisitor.equalsTrimmed(wrapper.getComment(), wrapper.getSuffix())) {
                    return false;
                }
                return true;
            } else {
                return false;
            }
        } catch (Throwable t) {
            Logger.warn("Error in Operation: " + op);
            return false;
        }
    }

    /**
     * Applies parsed operation text to the element through a wrapper, returning true on success
     * and false, with a warning, if parsing or applying throws.
     */
    public boolean applyOperationDefaults(String op, ModelElement3 element, ModelRepository2 modelRepository, boolean useNicknames) {
        if (this.parser == null) {
            return false;
        }
        try {
            this.parser.reset(new StringReader(op));
            OperationDeclarationNode operation = this.parser.parseOperation();
            OperationWrapper wrapper = new OperationWrapper(element, useNicknames);
            boolean hasReturnTypeClause = false;
            boolean hasParameterList = false;
            boolean hasTrailingKeyword = false;
            int count = operation.childCount();
            for (int i = 0; i < count; ++i) {
                ScopedNode child = operation.getChild(i);
                if (child instanceof ReturnTypeNode) {
                    hasReturnTypeClause = true;
                } else if (child instanceof ParameterListNode) {
                    hasParameterList = true;
                } else if (child instanceof TrailingKeywordNode) {
                    hasTrailingKeyword = true;
                }
            }
            // Defaults are written before the visitor walks the tree: no return clause clears the
            // type info, no trailing keyword sets kind 0, and a trailing keyword on a
            // constructor-like element sets kind 2.
            if (!hasReturnTypeClause) {
                wrapper.applyTypeInfo(null);
            }
            if (!hasTrailingKeyword) {
                wrapper.setMethodKind(0);
            } else if (wrapper.isConstructorLike()) {
                wrapper.setMethodKind(2);
            }
            operation.accept(ModelFacade.getInstance().getCodeHelper(), wrapper);
            // Clearing the type modifier comes after the visitor, so for text with parameters but
            // no return clause it overrides whatever the visitor set.
            if (!hasReturnTypeClause && hasParameterList) {
                wrapper.setTypeModifier(null);
            }
            return true;
        } catch (Throwable t) {
            Logger.warn("Error in Operation: " + op);
            return false;
        }
    }

    /**
     * Returns 0 unless the repository is a code language and the element carries a
     * dotnetCodeDetail composite, in which case that composite's methodKind property is used.
     */
    private static int getMethodKind(ModelElement3 element) {
        int methodKind = 0;
        if (ModelFacade.isCodeLanguage(element.getModelRepository())) {
            ModelElement3 codeDetail = element.getModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail");
            if (codeDetail != null) {
                methodKind = codeDetail.getModelPropertyAsInt("methodKind");
            }
        }
        return methodKind;
    }

    /**
     * True maps to type level 0 and false to -1, the value that drops the return type or parameter
     * types; display info and nicknames are turned off.
     */
    public StringBuffer formatSignature(ModelElement3 element, boolean forDisplay, boolean includeReturn, boolean includeParams, boolean includeTypes, boolean includeDefaults, boolean includeDirections, boolean includeTemplateArgs) {
        return formatSignature(element, forDisplay, includeReturn ? (short)0 : (short)-1, includeParams ? (short)0 : (short)-1, includeTypes, includeDefaults, includeDirections, includeTemplateArgs, false, false);
    }

    /**
     * Each shorter overload fills its missing trailing switches with false and defers to the next
     * longer one.
     */
    public StringBuffer formatSignature(ModelElement3 element, boolean forDisplay, short typeModifiers, short paramTypeModifiers, boolean includeParamNames, boolean includeDefaults, boolean includeDirections, boolean includeTemplateArgs, boolean includeDisplayInfo) {
        return formatSignature(element, forDisplay, typeModifiers, paramTypeModifiers, includeParamNames, includeDefaults, includeDirections, includeTemplateArgs, includeDisplayInfo, false, false);
    }

    public StringBuffer formatSignature(ModelElement3 element, boolean forDisplay, short typeModifiers, short paramTypeModifiers, boolean includeParamNames, boolean includeDefaults, boolean includeDirections, boolean includeTemplateArgs, boolean includeDisplayInfo, boolean useNicknames) {
        return formatSignature(element, forDisplay, typeModifiers, paramTypeModifiers, includeParamNames, includeDefaults, includeDirections, includeTemplateArgs, includeDisplayInfo, false, useNicknames);
    }

    public StringBuffer formatSignature(ModelElement3 element, boolean forDisplay, short typeModifiers, short paramTypeModifiers, boolean includeParamNames, boolean includeDefaults, boolean includeDirections, boolean includeTemplateArgs, boolean includeDisplayInfo, boolean includeFlags, boolean useNicknames) {
        return formatSignature(element, forDisplay, typeModifiers, paramTypeModifiers, includeParamNames, includeDefaults, includeDirections, includeTemplateArgs, includeDisplayInfo, includeFlags, useNicknames, false, false);
    }

    /**
     * Builds the full signature in a fixed order: braced language modifiers, visibility,
     * destructor or operator prefix, name, template arguments, parenthesised parameters, " : " and
     * return type, suffix, and finally braced flags and constraints. For example name Add,
     * parameters "a : int" and "b : int" and return text "int" give "Add(a : int, b : int) : int".
     */
    public StringBuffer formatSignature(ModelElement3 element, boolean forDisplay, short typeModifiers, short paramTypeModifiers, boolean includeParamNames, boolean includeDefaults, boolean includeDirections, boolean includeTemplateArgs, boolean includeDisplayInfo, boolean includeFlags, boolean useNicknames, boolean includeLangMods, boolean includeParamLangMods) {
        StringBuffer result = new StringBuffer();
        OperationWrapper wrapper = new OperationWrapper(element, useNicknames);
        boolean forVirtual = wrapper.isConstructorLike();
        int methodKind = getMethodKind(element);
        // method kind 2 marks a destructor, 3 an operator
        boolean isDestructor = (methodKind == 2);
        boolean isExplicit = false;
        boolean isOperator = (methodKind == 3);
        boolean addReturnType = true;
        // The repository's language picks the modifier strategy; any other language, including
        // none, uses the Java one. The element must be an OperationElement for the cast, and a
        // null result adds nothing, otherwise text such as "{virtual, override} " is prepended.
        if (includeLangMods) {
            ModelRepository2 modelRepository = element.getModelRepository();
            if (modelRepository != null) {
                String language = modelRepository.getLanguage();
                ModifierFormatter modifierFormatter;
                if ("ActionScript".equals(language)) {
                    modifierFormatter = new ActionScriptModifiers2(this);
                } else if ("C++".equals(language)) {
                    modifierFormatter = new CppModifiers2(this);
                } else if ("C#".equals(language)) {
                    modifierFormatter = new CSharpModifiers2(this);
                } else if ("Visual Basic".equals(language)) {
                    modifierFormatter = new VbModifiers(this);
                } else {
                    modifierFormatter = new JavaModifiers2(this);
                }
                String modifiers = modifierFormatter.formatModifiers((OperationElement) element);
                if (modifiers != null) {
                    result.append('{').append(modifiers).append("} ");
                }
            }
        }
        // Constructor-like operators lose the visibility prefix even when display mode is
        // requested.
        if (forDisplay && forVirtual && isOperator) {
            forDisplay = false;
        }
        if (forDisplay) {
            result.append(wrapper.getVisibilityName());
        }
        // The "~" or "operator " prefix is only written for constructor-like elements.
        if (forVirtual) {
            if (isDestructor) {
                result.append("~");
            } else if (isOperator) {
                result.append("operator ");
            }
        }
        result.append(wrapper.getName());
        // Template parameters are rendered by the binding helper and joined as "<T, U>"; nothing
        // is written when there are none.
        if (includeTemplateArgs) {
            TriggerText templateFormatter = ModelFacade.getInstance().getElementFacade().getBindingHelper();
            Iterator iterator = element.getModelPropertyAsCompositeMetaModelElementCollection("templateParameters")
                    .metaModelElementIterator();
            if (iterator != null && iterator.hasNext()) {
                result.append("<");
                while (iterator.hasNext()) {
                    result.append(templateFormatter.toText((ModelElement3) iterator.next(), (short) 0, false, useNicknames, null));
                    if (iterator.hasNext()) {
                        result.append(", ");
                    }
                }
                result.append(">");
            }
        }
        result.append("(");
        // Parameters are listed only if types or names are wanted; otherwise the output holds
        // empty parentheses.
        if (paramTypeModifiers != -1 || includeParamNames) {
            ParameterFormatter formatter = ModelFacade.getInstance().getElementFacade().getUnitHelper();
            Iterator iterator = element.childIterator("Parameter");
            while (iterator != null && iterator.hasNext()) {
                ModelElement3 parameter = (ModelElement3) iterator.next();
                // Names are written only when requested and the parameter does not carry the
                // unnamed prefix.
                result.append(formatter.formatParameter(parameter, paramTypeModifiers, (
                        includeParamNames && formatter.isNamed(parameter)), includeDefaults, includeDirections, useNicknames, includeParamLangMods));
                if (iterator.hasNext()) {
                    result.append(", ");
                }
            }
        }
        result.append(")");
        if (typeModifiers != -1 && forVirtual && !addReturnType) {
            typeModifiers = -1;
        }
        if (typeModifiers != -1) {
            // The colon and return text are added only when the formatted type is not blank.
            String returnText = wrapper.formatTypes(typeModifiers, null);
            if (returnText != null && returnText.trim().length() > 0) {
                result.append(" : ");
                result.append(returnText);
            }
            String suffix = wrapper.getSuffix();
            // For C++ operations with a const return, const is merged into the suffix unless
            // already present; a space is inserted only after a letter, so "volatile" becomes
            // "volatile const" and "&" becomes "&const".
            if (wrapper.hasConstReturn() && element.getModelRepository() != null
                    && "C++".equals(element.getModelRepository().getLanguage())) {
                if (suffix == null || suffix.trim().length() == 0) {
                    suffix = "const";
                } else if (!suffix.contains("const")) {
                    if (Character.isAlphabetic(suffix.charAt(suffix.length() - 1))) {
                        suffix = suffix + " ";
                    }
                    suffix = suffix + "const";
                }
            }
            if (suffix != null && suffix.trim().length() > 0) {
                // A suffix containing a letter gets a leading space, while pure punctuation such
                // as "&" is attached directly.
                if (suffix.matches(".*[a-zA-Z].*")) {
                    result.append(" ");
                }
                result.append(suffix);
            }
        }
        // Flags gather in a separate buffer so they can share one pair of braces with constraint
        // names; the abstract, static and leaf flags print as query, ordered and unique.
        StringBuffer buffer = new StringBuffer();
        if (includeFlags) {
            if (wrapper.isAbstract()) {
                buffer.append("query");
            }
            if (wrapper.isStatic()) {
                if (buffer.length() > 0) {
                    buffer.append(", ");
                }
                buffer.append("ordered");
            }
            if (wrapper.isLeaf()) {
                if (buffer.length() > 0) {
                    buffer.append(", ");
                }
                buffer.append("unique");
            }
        }
        if (includeDisplayInfo || includeFlags) {
            List<String> constraints = wrapper.getConstraintNames();
            // Braces are written only if there is a flag or constraint name; constraint names
            // themselves are listed only with includeDisplayInfo, after a comma if flags precede
            // them, e.g. " {query, inv1}".
            if (constraints.size() > 0 || buffer.length() > 0) {
                result.append(" {");
                result.append(buffer.toString());
                if (includeDisplayInfo) {
                    Iterator<String> iterator = constraints.iterator();
                    if (iterator.hasNext()) {
                        if (buffer.length() > 0) {
                            result.append(", ");
                        }
                        while (iterator.hasNext()) {
                            result.append(iterator.next());
                            if (iterator.hasNext()) {
                                result.append(", ");
                            }
                        }
                    }
                }
                result.append("}");
            }
        }
        return result;
    }

	public StringBuffer formatSignature(ModelElement3 element, boolean forDisplay,
            boolean includeReturn, boolean includeParams, boolean includeTypes, boolean includeDirections) {
	    return formatSignature(element, forDisplay, includeReturn ? (short)0 : (short)-1, includeParams ? (short)0 : (short)-1, includeTypes, includeDirections, false);
	}

    public StringBuffer formatSignature(ModelElement3 element, boolean forDisplay,
            short typeModifiers, short paramTypeModifiers, boolean includeParamNames, boolean includeDirections) {
        return formatSignature(element, forDisplay, typeModifiers, paramTypeModifiers, includeParamNames, includeDirections, false);
    }

	/**
	 * Shorter builder without language modifiers, template arguments, the C++ const merge or
	 * flags; any non-blank suffix here gets a leading space, so "&" prints as " &".
	 */
	public StringBuffer formatSignature(ModelElement3 element, boolean forDisplay,
            short typeModifiers, short paramTypeModifiers, boolean includeParamNames, boolean includeDirections, boolean useNicknames) {
		StringBuffer result = new StringBuffer();
        OperationWrapper wrapper = new OperationWrapper(element, useNicknames);
        boolean forVirtual = wrapper.isConstructorLike();
        int methodKind = getMethodKind(element);
        boolean addReturnType = true;
        boolean isExplicit = false;
        // method kind 2 marks a destructor, 3 an operator
        boolean isDestructor = (methodKind == 2);
        boolean isOperator = (methodKind == 3);
        // As in the full builder, constructor-like operators drop the visibility prefix.
        if (forDisplay && forVirtual && isOperator) {
            forDisplay = false;
        }
        if (forDisplay) {
            result.append(wrapper.getVisibilityName());
        }
		if (forVirtual) {
		    if (isOperator) {
		        result.append("operator ");
		    } else if (isDestructor) {
		        result.append("~");
		    }
		}
		result.append(wrapper.getName());
		result.append("(");
        if (paramTypeModifiers != -1 || includeParamNames) {
            ParameterFormatter formatter = ModelFacade.getInstance().getElementFacade().getUnitHelper();
            Iterator iterator = element.childIterator("Parameter");
            while (iterator != null && iterator.hasNext()) {
                ModelElement3 parameter = (ModelElement3)iterator.next();
                // Parameters are passed on with no language modifiers and without the
                // unnamed-prefix check, so names appear whenever includeParamNames is set.
                result.append(formatter.formatParameter(parameter, paramTypeModifiers, includeParamNames, includeDirections, false, useNicknames));
                if (iterator.hasNext()) {
                    result.append(", ");
                }
            }
        }
		result.append(")");
        if (typeModifiers != -1 && forVirtual && !addReturnType) {
            typeModifiers = -1;
        }
        if (typeModifiers != -1) {
            String text = wrapper.formatTypes(typeModifiers, null);
            if (text != null && text.trim().length() > 0) {
                result.append(" : ");
                result.append(text);
            }
            String suffix = wrapper.getSuffix();
            if (suffix != null && suffix.trim().length() > 0) {
                result.append(" ");
                result.append(suffix);
            }
        }
		return result;
	}
}
