/*
 * Turns "parallel ... {" lines into begin markers and a line that is exactly "}" into an end
 * marker. Anything else returns null.
 */
package app.model6;

import java.io.IOException;

import app.briralia.layout.SequenceParser;
import app.briralia.layout.TrimmedLineReader;

public class ParallelParser implements NodeFactory {

	@Override
	public Node2 createNode(String line, TrimmedLineReader reader, SequenceParser parser) throws IOException {
		if (line.startsWith("parallel ") && line.endsWith("{")) {
			return new Parallel(true);
		}
		if (line.equals("}")) {
			return new Parallel(false);
		}
		return null;
	}

}
