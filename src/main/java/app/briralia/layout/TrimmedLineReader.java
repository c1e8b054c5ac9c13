/*
 * readTrimmedLine returns null at end of input, the importer's stop signal, and lets IOException
 * from the wrapped BufferedReader propagate.
 */
package app.briralia.layout;

import java.io.BufferedReader;
import java.io.IOException;

// reads lines with surrounding whitespace trimmed
public class TrimmedLineReader {

	private BufferedReader reader;

	public TrimmedLineReader(BufferedReader reader) {
		this.reader = reader;
	}

	public String readTrimmedLine() throws IOException {
		String line = reader.readLine();
		if (line != null) {
			line = line.trim();
		}

		return line;
	}
}
