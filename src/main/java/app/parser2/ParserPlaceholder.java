/*
 * Declares an empty package-private class with no members.
 */
package app.parser2;

class ParserPlaceholder {}
