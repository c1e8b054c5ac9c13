/*
 * MenuEntry whose title is set at construction.
 */
package app.menu7;

public class TitledEntry extends MenuEntry {
    public TitledEntry(String title) {
        setTitle(title);
    }
}
