/*
 * Turns "activate X" and "deactivate X" lines into opening or closing Activation nodes. Any other
 * line returns null.
 */
package app.model6;

import java.io.IOException;

import app.briralia.layout.SequenceParser;
import app.briralia.layout.TrimmedLineReader;

public class ActivationParser implements NodeFactory {
	@Override
	public Node2 createNode(String line, TrimmedLineReader reader, SequenceParser parser) throws IOException {
		if (line.startsWith("activate ")) {
			// The rest of the line is trimmed, so "activate   Server " gives "Server".
			String name = line.substring("activate ".length()).trim();
			return new Activation(name, true);
		}
		if (line.startsWith("deactivate ")) {
			String name = line.substring("deactivate ".length()).trim();
			return new Activation(name, false);
		}
		return null;
	}
}
