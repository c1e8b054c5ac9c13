/*
 * Supplies the viewpoint name and member elements for a diagram. resolveElement asks a new
 * ViewpointRepository for the diagram's viewpoint key, and getName shows that key's nickname, or
 * the combo editor's unspecified label when there is none. getSortedMembers loads every viewpoint
 * of the diagram's project, gathers the element behind each entry returned by
 * getViewpoints(false), and sorts them by NicknameComparator. No state is kept besides the
 * diagram.
 */
package model.property;

import app.model.ElementKey;
import app.model.ModelElement4;
import app.project.Project2;
import app.table.cell.ComboCellEditor;
import app.diagram.Diagram2;
import app.viewpoint.Viewpoint;
import app.model.Viewpoint2;
import app.viewpoint.ViewpointRepository;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public 
class ElementNameProvider {
    
    private final Diagram2 diagramElement;

    public ElementNameProvider(Diagram2 diagramElement) {
        this.diagramElement = diagramElement;
    }
    
    public ElementKey resolveElement() {
        return new ViewpointRepository().getViewpoint(diagramElement);
    }

    public String getName() {
        ElementKey elementKey = resolveElement();
        if (elementKey != null) {
            return elementKey.getNickname();
        }
        // When the diagram has no viewpoint, the shared unspecified label is shown instead of a
        // name.
        return ComboCellEditor.unspecifiedLabel;
    }

    public ModelElement4[] getSortedMembers() {
        List members = new ArrayList();
        Project2 diagramModel = getDiagramModel();
        // Members from every viewpoint go into one list, so an element appearing in two viewpoints
        // is listed twice.
        for (Iterator i = new ViewpointRepository().load(diagramModel).iterator(); i.hasNext();) {
            Viewpoint viewpoint = (Viewpoint) i.next();
            for (Iterator j = viewpoint.getViewpoints(false); j.hasNext();) {
                Viewpoint2 member = (Viewpoint2) j.next();
                members.add (member.getElement());
            }
        }
        Collections.sort(members, new NicknameComparator());
        // Every collected element must be a ModelElement4, or the typed toArray throws
        // ArrayStoreException.
        return (ModelElement4[])members.toArray(new ModelElement4[members.size()]);
    }

    protected Project2 getDiagramModel() {
        // Null when the diagram has no owner.
        return diagramElement.getOwner() == null ? null : diagramElement.getOwner().getProject();
    }

}
