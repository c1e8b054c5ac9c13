package teamwork.ui;

/**
 * A merge source that carries the repository URLs to offer, most recent first.
 */
public interface StringListHolder {

    String[] getValues();
}
