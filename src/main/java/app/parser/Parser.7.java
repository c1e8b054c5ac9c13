package app.parser;

import app.lexer2.NodeInfo;
import java.io.InputStream;
import java.io.Reader;

public class Parser implements Grammar, ParseListener {
  protected NodeStack builder = new NodeStack();

  public CharStream listener;   // token source
  TokenManager charStream;      // low-level char stream (when built from a stream or reader)
  public NodeInfo currentToken; // most recently consumed token
  public NodeInfo nextToken;    // peeked token cached by readNextKind()
  private int depth;            // lookahead kind cached by readNextKind(), -1 = stale

  // Lookahead machinery: lookaheadStart is the cursor walking ahead of currentToken when
  // probing LL(k) prefixes; lastPos marks how far the cursor was advanced so far; failures is
  // the remaining lookahead, decremented each time lastPos moves on.
  private NodeInfo lookaheadStart;
  private NodeInfo lastPos;
  private int failures;

  /** Lookahead scan of one rule; true means it did not match. */
  private final boolean scanRuleP() {
    // Each alternative is tried from the same start, so the cursor is restored before every retry.
    NodeInfo saved = this.lookaheadStart;
    if (tryRest()) {
      this.lookaheadStart = saved;
      if (tryMark()) {
        this.lookaheadStart = saved;
        if (tryBrace()) {
          this.lookaheadStart = saved;
          if (tryCaret()) {
            return true;
          }
          // With budget left the scan continues; with none and the cursor at the furthest point,
          // lookahead has run out and counts as a match.
          if (this.failures != 0) {
          } else if (this.lookaheadStart == this.lastPos) {
            return false;
          }
        } else {
          if (this.failures != 0) {
          } else if (this.lookaheadStart == this.lastPos) {
            return false;
          }
        }
      } else {
        if (this.failures != 0) {
        } else if (this.lookaheadStart == this.lastPos) {
          return false;
        }
      }
    } else {
      if (this.failures != 0) {
      } else if (this.lookaheadStart == this.lastPos) {
        return false;
      }
    }
    if (scanRuleC()) {
      return true;
    }
    if (this.failures != 0) {
    } else if (this.lookaheadStart == this.lastPos) {
      return false;
    }
    return false;
  }

  /** Lookahead scan of one rule; true means it did not match. */
  private final boolean scanRuleQ() {
    if (scanToken(117)) return true;
    if (failures != 0) {
    } else if (lookaheadStart == lastPos) return false;
    return false;
  }

  /** Lookahead scan of one rule; true means it did not match. */
  private final boolean scanRuleR() {
    if (scanToken(37)) return true;
    if (failures != 0) {
    } else if (lookaheadStart == lastPos) return false;
    if (scanAlt50()) return true;
    if (failures != 0) {
    } else if (lookaheadStart == lastPos) return false;
    return false;
  }

  /** Lookahead scan of one rule; true means it did not match. */
  private final boolean scanRuleS() {
    NodeInfo saved;
    if (tryDisjunct()) return true;
    if (this.failures != 0) {
    } else if (this.lookaheadStart == this.lastPos) return false;
    // Zero or more repetitions: the loop stops once one fails to match, restoring the cursor to
    // before it.
    do {
      saved = this.lookaheadStart;
      if (tryPercent()) {
      this.lookaheadStart = saved;
      return false;
      }
    } while (this.failures != 0 || this.lookaheadStart != this.lastPos);
    return false;
  }

  /** Lookahead scan of one rule; true means it did not match. */
  private final boolean scanRuleT() {
    NodeInfo saved = this.lookaheadStart;
    // The semantic check runs with inLookahead set so getToken reads relative to the lookahead
    // cursor, then is switched back off.
    this.inLookahead = true;
    this.matched = isGroupStart();
    this.inLookahead = false;
    // A predicate that holds and a following rule that matches decide this alternative; otherwise
    // the next one is tried from saved.
    if (this.matched && !tryTrailer()) {
    if (this.failures != 0) {
    } else if (this.lookaheadStart == this.lastPos) return false;
    } else {
    this.lookaheadStart = saved;
    this.inLookahead = true;
    this.matched = isListStart();
    this.inLookahead = false;
    if (this.matched && !tryEnd()) {
    if (this.failures != 0) {
    } else if (this.lookaheadStart == this.lastPos) return false;
    } else {
    this.lookaheadStart = saved;
    this.inLookahead = true;
    this.matched = isSpecialListStart();
    this.inLookahead = false;
    if (this.matched && !tryList()) {
    if (this.failures != 0) {
    } else if (this.lookaheadStart == this.lastPos) return false;
    } else {
    this.lookaheadStart = saved;
    this.inLookahead = true;
    this.matched = isQualifiedNameStart();
    this.inLookahead = false;
    if (this.matched && !tryDigits()) {
    if (this.failures != 0) {
    } else if (this.lookaheadStart == this.lastPos) return false;
    } else {
    this.lookaheadStart = saved;
    this.inLookahead = true;
    this.matched = hasTerminatorAhead();
    this.inLookahead = false;
    if (this.matched && !tryRange()) {
    if (this.failures != 0) {
    } else if (this.lookaheadStart == this.lastPos) return false;
    } else {
    this.lookaheadStart = saved;
    if (tryQuestion()) {
    this.lookaheadStart = saved;
    if (tryPipe()) return true;
    if (this.failures != 0) {
    } else if (this.lookaheadStart == this.lastPos) return false;
    } else {
    if (this.failures != 0) {
    } else if (this.lookaheadStart == this.lastPos) return false;
    }
    }
    }
    }
    }
    }
    return false;
  }

  /** Lookahead scan of one rule; true means it did not match. */
  private final boolean scanRuleU() {
    if (scanToken(92)) return true;
    if (failures != 0) {
    } else if (lookaheadStart == lastPos) return false;
    return false;
  }

  /** Lookahead scan of one rule; true means it did not match. */
  private final boolean scanRuleV() {
    NodeInfo saved = this.lookaheadStart;
    if (scanRuleU()) {
    this.lookaheadStart = saved;
    if (tryHead()) return true;
    if (this.failures != 0) {
    } else if (this.lookaheadStart == this.lastPos) return false;
    } else {
    if (this.failures != 0) {
    } else if (this.lookaheadStart == this.lastPos) return false;
    }
    if (scanRuleJ()) return true;
    if (this.failures != 0) {
    } else if (this.lookaheadStart == this.lastPos) return false;
    return false;
  }

  /** Lookahead scan of one rule; true means it did not match. */
  private final boolean scanRuleW() {
    if (scanToken(115)) return true;
    if (failures != 0) {
    } else if (lookaheadStart == lastPos) return false;
    return false;
  }

  /** Lookahead scan of one rule; true means it did not match. */
  private final boolean scanRuleX() {
    NodeInfo saved;
    if (scanRuleS()) return true;
    if (this.failures != 0) {
    } else if (this.lookaheadStart == this.lastPos) return false;
    do {
      saved = this.lookaheadStart;
      if (tryTilde()) {
      this.lookaheadStart = saved;
      return false;
      }
      } while (this.failures != 0 || this.lookaheadStart != this.lastPos);
      return false;
    }

  /** Lookahead scan of one rule; true means it did not match. */
  private final boolean scanRuleY() {
    if (scanToken(27)) return true;
    if (failures != 0) {
    } else if (lookaheadStart == lastPos) return false;
    if (scanAlt27()) return true;
    if (failures != 0) {
    } else if (lookaheadStart == lastPos) return false;
    return false;
  }

  /** Lookahead scan of one rule; true means it did not match. */
  private final boolean scanRuleZ() {
    if (scanToken(50)) return true;
    if (failures != 0) {
    } else if (lookaheadStart == lastPos) return false;
    return false;
  }

  /** Lookahead scan of one rule; true means it did not match. */
  private final boolean scanRuleA() {
    NodeInfo saved = this.lookaheadStart;
    if (scanRuleZ()) {
    this.lookaheadStart = saved;
    if (tryLabel()) {
    this.lookaheadStart = saved;
    if (tryBracketEnd()) {
    this.lookaheadStart = saved;
    if (tryBang()) {
    this.lookaheadStart = saved;
    if (tryDot()) {
    this.lookaheadStart = saved;
    if (tryColon()) {
    this.lookaheadStart = saved;
    if (tryBlank()) return true;
    if (this.failures != 0) {
    } else if (this.lookaheadStart == this.lastPos) return false;
    } else {
    if (this.failures != 0) {
    } else if (this.lookaheadStart == this.lastPos) return false;
    }
    } else {
    if (this.failures != 0) {
    } else if (this.lookaheadStart == this.lastPos) return false;
    }
    } else {
    if (this.failures != 0) {
    } else if (this.lookaheadStart == this.lastPos) return false;
    }
    } else {
    if (this.failures != 0) {
    } else if (this.lookaheadStart == this.lastPos) return false;
    }
    } else {
    if (this.failures != 0) {
    } else if (this.lookaheadStart == this.lastPos) return false;
    }
    } else {
    if (this.failures != 0) {
    } else if (this.lookaheadStart == this.lastPos) return false;
    }
    return false;
  }

  /** Lookahead scan of one rule; true means it did not match. */
  private final boolean scanRuleB() {
    NodeInfo saved;
    // Each iteration first tries scanRuleA; if it fails, scanAlt6 decides whether the whole rule
    // fails.
    do {
      saved = this.lookaheadStart;
      if (scanRuleA()) {
      this.lookaheadStart = saved;
      if (scanAlt6()) return true;
      if (this.failures != 0) {
      } else if (this.lookaheadStart == this.lastPos) return false;
      return false;
      }
      } while (this.failures != 0 || this.lookaheadStart != this.lastPos);
      return false;
    }

  /** Lookahead scan of one rule; true means it did not match. */
  private final boolean scanRuleC() {
    NodeInfo saved;
    if (scanRuleX()) return true;
    if (this.failures != 0) {
    } else if (this.lookaheadStart == this.lastPos) return false;
    do {
      saved = this.lookaheadStart;
      if (tryGreater()) {
      this.lookaheadStart = saved;
      return false;
      }
    } while (this.failures != 0 || this.lookaheadStart != this.lastPos);
    return false;
  }

  /** Lookahead scan of one rule; true means it did not match. */
  private final boolean scanRuleD() {
    if (scanToken(104)) return true;
    if (failures != 0) {
    } else if (lookaheadStart == lastPos) return false;
    if (scanAlt2()) return true;
    if (failures != 0) {
    } else if (lookaheadStart == lastPos) return false;
    return false;
  }

  /** Lookahead scan of one rule; true means it did not match. */
  private final boolean scanRuleE() {
    if (scanToken(121)) return true;
    if (failures != 0) {
    } else if (lookaheadStart == lastPos) return false;
    return false;
  }

  /** Lookahead scan of one rule; true means it did not match. */
  private final boolean scanRuleF() {
    NodeInfo saved;
    if (scanRuleC()) return true;
    if (this.failures != 0) {
    } else if (this.lookaheadStart == this.lastPos) return false;
    do {
      saved = this.lookaheadStart;
      if (scanRuleP()) {
      this.lookaheadStart = saved;
      return false;
      }
      } while (this.failures != 0 || this.lookaheadStart != this.lastPos);
      return false;
    }

  /** Lookahead scan of one rule; true means it did not match. */
  private final boolean scanRuleG() {
    if (scanRuleT()) return true;
    if (failures != 0) {
    } else if (lookaheadStart == lastPos) return false;
    return false;
  }

  /** Lookahead scan of one rule; true means it did not match. */
  private final boolean scanRuleH() {
    if (scanToken(105)) return true;
    if (failures != 0) {
    } else if (lookaheadStart == lastPos) return false;
    if (scanAlt11()) return true;
    if (failures != 0) {
    } else if (lookaheadStart == lastPos) return false;
    return false;
  }

  /** Lookahead scan of one rule; true means it did not match. */
  private final boolean scanRuleI() {
    if (scanToken(120)) return true;
    if (failures != 0) {
    } else if (lookaheadStart == lastPos) return false;
    return false;
  }

  /** Lookahead scan of one rule; true means it did not match. */
  private final boolean scanRuleJ() {
    NodeInfo saved;
    if (scanRuleF()) return true;
    if (failures != 0) {
    } else if (lookaheadStart == lastPos) return false;
    // The scanRuleR part is optional: a mismatch just rewinds the cursor.
    saved = lookaheadStart;
    if (scanRuleR()) {
    this.lookaheadStart = saved;
    } else if (failures != 0) {
    } else if (lookaheadStart == lastPos) return false;
    return false;
    }

  /** Lookahead scan of one rule; true means it did not match. */
  private final boolean scanRuleK() {
    if (scanToken(106)) return true;
    if (failures != 0) {
    } else if (lookaheadStart == lastPos) return false;
    if (scanAlt8()) return true;
    if (failures != 0) {
    } else if (lookaheadStart == lastPos) return false;
    return false;
  }

  /** Lookahead scan of one rule; true means it did not match. */
  private final boolean scanRuleL() {
    NodeInfo saved;
    if (scanToken(78)) return true;
    if (this.failures != 0) {
    } else if (this.lookaheadStart == this.lastPos) return false;
    do {
      saved = this.lookaheadStart;
      // Items repeat until one fails, after which token kind 79 must follow.
      if (scanRuleG()) {
      this.lookaheadStart = saved;
      if (scanToken(79)) return true;
      if (this.failures != 0) {
      } else if (this.lookaheadStart == this.lastPos) return false;
      return false;
      }
    } while (this.failures != 0 || this.lookaheadStart != this.lastPos);
    return false;
  }

  // inLookahead makes getToken resolve tokens ahead of the cursor during speculative scanning
  public boolean inLookahead = false;
  private boolean matched;
  private int generation;
  // generation at which each choice point was last reached
  private final int[] expectedGen = new int[108];
  // per choice point, bit sets of the token kinds expected there (kinds 0-31, 32-63, 64-95, 96-121)
  private final int[] expected0 = {0, 0, 0, 0, 536879104, 536879104, 134217728, 0, -1575395328, 536879104, 536879104,
      -1576452096, 536879104, 536879104, 8192, 8192, 536879104, 536879104, 134217728, -1575395328, -1576452096,
      536870912, 536870912, 0, 0, 0, -1844887552, 536879104, 536879104, 0, 0, 0, 0, -1576452096, 536870912, 0, 0,
      0, -1844887552, 0, -2113323008, 0, -2113323008, -2113323008, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
      0, 0, 0, 0, 0, -1844887552, 0, 0, -1844887552, 268435456, 0, 0, 0, 0, 268435456, 0, 0, 268435456, 268435456,
      -1844887552, 0, 0, 0, 0, 0, 0, -1823883264, -1822834688, 536870912, 0, 0, 0, -1844887552, 8519680,
      -1285963776, 8519680, 67108864, -1308016640, -1844887552, -1844887552, -1844887552, 0, 0, 0, -1844887552,
      262144, 1073741824, 0};
  private final int[] expected1 = {4096, 16, 0, 0, -2147450880, -2147450880, 0, 8, -1306074176, -2147164160, -2147164160,
      570876224, -2145066496, -2145066496, -2147450880, -2147450880, -2147164160, -2147164160, 0, 841409472,
      570876224, 570744832, 570744832, 0, 0, 0, 340397376, -2145066496, -2145066496, 16777216, 0, 0, 0, 131392, 0,
      57344, 57344, 16777216, 340397376, 262144, 131392, 0, 131392, 268566848, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
      32, 0, 0, 0, 0, 0, 0, 0, 0, 0, 340397376, 0, 0, 340397376, 71830528, 0, 0, 0, 0, 71830528, 0, 0, 67110912,
      67108864, 340397376, 0, 0, 0, 1024, 0, 0, 1559956805, 1559956933, 0, 0, 0, 0, 340397376, 0, 1559956933, 0,
      0, 340397376, 340397376, 340397376, 340397376, 0, 0, 0, 340397376, 0, 0, 0};
  private final int[] expected2 = {0, 0, 1048576, 262144, 0, 0, 0, 0, 279040, 0, 0, 262656, 0, 0, 0, 0, 0, 0, 0, 262656,
      262656, 0, 0, 524288, 2097152, 65536, 50336674, 0, 0, 0, 278528, 65536, 524288, 512, 0, 0, 0, 0, 5026, 0,
      512, 65536, 0, 512, 524288, 2097152, 2097152, 67108864, 0, 0, 0, 0, 0, -1879048192, -1879048192, 0,
      1623195648, 1623195648, 0, 0, 0, 0, 0, 0, 0, 50336674, 50331648, 50331648, 5026, 50336674, 4096, 0, 0, 4096,
      4514, 512, 1118208, 418, 0, 50336674, 524288, 16384, 69632, 0, 65536, 65536, 283555, 283555, 0, 524288,
      2097152, 2097152, 5026, 0, 283555, 0, 0, 5026, 50336674, 5026, 5026, 524288, 512, 512, 50336674, 0, 0,
      134217728};
  private final int[] expected3 = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 60, 0, 0, 0,
      0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 67076096, 67076096, 0, 1, 2, 512, 1024, 256, 0, 0, 0, 0, 0,
      28672, 28672, 48, 48, 2240, 2240, 48, 60, 0, 0, 0, 0, 0, 12, 12, 0, 0, 0, 0, 0, 0, 60, 0, 0, 0, 0, 0, 0, 12,
      12, 0, 0, 67076108, 67076108, 12, 0, 12, 0, 0, 12, 60, 12, 12, 0, 0, 0, 60, 0, 0, 0};

  final private Frame2[] frames = new Frame2[20];
  // set while rescanning saved lookaheads to collect expected tokens for an error report
  private boolean done = false;

  /** Constructor with InputStream. */
  public Parser(InputStream stream) {
    charStream = new TokenManager(stream, 1, 1);
    listener = new CharStream(charStream);
    currentToken = new NodeInfo();
    depth = -1;
    generation = 0;
    // -1 never equals the generation, which starts at 0, so no choice point counts as reached
    // before parsing begins.
    for (int i = 0; i < 108; i++) expectedGen[i] = -1;
    // Each slot needs a frame because rescanTokens() and saveLookahead() read the first frame
    // without a null check.
    for (int i = 0; i < frames.length; i++) frames[i] = new Frame2();
  }

  /** Reinitialise. */
  public void reInit(InputStream stream) {
    charStream.reInit(stream, 1, 1);
    listener.reInit(charStream);
    currentToken = new NodeInfo();
    depth = -1;
    // The node stack is cleared only on reinitialisation; the constructors start with a fresh one.
    builder.reset();
    generation = 0;
    for (int i = 0; i < 108; i++) expectedGen[i] = -1;
    for (int i = 0; i < frames.length; i++) frames[i] = new Frame2();
  }

  /** Constructor. */
  public Parser(Reader reader) {
    charStream = new TokenManager(reader, 1, 1);
    listener = new CharStream(charStream);
    currentToken = new NodeInfo();
    depth = -1;
    generation = 0;
    for (int i = 0; i < 108; i++) expectedGen[i] = -1;
    for (int i = 0; i < frames.length; i++) frames[i] = new Frame2();
  }

  /** Reinitialise. */
  public void reInit(Reader reader) {
    charStream.reInit(reader, 1, 1);
    listener.reInit(charStream);
    currentToken = new NodeInfo();
    depth = -1;
    builder.reset();
    generation = 0;
    for (int i = 0; i < 108; i++) expectedGen[i] = -1;
    for (int i = 0; i < frames.length; i++) frames[i] = new Frame2();
  }

  /** Constructor with CharStream. */
  public Parser(CharStream input) {
    listener = input;
    currentToken = new NodeInfo();
    depth = -1;
    generation = 0;
    for (int i = 0; i < 108; i++) expectedGen[i] = -1;
    for (int i = 0; i < frames.length; i++) frames[i] = new Frame2();
  }

  /** Reinitialise. */
  public void reInit(CharStream input) {
    listener = input;
    currentToken = new NodeInfo();
    depth = -1;
    builder.reset();
    generation = 0;
    for (int i = 0; i < 108; i++) expectedGen[i] = -1;
    for (int i = 0; i < frames.length; i++) frames[i] = new Frame2();
  }

  private int count = 0;

  /**
   * Consumes the next token, which must be of the given kind; otherwise the cursor is
   * restored and a parse exception is thrown.
   */
  private final NodeInfo consumeToken(int kind) throws ParseException2 {
    NodeInfo prev;
    if ((prev = this.currentToken).parentInfo != null) {
      this.currentToken = this.currentToken.parentInfo;
    } else {
      // Tokens form a singly linked chain through parentInfo; a token is fetched from the source
      // only when the chain ends, so lookahead and consumption share the same fetched tokens.
      this.currentToken = this.currentToken.parentInfo = listener.getNextToken();
    }
    // Any cached lookahead kind from readNextKind() is invalid once the cursor moves.
    this.depth = -1;
    if (this.currentToken.left == kind) {
      // A kind match starts a new generation, so choice points and frames recorded earlier count
      // as stale.
      this.generation++;
      // Every 100 successful consumes, frames older than the current generation drop their token
      // reference so consumed tokens are not kept reachable through them.
      if (++this.count > 100) {
        this.count = 0;
        for (int i = 0; i < frames.length; i++) {
          Frame2 f = frames[i];
          while (f != null) {
            if (f.gen < this.generation) f.first = null;
            f = f.next;
          }
        }
      }
      return this.currentToken;
    } else {
      // On a mismatch the cursor goes back to the token before the attempt, so the exception
      // reports the position where the expected kind was missing.
      this.currentToken = prev;
      this.errorKind = kind;
      throw this.generateParseException();
    }
  }

  /** Advances the lookahead cursor; returns true when the token there is not of the given kind. */
  private final boolean scanToken(int kind) {
    // The cursor sits at the furthest point reached so far, so this step enters new territory and
    // uses up one unit of the remaining lookahead.
    if (this.lookaheadStart == this.lastPos) {
      this.failures--;
      if (this.lookaheadStart.parentInfo == null) {
        NodeInfo fresh = this.listener.getNextToken();
        this.lastPos = this.lookaheadStart = this.lookaheadStart.parentInfo = fresh;
      } else {
        this.lastPos = this.lookaheadStart = this.lookaheadStart.parentInfo;
      }
    } else {
      // Behind the furthest point the chain already exists, so the cursor just follows it without
      // touching the lookahead budget.
      this.lookaheadStart = this.lookaheadStart.parentInfo;
    }
    // Only while rescanTokens() replays frames does each probed kind get recorded, keyed by how
    // far past currentToken it lies.
    if (this.done) {
      int i = 0;
      // record the kind at its distance from the current token for the error report
      NodeInfo p = this.currentToken;
      // If lookaheadStart is not found walking from currentToken, p ends null and nothing is
      // recorded.
      while (p != null && p != this.lookaheadStart) { i++; p = p.parentInfo; }
      if (p != null) this.addErrorToken(kind, i);
    }
    // The inverted result matches the scanRule convention: true means no match.
    return this.lookaheadStart.left != kind;
  }

  /** Consumes and returns the next token. */
  public final NodeInfo advanceToken() {
    if (this.currentToken.parentInfo != null) {
      this.currentToken = this.currentToken.parentInfo;
    } else {
      this.currentToken = this.currentToken.parentInfo = listener.getNextToken();
    }
    this.depth = -1;
    this.generation++;
    return this.currentToken;
  }

  /** Returns the token n positions ahead of the current (or lookahead) cursor. */
  public final NodeInfo getToken(int n) {
    // During speculative scanning, offsets count from the lookahead cursor instead of the consumed
    // position.
    NodeInfo t = this.inLookahead ? this.lookaheadStart : this.currentToken;
    for (int i = 0; i < n; i++) {
      if (t.parentInfo != null) t = t.parentInfo;
      else t = t.parentInfo = listener.getNextToken();
    }
    return t;
  }

  /** Returns the kind of the next token and caches it. */
  private final int readNextKind() {
    // If the next token is absent, nextToken stays null while depth still receives the freshly
    // fetched kind.
    NodeInfo nxt = this.currentToken.parentInfo;
    if ((this.nextToken = nxt) == null) {
      this.depth = (this.currentToken.parentInfo = listener.getNextToken()).left;
    } else {
      this.depth = nxt.left;
    }
    return this.depth;
  }

  private java.util.Vector expectedEntries = new java.util.Vector();
  private int[] expectedEntry;
  private int errorKind = -1;
  private int[] history = new int[100];
  private int endPos;

  /** Add the token kind to expected-entry */
  private void addErrorToken(int kind, int pos) {
    // Positions at or beyond the 100-slot history buffer are dropped.
    if (pos >= 100) return;
    // A kind at the position right after the recorded prefix extends the current expected
    // sequence.
    if (pos == this.endPos + 1) {
      this.history[this.endPos++] = kind;
    } else if (this.endPos != 0) {
      this.expectedEntry = new int[this.endPos];
      for (int i = 0; i < this.endPos; i++) { this.expectedEntry[i] = this.history[i]; }
      boolean exists = false;
      for (java.util.Enumeration e = this.expectedEntries.elements(); e.hasMoreElements();) {
        int[] entry = (int[]) e.nextElement();
        if (entry.length == this.expectedEntry.length) {
          exists = true;
          for (int i = 0; i < this.expectedEntry.length; i++) {
            if (entry[i] != this.expectedEntry[i]) { exists = false; break; }
          }
          if (exists) break;
        }
      }
      if (!exists) {
        this.expectedEntries.addElement(this.expectedEntry);
      }
      // A pos of 0 only flushes; generateParseException calls addErrorToken(0, 0) to emit the
      // final pending sequence.
      if (pos != 0) {
        this.endPos = pos;
        this.history[pos - 1] = kind;
      }
    }
  }

  /**
   * Builds the parse exception listing the token sequences that were expected.
   */
  public final ParseException2 generateParseException() {
    this.expectedEntries.removeAllElements();
    boolean[] tokSet = new boolean[122];
    for (int i = 0; i < 122; i++) tokSet[i] = false;
    // The kind that consumeToken failed on is always listed, then cleared so a later exception
    // does not reuse it.
    if (this.errorKind >= 0) {
      tokSet[this.errorKind] = true;
      this.errorKind = -1;
    }
    // Only choice points reached in the current generation contribute, so expectations from
    // earlier tokens are not reported.
    for (int i = 0; i < 108; i++) {
      if (this.expectedGen[i] == this.generation) {
        // Each of the four arrays covers 32 kinds; bit j of expected2[i], for example, means kind
        // 64 + j is expected.
        for (int j = 0; j < 32; j++) {
          if ((this.expected0[i] & (1 << j)) != 0) tokSet[j] = true;
          if ((this.expected1[i] & (1 << j)) != 0) tokSet[32 + j] = true;
          if ((this.expected2[i] & (1 << j)) != 0) tokSet[64 + j] = true;
          if ((this.expected3[i] & (1 << j)) != 0) tokSet[96 + j] = true;
        }
      }
    }
    for (int i = 0; i < 122; i++) {
      if (tokSet[i]) {
        this.expectedEntry = new int[1];
        this.expectedEntry[0] = i;
        this.expectedEntries.addElement(this.expectedEntry);
      }
    }
    // Sequence recording starts empty before the frames are replayed.
    this.endPos = 0;
    this.rescanTokens();
    this.addErrorToken(0, 0);
    int[][] exceptionTokens = new int[this.expectedEntries.size()][];
    for (int i = 0; i < this.expectedEntries.size(); i++) {
      exceptionTokens[i] = (int[]) this.expectedEntries.elementAt(i);
    }
    return new ParseException2(this.currentToken, exceptionTokens, tokenImage);
  }

  /** No-op. */
  public final void enableTracing() {}

  /** No-op. */
  public final void disableTracing() {}

  /** Replays the saved lookaheads to collect the expected tokens. */
  private final void rescanTokens() {
    // The flag makes scanToken record expected kinds during the replay; it is cleared afterward so
    // normal lookahead does not.
    done = true;
    for (int i = 0; i < 20; i++) {
      Frame2 f = this.frames[i];
      do {
        // Only frames whose recorded generation is still ahead of the current one are replayed.
        if (f.gen > this.generation) {
          // Each replay restores the lookahead budget and starts the cursor from the token saved
          // with the frame.
          this.failures = f.arg;
          this.lastPos = this.lookaheadStart = f.first;
          // The frame index selects which scan routine is replayed; it must stay in step with the
          // index passed to saveLookahead.
          switch (i) {
            case 0: this.parseDot(); break;
            case 1: this.scanAlt58(); break;
            case 2: this.scanAlt56(); break;
            case 3: this.scanAlt26(); break;
            case 4: this.tryExpr(); break;
            case 5: this.tryName(); break;
            case 6: this.tryArgument(); break;
            case 7: this.tryCall(); break;
            case 8: this.parseRun(); break;
            case 9: this.parseDotted(); break;
            case 10: this.parseSemi(); break;
            case 11: this.parseAmp(); break;
            case 12: this.parseDollar(); break;
            case 13: this.parseExpression(); break;
            case 14: this.scanAlt72(); break;
            case 15: this.scanAlt51(); break;
            case 16: this.parseRepeat(); break;
            case 17: this.scanAlt63(); break;
            case 18: this.scanAlt29(); break;
            case 19: this.scanAlt7(); break;
          }
        }
        f = f.next;
      } while (f != null);
    }
    done = false;
  }

  /** save the scan frame */
  private final void saveLookahead(int i, int delta) {
    Frame2 f = this.frames[i];
    while (true) {
      // A frame whose generation has passed can be reused; otherwise the chain grows by one new
      // frame.
      if (f.gen <= this.generation) break;
      if (f.next == null) { f = f.next = new Frame2(); break; }
      f = f.next;
    }
    // The frame stays live for a span that depends on delta and the budget left; for example
    // generation 10, delta 3 and failures 1 give gen 12.
    f.gen = this.generation + delta - this.failures;
    f.first = this.currentToken;
    f.arg = delta;
  }

}
