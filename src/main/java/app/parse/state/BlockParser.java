package app.parse.state;

import app.plist.Dict;
import app.util.Logger;

/**
 * Reads one brace-delimited block of "name = value;" entries into a Dict, one step per call,
 * driven by the stack it sits on.
 */
public class BlockParser extends ParseState {

	private final Dict tree;
	// current progress in parsing
		private String state = OPEN_BRACE;
		public String name; 

	public BlockParser(final Dict tree) {
		this.tree = tree;
	}

	private Dict getTree() {
		return tree;
	}
	
	@Override
	public int parse(final StringBuffer current, int firstIndex, final StateStack stateStack) {
		int index = firstIndex;

		if (state == null) {
			Logger.warning("NULL??? : " + state + ", " + firstIndex + ", " + current);
			// done with this state
	       	stateStack.pop();
		} else if (state.equals(OPEN_BRACE)) {
			index = readName(current, firstIndex);
		} else if (state.equals(EQUALS)) {
			index = readSegment(current, firstIndex, stateStack);
			if (index != -1) {
				// The name is cleared only once the value was placed or a nested parser took over
				// it.
				name = null;
			}
		} else if (state.equals(CLOSE_BRACE)) {
			int segment = current.indexOf(CLOSE_BRACE, firstIndex);
			if (segment == -1) {
				// With no closing brace found, scanning resumes just past the start of the buffer.
				index = 1;
			} else {
				index = segment + 1;
			}
			if (current.length() > index+COMMA.length()) {
				if (current.substring(index, index+COMMA.length()).equals(COMMA)) {
					index += COMMA.length();
				}
				if (current.length() > index+SEMICOLON.length()) {
					if (current.substring(index, index+SEMICOLON.length()).equals(SEMICOLON)) {
						index += SEMICOLON.length();
					}
				} else {
					// A trailing comma or semicolon cannot be checked until more text follows, so
					// -1 asks for more input.
					index = -1;
				}
			} else {
				index = -1;
			}
	        if (index != -1) {
	        	// done with this state
	        	stateStack.pop();
	        	state = null;
	        	name = null;
	        }
		}
		
		return index;
	}
	
	private int readName(final StringBuffer current, final int firstIndex) {
		// This tests the whole trimmed buffer, not the text from firstIndex, so it relies on
		// consumed text being removed from the front.
		if (current.toString().trim().startsWith(CLOSE_BRACE)) {
			state = CLOSE_BRACE;
			return firstIndex;
		} else {
			int foundIndex = current.indexOf(EQUALS,firstIndex);
			if (foundIndex != -1) {
				// For "a = 0;" this stores "a" and resumes just after the '='.
				name = current.substring(firstIndex, foundIndex).trim();
				state = EQUALS;
				return foundIndex+1;
			} else {
				return -1;
			}
		}
	}

	private int readSegment(final StringBuffer current, final int firstIndex, final StateStack stateStack) {
		// segments are separated by ';'
		final int segmentEndIndex = findSegmentEnd(current, firstIndex);
		// check if this is actually a start of a block or a list
		int startOfBlock = segmentEndIndex == -1 ? -1 : segmentEndIndex + 1;
		int startOfList = startOfBlock;
		String plain = current.toString().trim();
			if (plain.startsWith(OPEN_BRACE)) {
				startOfBlock = current.indexOf(OPEN_BRACE, firstIndex);
			} else if (plain.startsWith(OPEN_PAREN)) {
				startOfList = current.indexOf(OPEN_PAREN, firstIndex);
			}
			
		// FIRST: test for just being a simple segment
		if ((segmentEndIndex != -1) && (segmentEndIndex < startOfBlock) && (segmentEndIndex < startOfList)) {
			String aValue = current.substring(firstIndex, segmentEndIndex).trim();
			if (aValue.startsWith("\"")) {
				// Strips the first and last character, assuming the closing quote sits at the end,
				// e.g. "\"x\"" becomes "x".
				aValue = aValue.substring(1, aValue.length()-1);
			}
			getTree().putString(name, aValue);
			state = OPEN_BRACE;
			return segmentEndIndex+1;
		}
		// SECOND: test for starting a nested block
		if ((startOfBlock != -1) && (startOfBlock < startOfList)) {
			Dict subTree = new Dict();
			getTree().putDict(name, subTree);
			// The child block is parsed next because it is on top of the stack; this parser
			// resumes after it pops.
			stateStack.push(new BlockParser(subTree));
			state = OPEN_BRACE;
			return startOfBlock + 1;
		}
		// THIRD: test for starting a nested list
		if (startOfList != -1) {
			stateStack.push(new ArgListParser(name, tree));
			state = OPEN_BRACE;
			return startOfList+1;
		}
		// FOURTH: check for termination of block at the end of input
		int endOfTree = current.indexOf(CLOSE_BRACE);
		if (endOfTree == -1) {
			// no closing brace in the buffer yet
			return -1;
		} else {
			state = CLOSE_BRACE;
			// The returned index points at the brace itself, which the CLOSE_BRACE step then
			// consumes.
			return endOfTree;
		}
	}

	private static int findSegmentEnd(final StringBuffer current, final int firstIndex) {
		// a ';' inside a quoted value does not end the segment
		int searchFrom = firstIndex;
		int quoteIndex = current.indexOf("\"", firstIndex);
		if (quoteIndex != -1 && current.substring(firstIndex, quoteIndex).trim().isEmpty()) {
			int closeIndex = current.indexOf("\"", quoteIndex + 1);
			if (closeIndex == -1) {
				return -1;
			}
			searchFrom = closeIndex + 1;
		}
		return current.indexOf(SEMICOLON, searchFrom);
	}
	
}
