/*
 * Turns one diagram object row into a DiagramObject with bounds, z-order, style text and label
 * location. It registers the object under its instance id and under its diagram id plus DUID.
 * resolve adds it to its diagram and its element. When either of those is missing, resolve drops
 * the object and this loader from the registry, so later key lookups by connectors no longer find
 * it.
 */
package app.loader2;

import com.healthmarketscience.jackcess.Row;

import app.model14.Diagram2;
import app.model14.DiagramObject;
import app.model14.Element2;
import app.settings4.Settings;
import app.settings4.SettingsParser;
import app.util.Logger;

import java.awt.Point;
import java.awt.Rectangle;

public class DiagramObjectLoader extends BaseLoader {
    private DiagramObject diagramObject;
    private int diagramId;
    private int objectId;

    public DiagramObjectLoader() {
    }

    public void load(Row row, ModelRegistry registry) {
        DiagramObject diagramObject = new DiagramObject();

        diagramObject.setId(readInt(row, DiagramObjectColumns.instanceId));

        // Vertical coordinates are stored negated.
        int x1 = readInt(row, DiagramObjectColumns.rectLeft);
        // Example: RectLeft 100, RectTop -50, RectRight 200 and RectBottom -120 give x1 100, y1
        // 50, x2 200 and y2 120. That makes a Rectangle at (100,50) that is 100 wide and 70 high.
        // If RectRight is less than RectLeft, the width comes out negative.
        int y1 = readInt(row, DiagramObjectColumns.rectTop) * -1;
        int x2 = readInt(row, DiagramObjectColumns.rectRight);
        int y2 = readInt(row, DiagramObjectColumns.rectBottom) * -1;

        diagramObject.setBounds(new Rectangle(x1, y1, x2 - x1, y2 - y1));

        diagramObject.setZOrder(readInt(row, DiagramObjectColumns.sequence));

        diagramObject.setLabel(readString(row, DiagramObjectColumns.objectStyle));

        Settings objectStyle = SettingsParser.parse(diagramObject.getLabel());

        // A missing DUID leaves the name null, and the registry key then ends in "null".
        diagramObject.setName(objectStyle.get("DUID"));

        String labelPosition;
        if (objectStyle.containsAll(new String[]{"LBL"})) {
            labelPosition = objectStyle.get("LBL");

            Settings labelSettings = SettingsParser.parseDelimited(labelPosition, ':');
            if (labelSettings.containsAll(new String[]{"OX", "OY"})) {
                try {
                    diagramObject.setLocation(new Point(labelSettings.getInt("OX"), labelSettings.getInt("OY")));
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }
        }

        this.diagramId = readInt(row, DiagramObjectColumns.diagramId);
        this.objectId = readInt(row, DiagramObjectColumns.objectId);

        // diagramId has to be read before this call because the registry key is built from it.
        registry.addDiagramObject(this.diagramId, diagramObject, this);

        this.diagramObject = diagramObject;
    }

    public void resolve(ModelRegistry registry) {
        DiagramObject diagramObject = this.diagramObject;

        Diagram2 diagram = registry.diagramById(this.diagramId);
        if (diagram != null) {
            diagram.addObject(diagramObject);
        }

        Element2 element = registry.elementById(this.objectId);
        if (element != null) {
            element.addConnector(diagramObject);
        }

        // Removal only affects the registry. If the diagram or the element was found above, the
        // object stays attached to it.
        if ((diagram == null) || (element == null)) {
            registry.removeDiagramObject(diagramObject, this);
        }
    }

    public DiagramObject getDiagramObject() {
        return this.diagramObject;
    }
}
