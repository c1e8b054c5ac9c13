/*
 * Declares a package-private class that has no fields or methods.
 */
package app.model8;

class CommentsRenderer 
{
}
