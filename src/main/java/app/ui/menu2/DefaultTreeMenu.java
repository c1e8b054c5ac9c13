/*
 * Tree menu with no members of its own; everything it does is inherited from MenuHost.
 */
package app.ui.menu2;

public class DefaultTreeMenu extends MenuHost {
}
