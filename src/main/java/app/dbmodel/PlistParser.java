package app.dbmodel;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.parse.state.BlockParser;
import app.parse.state.ParseState;
import app.parse.state.StateStack;
import app.plist.Dict;

/**
 * Reads a property list of an Enterprise Object model ("{ name = value; list = (a, b); }") into a
 * Dict, driving the block and list parsers of app.parse.state over the file's text: each step's
 * consumed text is removed from the front, and a step that waits for more input at the end of the
 * file is given a blank tail once.
 */
public class PlistParser {

	public Dict parseFile(File file) throws PlistException {
		String text;
		try {
			text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new PlistException("Cannot read " + file + ": " + e.getMessage());
		}
		return parse(text, file.getName());
	}

	private Dict parse(String text, String name) throws PlistException {
		int open = text.indexOf(ParseState.OPEN_BRACE);
		if (open == -1) {
			throw new PlistException(name + " holds no property list");
		}
		StringBuffer buffer = new StringBuffer(text.substring(open + 1));
		Dict root = new Dict();
		StateStack stack = new StateStack();
		stack.push(new BlockParser(root));
		boolean padded = false;
		// Every step consumes text or changes its parser's state, so a well-formed list ends long
		// before this bound.
		int steps = 4 * text.length() + 16;
		while (stack.peek() != null) {
			if (steps-- == 0) {
				throw new PlistException(name + " cannot be read as a property list");
			}
			int index = stack.peek().parse(buffer, 0, stack);
			if (index == -1) {
				if (padded) {
					throw new PlistException(name + " ends inside a property list");
				}
				buffer.append("  ");
				padded = true;
			} else {
				buffer.delete(0, Math.min(index, buffer.length()));
			}
		}
		return root;
	}
}
