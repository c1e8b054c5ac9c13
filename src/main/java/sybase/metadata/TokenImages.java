package sybase.metadata;

import app.ast.Token;
import app.util.Logger;

/**
 * Singleton helper that unquotes Sybase identifiers and rebuilds source text from the parser's
 * token chain.
 */
public class TokenImages {
    private static TokenImages utils;

    /**
     * Private no-op constructor to prevent instantiation outside {@link #getInstance()}
     */
    private TokenImages() {
        super();
    }

    /**
     * Returns the shared instance, creating it on first use.
     *
     * @return singleton {@link TokenImages} helper
     */
    public static TokenImages getInstance() {
        // Creation is not synchronized, so concurrent first calls may each build an instance.
        if (utils == null) {
            utils = new TokenImages();
        }
        return utils;
    }

    /**
     * Strips surrounding double quotes from an identifier.
     *
     * @param name source string that may or may not be wrapped in double quotes
     * @return the unquoted representation identical to {@code name} when no quoting is present
     */
    public String unquote(String name) {
        // A lone quote character satisfies both checks and becomes the empty string; a null name
        // throws.
        if (name.startsWith("\"") && name.endsWith("\"")) {
            name = name.substring(1, name.length() - 1);
        }
        return name;
    }

    /**
     * Concatenates the images of the tokens from {@code startToken} through {@code endToken},
     * following the {@code next} links. If {@code endToken} is not reached, the chain is followed
     * to its end and {@code endToken} is appended afterwards.
     *
     * @param startToken first token of the range
     * @param endToken   last token of the range, included in the result
     * @param withToken  when {@code true} each token is preceded by its special tokens (see
     *                   {@link #imageOf(Token)}); when {@code false} only the token images are used
     * @return concatenated text, or an empty string when either token is {@code null}
     */
    public String imageBetween(Token startToken, Token endToken, boolean withToken) {
        if (startToken == null || endToken == null) {
            Logger.warn(new RuntimeException());
            return "";
        }
        StringBuffer response = new StringBuffer();
        String image;
        Token token = startToken;
        // Stopping at null guards against an end token that is not reachable from the start token.
        while (token != endToken && token != null) {
            if (withToken) {
                response.append(imageOf(token));
            } else {
                image = token.image;
                if (image != null) {
                    response.append(image);
                }
            }
            token = token.next;
        }
        // The end token is appended separately because the loop stops before it.
        if (withToken) {
            response.append(imageOf(endToken));
        } else {
            image = endToken.image;
            if (image != null) {
                response.append(image);
            }
        }
        return response.toString();
    }

    /**
     * Returns the text of the special tokens attached to {@code token}, oldest first, followed by
     * the token's own image.
     *
     * @param token token whose original text should be resolved
     * @return text representation containing any special tokens followed by the token image
     */
    private String imageOf(final Token token) {
        StringBuffer response = new StringBuffer();
        Token specialToken = token.specialToken;
        if (specialToken != null) {
            // Special tokens are linked backwards through specialToken; walking to the oldest one
            // lets the forward next links give source order.
            while (specialToken.specialToken != null) {
                specialToken = specialToken.specialToken;
            }
            while (specialToken != null) {
                String str = specialToken.image;
                if (str != null) {
                    response.append(str);
                }
                specialToken = specialToken.next;
            }
        }
        String image = token.image;
        if (image != null) {
            response.append(image);
        }
        return response.toString();
    }

}
