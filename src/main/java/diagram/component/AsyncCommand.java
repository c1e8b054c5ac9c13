package diagram.component;

/**
 * One entry of the project save dialog: the text shown for it (a file's bare name), the name of
 * what is to be saved (its full path), and whether it is checked for saving. Entries start checked.
 */
public class AsyncCommand {

    private final String name;
    private final String label;
    private boolean checked = true;

    public AsyncCommand(String label, String name) {
        this.label = label;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The text shown in the list: the label, or the name when there is none. */
    public String getLabel() {
        return label != null ? label : name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setIsChecked(boolean checked) {
        this.checked = checked;
    }
}
