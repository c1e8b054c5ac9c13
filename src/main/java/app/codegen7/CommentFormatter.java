package app.codegen7;

import java.util.StringTokenizer;

import app.util.Logger;
import app.diagram.DiagramElement;

public class CommentFormatter {

	public final static String COMMENT_START = "/**";
	public final static String COMMENT_END = "*/";

	public static String qualifiedNameOf(DiagramElement me) {
		return QualifiedNames.qualifiedName(me.getModelElement());
	}

	/** The qualified name of the model element that the class node stands for. */
	public static String qualifiedNameOf(app.model3.Namespace node) {
		return QualifiedNames.qualifiedName(node.getModelElement());
	}


	/**
	 * Builds level copies of one tab, or of tabWidth spaces when replaceTabs is set. Example:
	 * level 2 and width 4 give 8 spaces. Level 0 or less gives "".
	 */
	public static String indent(int level, boolean replaceTabs, int tabWidth) {
		StringBuffer indentBuff = new StringBuffer();

		for (int i = 0; i < level; i++) {
			if (replaceTabs) {
				for (int j = 0; j < tabWidth; j++) {
					indentBuff.append(" ");
				}
			} else {
				indentBuff.append("\t");
			}
		}

		return indentBuff.toString();
	}

    /**
	 *  indents each line of the given string.
	 * Tabs are kept or replaced as for javadoc
	 */	
	public static String indentLines(String aStr, int indentLvl, boolean replaceTabs, int tabWidth) {
		String nl = "\n";
		StringBuffer buff = new StringBuffer();
		String curr;
		StringTokenizer tok;

		try {
			// Returning the delimiters keeps every "\n" in the output. Only text between newlines
			// is indented, so empty lines stay empty.
			tok = new StringTokenizer(aStr, nl, true);
			while (tok.hasMoreTokens()) {
				curr = tok.nextToken();
				if (!curr.equals(nl)) {
					curr = indent(indentLvl, replaceTabs, tabWidth) + curr;
				}
				buff.append(curr);
			}
		} catch (Throwable any) {
			Logger.logException(any);
		}

		return buff.toString();
	}

    /** 
	 * trims each line of the given string.
	 */	
	public static String trimLines(String aStr) {
		String nl = "\n";
		StringBuffer buff = new StringBuffer();
		String curr;
		StringTokenizer tok;

		// The newlines are kept, and only the text between them is trimmed.
		tok = new StringTokenizer(aStr, nl, true);
		while (tok.hasMoreTokens()) {
			curr = tok.nextToken();
			if (!curr.equals(nl)) {
				curr = curr.trim();
			}
			buff.append(curr);
		}

		return buff.toString();
	}

    /** 
	 * removes the indentation (tabs or spaces) that is common to each line. 
	 */	
	public static String unindent(String aStr) {
		// determine least indent
		String nl = "\n";
		String curr;
		int indentLen = -1;
		
		int currIndentLen;
		StringTokenizer tok;

		// This pass does not return delimiters, so empty lines are skipped and do not force the
		// minimum indent to 0.
		tok = new StringTokenizer(aStr, nl);
		while (tok.hasMoreTokens()) {
			curr = tok.nextToken();
			// A tab counts as four columns, the same as in the removal pass below.
			curr = curr.replaceAll("\t", "    ");
			currIndentLen = 0;
			for (int i = 0, n = curr.length(); i < n; i++) {
				if (Character.isWhitespace(curr.charAt(i))) {
					currIndentLen++;
				} else {
					break;
				}
			}
			
			if (currIndentLen < indentLen || indentLen == -1) {
				indentLen = currIndentLen;
			}
		}
		
		// remove common indentation
		StringBuffer buff = new StringBuffer();
		tok = new StringTokenizer(aStr, nl, true);
		while (tok.hasMoreTokens()) {
			curr = tok.nextToken();
			if (!curr.equals(nl)) {
				if (indentLen > 0) {
					// Tabs are expanded before cutting, so the result has spaces where the input
					// had tabs.
					curr = curr.replaceAll("\t", "    ").substring(indentLen);
				}
			}
			buff.append(curr);
		}
		return buff.toString();
	}

	/**
	 * returns the given comment formatted so that it looks like a javadoc comment
	 * e.g.
	 *  /**<nl>
	 *    * ...</br>
	 *    * ...</br>
	 *    *</nl>
	 *  * /</nl>
	 */
	public static String toJavadoc(String aStr, int indentLvl, boolean replaceTabs, int tabWidth) {
		StringBuffer buff = new StringBuffer();
		StringTokenizer tok;
		String curr;
		String nl = "\n";
		boolean insertJavaDocStart = true;

		buff.append(indent(indentLvl, replaceTabs, tabWidth));
		buff.append(COMMENT_START).append(nl);

		if (aStr.length() > 0) {
			tok = new StringTokenizer(aStr, nl, true);
			while (tok.hasMoreTokens()) {
				curr = tok.nextToken();

				boolean addPrefix = false; // true if javadocPrefix should be added before this token
				if (nl.equals(curr)) {
					if (insertJavaDocStart) {
						addPrefix = true;
					}
				} else {
					if (insertJavaDocStart) {
						addPrefix = true;
					}
				}

				if (addPrefix) {
					buff.append(indent(indentLvl, replaceTabs, tabWidth)).append(" * ");
				}
				
				
				buff.append(curr);

				// inserting javadoc prefix, because it's a newline 
				// and if last element is reached, so trailing nl is excluded
				insertJavaDocStart = (nl.equals(curr)); 
			}
			// Input ending in a newline still gets a final " * " line before the closing line.
			if (insertJavaDocStart) {
				buff.append(indent(indentLvl, replaceTabs, tabWidth));
				buff.append(" * ");
			}
			// Puts the closing marker on its own line.
			buff.append(nl);
		}
		buff.append(indent(indentLvl, replaceTabs, tabWidth));
		buff.append(" ").append(COMMENT_END); // write one space before */
		
		buff.append(nl);

		return buff.toString();
	}

	public static String stripComment(String comment) {
		// A null comment passes through as null; a failure below returns what was built so far.
		if (comment == null) {
			return null;
		}
		
		StringBuffer buff = new StringBuffer();
		StringTokenizer tok;
		String curr;
		String nl = "\n";

		try {
			// check for start of comment
			int startPos = comment.indexOf(COMMENT_START);
			// adapt start-pos if there are two comments
			int indexEndPrev = comment.lastIndexOf(COMMENT_END, comment.lastIndexOf(COMMENT_END) - 1);
			if(indexEndPrev > 0) {
				int indexStartNew = comment.indexOf(COMMENT_START, indexEndPrev);
				if(indexStartNew > 0) {
					startPos = indexStartNew;
				}
			}
			// check if comment_start if followed by nl; e.g.
			//  /*
			//    */
			int nlPos = comment.indexOf(nl, startPos);
			if(startPos > 0 && nlPos > 0) {
				String rest = comment.substring(startPos + COMMENT_START.length(), nlPos);
				if(rest.trim().length() == 0) {
					startPos = nlPos - COMMENT_START.length(); // sub nl, too
				}
			}
			// same for comment end
			int endPos = comment.lastIndexOf(COMMENT_END);
			if(endPos > 0) {
				int endPrevNl = comment.lastIndexOf(nl, endPos); // search prev nl
				String rest = comment.substring(endPrevNl + 1, endPos);
				if(rest.trim().length() == 0) {
					endPos = endPrevNl;
				}
				if (startPos + COMMENT_START.length() + 1 > endPos) {
					// assume there's no meaningful comment
					// strip comment_start and _end
					buff.append(comment.substring(COMMENT_START.length(), comment.length() - COMMENT_END.length()));
				} else {
					String inner = comment.substring(startPos + COMMENT_START.length() + 1, endPos); // start after nl
					tok = new StringTokenizer(inner, nl, true);
					while (tok.hasMoreTokens()) {
						curr = tok.nextToken();
						if (!curr.equals(nl)) { // might look like ' * * blablub' for empty lines
							curr = curr.trim();
							// Removes the leading "*" and the space after it, keeping the original
							// line breaks.
							if(curr.indexOf("*") == 0) {
								if(curr.length() > 1) {
									curr = curr.substring(curr.charAt(1) == ' ' ? 2 : 1); // remove * and a following " "
								} else {
									// probably truncated by trim
									curr = curr.substring(1);
									curr = curr.trim();
								}
							}
						}
						buff.append(curr);
					}
				}
			} else {
				// Text without a closing marker is returned unchanged.
				buff.append(comment);
			}


		} catch (Throwable any) {
			Logger.logError("error to decomment...\n" + comment);
			Logger.logException(any);
		}

		return buff.toString();
	}
}
