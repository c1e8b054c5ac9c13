package postgres.ddl;

/**
 * A lexical error of a DDL file: text that makes no token, such as an unterminated string,
 * quoted identifier or comment, or a character that no token begins with.
 */
public class ParseFailure extends RuntimeException {

   private static final long serialVersionUID = 1L;

   public ParseFailure(String problem, int line, int column) {
      super("Lexical error at line " + line + ", column " + column + ". " + problem);
   }
}
