/*
 * Empty package-private class with no fields, methods or declared constructor.
 */
package parser.grammar;

class Placeholder {
}
