/*
 * Turns one diagram row into a Diagram2 and registers it. In resolve it sets the owner to the
 * element with the row's ParentID, or to the package with its Package_ID when no such element is
 * registered. The owner stays null if neither exists.
 */
package app.loader2;

import com.healthmarketscience.jackcess.Row;

import app.model14.Diagram2;
import app.model14.Element2;

public class DiagramLoader extends BaseLoader {
    private Diagram2 diagram;
    private int parentId;
    private int packageId;

    public DiagramLoader() {
    }

    public void load(Row row, ModelRegistry registry) {
        Diagram2 diagram = new Diagram2();

        diagram.setId(readInt(row, DiagramColumns.diagramId));
        // ModelRegistry.addDiagram keys diagramsByGuid by getName(), so diagramByGuid matches the
        // ea_guid value set here.
        diagram.setName(readString(row, DiagramColumns.eaGuid));

        diagram.setGuid(readString(row, DiagramColumns.diagramType));
        diagram.setType(readString(row, DiagramColumns.name));
        diagram.setAuthor(readString(row, DiagramColumns.notes));

        diagram.setZoom(readInt(row, DiagramColumns.scale));

        diagram.setNotes(readString(row, DiagramColumns.styleEx));

        diagram.setVisible(readBoolean(row, DiagramColumns.locked));

        registry.addDiagram(diagram, this);

        this.diagram = diagram;

        // These are read after registration, which is fine because resolve needs them only once
        // every element and package has been registered.
        this.parentId = readInt(row, DiagramColumns.parentId);
        this.packageId = readInt(row, DiagramColumns.packageId);
    }

    public void resolve(ModelRegistry registry) {
        Diagram2 diagram = this.diagram;

        Element2 owner = registry.elementById(this.parentId);

        if (owner == null) {
            owner = registry.packageById(this.packageId);
        }

        diagram.setOwner(owner);
    }

    public Diagram2 getDiagram() {
        return this.diagram;
    }
}
