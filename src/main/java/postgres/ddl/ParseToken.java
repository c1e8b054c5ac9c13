package postgres.ddl;

/**
 * One token of a DDL file: its kind (a PostgresToken number), its text as written, where it
 * begins (1-based line and column) and the token after it, once the parser has read that far.
 */
public class ParseToken {

   public int kind;
   public String image;
   public int beginLine;
   public int beginColumn;
   public ParseToken next;

   /** Offsets of the token's first character and of the character after it, in the input. */
   int beginOffset;
   int endOffset;

   public ParseToken(int kind, String image) {
      this.kind = kind;
      this.image = image;
   }

   @Override
   public String toString() {
      return image;
   }
}
