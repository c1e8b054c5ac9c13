/*
 * Splits a CharStream into tokens for a small preprocessor grammar: the literals "#", "define",
 * "if", "ifdef", "ifndef", "else" and "endif" are matched one character at a time by the chain
 * jjMoveStringLiteralDfa0_0 to Dfa5_0, while other text and kinds 5 and 6 go to the state machine
 * in jjMoveNfa_0. getNextToken drives each match: it starts a token, keeps the longest match
 * recorded in jjmatchedKind and jjmatchedPos, and backs the stream up over any extra characters
 * read. Kinds 1 to 6 are not returned on their own; they are chained as special tokens onto the
 * next returned token. curChar, the matched kind and position, and the two state arrays are shared
 * by every matching method, so one Lexer must serve one stream at a time.
 */
package cpp.parser;

import java.io.IOException;
import java.io.PrintStream;

/** Token Manager. */
public class Lexer implements Parser {

  public PrintStream out = System.out;

  public void setOut(final PrintStream out) {
    this.out = out;
  }

  /**
   * Called when the literal chain stops at position pos, with active0 holding one bit per literal
   * kind still possible. Returns the NFA state to continue in (0, the state for kind-14 runs) or
   * -1 for none, and records kind 14 when the text read so far counts as such a run. For example,
   * after "if" with the bits of kinds 9 to 11 still set, case 1 returns 0 without touching the
   * kind, because jjMoveStringLiteralDfa1_0 already recorded kind 9 at position 1.
   */
  private final int jjStopStringLiteralDfa_0(final int pos, final long active0) {
    switch (pos) {
      case 0:
        if ((active0 & 0x3f00L) != 0L) {
          this.jjmatchedKind = 14;
          return 0;
        }
        return -1;
      case 1:
        if ((active0 & 0xe00L) != 0L) {
          return 0;
        }
        if ((active0 & 0x3100L) != 0L) {
          // A match of the same length already recorded, such as kind 9 for "if", keeps priority
          // over kind 14.
          if (this.jjmatchedPos != 1) {
            this.jjmatchedKind = 14;
            this.jjmatchedPos = 1;
          }
          return 0;
        }
        return -1;
      case 2:
        if ((active0 & 0x3d00L) != 0L) {
          this.jjmatchedKind = 14;
          this.jjmatchedPos = 2;
          return 0;
        }
        return -1;
      case 3:
        if ((active0 & 0x1000L) != 0L) {
          return 0;
        }
        if ((active0 & 0x2d00L) != 0L) {
          this.jjmatchedKind = 14;
          this.jjmatchedPos = 3;
          return 0;
        }
        return -1;
      case 4:
        if ((active0 & 0x2400L) != 0L) {
          return 0;
        }
        if ((active0 & 0x900L) != 0L) {
          this.jjmatchedKind = 14;
          this.jjmatchedPos = 4;
          return 0;
        }
        return -1;
      default:
        return -1;
    }
  }

  /**
   * With a stop state of -1 no NFA state is live, so jjMoveNfa_0 ends after one step and the match
   * recorded earlier stands.
   */
  private final int jjStartNfa_0(final int pos, final long active0) {
    return this.jjMoveNfa_0(this.jjStopStringLiteralDfa_0(pos, active0), pos + 1);
  }

  /**
   * Finishes a literal of the given kind at pos and returns the number of characters consumed.
   */
  private int jjStopAtPos(final int pos, final int kind) {
    this.jjmatchedKind = kind;
    this.jjmatchedPos = pos;
    return pos + 1;
  }

  /**
   * Each literal kind k is bit 1L << k in the candidate set: 256 is kind 8 ("define"), 12288 is
   * kinds 12 and 13 ("else", "endif"), 3584 is kinds 9 to 11, and 8 is kind 3, a "\r" that may be
   * followed by "\n". Any other first character starts the NFA in state 1.
   */
  private int jjMoveStringLiteralDfa0_0() {
    switch (this.curChar) {
      case '\t':
        return this.jjStopAtPos(0, 2);
      case '\n':
        return this.jjStopAtPos(0, 4);
      case '\r':
        return this.jjMoveStringLiteralDfa1_0(8L);
      case ' ':
        return this.jjStopAtPos(0, 1);
      case '#':
        return this.jjStopAtPos(0, 7);
      case 'd':
        return this.jjMoveStringLiteralDfa1_0(256L);
      case 'e':
        return this.jjMoveStringLiteralDfa1_0(12288L);
      case 'i':
        return this.jjMoveStringLiteralDfa1_0(3584L);
      default:
        return this.jjMoveNfa_0(1, 0);
    }
  }

  /**
   * An IOException from readChar ends the input: whatever the candidates allow is recorded, and 1
   * character is reported as consumed.
   */
  private int jjMoveStringLiteralDfa1_0(final long active0) {
    try {
      this.curChar = this.input.readChar();
    }
    catch (final IOException e) {
      this.jjStopStringLiteralDfa_0(0, active0);
      return 1;
    }
    switch (this.curChar) {
      case '\n':
        if ((active0 & 0x8L) != 0L) {
          return this.jjStopAtPos(1, 3);
        }
        break;
      case 'f':
        // "if" is already a complete literal, so kind 9 is recorded here while matching goes on
        // toward "ifdef" and "ifndef" (3072 is kinds 10 and 11).
        if ((active0 & 0x200L) != 0L) {
          this.jjmatchedKind = 9;
          this.jjmatchedPos = 1;
        }
        return this.jjMoveStringLiteralDfa2_0(active0, 3072L);
      case 'e':
        return this.jjMoveStringLiteralDfa2_0(active0, 256L);
      case 'l':
        return this.jjMoveStringLiteralDfa2_0(active0, 4096L);
      case 'n':
        return this.jjMoveStringLiteralDfa2_0(active0, 8192L);
      default:
        break;
    }
    return this.jjStartNfa_0(0, active0);
  }

  /**
   * Intersecting with old0 keeps only the literals that the character just read can continue. If
   * none remain, the NFA takes over at the previous position, using the old set. Trace of "ifdef":
   * 'i' gives 3584, 'f' narrows it to 3072, 'd' gives 9216 & 3072 = 1024 (kind 10 only), and 'e'
   * then 'f' complete kind 10 at position 4.
   */
  private int jjMoveStringLiteralDfa2_0(final long old0, long active0) {
    if (((active0 &= old0) == 0L)) {
      return this.jjStartNfa_0(0, old0);
    }
    try {
      this.curChar = this.input.readChar();
    }
    catch (final IOException e) {
      this.jjStopStringLiteralDfa_0(1, active0);
      return 2;
    }
    switch (this.curChar) {
      case 'd':
        // 9216 covers kinds 10 and 13, because "ifdef" and "endif" both have 'd' as their third
        // character.
        return this.jjMoveStringLiteralDfa3_0(active0, 9216L);
      case 'f':
        return this.jjMoveStringLiteralDfa3_0(active0, 256L);
      case 'n':
        return this.jjMoveStringLiteralDfa3_0(active0, 2048L);
      case 's':
        return this.jjMoveStringLiteralDfa3_0(active0, 4096L);
      default:
        break;
    }
    return this.jjStartNfa_0(1, active0);
  }

  private int jjMoveStringLiteralDfa3_0(final long old0, long active0) {
    if (((active0 &= old0) == 0L)) {
      return this.jjStartNfa_0(1, old0);
    }
    try {
      this.curChar = this.input.readChar();
    }
    catch (final IOException e) {
      this.jjStopStringLiteralDfa_0(2, active0);
      return 3;
    }
    switch (this.curChar) {
      case 'd':
        return this.jjMoveStringLiteralDfa4_0(active0, 2048L);
      case 'e':
        if ((active0 & 0x1000L) != 0L) {
          // "else" ends here at position 3; matching continues in NFA state 0 so that a longer
          // kind-14 run can still win.
          return this.jjStartNfaWithStates_0(3, 12, 0);
        }
        return this.jjMoveStringLiteralDfa4_0(active0, 1024L);
      case 'i':
        return this.jjMoveStringLiteralDfa4_0(active0, 8448L);
      default:
        break;
    }
    return this.jjStartNfa_0(2, active0);
  }

  /**
   * Follows the same narrowing rule as the earlier steps, one character further on.
   */
  private int jjMoveStringLiteralDfa4_0(final long old0, long active0) {
    if (((active0 &= old0) == 0L)) {
      return this.jjStartNfa_0(2, old0);
    }
    try {
      this.curChar = this.input.readChar();
    }
    catch (final IOException e) {
      this.jjStopStringLiteralDfa_0(3, active0);
      return 4;
    }
    switch (this.curChar) {
      case 'e':
        return this.jjMoveStringLiteralDfa5_0(active0, 2048L);
      case 'f':
        if ((active0 & 0x400L) != 0L) {
          return this.jjStartNfaWithStates_0(4, 10, 0);
        }
        else if ((active0 & 0x2000L) != 0L) {
          return this.jjStartNfaWithStates_0(4, 13, 0);
        }
        break;
      case 'n':
        return this.jjMoveStringLiteralDfa5_0(active0, 256L);
      default:
        break;
    }
    return this.jjStartNfa_0(3, active0);
  }

  /**
   * Last literal step: only "define" (kind 8) and "ifndef" (kind 11) are six characters long.
   */
  private int jjMoveStringLiteralDfa5_0(final long old0, long active0) {
    if (((active0 &= old0) == 0L)) {
      return this.jjStartNfa_0(3, old0);
    }
    try {
      this.curChar = this.input.readChar();
    }
    catch (final IOException e) {
      this.jjStopStringLiteralDfa_0(4, active0);
      return 5;
    }
    switch (this.curChar) {
      case 'e':
        if ((active0 & 0x100L) != 0L) {
          return this.jjStartNfaWithStates_0(5, 8, 0);
        }
        break;
      case 'f':
        if ((active0 & 0x800L) != 0L) {
          return this.jjStartNfaWithStates_0(5, 11, 0);
        }
        break;
      default:
        break;
    }
    return this.jjStartNfa_0(4, active0);
  }

  /**
   * Records a completed literal, then reads one more character and lets the NFA try to extend the
   * match. At end of input the literal stands, and pos + 1 characters are reported as consumed.
   */
  private int jjStartNfaWithStates_0(final int pos, final int kind, final int state) {
    this.jjmatchedKind = kind;
    this.jjmatchedPos = pos;
    try {
      this.curChar = this.input.readChar();
    }
    catch (final IOException e) {
      return pos + 1;
    }
    return this.jjMoveNfa_0(state, pos + 1);
  }

  /**
   * Tables for characters of 128 and above, read only through jjCanMove_0.
   */
  static final long[] jjbitVec0 = {0xfffffffffffffffeL, 0xffffffffffffffffL, 0xffffffffffffffffL, 0xffffffffffffffffL,};
  static final long[] jjbitVec2 = {0x0L, 0x0L, 0xffffffffffffffffL, 0xffffffffffffffffL,};

  /**
   * Runs the 13-state NFA from startState, with curPos being the number of characters already
   * consumed. jjstateSet is split into two halves of 13 slots: the live states are read downward
   * from i to startsAt, and the next states are written from jjnewStateCnt. jkind keeps the lowest
   * kind accepted on the current character, so a lower kind wins when two kinds accept the same
   * length. The method returns the position after the last character examined.
   */
  private int jjMoveNfa_0(final int startState, int curPos) {
    int startsAt = 0;
    this.jjnewStateCnt = 13;
    int i = 1;
    this.jjstateSet[0] = startState;
    int kind = 0x7fffffff;
    for (;;) {
      // jjround stamps which states were added this round; once it nears overflow, every stamp is
      // reset.
      if (++this.jjround == 0x7fffffff) {
        this.ReInitRounds();
      }
      if (this.curChar < 64) {
        final long l = 1L << this.curChar;
        do {
          switch (this.jjstateSet[--i]) {
            case 1:
              if ((~0x900002600L & l) != 0L) {
                if (kind > 14) {
                  kind = 14;
                }
                this.jjCheckNAdd(0);
              }
              if (this.curChar == 47) {
                // After this character, states 2 and 8 (jjnextStates[0..1]) start the paths that
                // can lead to kinds 5 and 6.
                this.jjAddStates(0, 1);
              }
              break;
            case 9:
              if ((~0x2400L & l) == 0L) {
                break;
              }
              if (kind > 6) {
                kind = 6;
              }
              this.jjCheckNAddStates(5, 7);
              break;
            case 0:
              if ((~0x900002600L & l) == 0L) {
                break;
              }
              if (kind > 14) {
                kind = 14;
              }
              this.jjCheckNAdd(0);
              break;
            case 3:
              if ((~0x40000000000L & l) != 0L) {
                this.jjCheckNAddTwoStates(3, 4);
              }
              break;
            case 10:
              if ((0x2400L & l) != 0L && kind > 6) {
                kind = 6;
              }
              break;
            case 5:
              if ((~0x840000000000L & l) != 0L) {
                this.jjCheckNAddTwoStates(6, 4);
              }
              break;
            case 6:
              if ((~0x40000000000L & l) != 0L) {
                this.jjCheckNAddTwoStates(6, 4);
              }
              break;
            case 2:
              if (this.curChar == '*') {
                this.jjCheckNAddTwoStates(3, 4);
              }
              break;
            case 4:
              if (this.curChar == '*') {
                this.jjCheckNAddStates(2, 4);
              }
              break;
            case 7:
              if (this.curChar == 47 && kind > 5) {
                kind = 5;
              }
              break;
            case 12:
              if (this.curChar == 13) {
                this.jjstateSet[this.jjnewStateCnt++] = 11;
              }
              break;
            case 8:
              if (this.curChar != 47) {
                break;
              }
              if (kind > 6) {
                kind = 6;
              }
              this.jjCheckNAddStates(5, 7);
              break;
            case 11:
              if (this.curChar == 10 && kind > 6) {
                kind = 6;
              }
              break;
            default:
              break;
          }
        } while (i != startsAt);
      }
      else if (this.curChar < 128) {
        final long l = 1L << (this.curChar & 077);
        do {
          switch (this.jjstateSet[--i]) {
            case 0:
            case 1:
              if (kind > 14) {
                kind = 14;
              }
              this.jjCheckNAdd(0);
              break;
            case 3:
              this.jjCheckNAddTwoStates(3, 4);
              break;
            case 5:
            case 6:
              this.jjCheckNAddTwoStates(6, 4);
              break;
            case 9:
              if (kind > 6) {
                kind = 6;
              }
              this.jjAddStates(5, 7);
              break;
            default:
              break;
          }
        } while (i != startsAt);
      }
      else {
        final int hiByte = this.curChar >> 8;
        final int i1 = hiByte >> 6;
        final long l1 = 1L << (hiByte & 077);
        final int i2 = (this.curChar & 0xff) >> 6;
        final long l2 = 1L << (this.curChar & 077);
        do {
          switch (this.jjstateSet[--i]) {
            case 0:
            case 1:
              if (!cpp.parser.Lexer.jjCanMove_0(hiByte, i1, i2, l1, l2)) {
                break;
              }
              if (kind > 14) {
                kind = 14;
              }
              this.jjCheckNAdd(0);
              break;
            case 3:
              if (this.jjCanMove_0(hiByte, i1, i2, l1, l2)) {
                this.jjCheckNAddTwoStates(3, 4);
              }
              break;
            case 5:
            case 6:
              if (this.jjCanMove_0(hiByte, i1, i2, l1, l2)) {
                this.jjCheckNAddTwoStates(6, 4);
              }
              break;
            case 9:
              if (!this.jjCanMove_0(hiByte, i1, i2, l1, l2)) {
                break;
              }
              if (kind > 6) {
                kind = 6;
              }
              this.jjAddStates(5, 7);
              break;
            default:
              break;
          }
        } while (i != startsAt);
      }
      // A later position overwrites an earlier one, so the longest acceptance is the one kept.
      if (kind != 0x7fffffff) {
        this.jjmatchedKind = kind;
        this.jjmatchedPos = curPos;
        kind = 0x7fffffff;
      }
      ++curPos;
      // Swaps the halves. After the first round, for example, i becomes the write end (say 15),
      // jjnewStateCnt becomes 0 and startsAt becomes 13. If i equals 13, no state was added and
      // the match is over; otherwise the next round reads slots 13 to 14 and writes from 0.
      if ((i = this.jjnewStateCnt) == (startsAt = 13 - (this.jjnewStateCnt = startsAt))) {
        return curPos;
      }
      try {
        this.curChar = this.input.readChar();
      }
      catch (final IOException e) {
        return curPos;
      }
    }
  }

  /**
   * State lists addressed by index range; jjAddStates and jjCheckNAddStates take inclusive start
   * and end indexes into this array.
   */
  static final int[] jjnextStates = {2, 8, 4, 5, 7, 9, 10, 12
  };

  /**
   * For characters of 128 and above: a high byte of 0 looks up the low byte in jjbitVec2; any
   * other high byte is decided by jjbitVec0 alone.
   */
  private static final boolean jjCanMove_0(final int hiByte, final int i1, final int i2, final long l1, final long l2) {
    switch (hiByte) {
      case 0:
        return (cpp.parser.Lexer.jjbitVec2[i2] & l2) != 0L;
      default:
        if ((cpp.parser.Lexer.jjbitVec0[i1] & l1) != 0L) {
          return true;
        }
        return false;
    }
  }

  /**
   * Indexed by kind. A non-null entry becomes the token image in place of the stream text; kind 0,
   * "", is end of input.
   */
  public static final String[] jjstrLiteralImages = {"", null, null, null, null, null, null, "#", "define", "if", "ifdef", "ifndef", "else", "endif", null
  };
  public static final String[] lexStateNames = {"DEFAULT"
  };
  /**
   * Bit k set means getNextToken returns kind k itself: 0x7f81 covers kinds 0 and 7 to 14.
   */
  static final long[] jjtoToken = {0x7f81L
  };
  static final long[] jjtoSkip = {0x7eL
  };
  /**
   * Kinds 1 to 6 are collected as special tokens in front of the next returned token.
   */
  static final long[] jjtoSpecial = {0x7eL
  };
  protected CharStream input;
  /**
   * One stamp per NFA state; a state whose stamp equals jjround is already queued for this round.
   */
  private final int[] jjrounds = new int[13];
  /**
   * Two halves of 13 slots, one for the states being read and one for the states being written.
   */
  private final int[] jjstateSet = new int[26];
  protected char curChar;

  public Lexer(final CharStream stream) {
    this.input = stream;
  }

  public Lexer(final CharStream stream, final int lexState) {
    this(stream);
    this.SwitchTo(lexState);
  }

  /**
   * Lets the lexer be reused on a new stream; the round stamps are reset as well.
   */
  public void ReInit(final CharStream stream) {
    this.jjnewStateCnt = 0;
    this.jjmatchedPos = 0;
    this.curLexState = this.defaultLexState;
    this.input = stream;
    this.ReInitRounds();
  }

  /**
   * Stamps of Integer.MIN_VALUE can never equal jjround, which is incremented to -0x7ffffffe
   * before its first use.
   */
  private void ReInitRounds() {
    int i;
    this.jjround = -0x7fffffff;
    for (i = 13; i-- > 0;) {
      this.jjrounds[i] = 0x80000000;
    }
  }

  public void ReInit(final CharStream stream, final int lexState) {
    this.ReInit(stream);
    this.SwitchTo(lexState);
  }

  /**
   * Only state 0, DEFAULT, exists; any other value throws, and the state stays unchanged.
   */
  public void SwitchTo(final int lexState) {
    if (lexState >= 1 || lexState < 0) {
      throw new ParseException2("Error: Ignoring invalid lexical state : " + lexState + ". State unchanged.", 2);
    }
    else {
      this.curLexState = lexState;
    }
  }

  /**
   * Takes the line and column span from the stream's current token and the image from
   * jjstrLiteralImages when one is present there.
   */
  protected Token jjFillToken() {
    final String im = cpp.parser.Lexer.jjstrLiteralImages[this.jjmatchedKind];
    final String curTokenImage = im == null ? this.input.getImage() : im;
    final int beginLine = this.input.beginLine();
    final int beginColumn = this.input.beginColumn();
    final int endLine = this.input.endLine();
    final int endColumn = this.input.endColumn();
    final Token t = Token.newToken(this.jjmatchedKind, curTokenImage);
    t.beginLine = beginLine;
    t.endLine = endLine;
    t.beginColumn = beginColumn;
    t.endColumn = endColumn;
    return t;
  }

  int curLexState = 0;
  int defaultLexState = 0;
  int jjnewStateCnt;
  int jjround;
  int jjmatchedKind;
  int jjmatchedPos;

  /**
   * Matches repeatedly until a kind in jjtoToken is found, building the special-token chain from
   * the kinds skipped along the way. If nothing matches, a ParseException2 is thrown with the
   * error position.
   */
  public Token getNextToken() {
    Token matchedToken;
    int curPos = 0;
    Token specialToken = null;

    tokenLoop:
    for (;;) {
      try {
        this.curChar = this.input.beginToken();
      }
      catch (final IOException e) {
        // End of input before any new character gives a kind-0 token that still carries the
        // pending special tokens.
        this.jjmatchedKind = 0;
        matchedToken = this.jjFillToken();
        matchedToken.specialToken = specialToken;
        return matchedToken;
      }

      this.jjmatchedKind = 0x7fffffff;
      this.jjmatchedPos = 0;
      curPos = this.jjMoveStringLiteralDfa0_0();
      if (this.jjmatchedKind != 0x7fffffff) {
        // Unreads the characters read beyond the longest match. For example, with curPos 5 and
        // jjmatchedPos 2, 2 characters are backed up, so the next token starts right after the 3
        // that were matched.
        if (this.jjmatchedPos + 1 < curPos) {
          this.input.backup(curPos - this.jjmatchedPos - 1);
        }
        // The kind is looked up as word kind >> 6, bit kind & 63.
        if ((cpp.parser.Lexer.jjtoToken[this.jjmatchedKind >> 6] & 1L << (this.jjmatchedKind & 077)) != 0L) {
          matchedToken = this.jjFillToken();
          matchedToken.specialToken = specialToken;
          return matchedToken;
        }
        else if ((cpp.parser.Lexer.jjtoSpecial[this.jjmatchedKind >> 6] & 1L << (this.jjmatchedKind & 077)) != 0L) {
          matchedToken = this.jjFillToken();
          // The first special token starts the chain. Each later one points back to its
          // predecessor through specialToken and forward through next, and the returned token's
          // specialToken is the last one collected.
          if (specialToken == null) {
            specialToken = matchedToken;
          }
          else {
            matchedToken.specialToken = specialToken;
            specialToken = specialToken.next = matchedToken;
          }
        }
        continue tokenLoop;
      }
      break;
    }
    int error_line = this.input.endLine();
    int error_column = this.input.endColumn();
    String error_after = null;
    boolean EOFSeen = false;
    // Reads one character ahead to tell end of input apart from an unmatched character before the
    // error position is reported.
    try {
      this.input.readChar();
      this.input.backup(1);
    }
    catch (final IOException e1) {
      EOFSeen = true;
      error_after = curPos <= 1 ? "" : this.input.getImage();
      if (this.curChar == '\n' || this.curChar == '\r') {
        error_line++;
        error_column = 0;
      }
      else {
        error_column++;
      }
    }
    if (!EOFSeen) {
      this.input.backup(1);
      error_after = curPos <= 1 ? "" : this.input.getImage();
    }
    throw new ParseException2(EOFSeen, this.curLexState, error_line, error_column, error_after, this.curChar, 0);
  }

  /**
   * Adds a state only once per round, using the jjrounds stamp.
   */
  private void jjCheckNAdd(final int state) {
    if (this.jjrounds[state] != this.jjround) {
      this.jjstateSet[this.jjnewStateCnt++] = state;
      this.jjrounds[state] = this.jjround;
    }
  }

  /**
   * Adds jjnextStates[start..end] inclusive, without the once-per-round check.
   */
  private void jjAddStates(int start, final int end) {
    do {
      this.jjstateSet[this.jjnewStateCnt++] = cpp.parser.Lexer.jjnextStates[start];
    } while (start++ != end);
  }

  private void jjCheckNAddTwoStates(final int state1, final int state2) {
    this.jjCheckNAdd(state1);
    this.jjCheckNAdd(state2);
  }

  private void jjCheckNAddStates(int start, final int end) {
    do {
      this.jjCheckNAdd(cpp.parser.Lexer.jjnextStates[start]);
    } while (start++ != end);
  }
}
