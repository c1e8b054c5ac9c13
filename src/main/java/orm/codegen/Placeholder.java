/*
 * Declares an empty package-private class with no fields or methods.
 */
package orm.codegen;

class Placeholder {

}
