/*
 * A LocalizedEntry that reads its texts with readStream and reports the format
 * "htmlDocumentation".
 */
package app.docs2;

import java.io.InputStream;

public class HtmlEntry extends LocalizedEntry {

	@Override
	protected String readText(InputStream entry) {
		return readStream(entry);
	}

	@Override
	protected String getFormat() {
		return "htmlDocumentation";
	}

}
