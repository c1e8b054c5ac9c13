/*
 * Implemented by types that can supply the ViewPath2 location they refer to.
 */
package clearcase;

public interface ViewPathProvider {

    ViewPath2 getViewPath();
}
