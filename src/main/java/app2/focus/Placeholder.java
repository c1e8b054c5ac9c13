/*
 * Empty package-private class with no fields, methods or behavior.
 */
package app2.focus;

class Placeholder {
}
