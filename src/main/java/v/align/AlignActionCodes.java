/*
 * Integer codes for the align classes: RELATIVE_TO_ codes pick the reference box and ALIGN_ codes
 * pick the anchor, with overlapping values.
 */
package v.align;

public interface AlignActionCodes {
int RELATIVE_TO_DEFAULT = 0;
int RELATIVE_TO_SELECTION = 1;
int RELATIVE_TO_DIAGRAM = 2;
int ALIGN_LEFT = 0;
int ALIGN_RIGHT = 1;
int ALIGN_HORIZONTAL_CENTER = 2;
int ALIGN_RIGHT_TO_LEFT_ANCHOR = 3;
int ALIGN_LEFT_TO_RIGHT_ANCHOR = 4;
int ALIGN_TOP = 5;
int ALIGN_BOTTOM = 6;
int ALIGN_VERTICAL_CENTER = 7;
int ALIGN_BOTTOM_TO_TOP_ANCHOR = 8;
int ALIGN_TOP_TO_BOTTOM_ANCHOR = 9;
}
