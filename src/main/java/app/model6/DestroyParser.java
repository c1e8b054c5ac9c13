/*
 * Maps a "destroy X" line to a Destroy node for the trimmed name X and returns null for anything
 * else. A bare "destroy" with no trailing space does not match.
 */
package app.model6;

import java.io.IOException;

import app.briralia.layout.SequenceParser;
import app.briralia.layout.TrimmedLineReader;

public class DestroyParser implements NodeFactory {

	@Override
	public Node2 createNode(String line, TrimmedLineReader reader, SequenceParser parser) throws IOException {
		if (line.startsWith("destroy ")) {
			String target = line.substring("destroy ".length()).trim();
			return new Destroy(target);
		}
		return null;
	}

}
