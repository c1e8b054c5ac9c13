/*
 * Splits a name at its first colon into prefix and local name; with no colon the prefix is null
 * and the whole name is local.
 */
package app.wsdl;

public class QualifiedName {

	private final String qualifiedName;
	private String prefix;
	private String localName;

	public QualifiedName(String qname) {
		this.qualifiedName = qname;
		int index = qname.indexOf(':');
		String pref = null;
		String name;
		// For example, "a:b:c" gives prefix "a" and local name "b:c".
		if (index != -1) {
			pref = qname.substring(0, index);
			name = qname.substring(index + 1);
		} else
			name = qname;
		this.prefix = pref;
		this.localName = name;
	}

	public String getPrefix() {
		return this.prefix;
	}

	public String getLocalName() {
		return this.localName;
	}

}
