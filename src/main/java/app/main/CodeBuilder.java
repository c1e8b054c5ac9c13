/*
 * Builds generated source text. Each append method returns this so calls can be chained, indent
 * writes tabs, appendLine ends with "\n", and toString gives the text so far. The static
 * capitalize and uncapitalize change only the first character.
 */
package app.main;

public class CodeBuilder {

	private static final String TAB = "\t";
	private static final String NEWLINE = "\n";
	private StringBuffer buffer;
	
	public CodeBuilder() {
		buffer = new StringBuffer();
	}

	public CodeBuilder appendChar(char c) {
		buffer.append(c);
		return this;
	}

	public CodeBuilder appendText(String text) {
		buffer.append(text);
		return this;
	}

	public CodeBuilder appendLine(String text) {
		appendText(text);
		appendText(NEWLINE);
		return this;
	}

	/**
	 * A level of zero or less writes nothing.
	 */
	public CodeBuilder indent(int level) {
		for (int i = 0; i < level; i++) {
			appendText(TAB);
		}
		return this;
	}
	
	/**
	 * An empty string makes charAt(0) throw. For example, "name" becomes "Name", and "Name" is
	 * returned unchanged.
	 */
	public static String capitalize(String str) {
		String capStr = null;
		if (!Character.isUpperCase(str.charAt(0))) {
			StringBuffer buf = new StringBuffer(str);
			buf.replace(0, 1, String.valueOf(Character.toUpperCase(str.charAt(0))));
			capStr = buf.toString();
		} else
			capStr = str;
		return capStr;
	}

	@Override
	public String toString() {
		return buffer.toString();
	}

	/**
	 * For example, "URL" becomes "uRL", and "url" is returned unchanged.
	 */
	public static String uncapitalize(String str) {
		String uncapStr = null;
		if (!Character.isLowerCase(str.charAt(0))) {
			StringBuffer buf = new StringBuffer(str);
			buf.replace(0, 1, String.valueOf(Character.toLowerCase(str.charAt(0))));
			uncapStr = buf.toString();
		} else
			uncapStr = str;
		return uncapStr;
	}

}
