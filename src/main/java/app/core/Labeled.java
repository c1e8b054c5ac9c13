/*
 * Anything that can give a label as a string.
 */
package app.core;

public interface Labeled
{
  String getLabel();
}
