/*
 * Declares an empty package-private class without fields or methods.
 */
package v.cppcodesync;

class Placeholder {
}
