/*
 * Decides which items are accepted: every folder and diagram passes, and a change entry is
 * rejected only when its name is exactly "project/.project".
 */
package app.conflict;

import app.checkin.ElementFilter;
import app.checkin.ModelElement2;
import app.checkin.ModelProperty;
import app.checkin.ChangeEntry;

final class VisibleElementFilter implements ElementFilter {
    
    public boolean acceptElement(ModelElement2 folder) {
        return true;
    }

    public boolean acceptDiagram(ModelProperty diagram) {
        return true;
    }

    /**
     * Calling equals on the literal means a null name is accepted instead of throwing.
     */
    public boolean acceptChange(ChangeEntry resource) {
        // Skip the project's .project file
        return !"project/.project".equals(resource.getName());
    }

}
