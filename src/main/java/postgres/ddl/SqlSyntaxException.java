package postgres.ddl;

/**
 * Checked exception for parse failures. When built from parse state, getMessage composes the text
 * from that state on each call.
 */
public class SqlSyntaxException extends Exception {
	/** Builds the exception from the parse state at the error. */
	 public SqlSyntaxException(ParseToken currentTokenVal,
							int[][] expectedTokenSequencesVal,
							String[] tokenImageVal
						   )
	 {
	   // An empty message is enough, because getMessage builds its own text when
	   // specialConstructor is set.
	   super("");
	   specialConstructor = true;
	   currentToken = currentTokenVal;
	   expectedTokenSequences = expectedTokenSequencesVal;
	   tokenImage = tokenImageVal;
	 }

	 public SqlSyntaxException() {
	   super();
	   specialConstructor = false;
	 }

	 public SqlSyntaxException(String message) {
	   super(message);
	   specialConstructor = false;
	 }

	 /**
	   * Set when the exception was built from the parse state; decides
	   * how "getMessage" builds its text.
	   */
	 protected boolean specialConstructor;

	 /**
	   * The last token consumed successfully; the token after it is
	   * the one reported as encountered.
	   */
	 public ParseToken currentToken;

	 /**
	   * Each entry is a sequence of token kinds that was expected at
	   * this point of the parse.
	   */
	 public int[][] expectedTokenSequences;

	 /**
	   * Token images, indexed by token kind.
	   */
	 public String[] tokenImage;

	 /**
	   * Returns the plain message unless the exception was built from the
	   * parse state; then describes the encountered tokens, their position
	   * and the expected token sequences.
	   */
	 @Override
	 public String getMessage() {
	   if (!specialConstructor) {
		 return super.getMessage();
	   }
	   StringBuffer expected = new StringBuffer();
	   int maxSize = 0;
	   // The longest expected sequence sets how many encountered tokens are shown. For example,
	   // lengths 1 and 3 show up to 3 tokens.
	   for (int i = 0; i < expectedTokenSequences.length; i++) {
		 if (maxSize < expectedTokenSequences[i].length) {
		   maxSize = expectedTokenSequences[i].length;
		 }
		 for (int j = 0; j < expectedTokenSequences[i].length; j++) {
		   expected.append(tokenImage[expectedTokenSequences[i][j]]).append(" ");
		 }
		 // Kind 0 is treated as the end of tokens. A sequence ending in any other kind is followed
		 // by "..." to show it can continue.
		 if (expectedTokenSequences[i][expectedTokenSequences[i].length - 1] != 0) {
		   expected.append("...");
		 }
		 expected.append(lineSeparator).append("    ");
	   }
	   String retval = "Encountered \"";
	   ParseToken tok = currentToken.next;
	   // Walks forward from the token after currentToken. It stops early at kind 0 and prints that
	   // kind's image.
	   for (int i = 0; i < maxSize; i++) {
		 if (i != 0) { retval += " "; }
		 if (tok.kind == 0) {
		   retval += tokenImage[0];
		   break;
		 }
		 retval += addEscapes(tok.image);
		 tok = tok.next; 
	   }
	   // The position comes from the token after currentToken, which must be non-null.
	   retval += "\" at line " + currentToken.next.beginLine + ", column " + currentToken.next.beginColumn;
	   retval += "." + lineSeparator;
	   // Singular wording is used only for exactly one expected sequence.
	   if (expectedTokenSequences.length == 1) {
		 retval += "Was expecting:" + lineSeparator + "    ";
	   } else {
		 retval += "Was expecting one of:" + lineSeparator + "    ";
	   }
	   retval += expected.toString();
	   return retval;
	 }

	 /**
	   * The end of line string for this machine.
	   */
	 protected String lineSeparator = System.getProperty("line.separator", "\n");
	 
	 /**
	   * Used to convert raw characters to their escaped version
	   * when these raw version cannot be used as part of an ASCII
	   * string literal.
	   */
	 protected String addEscapes(String str) {
		// NUL characters are dropped. Control and quote characters get backslash escapes.
		StringBuffer retval = new StringBuffer();
		char ch;
		for (int i = 0; i < str.length(); i++) {
		  switch (str.charAt(i))
		  {
			 case 0 :
				continue;
			 case '\b':
				retval.append("\\b");
				continue;
			 case '\t':
				retval.append("\\t");
				continue;
			 case '\n':
				retval.append("\\n");
				continue;
			 case '\f':
				retval.append("\\f");
				continue;
			 case '\r':
				retval.append("\\r");
				continue;
			 case '\"':
				retval.append("\\\"");
				continue;
			 case '\'':
				retval.append("\\\'");
				continue;
			 case '\\':
				retval.append("\\\\");
				continue;
			 default:
				if ((ch = str.charAt(i)) < 0x20 || ch > 0x7e) {
				   String s = "0000" + Integer.toString(ch, 16);
				   retval.append("\\u" + s.substring(s.length() - 4, s.length()));
				} else {
				   retval.append(ch);
				}
				continue;
		  }
		}
		return retval.toString();
	 }
}
