/*
 * Declares an empty package-private class with no fields or methods.
 */
package app.codegen7;

class ModelSyncStub
{
}
