/*
 * Reconciles an existing model with a parsed source tree by matching each model child to a source
 * node through its "codeSignature" property, binding matched pairs to their syntax nodes and
 * removing model children left without a match. Control enters at visit(LoopNode2), which records
 * the package name, and at visit(AssignNode), which finds the TypeNode for a declaration and
 * visits it. FieldNode and ExprNode visits push the type's label onto nameStack, sort members by
 * node kind and call the sync methods. syncMethodSignatures then visits each parameter list with
 * its ImplementsClause, and syncOperations recurses into nested types. Every sync method follows
 * the same steps: map signature to element, remove each entry once source matches it, then delete
 * or detach whatever is left.
 */
package app.codesync2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;
import java.util.Vector;

import app.parser.ArrayNode;
import app.parser.AssignNode;
import app.parser.AtomNode;
import app.parser.BodyNode;
import app.parser.BooleanNode;
import app.parser.BranchNode;
import app.parser.CallNode;
import app.parser.DoubleNode;
import app.parser.ElementNode;
import app.parser.ExprNode;
import app.parser.FieldNode;
import app.parser.IntNode;
import app.parser.LoopNode;
import app.parser.LoopNode2;
import app.parser.MethodDecl;
import app.parser.NameNode;
import app.parser.ParamNode;
import app.parser.ReturnNode;
import app.parser.ScriptNode;
import app.parser.SeqNode;
import app.parser.SyntaxNode;
import model.node.ClassNode;
import model.node.CodeFile;
import model.node.ExtendsClause;
import model.node.ImplementsClause;
import model.node.JavaParameterDetail;
import model.node.TypeNode;
import app.talmeza.GenerateItem;
import app.util.Logger;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.Relationship2;
import uml.reader.Generalization;
import parse.tokens.SourceParser;
import classtree.ClassEntry;
import source.model.SourceFile;
import app.tree5.TreeNodes;
import app.tree5.TreeResolver;
import app.ast.session.NodeSession;
import app.codegen7.ModelUtil;
import app.codewriter.AttributeEditor;
import app.codewriter.ClassCodeWriter;
import app.codewriter.LeafNode;
import app.codewriter.MethodNode;
import app.codewriter.PropertyEditor;

/**
 * Synchronizes model elements with the declarations found in parsed source.
 */
public class ModelSyncVisitor extends SyncVisitor {
	/**
	 * Generation item passed to the constructor and kept for the life of the visitor.
	 */
	private GenerateItem context;
	/**
	 * Root scope created in the constructor; visit(LoopNode2) imports package names into it, and
	 * matchesSignature reads its imported package and class names.
	 */
	private ClassEntry scope;
	/**
	 * Labels of the enclosing type declarations, outermost first. FieldNode and ExprNode visits
	 * push a label on entry and pop it on exit, and typeNameOf joins the labels with '$'.
	 */
	private Stack nameStack = new Stack();
	
	/**
	 * Must be balanced by one peekScope call, or later nested-type names carry a stale enclosing
	 * label.
	 */
	public void pushName(String n) {
		nameStack.push(n);
	}
	/**
	 * Removes and returns the top label; callers ignore the value and use the call only to undo
	 * their pushName.
	 */
	public String peekScope() { return (String) nameStack.pop(); }

	@Override
	public ClassEntry getRootScope() {
		return scope;
	}
	
	/**
	 * All six superclass arguments are null, and every visitor starts with an empty scope of its
	 * own.
	 */
	public ModelSyncVisitor(GenerateItem context) {
		super(null, null, null, null, null, null);
		this.context = context;
		this.scope = new ClassEntry();
	}

	@Override
	public Object visit(ScriptNode m, Object arg) {
		return super.visit(m, arg);
	}
	
	/**
	 * Takes the trimmed text of the first child as the package name, imports it into the root
	 * scope and makes it the current name that prefixes later type names. The argument must be a
	 * SourceFile. Children are not visited further.
	 */
	@Override
	public Object visit(LoopNode2 m, Object arg) {
		String name = TreeNodes.getText((ArrayNode) m.getChild(0)).trim();
		getRootScope().importPackage(name);
		setCurrentName(name);
		((SourceFile) arg).setSourceFile(m);
		return arg;
	}
	
	@Override
	public boolean isTrue() { return false; }
	
	/**
	 * The argument must be a CodeFile. The type name is the label of the first grandchild's token
	 * parent, taken from a SeqNode or DoubleNode child; for any other child kind it stays null. An
	 * empty node changes nothing and returns the argument.
	 */
	@Override
	public Object visit(AssignNode m, Object arg) {
		CodeFile codeFile = (CodeFile) arg;
		String name = null;
		if (m.childCount() > 0) {
			SyntaxNode child = m.getChild(0);
			if (child instanceof SeqNode) {
				name = ((FieldNode) child.getChild(0)).getToken().parentInfo.label;
			} else if (child instanceof DoubleNode) {
				name = ((ExprNode) child.getChild(0)).getToken().parentInfo.label;
			}
			// A blank current name counts as none, so a current name of " p " with label "A" gives
			// "p.A", while "  " leaves "A".
			String scoped = getCurrentName();
			if (scoped != null) {
				scoped = scoped.trim();
				if (scoped.length() == 0) scoped = null;
			}
			if (scoped != null) {
				name = scoped + "." + name;
			}
			TypeNode type = codeFile.findOrCreateType(name);
			// When the file holds exactly one type, that type is bound whatever name was looked
			// up.
			if (codeFile.typeCount() == 1) {
				type = codeFile.getType(0);
			}
			type.setCodeItem(m);
			
			// Type declaration
			child.accept(this, type);
		}
		return arg;
	}

	@Override
	public boolean isVisiting() {
		return false;
	}
	
	@Override
	public Object visit(FieldNode m, Object arg) {
		// Balanced by the peekScope call before return, so nested types visited inside see this
		// label on the stack.
		pushName(m.getToken().parentInfo.label);
		TypeNode type = (TypeNode) arg;
		int count = m.childCount();
		for (int i = 0; i < count; i++) {
			SyntaxNode child = m.getChild(i);
			// An ArrayNode child is a single supertype reference; a CallNode child yields the
			// array of implemented types through visit(CallNode); a BodyNode child carries the
			// members.
			if (child instanceof ArrayNode) {
				// Extends clause
				syncGeneralizations(type, new ArrayNode[] { (ArrayNode) child });
			} else if (child instanceof CallNode) {
				ArrayNode[] rels = (ArrayNode[]) child.accept(this, null);
				syncRealizations(type, rels);
			} else if (child instanceof BodyNode) {
				child.accept(this, type);
			}
		}
		peekScope();
		return arg;
	}
	
	@Override
	public Object visit(ExprNode m, Object arg) {
		// Unlike visit(BodyNode), this visit pushes the type label and only considers children
		// whose kind is 13.
		pushName(m.getToken().parentInfo.label);

		Vector attributes = new Vector();
		Vector methods = new Vector();
		Vector orphans = new Vector();
		TypeNode type = (TypeNode) arg;
		int count = m.childCount();

		for (int i = 0; i < count; i++) {
			SyntaxNode child = m.getChild(i);
			// A kind-28 child must return an ArrayNode[] from its visit, because the result is
			// cast before it is passed to syncGeneralizations.
			if (child.getKind() == 28) {
				ArrayNode[] rels = (ArrayNode[]) child.accept(this, null);
				syncGeneralizations(type, rels);
			} else if (child.getKind() == 13) {
				if (child.getChildCount() > 0) {
					// the member's first child decides its category
					child = child.getChild(0);
					switch (child.getKind()) {
					case 14:
						// Kind 14 goes to attributes, kinds 7 and 11 go to nested types, kind 18
						// goes to methods, and other kinds are ignored.
						attributes.add(child);
						break;
					case 7:
					case 11:
						orphans.add(child);
						break;
					case 18:
						methods.add(child);
						break;
					default:
					}
				}
			}
		}
		
		// Model children are split by model type to match the three source lists; children of any
		// other model type are left untouched.
		ModelElement3 element = type.getModelElement();
		ModelElement3[] children = element.toChildrenArray();
		Vector attributeElements = new Vector();
		Vector operationElements = new Vector();
		Vector classElements = new Vector();
		count = (children != null) ? children.length : 0;
		for (int i = 0; i < count; i++) {
			ModelElement3 child = children[i];
			String type_name = child.getModelType();
			if ("Attribute".equals(type_name))
				attributeElements.add(child);
			else if ("Operation".equals(type_name))
				operationElements.add(child);
			else if ("Class".equals(type_name))
				classElements.add(child);
		}
		
		// Each list must hold only AtomNode or MethodDecl objects, or toArray throws
		// ArrayStoreException.
		syncAttributes(type, (AtomNode[]) attributes.toArray(new AtomNode[attributes.size()]), 
				(ModelElement3[]) attributeElements.toArray(new ModelElement3[attributeElements.size()]),
				ModelUtil.getAssociationEnds(element));
		syncMethodSignatures(type, (MethodDecl[]) methods.toArray(new MethodDecl[methods.size()]),
				(ModelElement3[]) operationElements.toArray(new ModelElement3[operationElements.size()]));
		syncOperations(type, (MethodDecl[]) orphans.toArray(new MethodDecl[orphans.size()]),
				(ModelElement3[]) classElements.toArray(new ModelElement3[classElements.size()]));

		peekScope();
		return arg;
	}
	
	/**
	 * Matches the type's generalizations to source supertype nodes by name. Existing elements must
	 * be Relationship2 instances, because map values are cast to that type. A null rels array
	 * counts as empty, so every existing generalization becomes a leftover.
	 */
	private void syncGeneralizations(TypeNode node, ArrayNode[] rels) {
		ModelElement3 element = node.getModelElement();
		HashMap idMap = new HashMap();
		ModelElement3[] generalizations = ModelUtil.getToGeneralizations(element);
		// Filling the map from the end means the lowest-index element wins on duplicate names: for
		// names [X, X] at indexes 0 and 1, index 1 is put first and then overwritten by index 0.
		for (int i = generalizations.length - 1; i >= 0; i--) {
			ModelElement3 child = generalizations[i];
			String nsig = Generalization.nameOf(child);
			if (nsig != null) {
				idMap.put(nsig, child);
			}
		}
		int len = (rels != null) ? rels.length : 0;
		for (int i = 0; i < len; i++) {
			ArrayNode rel = rels[i];
			String text = SourceParser.wrapRegion(rel, false);
			Relationship2 child = (Relationship2) idMap.get(text);
			if (child != null) {
				// Removing the entry marks it matched, so only unmatched generalizations remain
				// for the removal loop.
				idMap.remove(text);
				ClassCodeWriter writer = node.getClassWriter();
				try {
					ExtendsClause c = writer.findRelationship(text, "Generalization");
					if (c == null)
						c = writer.createGeneralization(child);
					c.setSyntaxNode(rel);
					c.refresh();
				} catch (Throwable t) {
					Logger.error(t);
				}
				// Runs after the catch, so the writer is released even when lookup or creation
				// throws.
				writer.release((TypeNode) null);
			}
		}
		
		Iterator entries = idMap.entrySet().iterator();
		while (entries.hasNext()) {
			
			Map.Entry entry = (Map.Entry) entries.next();
			String nsig = (String) entry.getKey();
			Relationship2 child = (Relationship2) entry.getValue();
			// A leftover is deleted outright only when its key equals the signature ExtendsClause
			// computes for it; otherwise ClassCodeWriter.removeElement handles it.
			if (nsig.equals(ExtendsClause.signatureOf(child))) {
				child.delete(null); // REMOVE ModelElement3
			} else {
				ClassCodeWriter.removeElement(child);
			}
		}
	}
	
	/**
	 * Same steps as syncGeneralizations, applied to the type's realizations: lookup uses the
	 * "Realization" kind, and a missing clause is still created with createGeneralization.
	 */
	private void syncRealizations(TypeNode node, ArrayNode[] rels) {
		ModelElement3 element = node.getModelElement();
		HashMap idMap = new HashMap();
		ModelElement3[] realizations = ModelUtil.getToRealizations(element);
		for (int i = realizations.length - 1; i >= 0; i--) {
			ModelElement3 child = realizations[i];
			String nsig = Generalization.nameOf(child);
			if (nsig != null) {
				idMap.put(nsig, child);
			}
		}
		int len = (rels != null) ? rels.length : 0;
		for (int i = 0; i < len; i++) {
			ArrayNode rel = rels[i];
			String text = SourceParser.wrapRegion(rel, false);
			ModelElement3 child = (ModelElement3) idMap.get(text);
			if (child != null) {
				idMap.remove(text);
				ClassCodeWriter writer = node.getClassWriter();
				try {
					ExtendsClause c = writer.findRelationship(text, "Realization");
					if (c == null)
						c = writer.createGeneralization(child);
					c.setSyntaxNode(rel);
					c.refresh();
				} catch (Throwable t) {
					Logger.error(t);
				}
				writer.release((TypeNode) null);
			}
		}
		
		Iterator entries = idMap.entrySet().iterator();
		while (entries.hasNext()) {
			
			Map.Entry entry = (Map.Entry) entries.next();
			String nsig = (String) entry.getKey();
			Relationship2 child = (Relationship2) entry.getValue();
			if (nsig.equals(ExtendsClause.signatureOf(child))) {
				child.delete(null); // REMOVE ModelElement3
			} else {
				ClassCodeWriter.removeElement(child);
			}
		}
	}
	
	/**
	 * Converts '$' in the stored signature to '.', so "p.Outer$Inner" becomes "p.Outer.Inner",
	 * then tests the name against it directly and under each imported package.
	 */
	private boolean matchesSignature(ModelElement3 child, String name) {
		String sig = child.getModelPropertyAsString("codeSignature").replace('$', '.');
		if (sig.equals(name)) return true;

		String[] names = this.getRootScope().getImportedPackageNames();
		int len = (names != null) ? names.length : 0;
		for (int i = 0; i < len; i++) {
			String qname = names[i];
			if (sig.equals(qname + "." + name)) {
				return true;
			}
		}
		
		// For a dotted name such as "Outer.Inner", the part after the first dot is tried under
		// each imported class: an import "p.Outer" gives "p.Outer.Inner".
		int index = name.indexOf(".");
		if (index > 0) {
			// member class?
			String poss_name = name.substring(index + 1);
			names = this.getRootScope().getImportedClassNames();
			len = (names != null) ? names.length : 0;
			for (int i = 0; i < len; i++) {
				String qname = names[i];
				if (sig.equals(qname + "." + poss_name)) {
					return true;
				}
			}
		} else {
			// For a name with no dot, or one starting with a dot, the result depends only on the
			// imported class names: "Foo" matches an import "Foo" or "p.Foo".
			names = this.getRootScope().getImportedClassNames();
			len = (names != null) ? names.length : 0;
			for (int i = 0; i < len; i++) {
				String qname = names[i];
				if (qname.equals(name)) {
					return true;
				} else if (qname.endsWith("." + name)) {
					return true;
				}

			}
		}
		
		return false;
	}
	
	@Override
	public Object visit(BodyNode m, Object arg) {

		// Unlike visit(ExprNode), no label is pushed, every child with children is considered, and
		// kind 22 also counts as a method.
		Vector attributes = new Vector();
		Vector methods = new Vector();
		Vector orphans = new Vector();
		int count = m.childCount();

		for (int i = 0; i < count; i++) {
			SyntaxNode child = m.getChild(i);
			if (child.getChildCount() > 0) {
				// the member's first child decides its category
				child = child.getChild(0);
				switch (child.getKind()) {
				case 14:
					attributes.add(child);
					break;
				case 7:
				case 11:
					orphans.add(child);
					break;
				case 18:
				case 22:
					methods.add(child);
					break;
				default:
				}
			}
		}
		
		TypeNode type = (TypeNode) arg;
		ModelElement3 element = type.getModelElement();
		ModelElement3[] children = element.toChildrenArray();
		Vector attributeElements = new Vector();
		Vector operationElements = new Vector();
		Vector classElements = new Vector();
		count = (children != null) ? children.length : 0;
		for (int i = 0; i < count; i++) {
			ModelElement3 child = children[i];
			String type_name = child.getModelType();
			if ("Attribute".equals(type_name))
				attributeElements.add(child);
			else if ("Operation".equals(type_name))
				operationElements.add(child);
			else if ("Class".equals(type_name))
				classElements.add(child);
		}
		
		syncAttributes(type, (AtomNode[]) attributes.toArray(new AtomNode[attributes.size()]), 
				(ModelElement3[]) attributeElements.toArray(new ModelElement3[attributeElements.size()]),
				ModelUtil.getAssociationEnds(element));
		syncMethodSignatures(type, (MethodDecl[]) methods.toArray(new MethodDecl[methods.size()]),
				(ModelElement3[]) operationElements.toArray(new ModelElement3[operationElements.size()]));
		syncOperations(type, (MethodDecl[]) orphans.toArray(new MethodDecl[orphans.size()]),
				(ModelElement3[]) classElements.toArray(new ModelElement3[classElements.size()]));

		return arg;
	}
	
	/** Builds the qualified name of a nested type, joining enclosing names with '$'. */
	private String typeNameOf(MethodDecl node) {
		// Stack iteration runs bottom to top. With current name "p", stack [Outer, Inner] and a
		// nested label "Deep", the buffer grows to "Outer$Inner$", becomes "p.Outer$Inner$" and
		// ends as "p.Outer$Inner$Deep".
		StringBuffer buf = new StringBuffer();
		Iterator iter = nameStack.iterator();
		while (iter.hasNext()) {
			String name = (String) iter.next();
			buf.append(name);
			buf.append("$");
		}
		String current = getCurrentName();
		if (current != null)
			buf.insert(0, current + ".");
		
		MethodDecl decl = node.getPart(0);
		buf.append(decl.getToken().parentInfo.label);
		return buf.toString();
	}
	
	/**
	 * Matches nested type declarations to "Class" model children by the qualified name from
	 * typeNameOf. Each match is bound to its declaration and then visited with its own TypeNode,
	 * so members of nested types are synchronized recursively.
	 */
	private void syncOperations(TypeNode node, MethodDecl[] methods, ModelElement3[] operationElements) {
		HashMap idMap = new HashMap();
		int len = (operationElements != null) ? operationElements.length : 0;
		for (int i = 0; i < len; i++) {
			ModelElement3 child = operationElements[i];
			String name = child.getModelPropertyAsString("codeSignature");
			if (name != null)
				idMap.put(name, child);
		}

		// The methods array is never null here, because both callers build it from a list.
		len = methods.length;
		for (int i = 0; i < len; i++) {
			MethodDecl call = methods[i];
			String name = typeNameOf(call);
			ModelElement3 child = (ModelElement3) idMap.get(name);
			if (child != null) {
				idMap.remove(name);
				TypeNode methodNode = null;
				ClassCodeWriter writer = node.getClassWriter();
				try {
					methodNode = writer.findClass(child.getName());
					methodNode.setCodeItem(call);
				} catch (Throwable t) {
					Logger.error(t);
				}
				writer.release((TypeNode) null);
				// Visited after the writer is released. If findClass threw, methodNode is still
				// null when passed.
				call.accept(this, methodNode);
			}
		}
		
		Iterator entries = idMap.entrySet().iterator();
		while (entries.hasNext()) {
			
			Map.Entry entry = (Map.Entry) entries.next();
			String nsig = (String) entry.getKey();
			ModelElement3 child = (ModelElement3) entry.getValue();
			if (nsig.equals(TypeNode.signatureOf(child))) {
				child.delete(null); // REMOVE ModelElement3
			} else {
				ClassCodeWriter.removeElement(child);
			}
		}
	}
	
	/**
	 * Builds a signature of the form name(type,type) for each method or constructor node and
	 * matches it against operation signatures. Parameter types are resolved through the repository
	 * where possible: "run" with params "int" and "Foo[]", where Foo resolves to R, gives
	 * "run(int,R[])".
	 */
	private void syncMethodSignatures(TypeNode node, MethodDecl[] methods, ModelElement3[] operationElements) {
		ModelRepository2 repository = node.getModelElement().getModelRepository();
		HashMap idMap = new HashMap();
		int len = (operationElements != null) ? operationElements.length : 0;
		for (int i = 0; i < len; i++) {
			ModelElement3 child = operationElements[i];
			String name = child.getModelPropertyAsString("codeSignature");
			if (name != null)
				idMap.put(name, child);
		}

		len = methods.length;
		for (int i = 0; i < len; i++) {
			String name = null;
			String[] params = null;

			MethodDecl method = methods[i];
			int case_type = 0;
			// For a NameNode the name is the label of child 1. For a LoopNode it comes from the
			// token or its parent depending on the token's left value, and case_type records which
			// child holds the parameter list.
			if (method instanceof NameNode) {
				NameNode signature = (NameNode) method;
				name = ((MethodDecl) signature.getChild(1)).getToken().label;
				params = toStringArray(signature);
			} else if (method instanceof LoopNode) {
				case_type = 1;
				
				LoopNode ctor = (LoopNode) method;
				if (ctor.getToken().left == 73) {
					name = ctor.getToken().label;
				} else {
					name = ctor.getToken().parentInfo.label;
				}
				params = toStringArray(ctor);
			}
			
			StringBuffer buf = new StringBuffer(name);
			buf.append("(");
			int len2 = (params != null) ? params.length : 0;
			for (int j = 0; j < len2; j++) {
				name = resolveTypeName(params[j], repository);
				// An unresolved or primitive type keeps its source text, so "int" stays "int".
				if (name == null)
					name = params[j];
				if (j != 0)
					buf.append(",");
				buf.append(name);
			}
			buf.append(")");
			
			name = buf.toString();
			ModelElement3 child = (ModelElement3) idMap.get(name);
			if (child != null) {
				idMap.remove(name);
				ImplementsClause clause = null;
				ClassCodeWriter writer = node.getClassWriter();
				try {
					clause = writer.findOperation(name);
					if (clause == null)
						clause = writer.createOperation(child);
					clause.setSyntaxNode(method);
				} catch (Throwable t) {
					Logger.error(t);
				}
				writer.release((TypeNode) null);
				// Child 1 holds a NameNode's parameter list and child 0 holds a LoopNode's; that
				// node is visited with the clause.
				if (case_type == 0) {
					method.getChild(1).accept(this, clause);
				} else {
					method.getChild(0).accept(this, clause);
				}
			}
		}
		
		Iterator entries = idMap.entrySet().iterator();
		while (entries.hasNext()) {
			
			Map.Entry entry = (Map.Entry) entries.next();
			String nsig = (String) entry.getKey();
			ModelElement3 child = (ModelElement3) entry.getValue();
			if (nsig.equals(ImplementsClause.signatureOf(child))) {
				child.delete(null); // REMOVE ModelElement3
			} else {
				ClassCodeWriter.removeElement(child);
			}
		}
	}
	
	/** Ignore primitive types. */
	private String resolveTypeName(String name, ModelRepository2 repository) {
		// Returns null both for primitives and for names with no "Class" element, which tells the
		// caller to keep the raw text. Array brackets are split off at the first '[' after
		// position 0 and added back to the resolved name: "Foo[][]" resolves "Foo" and appends
		// "[][]".
		String postfix = null;
		name = new String(name);
		int i = name.indexOf("[");
		if (i > 0) {
			postfix  = name.substring(i);
			name = name.substring(0, i);
		}
		
		String element_id = null;
		ModelElement3 element = null;
		boolean b = false;
		if (NodeSession.isPrimitiveType(name)) {
			element_id = name;
			b = true;
		}
		if ((element_id == null) && (element == null)) {		
			element = repository.findElement("Class", name);
		}
		if ((element_id == null) && (element == null)) {
			return null;
		} else if (b) {
			return null;
		}
		
		if (element != null)
			element_id = TreeResolver.resolve(element);

		if (postfix != null) {
			if (element_id != null)
				element_id += postfix;
		}
		
		return element_id;
	}
	
	/**
	 * Attributes and association ends share one map keyed by trimmed signature, so an association
	 * end with the same signature as an attribute replaces it.
	 */
	private void syncAttributes(TypeNode node, AtomNode[] attributes, 
			ModelElement3[] attributeElements,
			ModelElement3[] associationEnds) {
	      HashMap idMap = new HashMap();
		int len = (attributeElements != null) ? attributeElements.length : 0;
		for (int i = 0; i < len; i++) {
			ModelElement3 child = attributeElements[i];
			String name = child.getModelPropertyAsString("codeSignature");
			if (name != null)
				idMap.put(name.trim(), child);
		}
		len = (associationEnds != null) ? associationEnds.length : 0;
		for (int i = 0; i < len; i++) {
			ModelElement3 child = associationEnds[i];
			String name = child.getModelPropertyAsString("codeSignature");
			if (name != null)
				idMap.put(name.trim(), child);
		}
		
		len = attributes.length;
		for (int j = 0; j < len; j++) {
			AtomNode child = attributes[j];
			// Each attribute node declares getGroupSize(15) names, held in children 1 to clen;
			// child 0 is skipped. A declaration of two names binds children 1 and 2.
			int clen = child.getGroupSize(15);
			for (int i = 0; i < clen; i++) {
				MethodDecl decl = (MethodDecl) child.getChild(i + 1);
				String name = decl.getToken().label;
	
				// Map keys are trimmed but the source label is looked up as it is.
				ModelElement3 element = (ModelElement3) idMap.get(name);
				if (element != null) {
					idMap.remove(name);
					String type = element.getModelType();
					ClassCodeWriter writer = node.getClassWriter();
					try {
						if ("Attribute".equals(type)) {
							model.node.MethodNode field = writer.findAttributeByName(name);
							if (field == null)
								field = writer.createAttribute(element);
							field.setSyntaxNode(decl);
						} else if ("AssociationEnd".equals(type)) {
							ClassNode clsNode = writer.findAssociationEnd(name);
							if (clsNode == null)
								clsNode = writer.createAssociationEnd(element);
							// An association end is bound to the whole attribute declaration,
							// while an attribute is bound to its own declarator.
							clsNode.setSyntaxNode(child);
						}
					} catch (Throwable t) {
						Logger.error(t);
					}
					writer.release((TypeNode) null);
				}
			}
		}
		
		
		Iterator entries = idMap.entrySet().iterator();
		while (entries.hasNext()) {
			
			Map.Entry entry = (Map.Entry) entries.next();
			ModelElement3 child = (ModelElement3) entry.getValue();
			String name = (String) entry.getKey();
			String nsig = null;
			String type = child.getModelType();
			if ("Attribute".equals(type)) {
				nsig = model.node.MethodNode.signatureOf(child);
				if (name.equals(nsig)) {
					Logger.warn("HERE!?");
					child.delete(null); // REMOVE ModelElement3
				} else {
					ClassCodeWriter.removeElement(child);
				}
			} else if ("AssociationEnd".equals(type)) {
				nsig = ClassNode.signatureOf(child);
				if (name.equals(nsig)) {
					child.setName(null);
					PropertyEditor.setNavigable(child, false);
				} else {
					ClassCodeWriter.removeElement(child);
				}
			} else {
				nsig = null;
			}
		}
	}
	
	/**
	 * Returns the argument without visiting children, so nothing under this node is synchronized.
	 */
	@Override
	public Object visit(ElementNode m, Object arg) {
		return arg;
	}

	@Override
	public Object visit(LoopNode m, Object arg) {
		return super.visit(m, arg);
	}

	@Override
	public Object visit(NameNode m, Object arg) {
		return super.visit(m, arg);
	}
	
	@Override
	public Object visit(AtomNode m, Object arg) {
		return super.visit(m, arg);
	}
	
	@Override
	public Object visit(ParamNode m, Object arg) {
		return arg;
	}

	/**
	 * The argument must be the ImplementsClause passed from syncMethodSignatures. Parameter model
	 * children are matched by signature to the label of child 1 of each ParamNode; every child
	 * must be a ParamNode, or the cast fails.
	 */
	@Override
	public Object visit(IntNode m, Object arg) {
		HashMap idMap = new HashMap();
		ImplementsClause clause = (ImplementsClause) arg;
		Iterator iter = clause.getModelElement().childIterator("Parameter");
		if (iter != null) {
			while (iter.hasNext()) {
				ModelElement3 child = (ModelElement3) iter.next();
				String name = child.getModelPropertyAsString("codeSignature");
				if (name != null)
					idMap.put(name, child);
			}
		}
		
		int len = m.childCount();
		for (int i = 0; i < len; i++) {
			ParamNode param = (ParamNode) m.getChild(i);
			String name = ((MethodDecl) param.getChild(1)).getToken().label;

			ModelElement3 element = (ModelElement3) idMap.get(name);
			if (element != null) {
				idMap.remove(name);
				MethodNode field = clause.getMethodNode();
				try {
					JavaParameterDetail field_child = field.findParameter(element);
					if (field_child == null)
						field_child = field.createParameter(element);
					field_child.setSyntaxNode(param);
				} catch (Throwable t) {
					Logger.error(t);
				}
				// Released after the catch, so the method node is released even when parameter
				// lookup throws.
				field.release((ImplementsClause) null);
			}
		}
		
		Iterator entries = idMap.entrySet().iterator();
		while (entries.hasNext()) {
			
			Map.Entry entry = (Map.Entry) entries.next();
			String nsig = (String) entry.getKey();
			ModelElement3 child = (ModelElement3) entry.getValue();
			if (nsig.equals(JavaParameterDetail.signatureOf(child))) {
				child.delete(null); // REMOVE ModelElement3
			} else {
				ClassCodeWriter.removeElement(child);
			}
		}
		
		return arg;
	}
	
	@Override
	public Object visit(DoubleNode m, Object arg) {
		return super.visit(m, arg);
	}
	
	@Override
	public Object visit(BooleanNode m, Object arg) {
		return arg;
	}
	@Override
	public Object visit(ReturnNode m, Object arg) {
		return super.visit(m, arg);
	}
	
	@Override
	public Object visit(BranchNode m, Object arg) {
		return super.visit(m, arg);
	}
	
	/**
	 * Returns the children as an ArrayNode[] for syncRealizations or syncGeneralizations; any
	 * child that is not an ArrayNode makes toArray throw ArrayStoreException.
	 */
	@Override
	public Object visit(CallNode m, Object arg) {
		Vector v = new Vector();
		int len = m.childCount();
		for (int i = 0; i < len; i++) {
			v.add(m.getChild(i));
		}
		return (ArrayNode[]) v.toArray(new ArrayNode[v.size()]);
	}

}
