/*
 * Parses "note over", "note right of" and "note left of" lines into Note nodes. Text after a colon
 * gives a single-line note. With no colon or a trailing colon, the following lines up to "end
 * note" or end of input become the text, joined by newlines.
 */
package app.model6;

import java.io.IOException;

import app.briralia.layout.SequenceParser;
import app.briralia.layout.TrimmedLineReader;

public class NoteParser implements NodeFactory {

	@Override
	public Node2 createNode(String line, TrimmedLineReader reader, SequenceParser parser) throws IOException {
		if (line.startsWith("note ")) {
			NotePosition pos = null;
			line = line.substring("note ".length()).trim();
			if (line.startsWith("over ")) {
				line = line.substring("over ".length()).trim();
				pos = NotePosition.Over;
			} else if (line.startsWith("right ")) {
				line = line.substring("right ".length()).trim();
				if (line.startsWith("of ")) {
					line = line.substring("of ".length()).trim();
					pos = NotePosition.RightOf;
				}
			} else if (line.startsWith("left ")) {
				line = line.substring("left ".length()).trim();
				if (line.startsWith("of ")) {
					line = line.substring("of ".length()).trim();
					pos = NotePosition.LeftOf;
				}
			}
			// pos stays null for an unknown keyword, or for right or left without "of", and the
			// line returns null.
			if (pos != null) {
				int k = line.indexOf(':');
				// "note over A, B: hi" gives participants A and B with text "hi".
				if (k > -1 && !line.endsWith(":")) {
					String[] participants = Note.splitNames(line.substring(0, k));
					String text = line.substring(k + 1).trim();
					return new Note(pos, text, participants);
				} else {
					if (line.endsWith(":")) {
						line = line.substring(0, line.length() - 1).trim();
					}
					// multi-line note
					String[] participants = Note.splitNames(line);
					StringBuffer text = new StringBuffer();
					// The "end note" line is consumed and is not part of the text.
					for (line = reader.readTrimmedLine(); line != null && !"end note".equals(line); line = reader.readTrimmedLine()) {
						if (text.length() > 0) text.append("\n");
						text.append(line);
					}
					return new Note(pos, text.toString(), participants);
				}
			}
		}
		return null;
	}
}
