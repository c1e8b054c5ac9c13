package app.loader;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import app.util.Logger;

/**
 * Token manager that supports a statement delimiter changed with
 * SET TERM.
 */
public class DelimiterTokenManager extends DdlParserTokenManager {

    /**
     * Creates a new delimiter token manager.
     *
     * @param in input stream to scan
     * @param encoding the encoding of the input stream
     * @throws UnsupportedEncodingException if the encoding is not supported
     */
    public DelimiterTokenManager(InputStream in, String encoding)
                throws UnsupportedEncodingException {
        super(new MaskableCharStream(in, encoding, 1, 1));
    }

    /**
     * Null or empty means the plain semicolon ends statements.
     */
    private String delimiter = null;
    /**
     * Token already read while looking ahead after SET and returned on the next call before any
     * scanning.
     */
    private Token pendingToken = null;

    /** {@inheritDoc} */
    @Override
    public Token getNextToken() {
        // return pending token, if necessary
        if (pendingToken != null) {
            Token token = pendingToken;
            pendingToken = null;
            return token;
        }

        // check whether the delimiter comes next
        if (delimiter != null && delimiter.length() > 0) {
            int pos = 0;
            try {
                boolean isdelim = true;

                // read whitespace, if any
                char ch = charStream.readChar();
                while (ch == ' ' || ch == '\t' || ch == '\n'
                        || ch == '\r' || ch == '\f') {
                    pos++;
                    ch = charStream.readChar();
                }
                charStream.backup(1);

                // look for a delimiter after the whitespace, if any
                for (int i = 0; i < delimiter.length(); i++) {
                    ch = charStream.readChar();
                    pos++;
                    if (ch != delimiter.charAt(i)) {
                        isdelim = false;
                        break;
                    }
                }
                // Backs up every character read, whitespace included, so the stream is back where
                // the check began whether or not a delimiter matched.
                charStream.backup(pos);

                if (isdelim) {
                    // consume the delimiter and report it as a SEMICOLON token
                    charStream.beginToken();
                    // Reads one less than pos because readChar after beginToken already counts as
                    // the first character. Example: two blanks plus "$$" gives pos 4, so three
                    // more reads end on the delimiter.
                    for (int i = 0; i < pos - 1; i++) {
                        charStream.readChar();
                    }
                    matchedKind = SEMICOLON;
                    return advance();
                }

            } catch (IOException e) {
                // back up what was read and try token fetch
                charStream.backup(pos);
            }
        }

        // fetch a token from the super class
        Token token = super.getNextToken();

        // do any post-processing, as necessary
        if (token.kind == SEMICOLON && delimiter != null
                && delimiter.length() > 0) {
            // a semicolon is not a delimiter while another one is set
            token.kind = IDENTIFIER;

        } else if (token.kind == SET) {
            // check for 'SET TERM' and read the new delimiter
            Token next = super.getNextToken();
            if (next.kind == TERM) {
                try {
                    if (charStream.readChar() == ' ') {
                        char ch = charStream.readChar();
                        StringBuffer sb = new StringBuffer();
                        String delim = (delimiter == null) ? ";" : delimiter;
                        // Reads up to and including the current delimiter, which still ends the
                        // SET TERM statement; ";" is used when none is set.
                        sb.append(ch);
                        while (!sb.toString().endsWith(delim)) {
                            ch = charStream.readChar();
                            sb.append(ch);
                        }
                        String value = sb.toString();
                        value = value.substring(0, value.length() - delim.length()).trim();
                        // Setting the delimiter back to ";" clears it so plain semicolons act as
                        // statement ends again.
                        if (value.equals(";")) {
                            delimiter = null;
                        } else {
                            delimiter = value;
                        }
                        // The tokens SET, TERM and the new delimiter are all consumed, so the
                        // token after them is returned in their place.
                        token = super.getNextToken();
                    } else {
                        charStream.backup(1);
                        // The character after TERM is not a blank, so it is pushed back and TERM
                        // is held for the next call.
                        pendingToken = next;
                    }
                } catch (IOException e) {
                    Logger.error(e);
                }
            } else {
                pendingToken = next;
            }

        } else if (delimiter != null && token.image.endsWith(delimiter)) {
            // rescan the token with its trailing delimiter masked
            charStream.backup(delimiter.length());
            ((MaskableCharStream)charStream).maskRange(delimiter, false);
            int len = token.image.length();
            for (Token next = token.next; next != null; next = next.next) {
                len += next.image.length();
            }
            // Rewinds to the token's start, since the delimiter has already been backed up and
            // masked. Example: image "end$$" (5) with delimiter "$$" backs up 3 more.
            charStream.backup(len - delimiter.length());
            token = super.getNextToken();
            ((MaskableCharStream)charStream).maskRange(delimiter, true);
        }

        return token;
    }
}
