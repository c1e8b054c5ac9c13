/*
 * Result of parseKeyList: the keys read, plus whether export keys are supported, which defaults to
 * true.
 */
package license.client;

public class KeyList {
	public final KeyEntry[] keys;
	public final boolean supportsExportKey;

	public KeyList(final KeyEntry[] keys, final boolean supportsExportKey) {
		this.keys = keys;
		this.supportsExportKey = supportsExportKey;
	}

}
