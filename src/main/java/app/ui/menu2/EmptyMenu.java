/*
 * A MenuHost subclass that adds no members or behaviour of its own.
 */
package app.ui.menu2;

public class EmptyMenu extends MenuHost {

}
