package app.source;

import java.util.StringTokenizer;

import app.eclipse.integration.JavaElementFinder;
import app.model3.CodeMethod;
import app.model3.Namespace;
import v.signature.NameSplitter;

/**
 * Helper class that provides methods to obtain names and other kind of information form model-elements during
 * synchronisation.
 */
public class SyncUtils {

	/**
	 * For a method the segments representing the package name are returned.
	 */
	public static String[] getPackageSegments(CodeMethod ec) {
		// The first segment is dropped and the rest are returned; for example segments [a, p, q]
		// give [p, q].
		String parts[] = NameSplitter.getInstance().splitSegments(ec.getFullName());
		String ret[] = null;
		// A single segment returns null, which stands for the default package.
		if (parts.length == 1 || parts == null) {
			ret = null; // package gets assigned to default
		}
		else {
			ret = new String[parts.length - 1]; // method gets assigned to some package
			for (int i = 0, nu = ret.length; i < nu; i++) {
				ret[i] = parts[i + 1]; // package-parts
			}
		}
		return ret;
	}

	/**
	 * Returns the package of the class - regarding the semantics of Java related to inner classes. An indicated inner
	 * class gets assigned to the same package as the owner-class.
	 */
	public static String getPackageName(Namespace ec) {
		if (!isInnerType(ec))
			return JavaElementFinder.packageName(ec);
		// An inner type drops its last dot-separated token, so "p.q.A$B" gives "p.q"; a name with
		// no dot gives "".
		int posIner = ec.getFullName().indexOf("$");
		String baseName = ec.getFullName().substring(0, posIner);
		String st = "";
		StringTokenizer tok = new StringTokenizer(ec.getFullName(), ".");
		while (tok.hasMoreTokens()) {
			String part = tok.nextToken();
			if (tok.hasMoreTokens()) {
				st += part;
				st += ".";
			}
		}
		// Remove a trailing dot
		if (st.endsWith(".")) {
			st = st.substring(0, st.length() - 1);
		}
		return st;
	}

	/**
	 * Returns the simple name of a class.
	 */
	public static String getSimpleName(Namespace ec) {
		// For "p.q.A$B" the name is cut to "p.q.A" and the second-to-last token, "q", is returned;
		// a one-token name returns that token.
		String fullname = ec.getFullName();
		// let's see if we are dealing with an inner-type
		// in this case we need to truncate the name at the $-sign
		int indexOfDollar = fullname.indexOf("$");
		if (indexOfDollar >= 0) {
			fullname = fullname.substring(0, indexOfDollar);
		}
		// then we resolve the simple name from the previous classname
		StringTokenizer tok = new StringTokenizer(fullname, ".");
		String old = "";
		String last = "";
		while (tok.hasMoreElements()) {
			last = tok.nextToken();
			if (tok.hasMoreElements())
				old = last;
		}
		if (old.equals(""))
			old = last;
		return old;
	}

	/**
	 * Returns whether the owner of the class is a class as well.
	 */
	public static boolean hasParentType(Namespace ec) {
		// True only when the owner is itself a Namespace; a null owner gives false.
		if (ec.getOwnerElement() == null || !(ec.getOwnerElement() instanceof Namespace))
			return false;
		return true;
	}

	/**
	 * Returns whether a class is inner.
	 */
	public static boolean isInnerType(Namespace ec) {
		// A '$' at index 0 does not count, so a name starting with '$' is treated as not inner.
		if (ec.getFullName().indexOf("$") > 0)
			return true;
		return false;
	}
}
