package app.layout7;

/**
 * The constants that {@link NodeUtils} reads: the blank characters that may stand around a
 * delimiter in a delimited cell value ("a, b,c").
 */
public interface DelimiterBlanks {

 char[] ENV_REPORT_NAME = { ' ', '\t', '\r', '\n' };
}
