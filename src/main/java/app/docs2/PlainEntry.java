/*
 * A LocalizedEntry that reads its texts with readStream and reports the format "documentation".
 */
package app.docs2;

import java.io.InputStream;

public class PlainEntry extends LocalizedEntry{

	@Override
	protected String readText(InputStream entry) {
		return readStream(entry);
	}

	@Override
	protected String getFormat() {
		return "documentation";
	}
}
