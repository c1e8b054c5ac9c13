/*
 * Extends UnitContext with a second classifier, the parent, kept beside the context classifier;
 * the remaining arguments go to the superclass unchanged.
 */
package app.imports3;

import java.util.Map;

import org.eclipse.jdt.core.dom.CompilationUnit;

import app.model16.ClassifierImpl;
import app.binding2.PathResolver;

public class ParentScope extends UnitContext {
	
	private final ClassifierImpl parent;
	
	public ParentScope(ClassifierImpl context, ClassifierImpl parent, CompilationUnit source, Map names, PathResolver resolver) {
		super(context, source, names, resolver);
		this.parent = parent;
	}
	
	public ClassifierImpl getParent() {
		return this.parent;
	}

}
