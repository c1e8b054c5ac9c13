package app.codegen.php;

import app.codegen.SourceWriter;

/**
 * Writer for PHP code: the PHP field, property and method generators write through it (see
 * PhpWriterContext). PHP doc comments take the same form as Java's, so comments and names are
 * written as SourceWriter writes them.
 */
public class PhpCodeWriter extends SourceWriter {

	public PhpCodeWriter(StringBuffer output, int indentSpaces, boolean tabs, int bracePlacement) {
		super(output, indentSpaces, tabs, bracePlacement);
	}

	/** Ends the current line. */
	public void newLine() {
		writeNewLine();
	}

	/** Writes an empty line. */
	public void writeBlankLine() {
		writeNewLine();
	}

	/** Writes text, after the current indent where doIndent is set. */
	public void writeText(String text, boolean doIndent) {
		write(text, doIndent);
	}

	/** Writes text as it stands, with no indent. */
	public void writeRaw(String text) {
		writeInline(text);
	}

	/** Writes the notice that the file is generated and will be overwritten. */
	public void writeHeader() {
		writeGeneratedFileHeader();
	}

	/** Writes the licence comment of the generated code. */
	public void writeLicense() {
		writeLicenseComment();
	}

	/**
	 * Writes the comment block that follows the opening tag and the includes: the licence
	 * comment, as the class files give it.
	 */
	public void writeSeparator() {
		writeLicenseComment();
	}

	public void writeIncludes() {
		writeSeparator();
	}
}
