/*
 * Parses the items of a parenthesized list into the given Dict under name, one step per parse
 * call. Plain values go into one StringArray and each braced item into a new Dict in one
 * DictArray, both made on first use. A '{' pushes a BlockParser for that item; reaching ')' moves
 * to the closing step, which pops this parser. A return of -1 means the buffer does not yet hold
 * enough text to go on.
 */
package app.parse.state;

import app.plist.Dict;
import app.plist.DictArray;
import app.plist.StringArray;

public class ArgListParser extends ParseState {
	
	private final String name;
	// current progress in parsing
	private String state = OPEN_PAREN;
	private StringArray attributes = null;
	private DictArray children = null;
	private Dict tree;

	public ArgListParser(final String name, final Dict tree) {
		this.name = name;
		this.tree = tree;
	}

	@Override
	public int parse(final StringBuffer current, int firstIndex, final StateStack stateStack) {
		int index = -1;

		if (state == null) {
			// done with this state
	       	stateStack.pop();
	       	index = -1;
		} else if (state.equals(OPEN_PAREN)) {
			index = readArgs(current, firstIndex, stateStack);
		} else if (state.equals(CLOSE_PAREN)) {
			int segment = current.indexOf(CLOSE_PAREN, firstIndex);
			if (segment == -1) {
				index = 1;
			} else {
				index = segment + CLOSE_PAREN.length();
			}
			// The list ends only when text exists past ')' and an optional ',' and ';'; with "a,
			// b);x" the ';' at 5 is skipped, 6 is returned and the parser pops.
			if (current.length() > index+COMMA.length()) {
				if (current.substring(index, index+COMMA.length()).equals(COMMA)) {
					index += COMMA.length();
				}
				if (current.length() > index+SEMICOLON.length()) {
					if (current.substring(index, index+SEMICOLON.length()).equals(SEMICOLON)) {
						index += SEMICOLON.length();
					}
				} else {
					index = -1;
				}
			} else {
				index = -1;
			}
	        if (index != -1) {
	        	// done with this state
	        	stateStack.pop();
	        }
		}
		
		return index;
	}
	

	private int readArgs(final StringBuffer current, final int firstIndex, final StateStack stateStack) {
		// Whichever of ',', '{' and ')' comes first decides the step; for "a, b);" from 0, the
		// comma at 1 adds "a" and returns 2, then the next call finds ')' at 4, adds "b" and
		// returns 4.
		int nextCommaIndex = current.indexOf(COMMA, firstIndex);
		int nextOpenParenIndex  = current.indexOf(OPEN_BRACE, firstIndex);
		int nextLoseParenIndex  = current.indexOf(CLOSE_PAREN, firstIndex);
		
		if ((nextCommaIndex != -1) && ((nextOpenParenIndex == -1)||(nextCommaIndex < nextOpenParenIndex)) && ((nextLoseParenIndex == -1)||(nextCommaIndex < nextLoseParenIndex))) {
			String aValue = current.substring(firstIndex, nextCommaIndex).trim();
			if (attributes == null) {
				attributes = new StringArray(name);
				tree.add(attributes);
			}
			attributes.add(aValue);
			state = OPEN_PAREN;
			return nextCommaIndex + 1;
		}
		
		if ((nextOpenParenIndex != -1) && ((nextLoseParenIndex == -1)||(nextOpenParenIndex < nextLoseParenIndex))) {		
			if (children == null) {
				children = new DictArray(name, tree.getDepth()+1);
				tree.add(children);
			}
			Dict child = new Dict();
			children.add(child);
			
			// start a parser on the next block
			stateStack.push(new BlockParser(child));
			
			state = OPEN_PAREN;
			return nextOpenParenIndex + 1;
		}
				
		// no closing parenthesis in the buffer yet
		if (nextLoseParenIndex == -1) {
			return -1;
		} else {
			
			// must be at end
				if (children == null) {
					String bValue = current.substring(firstIndex, nextLoseParenIndex).trim();
					if (attributes == null) {
						attributes = new StringArray(name);
						tree.add(attributes);
					}
					attributes.add(bValue);
				}
				state = CLOSE_PAREN;
				return nextLoseParenIndex;

		}
	}
}
