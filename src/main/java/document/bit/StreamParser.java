/*
 * A ReportBuilder built from an input stream, with nothing added.
 */
package document.bit;

import java.io.InputStream;

public class StreamParser extends ReportBuilder {
	public StreamParser(final InputStream stream) {
		super(stream);
	}
}
