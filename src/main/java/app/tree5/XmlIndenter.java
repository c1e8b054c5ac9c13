package app.tree5;

import app.codegen7.CommentFormatter;
import codegen.engine.CodeGenerateOptions;

/**
 * The layout of generated Java source under the code generation options: indentation by tabs or
 * by spaces, doc comments and braces. The text work is {@link CommentFormatter}'s; this class
 * gives it the forms the source writers call, with the tab settings taken from the options.
 */
public class XmlIndenter {

	/** The indentation of the given level. */
	public static String getIndentString(int level, CodeGenerateOptions options) {
		return CommentFormatter.indent(level, options.isUseSpaceToReplaceTab(),
				options.getNumberOfSpaceForTab());
	}

	/** Each line of the text indented to the given level. */
	public static String indentText(String text, int level, CodeGenerateOptions options) {
		return CommentFormatter.indentLines(text, level, options.isUseSpaceToReplaceTab(),
				options.getNumberOfSpaceForTab());
	}

	/**
	 * The text as a doc comment at the given level: the indentation common to its lines is taken
	 * away first.
	 */
	public static String unindentText(String text, int level, CodeGenerateOptions options) {
		return CommentFormatter.toJavadoc(CommentFormatter.unindent(text), level,
				options.isUseSpaceToReplaceTab(), options.getNumberOfSpaceForTab());
	}

	/** The text of a doc comment, without its markers and the stars that begin its lines. */
	public static String extractDocText(String comment) {
		return CommentFormatter.stripComment(comment);
	}

	/**
	 * The braces of a block at the given level around the body (none when null): the opening brace
	 * ends the line, or stands on a line of its own with {@link CodeGenerateOptions#BRACE_STYLE_NEXT_LINE}.
	 */
	public static String wrapBlock(int braceStyle, CodeGenerateOptions options, int level, String body) {
		String indent = getIndentString(level, options);
		StringBuffer block = new StringBuffer();
		if (braceStyle == CodeGenerateOptions.BRACE_STYLE_NEXT_LINE) {
			block.append("\n").append(indent).append("{\n");
		} else {
			block.append(" {\n");
		}
		if (body != null && body.length() > 0) {
			block.append(body);
			if (!body.endsWith("\n"))
				block.append("\n");
		}
		block.append(indent).append("}");
		return block.toString();
	}
}
