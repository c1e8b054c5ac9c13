/*
 * An empty class with no fields or methods; it carries no state and no behaviour.
 */
package app.welbevo.writer;

public class XpdlPlaceholder {

}
