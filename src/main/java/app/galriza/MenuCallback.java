/*
 * Marker interface with no members; implementing it requires no methods.
 */
package app.galriza;




public interface MenuCallback
{




}
