/*
 * Combo entry for one relation of the combo's project. It is labelled with the referenced
 * project's name, and for duplicate names a path follows in parentheses. Equality compares only
 * the relation.
 */
package app.evneren;

import java.io.File;

import app.project.Project2;
import app2.relation.CallbackRegistry;
import app.link.Relation;
import app.util.Logger;

class ReferencedElementItem {

    private final Relation element;

    private final boolean showsPath;

    final ReferencedElementCombo owner;

    public ReferencedElementItem(ReferencedElementCombo combo, final Relation rd, final boolean showPath) {
        this.owner = combo;
        this.element = rd;
        this.showsPath = showPath;
    }

    @Override
    public String toString() {
        String name = "";

        // An unresolved project leaves the name empty.
        Project2 rmd = this.element.resolveProject(this.owner.project);
        if (rmd != null) {
            name = rmd.getName();
        }

        if (this.showsPath) {

            String fileName = null;
            String path = null;

            fileName = this.element.getLabel();

            try {
                // resolve the label against the project file
                final File dir = this.owner.getFileFor(this.owner.project);

                if (dir != null) {

                    // The label is resolved against the project file from getFileFor. When the
                    // resolved path exists on disk the short label is shown; otherwise the
                    // resolved path is shown.
                    path = new CallbackRegistry().resolve(fileName, dir);

                    if (path != null) {
                        if (new File(path).exists()) {
                            path = fileName;
                        } // else keeps the resolved path
                    }
                } else {
                    // no project file, fall back to just the label.
                    path = fileName;
                }
            } catch (Exception e) {
                // Any failure during resolution is logged, and the plain label is shown instead.
                Logger.warn(e);
                path = fileName;
            }

            name += " (" + path + ")";
        }

        return name;
    }

    public Relation getElement() {
        return this.element;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (o instanceof ReferencedElementItem) {
            return this.element.equals(((ReferencedElementItem) o).element);
        }

        return false;
    }

}
