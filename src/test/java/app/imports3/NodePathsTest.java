package app.imports3;

import static org.junit.Assert.assertEquals;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.junit.Test;

public class NodePathsTest {

	/** Array parameters written after the name and varargs keep their dimension in the method key. */
	@Test
	public void methodKeyKeepsArrayDimensionOfParameters() {
		ASTParser parser = ASTParser.newParser(AST.getJLSLatest());
		parser.setSource("class A { void f(int a[], String... b) {} }".toCharArray());
		CompilationUnit unit = (CompilationUnit) parser.createAST(null);
		MethodDeclaration method = ((TypeDeclaration) unit.types().get(0)).getMethods()[0];
		String[] names = NodePaths.pathOf(method).getNames();
		assertEquals("M:f([I,[QString;)", names[names.length - 1]);
	}
}
