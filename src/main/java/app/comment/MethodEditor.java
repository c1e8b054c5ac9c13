/*
 * Reads and edits a declaration through its AST node: the name token, modifier flags and
 * annotations from the kind-3 modifiers child through the inherited delegate, and the class kind,
 * extends and implements lists and type parameters through AbstractTypeEditor. A second set of
 * methods returns the same values under other names.
 */
package app.comment;

import app.ast2.MemberNode;
import app.ast2.ModifiersNode;
import app.ast2.SimpleNode;
import app.ast2.Token;
import app.imports2.ImportManager;
import app.model11.ImportResolver;
import app.model12.AnnotationSet;
import codegen.style.IndentScope;
import syntax.BeanRepository;
import app.signature.ClassKind;
import app.signature.MemberList;
import app.signature.NameSet;

public class MethodEditor extends AbstractTypeEditor
{

	/**
	 * The name is the token right after the first token of the node findBody returns, so getName
	 * and setName depend on that order; setName only changes the token's image.
	 */
	private Token getNameNode(MemberNode node) {
		SimpleNode ast_node = findBody((SimpleNode) node);
		Token tok = ast_node.getFirstToken();
		return tok.getNext();
	}
	
	public String getName(MemberNode node) {
		Token tok = getNameNode (node);
		return tok.image;
	}

	public void setName(MemberNode node, String name) {
		Token tok = getNameNode (node);
		tok.image = name;
	}
	
	/** Writes the name the nested class has in the source. */
	public void setSourceName(MemberNode node, String name) {
		setName(node, name);
	}

	/** Sets the doc comment in front of the nested class, with the given indent. */
	public void applyKey(MemberNode node, String doc, String indent) {
		delegate.renameNode(node, doc, indent);
	}

	/** Brings the nested class's type parameters from the mapped ones to the model's. */
	public void replaceSuperType(MemberNode node, app.signature.NameSet before, app.signature.NameSet after, app.imports2.ImportManager imports) {
		setTypeParams(node, before, after, imports);
	}

	/** The nested class's body, where its members are. */
	public SimpleNode getBodyNode(MemberNode node) {
		return getBody(node);
	}

	public String getText(MemberNode node){
		return delegate.getSourceText(node);
	}

	public void replaceText(MemberNode node, String replaceWhat, String replaceWith){
		delegate.replaceSourceText(node, replaceWhat, replaceWith);
	}

	/**
	 * Returns 0 without a kind-3 child; otherwise it returns getAbstractStaticFlags, as
	 * DeclarationEditor.getParamCount does.
	 */
	public int getArgCount(SimpleNode method){
		ModifiersNode body = (ModifiersNode) method.getNthChildOfType(3 ,0);
		int res = 0;
		if(body != null){
			res = delegate.getAbstractStaticFlags(body);
		}
		return res;
	}

	public int getFlags(MemberNode method) {
  		ModifiersNode body = (ModifiersNode) method.getNthChildOfType(3, 0);
		// Flags come from getModifierFlags, where DeclarationEditor uses collectModifierFlags.
		return delegate.getModifierFlags(body);
	}

	public int lookupIndex(String s, int flgs, int index_of_f){
		return delegate.combineModifierFlags(s, flgs, index_of_f);
	}

	public String getTypeName(MemberNode method){
		ModifiersNode body = (ModifiersNode) method.getNthChildOfType(3, 0);
		return delegate.getAccessLevel(body);
	}
	
	public void insertText(MemberNode method, int lookupIndex, String txt, int flgs, int iof){
		ModifiersNode body = (ModifiersNode) method.getNthChildOfType(3, 0);
		delegate.replaceModifiers(body, lookupIndex, txt, flgs, iof);
	}

	public void setClassKind(MemberNode method, ClassKind ck){
		super.setClassKind(method, ck);
	}

	/**
	 * Returns the class kind from the superclass; getClassKind below calls this, and because this
	 * goes to super rather than back to it, the two do not loop.
	 */
	public ClassKind getJavadoc(MemberNode method){
		return super.getClassKind(method);
	}

	public MemberList getExtendsList(MemberNode method, BeanRepository repo, ImportResolver resolver){
		return super.getExtendsList(method, repo, resolver);
	}
	
	public void setExtendsList(ClassKind obj, MemberNode method, MemberList before, 
		MemberList after, ImportManager impMan){
		super.setExtendsList(obj, method, before, after, impMan);
	}

	public MemberList getThrows(MemberNode method, BeanRepository repo, ImportResolver resolver){
		// Returns the superclass's implements list.
		return super.getImplementsList(method, repo, resolver);
	}

	public void setImplementsList(ClassKind obj, MemberNode method, MemberList before, 
		MemberList after, ImportManager impMan){
		super.setImplementsList(obj, method, before, after, impMan);
	}

	public NameSet getTypeParams(MemberNode method, BeanRepository repo, ImportResolver resolver){
		return super.getTypeParamList(method, repo, resolver);
	}

	public void setTypeParams(MemberNode method, NameSet before, NameSet after, ImportManager impMan){
		super.setTypeParams(method, before, after, impMan);
	}

	// the nested type's parts under the names the tree builder calls
	public int getDimensions(MemberNode method){
		return getArgCount(method);
	}

	public String getTypeText(SimpleNode method){
		return getTypeName((MemberNode) method);
	}

	public int getSize(MemberNode method){
		return getFlags(method);
	}

	public ClassKind getClassKind(MemberNode method){
		return getJavadoc(method);
	}

	public MemberList getExtendsOf(MemberNode method, BeanRepository repo, ImportResolver resolver){
		return getExtendsList(method, repo, resolver);
	}

	public MemberList getImplementsOf(MemberNode method, BeanRepository repo, ImportResolver resolver){
		// Reaches the implements list through getThrows.
		return getThrows(method, repo, resolver);
	}

	public NameSet getTypeParamsOf(MemberNode method, BeanRepository repo, ImportResolver resolver){
		return getTypeParams(method, repo, resolver);
	}

	public String getDocComment(MemberNode method){
		return getText(method);
	}

	public AnnotationSet getAnnotations(MemberNode method){
		ModifiersNode body = (ModifiersNode) method.getNthChildOfType(3, 0);
		return delegate.extractMembers(body);
	}

	/**
	 * Both the old and the new annotation sets go to updateMembersFromBoth on the modifiers node.
	 */
	public void setAnnotations(MemberNode method, AnnotationSet before, AnnotationSet after,
		ImportManager man, IndentScope scope){
		ModifiersNode body = (ModifiersNode) method.getNthChildOfType(3, 0);
		delegate.updateMembersFromBoth(body, before, after, man, scope);
	}

	// the nested class's parts under the names the change applier sets them by

}
