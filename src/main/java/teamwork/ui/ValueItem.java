package teamwork.ui;

/**
 * An entry of a value combo box: the label it shows and the int value it stands for.
 */
public class ValueItem {
    private final String label;
    private final int value;

    public ValueItem(String label, int value) {
        this.label = label;
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return label;
    }
}
