/*
 * Two reference codes with the same values as those in AlignActionCodes.
 */
package v.align;

public interface RelativeToCodes {
	 int RELATIVE_TO_DEFAULT = 0;
	 int RELATIVE_TO_SELECTION = 1;
}
