/*
 * Wraps a PerforceConnection so it can act as a NameMatcher. Two specs are equal when their
 * wrapped connections are equal, and the key is the connection's address.
 */
package vcs.perforce;

import app.vcs.model.NameMatcher;

public class ConnectionSpec
extends NameMatcher {

	private PerforceConnection spec;

	public ConnectionSpec(PerforceConnection data) {
		spec = data;
	}

	public PerforceConnection getSpec() {
		return spec;
	}
	
	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (other instanceof ConnectionSpec) {
			ConnectionSpec otherInstance = (ConnectionSpec) other;
			return spec == null ? otherInstance.spec == null : spec
					.equals(otherInstance.spec);
		}
		return false;
	}

	@Override
	public String getKey() {
		// A null connection makes this throw NullPointerException, although equals accepts a null
		// connection.
		return spec.getAddress();
	}
}
