/*
 * Recursive-descent parser that pulls tokens from a GenericTokenManager, builds scopes on
 * nodeStack and, on failure, reports the token kinds it expected. parseRoot calls parseHeader,
 * which calls parseStatement and parseList, and parseList calls parseItem; each opens a scope on
 * entry, closes it on normal exit and clears it when something is thrown. Tokens form one linked
 * chain through Token.next, shared by consumeToken, getToken, fetchNextKind and the lookahead
 * scans, while tokenGeneration counts advances. The lookahead methods run scan methods through
 * scanToken, and storeLookahead caches each run so generateParseException can replay them and list
 * accepted token sequences. reInit resets the same state as the constructors plus nodeStack, so
 * one Parser can be reused.
 */
package parse.go;

import java.util.Enumeration;
import java.util.Stack;
import java.util.Vector;

public class Parser
        implements ParserConstants, GenericConstants {
	protected NodeScopeStack nodeStack = new NodeScopeStack();

	public Parser() {
		this((java.io.Reader) null);
	}

	public void reInit() {
		reInit((java.io.Reader) null);
	}

	/**
	 * Returns false only when the next token exists and has kind 0, the kind every scanning loop
	 * stops at and parseRoot consumes last.
	 */
	final boolean hasMoreTokens() {
		Token t = getToken(1);
		if (t != null && t.kind == 0) return false;
		return true;
	}

	/**
	 * Stop kinds for validateBrackets: FOLLOW_SET reaches it through parseStatement from
	 * parseHeader, FIRST_SET through parseList and parseItem.
	 */
	static final int[] FIRST_SET = new int[]{15, 18, 17, 13, 14};
	static final int[] FOLLOW_SET = new int[]{18, 15};

	public GenericTokenManager tokenSource;

	CharStream charStream;

	/**
	 * token is the last consumed token and the head of the buffered chain.
	 */
	public Token token, nextToken;

	/**
	 * Kind of the token after token, or -1 when unknown; every advance resets it so fetchNextKind
	 * looks again.
	 */
	private int nextKind;

	/**
	 * Token the current lookahead scan has reached.
	 */
	private Token scanToken;

	/**
	 * Furthest token this scan has reached, used to tell first visits from re-walks after a
	 * rewind.
	 */
	private Token lastScanToken;

	/**
	 * Tokens the scan may still take at its frontier; only first visits decrement it.
	 */
	private int scanLimit;

	/**
	 * Treats 13 and 14 as the two ends of one bracket pair in either order; any other kind pairs
	 * with nothing.
	 */
	private boolean isPairMatch(final int p1, final int p2) {
		switch (p1) {
			case 13:
				return p2 == 14;
			case 14:
				return p2 == 13;
		}
		return false;
	}

	// When the next tokens form a balanced 18 ... 17 group followed by a 16,
	// skip up to that 16 and parse again from there.
	void parseStatement(final int[] ts) throws ParseException2 {
		// validateBrackets consumes a first token and then everything up to a top-level stop kind
		// from ts, so the group check starts at that stop token.
		validateBrackets(ts);
		int peek = 1;
		int depth = 0;
		// Only an 18 at peek 1 starts a group; otherwise nothing more is consumed.
		if (getToken(peek).kind != 18) return;
		peek++;
		depth++;
		// Example: for 18 19 17 16, depth is 1 after the 18, stays 1 at 19, drops to 0 at the 17
		// on peek 3, and the loop exits with peek 4 on the 16.
		while (depth > 0) {
			Token token = getToken(peek);
			if (token == null || token.kind == 0) break;
			switch (getToken(peek).kind) {
				case 17:
					depth--;
					break;
				case 18:
					depth++;
					break;
			}
			peek++;
		}
		// A group cut off by kind 0 or null stays unconsumed.
		if (depth != 0) return;
		Token token = getToken(peek);
		if (token == null || token.kind != 16) return;
		// Advances until the 16 is the current token, so the 16 itself is consumed; the local
		// token shadows the field.
		for (Token t = getToken(0); t != token; t = getNextToken()) {
		}
		parseStatement(ts);
	}

	// Consumes tokens until one of the stop kinds shows up outside any bracket.
	void validateBrackets(final int[] ts) throws ParseException2 {
		@SuppressWarnings("rawtypes")
		Stack s = new Stack();
		// The first token is consumed without the stop check, so a call never returns on a stop
		// kind before taking one token, unless the input is at kind 0.
		boolean first = true;
		stopScan:
		for (Token t = getToken(1); t != null && t.kind != 0; t = getToken(1)) {
			// At top level a 13 opens a bracket and a bare 14 is an error; other kinds are simply
			// consumed.
			if (s.empty()) {
				if (!first) for (int i = 0; i < ts.length; i++) {
					if (t.kind == ts[i]) break stopScan;
				}
				else first = false;
				switch (t.kind) {
					case 13:
						s.push(t);
						break;
					case 14:
						throw new ParseException2("backet close abnormal");
				}
			} else switch (t.kind) {
				case 13:
					s.push(t);
					break;
				// Only 13 is ever pushed, so this pops the single 13 that the 14 closes.
				case 14: {
					Token nt;
					do {
						if (s.empty()) break;
						nt = (Token) s.pop();
					} while (!isPairMatch(t.kind, nt.kind));
					break;
				}
			}
			getNextToken();
		}
		// Reaching kind 0 with brackets still open fails.
		if (!s.isEmpty()) {
			throw new ParseException2("backet pair unclosed.");
		}
	}

	/**
	 * Consumes up to but not including kind 0, leaving the end token for parseRoot.
	 */
	void skipTokens() throws ParseException2 {
		for (Token t = getToken(1); t != null && t.kind != 0; t = getToken(1)) {
			getNextToken();
		}
	}

	final public MainScope parseRoot() throws ParseException2 {
		MainScope _mainScope = new MainScope(this, 1);
		nodeStack.openScope(_mainScope);
		// Stays true while the scope is open; the catch sets it false so finally does not close a
		// scope it already cleared.
		boolean _remainder = true;
		try {

			parseHeader();
			label_1:
			while (true) {
				// On 15 the loop consumes it and parses another header; otherwise choice point 0
				// is stamped with the current generation so an error here lists 15 as expected.
				switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
					case 15:
						;
						break;
					default:
						lookaheadGen[0] = tokenGeneration;
						break label_1;
				}
				consumeToken(15);
				parseHeader();
			}
			// Trailing tokens no header took are dropped before the end token is required.
			if (hasMoreTokens()) skipTokens();
			consumeToken(0);
			nodeStack.closeScope(_mainScope, true);
			_remainder = false;
			return _mainScope;
		} catch (Throwable t) {
			if (_remainder) {
				nodeStack.clearScope(_mainScope);
				_remainder = false;
			} else {
				// Runs when the scope was already closed before the throw, so the node is popped
				// rather than the scope cleared.
				nodeStack.popNode();
			}
			if (t instanceof RuntimeException) throw (RuntimeException) t;
			if (t instanceof ParseException2) throw (ParseException2) t;
			throw (Error) t;
		} finally {
			if (_remainder) {
				nodeStack.closeScope(_mainScope, true);
			}
		}
	}

	final public void parseHeader() throws ParseException2 {
		HeaderScope _header = new HeaderScope(this, 2);
		nodeStack.openScope(_header);
		boolean _remainder = true;
		try {
			// Consumes tokens up to a top-level 18 or 15, then parses a list only when the next
			// token is 18.
			parseStatement(FOLLOW_SET);
			if (lookaheadBlock(Integer.MAX_VALUE)) {
				parseList(FIRST_SET);
			}
		} catch (Throwable t) {
			if (_remainder) {
				nodeStack.clearScope(_header);
				_remainder = false;
			} else {
				nodeStack.popNode();
			}
			if (t instanceof RuntimeException) throw (RuntimeException) t;
			if (t instanceof ParseException2) throw (ParseException2) t;
			throw (Error) t;
		} finally {
			if (_remainder) {
				nodeStack.closeScope(_header, true);
			}
		}
	}

	final public void parseList(final int[] ts) throws ParseException2 {
		ListScope _list = new ListScope(this, 3);
		nodeStack.openScope(_list);
		boolean _remainder = true;
		try {
			// A list is 18, one item, any number of 15-separated items, then 17; choice point 1
			// records 15 as expected when the loop ends.
			consumeToken(18);
			parseItem(ts);
			label_2:
			while (true) {
				switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
					case 15:
						;
						break;
					default:
						lookaheadGen[1] = tokenGeneration;
						break label_2;
				}
				consumeToken(15);
				parseItem(ts);
			}
			consumeToken(17);
		} catch (Throwable t) {
			if (_remainder) {
				nodeStack.clearScope(_list);
				_remainder = false;
			} else {
				nodeStack.popNode();
			}
			if (t instanceof RuntimeException) throw (RuntimeException) t;
			if (t instanceof ParseException2) throw (ParseException2) t;
			throw (Error) t;
		} finally {
			if (_remainder) {
				nodeStack.closeScope(_list, true);
			}
		}
	}

	final public void parseItem(final int[] ts) throws ParseException2 {
		BlockScope _block = new BlockScope(this, 4);
		nodeStack.openScope(_block);
		boolean _remainder = true;
		try {
			// A 19 followed by 15 or 17 is a whole item, so only the 19 is consumed.
			if (lookaheadUnary(Integer.MAX_VALUE)) {
				consumeToken(19);
			} else {
				// Otherwise an optional 19 must be followed by 6 or 7; without a 19, choice point
				// 3 stamps 19 as expected.
				switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
					case 19:
						consumeToken(19);
						switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
							case 6:
								consumeToken(6);
								break;
							case 7:
								consumeToken(7);
								break;
							default:
								lookaheadGen[2] = tokenGeneration;
								// When consumeToken(-1) fails it leaves failedKind at -1, so the
								// error lists only kinds from stamped choice points, here 6 and 7.
								consumeToken(-1);
								throw new ParseException2();
						}
						break;
					default:
						lookaheadGen[3] = tokenGeneration;
						break;
				}
				// Consumes the item body up to a top-level stop kind from ts.
				validateBrackets(ts);
				if (lookaheadList(Integer.MAX_VALUE)) {
					parseList(ts);
				}
				// Repeats while the next token is 20, 21 or 13; 20 and 21 are consumed alone.
				while (lookaheadTerm(Integer.MAX_VALUE)) {
					switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
						case 20:
							consumeToken(20);
							break;
						case 21:
							consumeToken(21);
							break;
						default:
							// Reached on 13; lookaheadBody confirms it before validateBrackets
							// consumes the bracketed run.
							lookaheadGen[4] = tokenGeneration;
							if (lookaheadBody(Integer.MAX_VALUE)) {
								validateBrackets(ts);
							} else {
								consumeToken(-1);
								throw new ParseException2();
							}
					}
				}
			}
		} catch (Throwable t) {
			if (_remainder) {
				nodeStack.clearScope(_block);
				_remainder = false;
			} else {
				nodeStack.popNode();
			}
			if (t instanceof RuntimeException) throw (RuntimeException) t;
			if (t instanceof ParseException2) throw (ParseException2) t;
			throw (Error) t;
		} finally {
			if (_remainder) {
				nodeStack.closeScope(_block, true);
			}
		}
	}

	/**
	 * True when the next token is 18: scanBlockStart returns true on a mismatch, hence the
	 * negation, and LookaheadFailure means the limit ran out on a match; finally caches the run
	 * under index 0.
	 */
	private final boolean lookaheadBlock(final int xla) {
		scanLimit = xla;
		lastScanToken = scanToken = token;
		try {
			return !scanBlockStart();
		} catch (LookaheadFailure ls) {
			return true;
		} finally {
			storeLookahead(0, xla);
		}
	}

	/**
	 * Same pattern, index 1: true when the next token is 18.
	 */
	private final boolean lookaheadList(final int xla) {
		scanLimit = xla;
		lastScanToken = scanToken = token;
		try {
			return !scanListStart();
		} catch (LookaheadFailure ls) {
			return true;
		} finally {
			storeLookahead(1, xla);
		}
	}

	/**
	 * Index 2: true when the next token is 20, 21 or 13.
	 */
	private final boolean lookaheadTerm(final int xla) {
		scanLimit = xla;
		lastScanToken = scanToken = token;
		try {
			return !scanUnary();
		} catch (LookaheadFailure ls) {
			return true;
		} finally {
			storeLookahead(2, xla);
		}
	}

	/**
	 * Index 3: true when the next token is 13.
	 */
	private final boolean lookaheadBody(final int xla) {
		scanLimit = xla;
		lastScanToken = scanToken = token;
		try {
			return !scanBracketOpen();
		} catch (LookaheadFailure ls) {
			return true;
		} finally {
			storeLookahead(3, xla);
		}
	}

	/**
	 * Index 4: true when the next token is 19 and the one after it is 15 or 17.
	 */
	private final boolean lookaheadUnary(final int xla) {
		scanLimit = xla;
		lastScanToken = scanToken = token;
		try {
			return !scanPairTail();
		} catch (LookaheadFailure ls) {
			return true;
		} finally {
			storeLookahead(4, xla);
		}
	}

	/**
	 * Like scanToken, each scan method returns true when the tokens fail to match.
	 */
	private final boolean scanListStart() {
		if (scanToken(18)) return true;
		return false;
	}

	private final boolean scanPairTail() {
		if (scanToken(19)) return true;
		// Saving and restoring scanToken rewinds the scan so the next scanToken call tries an
		// alternative at the same position.
		Token xsp = scanToken;
		if (scanToken(15)) {
			scanToken = xsp;
			if (scanToken(17)) return true;
		}
		return false;
	}

	private final boolean scanBracketOpen() {
		if (scanToken(13)) return true;
		return false;
	}

	private final boolean scanBlockStart() {
		if (scanToken(18)) return true;
		return false;
	}

	/**
	 * Tries 20, 21 and 13 at the same position, failing only if all three mismatch.
	 */
	private final boolean scanUnary() {
		Token xsp;
		xsp = scanToken;
		if (scanToken(20)) {
			scanToken = xsp;
			if (scanToken(21)) {
				scanToken = xsp;
				if (scanToken(13)) return true;
			}
		}
		return false;
	}

	public boolean lookingAhead = false;
	private boolean debugEnabled;

	/**
	 * Counts token advances; choice points and cache entries compare against it to tell whether
	 * the parser has moved since they were recorded.
	 */
	private int tokenGeneration;

	/**
	 * Generation at which parsing last fell through each choice point; starting at -1 keeps every
	 * point out of error reports until reached.
	 */
	private final int[] lookaheadGen = new int[5];

	private static int[] bitMasks;

	/**
	 * Bit j of bitMasks[i] marks kind j as expected at choice point i; 192 sets bits 6 and 7, the
	 * kinds accepted after 19, and 3145728 sets bits 20 and 21.
	 */
	static private void initBitMasks() {
		bitMasks = new int[]{
				32768, 32768, 192, 524288, 3145728
		};
	}

	/**
	 * One chain of cached lookahead runs per lookahead method, indexed as in their storeLookahead
	 * calls.
	 */
	private final LookaheadCache[] lookaheadCache = new LookaheadCache[5];

	/**
	 * While true, scanToken records each scanned kind into path.
	 */
	private boolean inCacheFill = false;

	/**
	 * Successful consumeToken calls since stale cache entries were last pruned.
	 */
	private int cacheCount = 0;

	public Parser(java.io.InputStream s) {
		this(s, null);
	}

	public Parser(java.io.InputStream s, String e) {
		try {
			// An unsupported encoding name is rethrown wrapped in RuntimeException.
			charStream = new CharStream(s, e, 1, 1);
		} catch (java.io.UnsupportedEncodingException ex) {
			throw new RuntimeException(ex);
		}
		tokenSource = new GenericTokenManager(charStream);
		token = new Token();
		nextKind = -1;
		tokenGeneration = 0;
		for (int i = 0; i < 5; i++) lookaheadGen[i] = -1;
		for (int i = 0; i < lookaheadCache.length; i++) {
			lookaheadCache[i] = new LookaheadCache();
		}
	}

	public void reInit(java.io.InputStream s) {
		reInit(s, null);
	}

	public void reInit(java.io.InputStream s, String e) {
		try {
			charStream.reInit(s, e, 1, 1);
		} catch (java.io.UnsupportedEncodingException ex) {
			throw new RuntimeException(ex);
		}
		tokenSource.reInit(charStream);
		token = new Token();
		nextKind = -1;
		// Unlike the constructors, reInit also resets nodeStack, dropping nodes from a previous
		// parse.
		nodeStack.reset();
		tokenGeneration = 0;
		for (int i = 0; i < 5; i++) lookaheadGen[i] = -1;
		for (int i = 0; i < lookaheadCache.length; i++) {
			lookaheadCache[i] = new LookaheadCache();
		}
	}

	public Parser(java.io.Reader stream) {
		charStream = new CharStream(stream, 1, 1);
		tokenSource = new GenericTokenManager(charStream);
		token = new Token();
		nextKind = -1;
		tokenGeneration = 0;
		for (int i = 0; i < 5; i++) lookaheadGen[i] = -1;
		for (int i = 0; i < lookaheadCache.length; i++) {
			lookaheadCache[i] = new LookaheadCache();
		}
	}

	public void reInit(java.io.Reader stream) {
		charStream.reInit(stream, 1, 1);

		tokenSource.reInit(charStream);
		token = new Token();
		nextKind = -1;
		nodeStack.reset();
		tokenGeneration = 0;
		for (int i = 0; i < 5; i++) lookaheadGen[i] = -1;
		for (int i = 0; i < lookaheadCache.length; i++) {
			lookaheadCache[i] = new LookaheadCache();
		}
	}

	/**
	 * Leaves charStream unset; tokens come only from the given manager.
	 */
	public Parser(GenericTokenManager tm) {
		tokenSource = tm;
		token = new Token();
		nextKind = -1;
		tokenGeneration = 0;
		for (int i = 0; i < 5; i++) lookaheadGen[i] = -1;
		for (int i = 0; i < lookaheadCache.length; i++) {
			lookaheadCache[i] = new LookaheadCache();
		}
	}

	public void reInit(GenericTokenManager tm) {
		tokenSource = tm;
		token = new Token();
		nextKind = -1;
		nodeStack.reset();
		tokenGeneration = 0;
		for (int i = 0; i < 5; i++) lookaheadGen[i] = -1;
		for (int i = 0; i < lookaheadCache.length; i++) {
			lookaheadCache[i] = new LookaheadCache();
		}
	}

	final private Token consumeToken(final int kind) throws ParseException2 {
		Token oldToken;
		// Reuses the next token if a lookahead already buffered it, else fetches and links one.
		if ((oldToken = token).next != null) token = token.next;
		else token = token.next = tokenSource.getNextToken();
		nextKind = -1;
		if (token.kind == kind) {
			// Only a match advances the generation; after 101 matches the counter resets and
			// expired entries drop their start token, releasing old tokens.
			tokenGeneration++;
			if (++cacheCount > 100) {
				cacheCount = 0;
				for (int i = 0; i < lookaheadCache.length; i++) {
					for (LookaheadCache c = lookaheadCache[i]; c != null; c = c.next) {
						if (c.expiry < tokenGeneration) c.startToken = null;
					}
				}
			}
			return token;
		}
		// On a mismatch the position is restored and failedKind is set so the error lists the
		// wanted kind.
		token = oldToken;
		failedKind = kind;
		throw generateParseException();
	}

	/**
	 * One shared instance ends every scan, so throwing allocates nothing.
	 */
	private final LookaheadFailure lookaheadException = new LookaheadFailure();

	private final boolean scanToken(final int kind) {
		// At the frontier a step uses one unit of scanLimit and may fetch a token; behind it,
		// after a rewind, the step re-walks the chain for free.
		if (scanToken == lastScanToken) {
			scanLimit--;
			if (scanToken.next == null) {
				Token oldToken = scanToken;
				Token newToken = tokenSource.getNextToken();
				oldToken.next = newToken;
				scanToken = newToken;
				lastScanToken = newToken;
			} else {
				lastScanToken = scanToken = scanToken.next;
			}
		} else {
			scanToken = scanToken.next;
		}
		// During cache replay, the distance from token to scanToken, 1 for the next token, is the
		// path position recorded for this kind.
		if (inCacheFill) {
			int distance = 0;
			Token walker;
			for (walker = token; walker != null && walker != scanToken; walker = walker.next) {
				++distance;
			}
			if (walker != null) addLookaheadPath(kind, distance);
		}
		// Example: with limit 1 a matching first token drops scanLimit to 0 and throws, which the
		// lookahead methods count as success.
		if (scanToken.kind != kind) return true;
		if (scanLimit == 0 && scanToken == lastScanToken) throw lookaheadException;
		return false;
	}

	/**
	 * Advances without checking the kind and without counting toward cache pruning.
	 */
	final public Token getNextToken() {
		if (token.next != null) token = token.next;
		else token = token.next = tokenSource.getNextToken();
		nextKind = -1;
		tokenGeneration++;
		return token;
	}

	/**
	 * Index 0 returns the start token itself; larger indexes walk forward, fetching and linking
	 * tokens as needed.
	 */
	final public Token getToken(int index) {
		Token t = lookingAhead ? scanToken : token;
		for (int i = 0; i < index; i++) {
			if (t.next != null) t = t.next;
			else t = t.next = tokenSource.getNextToken();
		}
		return t;
	}

	/**
	 * Fetches the following token into the chain if absent and caches its kind in nextKind.
	 */
	private final int fetchNextKind() {
		if ((nextToken = token.next) == null) return nextKind = (token.next = tokenSource.getNextToken()).kind;
		else return nextKind = nextToken.kind;
	}

	/**
	 * Expected kind sequences, each an int[], for the next ParseException2.
	 */
	@SuppressWarnings("rawtypes")
	private Vector expansions = new Vector();

	private int[] currentExpansion;


	private int failedKind = -1;

	/**
	 * Kinds along the path being replayed, indexed by distance from token minus one.
	 */
	private int[] path = new int[100];

	private int pathLength;

	static {
		initBitMasks();
	}


	private void addLookaheadPath(final int kind, final int forth) {
		// Positions of 100 or more are not recorded.
		if (forth >= path.length) return;
		int i;
		// A kind one past the end extends the path; any other position saves the path, if new,
		// then cuts it to forth with kind last. Example: 19 at 1 and 15 at 2 give [19, 15];
		// scanning 17 at 2 saves that and leaves [19, 17].
		if (forth == pathLength + 1) path[pathLength++] = kind;
		else if (pathLength == 0) ;
		else {
			currentExpansion = new int[pathLength];
			for (i = 0; i < pathLength; i++)
				currentExpansion[i] = path[i];
			boolean exists = false;
			for (@SuppressWarnings("rawtypes")
			Enumeration e = expansions.elements(); e.hasMoreElements(); ) {
				int[] oldentry = (int[]) e.nextElement();
				if (oldentry.length == currentExpansion.length) {
					exists = true;
					for (i = 0; i < currentExpansion.length; i++) {
						if (oldentry[i] != currentExpansion[i]) {
							exists = false;
							break;
						}
					}
					if (exists) break;
				}
			}
			if (!exists) expansions.addElement(currentExpansion);
			// Position 0 only saves the pending path without starting another.
			if (forth != 0) {
				path[(pathLength = forth) - 1] = kind;
			}
		}
	}

	@SuppressWarnings("unchecked")
	public ParseException2 generateParseException() {
		expansions.removeAllElements();
		// One flag per kind 0 to 21, set for the failed kind and for kinds of choice points
		// stamped at the current generation.
		boolean[] la1tokens = new boolean[22];
		for (int i = 0; i < 22; i++) la1tokens[i] = false;
		if (failedKind >= 0) {
			la1tokens[failedKind] = true;
			failedKind = -1;
		}
		for (int i = 0; i < 5; i++) {
			// A choice point counts only if no token was consumed since it was stamped.
			if (lookaheadGen[i] == tokenGeneration) for (int j = 0; j < 32; j++) if ((bitMasks[i] & (1 << j)) != 0) la1tokens[j] = true;
		}
		// Each flagged kind becomes a one-token expansion.
		for (int i = 0; i < 22; i++) {
			if (la1tokens[i]) {
				currentExpansion = new int[1];
				currentExpansion[0] = i;
				expansions.addElement(currentExpansion);
			}
		}
		// Replaying cached lookaheads adds longer sequences; the final call at position 0 saves
		// the last pending path.
		pathLength = 0;
		fillLookaheadCache();
		addLookaheadPath(0, 0);
		int[][] exptokseq = new int[expansions.size()][];
		for (int i = 0; i < expansions.size(); i++) {
			exptokseq[i] = (int[]) expansions.elementAt(i);
		}
		return new ParseException2(token, exptokseq, tokenImage);
	}

	final public void enableTracing() {
	}

	final public void disableTracing() {
	}

	private final void fillLookaheadCache() {
		inCacheFill = true;
		for (int i = 0; i < 5; i++) {
			// A LookaheadFailure ends the replay of the rest of that chain and moves on to the
			// next index.
			try {
				LookaheadCache c = lookaheadCache[i];
				do {
					// Only entries live at the current generation are replayed, from their own
					// start token and limit, with the scan method of their index.
					if (c.expiry > tokenGeneration) {
						scanLimit = c.limit;
						lastScanToken = scanToken = c.startToken;
						switch (i) {
							case 0:
								scanBlockStart();
								break;
							case 1:
								scanListStart();
								break;
							case 2:
								scanUnary();
								break;
							case 3:
								scanBracketOpen();
								break;
							case 4:
								scanPairTail();
								break;
						}
					}
				} while ((c = c.next) != null);
			} catch (LookaheadFailure ls) {
			}
		}
		inCacheFill = false;
	}

	private final void storeLookahead(final int r, final int xla) {
		LookaheadCache c = lookaheadCache[r];
		// Reuses the first expired entry, appending a new one when every entry is still live.
		while (c.expiry > tokenGeneration) {
			if (c.next == null) {
				c = c.next = new LookaheadCache();
				break;
			} else c = c.next;
		}
		// Example: with xla Integer.MAX_VALUE and one token scanned, scanLimit is MAX_VALUE - 1
		// and expiry is tokenGeneration + 1; the wrap in the intermediate sum cancels out.
		c.expiry = tokenGeneration + xla - scanLimit;
		c.startToken = token;
		c.limit = xla;
	}
}
