/*
 * Reads and rewrites the header of a type declaration in a token-linked syntax tree: its keyword,
 * its extends and implements lists and its type parameters. findBody picks the declaration child
 * (type 5, else 8, else 107) that the header operations work on. The getters resolve each listed
 * type name to a TypeReference through the shared DeclarationRewriter. The setters reconcile the
 * tree with a wanted list: matching entries are kept and renamed in place, unwanted ones are
 * detached with their commas, the list node is created when missing, and new headers are appended
 * with comma separators. All text edits go through the CommentEditor and TreeEditor singletons.
 */
package app.comment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.ast2.ExtendsListNode;
import app.ast2.ImplementsListNode;
import app.ast2.ClassOrInterfaceTypeNode;
import app.ast2.SimpleNode;
import app.ast2.Token;
import app.ast2.TypeParametersNode;
import syntax.BeanRepository;
import app.imports2.ImportManager;
import app.model.ModelElement3;
import app.model11.ImportResolver;
import app.util.Logger;
import app.signature.ClassKind;
import app.signature.MemberList;
import app.signature.NameSet;
import app.signature.TypeReference;
import app.signature.TypeSpec;

/**
 * Provides methods to interrogate and modify the map model for a type or it's source equivalent.
 */

abstract public class AbstractTypeEditor implements NodeCreator
{
	/**
	 * Shared DeclarationRewriter that resolves type names and builds or renames type headers; the
	 * subclass JavaSourceEditor uses it directly as well.
	 */
	protected DeclarationRewriter delegate;
	
	protected AbstractTypeEditor()
	{
		delegate = new DeclarationRewriter();
	}
	
	/**
	 * Only the image of the first token of the type 5 child, or else the type 8 child, is
	 * overwritten, so the tree's structure stays the same whatever kind is set. A type 107 child
	 * is never looked at, and an unsupported kind or a missing keyword node is only logged.
	 */
	protected final void setClassKind(SimpleNode aClass, ClassKind type)
	{
		SimpleNode nkeyword;
		Token tkKeyword;
		
		tkKeyword = null;
		nkeyword = aClass.getNthChildOfType(5, 0);
		if (nkeyword != null) {
			tkKeyword = nkeyword.getFirstToken();
		}
		else {
			nkeyword = aClass.getNthChildOfType(8, 0);
			if (nkeyword != null)
				tkKeyword = nkeyword.getFirstToken();
		}
		if (tkKeyword != null) {
			if (ClassKind.CLASS.equals(type)) {
				tkKeyword.image = "class";
			}
			else if (ClassKind.INTERFACE.equals(type)) {
				tkKeyword.image = "interface";
			}
			else if (ClassKind.ENUM.equals(type)) {
				tkKeyword.image = "enum";
			}
			else
				Logger.error("setting unidentify class type!");
		}
		else
			Logger.error("can't set unidentify class type!");
	}

	/**
	 * Children are tried in the order 5, 8, 107. For type 5 the first token decides, so any
	 * keyword other than 'interface' counts as CLASS. Returns null after logging when none of the
	 * three is present.
	 */
	protected final ClassKind getClassKind(SimpleNode aClass)
	{
		SimpleNode		nkeyword;
		
		nkeyword = aClass.getNthChildOfType(5, 0);
		if (nkeyword != null) {
			if ("interface".equals(nkeyword.getFirstToken().image)) {
				return ClassKind.INTERFACE;
			}
			else {
				return ClassKind.CLASS;
			}
		}
		
		nkeyword = aClass.getNthChildOfType(8, 0);
		if (nkeyword != null) {
			return ClassKind.ENUM;
		}
		
		nkeyword = aClass.getNthChildOfType(107, 0);
		if (nkeyword != null) {
			return ClassKind.ANNOTATION;
		}

		Logger.error("getting unidentify class type!");
		return null;
	}

	/**
	 * Every child of the list is cast to ClassOrInterfaceTypeNode, so the list must hold only type names.
	 */
	private MemberList buildTypeList(SimpleNode extList, BeanRepository beans, ImportResolver imports)
	{
		MemberList	result;
		int			i, cnt;
		ClassOrInterfaceTypeNode			nexti;
		
		result = new MemberList();
		// Child order is kept, so index 0 of the result is the first type written in the list.
		for (i = 0, cnt = extList.getChildCount(); i < cnt; i++) {
			nexti = (ClassOrInterfaceTypeNode)extList.getChild(i);
			result.add(delegate.resolveQualifiedType(nexti, beans, imports));
		}
		return result;
	}
	
	/**
	 * Never returns null: a declaration without a type 6 child yields an empty list. findBody must
	 * find a declaration child, since its result is dereferenced.
	 */
	protected final MemberList getExtendsList(SimpleNode aClass, BeanRepository beans, ImportResolver imports)
	{
		SimpleNode	nbody, nexts;
		MemberList result;
		
		result = null;
		nbody = findBody(aClass);
		nexts = nbody.getNthChildOfType(6, 0);
		if (nexts != null) {
			result = buildTypeList(nexts, beans, imports);
		}
		else {
			result = new MemberList();
		}
		return result;
	}
	
	/**
	 * First decides which wanted types (objs) belong in the extends list for the kind: a CLASS
	 * keeps at most one, an INTERFACE keeps all, and an ENUM keeps none. newList is the list the
	 * tree currently reflects, and it is matched against the tree's children by full name.
	 */
	protected final void setExtendsList(ClassKind type, SimpleNode aClass, MemberList newList, MemberList objs, ImportManager imports)
	{
		MemberList				remainder;
		TypeReference			item, oitem;
		ClassOrInterfaceTypeNode					child;
		SimpleNode				namedNode, nbody, nexts;
		CommentEditor			factory;
		TreeEditor				editor;
		Token					tkComma, tkExt;
		ExtendsListNode			nextsNew;
		ArrayList				addList;
		HashMap					fromTree;
		int						i, cnt, depth;
		String					label;
		
		nbody = findBody(aClass);
		nexts = nbody.getNthChildOfType(6, 0);
		remainder = new MemberList();
		if (ClassKind.CLASS.equals(type)) {
			if (objs.size() > 0) {
				// For a class, the single supertype kept follows what the source already extends.
				// The text of the first tree entry is looked up in newList, falling back to
				// newList's first element, and objs is then searched by that simple name. For
				// example, with tree 'extends Base', objs [Other, Base] keeps Base, while objs
				// [Other, Third] keeps Other, the first of objs.
				if (newList != null && !newList.isEmpty()) {
					child = childAt(nexts, 0);
					label = child != null ? CommentEditor.getInstance().getText(child) : null;
					item = label != null ? newList.findByName(label) : null;
					if (item == null) item = newList.get(0);
					oitem = objs.findByName(item.getSimpleName());
					if (oitem != null) remainder.add(oitem);
					else remainder.add(objs.get(0));
				}
				else
					remainder.add(objs.get(0));
			}
		}
		else if (ClassKind.INTERFACE.equals(type)) {
			remainder.addAll(objs);
		}
		else if (ClassKind.ENUM.equals(type)) {
		}
		
		// Nothing happens when the tree has no extends list and no type is wanted, so an empty
		// list is never created.
		if (nexts != null || (remainder != null && !remainder.isEmpty())) {
			fromTree = new HashMap();
			// fromTree pairs each old entry with the tree child whose label or text equals its
			// full name; old entries without such a child are left out.
			for (i = 0, cnt = newList != null ? newList.size() : 0; i < cnt; i++) {
				item = newList.get(i);
				child = findChildNamed(nexts, item);
				if (child != null) fromTree.put(item, child);
			}

			addList = new ArrayList();
			if (remainder != null && !remainder.isEmpty()) {
				for (Iterator it = remainder.iterator(); it.hasNext(); ) {
					item = (TypeReference)it.next();
					
					// A wanted type that matches a tree entry reuses that node. When the type has
					// a model element and the node's label differs from its full name, the inner
					// tokens are unlinked and the node's children cleared, so the first token
					// alone carries the name, qualified or simple according to the code style
					// setting.
					Map.Entry en = findMatchingEntry(fromTree, item);
					if (en != null) {
						child = (ClassOrInterfaceTypeNode)fromTree.remove(en.getKey());
						if (item.getModelElement() != null && !item.getFullName().equals(child.getLabel())) {
							String cname;
							if (!codegen.style.CodeStyle.getInstance().getAddImportInsteadOfQualifiedName()) {
								cname = item.getQualifiedName();
							}
							else {
								cname = item.getSimpleName();
							}
							Token lastName = child.getLastToken();
							CommentEditor.getInstance().linkNodes(child.getFirstToken(), lastName.getNext());
							TreeEditor.getInstance().propagateLast(child, lastName, child.getFirstToken());
							child.clearChildren();
							child.getFirstToken().image = cname;
						}
						delegate.renameHeaderTypes(child, (TypeReference)en.getKey(), item);
						imports.ensureImported(item);
					}
					else {
						// Wanted types with no matching entry are queued and appended after the
						// kept ones.
						addList.add(item);
					}
				}
			}

			editor = TreeEditor.getInstance();
			// Entries still in fromTree are no longer wanted. Each is detached together with one
			// adjoining comma, the one after it if there is one, else the one before. For example,
			// 'A, B, C' minus B reads 'A, C', and minus C reads 'A, B'.
			for (Iterator it = fromTree.values().iterator(); it.hasNext(); ) {
				child = (ClassOrInterfaceTypeNode)it.next();
				tkComma = child.getLastToken().getNext();
				if (!",".equals(tkComma.image)) {
					tkComma = child.getFirstToken().getPrevious();
				}
				editor.detachPair(nexts, child);
				if (",".equals(tkComma.image)) {
					editor.unlink(nexts, tkComma);
				}
			}

			// A new type 6 list holds only the 'extends' token at first. It is inserted before the
			// first token of the type 7 child, or of the type 14 child when there is none, at
			// child index 1 when a type 11 child exists and 0 otherwise.
			if (nexts == null && !addList.isEmpty()) {
				nexts = nextsNew = new ExtendsListNode(6);
				factory = CommentEditor.getInstance();
				tkExt = factory.createNodeWithChild("extends", " ");
				nextsNew.setFirstToken(tkExt);
				nextsNew.setLastToken(tkExt);
				if ((namedNode = nbody.getNthChildOfType(7, 0)) == null) {
					namedNode = nbody.getNthChildOfType(14, 0);
				}
				depth = nbody.getNthChildOfType(11, 0) != null ? 1 : 0;
				editor.insertChainAt(nbody, namedNode.getFirstToken(), nextsNew, depth, false);
			}
			else if (nexts != null && addList.isEmpty() && nexts.getChildCount() == 0) {
				editor.detachPair(nbody, nexts);
			}

			// Each new header is chained after the current last entry, with a new comma token
			// placed after that entry. In an empty list the first header goes right after the
			// list's first token, the keyword.
			cnt = nexts != null ? nexts.getChildCount() : 0;
			namedNode = cnt > 0 ? (SimpleNode)nexts.getChild(cnt - 1) : null;
			for (Iterator it = addList.iterator(); it.hasNext(); ) {
				item = (TypeReference)it.next();
				// The import is ensured before the header is built, and its result is passed on to
				// buildTypeHeader.
				boolean imported = imports.ensureImported(item);
				SimpleNode nnew = delegate.buildTypeHeader(item, imported);

				if (namedNode != null) {
					editor.replaceChain(nexts, namedNode, nnew);
					tkComma = CommentEditor.getInstance().createNode(",");
					editor.replaceLast(nexts, namedNode.getLastToken(), tkComma);
				}
				else {
					editor.insertAt(nexts, nexts.getFirstToken(), nnew, 0);
				}
				namedNode = nnew;
			}
		}
	}
	
	/**
	 * Matches by identity of the model element when the item has one, otherwise by equals on the
	 * TypeReference. Returns the first match in the HashMap's iteration order, or null.
	 */
	private Map.Entry findMatchingEntry(HashMap map, TypeReference item)
	{
		ModelElement3		mapType;
		Map.Entry				result;
		TypeReference		tref;
		
		result = null;
		mapType = item.getModelElement();
		if (mapType != null) {
			for (Iterator mit = map.entrySet().iterator(); mit.hasNext() && result == null; ) {
				Map.Entry en = (Map.Entry)mit.next();
				tref = (TypeReference)en.getKey();
				if (tref.getModelElement() == mapType) result = en;
			}
		}
		else {
			for (Iterator mit = map.entrySet().iterator(); mit.hasNext() && result == null; ) {
				Map.Entry en = (Map.Entry)mit.next();
				if (en.getKey().equals(item)) result = en;
			}
		}
		return result;
	}
	
	/**
	 * Reading the type parameters is left to a new TypeListFormatter working over the declaration
	 * node.
	 */
	protected final NameSet getTypeParamList(SimpleNode aClass, BeanRepository beans, ImportResolver imports)
	{
		SimpleNode	nbody;

		nbody = findBody(aClass);
		return new TypeListFormatter().readSupertypes(nbody, beans, imports);
	}

	/**
	 * Builds an empty '<' '>' node of type 11 and inserts it as child 0 of head, with its tokens
	 * placed right before the first token of head's first child, so head must have a child.
	 * setTypeParams hands this editor to TypeListFormatter as the NodeCreator.
	 */
	public TypeParametersNode createNode(SimpleNode head)
	{
		TypeParametersNode	result;
		SimpleNode			nheader;
		CommentEditor	factory;
		Token				tk1, tk2;
		
		result = new TypeParametersNode(11);
		factory = CommentEditor.getInstance();
		tk1 = factory.createNode("<");
		tk2 = factory.createNode(">");
		factory.linkNodes(tk1, tk2);
		result.setFirstToken(tk1);
		result.setLastToken(tk2);
		nheader = (SimpleNode)head.getChild(0);
		TreeEditor.getInstance().insertAt(head, nheader.getFirstToken().getPrevious(), result, 0);
		
		return result;
	}
	
	protected final void setTypeParams(SimpleNode aClass, NameSet newList, NameSet objs, ImportManager imports)
	{
		SimpleNode	nbody;

		nbody = findBody(aClass);
		new TypeListFormatter().updateSupertypes(nbody, newList, objs, this, imports);
	}

	/**
	 * Same as getExtendsList, but reads the type 7 child.
	 */
	protected final MemberList getImplementsList(SimpleNode aClass, BeanRepository beans, ImportResolver imports)
	{
		SimpleNode	nbody, nimpl;
		MemberList result;
		
		nbody = findBody(aClass);
		nimpl = nbody.getNthChildOfType(7, 0);
		if (nimpl != null) {
			result = buildTypeList(nimpl, beans, imports);
		}
		else {
			result = new MemberList();
		}
		return result;
	}
	
	/**
	 * Returns the first child of type 5, else of type 8, else of type 107, or null when there is
	 * none; the header getters and setters dereference the result.
	 */
	protected SimpleNode findBody(SimpleNode t)
	{
		SimpleNode	nbody;
		
		if ((nbody = t.getNthChildOfType(5, 0)) == null) {
			nbody = t.getNthChildOfType(8, 0);
		}

		if (nbody == null) {
			nbody = t.getNthChildOfType(107, 0);
		}

		return nbody;
	}
	
	/**
	 * Mirrors setExtendsList with different kind rules: CLASS and ENUM keep every wanted type, and
	 * INTERFACE keeps none. For an interface, tree entries matched in newList are therefore
	 * removed, and the list itself goes once it is empty.
	 */
	protected final void setImplementsList(ClassKind type, SimpleNode aClass, MemberList newList, MemberList objs, ImportManager imports)
	{
		MemberList				remainder;
		SimpleNode				namedNode, nbody, nimpl;
		CommentEditor			factory;
		TreeEditor				editor;
		Token					tkComma, tkImpl;
		int						i, cnt;
		ImplementsListNode		nimplNew;
		HashMap					fromTree;
		ArrayList				addList;
		TypeReference			item;
		ClassOrInterfaceTypeNode					impl;
		
		remainder = new MemberList();
		if (ClassKind.CLASS.equals(type)) {
			remainder.addAll(objs);
		}
		else if (ClassKind.INTERFACE.equals(type)) {
		}
		else if (ClassKind.ENUM.equals(type)) {
			remainder.addAll(objs);
		}
		
		nbody = findBody(aClass);
		nimpl = nbody.getNthChildOfType(7, 0);
		if (nimpl != null || remainder != null && !remainder.isEmpty()) {
			fromTree = new HashMap();
			for (i = 0, cnt = newList == null?0:newList.size(); i < cnt; i++) {
				item = newList.get(i);
				impl = findChildNamed(nimpl, item);
				if (impl != null) fromTree.put(item, impl);
			}

			addList = new ArrayList();
			if (remainder != null && !remainder.isEmpty()) {
				for (Iterator it = remainder.iterator(); it.hasNext(); ) {
					item = (TypeReference)it.next();
					
					Map.Entry en = findMatchingEntry(fromTree, item);
					if (en != null) {
						impl = (ClassOrInterfaceTypeNode)fromTree.remove(en.getKey());
						if (item.getModelElement() != null && !item.getFullName().equals(impl.getLabel())) {
							String cname;
							if (!codegen.style.CodeStyle.getInstance().getAddImportInsteadOfQualifiedName()) {
								cname = item.getQualifiedName();
							}
							else {
								cname = item.getSimpleName();
							}
							Token lastName = impl.getLastToken();
							CommentEditor.getInstance().linkNodes(impl.getFirstToken(), lastName.getNext());
							TreeEditor.getInstance().propagateLast(impl, lastName, impl.getFirstToken());
							impl.clearChildren();
							impl.getFirstToken().image = cname;
						}
						delegate.renameHeaderTypes(impl, (TypeReference)en.getKey(), item);
						imports.ensureImported(item);
					}
					else {
						addList.add(item);
					}
				}
			}

			editor = TreeEditor.getInstance();
			for (Iterator it = fromTree.values().iterator(); it.hasNext(); ) {
				impl = (ClassOrInterfaceTypeNode)it.next();
				tkComma = impl.getLastToken().getNext();
				if (!",".equals(tkComma.image)) {
					tkComma = impl.getFirstToken().getPrevious();
				}
				editor.detachPair(nimpl, impl);
				if (",".equals(tkComma.image)) {
					editor.unlink(nimpl, tkComma);
				}
			}

			// A new list is inserted before the first token of the type 9 child for an ENUM, else
			// of the type 14 child, at that child's own index, so it comes before that child.
			if (nimpl == null && !addList.isEmpty()) {
				nimpl = nimplNew = new ImplementsListNode(7);
				factory = CommentEditor.getInstance();
				tkImpl = factory.createNodeWithChild("implements", " ");
				nimplNew.setFirstToken(tkImpl);
				nimplNew.setLastToken(tkImpl);
				if (type == ClassKind.ENUM) {
					namedNode = nbody.getNthChildOfType(9, 0);
				}
				else {
					namedNode = nbody.getNthChildOfType(14, 0);
				}
				i = nbody.indexOf(namedNode);
				editor.insertChainAt(nbody, namedNode.getFirstToken(), nimplNew, i, false);
			}
			else if (nimpl != null && addList.isEmpty() && nimpl.getChildCount() == 0) {
				editor.detachPair(nbody, nimpl);
			}

			cnt = (nimpl != null) ? nimpl.getChildCount() : 0;
			namedNode = (cnt > 0) ? (SimpleNode)nimpl.getChild(cnt - 1) : null;
			for (Iterator it = addList.iterator(); it.hasNext(); ) {
				item = (TypeReference)it.next();
				boolean imported = imports.ensureImported(item);
				SimpleNode nnew = delegate.buildTypeHeader(item, imported);

				if (namedNode != null) {
					editor.replaceChain(nimpl, namedNode, nnew);
					tkComma = CommentEditor.getInstance().createNode(",");
					editor.replaceLast(nimpl, namedNode.getLastToken(), tkComma);
				}
				else {
					editor.insertAt(nimpl, nimpl.getFirstToken(), nnew, 0);
				}
				namedNode = nnew;
			}
		}
	}
	
	/**
	 * Null for a null parent or for an index past the end; the child is cast, so it must be a
	 * ClassOrInterfaceTypeNode.
	 */
	private ClassOrInterfaceTypeNode childAt(SimpleNode aParent, int index)
	{
		ClassOrInterfaceTypeNode			result;
		
		if (aParent == null) return null;
		result = null;
		if (index < aParent.getChildCount()) result = (ClassOrInterfaceTypeNode)aParent.getChild(index);
		return result;
	}
	
	/**
	 * Compares the full name with each child's label, or with the child's rendered text when the
	 * label is null. Returns the first match, or null, including for a null parent.
	 */
	private ClassOrInterfaceTypeNode findChildNamed(SimpleNode aParent, TypeSpec match)
	{
		ClassOrInterfaceTypeNode		child;
		String		name;
		String		label;
		int			i, cnt;
		
		if (aParent == null) return null;
		name = match.getFullName();
		cnt = aParent.getChildCount();
		for (i = 0; i < cnt; i++) {
			child = (ClassOrInterfaceTypeNode)aParent.getChild(i);
			label = child.getLabel();
			if (label == null) label = CommentEditor.getInstance().getText(child);
			if (name.equals(label)) return child;
		}
		return null;
	}
	
	public SimpleNode getBody(SimpleNode aType)
	{
		return getMemberBody(aType);
	}

	/**
	 * Pairs each declaration child with the member container under it: 5 with 14, 8 with 9, 107
	 * with 108. Only the first declaration child found is used, so a type 5 child without a 14
	 * child gives null without trying 8.
	 */
	public SimpleNode getMemberBody(SimpleNode aType)
	{
		SimpleNode nbody = aType.getNthChildOfType(5, 0);
		if (nbody != null) {
			return nbody.getNthChildOfType(14, 0);
		}
		else {
			nbody = aType.getNthChildOfType(8, 0);
			if (nbody != null) {
				return nbody.getNthChildOfType(9, 0);
			}
			else {
				nbody = aType.getNthChildOfType(107, 0);
				if (nbody != null) {
					return nbody.getNthChildOfType(108, 0);
				}
			}
		}
		return null;
	}
}
