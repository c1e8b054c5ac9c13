/*
 * Lets a caller choose the concrete element type of the array it gets back.
 */
package app.vcs.nodes;

public interface ArrayFactory<T>  {
	T[] createArray(int len);
}
