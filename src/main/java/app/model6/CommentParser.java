/*
 * Treats any line whose first character is "#" as a comment and returns null for every other line.
 */
package app.model6;

import java.io.IOException;

import app.briralia.layout.SequenceParser;
import app.briralia.layout.TrimmedLineReader;

public class CommentParser implements NodeFactory {

	@Override
	public Node2 createNode(String line, TrimmedLineReader reader, SequenceParser parser) throws IOException {
		if (line.startsWith("#")) {
			return new Comment2();
		}
		return null;
	}

}
