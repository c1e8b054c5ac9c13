package syntax;

/**
 * The token kinds of the Java parser: 0 is the end of input, the keywords run alphabetically from
 * 12 (abstract) to 64 (while), then the literals and identifier, the separators and the operators.
 * A ">", ">>" or ">>>" is read one ">" (GT) at a time; the token of the first one carries the
 * longer operator's kind as its special kind.
 */
public interface ParserConstants {

  int EOF = 0;
  int ABSTRACT = 12;
  int WHILE = 64;
  int INTEGER_LITERAL = 65;
  int FLOATING_POINT_LITERAL = 69;
  int CHARACTER_LITERAL = 74;
  int STRING_LITERAL = 75;
  int IDENTIFIER = 76;
  int LPAREN = 79;
  int RUNSIGNEDSHIFT = 126;
  int RSIGNEDSHIFT = 127;
  int GT = 128;
  int END_OF_FILE_MARK = 129;
  int STUFF_TO_IGNORE = 130;

  /** The image of each kind; the keywords and operators in the order of their kinds. */
  String[] tokenImage = {
    "<EOF>", "\" \"", "\"\\t\"", "\"\\n\"", "\"\\r\"", "\"\\f\"", "<token of kind 6>",
    "<SINGLE_LINE_COMMENT>", "<token of kind 8>", "<FORMAL_COMMENT>", "<MULTI_LINE_COMMENT>",
    "<token of kind 11>",
    "\"abstract\"", "\"assert\"", "\"boolean\"", "\"break\"", "\"byte\"", "\"case\"", "\"catch\"",
    "\"char\"", "\"class\"", "\"const\"", "\"continue\"", "\"default\"", "\"do\"", "\"double\"",
    "\"else\"", "\"enum\"", "\"extends\"", "\"false\"", "\"final\"", "\"finally\"", "\"float\"",
    "\"for\"", "\"goto\"", "\"if\"", "\"implements\"", "\"import\"", "\"instanceof\"", "\"int\"",
    "\"interface\"", "\"long\"", "\"native\"", "\"new\"", "\"null\"", "\"package\"", "\"private\"",
    "\"protected\"", "\"public\"", "\"return\"", "\"short\"", "\"static\"", "\"strictfp\"",
    "\"super\"", "\"switch\"", "\"synchronized\"", "\"this\"", "\"throw\"", "\"throws\"",
    "\"transient\"", "\"true\"", "\"try\"", "\"void\"", "\"volatile\"", "\"while\"",
    "<INTEGER_LITERAL>", "<DECIMAL_LITERAL>", "<HEX_LITERAL>", "<OCTAL_LITERAL>",
    "<FLOATING_POINT_LITERAL>", "<DECIMAL_FLOATING_POINT_LITERAL>", "<DECIMAL_EXPONENT>",
    "<HEXADECIMAL_FLOATING_POINT_LITERAL>", "<HEXADECIMAL_EXPONENT>", "<CHARACTER_LITERAL>",
    "<STRING_LITERAL>", "<IDENTIFIER>", "<LETTER>", "<PART_LETTER>",
    "\"(\"", "\")\"", "\"{\"", "\"}\"", "\"[\"", "\"]\"", "\";\"", "\",\"", "\".\"", "\"@\"",
    "\"=\"", "\"<\"", "\"!\"", "\"~\"", "\"?\"", "\":\"", "\"::\"", "\"==\"", "\"<=\"", "\">=\"",
    "\"!=\"", "\"||\"", "\"&&\"", "\"++\"", "\"--\"", "\"+\"", "\"-\"", "\"*\"", "\"/\"", "\"&\"",
    "\"|\"", "\"^\"", "\"%\"", "\"<<\"", "\"+=\"", "\"-=\"", "\"*=\"", "\"/=\"", "\"&=\"", "\"|=\"",
    "\"^=\"", "\"%=\"", "\"<<=\"", "\">>=\"", "\">>>=\"", "\"...\"", "\"->\"", "\">>>\"", "\">>\"",
    "\">\"", "\"\\u001a\"", "<STUFF_TO_IGNORE>",
  };
}
