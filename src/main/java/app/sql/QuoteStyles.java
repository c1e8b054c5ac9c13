package app.sql;

/**
 * The choices of how generated SQL quotes identifiers, as the options dialog lists them. Their
 * order is the stored quote mode: 0 quotes reserved words and invalid names only, 1 quotes every
 * identifier, 2 quotes none.
 */
public class QuoteStyles {
    public static final String QUOTE_MODE_0 = "When needed";
    public static final String QUOTE_MODE_1 = "Always";
    public static final String QUOTE_MODE_2 = "Never";
}
