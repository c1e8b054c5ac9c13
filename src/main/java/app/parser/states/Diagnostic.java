package app.parser.states;

/**
 * A diagnostic.
 */
public final class  Diagnostic
                 {
    private final String name;
    private final String text;
    private final int lineNumber;
    private final int level;

    public static final int LEVEL_ERROR = 0;
    public static final int LEVEL_WARNING = 1;

    /**
     * Creates a diagnostic with given parameters.
     *
     * @param name a non-empty name
     * @param lineNumber a non-negative integer
     * @param level the level of the diagnostic one
     *        of <code>LEVEL_...</code>
     * @param text a non-empty description text
     */
    public Diagnostic( String name,
                       int lineNumber,
                       int level,
                       String text
    ) {
        // Null checks come first so the empty-length checks below never dereference null.
        if (name == null) {
            throw new NullPointerException("null name");
        }
        if (text == null) {
            throw new NullPointerException("null text");
        }
        if (name.length() == 0) {
            throw new IllegalArgumentException("empty name");
        }
        if (lineNumber < 0) {
            throw new IllegalArgumentException("negative lineNumber");
        }
        // Only the two LEVEL_ constants are accepted; any other int, such as 2, is rejected with
        // its value in the message.
        if (!(level == LEVEL_ERROR || level == LEVEL_WARNING)) {
            throw new IllegalArgumentException(
                "invalid level (" + Integer.toString(level) + ")"
            );
        }
        if (text.length() == 0) {
            throw new IllegalArgumentException("empty text");
        }

        // All fields are final and checked above, so a constructed diagnostic always has a
        // non-empty name and text and a non-negative line number.
        this.name = name;
        this.lineNumber = lineNumber;
        this.level = level;
        this.text = text;
    } //cons

    public String getName() {
        return name;
    } //sc

    public int getLineNumber() {
        return lineNumber;
    } //sc

    public int getLevel() {
        return level;
    } //sc

    public String getText() {
        return text;
    } //sc

} //Diagnostic
