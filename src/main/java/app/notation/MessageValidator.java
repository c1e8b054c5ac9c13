package app.notation;

import java.io.StringReader;
import java.util.ArrayList;

import app.ast.AccessNode;
import app.ast.AttributeDeclaration;
import app.ast.BaseElement;
import app.ast.ExpressionNode;
import app.ast.NameNode;
import app.ast.OperationDeclaration;
import app.ast.ParameterDeclaration;
import app.ast.ParameterList;
import app.ast.ParseException2;
import app.ast.ScopedNode;
import app.ast.ScriptParser;
import app.base.ModelFacade;
import app.uml.cpp.builder.CppModelBuilder;
import app.undo.ChangeEvent2;
import app.model.ModelElement3;
import model.bye.NameChains;
import model.bye.Element2;
import app.model9.Range;
import app.util.Logger;
import app.template.AttributeWrapper;
import app.template.OperationWrapper;
import app.template.ParameterWrapper;
import app.undo4.UndoManager2;

public class MessageValidator {

	/**
	 * The parser.
	 */
	private final ScriptParser parser;

	/**
	 * Create a message validator.
	 * 
	 * @param parser
	 *            The parser.
	 */
	public MessageValidator(final ScriptParser parser) {
		this.parser = parser;
	}

	/**
	 * Determine whether a message matches a model element.
	 * 
	 * @param message
	 *            The message declaration.
	 * @param owner
	 *            The model element.
	 * @return True if the message is valid; false otherwise.
	 */
	public boolean validateMessage(final String message,
			final ModelElement3 owner) {

		return validateMessage(message, owner, false);
	}

	/**
	 * Determine whether a message matches a model element.
	 * 
	 * @param message
	 *            The message declaration.
	 * @param owner
	 *            The model element.
	 * @param addOnly
	 *            The flag passed on to the wrapper of the model element.
	 * @return True if the message is valid; false otherwise.
	 */
	public boolean validateMessage(String message, final ModelElement3 owner,
			final boolean addOnly) {
		if (this.parser == null) {
			return false;
		}

		try {
			// Messages are checked only on the prefix up to and including the first dot, and only
			// when that dot comes before any "(". A message without such a prefix is rejected. For
			// example, "a.b()" is checked as "a.".
			message = MessageValidator.extractPrefix(message);
			if (message == null) {
				return false;
			}
			this.parser.reset(new StringReader(message));

			// test access modifier and name
			final AttributeDeclaration bf = this.parser.parseArrayType();

			// check the subnodes
			final AttributeWrapper wrapper = new AttributeWrapper(owner, addOnly);
			// Child node kinds other than access and name are ignored, and an absent access or
			// name node is not checked.
			final int count = bf.getChildCount();
			for (int i = 0; i < count; i++) {
				final ScopedNode node = bf.getChild(i);
				if (node instanceof AccessNode) {
					if (!wrapper.hasVisibility(getAccessModifier((AccessNode) node))) {
						return false;
					}
				} else if (node instanceof NameNode) {
					if (!wrapper.hasName(NameChains.qualifiedName((BaseElement) node,
							true).trim())) {
						return false;
					}
				}
			}

			return true;
		} catch (final Throwable t) {
			Logger.error("Error in Message: " + message);
			Logger.logException(t);
		}

		return false;
	}

	/**
	 * Determine whether a function matches a model element.
	 * 
	 * @param message
	 *            The function declaration.
	 * @param owner
	 *            The model element.
	 * @return True if the function is valid; false otherwise.
	 */
	public boolean validateFunction(final String message, final ModelElement3 owner) {
		return validateFunction(message, owner, false);
	}

	/**
	 * Determine whether a function matches a model element.
	 * 
	 * @param message
	 *            The function declaration.
	 * @param owner
	 *            The model element.
	 * @param addOnly
	 *            The flag passed on to the wrappers of the model elements.
	 * @return True if the function is valid; false otherwise.
	 */
	public boolean validateFunction(String message, final ModelElement3 owner,
			final boolean addOnly) {
		if (this.parser == null) {
			return false;
		}

		try {
			// Functions are checked on the text after the first dot, but only when that dot comes
			// before any "(". For example, "a.f(x)" becomes "f(x)", while "f(a.b)" is kept whole.
			// stripPrefix never returns null for non-null input.
			message = MessageValidator.stripPrefix(message);
			if (message == null) {
				return false;
			}
			this.parser.reset(new StringReader(message));
			final OperationDeclaration operation = this.parser.parseType();

			// check the subnodes
			final OperationWrapper wrapper = new OperationWrapper(owner,
					addOnly);
			final int count = operation.getChildCount();
			for (int i = 0; i < count; i++) {
				final ScopedNode node = operation.getChild(i);
				if (node instanceof AccessNode) {
					if (!wrapper.hasVisibility(getAccessModifier((AccessNode) node))) {
						return false;
					}
				} else if (node instanceof NameNode) {
					if (!wrapper.hasName(NameChains.qualifiedName((BaseElement) node,
							true).trim())) {
						return false;
					}
				} else if (node instanceof ParameterList) {
					final ParameterList decls = (ParameterList) node;
					final int size = decls.getChildCount();
					// The parameter count must equal the model's exactly. For example, a
					// declaration with two parameters fails against an operation with three,
					// before any name is compared.
					if (size != owner.childrenCount("Parameter")) {
						return false;
					}

					for (int increment = 0; increment < size; increment++) {
						final ScopedNode decl = decls.getChild(increment);
						final String name = getParameterName((ParameterDeclaration) decl);
						final String dflt = getParameterDefault((ParameterDeclaration) decl);
						// Parameters with neither name nor default, such as "-", match any model
						// parameter at that index.
						if (name != null || dflt != null) {
							final ModelElement3 parameter = owner.getChildAt(
									"Parameter", increment);
							final ParameterWrapper wrapped = new ParameterWrapper(
									parameter, addOnly);
							if (name != null) {
								if (!wrapped.hasName(name)) {
									return false;
								}
							}
							if (dflt != null) {
								if (!wrapped.hasDefaultValue(dflt)) {
									return false;
								}
							}
						}
					}
				}
			}

			return true;
		} catch (final Throwable t) {
			Logger.error("Error in Message: " + message);
			Logger.logException(t);
		}

		return false;
	}

	/**
	 * Extract a potential prefix from a function or message declaration.
	 * 
	 * @param message
	 *            The function or message declaration.
	 * @return The prefix of the message including the dot, or
	 *         <code>null</code> if the message has no prefix.
	 */
	public static String extractPrefix(final String message) {
		String prefix = null;

		// A null message throws NullPointerException here. Callers that catch Throwable turn that
		// into false.
		final int dot = message.indexOf(".");
		final int parenthesis = message.indexOf("(");
		// The dot must not be at index 0 and must precede any parenthesis. So ".f" and "f(a.b)"
		// both have no prefix.
		if (dot > 0 && (parenthesis < 0 || dot < parenthesis)) {
			prefix = message.substring(0, dot + 1);
		}

		return prefix;
	}

	/**
	 * Strip a potential prefix from a function or message declaration.
	 * 
	 * @param message
	 *            The function or message declaration.
	 * @return The message without a prefix.
	 */
	public static String stripPrefix(final String message) {
		String prefix = null;

		final int dot = message.indexOf(".");
		// Without a dot the whole text is returned unchanged.
		if (dot < 0) {
			prefix = message;
		} else {
			final int parenthesis = message.indexOf("(");
			if (parenthesis < 0 || dot < parenthesis) {
				prefix = message.substring(dot + 1);
			} else {
				prefix = message;
			}
		}
		return prefix;
	}

	/**
	 * Determine whether a string is a valid function.
	 * 
	 * @param function
	 *            The function.
	 * @return True if the function is valid; false otherwise.
	 */
	public boolean isValidFunction(String function) {
		if (this.parser == null) {
			return false;
		}

		// Blank input is rejected before parsing, so no warning is logged for it.
		if (function == null || function.trim().length() == 0) {
			return false;
		}

		try {
			function = MessageValidator.stripPrefix(function);
			if (function == null) {
				return false;
			}
			this.parser.reset(new StringReader(function));
			this.parser.parseType();

			return true;
		} catch (final Throwable t) {
			Logger.warning("Error in Message: " + function);
		}

		return false;
	}

	/**
	 * Determine whether a string is a valid message.
	 * 
	 * @param message
	 *            The message.
	 * @return True if the message is valid; false otherwise.
	 */
	public boolean isValidMessage(final String message) {
		if (this.parser == null) {
			return false;
		}

		if (message == null || message.trim().length() == 0) {
			return false;
		}

		try {
			final String partial = MessageValidator.extractPrefix(message);
			if (partial == null) {
				return false;
			}

			// Only the prefix is parsed, so text after the dot does not affect validity.
			this.parser.reset(new StringReader(partial));
			this.parser.parseArrayType();

			return true;
		} catch (final Throwable t) {
			Logger.warning("Error in Message: " + message);
		}

		return false;
	}

	/**
	 * Bind a message to a model element.
	 * 
	 * @param message
	 *            The message.
	 * @param element
	 *            A model element.
	 * @return True if the message was bound; false otherwise.
	 */
	public boolean bindMessage(final String message, final ModelElement3 element) {
		return bindMessage(message, element, false);
	}

	/**
	 * Bind a message to a model element.
	 * 
	 * @param declaration
	 *            The message.
	 * @param element
	 *            A model element.
	 * @param addOnly
	 *            The flag passed on to the wrapper of the model element.
	 * @return True if the message was bound; false otherwise.
	 */
	public boolean bindMessage(String declaration,
			final ModelElement3 element, final boolean addOnly) {

		if (this.parser == null) {
			return false;
		}

		try {
			// extract the prefix holding the attribute declaration
			declaration = extractPrefix(declaration);
			if (declaration == null) {
				return false;
			}
			this.parser.reset(new StringReader(declaration));
			final AttributeDeclaration bf = this.parser.parseArrayType();

			AccessNode access = null;
			NameNode name = null;

			// collect the parts to apply
			final int count = bf.getChildCount();
			for (int i = 0; i < count; i++) {
				final ScopedNode node = bf.getChild(i);
				if (node instanceof AccessNode) {
					access = (AccessNode) node;
				} else if (node instanceof NameNode) {
					name = (NameNode) node;
				}
			}

			// get the code helper
			final CppModelBuilder builder = ModelFacade.getInstance().getCodeHelper();

			// get a wrapper to use for updating the model element
			final AttributeWrapper wrapper = new AttributeWrapper(element,
					addOnly);

			// update the name
			if (name != null) {
				name.accept(builder, wrapper);
			}

			// update the access
			if (access != null) {
				access.accept(builder, wrapper);
			}

			return true;
		} catch (final Throwable t) {
			Logger.error("Error in Message: " + declaration);
			Logger.logException(t);
		}

		return false;
	}

	/**
	 * Bind a function to a model element.
	 * 
	 * @param function
	 *            The function.
	 * @param element
	 *            A model element.
	 * @return True if the function was bound; false otherwise.
	 */
	public boolean bindFunction(final String function,
			final ModelElement3 element) {

		return bindFunction(function, element, false);
	}

	/**
	 * Bind a function to a model element, adding or removing parameters so
	 * that their number matches the declaration.
	 * 
	 * @param function
	 *            The function.
	 * @param element
	 *            A model element.
	 * @param addOnly
	 *            The flag passed on to the wrappers of the model elements.
	 * @return True if the function was bound; false otherwise.
	 */
	public boolean bindFunction(String function,
			final ModelElement3 element, final boolean addOnly) {

		if (this.parser == null) {
			return false;
		}

		try {
			// strip the prefix
			function = MessageValidator.stripPrefix(function);
			if (function == null) {
				return false;
			}
			this.parser.reset(new StringReader(function));
			final OperationDeclaration operation = this.parser.parseType();

			AccessNode access = null;
			NameNode name = null;
			ExpressionNode type = null;
			ParameterList parameters = null;

			// collect the parts to apply
			final int count = operation.getChildCount();
			// The loop stops at the first parameter list, so access, name or type nodes after it
			// are never collected. The return type is taken from the last expression node before
			// the list.
			for (int i = 0; i < count && parameters == null; i++) {
				final ScopedNode node = operation.getChild(i);
				if (node instanceof ParameterList) {
					parameters = (ParameterList) node;
				} else if (node instanceof AccessNode) {
					access = (AccessNode) node;
				} else if (node instanceof NameNode) {
					name = (NameNode) node;
				} else if (node instanceof ExpressionNode) {
					type = (ExpressionNode) node;
				}
			}

			// get the code helper
			final CppModelBuilder builder = ModelFacade.getInstance().getCodeHelper();

			// get a wrapper to use for updating the model element
			final OperationWrapper wrapper = new OperationWrapper(element,
					addOnly);

			// update the name
			if (name != null) {
				name.accept(builder, wrapper);
			}

			// update the access
			if (access != null) {
				access.accept(builder, wrapper);
			}

			// update the type
			if (type != null) {
				final String returnType = type != null ? NameChains.rangeName(
						type.getFirstToken(), type.getLastToken(), true).trim() : null;
				// Only a quoted literal changes the type, and it becomes String. Any other return
				// expression leaves the model type as it was.
				if (returnType.startsWith("\"") && returnType.endsWith("\"")) {
					wrapper.applyTypeInfo(new Element2("String"));
				}
			}

			// update the parameters
			if (parameters != null) {
				final int parameterCount = parameters.getChildCount();
				final int paramCount = element.childrenCount("Parameter");
				if (paramCount > parameterCount) {
					// remove from the end so that the indices stay valid
					for (int i = paramCount - 1; i >= parameterCount; i--) {
						element.removeChild(element.getChildAt("Parameter", i));
					}
				} else if (parameterCount > paramCount) {
					// New parameters are appended after the existing ones, so indices
					// 0..paramCount-1 keep their model nodes. Creation is recorded only while the
					// undo manager records and is not replaying, so a replay does not record the
					// same change twice.
					for (int i = paramCount; i < parameterCount; i++) {
						final ModelElement3 child = element
								.createChild("Parameter");
						final UndoManager2 manager = UndoManager2.getCurrent();
						if (manager != null && manager.isEnabled()
								&& !manager.isRunning()) {
							manager.remember(new ChangeEvent2(
									child, true));
						}
					}
				}

				// update the parameters
				for (int i = 0; i < parameterCount; i++) {
					final ParameterDeclaration declaration = (ParameterDeclaration) parameters
							.getChild(i);
					final ModelElement3 childAt = element.getChildAt(
							"Parameter", i);
					final String name2 = getParameterName(declaration);
					final String dflt = getParameterDefault(declaration);
					if (name2 != null || dflt != null) {
						final ParameterWrapper wrapped = new ParameterWrapper(
								childAt, addOnly);
						if (name2 != null) {
							wrapped.setName(name2);
						}
						if (dflt != null) {
							wrapped.setDefaultValue(dflt);
							// A quoted default such as "\"abc\"" also sets the parameter type to
							// String. Unquoted defaults keep the existing type.
							if (dflt.startsWith("\"") && dflt.endsWith("\"")) {
								wrapped.applyTypeInfo(new Element2("String"));
							}
						}
					}
				}
			}

			return true;
		} catch (final Throwable t) {
			Logger.error("Error in Message: " + function);
			Logger.logException(t);
		}

		return false;
	}

	/**
	 * Get the parameter's name.
	 * 
	 * @param parameter
	 *            The parameter.
	 * @return The parameter's name.
	 */
	private String getParameterName(final ParameterDeclaration parameter) {
		// A parameter starting with "-" is a placeholder that yields no name. Callers then leave
		// that model parameter's name untouched.
		if (parameter.getFirstToken().image.equals("-")) {
			return null;
		}

		NameNode name = null;
		final int count = parameter.getChildCount();
		for (int i = 0; i < count && name == null; i++) {
			final ScopedNode node = parameter.getChild(i);
			if (node instanceof NameNode) {
				name = (NameNode) node;
			}
		}

		return name != null ? NameChains.qualifiedName(name, false) : null;
	}

	/**
	 * Get the parameter's default initializer.
	 * 
	 * @param parameter
	 *            The parameter.
	 * @return The parameter's default initializer.
	 */
	private String getParameterDefault(final ParameterDeclaration parameter) {
		// The "-" placeholder also yields no default, so both name and default come back null
		// together.
		if (parameter.getFirstToken().image.equals("-")) {
			return null;
		}

		// find the default
		ExpressionNode initializer = null;
		final int count = parameter.getChildCount();
		// Only the first expression child is used as the default. Its text is rebuilt from its
		// token range and trimmed.
		for (int i = 0; i < count && initializer == null; i++) {
			final ScopedNode node = parameter.getChild(i);
			if (node instanceof ExpressionNode) {
				initializer = (ExpressionNode) node;
			}
		}

		return initializer != null ? NameChains.rangeName(initializer.getFirstToken(),
				initializer.getLastToken(), true).trim() : null;
	}

	/**
	 * Get the access modifier named by an access node.
	 * 
	 * @param comment
	 *            The access modifier node.
	 * @return An access modifier.
	 */
	private String getAccessModifier(final AccessNode comment) {
		// Token kinds come in pairs that map to one modifier each. Any kind not listed, including
		// an unrecognised token, falls back to "package", the same as an explicit package token.
		switch (comment.getFirstToken().kind) {
		case 6:
		case 51:
			return "public";
		case 7:
		case 52:
			return "private";
		case 8:
		case 55:
			return "protected";
		case 9:
		case 47:
			return "package";
		}
		return "package";
	}

	/**
	 * Parse parameters.
	 * 
	 * @param signature
	 *            A signature.
	 * @return The declared formal parameters, or <code>null</code> if there
	 *         is no parser.
	 */
	private ParameterDeclaration[] parseParameters(final String signature)
			throws ParseException2 {
		if (this.parser == null) {
			return null;
		}

		// This reuses the shared parser and resets it, so parsing here replaces any earlier parser
		// state. The parser must not be used concurrently by other calls on this instance.
		this.parser.reset(new StringReader(signature));
		final OperationDeclaration operation = this.parser.parseType();

		ParameterList parameters = null;
		final int count = operation.getChildCount();
		for (int i = 0; i < count && parameters == null; i++) {
			final ScopedNode node = operation.getChild(i);
			if (node instanceof ParameterList) {
				parameters = (ParameterList) node;
			}
		}

		final ArrayList parameterList = new ArrayList();
		if (parameters != null) {
			final int parameterCount = parameters.getChildCount();
			for (int i = 0; i < parameterCount; i++) {
				final ScopedNode node = parameters.getChild(i);
				// Only ParameterDeclaration children are kept, so array indices count declarations
				// only.
				if (node instanceof ParameterDeclaration) {
					parameterList.add(node);
				}
			}
		}
		final ParameterDeclaration[] declarations = new ParameterDeclaration[parameterList
				.size()];
		parameterList.toArray(declarations);

		return declarations;
	}

	/**
	 * Find the index of the parameter including a specified position.
	 * 
	 * @param signature
	 *            A signature.
	 * @return The index of the parameter including a specified position, or -1
	 *         if the specified position is not included in a parameter.
	 */
	public int findParameterIndex(final String signature, final int position) {
		int index = -1;
		try {
			final ParameterDeclaration[] declarations = parseParameters(signature);
			final int count = declarations != null ? declarations.length : 0;

			// This returns the first declaration whose range contains the position, or -1. It also
			// returns -1 when parsing fails or there is no parser.
			for (int i = 0; i < count && index < 0; i++) {
				final Range range = new Range(declarations[i]);
				if (range.contains(position)) {
					index = i;
				}
			}
		} catch (final Throwable t) {
			Logger.error("Error in Message: " + signature);
			Logger.logException(t);
		}

		return index;
	}

	/**
	 * Get a parameter from a signature.
	 * 
	 * @param signature
	 *            A signature.
	 * @param index
	 *            A parameter index.
	 * @return A range or <code>null</code> if the parameter cannot be found.
	 */
	public Range getParameter(final String signature, final int index) {
		Range range = null;
		try {
			final ParameterDeclaration[] declarations = parseParameters(signature);
			final int count = declarations != null ? declarations.length : 0;

			// A negative index is not guarded and throws. The catch then logs it and returns null.
			final ParameterDeclaration formalParameter = index < count ? declarations[index]
					: null;
			if (formalParameter != null) {
				range = new Range(formalParameter);
			}
		} catch (final Throwable t) {
			Logger.error("Error in Message: " + signature);
			Logger.logException(t);
		}

		return range;
	}

	/**
	 * Determine whether a signature matches the signature of a model element.
	 * 
	 * @param signature
	 *            A signature.
	 * @param element
	 *            A model element.
	 * @return True if it matches; false otherwise.
	 */
	public boolean isMatchingSignature(final String signature,
			final ModelElement3 element) {
		if (this.parser == null) {
			return false;
		}

		if (signature == null || signature.trim().length() == 0) {
			return false;
		}

		try {
			// The signature is parsed as given, without stripping any prefix.
			this.parser.reset(new StringReader(signature));
			final OperationDeclaration operation = this.parser.parseType();

			// extract the nodes of interest
			ParameterList parameters = null;
			NameNode name = null;
			final int count = operation.getChildCount();
			for (int i = 0; i < count && parameters == null; i++) {
				final ScopedNode node = operation.getChild(i);
				if (node instanceof ParameterList) {
					parameters = (ParameterList) node;
				} else if (node instanceof NameNode) {
					name = (NameNode) node;
				}
			}

			// test the name
			final String signatureName = name != null ? NameChains.qualifiedName(
					name, false) : null;
			// The signature name must equal the element name exactly, with no trimming.
			if (!signatureName.equals(element.getName())) {
				return false;
			}

			// test the parameter count
			final int signatureParsCount = parameters != null ? parameters
					.getChildCount() : -1;
			final int elementParsCount = element.childrenCount("Parameter");
			if (signatureParsCount >= 0
					&& signatureParsCount != elementParsCount) {
				return false;
			}

			return true;
		} catch (final Throwable t) {
			Logger.error("Error in Message: " + signature);
			Logger.logException(t);
		}

		return false;
	}
}
