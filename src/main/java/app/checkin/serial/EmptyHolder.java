/*
 * Declares a package-private class with no fields, methods or behavior.
 */
package app.checkin.serial;

class EmptyHolder
{
}
