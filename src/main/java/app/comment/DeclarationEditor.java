/*
 * Reads and rewrites the parts of a member declaration (name, modifiers, return type, throws
 * clause, type parameters, body, annotations) in a syntax tree whose nodes mark a first and last
 * token over a linked token chain. Children are found by kind number, starting from getMethodNode
 * (the kind-21 child, else the kind-27 one) and getDeclNode (the declarator beneath it). New
 * tokens come from the CommentEditor singleton, and splices go through the TreeEditor singleton so
 * that ancestors' boundary tokens follow each change. Text work on modifiers, types and
 * annotations goes to the DeclarationRewriter in textHelper.
 */
package app.comment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.ast.MethodBody;
import app.ast2.DeclarationPatch;
import app.ast2.LabeledAstNode;
import app.ast2.MemberNode;
import app.ast2.ModifiersNode;
import app.ast2.ReturnTypeNode;
import app.ast2.SimpleNode;
import app.ast2.TargetedAstNode;
import app.ast2.ThrowsNode;
import app.ast2.Token;
import app.ast2.TypeNode;
import app.ast2.TypeParametersNode;
import model.convert.TextUtil;
import app.imports2.ImportManager;
import app.model11.ImportResolver;
import app.model12.Annotation2;
import app.model12.AnnotationSet;
import app.model12.ArrayAnnotation;
import app.model12.Resettable;
import app.model12.ValueExpression;
import codegen.style.CodeStyle;
import codegen.style.IndentScope;
import codegen.style.Indenter;
import syntax.BeanEntry;
import syntax.BeanRepository;
import syntax.Node2;
import app.signature.EnumLiteralList;
import app.signature.EnumLiteralRef;
import app.signature.NameSet;
import app.signature.TemplateArg;
import app.signature.TypeReference;
import app.signature.TypeSpec;

public class DeclarationEditor implements NodeCreator
{

	/**
	 * One rewriter per editor; it does the modifier-flag, type-name and annotation text work that
	 * the methods below forward to it.
	 */
	private DeclarationRewriter textHelper = new DeclarationRewriter();
	
	/**
	 * Reads the first token of the first kind-22 child of the given node itself, not of the node
	 * getMethodNode picks, so that child must exist.
	 */
	public String getIdentifier(TargetedAstNode f){
		return f.getNthChildOfType(22, 0).getFirstToken().image;
	}
	
	/**
	 * The name is the declarator's first token; setName changes that token's image in place, so
	 * the token chain and the tree keep their shape.
	 */
	public String getName(MemberNode node){
		return getDeclNode(node).getFirstToken().image;
	}

	public void setName(MemberNode node, String newName){
		getDeclNode(node).getFirstToken().image = newName;
	}

	/** Writes the name the method has in the source. */
	public void setSourceName(MemberNode node, String name){
		setName(node, name);
	}

	/** Sets the doc comment in front of the method, with the given indent. */
	public void applyKey(MemberNode node, String doc, String indent){
		textHelper.renameNode(node, doc, indent);
	}

	/** Brings the throws clause from the names the mapping holds to the method's own names. */
	public void updateTypeList(MemberNode meth, String[] before, String[] after, ImportManager impman){
		// A null array becomes a null list, which replaceThrows treats like an empty one.
		replaceThrows(meth, toLiteralList(before), toLiteralList(after), impman);
	}

	/**
	 * Makes one EnumLiteralRef per name, in array order; null gives null and an empty array gives
	 * an empty list.
	 */
	private static EnumLiteralList toLiteralList(String[] names){
		if (names == null) return null;
		EnumLiteralList list = new EnumLiteralList();
		for (int i = 0; i < names.length; i++)
			list.add(new EnumLiteralRef(names[i]));
		return list;
	}

	/** Brings the method's type parameters from the names the mapping holds to its own names. */
	public void updateTypeParams(MemberNode meth, String[] before, String[] after, ImportManager impman){
		replaceTypeParams(meth, toNameSet(before), toNameSet(after), impman);
	}

	/**
	 * Makes one TemplateArg per name, in array order; null gives null, as in toLiteralList.
	 */
	private static NameSet toNameSet(String[] names){
		if (names == null) return null;
		NameSet set = new NameSet();
		for (int i = 0; i < names.length; i++)
			set.add(new app.signature.TemplateArg(names[i]));
		return set;
	}

	/** The condition names merged into the annotations (syncAnnotations). */
	public AnnotationSet mergeConditions(AnnotationSet annotations, String[] before, String[] after, TypeSpec nm){
		return syncAnnotations(annotations, before, after, nm);
	}

	/** The mapped conditions taken out of the annotations, in place. */
	public void applyConditions(AnnotationSet annotations, String[] conditions, TypeSpec nm){
		removeAnnotations(annotations, conditions, nm);
	}

	/**
	 * A method without a body (abstract, native, in an interface) ends with ";": its body is
	 * removed when removeBody is set. A method that needs a body and has none gets an empty one.
	 */
	public void setNativeBody(MemberNode meth, boolean nativeBody, boolean removeBody){
		SimpleNode methNode = getMethodNode(meth);
		SimpleNode body = methNode.getNthChildOfType(76, 0);
		CommentEditor editor = CommentEditor.getInstance();
		if (nativeBody) {
			// Only an existing body is dropped, and only when removeBody is set; the ";" is then
			// put after the method's new last token, and replaceLast makes it the last token of
			// the method and of every ancestor that ended there.
			if (body != null && removeBody) {
				TreeEditor.getInstance().detachPair(methNode, body);
				TreeEditor.getInstance().replaceLast(methNode, methNode.getLastToken(), editor.createNode(";"));
			}
		}
		else if (body == null) {
			// A body is only added when the method currently ends with ";": that token is unlinked
			// first, so "{" and "}" take its place rather than following it.
			Token semi = methNode.getLastToken();
			if (";".equals(semi.image)) {
				TreeEditor.getInstance().unlink(methNode, semi);
				app.ast.MethodBody newBody = new app.ast.MethodBody(76);
				Token open = editor.createNode("{", " ");
				Token close = editor.createNode("}", CodeStyle.LINE_SEPARATOR);
				// The two braces form a two-token chain, with nothing between them, that
				// insertAfter splices in after the method's last token as its last child.
				editor.linkNodes(open, close);
				newBody.setFirstToken(open);
				newBody.setLastToken(close);
				TreeEditor.getInstance().insertAfter(methNode, methNode.getLastToken(), newBody);
			}
		}
	}

	/** Puts the text in place of the statements of the method's body; a null text keeps them. */
	public void replaceBody(MemberNode meth, String text){
		// No body or a null text leaves the tree unchanged. Otherwise the braces stay and
		// everything between them becomes one token holding the whole text; clearChildren drops
		// the statement nodes whose tokens are no longer in the chain. For example, "{ a(); }"
		// with the text "b();" becomes the tokens "{", "b();", "}".
		SimpleNode body = getMethodNode(meth).getNthChildOfType(76, 0);
		if (body == null || text == null) return;
		Token first = body.getFirstToken();
		Token last = body.getLastToken();
		CommentEditor editor = CommentEditor.getInstance();
		Token varText = editor.createNode(text);
		body.clearChildren();
		editor.linkNodes(first, varText);
		editor.linkNodes(varText, last);
	}

	public String getSourceText(MemberNode node){
		return textHelper.getSourceText(node);
	}

	public void replaceSourceText(MemberNode node, String replaceWhat, String replaceWith){
		textHelper.replaceSourceText(node, replaceWhat, replaceWith);
	}

	public int getModifiers(MemberNode var){
  		// The kind-3 child is read as the ModifiersNode, and its flags are collected with the
  		// second argument false.
  		ModifiersNode body = (ModifiersNode) var.getNthChildOfType(3, 0);
		return textHelper.collectModifierFlags(body, false);
	}
	
	/**
	 * Returns 0 when the node has no kind-3 child; otherwise it returns what
	 * getAbstractStaticFlags finds in it.
	 */
	public int getParamCount(SimpleNode var) {
		ModifiersNode body = (ModifiersNode) var.getNthChildOfType(3 ,0);
		int res = 0;
		if (body!=null)
			res = textHelper.getAbstractStaticFlags(body);
		return res;
	}
	
	public String getTypeName(MemberNode var) {
		ModifiersNode body = (ModifiersNode) var.getNthChildOfType(3, 0);
		// Gives the access-level text that the rewriter reads from the modifiers node.
		return textHelper.getAccessLevel(body);
	}
	
	public int lookupIndex(String s, int a, int b)
	{
		return textHelper.combineModifierFlags(s, a, b);
	}

	public void insertText(MemberNode var, int after_lex, String textRep, int modf, int indeces)
	{
		ModifiersNode flags_prev_end_node = (ModifiersNode) var.getNthChildOfType(3, 0);
		// All arguments are passed through unchanged to replaceModifiers on the kind-3 modifiers
		// node.
		textHelper.replaceModifiers(flags_prev_end_node, after_lex, textRep, modf, indeces);
	}
	
	// text that follows the type node up to the end of the declaration
	private String getQualifierText(MemberNode var){
    	// Returns null when the kind-23 child ends the declarator; otherwise it returns the
    	// concatenated text of the tokens that follow it up to the declarator's last token.
    	SimpleNode decl = getDeclNode(var);
    	SimpleNode typeNode = decl.getNthChildOfType(23, 0);
    	String qualText = null;
		if (decl.getLastToken()!=typeNode.getLastToken()) {
			Token qualifierFirst = typeNode.getLastToken().getNext();
			Token qualifierLast = decl.getLastToken();
			qualText = CommentEditor.getInstance().concatText(qualifierFirst, qualifierLast);
		}
		return qualText;
	}
	
	/**
	 * Cuts those trailing tokens out by linking the kind-23 child's last token straight to the
	 * token after the declarator. It then moves the declarator's last-token mark, and any
	 * ancestor's that matched it, back to that token.
	 */
	private void clearQualifier(MemberNode var){
		SimpleNode decl = getDeclNode(var);
		SimpleNode typeNode = decl.getNthChildOfType(23, 0);
		Token qualifierFirst = typeNode.getLastToken();
		Token qualifierLast = decl.getLastToken();
		Token qualifierAfter = qualifierLast.getNext();
		CommentEditor.getInstance().linkNodes(qualifierFirst, qualifierAfter);
		TreeEditor.getInstance().propagateLast(decl, qualifierLast, qualifierFirst);
	}
	
	public ReturnTypeNode getReturnTypeNode(MemberNode meth){
		// Returns null when the method node has no kind-37 child.
		return (ReturnTypeNode)getMethodNode(meth).getNthChildOfType(37, 0);
	}

	public void replaceReturnType(ReturnTypeNode self, TypeReference typeRef, TypeReference oldTypeRef)
	{
		// Acts only on a return type with exactly one child, which it treats as a DeclarationPatch
		// and renames from oldTypeRef to typeRef; otherwise nothing changes.
		if ((self!=null)&&(self.getChildCount()==1)) { 
			DeclarationPatch dp = (DeclarationPatch)self.getChild(0);
			textHelper.renameGenericTypes(dp, oldTypeRef, typeRef);
		}
	}
	
	public void setReturnType(MemberNode method, TypeReference typeRef){
		applyReturnType(getReturnTypeNode(method), typeRef, method);
	}
	
	public void applyReturnType(ReturnTypeNode returnTypeNode, TypeReference typeRef, MemberNode method){
		SimpleNode meth = getMethodNode(method);
		// A null type removes the whole return-type node; when the trailing qualifier or the
		// return type's prefix has any non-blank text, the qualifier is cut first.
		if (typeRef==null) {
			if (returnTypeNode!=null) {
				String qualText = getQualifierText(method);
				String returnTypeText = getReturnTypeText(method);
				String completeText = "";
				if (qualText!=null)
					completeText += qualText.trim();
				if (returnTypeText!=null)
					completeText += returnTypeText.trim();
				if (completeText.length()>0)
					clearQualifier(method);
				TreeEditor.getInstance().detachPair(meth, returnTypeNode);
			}
		} else {
			// The CodeStyle setting picks the short name (an import is expected) or the fully
			// qualified one.
			String newName = CodeStyle.getInstance().getAddImportInsteadOfQualifiedName()
					? typeRef.getShortName() : typeRef.getFullName();
			boolean doRemoveQualifier = "void".equals(newName);
			String qualText = getQualifierText(method);
			String returnTypeText = getReturnTypeText(method);
 			String completeText = "";
			if (qualText!=null)
				completeText += qualText.trim();
			if (returnTypeText!=null)
				completeText += returnTypeText.trim();
			// The joined text only decides whether to keep the trailing qualifier: it stays when
			// it equals the new type's suffix, e.g. "[]" against the suffix "[]", and is cut when
			// the suffix differs or the new type is "void".
			if (completeText.length()>0) {
				if ((!completeText.equals(typeRef.getSuffix())) || (doRemoveQualifier))
					clearQualifier(method);
			}
			if (returnTypeNode!=null) {
				// The existing type collapses to its first token, renamed: later tokens are
				// unlinked and its children cleared, so "java.util.List<String>" becomes the
				// single token "List" when short names are used.
				Token retType = returnTypeNode.getFirstToken();
				retType.image = newName;
				Token lastReturnType = returnTypeNode.getLastToken();
				Token afterLast = lastReturnType.getNext();
				CommentEditor.getInstance().linkNodes(retType, afterLast);
				TreeEditor.getInstance().propagateLast(returnTypeNode, lastReturnType, retType);
				returnTypeNode.clearChildren();
			} else {
				ReturnTypeNode newChain = new ReturnTypeNode(37);
				Token newToken = CommentEditor.getInstance().createNodeWithChild(newName, " ");
				newChain.setFirstToken(newToken);
				newChain.setLastToken(newToken);
				SimpleNode extMember = getDeclNode(method);
				// A new return type goes before the declarator's first token, at child position 1
				// when a kind-11 TypeParametersNode exists, so it follows the type parameters,
				// else at position 0.
				int pos = (meth.getNthChildOfType(11, 0)==null)?0:1;
				TreeEditor.getInstance().insertChain(meth, extMember.getFirstToken(), newChain, pos);
			}
		}
	}

	public TypeReference getReturnType (MemberNode method, BeanRepository a_repos, ImportResolver a_imp){
		// Null when there is no return-type node, and a plain "void" reference for void, with no
		// suffix added.
		TypeReference res = null;
		SimpleNode returnDeclNode = getMethodNode(method).getNthChildOfType(37, 0);
		if (returnDeclNode!=null) {
			if ("void".equals(returnDeclNode.getFirstToken().image))
				res = new TypeReference("void");
			else {
				// A return type collapsed to one token has no patch child; its text is read as
				// resolveTypeRef reads a plain type.
				if (returnDeclNode.getChildCount()==0)
					res = new TypeReference(CommentEditor.getInstance().getText(returnDeclNode));
				else {
					DeclarationPatch patch = (DeclarationPatch) returnDeclNode.getChild(0);
					res = textHelper.resolveTypeRef(patch, a_repos, a_imp);
				}
				// The declarator's trailing text is appended to the resolved suffix: a resolved
				// suffix "[]" with trailing text "[]" gives "[][]".
				String originalQual = res.getSuffix();
				String qualSuffix = getQualifierText(method);
				if (qualSuffix!=null) {
					String strTmp = originalQual == null ? qualSuffix : originalQual + qualSuffix;
					res.setSuffix(strTmp);
				}
			}
		}
		return res;
	}
	
	public String getReturnTypeText(MemberNode method)
	{
		// Null for no return type, a collapsed one without children, or "void"; otherwise it
		// returns the rewriter's prefix text for the patch.
		String res = null;
		SimpleNode methodDeclNode = getMethodNode(method);
		SimpleNode returnDeclNode = methodDeclNode.getNthChildOfType(37, 0);
		if ((returnDeclNode!=null)&&(returnDeclNode.getChildCount()>0)&&!"void".equals(returnDeclNode.getFirstToken().image)) {
			DeclarationPatch patch = (DeclarationPatch) returnDeclNode.getChild(0);
			res = textHelper.getQualifierPrefix(patch);
		}
		return res;
	}
	
	/**
	 * Builds the return type as a reference with type arguments and, as it resolves names,
	 * rewrites them in the tree to their short names through applyNameChange. A collapsed node
	 * yields its single token's text, with no trailing text added.
	 */
	public TypeReference getSignature(MemberNode method, BeanRepository a_repos, ImportResolver a_imp) {
		TypeReference res = null;
		SimpleNode returnDeclNode = getMethodNode(method).getNthChildOfType(37, 0);
		if (returnDeclNode!=null) {
			DeclarationPatch dp = null;
			String strTopLevelType = null;
			String strQualifierSuffix = null;
			ArrayList<TypeReference> genericParams = new ArrayList<TypeReference>();
			if(returnDeclNode.getChildCount() == 0)
				strTopLevelType = returnDeclNode.getFirstToken().image;
			else {
				dp = (DeclarationPatch) returnDeclNode.getChild(0);
				SimpleNode childNode = (SimpleNode)dp.getChild(0);
				// Arguments are read only when the kind-31 node starts with a kind-32 node whose
				// single child ends where the kind-32 node ends; the top-level text is then the
				// tokens before that child.
				if (childNode.getId()==31) {
					SimpleNode simpleTypeNode = (SimpleNode)childNode.getChild(0);
					if ((simpleTypeNode.getId()==32)&&(simpleTypeNode.getChildCount()==1)) {
						SimpleNode typeArgumentsNode = (SimpleNode)simpleTypeNode.getChild(0);
						if (typeArgumentsNode.getLastToken()==simpleTypeNode.getLastToken()) {
							Token prev = typeArgumentsNode.getFirstToken().getPrevious();
							strTopLevelType = CommentEditor.getInstance().concatText(simpleTypeNode.getFirstToken(), prev);
							int typeparamCount = typeArgumentsNode.getChildCount();
							for (int i=0; i<typeparamCount; i++) {
								SimpleNode typeparamNode = (SimpleNode)typeArgumentsNode.getChild(i);
								String parIdentifier = CommentEditor.getInstance().getText(typeparamNode);
								// Resolved arguments keep full and short names and are renamed in
								// the tree to the short name; unresolved ones use their written
								// text for both.
								BeanEntry entry = a_repos.resolve(parIdentifier, a_imp);
								TypeReference paramRef;
								if (entry!=null) {
									String toAssign = entry.getType().getShortName();
									paramRef = new TypeReference(entry.getType().getFullName(), toAssign, null);
									textHelper.applyNameChange(typeparamNode, entry, toAssign);
								} else {
									paramRef = new TypeReference(parIdentifier, parIdentifier, null);
								}
								genericParams.add(paramRef);
							}
						}
					}
					// With no arguments collected, the whole kind-32 text is the top-level name,
					// and tokens of the kind-31 node after it become the suffix.
					if (genericParams.isEmpty())
						strTopLevelType = CommentEditor.getInstance().getText(simpleTypeNode);
					if (simpleTypeNode.getLastToken()!=childNode.getLastToken())
						strQualifierSuffix = CommentEditor.getInstance().concatText( 
								simpleTypeNode.getLastToken().getNext(), childNode.getLastToken());
				} else
					strTopLevelType = CommentEditor.getInstance().getText(returnDeclNode);
				// The declarator's trailing text is added after any suffix read from the type
				// itself.
				String qualSuffix = getQualifierText(method);
				if (qualSuffix!=null) {
					if (strQualifierSuffix==null)
						strQualifierSuffix = qualSuffix;
					else
						strQualifierSuffix += qualSuffix;
				}
			}
			BeanEntry mainEntry = a_repos.resolve(strTopLevelType, a_imp);
			String strNewShortName = null;
			String strNewFullName = null;
			if (mainEntry!=null) {
				Node2 node = mainEntry.getType();
				strNewFullName = node.getFullName();
				strNewShortName = node.getShortName();
			} else {
				strNewShortName = strNewFullName = strTopLevelType;
			}
			if ((dp!=null)&&(mainEntry!=null)) {
				// The type is renamed in the tree only when it was written with the resolved full
				// name.
				if (strTopLevelType.equals(mainEntry.getType().getFullName())) 
					textHelper.applyNameChange(dp, mainEntry, strNewShortName);
			}
			if (!genericParams.isEmpty()) {
				res = new TypeReference(strNewFullName, strNewShortName, strQualifierSuffix);
				// Type arguments are added in source order.
				for (Iterator<TypeReference> i = genericParams.iterator(); i.hasNext(); ) {
					TypeReference tr = i.next();
					res.addTypeArgument(tr);
				}
			} else
				res = new TypeReference(strNewFullName, strNewShortName, strQualifierSuffix);
		}
		return res;
	}

	static SimpleNode getMethodNode(MemberNode node) {
		// Null when the member has neither a kind-21 nor a kind-27 child.
		SimpleNode res = node.getNthChildOfType(21, 0);
		if (res==null)
			res = node.getNthChildOfType(27, 0);
		return res;
	}
	
	static SimpleNode getDeclNode(MemberNode node) {
		// Under kind 21 this is its kind-22 child; otherwise kind 28 under kind 27, which must
		// then exist.
		SimpleNode methodNode = node.getNthChildOfType(21, 0);
		if (methodNode!=null)
			return methodNode.getNthChildOfType(22, 0);
		else
			return node.getNthChildOfType(27, 0).getNthChildOfType(28, 0);
	}
	
	private TypeNode getMemberList(MemberNode node) {
		return (TypeNode)getDeclNode(node).getNthChildOfType(23, 0);
	}

	public Iterator iterateMembers(MemberNode node){
		// Iterates the kind-24 children of the declarator's kind-23 child.
		return getMemberList(node).childrenOfType(24);
	}

	public void applyFlags(MemberNode var, boolean isnative, boolean isstrict){
	}

	public void setAnnotationValue(MemberNode an, String value) {
		// A null value, or no kind-75 child under the kind-21 child, leaves the tree as it is;
		// otherwise the kind-75 node keeps its first and last tokens and holds the value as one
		// token between them, as in replaceBody.
		if (value!=null) {
			SimpleNode annotValueNode = an.getNthChildOfType(21, 0).getNthChildOfType(75, 0);
			if (annotValueNode!=null) {
				Token first = annotValueNode.getFirstToken();
				Token last = annotValueNode.getLastToken();
				Token replace = CommentEditor.getInstance().createNode(value);
				annotValueNode.clearChildren();
				CommentEditor.getInstance().linkNodes(first, replace);
				CommentEditor.getInstance().linkNodes(replace, last);
			}
		}
	}
	
	public void replaceTypeParams(MemberNode var, NameSet orig, NameSet nns, ImportManager impman){
		SimpleNode meth = getMethodNode(var);
		TypeListFormatter tlf = new TypeListFormatter();
		// A new formatter per call does the work and is given this editor.
		tlf.updateSupertypes(meth, orig, nns, this, impman);
	}	

	public NameSet getTypeParams(MemberNode var, BeanRepository repo, ImportResolver res){
		TypeListFormatter tlf = new TypeListFormatter();
		SimpleNode meth = getMethodNode(var);
		return tlf.readSupertypes(meth, repo, res);
	}

	public TypeParametersNode createNode(SimpleNode kwm)
	{
		// Makes an empty "<" ">" node of kind 11 and inserts it as the first child of kwm, ahead
		// of kwm's first token, then returns it.
		TypeParametersNode node= new TypeParametersNode(11);
		Token t1=CommentEditor.getInstance().createNode("<");
		Token t2=CommentEditor.getInstance().createNode(">");
		CommentEditor.getInstance().linkNodes(t1, t2);
		node.setFirstToken(t1);
		node.setLastToken(t2);
		Token t = kwm.getFirstToken();
		TreeEditor.getInstance().insertChain(kwm, t, node, 0);
		return node;
	}
	
	public boolean hasThrows(TargetedAstNode meth)
	{
		// Looks for a kind-39 child on the given node itself, without going through getMethodNode.
		SimpleNode laip = meth.getNthChildOfType(39, 0);
		return (laip!=null);
	}

	public EnumLiteralList getThrownTypes(MemberNode var, BeanRepository repo, ImportResolver res){
		SimpleNode meth = getMethodNode(var);
		// Gives an empty list, not null, when there is no throws clause; entries are resolved in
		// source order.
		EnumLiteralList dr = new EnumLiteralList();
		SimpleNode th = meth.getNthChildOfType(39, 0);
		if (th!=null) {
			int j = th.getChildCount();
			for (int i=0; i<j; i++) {
				LabeledAstNode labnode = (LabeledAstNode)th.getChild(i);
				EnumLiteralRef tr = textHelper.resolveTypeName(labnode, repo, res);
				dr.add(tr);
			}
		}
		return dr;
	}

	public void replaceThrows(MemberNode meth, EnumLiteralList before, EnumLiteralList after, ImportManager impman)
	{
		SimpleNode methNode = getMethodNode(meth);
		SimpleNode th = methNode.getNthChildOfType(39, 0);
		// Nothing to do when there is no clause and nothing is to be thrown.
		if ((th==null)&&((after==null)||(after.isEmpty()))) return;
		
		HashMap<EnumLiteralRef, LabeledAstNode> alreadyThrows = new HashMap<EnumLiteralRef, LabeledAstNode>();

		// Each old name that is written in the clause is mapped to its node; old names not in the
		// clause are ignored.
		int newThrowsSize = (before==null) ? 0 : before.size();
		for (int i=0; i<newThrowsSize; i++) {
			EnumLiteralRef newThrownLiteralRef = before.get(i);
			LabeledAstNode labnode = textHelper.findNamedChild(th, newThrownLiteralRef);
			if (labnode!=null) 
				alreadyThrows.put(newThrownLiteralRef, labnode);
		}
		
		ArrayList<EnumLiteralRef> newThrows = new ArrayList<EnumLiteralRef>();
		
		if ((after!=null)&&(!after.isEmpty())) {
			for (Iterator i = after.iterator() ; i.hasNext(); ) {
				EnumLiteralRef newTr = (EnumLiteralRef)i.next();
				// A new name that matches an old one leaves the map and keeps its node, rewritten
				// to one token when the new name has a package and its full name differs from the
				// written label. Unmatched names are queued to be added.
				Map.Entry<EnumLiteralRef, LabeledAstNode> entry = textHelper.findEntryByType(alreadyThrows, newTr);
				if (entry != null) {
					EnumLiteralRef trOld = entry.getKey();
					LabeledAstNode labnode = alreadyThrows.remove(trOld);
					if ((newTr.getPackageName()!=null)&&(!newTr.getFullName().equals(labnode.getLabel()))) {
						String newName = CodeStyle.getInstance().getAddImportInsteadOfQualifiedName() ? newTr.getShortName() : newTr.getFullName(); 
						Token lastLabel = labnode.getLastToken();
						CommentEditor.getInstance().linkNodes(labnode.getFirstToken(), lastLabel.getNext());
						TreeEditor.getInstance().propagateLast(labnode, lastLabel, labnode.getFirstToken());
						labnode.getFirstToken().image = newName;
					}
					textHelper.renameTypeIfNeeded(labnode, trOld, newTr);
					impman.ensureImported(newTr);
				} else 
					newThrows.add(newTr);
			}
		}

		// Names still in the map were dropped: each node goes together with the comma after it, or
		// else the one before it, so "A, B" without B becomes "A".
		for (Iterator<LabeledAstNode> i = alreadyThrows.values().iterator(); i.hasNext();) {
			LabeledAstNode alreadyThrownDeclNode = i.next();
			Token token = alreadyThrownDeclNode.getLastToken().getNext();
			if (!",".equals(token.image))
				token = alreadyThrownDeclNode.getFirstToken().getPrevious();
			TreeEditor.getInstance().detachPair(th, alreadyThrownDeclNode);
			if (",".equals(token.image))
				TreeEditor.getInstance().unlink(th, token);
		}
		// A clause is created right after the declarator only when there are names to add, and an
		// emptied clause with none to add is removed.
		if ((th==null)&&(!newThrows.isEmpty())) {
			th = new ThrowsNode(39);
			Token modToken = CommentEditor.getInstance().createNodeWithChild("throws", " ");
			th.setFirstToken(modToken);
			th.setLastToken(modToken);
			SimpleNode decl = getDeclNode(meth);
			int pos = methNode.indexOf(decl);
			Token parentLastToken = decl.getLastToken();
			TreeEditor.getInstance().insertAt(methNode, parentLastToken, th, pos+1);
		} else if ((th!=null)&&(newThrows.isEmpty())&&(th.getChildCount()==0)) 
			TreeEditor.getInstance().detachPair(methNode, th);
		int initSize = (th==null) ? 0 : th.getChildCount();
		// New entries follow the last remaining one, each after a "," that replaceLast puts behind
		// the previous entry. For old A, B and new B, C, "throws A, B" becomes "throws B, C".
		SimpleNode currentNode = (initSize>0) ? (SimpleNode)th.getChild(initSize-1) : null;
		for(Iterator<EnumLiteralRef> iDecl = newThrows.iterator(); iDecl.hasNext();) {
			EnumLiteralRef trNewThrown = iDecl.next();
			boolean isImported = impman.ensureImported(trNewThrown);
			SimpleNode newDeclNode = textHelper.buildTypeName(trNewThrown, isImported);
			if (currentNode!=null) {
				TreeEditor.getInstance().replaceChain(th, currentNode, newDeclNode);
				Token tok = CommentEditor.getInstance().createNode(",");
				TreeEditor.getInstance().replaceLast(th, currentNode.getLastToken(), tok);
			} else {
				Token beforeFirstThrows = th.getFirstToken();
				TreeEditor.getInstance().insertAt(th, beforeFirstThrows, newDeclNode, 0);
			}
			currentNode = newDeclNode;
		}
	}

	public String[] getAnnotationNames(AnnotationSet annotations, TypeSpec nm){
		// Null for a null set; otherwise only matching ArrayAnnotations whose value is a
		// ValueExpression contribute, in set order, and the result is an empty array when none do.
		if (annotations==null) 
			return null;
		List annotNames = new ArrayList();
		for (Iterator i = annotations.iterator(); i.hasNext(); ) {
			Annotation2 an = (Annotation2)i.next();
			if (an.matchesKey(nm)) {
				if (an instanceof ArrayAnnotation) {
					Resettable val = ((ArrayAnnotation)an).getValue();
					if (val instanceof ValueExpression)
						annotNames.add(TextUtil.fromHtmlLines(((ValueExpression)val).resolveText(true)));
				}
			}
		}
		return (String[])annotNames.toArray(new String[annotNames.size()]);
	}
	
	//A method that synchronizes names with annotations
	//creates a new annotation set when annotations is null and new names are given
	public AnnotationSet syncAnnotations(AnnotationSet annotations, String[] before, String[] after, TypeSpec  nm){
		// With no set and no new names, the method returns null.
		if ((annotations==null)&&(after!=null)&&(after.length>0))
			annotations = new AnnotationSet();
		Annotation2[] currentAn = (annotations!=null) ? annotations.findAll(nm) : null;
		HashMap<String, ArrayAnnotation> existingNames = new HashMap<String, ArrayAnnotation>();

		int beforeSize = (before==null) ? 0 : before.length;
		for (int i=0; i<beforeSize; i++) {
			// Names are compared in their toHtmlLines form against the annotations that match nm.
			String textName = TextUtil.toHtmlLines(before[i]);
			ArrayAnnotation existing = (currentAn!=null) ? textHelper.findFieldByName(currentAn, textName) : null;
			if (existing!=null)
				existingNames.put(textName, existing);
		}
		 
		if ((after!=null)&&(after.length>0)) {
			int afterSize = after.length;
			for (int j=0; j<afterSize; j++) {
				String textName = after[j];
				// A new name found among the old ones keeps its annotation; any other gets a new
				// one whose value is quoted unless it already starts with a quote.
				ArrayAnnotation annot = existingNames.remove(TextUtil.toHtmlLines(textName));
				//names not present before get a new annotation
				if (annot==null) {
					annot = new ArrayAnnotation(nm, null);
					String toSet = TextUtil.toHtmlLines(textName);
					if (!toSet.startsWith("\""))
						toSet = '\"'+toSet+'\"';
					annot.setValue(new ValueExpression(toSet));
					annotations.add(annot);
				}
			}
		}
		
		// Old names absent from the new list lose their annotations: for old "a", "b" and new "b",
		// "c", "b" stays, "c" is added and "a" is removed.
		for(Iterator<ArrayAnnotation> i = existingNames.values().iterator(); i.hasNext(); ) {
			ArrayAnnotation an = i.next();
			annotations.remove(an);
		}
		return annotations;
	}

	public AnnotationSet removeAnnotations(AnnotationSet annotationsBefore, String[] removeLst, TypeSpec nm){
		// A null or empty set, or a null or empty list, returns the set untouched; otherwise each
		// listed name's matching annotation is removed from the same set, which is then returned,
		// and unmatched names are ignored.
		if ((annotationsBefore==null)||(annotationsBefore.isEmpty())||(removeLst==null)||(removeLst.length==0))
			return annotationsBefore;
		Annotation2[] currentAn = annotationsBefore.findAll(nm);
		int removeCount = removeLst.length;
		for (int i=0; i<removeCount; i++) {
			String textName = TextUtil.toHtmlLines(removeLst[i]);
			ArrayAnnotation existing = (currentAn!=null) ? textHelper.findFieldByName(currentAn, textName) : null;
			if (existing!=null)
				annotationsBefore.remove(existing);
		}
		
		return annotationsBefore;
	}
	
	// the method's parts under the names the tree builder calls
	public int getDimensions(MemberNode var){
		// Same value as getParamCount, the abstract/static flags.
		return getParamCount(var);
	}

	public String getTypeText(SimpleNode var){
		// The node must be a MemberNode, because it is cast before getTypeName is called.
		return getTypeName((MemberNode) var);
	}

	public int getSize(MemberNode var){
		// Same value as getModifiers.
		return getModifiers(var);
	}

	public ReturnTypeNode getResultType(MemberNode method){
		return getReturnTypeNode(method);
	}

	public TypeReference getResultType(MemberNode method, BeanRepository repo, ImportResolver res){
		return getReturnType(method, repo, res);
	}

	public EnumLiteralList getExceptions(MemberNode var, BeanRepository repo, ImportResolver res){
		return getThrownTypes(var, repo, res);
	}

	public String[] getCondition(AnnotationSet annotations, TypeSpec nm){
		return getAnnotationNames(annotations, nm);
	}

	public Iterator getParameters(MemberNode node){
		return iterateMembers(node);
	}

	public String getDocComment(MemberNode node){
		return getSourceText(node);
	}

	public AnnotationSet getAnnotations(MemberNode var){
		ModifiersNode flags;
  		flags = (ModifiersNode) var.getNthChildOfType(3, 0);
		// The annotation set is read from the kind-3 modifiers node.
		return textHelper.extractMembers(flags);
	}
	public void setAnnotations(MemberNode var, AnnotationSet anr, ImportManager impman, IndentScope indscope){
		ModifiersNode flags;
  		flags = (ModifiersNode) var.getNthChildOfType(3, 0);
		// Writes the whole set into the modifiers node, using the import manager and indent scope.
		textHelper.updateMembers(flags, anr, impman, indscope);
	}
	
	public void replaceAnnotations(MemberNode var, AnnotationSet before, AnnotationSet after, ImportManager impman, IndentScope scope){
		ModifiersNode flags;
  		flags = (ModifiersNode) var.getNthChildOfType(3, 0);
		// Passes both the old and the new set, so that the rewriter can change only what differs.
		textHelper.updateMembersFromBoth(flags, before, after, impman, scope);
	}

	/**
	 * A method without a body (abstract, native or in an interface) ends with ";": an existing
	 * body is dropped only where the scope says so (isEnabled). Any other method gets an empty
	 * body where it has none.
	 */
	public void setNativeBody(MemberNode method, boolean noBody, IndentScope scope){
		SimpleNode meth = getMethodNode(method);
		SimpleNode body = meth.getNthChildOfType(76, 0);
		CommentEditor editor = CommentEditor.getInstance();
		if (noBody) {
			// The body is dropped only when the scope is enabled.
			if (body!=null && scope.isEnabled()) {
				TreeEditor.getInstance().detachPair(meth, body);
				TreeEditor.getInstance().replaceLast(meth, meth.getLastToken(), editor.createNode(";"));
			}
		} else if (body==null) {
			// Unlike the overload with removeBody, a body is added even when the method does not
			// end with ";"; that token is removed only if present.
			Token last = meth.getLastToken();
			// the ";" that stands for the missing body gives way to "{ }"
			if (";".equals(last.image))
				TreeEditor.getInstance().unlink(meth, last);
			Indenter options = Indenter.getInstance();
			body = new MethodBody(76);
			// Brace spacing comes from the Indenter: before the method for "{", and the statement
			// indent plus the scope's indent for "}".
			Token open = editor.createNode("{", options.beforeMethod(scope));
			Token close = editor.createNode("}", options.indentForStatement() + scope.getIndent());
			editor.linkNodes(open, close);
			body.setFirstToken(open);
			body.setLastToken(close);
			TreeEditor.getInstance().insertAfter(meth, meth.getLastToken(), body);
		}
	}

}
