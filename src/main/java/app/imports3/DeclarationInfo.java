/*
 * Wraps either a body declaration or a single variable declaration behind one object, so callers
 * can read modifiers and Javadoc without checking which AST kind they hold.
 */
package app.imports3;

import java.util.List;

import org.eclipse.jdt.core.dom.BodyDeclaration;
import org.eclipse.jdt.core.dom.Javadoc;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;

class DeclarationInfo {
	final AstSynchronizer owner;
	private final Object declaration;
	
	public DeclarationInfo(AstSynchronizer owner,BodyDeclaration declaration) {
		this.owner =  owner;
		this.declaration = declaration;
	}
	
	public DeclarationInfo(AstSynchronizer owner,SingleVariableDeclaration declaration) {
		this.owner = owner;
		this.declaration = declaration;
	}
	
	/**
	 * Returns the node's own modifier list, or null when the stored declaration is null.
	 */
	public List getModifiers() {
		List _result = null;
		if (this.declaration instanceof BodyDeclaration) {
			_result = (((BodyDeclaration)this.declaration).modifiers());
		} else if (this.declaration instanceof SingleVariableDeclaration) {
			_result = ((SingleVariableDeclaration)this.declaration).modifiers();
		}
		return _result;
	}
	
	/**
	 * Single variable declarations carry no Javadoc, so only a body declaration can yield one.
	 */
	public Javadoc getJavadoc2() {
		if (this.declaration instanceof BodyDeclaration) {
			return ((BodyDeclaration)this.declaration).getJavadoc();
		} else {
			return null;
		}
	}
}
