/*
 * Declares an empty package-private class with no members.
 */
package codesync;

class EmptyHolder
{
}
