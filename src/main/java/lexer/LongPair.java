package lexer;

/**
 * Pair of longs.
 */
public class LongPair
{
  /**
   * Starts at 0.
   */
  public long lowBits = 0L;
  public long highBits = 0L;
}
