/*
 * Package-private class with no fields, constructors or methods.
 */
package app.rhapsody.task;

class EmptyHolder {
}
