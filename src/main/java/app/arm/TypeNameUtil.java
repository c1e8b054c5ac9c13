/*
 * Derives names and source text from model namespaces and methods. Qualified names are split by
 * NameSplitter or by searching for "." and "$". getFullName and wrapClass recurse up the owner or
 * parent chain, stopping at a DefaultRoot or at a parent that is not a Namespace.
 * getClassDeclaration assembles a class or interface declaration with an empty body, and puts text
 * from BuiltinTypeNames in front of it for each non-primitive supertype.
 */
package app.arm;

import java.lang.reflect.Modifier;
import java.util.StringTokenizer;
import app.model3.CodeMethod;
import app.model3.DataTypeSynch;
import app.model3.DefaultRoot;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model3.NamespaceSynch;
import v.signature.NameSplitter;
import jaltator.project.ProjectNode;

public class TypeNameUtil {

	/**
	 * get args of method
	 */
	public static String[] getArgs(CodeMethod _method) {
		NameSplitter splitter = NameSplitter.getInstance();
		String[] arg = null;
		// The first segment is the head (see getFirstSegment) and the rest become the arguments,
		// so segments {"m","int","String"} give {"int","String"}; a null split or a single segment
		// gives null, not an empty array.
		String[] name = splitter.splitSegments(_method.getQualifiedName());
		if (name == null || name.length == 1) {
			return null;
		} else {
			arg = new String[name.length - 1];
		}
		for (int idx = 0, count = arg.length; idx < count; idx++) {
			arg[idx] = name[idx + 1];
		}
		return arg;
	}

	/**
	 * get project node of a namespace
	 * 
	 * @param _ns
	 *            name space
	 */
	public static ProjectNode wrapClass(Namespace _ns) {
		// Gives null when the namespace has no Namespace parent; otherwise it wraps the namespace
		// around the result for its parent, so the top-level namespace gets no node and its direct
		// child gets a null parent node.
		if (_ns != null && hasEnclosingClass(_ns)) {
			Namespace parent = (Namespace) _ns.getParent();
			ProjectNode parentRepresent = wrapClass(parent);
			return new ProjectNode(_ns, parentRepresent);
		}
		return null;
	}

	/**
	 * get full name
	 */
	public static String getFullName(Namespace2 _ns) {
		if (_ns == null) {
			return null;
		}
		// The recursion relies on the owner chain ending at a DefaultRoot, which contributes "".
		// Each level adds only the last segment of its own qualified name, so root > a > B gives
		// "a.B".
		String fullName = "";
		if (_ns instanceof DefaultRoot) {
			return fullName;
		}
		String[] segs = NameSplitter.getInstance().splitFullName(
				_ns.getQualifiedName());
		Namespace2 parent = (Namespace2) _ns.getOwnerElement();
		String parentFullName = getFullName(parent);
		// if parent is root,return "",else "." should be added
		if (!parentFullName.equals("")) {
			fullName = parentFullName + "." + segs[segs.length - 1];
		} else {
			fullName = segs[segs.length - 1];
		}
		return fullName;
	}

	/**
	 * get package name
	 */
	public static String getPackageName(Namespace _ns) {
		if (isInnerClass(_ns) == false) {
			return NameUtil.getParentPackage(_ns);
		} else {
			// For an inner class, every "."-separated token except the last is joined back with
			// ".", so "p.q.Outer$Inner" gives "p.q".
			int idx = _ns.getQualifiedName().indexOf("$");
			String cName = _ns.getQualifiedName().substring(0, idx);
			String pre = "";
			StringTokenizer tok = new StringTokenizer(_ns.getQualifiedName(),
					".");
			while (tok.hasMoreTokens()) {
				String name = tok.nextToken();
				if (tok.hasMoreTokens()) {
					pre += name + ".";
				}
			}
			if (pre.endsWith(".")) {
				pre = pre.substring(0, pre.length() - 1);
			}
			return pre;
		}
	}

	/**
	 * get head name
	 */
	public static String getFirstSegment(CodeMethod _method) {
		if (_method == null) {
			return null;
		}
		NameSplitter splitter = NameSplitter.getInstance();
		String[] name = splitter.splitSegments(_method.getQualifiedName());
		if (name != null) {
			// The head segment is whatever NameSplitter puts first for the method's qualified
			// name.
			return name[0];
		} else {
			return null;
		}
	}

	public static String getSimpleName(Namespace _ns) {
		// replace simple name with that without '$'
		String simpleName = _ns.getQualifiedName();
		// Cuts at the first "$" and then keeps the last "."-separated token, so "p.q.Outer$Inner"
		// gives "Outer"; a name with no tokens gives "".
		int idx = simpleName.indexOf("$");
		if (idx >= 0) {
			simpleName = simpleName.substring(0, idx);
		}
		StringTokenizer tok = new StringTokenizer(simpleName, ".");
		String visibleName = "";
		String name = "";
		while (tok.hasMoreElements()) {
			name = tok.nextToken();
			visibleName = name;
		}
		return visibleName;
	}

	/**
	 * Judge whether namespace defined in another class(export class)
	 */
	public static boolean hasEnclosingClass(Namespace _namespace) {
		// True only when the parent is itself a Namespace; any other parent, or none, counts as
		// not enclosed.
		if (_namespace.getParent() != null
				&& _namespace.getParent() instanceof Namespace) {
			return true;
		}
		return false;
	}

	/**
	 * Judge whether namespace is inner class
	 */
	public static boolean isInnerClass(Namespace _namespace) {
		// The "$" must come after the first character, so a name starting with "$" is not treated
		// as inner.
		if (_namespace.getQualifiedName().indexOf("$") > 0) {
			return true;
		}
		return false;
	}

	/**
	 * get class declaration text
	 */
	public static String getClassDeclaration(Namespace _ns) {
		int modifier = 0;
		String dec = "";
		String summ = _ns.getSummary();
		// A non-empty summary is formatted by CommentConverter and placed on its own line ahead of
		// the modifiers.
		if (summ != null && !summ.equals("")) {
			summ = CommentConverter.getInstance()
					.formatComment(
							3,
							summ);
			dec += summ + "\n";
		}
		modifier = _ns.getModifiers();
		// synchronized is invalid modifier for class
		if (Modifier.isSynchronized(modifier)) {
			// XOR clears the SYNCHRONIZED bit, which is known to be set here, so Modifier.toString
			// does not print it.
			modifier = modifier ^ Modifier.SYNCHRONIZED;
		}
		dec += Modifier.toString(modifier);
		if (dec.length() > 0) {
			// Modifier.toString already contains "interface" for interfaces, so only the name is
			// added, e.g. public|abstract|interface gives "public abstract interface Foo"; dec is
			// non-empty here whenever a summary or a modifier was written.
			if (Modifier.isInterface(_ns.getModifiers())) {
				dec += " " + _ns.getName();
			} else {
				dec += " class" + " " + _ns.getName();
			}
		} else {
			dec += "class" + " " + _ns.getName();
		}
		// inheritance;
		NamespaceSynch[] inheritance = _ns.getOperationArray();
		// super class
		if (inheritance != null
				&& inheritance.length > 0
				&& inheritance[0] != null
				&& inheritance[0].getDisplayName() != null) {
			// super class
			if (!Modifier.isInterface(_ns.getModifiers())) {
				// A class takes only the first entry of getOperationArray as its superclass, while
				// an interface lists every entry after "extends".
				dec += " extends " + inheritance[0].getDisplayName();
				if (!BuiltinTypeNames.getInstance().isPrimitiveOrUnqualified(inheritance[0]
						.getQualifiedName())) {
					String impName = BuiltinTypeNames.getInstance().simplifyTypeName(inheritance[0]
							.getQualifiedName());
					// Each non-primitive, qualified supertype puts its simplifyTypeName text in
					// front of the whole declaration, so these prefixes pile up ahead of the
					// summary in reverse order of appearance.
					dec = impName + dec;
				}
			} else {
				// interface extends interface
				for (int idx = 0, count = inheritance.length; idx < count; idx++) {
					if (idx == 0) {
						dec += " extends "
								+ inheritance[idx].getDisplayName();
						if (!BuiltinTypeNames.getInstance().isPrimitiveOrUnqualified(inheritance[idx]
								.getQualifiedName())) {
							String impName = BuiltinTypeNames.getInstance()
									.simplifyTypeName(inheritance[idx]
											.getQualifiedName());
							dec = impName + dec;
						}
					} else {
						dec += "," + inheritance[idx].getDisplayName();
						if (!BuiltinTypeNames.getInstance().isPrimitiveOrUnqualified(inheritance[idx]
								.getQualifiedName())) {
							String impName = BuiltinTypeNames.getInstance()
									.simplifyTypeName(inheritance[idx]
											.getQualifiedName());
							dec = impName + dec;
						}
					}
				}
			}
		}
		// interfaces
		if (_ns.getAttributeArray() != null
				&& _ns.getAttributeArray().length > 0) {
			// getAttributeArray entries form the implements list, joined by "," with no space, and
			// each prefixes the declaration the same way as the supertypes.
			DataTypeSynch[] interfaces = _ns.getAttributeArray();
			for (int idx = 0, count = interfaces.length; idx < count; idx++) {
				if (idx == 0) {
					dec += " implements " + interfaces[idx].getDisplayName();
					if (!BuiltinTypeNames.getInstance().isPrimitiveOrUnqualified(interfaces[idx]
							.getQualifiedName())) {
						String impName = BuiltinTypeNames.getInstance()
								.simplifyTypeName(interfaces[idx]
										.getQualifiedName());
						dec = impName + dec;
					}
				} else {
					dec += "," + interfaces[idx].getDisplayName();
					if (!BuiltinTypeNames.getInstance().isPrimitiveOrUnqualified(interfaces[idx]
							.getQualifiedName())) {
						String impName = BuiltinTypeNames.getInstance()
								.simplifyTypeName(interfaces[idx]
										.getQualifiedName());
						dec = impName + dec;
					}
				}
			}
		}
		// The declaration always ends with an empty body: "{", a blank line, "}" and a blank line.
		dec += "{\n\n";
		dec += "}\n\n";
		return dec;
	}
}
