/*
 * Empty marker type for the filter that a LayoutRequest carries; BytePair implements it.
 */
package diagram.layout;

public interface LayoutParams
{
}
