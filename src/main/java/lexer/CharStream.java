package lexer;

import java.io.IOException;
import java.io.Reader;

/**
 * The characters a TokenManager reads, with the line and column of each (both from 1; a tab
 * counts as one column). The whole input is read from the reader at once; beginToken marks where
 * a token starts, backup pushes characters back, and getImage is the text from the mark to the
 * last character read.
 */
public class CharStream
{
   private final StringBuilder text = new StringBuilder();
   private int[] lines;
   private int[] columns;
   /** Index of the last character read; -1 before the first. */
   private int pos = -1;
   private int tokenStart = 0;

   public CharStream(Reader reader)
   {
      char[] buffer = new char[4096];
      try
      {
         for (int n; (n = reader.read(buffer)) > 0;)
            text.append(buffer, 0, n);
      }
      catch (IOException e)
      {
         throw new LexicalException("Cannot read the input: " + e.getMessage(), 0);
      }
      lines = new int[text.length()];
      columns = new int[text.length()];
      int line = 1, column = 0;
      for (int i = 0; i < text.length(); i++)
      {
         char c = text.charAt(i);
         column++;
         lines[i] = line;
         columns[i] = column;
         // "\r\n" is one line break: the line ends after the '\n'
         if (c == '\n' || (c == '\r' && (i + 1 >= text.length() || text.charAt(i + 1) != '\n')))
         {
            line++;
            column = 0;
         }
      }
   }

   /** The next character; at the end of the input an IOException. */
   public char readChar() throws IOException
   {
      if (pos + 1 >= text.length())
         throw new IOException("end of input");
      return text.charAt(++pos);
   }

   /** Starts a token at the next character and reads it. */
   public char beginToken() throws IOException
   {
      tokenStart = pos + 1;
      return readChar();
   }

   /** Pushes back the last amount characters read. */
   public void backup(int amount)
   {
      pos -= amount;
   }

   public String getImage()
   {
      return pos < tokenStart ? "" : text.substring(tokenStart, pos + 1);
   }

   public int getBeginLine()
   {
      return tokenStart < lines.length ? lines[tokenStart] : lastLine();
   }

   public int getBeginColumn()
   {
      return tokenStart < columns.length ? columns[tokenStart] : lastColumn();
   }

   public int getEndLine()
   {
      return pos >= 0 ? lines[pos] : 1;
   }

   public int getEndColumn()
   {
      return pos >= 0 ? columns[pos] : 0;
   }

   private int lastLine()
   {
      return lines.length > 0 ? lines[lines.length - 1] : 1;
   }

   private int lastColumn()
   {
      return columns.length > 0 ? columns[columns.length - 1] : 0;
   }
}
