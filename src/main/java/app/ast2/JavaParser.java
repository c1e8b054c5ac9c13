package app.ast2;

import java.io.Reader;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.compiler.IProblem;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.AbstractTypeDeclaration;
import org.eclipse.jdt.core.dom.Annotation;
import org.eclipse.jdt.core.dom.ArrayInitializer;
import org.eclipse.jdt.core.dom.ArrayType;
import org.eclipse.jdt.core.dom.BodyDeclaration;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.EnumConstantDeclaration;
import org.eclipse.jdt.core.dom.EnumDeclaration;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.ImportDeclaration;
import org.eclipse.jdt.core.dom.Initializer;
import org.eclipse.jdt.core.dom.MarkerAnnotation;
import org.eclipse.jdt.core.dom.MemberValuePair;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.Name;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.NormalAnnotation;
import org.eclipse.jdt.core.dom.PackageDeclaration;
import org.eclipse.jdt.core.dom.ParameterizedType;
import org.eclipse.jdt.core.dom.PrimitiveType;
import org.eclipse.jdt.core.dom.SingleMemberAnnotation;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.TypeParameter;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;
import org.eclipse.jdt.core.dom.WildcardType;

import app.ast.Arguments;
import app.ast.ClassOrInterfaceNode;
import app.ast.EnumConstant;
import app.ast.EnumDeclarationNode;
import app.ast.FieldDeclarationNode;
import app.ast.FormalParameterNode;
import app.ast.MethodBody;
import app.ast.VariableDeclaratorIdNode;
import app.ast.VariableInitializer;
import app.ast.ModelContext;
import app.ast.ParseException;
import app.ast.SelectionInfo;

/**
 * The Java source parser whose nodes this package holds. The Java grammar is Eclipse JDT's: the
 * tokens come from its scanner (SelectionInfo) and the declarations from its syntax tree, which
 * parse copies into this package's nodes, each spanning its first to its last token, down to the
 * members, their types, parameters and bodies (a body keeps its statements as tokens). The node
 * kinds are those the tree's code tests: 0 the compilation unit, 1 package, 2 import,
 * 3 modifiers, 4 type declaration, 5 class or interface, 6 extends list, 7 implements list,
 * 8 enum, 9 enum body, 10 enum constant (68 its arguments), 11 type parameters, 12 type parameter, 14 class body,
 * 15 member, 16 field, 17 variable declarator, 18 variable name, 19 initial value, 21 method,
 * 22 method declarator, 23 formal parameters, 24 formal parameter, 26 initializer,
 * 27 constructor, 28 constructor declarator, 30 type, 31 reference type, 32 class or interface
 * type, 33 type arguments, 34 type argument, 35 wildcard bounds, 36 primitive type, 37 result type, 38 name,
 * 39 name list, 42 expression, 76 block, 99 annotation, 100 to 102 its normal, marker and single
 * member forms, 103 named values, 104 named value, 105 value, 106 values in braces. The position members
 * (token, getToken) are what the nodes read while they are built by hand.
 */
public class JavaParser {

	/** The last token consumed. */
	public Token token;

	private SelectionInfo source;
	private List tokens;

	public JavaParser(Token first) {
		token = first;
	}

	public JavaParser(Reader reader) {
		this(new SelectionInfo(new ModelContext(reader)));
	}

	public JavaParser(SelectionInfo source) {
		setContext(source);
	}

	/** Parses a new text with this parser. */
	public void reInit(Reader reader) {
		setContext(new SelectionInfo(new ModelContext(reader)));
	}

	/** Parses a snippet that holds a package declaration, and answers that declaration (kind 1). */
	public CompositeAstNode parseTypeDeclaration() throws ParseException2 {
		return (CompositeAstNode) parseChild(1);
	}

	/** Parses a snippet that holds an import declaration, and answers that import (kind 2). */
	public ImportNode parseImport() throws ParseException2 {
		return (ImportNode) parseChild(2);
	}

	private SimpleNode parseChild(int kind) throws ParseException2 {
		CompilationUnitNode unit;
		try {
			unit = parse();
		} catch (ParseException e) {
			throw new ParseException2(e.getMessage());
		}
		for (int i = 0; i < unit.getChildCount(); i++) {
			SimpleNode child = (SimpleNode) unit.getChild(i);
			if (child.getId() == kind) {
				return child;
			}
		}
		throw new ParseException2("No declaration of kind " + kind + " in the snippet");
	}

	/** Parses a new input with this parser. */
	public void setContext(SelectionInfo value) {
		source = value;
		tokens = null;
		token = null;
	}

	/**
	 * The token index places after the last one consumed: 0 is that token itself, 1 the next one;
	 * null past the end of the list.
	 */
	public final Token getToken(int index) {
		Token t = token;
		for (int i = 0; i < index && t != null; i++) {
			t = t.next;
		}
		return t;
	}

	/**
	 * Parses the whole input into a tree whose root spans every token to the end of the input.
	 *
	 * @throws ParseException at the first syntax error
	 */
	public CompilationUnitNode parse() throws ParseException {
		String text = source.getText();
		tokens = source.scan();
		CompilationUnit unit = parseUnit(text);
		for (IProblem problem : unit.getProblems()) {
			if (problem.isError() && (problem.getID() & IProblem.Syntax) != 0) {
				throw new ParseException("Line " + problem.getSourceLineNumber() + ": " + problem.getMessage());
			}
		}
		CompilationUnitNode root = new CompilationUnitNode(this, 0);
		root.setFirstToken(tokens.isEmpty() ? source.getEndToken() : (Token) tokens.get(0));
		root.setLastToken(source.getEndToken());
		PackageDeclaration pkg = unit.getPackage();
		if (pkg != null) {
			SimpleNode node = span(new CompositeAstNode(this, 1), pkg);
			addModifiers(node, pkg.annotations(), -1);
			add(node, name(pkg.getName()));
			add(root, node);
		}
		for (Iterator it = unit.imports().iterator(); it.hasNext();) {
			ImportDeclaration imp = (ImportDeclaration) it.next();
			SimpleNode node = span(new ImportNode(this, 2), imp);
			add(node, name(imp.getName()));
			add(root, node);
		}
		for (Iterator it = unit.types().iterator(); it.hasNext();) {
			AbstractTypeDeclaration type = (AbstractTypeDeclaration) it.next();
			SimpleNode node = span(new ClassTree(this, 4), type);
			int after = addModifiers(node, type.modifiers(), type.getStartPosition());
			addType(node, type, after);
			add(root, node);
		}
		return root;
	}

	/** The JDT syntax tree of a Java source, without bindings. */
	public static CompilationUnit parseUnit(String text) {
		ASTParser parser = ASTParser.newParser(AST.getJLSLatest());
		Map options = JavaCore.getOptions();
		JavaCore.setComplianceOptions(JavaCore.latestSupportedJavaVersion(), options);
		parser.setCompilerOptions(options);
		parser.setKind(ASTParser.K_COMPILATION_UNIT);
		parser.setSource(text.toCharArray());
		parser.setResolveBindings(false);
		return (CompilationUnit) parser.createAST(null);
	}

	/**
	 * Adds the modifiers node (kind 3, empty without modifiers) and its annotations; returns the
	 * index of the first token after them, or of the first token at from where there are none.
	 */
	private int addModifiers(SimpleNode parent, List modifiers, int from) {
		ModifiersNode node = new ModifiersNode(this, 3);
		int after = from < 0 ? -1 : firstAt(from);
		if (!modifiers.isEmpty()) {
			ASTNode first = (ASTNode) modifiers.get(0);
			ASTNode last = (ASTNode) modifiers.get(modifiers.size() - 1);
			setSpan(node, firstAt(first.getStartPosition()), lastBefore(end(last)));
			for (Iterator it = modifiers.iterator(); it.hasNext();) {
				Object modifier = it.next();
				if (modifier instanceof Annotation) {
					add(node, annotation((Annotation) modifier));
				}
			}
			after = lastBefore(end(last)) + 1;
		}
		add(parent, node);
		return after;
	}

	/** Adds the class, interface or enum declaration that starts at the token index from. */
	private void addType(SimpleNode parent, AbstractTypeDeclaration type, int from) {
		int last = lastBefore(end(type));
		if (type instanceof TypeDeclaration) {
			TypeDeclaration decl = (TypeDeclaration) type;
			SimpleNode node = setSpan(new ClassOrInterfaceNode(this, 5), from, last);
			int header = lastBefore(end(decl.getName()));
			List parameters = decl.typeParameters();
			if (!parameters.isEmpty()) {
				header = addTypeParameters(node, parameters);
			}
			if (decl.getSuperclassType() != null) {
				header = addTypeList(node, 6, java.util.Collections.singletonList(decl.getSuperclassType()));
			}
			if (!decl.superInterfaceTypes().isEmpty()) {
				header = addTypeList(node, decl.isInterface() ? 6 : 7, decl.superInterfaceTypes());
			}
			SimpleNode body = setSpan(new ClassBodyNode(this, 14), header + 1, last);
			addMembers(body, decl.bodyDeclarations());
			add(node, body);
			add(parent, node);
		} else if (type instanceof EnumDeclaration) {
			EnumDeclaration decl = (EnumDeclaration) type;
			SimpleNode node = setSpan(new EnumDeclarationNode(this, 8), from, last);
			int header = lastBefore(end(decl.getName()));
			if (!decl.superInterfaceTypes().isEmpty()) {
				header = addTypeList(node, 7, decl.superInterfaceTypes());
			}
			SimpleNode body = setSpan(new InterfaceBodyNode(this, 9), header + 1, last);
			for (Iterator it = decl.enumConstants().iterator(); it.hasNext();) {
				EnumConstantDeclaration constant = (EnumConstantDeclaration) it.next();
				SimpleNode constantNode = span(new EnumConstant(this, 10), constant);
				if (!constant.arguments().isEmpty()) {
					// the arguments (68) from "(" to ")", their one child spanning the arguments
					ASTNode first = (ASTNode) constant.arguments().get(0);
					ASTNode lastArgument = (ASTNode) constant.arguments().get(constant.arguments().size() - 1);
					int open = firstAt(first.getStartPosition()) - 1;
					SimpleNode arguments = setSpan(new Arguments(this, 68), open, lastBefore(end(lastArgument)) + 1);
					add(arguments, setSpan(new ExpressionNode(this, 42), open + 1, lastBefore(end(lastArgument))));
					add(constantNode, arguments);
				}
				add(body, constantNode);
			}
			addMembers(body, decl.bodyDeclarations());
			add(node, body);
			add(parent, node);
		}
	}

	/** Adds type parameters (kind 11, its parameters kind 12); returns the index of the closing ">". */
	private int addTypeParameters(SimpleNode parent, List parameters) {
		ASTNode first = (ASTNode) parameters.get(0);
		ASTNode last = (ASTNode) parameters.get(parameters.size() - 1);
		int close = lastBefore(end(last)) + 1;
		SimpleNode node = setSpan(new TypeParametersNode(this, 11), firstAt(first.getStartPosition()) - 1, close);
		for (Iterator it = parameters.iterator(); it.hasNext();) {
			TypeParameter parameter = (TypeParameter) it.next();
			SimpleNode p = span(new TypeParameterNode(this, 12), parameter);
			List bounds = parameter.typeBounds();
			if (!bounds.isEmpty()) {
				// the bound (13) runs from "extends" to its last type, each type a class or interface type (32)
				SimpleNode bound = setSpan(new TypeBoundNode(this, 13), lastBefore(end(parameter.getName())) + 1,
						lastBefore(end((ASTNode) bounds.get(bounds.size() - 1))));
				for (Iterator b = bounds.iterator(); b.hasNext();) {
					add(bound, classType((Type) b.next()));
				}
				add(p, bound);
			}
			add(node, p);
		}
		add(parent, node);
		return close;
	}

	/** Adds an extends or implements list from its keyword; returns the index of its last token. */
	private int addTypeList(SimpleNode parent, int kind, List types) {
		ASTNode first = (ASTNode) types.get(0);
		ASTNode last = (ASTNode) types.get(types.size() - 1);
		int end = lastBefore(end(last));
		SimpleNode node = setSpan(kind == 6 ? new ExtendsListNode(this, 6) : new ImplementsListNode(this, 7), firstAt(first.getStartPosition()) - 1, end);
		for (Iterator it = types.iterator(); it.hasNext();) {
			add(node, classType((Type) it.next()));
		}
		add(parent, node);
		return end;
	}

	private void addMembers(SimpleNode body, List members) {
		for (Iterator it = members.iterator(); it.hasNext();) {
			BodyDeclaration member = (BodyDeclaration) it.next();
			SimpleNode node = span(new MemberNode(this, 15), member);
			if (member instanceof Initializer) {
				SimpleNode init = span(new SimpleNode(this, 26), member);
				add(init, span(new MethodBody(this, 76), ((Initializer) member).getBody()));
				add(node, init);
				add(body, node);
				continue;
			}
			int after = addModifiers(node, member.modifiers(), member.getStartPosition());
			int last = lastBefore(end(member));
			if (member instanceof FieldDeclaration) {
				FieldDeclaration field = (FieldDeclaration) member;
				SimpleNode decl = setSpan(new FieldDeclarationNode(this, 16), after, last);
				addTypeNode(decl, field.getType());
				for (Iterator f = field.fragments().iterator(); f.hasNext();) {
					VariableDeclarationFragment fragment = (VariableDeclarationFragment) f.next();
					SimpleNode declarator = span(new MethodRef(this, 17), fragment);
					add(declarator, setSpan(new VariableDeclaratorIdNode(this, 18), firstAt(fragment.getName().getStartPosition()),
							fragment.getInitializer() != null ? firstAt(fragment.getInitializer().getStartPosition()) - 2
									: lastBefore(end(fragment))));
					if (fragment.getInitializer() != null) {
						SimpleNode initializer = span(new VariableInitializer(this, 19), fragment.getInitializer());
						if (!(fragment.getInitializer() instanceof ArrayInitializer)) {
							add(initializer, span(new ExpressionNode(this, 42), fragment.getInitializer()));
						}
						add(declarator, initializer);
					}
					add(decl, declarator);
				}
				add(node, decl);
			} else if (member instanceof MethodDeclaration) {
				add(node, method((MethodDeclaration) member, after, last));
			} else if (member instanceof AbstractTypeDeclaration) {
				addType(node, (AbstractTypeDeclaration) member, after);
			}
			add(body, node);
		}
	}

	/** A method (kind 21) or constructor (kind 27) from the token index after its modifiers. */
	private SimpleNode method(MethodDeclaration method, int from, int last) {
		SimpleNode node = setSpan(method.isConstructor() ? new SimpleNode(this, 27) : new TargetedAstNode(this, 21), from, last);
		if (!method.typeParameters().isEmpty()) {
			addTypeParameters(node, method.typeParameters());
		}
		if (!method.isConstructor() && method.getReturnType2() != null) {
			SimpleNode result = span(new ReturnTypeNode(this, 37), method.getReturnType2());
			if (!isVoid(method.getReturnType2())) {
				addTypeNode(result, method.getReturnType2());
			}
			add(node, result);
		}
		int name = firstAt(method.getName().getStartPosition());
		int close = parametersEnd(method, name);
		int declaratorEnd = close + 2 * method.getExtraDimensions();
		SimpleNode declarator = setSpan(new SimpleNode(this, method.isConstructor() ? 28 : 22), name, declaratorEnd);
		SimpleNode parameters = setSpan(new TypeNode(this, 23), name + 1, close);
		for (Iterator it = method.parameters().iterator(); it.hasNext();) {
			SingleVariableDeclaration parameter = (SingleVariableDeclaration) it.next();
			SimpleNode p = span(new FormalParameterNode(this, 24), parameter);
			addModifiers(p, parameter.modifiers(), parameter.getStartPosition());
			addTypeNode(p, parameter.getType());
			add(p, setSpan(new VariableDeclaratorIdNode(this, 18), firstAt(parameter.getName().getStartPosition()), lastBefore(end(parameter))));
			add(parameters, p);
		}
		add(declarator, parameters);
		add(node, declarator);
		List thrown = method.thrownExceptionTypes();
		if (!thrown.isEmpty()) {
			ASTNode first = (ASTNode) thrown.get(0);
			ASTNode lastType = (ASTNode) thrown.get(thrown.size() - 1);
			SimpleNode names = setSpan(new ThrowsNode(this, 39), firstAt(first.getStartPosition()), lastBefore(end(lastType)));
			for (Iterator it = thrown.iterator(); it.hasNext();) {
				add(names, name((ASTNode) it.next()));
			}
			add(node, names);
		}
		if (method.getBody() != null && !method.isConstructor()) {
			add(node, span(new MethodBody(this, 76), method.getBody()));
		}
		return node;
	}

	/** The index of the ")" that closes the parameters of the method whose name is at name. */
	private int parametersEnd(MethodDeclaration method, int name) {
		List parameters = method.parameters();
		if (parameters.isEmpty()) {
			return name + 2;
		}
		return lastBefore(end((ASTNode) parameters.get(parameters.size() - 1))) + 1;
	}

	/** Adds a type (kind 30): a reference type (31) over a class or interface type (32), or a primitive (36). */
	private void addTypeNode(SimpleNode parent, Type type) {
		SimpleNode node = span(new DeclarationPatch(this, 30), type);
		Type element = type instanceof ArrayType ? ((ArrayType) type).getElementType() : type;
		if (type instanceof ArrayType || !(element instanceof PrimitiveType)) {
			add(node, referenceType(type));
		} else {
			add(node, span(new SimpleNode(this, 36), type));
		}
		add(parent, node);
	}

	/**
	 * A reference type (31) over the class or interface type (32) of a type or of its elements;
	 * the type's arguments (33, each a type argument 34) are the last child of 32.
	 */
	private SimpleNode referenceType(Type type) {
		SimpleNode reference = span(new ReferenceTypeNode(this, 31), type);
		Type element = type instanceof ArrayType ? ((ArrayType) type).getElementType() : type;
		if (!(element instanceof PrimitiveType)) {
			add(reference, classType(element));
		}
		return reference;
	}

	/**
	 * The class or interface type (32) of a type that is none of a primitive or an array: the type
	 * itself in an extends, implements or bound list, the element of a reference type (31).
	 */
	private SimpleNode classType(Type element) {
		ClassOrInterfaceTypeNode named = (ClassOrInterfaceTypeNode) span(new ClassOrInterfaceTypeNode(this, 32), element);
		Type raw = element instanceof ParameterizedType ? ((ParameterizedType) element).getType() : element;
		named.setLabel(raw.toString());
		if (element instanceof ParameterizedType) {
			int open = lastBefore(end(raw)) + 1;
			SimpleNode list = setSpan(new SimpleNode(this, 33), open, lastBefore(end(element)));
			for (Iterator it = ((ParameterizedType) element).typeArguments().iterator(); it.hasNext();) {
				Type argument = (Type) it.next();
				SimpleNode node = span(new TypeArgumentNode(this, 34), argument);
				if (argument instanceof WildcardType) {
					Type bound = ((WildcardType) argument).getBound();
					if (bound != null) {
						SimpleNode bounds = setSpan(new SimpleNode(this, 35), firstAt(bound.getStartPosition()) - 1,
								lastBefore(end(bound)));
						add(bounds, referenceType(bound));
						add(node, bounds);
					}
				} else {
					add(node, referenceType(argument));
				}
				add(list, node);
			}
			add(named, list);
		}
		return named;
	}

	/** A name (38) labelled with its text. */
	private SimpleNode name(ASTNode name) {
		LabeledAstNode node = (LabeledAstNode) span(new LabeledAstNode(this, 38), name);
		node.setLabel(name instanceof Name ? ((Name) name).getFullyQualifiedName() : name.toString());
		return node;
	}

	/**
	 * An annotation (99) over its form: normal (100, its values 103 of pairs 104), marker (101)
	 * or single member (102); each form holds the annotation's name (38) and its values (105).
	 */
	private SimpleNode annotation(Annotation annotation) {
		SimpleNode wrapper = span(new AnnotationNode(this, 99), annotation);
		SimpleNode form;
		if (annotation instanceof NormalAnnotation) {
			form = span(new NormalAnnotationNode(this, 100), annotation);
			add(form, name(annotation.getTypeName()));
			List pairs = ((NormalAnnotation) annotation).values();
			if (!pairs.isEmpty()) {
				ASTNode first = (ASTNode) pairs.get(0);
				ASTNode last = (ASTNode) pairs.get(pairs.size() - 1);
				SimpleNode list = setSpan(new MemberValuePairsNode(this, 103), firstAt(first.getStartPosition()), lastBefore(end(last)));
				for (Iterator it = pairs.iterator(); it.hasNext();) {
					MemberValuePair pair = (MemberValuePair) it.next();
					SimpleNode node = span(new MemberValuePairNode(this, 104), pair);
					add(node, memberValue(pair.getValue()));
					add(list, node);
				}
				add(form, list);
			}
		} else if (annotation instanceof MarkerAnnotation) {
			form = span(new MarkerAnnotationNode(this, 101), annotation);
			add(form, name(annotation.getTypeName()));
		} else {
			form = span(new SingleMemberAnnotationNode(this, 102), annotation);
			add(form, name(annotation.getTypeName()));
			add(form, memberValue(((SingleMemberAnnotation) annotation).getValue()));
		}
		add(wrapper, form);
		return wrapper;
	}

	/** An annotation value (105): an annotation, values in braces (106) or an expression (42). */
	private SimpleNode memberValue(Expression value) {
		SimpleNode node = span(new MemberValueNode(this, 105), value);
		if (value instanceof Annotation) {
			add(node, annotation((Annotation) value));
		} else if (value instanceof ArrayInitializer) {
			SimpleNode array = span(new MemberValueArrayNode(this, 106), value);
			for (Iterator it = ((ArrayInitializer) value).expressions().iterator(); it.hasNext();) {
				add(array, memberValue((Expression) it.next()));
			}
			add(node, array);
		} else {
			add(node, span(new ExpressionNode(this, 42), value));
		}
		return node;
	}

	private static boolean isVoid(Type type) {
		return type instanceof PrimitiveType && ((PrimitiveType) type).getPrimitiveTypeCode() == PrimitiveType.VOID;
	}

	private static int end(ASTNode node) {
		return node.getStartPosition() + node.getLength();
	}

	/** The node spans the tokens of a JDT node (its doc comment left to the special tokens). */
	private SimpleNode span(SimpleNode node, ASTNode from) {
		return setSpan(node, firstAt(from.getStartPosition()), lastBefore(end(from)));
	}

	private SimpleNode setSpan(SimpleNode node, int first, int last) {
		if (first >= 0 && last >= first && last < tokens.size()) {
			node.setFirstToken((Token) tokens.get(first));
			node.setLastToken((Token) tokens.get(last));
		}
		return node;
	}

	private static void add(SimpleNode parent, SimpleNode child) {
		child.setParent(parent);
		parent.addChild(child);
	}

	/** The index of the first real token that starts at or after the offset. */
	private int firstAt(int offset) {
		int low = 0;
		int high = tokens.size();
		while (low < high) {
			int mid = (low + high) >>> 1;
			if (source.getStart(mid) < offset) {
				low = mid + 1;
			} else {
				high = mid;
			}
		}
		return low;
	}

	/** The index of the last real token that ends before the offset. */
	private int lastBefore(int offset) {
		int low = 0;
		int high = tokens.size();
		while (low < high) {
			int mid = (low + high) >>> 1;
			Token t = (Token) tokens.get(mid);
			if (source.getStart(mid) + t.image.length() <= offset) {
				low = mid + 1;
			} else {
				high = mid;
			}
		}
		return low - 1;
	}
}
