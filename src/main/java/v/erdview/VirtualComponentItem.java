/*
 * An entry whose target is a VirtualComponent; getComponent casts that target back.
 */
package v.erdview;

import app.items.BaseEntry;

public class VirtualComponentItem extends BaseEntry {
    public VirtualComponentItem(VirtualComponent owner, boolean prefix, String text, int x, int y) {
        super(owner, prefix, text, x, y);
    }

    public VirtualComponent getComponent() {
        return (VirtualComponent)this.getTarget();
    }
}
