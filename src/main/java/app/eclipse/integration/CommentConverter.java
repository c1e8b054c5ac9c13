package app.eclipse.integration;

import java.io.LineNumberReader;
import java.io.StringReader;

/**
 * The CommentConverter class is responsible for comment text processing.  Most of its methods require that the
 * entire multi-line comment text is passed in.  Use the provided constants in tandem with calls to the comment(...) method
 * to create the proper multi-line comment text from arbitrary body text.
 *
 *
 */
public class CommentConverter {
	/** The classification returned by classify(...) for unclassified comment types. */
	public static final int NONE = -1;
	/** The classification returned by classify(...) for comment blocks of the form
	  * <pre>
	  * // line 1
	  * // line 2
	  * .
	  * .
	  * // line 'n'
	  * </pre>
	  * 
	  * Such structures are also called "line comments."
	  * 
	  * @see #BLOCK_COMMENT
	  * @see #JAVADOC_COMMENT  
	  * @see #BROKEN_BLOCK_COMMENT
	  */
	public static final int LINE_COMMENT = 1;
	
	/** The classification returned by classify(...) for comment blocks of the form
	  * <pre>
	  * &#47;*
	  *  * line 2
	  *  * .
	  *  * .
	  *  * line 'n'
	  *  *&#47;
	  * </pre>
	  * 
	  * Such structures are also called "block comments."
	  *
	  * @see #LINE_COMMENT
	  * @see #JAVADOC_COMMENT  
	  * @see #BROKEN_BLOCK_COMMENT
	  */
	public static final int BLOCK_COMMENT = 2;
	
	/** The classification returned by classify(...) for comment blocks of the form
	  * <pre>
	  * &#47;*
	  * line 1
	  * ...
	  * line 'n'
	  * *&#47;
	  * </pre>
	  * whose lines do not all start with a '*'.
	  * Such structures are also called "broken block comments."
	  *
	  * @see #LINE_COMMENT
	  * @see #BLOCK_COMMENT
	  * @see #JAVADOC_COMMENT
	  */
	public static final int BROKEN_BLOCK_COMMENT = 3;
	
	/** The classification returned by classify(...) for comment blocks of the form
	  * <pre>
	  * &#47;**
	  *  * line 2 
	  *  *
	  *  * line 'n' 
	  *  *&#47;
	  * </pre>
	  * Such structures are also called "javadoc comments."
	  * 
	  * @see #LINE_COMMENT
	  * @see #BLOCK_COMMENT  
	  * @see #BROKEN_BLOCK_COMMENT
	  */
	public static final int JAVADOC_COMMENT = 4;
	
private String stripTabs(String s) {
	try {
		StringReader sreader = new StringReader(s);
		LineNumberReader lreader = new LineNumberReader(sreader);
		String currentLine = "";
		String body = "";
		String temp = "";
		// strip the first tab from each line
		while((currentLine = lreader.readLine()) != null) {
			temp = replaceFirst(currentLine, "\t", "");
			body += (temp + "\n");
		}
		return body;
	}
	catch (Exception e) {
		ErrorLog.log(e);
		return null;
	}	
}
		
private String replaceFirst(String str, String search, String replacement) {
	if (str != null 
	  	&& search != null
	  	&& replacement != null) {
		StringBuffer buffer = new StringBuffer(str);
		int index = buffer.indexOf(search);
		if (index >= 0) {
			str = buffer.replace(index, index + search.length(), replacement).toString();
		}
	}
	return str;
}




private static CommentConverter instance = null;
	
	
	
	
	/** 
	  * Converts the current comment type to aactual comment text by stripping
	  * the comment syntax characters.
	  * 
	  * @see #LINE_COMMENT
	  * @see #BLOCK_COMMENT
	  * @see #BROKEN_BLOCK_COMMENT
	  * @see #JAVADOC_COMMENT
	  */
	public String convert (String body) {
		if (body != null) {
			int type = classify(body);
			if (type == CommentConverter.NONE) {
				return body;
			}
			else {
				switch(type) {
					case CommentConverter.LINE_COMMENT:
						return uncommentLines(stripTabs(body));
					case CommentConverter.BLOCK_COMMENT:
						return uncommentBlock(stripTabs(body));
					case CommentConverter.BROKEN_BLOCK_COMMENT:
						return uncommentSimple(stripTabs(body));
					case CommentConverter.JAVADOC_COMMENT:
						return uncommentJavadoc(stripTabs(body));
				}
			}
		}
		return body;
	}
	
	/** Removes the first "//" from each line of the given text. */
private String uncommentLines(String body) {
	try {
		StringReader sreader = new StringReader(body);
		LineNumberReader lreader = new LineNumberReader(sreader);
		String currentLine = "";
		String temp = "";
		String value = "";
		// strip the first "//" from each line
		while((currentLine = lreader.readLine()) != null) {
			temp = replaceFirst(currentLine, "//", "");
			value = (value + temp + "\n");
		}
		return value;
	}
	catch (Exception e) {
		ErrorLog.log(e);
		return null;
	}	
}
	
	
/** Removes the javadoc comment markers from the given text. */
private String uncommentJavadoc(String body) {
	try {
		int liner = -1;
		int lineCount = -1;
		String currentLine = "";
		String temp = "";
		String value = "";
		StringReader sreader = new StringReader(body);
		LineNumberReader lreader = new LineNumberReader(sreader);
		// find the last line holding the comment end
		while((currentLine = lreader.readLine()) != null) {
			if (currentLine.indexOf("*/") >= 0) {
				lineCount = lreader.getLineNumber() - 1;
			}
		}
		sreader.reset();
		// process the comment
		while((currentLine = lreader.readLine()) != null) {
			liner++;
			temp = currentLine;
			if (liner == 0) {
				// search for the comment end first
				temp = replaceFirst(temp, "/**", "");
				// test for the common '* /" ending
				if (temp.trim().endsWith("*/")) {
					// search for the last occurance
					int len = temp.length();
					for (int i = len - 2; i >= 0; i--) {
						String pair = temp.substring(i, (i + 2));
						if (pair.equals("*/")) {
							temp = temp.substring(0, i);
							break;
						}
					}
				}
			}
			else if (liner == lineCount) {
				// find the last occurance of the comment ending 
				// start at the front of the string and find the first occurance
				StringBuffer tempBuffer = new StringBuffer(currentLine);
				int index = -1;
				int lastIndex = -1;
				while ((index = tempBuffer.indexOf("*/", lastIndex + 1)) >= 0) {
					lastIndex = index;
				}
				tempBuffer = tempBuffer.replace(lastIndex, lastIndex + 2, "");
				temp = tempBuffer.toString();
			}
			else {
				temp = replaceFirst(temp, "*", "");
			}
			value += (temp + "\n");
		}
		return value;
	}
	catch (Exception e) {
		ErrorLog.log(e);
		return null;
	}	
}
	
		



/** Removes the block comment markers and leading stars from the given text. */
private String uncommentBlock(String body) {
	try {
		int liner = -1;
		int lineCount = -1;
		String currentLine = "";
		String temp = "";
		String value = "";
		StringReader sreader = new StringReader(body);
		LineNumberReader lreader = new LineNumberReader(sreader);
		// find the last line holding the comment end
		while((currentLine = lreader.readLine()) != null) {
			if (currentLine.indexOf("*/") >= 0) {
				lineCount = lreader.getLineNumber() - 1;
			}
		}
		sreader.reset();
		// process the comment
		while((currentLine = lreader.readLine()) != null) {
			liner++;
			temp = currentLine;
			if (liner == 0) {
				// search for the comment end first
				temp = replaceFirst(temp, "/*", "");
				// test for the common '* /" ending
				if (temp.trim().endsWith("*/")) {
					// search for the last occurance
					int len = temp.length();
					for (int i = len - 2; i >= 0; i--) {
						String pair = temp.substring(i, (i + 2));
						if (pair.equals("*/")) {
							temp = temp.substring(0, i);
							break;
						}
					}
				}
			}
			else if (liner == lineCount) {
				// find the last occurance of the comment ending 
				// start at the front of the string and find the first occurance
				StringBuffer tempBuffer = new StringBuffer(currentLine);
				int index = -1;
				int lastIndex = -1;
				while ((index = tempBuffer.indexOf("*/", lastIndex + 1)) >= 0) {
					lastIndex = index;
				}
				tempBuffer = tempBuffer.replace(lastIndex, lastIndex + 2, "");
				temp = tempBuffer.toString();
			}
			else {
				temp = replaceFirst(temp, "*", "");
			}
			value += (temp + "\n");
		}
		return value;
	}
	catch (Exception e) {
		ErrorLog.log(e);
		return null;
	}	
}
		

		

/** Removes the first "/*" and the last "*&#47;" from the given text. */
private String uncommentSimple(String body) {
	try {
		StringBuffer buffer = new StringBuffer(body);
		int index = -1;
		int lastIndex = -1;
		index = body.indexOf("/*");
		if (index < 0) {
			return body;
		}
		buffer = buffer.replace(index, index + 2, "");
		while ((index = buffer.indexOf("*/", lastIndex + 1)) > 0) {
			lastIndex = index;
		}
		if (lastIndex < 0) {
			return body;
		}
		buffer = buffer.replace(lastIndex, lastIndex + 2, "");
		return buffer.toString();
	}
	catch (Exception e) {
		ErrorLog.log(e);
		return null;
	}	
}

public boolean isEquivalent(String comment1, String comment2) {
	if (comment1 == null
			&& comment2 != null) {
		return false;
	}
	if (comment1 != null
	  		&& comment2 == null) {
		return false;
	}
	comment1 = normalize(comment1);
	comment2 = normalize(comment2);
	if (comment1.equals(comment2)) {
		return true;
	}
	return false;
}


/** Trims the comment and replaces newlines, backslashes and stars with NUL characters. */
private String normalize(String comment) {
	if (comment != null) {
		comment = comment.trim();
		String temp = "";
		while (!(temp = comment.replace('\n', '\u0000')).equals(comment)) {
			comment = temp;
		}		
		while (!(temp = comment.replace('\\', '\u0000')).equals(comment)) {
			comment = temp;
		}		
		while (!(temp = comment.replace('*', '\u0000')).equals(comment)) {
			comment = temp;
		}		
		return comment;
	}		
	return "";
}


	
	
	/** Returns the singleton instance. */
	public static CommentConverter getInstance () {
		if (instance == null) {
			instance = new CommentConverter();
		}
		return instance;
	}
	
	
/** Replaces the newlines of the given text with NUL characters. */
private String stripNewlines(String body) {
	if (body != null) {
		String temp = "";
		while (!(temp = body.replace('\n', '\u0000')).equals(body)) {
			body = temp;
		}		
		return body;
	}
	return "";
}

		
	/** Checks each line of the trimmed text, up to an empty line, then the rest of it, for a star before any letter. */
	private boolean hasLeadingStars(String body) {
		if (body != null) {
			body = body.trim();
			String temp = "";
			int index = 0;
			while ((index = body.indexOf("\n")) > 0) {
				temp = body.substring(0, index);
				if (!isStarLine(temp)) {
					return false;
				}
				else {
					body = body.substring(index + 1, body.length());
				}
			}
			// check the last line
			if (isStarLine(body)) {
				return true;
			}
			else {
				return false;
			}
		}
		return false;
	}
	
	
	
	private boolean isStarLine(String line) {
		if (line != null) {
			int len = line.length();
			for (int i = 0; i < len; i++) {
				int chr = (int)'a';
				char current = line.charAt(i);
				if (Character.isLetter(current)) {
					return false;
				}
				else if (current == '*') {
					return true;
				}
			}
			// no star found in the string
			return false;
		}
		return false;
	}
	
	
	
	/** 
	  * Returns the comment type of the given body text.
	  * @see LINE_COMMENT
	  * @see BLOCK_COMMENT
	  * @see BROKEN_BLOCK_COMMENT
	  * @see JAVADOC_COMMENT
	  */ 
	public int classify (String body) {
		if (body != null) {
			String stripped = body.trim();
			stripped = stripNewlines(stripped);
			if (stripped.startsWith("//")) {
				return CommentConverter.LINE_COMMENT;
			}
			else if (stripped.startsWith("/*")
					&& stripped.endsWith("*/")) {
				if (!hasLeadingStars(body)) {
					return CommentConverter.BROKEN_BLOCK_COMMENT;
				}
				else if (stripped.startsWith("/**")) {
					return CommentConverter.JAVADOC_COMMENT;
				}
				else {
					return CommentConverter.BLOCK_COMMENT;
				}
			}
			else {
				return CommentConverter.NONE;
			}
		}
		return CommentConverter.JAVADOC_COMMENT;
	}
	

	

 	/** Converts the given comment text string to the specified comment type, defined
  	  * by one of the available constants.
  	  * 
  	  * @see #LINE_COMMENT
  	  * @see #BLOCK_COMMENT
  	  * @see #BROKEN_BLOCK_COMMENT
  	  * @see #JAVADOC_COMMENT
  	  */
	public String comment(int type, String body) {
		if (body != null) {
			switch (type) {
				case CommentConverter.LINE_COMMENT:
					return toLineComment(body);
				case CommentConverter.BROKEN_BLOCK_COMMENT:
					return wrapBlock(body);
				case CommentConverter.BLOCK_COMMENT:
					return toBlockComment(body);
				case CommentConverter.JAVADOC_COMMENT:
					return toJavadoc(body);
			}
		}
		return body;	
	}
	


	/** Converts the given comment text string to javadoc comment text. */
	
private String toJavadoc(String body){
	if (body != null) {
		String value= null;
		try {
			StringReader sreader= new StringReader(body);
			LineNumberReader lreader= new LineNumberReader(sreader);
			
			String currentLine= null;
			
			
			value= "/**\n";
			while((currentLine= lreader.readLine()) != null)
				value+= ("*" + currentLine + "\n");
			
			value+= "*/\n";
		} catch (Exception e) {
			ErrorLog.log(e);
		}
		return value;
	}
	return "";	
}

	/** Converts the given comment text string to block comment text. */

	
private String toBlockComment(String body){
	if (body != null) {
		String value= null;
		try {
			StringReader sreader = new StringReader(body);
			LineNumberReader lreader = new LineNumberReader(sreader);
			
			String currentLine = null;
	
			
			value= "/*\n";
			while((currentLine = lreader.readLine()) != null)
				value+= ("*" + currentLine + "\n");
			
			value+= "*/\n";
		} catch (Exception e) {
			ErrorLog.log(e);
		}
		return value;
	}
	return "";	
}

		

private String wrapBlock(String body) {
	return "/*" + "\n" + body + "*/" + "\n";
}

// Converts the given comment text string to line comment text. 

private String toLineComment(String body) {
	String value= "";
	try {
		StringReader sreader = new StringReader(body);
		LineNumberReader lreader = new LineNumberReader(sreader);
		String currentLine = null;
		while((currentLine = lreader.readLine()) != null)
			value += ("//" + currentLine + "\n");
	}
	catch (Exception e) {
		ErrorLog.log(e);
	}
	return value;
}

	
}
