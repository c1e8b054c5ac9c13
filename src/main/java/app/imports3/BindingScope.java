/*
 * Extends UnitContext with one extra attribute: the classifier, compilation unit, name map and
 * resolver go straight to the superclass, and getBinding2 returns the stored attribute.
 */
package app.imports3;

import java.util.Map;

import org.eclipse.jdt.core.dom.CompilationUnit;

import app.model16.AttributeImpl2;
import app.model16.ClassifierImpl;
import app.binding2.PathResolver;

public class BindingScope extends UnitContext {
	private final AttributeImpl2 binding3;
	
	public BindingScope(AttributeImpl2 binding3, ClassifierImpl context, CompilationUnit source, Map names, PathResolver resolver) {
		super(context, source, names, resolver);
		this.binding3 = binding3;
	}
	
	public AttributeImpl2 getBinding2() {
		return this.binding3;
	}

}
