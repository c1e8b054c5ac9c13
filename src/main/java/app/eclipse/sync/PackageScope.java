/*
 * Collects the package fragments that share one package name and exposes them, together with the
 * types declared in their compilation units, as arrays built on first request. addFragment appends
 * a fragment and clears both cached arrays, so the next fragmentArray or typeArray call rebuilds
 * them. Scopes compare and hash by name alone.
 */
package app.eclipse.sync;

import java.util.Vector;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;

import app.jdt.util.JavaModelLookup;
import app.util.Logger;

public class PackageScope {
	private final String name;
	/**
	 * Fragments in insertion order; firstFragment and packageName use the first one added.
	 */
	private final Vector fragmentList;
	/**
	 * Caches derived from fragmentList; null means the array is rebuilt on the next request.
	 */
	private IPackageFragment[] fragments;
	private IType[] types;
	
	/** Creates a new instance of <code>PackageScope</code> */
    public PackageScope(String name) {
		this.name = name;
		fragmentList = new Vector();
		}
	
	public String name() { return name; }
	
	public boolean hasFragments () { return !(fragmentList.isEmpty()); }
	
	public void addFragment (IPackageFragment fragment) {
		fragmentList.add(fragment);
		fragments = null;
		types = null;
		}
	
	public IPackageFragment[] fragmentArray () {
		if (fragments == null) {
			fragments = 
				new IPackageFragment[fragmentList.size()];
			// The cached array itself is returned, so callers share one instance until the next
			// addFragment.
			fragmentList.toArray(fragments);
			}
		return fragments;
		}
	
	public IType[] typeArray () {
		if (types == null) { 
			loadTypes();
			}
		return types;
		}
	
	public int typeCount () {
		if (types == null) { 
			loadTypes();
			}
		return types.length;
		}
	
	/**
	 * If loading fails, types is set to an empty array.
	 */
	private void loadTypes () {
		try {
			Vector vector = new Vector();
			JavaModelLookup lookup = JavaModelLookup.getInstance();
			IPackageFragment[] fragmentArr = fragmentArray();
			// Types are gathered across every fragment and every compilation unit in fragment
			// order; null unit or type arrays count as empty.
			for (IPackageFragment fragment : fragmentArr) {
				ICompilationUnit[] compilationUnits = fragment.getCompilationUnits();
				int count = (compilationUnits == null ? 0 : compilationUnits.length);
				for (int i = 0; i < count; i++) {
					IType[] unitTypes = lookup.getUnitTypes(compilationUnits[i]);
					int typeCount = (unitTypes == null ? 0 : unitTypes.length);
					for (int j = 0; j < typeCount; j++) {
						vector.add(unitTypes[j]);
						}
					}
				}	
			types = (IType[])vector.toArray(new IType[vector.size()]);
		} catch (Throwable e) { Logger.logError(e); types = new IType[0]; }
		}
	
	public IPackageFragment firstFragment () {
		IPackageFragment fragment = null;
		// An empty scope returns null.
		if (hasFragments()) {
			fragment = (IPackageFragment)(fragmentList.firstElement());
			}
		return fragment;
		}
	
	/**
	 * Equality is by name only. hashCode is also based on the name, so hash-based collections treat
	 * equal scopes as the same key.
	 */
	@Override
	public boolean equals (Object other) {
		boolean equal = false;
		if (other instanceof PackageScope) {
			String otherName = ((PackageScope)other).name();
			// Two scopes with null names are equal, and a null name never equals a non-null one.
			if ((otherName == null) && (name == null)) {
				equal = true;
			} else if ((otherName != null) && (otherName.equals(name))) {
				equal = true;
				}
			}
		return equal;
		}
	
	@Override
	public int hashCode () {
		return (name == null ? 0 : name.hashCode());
		}
	
	public String packageName () {
		// The path is taken from the first fragment, which is null for an empty scope.
		return JavaModelLookup.getInstance().getFragmentPath(firstFragment());
		}
	
	}
