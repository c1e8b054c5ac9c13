/*
 * Adds access to a class declaration's name, package clause, modifiers, annotations and members on
 * top of the inherited header editing, mostly by locating a fixed child of the ClassTree and
 * handing it to the inherited DeclarationRewriter. The name token is found from the node that
 * findBody returns, so every name getter and setter depends on that node's token layout. The
 * compilation-unit helpers pick the main type name from the unit's type 4 children.
 * updatePackageName adds, renames or removes the package clause. Many public methods forward under
 * other names to protected inherited ones.
 */
package app.comment;

import java.lang.reflect.Modifier;
import java.util.Iterator;

import app.model12.AnnotationSet;
import app.ast2.ClassBodyNode;
import app.ast2.ClassTree;
import app.ast2.CompilationUnitNode;
import app.ast2.CompositeAstNode;
import app.ast2.LabeledAstNode;
import app.ast2.MemberNode;
import app.ast2.ModifiersNode;
import app.ast2.ClassOrInterfaceTypeNode;
import app.ast2.SimpleNode;
import app.ast2.TargetedAstNode;
import app.ast2.Token;
import syntax.BeanRepository;
import app.imports2.ImportManager;
import app.ejb.mapping2.AnnotationTypes;
import app.lookup3.ModelLookup;
import app.mapping4.ClassMapping;
import app.mapping4.ClassMappingRegistry;
import app.model11.ImportResolver;
import app.model11.TypeNode;
import app.util.Logger;
import codegen.style.IndentScope;
import codegen.style.Indenter;
import model.convert.TextUtil;
import app.signature.ClassKind;
import app.signature.MemberList;
import app.signature.NameSet;

/**
 * Provides methods to retrieve and modify a specific source element which may be a class in implementation.
 */

public class JavaSourceEditor extends AbstractTypeEditor
{
	/**
	 * The name is the token after the declaration's first token, or after its second token when
	 * the first has kind 89. For example, the tokens 'class Foo' give 'Foo'.
	 */
	private Token nameToken(ClassTree aClass)
	{
		Token			token;
		
		token = findBody((SimpleNode)aClass).getFirstToken();
		// skip an optional token of kind 89 in front of the name
		if (token.kind == 89)
			token = token.getNext();
		return token.getNext();
	}

	public String getName(ClassTree aClass)
	{
		return nameToken(aClass).image;
	}

	/**
	 * The name of the class that owns the unit's file: its public top-level type, else its first
	 * one; null for a unit without types.
	 */
	public String getPrimaryClassName(app.ast2.CompilationUnitNode unit)
	{
		// A 'public' token counts only when it sits before the type's name token, so modifiers
		// inside the body are never seen. nameToken is recomputed on every step of the scan.
		String first = null;
		for (java.util.Iterator it = unit.childrenOfType(4); it.hasNext();)
		{
			ClassTree type = (ClassTree) it.next();
			String name = getName(type);
			if (first == null)
				first = name;
			for (Token t = type.getFirstToken(); t != null && t != nameToken(type); t = t.getNext())
			{
				if ("public".equals(t.image))
					return name;
			}
		}
		return first;
	}

	/**
	 * Only the name token's image changes, so constructors and references elsewhere keep the old
	 * name.
	 */
	public void setName(ClassTree aClass, String newName)
	{
		nameToken(aClass).image = newName;
	}

	/** Writes the name the class has in the source into its declaration. */
	public void setSourceName(ClassTree aClass, String name)
	{
		setName(aClass, name);
	}

	/**
	 * Renames the class declaration; false when it already had that name.
	 */
	public boolean renameClass(ClassTree aClass, String newName, ClassMappingRegistry registry)
	{
		// The registry is not consulted, and a null newName counts as no change.
		String oldName = getName(aClass);
		if (newName == null || newName.equals(oldName))
			return false;
		setName(aClass, newName);
		return true;
	}

	/** Sets the doc comment in front of the class, with the given indent. */
	public void applyKey(ClassTree aClass, String doc, String indent)
	{
		delegate.renameNode(aClass, doc, indent);
	}

	/** Brings the class's type parameters from the mapped ones to the model's. */
	public void replaceSuperType(ClassTree aClass, NameSet before, NameSet after, ImportManager imports)
	{
		setTypeParamsOf(aClass, before, after, imports);
	}

	/** The class body, where the members are. */
	public SimpleNode getBodyNode(ClassTree aClass)
	{
		return getBody(aClass);
	}

	/**
	 * Joins the token images from the first token to the last one inclusive, with nothing between
	 * them. For example, the tokens 'a' '.' 'b' give 'a.b'.
	 */
	private String concatTokens(LabeledAstNode node)
	{
		StringBuffer	buf;
		Token			tk, tlast;
		
		buf = new StringBuffer();
		tk = node.getFirstToken();
		tlast = node.getLastToken().getNext();
		while (tk != tlast) {
			buf.append(tk.image);
			tk = tk.getNext();
		}
		return buf.toString();
	}
	
	/**
	 * The package clause is the type 1 child of the class's parent. When it has children, its text
	 * is the joined type 38 child; otherwise ImportResolver derives it. Null when the unit has no
	 * clause.
	 */
	public String getPackageName(ClassTree aClass)
	{
		SimpleNode		npack;
		String			result;
	
		npack = ((SimpleNode)aClass.getParent()).getNthChildOfType(1, 0);
		result = null;
		if (npack != null) {
			if (npack.getChildCount() > 0)
				result = concatTokens((LabeledAstNode)npack.getNthChildOfType(38, 0));
			else
				result = ImportResolver.getPackageName(npack);
		}
		return result;
	}
	
	/**
	 * With no clause and a name, creates 'package <name>;'. With a clause and a name, collapses
	 * the name to one token. With a clause and null, removes the clause. Returns true only when a
	 * ClassOrInterfaceTypeNode inside an existing clause maps to a class that has no enclosing
	 * class, or whose stereotype matches its enclosing class's; the scan stops at the first one.
	 * Always false without a clause.
	 */
	public boolean updatePackageName(ClassTree aClass, String newName, ClassMappingRegistry registry)
	{
		SimpleNode					ntop;
		CompositeAstNode			pnode;
		Iterator					it;
		Object						child;
		boolean						hasImports;
		String						sname;
		ClassMapping				mapping;
		ClassMapping				enc;

		hasImports = false;
		ntop = (SimpleNode)aClass.getParent();
		pnode = (CompositeAstNode)ntop.getNthChildOfType(1, 0);
		if (pnode == null) {
			if (newName != null) {
				CompositeAstNode pnew = new CompositeAstNode(1);
				
				Token tkp = CommentEditor.getInstance().createNodeWithChild("package", Indenter.getInstance().getIndent());
				Token tkname = CommentEditor.getInstance().createNodeWithChild(newName, " ");
				SimpleNode nimports = ((SimpleNode)aClass.getParent()).getNthChildOfType(2, 0);

				String nextIndent = Indenter.getInstance().indentBetween(nimports, aClass);
				
				Token tksemi = CommentEditor.getInstance().createNode(";");
				CommentEditor.getInstance().linkNodes(tkp, tkname);
				CommentEditor.getInstance().linkNodes(tkname, tksemi);
				pnew.setFirstToken(tkp);
				pnew.setLastToken(tksemi);

				// The new clause is attached to the unit. When indentBetween returns text between
				// the import node and the class, that text is appended as comment text to the
				// token after the semicolon.
				TreeEditor.getInstance().attachChain(ntop, pnew);
				if (nextIndent.length() > 0) {
					Token tlast = pnew.getLastToken().getNext();
					CommentEditor.getInstance().appendComment(tlast, nextIndent);
				}
			}
		}
		else {
			for (it = pnode.childIterator(); it.hasNext() && !hasImports; ) {
				child = it.next();
				if (child instanceof ClassOrInterfaceTypeNode) {
					sname = ((ClassOrInterfaceTypeNode)child).getLabel();
					if (sname != null)
						mapping = ModelLookup.getInstance().findClass(registry, sname);
					else
						mapping = null;
					if (mapping != null) {
						sname = mapping.getStereotype();
						enc = mapping.getEnclosingClass();
						if (enc == null) hasImports = true;
						else hasImports = TextUtil.namesEqual(sname, enc.getStereotype());
					}
				}
			}
		
			if (newName != null) {
				LabeledAstNode name = (LabeledAstNode)pnode.getNthChildOfType(38, 0);
				// Links the name's first token to the token after its last one, dropping the
				// dotted parts, so that 'a.b.c' becomes the single token holding newName.
				CommentEditor.getInstance().linkNodes(name.getFirstToken(), name.getLastToken().getNext());
				name.setLastToken(name.getFirstToken());
				name.getFirstToken().image = newName;
			}
			else {
				Token tafter = pnode.getLastToken().getNext();
				CommentEditor.getInstance().removeLeadingBlankLines(tafter, 1);
				TreeEditor.getInstance().detachPair(ntop, pnode);
			}
		}
		return hasImports;
	}
	
	public String getTypeText(SimpleNode nDecl)
	{
		ModifiersNode n = (ModifiersNode)nDecl.getNthChildOfType(3, 0);
		
		return delegate.getAccessLevel(n);
	}
	
	/**
	 * Returns collectModifierFlags(n, true) of the type 3 modifiers child, or 0 when there is
	 * none; getAccessibleName tests this value with Modifier.isPublic.
	 */
	public int getArrayDepth(SimpleNode nDecl)
	{
		ModifiersNode n = (ModifiersNode)nDecl.getNthChildOfType(3, 0);
		
		return n != null ? delegate.collectModifierFlags(n, true) :  0;
	}
	
	/**
	 * Returns getAbstractStaticFlags of the modifiers child, or 0 when it is absent.
	 */
	public int getTypeDimensions(SimpleNode nDecl)
	{
		ModifiersNode n = (ModifiersNode)nDecl.getNthChildOfType(3, 0);
		
		return n != null ? delegate.getAbstractStaticFlags(n) : 0;
	}
	
	public int indexOfType(String scheme, int currentLevel, int currentDepth)
	{
		return delegate.combineModifierFlags(scheme, currentLevel, currentDepth);
	}
	
	/**
	 * Unlike getArrayDepth, this passes false and does not guard against a missing modifiers
	 * child.
	 */
	public int countArrayDepth(ClassTree aClass)
	{
		ModifiersNode n = (ModifiersNode)aClass.getNthChildOfType(3, 0);
		
		return delegate.collectModifierFlags(n, false);
	}
	
	public void replaceTypeSegment(ClassTree aClass, int typeDimensions, String clause, int newLevel, int newDepth)
	{
		ModifiersNode n = (ModifiersNode)aClass.getNthChildOfType(3, 0);
		
		delegate.replaceModifiers(n, typeDimensions, clause, newLevel, newDepth);
	}
	
	public AnnotationSet getTypeRef(ClassTree aClass)
	{
		ModifiersNode	n;
		
		n = (ModifiersNode)aClass.getNthChildOfType(3, 0);
		return delegate.extractMembers(n);
	}

	public void replaceTypeRef(ClassTree aClass, AnnotationSet oldRoot, AnnotationSet newRoot, ImportManager imanager, IndentScope nextIndent)
	{
		ModifiersNode	n;
		
		n = (ModifiersNode)aClass.getNthChildOfType(3, 0);
		delegate.updateMembersFromBoth(n, oldRoot, newRoot, imanager, nextIndent);
	}
	
	/**
	 * Iterates the type 15 children of the container found by getMemberBody; a declaration without
	 * one leaves nbody null.
	 */
	public Iterator iterateMembers(ClassTree aClass)
	{
		SimpleNode nbody;
		
		nbody = getMemberBody((SimpleNode)aClass);
		return nbody.childrenOfType(15);
	}

	public boolean hasInitializer(MemberNode field)
	{
		return field.getNthChildOfType(16, 0) != null;
	}

	/**
	 * A type 21 child counts only when hasHandler is false, and a type 27 child counts only when
	 * there is no type 21 child. For example, a type 21 child with a handler gives false even when
	 * a type 27 child exists.
	 */
	public boolean hasBody(MemberNode method)
	{
		SimpleNode nbody;
		
		nbody = method.getNthChildOfType(21, 0);
		if (nbody == null) {
			nbody = method.getNthChildOfType(27, 0);
		}
		else if (((TargetedAstNode)nbody).hasHandler()) {
			nbody = null;
		}
		return nbody != null;
	}
	
	public boolean hasClassDecl(MemberNode classBody)
	{
		return classBody.getNthChildOfType(5, 0) != null;
	}
	
	public boolean hasEnumDecl(MemberNode classBody)
	{
		return classBody.getNthChildOfType(8, 0) != null;
	}
	
	public void setTypeKind(ClassTree aClass, ClassKind type)
	{
		super.setClassKind(aClass, type);
	}

	/**
	 * Looks at the body's parent, not at a child. Id 5 whose first token is 'interface' gives
	 * INTERFACE, any other id 5 gives CLASS, and id 8 gives ENUM. Any other parent, including 107,
	 * is logged and gives null.
	 */
	public ClassKind getClassKindOf(ClassBodyNode classBody)
	{
		SimpleNode		nbody;
		Token			tk;
		ClassKind		result;

		result = null;
		nbody = (SimpleNode)classBody.getParent();
		switch (nbody.getId()) {
			case 5:
				tk = nbody.getFirstToken();
				if ("interface".equals(tk.image)) {
					result = ClassKind.INTERFACE;
				}
				else {
					result = ClassKind.CLASS;
				}
				break;
				
			case 8:
				result = ClassKind.ENUM;
				break;
				
			default:
				Logger.error("getting unidentify class type!");
				break;
		}
		return result;
	}

	public ClassKind findClassKind(ClassTree aClass)
	{
		return super.getClassKind((SimpleNode)aClass);
	}

	/**
	 * Same delegate call as applyKey, with the two strings passed as the old and new name.
	 */
	public void replaceTypeName(ClassTree aClass, String oldName, String newName)
	{
		delegate.renameNode(aClass, oldName, newName);
	}

	public String getQualifiedName(ClassTree aClass)
	{
		return delegate.getNodeName(aClass);
	}

	public MemberList getExtendsOf(ClassTree aClass, BeanRepository beans, ImportResolver imports)
	{
		return super.getExtendsList((SimpleNode)aClass, beans, imports);
	}
	
	public void setExtendsOf(ClassKind type, SimpleNode aClass, MemberList newList, MemberList objs, ImportManager imports)
	{
		super.setExtendsList(type, aClass, newList, objs, imports);
	}
	
	public MemberList getImplementsOf(ClassTree aClass, BeanRepository beans, ImportResolver imports)
	{
		return super.getImplementsList((SimpleNode)aClass, beans, imports);
	}
	
	public void setImplementsOf(ClassKind type, SimpleNode aClass, MemberList newList, MemberList objs, ImportManager imports)
	{
		super.setImplementsList(type, aClass, newList, objs, imports);
	}
	
	public NameSet getTypeParamsOf(ClassTree aClass, BeanRepository beans, ImportResolver imports)
	{
		return super.getTypeParamList((SimpleNode)aClass, beans, imports);
	}

	public void setTypeParamsOf(SimpleNode aClass, NameSet newList, NameSet objs, ImportManager imports)
	{
		super.setTypeParams(aClass, newList, objs, imports);
	}
	
	/**
	 * Returns the only type's name; otherwise the first type whose modifier flags are public, else
	 * the first type's name; null when there are no types. Unlike getPrimaryClassName, it checks
	 * modifier flags rather than scanning tokens. A Throwable is logged, and the name found so far
	 * is returned.
	 */
	public String getAccessibleName(CompilationUnitNode body)
	{
		String			name, nameFirst;
		ClassTree		aClass;
		int				i, cnt;
		
		name = null;
		try {
			cnt = body.countChildrenOfType(4);
			if (cnt == 1) {
				aClass = (ClassTree)body.getNthChildOfType(4, 0);
				name = getName(aClass);
			}
			else if (cnt > 1) {
				aClass = (ClassTree)body.getNthChildOfType(4, 0);
				nameFirst = getName(aClass);
				if (Modifier.isPublic(getArrayDepth((SimpleNode)aClass))) {
					name = nameFirst;
				}
				else {
					for (i = 1; i < cnt && name == null; i++) {
						aClass = (ClassTree)body.getNthChildOfType(4, i);
						if (Modifier.isPublic(getArrayDepth((SimpleNode)aClass))) {
							name = getName(aClass);
						}
					}
					if (name == null) name = nameFirst;
				}
			}
		} catch (Throwable t) {
			Logger.logException(t);
		}
		return name;
	}

	/**
	 * True when the model's getReturnType set holds the entity or mapped-superclass annotation
	 * key; false when the set is null.
	 */
	public boolean isStaticOrFinal(TypeNode objectModel)
	{
		AnnotationSet mask;
		boolean	result;
		
		mask = objectModel.getReturnType();
		if (mask != null) {
			result = mask.containsKey(AnnotationTypes.entityAnnotation) || mask.containsKey(AnnotationTypes.mappedSuperclassAnnotation);
		}
		else {
			result = false;
		}
		
		return result;
	}
	
	/**
	 * Same test, using the stateful and stateless annotation keys.
	 */
	public boolean isAbstractOrNative(TypeNode objectModel)
	{
		AnnotationSet mask;
		boolean	result;
		
		mask = objectModel.getReturnType();
		if (mask != null) {
			result = mask.containsKey(AnnotationTypes.statefulAnnotation)
				  || mask.containsKey(AnnotationTypes.statelessAnnotation);
		}
		else {
			result = false;
		}
		
		return result;
	}

	// the class's parts under the names the change applier sets them by

}
