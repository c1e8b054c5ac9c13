package app.expr;

/**
 * The Interface ExprParserConstants.
 */
public interface ExprParserConstants {

  /** The end of file token ID number */
  int EOF = 0;
  /** RegularExpression Id. */
  int ADD = 6;
  /** RegularExpression Id. */
  int SUB = 7;
  /** RegularExpression Id. */
  int MUL = 8;
  /** RegularExpression Id. */
  int DIV = 9;
  /** RegularExpression Id. */
  int MOD = 10;
  /** RegularExpression Id. */
  int EQ = 11;
  /** RegularExpression Id. */
  int LE = 12;
  /** RegularExpression Id. */
  int GE = 13;
  /** RegularExpression Id. */
  int NE = 14;
  /** RegularExpression Id. */
  int LT = 15;
  /** RegularExpression Id. */
  int GT = 16;
  /** RegularExpression Id. */
  int OR = 17;
  /** RegularExpression Id. */
  int AND = 18;
  /** RegularExpression Id. */
  int CONTAINS = 19;
  /** RegularExpression Id. */
  int IS_EMPTY = 20;
  /** RegularExpression Id. */
  int NOT_CONTAINS = 21;
  /** RegularExpression Id. */
  int IS_NOT_EMPTY = 22;
  /** RegularExpression Id. */
  int DOT = 23;
  /** RegularExpression Id. */
  int LENGTH = 24;
  /** RegularExpression Id. */
  int INT_LITERAL = 25;
  /** RegularExpression Id. */
  int FLOAT_LITERAL = 26;
  /** RegularExpression Id. */
  int STRING_LITERAL = 27;
  /** RegularExpression Id. */
  int VARIABLE = 28;

  /** Lexical state. */
  int DEFAULT = 0;

  /** Literal token values. */
  String[] TOKEN_IMAGES = { "<EOF>", "\" \"", "\"\\t\"", "\"\\n\"", "\"\\r\"", "\"\\f\"", "\"+\"", "\"-\"", "\"*\"",
      "\"/\"", "\"%\"", "\"==\"", "\"<=\"", "\">=\"", "\"!=\"", "\"<\"", "\">\"", "\"||\"", "\"&&\"", "\"contains\"",
      "\"is empty\"", "\"not contains\"", "\"is not empty\"", "\".\"", "\"length\"", "<INT_LITERAL>",
      "<FLOAT_LITERAL>", "<STRING_LITERAL>", "<VARIABLE>", "\"(\"", "\")\"", };

}
