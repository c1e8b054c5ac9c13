/*
 * On a corner click, cancels the submenu's hold timer and opens its popup at once.
 */
package app.ui.laf;

import app.dock.CornerHandle;

class HoverWatcher extends CornerHandle {

    final PopupSubmenu owner;

    HoverWatcher(PopupSubmenu owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected void onCornerClick() {
        owner.stopCloseTimer();
        owner.showSubmenu();
    }
}
