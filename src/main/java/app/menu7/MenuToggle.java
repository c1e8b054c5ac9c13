/*
 * MenuEntry with a checked flag that starts false.
 */
package app.menu7;

public class MenuToggle extends MenuEntry {
    private boolean checked = false;

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return this.checked;
    }
}
