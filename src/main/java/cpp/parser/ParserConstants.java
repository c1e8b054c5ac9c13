package cpp.parser;

/** Constants and their names. */
public interface ParserConstants {

  int PRINT = 0;
  int TO_STRING = 1;
  int SKIP_TO_EOL = 2;
  /**
   * tokenImage below is indexed by these values, so the two lists must stay in the same order.
   */
  int SKIP_TO = 3;
  int FILE = 4;
  int ANYTOKEN = 5;
  int DEFINE = 6;
  int IFDEF = 7;
  int IFNDEF = 8;
  int ELSE = 9;
  int IF = 10;
  int ENDIF = 11;

  /** Name of each constant above, indexed by its value. */
  String[] tokenImage = {"print", "toString", "skipToEol", "skipTo", "file",
            "anytoken", "define", "ifdef", "ifndef", "_else", "_if", "endif"
  };
}
