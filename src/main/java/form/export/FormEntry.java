package form.export;

import generated.Diagram;

/**
 * Groups a form diagram with the title and path it is shown under.
 */
public class FormEntry {
    public final Diagram form;
    public final String title;
    public final String path;

    public FormEntry(final Diagram form, final String title, final String path) {
        this.form = form;
        this.title = title;
        this.path = path;
    }
}
