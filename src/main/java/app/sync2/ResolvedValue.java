package app.sync2;

import app.change.ModelKind;

/**
 * What a nickname's value resolves to in a project: the value read (when one was asked for), the
 * element whose content holds it, what kind of thing it names, and whether that thing exists.
 */
class ResolvedValue {

	final String value;
	final String resource;
	final ModelKind kind;
	final boolean exists;

	ResolvedValue(String value, String resource, ModelKind kind, boolean exists) {
		this.value = value;
		this.resource = resource;
		this.kind = kind;
		this.exists = exists;
	}
}
