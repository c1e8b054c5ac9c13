/*
 * Builds, once during class initialization, a table of public boolean switches and int minimum
 * levels from ProductEnvironment's edition character and edition level, with some switches also
 * forced on by FeatureSet or copied from FeatureFlags. Field initializers first derive private
 * discriminators such as isPlatformG, isPlatformGroupE and isPlatformP4. The static block reads
 * those to assign every blank final, staging per-edition tier values in a try block. The trailing
 * initializers copy FeatureFlags values, the level-not-1 test or the edition level. Java runs all
 * of this in textual order, so each value can only read values declared above it.
 */
package app.config2;

import app.util.Logger;
import app.startup.StartupHook;

/**
 * Feature flags and the minimum levels they need, derived from the edition
 * character and edition level in {@link ProductEnvironment}, with overrides from {@link FeatureSet}.
 */
public final class PlatformFlags {

    /**
     * A compile-time constant, so callers compiled against it hold the value 12 inlined and see a
     * change only after they are recompiled. enabledB below repeats 12 as a literal rather than
     * reading this field, so editing one does not move the other.
     */
    public static final int thresholdA = 12;

    /**
     * On when the edition level is 12 or above, or exactly 1; levels 2 through 11 leave it off.
     * For example level 11 gives false, level 12 gives true, and level 1 gives true through the
     * second test. The value is read from ProductEnvironment when this class initializes, so a
     * later change to the edition level is not reflected here.
     */
    public static final boolean enabledB = (ProductEnvironment.editionLevel >= 12)
                                         || (ProductEnvironment.editionLevel == 1);

    /**
     * Same value and pairing as thresholdA and enabledB: the flag below tests the literal 12, not
     * this field.
     */
    public static final int thresholdC = 12;

    /**
     * Identical test to enabledB, so the two always hold the same value, and level 1 again counts
     * as on.
     */
    public static final boolean enabledD = (ProductEnvironment.editionLevel >= 12)
                                         || (ProductEnvironment.editionLevel == 1);

    /**
     * Paired with enabledF just below the private constructor; the constructor's position does not
     * affect the order in which the static fields are initialized.
     */
    public static final int thresholdE = 12;

    /**
     * All state is static, so nothing needs an instance; the private constructor keeps code
     * outside the class from creating one.
     */
    private PlatformFlags() {}  // no instantiation

    /**
     * Same level-12-or-level-1 test as enabledB and enabledD.
     */
    public static final boolean enabledF = (ProductEnvironment.editionLevel >= 12)
                                         || (ProductEnvironment.editionLevel == 1);

    /**
     * Paired with enabledH, whose test uses the literal 14 rather than reading this field.
     */
    public static final int thresholdG = 14;

    /**
     * Unlike enabledB, D and F this has no level-1 exception: level 1 gives false, level 13 is
     * still off, and only 14 or above gives true.
     */
    public static final boolean enabledH = (ProductEnvironment.editionLevel >= 14);

    // ------- platform discriminator booleans -------

    private static final boolean isPlatformP = (ProductEnvironment.editionChar == 'p');

    /**
     * Each discriminator compares editionChar with one lower-case character, so case matters and
     * 'A' would match none of them. They are plain field initializers placed before the static
     * block, which guarantees they already hold their computed values when the block reads them.
     */
    private static final boolean isPlatformA = (ProductEnvironment.editionChar == 'a');

    /**
     * Only 'u' sets this, and several thresholds below single it out, such as thresholdFH2 and the
     * thresholdBA through thresholdBK row for 'u'.
     */
    private static final boolean isPlatformU = (ProductEnvironment.editionChar == 'u');

    /**
     * True for any of seven characters: 'e', 'i', 'j', 'd', 'n', 'v' and 'w'. Most flags below
     * treat this group together with 'u'. The local editionGroupR in the static block tests the
     * same seven plus 'r', so an edition 'r' counts there but gives false here.
     */
    private static final boolean isPlatformGroupE =
            (ProductEnvironment.editionChar == 'e')
            || (ProductEnvironment.editionChar == 'i')
            || (ProductEnvironment.editionChar == 'j')
            || (ProductEnvironment.editionChar == 'd')
            || (ProductEnvironment.editionChar == 'n')
            || (ProductEnvironment.editionChar == 'v')
            || (ProductEnvironment.editionChar == 'w');

    /**
     * Matches 'e' alone; an 'e' edition also sets isPlatformGroupE, so flags that test the group
     * already include it.
     */
    private static final boolean isPlatformE = (ProductEnvironment.editionChar == 'e');

    /**
     * The 'g' edition gets its own minimum levels in many places, for example 7 instead of 5 in
     * thresholdAR and thresholdFW.
     */
    private static final boolean isPlatformG = (ProductEnvironment.editionChar == 'g');

    /**
     * Negated copies read in the static block. notPlatformP is true for every edition character
     * except 'p', including characters that none of the discriminators name.
     */
    private static final boolean notPlatformP = !isPlatformP;

    private static final boolean notPlatformA = !isPlatformA;

    private static final boolean notPlatformG = !isPlatformG;

    /**
     * True only for edition 'p' at exactly level 4. Many flags below append && !isPlatformP4 to
     * switch off for that single combination: for example enabledZ is false for 'p' at level 4 but
     * true for 'p' at level 5. enabledDR2 does the reverse and turns on there.
     */
    private static final boolean isPlatformP4 =
            (ProductEnvironment.editionChar == 'p') && (ProductEnvironment.editionLevel == 4);

    // ------- platform char codes -------

    public static final char charCodeOne = 1;

    /**
     * These four char constants are the only results the static block can store in levelChar; they
     * hold the numbers 1 to 4, not printable characters.
     */
    public static final char charCodeTwo = 2;

    public static final char charCodeThree = 3;

    public static final char charCodeFour = 4;

    /**
     * Not final, so the static block sets it once at initialization but any code may assign it
     * later, and readers get whatever was stored last.
     */
    public static char levelChar;

    /**
     * enabledN, enabledO, enabledP and disabledQ are fixed literals that do not depend on the
     * edition. As compile-time constants their values are inlined into code compiled against them.
     */
    public static final boolean enabledN = true;

    public static final boolean enabledO = true;

    public static final boolean enabledP = true;

    public static final boolean disabledQ = false;

    /**
     * From here on, the thresholds with literal initializers are compile-time constants paired
     * with the flag declared next. The static block never reads these literal-initialized fields;
     * it repeats the number in its own test, so a pair stays consistent only if both are edited
     * together. thresholdR is 7, and enabledS tests level 7 or above.
     */
    public static final int thresholdR = 7;
    /**
     * Blank finals like this one have no initializer. The compiler requires each one to be
     * assigned exactly once in the static block below, so a new blank final needs an assignment
     * there, and a second assignment is rejected.
     */
    public static final boolean enabledS;
    public static final int thresholdT = 5;
    public static final boolean enabledU;
    public static final int thresholdV = 12;
    public static final boolean enabledW;
    public static final int thresholdX = 5;
    public static final boolean enabledY;
    public static final boolean enabledZ;
    /**
     * A blank final minimum level chosen per edition in the static block and then read by
     * enabledB2, so, unlike the literal thresholds, its value is not fixed at compile time.
     */
    public static final int thresholdA2;
    public static final boolean enabledB2;
    public static final int thresholdC2 = 7;
    public static final boolean enabledD2;
    public static final int thresholdE2 = 7;
    public static final boolean enabledF2;
    public static final int thresholdG2 = 2;
    public static final boolean enabledH2;
    public static final boolean enabledI2;
    public static final int thresholdJ2 = 2;
    public static final boolean enabledK2;
    public static final boolean enabledL2;
    public static final boolean enabledM2;
    public static final int thresholdN2 = 2;
    public static final boolean enabledO2;
    public static final int thresholdP2 = 5;
    public static final boolean enabledQ2;
    public static final int thresholdR2 = 7;
    public static final boolean enabledS2;
    public static final int thresholdT2 = 5;
    public static final boolean enabledU2;
    public static final int thresholdV2 = 5;
    public static final boolean enabledW2;
    public static final int thresholdX2 = 1;
    public static final boolean enabledY2;
    public static final int thresholdZ2 = 12;
    public static final boolean enabledAA;
    public static final int thresholdAB = 5;
    public static final boolean enabledAC;
    public static final int thresholdAD = 5;
    public static final boolean enabledAE;
    public static final int thresholdAF = 5;
    public static final boolean enabledAG;
    public static final int thresholdAH = 5;
    public static final boolean enabledAI;
    public static final int thresholdAJ = 5;
    public static final boolean enabledAK;
    public static final int thresholdAL = 5;
    public static final boolean enabledAM;
    public static final int thresholdAN = 7;
    public static final boolean enabledAO;
    public static final int thresholdAP = 5;
    public static final boolean enabledAQ;
    /**
     * A per-edition level computed in the static block and read by enabledAS right after it is
     * assigned.
     */
    public static final int thresholdAR;
    public static final boolean enabledAS;
    public static final int thresholdAT = 5;
    public static final boolean enabledAU;
    public static final int thresholdAV = 5;
    public static final boolean enabledAW;
    /**
     * thresholdAX and thresholdAF2 further down are likewise computed in the static block, each
     * just before the flag that reads it.
     */
    public static final int thresholdAX;
    public static final boolean enabledAY;
    public static final int thresholdAZ = 5;
    public static final boolean enabledAA2;
    public static final boolean enabledAB2;
    public static final int thresholdAC2 = 5;
    public static final boolean enabledAD2;
    public static final int thresholdAE2 = 5;
    public static final int thresholdAF2;
    public static final boolean enabledAG2;
    public static final boolean enabledAH2;
    public static final int thresholdAI2 = 5;
    public static final boolean enabledAJ2;
    public static final int thresholdAK2 = 5;
    public static final boolean enabledAL2;
    public static final int thresholdAM2 = 5;
    public static final boolean enabledAN2;
    public static final int thresholdAO2;
    public static final boolean enabledAP2;
    public static final int thresholdAQ2 = 5;
    public static final boolean enabledAR2;
    public static final int thresholdAS2 = 5;
    public static final boolean enabledAT2;
    public static final int thresholdAU2 = 14;
    public static final boolean enabledAV2;
    public static final int thresholdAW2 = 14;
    public static final boolean enabledAX2;
    public static final int thresholdAY2 = 14;
    public static final boolean enabledAZ2;
    /**
     * thresholdBA, BC, BE, BG, BI and BK are public and not final. The static block picks their
     * values by edition character, and other code may overwrite them afterwards. thresholdBO and
     * thresholdBM copy thresholdBE and thresholdBG during initialization, so such a later write
     * does not reach those copies.
     */
    public static int thresholdBA;
    public static final boolean enabledBB;
    public static int thresholdBC;
    public static final boolean enabledBD;
    public static int thresholdBE;
    public static final boolean enabledBF;
    public static int thresholdBG;
    public static final boolean enabledBH;
    public static int thresholdBI;
    public static final boolean enabledBJ;
    public static int thresholdBK;
    public static final boolean enabledBL;
    /**
     * These finals take their values after the try block, from locals set inside it or from fields
     * set after it. A blank final assigned inside a try whose catch lets execution continue would
     * be neither definitely assigned nor safely assignable afterwards, which Java rejects, so the
     * values are staged in locals first.
     */
    public static final int thresholdBM;
    public static final boolean enabledBN;
    public static final int thresholdBO;
    public static final boolean enabledBP;
    public static final int thresholdBQ;
    public static final boolean enabledBR;
    public static final int thresholdBS;
    public static final boolean enabledBT;
    public static final int thresholdBU;
    public static final boolean enabledBV;
    public static final int thresholdBW;
    public static final boolean enabledBX;
    public static final int thresholdBY;
    public static final boolean enabledBZ;
    public static final int thresholdBA2;
    public static final boolean enabledBB2;
    public static final int thresholdBC2;
    public static final boolean enabledBD2;
    public static final int thresholdBE2 = 2;
    public static final boolean enabledBF2;
    public static final int thresholdBG2 = 7;
    public static final boolean enabledBH2;
    public static final boolean enabledBI2;
    public static final boolean enabledBJ2;
    public static final int thresholdBK2 = 7;
    public static final boolean enabledBL2;
    public static final boolean enabledBM2;
    public static final boolean enabledBN2;
    public static final int thresholdBO2;
    public static final boolean enabledBP2;
    public static final int thresholdBQ2 = 5;
    public static final boolean enabledBR2;
    public static final int thresholdBS2 = 2;
    public static final boolean enabledBT2;
    public static final int thresholdBU2;
    public static final boolean enabledBV2;
    public static final int thresholdBW2;
    public static final boolean enabledBX2;
    public static final int thresholdBY2 = 2;
    public static final boolean enabledBZ2;
    public static final int thresholdCA = 2;
    public static final boolean enabledCB;
    public static final int thresholdCC = 2;
    public static final boolean enabledCD;
    public static final int thresholdCE = 2;
    public static final boolean enabledCF;
    public static final int thresholdCG = 2;
    public static final boolean enabledCH;
    public static final int thresholdCI = 2;
    public static final boolean enabledCJ;
    public static final int thresholdCK = 2;
    public static final boolean enabledCL;
    public static final int thresholdCM = 2;
    public static final boolean enabledCN;
    public static final int thresholdCO = 2;
    public static final boolean enabledCP;
    public static final int thresholdCQ = 2;
    public static final boolean enabledCR;
    /**
     * Private and read only by enabledCX and enabledCD2 for the 'p' edition. It must be assigned
     * in the static block before those two lines, and the order there keeps that.
     */
    private static final boolean enabledGE;
    public static final int thresholdCS = 2;
    public static final boolean enabledCT;
    public static final int thresholdCU = 12;
    public static final boolean enabledCV;
    public static final int thresholdCW = 2;
    public static final boolean enabledCX;
    public static final int thresholdCY = 7;
    public static final boolean enabledCZ;
    public static final int thresholdCA2 = 2;
    public static final boolean enabledCB2;
    public static final int thresholdCC2 = 2;
    public static final boolean enabledCD2;
    public static final int thresholdCE2 = 2;
    public static final boolean enabledCF2;
    public static final int thresholdCG2 = 2;
    public static final boolean enabledCH2;
    public static final int thresholdCI2 = 2;
    public static final boolean enabledCJ2;
    public static final int thresholdCK2 = 2;
    public static final boolean enabledCL2;
    public static final int thresholdCM2 = 2;
    public static final boolean enabledCN2;
    public static final int thresholdCO2 = 2;
    public static final boolean enabledCP2;
    public static final int thresholdCQ2 = 2;
    public static final boolean enabledCR2;
    public static final boolean enabledCS2;
    public static final int thresholdCT2 = 2;
    public static final boolean enabledCU2;
    public static final int thresholdCV2 = 2;
    public static final boolean enabledCW2;
    public static final int thresholdCX2 = 2;
    public static final boolean enabledCY2;
    public static final int thresholdCZ2 = 2;
    public static final boolean enabledDA;
    public static final int thresholdDB = 5;
    public static final boolean enabledDC;
    public static final int thresholdDD = 5;
    public static final boolean enabledDE;
    public static final int thresholdDF = 2;
    public static final boolean enabledDG;
    public static final int thresholdDH = 5;
    public static final boolean enabledDI;
    public static final int thresholdDJ = 5;
    public static final boolean enabledDK;
    public static final int thresholdDL = 5;
    public static final boolean enabledDM;
    public static final int thresholdDN = 5;
    public static final boolean enabledDO;
    public static final int thresholdDP = 12;
    public static final boolean enabledDQ;
    public static final int thresholdDR = 14;
    public static final boolean enabledDS;
    public static final int thresholdDT = 12;
    public static final boolean enabledDU;
    public static final boolean enabledDV;
    public static final boolean enabledDW;
    public static final int thresholdDX = 12;
    public static final int thresholdDY = 5;
    public static final boolean enabledDZ;
    public static final int thresholdDA2 = 14;
    public static final boolean enabledDB2;
    public static final int thresholdDC2 = 14;
    public static final boolean enabledDD2;
    public static final int thresholdDE2 = 12;
    public static final boolean enabledDF2;
    public static final int thresholdDG2 = 7;
    public static final boolean enabledDH2;
    public static final int thresholdDI2 = 12;
    public static final boolean enabledDJ2;
    public static final int thresholdDK2 = 12;
    public static final boolean enabledDL2;
    public static final int thresholdDM2 = 7;
    public static final boolean enabledDN2;
    public static final int thresholdDO2 = 7;
    public static final boolean enabledDP2;
    public static final int thresholdDQ2 = 7;
    public static final boolean enabledDR2;
    public static final int thresholdDS2 = 7;
    public static final boolean enabledDT2;
    public static final int thresholdDU2 = 2;
    public static final boolean enabledDV2;
    public static final int thresholdDW2 = 2;
    public static final boolean enabledDX2;
    public static final int thresholdDY2 = 2;
    public static final boolean enabledDZ2;
    public static final int thresholdEA = 5;
    public static final boolean enabledEB;
    public static final int thresholdEC = 5;
    public static final boolean enabledED;
    public static final int thresholdEE = 12;
    public static final boolean enabledEF;
    public static final int thresholdEG = 12;
    public static final boolean enabledEH;
    public static final int thresholdEI = 12;
    public static final boolean enabledEJ;
    public static final int thresholdEK = 7;
    public static final boolean enabledEL;
    public static final int thresholdEM = 7;
    public static final boolean enabledEN;
    public static final int thresholdEO = 12;
    public static final boolean enabledEP;
    public static final int thresholdEQ = 12;
    public static final boolean enabledER;
    public static final int thresholdES = 12;
    public static final boolean enabledET;
    public static final int thresholdEU = 7;
    public static final boolean enabledEV;
    public static final int thresholdEW = 12;
    public static final boolean enabledEX;
    public static final int thresholdEY = 12;
    public static final boolean enabledEZ;
    public static final int thresholdEA2 = 12;
    public static final boolean enabledEB2;
    public static final int thresholdEC2 = 12;
    public static final boolean enabledED2;
    public static final int thresholdEE2 = 12;
    public static final boolean enabledEF2;
    public static final int thresholdEG2 = 14;
    public static final boolean enabledEH2;
    public static final int thresholdEI2 = 14;
    public static final boolean enabledEJ2;
    public static final boolean enabledEK2;
    public static final boolean enabledEL2;
    public static final int thresholdEM2 = 7;
    public static final boolean enabledEN2;
    /**
     * thresholdEO2 and thresholdEQ2 are per-edition levels read by enabledEP2 and enabledER2.
     * thresholdES2 through thresholdEY2 all receive the same levelES value computed in the static
     * block.
     */
    public static final int thresholdEO2;
    public static final boolean enabledEP2;
    public static final int thresholdEQ2;
    public static final boolean enabledER2;
    public static final int thresholdES2;
    public static final boolean enabledET2;
    public static final int thresholdEU2;
    public static final boolean enabledEV2;
    public static final int thresholdEW2;
    public static final boolean enabledEX2;
    public static final int thresholdEY2;
    public static final boolean enabledEZ2;
    public static final int thresholdFA = 2;
    public static final boolean enabledFB;
    public static final int thresholdFC = 1;
    public static final boolean enabledFD;
    public static final int thresholdFE = 7;
    public static final boolean enabledFF;
    public static final int thresholdFG = 7;
    public static final boolean enabledFH;
    public static final int thresholdFI = 7;
    public static final boolean enabledFJ;
    public static final int thresholdFK = 7;
    public static final boolean enabledFL;
    /**
     * thresholdFM, thresholdFO, thresholdFW and the later thresholdFD2, FF2 and FH2 are chosen per
     * edition in the static block and read by the flag assigned right after each one.
     */
    public static final int thresholdFM;
    public static final boolean enabledFN;
    public static final int thresholdFO;
    public static final boolean enabledFP;
    public static final boolean enabledFQ;
    public static final int thresholdFR = 7;
    public static final boolean enabledFS;
    public static final int thresholdFT = 2;
    public static final boolean enabledFU;
    public static final boolean enabledFV;
    public static final int thresholdFW;
    public static final boolean enabledFX;
    /**
     * A literal true constant, unlike its neighbours, so it is the same for every edition and is
     * inlined into code compiled against it.
     */
    public static final boolean enabledFY = true;
    public static final int thresholdFZ = 7;
    public static final boolean enabledFA2;
    public static final int thresholdFB2 = 5;
    public static final boolean enabledFC2;
    public static final int thresholdFD2;
    public static final boolean enabledFE2;
    public static final int thresholdFF2;
    public static final boolean enabledFG2;
    public static final int thresholdFH2;
    public static final boolean enabledFI2;
    public static final int thresholdFJ2 = 7;
    public static final boolean enabledFK2;
    public static final int thresholdFL2 = 12;
    public static final boolean enabledFM2;
    public static final int thresholdFN2 = 14;
    public static final boolean enabledFO2;
    public static final boolean enabledFP2;
    public static final int thresholdFQ2 = 14;
    public static final boolean enabledFR2;
    public static final int thresholdFS2 = 14;
    public static final boolean enabledFT2;

    static {
        // Maps the edition level to one of the four char codes. Level 5 or below gives
        // charCodeTwo; 6 or 7 gives charCodeThree; 8, 9, 10, or 12 and above give charCodeFour;
        // the only level left, 11, gives charCodeOne. For example, level 1 or a negative level
        // gives charCodeTwo, level 6 gives charCodeThree and level 11 gives charCodeOne.
        levelChar =
                (ProductEnvironment.editionLevel <= 5)
                ? charCodeTwo
                : (ProductEnvironment.editionLevel <= 7)
                  ? charCodeThree
                  : ((ProductEnvironment.editionLevel >= 12)
                     || (ProductEnvironment.editionLevel == 8)
                     || (ProductEnvironment.editionLevel == 9)
                     || (ProductEnvironment.editionLevel == 10))
                    ? charCodeFour
                    : charCodeOne;
        // Always false for edition 'g'. Otherwise any level of 7 or above turns it on, so for
        // edition 'a' at level 8 the first level test already succeeds, while 'a' at level 6 gives
        // false.
        enabledS = notPlatformG
                && ((ProductEnvironment.editionLevel >= 7)
                    || (isPlatformA && (ProductEnvironment.editionLevel >= 9)));
        // enabledU, enabledW and enabledY use only the level, with no edition test: 5 or above for
        // enabledU and enabledY, and 12 or above for enabledW.
        enabledU = (ProductEnvironment.editionLevel >= 5);
        enabledW = (ProductEnvironment.editionLevel >= 12);
        enabledY = (ProductEnvironment.editionLevel >= 5);
        // Level 2 or above, except edition 'p' at level 4; level 1 and below are off.
        enabledZ = (ProductEnvironment.editionLevel > 1) && !isPlatformP4;
        // Picks the minimum level for enabledB2. Editions 'u' and the seven-character group get
        // 12. Otherwise 'g' gets 7, 'a' gets 12, and every other character gets 5, including
        // characters that enabledB2 then rejects anyway. For example edition 'p' gives 5 and
        // edition 'i' gives 12.
        thresholdA2 = !isPlatformU && !isPlatformGroupE
                ? isPlatformG ? 7 : isPlatformA ? 12 : 5
                : 12;
        // Needs both a listed edition (u, the group, g, a or p) and a level of at least
        // thresholdA2, which is assigned just above. Edition 'p' at level 5 passes, edition 'a' at
        // level 10 fails because its minimum is 12, and an unlisted character fails at any level.
        enabledB2 = (isPlatformU || isPlatformGroupE || isPlatformG || isPlatformA || isPlatformP)
                && (ProductEnvironment.editionLevel >= thresholdA2);
        // FeatureSet.featureG2 forces this on regardless of edition; otherwise editions other than
        // 'g' and 'p' need level 7. enabledF2 below has the same shape with FeatureSet.featureF2,
        // but it excludes 'a' instead of 'p'.
        enabledD2 = FeatureSet.featureG2
                || (notPlatformG && notPlatformP && (ProductEnvironment.editionLevel >= 7));
        enabledF2 = FeatureSet.featureF2
                || (notPlatformG && notPlatformA && (ProductEnvironment.editionLevel >= 7));
        // enabledH2, enabledK2 and enabledL2 share one rule: level 2 or above, except edition 'p'
        // at level 4. enabledI2 only needs level 1 or above.
        enabledH2 = (ProductEnvironment.editionLevel >= 2) && !isPlatformP4;
        enabledI2 = (ProductEnvironment.editionLevel >= 1);
        enabledK2 = (ProductEnvironment.editionLevel >= 2) && !isPlatformP4;
        enabledL2 = (ProductEnvironment.editionLevel >= 2) && !isPlatformP4;
        // enabledM2 needs level 12 and enabledO2 needs level 2; both are off for edition 'g' at
        // any level.
        enabledM2 = notPlatformG && (ProductEnvironment.editionLevel >= 12);
        enabledO2 = notPlatformG && (ProductEnvironment.editionLevel >= 2);
        enabledQ2 = (ProductEnvironment.editionLevel >= 5);
        // On through FeatureSet.featureM2, at level 7 or above for any edition, or for edition 'p'
        // already at level 6. So 'p' at level 6 is on while 'u' at level 6 is off.
        enabledS2 = FeatureSet.featureM2
                || (ProductEnvironment.editionLevel >= 7)
                || (isPlatformP && (ProductEnvironment.editionLevel >= 6));
        // Level-only flags: 5 or above for enabledU2 and enabledW2, and 1 or above for enabledY2,
        // so level 0 or a negative level turns enabledY2 off.
        enabledU2 = (ProductEnvironment.editionLevel >= 5);
        enabledW2 = (ProductEnvironment.editionLevel >= 5);
        enabledY2 = (ProductEnvironment.editionLevel >= 1);
        // enabledAA is off for edition 'g'. The next three need level 5 or above for every
        // edition, and enabledAI also excludes 'a'.
        enabledAA = notPlatformG && (ProductEnvironment.editionLevel >= 12);
        enabledAC = (ProductEnvironment.editionLevel >= 5);
        enabledAE = (ProductEnvironment.editionLevel >= 5);
        enabledAG = (ProductEnvironment.editionLevel >= 5);
        enabledAI = (ProductEnvironment.editionLevel >= 5) && !isPlatformA;
        // Edition 'g' is on at every level, even level 1. 'u' and the group need level 5, while
        // 'a', 'p' and unlisted characters stay off.
        enabledAK = ((isPlatformU || isPlatformGroupE) && (ProductEnvironment.editionLevel >= 5))
                || isPlatformG;
        // Needs u, the group or g at level 5 or above; any other edition is off.
        enabledAM = (isPlatformU || isPlatformGroupE || isPlatformG)
                && (ProductEnvironment.editionLevel >= 5);
        // For u, the group and g the bar is 7 here, while edition 'a' passes at any level above 1,
        // and 'p' never passes.
        enabledAO = ((isPlatformU || isPlatformGroupE || isPlatformG)
                     && (ProductEnvironment.editionLevel >= 7))
                || (isPlatformA && (ProductEnvironment.editionLevel > 1));
        // Like enabledAO, but 'p' is admitted and the bar for the four editions drops to 5; 'a'
        // again passes at level 2 and above.
        enabledAQ = ((isPlatformU || isPlatformGroupE || isPlatformG || isPlatformP)
                     && (ProductEnvironment.editionLevel >= 5))
                || (isPlatformA && (ProductEnvironment.editionLevel > 1));
        // 'g' gets 7 and every other character gets 5 (the 'p' branch also yields 5); the value
        // feeds enabledAS below.
        thresholdAR = isPlatformP ? 5 : isPlatformG ? 7 : 5;
        // Edition 'g' at level 6 fails here because its minimum is 7, while 'u' at level 6 passes;
        // 'a' is not among the admitted editions.
        enabledAS = (isPlatformU || isPlatformGroupE || isPlatformG || isPlatformP)
                && (ProductEnvironment.editionLevel >= thresholdAR);
        // Same expression as enabledAQ, so the two always agree.
        enabledAU = ((isPlatformU || isPlatformGroupE || isPlatformG || isPlatformP)
                     && (ProductEnvironment.editionLevel >= 5))
                || (isPlatformA && (ProductEnvironment.editionLevel > 1));
        enabledAW = (ProductEnvironment.editionLevel >= 5);
        // 7 for every edition except 'p', which gets 6. Only the u, group and g term of enabledAY
        // reads it, so for those three the effective minimum is 7.
        thresholdAX = !isPlatformP ? 7 : 6;
        // Edition 'a' is on at every level, and FeatureSet.featureU forces it on for everyone. 'p'
        // needs level 6, and u, the group and g need thresholdAX, which is 7 for them. So 'u' at
        // level 6 is off and 'p' at level 6 is on.
        enabledAY = FeatureSet.featureU
                || ((isPlatformU || isPlatformGroupE || isPlatformG)
                    && (ProductEnvironment.editionLevel >= thresholdAX))
                || (isPlatformP && (ProductEnvironment.editionLevel >= 6))
                || isPlatformA;
        // Level 5 or above, or exactly 1; levels 2 to 4 are off.
        enabledAA2 = (ProductEnvironment.editionLevel >= 5) || (ProductEnvironment.editionLevel == 1);
        // enabledAB2 and enabledAD2 start from enabledAA2 and additionally require that the
        // edition is not 'p' at level 4, so enabledAA2 must be assigned first.
        enabledAB2 = enabledAA2 && !isPlatformP4;
        enabledAD2 = enabledAA2 && !isPlatformP4;
        // Repeats the choice made for thresholdAX: 6 for 'p', 7 otherwise.
        thresholdAF2 = !isPlatformP ? 7 : 6;
        // Edition 'a' is on at every level. p, u, the group and g need thresholdAF2, so 'p' at
        // level 6 is on and 'g' at level 6 is off.
        enabledAG2 = ((isPlatformU || isPlatformGroupE || isPlatformG || isPlatformP)
                      && (ProductEnvironment.editionLevel >= thresholdAF2))
                || isPlatformA;
        // Every level except exactly 1 counts, including 0 and negatives, minus edition 'p' at
        // level 4. This differs from the tests written as level > 1, which reject 0.
        enabledAH2 = (ProductEnvironment.editionLevel != 1) && !isPlatformP4;
        enabledAJ2 = (ProductEnvironment.editionLevel >= 5);
        enabledAL2 = (ProductEnvironment.editionLevel >= 5);
        // Editions 'p', 'a' and 'g' are on at every level; every other character needs level 5.
        enabledAN2 = (ProductEnvironment.editionLevel >= 5) || isPlatformP || isPlatformA || isPlatformG;
        thresholdAO2 = isPlatformP ? 5 : 5;
        // 'g' and 'a' pass at any level above 1. u, the group and 'p' need thresholdAO2, which is
        // 5 for every edition.
        enabledAP2 = ((isPlatformG || isPlatformA) && (ProductEnvironment.editionLevel > 1))
                || ((isPlatformU || isPlatformGroupE || isPlatformP)
                    && (ProductEnvironment.editionLevel >= thresholdAO2));
        // enabledAR2 and enabledAT2 share one rule: g, u or the group at level 5 or above.
        enabledAR2 = (isPlatformG || isPlatformU || isPlatformGroupE)
                && (ProductEnvironment.editionLevel >= 5);
        enabledAT2 = (isPlatformG || isPlatformU || isPlatformGroupE)
                && (ProductEnvironment.editionLevel >= 5);
        // Three level-only flags that need 14, with no level-1 exception.
        enabledAV2 = (ProductEnvironment.editionLevel >= 14);
        enabledAX2 = (ProductEnvironment.editionLevel >= 14);
        enabledAZ2 = (ProductEnvironment.editionLevel >= 14);
        // Level 2 or above, except edition 'p' at level 4.
        enabledBF2 = (ProductEnvironment.editionLevel >= 2) && !isPlatformP4;
        // Forced on by FeatureSet.featureI2; otherwise any edition but 'g' at level 7 or above.
        enabledBH2 = FeatureSet.featureI2
                || (!isPlatformG && (ProductEnvironment.editionLevel >= 7));
        // Depends only on the edition character, not the level: false for 'p' at every level and
        // true for every other character.
        enabledBI2 = ProductEnvironment.editionChar != 'p';
        // Any level above 1, minus 'p' at level 4.
        enabledBJ2 = (ProductEnvironment.editionLevel > 1) && !isPlatformP4;
        // FeatureSet.featureS forces it on. Otherwise u, the group and g need 7, 'p' needs 6 and
        // 'a' needs only 2. The same featureS override also feeds enabledFP further down.
        enabledBL2 = FeatureSet.featureS
                || ((isPlatformU || isPlatformGroupE || isPlatformG)
                    && (ProductEnvironment.editionLevel >= 7))
                || (isPlatformP && (ProductEnvironment.editionLevel >= 6))
                || (isPlatformA && (ProductEnvironment.editionLevel > 1));

        // Per-edition tier values; if computing them fails, the defaults below are used.
        int valueBH = 0;
        int valueBJ = 0;
        int valueBL = 0;
        boolean valueBB = false;
        boolean valueBD = false;
        int valueBR = 0;
        boolean valueBX = false;
        int valueBV = 0;
        // levelBQ and levelBU start at 7, levelBW at 5, and levelBY, declared further down, at 14.
        // Each branch overwrites only some of the locals. For example, the 'a' branch leaves
        // levelBQ, levelBU and levelBW at these values, and thresholdBQ, thresholdBU and
        // thresholdBW then publish them.
        int levelBQ = 7;
        int levelBW = 5;
        int levelBU = 7;
        // editionA, editionP, editionG and editionU are 0-or-1 copies of the same character tests
        // as the private discriminators. They choose the branches in the try block and after it.
        int editionA = ProductEnvironment.editionChar == 'a' ? 1 : 0;
        int editionP = ProductEnvironment.editionChar == 'p' ? 1 : 0;
        int editionG = ProductEnvironment.editionChar == 'g' ? 1 : 0;
        int editionU = ProductEnvironment.editionChar == 'u' ? 1 : 0;
        // 1 when the character is 'r' or one of the seven group characters, else 0. It is read
        // only when choosing levelES, where 'r' therefore gets 5 like the group.
        int editionGroupR = ProductEnvironment.editionChar != 'r' && ProductEnvironment.editionChar != 'e'
                && ProductEnvironment.editionChar != 'i' && ProductEnvironment.editionChar != 'j'
                && ProductEnvironment.editionChar != 'd' && ProductEnvironment.editionChar != 'n'
                && ProductEnvironment.editionChar != 'v' && ProductEnvironment.editionChar != 'w' ? 0 : 1;
        // Level 12 is singled out. Edition 'a' treats it as meeting all three tier tests, and the
        // fallback branch calls StartupHook there.
        int levelIsTwelve = ProductEnvironment.editionLevel == 12 ? 1 : 0;
        boolean valueBZ = false;
        int levelBY = 14;
        // The branches are tried in the order a, p, g, then everything else, so exactly one is
        // entered. A Throwable from any of them, including StartupHook.run, is caught and logged,
        // and the locals keep whatever they held at that point. Because of the catch, class
        // initialization continues instead of failing.
        try {
            if (editionA != 0) {
                // For edition 'a', each tier value is 1 at level 12 or at one specific level:
                // valueBH at 8, valueBJ at 9 and valueBL at 10. So 'a' at level 9 gives valueBH 0,
                // valueBJ 1 and valueBL 0, and at level 14 all three are 0.
                valueBH = levelIsTwelve == 0 && ProductEnvironment.editionLevel != 8 ? 0 : 1;
                valueBJ = levelIsTwelve == 0 && ProductEnvironment.editionLevel != 9 ? 0 : 1;
                valueBL = levelIsTwelve == 0 && ProductEnvironment.editionLevel != 10 ? 0 : 1;
                // valueBB and valueBD turn on for 'a' at any level above 1.
                valueBB = ProductEnvironment.editionLevel > 1;
                valueBD = ProductEnvironment.editionLevel > 1;
                // For 'a', the bar for enabledBZ drops from the default 14 to 8, and thresholdBY
                // later records it; 'a' at level 8 gives true.
                levelBY = 8;
                valueBZ = ProductEnvironment.editionLevel >= levelBY;
            } else if (editionP != 0) {
                // Edition 'p' lowers levelBQ and levelBU from 7 to 6 and levelBW from 5 to 4. So
                // 'p' at level 6 sets valueBR and valueBV to 1, and 'p' at level 4 sets valueBX.
                // valueBB stays false and levelBY stays 14 with valueBZ false, so enabledBB and
                // enabledBZ are off for 'p' at every level.
                levelBQ = 6;
                valueBR = ProductEnvironment.editionLevel >= levelBQ ? 1 : 0;
                levelBU = 6;
                valueBV = ProductEnvironment.editionLevel >= levelBU ? 1 : 0;
                levelBW = 4;
                valueBX = ProductEnvironment.editionLevel >= levelBW;
                // valueBD needs level 2, except that 'p' at level 4 stays off.
                valueBD = ProductEnvironment.editionLevel >= 2 && !isPlatformP4;
            } else if (editionG != 0) {
                // Edition 'g' raises levelBQ and levelBU to 14 while setting valueBR and valueBV
                // to 0, so the published thresholds say 14 and no level test is made. For 'g',
                // only FeatureSet.featureM can turn on enabledBR, BT and BV.
                levelBQ = 14;
                valueBR = 0;
                levelBU = 14;
                valueBV = 0;
                // levelBW rises to 7 for 'g', so valueBX needs level 7. All three tier values are
                // 0, valueBB needs a level above 1, and valueBD needs 7.
                levelBW = 7;
                valueBX = ProductEnvironment.editionLevel >= levelBW;
                valueBH = 0;
                valueBJ = 0;
                valueBL = 0;
                valueBB = ProductEnvironment.editionLevel > 1;
                valueBD = ProductEnvironment.editionLevel >= 7;
            } else {
                // Covers every other character, including 'u', 'r', the group and unlisted ones.
                // At exactly level 12, StartupHook.run is called before anything else in the
                // branch. If it throws, the rest of the branch is skipped and every local keeps
                // its default. For example, thresholdBU becomes 7 and enabledBX false, whereas a
                // normal run at level 12 gives enabledBX true.
                if (levelIsTwelve != 0) {
                    StartupHook.run();
                    if (ProductEnvironment.editionChar != 'v') {
                        valueBH = 1;
                    }
                } else if (ProductEnvironment.editionLevel >= 14) {
                    valueBH = 1;
                }
                // After the level-12 step, the remaining tests use fixed levels: levelBU and
                // levelBQ are 7, levelBW is 5, and the three tier values need level 7. For
                // example, 'u' at level 6 gives valueBR, valueBV and all tier values 0, but
                // valueBX true.
                levelBU = 7;
                valueBV = ProductEnvironment.editionLevel >= levelBU ? 1 : 0;
                levelBW = 5;
                valueBX = ProductEnvironment.editionLevel >= levelBW;
                levelBQ = 7;
                valueBR = ProductEnvironment.editionLevel >= levelBQ ? 1 : 0;
                valueBJ = ProductEnvironment.editionLevel >= 7 ? 1 : 0;
                valueBJ = ProductEnvironment.editionLevel >= 7 ? 1 : 0;
                valueBH = ProductEnvironment.editionLevel >= 7 ? 1 : 0;
                valueBL = ProductEnvironment.editionLevel >= 7 ? 1 : 0;
                // valueBD needs only level 2 here against 7 for 'g', while valueBB needs level 5
                // against any level above 1 for 'g'.
                valueBB = ProductEnvironment.editionLevel >= 5;
                valueBD = ProductEnvironment.editionLevel >= 2;
                // levelBY drops to 2, so enabledBZ is on from level 2 for these editions. The bar
                // is 8 for 'a', and 'p' and 'g' never turn it on by level.
                levelBY = 2;
                valueBZ = ProductEnvironment.editionLevel >= levelBY;
            }
        } catch (Throwable error) {
            // Logs the failure and carries on; the fields below are still all assigned, from
            // whatever the locals held.
            Logger.log(error);
        }
        // On when any of four FeatureSet overrides is set or any tier value is 1. For example, 'a'
        // at level 10 gives valueBL 1 and so true, while 'a' at level 11 with no overrides gives
        // false.
        enabledBF = FeatureSet.featureG || FeatureSet.featureJ2 || FeatureSet.featureK2 || FeatureSet.featureL2
                || valueBH != 0 || valueBJ != 0 || valueBL != 0;
        // enabledBB and enabledBD publish the locals directly, so they are off whenever the try
        // section failed before setting them.
        enabledBB = valueBB;
        enabledBD = valueBD;
        // The six non-final thresholds are chosen by edition character alone, independent of the
        // try section. 'a' gets 8, 8, 8, 8, 9, 10; 'u' gets 5, 2, 7, 7, 7, 7; 'v' gets 5, 2, 12,
        // 14, 12, 14. 'a' is tested through editionA and the other two through editionChar
        // directly.
        if (editionA != 0) {
            thresholdBA = 8;
            thresholdBC = 8;
            thresholdBE = 8;
            thresholdBG = 8;
            thresholdBI = 9;
            thresholdBK = 10;
        } else if (ProductEnvironment.editionChar == 'u') {
            thresholdBA = 5;
            thresholdBC = 2;
            thresholdBE = 7;
            thresholdBG = 7;
            thresholdBI = 7;
            thresholdBK = 7;
        } else if (ProductEnvironment.editionChar == 'v') {
            thresholdBA = 5;
            thresholdBC = 2;
            thresholdBE = 12;
            thresholdBG = 14;
            thresholdBI = 12;
            thresholdBK = 14;
        } else {
            // Default row: 'g' gets 7 for both thresholdBA and thresholdBC, and any other
            // character gets 5 and 2. thresholdBE through thresholdBK are then 12, 12, 14, 14 for
            // all of them.
            if (ProductEnvironment.editionChar == 'g') {
                thresholdBA = 7;
                thresholdBC = 7;
            } else {
                thresholdBA = 5;
                thresholdBC = 2;
            }
            thresholdBE = 12;
            thresholdBG = 12;
            thresholdBI = 14;
            thresholdBK = 14;
        }
        // Copies thresholdBE's value at this moment. Because thresholdBE is not final, a later
        // assignment to it leaves thresholdBO unchanged. enabledBP likewise copies enabledBF.
        thresholdBO = thresholdBE;
        enabledBP = enabledBF;
        // Each of these three combines FeatureSet.featureG, its own override and its own tier
        // value, whereas enabledBF above ORs all of them. For example, 'a' at level 8 with no
        // overrides turns on enabledBH but not enabledBJ or enabledBL.
        enabledBH = FeatureSet.featureG || FeatureSet.featureJ2 || valueBH != 0;
        enabledBJ = FeatureSet.featureG || FeatureSet.featureK2 || valueBJ != 0;
        enabledBL = FeatureSet.featureG || FeatureSet.featureL2 || valueBL != 0;
        // thresholdBM copies thresholdBG and enabledBN copies enabledBH, so both must come after
        // those assignments.
        thresholdBM = thresholdBG;
        enabledBN = enabledBH;
        // Publishes the enabledBZ bar and result: 8 for 'a', 2 for the fallback branch, and 14
        // with the flag off for 'p' and 'g' or when the try section failed first.
        thresholdBY = levelBY;
        enabledBZ = valueBZ;
        // thresholdBQ and thresholdBS both take levelBQ, and enabledBR and enabledBT use the same
        // expression, so each pair always agrees. FeatureSet.featureM forces all three of
        // enabledBR, BT and BV on.
        thresholdBQ = levelBQ;
        enabledBR = FeatureSet.featureM || valueBR != 0;
        thresholdBS = levelBQ;
        enabledBT = FeatureSet.featureM || valueBR != 0;
        thresholdBU = levelBU;
        enabledBV = FeatureSet.featureM || valueBV != 0;
        thresholdBW = levelBW;
        enabledBX = valueBX;
        // thresholdBC2 and enabledBD2 repeat thresholdBW and enabledBX, and thresholdBA2 repeats
        // thresholdBU.
        thresholdBC2 = levelBW;
        enabledBD2 = valueBX;
        thresholdBA2 = levelBU;
        // Besides valueBV, level exactly 1 turns this on for any edition but 'a'. Because && binds
        // tighter than ||, the 'a' check applies only to the level-1 case. For example, 'u' at
        // level 1 gives true and 'a' at level 1 gives false.
        enabledBB2 = valueBV != 0 || !isPlatformA && ProductEnvironment.editionLevel == 1;
        // levelES starts at 14 and is lowered per edition. 'u', 'r', the group, 'g' and 'p' get 5.
        // 'a' gets its own level when that level is 8, 9, 10 or 12, and otherwise keeps 14.
        // Unlisted characters keep 14.
        int levelES = 14;
        int spare = 0;
        if (editionU != 0) {
            levelES = 5;
        } else if (editionGroupR != 0) {
            levelES = 5;
        } else if (editionG != 0) {
            levelES = 5;
        } else if (editionA != 0) {
            // For 'a', the threshold equals the current level only at these four levels, so the
            // test below passes there. 'a' at level 11 or 13 keeps 14 and fails, and 'a' at 14 or
            // above passes against the default.
            if (ProductEnvironment.editionLevel == 8) {
                levelES = 8;
            } else if (ProductEnvironment.editionLevel == 9) {
                levelES = 9;
            } else if (ProductEnvironment.editionLevel == 10) {
                levelES = 10;
            } else if (ProductEnvironment.editionLevel == 12) {
                levelES = 12;
            }
        } else if (editionP != 0) {
            levelES = 5;
        }
        // Level 1 passes for every edition. For example, 'p' at 5 gives true, 'a' at 9 true, 'a'
        // at 11 false, and an unlisted character at 13 false.
        boolean valueET = ProductEnvironment.editionLevel >= levelES || ProductEnvironment.editionLevel == 1;
        // All four threshold fields receive the same levelES and all four flags the same valueET,
        // so the pairs from ES2/ET2 through EY2/EZ2 never differ.
        thresholdES2 = levelES;
        enabledET2 = valueET;
        thresholdEU2 = levelES;
        enabledEV2 = valueET;
        thresholdEW2 = levelES;
        enabledEX2 = valueET;
        thresholdEY2 = levelES;
        enabledEZ2 = valueET;
        // Needs u, the group or 'a' at level 14; 'g' and 'p' stay off at any level.
        enabledBM2 = (isPlatformU || isPlatformGroupE || isPlatformA) && (ProductEnvironment.editionLevel >= 14);
        // Edition 'a' is on at every level; the others need 12.
        enabledBN2 = (ProductEnvironment.editionLevel >= 12) || (ProductEnvironment.editionChar == 'a');
        // 'p' needs only 5 and the others 7; FeatureSet.featureP2 overrides both.
        thresholdBO2 = isPlatformP ? 5 : 7;
        enabledBP2 = FeatureSet.featureP2 || (ProductEnvironment.editionLevel >= thresholdBO2);
        enabledBR2 = (ProductEnvironment.editionLevel >= 5);
        enabledBT2 = (ProductEnvironment.editionLevel >= 2);
        // thresholdBU2 and thresholdBW2 are 13 for 'p' and 12 otherwise. enabledBV2 and enabledBX2
        // apply them only to p, u, the group and g, so 'a' is on only through FeatureSet.featureY
        // or featureZ. For example, 'p' at level 12 stays off and 'g' at 12 is on.
        thresholdBU2 = isPlatformP ? 13 : 12;
        enabledBV2 = FeatureSet.featureY
                || ((isPlatformP || isPlatformU || isPlatformGroupE || isPlatformG)
                    && (ProductEnvironment.editionLevel >= thresholdBU2));
        thresholdBW2 = isPlatformP ? 13 : 12;
        enabledBX2 = FeatureSet.featureZ
                || ((isPlatformP || isPlatformG || isPlatformU || isPlatformGroupE)
                    && (ProductEnvironment.editionLevel >= thresholdBW2));
        // This run of flags depends only on the edition character, never on the level: on for 'g',
        // 'u' and the group, with enabledCB also admitting 'a'.
        enabledBZ2 = isPlatformG || isPlatformU || isPlatformGroupE;
        enabledCB = isPlatformG || isPlatformU || isPlatformGroupE || isPlatformA;
        enabledCD = isPlatformG || isPlatformU || isPlatformGroupE;
        enabledCF = isPlatformG || isPlatformU || isPlatformGroupE;
        enabledCH = isPlatformG || isPlatformU || isPlatformGroupE;
        enabledCJ = isPlatformG || isPlatformU || isPlatformGroupE;
        enabledCL = isPlatformG || isPlatformU || isPlatformGroupE;
        enabledCN = isPlatformG || isPlatformU || isPlatformGroupE;
        enabledCP = isPlatformG || isPlatformU || isPlatformGroupE;
        enabledCR = isPlatformG || isPlatformU || isPlatformGroupE;
        // Level 6 or above, or exactly 1, regardless of edition; it is read just below for edition
        // 'p' only.
        enabledGE = (ProductEnvironment.editionLevel >= 6) || (ProductEnvironment.editionLevel == 1);
        // Off only for 'p' at level 4; every other combination, including unlisted characters, is
        // on.
        enabledCT = !isPlatformP4;
        // Each edition has its own bar: g, u and the group need 12, 'p' 13 and 'a' 12. Level 1
        // turns it on for any edition, and FeatureSet.featureC2 forces it on. An unlisted
        // character is on only at level 1 or through the override.
        enabledCV = FeatureSet.featureC2
                || ((isPlatformG || isPlatformU || isPlatformGroupE) && (ProductEnvironment.editionLevel >= 12))
                || (isPlatformP && (ProductEnvironment.editionLevel >= 13))
                || (isPlatformA && (ProductEnvironment.editionLevel >= 12))
                || (ProductEnvironment.editionLevel == 1);
        // g, u, the group and 'a' are on at every level. 'p' is on when enabledGE is, so 'p' at
        // level 5 is off and 'p' at level 6 or 1 is on. enabledCD2 below uses the same rule.
        enabledCX = isPlatformG || isPlatformU || isPlatformGroupE || isPlatformA || (isPlatformP && enabledGE);
        enabledCZ = (ProductEnvironment.editionLevel >= 7);
        enabledCB2 = isPlatformG || isPlatformU || isPlatformGroupE || isPlatformA;
        enabledCD2 = isPlatformG || isPlatformU || isPlatformGroupE || isPlatformA || (isPlatformP && enabledGE);
        enabledCF2 = isPlatformG || isPlatformU || isPlatformGroupE;
        enabledCH2 = isPlatformG || isPlatformU || isPlatformGroupE;
        enabledCJ2 = isPlatformG || isPlatformU || isPlatformGroupE;
        enabledCL2 = isPlatformG || isPlatformU || isPlatformGroupE;
        enabledCN2 = isPlatformG || isPlatformU || isPlatformGroupE;
        enabledCP2 = isPlatformG || isPlatformU || isPlatformGroupE || isPlatformA;
        enabledCR2 = isPlatformG || isPlatformU || isPlatformGroupE;
        enabledCS2 = isPlatformG || isPlatformU || isPlatformGroupE;
        // enabledCU2, CW2 and CY2 copy enabledCS2, so it has to be assigned first.
        enabledCU2 = enabledCS2;
        enabledCW2 = enabledCS2;
        enabledCY2 = enabledCS2;
        enabledDA = isPlatformG || isPlatformU || isPlatformGroupE;
        // FeatureSet.featureH, 'p' and 'g' make it true at every level, and u and the group need
        // level 5 or exactly 1. 'a' and unlisted characters are on only through the override.
        enabledDC = FeatureSet.featureH || isPlatformP || isPlatformG
                || ((isPlatformU || isPlatformGroupE)
                    && ((ProductEnvironment.editionLevel >= 5) || (ProductEnvironment.editionLevel == 1)));
        // Same as enabledDC without the override, except that 'p' now needs level 5.
        enabledDE = (isPlatformP && (ProductEnvironment.editionLevel >= 5)) || isPlatformG
                || ((isPlatformU || isPlatformGroupE)
                    && ((ProductEnvironment.editionLevel >= 5) || (ProductEnvironment.editionLevel == 1)));
        enabledDG = isPlatformG || isPlatformU || isPlatformGroupE;
        // enabledDI, DK, DM and DO share one rule with different FeatureSet overrides: any edition
        // at level 5 or above, 'g' at every level, and level 1 for every edition except 'a'. So
        // 'a' at level 1 is off and 'u' at level 1 is on.
        enabledDI = FeatureSet.featureK || (isPlatformP && (ProductEnvironment.editionLevel >= 6))
                || (ProductEnvironment.editionLevel >= 5) || isPlatformG
                || (!isPlatformA && (ProductEnvironment.editionLevel == 1));
        enabledDK = FeatureSet.featureI || (isPlatformP && (ProductEnvironment.editionLevel >= 6))
                || (ProductEnvironment.editionLevel >= 5) || isPlatformG
                || (!isPlatformA && (ProductEnvironment.editionLevel == 1));
        enabledDM = FeatureSet.featureJ || (isPlatformP && (ProductEnvironment.editionLevel >= 6))
                || (ProductEnvironment.editionLevel >= 5) || isPlatformG
                || (!isPlatformA && (ProductEnvironment.editionLevel == 1));
        enabledDO = FeatureSet.featureL || (isPlatformP && (ProductEnvironment.editionLevel >= 6))
                || (ProductEnvironment.editionLevel >= 5) || isPlatformG
                || (!isPlatformA && (ProductEnvironment.editionLevel == 1));
        enabledDQ = (ProductEnvironment.editionLevel >= 12);
        // u and the group need 14 and 'g' needs 13; 'p' and 'a' are on only through
        // FeatureSet.featureE.
        enabledDS = FeatureSet.featureE
                || ((isPlatformU || isPlatformGroupE) && (ProductEnvironment.editionLevel >= 14))
                || (isPlatformG && (ProductEnvironment.editionLevel >= 13));
        // FeatureSet.featureA drives both enabledDU and enabledDV. enabledDV needs no level for g,
        // u and the group, while enabledDU needs 12.
        enabledDU = FeatureSet.featureA
                || ((isPlatformG || isPlatformU || isPlatformGroupE) && (ProductEnvironment.editionLevel >= 12));
        enabledDV = FeatureSet.featureA || isPlatformG || isPlatformU || isPlatformGroupE;
        // The bars are the reverse of enabledDS: 'g' needs 14 while u and the group need 12, and
        // there is no override.
        enabledDW = (isPlatformG && (ProductEnvironment.editionLevel >= 14))
                || ((isPlatformU || isPlatformGroupE) && (ProductEnvironment.editionLevel >= 12));
        // These level-only flags apply to every edition: 5 for enabledDZ, 14 for DB2 and DD2, 12
        // for DF2 and DJ2, and 7 for DH2.
        enabledDZ = (ProductEnvironment.editionLevel >= 5);
        enabledDB2 = (ProductEnvironment.editionLevel >= 14);
        enabledDD2 = (ProductEnvironment.editionLevel >= 14);
        enabledDF2 = (ProductEnvironment.editionLevel >= 12);
        enabledDH2 = (ProductEnvironment.editionLevel >= 7);
        enabledDJ2 = (ProductEnvironment.editionLevel >= 12);
        // Any edition at level 12 or above, or exactly 1, passes, and FeatureSet.featureA2 forces
        // it on.
        enabledDL2 = FeatureSet.featureA2 || (isPlatformP && (ProductEnvironment.editionLevel >= 13))
                || (ProductEnvironment.editionLevel >= 12) || (ProductEnvironment.editionLevel == 1);
        // Same shape, with level 7 and FeatureSet.featureB2: without the override, level 6 is off
        // for every edition and level 7 is on for all.
        enabledDN2 = FeatureSet.featureB2 || (isPlatformP && (ProductEnvironment.editionLevel >= 13))
                || (ProductEnvironment.editionLevel >= 7) || (ProductEnvironment.editionLevel == 1);
        // 'p' needs 6, and g, u and the group need 7; those four editions are also on at level 1.
        // 'a' and unlisted characters are always off.
        enabledDP2 = (isPlatformP && (ProductEnvironment.editionLevel >= 6))
                || (isPlatformG && (ProductEnvironment.editionLevel >= 7))
                || ((isPlatformU || isPlatformGroupE) && (ProductEnvironment.editionLevel >= 7))
                || ((isPlatformP || isPlatformG || isPlatformU || isPlatformGroupE)
                    && (ProductEnvironment.editionLevel == 1));
        // 'g' is on at every level, and u and the group need 7. 'p' is on only at exactly level 4,
        // the one combination that isPlatformP4 marks and that many other flags switch off. Level
        // 1 turns it on for every edition except 'a'.
        enabledDR2 = FeatureSet.featureF || isPlatformG
                || ((isPlatformU || isPlatformGroupE) && (ProductEnvironment.editionLevel >= 7))
                || (isPlatformP && (ProductEnvironment.editionLevel == 4))
                || (!isPlatformA && (ProductEnvironment.editionLevel == 1));
        // Same as enabledDR2, with FeatureSet.featureQ as the override, except that 'p' needs
        // level 6 or above instead of exactly 4.
        enabledDT2 = FeatureSet.featureQ || isPlatformG
                || ((isPlatformU || isPlatformGroupE) && (ProductEnvironment.editionLevel >= 7))
                || (isPlatformP && (ProductEnvironment.editionLevel >= 6))
                || (!isPlatformA && (ProductEnvironment.editionLevel == 1));
        // The inner test, level 2 or above or exactly 1, amounts to level 1 or above, so these
        // three flags need g, u or the group at a positive level.
        enabledDV2 = (isPlatformG || isPlatformU || isPlatformGroupE)
                && ((ProductEnvironment.editionLevel >= 2) || (ProductEnvironment.editionLevel == 1));
        enabledDX2 = (isPlatformG || isPlatformU || isPlatformGroupE)
                && ((ProductEnvironment.editionLevel >= 2) || (ProductEnvironment.editionLevel == 1));
        enabledDZ2 = (isPlatformG || isPlatformU || isPlatformGroupE)
                && ((ProductEnvironment.editionLevel >= 2) || (ProductEnvironment.editionLevel == 1));
        // g, u, the group and 'a' need 5 and 'p' needs 6; level 1 turns it on for every edition.
        enabledEB = ((isPlatformG || isPlatformU || isPlatformGroupE || isPlatformA)
                     && (ProductEnvironment.editionLevel >= 5))
                || (isPlatformP && (ProductEnvironment.editionLevel >= 6))
                || (ProductEnvironment.editionLevel == 1);
        // 'a' and 'g' are on at every level, and u, the group and 'p' need 5; level 1 admits every
        // other character.
        enabledED = ((isPlatformU || isPlatformGroupE) && (ProductEnvironment.editionLevel >= 5))
                || (isPlatformP && (ProductEnvironment.editionLevel >= 5))
                || isPlatformA || isPlatformG || (ProductEnvironment.editionLevel == 1);
        // u and the group need 12, and 'g' and 'p' need 13; level 1 passes for every edition, and
        // FeatureSet.featureN forces it on. 'a' is on only at level 1 or through the override.
        // enabledEH below uses the same rule with FeatureSet.featureB.
        enabledEF = FeatureSet.featureN
                || ((isPlatformU || isPlatformGroupE) && (ProductEnvironment.editionLevel >= 12))
                || ((isPlatformG || isPlatformP) && (ProductEnvironment.editionLevel >= 13))
                || (ProductEnvironment.editionLevel == 1);
        enabledEH = FeatureSet.featureB
                || ((isPlatformU || isPlatformGroupE) && (ProductEnvironment.editionLevel >= 12))
                || ((isPlatformG || isPlatformP) && (ProductEnvironment.editionLevel >= 13))
                || (ProductEnvironment.editionLevel == 1);
        // Reads enabledEH, which must already be set; FeatureSet.featureO adds a further way to
        // turn it on.
        enabledEJ = FeatureSet.featureO || enabledEH;
        // Level 7 or above, or exactly 1, for any edition, or FeatureSet.featureX.
        enabledEL = FeatureSet.featureX || (ProductEnvironment.editionLevel >= 7)
                || (ProductEnvironment.editionLevel == 1);
        // 'p' needs 6, while g, u, the group and 'a' need 7; level 1 passes for all.
        enabledEN = FeatureSet.featureN2 || (isPlatformP && (ProductEnvironment.editionLevel >= 6))
                || ((isPlatformG || isPlatformU || isPlatformGroupE || isPlatformA)
                    && (ProductEnvironment.editionLevel >= 7))
                || (ProductEnvironment.editionLevel == 1);
        // No level-1 case here, unlike enabledER below. u and the group need 12, 'g' needs 13, and
        // 'p' or 'a' are on only through FeatureSet.featureC.
        enabledEP = FeatureSet.featureC
                || ((isPlatformU || isPlatformGroupE) && (ProductEnvironment.editionLevel >= 12))
                || (isPlatformG && (ProductEnvironment.editionLevel >= 13));
        enabledER = FeatureSet.featureD
                || (isPlatformG && (ProductEnvironment.editionLevel >= 13))
                || ((isPlatformU || isPlatformGroupE) && (ProductEnvironment.editionLevel >= 12))
                || (ProductEnvironment.editionLevel == 1);
        // Also reads enabledEH, so its value depends on that earlier line.
        enabledET = FeatureSet.featureB || enabledEH;
        // 'p' at 6, u, the group and 'g' at 7, level 1, or FeatureSet.featureP; 'a' is on only at
        // level 1 or through the override.
        enabledEV = FeatureSet.featureP || (isPlatformP && (ProductEnvironment.editionLevel >= 6))
                || ((isPlatformU || isPlatformGroupE || isPlatformG) && (ProductEnvironment.editionLevel >= 7))
                || (ProductEnvironment.editionLevel == 1);
        // Same bars as enabledEH, written with 'g' and 'p' as separate terms.
        enabledEX = FeatureSet.featureB
                || ((isPlatformU || isPlatformGroupE) && (ProductEnvironment.editionLevel >= 12))
                || (isPlatformG && (ProductEnvironment.editionLevel >= 13))
                || (isPlatformP && (ProductEnvironment.editionLevel >= 13))
                || (ProductEnvironment.editionLevel == 1);
        // Of the u-and-group editions only 'u' is tested; the seven group characters are not, so
        // 'i' at level 12 is off unless at level 1. 'g' needs 14.
        enabledEZ = (isPlatformU && (ProductEnvironment.editionLevel >= 12))
                || (isPlatformG && (ProductEnvironment.editionLevel >= 14))
                || (ProductEnvironment.editionLevel == 1);
        // enabledEB2, ED2 and EF2 follow the level-12-or-level-1 rule shared with enabledB;
        // enabledEH2 and EJ2 need 14, and enabledEK2 and EL2 need 2.
        enabledEB2 = (ProductEnvironment.editionLevel >= 12) || (ProductEnvironment.editionLevel == 1);
        enabledED2 = (ProductEnvironment.editionLevel >= 12) || (ProductEnvironment.editionLevel == 1);
        enabledEF2 = (ProductEnvironment.editionLevel >= 12) || (ProductEnvironment.editionLevel == 1);
        enabledEH2 = (ProductEnvironment.editionLevel >= 14);
        enabledEJ2 = (ProductEnvironment.editionLevel >= 14);
        enabledEK2 = (ProductEnvironment.editionLevel >= 2);
        enabledEL2 = (ProductEnvironment.editionLevel >= 2);
        // enabledBZ2 is true for g, u or the group, so this needs one of those editions at level
        // 7, and it must follow enabledBZ2's assignment.
        enabledEN2 = enabledBZ2 && (ProductEnvironment.editionLevel >= 7);
        // 8 for 'a' and 7 for the rest, so for enabledEP2 'a' at level 7 is off and at 8 on; 'g'
        // is not admitted there.
        thresholdEO2 = isPlatformA ? 8 : 7;
        enabledEP2 = FeatureSet.featureD2
                || ((isPlatformP || isPlatformA || isPlatformU || isPlatformGroupE)
                    && (ProductEnvironment.editionLevel >= thresholdEO2))
                || (isPlatformA && (ProductEnvironment.editionLevel == 8));
        // Same split as thresholdEO2. enabledER2 admits p, 'a', u and the group at that level, or
        // FeatureSet.featureE2, and leaves 'g' off.
        thresholdEQ2 = isPlatformA ? 8 : 7;
        enabledER2 = FeatureSet.featureE2
                || ((isPlatformP || isPlatformA || isPlatformU || isPlatformGroupE)
                    && (ProductEnvironment.editionLevel >= thresholdEQ2));
        // Level 2 or above here, and level 1 or above for enabledFD; both are off for 'p' at level
        // 4.
        enabledFB = (ProductEnvironment.editionLevel >= 2) && !isPlatformP4;
        enabledFD = (ProductEnvironment.editionLevel >= 1) && !isPlatformP4;
        // u and the group need 7, 'p' 6, and 'g' and 'a' any level above 1; FeatureSet.featureV
        // forces it on. enabledFH is the same without the override, and enabledFJ uses
        // FeatureSet.featureW.
        enabledFF = FeatureSet.featureV
                || ((isPlatformU || isPlatformGroupE) && (ProductEnvironment.editionLevel >= 7))
                || (isPlatformP && (ProductEnvironment.editionLevel >= 6))
                || ((isPlatformG || isPlatformA) && (ProductEnvironment.editionLevel > 1));
        enabledFH = ((isPlatformU || isPlatformGroupE) && (ProductEnvironment.editionLevel >= 7))
                || (isPlatformP && (ProductEnvironment.editionLevel >= 6))
                || ((isPlatformG || isPlatformA) && (ProductEnvironment.editionLevel > 1));
        enabledFJ = FeatureSet.featureW
                || ((isPlatformU || isPlatformGroupE) && (ProductEnvironment.editionLevel >= 7))
                || ((isPlatformG || isPlatformA) && (ProductEnvironment.editionLevel > 1))
                || (isPlatformP && (ProductEnvironment.editionLevel >= 6));
        // u and the group need 7, 'g' is on at every level, and other editions are never on.
        enabledFL = ((isPlatformU || isPlatformGroupE) && (ProductEnvironment.editionLevel >= 7)) || isPlatformG;
        // 6 for 'p' and 7 otherwise. enabledFN applies it to u, the group and 'p', or
        // FeatureSet.featureT, while 'g' and 'a' pass at any level above 1.
        thresholdFM = isPlatformP ? 6 : 7;
        enabledFN = FeatureSet.featureT
                || ((isPlatformU || isPlatformGroupE || isPlatformP)
                    && (ProductEnvironment.editionLevel >= thresholdFM))
                || ((isPlatformG || isPlatformA) && (ProductEnvironment.editionLevel > 1));
        thresholdFO = isPlatformP ? 6 : 7;
        // Any edition outside the group at level thresholdFO (6 for 'p', 7 otherwise) passes,
        // including 'a' and unlisted characters, while the group editions need
        // FeatureSet.featureS. 'u' is not in the group, so 'u' at level 7 is on while 'i' at level
        // 7 is off.
        enabledFP = FeatureSet.featureS
                || ((ProductEnvironment.editionLevel >= thresholdFO) && !isPlatformGroupE);
        // enabledFQ and enabledFS follow the same rule: g, u or the group at level 7.
        enabledFQ = (isPlatformU || isPlatformGroupE || isPlatformG) && (ProductEnvironment.editionLevel >= 7);
        enabledFS = (isPlatformG || isPlatformU || isPlatformGroupE) && (ProductEnvironment.editionLevel >= 7);
        // Together the two level tests mean level 1 or above.
        enabledFU = (ProductEnvironment.editionLevel >= 2) || (ProductEnvironment.editionLevel == 1);
        // Copies enabledDG, an edition-only test on g, u and the group.
        enabledFV = enabledDG;
        // 7 for 'g' and 5 otherwise. enabledFX applies it to u, the group and 'g', and lets 'a'
        // pass above level 1.
        thresholdFW = isPlatformG ? 7 : 5;
        enabledFX = ((isPlatformU || isPlatformGroupE || isPlatformG)
                     && (ProductEnvironment.editionLevel >= thresholdFW))
                || (isPlatformA && (ProductEnvironment.editionLevel > 1));
        // u and the group at 7, or FeatureSet.featureH2; 'g', 'p' and 'a' are on only through the
        // override.
        enabledFA2 = FeatureSet.featureH2
                || ((isPlatformU || isPlatformGroupE) && (ProductEnvironment.editionLevel >= 7));
        enabledFC2 = (ProductEnvironment.editionLevel >= 5);
        // 6 for 'p' and 7 otherwise. enabledFE2 needs one of the five named editions at that
        // level, or FeatureSet.featureR, so unlisted characters are off unless overridden.
        thresholdFD2 = isPlatformP ? 6 : 7;
        enabledFE2 = FeatureSet.featureR
                || ((isPlatformU || isPlatformGroupE || isPlatformA || isPlatformP || isPlatformG)
                    && (ProductEnvironment.editionLevel >= thresholdFD2));
        // 'p' needs only 13 here, while u, the group and 'g' need 14; 'a' is never on.
        thresholdFF2 = isPlatformP ? 13 : 14;
        enabledFG2 = (isPlatformU || isPlatformGroupE || isPlatformG || isPlatformP)
                && (ProductEnvironment.editionLevel >= thresholdFF2);
        // 12 for 'u' and 14 for everyone else, so 'u' at level 12 is on while the group and 'g' at
        // level 12 are off.
        thresholdFH2 = isPlatformU ? 12 : 14;
        enabledFI2 = (isPlatformU || isPlatformGroupE || isPlatformG)
                && (ProductEnvironment.editionLevel >= thresholdFH2);
        enabledFK2 = (ProductEnvironment.editionLevel >= 7);
        enabledFM2 = (ProductEnvironment.editionLevel >= 12);
        // enabledFO2 and enabledFR2 copy enabledDB2, which is level 14 or above, so they must stay
        // after it.
        enabledFO2 = enabledDB2;
        // Taken directly from FeatureSet.featureQ2, with no edition or level test.
        enabledFP2 = FeatureSet.featureQ2;
        enabledFR2 = enabledDB2;
        // Level 14 or above for every edition. This is the block's last assignment; a new blank
        // final declared above needs its own assignment somewhere in the block, placed after any
        // value it reads.
        enabledFT2 = (ProductEnvironment.editionLevel >= 14);
    }

    /**
     * Passes the level straight to ProductEnvironment.getEditionName and returns its result. No
     * range check happens here, so any int, such as 0 or a negative, is handed over unchanged.
     */
    public static final String describeLevel(int level) {
        return ProductEnvironment.getEditionName(level);
    }

    /** The name of an edition level, as describeLevel gives it. */
    public static final String getEditionName(int level) {
        // The call goes to describeLevel in this class, which calls ProductEnvironment's method of
        // the same name, so the chain ends there instead of looping, and the result is whatever
        // describeLevel gives for that level.
        return describeLevel(level);
    }

    /**
     * Is on for every edition level but 1, as FeatureFlags.hasLicenseLevel is.
     */
    private static final boolean hasLicenseLevel = ProductEnvironment.editionLevel != 1;

    // The flags below are read under their feature names. Each one reads the FeatureFlags flag of
    // the same feature where there is one; every other one is on for every edition level but 1.
    public static final boolean activityDiagram = FeatureFlags.supportsActivityDiagrams;
    /**
     * Each FeatureFlags value is copied into a final field once, when this class initializes, so a
     * later change to the FeatureFlags field is not seen through these names.
     */
    public static final boolean activityDiagramEnabled = FeatureFlags.supportsActivityDiagrams;
    /**
     * Every flag set from hasLicenseLevel is false at edition level 1 and true at any other level,
     * including 0 and negatives, whereas many static-block flags treat level 1 as on; enabledB is
     * true at level 1 while actorGridEnabled is false. hasLicenseLevel is declared above the first
     * flag that reads it, and reading it by name before its declaration would not compile.
     */
    public static final boolean actorGridEnabled = hasLicenseLevel;
    public static final boolean actorListEnabled = hasLicenseLevel;
    public static final boolean actorsGridEnabled = hasLicenseLevel;
    public static final boolean actorsGridSupported = hasLicenseLevel;
    public static final boolean addBookmarkEnabled = hasLicenseLevel;
    public static final boolean admEnabled = hasLicenseLevel;
    public static final boolean advancedEnabled = hasLicenseLevel;
    public static final boolean altaLixEnabled = FeatureFlags.altaLixEnabled;
    public static final boolean alvoTorDiagram = hasLicenseLevel;
    public static final boolean alvoTorDiagramEnabled = hasLicenseLevel;
    public static final boolean alvoTorEnabled = hasLicenseLevel;
    public static final boolean alvoTorExportEnabled = FeatureFlags.alvoTorModelExportEnabled;
    public static final boolean alvoTorImportEnabled = FeatureFlags.alvoTorModelImportEnabled;
    public static final boolean alvotorEnabled = hasLicenseLevel;
    public static final boolean analysisDiagram = hasLicenseLevel;
    public static final boolean analysisDiagramEnabled = hasLicenseLevel;
    public static final boolean analysisEnabled = hasLicenseLevel;
    public static final boolean animacianEnabled = hasLicenseLevel;
    public static final boolean animationEnabled = FeatureFlags.animationEnabled;
    public static final boolean architectureRoadmap = hasLicenseLevel;
    public static final boolean archiveEnabled = hasLicenseLevel;
    public static final boolean autoSynchronizationEnabled = hasLicenseLevel;
    public static final boolean backlogSupported = hasLicenseLevel;
    public static final boolean basicDiagram = hasLicenseLevel;
    public static final boolean basicDiagramEnabled = hasLicenseLevel;
    public static final boolean belriRenImportEnabled = FeatureFlags.belriRenImportEnabled;
    public static final boolean bizagiImportEnabled = FeatureFlags.bizagiImportEnabled;
    public static final boolean blockDefinitionDiagram = hasLicenseLevel;
    public static final boolean blockDefinitionDiagramEnabled = hasLicenseLevel;
    public static final boolean bmmDiagramEnabled = hasLicenseLevel;
    public static final boolean bmmEnabled = hasLicenseLevel;
    public static final boolean bookmarkDialogEnabled = hasLicenseLevel;
    public static final boolean bookmarksEnabled = hasLicenseLevel;
    public static final boolean bpelSupported = hasLicenseLevel;
    public static final boolean bpmnEnabled = hasLicenseLevel;
    public static final boolean bpmnExportEnabled = hasLicenseLevel;
    public static final boolean brainstorm = hasLicenseLevel;
    public static final boolean brainstormEnabled = hasLicenseLevel;
    public static final boolean breakDownStructure = hasLicenseLevel;
    public static final boolean breakdownStructure = hasLicenseLevel;
    public static final boolean breakdownStructureDiagram = hasLicenseLevel;
    public static final boolean breakdownStructureEnabled = hasLicenseLevel;
    public static final boolean bsElementEnabled = hasLicenseLevel;
    public static final boolean businessConceptDiagramEnabled = hasLicenseLevel;
    public static final boolean businessMotivationModel = hasLicenseLevel;
    public static final boolean businessMotivationModelDiagram = hasLicenseLevel;
    public static final boolean businessMotivationModelEnabled = hasLicenseLevel;
    public static final boolean businessProcessDiagram = hasLicenseLevel;
    public static final boolean businessProcessDiagramEnabled = hasLicenseLevel;
    public static final boolean businessRule = hasLicenseLevel;
    public static final boolean businessRuleDiagramEnabled = hasLicenseLevel;
    public static final boolean businessRuleEditorDiagram = hasLicenseLevel;
    public static final boolean businessRuleEditorEnabled = hasLicenseLevel;
    public static final boolean businessRuleEnabled = hasLicenseLevel;
    public static final boolean businessRuleGrid = hasLicenseLevel;
    public static final boolean businessRuleGridEnabled = hasLicenseLevel;
    public static final boolean businessRulesGridEnabled = hasLicenseLevel;
    public static final boolean calvaRoEnabled = FeatureFlags.calvaRoEnabled;
    public static final boolean candidateItemEnabled = hasLicenseLevel;
    public static final boolean causeAndEffectDiagram = hasLicenseLevel;
    public static final boolean causeAndEffectDiagramEnabled = hasLicenseLevel;
    public static final boolean causeAndEffectEnabled = hasLicenseLevel;
    public static final boolean changeTrackingEnabled = hasLicenseLevel;
    public static final boolean chartDiagram = hasLicenseLevel;
    public static final boolean chartDiagramEnabled = hasLicenseLevel;
    public static final boolean chartDiagramsEnabled = hasLicenseLevel;
    /**
     * classDiagram, classDiagramEnabled and enabledClassDiagram all copy
     * FeatureFlags.supportsClassDiagrams, while supportClassDiagram further down uses
     * hasLicenseLevel, so the two groups can disagree.
     */
    public static final boolean classDiagram = FeatureFlags.supportsClassDiagrams;
    public static final boolean classDiagramEnabled = FeatureFlags.supportsClassDiagrams;
    public static final boolean clearCaseEnabled = hasLicenseLevel;
    public static final boolean cmmnDiagram = hasLicenseLevel;
    public static final boolean cmmnDiagramEnabled = hasLicenseLevel;
    public static final boolean cmmnEnabled = hasLicenseLevel;
    public static final boolean codeEngineeringEnabled = hasLicenseLevel;
    public static final boolean codeGenerationEnabled = FeatureFlags.codeGenerationEnabled;
    public static final boolean codeSyncEnabled = FeatureFlags.codeSyncEnabled;
    /**
     * codeSyncSupported and codeSyncEnabled read the same FeatureFlags field, so they always
     * agree.
     */
    public static final boolean codeSyncSupported = FeatureFlags.codeSyncEnabled;
    public static final boolean codeUpdateEnabled = hasLicenseLevel;
    public static final boolean commandLineEnabled = hasLicenseLevel;
    public static final boolean commitEnabled = FeatureFlags.commitEnabled;
    public static final boolean commitPromptEnabled = hasLicenseLevel;
    public static final boolean communicationDiagram = hasLicenseLevel;
    public static final boolean communicationDiagramEnabled = hasLicenseLevel;
    public static final boolean componentDiagram = FeatureFlags.supportsComponentDiagrams;
    public static final boolean componentDiagramEnabled = FeatureFlags.supportsComponentDiagrams;
    public static final boolean compositeStructureDiagram = hasLicenseLevel;
    public static final boolean compositeStructureDiagramEnabled = hasLicenseLevel;
    public static final boolean compositeStructureEnabled = hasLicenseLevel;
    public static final boolean conversationDiagram = hasLicenseLevel;
    public static final boolean conversationDiagramEnabled = hasLicenseLevel;
    public static final boolean conversationEnabled = hasLicenseLevel;
    public static final boolean copyAsXMLEnabled = hasLicenseLevel;
    public static final boolean copyAsXmlEnabled = hasLicenseLevel;
    public static final boolean cppRoundTripEnabled = hasLicenseLevel;
    public static final boolean crcCardDiagram = hasLicenseLevel;
    public static final boolean crcCardDiagramEnabled = hasLicenseLevel;
    public static final boolean crcCardEnabled = hasLicenseLevel;
    public static final boolean customDiagramEnabled = hasLicenseLevel;
    public static final boolean customEnabled = hasLicenseLevel;
    public static final boolean customizeUiEnabled = hasLicenseLevel;
    public static final boolean cvsEnabled = hasLicenseLevel;
    public static final boolean cvsSupported = hasLicenseLevel;
    public static final boolean cyleMexEnabled = hasLicenseLevel;
    public static final boolean dashMenuEnabled = hasLicenseLevel;
    public static final boolean dataFlowDiagram = hasLicenseLevel;
    public static final boolean dataFlowDiagramEnabled = hasLicenseLevel;
    public static final boolean dataFlowEnabled = hasLicenseLevel;
    public static final boolean dataTableDiagram = hasLicenseLevel;
    public static final boolean dataTableEnabled = hasLicenseLevel;
    /**
     * Both database configuration names read FeatureFlags.databaseConfigurationEnabled, while
     * ormDatabaseConfigurationEnabled further down reads a different FeatureFlags field.
     */
    public static final boolean databaseConfigEnabled = FeatureFlags.databaseConfigurationEnabled;
    public static final boolean databaseConfigurationEnabled = FeatureFlags.databaseConfigurationEnabled;
    public static final boolean databaseEnabled = hasLicenseLevel;
    public static final boolean decisionModelDiagram = hasLicenseLevel;
    public static final boolean decisionModelDiagramEnabled = hasLicenseLevel;
    public static final boolean decisionTable = hasLicenseLevel;
    public static final boolean decisionTableEditorDiagram = hasLicenseLevel;
    public static final boolean decisionTableEnabled = hasLicenseLevel;
    public static final boolean deploymentDiagram = hasLicenseLevel;
    public static final boolean deploymentDiagramEnabled = hasLicenseLevel;
    public static final boolean designPatternEnabled = hasLicenseLevel;
    public static final boolean diagramCreationEnabled = hasLicenseLevel;
    public static final boolean diagramEditingEnabled = FeatureFlags.allowsDiagramEditing;
    public static final boolean diagramElementFormatEnabled = hasLicenseLevel;
    public static final boolean diagramOverviewEnabled = hasLicenseLevel;
    public static final boolean dirtyTrackingEnabled = hasLicenseLevel;
    public static final boolean docComposerEnabled = hasLicenseLevel;
    public static final boolean docGenerationEnabled = hasLicenseLevel;
    public static final boolean docTemplatesEnabled = hasLicenseLevel;
    public static final boolean documentationCabinet = hasLicenseLevel;
    public static final boolean documentationCabinetEnabled = hasLicenseLevel;
    public static final boolean dorneTroEnabled = hasLicenseLevel;
    public static final boolean dotNetEnabled = hasLicenseLevel;
    public static final boolean editingEnabled = hasLicenseLevel;
    public static final boolean ejbCodeEnabled = hasLicenseLevel;
    public static final boolean ejbDiagram = hasLicenseLevel;
    public static final boolean ejbDiagramEnabled = hasLicenseLevel;
    public static final boolean ejbDiagramsEnabled = hasLicenseLevel;
    public static final boolean ejbEnabled = hasLicenseLevel;
    /**
     * Three names share FeatureFlags.elementFormatImportExportEnabled, so export and import cannot
     * be switched separately here, while diagramElementFormatEnabled above uses hasLicenseLevel.
     */
    public static final boolean elementFormatEnabled = FeatureFlags.elementFormatImportExportEnabled;
    public static final boolean elementFormatExportEnabled = FeatureFlags.elementFormatImportExportEnabled;
    public static final boolean elementFormatImportEnabled = FeatureFlags.elementFormatImportExportEnabled;
    public static final boolean elementGridsEnabled = hasLicenseLevel;
    public static final boolean elementListsEnabled = hasLicenseLevel;
    /**
     * enabled and the lettered enabledAH through enabledAZ here are all hasLicenseLevel; they are
     * not computed like static-block flags with nearby letters, such as enabledAG or enabledAI.
     */
    public static final boolean enabled = hasLicenseLevel;
    public static final boolean enabledAH = hasLicenseLevel;
    public static final boolean enabledAJ = hasLicenseLevel;
    public static final boolean enabledAL = hasLicenseLevel;
    public static final boolean enabledAN = hasLicenseLevel;
    public static final boolean enabledAP = hasLicenseLevel;
    public static final boolean enabledAR = hasLicenseLevel;
    public static final boolean enabledAT = hasLicenseLevel;
    public static final boolean enabledAV = hasLicenseLevel;
    public static final boolean enabledAX = hasLicenseLevel;
    public static final boolean enabledAZ = hasLicenseLevel;
    public static final boolean enabledActivityDiagram = FeatureFlags.supportsActivityDiagrams;
    public static final boolean enabledAdm = hasLicenseLevel;
    public static final boolean enabledAlvoTorDiagram = hasLicenseLevel;
    public static final boolean enabledAlvotor = hasLicenseLevel;
    public static final boolean enabledAnalysis = hasLicenseLevel;
    public static final boolean enabledAnalysisDiagram = hasLicenseLevel;
    public static final boolean enabledAnimation = FeatureFlags.animationEnabled;
    public static final boolean enabledAutoSynchronization = hasLicenseLevel;
    public static final boolean enabledBasicDiagram = hasLicenseLevel;
    public static final boolean enabledBelriRenImport = FeatureFlags.belriRenImportEnabled;
    public static final boolean enabledBlockDefinitionDiagram = hasLicenseLevel;
    public static final boolean enabledBmm = hasLicenseLevel;
    public static final boolean enabledBpmn = hasLicenseLevel;
    public static final boolean enabledBrainstorm = hasLicenseLevel;
    public static final boolean enabledBreakdownStructure = hasLicenseLevel;
    public static final boolean enabledBusinessMotivationModel = hasLicenseLevel;
    public static final boolean enabledBusinessProcessDiagram = hasLicenseLevel;
    public static final boolean enabledBusinessRule = hasLicenseLevel;
    public static final boolean enabledBusinessRuleGrid = hasLicenseLevel;
    public static final boolean enabledBusinessRules = hasLicenseLevel;
    public static final boolean enabledCU = hasLicenseLevel;
    public static final boolean enabledCW = hasLicenseLevel;
    public static final boolean enabledCY = hasLicenseLevel;
    public static final boolean enabledCauseAndEffectDiagram = hasLicenseLevel;
    public static final boolean enabledChartDiagram = hasLicenseLevel;
    public static final boolean enabledClassDiagram = FeatureFlags.supportsClassDiagrams;
    public static final boolean enabledCmmn = hasLicenseLevel;
    public static final boolean enabledCmmnDiagram = hasLicenseLevel;
    public static final boolean enabledCommunicationDiagram = hasLicenseLevel;
    public static final boolean enabledComponentDiagram = FeatureFlags.supportsComponentDiagrams;
    public static final boolean enabledCompositeStructureDiagram = hasLicenseLevel;
    public static final boolean enabledConversationDiagram = hasLicenseLevel;
    public static final boolean enabledCrcCardDiagram = hasLicenseLevel;
    public static final boolean enabledDB = hasLicenseLevel;
    public static final boolean enabledDL = hasLicenseLevel;
    public static final boolean enabledDN = hasLicenseLevel;
    public static final boolean enabledDP = hasLicenseLevel;
    public static final boolean enabledDR = hasLicenseLevel;
    public static final boolean enabledDT = hasLicenseLevel;
    public static final boolean enabledDX = hasLicenseLevel;
    public static final boolean enabledDataFlow = hasLicenseLevel;
    public static final boolean enabledDataFlowDiagram = hasLicenseLevel;
    public static final boolean enabledDataTable = hasLicenseLevel;
    public static final boolean enabledDecisionModelDiagram = hasLicenseLevel;
    public static final boolean enabledDecisionTable = hasLicenseLevel;
    public static final boolean enabledDeploymentDiagram = hasLicenseLevel;
    public static final boolean enabledDocTemplates = hasLicenseLevel;
    public static final boolean enabledDocumentationCabinet = hasLicenseLevel;
    public static final boolean enabledEjbDiagram = hasLicenseLevel;
    /**
     * enabledEnterpriseArchitectImport and importEAEnabled use hasLicenseLevel, unlike
     * importRoseEnabled or importVisioEnabled, which read FeatureFlags fields.
     */
    public static final boolean enabledEnterpriseArchitectImport = hasLicenseLevel;
    public static final boolean enabledEpc = hasLicenseLevel;
    public static final boolean enabledEpcDiagram = hasLicenseLevel;
    public static final boolean enabledErDiagram = hasLicenseLevel;
    /**
     * enabledErwinImport, erwinImportEnabled and importERwinEnabled all read
     * FeatureFlags.erwinImportEnabled.
     */
    public static final boolean enabledErwinImport = FeatureFlags.erwinImportEnabled;
    /**
     * enabledExcelImport, excelEnabled, excelExportEnabled and excelImportEnabled all read
     * FeatureFlags.excelEnabled, so Excel import and export cannot differ here.
     */
    public static final boolean enabledExcelImport = FeatureFlags.excelEnabled;
    public static final boolean enabledFE = hasLicenseLevel;
    public static final boolean enabledFG = hasLicenseLevel;
    public static final boolean enabledFI = hasLicenseLevel;
    public static final boolean enabledFK = hasLicenseLevel;
    public static final boolean enabledFactDiagram = hasLicenseLevel;
    public static final boolean enabledGlossaryGrid = hasLicenseLevel;
    public static final boolean enabledGridDiagram = hasLicenseLevel;
    public static final boolean enabledI = hasLicenseLevel;
    public static final boolean enabledImplementationPlan = hasLicenseLevel;
    public static final boolean enabledInstantGenerator = FeatureFlags.instantGeneratorEnabled;
    public static final boolean enabledInstantReverse = FeatureFlags.instantReverseEnabled;
    public static final boolean enabledInteractionOverviewDiagram = hasLicenseLevel;
    public static final boolean enabledInternalBlockDiagram = hasLicenseLevel;
    public static final boolean enabledJitProcess = hasLicenseLevel;
    public static final boolean enabledK = hasLicenseLevel;
    public static final boolean enabledKeyManager = hasLicenseLevel;
    public static final boolean enabledL = hasLicenseLevel;
    public static final boolean enabledMatrixDiagram = hasLicenseLevel;
    public static final boolean enabledMaturityAnalysis = hasLicenseLevel;
    public static final boolean enabledMigrationRoadmap = hasLicenseLevel;
    public static final boolean enabledMindMapDiagram = hasLicenseLevel;
    public static final boolean enabledMindMapping = hasLicenseLevel;
    public static final boolean enabledModelEditing = hasLicenseLevel;
    public static final boolean enabledNetBeansImport = FeatureFlags.netBeansImportEnabled;
    public static final boolean enabledNicknames = FeatureFlags.nicknamesEnabled;
    public static final boolean enabledObjectDiagram = hasLicenseLevel;
    public static final boolean enabledOrganizationChart = hasLicenseLevel;
    public static final boolean enabledOrmDiagram = hasLicenseLevel;
    public static final boolean enabledOverviewDiagram = hasLicenseLevel;
    public static final boolean enabledPackageDiagram = hasLicenseLevel;
    public static final boolean enabledPackageItems = hasLicenseLevel;
    public static final boolean enabledParametricDiagram = hasLicenseLevel;
    public static final boolean enabledPert = hasLicenseLevel;
    public static final boolean enabledPertChart = hasLicenseLevel;
    public static final boolean enabledProcessMap = hasLicenseLevel;
    public static final boolean enabledProcessMapDiagram = hasLicenseLevel;
    public static final boolean enabledQ = hasLicenseLevel;
    public static final boolean enabledRaciDiagram = hasLicenseLevel;
    public static final boolean enabledRationalModelImport = FeatureFlags.rationalModelImportEnabled;
    public static final boolean enabledRequirement = FeatureFlags.requirementsEnabled;
    public static final boolean enabledRequirementDiagram = hasLicenseLevel;
    public static final boolean enabledRequirementGrid = hasLicenseLevel;
    public static final boolean enabledReverseJavaSequence = hasLicenseLevel;
    public static final boolean enabledRhapsodyImport = FeatureFlags.rhapsodyImportEnabled;
    public static final boolean enabledRoseImport = FeatureFlags.roseImportEnabled;
    public static final boolean enabledSequenceDiagram = FeatureFlags.supportsSequenceDiagrams;
    public static final boolean enabledSoaml = hasLicenseLevel;
    public static final boolean enabledStateDiagram = FeatureFlags.supportsStateDiagrams;
    public static final boolean enabledSysml = hasLicenseLevel;
    public static final boolean enabledSystemArchitectImport = FeatureFlags.systemArchitectImportEnabled;
    public static final boolean enabledTeamwork = FeatureFlags.teamworkEnabled;
    public static final boolean enabledTextSequenceImport = FeatureFlags.textSequenceDiagramImportEnabled;
    public static final boolean enabledTextualAnalysis = hasLicenseLevel;
    public static final boolean enabledTimingDiagram = hasLicenseLevel;
    public static final boolean enabledUseCaseDiagram = FeatureFlags.supportsUseCases;
    public static final boolean enabledUserInterface = hasLicenseLevel;
    public static final boolean enabledUserStories = hasLicenseLevel;
    public static final boolean enabledVisioImport = FeatureFlags.visioImportEnabled;
    public static final boolean enabledVisualUmlImport = FeatureFlags.visualUmlImportEnabled;
    public static final boolean enabledWireframe = hasLicenseLevel;
    public static final boolean enabledWireframeDiagram = hasLicenseLevel;
    public static final boolean enabledWsdlDiagram = hasLicenseLevel;
    public static final boolean enabledXmiImport = FeatureFlags.xmiImportEnabled;
    public static final boolean enabledXmlImport = FeatureFlags.xmlImportExportEnabled;
    public static final boolean enabledXpdlImport = FeatureFlags.xpdlImportExportEnabled;
    public static final boolean enabledZachman = hasLicenseLevel;
    public static final boolean enabledZachmanFramework = hasLicenseLevel;
    public static final boolean enhancedPertChart = hasLicenseLevel;
    public static final boolean enterpriseArchitectImportEnabled = hasLicenseLevel;
    public static final boolean entityRelationshipDiagram = hasLicenseLevel;
    public static final boolean epcDiagram = hasLicenseLevel;
    public static final boolean epcDiagramEnabled = hasLicenseLevel;
    public static final boolean epcEnabled = hasLicenseLevel;
    public static final boolean erDiagram = hasLicenseLevel;
    public static final boolean erDiagramEnabled = hasLicenseLevel;
    public static final boolean erwinImportEnabled = FeatureFlags.erwinImportEnabled;
    public static final boolean eventDrivenProcessFlowDiagram = hasLicenseLevel;
    public static final boolean excelEnabled = FeatureFlags.excelEnabled;
    public static final boolean excelExportEnabled = FeatureFlags.excelEnabled;
    public static final boolean excelImportEnabled = FeatureFlags.excelEnabled;
    public static final boolean expandAllEnabled = hasLicenseLevel;
    public static final boolean exportArchiMxEnabled = hasLicenseLevel;
    /**
     * exportEnabled and importEnabled come from FeatureFlags.allowsExport and
     * FeatureFlags.allowsImport, separately from the per-format import switches around them.
     */
    public static final boolean exportEnabled = FeatureFlags.allowsExport;
    public static final boolean exportXMIEnabled = hasLicenseLevel;
    public static final boolean extensionItemsEnabled = hasLicenseLevel;
    public static final boolean extraItemsEnabled = hasLicenseLevel;
    public static final boolean factDiagram = hasLicenseLevel;
    public static final boolean factDiagramEnabled = hasLicenseLevel;
    public static final boolean factTypeEditorDiagram = hasLicenseLevel;
    public static final boolean factTypeEnabled = hasLicenseLevel;
    public static final boolean featureEnabled = hasLicenseLevel;
    public static final boolean fileReverseEnabled = hasLicenseLevel;
    public static final boolean fileSyncEnabled = hasLicenseLevel;
    public static final boolean fishboneDiagram = hasLicenseLevel;
    public static final boolean fishboneDiagramEnabled = hasLicenseLevel;
    /**
     * The flagBB through flagBX names are hasLicenseLevel, not copies of the static-block flags
     * with matching letters: enabledBB depends on edition and level, while flagBB excludes only
     * level 1.
     */
    public static final boolean flagBB = hasLicenseLevel;
    public static final boolean flagBB2 = hasLicenseLevel;
    public static final boolean flagBD = hasLicenseLevel;
    public static final boolean flagBF = hasLicenseLevel;
    public static final boolean flagBP = hasLicenseLevel;
    public static final boolean flagBV = hasLicenseLevel;
    public static final boolean flagBX = hasLicenseLevel;
    public static final boolean flowOfEventsUseCaseLinkModeDefault = hasLicenseLevel;
    public static final boolean flushEnabled = hasLicenseLevel;
    public static final boolean freehandDiagram = hasLicenseLevel;
    public static final boolean freehandDiagram2 = hasLicenseLevel;
    public static final boolean freehandDiagramEnabled = hasLicenseLevel;
    public static final boolean fullEditing = hasLicenseLevel;
    public static final boolean fullEditionEnabled = hasLicenseLevel;
    public static final boolean fullTeamworkEnabled = hasLicenseLevel;
    public static final boolean glossaryEnabled = hasLicenseLevel;
    public static final boolean glossaryGrid = hasLicenseLevel;
    public static final boolean glossaryGridEnabled = hasLicenseLevel;
    public static final boolean glossaryGridSupported = hasLicenseLevel;
    public static final boolean gridDiagram = hasLicenseLevel;
    public static final boolean gridDiagramEnabled = hasLicenseLevel;
    public static final boolean gridDiagramsEnabled = hasLicenseLevel;
    public static final boolean gridSupportEnabled = hasLicenseLevel;
    public static final boolean hibernateEnabled = hasLicenseLevel;
    public static final boolean htmlDocEnabled = FeatureFlags.htmlDocEnabled;
    public static final boolean implementationPlan = hasLicenseLevel;
    public static final boolean implementationPlanDiagram = hasLicenseLevel;
    public static final boolean implementationPlanDiagramEnabled = hasLicenseLevel;
    public static final boolean implementationPlanEnabled = hasLicenseLevel;
    public static final boolean importArchiEnabled = hasLicenseLevel;
    public static final boolean importArchiMxEnabled = hasLicenseLevel;
    public static final boolean importBelriRenEnabled = FeatureFlags.belriRenImportEnabled;
    public static final boolean importBizAgiEnabled = FeatureFlags.bizagiImportEnabled;
    public static final boolean importEAEnabled = hasLicenseLevel;
    public static final boolean importERwinEnabled = FeatureFlags.erwinImportEnabled;
    public static final boolean importEnabled = FeatureFlags.allowsImport;
    public static final boolean importNetBeansEnabled = FeatureFlags.netBeansImportEnabled;
    public static final boolean importRationalModelEnabled = FeatureFlags.rationalModelImportEnabled;
    public static final boolean importRhapsodyEnabled = FeatureFlags.rhapsodyImportEnabled;
    public static final boolean importRoseEnabled = FeatureFlags.roseImportEnabled;
    public static final boolean importSystemArchitectEnabled = FeatureFlags.systemArchitectImportEnabled;
    public static final boolean importTextBasedSDEnabled = FeatureFlags.textSequenceDiagramImportEnabled;
    public static final boolean importVisioEnabled = FeatureFlags.visioImportEnabled;
    public static final boolean importVisualUMLEnabled = FeatureFlags.visualUmlImportEnabled;
    public static final boolean importXMIEnabled = FeatureFlags.xmiImportEnabled;
    public static final boolean instanceSpecificationEnabled = hasLicenseLevel;
    public static final boolean instantGeneratorEnabled = FeatureFlags.instantGeneratorEnabled;
    public static final boolean instantReverseEnabled = FeatureFlags.instantReverseEnabled;
    public static final boolean instantReverseJavaEnabled = hasLicenseLevel;
    public static final boolean instantReverseJavaToSDEnabled = hasLicenseLevel;
    public static final boolean interactionDiagram = hasLicenseLevel;
    public static final boolean interactionDiagramEnabled = hasLicenseLevel;
    public static final boolean interactionEnabled = hasLicenseLevel;
    public static final boolean interactionOverviewDiagram = hasLicenseLevel;
    public static final boolean interactionOverviewDiagramEnabled = hasLicenseLevel;
    public static final boolean internalBlockDiagram = hasLicenseLevel;
    public static final boolean internalBlockDiagramEnabled = hasLicenseLevel;
    public static final boolean isProject = hasLicenseLevel;
    public static final boolean itemDragEnabled = hasLicenseLevel;
    public static final boolean ixdeVanEnabled = hasLicenseLevel;
    public static final boolean jitProcess = hasLicenseLevel;
    public static final boolean keyManagerEnabled = hasLicenseLevel;
    public static final boolean labelsEnabled = hasLicenseLevel;
    public static final boolean linkedProjectsEnabled = hasLicenseLevel;
    public static final boolean listViewsEnabled = hasLicenseLevel;
    public static final boolean listsEnabled = hasLicenseLevel;
    public static final boolean logicalTreeDragEnabled = hasLicenseLevel;
    public static final boolean matrixDiagram = hasLicenseLevel;
    public static final boolean matrixDiagramEnabled = hasLicenseLevel;
    public static final boolean maturityAnalysis = hasLicenseLevel;
    public static final boolean maturityAnalysisEnabled = hasLicenseLevel;
    public static final boolean melvoBexEnabled = FeatureFlags.melvoBexEnabled;
    public static final boolean menuItemsEnabled = hasLicenseLevel;
    public static final boolean migrationRoadmap = hasLicenseLevel;
    public static final boolean migrationRoadmapEnabled = hasLicenseLevel;
    public static final boolean mindMapDiagram = hasLicenseLevel;
    public static final boolean mindMapDiagramEnabled = hasLicenseLevel;
    public static final boolean mindMapEnabled = hasLicenseLevel;
    public static final boolean mindMappingDiagram = hasLicenseLevel;
    public static final boolean mindMappingEnabled = hasLicenseLevel;
    public static final boolean modelEditingEnabled = hasLicenseLevel;
    public static final boolean modelListsEnabled = hasLicenseLevel;
    public static final boolean modelingEnabled = FeatureFlags.supportsModeling;
    public static final boolean msWordEnabled = FeatureFlags.wordDocEnabled;
    public static final boolean nicknameConfigEnabled = hasLicenseLevel;
    public static final boolean nicknamesEnabled = FeatureFlags.nicknamesEnabled;
    public static final boolean objectDiagram = hasLicenseLevel;
    public static final boolean objectDiagramEnabled = hasLicenseLevel;
    public static final boolean ocUnitEnabled = hasLicenseLevel;
    public static final boolean organizationChart = hasLicenseLevel;
    public static final boolean organizationChartEnabled = hasLicenseLevel;
    public static final boolean ormDatabaseConfigurationEnabled = FeatureFlags.ormDatabaseConfigEnabled;
    public static final boolean ormDiagram = hasLicenseLevel;
    public static final boolean ormDiagramEnabled = hasLicenseLevel;
    public static final boolean ormEnabled = hasLicenseLevel;
    public static final boolean ormSynchronizeEnabled = hasLicenseLevel;
    public static final boolean overviewDiagram = hasLicenseLevel;
    public static final boolean overviewDiagramEnabled = hasLicenseLevel;
    public static final boolean packageDiagram = hasLicenseLevel;
    public static final boolean packageDiagramEnabled = hasLicenseLevel;
    public static final boolean packageItemsEnabled = hasLicenseLevel;
    public static final boolean parametricDiagram = hasLicenseLevel;
    public static final boolean parametricDiagramEnabled = hasLicenseLevel;
    public static final boolean pdfDocEnabled = FeatureFlags.pdfDocEnabled;
    public static final boolean perforceEnabled = hasLicenseLevel;
    public static final boolean perforceSupported = hasLicenseLevel;
    public static final boolean persistenceEnabled = hasLicenseLevel;
    public static final boolean perspectivesEnabled = hasLicenseLevel;
    public static final boolean pertChart = hasLicenseLevel;
    public static final boolean pertChartEnabled = hasLicenseLevel;
    public static final boolean pertEnabled = hasLicenseLevel;
    /**
     * printDiagramEnabled and printEnabled read FeatureFlags.printEnabled, while printingEnabled
     * reads FeatureFlags.allowsPrinting, so they may differ.
     */
    public static final boolean printDiagramEnabled = FeatureFlags.printEnabled;
    public static final boolean printEnabled = FeatureFlags.printEnabled;
    public static final boolean printingEnabled = FeatureFlags.allowsPrinting;
    public static final boolean processMapDiagram = hasLicenseLevel;
    public static final boolean processMapDiagramEnabled = hasLicenseLevel;
    public static final boolean processMapEnabled = hasLicenseLevel;
    public static final boolean profileDiagram = hasLicenseLevel;
    public static final boolean profilesEnabled = hasLicenseLevel;
    public static final boolean projectPublisherEnabled = FeatureFlags.projectPublisherEnabled;
    public static final boolean projectSelectorEnabled = hasLicenseLevel;
    public static final boolean qualityCheckerEnabled = FeatureFlags.qualityCheckerEnabled;
    public static final boolean raciChartEnabled = hasLicenseLevel;
    public static final boolean raciDiagram = hasLicenseLevel;
    public static final boolean raciDiagramEnabled = hasLicenseLevel;
    public static final boolean rationalModelImportEnabled = FeatureFlags.rationalModelImportEnabled;
    public static final boolean recordButtonEnabled = hasLicenseLevel;
    public static final boolean recordingEnabled = hasLicenseLevel;
    /**
     * The singular and plural referenced-project names read the same FeatureFlags field.
     */
    public static final boolean referencedProjectEnabled = FeatureFlags.allowsReferencedProject;
    public static final boolean referencedProjectsEnabled = FeatureFlags.allowsReferencedProject;
    public static final boolean relatedProjectSearchEnabled = hasLicenseLevel;
    public static final boolean reportDiagram = hasLicenseLevel;
    public static final boolean reportEnabled = hasLicenseLevel;
    public static final boolean repositoryExportEnabled = hasLicenseLevel;
    public static final boolean requirementDiagram = hasLicenseLevel;
    public static final boolean requirementDiagramEnabled = hasLicenseLevel;
    public static final boolean requirementEnabled = FeatureFlags.requirementsEnabled;
    public static final boolean requirementGrid = hasLicenseLevel;
    public static final boolean requirementGridEnabled = hasLicenseLevel;
    public static final boolean requirementsEnabled = FeatureFlags.requirementsEnabled;
    public static final boolean requirementsGridEnabled = hasLicenseLevel;
    public static final boolean requirementsGridSupported = hasLicenseLevel;
    public static final boolean restApiEnabled = FeatureFlags.restApiEnabled;
    /**
     * reverseCodeEnabled, reverseDdlEnabled and reverseEnabled each read a different FeatureFlags
     * field, while reverseSuggestionsEnabled and reverseToSequenceEnabled use hasLicenseLevel.
     */
    public static final boolean reverseCodeEnabled = FeatureFlags.codeReverseEnabled;
    public static final boolean reverseDdlEnabled = FeatureFlags.reverseDdlEnabled;
    public static final boolean reverseEnabled = FeatureFlags.supportsReverseEngineering;
    public static final boolean reverseSuggestionsEnabled = hasLicenseLevel;
    public static final boolean reverseToSequenceEnabled = hasLicenseLevel;
    public static final boolean revertEnabled = hasLicenseLevel;
    public static final boolean rhapsodyImportEnabled = FeatureFlags.rhapsodyImportEnabled;
    public static final boolean roseImportEnabled = FeatureFlags.roseImportEnabled;
    public static final boolean roundTripEnabled = FeatureFlags.supportsRoundTrip;
    public static final boolean ruleGroupEnabled = hasLicenseLevel;
    public static final boolean saveEnabled = hasLicenseLevel;
    public static final boolean savingEnabled = hasLicenseLevel;
    public static final boolean scenarioEditing = hasLicenseLevel;
    public static final boolean schedulingEnabled = hasLicenseLevel;
    public static final boolean selectionActionEnabled = hasLicenseLevel;
    public static final boolean selriTiaEnabled = FeatureFlags.selriTiaEnabled;
    public static final boolean sequenceDiagram = FeatureFlags.supportsSequenceDiagrams;
    public static final boolean sequenceDiagramEnabled = FeatureFlags.supportsSequenceDiagrams;
    public static final boolean simulacianEnabled = FeatureFlags.simulacianEnabled;
    public static final boolean simulationEnabled = hasLicenseLevel;
    public static final boolean soaMLDiagram = hasLicenseLevel;
    public static final boolean soaml = hasLicenseLevel;
    public static final boolean soamlDiagramEnabled = hasLicenseLevel;
    public static final boolean soamlEnabled = hasLicenseLevel;
    public static final boolean stateCodeReverseEnabled = hasLicenseLevel;
    /**
     * All four state-diagram names read FeatureFlags.supportsStateDiagrams, while
     * stateMachineCodeEnabled reads its own field.
     */
    public static final boolean stateDiagram = FeatureFlags.supportsStateDiagrams;
    public static final boolean stateDiagramEnabled = FeatureFlags.supportsStateDiagrams;
    public static final boolean stateMachineCodeEnabled = FeatureFlags.stateMachineCodeEnabled;
    public static final boolean stateMachineDiagram = FeatureFlags.supportsStateDiagrams;
    public static final boolean stateMachineDiagramEnabled = FeatureFlags.supportsStateDiagrams;
    public static final boolean stereotypeSupported = FeatureFlags.stereotypesEnabled;
    public static final boolean stereotypesSupported = FeatureFlags.stereotypesEnabled;
    public static final boolean storyFeaturesEnabled = hasLicenseLevel;
    public static final boolean storyboardEnabled = hasLicenseLevel;
    public static final boolean subDiagramEditEnabled = hasLicenseLevel;
    public static final boolean subversionEnabled = hasLicenseLevel;
    public static final boolean supportClassDiagram = hasLicenseLevel;
    public static final boolean svnEnabled = hasLicenseLevel;
    public static final boolean svnSupported = hasLicenseLevel;
    /**
     * syncEnabled reads FeatureFlags.allowsSync, while syncFlagEnabled and fileSyncEnabled use
     * hasLicenseLevel.
     */
    public static final boolean syncEnabled = FeatureFlags.allowsSync;
    public static final boolean syncFlagEnabled = hasLicenseLevel;
    public static final boolean sysmlEnabled = hasLicenseLevel;
    public static final boolean systemArchitectImportEnabled = FeatureFlags.systemArchitectImportEnabled;
    public static final boolean tableSchemaFeature = hasLicenseLevel;
    public static final boolean talmeZaEnabled = hasLicenseLevel;
    /**
     * Teamwork switches come from three FeatureFlags fields (teamworkClientEnabled,
     * teamworkEnabled and teamworkFilesEnabled), while teamworkCommitEnabled and
     * fullTeamworkEnabled use hasLicenseLevel.
     */
    public static final boolean teamworkClientEnabled = FeatureFlags.teamworkClientEnabled;
    public static final boolean teamworkCommitEnabled = hasLicenseLevel;
    public static final boolean teamworkEnabled = FeatureFlags.teamworkEnabled;
    public static final boolean teamworkFilesEnabled = FeatureFlags.teamworkFilesEnabled;
    public static final boolean teamworkSupported = FeatureFlags.teamworkEnabled;
    public static final boolean testPlansEnabled = hasLicenseLevel;
    public static final boolean textSequenceDiagramImportEnabled = FeatureFlags.textSequenceDiagramImportEnabled;
    public static final boolean textualAnalysis = hasLicenseLevel;
    public static final boolean textualAnalysisEnabled = hasLicenseLevel;
    public static final boolean timingDiagram = hasLicenseLevel;
    public static final boolean timingDiagramEnabled = hasLicenseLevel;
    public static final boolean toolbarEnabled = hasLicenseLevel;
    public static final boolean transitToNewDiagramEnabled = hasLicenseLevel;
    public static final boolean transitsEnabled = hasLicenseLevel;
    public static final boolean treeDragEnabled = hasLicenseLevel;
    public static final boolean ueXcelerEnabled = hasLicenseLevel;
    public static final boolean uexcelerEnabled = hasLicenseLevel;
    public static final boolean umlModelEnabled = hasLicenseLevel;
    public static final boolean umlModelTransferEnabled = hasLicenseLevel;
    public static final boolean useCaseDescriptionEnabled = hasLicenseLevel;
    /**
     * useCaseDiagram and useCaseDiagramEnabled read FeatureFlags.supportsUseCases, while the grid,
     * scheduling and description switches beside them use hasLicenseLevel.
     */
    public static final boolean useCaseDiagram = FeatureFlags.supportsUseCases;
    public static final boolean useCaseDiagramEnabled = FeatureFlags.supportsUseCases;
    public static final boolean useCaseGridEnabled = hasLicenseLevel;
    public static final boolean useCaseModelingEnabled = hasLicenseLevel;
    public static final boolean useCaseNoteListEnabled = hasLicenseLevel;
    public static final boolean useCaseSchedulingEnabled = hasLicenseLevel;
    public static final boolean useCaseSchedulingSupported = hasLicenseLevel;
    public static final boolean useCasesGridEnabled = hasLicenseLevel;
    public static final boolean useCasesGridSupported = hasLicenseLevel;
    public static final boolean userInterface = hasLicenseLevel;
    public static final boolean userInterfaceDiagram = hasLicenseLevel;
    public static final boolean userInterfaceDiagramEnabled = hasLicenseLevel;
    public static final boolean userInterfaceEnabled = hasLicenseLevel;
    public static final boolean userStoryEnabled = hasLicenseLevel;
    public static final boolean viewSchemaFeature = hasLicenseLevel;
    public static final boolean viewpointSupport = FeatureFlags.viewpointsEnabled;
    public static final boolean viewpointsEnabled = FeatureFlags.viewpointsEnabled;
    public static final boolean visioImportEnabled = FeatureFlags.visioImportEnabled;
    public static final boolean visualDiffEnabled = hasLicenseLevel;
    public static final boolean visualSourceSafeEnabled = hasLicenseLevel;
    public static final boolean visualUmlImportEnabled = FeatureFlags.visualUmlImportEnabled;
    public static final boolean wireframe = hasLicenseLevel;
    public static final boolean wireframeDiagram = hasLicenseLevel;
    public static final boolean wireframeDiagramEnabled = hasLicenseLevel;
    public static final boolean wireframeEnabled = hasLicenseLevel;
    public static final boolean wireframeScenarioEnabled = hasLicenseLevel;
    /**
     * wordDocEnabled, wordReportEnabled and msWordEnabled all read FeatureFlags.wordDocEnabled.
     */
    public static final boolean wordDocEnabled = FeatureFlags.wordDocEnabled;
    public static final boolean wordReportEnabled = FeatureFlags.wordDocEnabled;
    public static final boolean writeEnabled = hasLicenseLevel;
    public static final boolean wsdlDiagram = hasLicenseLevel;
    public static final boolean wsdlDiagramEnabled = hasLicenseLevel;
    public static final boolean xmiImportEnabled = FeatureFlags.xmiImportEnabled;
    /**
     * xmlEnabled and xmlImportEnabled read FeatureFlags.xmlImportExportEnabled, but
     * xmlExportEnabled reads FeatureFlags.allowsXmlExport, so XML export can differ from import
     * here.
     */
    public static final boolean xmlEnabled = FeatureFlags.xmlImportExportEnabled;
    public static final boolean xmlExportEnabled = FeatureFlags.allowsXmlExport;
    public static final boolean xmlImportEnabled = FeatureFlags.xmlImportExportEnabled;
    /**
     * All three XPDL names read one FeatureFlags field.
     */
    public static final boolean xpdlEnabled = FeatureFlags.xpdlImportExportEnabled;
    public static final boolean xpdlExportEnabled = FeatureFlags.xpdlImportExportEnabled;
    public static final boolean xpdlImportEnabled = FeatureFlags.xpdlImportExportEnabled;
    public static final boolean zachmanDiagram = hasLicenseLevel;
    public static final boolean zachmanEnabled = hasLicenseLevel;
    public static final boolean zachmanFramework = hasLicenseLevel;
    public static final boolean zachmanFrameworkEnabled = hasLicenseLevel;

    /**
     * The edition level that callers name beside a feature, and pass to describeLevel, is the edition
     * level of this product.
     */
    public static final int cvsEdition = ProductEnvironment.editionLevel;
    /**
     * perforceEdition, reverseEditionLevel, subversionEdition and svnEdition hold the same value
     * as cvsEdition, a copy of the edition level taken at initialization.
     */
    public static final int perforceEdition = ProductEnvironment.editionLevel;
    public static final int reverseEditionLevel = ProductEnvironment.editionLevel;
    public static final int subversionEdition = ProductEnvironment.editionLevel;
    public static final int svnEdition = ProductEnvironment.editionLevel;
}
