/*
 * Generic supplier that returns a value of type T on each get call.
 */
package app.license3;

public interface ValueProvider<T> {
  T get();
}
