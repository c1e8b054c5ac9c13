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

	/**
	 * Moves the lines of the node's source by levels of indentation: in the text that stands
	 * before each of its tokens (the whitespace and comments), each line break is followed by that
	 * many levels more, or, for a negative count, by up to that many levels less.
	 */
	public static void shiftIndent(app.lexer2.AbstractTreeNode node, int levels, CodeGenerateOptions options) {
		if (levels == 0) {
			return;
		}
		String indent = getIndentString(Math.abs(levels), options);
		app.lexer2.NodeInfo last = node.getRightInfo();
		for (app.lexer2.NodeInfo token = node.getLeftInfo(); token != null; token = token.parentInfo) {
			for (app.lexer2.NodeInfo piece = token.nextInfo; piece != null; piece = piece.nextInfo) {
				if (piece.label != null) {
					piece.label = shiftLines(piece.label, indent, levels > 0);
				}
			}
			if (token == last) {
				break;
			}
		}
	}

	private static String shiftLines(String text, String indent, boolean deeper) {
		StringBuffer shifted = new StringBuffer();
		int start = 0;
		for (int nl = text.indexOf('\n'); nl >= 0; nl = text.indexOf('\n', start)) {
			shifted.append(text, start, nl + 1);
			start = nl + 1;
			if (deeper) {
				shifted.append(indent);
			} else {
				int n = 0;
				while (n < indent.length() && start + n < text.length() && text.charAt(start + n) == indent.charAt(n)) {
					n++;
				}
				start += n;
			}
		}
		shifted.append(text.substring(start));
		return shifted.toString();
	}
}
