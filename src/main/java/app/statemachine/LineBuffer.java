package app.statemachine;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A basic line buffer - contains and manipulates a <code>List</code> of
 * <code>String</code>s each with zero or more characters.
 */
public class LineBuffer
{

    private List lines = new ArrayList();

    /**
     * Construct a new LineBuffer maintained as in a <code>List</code> of
     * <code>String</code>s.
     *  
     */
    public LineBuffer()
    {
        super();
    }

    /**
     * Inserts a line <code>String</code> at the specified zero based line
     * number of the buffer.
     * 
     * @param line
     *            the line number to insert the line
     * @param text
     *            the line text
     */
    public void insertLine(int line, String text)
    {
        lines.add(line, text);
    }

    /**
     * Append a line <code>String</code> to the end of the buffer.
     * 
     * @param text
     *            the line text
     * @return true if the line was appended to the buffer.
     */
    public boolean appendLine(String text)
    {
        return lines.add(text);
    }

    /**
     * Remove one or more lines from the buffer
     * 
     * @param line
     *            the starting zero based line number in the buffer to remove
     * @param linesToRemove
     *            the number of lines to remove.
     */
    public void removeLines(int line, int linesToRemove)
    {
        // Each removal shifts later lines up, so removing at the same index repeatedly deletes a
        // contiguous run; going past the end throws.
        for (int i = 0; i < linesToRemove; i++)
        {
            lines.remove(line);
        }
    }

    /**
     * Sets a line of text into the buffer - replacing the current string at the
     * indicated zero based line number.
     * 
     * @param line
     *            the line to set the text into
     * @param text
     *            the text to set into the line
     */
    public void setLine(int line, String text)
    {
        lines.set(line, text);
    }

    /**
     * Gets the line text at the specified line.
     * 
     * @param line
     *            the line number
     * @return the line text
     */
    public String getLine(int line)
    {
        return (String) lines.get(line);
    }

    /**
     * Gets the number of lines currently in the buffer.
     * 
     * @return the number of lines in the buffer.
     */
    public int getLineCount()
    {
        return lines.size();
    }

    /**
     * Returns a single String representation of the buffer - with each line in
     * the buffer concatenated using the platform end-of-line specifier.
     * <P>
     * 
     * @return a single String representation of the buffer
     */
    @Override
    public String toString()
    {
        // Lines are joined with the platform separator and none is added after the last, so an
        // empty buffer yields an empty string.
        String eol = System.getProperty("line.separator");
        StringBuffer buf = new StringBuffer();
        Iterator iter = lines.iterator();
        while (iter.hasNext())
        {
            String line = (String) iter.next();
            buf.append(line);
            if (iter.hasNext())
            {
                buf.append(eol);
            }
        }
        return buf.toString();
    }

    /**
     * Insert lines at the specified line number in the buffer, followed by
     * the given number of empty lines.
     * 
     * @param line
     *            the line number in the buffer to insert the text
     * @param text
     *            the text to insert - may consist of one or more lines
     *            separated by an end-of-line specifier.
     * @param terminatorCount
     *            the number of empty lines to insert after the text
     * @return the number of lines inserted into the buffer
     */
    public int insertLines(int line, String text, int terminatorCount)
    {
        // Splitting uses the platform separator as a regex, so text with other line endings stays
        // one line, and trailing empty pieces are dropped by String.split.
        String[] lines = text.split(System.getProperty("line.separator"));
        for (int i = 0; i < lines.length; i++)
        {
            insertLine(line + i, lines[i]);
        }
        for (int i = 0; i < terminatorCount; i++)
        {
            // Each blank line goes in at the same index just after the text, so they stack up as
            // terminatorCount empty lines.
            insertLine(line + lines.length, "");
        }
        // The count covers the split text lines plus the blank terminators, e.g. "a" and "b" with
        // 2 terminators gives 4.
        return lines.length + terminatorCount;
    }

    /**
     * Replaces a range of line/column characters in the buffer with the
     * specified text. If the text is multilines, then each instance of going to
     * a new line (i.e. the end of the first line of text would be startLine and
     * startCol, the first char of the second line would be startLine + 1 and
     * col 0) is preceded with a newline.
     * 
     * @param startLine
     *            the zero based line number of the first line to replace
     * @param startCol
     *            the zero based column number of the first char to replace
     * @param endLine
     *            the zero based line number of the last line to replace
     * @param endCol
     *            the zero based column number of the last char to replace
     * @param text
     *            the replacement text
     * @return the number of <i>new</i> lines inserted into the buffer (if the
     *         text replacing the range has one more newlines). Note that if the
     *         appended text is entirely on one line, the return value is 0.
     */
    public int replaceLines(int startLine, int startCol, int endLine,
        int endCol, String text)
    {

        int retValue;
        // Both columns are inclusive: the character at endCol is replaced too, hence the endCol +
        // 1 in the suffix.
        String[] newLines = text.split(System.getProperty("line.separator"));
        if (startLine == endLine)
        {
            // The range to replace is all on one line
            if (newLines.length == 1)
            {
                // Just perform a replace
                String lineText = getLine(startLine);
                // For example "abcdef" with startCol 1, endCol 3 and text "X" becomes "aXef".
                setLine(startLine, lineText.substring(0, startCol)
                    + newLines[0] + lineText.substring(endCol + 1));
                retValue = 0;
            }
            else
            {
                String lineText = getLine(startLine);
                setLine(startLine, lineText.substring(0, startCol)
                    + newLines[0]);
                for (int i = 1; i < newLines.length - 1; i++)
                {
                    insertLine(startLine + i, newLines[i]);
                }
                // The last piece of the new text takes over the tail that followed endCol on the
                // original line.
                insertLine(startLine + newLines.length - 1, newLines[newLines.length - 1]
                    + lineText.substring(endCol + 1));

                retValue = newLines.length - 1;
            }
        }
        else
        {
            // The text we want to replace spans several lines, start by
            // removing all lines that fall between, so we replace only the
            // start and end lines
            removeLines(startLine + 1, endLine - startLine - 1);

            // Check start line.
            if (getLine(startLine).substring(0, startCol).trim().length() > 0)
            {
                // Keep the text before the start column on the start line
                setLine(startLine, getLine(startLine).substring(0, startCol));
                String previousLine = getLine(startLine + 1);

                setLine(startLine + 1, newLines[newLines.length - 1]
                    + previousLine.substring(endCol + 1));
                for (int i = 0; i < newLines.length - 1; i++)
                {
                    insertLine(startLine + i + 1, newLines[i]);
                }
                // The net line change is the new line count minus the original span; for example
                // replacing lines 2 to 4 with three lines gives 2 - 4 + 3 = 1.
                retValue = startLine - endLine + newLines.length;
            }
            else
            {
                retValue = startLine - endLine + newLines.length;
                setLine(startLine, newLines[0]);
                // Check whether the end line has non-blank text after the
                // end column
                if (getLine(startLine + 1).substring(endCol + 1).trim().length() > 0)
                {
                    // keep only the text after the end column
                    setLine(startLine + 1, getLine(startLine + 1).substring(
                        endCol + 1));
                }
                else
                {
                    // Remove the last line and dont chop
                    removeLines(startLine + 1, 1);
                    // The end line was dropped entirely, so one fewer line remains than the count
                    // above assumed.
                    retValue--;
                }
                for (int i = 0; i < newLines.length - 1; i++)
                {
                    insertLine(startLine + i + 1, newLines[i + 1]);
                }
            }
        }
        return retValue;
    }

    /**
     * Loads the lines of a file into the buffer.
     * 
     * @param inFile
     *            the file to load lines from
     */
    public void loadFile(File inFile) throws IOException
    {
        // The reader uses the platform default charset, and each line is appended without its line
        // terminator.
        BufferedReader in = new BufferedReader(new FileReader(inFile));
        String line;
        try
        {
            while ((line = in.readLine()) != null)
            {
                this.appendLine(line);
            }
        } finally
        {
            // Closing in finally releases the file even when a read fails partway.
            in.close();
        }
    }
}
