/*
 * Three size constants, each double the previous, from 256 to 1024.
 */
package app.diagram9;

/**
 * Size constants.
 */
public interface LayoutSizes {

	int SIZE_A = 256;

	int SIZE_B = 512;

	int SIZE_C = 1024;

}
