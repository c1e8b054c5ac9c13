/*
 * Finds imports of a compilation unit that no simple type reference uses. removeUnusedImports
 * loads the unit's imports sorted single-first, then visits the tree. Each SimpleType not written
 * fully qualified removes the first import that covers it, so whatever remains in getImports
 * afterwards is unused. The method is synchronized because the visit mutates the shared imports
 * field.
 */
package app.imports3;

import java.util.Arrays;
import java.util.Vector;

import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.ImportDeclaration;
import org.eclipse.jdt.core.dom.SimpleType;

import app.eclipse.integration.JdtUtils;

public class UnusedImportRemover extends ASTVisitor
{
	private Vector imports;

	protected void loadImports(CompilationUnit unit)
	{
		//========================================================

		ImportDeclaration[] idecls = (ImportDeclaration[]) unit.imports().toArray(
				new ImportDeclaration[unit.imports().size()]);
				
		// Putting single imports first lets an exact import match win over an on-demand import for
		// the same type.
		Arrays.sort(idecls, new ImportComparator(this));
		
		this.imports = new Vector(idecls.length);

		for (int i = 0; i < idecls.length; i++)
		{
			imports.add(idecls[i]);
		}

		//========================================================
	}

	public synchronized void removeUnusedImports(CompilationUnit unit)
	{
		loadImports(unit);
		unit.accept(this);
	}

	//----------------------------------------------------------------------

	public boolean visit(SimpleType node)
	{		
		//=================================================================================

		String nodeName = JdtUtils.typeName(node);
		
		// handling of parameterized types
		int index = nodeName.indexOf("<");
		// Type arguments and then array brackets are cut off, for example java.util.List<String>
		// becomes java.util.List.
		if (index >= 0) {
			nodeName = nodeName.substring(0, index);
		}
		
		index = nodeName.indexOf("[");
		if (index >= 0) {
			nodeName = nodeName.substring(0, index);
		}		

		// a type not written with its fully qualified name relies on an import
		if (!node.getName().getFullyQualifiedName().equals(nodeName))
		{
			String packageName = JdtUtils.getPackageName(nodeName);

			// sz is fixed while the vector shrinks, but the loop breaks right after a removal, so
			// it never indexes past the end; each type removes at most one import.
			for (int i = 0, sz = imports.size(); i < sz; i++)
			{
				ImportDeclaration idecl = (ImportDeclaration) imports.get(i);

				if (idecl.isOnDemand())
				{
					if (idecl.getName().getFullyQualifiedName().equals(packageName))
					{
						// import is in use
						imports.remove(idecl);
						break;
					}
				}
				else
				{
					if (idecl.getName().getFullyQualifiedName().equals(nodeName))
					{
						// import is in use
						imports.remove(idecl);
						break;
					}
				}
			}
		}

		//=================================================================================

		return false;
	}

	/**
	 * Null before removeUnusedImports runs; afterwards it holds the imports that no visited type
	 * matched.
	 */
	public Vector getImports()
	{
		return imports;
	}
}
