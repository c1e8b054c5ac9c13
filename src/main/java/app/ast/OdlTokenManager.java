/*
 * Splits a character stream into tokens for a parser. getNextToken starts each token and
 * moveSingleChar switches on its first character: it either finishes a one-character token, walks
 * the chain of jjMoveStringLiteralDfaN_0 methods that follow the fixed texts listed in
 * jjstrLiteralImages, or hands off to jjMoveNfa for open-ended tokens. Every step records the best
 * match so far in the shared jjmatchedKind and jjmatchedPos and returns how many characters it
 * read, so getNextToken can push the surplus back. The fixed-text steps carry a bit set, active0,
 * in which bit k stands for token kind k, and drop to the NFA once no fixed text can still match.
 * Kinds flagged in jjtoSpecial rather than jjtoToken are chained onto the next returned token.
 */
package app.ast;

import java.io.IOException;
import java.io.PrintStream;

public class OdlTokenManager implements ParserConstants {
    public java.io.PrintStream debugStream = System.out;

    /**
     * Replaces debugStream, which starts as standard output.
     */
    public void setDebugStream(java.io.PrintStream ds) {
        debugStream = ds;
    }

    /**
     * Decides where the NFA takes over once the fixed-text path stops at position pos, given the
     * candidate bits still alive in active0. A return of 7 continues in NFA state 7, 5 continues
     * in state 5, and -1 means no state, so nothing more can match; active1 is not read. Where a
     * branch sets kind 29, the text read up to pos becomes a kind 29 match. A keyword prefix such
     * as "pu" can therefore still end as a kind 29 token.
     */
    private final int startNfa(int pos, long active0, long active1) {
        switch (pos) {
            case 0:
                // At position 0, any keyword candidate makes the single letter read a kind 29
                // match. jjmatchedPos is already 0 here, because getNextToken reset it.
                if ((active0 & 0x7ffffc0L) != 0L) {
                    jjmatchedKind = 29;
                    return 7;
                }
                // Bits 49 and 50 are ":" and "::". They move on to state 5 and keep the kind 49
                // that moveSingleChar set.
                if ((active0 & 0x6000000000000L) != 0L)
                    return 5;
                return -1;
            case 1:
                if ((active0 & 0x606bfc0L) != 0L) {
                    // Keeps a match already recorded at position 1, such as "in" (kind 14) from
                    // jjMoveStringLiteralDfa1_0, instead of overwriting it with kind 29.
                    if (jjmatchedPos != 1) {
                        jjmatchedKind = 29;
                        jjmatchedPos = 1;
                    }
                    return 7;
                }
                // These candidates go on in state 7 without changing the recorded match.
                if ((active0 & 0x1f94000L) != 0L)
                    return 7;
                return -1;
            case 2:
                if ((active0 & 0x6008000L) != 0L)
                    return 7;
                if ((active0 & 0x73fc0L) != 0L) {
                    jjmatchedKind = 29;
                    jjmatchedPos = 2;
                    return 7;
                }
                return -1;
            case 3:
                if ((active0 & 0x73fc0L) != 0L) {
                    jjmatchedKind = 29;
                    jjmatchedPos = 3;
                    return 7;
                }
                return -1;
            case 4:
                if ((active0 & 0x43fc0L) != 0L) {
                    jjmatchedKind = 29;
                    jjmatchedPos = 4;
                    return 7;
                }
                if ((active0 & 0x30000L) != 0L)
                    return 7;
                return -1;
            case 5:
                if ((active0 & 0x1040L) != 0L)
                    return 7;
                if ((active0 & 0x42f80L) != 0L) {
                    jjmatchedKind = 29;
                    jjmatchedPos = 5;
                    return 7;
                }
                return -1;
            case 6:
                if ((active0 & 0x42500L) != 0L) {
                    jjmatchedKind = 29;
                    jjmatchedPos = 6;
                    return 7;
                }
                if ((active0 & 0xa80L) != 0L)
                    return 7;
                return -1;
            case 7:
                if ((active0 & 0x40000L) != 0L)
                    return 7;
                if ((active0 & 0x2500L) != 0L) {
                    jjmatchedKind = 29;
                    jjmatchedPos = 7;
                    return 7;
                }
                return -1;
            default:
                return -1;
        }
    }

    /**
     * The character that broke the fixed-text path is in currentChar at index pos + 1, so the NFA
     * starts there. When startNfa gives -1, jjMoveNfa finds no state to advance and returns pos +
     * 2, leaving the earlier match in place.
     */
    private final int startNfaWithState(int pos, long active0, long active1) {
        return jjMoveNfa(startNfa(pos, active0, active1), pos + 1);
    }

    /**
     * Ends a fixed token whose last character is at pos. The return value, pos + 1, equals the
     * characters read, so getNextToken backs up nothing.
     */
    private final int stopAtPos(int pos, int kind) {
        this.jjmatchedKind = kind;
        this.jjmatchedPos = pos;
        return pos + 1;
    }

    /**
     * Records a keyword ending at pos, then reads one more character and lets NFA state 7 try to
     * extend it. A longer run can replace the keyword with a later jjmatchedPos. At end of input
     * the keyword stands and pos + 1 characters count as read.
     */
    private final int stopAtPosAndMove(int pos, int kind, int state) {
        this.jjmatchedKind = kind;
        this.jjmatchedPos = pos;
        try
        {
            currentChar = inputStream.readChar();
        }
        catch (IOException e)
        {
            return pos + 1;
        }
        return jjMoveNfa(state, pos + 1);
    }

    /**
     * The case labels are character codes; for example, 40 is '(' and 112 is 'p'. Whole
     * one-character tokens stop at position 0. '-', '.' and ':' record their one-character kind
     * and keep "-->", "..." or "::" alive. A letter that starts a keyword passes the bits of the
     * keywords that begin with it.
     */
    private final int moveSingleChar() {
        switch (currentChar) {
            // Tab, newline, form feed, carriage return and space get kinds 2, 3, 5, 4 and 1. These
            // are exactly the bits 1 to 5 in jjtoSpecial (62).
            case 9:
                return stopAtPos(0, 2);
            case 10:
                return stopAtPos(0, 3);
            case 12:
                return stopAtPos(0, 5);
            case 13:
                return stopAtPos(0, 4);
            case 32:
                return stopAtPos(0, 1);
            case 33:
                return stopAtPos(0, 46);
            case 34:
                return stopAtPos(0, 61);
            case 35:
                return stopAtPos(0, 55);
            case 37:
                return stopAtPos(0, 59);
            case 38:
                return stopAtPos(0, 56);
            case 39:
                return stopAtPos(0, 60);
            case 40:
                return stopAtPos(0, 34);
            case 41:
                return stopAtPos(0, 35);
            case 42:
                return stopAtPos(0, 53);
            case 43:
                return stopAtPos(0, 51);
            case 44:
                return stopAtPos(0, 41);
            case 45:
                // Kind 52 is "-", and bit 63 is "-->". If the next characters do not complete
                // "-->", the single "-" is what remains matched.
                jjmatchedKind = 52;
                return jjMoveStringLiteralDfa1_0(0x8000000000000000L);
            case 46:
                jjmatchedKind = 42;
                return jjMoveStringLiteralDfa1_0(0x4000000000000000L);
            case 47:
                return stopAtPos(0, 54);
            case 58:
                jjmatchedKind = 49;
                return jjMoveStringLiteralDfa1_0(0x4000000000000L);
            case 59:
                return stopAtPos(0, 40);
            case 60:
                return stopAtPos(0, 45);
            case 61:
                return stopAtPos(0, 43);
            case 62:
                return stopAtPos(0, 44);
            case 63:
                return stopAtPos(0, 48);
            // 'F' can start only "FK" (bit 22), so only that candidate is passed on.
            case 70:
                return jjMoveStringLiteralDfa1_0(0x400000L);
            case 77:
                return jjMoveStringLiteralDfa1_0(0x4000000L);
            case 80:
                // 'P' keeps "PK" and "PF" (bits 20 and 24); the second character decides between
                // them.
                return jjMoveStringLiteralDfa1_0(0x1100000L);
            case 91:
                return stopAtPos(0, 38);
            case 93:
                return stopAtPos(0, 39);
            case 94:
                return stopAtPos(0, 58);
            case 99:
                return jjMoveStringLiteralDfa1_0(0x20000L);
            case 102:
                return jjMoveStringLiteralDfa1_0(0x200000L);
            case 105:
                return jjMoveStringLiteralDfa1_0(0x14000L);
            case 109:
                return jjMoveStringLiteralDfa1_0(0x2000000L);
            case 110:
                return jjMoveStringLiteralDfa1_0(0x2000L);
            case 111:
                return jjMoveStringLiteralDfa1_0(0x8800L);
            case 112:
                // 'p' keeps six candidates: bits 6 to 9 (public, private, protected, package), bit
                // 19 (pk) and bit 23 (pf).
                return jjMoveStringLiteralDfa1_0(0x8803c0L);
            case 117:
                return jjMoveStringLiteralDfa1_0(0x1400L);
            case 118:
                return jjMoveStringLiteralDfa1_0(0x40000L);
            case 123:
                return stopAtPos(0, 36);
            case 124:
                return stopAtPos(0, 57);
            case 125:
                return stopAtPos(0, 37);
            case 126:
                return stopAtPos(0, 47);
            default:
                // Any other character starts at NFA state 1, position 0. This includes letters
                // that begin no keyword.
                return jjMoveNfa(1, 0);
        }
    }

    /**
     * Reads the second character. Each case passes a mask of the fixed texts that have that
     * character second, and the next step intersects the mask with active0. If the character fits
     * no candidate, control drops to the NFA.
     */
    private final int jjMoveStringLiteralDfa1_0(long active0) {
        try
        {
            currentChar = inputStream.readChar();
        }
        catch (IOException e)
        {
            // At end of input, startNfa is called only for its effect on jjmatchedKind. The return
            // of 1 is the one character read.
            startNfa(0, active0, 0L);
            return 1;
        }
        switch (currentChar) {
            case 45:
                return jjMoveStringLiteralDfa2_0(active0, 0x8000000000000000L);
            case 46:
                return jjMoveStringLiteralDfa2_0(active0, 0x4000000000000000L);
            // ':' completes "::" (kind 50) only if the first character was ':'. Otherwise control
            // falls through to the NFA below.
            case 58:
                if ((active0 & 0x4000000000000L) != 0L)
                    return stopAtPos(1, 50);
                break;
            case 65:
                return jjMoveStringLiteralDfa2_0(active0, 0x4000000L);
            case 70:
                // 'F' after 'P' completes "PF" (kind 24). Bit 24 is only present on the 'P' path.
                if ((active0 & 0x1000000L) != 0L)
                    return stopAtPosAndMove(1, 24, 7);
                break;
            case 75:
                // 'K' ends "PK" or "FK", whichever candidate the first character left.
                if ((active0 & 0x100000L) != 0L)
                    return stopAtPosAndMove(1, 20, 7);
                else if ((active0 & 0x400000L) != 0L)
                    return stopAtPosAndMove(1, 22, 7);
                break;
            case 97:
                return jjMoveStringLiteralDfa2_0(active0, 0x2000200L);
            case 102:
                if ((active0 & 0x800000L) != 0L)
                    return stopAtPosAndMove(1, 23, 7);
                break;
            case 107:
                if ((active0 & 0x80000L) != 0L)
                    return stopAtPosAndMove(1, 19, 7);
                else if ((active0 & 0x200000L) != 0L)
                    return stopAtPosAndMove(1, 21, 7);
                break;
            case 110:
                // After "in", kind 14 is recorded at position 1. The step still goes on, because
                // "inout", "unique" and "unordered" (bits 16, 12 and 10) also have 'n' second.
                if ((active0 & 0x4000L) != 0L) {
                    jjmatchedKind = 14;
                    jjmatchedPos = 1;
                }
                return jjMoveStringLiteralDfa2_0(active0, 0x11400L);
            case 111:
                return jjMoveStringLiteralDfa2_0(active0, 0x62000L);
            case 114:
                return jjMoveStringLiteralDfa2_0(active0, 0x980L);
            case 117:
                return jjMoveStringLiteralDfa2_0(active0, 0x8040L);
            default:
                break;
        }
        // No candidate has this second character, so the NFA runs from position 0's candidates,
        // starting on the character at index 1.
        return startNfaWithState(0, active0, 0L);
    }

    /**
     * Each later jjMoveStringLiteralDfaN_0 repeats one step. It keeps only the candidates in both
     * old0 and this character's mask, reads the next character, and then finishes a keyword, goes
     * one level deeper, or drops to the NFA. Example for "private": 'p' gives 0x8803c0 and 'r'
     * gives 0x980. Their intersection, 0x180, leaves private and protected.
     */
    private final int jjMoveStringLiteralDfa2_0(long old0, long active0) {
        // If no earlier candidate fits, the NFA restarts one position back, using old0 so that
        // startNfa still sees the keyword prefix. Example: "Fa" gives 0x400000 & 0x2000200 = 0, so
        // startNfaWithState(0, 0x400000) runs.
        if (((active0 &= old0)) == 0L)
            return startNfaWithState(0, old0, 0L);
        try
        {
            currentChar = inputStream.readChar();
        }
        catch (IOException e)
        {
            // At end of input, kind 29 may be recorded at position 1 for a keyword prefix. The
            // return of 2 is the characters read.
            startNfa(1, active0, 0L);
            return 2;
        }
        switch (currentChar) {
            case 46:
                // '.' completes "..." (kind 62) only on the path that began with '.'.
                if ((active0 & 0x4000000000000000L) != 0L)
                    return stopAtPos(2, 62);
                break;
            case 62:
                // '>' completes "-->" (kind 63). handleMoreToken later changes its image.
                if ((active0 & 0x8000000000000000L) != 0L)
                    return stopAtPos(2, 63);
                break;
            case 88:
                // 'X' completes "MAX" (kind 26), and 'x' below completes "max" (kind 25).
                if ((active0 & 0x4000000L) != 0L)
                    return stopAtPosAndMove(2, 26, 7);
                break;
            case 98:
                return jjMoveStringLiteralDfa3_0(active0, 0x40L);
            case 99:
                return jjMoveStringLiteralDfa3_0(active0, 0x200L);
            case 100:
                return jjMoveStringLiteralDfa3_0(active0, 0x800L);
            case 105:
                return jjMoveStringLiteralDfa3_0(active0, 0x1080L);
            case 108:
                return jjMoveStringLiteralDfa3_0(active0, 0x40000L);
            case 110:
                return jjMoveStringLiteralDfa3_0(active0, 0x22000L);
            case 111:
                return jjMoveStringLiteralDfa3_0(active0, 0x10500L);
            case 116:
                // 't' completes "out" (kind 15). Bit 15 survives only on the 'o','u' path.
                if ((active0 & 0x8000L) != 0L)
                    return stopAtPosAndMove(2, 15, 7);
                break;
            case 120:
                if ((active0 & 0x2000000L) != 0L)
                    return stopAtPosAndMove(2, 25, 7);
                break;
            default:
                break;
        }
        // The third character fits no candidate, so the NFA decides from position 1's candidates.
        return startNfaWithState(1, active0, 0L);
    }

    /**
     * Fourth character of a keyword, at position 3. It only narrows the candidates and never ends
     * one, because no fixed text here has four characters.
     */
    private final int jjMoveStringLiteralDfa3_0(long old0, long active0) {
        if (((active0 &= old0)) == 0L)
            return startNfaWithState(1, old0, 0L);
        try
        {
            currentChar = inputStream.readChar();
        }
        catch (IOException e)
        {
            startNfa(2, active0, 0L);
            return 3;
        }
        switch (currentChar) {
            case 97:
                return jjMoveStringLiteralDfa4_0(active0, 0x40000L);
            case 101:
                return jjMoveStringLiteralDfa4_0(active0, 0x800L);
            case 107:
                return jjMoveStringLiteralDfa4_0(active0, 0x200L);
            case 108:
                return jjMoveStringLiteralDfa4_0(active0, 0x40L);
            case 113:
                return jjMoveStringLiteralDfa4_0(active0, 0x1000L);
            case 114:
                return jjMoveStringLiteralDfa4_0(active0, 0x400L);
            case 116:
                return jjMoveStringLiteralDfa4_0(active0, 0x100L);
            case 115:
                return jjMoveStringLiteralDfa4_0(active0, 0x20000L);
            case 118:
                return jjMoveStringLiteralDfa4_0(active0, 0x80L);
            case 117:
                return jjMoveStringLiteralDfa4_0(active0, 0x12000L);
            default:
                break;
        }
        // The NFA continues from position 2's candidates, starting on the rejected character.
        return startNfaWithState(2, active0, 0L);
    }

    /**
     * Fifth character, at position 4.
     */
    private final int jjMoveStringLiteralDfa4_0(long old0, long active0) {
        if (((active0 &= old0)) == 0L)
            return startNfaWithState(2, old0, 0L);
        try
        {
            currentChar = inputStream.readChar();
        }
        catch (IOException e)
        {
            startNfa(3, active0, 0L);
            return 4;
        }
        switch (currentChar) {
            case 97:
                return jjMoveStringLiteralDfa5_0(active0, 0x280L);
            case 100:
                return jjMoveStringLiteralDfa5_0(active0, 0x400L);
            case 101:
                return jjMoveStringLiteralDfa5_0(active0, 0x100L);
            case 105:
                return jjMoveStringLiteralDfa5_0(active0, 0x40L);
            case 110:
                return jjMoveStringLiteralDfa5_0(active0, 0x2000L);
            case 114:
                return jjMoveStringLiteralDfa5_0(active0, 0x800L);
            case 116:
                // 't' ends "inout" (kind 16) or "const" (kind 17). Otherwise "volatile" (bit 18)
                // continues.
                if ((active0 & 0x10000L) != 0L)
                    return stopAtPosAndMove(4, 16, 7);
                else if ((active0 & 0x20000L) != 0L)
                    return stopAtPosAndMove(4, 17, 7);
                return jjMoveStringLiteralDfa5_0(active0, 0x40000L);
            case 117:
                return jjMoveStringLiteralDfa5_0(active0, 0x1000L);
            default:
                break;
        }
        // The NFA continues from position 3's candidates.
        return startNfaWithState(3, active0, 0L);
    }

    /**
     * Sixth character, at position 5.
     */
    private final int jjMoveStringLiteralDfa5_0(long old0, long active0) {
        if (((active0 &= old0)) == 0L)
            return startNfaWithState(3, old0, 0L);
        try
        {
            currentChar = inputStream.readChar();
        }
        catch (IOException e)
        {
            startNfa(4, active0, 0L);
            return 5;
        }
        switch (currentChar) {
            case 99:
                // 'c' ends "public" (kind 6). "protected" (bit 8) shares this character and goes
                // on.
                if ((active0 & 0x40L) != 0L)
                    return stopAtPosAndMove(5, 6, 7);
                return jjMoveStringLiteralDfa6_0(active0, 0x100L);
            case 101:
                // 'e' ends "unique" (kind 12). "unordered" and "ordered" (bits 10 and 11)
                // continue.
                if ((active0 & 0x1000L) != 0L)
                    return stopAtPosAndMove(5, 12, 7);
                return jjMoveStringLiteralDfa6_0(active0, 0xc00L);
            case 103:
                return jjMoveStringLiteralDfa6_0(active0, 0x200L);
            case 105:
                return jjMoveStringLiteralDfa6_0(active0, 0x42000L);
            case 116:
                return jjMoveStringLiteralDfa6_0(active0, 0x80L);
            default:
                break;
        }
        return startNfaWithState(4, active0, 0L);
    }

    /**
     * Seventh character, at position 6.
     */
    private final int jjMoveStringLiteralDfa6_0(long old0, long active0) {
        if (((active0 &= old0)) == 0L)
            return startNfaWithState(4, old0, 0L);
        try
        {
            currentChar = inputStream.readChar();
        }
        catch (IOException e)
        {
            startNfa(5, active0, 0L);
            return 6;
        }
        switch (currentChar) {
            case 100:
                // 'd' completes "ordered" (kind 11).
                if ((active0 & 0x800L) != 0L)
                    return stopAtPosAndMove(6, 11, 7);
                break;
            case 101:
                // 'e' ends "private" (kind 7) or "package" (kind 9); only one of them can still be
                // a candidate.
                if ((active0 & 0x80L) != 0L)
                    return stopAtPosAndMove(6, 7, 7);
                else if ((active0 & 0x200L) != 0L)
                    return stopAtPosAndMove(6, 9, 7);
                break;
            case 108:
                return jjMoveStringLiteralDfa7_0(active0, 0x40000L);
            case 113:
                return jjMoveStringLiteralDfa7_0(active0, 0x2000L);
            case 114:
                return jjMoveStringLiteralDfa7_0(active0, 0x400L);
            case 116:
                return jjMoveStringLiteralDfa7_0(active0, 0x100L);
            default:
                break;
        }
        return startNfaWithState(5, active0, 0L);
    }

    /**
     * Eighth character, at position 7.
     */
    private final int jjMoveStringLiteralDfa7_0(long old0, long active0) {
        if (((active0 &= old0)) == 0L)
            return startNfaWithState(5, old0, 0L);
        try
        {
            currentChar = inputStream.readChar();
        }
        catch (IOException e)
        {
            startNfa(6, active0, 0L);
            return 7;
        }
        switch (currentChar) {
            case 101:
                // 'e' ends "volatile" (kind 18). "protected" and "unordered" (bits 8 and 10)
                // continue.
                if ((active0 & 0x40000L) != 0L)
                    return stopAtPosAndMove(7, 18, 7);
                return jjMoveStringLiteralDfa8_0(active0, 0x500L);
            case 117:
                return jjMoveStringLiteralDfa8_0(active0, 0x2000L);
            default:
                break;
        }
        return startNfaWithState(6, active0, 0L);
    }

    /**
     * Ninth and last character, at position 8. It serves the three nine-letter keywords.
     */
    private final int jjMoveStringLiteralDfa8_0(long old0, long active0) {
        if (((active0 &= old0)) == 0L)
            return startNfaWithState(6, old0, 0L);
        try
        {
            currentChar = inputStream.readChar();
        }
        catch (IOException e)
        {
            startNfa(7, active0, 0L);
            return 8;
        }
        switch (currentChar) {
            // 'd' ends "protected" (kind 8) or "unordered" (kind 10). 'e' below ends "nonunique"
            // (kind 13).
            case 100:
                if ((active0 & 0x100L) != 0L)
                    return stopAtPosAndMove(8, 8, 7);
                else if ((active0 & 0x400L) != 0L)
                    return stopAtPosAndMove(8, 10, 7);
                break;
            case 101:
                if ((active0 & 0x2000L) != 0L)
                    return stopAtPosAndMove(8, 13, 7);
                break;
            default:
                break;
        }
        return startNfaWithState(7, active0, 0L);
    }

    /**
     * Adds a state to the half of stateSet being built for the next character. A state already
     * marked with the current round is skipped, so each state is added at most once per character.
     */
    private final void addToStateSet(int state) {
        if (rounds[state] != round) {
            stateSet[newStateCount++] = state;
            rounds[state] = round;
        }
    }

    /**
     * Copies pairStates[start..end] inclusive, without the duplicate check. The do-while always
     * copies at least one entry, so start must not exceed end.
     */
    private final void addStateRange(int start, int end) {
        do {
            stateSet[newStateCount++] = pairStates[start];
        } while (start++ != end);
    }

    private final void addTwoStates(int state1, int state2) {
        addToStateSet(state1);
        addToStateSet(state2);
    }

    /**
     * Like addStateRange, but through addToStateSet, so entries already added this round are
     * skipped.
     */
    private final void addStatesFromTable(int start, int end) {
        do {
            addToStateSet(pairStates[start]);
        } while (start++ != end);
    }

    /**
     * Adds the two consecutive pairStates entries starting at startState, each with the duplicate
     * check.
     */
    private final void addPairFromTable(int startState) {
        addToStateSet(pairStates[startState]);
        addToStateSet(pairStates[startState + 1]);
    }

    // Character class bit tables for characters above 0x7f, indexed by high byte
    static final long[] bitVec0 = {-4503599625273342L, -8193L, -17525614051329L, 1297036692691091455L};
    /**
     * Each table holds 256 bits as four longs. Outside bitVec0, a table is indexed by a
     * character's low byte: the word is (low byte >> 6) and the bit is (low byte & 63).
     */
    static final long[] bitVec1 = {0L, 0L, 297242231151001600L, -36028797027352577L};
    static final long[] bitVec2 = {4503586742468607L, -65536L, -432556670460100609L, 70501888360451L};
    static final long[] bitVec3 = {0L, 288230376151711744L, -17179879616L, 4503599577006079L};
    static final long[] bitVec4 = {-1L, -1L, -4093L, 234187180623206815L};
    static final long[] bitVec5 = {-562949953421312L, -8547991553L, 255L, 1979120929931264L};
    static final long[] bitVec6 = {576460743713488896L, -562949953419265L, -1L, 2017613045381988351L};
    static final long[] bitVec7 = {35184371892224L, 0L, 274877906943L, 0L};
    static final long[] bitVec8 = {2594073385365405664L, 17163157504L, 271902628478820320L, 4222140488351744L};
    static final long[] bitVec9 = {247132830528276448L, 7881300924956672L, 2589004636761075680L, 4295032832L};
    static final long[] bitVec10 = {2579997437506199520L, 15837691904L, 270153412153034720L, 0L};
    static final long[] bitVec11 = {283724577500946400L, 12884901888L, 283724577500946400L, 13958643712L};
    static final long[] bitVec12 = {288228177128316896L, 12884901888L, 3457638613854978016L, 127L};
    static final long[] bitVec13 = {-8646911284551352322L, 268435455L, 2309762420256548246L, 805306463L};
    static final long[] bitVec14 = {1L, 8796093021951L, 3840L, 0L};
    static final long[] bitVec15 = {7679401525247L, 4128768L, -4294967296L, 36028797018898495L};
    static final long[] bitVec16 = {-1L, -2080374785L, -1065151889409L, 288230376151711743L};
    static final long[] bitVec17 = {-129L, -3263218305L, 9168625153884503423L, -140737496776899L};
    static final long[] bitVec18 = {-2160230401L, 134217599L, -4294967296L, 9007199254740991L};
    static final long[] bitVec19 = {-2L, -1L, -1L, -1L};
    static final long[] bitVec20 = {-1L, 35923243902697471L, -4160749570L, 8796093022207L};
    static final long[] bitVec21 = {0L, 0L, 4503599627370495L, 134217728L};
    static final long[] bitVec22 = {-4294967296L, 72057594037927935L, 2199023255551L, 0L};
    static final long[] bitVec23 = {-1L, -1L, -4026531841L, 288230376151711743L};
    static final long[] bitVec24 = {-3233808385L, 4611686017001275199L, 6908521828386340863L, 2295745090394464220L};
    static final long[] bitVec25 = {Long.MIN_VALUE, -9223372036854775807L, 281470681743360L, 0L};
    static final long[] bitVec26 = {287031153606524036L, -4294967296L, 15L, 0L};
    static final long[] bitVec27 = {521858996278132960L, -2L, -6977224705L, Long.MAX_VALUE};
    static final long[] bitVec28 = {-527765581332512L, -1L, 72057589742993407L, 0L};
    static final long[] bitVec29 = {-1L, -1L, 18014398509481983L, 0L};
    static final long[] bitVec30 = {-1L, -1L, 274877906943L, 0L};
    static final long[] bitVec31 = {-1L, -1L, 8191L, 0L};
    static final long[] bitVec32 = {-1L, -1L, 68719476735L, 0L};
    static final long[] bitVec33 = {70368744177663L, 0L, 0L, 0L};
    static final long[] bitVec34 = {6881498030004502655L, -37L, 1125899906842623L, -524288L};
    static final long[] bitVec35 = {4611686018427387903L, -65536L, -196609L, 1152640029630136575L};
    static final long[] bitVec36 = {6755399441055744L, -11538275021824000L, -1L, 2305843009213693951L};
    static final long[] bitVec37 = {-8646911293141286896L, -137304735746L, Long.MAX_VALUE, 425688104188L};
    static final long[] bitVec38 = {576460743713488896L, -558556201875457L, -1L, 2305561946556989439L};
    static final long[] bitVec39 = {2594073385365405664L, 281217261961216L, 271902628478820320L, 4503340587155456L};
    static final long[] bitVec40 = {247132830528276448L, 8162501023760384L, 2589004636761075680L, 281204393836544L};
    static final long[] bitVec41 = {2579997437506199520L, 281215936495616L, 270153412153034720L, 280925220896768L};
    static final long[] bitVec42 = {283724577500946400L, 281212983705600L, 283724577500946400L, 281214057447424L};
    static final long[] bitVec43 = {288228177128316896L, 281212983705600L, 3457638613854978016L, 127L};
    static final long[] bitVec44 = {-8646911284551352322L, 268435455L, 2309762420256548246L, 872349791L};
    static final long[] bitVec45 = {7679401525247L, 4129791L, -4294967296L, 36028797018898495L};

    // Runs the NFA for numbers, identifiers and scoped names from the given state
    private final int jjMoveNfa(int startState, int curPos)
    {
        // stateSet holds two halves of 7 slots. startsAt is the base of the half being read, and
        // newStateCount is the next free slot in the other half. They swap after every character.
        int startsAt = 0;
        newStateCount = 7;
        int i = 1;
        stateSet[0] = startState;
        // kind holds the lowest kind number reached on the current character; 0x7fffffff means
        // none.
        int kind = 0x7fffffff;
        for (;;)
        {
            // Each character gets a new round, so addToStateSet can tell fresh states from
            // repeats. Before round reaches 0x7fffffff, every mark is reset.
            if (++round == 0x7fffffff)
                ReInitRounds();
            // Codes below 64 test one bit of a 64-bit mask. Codes 64 to 127 test bit (code & 63)
            // of other masks. Larger codes go through jjCanMove_0 or jjCanMove_1.
            if ( currentChar < 64)
            {
                // Example: '(' (40) gives l = 1L << 40.
                long l = 1L << currentChar;
                do
                {
                    // States are taken from the top of the current half down to startsAt, and each
                    // adds its successors to the other half.
                    switch(stateSet[--i])
                    {
                        case 1:
                            if ((0x3ff001000000000L & l) != 0L)
                            {
                                // When several states accept on one character, the smaller kind
                                // number wins.
                                if (kind > 30)
                                    kind = 30;
                                addToStateSet(3);
                            }
                            else if ( currentChar == ':')
                            {
                                addToStateSet(5);
                            }
                            if ((0x3ff000000000000L & l) != 0L)
                            {
                                if (kind > 27)
                                    kind = 27;
                                addToStateSet(0);
                            }
                            else if ( currentChar == '$')
                            {
                                if (kind > 29)
                                    kind = 29;
                                addToStateSet(2);
                            }
                            break;
                        case 0:
                            if ((0x3ff000000000000L & l) == 0L)
                                break;
                            if (kind > 27)
                                kind = 27;
                            addToStateSet(0);
                            break;
                        case 2:
                            if ((0x3ff001100000000L & l) == 0L)
                                break;
                            if (kind > 29)
                                kind = 29;
                            addToStateSet(2);
                            break;
                        case 3:
                            if ((0x3ff001000000000L & l) == 0L)
                                break;
                            if (kind > 30)
                                kind = 30;
                            addToStateSet(3);
                            break;
                        case 4:
                            if ( currentChar == ':')
                                addToStateSet(5);
                            break;
                        case 5:
                            if ((0x3ff001000000000L & l) != 0L)
                                addTwoStates(5, 6);
                            break;
                        case 6:
                            if ( currentChar != ':')
                                break;
                            if (kind > 31)
                                kind = 31;
                            addToStateSet(5);
                            break;
                        case 7:
                            if ((0x3ff001000000000L & l) != 0L)
                            {
                                if (kind > 29)
                                    kind = 29;
                                addToStateSet(2);
                            }
                            if ((0x3ff001000000000L & l) != 0L)
                            {
                                if (kind > 30)
                                    kind = 30;
                                addToStateSet(3);
                            }
                            break;
                        default : break;
                    }
                } while(i != startsAt);
            }
            else if ( currentChar < 128)
            {
                // Example: 'a' (97) tests bit 97 & 63 = 33.
                long l = 1L << ( currentChar & 077);
                do
                {
                    switch(stateSet[--i])
                    {
                        case 1:
                            if ((0x7fffffe87fffffeL & l) != 0L)
                            {
                                if (kind > 30)
                                    kind = 30;
                                addToStateSet(3);
                            }
                            if ((0x7fffffe87fffffeL & l) != 0L)
                            {
                                if (kind > 29)
                                    kind = 29;
                                addToStateSet(2);
                            }
                            break;
                        case 2:
                            if ((0x7fffffe87fffffeL & l) == 0L)
                                break;
                            if (kind > 29)
                                kind = 29;
                            addToStateSet(2);
                            break;
                        case 3:
                            if ((0x7fffffe87fffffeL & l) == 0L)
                                break;
                            if (kind > 30)
                                kind = 30;
                            addToStateSet(3);
                            break;
                        case 5:
                            // Enters both pair states, 5 and 6, taken from pairStates.
                            if ((0x7fffffe87fffffeL & l) != 0L)
                                addStateRange(0, 1);
                            break;
                        case 7:
                            if ((0x7fffffe87fffffeL & l) != 0L)
                            {
                                if (kind > 30)
                                    kind = 30;
                                addToStateSet(3);
                            }
                            if ((0x7fffffe87fffffeL & l) != 0L)
                            {
                                if (kind > 29)
                                    kind = 29;
                                addToStateSet(2);
                            }
                            break;
                        default : break;
                    }
                } while(i != startsAt);
            }
            else
            {
                // Example: code 233 gives hiByte 0, i1 0, i2 233 >> 6 = 3 and l2 = 1L << 41.
                int hiByte = ( currentChar >> 8);
                int i1 = hiByte >> 6;
                long l1 = 1L << (hiByte & 077);
                int i2 = ( currentChar & 0xff) >> 6;
                long l2 = 1L << ( currentChar & 077);
                do
                {
                    switch(stateSet[--i])
                    {
                        case 1:
                            if (jjCanMove_0(hiByte, i1, i2, l1, l2))
                            {
                                if (kind > 29)
                                    kind = 29;
                                addToStateSet(2);
                            }
                            if (jjCanMove_1(hiByte, i1, i2, l1, l2))
                            {
                                if (kind > 30)
                                    kind = 30;
                                addToStateSet(3);
                            }
                            break;
                        case 2:
                            if (!jjCanMove_1(hiByte, i1, i2, l1, l2))
                                break;
                            if (kind > 29)
                                kind = 29;
                            addToStateSet(2);
                            break;
                        case 3:
                            if (!jjCanMove_1(hiByte, i1, i2, l1, l2))
                                break;
                            if (kind > 30)
                                kind = 30;
                            addToStateSet(3);
                            break;
                        case 5:
                            if (jjCanMove_1(hiByte, i1, i2, l1, l2))
                                addStateRange(0, 1);
                            break;
                        case 7:
                            if (jjCanMove_1(hiByte, i1, i2, l1, l2))
                            {
                                if (kind > 29)
                                    kind = 29;
                                addToStateSet(2);
                            }
                            if (jjCanMove_1(hiByte, i1, i2, l1, l2))
                            {
                                if (kind > 30)
                                    kind = 30;
                                addToStateSet(3);
                            }
                            break;
                        default : break;
                    }
                } while(i != startsAt);
            }
            // Only positions where some state accepted update the shared match. The last accepting
            // position therefore gives the longest token, and it overrides earlier keyword
            // matches.
            if (kind != 0x7fffffff)
            {
                jjmatchedKind = kind;
                jjmatchedPos = curPos;
                kind = 0x7fffffff;
            }
            ++curPos;
            // Swaps the halves. i takes the end of the new half, newStateCount goes back to the
            // old startsAt, and startsAt becomes the other base. Example: from startsAt 0 and
            // newStateCount 7, one added state gives i 8, newStateCount 0 and startsAt 7. If the
            // new half is empty, i equals startsAt and curPos is the count of characters read.
            if ((i = newStateCount) == (startsAt = 7 - (newStateCount = startsAt)))
                return curPos;
            try
            {
                currentChar = inputStream.readChar();
            }
            catch(IOException e)
            {
                // End of input stops the run, and the match recorded so far stands.
                return curPos;
            }
        }
    }

    /**
     * The only pair, states 5 and 6, read by addStateRange(0, 1).
     */
    static final int[] pairStates = {
            5, 6
    };

    /**
     * Tests a character of code 128 or more. For a listed high byte, the bit for its low byte in
     * that table decides. For any other high byte, bitVec0 accepts or rejects the whole block of
     * 256 by the high byte's bit. Only state 1 uses it, on its kind 29 path.
     */
    private static final boolean jjCanMove_0(int hiByte, int i1, int i2, long l1, long l2)
    {
        switch(hiByte)
        {
            case 0:
                return ((bitVec1[i2] & l2) != 0L);
            case 2:
                return ((bitVec2[i2] & l2) != 0L);
            case 3:
                return ((bitVec3[i2] & l2) != 0L);
            case 4:
                return ((bitVec4[i2] & l2) != 0L);
            case 5:
                return ((bitVec5[i2] & l2) != 0L);
            case 6:
                return ((bitVec6[i2] & l2) != 0L);
            case 7:
                return ((bitVec7[i2] & l2) != 0L);
            case 9:
                return ((bitVec8[i2] & l2) != 0L);
            case 10:
                return ((bitVec9[i2] & l2) != 0L);
            case 11:
                return ((bitVec10[i2] & l2) != 0L);
            case 12:
                return ((bitVec11[i2] & l2) != 0L);
            case 13:
                return ((bitVec12[i2] & l2) != 0L);
            case 14:
                return ((bitVec13[i2] & l2) != 0L);
            case 15:
                return ((bitVec14[i2] & l2) != 0L);
            case 16:
                return ((bitVec15[i2] & l2) != 0L);
            case 17:
                return ((bitVec16[i2] & l2) != 0L);
            case 18:
                return ((bitVec17[i2] & l2) != 0L);
            case 19:
                return ((bitVec18[i2] & l2) != 0L);
            case 20:
                return ((bitVec19[i2] & l2) != 0L);
            case 22:
                return ((bitVec20[i2] & l2) != 0L);
            case 23:
                return ((bitVec21[i2] & l2) != 0L);
            case 24:
                return ((bitVec22[i2] & l2) != 0L);
            case 30:
                return ((bitVec23[i2] & l2) != 0L);
            case 31:
                return ((bitVec24[i2] & l2) != 0L);
            case 32:
                return ((bitVec25[i2] & l2) != 0L);
            case 33:
                return ((bitVec26[i2] & l2) != 0L);
            case 48:
                return ((bitVec27[i2] & l2) != 0L);
            case 49:
                return ((bitVec28[i2] & l2) != 0L);
            case 77:
                return ((bitVec29[i2] & l2) != 0L);
            case 159:
                return ((bitVec30[i2] & l2) != 0L);
            case 164:
                return ((bitVec31[i2] & l2) != 0L);
            case 215:
                return ((bitVec32[i2] & l2) != 0L);
            case 250:
                return ((bitVec33[i2] & l2) != 0L);
            case 251:
                return ((bitVec34[i2] & l2) != 0L);
            case 253:
                return ((bitVec35[i2] & l2) != 0L);
            case 254:
                return ((bitVec36[i2] & l2) != 0L);
            case 255:
                return ((bitVec37[i2] & l2) != 0L);
            default:
               if ((bitVec0[i1] & l1) != 0L)
                  return true;
               return false;
        }
    }

    /**
     * Same lookup as jjCanMove_0 except for high bytes 6, 9 to 14 and 16, where it reads bitVec38
     * to bitVec45. States 1, 2, 3, 5 and 7 use it.
     */
    private static final boolean jjCanMove_1(int hiByte, int i1, int i2, long l1, long l2)
    {
        switch(hiByte)
        {
            case 0:
                return ((bitVec1[i2] & l2) != 0L);
            case 2:
                return ((bitVec2[i2] & l2) != 0L);
            case 3:
                return ((bitVec3[i2] & l2) != 0L);
            case 4:
                return ((bitVec4[i2] & l2) != 0L);
            case 5:
                return ((bitVec5[i2] & l2) != 0L);
            case 6:
                return ((bitVec38[i2] & l2) != 0L);
            case 7:
                return ((bitVec7[i2] & l2) != 0L);
            case 9:
                return ((bitVec39[i2] & l2) != 0L);
            case 10:
                return ((bitVec40[i2] & l2) != 0L);
            case 11:
                return ((bitVec41[i2] & l2) != 0L);
            case 12:
                return ((bitVec42[i2] & l2) != 0L);
            case 13:
                return ((bitVec43[i2] & l2) != 0L);
            case 14:
                return ((bitVec44[i2] & l2) != 0L);
            case 15:
                return ((bitVec14[i2] & l2) != 0L);
            case 16:
                return ((bitVec45[i2] & l2) != 0L);
            case 17:
                return ((bitVec16[i2] & l2) != 0L);
            case 18:
                return ((bitVec17[i2] & l2) != 0L);
            case 19:
                return ((bitVec18[i2] & l2) != 0L);
            case 20:
                return ((bitVec19[i2] & l2) != 0L);
            case 22:
                return ((bitVec20[i2] & l2) != 0L);
            case 23:
                return ((bitVec21[i2] & l2) != 0L);
            case 24:
                return ((bitVec22[i2] & l2) != 0L);
            case 30:
                return ((bitVec23[i2] & l2) != 0L);
            case 31:
                return ((bitVec24[i2] & l2) != 0L);
            case 32:
                return ((bitVec25[i2] & l2) != 0L);
            case 33:
                return ((bitVec26[i2] & l2) != 0L);
            case 48:
                return ((bitVec27[i2] & l2) != 0L);
            case 49:
                return ((bitVec28[i2] & l2) != 0L);
            case 77:
                return ((bitVec29[i2] & l2) != 0L);
            case 159:
                return ((bitVec30[i2] & l2) != 0L);
            case 164:
                return ((bitVec31[i2] & l2) != 0L);
            case 215:
                return ((bitVec32[i2] & l2) != 0L);
            case 250:
                return ((bitVec33[i2] & l2) != 0L);
            case 251:
                return ((bitVec34[i2] & l2) != 0L);
            case 253:
                return ((bitVec35[i2] & l2) != 0L);
            case 254:
                return ((bitVec36[i2] & l2) != 0L);
            case 255:
                return ((bitVec37[i2] & l2) != 0L);
            default:
               if ((bitVec0[i1] & l1) != 0L)
                  return true;
               return false;
        }
    }
    /**
     * Fixed image for each kind, indexed by kind. null marks kinds whose text is taken from the
     * input. Entry 0 is the empty end-of-input token.
     */
    public static final String[] jjstrLiteralImages = {
            "", null, null, null, null, null, "public", "private", "protected", "package",
            "unordered", "ordered", "unique", "nonunique", "in", "out", "inout", "const", "volatile", "pk", "PK", "fk",
            "FK", "pf", "PF", "max", "MAX", null, null, null, null, null, null, null, "(", ")", "{", "}", "[", "]", ";",
            ",", ".", "=", ">", "<", "!", "~", "?", ":", "::", "+", "-", "*", "/", "#", "&", "|", "^", "%", "'", "\"",
            "...", "-->"
    };
    /**
     * There is one lexical state, so SwitchTo accepts only 0.
     */
    public static final String[] lexStateNames = {
            "DEFAULT"
    };
    /**
     * Bit k set means kind k is returned to the parser. getNextToken tests this before
     * jjtoSpecial.
     */
    static final long[] jjtoToken = {
            -13153337407L, 0L
    };
    /**
     * 62 sets bits 1 to 5, the whitespace kinds from moveSingleChar.
     */
    static final long[] jjtoSkip = {
            62L, 0L
    };
    /**
     * The same bits 1 to 5: these kinds become special tokens linked to the next returned token.
     */
    static final long[] jjtoSpecial = {
            62L, 0L
    };
    protected CharStream inputStream;
    /**
     * One round mark for each NFA state that can be added. State 7 is only ever a start state, so
     * seven slots cover states 0 to 6.
     */
    private final int rounds[] = new int[7];
    /**
     * Two halves of 7 slots, swapped after each character in jjMoveNfa.
     */
    private final int stateSet[] = new int[14];
    /**
     * Text that handleMoreToken builds for kind 63. getNextToken clears it for each token.
     */
    StringBuffer image;
    int imageLength;
    int lengthOfMatch;
    /**
     * The last character read. Each reading step overwrites it, and the next step switches on it.
     */
    protected char currentChar;

    public OdlTokenManager(CharStream stream)
    {
        inputStream = stream;
    }

    /**
     * Any lexState other than 0 makes SwitchTo throw, so construction fails.
     */
    public OdlTokenManager(CharStream stream, int lexState)
    {
        this(stream);
        SwitchTo(lexState);
    }

    /**
     * Lets one instance scan a new stream, with the match position, the NFA slots, the lexical
     * state and the round marks all reset.
     */
    public void ReInit(CharStream stream)
    {
        // The chained assignment sets both jjmatchedPos and newStateCount to 0.
        jjmatchedPos =
        newStateCount = 0;
        curLexState = defaultLexState;
        inputStream = stream;
        ReInitRounds();
    }

    private final void ReInitRounds()
    {
        int i;
        // round starts above every mark, so no state looks as if it were already added.
        round = 0x80000001;
        for (i = 7; i-- > 0;)
            rounds[i] = 0x80000000;
    }

    public void ReInit(CharStream stream, int lexState)
    {
        ReInit(stream);
        SwitchTo(lexState);
    }

    public void SwitchTo(int lexState)
    {
        // Any state other than 0 raises TokenMgrError with code 2 and leaves curLexState
        // unchanged.
        if (lexState >= 1 || lexState < 0)
            throw new TokenMgrError("Error: Ignoring invalid lexical state : " + lexState + ". State unchanged.", 2);
        else
            curLexState = lexState;
    }

    /**
     * Builds the token for jjmatchedKind. A non-null entry in jjstrLiteralImages supplies the
     * image; otherwise the stream's current image is used. Begin and end positions come from the
     * stream.
     */
    protected Token jjFillToken()
    {
        Token t = Token.newToken(jjmatchedKind);
        t.kind = jjmatchedKind;
        String curTokenImage = jjstrLiteralImages[jjmatchedKind];
        t.image = curTokenImage == null ? inputStream.GetImage() : curTokenImage;
        t.beginLine = inputStream.getBeginLine();
        t.beginColumn = inputStream.getBeginColumn();
        t.endLine = inputStream.getEndLine();
        t.endColumn = inputStream.getEndColumn();
        return t;
    }

    int curLexState = 0;
    int defaultLexState = 0;
    int newStateCount;
    int round;
    int jjmatchedPos;
    int jjmatchedKind;

    /**
     * Loops until it has a token. Each pass starts a token, runs the matcher and backs up the
     * extra characters, then returns the token, chains a special token into spec, or throws when
     * nothing matched. spec always points to the newest special token; each one keeps the previous
     * in specialToken and is reached from it through next.
     */
    public Token getNextToken() 
    {
        Token spec = null;
        int error_line = 0;
        int curPos;
        for (;;)
        {
            try
            {
                // End of input at a token start yields kind 0 with image "" and the pending
                // special tokens.
                currentChar = inputStream.BeginToken();
            }
            catch(IOException e)
            {
                jjmatchedKind = 0;
                Token matchedToken = jjFillToken();
                matchedToken.specialToken = spec;
                return matchedToken;
            }
            image = null;
            imageLength = 0;
            // 0x7fffffff means no match yet; every matching step lowers it to a real kind.
            jjmatchedKind = 0x7fffffff;
            jjmatchedPos = 0;
            curPos = moveSingleChar();
            if (jjmatchedKind != 0x7fffffff)
            {
                // Example: "-x" reads two characters but matches "-" at position 0, so 2 - 0 - 1 =
                // 1 character is pushed back.
                if (jjmatchedPos + 1 < curPos)
                    inputStream.backup(curPos - jjmatchedPos - 1);
                // Kind k's flag is bit (k & 63) of word k >> 6. For kind 52, that is word 0, bit
                // 52.
                if ((jjtoToken[jjmatchedKind >> 6] & 1L << (jjmatchedKind & 077)) != 0L)
                {
                    Token matchedToken = jjFillToken();
                    matchedToken.specialToken = spec;
                    handleMoreToken(matchedToken);
                    return matchedToken;
                }
                else if ((jjtoSpecial[jjmatchedKind >> 6] & 1L << (jjmatchedKind & 077)) != 0L)
                {
                    Token matchedToken = jjFillToken();
                    // The first special token starts the chain. Later ones link back through
                    // specialToken and forward through next.
                    if (spec == null)
                    {
                        spec = matchedToken;
                    }
                    else
                    {
                        matchedToken.specialToken = spec;
                        spec.next = matchedToken;
                        spec = matchedToken;
                    }
                }
                // Special kinds, and kinds in neither table, go round again for the next token.
                continue;
            }
            // Nothing matched. The error reports where the text read so far ends.
            error_line = inputStream.getEndLine();
            int error_column = inputStream.getEndColumn();
            String error_after = null;
            boolean eofSeen = false;
            // Reads one character ahead only to learn whether the input has ended, then puts it
            // back.
            try{inputStream.readChar();inputStream.backup(1);}
            catch(IOException e1){
            eofSeen = true;
            error_after = curPos <= 1 ? "" : inputStream.GetImage();
            // At end of input, the column moves past the last character read, or to column 0 of
            // the next line after a line break.
            if ( currentChar == '\n' ||  currentChar == '\r')
            {
                error_line++;
                error_column = 0;
            }
            else
                error_column++;
            }
            if (!eofSeen)
            {
                // Puts back one character before taking the image of the text read. When curPos is
                // 1 or less, the text is "".
                inputStream.backup(1);
                error_after = curPos <= 1 ? "" : inputStream.GetImage();
            }
            throw new TokenMgrError(eofSeen, curLexState, error_line, error_column, error_after, currentChar, 0);
        }
    }

    /**
     * Called for each returned token, and only kind 63 ("-->") is changed. Its literal goes into
     * image, creating the buffer or appending to it, and the token's image becomes "->".
     */
    void handleMoreToken(Token matchedToken)
    {
        switch(jjmatchedKind)
        {
            case 63 :
                if (image == null)
                    image = new StringBuffer(jjstrLiteralImages[63]);
                else
                    image.append(jjstrLiteralImages[63]);
                matchedToken.image = "->";
                break;
            default :
                break;
        }
    }
}
