package app.codegen7;

import java.util.Vector;

public abstract class PackagePaths {

	/**
	 * Returns the root "" and every proper prefix. Example: "a.b.C" gives "", "a", "a.b"; the last
	 * segment is never included.
	 */
	public String[] splitPackages(String qualifiedName) {
		Vector ret = new Vector();
		ret.add(""); // root package is always included
		int idx = qualifiedName.indexOf(".");
		while (idx > 0) {
			ret.add(qualifiedName.substring(0, idx));
			idx = qualifiedName.indexOf(".", idx + 1);
		}
		return (String[]) ret.toArray(new String[ret.size()]);
	}

	/** returns the qualified name of the parent of the given package */
	protected String parentPackage(String thePackage) {
		String ret = "";
		int idx = thePackage.lastIndexOf(".");
		if (idx > 0) {
			ret = thePackage.substring(0, idx);
		} else if ("".equals(thePackage)) {
			ret = null;
		}

		return ret;
	}

	/** returns true if pckgList equals the elements of targetList in the given order  */
	protected static boolean sameElements(String[] pckgList, String[] targetList) {
		// a null list counts as empty
		boolean ret = true;
		int pckgListLen = (pckgList != null ? pckgList.length : 0);
		int targetListLen = (targetList != null ? targetList.length : 0);
		if (pckgListLen == targetListLen) {
			// The loop stops at the first mismatch. Elements must be non-null.
			for (int i = 0; ret && i < pckgListLen; i++) {
				ret = pckgList[i].equals(targetList[i]);
			}
		} else {
			ret = false;
		}
		return ret;
	}

	protected abstract boolean accepts(String packageName);
}
