package diagram.component;

/**
 * One entry of the project save dialog: the name of what is to be saved, the text shown for it,
 * and whether it is checked for saving. Entries start checked.
 */
public class AsyncCommand {

    private final String name;
    private final String notification;
    private boolean checked = true;

    public AsyncCommand(String name, String notification) {
        this.name = name;
        this.notification = notification;
    }

    public String getName() {
        return name;
    }

    /** The text shown in the list: the notification, or the name when there is none. */
    public String getLabel() {
        return notification != null ? notification : name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setIsChecked(boolean checked) {
        this.checked = checked;
    }
}
