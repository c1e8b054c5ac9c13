/*
 * Parses "participant" lines in three forms: a quoted name with an optional alias, an unquoted
 * name followed by " as " and an alias, or a bare name. Lines not starting with "participant "
 * return null.
 */
package app.model6;

import java.io.IOException;

import app.briralia.layout.SequenceParser;
import app.briralia.layout.TrimmedLineReader;

public class ParticipantParser implements NodeFactory {

	@Override
	public Node2 createNode(String line, TrimmedLineReader reader, SequenceParser parser) throws IOException {
		if (line.startsWith("participant ")) {
			String participantName = null;
			String alias = null;
			line = line.substring("participant ".length()).trim();
			if (line.startsWith("\"")) {
				int n = line.indexOf("\"", 1);
				while (n > 0) {
					// A quote closes the name unless a single backslash precedes it; a double
					// backslash before it still closes. For "\"Web Server\" as WS" the name is
					// "Web Server" and the alias "WS".
					if (line.charAt(n - 1) != '\\' || (n > 1 && line.charAt(n - 2) == '\\')) {
						participantName = line.substring(1, n);
						line = line.substring(n + 1).trim();
						break;
					}
					n = line.indexOf("\"", n + 1);
				}
			} else {
				int n = line.indexOf(" as ");
				if (n > -1) {
					participantName = line.substring(0, n).trim();
					// substring(n + 1) keeps "as ..." so the alias check below handles both forms;
					// "Foo as F" gives name "Foo" and alias "F".
					line = line.substring(n + 1).trim();
				}
			}
			// With no closing quote, or no " as ", the whole remainder becomes the name, including
			// any opening quote.
			if (participantName == null) {
				participantName = line;
			} else if (line.startsWith("as ")) {
				alias = line.substring("as ".length()).trim();
			}
			return new Participant(participantName, alias);
		}
		return null;
	}

}
