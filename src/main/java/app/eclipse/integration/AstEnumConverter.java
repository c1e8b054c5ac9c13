package app.eclipse.integration;

import java.util.List;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.EnumConstantDeclaration;
import org.eclipse.jdt.core.dom.EnumDeclaration;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;

import app.imports3.SnippetParser;

/**
 *	The AstEnumConverter class is a helper class for converting from and to various AST enum related
 *  objects and their normal type equivalent.
 *   
 * @see #toEnumDeclaration(TypeDeclaration declaration)
 */
public class AstEnumConverter {


/**
 * Children of one node cannot be added under another parent directly, so each is deep-copied into
 * the target AST.
 */
private static void copyNodes(List nodes, List targetNodes, AST thisAst) {
	int size = nodes.size();
	ASTNode current = null;
	for (int i = 0; i < size; i++) {
		current = (ASTNode)nodes.get(i);
		targetNodes.add(ASTNode.copySubtree(thisAst, current));
	}
}



	
	/** Returns a new EnumDeclaration that is based on the attributes of the given TypeDeclaration.
	  * Only those attributes that are valid for both classes of object are used. */	  
	public static EnumDeclaration toEnumDeclaration(TypeDeclaration type) {
		// The new declaration is created in the same AST but not attached; the caller must put it
		// in place of the original.
		AST ast = type.getAST();
		EnumDeclaration newe = ast.newEnumDeclaration();
		newe.setName(ast.newSimpleName(type.getName().getFullyQualifiedName()));
		copyNodes(type.superInterfaceTypes(), newe.superInterfaceTypes(), ast);
		copyNodes(type.bodyDeclarations(), newe.bodyDeclarations(), ast);
		copyNodes(type.modifiers(), newe.modifiers(), ast);
		return newe;
	}
	
	/** Returns a new TypeDeclaration that is based on the attributes of the given EnumDeclaration.
	  * Only those attributes that are valid for both classes of object are used. */	  
	public static TypeDeclaration toTypeDeclaration(EnumDeclaration type) {
		AST ast = type.getAST();
		TypeDeclaration newe = ast.newTypeDeclaration();
		newe.setName(ast.newSimpleName(type.getName().getFullyQualifiedName()));
		copyNodes(type.superInterfaceTypes(), newe.superInterfaceTypes(), ast);
		copyNodes(type.bodyDeclarations(), newe.bodyDeclarations(), ast);
		copyNodes(type.modifiers(), newe.modifiers(), ast);
		return newe;
	}

	
	/**
	 * The name is taken from the given fragment frag of the field.
	 */
	public static EnumConstantDeclaration toEnumConstant(FieldDeclaration field, VariableDeclarationFragment frag) {
		AST ast = field.getAST();
		EnumConstantDeclaration constant = ast.newEnumConstantDeclaration();
		SimpleName name = ast.newSimpleName(frag.getName().getFullyQualifiedName());
		constant.setName(name);
		return constant;
	}



	/**
	 * The resulting field is always typed int, whatever the constant had; arguments and body of
	 * the constant are not carried over.
	 */
	public static FieldDeclaration toFieldDeclaration(EnumConstantDeclaration constant) {
		AST ast = constant.getAST();
		FieldDeclaration field = null;
		VariableDeclarationFragment frag = ast.newVariableDeclarationFragment();
		SimpleName name = ast.newSimpleName(constant.getName().getFullyQualifiedName());
		frag.setName(name);
		field = ast.newFieldDeclaration(frag);
		Type etype = SnippetParser.getInstance().parseTypeText("int", ast);
		field.setType(etype);
		return field;
	}


	}
