/*
 * Turns characters from a CharStream into Tokens. getNextToken starts each token and calls
 * startLiteral, which dispatches on the first character. Fixed single characters finish at once, a
 * chain of methods follows the keywords super and extends letter by letter, and runNfa handles
 * everything else with a small automaton. The best match so far is kept in matchedKind and
 * matchedLength, which these methods share. getNextToken then pushes unused characters back and
 * returns the token, chains it as a special token, or drops it.
 */
package parse.go;

import java.io.IOException;
import java.io.PrintStream;

import app.ast.TokenMgrError;

public class GenericTokenManager implements ParserConstants
{
    public PrintStream out = System.out;

    public void setOut(PrintStream out)
    {
        this.out = out;
    }

    /**
     * Called when a keyword match breaks off at zero-based index seqIndex. If charClassBits still
     * holds a keyword in play, the characters read so far are recorded as kind 10 ending at
     * seqIndex, and 1 is returned so runNfa continues from state 1. Otherwise it returns -1, which
     * gives runNfa no state to run. Bit 0x40 follows the super path and bit 0x80 the extends path,
     * as startLiteral sets them up.
     */
    private final int matchAt(int seqIndex, long charClassBits)
    {
        switch (seqIndex)
        {
            // matchedLength is not set here because getNextToken has just reset it to 0, the index
            // of the one character read.
            case 0:
                if ((charClassBits & 0xc0L) != 0L)
                {
                    matchedKind = 10;
                    return 1;
                }
                return -1;
            case 1:
                if ((charClassBits & 0xc0L) != 0L)
                {
                    matchedKind = 10;
                    matchedLength = 1;
                    return 1;
                }
                return -1;
            case 2:
                if ((charClassBits & 0xc0L) != 0L)
                {
                    matchedKind = 10;
                    matchedLength = 2;
                    return 1;
                }
                return -1;
            case 3:
                if ((charClassBits & 0xc0L) != 0L)
                {
                    matchedKind = 10;
                    matchedLength = 3;
                    return 1;
                }
                return -1;
            case 4:
                if ((charClassBits & 0x80L) != 0L)
                {
                    matchedKind = 10;
                    matchedLength = 4;
                    return 1;
                }
                if ((charClassBits & 0x40L) != 0L)
                    return 1;
                return -1;
            case 5:
                if ((charClassBits & 0x80L) != 0L)
                {
                    matchedKind = 10;
                    matchedLength = 5;
                    return 1;
                }
                return -1;
            default:
                return -1;
        }
    }

    /**
     * Abandons the keyword at seqIndex and lets runNfa go on with the current character at
     * position seqIndex + 1, from the state matchAt chose; with -1 nothing runs and seqIndex + 2
     * characters are reported read.
     */
    private final int matchThenMove(int seqIndex, long charClassBits)
    {
        return runNfa(matchAt(seqIndex, charClassBits), seqIndex + 1);
    }

    /**
     * Records a one-character token; returning pos + 1 (that is 1) makes endPos equal
     * matchedLength + 1, so getNextToken backs nothing up.
     */
    private final int stopAtPos(int pos, int kind)
    {
        matchedKind = kind;
        matchedLength = pos;
        return pos + 1;
    }

    /**
     * Records a completed keyword, then reads one more character and runs state 1 from it. If that
     * character extends an identifier, runNfa overwrites matchedKind with 10 and a larger
     * matchedLength, so the longer match wins. At end of input the keyword stands and pos + 1
     * characters are reported read.
     */
    private final int stopAtPosAndRead(int pos, int kind, int seqIndex)
    {
        matchedKind = kind;
        matchedLength = pos;
        try
        {
            curChar = charStream.readChar();
        }
        catch (IOException e)
        {
            return pos + 1;
        }
        return runNfa(seqIndex, pos + 1);
    }

    /**
     * Returns how many characters were read for this token; getNextToken compares that count with
     * matchedLength to decide how far to back up.
     */
    private final int startLiteral()
    {
        switch (curChar)
        {
            case '\t':
                return stopAtPos(0, 2);
            case '\n':
                return stopAtPos(0, 3);
            case '\f':
                return stopAtPos(0, 5);
            case '\r':
                return stopAtPos(0, 4);
            case ' ':
                return stopAtPos(0, 1);
            case '&':
                return stopAtPos(0, 21);
            case '*':
                return stopAtPos(0, 20);
            case ',':
                return stopAtPos(0, 15);
            case '.':
                return stopAtPos(0, 16);
            case '<':
                return stopAtPos(0, 18);
            case '>':
                return stopAtPos(0, 17);
            case '?':
                return stopAtPos(0, 19);
            case '[':
                return stopAtPos(0, 13);
            case ']':
                return stopAtPos(0, 14);
            case 'e':
                // The mask starts with only the keyword that can begin with this letter.
                return nextStepLong(128L);
            case 's':
                return nextStepLong(64L);
            default:
                // Start state 2 of runNfa is only entered from here.
                return runNfa(2, 0);
        }
    }

    /**
     * Reads the second character; at end of input the single letter is kept as kind 10 and one
     * character is reported read. Example: 's' then 'x' calls nextStepMasked(64, 128), whose AND
     * is 0, so the keyword is dropped and runNfa decides how far the identifier runs.
     */
    private final int nextStepLong(long previousMask)
    {
        try
        {
            curChar = charStream.readChar();
        }
        catch (IOException e)
        {
            matchAt(0, previousMask);
            return 1;
        }
        switch (curChar)
        {
            case 'u':
                return nextStepMasked(previousMask, 64L);
            case 'x':
                return nextStepMasked(previousMask, 128L);
            default:
                return matchThenMove(0, previousMask);
        }
    }

    /**
     * ANDing highBit into previousMask keeps only the keyword that the character just read belongs
     * to. An empty result means the letter fits neither path, and matching falls back at the
     * previous index.
     */
    private final int nextStepMasked(long previousMask, long highBit)
    {
        long shiftedMask;
        if ((shiftedMask = highBit & previousMask) == 0L)
            return matchThenMove(0, previousMask);
        try
        {
            curChar = charStream.readChar();
        }
        catch (IOException e)
        {
            matchAt(1, shiftedMask);
            return 2;
        }
        switch (curChar)
        {
            case 'p':
                return matchSeq2(shiftedMask, 64L);
            case 't':
                return matchSeq2(shiftedMask, 128L);
            default:
                return matchThenMove(1, shiftedMask);
        }
    }

    /**
     * Same pattern one letter further on; at end of input the match ends at index 2 and 3
     * characters are reported read.
     */
    private final int matchSeq2(long previousMask, long highBit)
    {
        long shiftedMask;
        if ((shiftedMask = highBit & previousMask) == 0L)
            return matchThenMove(1, previousMask);
        try
        {
            curChar = charStream.readChar();
        }
        catch (IOException e)
        {
            matchAt(2, shiftedMask);
            return 3;
        }
        switch (curChar)
        {
            case 'e':
                // 192 keeps both bits because the fourth letter of each keyword is 'e' at index 3.
                return matchSeq3(shiftedMask, 192L);
            default:
                return matchThenMove(2, shiftedMask);
        }
    }

    /**
     * After 'e' at most one bit survives in shiftedMask, so the test on 'r' below picks the super
     * path only.
     */
    private final int matchSeq3(long previousMask, long highBit)
    {
        long shiftedMask;
        if ((shiftedMask = highBit & previousMask) == 0L)
            return matchThenMove(2, previousMask);
        try
        {
            curChar = charStream.readChar();
        }
        catch (IOException e)
        {
            matchAt(3, shiftedMask);
            return 4;
        }
        switch (curChar)
        {
            case 'n':
                return matchSeq4(shiftedMask, 128L);
            case 'r':
                if ((shiftedMask & 0x40L) != 0L)
                    return stopAtPosAndRead(4, 6, 1);
                break;
        }
        return matchThenMove(3, shiftedMask);
    }

    /**
     * Only the extends path continues, so only bit 0x80 is passed on.
     */
    private final int matchSeq4(long previousMask, long highBit)
    {
        long shiftedMask;
        if ((shiftedMask = highBit & previousMask) == 0L)
            return matchThenMove(3, previousMask);
        try
        {
            curChar = charStream.readChar();
        }
        catch (IOException e)
        {
            matchAt(4, shiftedMask);
            return 5;
        }
        switch (curChar)
        {
            case 'd':
                return matchSeq5(shiftedMask, 128L);
            default:
                return matchThenMove(4, shiftedMask);
        }
    }

    private final int matchSeq5(long previousMask, long highBit)
    {
        long shiftedMask;
        if ((shiftedMask = highBit & previousMask) == 0L)
            return matchThenMove(4, previousMask);
        try
        {
            curChar = charStream.readChar();
        }
        catch (IOException e)
        {
            matchAt(5, shiftedMask);
            return 6;
        }
        switch (curChar)
        {
            case 's':
                if ((shiftedMask & 0x80L) != 0L)
                    return stopAtPosAndRead(6, 7, 1);
                break;
        }
        return matchThenMove(5, shiftedMask);
    }

    /**
     * Adds a state to the active half of workStack at most once per character. seenStates holds
     * the generation in which each state was last pushed, so a second push in the same generation
     * is ignored. runNfa only pushes states 0 and 1, so each half holds at most two entries, which
     * fits workStack's length of 4.
     */
    private final void pushState(int stateIndex)
    {
        if (seenStates[stateIndex] != generation)
        {
            workStack[stackSize++] = stateIndex;
            seenStates[stateIndex] = generation;
        }
    }

    private final void pushStates(int startStateIndex, int endStateIndex)
    {
        do
            workStack[stackSize++] = emptyIntArray[startStateIndex];
        while (startStateIndex++ != endStateIndex);
    }

    private final void pushPair(int firstStateIndex, int secondStateIndex)
    {
        pushState(firstStateIndex);
        pushState(secondStateIndex);
    }

    private final void pushRange(int startStateIndex, int endStateIndex)
    {
        do pushState(emptyIntArray[startStateIndex]); while (startStateIndex++ != endStateIndex);
    }

    private final void pushTwo(int rangeStart)
    {
        pushState(emptyIntArray[rangeStart]);
        pushState(emptyIntArray[rangeStart + 1]);
    }

    // Character-class bitsets for characters above 0x7f, looked up by inCharClass
    static final long[] lexBitsetB = {-4503599625273342L, -8193L, -17525614051329L, 1297036692691091455L};
    static final long[] lexBitsetC = {0L, 0L, 297242231151001600L, -36028797027352577L};
    static final long[] lexBitsetD = {4503586742468607L, -65536L, -432556670460100609L, 70501888360451L};
    static final long[] lexBitsetE = {0L, 288230376151711744L, -17179879616L, 4503599577006079L};
    static final long[] lexBitsetF = {-1L, -1L, -4093L, 234187180623206815L};
    static final long[] lexBitsetG = {-562949953421312L, -8547991553L, 255L, 1979120929931264L};
    static final long[] lexBitsetH = {576460743713488896L, -558556201875457L, -1L, 2305561946556989439L};
    static final long[] lexBitsetz = {35184371892224L, 0L, 274877906943L, 0L};
    static final long[] lexBitsetA = {2594073385365405664L, 281217261961216L, 271902628478820320L, 4503340587155456L};
    static final long[] lexBitsetBB = {247132830528276448L, 8162501023760384L, 2589004636761075680L, 281204393836544L};
    static final long[] lexBitsetCC = {2579997437506199520L, 281215936495616L, 270153412153034720L, 280925220896768L};
    static final long[] lexBitsetDD = {283724577500946400L, 281212983705600L, 283724577500946400L, 281214057447424L};
    static final long[] lexBitsetEE = {288228177128316896L, 281212983705600L, 3457638613854978016L, 127L};
    static final long[] lexBitsetFF = {-9219431387180826626L, 67043455L, 2309762420256548246L, 872349791L};
    static final long[] lexBitsetGG = {1L, 8796093021951L, 3840L, 0L};
    static final long[] lexBitsetHH = {7679401525247L, 4129791L, -4294967296L, 36028797018898495L};
    static final long[] lexBitsetI = {-1L, -2080374785L, -1065151889409L, 288230376151711743L};
    static final long[] lexBitsetJ = {-129L, -3263218305L, 9168625153884503423L, -140737496776899L};
    static final long[] lexBitsetK = {-2160230401L, 134217599L, -4294967296L, 9007199254740991L};
    static final long[] lexBitsetL = {-2L, -1L, -1L, -1L};
    static final long[] lexBitsetM = {-1L, 35923243902697471L, -4160749570L, 8796093022207L};
    static final long[] lexBitsetN = {0L, 0L, 4503599627370495L, 134217728L};
    static final long[] lexBitsetO = {-4294967296L, 72057594037927935L, 2199023255551L, 0L};
    static final long[] lexBitsetP = {-1L, -1L, -4026531841L, 288230376151711743L};
    static final long[] lexBitsetQ = {-3233808385L, 4611686017001275199L, 6908521828386340863L, 2295745090394464220L};
    static final long[] lexBitsetR = {Long.MIN_VALUE, -9223372036854775807L, 281470681743360L, 0L};
    static final long[] lexBitsetS = {287031153606524036L, -4294967296L, 15L, 0L};
    static final long[] lexBitsetT = {521858996278132960L, -2L, -6977224705L, Long.MAX_VALUE};
    static final long[] lexBitsetU = {-527765581332512L, -1L, 72057589742993407L, 0L};
    static final long[] lexBitsetV = {-1L, -1L, 18014398509481983L, 0L};
    static final long[] lexBitsetW = {-1L, -1L, 274877906943L, 0L};
    static final long[] lexBitsetX = {-1L, -1L, 8191L, 0L};
    static final long[] lexBitsetY = {-1L, -1L, 68719476735L, 0L};
    static final long[] lexBitsetZ = {70368744177663L, 0L, 0L, 0L};
    static final long[] lexBitsetAa = {6881498030004502655L, -37L, 1125899906842623L, -524288L};
    static final long[] lexBitsetAb = {4611686018427387903L, -65536L, -196609L, 1152640029630136575L};
    static final long[] lexBitsetAc = {6755399441055744L, -11538275021824000L, -1L, 2305843009213693951L};
    static final long[] lexBitsetAd = {-8646911293141286896L, -137304735746L, Long.MAX_VALUE, 425688104188L};

    // Runs the NFA from the given state and returns the position after the last character read
    private final int runNfa(int startState, int savedPos)
    {
        int step;
        int prevStackSize = 0;
        // workStack is used as two halves: states for the current character are read from one half
        // while states for the next character are pushed into the other, starting at index 2 in
        // the first round.
        stackSize = 2;

        // step counts down through the current half; starting at 1 with workStack[0] = startState
        // runs just the start state first.
        step = 1;
        workStack[0] = startState;
        int minKind = Integer.MAX_VALUE;

        do
        {
            // A new generation per character makes every state pushable again; at
            // Integer.MAX_VALUE the stamps are reset so the counter cannot wrap into old stamp
            // values.
            if (++generation == Integer.MAX_VALUE)
                resetStamps();

            // Below 64 each state tests bit curChar of its 64-bit mask. State 0 yields kind 8,
            // state 1 yields kind 10, and start state 2 can lead into either.
            if (curChar < 64)
            {
                long bit = 1L << curChar;

                do
                {
                    switch (workStack[--step])
                    {
                        case 0:
                            if ((0x3ff000000000000L & bit) == 0L)
                                break;
                            if (minKind > 8)
                                minKind = 8;
                            pushState(0);
                            break;
                        case 1:
                            if ((0x3ff001000000000L & bit) == 0L)
                                break;
                            if (minKind > 10)
                                minKind = 10;
                            pushState(1);
                            break;
                        case 2:
                            if ((0x1000000000L & bit) != 0L)
                            {
                                if (minKind > 10)
                                    minKind = 10;
                                pushState(1);
                            }
                            if ((0x3ff000000000000L & bit) != 0L)
                            {
                                if (minKind > 8)
                                    minKind = 8;
                                pushState(0);
                            }
                            break;
                    }
                }
                while (step != prevStackSize);
            }
            else if (curChar < 128)
            {
                long bit = 1L << (curChar & 63);

                do
                {
                    switch (workStack[--step])
                    {
                        case 1:
                        case 2:
                            if ((0x7fffffe87fffffeL & bit) == 0L)
                                break;
                            minKind = 10;
                            pushState(1);
                            break;
                    }
                }
                while (step != prevStackSize);
            }
            else
            {
                // Above 127 the high byte selects a table in inCharClass, and the low byte selects
                // the word and bit within it.
                int hiByte = (curChar >> 8);
                int hiIdx = hiByte >> 6;
                long hiBit = 1L << (hiByte & 63);
                int loByte = (curChar & 0xff) >> 6;
                long loBit = 1L << (curChar & 63);

                do
                {
                    switch (workStack[--step])
                    {
                        case 1:
                        case 2:
                            if (!inCharClass(hiByte, hiIdx, loByte, hiBit, loBit))
                                break;
                            if (minKind > 10)
                                minKind = 10;
                            pushState(1);
                            break;
                    }
                }
                while (step != prevStackSize);
            }
            // The smallest kind reached at this character is recorded with savedPos as its end. It
            // replaces any shorter match recorded earlier, including a keyword, so the longest
            // match is kept.
            if (minKind != Integer.MAX_VALUE)
            {
                matchedKind = minKind;
                matchedLength = savedPos;
                minKind = Integer.MAX_VALUE;
            }
            // The halves are swapped: step becomes the end of what was just pushed, and
            // prevStackSize flips between 0 and 2 to mark the start of the other half. If nothing
            // was pushed, no state can continue and the count of characters read is returned.
            // Example: runNfa(-1, 3) pushes nothing and returns 4.
            savedPos++;
            step = stackSize;
            stackSize = prevStackSize;
            if (step == (prevStackSize = 2 - prevStackSize))
                return savedPos;

            try
            {
                curChar = charStream.readChar();
            }
            catch (IOException e)
            {
                // End of input after this character; savedPos already counts it.
                return savedPos;
            }
        }
        while (true);

    }

    static final int[] emptyIntArray = new int[0];

    /**
     * Example: curChar 0x00E9 gives hiByte 0, loIdx 233 >> 6 = 3 and loBit 1L << 41, so bit 41 of
     * lexBitsetC[3] is tested.
     */
    private static final boolean inCharClass(int hiByte, int hiIdx, int loIdx, long hiBit, long loBit)
    {
        switch (hiByte)
        {
            case 0:
                return (lexBitsetC[loIdx] & loBit) != 0L;
            case 2:
                return (lexBitsetD[loIdx] & loBit) != 0L;
            case 3:
                return (lexBitsetE[loIdx] & loBit) != 0L;
            case 4:
                return (lexBitsetF[loIdx] & loBit) != 0L;
            case 5:
                return (lexBitsetG[loIdx] & loBit) != 0L;
            case 6:
                return (lexBitsetH[loIdx] & loBit) != 0L;
            case 7:
                return (lexBitsetz[loIdx] & loBit) != 0L;
            case 9:
                return (lexBitsetA[loIdx] & loBit) != 0L;
            case 10:
                return (lexBitsetBB[loIdx] & loBit) != 0L;
            case 11:
                return (lexBitsetCC[loIdx] & loBit) != 0L;
            case 12:
                return (lexBitsetDD[loIdx] & loBit) != 0L;
            case 13:
                return (lexBitsetEE[loIdx] & loBit) != 0L;
            case 14:
                return (lexBitsetFF[loIdx] & loBit) != 0L;
            case 15:
                return (lexBitsetGG[loIdx] & loBit) != 0L;
            case 16:
                return (lexBitsetHH[loIdx] & loBit) != 0L;
            case 17:
                return (lexBitsetI[loIdx] & loBit) != 0L;
            case 18:
                return (lexBitsetJ[loIdx] & loBit) != 0L;
            case 19:
                return (lexBitsetK[loIdx] & loBit) != 0L;
            case 20:
                return (lexBitsetL[loIdx] & loBit) != 0L;
            case 22:
                return (lexBitsetM[loIdx] & loBit) != 0L;
            case 23:
                return (lexBitsetN[loIdx] & loBit) != 0L;
            case 24:
                return (lexBitsetO[loIdx] & loBit) != 0L;
            case 30:
                return (lexBitsetP[loIdx] & loBit) != 0L;
            case 31:
                return (lexBitsetQ[loIdx] & loBit) != 0L;
            case 32:
                return (lexBitsetR[loIdx] & loBit) != 0L;
            case 33:
                return (lexBitsetS[loIdx] & loBit) != 0L;
            case 48:
                return (lexBitsetT[loIdx] & loBit) != 0L;
            case 49:
                return (lexBitsetU[loIdx] & loBit) != 0L;
            case 77:
                return (lexBitsetV[loIdx] & loBit) != 0L;
            case 159:
                return (lexBitsetW[loIdx] & loBit) != 0L;
            case 164:
                return (lexBitsetX[loIdx] & loBit) != 0L;
            case 215:
                return (lexBitsetY[loIdx] & loBit) != 0L;
            case 250:
                return (lexBitsetZ[loIdx] & loBit) != 0L;
            case 251:
                return (lexBitsetAa[loIdx] & loBit) != 0L;
            case 253:
                return (lexBitsetAb[loIdx] & loBit) != 0L;
            case 254:
                return (lexBitsetAc[loIdx] & loBit) != 0L;
            case 255:
                return (lexBitsetAd[loIdx] & loBit) != 0L;
            default:
                // Blocks of 256 characters without their own table are decided as a whole by
                // lexBitsetB. Example: 0x4E00 has hiByte 78, so bit 14 of word 1 is tested.
                if ((lexBitsetB[hiIdx] & hiBit) != 0L)
                    return true;
                return false;
        }
    }

    /**
     * Indexed by kind. A null entry makes buildToken take the image from the matched input; a
     * fixed string is used as the image directly.
     */
    public static final String[] tokenImage = {"", null, null, null, null, null, "super", "extends", null, null, null, null, null, "[", "]", ",", ".", ">", "<", "?", "*", "&",};
    public static final String[] lexStateNames = {"DEFAULT",};
    /**
     * Kind k belongs to a set when bit k & 63 of word k >> 6 is set; one word each covers kinds 0
     * to 63.
     */
    static final long[] skipBits = {4187585L};
    static final long[] tokenBits = {62L};
    static final long[] specialBits = {62L};
    protected CharStream charStream;
    /**
     * Generation stamps per NFA state for pushState; two slots for states 0 and 1.
     */
    private final int[] seenStates = new int[2];
    /**
     * Two halves of two slots, alternated by runNfa for the current and next character.
     */
    private final int[] workStack = new int[4];
    /**
     * The character under examination, set by beginToken and by each readChar.
     */
    protected char curChar;

    /**
     * generation and seenStates start at 0; the first increment in runNfa makes generation 1, so
     * no state starts out marked as seen.
     */
    public GenericTokenManager(CharStream charStream)
    {
        this.charStream = charStream;
    }

    /**
     * Throws TokenMgrError for any state but 0, the only entry in lexStateNames.
     */
    public GenericTokenManager(CharStream charStream, int lexState)
    {
        this(charStream);
        switchLexState(lexState);
    }

    /**
     * Resets the match state, lexical state and stamps, so a new stream starts with no leftover
     * match.
     */
    public void reInit(CharStream charStream)
    {
        stackSize = 0;
        matchedLength = 0;
        lexState = initialLexState;
        this.charStream = charStream;
        resetStamps();
    }

    private final void resetStamps()
    {
        // generation starts one above Integer.MIN_VALUE while every stamp is Integer.MIN_VALUE, so
        // no stamp matches until states are pushed again.
        generation = -2147483647;
        int i = (2);
        while (i-- > 0)
            seenStates[i] = Integer.MIN_VALUE;
    }

    public void reinitWith(CharStream charStream, int lexState)
    {
        reInit(charStream);
        switchLexState(lexState);
    }

    public void switchLexState(int lexState)
    {
        if (lexState >= 1 || lexState < 0)
            throw new TokenMgrError("Error: Ignoring invalid lexical state : " + lexState + ". State unchanged.", 2);

        this.lexState = lexState;
    }

    /**
     * Creates a token of matchedKind with begin and end positions taken from charStream for the
     * text since beginToken.
     */
    protected Token buildToken()
    {
        final Token result;
        result = Token.createToken(matchedKind);
        result.kind = matchedKind;
        String tokenImg = tokenImage[matchedKind];
        result.image = (tokenImg == null) ? charStream.getImage() : tokenImg;
        result.beginLine = charStream.getBeginLine();
        result.beginColumn = charStream.getBeginColumn();
        result.endLine = charStream.getEndLine();
        result.endColumn = charStream.getEndColumn();

        return result;
    }

    int lexState = 0;
    int initialLexState = 0;
    /**
     * Next free slot in workStack while runNfa runs.
     */
    int stackSize;
    /**
     * Stamp of the current character for pushState; advanced once per character.
     */
    int generation;
    /**
     * Zero-based index of the last character of the best match so far; the token length is
     * matchedLength + 1.
     */
    int matchedLength;
    /**
     * Kind of the best match so far; Integer.MAX_VALUE while there is none.
     */
    int matchedKind;

    /**
     * Loops until a token can be returned. Each round starts a token, matches it, backs up unused
     * characters, then returns it, chains it as a special token, or drops it.
     */
    public Token getNextToken()
    {
        int endPos;
        Token specialToken = null;

        while (true)
        {
            try
            {
                curChar = charStream.beginToken();
            }
            catch (IOException exc)
            {
                // End of input before a token starts yields kind 0, carrying any pending special
                // tokens.
                matchedKind = 0;
                final Token matchedToken = buildToken();
                matchedToken.specialToken = specialToken;
                return matchedToken;
            }
            // Reset before each match; matchAt relies on matchedLength being 0 when it records a
            // one-character identifier.
            matchedKind = Integer.MAX_VALUE;
            matchedLength = 0;

            endPos = startLiteral();
            if (matchedKind != Integer.MAX_VALUE)
            {
                // endPos counts characters read, so any beyond matchedLength + 1 are pushed back.
                // Example: super followed by a character that cannot extend it gives endPos 6 and
                // matchedLength 4, so 1 character is backed up.
                if (matchedLength + 1 < endPos)
                    charStream.backup(endPos - matchedLength - 1);
                // Kinds in skipBits are returned, with the latest special token attached.
                if ((skipBits[matchedKind >> 6] & (1L << (matchedKind & 63))) != 0L)
                {
                    final Token matchedToken = buildToken();
                    matchedToken.specialToken = specialToken;
                    return matchedToken;
                }
                // Special kinds form a chain: each new one points back to the previous one through
                // specialToken and is reached from it through next. The last one is attached to
                // the next returned token.
                if ((specialBits[matchedKind >> 6] & (1L << (matchedKind & 63))) != 0L)
                {
                    final Token token = buildToken();
                    if (specialToken == null)
                    {
                        specialToken = token;
                        continue;
                    }
                    token.specialToken = specialToken;
                    specialToken.next = token;
                    specialToken = token;
                }
                // Kinds in neither set are dropped, and matching starts over.
                continue;
            }

            // No kind matched, so the error position starts at the end of the text read so far.
            int errorLine = charStream.getEndLine();
            int errorColumn = charStream.getEndColumn();
            String errorAfter = null;
            boolean eofSeen = false;
            // Reading one more character shows whether input has ended. At end of input, a newline
            // or carriage return moves the error to the start of the next line; any other
            // character moves it one column right.
            try
            {
                charStream.readChar();
                charStream.backup(1);
            }
            catch (IOException inner)
            {
                eofSeen = true;
                errorAfter = (endPos <= 1) ? "" : charStream.getImage();
                if (curChar == '\n' || curChar == '\r')
                {
                    errorLine++;
                    errorColumn = 0;
                }
                else
                {
                    errorColumn++;
                }
            }
            // errorAfter is the text read before the failing character, or empty when only one
            // character was read.
            if (!eofSeen)
            {
                charStream.backup(1);
                errorAfter = (endPos <= 1) ? "" : charStream.getImage();
            }
            throw new TokenMgrError(eofSeen, lexState, errorLine, errorColumn, errorAfter, curChar, 0);
        }
    }
}
