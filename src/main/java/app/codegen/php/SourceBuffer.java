package app.codegen.php;

/**
 * The PHP code writer under the names the PHP test data script writer (v.phpgen.PhpTestDataWriter)
 * calls it by: each name writes as the PhpCodeWriter member of the same meaning.
 */
public class SourceBuffer extends PhpCodeWriter {

	public SourceBuffer(StringBuffer output, int indentSpaces, boolean tabs, int bracePlacement) {
		super(output, indentSpaces, tabs, bracePlacement);
	}

	/** Writes text on the current line. */
	public void append(String text) {
		writeInline(text);
	}

	/** Starts a line with text, after the current indent where doIndent is set. */
	public void beginLine(String text, boolean doIndent) {
		write(text, doIndent);
	}

	/** Ends the current line with text. */
	public void endLine(String text) {
		writeLine(text);
	}

	/** Writes a whole line, after the current indent where doIndent is set. */
	public void appendLine(String text, boolean doIndent) {
		writeLine(text, doIndent);
	}

	public void openBlock() {
		startBlock();
	}

	/** Closes a block, indenting the next line where writeIndent is set. */
	public void closeBlock(boolean writeIndent) {
		endBlockOptional(writeIndent);
	}
}
