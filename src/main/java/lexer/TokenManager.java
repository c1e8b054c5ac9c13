/*
 * Splits characters from a CharStream into tokens, with nextToken as the entry point. Each call
 * begins a token and tries matchSymbol and its helpers, which handle single punctuation
 * characters, quote pairs and case-insensitive true/false/null paths, and falls back to the
 * table-driven NFA in scanLongest for everything else. Every path writes the best match so far
 * into the shared fields matchKind and matchPos and returns how many characters it read, so
 * nextToken can back the stream up to the end of the match. The matched kind then decides whether
 * a token is returned, chained as a special token, or dropped before scanning again.
 */
package lexer;

import app.ast.Token;

import java.io.IOException;
import java.io.PrintStream;

/**
 * JavaCC-style token manager.
 * NFA scanner with 64-bit and Unicode character set support.
 */
public class TokenManager implements TokenSource
{
   /**
    * Set to System.out by the first constructor; setStream replaces it.
    */
   public PrintStream stream;
   public void setStream(PrintStream stream)
   {
      this.stream = stream;
   }
   /**
    * Fallback for the keyword paths when the next character breaks the keyword or input ends;
    * state is the index of the last character already accepted. If a keyword bit is still live in
    * activeChars, it may record kind 28 ending at that index and returns NFA state 15 so scanning
    * can go on past the prefix. At state 0 a live quote bit returns start state 38 or 39 instead.
    * A result of -1 matches no case in scanLongest, so that run ends after one round.
    */
   private final int stepState(int state, long activeChars) {
   switch(state)
   {
      case 0:
         if ((activeChars & 0xe0000L) != 0L)
         {
            matchKind = 28;
            return 15;
         } else if ((activeChars & 0x400000L) != 0L)
            return 38;
         else if ((activeChars & 0x800000L) != 0L)
            return 39;
         return -1;
      case 1:
         if ((activeChars & 0xe0000L) != 0L)
         {
            matchKind = 28;
            matchPos = 1;
            return 15;
         }
         return -1;
      case 2:
         if ((activeChars & 0xe0000L) != 0L)
         {
            matchKind = 28;
            matchPos = 2;
            return 15;
         }
         return -1;
      case 3:
         // Bits in 0xa0000 resume at state 15 without recording a kind, and no live bit falls
         // through to the default.
         if ((activeChars & 0xa0000L) != 0L)
            return 15;
         else if ((activeChars & 0x40000L) != 0L)
         {
            matchKind = 28;
            matchPos = 3;
            return 15;
         }
      default :
         return -1;
   }
}
/**
 * state doubles as the index of the last accepted character, so the current character sits at
 * state + 1, which becomes scanLongest's curPos; after 'n' then 'x', matchStart calls
 * advanceState(0, ...) and the NFA resumes at position 1 with 'x'.
 */
private final int advanceState(int state, long activeChars)
{
   return scanLongest(stepState(state, activeChars), state + 1);
}

// Match symbols, quote pairs and the "true", "false" and "null" keywords
private int matchSymbol()
{
    // Six single characters record kinds 6 to 11 ending at position 0 and return 1, meaning one
    // character read; tokenImages holds their fixed text. t, f and n in either case and both quote
    // characters start the keyword and empty-quote paths, with one bit per candidate in kindMask.
    // Any other first character goes straight to the NFA from state 0 at position 0.
    switch(current){
        case ',':
            matchKind = 6;
            matchPos = 0;
            return 1;
        case '{':
            matchKind = 7;
            matchPos = 0;
            return 1;
        case '}':
            matchKind = 8;
            matchPos = 0;
            return 1;
        case ':':
            matchKind = 9;
            matchPos = 0;
            return 1;
        case '[':
            matchKind = 10;
            matchPos = 0;
            return 1;
        case ']':
            matchKind = 11;
            matchPos = 0;
            return 1;
        case 'T':
        case 't':
            return matchStart(0x20000L);
        case 'F':
        case 'f':
            return matchStart(0x40000L);
        case 'N':
        case 'n':
            return matchStart(0x80000L);
        case '\'':
            return matchStart(0x400000L);
        case '"':
            return matchStart(0x800000L);
        default:
            return this.scanLongest(0, 0);
    }
}
/**
 * Reads the second character; at end of input stepState records any prefix and one character
 * counts as read. A second quote matching the first records kind 22 or 23 for the empty pair. r, a
 * and u pass on only the candidates that allow them, so kindMask 0x20000 with 'a' leaves nothing
 * and drops to the NFA.
 */
private int matchStart(long kindMask)
{
    try { current = input.readChar(); }
    catch(java.io.IOException e1) { stepState(0, kindMask); return 1; }
    switch(current)
    {
        case 'R':
        case 'r':
            return matchPrefix(kindMask, 0x20000L);
        case 'A':
        case 'a':
            return matchPrefix(kindMask, 0x40000L);
        case 'U':
        case 'u':
            return matchPrefix(kindMask, 0x80000L);
        case '\'':
            if ((kindMask & 0x400000L) != 0L)
                return recordMatch(1, 22);
            break;
        case '"':
            if ((kindMask & 0x800000L) != 0L)
                return recordMatch(1, 23);
            break;
    }

    // Characters that fit no keyword or quote pair resume the NFA from the state stepState picks
    // for the first character.
    return advanceState(0, kindMask);
}

/**
 * Keeps only candidates that also allow the character just read; if none remain, the NFA resumes
 * as if only the first character had been taken. Otherwise it reads the third character, and end
 * of input reports two characters read after stepState records any prefix.
 */
private int matchPrefix(long kindMask, long continueMask)
{
    long nextKindMask = continueMask & kindMask;
    if (nextKindMask == 0L)
        return advanceState(0, kindMask);
    try { current = input.readChar(); }
    catch(java.io.IOException e1) { stepState(1, nextKindMask); return 2; }
    switch(current)
    {
        case 'U':
        case 'u':
            return matchWord(nextKindMask, 0x20000L);
        case 'L':
        case 'l':
            // l is the third character of both the f-a-l-s-e and the n-u-l-l paths, so both bits
            // survive here and the fourth character separates them.
            return matchWord(nextKindMask, 0xc0000L);
        default:
            return advanceState(1, nextKindMask);
    }
}

/**
 * Fourth character: e completes the t-r-u-e path as kind 17 and a second l completes n-u-l-l as
 * kind 19, both ending at position 3, while s continues only the 0x40000 path.
 */
private int matchWord(long kindMask, long continueMask)
{
    long nextKindMask = continueMask & kindMask;
    if (nextKindMask == 0L)
        return advanceState(1, kindMask);
    try { current = input.readChar(); }
    catch(java.io.IOException e1) { stepState(2, nextKindMask); return 3; }
    switch(current)
    {
        case 'S':
        case 's':
            return matchWordTail(nextKindMask, 0x40000L);
        case 'E':
        case 'e':
            if ((nextKindMask & 0x20000L) != 0L)
                return finishMatch(3, 17, 15);
            break;
        case 'L':
        case 'l':
            if ((nextKindMask & 0x80000L) != 0L)
                return finishMatch(3, 19, 15);
            break;
    }

    return advanceState(2, nextKindMask);
}

/**
 * Fifth character: e completes the f-a-l-s-e path as kind 18 ending at position 4.
 */
private int matchWordTail(long kindMask, long continueMask)
{
    long nextKindMask = continueMask & kindMask;
    if (nextKindMask == 0L)
        return advanceState(2, kindMask);
    try { current = input.readChar(); }
    catch(java.io.IOException e1) { stepState(3, nextKindMask); return 4; }
    switch(current)
    {
        case 'E':
        case 'e':
            if ((nextKindMask & 0x40000L) != 0L)
                return finishMatch(4, 18, 15);
            break;
    }
    return advanceState(3, nextKindMask);
}

/**
 * Records a complete match ending at pos and returns pos + 1, the count of characters read,
 * without reading further; used for the two-character empty quote pairs.
 */
private int recordMatch(int pos, int kind)
{
    matchKind = kind;
    matchPos = pos;
    return pos + 1;
}

/**
 * Records the keyword, then reads one more character and continues the NFA from state at pos + 1;
 * if that state accepts what follows, a later round overwrites matchKind and matchPos with the
 * longer match. At end of input the keyword stands and pos + 1 characters were read.
 */
private int finishMatch(int pos, int kind, int state)
{
    matchKind = kind;
    matchPos = pos;
    try { current = input.readChar(); }
    catch(java.io.IOException e1) { return pos + 1; }
    return scanLongest(state, pos + 1);
}
/**
 * Indexed by hiIndex and tested with the bit for the high byte's low six bits; see inCharSet.
 */
static final long [] unicodeSets = {
   0xfffffffffffffffeL, 0xffffffffffffffffL, 0xffffffffffffffffL, 0xffffffffffffffffL, };
/**
 * Used for characters 128 to 255, indexed by loIndex, which is 2 or 3 in that range.
 */
static final long [] latin1Sets = {
   0x0L, 0x0L, 0xffffffffffffffffL, 0xffffffffffffffffL, };

// Runs the NFA from the given state and returns the position after the last character read.
private int scanLongest(int state, int curPos)
{
   long activeChars;
   int startNfaPos = 0;
   // The start state sits alone in the lower half (index 0, i = 1, startNfaPos = 0), and
   // successors for the next character are pushed from index 38.
   stackTop = 38;
   int i = 1;
   stateStack[0] = state;
   // Integer.MAX_VALUE means no kind accepted at this character; each curKind > n check keeps the
   // smallest kind number among the states that accept here.
   int curKind = Integer.MAX_VALUE;
   for (;;)
   {
      // Each character gets a fresh generation stamp so addState can skip states already queued
      // this round; before the counter overflows, resetStates restarts it and clears every stamp.
      if (++generation == Integer.MAX_VALUE)
         resetStates();
      // Characters below 64 are tested with the bit at their own value, so each mask in this block
      // is a set of characters from 0 to 63.
      if (current < 64)
      {
         activeChars = 1L << current;
         do
         {
            // Pops states until i reaches startNfaPos, the bottom of the half being read; states
            // pushed meanwhile go to the other half and wait for the next character.
            switch(stateStack[--i])
            {
               case 4:
                  if ((0x3400L & activeChars) != 0L && curKind > 5)
                     curKind = 5;
                  break;
               // addStatePair queues state numbers directly, unlike addStateChain and addStateSeq,
               // which take index ranges into nextStates.
               case 18:
                  if ((~0x3400L & activeChars) != 0L)
                     addStatePair(18, 19);
                  break;
               case 28:
                  if (current == '0')
                     addStatePair(28, 29);
                  break;
               case 36:
                  if (current == '0')
                  {
                     if (curKind > 15)
                        curKind = 15;
                     // Queues nextStates[9..11], that is states 25, 28 and 29.
                     addStateChain(9, 11);
                  }
                  break;
               case 25:
                  if (current != '0')
                     break;
                  if (curKind > 15)
                     curKind = 15;
                  addState(25);
                  break;
               case 15:
                  if ((0x3ff000000000000L & activeChars) != 0L)
                  {
                     if (curKind > 28)
                        curKind = 28;
                     addState(15);
                  }
                  break;
               case 27:
                  if ((0x3ff000000000000L & activeChars) != 0L)
                  {
                     if (curKind > 15)
                        curKind = 15;
                     addState(27);
                  }
                  break;
               case 30:
                  if ((0x3ff000000000000L & activeChars) != 0L)
                  {
                     if (curKind > 16)
                        curKind = 16;
                     addStatePair(30, 31);
                  }
                  break;
               case 32:
                  if ((0x280000000000L & activeChars) != 0L)
                     addState(33);
                  break;
               case 33:
                  if ((0x3ff000000000000L & activeChars) != 0L)
                  {
                     if (curKind > 16)
                        curKind = 16;
                     addState(33);
                  }
                  break;
               case 34:
                  // Keeps state 35 for the next character and adds state 29, whose only test is
                  // '.' leading to state 30.
                  if ((0x3fe000000000000L & activeChars) != 0L)
                     addStatePair(35, 29);
                  break;
               case 1:
                  if ((~0x3400L & activeChars) != 0L)
                     addStatePair(1, 2);
                  break;
               case 3:
                  if ((0x100000200L & activeChars) != 0L && curKind > 4)
                     curKind = 4;
                  break;
               case 35:
                  if ((0x3ff000000000000L & activeChars) != 0L)
                     addStatePair(35, 29);
                  break;
               case 9:
                  if (current == '\'' && curKind > 26)
                     curKind = 26;
                  break;
               case 26:
                  if ((0x3fe000000000000L & activeChars) != 0L)
                  {
                     if (curKind > 15)
                        curKind = 15;
                     addState(27);
                  }
                  break;
               case 11:
               case 39:
                  if ((~0x400003600L & activeChars) != 0L)
                     addStateChain(15, 17);
                  break;
               case 6:
               case 38:
                  if ((~0x8000003600L & activeChars) != 0L)
                     addStateChain(12, 14);
                  break;
               case 13:
                  if ((0x800400000000L & activeChars) != 0L)
                     addStateChain(15, 17);
                  break;
               case 14:
                  if (current == '"' && curKind > 27)
                     curKind = 27;
                  break;
               case 29:
                  if (current == '.')
                     addState(30);
                  break;
               case 8:
                  if ((0x808000000000L & activeChars) != 0L)
                     addStateChain(12, 14);
                  break;
               case 17:
                  if (current == '/')
                     addStatePair(18, 19);
                  break;
               case 23:
                  if (current == '*')
                     stateStack[stackTop++] = 22;
                  break;
               case 2:
                  if ((0x3400L & activeChars) != 0L && curKind > 3)
                     curKind = 3;
                  break;
               case 20:
                  if (current == '*')
                     addStatePair(21, 23);
                  break;
               // Start state of a fresh token: the first if-chain takes at most one branch, and
               // the second chain below is tested on its own, so one character can start paths
               // from both.
               case 0:
                  if ((0x3ff000000000000L & activeChars) != 0L)
                  {
                     if (curKind > 28)
                        curKind = 28;
                     addState(15);
                  }
                  else if ((0x3400L & activeChars) != 0L)
                  {
                     if (curKind > 5)
                        curKind = 5;
                  }
                  else if ((0x100000200L & activeChars) != 0L)
                  {
                     if (curKind > 4)
                        curKind = 4;
                  }
                  else if (current == '-')
                     addStateChain(0, 3);
                  else if (current == '/')
                     addStateSeq(4, 5);
                  else if (current == '"')
                     addStatePair(11, 12);
                  else if (current == '\'')
                     addStatePair(6, 7);
                  else if (current == '#')
                     addStatePair(1, 2);
                  // Runs even when a branch above matched, so a character can both offer kind 28
                  // and start the kind-15 paths, and curKind keeps the smaller kind.
                  if ((0x3fe000000000000L & activeChars) != 0L)
                  {
                     if (curKind > 15)
                        curKind = 15;
                     // Queues nextStates[6..8], that is states 27, 35 and 29.
                     addStateChain(6, 8);
                  }
                  else if (current == '0')
                  {
                     if (curKind > 15)
                        curKind = 15;
                     addStateChain(9, 11);
                  }
                  break;
               case 19:
                  if ((0x3400L & activeChars) != 0L && curKind > 1)
                     curKind = 1;
                  break;
               case 37:
                  if ((0x3fe000000000000L & activeChars) != 0L)
                  {
                     if (curKind > 15)
                        curKind = 15;
                     addStateChain(6, 8);
                  }
                  break;
               case 22:
                  if (current == '/' && curKind > 2)
                     curKind = 2;
                  break;
               case 24:
                  if (current == '-')
                     addStateChain(0, 3);
                  break;
               case 16:
                  if (current == '/')
                     addStateSeq(4, 5);
                  break;
               case 5:
                  if (current == '\'')
                     addStatePair(6, 7);
                  break;
               case 10:
                  if (current == '"')
                     addStatePair(11, 12);
                  break;
               case 21:
                  // Requeues itself and state 23 for any character below 64.
                  addStatePair(21, 23);
                  break;
               default : break;
            }
         } while(i != startNfaPos);
      }
      else if (current < 128)
      {
         // For characters 64 to 127, current & 077 equals current - 64, so the masks in this block
         // are sets over that range.
         activeChars = 1L << (current & 077);
         do
         {
            switch(stateStack[--i])
            {
               case 6:
                  if ((~0x10000000L & activeChars) != 0L)
                     addStateChain(12, 14);
                  break;
               case 15:
               case 0:
                  if ((0x7fffffe07fffffeL & activeChars) == 0L)
                     break;
                  if (curKind > 28)
                     curKind = 28;
                  addState(15);
                  break;
               case 18:
                  addStateSeq(20, 21);
                  break;
               // A character in the mask continues via addStateChain(15, 17); a backslash, tested
               // only when the mask test fails, pushes state 13 directly.
               case 39:
                  if ((~0x10000000L & activeChars) != 0L)
                     addStateChain(15, 17);
                  else if (current == '\\')
                     stateStack[stackTop++] = 13;
                  break;
               case 11:
                  if ((~0x10000000L & activeChars) != 0L)
                     addStateChain(15, 17);
                  break;
               case 21:
                  addStateSeq(22, 23);
                  break;
               case 38:
                  if ((~0x10000000L & activeChars) != 0L)
                     addStateChain(12, 14);
                  else if (current == '\\')
                     stateStack[stackTop++] = 8;
                  break;
               case 7:
                  if (current == '\\')
                     stateStack[stackTop++] = 8;
                  break;
               case 12:
                  if (current == '\\')
                     stateStack[stackTop++] = 13;
                  break;
               case 31:
                  if ((0x2000000020L & activeChars) != 0L)
                     addStateSeq(24, 25);
                  break;
               case 1:
                  addStateSeq(18, 19);
                  break;
               case 13:
                  if ((0x14404410144044L & activeChars) != 0L)
                     addStateChain(15, 17);
                  break;
               case 8:
                  if ((0x14404410144044L & activeChars) != 0L)
                     addStateChain(12, 14);
                  break;
               default : break;
            }
         } while(i != startNfaPos);
      }
      else
      {
         // From 128 up, loIndex and activeChars2 come from the low byte, hiIndex and activeChars1
         // from the high byte, and inCharSet decides which pair counts; 0x4E2D gives hiByte 78,
         // hiIndex 1, activeChars1 bit 14 and loIndex 0.
         int loIndex = (current & 0xff) >> 6;
         long activeChars2 = 1L << (current & 077);
         int hiByte = current >> 8;
         int hiIndex = hiByte >> 6;
         long activeChars1 = 1L << (hiByte & 077);

         do
         {
            switch(stateStack[--i])
            {
               case 39:
               case 11:
                  if (!inCharSet(hiByte, hiIndex, loIndex, activeChars1, activeChars2))
                     break;
                  addStateChain(15, 17);
                  break;
               case 21:
                  if (!inCharSet(hiByte, hiIndex, loIndex, activeChars1, activeChars2))
                     break;
                  addStateSeq(22, 23);
                  break;
               case 6:
               case 38:
                  if (!inCharSet(hiByte, hiIndex, loIndex, activeChars1, activeChars2))
                     break;
                  addStateChain(12, 14);
                  break;
               case 18:
                  if (!inCharSet(hiByte, hiIndex, loIndex, activeChars1, activeChars2))
                     break;
                  addStateSeq(20, 21);
                  break;
               case 1:
                  if (!inCharSet(hiByte, hiIndex, loIndex, activeChars1, activeChars2))
                     break;
                  addStateSeq(18, 19);
                  break;
               default : break;
            }
         } while(i != startNfaPos);
      }
      // An acceptance in this round becomes the new best match, overwriting a shorter one from an
      // earlier round, so the longest match wins; curPos is the index of the current character.
      if (curKind != Integer.MAX_VALUE)
      {
         matchKind = curKind;
         matchPos = curPos;
         curKind = Integer.MAX_VALUE;
      }
      // After the increment curPos counts the characters read. After the first round, for example,
      // i takes stackTop, startNfaPos becomes 38 and stackTop restarts at 0; if nothing was
      // pushed, i equals 38 and the scan ends.
      ++curPos;
      // Swap the halves of the state stack; stop when no state is left
      if ((i = stackTop) == (startNfaPos = 38 - (stackTop = startNfaPos)))
         return curPos;
      // End of input ends the scan with the best match already recorded.
      try { current = input.readChar(); }
      catch(java.io.IOException e) { return curPos; }
   }
}
/**
 * Successor states addressed by index ranges from addStateChain and addStateSeq, both ends
 * included; indices 12 to 14 hold 6, 7 and 9.
 */
static final int[] nextStates = {
   25, 26, 28, 34, 17, 20, 27, 35, 
   29, 25, 28, 29, 6, 7, 9, 11, 
   12, 14, 1, 2, 18, 19, 21, 23, 
   32, 33, 
};
/**
 * High byte 0 checks latin1Sets by the low byte; any other high byte checks only unicodeSets by
 * the high byte, so every character sharing that high byte gets the same answer.
 */
private static final boolean inCharSet(int hiByte, int hiIndex, int loIndex, long activeChars1, long activeChars2)
{
   switch(hiByte)
   {
      case 0:
         return ((latin1Sets[loIndex] & activeChars2) != 0L);
      default:
         if ((unicodeSets[hiIndex] & activeChars1) != 0L)
            return true;
         return false;
   }
}

/**
 * Indexed by kind: a non-null entry is the fixed text makeToken uses, and a null entry makes it
 * take the matched text from the input.
 */
public static final String[] tokenImages =
{
"",
null,
null,
null,
null,
null,
",",
"{",
"}",
":",
"[",
"]",
null,
null,
null,
null,
null,
null,
null,
null,
null,
null,
"''",
"\"\"",
null,
null,
null,
null,
null,
};

/**
 * setLexState accepts only 0, the index of the single name here.
 */
public static final String[] lexStateNames =
{
"DEFAULT",
};

/**
 * One bit per kind, tested in nextToken as word matchKind >> 6, bit matchKind & 077; kinds set
 * here are returned as tokens.
 */
static final long[] tokenKinds =
{
   0x1ccf8fc1L,
};
static final long[] reservedKinds =
{
   0x3eL,
};
/**
 * Kinds set here become special tokens chained ahead of the next returned token; kinds in neither
 * mask are dropped and scanning restarts.
 */
static final long[] skipKinds =
{
   0x3eL,
};

protected CharStream input;
// Manages the input stream and buffer

private final int[] stateSet = new int[38];
// Round stamp per state, so a state is queued at most once per character

private final int[] stateStack = new int[38 + 38];
// Two halves holding the current and the next NFA states

protected char current;
/**
 * setInput copies prevLexState into lexState.
 */
int lexState = 0;
int prevLexState = 0;
/**
 * Next free slot in stateStack; it alternates between starting at 0 and at 38.
 */
int stackTop;
/**
 * Current round stamp compared against stateSet; the constructor leaves it and every stamp at 0,
 * and scanLongest increments it before any state is queued, so the first round's stamp 1 differs
 * from all of them.
 */
int generation;
/**
 * Index within the current token of the last character of the best match, written by every match
 * path and read by nextToken.
 */
int matchPos;
/**
 * Kind of the best match; nextToken sets Integer.MAX_VALUE before each attempt to mean none.
 */
int matchKind;

/**
 * Restarts the shared offset counter in TokenFactory, so offsets begin at 0 for this input.
 */
public TokenManager(CharStream i)
{
   TokenFactory.resetPosition();
   this.stream = System.out;
   this.input = i;
}
public TokenManager(CharStream i, int lexState)
{
   this(i);
   setLexState(lexState);
}

// Reset scanner state for a new input.
public void setInput(CharStream i)
{
   // Discards leftover stack contents and the last match position.
   stackTop = matchPos = 0;
   lexState = prevLexState;
   this.input = i;
   resetStates();
}
/**
 * Sets generation to -Integer.MAX_VALUE and every stamp to Integer.MIN_VALUE, a value generation
 * never reaches, so no state counts as queued.
 */
private void resetStates()
{
   generation = 0 - (Integer.MAX_VALUE);
   for (int i = 38; i-- > 0;)
      stateSet[i] = Integer.MIN_VALUE;
}

public void setInputState(CharStream i, int lexState)
{
   this.setInput(i);
   this.setLexState(lexState);
}

public void setLexState(int newLexState)
{
   // Any state other than 0 throws with code 2 and leaves lexState unchanged.
   if (newLexState > 0 || newLexState < 0)
   {
      throw new LexicalException("Error: Ignoring invalid lexical state : " +
         newLexState + ". State unchanged.", 2);
   }
   lexState = newLexState;
}

/**
 * Uses the fixed image for matchKind if there is one, else the input text; positions come from the
 * stream's token bounds and offsets from TokenFactory, which advance by the image length.
 */
protected Token makeToken()
{
   String curTokenImage;
   int beginCol, endCol, beginLine, endLine;
   Token matchedToken;
   curTokenImage = (tokenImages[matchKind]);
   curTokenImage = curTokenImage == null ? input.getImage() : curTokenImage;
   beginLine = input.getBeginLine();
   beginCol = input.getBeginColumn();
   endLine = input.getEndLine();
   endCol = input.getEndColumn();
   matchedToken = TokenFactory.createToken(matchKind, curTokenImage);
   matchedToken.beginLine = beginLine;
   matchedToken.endLine = endLine;
   matchedToken.beginColumn = beginCol;
   matchedToken.endColumn = endCol;
   return matchedToken;
}

/**
 * Loops until a token kind matches: end of input returns kind 0 at once, special kinds are
 * collected, and any other matched kind is dropped. The returned token's specialToken is the
 * newest special token gathered before it.
 */
public Token nextToken()
{
   Token specialToken = null;
   Token matchedToken;
   int curPos = 0;
   int specialKind = 0;
   EOFLoop :
   for (;;)
   {
      // beginToken starts a new token and supplies its first character; an IOException here means
      // end of input and yields a kind-0 token.
      try { current = input.beginToken(); }
      catch(java.io.IOException e)
      {
         matchKind = 0;
         matchedToken = makeToken();
         matchedToken.specialToken = specialToken;
         return matchedToken;
      }
      // Reset so that an unchanged matchKind after matchSymbol means nothing matched.
      matchKind = Integer.MAX_VALUE;
      matchPos = 0;
      curPos = this.matchSymbol();
      if (matchKind != Integer.MAX_VALUE)
      {
         // curPos characters were read but the match ends at index matchPos, so the surplus goes
         // back; a keyword ending at index 3 followed by a rejected character leaves curPos 5, and
         // one character is backed up.
         if (matchPos + 1 < curPos) {
            input.backup(curPos - matchPos - 1);
         }
         // Kind 28, for example, tests bit 28 of tokenKinds[0].
         if ((tokenKinds[matchKind >> 6] &
            (1L << (matchKind & 077))) != 0L)
         {
            matchedToken = makeToken();
            matchedToken.specialToken = specialToken;
            return matchedToken;
         }
         else if ((skipKinds[matchKind >> 6] &
            (1L << (matchKind & 077))) != 0L)
         {
            // Special tokens are linked forward through next and backward through specialToken,
            // and specialToken tracks the newest one.
            matchedToken = makeToken();
            if (specialToken == null)
               specialToken = matchedToken;
            else
            {
               matchedToken.specialToken = specialToken;
               specialToken = (specialToken.next = matchedToken);
            }
         }
      }
      else
      {
         // Nothing matched, so a LexicalException is built from the stream's end position.
         int error_line = input.getEndLine();
         int error_column = input.getEndColumn();
         String error_after = null;
         boolean EOFSeen = false;
         // Probes one character ahead to learn whether input ended; when it did not, a further
         // backup(1) runs before the image is read.
         try { input.readChar(); input.backup(1); }
         catch (java.io.IOException e1) {
            EOFSeen = true;
            error_after = curPos <= 1 ? "" : input.getImage();
            // At end of input the reported position moves one past the last character, or to
            // column 0 of the next line after a line break.
            if(current == '\n' || current == '\r') {
               error_line++;
               error_column = 0;
            }
            else
               error_column++;
         }
         if(!EOFSeen) {
            input.backup(1);
            error_after = curPos <= 1 ? "" : input.getImage();
         }
         throw new LexicalException(EOFSeen, lexState, error_line, error_column, error_after, current, 0);
      }
   }
}

// Queue a state unless it was already queued for the current character
private void addState(int state)
{
   // Queues the state only if its stamp differs from this round's generation, then stamps it.
   if (stateSet[state] != generation)
   {
      stateStack[stackTop++] = state;
      stateSet[state] = generation;
   }
}

// Push nextStates[start..end] without checking whether they are already queued
private void addStateSeq(int start, int end)
{
   // start is incremented after the comparison, so both ends are included; addStateSeq(4, 5)
   // pushes 17 and 20.
   do
      stateStack[stackTop++] = nextStates[start];
   while (start++ != end);
}

// Queue two states
private void addStatePair(int state1, int state2)
{
   addState(state1);
   addState(state2);
}

// Queue the states listed in nextStates[start..end]
private void addStateChain(int start, int end)
{
   // addStateChain(0, 3) queues states 25, 26, 28 and 34, skipping any already stamped this round.
   do
      addState(nextStates[start]);
   while (start++ != end);
}
}
