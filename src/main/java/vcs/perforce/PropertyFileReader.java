/*
 * Normalizes keys as the base class does, then drops a leading "//", so depot-rooted keys match
 * relative ones.
 */
package vcs.perforce;

import app.checkin.serial.MergedRevisionsCodec;

public class PropertyFileReader extends MergedRevisionsCodec {

	@Override
	protected String normalizeKey(String key) {
		String k = super.normalizeKey(key);
		if (k.startsWith("//")) {
			k = k.substring(2);
		}
		return k;
	}
}
