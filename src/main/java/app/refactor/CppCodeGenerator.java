package app.refactor;

import static cpp.settings.GeneratorSettings.LINE_SEPARATOR;

import java.io.StringReader;
import java.util.regex.Matcher;

import builder.ClassInfo;
import builder.FieldInfo;
import builder.MethodInfo;
import builder.TypeParamInfo;
import builder.VariableInfo;
import v.cppcodesync.Flags;
import app.mapping4.MappingFlags;
import app.model18.Attribute2;
import app.model18.ClassDeclaration;
import app.model18.FieldModel;
import app.model18.ChildNode;
import app.model18.MethodDeclaration2;
import app.util.Logger;
import cpp.settings.GeneratorSettings;
import cpp.settings.Indenter;
import app.syntax.DeclaratorNode;
import app.syntax.EnumSpecifierNode;
import app.syntax.EnumeratorNode;
import app.syntax.FunctionDefinitionNode;
import app.syntax.MemberDeclarationNode;
import syntax.nodes.Node2;
import app.syntax.ParameterClauseNode;
import app.syntax.ParameterDeclarationNode;
import syntax.nodes.ParseException2;
import syntax.nodes.Parser;
import app.syntax.AccessSpecifierNode;
import app.ast.Token;
import app.syntax.TranslationUnitNode;
import app.signature.ClassKind;
import app.signature.MemberList;
import app.signature.NameSet;
import app.signature.TemplateArg;
import app.signature.TypeReference;

/**
 * C++ code generator.
 */
public class CppCodeGenerator {

	/** The indenter. */
	private final Indenter indentation;
	
	/**
	 * Creates an instance
	 * @param indentor the indenter
	 */
	public CppCodeGenerator(Indenter indentor) {
		indentation = indentor;
	}
	
	/**
	 * Removes a declarator from its member declaration, or the whole
	 * declaration when it is the only declarator.
	 * @param attr member declaration
	 * @param stmt declarator to remove
	 */
	public void writeStatement(MemberDeclarationNode attr, DeclaratorNode stmt) {
		if (attr == null) return;
		
		Node2 attr2 = attr.findChild(29);
		// Counted before anything is detached, so a count of one means the declaration would
		// otherwise be left empty.
		if (attr2.countChildren(30) == 1) {
			// only declarator: remove the whole declaration
			placeAttribute(attr);
		}
		else {
			// separator token (kind 19) before the declarator, else after it
			Token token = stmt.getFirstToken().getPrevious();
			if (token.kind != 19) { 
				token = stmt.getLastToken().getNext();
				if (token.kind != 19) {
					token= null;
				}
			}
			
			if (token != null)
				TreeEditor.getInstance().unlinkToken(attr2, token);

			TreeEditor.getInstance().detachNode(stmt);
		}
	}
	
	/**
	 * Removes a parameter declaration from its list
	 * @param expr parameter declaration to remove
	 */
	public void writeExpression(ParameterDeclarationNode expr) {
		if (expr == null) return;

		// node in which deletion takes place
		Node2 parent = (Node2) expr.getParent();

		// get token before and token after the parameter
		Token fToken = expr.getFirstToken().getPrevious();
		Token lToken = expr.getLastToken().getNext();
		
		// remove parameter and get its former position
		int pos = parent.removeChild(expr);

		// With the last parameter gone, the enclosing node of the list is detached too.
		if (parent.getChildCount() == 0) {
			// no parameter left: remove the whole list
			Node2 param = (Node2) parent.getParent();
			TreeEditor.getInstance().detachNode(param);
		}
		else if (pos == 0) {
			// The former second parameter is now first; its leading special text is cleared and it
			// becomes the list's first token, dropping the separator that preceded it.
			lToken = parent.getChild(0).getFirstToken();
			lToken.specialToken = null;
			TreeEditor.getInstance().propagateFirstToken(parent, parent.getFirstToken(), lToken); 
		}
		else {
			// For a middle or last parameter, the token before the preceding separator is linked
			// to the following token, so that separator is dropped.
			fToken = fToken.getPrevious();
			// When the removed parameter was last, the list's last token moves back to the token
			// before the separator.
			if (pos == parent.getChildCount()) {
				 TreeEditor.getInstance().propagateLastToken(parent, parent.getLastToken(), fToken);
			}
		}
		
		// Links the two remaining neighbours directly so the removed tokens drop out of the token
		// chain.
		CommentEditor.getInstance().linkNodes(fToken, lToken);
	}

	/**
	 * Removes a member declaration
	 * @param attr member declaration to remove
	 */
	public void writeAttribute(MemberDeclarationNode attr) {
		placeAttribute(attr);
	}
	
	/**
	 * Removes a member declaration
	 * @param attr member declaration to remove
	 */
	public void writeTrailingAttribute(MemberDeclarationNode attr) {
		placeAttribute(attr);
	}

	public static AccessSpecifierNode parseSnippet(String code, String declBody) {
		try {
			// The trailing ":" and the leading line separator are added around the snippet before
			// parsing, which makes it an access label, in the form of a class body's member (a
			// MEMBER holding its MEMBER_ACCESS); a parse failure is logged and null is returned.
			Parser parser = new Parser(new java.io.StringReader(LINE_SEPARATOR + declBody +code+":")); 
			Node2 label = parser.parseTranslationUnit().childAt(0);
			AccessSpecifierNode member = new AccessSpecifierNode(Parser.MEMBER);
			member.addChild(new AccessSpecifierNode(Parser.MEMBER_ACCESS));
			for (Node2 node : new Node2[] {member, member.childAt(0)}) {
				node.setFirstToken(label.getFirstToken());
				node.setLastToken(label.getLastToken());
			}
			return member;
		} catch (ParseException2 e) {
			Logger.logException(e);
		}
		return null;
	}
	
	// --------------------------------------------------------------------------------------
	// ----------------------------- Data member ----------------------------
	// --------------------------------------------------------------------------------------

	/**
	 * Create data member
	 * @param property data member to synchronize
	 * @param parent node in which data member has to be inserted
	 * @param container owner class of data member
	 * @param nextAdj node after which data member has to be inserted
	 */
	public Node2 writeDataMember(VariableInfo property, Node2 parent, ClassInfo container, Node2 nextAdj) {
		// Counted before the insertion so that zero means the parent had no kind 28 child yet,
		// which selects the larger blank line count below.
		int playground = parent.countChildren(28);
		String attr = formatAttribute(property);
		try {
			// build data member node
			MemberDeclarationNode attrNode = new Parser(new java.io.StringReader(attr)).parseMemberDeclaration();
			property.setNode(attrNode); 
			property.setInitializer(attrNode.findChild(30));

			
			// add data member
			if (nextAdj == null) {
				// insert data member before the last token of parent
				TreeEditor.getInstance().insertNodeBefore(parent, parent.getLastToken().getPrevious(), attrNode);
			} else {
				int index = parent.indexOfChild(nextAdj);
				// Inserted right after nextAdj, so callers chain each returned node as the next
				// nextAdj to keep model order.
				TreeEditor.getInstance().insertNodeAtIndex(parent, nextAdj.getLastToken(), attrNode, index+1);
			}
			
			DeclTools.setName(attrNode,property.getDocumentation(), indentation.getIndent());
			
			// fix visibility
			DeclTools.setAccess(attrNode, property.getVisibility(), indentation.getAccessIndent());
			
			// insert empty lines before data member
			int nbLines = 0;
			if (nextAdj == null) {
				if (playground == 0) {
					// first data member of playground
					nbLines = GeneratorSettings.getInstance().getLinesBeforeFirstDeclaration() + GeneratorSettings.getInstance().getLinesBeforeFieldDeclaration();
				}
				else {
					// first data member of new kind
					nbLines = Math.max(GeneratorSettings.getInstance().getLinesBeforeDiffKindDeclaration(), GeneratorSettings.getInstance().getLinesBeforeFieldDeclaration());
				}
			}
			else {
				nbLines = GeneratorSettings.getInstance().getLinesBeforeFieldDeclaration();
			}
			
			indentNode(attrNode, nbLines);
			return attrNode;
			
		} catch (ParseException2 e) {
			Logger.logException(e);
			Logger.logError("Failed to parse attribute: " + attr );
		}
		
		return null;
	}
	
	/**
	 * Nothing is inserted when nbLines is zero or negative.
	 */
	private void indentNode(MemberDeclarationNode attrNode, int nbLines) {
		if (nbLines > 0) {
			// if the previous sibling has a child of kind 27, blank lines
			// go before the first token of the previous sibling instead
			Node2 fToken = attrNode;
			Node2 parent = (Node2) attrNode.getParent();
			int index = parent.indexOfChild(attrNode);
			if (index > 0) {
				Node2 previous = parent.getChild(index-1);
				if (previous.getChildOfKind(27, 0) != null) {
					fToken = previous;
				}
			}
			
			// insert blank lines before data member/operation 
			StringBuffer str= new StringBuffer();
			for (int i=0; i<nbLines; i++) {
				str.append(GeneratorSettings.LINE_SEPARATOR);
			}
			CommentEditor.getInstance().appendText(fToken.getFirstToken(), str.toString());			
		}
	}
	
	/** The member's type; a member with none gets the C++ options' default type for its kind. */
	private static TypeReference typeOrDefault(TypeReference type, TypeReference byDefault) {
		return type == null || type.getFullName() == null ? byDefault : type;
	}

	/**
	 * Write data member
	 * @param property data member to synchronize
	 */
	private String formatAttribute(VariableInfo property) {
		StringBuffer str= new StringBuffer(LINE_SEPARATOR + indentation.getIndent());
		
		// check const
		boolean isConst = Flags.isSet(property.getIndex(), 1);
		if (isConst) {
			str.append("const ");
		}

		// check volatile
		if (Flags.isSet(property.getIndex(), 16)) {
			str.append("volatile ");
		}
		
		// check mutable
		if (property.getFlags() ==  1) {
			str.append("mutable ");
		}
		
		// check static
		boolean isStatic = MappingFlags.isPublic(property.getScope());
		if (isStatic) {
			str.append("static ");
		}
		
		// check array dimension after name
		String afterName = "";
		TypeReference typeRef = typeOrDefault(property.getType(), GeneratorSettings.getInstance().getDefaultAttributeType());
		// Moves every "[...]" group out of the qualifier so the dimensions follow the name, e.g.
		// qualifier "*[2][3]" gives type qualifier "*" and suffix "[2][3]"; an unclosed '[' ends
		// the scan.
		if (typeRef.getQualifier() != null && typeRef.getQualifier().length() > 0) {
			String dim = typeRef.getQualifier();
			int begin = dim.indexOf("[");
			while (begin >= 0) {
				int end = dim.indexOf("]", begin);
				if (end == -1)
					break;
				afterName += dim.substring(begin, end+1);
				String prefix = dim.substring(0, begin);
				dim = prefix + dim.substring(end+1);
				begin = dim.indexOf("[");
			}

			// set attribute type without array dimension
			TypeReference attrType = TypeReference.copy(typeRef); 
			attrType.setQualifier(dim);
			str.append(attrType.toFullString().replaceAll("\\.", "::"));
		}
		else {
			// append data member type, with its template arguments
			str.append(typeRef.toFullString().replaceAll("\\.", "::"));
		}
		
		// append data member name
		str.append(" ");
		str.append(property.getName().replaceAll(" ", "_"));
		str.append(afterName);
		
		// append value
		if (isConst && isStatic && property.getInitialValue() != null && property.getInitialValue().length() > 0) {
			str.append(" = ").append(	property.getInitialValue());
		}
		
		str.append(";");
		return str.toString();
	}

	public Node2 findChildByKind(Node2 parent, int[] kinds) {

		for (int i = parent.getChildCount()-1; i >= 0; i--) {
			Node2 node = parent.getChild(i);
			if (node.getChildCount() > 0) {
				Node2 first = node.getChild(0);
				for (int j = 0; j < kinds.length; j++) {
					if (first.getKind() == kinds[j]) {
						return node;
					}
				}
			}
		}

		return null;
	}
	
	
	/**
	 * Insert parameter into an operation declaration
	 * @param param parameter to synchronize
	 * @param model operation declaration
	 */
	public void writeParameter(FieldInfo param, MemberDeclarationNode model) {
		// parent node of parameter
		Node2 parent = model.getChildOfKind(6, 0);
		writeParameterList(param, parent, false);
	}
	
	/**
	 * Insert parameter
	 * @param param parameter to synchronize
	 * @param parent node in which parameter has to be inserted
	 * @param withBody determine if prototype has to be written for inline function
	 */
	public void writeParameterList(FieldInfo param, Node2 parent, boolean withBody) {

		String paramCode = formatParameter(param, withBody);
		try {
			// build cpp parameter
			Node2 paramList = parent.findChild(54);
			if (paramList != null) {
				ParameterDeclarationNode paramNode = new Parser(new StringReader(paramCode)).parseParameterDeclaration();
				param.setType(paramNode);
				Token separatorToken = CommentEditor.getInstance().createNode(", ");
				
				// For position zero the list's first token is replaced by a separator and the new
				// parameter goes in front of it, giving "new, old".
				if (param.getPosition() == 0) {
					// insert as first parameter of list
					TreeEditor.getInstance().replaceToken(paramList, paramList.getFirstToken(), separatorToken);
					TreeEditor.getInstance().insertChild(paramList, paramList.getFirstToken(), paramNode, 0);
				}
				else {
					// Position must be within the current list size, since the child at position
					// minus one is read without a check.
					Node2 previous = paramList.getChild(param.getPosition()-1);
					TreeEditor.getInstance().insertNodeAtIndex(paramList, previous.getLastToken(), paramNode, param.getPosition());
					TreeEditor.getInstance().replaceLastToken(paramList, previous.getLastToken(), separatorToken);
				}
			} else {
				// With no parameter list yet, a whole parameter clause is parsed and inserted
				// before the token preceding the closing parenthesis.
				ParameterClauseNode parmDecl = 
					new Parser(new StringReader(paramCode)).parseParameterClause();
				param.setType(parmDecl.findChild(55));

				Node2 params = parent.findChild(43);
				Token lastTok = params.getLastToken();
				// Scans back from the last token to the closing parenthesis, skipping anything
				// after it such as const; it assumes one exists.
				while (!")".equals(lastTok.image))
					lastTok = lastTok.getPrevious();

				TreeEditor.getInstance().insertNodeBefore(params, lastTok.getPrevious(), parmDecl);
			}
			
		} catch (ParseException2 e) {
			Logger.logException(e);
		}		
	}
	
	/**
	 * Write parameter
	 * @param param parameter to synchronize
	 * @param withBody true if written for an operation with body
	 */
	private String formatParameter(FieldInfo param, boolean withBody) {
		// The variadic parameter is written bare, with no type, comment or default.
		if ("...".equals(param.getName())) {
			return "...";
		}
		else {
			// add documentation as comment
			StringBuffer str = new StringBuffer();
			if (param.getDocumentation() != null && param.getDocumentation().length() > 0) {
				str.append("/* ").append(param.getDocumentation()).append(" */");
			}
			
			// set const
			if (Flags.isSet(param.getModifiers(), 1)) {
				str.append("const ");
			}
			
			String typeExpr = typeOrDefault(param.getType(), GeneratorSettings.getInstance().getDefaultParameterType())
					.getFullName().replaceAll("\\.", "::");
			String[] str2 = splitArrayDimensions(typeExpr);
			str.append(str2[0]).append(" ");
			str.append(param.getName().replaceAll(" ", "_"));
			str.append(str2[1]);

			// append parameter value
			if (!withBody && param.getDefaultValue() != null && param.getDefaultValue().length() > 0) {
				str.append(" = ").append(	param.getDefaultValue());
			}

			return str.toString();
		}
	}
	
	/**
	 * Split array dimension
	 * @param type type that may contains dimension
	 * @return array whose first item is base type, and second item is dimension expression
	 */
	public static String[] splitArrayDimensions(String type) {
		String typeExpr = type;
		String afterTypeExpr = "";
		
		int ptrDecl = typeExpr.indexOf("(*)(");
		// The pointer form is only taken when "(*)(" is not at the start and a ")" follows it;
		// otherwise brackets are stripped instead.
		if (ptrDecl > 0 && typeExpr.indexOf(")", ptrDecl+1) > 0) {
			afterTypeExpr = typeExpr.substring(ptrDecl+2);
			typeExpr = typeExpr.substring(0, ptrDecl+2);
		}
		else {
			int begin = typeExpr.indexOf('[');
			while (begin > 0) {
				int end = typeExpr.indexOf(']', begin);
				// An unmatched '[' stops the scan and leaves the rest of the type untouched.
				if (end > begin) {
					afterTypeExpr += typeExpr.substring(begin, end+1);
					typeExpr = typeExpr.substring(0, begin) + typeExpr.substring(end+1);
				}
				else {
					break;
				}
	
				begin = typeExpr.indexOf('[');
			}
		}
		
		return new String[] {typeExpr, afterTypeExpr};
	}
	
	// --------------------------------------------------------------------------------------
	// ----------------------------- Operation ------------------------------
	// --------------------------------------------------------------------------------------
	
	/**
	 * Create operation prototype
	 * @param property operation to synchronize
	 * @param parent node in which operation has to be inserted
	 * @param container owner class of operation
	 * @param nextAdj node after which operation has to be inserted
	 */
	public Node2 writeOperation(MethodInfo property, Node2 parent, ClassInfo container, Node2 nextAdj, ClassInfo context) {
		int playground = parent.countChildren(28);
		String operation = formatOperation(property, container, false, context);
		
		try {
			// build operation prototype node
			Parser parser = new Parser(new StringReader(operation));
			// Operation kind 1 needs constructor parsing so a declaration without a return type is
			// accepted.
			if (property.getOperationKind() == 1) {
				parser.enableConstructorParsing();
			}
			MemberDeclarationNode operNode = parser.parseMemberDeclaration();
			property.setNode(operNode);
			
			// add operation
			if (nextAdj == null) {
				// insert operation before the last token of parent
				TreeEditor.getInstance().insertNodeBefore(parent, parent.getLastToken().getPrevious(), operNode);
			} else {
				int index = parent.indexOfChild(nextAdj);
				TreeEditor.getInstance().insertNodeAtIndex(parent, nextAdj.getLastToken(), operNode, index+1);
			}
			
			DeclTools.setName(operNode, property.getDocumentation(), indentation.getIndent());

			// fix visibility
			DeclTools.setAccess(operNode, property.getVisibility(), indentation.getAccessIndent());

			// insert empty lines before operation
			int nbLines = 0;
			if (nextAdj == null) {
				if (playground == 0) {
					// first item of playground
					nbLines = GeneratorSettings.getInstance().getLinesBeforeFirstDeclaration() + GeneratorSettings.getInstance().getLinesBeforeMethodDeclaration();
				}
				else {
					// first item of new kind
					nbLines = Math.max(GeneratorSettings.getInstance().getLinesBeforeDiffKindDeclaration(), GeneratorSettings.getInstance().getLinesBeforeMethodDeclaration());
				}
			}
			else {
				nbLines = GeneratorSettings.getInstance().getLinesBeforeMethodDeclaration();
			}
			
			indentNode(operNode, nbLines);

			return operNode;
			
		} catch (ParseException2 e) {
			Logger.logException(e);
		}		
		
		return null;
	}
	
	/**
	 * Write operation prototype or body
	 * @param property operation to synchronize
	 * @param container owner class of operation
	 */
	private String formatOperation(MethodInfo property, ClassInfo container, boolean withBody, ClassInfo context) {
		StringBuffer str = new StringBuffer(GeneratorSettings.LINE_SEPARATOR);
		
		if (!withBody) {
			// indent operation if associate prototype
			str.append(indentation.getIndent());		
		}
		else {
			// add template parameters of class enclosing operation if associate body
			NameSet nameSpace = container.getLocation();
			// For an out of class definition, the template clauses of the enclosing scope and of
			// the class are written before the operation.
			if (nameSpace != null) {
				str.append(formatTemplateParams(nameSpace, false, false));
			}
			// add template parameters of class owning operation if associate body
			str.append(formatTemplateParams(container.getTemplateParameters(), false, false));
			str.append(LINE_SEPARATOR);
		}
		
		// add template parameters of operation if any
		str.append(formatTemplateParams(property.getTemplateParameters(), false, false));
		if (!property.getTemplateParameters().isEmpty()) {
			str.append(LINE_SEPARATOR);
			if (!withBody) {
				str.append(indentation.getIndent());
			}
		}

		// add friend keyword if friend operation
		if (Flags.isSet(property.getModifiers(), 4)) {
			str.append("friend ");
		}

		// add inline keyword if inline operation
		if (Flags.isSet(property.getModifiers(), 8)) {
			str.append("inline ");
		}

		// add virtual keyword if virtual operation or abstract operations
		if (!withBody && (Flags.isSet(property.getModifiers(), 2) || MappingFlags.isStatic(property.getScope()))) {
			str.append("virtual ");
		}
		
		if (MappingFlags.isPublic(property.getScope())) {
			str.append("static ");			
		}
		
		// add return type
		if ((property.getOperationKind() == 0) ||
			(property.getOperationKind() == 3)) {
			str.append(typeOrDefault(property.getReturnType(), GeneratorSettings.getInstance().getDefaultOperationReturnType())
					.getFullName().replaceAll("\\.", "::")).append(" ");
		}
		if (property.getOperationKind() == 3) {
			str.append("operator ");
		}
		
		if (withBody) {
			// add class scope for operation with associate body
			String packageName = context.getPackageName();
			if (packageName != null && packageName.length() > 0) {
				str.append(packageName.replaceAll("\\.", "::")).append("::");
			}
			str.append(container.getQualifiedName().replaceAll(" ", "_").replaceAll("\\.", "::"));
			
			// add template parameters with no default values
			str.append(formatTemplateArgs(container.getTemplateParameters()));
			
			str.append("::");					
		}
		
		// add operation name
		str.append(property.getName().replaceAll(" ", "_"));

		// add operation parameters
		str.append("(");
		FieldModel[] parameters = property.getParameters();
		for (int i = 0; i < parameters.length; i++) {
			if (i > 0) {
				str.append(", ");
			}
			str.append(formatParameter((FieldInfo) parameters[i], withBody));
		}
		str.append(")");
		
		// add const keyword
		if (Flags.isSet(property.getModifiers(), 1)) {
			str.append(" const");
		}	
		
		// add '= 0'
		if (MappingFlags.isStatic(property.getScope())) {
			str.append(" = 0");			
		}
		
		// add operation body
		if (withBody) {
			if (property.getOperationKind() == 1 || property.getOperationKind() == 2) {
				if (GeneratorSettings.getInstance().getBraceOnConstructorDeclaration() == 1) {
					str.append(LINE_SEPARATOR).append("{");
				}
				else {
					str.append(" {");				
				}
			}
			else {
				if (GeneratorSettings.getInstance().getBraceOnMethodDeclaration() == 1) {
					str.append(LINE_SEPARATOR).append("{");
				}
				else {
					str.append(" {");				
				}
			}
			str.append(LINE_SEPARATOR).append(indentation.buildIndent(1));

			boolean bAccessor = false;
			String operationName = property.getName();
			// A setter body is used only for a name starting with "set", one parameter and a void
			// or missing return type, and only when a member named after it with the same type
			// exists, e.g. setSize needs member "size".
			if (operationName.startsWith("set") && property.getParameters().length == 1 && (property.getReturnType() == null || property.getReturnType().getName().equals("void"))) {
				// operation can be a setter method
				if (operationName.length() >= 4) {
					String attributeName = Character.toLowerCase(operationName.charAt(3)) + operationName.substring(4);
					Attribute2[] properties = container.getAttributes();
					for (int i = 0; i < properties.length; i++) {
						if (properties[i].getName().equals(attributeName)) {
							if (properties[i].getType().equals(property.getParameters()[0].getType())) {
								String body = GeneratorSettings.getInstance().getSetterTemplate().replaceAll("\\{class\\}", container.getName()).replaceAll("\\{attribute\\}", Matcher.quoteReplacement(properties[i].getName())).replaceAll("\\{parameter\\}", Matcher.quoteReplacement(property.getParameters()[0].getName()));
								// Each newline of the template is followed by one indent level so
								// every body line is indented.
								str.append(body.replaceAll("\n", LINE_SEPARATOR + Indenter.buildIndent(1)));
								bAccessor = true;
							}
							// Stops at the first member with the matching name even when its type
							// differs, which then falls back to the operation template.
							break;
						}
					}
				}
			}
			else if (operationName.startsWith("is") || operationName.startsWith("get")) {
				// operation can be a getter method
				String attributeName = null;
				boolean bBoolean = false;
				// "is" is checked first, so "isX" maps to member "x" and also needs a "bool"
				// return type.
				if (operationName.startsWith("is")) {
					attributeName = operationName.substring(2);
					bBoolean = true;
				}
				else {
					attributeName = operationName.substring(3);
				}
				// A bare "is" or "get" leaves an empty name and gets the operation template.
				if (attributeName.length() > 0) {
					attributeName = Character.toLowerCase(attributeName.charAt(0)) + attributeName.substring(1);
					Attribute2[] properties = container.getAttributes();
					for (int i = 0; i < properties.length; i++) {
						if (properties[i].getName().equals(attributeName)) {
							if (properties[i].getType().equals(property.getReturnType()) && (!bBoolean || "bool".equals(property.getReturnType().getName()))) {
								String body = GeneratorSettings.getInstance().getGetterTemplate().replaceAll("\\{class\\}", container.getName()).replaceAll("\\{attribute\\}", properties[i].getName());
								str.append(body.replaceAll("\n", LINE_SEPARATOR + Indenter.buildIndent(1)));
								bAccessor = true;
							}
							break;
						}
					}
				}
			}
			
			if (!bAccessor) {			
				// generates operation body from the operation template
				String body = GeneratorSettings.getInstance().getOperationTemplate().replaceAll("\\{class\\}", container.getName()).replaceAll("\\{operation\\}", property.getName());
				str.append(body.replaceAll("\n", LINE_SEPARATOR + Indenter.buildIndent(1)));
			}
			
			str.append(LINE_SEPARATOR);
			str.append("}");			
		}
		else {
			str.append(";");			
		}
		return str.toString();
	}

	// --------------------------------------------------------------------------------------
	// ----------------------------- Class declaration ----------------------------
	// --------------------------------------------------------------------------------------

	/**
	 * Create header file
	 * @param container owner class
	 */
	public TranslationUnitNode writeClass(ClassInfo container) {

		// write header file
		String interfNode = formatClassHeader(container, false) + LINE_SEPARATOR;

		try {
			// build class node
			TranslationUnitNode clsNode = new Parser(new StringReader(interfNode)).parseTranslationUnit();

			// store class body node into class declaration
			Node2 groupNode;
			// The class body node lies at a different depth for an enum than for other kinds.
			if (container.getKind() == ClassKind.ENUM) {
				groupNode = clsNode.findChild(32);
			}
			else {
				groupNode = clsNode.findChild(9).findChild(11).getChild(0);
			}
			container.setScope(groupNode);
			
			DeclTools.setName(groupNode,container.getDocumentation(), indentation.getIndent());
			
			// indent class members by namespace depth
			int nbIndent = 0;
			String packagePath = container.getPackageName();
			if (packagePath != null && packagePath.length() > 0) {
				// Member indentation grows by one level per namespace, e.g. "a.b" adds 2; it is
				// undone after the members are written.
				nbIndent = packagePath.split("\\.").length;
			}
				
			for (int i = 0; i < nbIndent; i++) {
				indentation.increase();
			}
			
			// add members of class
			writeMembers(container, container);
			
			// remove indentation
			for (int i = 0; i < nbIndent; i++) {
				indentation.decrease();
			}
			
			return clsNode;
			
		} catch (ParseException2 e) {
			Logger.logException(e);
			Logger.logError("Failed to parse class: " + interfNode );
		}		
		
		return null;
	}

	/**
	 * Create nested class
	 * @param container class to create
	 * @param parent node in which class has to be inserted
	 * @param nextAdj node after which class has to be inserted
	 */
	public Node2 writeNestedClass(ClassInfo container, Node2 parent, ClassInfo base, Node2 nextAdj, ClassInfo context) {
		int playground = parent.countChildren(28);
		String interfNode = formatClassHeader(container, true);
		
		try {
			// build class declaration node
			MemberDeclarationNode clsNode = new Parser(new StringReader(LINE_SEPARATOR + indentation.getIndent() + interfNode)).parseMemberDeclaration();
			container.setSource(clsNode);
			
			// store class body node into class declaration
			Node2 groupNode = clsNode.findChild(11);
			// A declaration without a kind 11 child is treated as an enum and uses its kind 32
			// child as the body.
			if (groupNode == null) {
				container.setScope(clsNode.findChild(32));
			}
			else {
				container.setScope(groupNode.getChild(0));
			}
			
			// add nested class
			if (nextAdj == null) {
				// insert class before the last token of parent
				TreeEditor.getInstance().insertNodeBefore(parent, parent.getLastToken().getPrevious(), clsNode);
			} else {
				int index = parent.indexOfChild(nextAdj);
				TreeEditor.getInstance().insertNodeAtIndex(parent, nextAdj.getLastToken(), clsNode, index+1);
			}

			DeclTools.setName(clsNode,container.getDocumentation(), indentation.getIndent());

			DeclTools.setAccess(clsNode,container.getVisibility(), indentation.getAccessIndent());

			// add members of class
			writeMembers(container, context);
						
			// insert empty lines before class declaration
			int nbLines = 0;
			// Only a class appended at the end gets blank lines; one placed after nextAdj gets
			// none.
			if (nextAdj == null) {
				if (playground == 0) {
					// first item of playground
					nbLines = GeneratorSettings.getInstance().getLinesBeforeFirstDeclaration();
				}
				else {
					// first item of new kind
					nbLines = GeneratorSettings.getInstance().getLinesBeforeDiffKindDeclaration();
				}
			}
			indentNode(clsNode, nbLines);

			return clsNode;
		} catch (ParseException2 e) {
			Logger.logException(e);
		}		
		
		return null;
	}
	
	private void writeMembers(ClassInfo container, ClassInfo context) {
		// increase indentation
		indentation.increase();
		
		// add members of class
		Node2 classNode = new DeclEditor().unwrap((Node2) container.getNode());
		// Enums get only literals; other kinds get data members, then operations, then nested
		// classes, each chain starting anew.
		if (container.getKind() == ClassKind.ENUM) {
			// enum declaration
			Node2 previous = null;
			ChildNode[] literals = container.getConstructors();
			for (int i = 0; i < literals.length; i++) {
				previous = writeEnumLiteral(((TypeParamInfo)literals[i]), classNode, container, previous);
			}
		}
		else {
			// add data members of class
			Node2 previous = null;
			Attribute2[] properties = container.getAttributes();
			for (int i = 0; i < properties.length; i++) {
				previous = writeDataMember((VariableInfo)properties[i], classNode, container, previous);
			}
			
			// add operations of class
			previous = null;
			MethodDeclaration2[] operations = container.getMethods();
			for (int i = 0; i < operations.length; i++) {
				previous = writeOperation((MethodInfo)operations[i], classNode, container, previous, context);
			}
			
			// add nested classes of class
			previous = null;
			ClassDeclaration[] nestedClasses = container.getNestedClasses();
			for (int i = 0; i < nestedClasses.length; i++) {
				previous = writeNestedClass((ClassInfo) nestedClasses[i], classNode, container, previous, context);
			}
		}

		// decrease indentation
		indentation.decrease();
	}

	private String formatClassHeader(ClassInfo container, boolean bNested) {
		StringBuffer str = new StringBuffer();

		// add include guard
		String qualifier = container.getPackageName();
		String definition = container.getName();
		// Guard name example: package "a.b", class Foo, extension ".h" gives "A_B_FOO_H" when
		// folders follow packages, else "FOO_H".
		if (GeneratorSettings.getInstance().isFolderStructureFollowPackage() && qualifier != null && qualifier.length() > 0) {
			definition = qualifier.replace('.', '_') + "_" + definition;
		}
		definition += GeneratorSettings.getInstance().getHeaderFileExtension().replace('.', '_');
		definition = definition.toUpperCase();
		str.append("#ifndef ").append(definition).append(LINE_SEPARATOR);
		str.append("#define ").append(definition).append(LINE_SEPARATOR);
		str.append(LINE_SEPARATOR);
		int includeAt = str.length();

		// declare cpp namespace if fully qualified name and not nested class
		int nbNamespaces = 0;
		// Nested classes get no namespace wrapper; each namespace opened here raises the indenter
		// and the footer lowers it again.
		if (!bNested && (qualifier != null && qualifier.length() > 0)) {
			String[] namespaces = qualifier.split("\\.");
			nbNamespaces = namespaces.length;
			for (int i=0; i<nbNamespaces; i++) {
				str.append("namespace ").append(namespaces[i]).append(" {");
				indentation.increase();
				str.append(LINE_SEPARATOR).append(indentation.getIndent());
			}
		}
		
		if (container.getKind() == ClassKind.TYPEDEF) {
			str.append("typedef ");			
			
			String afterName = "";
			TypeReference typeRef = container.getAliasedType();
			if (typeRef.getQualifier() != null && typeRef.getQualifier().length() > 0) {
				String dim = typeRef.getQualifier();
				int begin = dim.indexOf("[");
				while (begin >= 0) {
					int end = dim.indexOf("]", begin);
					if (end == -1)
						break;
					afterName += dim.substring(begin, end+1);
					String prefix = dim.substring(0, begin);
					dim = prefix + dim.substring(end+1);
					begin = dim.indexOf("[");
				}

				TypeReference attrType = TypeReference.copy(container.getAliasedType()); 
				attrType.setQualifier(dim);
				str.append(attrType.getFullName().replaceAll("\\.", "::"));
			}
			else {
				str.append(typeRef.getFullName().replaceAll("\\.", "::"));
			}
			str.append(" ");
			str.append(container.getName().replaceAll(" ", "_"));
			str.append(afterName).append(";");
		}
		else {
			// add template parameters if any
			str.append(formatTemplateParams(container.getTemplateParameters(), true, true));
			
			if (container.getKind() == ClassKind.STRUCT) {
				str.append("struct ");
			}
			else if (container.getKind() == ClassKind.ENUM) {
				str.append("enum ");
			}
			else if (container.getKind() == ClassKind.UNION) {
				str.append("union ");
			}
			else {
				str.append("class ");
			}
			str.append(container.getName().replaceAll(" ", "_"));
	
			// add inheritance clause for external inheritance or implementation
			MemberList declMI = container.getInheritance();  
			MemberList implMI = container.getImplementation();
			if (declMI != null) {
				// Implemented types are added into the inheritance list object itself, so it grows
				// each time this runs.
				declMI.addAll(implMI);
			}
			else {
				declMI = implMI;
			}
			
			if (declMI != null) {
				TypeReference[] supertypeList = declMI.getTypes();
				StringBuffer includes = new StringBuffer();
				
				if (supertypeList.length > 0) {
					str.append(" : ");
				}
				for (int i = 0; i < supertypeList.length; i++) {
					if (i > 0) {
						str.append(", ");
					}
					
					// apply C++ extension: virtual and/or protection kind 
					if (supertypeList[i].getModifiers() != null && supertypeList[i].getModifiers().length() > 0) {
						str.append(supertypeList[i].getModifiers());
						str.append(" ");
						TypeReference type = TypeReference.copy(supertypeList[i]);
						type.setModifiers("");
						str.append(type.getFullName().replaceAll("\\.", "::"));						
					}
					else {
						str.append(supertypeList[i].getFullName().replaceAll("\\.", "::"));
					}
					// the base's header, at the path its own header is written to
					includes.append("#include \"").append(new DocumentStore().buildPath(supertypeList[i].getPackageName(),
							supertypeList[i].getShortName()).replace(java.io.File.separatorChar, '/')).append("\"").append(LINE_SEPARATOR);
				}
				// the include directives stand before the class, as the options' preview sets them out
				if (!bNested && includes.length() > 0) {
					str.insert(includeAt, includes.append(LINE_SEPARATOR.repeat(GeneratorSettings.getInstance().getLinesAfterIncludeDirective())));
				}
			}
			if (container.getKind() == ClassKind.ENUM) {
				if (GeneratorSettings.getInstance().getBraceOnEnumDeclaration() == 1) {
					str.append(LINE_SEPARATOR).append(indentation.getIndent()).append("{");
				}
				else {
					str.append(" {");				
				}
			}
			else {
				if (GeneratorSettings.getInstance().getBraceOnClassDeclaration() == 1) {
					str.append(LINE_SEPARATOR).append(indentation.getIndent()).append("{");
				}
				else {
					str.append(" {");				
				}
			}
			str.append(LINE_SEPARATOR).append(indentation.getIndent()).append("};");
		}
		
		// generates class footer (namespace declaration end)
		for (int i=0; i<nbNamespaces; i++) {
			indentation.decrease();
			str.append(LINE_SEPARATOR).append(indentation.getIndent()).append("}");
		}
		
		str.append(LINE_SEPARATOR);
		str.append(LINE_SEPARATOR).append("#endif");
		
		return str.toString();
	}

	// --------------------------------------------------------------------------------------
	// ---------------------------- Class implementation --------------------------
	// --------------------------------------------------------------------------------------

	/**
	 * Create template parameter clause
	 * @param nameSpace template parameters
	 */
	public String formatTemplateParams(NameSet nameSpace, boolean addDefaultValue, boolean addLineSeparator) {
		StringBuffer str= new StringBuffer();
		if (!nameSpace.isEmpty()) {
			str.append("template <");
			int nbTemplateParam = nameSpace.size();
			for (int i=0; i<nbTemplateParam; i++) {
				if (i > 0) {
					str.append(", ");
				}
				TemplateArg templateParam = nameSpace.get(i);
				// Only the first type of each template parameter is written, e.g. "typename T" or
				// "int N".
				str.append(templateParam.getType(0).getName());
				str.append(" ").append(templateParam.getName());
				
				String defaultValue = templateParam.getDefaultValue();
				// Defaults belong only on the class declaration, so callers writing definitions
				// pass false.
				if (addDefaultValue && defaultValue != null && defaultValue.length() > 0) {
					str.append(" = ");
					str.append(defaultValue);
				}
			}
			
			str.append(">");
			if (addLineSeparator) {
				str.append(LINE_SEPARATOR).append(indentation.getIndent());
			}
		}
		
		return str.toString();
	}
	
	/**
	 * Emits only the argument names, without default values, e.g. parameters T and N give "<T,
	 * N>"; an empty set gives an empty string.
	 */
	public static String formatTemplateArgs(NameSet parameterizedForm) {
		if (!parameterizedForm.isEmpty()) {
			StringBuffer str= new StringBuffer();
			str.append("<");

			TemplateArg[] params = parameterizedForm.getArguments();
			for (int i=0; i<params.length; i++) {
				if (i > 0) {
					str.append(", ");
				}
				str.append(params[i].getName());							
			}
			str.append(">");
			return str.toString();			
		}
		return "";		
	}
		
	// --------------------------------------------------------------------------------------
	// ------------------------- Operation implementation -------------------------
	// --------------------------------------------------------------------------------------
	
	/**
	 * Create operation body
	 * @param property operation to synchronize
	 * @param container owner class of operation
	 * @param cppNode translation unit receiving the operation body
	 */
	public void attachOperationBody(MethodInfo property, ClassInfo container, Node2 cppNode, ClassInfo context) {
		String operation = formatOperation(property, container, true, context);
		
		try {
			Parser parser = new Parser(new StringReader(operation));
			if (property.getOperationKind() == 1) {
				parser.enableConstructorParsing();
			}
			FunctionDefinitionNode operNode = parser.parseFunctionDefinition();

			// store operation in class implementation definition
			TreeEditor.getInstance().appendNode(cppNode, operNode);
		} catch (ParseException2 e) {
			Logger.logException(e);
		}
	}

	/**
	 * Create operation body
	 * @param property operation to synchronize
	 * @param container owner class of operation
	 * @param declCode file included before the operation body
	 */
	public TranslationUnitNode parseInlineOperation(MethodInfo property, ClassInfo container, String declCode, ClassInfo context) {
		// The include comes first so the definition is parsed together with the declaring header.
		String source = "#include \"" + declCode + "\"";
		String operation = formatOperation(property, container, true, context);
		
		try {
			Parser parser = new Parser(new StringReader(source + operation));
			if (property.getOperationKind() == 1) {
				parser.enableConstructorParsing();
			}
			return parser.parseTranslationUnit();
		} catch (ParseException2 e) {
			Logger.logException(e);
		}
		return null;
	}

	// --------------------------------------------------------------------------------------
	// -------------------------------- Protected area --------------------------------------
	// --------------------------------------------------------------------------------------

	private void placeAttribute(MemberDeclarationNode attr) {
		Node2 node = (Node2) attr.getParent();
		int index = node.indexOfChild(attr);
		// A kind 27 sibling just before the declaration goes with it, but only when the next
		// sibling is also kind 27 or there is none, so two such siblings never end up adjacent.
		if (index > 0) {
			Node2 previous = node.getChild(index-1);
			if (previous.getChildOfKind(27, 0) != null) {
				if (index < (node.getChildCount()-1)) {
					Node2 next = node.getChild(index+1);
					if (next.getChildOfKind(27, 0) != null) {
						// previous and next siblings both have a child of kind 27
						TreeEditor.getInstance().detachNode(previous);						
					}
				}
				else {
					TreeEditor.getInstance().detachNode(previous);					
				}
			}
		}
		
		TreeEditor.getInstance().detachNode(attr);
	}

	public void writeInitializer(EnumeratorNode init) {
		// separator token (kind 19) before the enumerator, else after it
		Token token = init.getFirstToken().getPrevious();
		// The enumerator's separator is removed with it: first the one before, else the one after,
		// else none.
		if (token.kind != 19) { 
			token = init.getLastToken().getNext();
			if (token.kind != 19) {
				token= null;
			}
		}
		if (token != null)
			TreeEditor.getInstance().unlinkToken((Node2) init.getParent(), token);

		// detach enumerator
		TreeEditor.getInstance().detachNode(init);
	}
	
	// --------------------------------------------------------------------------------------
	// ------------------------------ Enum Literal -----------------------------
	// --------------------------------------------------------------------------------------

	/**
	 * Create enum literal
	 * @param property enum literal to synchronize
	 * @param parent node in which literal has to be inserted
	 * @param container owner class of literal
	 * @param nextAdj literal after which literal has to be inserted
	 */
	public Node2 writeEnumLiteral(TypeParamInfo property, Node2 parent, ClassInfo container, Node2 nextAdj) {
		// get enumerator list, create it if missing
		Node2 literalList = parent.getChildOfKind(33, 0);
		// An enum with no list yet receives an empty one appended to its body.
		if (literalList == null) {
			literalList = new EnumSpecifierNode(33);
			TreeEditor.getInstance().appendNode(parent, literalList);
		}

		String initializer =property.getInitialValue();
		String attr = property.getName();
		if (initializer != null && initializer.length() > 0) {
			attr += " = " + initializer;
		}
		try {
			// build enumerator node
			EnumeratorNode attrNode = new Parser(new java.io.StringReader(attr)).parseEnumerator();
			
			// add enumerator
			if (nextAdj == null) {
				// The insertion point comes from the parent's last tokens, not from the list.
				TreeEditor.getInstance().insertNodeBefore(literalList, parent.getLastToken().getPrevious(), attrNode);
			} else {
				int index = literalList.indexOfChild(nextAdj);
				TreeEditor.getInstance().insertNodeAtIndex(literalList, nextAdj.getLastToken(), attrNode, index+1);
			}
			
			// add missing separator
			if (literalList.getChildCount() > 1) {
				// A first enumerator is followed by a separator; any later one has its first token
				// replaced by a separator.
				if (literalList.indexOfChild(attrNode) == 0) {
					Token nextToken = attrNode.getLastToken().next;
					TreeEditor.getInstance().replaceToken(literalList, nextToken, CommentEditor.getInstance().createNode(", "));
				}
				else {
					TreeEditor.getInstance().replaceToken(literalList, attrNode.getFirstToken(), CommentEditor.getInstance().createNode(", "));
				}
			}
	
			DeclTools.setName(attrNode, property.getDocumentation(), indentation.getIndent());

			// put enumerator on its own line
			CommentEditor.getInstance().appendText(attrNode.getFirstToken(), GeneratorSettings.LINE_SEPARATOR + indentation.getIndent());
			
			return attrNode;
			
		} catch (ParseException2 e) {
			Logger.logException(e);
		}		
		
		return null;
	}
}
