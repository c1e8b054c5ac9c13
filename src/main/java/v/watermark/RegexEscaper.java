package v.watermark;

public class RegexEscaper {

    /**
     * Return a regex quoted string that matches just the input string. So for example:
     *
     * <code>"^&#036;&lt;m&gt;1234&lt;/m&gt;-&lt;f&gt;1234&lt;/f&gt;" -&gt;
     * "\\Q^&#036;&lt;m&gt;1234&lt;/m&gt;-&lt;f&gt;1234&lt;/f&gt;\\E" </code>
     */
    public static String quoteRegex(String input) {
        //an end quote mark inside the input has to be escaped separately.
        String replaceTag = "\\Q";
        String remarkEnd = "\\E";
        final String replaceSequence = remarkEnd+"\\"+remarkEnd;
        if (input.indexOf(remarkEnd) == -1) {
            return new StringBuffer().append(replaceTag).append(input).append(remarkEnd).toString();
        } else {
            final StringBuffer quoted = new StringBuffer(input.length() * 2);
            quoted.append(replaceTag);
            int newStart;
            int start = 0;
            while ( (newStart = input.indexOf(remarkEnd, start)) != -1) {
                quoted.append(input.substring(start, newStart));
                // Skips the two characters of the \E that was just escaped.
                start = newStart+2; //jump to next characters
                //close the quote, add an escaped \E and reopen the quote.
                quoted.append(replaceSequence).append(replaceTag);
            }

            quoted.append(input.substring(start, input.length()));
            quoted.append(remarkEnd);
            return quoted.toString();
        }
    }

    /**
     * Each asterisk becomes two backslashes and an asterisk, so one further level of unescaping
     * still leaves a literal asterisk.
     */
    public static String escapeAsterisks(String input) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < input.length(); i++) {
            char ch = input.charAt(i);
            if (ch == '*') {
                buffer.append('\\');
                buffer.append('\\');
                buffer.append('*');
            } else {
                buffer.append(ch);
            }
        }
        return buffer.toString();
    }
}
