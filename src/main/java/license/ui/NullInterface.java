/*
 * Declares a public interface that declares no methods or constants.
 */
package license.ui;

public interface NullInterface {

}
