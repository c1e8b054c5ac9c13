package app.model10;

/**
 * Utility methods for parsing tokens from a delimited string
 */
public class DelimitedText
{
   /**
    * Token separator; escape rewrites any occurrence inside a value so readToken does not split
    * it.
    */
   public static final String DELIMITER = ";";
   public static final int DEFAULT_CAPACITY = 100;
   
   /** Literal for boolean <code>true</code> */
   private static final String TRUE_LITERAL = "true";
   /** Literal for boolean <code>false</code> */
   private static final String FALSE_LITERAL = "false";
   /** The representation for null value */
   private static final String NULL_MARKER = "vcM_Null";
   /** The representation for empty string */
   private static final String EMPTY_MARKER = "vcM_Empty";
   /** Marker for newline character */
   private static final String NEWLINE_MARKER = "vcM_nl";
   /** Marker for \r\n combination */
   private static final String CRLF_MARKER = "vcM_rnl";
   /** Marker for carriage return character */
   private static final String CR_MARKER = "vcM_rl";
   /** Marker for the actual string delimiter */
   private static final String DELIMITER_MARKER = "vcM_dlm";
   
   /**
    * Reads the leading token in the string and removes it from the string.
    * 
    * In case the last token is read, the buffer is also flushed.
    * 
    * @param buffer the buffer that is used to read data (and updated)
    * @return the read token, or <code>null</code> if the buffer is empty or <code>null</code>
    */
   public static String readToken(StringBuffer buffer)
   {
      // Check that the data buffer contains data (and is valid)
      if (buffer == null || buffer.length() == 0)
         return null;
      
      // Try to find delimiter in the buffer
      int index = buffer.indexOf(DelimitedText.DELIMITER);
      // Without a delimiter the whole rest is the final token and the buffer is emptied, so the
      // next call returns null.
      if (index == -1)
      {
         // Delimiter not found, so it is the last token
         String token = buffer.toString();
         buffer.delete(0, buffer.length());
         return token;
      }
      
      // Manipulate the string, and return the token
      String token = buffer.substring(0, index);
      // Removes the delimiter too: for "a;b" this returns "a" and leaves "b".
      buffer.delete(0, index + 1);
      return token;
   }
   
   /**
    * Parses boolean value from a string.
    * 
    * @param value the string from which the boolean is to be extracted
    * @return the parsed value
    */
   public static final boolean parseBoolean(String value)
   {
      // Case-sensitive; null and anything but "true" give false.
      return TRUE_LITERAL.equals(value);
   }

   /**
    * Formats the given <code>boolean</code> into a delimited text token.
    * 
    * @param value the value to format
    * @return the formatted value
    */
   public static final String formatBoolean(boolean value)
   {
      return value ? TRUE_LITERAL : FALSE_LITERAL;
   }

   /**
    * Formats the given value for delimited text (escaping any necessary characters).
    * 
    * @param value the value to format.
    * @return the formatted value
    */
   public static final String escape(Object value)
   {
      // Check if string is null or empty string and return markers right away
      if (value == null)
         return NULL_MARKER;
      // An empty string gets its own marker so it stays distinct from null and from a missing
      // token.
      if (value.toString().length() == 0)
         return EMPTY_MARKER;
      
      // Perform the actual escaping
      return value.toString()
                  .replaceAll("\r\n", CRLF_MARKER)  // The line breaks as a combination
                  .replaceAll("\r", CR_MARKER)      // The carriage return character
                  .replaceAll("\n", NEWLINE_MARKER) // The newline character
                  .replaceAll(DELIMITER, DELIMITER_MARKER); // The delimiter
   }

   /**
    * Unescapes the given value.
    * 
    * @param value the value to unescape
    * @return the unescaped value
    */
   public static final String unescape(Object value)
   {
      // Check if the escaped value indicates a null value
      if (NULL_MARKER.equals(value))
         return null;
      
      // Check if the escaped value indicates an empty string
      if (EMPTY_MARKER.equals(value))
         return "";
      
      // Perform the replacements in the same order as the escaping
      return value.toString()
                  .replaceAll(CRLF_MARKER, "\r\n")  // The line breaks as a combination
                  .replaceAll(CR_MARKER, "\r")      // The carriage return character
                  .replaceAll(NEWLINE_MARKER, "\n") // The newline character
                  .replaceAll(DELIMITER_MARKER, DELIMITER); // The delimiter
   }
}
