/*
 * Builds the perspective menu from the UI options' published perspectives and applies the user's
 * pick. rebuildItems keeps only perspectives marked for the menu, orders them by their own index,
 * then appends a separator and a fixed "Others..." item. The model listens to the UI options and
 * rebuilds and notifies its own listeners when the current perspective or the perspective list
 * changes. setValue attaches the chosen perspective to the dock host. isMultiple reports, once,
 * that the items were rebuilt.
 */
package app.actions4;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import app.diagram11.DiagramDockHost;
import app.menu7.MenuItem;
import app.menu7.SeparatorItem;
import ui.model.MultiValuePreference;
import app.diagram7.Perspective;
import app.settings2.OptionsRegistry;

public class PerspectiveMenuModel extends MultiValuePreference implements PropertyChangeListener {
    private DiagramDockHost manager;
    /**
     * One-shot flag: rebuildItems sets it and isMultiple clears it, so only the first isMultiple
     * call after a rebuild answers true.
     */
    private boolean pending = true;
    private MenuItem[] items = null;
    /**
     * Shared across rebuilds and matched by identity in setValue, so picking it never attaches a
     * perspective.
     */
    private MenuItem othersItem;
    private MenuItem selected = null;

    public PerspectiveMenuModel(DiagramDockHost manager) {
        this.manager = manager;
        OptionsRegistry.getInstance().getUiOptions().addListener(this);
        this.othersItem = new MenuItem();
        this.othersItem.setName("Others...");
        this.othersItem.setTooltip("Others...");
        this.othersItem.setHelpId("d9");
        // Runs after othersItem is created because rebuildItems appends that item to the list.
        rebuildItems();
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if ("CurrentPerspectiveID".equals(evt.getPropertyName()) || "LayoutPerspectiveModelAdded".equals(evt.getPropertyName()) || "LayoutPerspectiveModelRemoved".equals(evt.getPropertyName())) {
            rebuildItems();
            notifyListener();
        }
    }

    @Override
    public Object getValue() {
        // The current perspective id is resolved against the items on every call; this gives null
        // when no item's name equals that id.
        this.selected = findItemByName(OptionsRegistry.getInstance().getUiOptions().getCurrentPerspectiveId());
        return this.selected;
    }

    @Override
    public Object[] getChoices() {
        // Rebuilding on every call also sets pending again, so the next isMultiple answers true.
        rebuildItems();
        return this.items;
    }

    @Override
    public void setValue(Object value) {
        if (value == this.othersItem) {
            return;
        }
        if (value instanceof MenuItem) {
            this.selected = (MenuItem) value;
            // The item's name holds the perspective id (see rebuildItems), so the lookup goes by
            // id; an unknown id gives null and nothing is attached.
            Perspective perspective = OptionsRegistry.getInstance().getUiOptions().findPublishItem(this.selected.getName());
            if (perspective != null) {
                this.manager.attachFrame(perspective);
                // Every perspective other than the one named "Drawing" also switches the general
                // options' view mode to 2.
                if (!"Drawing".equals(perspective.getName())) {
                    OptionsRegistry.getInstance().getGeneralOptions().setViewMode((byte) 2);
                }
            }
        }
    }

    @Override
    public boolean isMultiple() {
        // Example: after a rebuild, the first call returns true and later calls return false until
        // the next rebuild.
        boolean flag = this.pending;
        this.pending = false;
        return flag;
    }

    public boolean isEnabled() {
        return true;
    }

    private void rebuildItems() {
        this.pending = true;
        ArrayList list = new ArrayList();
        Perspective[] perspectives = OptionsRegistry.getInstance().getUiOptions().getPublishItems();
        ArrayList list2 = new ArrayList();
        if (perspectives != null) {
            // A shown perspective whose index is negative or not below the array length throws and
            // is caught here. The second loop never runs then, so the menu has only the separator
            // and "Others...".
            try {
                // Place the perspectives shown in the menu at their own index
                Perspective[] arr = new Perspective[perspectives.length];
                // Example: indices 2, 0, 1, all shown, land in slots 0, 1, 2. A hidden perspective
                // leaves its slot null. When two perspectives share an index, the later one
                // overwrites the earlier.
                for (int i = 0; i < arr.length; i++) {
                    if (perspectives[i].isShowInMenu()) {
                        arr[perspectives[i].getIndex()] = perspectives[i];
                    }
                }
                for (int i2 = 0; i2 < arr.length; i2++) {
                    if (arr[i2] != null) {
                        list2.add(arr[i2]);
                    }
                }
            } catch (Exception e) {
            }
        }
        for (int i3 = 0; i3 < list2.size(); i3++) {
            Perspective item = (Perspective) list2.get(i3);
            MenuItem menuItem = new MenuItem();
            // The name carries the id and the tooltip the display name; findItemByName and
            // setValue both depend on this split.
            menuItem.setName(item.getId());
            menuItem.setTooltip(item.getName());
            menuItem.setHelpId("d8");
            menuItem.setMode('b');
            list.add(menuItem);
        }
        // The separator and "Others..." are always appended, even when no perspective is shown.
        list.add(new SeparatorItem("OpenPerspectiveSeparator1"));
        list.add(this.othersItem);
        MenuItem[] result = new MenuItem[list.size()];
        list.toArray(result);
        this.items = result;
        this.selected = findItemByName(OptionsRegistry.getInstance().getUiOptions().getCurrentPerspectiveId());
    }

    /**
     * Linear scan returning the first item whose name equals the given one; null when the items or
     * the name are null, or when nothing matches.
     */
    private MenuItem findItemByName(String name) {
        MenuItem result = null;
        if (this.items != null && name != null) {
            int i = 0;
            while (true) {
                if (i >= this.items.length) {
                    break;
                }
                if (!name.equals(this.items[i].getName())) {
                    i++;
                } else {
                    result = this.items[i];
                    break;
                }
            }
        }
        return result;
    }
}
