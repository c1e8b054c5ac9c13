package app.arm;

import java.io.LineNumberReader;
import java.io.StringReader;

public class CommentConverter
{
	/**
	 * Returned for text that matches no comment form; stripComment then returns the text
	 * unchanged.
	 */
	public static final int NONE = -1;
	
	public static final int LINE_COMMENT = 1;
	
	public static final int BLOCK_COMMENT = 2;
	
	public static final int INLINE_BLOCK_COMMENT = 3;
	
	public static final int DOC_COMMENT = 4;
	
	/**
	 * Removes the first tab on every line, wherever it sits, and ends each line with "\n", so
	 * "\t\tx" becomes "\tx\n"; a read failure gives null.
	 */
	private String stripTabs(String comment)
	{
		try
		{
			StringReader stringReader = new StringReader(comment);
			LineNumberReader lineReader = new LineNumberReader(stringReader);
			String line = "";
			String result = "";
			while((line = lineReader.readLine()) != null)
			{
				line = replaceFirst(line, "\t", "");
				result = result + line + "\n";
			}
			return result;
		}
		catch(Exception e)
		{
			app.util.Logger.log(e);
		}
		return null;
	}
	
	/**
	 * Literal, non-regex replacement of the first match only; a null argument or no match returns
	 * the input unchanged, and ("a**b", "*", "") gives "a*b".
	 */
	private String replaceFirst(String parentString, String search, String replace)
	{
		if(parentString == null)
		{
			return parentString;
		}
		
		if(search == null)
		{
			return parentString;
		}
		
		if(replace == null)
		{
			return parentString;
		}
		
		StringBuffer stringBuffer = new StringBuffer(parentString);
		int index = stringBuffer.indexOf(search);
		if(index < 0)
		{
			return parentString;
		}
		stringBuffer.replace(index, index + search.length(), replace);
		parentString = stringBuffer.toString();
		return parentString;
	}
	
	private static CommentConverter instance = null;
	
	/**
	 * Only a recognised comment is stripped; null and non-comment text come back as given.
	 */
	public String stripComment(String comment)
	{
		if(comment == null)
		{
			return comment;
		}
		
		int type = getCommentType(comment);
		if(type == NONE)
		{
			return comment;
		}
		
		switch(type)
		{
			case LINE_COMMENT:
				return stripLineComment(stripTabs(comment));
			case BLOCK_COMMENT:
				return stripBlockComment(stripTabs(comment));
			case INLINE_BLOCK_COMMENT:
				return stripInlineComment(stripTabs(comment));
			case DOC_COMMENT:
				return stripDocComment(stripTabs(comment));
				
			default:
				return comment;
		}
	}
	
	/**
	 * Drops the first "//" on each line, so "// a\n// b" becomes " a\n b\n".
	 */
	private String stripLineComment(String comment)
	{
		try
		{
			StringReader stringReader = new StringReader(comment);
			LineNumberReader lineReader = new LineNumberReader(stringReader);
			String line = "";
			String result = "";
			while((line = lineReader.readLine()) != null)
			{
				line = replaceFirst(line, "//", "");
				result = result + line + "\n";
			}
			return result;
		}
		catch(Exception e)
		{
			app.util.Logger.log(e);
		}
		return null;
	}
	
	private String stripDocComment(String comment)
	{
		try
		{
			int lineCount = -1;
			int currentLine = -1;
			String line = "";
			String result = "";
			StringReader stringReader = new StringReader(comment);
			LineNumberReader lineReader = new LineNumberReader(stringReader);
			while((line = lineReader.readLine()) != null)
			{
				if(line.indexOf("*/") >= 0)
				{
					lineCount = lineReader.getLineNumber() - 1;
				}
			}
			// reset() rewinds the shared StringReader, so the second loop reads the comment again
			// from its first line; lineCount ends as the index of the last line holding the closer,
			// for example 2 for a three-line comment.
			stringReader.reset();
			while((line = lineReader.readLine()) != null)
			{
				currentLine++;
				// This is a separate if, so a one-line comment loses both its opener and its
				// closer.
				if(currentLine == 0)
				{
					line = replaceFirst(line, "/**", "");
				}
				if(currentLine == lineCount)
				{
					int index = -1;
					int lastIndex = -1;
					StringBuffer stringBuffer = new StringBuffer(line);
					while((index = stringBuffer.indexOf("*/", lastIndex + 1)) >= 0)
					{
						lastIndex = index;
					}
					stringBuffer.replace(lastIndex, lastIndex + 2, "");
					line = stringBuffer.toString();
				}
				else if(currentLine > 0)
				{
					line = replaceFirst(line, "*", "");
				}
				result = result + line + "\n";
			}
			return result;
		}
		catch(Exception e)
		{
			app.util.Logger.log(e);
		}
		return null;
	}
	
	private String stripBlockComment(String comment)
	{
		try
		{
			int lineCount = -1;
			int currentLine = -1;
			String line = "";
			String result = "";
			StringReader stringReader = new StringReader(comment);
			LineNumberReader lineReader = new LineNumberReader(stringReader);
			while((line = lineReader.readLine()) != null)
			{
				if(line.indexOf("*/") >= 0)
				{
					lineCount = lineReader.getLineNumber() - 1;
				}
			}
			// Same two-pass scheme as the doc form: find the closing line, rewind the reader, then strip the
			// opener, the closer and one star on each middle line.
			stringReader.reset();
			while((line = lineReader.readLine()) != null)
			{
				currentLine++;
				if(currentLine == 0)
				{
					line = replaceFirst(line, "/*", "");
				}
				if(currentLine == lineCount)
				{
					int index = -1;
					int lastIndex = -1;
					StringBuffer stringBuffer = new StringBuffer(line);
					while((index = stringBuffer.indexOf("*/", lastIndex + 1)) >= 0)
					{
						lastIndex = index;
					}
					stringBuffer.replace(lastIndex, lastIndex + 2, "");
					line = stringBuffer.toString();
				}
				else if(currentLine > 0)
				{
					line = replaceFirst(line, "*", "");
				}
				result = result + line + "\n";
			}
			return result;
		}
		catch(Exception e)
		{
			app.util.Logger.log(e);
		}
		return null;
	}
	
	private String stripInlineComment(String comment)
	{
		try
		{
			StringBuffer stringBuffer = new StringBuffer(comment);
			int index = -1;
			int lastIndex = -1;
			if((index = comment.indexOf("/*")) < 0)
			{
				return comment;
			}
			stringBuffer = stringBuffer.replace(index, index + 2, "");
			index = -1;
			while((index = stringBuffer.indexOf("*/", lastIndex + 1)) > 0)
			{
				lastIndex = index;
			}
			if(lastIndex < 0)
				return comment;
			stringBuffer.replace(lastIndex, lastIndex + 2, "");
			comment = stringBuffer.toString();
			return comment;
		}
		catch(Exception e)
		{
			app.util.Logger.log(e);
		}
		return null;
	}
	
	/**
	 * Two nulls compare equal, since each normalizes to the empty string.
	 */
	public boolean equalsIgnoringComments(String first, String second)
	{
		if(first == null && second != null)
		{
			return false;
		}
		if(first != null && second == null)
		{
			return false;
		}
		
		String nA = normalize(first);
		String nB = normalize(second);
		
		return(nA.equals(nB)) ? true : false ;
	}
	
	/**
	 * Trims, then turns every newline, backslash and star into NUL, so "a*b" and "a\nb" both
	 * become a, NUL, b. Each loop's second pass finds nothing left and ends it.
	 */
	private String normalize(String text)
	{
		if(text == null)
		{
			return "";
		}
		
		text = text.trim();
		
		String result = "";
		
		while(!(result = text.replace('\n', '\0')).equals(text))
		{
			text = result;
		}
		
		while(!(result = text.replace('\\', '\0')).equals(text))
		{
			text = result;
		}
		
		while(!(result = text.replace('*', '\0')).equals(text))
		{
			text = result;
		}
		
		return text;
	}
	
	/**
	 * Creates the shared instance on first call and returns it on every later call.
	 */
	public static CommentConverter getInstance()
	{
		if(instance == null)
		{
			instance = new CommentConverter();
		}
		return instance;
	}
	
	/**
	 * Flattens the text so the prefix and suffix tests in getCommentType see one string; null
	 * gives "".
	 */
	private String removeNewlines(String text)
	{
		if(text == null)
		{
			return "";
		}
		String result = "";
		while(!(result = text.replace('\n', '\0')).equals(text))
		{
			text = result;
		}
		return text;
	}
	
	/**
	 * True only when every line of the trimmed text passes isStarLine. A line break at index 0
	 * ends the loop, and the rest is then tested as one piece.
	 */
	private boolean isCommentBlock(String text)
	{
		if(text == null)
		{
			return false;
		}
		String temp = text.trim();
		String line = "";
		int newlineIndex = 0;
		while((newlineIndex = temp.indexOf("\n")) > 0)
		{
			line = temp.substring(0, newlineIndex);
			if(!isStarLine(line))
			{
				return false;
			}
			temp = temp.substring(newlineIndex + 1, temp.length());
		}
		if(!isStarLine(temp))
		{
			return false;
		}
		return true;
	}
	
	private boolean isStarLine(String line)
	{
		if(line == null)
		{
			return false;
		}
		
		int length = line.length();
		char check = 0;
		for(int i = 0; i < length; i++)
		{
			check = line.charAt(i);
			if(Character.isLetter(check))
			{
				return false;
			}
			else if(check == '*')
			{
				return true;
			}
		}
		return false;
	}
	
	public int getCommentType(String text)
	{
		if(text == null)
		{
			return DOC_COMMENT;
		}
		
		String flat = text.trim();
		flat = removeNewlines(flat);
		
		if(flat.startsWith("//"))
		{
			return LINE_COMMENT;
		}
		else if(flat.startsWith("/*") && flat.endsWith("*/"))
		{
			// the line-by-line check runs on the original text, which still has its line breaks
			if(isCommentBlock(text))
			{
				if(flat.startsWith("/**"))
				{
					return DOC_COMMENT;
				}
				else
				{
					return BLOCK_COMMENT;
				}
			}
			else
			{
				return INLINE_BLOCK_COMMENT;
			}
		}
		else
		{
			return NONE;
		}
	}
	
	public String formatComment(int commentType, String text)
	{
		if(text == null)
		{
			return text;
		}
		
		switch(commentType)
		{
			case LINE_COMMENT:
				return toLineComment(text);
			case BLOCK_COMMENT:
				return toBlockComment(text);
			case INLINE_BLOCK_COMMENT:
				return toInlineComment(text);
			case DOC_COMMENT:
				return toDocComment(text);
				
			default:
				return text;
		}
	}
	
	private String toDocComment(String text)
	{
		if(text == null)
		{
			return "";
		}
		
		String result = null;
		try
		{
			StringReader reader = new StringReader(text);
			LineNumberReader lineReader = new LineNumberReader(reader);
			String line = null;
			result = "/**\n";
			while((line = lineReader.readLine()) != null)
			{
				result = result + "*" + line + "\n";
			}
			result = result + "*/\n";
		}
		catch(Exception e)
		{
			app.util.Logger.log(e);
		}
		return result;
	}
	
	private String toBlockComment(String text)
	{
		if(text == null)
		{
			return "";
		}
		
		String result = null;
		try
		{
			StringReader reader = new StringReader(text);
			LineNumberReader lineReader = new LineNumberReader(reader);
			String line = null;
			result = "/*\n";
			while((line = lineReader.readLine()) != null)
			{
				result = result + "*" + line + "\n";
			}
			result = result + "*/\n";
		}
		catch(Exception e)
		{
			app.util.Logger.log(e);
		}
		return result;
	}
	
	private String toInlineComment(String text)
	{
		return "/*\n" + text + "*/\n";
	}
	
	/**
	 * Empty text gives the empty string.
	 */
	private String toLineComment(String text)
	{
		String result = "";
		try
		{
			StringReader reader = new StringReader(text);
			LineNumberReader lineReader = new LineNumberReader(reader);
			String line = null;
			while((line = lineReader.readLine()) != null)
			{
				result = result + "//" + line + "\n";
			}
		}
		catch(Exception e)
		{
			app.util.Logger.log(e);
		}
		return result;
	}
}
