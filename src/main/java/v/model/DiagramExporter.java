/*
 * Builds a ProcessArchiver for this exporter and context, runs it, and returns its store.
 */
package v.model;

import app.context.ProcessArchiver;

public class DiagramExporter {
    public DocumentData export(EditorContext2 context) {
        ProcessArchiver arc = new ProcessArchiver(this, context);
        arc.build();
        return arc.getContext().getStore();
    }
}
