/*
 * Package-private class with no fields or methods.
 */
package parse.go;

class ParserStub {
}
