/*
 * Declares an empty interface with no members in this package.
 */
package app.svn;

public interface SvnCallback {
}
