package app.popup;

/** How BasePopupMenu.configureItem sets up an item; the default options give the menu's plain look. */
public class ItemOptions {

    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }
}
