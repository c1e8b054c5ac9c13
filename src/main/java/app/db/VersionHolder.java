/*
 * Mutable wrapper for a single int that callers update in place.
 */
package app.db;

class VersionHolder {
	int maxVersion;
}
