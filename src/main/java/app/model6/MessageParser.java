/*
 * Parses "From->To: label" lines, with any number of dashes before the ">", into Message2 nodes.
 * Lines without "->", or without a colon after it, return null.
 */
package app.model6;

import java.io.IOException;

import app.briralia.layout.SequenceParser;
import app.briralia.layout.TrimmedLineReader;

public class MessageParser implements NodeFactory {

	@Override
	public Node2 createNode(String line, TrimmedLineReader reader, SequenceParser parser) throws IOException {
		int p = line.indexOf("->");
		if (p > -1) {
			int q = line.indexOf(':', p);
			if (q != -1) {
				// s indexes the ">", and p then walks back over extra dashes. For "A-->B: hi", p
				// ends at 1 and s is 3, giving source "A", arrow "--", destination "B" and label
				// "hi".
				int s = p + 1;
				while (p > 0 && line.charAt(p - 1) == '-') {
					p--;
				}
				String source = line.substring(0, p).trim();
				String destination = line.substring(s + 1, q).trim();
				String arrow = line.substring(p, s).trim();
				String label = line.substring(q + 1).trim();
				return new Message2(source, destination, arrow, label);
			}
		}
		return null;
	}
}
