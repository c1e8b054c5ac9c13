/*
 * Declares no members, so implementing it requires no methods.
 */
package app.shapes2;

public interface ItemProvider
{

}
