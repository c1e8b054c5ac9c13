/*
 * Orders import declarations for the unused-import remover so that single-type imports come before
 * on-demand imports. Two imports of the same kind compare equal, so a stable sort keeps their
 * original order.
 */
package app.imports3;

import java.util.Comparator;

import org.eclipse.jdt.core.dom.ImportDeclaration;

// single imports appear first, then on demand
class ImportComparator implements Comparator
{
	final UnusedImportRemover outer;

	ImportComparator(UnusedImportRemover outer)
	{
		this.outer = outer;
	}

	public int compare(Object arg0, Object arg1)
	{
		ImportDeclaration first = (ImportDeclaration) arg0;
		ImportDeclaration second = (ImportDeclaration) arg1;

		if (first.isOnDemand())
		{
			return (second.isOnDemand() ? 0 : 1);
		}
		else
		{
			return (second.isOnDemand() ? -1 : 0);
		}
	}
}
