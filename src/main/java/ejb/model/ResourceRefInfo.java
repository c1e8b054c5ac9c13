/*
 * Presents one bean attribute as a resource-ref. A blank configured name or type is filled from
 * the attribute itself, and a missing description becomes an empty string.
 */
package ejb.model;

import app.model.AssociationEnd3;

public class ResourceRefInfo {

	public ResourceRefInfo(AssociationEnd3 ae) {
		element = ae;
	}

	public String getName() {
		String name = element.getEjbInfo().getResRefName();
		if (null == name || name.trim().length() == 0) {
			name = element.getName();
		}
		return name;
	}

	public String getType() {
		String type = element.getEjbInfo().getResType();
		if (null == type || type.trim().length() == 0) {
			type = element.getTypeName();
		}
		return type;
	}

	public String getDescription() {
		String desc = element.getEjbInfo().getResDescription();
		if (null == desc) {
			desc = "";
		}
		return desc;
	}

	public String getAuthentication() {
		// A resAuth of 1 gives Application; any other value, including 0, gives Container.
		boolean value = (element.getEjbInfo().getResAuth() == 1);
		return value ? "Application" : "Container";
	}

	private AssociationEnd3 element;

}
