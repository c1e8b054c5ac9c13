package sheet.api;

import app.naming.AccessPolicy;
import app.diagram.Diagram2;
import app.model.ModelElement3;
import app.project.Project2;

public class NameResolver {

	/**
	 * Map name info for ModelElement and add qualifier as needed for model with
	 * multiple name spaces
	 * 
	 * @param me model element
	 * @return name info
	 */
	public static NameInfo describeModelElement(ModelElement3 me) {
		Project2 nm = me.getModelRepository()
				.getProject();
		return buildNameInfo(me, nm);
	}

	/**
	 * Map name info for NamedNode and add qualifier as needed for model with
	 * multiple name spaces
	 * 
	 * @param nn node
	 * @return name info
	 */
	public static NameInfo describeNamedNode(Diagram2 nn) {
		Project2 nm = nn.getProject();
		return buildNameInfo(nn, nm);
	}

	/**
	 * Look up the name and add qualifier as needed for model with multiple name
	 * spaces
	 * 
	 * @param me named object
	 * @param nm project the object belongs to
	 * @return name info; name and prefix are null for a blank name
	 */
	private static NameInfo buildNameInfo(Object me,
			Project2 nm) {
		boolean multipleNamespaces = AccessPolicy.hasMultipleNamespaces(nm);

		String name = AccessPolicy.getName(me);
		if (name == null || name.trim()
				.length() == 0) {
			// A blank or whitespace-only name yields no prefix and no name, but still reports
			// whether namespaces exist.
			return new NameInfo(multipleNamespaces, null, null);
		}
		String prefix = null;
		if (multipleNamespaces) {
			// the prefix is the qualified name without the separator and the plain name
			String fullyQualifiedName = AccessPolicy.getQualifiedName(me);
			// Example: qualified "pkg.Sub.Item" with name "Item" gives prefix "pkg.Sub"; the minus
			// one drops one separator character.
			if (!fullyQualifiedName.equals(name)
					&& fullyQualifiedName.endsWith(name)) {
				prefix = fullyQualifiedName.substring(0,
						fullyQualifiedName.length() - name.length() - 1);
			}
		}
		return new NameInfo(multipleNamespaces, prefix, name);
	}

}
