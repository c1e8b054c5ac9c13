/*
 * Two short mode values, 0 and 1.
 */
package app.binding2;

public interface ModeConstants {
	short MODE_NONE = 0;
	short MODE_DEFAULT = 1;
}
