/*
 * Single-method test that decides whether a given object is accepted.
 */
package app.tree6;

public interface NodeFilter
{
   boolean accept(Object object);
}
