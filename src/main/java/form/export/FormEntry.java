/*
 * Pairs a form diagram with a title and a path; all three fields are final and set only in the
 * constructor.
 */
package form.export;

import app.diagram.Diagram2;

public class FormEntry {
    public final Diagram2 form;
    public final String title;
    public final String path;

    public FormEntry(final Diagram2 form, final String title, final String path) {
        this.form = form;
        this.title = title;
        this.path = path;
    }
}
