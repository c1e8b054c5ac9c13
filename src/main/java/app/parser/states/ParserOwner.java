package app.parser.states;

/**
 * The object a {@link ParserContext} works for: the states call these actions while they read
 * the input (a span is the characters of the token being read, a word the text gathered so far).
 */
public interface ParserOwner {
    void beginSpan();

    void endSpan();

    void flushWord();

    void emitText(String text);

    void emit(int kind);

    void endToken();

    void finishLine();

    void error(String message);
}
