/*
 * Empty package-level class with no fields, methods or constructors.
 */
package app2;

class Placeholder {
}
