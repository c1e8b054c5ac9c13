/*
 * Extends the unit context with the operation being processed, so code that handles a single
 * method can reach that method together with the surrounding classifier, compilation unit,
 * bindings map and path resolver.
 */
package app.imports3;

import java.util.Map;

import org.eclipse.jdt.core.dom.CompilationUnit;

import app.binding2.PathResolver;
import app.model16.ClassifierImpl;
import app.model16.OperationImpl2;

public class TypeContext extends UnitContext
{
	private final OperationImpl2 declaration;

	//===================================================

	public TypeContext(OperationImpl2 s, ClassifierImpl intf, CompilationUnit unit, Map bindings, PathResolver file)
	{
		super(intf, unit, bindings, file);
		this.declaration = s;
	}

	public OperationImpl2 getDeclaration()
	{
		return declaration;
	}

	//===================================================
}
