/*
 * Keeps an ActionMenuItem listed in the shared ItemRegistry under a fixed key while it is in a
 * displayable hierarchy. addNotify registers it after the superclass call, and removeNotify
 * unregisters it.
 */
package app.diagram11;

import app.menu6.ActionMenuItem;
import app.menu7.MenuItem;
import ui.model.Item;
import app.registry.ItemRegistry;

final class RegisteredMenuItem extends ActionMenuItem {
    final String registryKey;

    RegisteredMenuItem(MenuItem model, Item item, String namespace, String registryKey) {
        super(model, item, namespace);
        this.registryKey = registryKey;
    }

    @Override
    public void addNotify() {
        super.addNotify();
        ItemRegistry.getInstance().register(registryKey, this);
    }

    @Override
    public void removeNotify() {
        super.removeNotify();
        ItemRegistry.getInstance().unregister(registryKey, this);
    }
}
