/*
 * Holds single-type and on-demand import names for one ImportManager and answers whether a
 * qualified type name is covered. Lookups are linear scans over the two vectors, and the owner's
 * current package is checked so that same-package types count as imported.
 */
package app.imports3;

import java.util.Vector;

import app.eclipse.integration.JdtUtils;

public class ImportSet
{
	//===================================================			
	private Vector singleImports;
	private Vector onDemandImports;
	/**
	 * Read only for its current package, inside isImported.
	 */
	private final ImportManager owner;
	//===================================================			

	ImportSet(ImportManager owner)
	{
		this(owner, null, null);
	}
	
	ImportSet(ImportManager owner, String[] onDemandImports, String[] singleImports)
	{
		this.singleImports = new Vector(10);
		this.onDemandImports = new Vector(10);
		this.owner = owner;
	
		if (onDemandImports != null)
		{
			for (int i = 0; i < onDemandImports.length; i++)
			{
				this.addOnDemandImport(onDemandImports[i]);
			}
		}
	
		if (singleImports != null)
		{
			for (int i = 0; i < singleImports.length; i++)
			{
				this.addSingleImport(singleImports[i]);
			}
		}
	}
	
	public void addSingleImport(String name)
	{
		// A single import already covered by an exact match, the owner's package or an on-demand
		// package is not stored.
		if (!this.isImported(name))
		{
			this.singleImports.add(name);
		}
	}

	public void addOnDemandImport(String name)
	{
		// On-demand names are deduplicated by exact string match.
		if (!this.isOnDemandImported(name))
		{
			this.onDemandImports.add(name);
		}
	}

	public boolean isImported(String fqn)
	{
		// one-shot imports
		for (int i = this.singleImports.size() - 1; i >= 0; i--)
		{
			String imported = (String) this.singleImports.get(i);

			// single import
			if (fqn.equals(imported))
			{
				return true;
			}
		}

		// types in the owner's own package need no import
		String fullyQualifiedImportName = JdtUtils.getPackageName(fqn);

		// With owner package a.b, a.b.C counts as imported, while a.c.D depends on a.c being
		// on-demand imported. A null package never equals a stored entry, so such names count only
		// through single imports.
		if (fullyQualifiedImportName != null
				&& fullyQualifiedImportName.equals(this.owner.getPackageName()))
		{
			return true;
		}
		else
		{
			return this.isOnDemandImported(fullyQualifiedImportName);
		}
	}

	public boolean isOnDemandImported(String name)
	{
		// on demand imports
		for (int i = this.onDemandImports.size() - 1; i >= 0; i--)
		{
			String imported = (String) this.onDemandImports.get(i);

			// on demand import
			if (imported.equals(name))
			{
				return true;
			}
		}

		return false;
	}
	
	public String[] getSingleImports()
	{
		return (String[]) this.singleImports.toArray(new String[this.singleImports.size()]);
	}
	
	public String[] getOnDemandImports()
	{
		return (String[]) this.onDemandImports.toArray(new String[this.onDemandImports.size()]);
	}

	public void clear()
	{
		// The owner link is kept; only the two name lists are emptied.
		this.singleImports.clear();
		this.onDemandImports.clear();
	}
}
