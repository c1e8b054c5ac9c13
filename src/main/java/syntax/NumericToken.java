/*
 * A Token subtype with one extra package-visible field that defaults to 128.
 */
package syntax;

public class NumericToken extends Token {
    int specialKind = 128;
}
