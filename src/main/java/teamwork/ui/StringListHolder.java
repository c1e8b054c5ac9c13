package teamwork.ui;

/**
 * A merge source that carries the repository URLs to offer, most recent first; the merge dialog
 * stores the list back with the accepted URL in front.
 */
public interface StringListHolder {

    String[] getValues();

    void setValues(String[] values);
}
