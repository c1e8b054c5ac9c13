/*
 * Holds a fixed table of 23 one-pixel line strokes, built once in a static block, with a parallel
 * table of their dash arrays. Index 0 is a null slot, index 1 is solid, and each other index has
 * its own dash array. findDashIndex (and indexOf) maps a stroke back to its index by comparing
 * dash arrays only, so width, cap, join and dash phase are ignored. getStroke goes the other way,
 * from index to stroke.
 */
package app.diagram7;

import java.awt.BasicStroke;

/**
 * Pre-defined dash pattern strokes
 * for use with lines.
 */
public class DashPatterns {

  // Array of strokes
  public static final BasicStroke[] STROKES = new BasicStroke[23];
  static {
    // The running index k must end at STROKES.length (23). An extra entry would throw
    // ArrayIndexOutOfBoundsException, and a missing one would leave a trailing null slot that
    // findDashIndex would hit as a NullPointerException.
    int k = 0;
    // Slot 0 stays null, and findDashIndex returns 0 for a null stroke, so index 0 pairs with "no
    // stroke" both ways.
    STROKES[k++] = null;
    // A stroke made this way has no dash array, so it is the entry that a solid stroke matches in
    // findDashIndex (index 1).
    BasicStroke plain = new BasicStroke(1);
    STROKES[k++] = plain;
    // Dash entries alternate drawn and gap lengths. {8,5} draws 8 units and skips 5, repeating
    // every 13. CAP_BUTT keeps each dash to exactly its listed length.
    BasicStroke u1 = new BasicStroke(1,BasicStroke.CAP_BUTT,
      BasicStroke.JOIN_ROUND,0,
      new float[] {8,5},0);
    STROKES[k++] = u1;
    BasicStroke u2 = new BasicStroke(1,BasicStroke.CAP_BUTT,
      BasicStroke.JOIN_ROUND,0,
      new float[] {1,5},0);
    STROKES[k++] = u2;
    BasicStroke u3 = new BasicStroke(1,BasicStroke.CAP_BUTT,
      BasicStroke.JOIN_ROUND,0,
      new float[] {8,5,1,5},0);
    STROKES[k++] = u3;
    BasicStroke u4 = new BasicStroke(1,BasicStroke.CAP_BUTT,
      BasicStroke.JOIN_ROUND,0,
      new float[] {8,5,1,5,1,5},0);
    STROKES[k++] = u4;
    BasicStroke u5 = new BasicStroke(1,BasicStroke.CAP_BUTT,
      BasicStroke.JOIN_ROUND,0,
      new float[] {8,4,8,5,1,5},0);
    STROKES[k++] = u5;
    BasicStroke u6 = new BasicStroke(1,BasicStroke.CAP_BUTT,
      BasicStroke.JOIN_ROUND,0,
      new float[] {20,5,4,5},0);
    STROKES[k++] = u6;
    BasicStroke u7 = new BasicStroke(1,BasicStroke.CAP_BUTT,
      BasicStroke.JOIN_ROUND,0,
      new float[] {20,5,4,5,4,5},0);
    STROKES[k++] = u7;
    BasicStroke s1 = new BasicStroke(1,BasicStroke.CAP_BUTT,
      BasicStroke.JOIN_ROUND,0,
      new float[] {4},0);
    STROKES[k++] = s1;
    BasicStroke s2 = new BasicStroke(1,BasicStroke.CAP_BUTT,
      BasicStroke.JOIN_ROUND,0,
      new float[] {1,3},0);
    STROKES[k++] = s2;
    BasicStroke s3 = new BasicStroke(1,BasicStroke.CAP_BUTT,
      BasicStroke.JOIN_ROUND,0,
      new float[] {4,3,1,3},0);
    STROKES[k++] = s3;
    BasicStroke s4 = new BasicStroke(1,BasicStroke.CAP_BUTT,
      BasicStroke.JOIN_ROUND,0,
      new float[] {4,3,1,3,1,3},0);
    STROKES[k++] = s4;
    BasicStroke s5 = new BasicStroke(1,BasicStroke.CAP_BUTT,
      BasicStroke.JOIN_ROUND,0,
      new float[] {4,3,4,3,1,3},0);
    STROKES[k++] = s5;
    BasicStroke s6 = new BasicStroke(1,BasicStroke.CAP_BUTT,
      BasicStroke.JOIN_ROUND,0,
      new float[] {10,3,2,3},0);
    STROKES[k++] = s6;
    BasicStroke s7 = new BasicStroke(1,BasicStroke.CAP_BUTT,
      BasicStroke.JOIN_ROUND,0,
      new float[] {10,3,2,3,2,3},0);
    STROKES[k++] = s7;
    BasicStroke l1 = new BasicStroke(1,BasicStroke.CAP_BUTT,
      BasicStroke.JOIN_ROUND,0,
      new float[] {16,9},0);
    STROKES[k++] = l1;
    BasicStroke l2 = new BasicStroke(1,BasicStroke.CAP_BUTT,
      BasicStroke.JOIN_ROUND,0,
      new float[] {1,9},0);
    STROKES[k++] = l2;
    BasicStroke l3 = new BasicStroke(1,BasicStroke.CAP_BUTT,
      BasicStroke.JOIN_ROUND,0,
      new float[] {16,9,1,9},0);
    STROKES[k++] = l3;
    BasicStroke l4 = new BasicStroke(1,BasicStroke.CAP_BUTT,
      BasicStroke.JOIN_ROUND,0,
      new float[] {16,9,1,9,1,9},0);
    STROKES[k++] = l4;
    BasicStroke l5 = new BasicStroke(1,BasicStroke.CAP_BUTT,
      BasicStroke.JOIN_ROUND,0,
      new float[] {16,9,16,9,1,9},0);
    STROKES[k++] = l5;
    BasicStroke l6 = new BasicStroke(1,BasicStroke.CAP_BUTT,
      BasicStroke.JOIN_ROUND,0,
      new float[] {40,9,8,9,7,9},0);
    STROKES[k++] = l6;
    // A one-element array is used for both the drawn and the gap length, so {2} gives 2 on and 2
    // off.
    BasicStroke dotted = new BasicStroke(1,BasicStroke.CAP_BUTT,
      BasicStroke.JOIN_ROUND,0,
      new float[] {2},0);
    STROKES[k++] = dotted;
  }

  /** The strokes under the name the style combos use. */
  public static final BasicStroke[] strokes = STROKES;

  /** The dash array of each stroke, by the same index; null where the stroke is solid or null. */
  public static final float[][] PATTERNS = new float[STROKES.length][];
  static {
    // Slot 0 is skipped by the null check, and the solid stroke at slot 1 yields a null dash
    // array, so both PATTERNS[0] and PATTERNS[1] stay null.
    for (int i = 0; i < STROKES.length; i++) {
      if (STROKES[i] != null) PATTERNS[i] = STROKES[i].getDashArray();
    }
  }

  /**
   * Return index number of dash pattern.
   * If no match is found then -1 is returned.
   */
	public static int findDashIndex(BasicStroke stroke) {
    int dashIndex = -1;
    // A null stroke is matched to the null slot before any dash array is read.
    if (stroke == null) {
      dashIndex = 0;
    }
    else {
      int count = STROKES.length;
      // The loop starts at 1 to skip the null slot. It ends as soon as dashIndex is set, so the
      // lowest matching index wins and each continue below just moves to the next k.
      for (int k = 1;(dashIndex == -1) && (k < count);k++) {
        BasicStroke otherStroke = STROKES[k];
        float[] patternA = stroke.getDashArray();
        float[] patternB = otherStroke.getDashArray();
        // Two solid strokes match. A solid input therefore stops at index 1 on the first pass.
        if ((patternA == null) && (patternB == null)) {
          dashIndex = k;
          continue;
        }
        // A solid stroke never matches a dashed one.
        if ((patternA == null) || (patternB == null)) {
          continue;
        }
        int totalA = patternA.length;
        int totalB = patternB.length;
        if (totalA != totalB) {
          continue;
        }
        boolean isSame = true;
        for (int j = 0;isSame && (j < totalA);j++) {
          // Entries are compared with exact float equality. For example, {1,3} fails at slots 2
          // through 9 and matches slot 10.
          if (patternA[j] != patternB[j]) {
            isSame = false;
          }
        }
        if (isSame) {
          dashIndex = k;
          continue;
        }
      }
    }
    // The result stays -1 when no table entry has the same dash array, for example {3,3}.
    return dashIndex;
  }

  /** The index of the stroke's dash pattern, as {@link #findDashIndex}. */
  public static int indexOf(BasicStroke stroke) {
    return findDashIndex(stroke);
  }

  /**
   * Return stroke associated with
   * index.
   */
  public static BasicStroke getStroke(int index) {
    // Index 0 returns null. An index outside 0..22 throws ArrayIndexOutOfBoundsException.
    return STROKES[index];
  }

}
