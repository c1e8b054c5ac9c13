/*
 * Lazily created singleton that holds a project-context delegate and expands qualified names into
 * all their package prefixes.
 */
package app.up;

import java.util.StringTokenizer;
import java.util.Vector;

import app.codesync.AbstractCodeElement;
import app.model15.JavaProjectContext;

public class PackageNames {

	private static PackageNames instance = null;

	private AbstractCodeElement delegate = null;

	public static PackageNames getInstance() {
		if (instance == null) {
			instance = new PackageNames();
		}
		return instance;
	}

	/**
	 * Always replaces the delegate, whereas getDelegate creates one only when none exists.
	 */
	public void init() {
		delegate = new JavaProjectContext();
	}

	public AbstractCodeElement getDelegate() {
		if (delegate == null) {
			delegate = new JavaProjectContext();
		}
		return delegate;
	}

	/**
	 * Each name is split on the delimiter, and every prefix joined with dots is kept once, in
	 * first-seen order. For example, "a/b/C" with "/" gives "a", "a.b" and "a.b.C", so the full
	 * name is included too.
	 */
	public String[] toPackageNames(String[] names, String delimiter) {
		Vector vec = new Vector();
		StringTokenizer st = null;
		for (int i = 0, length = names.length; i < length; i++) {
			st = new StringTokenizer(names[i], delimiter);
			String tmp = "";
			while (st.hasMoreTokens()) {
				String str = tmp + st.nextToken();
				if (!vec.contains(str) && !str.equals("")) {
					vec.add(str);
				}
				tmp = str + ".";
			}
		}
		String[] result = new String[vec.size()];
		for (int i = 0; i < vec.size(); i++) {
			String name = vec.elementAt(i).toString();
			result[i] = name;

		}
		return result;
	}
}
