package app.imports3;

import java.util.Map;

import org.eclipse.jdt.core.dom.CompilationUnit;

import app.binding2.PathResolver;
import app.model16.ClassifierImpl;

/**
 * Bundles the compilation unit, its classifier, the bindings map and the path resolver passed
 * through processing; all are stored as given, so null is possible.
 */
public class UnitContext
{
	//===================================================
	private final CompilationUnit unit;
	private final ClassifierImpl binding;
	private final Map bindings;
	private final PathResolver project;
	//===================================================

	public UnitContext(ClassifierImpl s, CompilationUnit  unit, Map bindings, PathResolver  project)
	{
		super();
		this.unit = unit;
		this.binding = s;
		this.bindings = bindings;
		this.project = project;
	}

	public CompilationUnit getUnit()
	{
		return unit;
	}

	public ClassifierImpl getBinding()
	{
		return binding;
	}

	public Map getBindings()
	{
		return bindings;
	}

	public PathResolver getProject()
	{
		return project;
	}
	// The names the synchronizer reads them under: the model element to AST nodes map, the
	// resolver of type paths and the class being synchronized.
	public Map getNodeMap()
	{
		return getBindings();
	}
	public PathResolver getPathResolver()
	{
		return getProject();
	}
	public ClassifierImpl getClassModel()
	{
		return getBinding();
	}

	//===================================================
}
