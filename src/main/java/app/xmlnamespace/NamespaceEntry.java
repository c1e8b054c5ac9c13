/*
 * Pairs an XML namespace prefix with its URI as a mutable value, where two entries are equal when
 * both fields match, and a null field matches only null.
 */
package app.xmlnamespace;

public class NamespaceEntry {

	private String prefix;
	private String namespaceUri;

	public NamespaceEntry(String prefix, String namespaceUri) {
		this.prefix = prefix;
		this.namespaceUri = namespaceUri;
	}

	public String getPrefix() {
		return this.prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getNamespaceUri() {
		return this.namespaceUri;
	}

	public void setNamespaceUri(String namespaceUri) {
		this.namespaceUri = namespaceUri;
	}

	@Override
	public boolean equals(Object other) {

		if (other == this)
			return true;

		if (other instanceof NamespaceEntry) {
			NamespaceEntry otherEntry = (NamespaceEntry) other;
			// Two entries with the same URI but different prefixes, such as "tns" and "tns1", are
			// not equal.
			return ((this.equalsNullable(otherEntry.prefix, this.prefix)) && (this.equalsNullable(otherEntry.namespaceUri, this.namespaceUri)));
		}

		return false;
	}


	private boolean equalsNullable(String a, String b) {

		// Checking a first avoids calling equals on null; a non-null a with a null b falls through
		// to String.equals, which returns false.
		return (a == null) ? (b == null) : a.equals(b);
	}

}
