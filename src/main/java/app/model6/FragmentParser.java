/*
 * Turns lines starting with alt, opt or loop into combined-fragment nodes and lines starting with
 * else into operand nodes with a null operator. The trimmed rest of the line becomes the guard
 * condition, and any other line returns null. The closing "end" is consumed by Fragment itself.
 */
package app.model6;

import java.io.IOException;

import app.briralia.layout.SequenceParser;
import app.briralia.layout.TrimmedLineReader;
import app.uml.InteractionOperator;

public class FragmentParser implements NodeFactory {

	public Node2 createNode(String line, TrimmedLineReader reader, SequenceParser parser) throws IOException {
		if (line.startsWith("alt")) {
			// This is a prefix match without a separator: "alt x > 0" gives condition "x > 0", and
			// any other line beginning with these letters is also taken as a fragment.
			String condition = line.substring("alt".length()).trim();
			return new Fragment(InteractionOperator.ALT, condition);
		}
		if (line.startsWith("opt")) {
			String condition = line.substring("opt".length()).trim();
			return new Fragment(InteractionOperator.OPT, condition);
		}
		if (line.startsWith("loop")) {
			String condition = line.substring("loop".length()).trim();
			return new Fragment(InteractionOperator.LOOP, condition);
		}
		if (line.startsWith("else")) {
			String condition = line.substring("else".length()).trim();
			return new Fragment(null, condition);
		}
		return null;
	}

}
