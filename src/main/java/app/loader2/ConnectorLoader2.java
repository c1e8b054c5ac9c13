/*
 * Builds a Connector from one connector row in two phases. load reads the id, parses the Geometry
 * and Path text into points, and stores in fields the diagram id, the relationship id and the SOID
 * and EOID keys from the style text. resolve later uses those fields to attach the connector to
 * its diagram and relationship and to look up its source and target diagram objects. resolve
 * depends on load having run on this same instance, and on the diagrams, relationships and diagram
 * objects already being registered.
 */
package app.loader2;

import com.healthmarketscience.jackcess.Row;

import app.model14.ClassNode;
import app.model14.Connector;
import app.model14.Diagram2;
import app.settings4.Settings;
import app.settings4.SettingsParser;
import app.util.Logger;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Collection;

public class ConnectorLoader2 extends BaseLoader {
    private Connector connector;
    private int diagramId;
    private int connectorId;
    private String startObjectKey;
    private String endObjectKey;

    public ConnectorLoader2() {
    }

    public void load(Row row, ModelRegistry registry) {
        Connector connector = new Connector();

        connector.setId(readInt(row, ConnectorRowColumns.instanceId));

        String text;
        Settings settings = SettingsParser.parse(readString(row, ConnectorRowColumns.geometry));
        // The start and end points are set only when all four keys exist. If a getInt fails after
        // the start point has been set, the start stays and the end is left unset.
        if (settings.containsAll(new String[]{"SX", "SY", "EX", "EY"})) {
            try {
                connector.setStartPoint(new Point(settings.getInt("SX"), settings.getInt("SY")));
                connector.setEndPoint(new Point(settings.getInt("EX"), settings.getInt("EY")));
            } catch (Exception e) {
                Logger.logException(e);
            }
        }

        // Each of these may be set to null when parsePoint finds no usable value.
        connector.setLabelPoint(parsePoint("LMT", settings));
        connector.setMidPoint(parsePoint("LLT", settings));
        connector.setCenterPoint(parsePoint("LRT", settings));

        // The path is a sequence of "x:y;" entries; y is stored negated.
        if ((text = readString(row, ConnectorRowColumns.path)) != null) {
            int index = 0;
            Collection pointList = new ArrayList();

            // Only entries ended by ';' are read. For example, "10:20;30:-40;" gives (10,-20) and
            // (30,40), while a trailing "50:60" with no ';' after it is dropped.
            for (int next = text.indexOf(';', index); next != -1; next = text.indexOf(';', index)) {
                String item = text.substring(index, next);
                int colon;
                // Entries with no ':' or that start with ':' are skipped. A number that fails to
                // parse is logged and its entry is left out.
                if ((colon = item.indexOf(':')) > 0) {
                    String xStr = item.substring(0, colon).trim();
                    String yStr = item.substring(colon + 1).trim();

                    try {
                        pointList.add(new Point(Integer.parseInt(xStr), Integer.parseInt(yStr) * -1));
                    } catch (Exception e) {
                        Logger.logException(e);
                    }
                }
                index = next + 1;
            }

            Point[] points = new Point[pointList.size()];

            pointList.toArray(points);
            connector.setBendPoints(points);
        }

        connector.setText(readString(row, ConnectorRowColumns.style));

        connector.setSelected(readBoolean(row, ConnectorRowColumns.hidden));

        this.diagramId = readInt(row, ConnectorRowColumns.diagramId);
        this.connectorId = readInt(row, ConnectorRowColumns.connectorId);

        // SOID and EOID come from the text stored by setText above. They stay null when absent,
        // and resolve then leaves the source or target untouched.
        settings = SettingsParser.parse(connector.getText());
        this.startObjectKey = settings.get("SOID");
        this.endObjectKey = settings.get("EOID");

        registry.addConnector(connector, this);

        this.connector = connector;
    }

    /**
     * A missing diagram or relationship is skipped. Source and target are looked up by the key
     * diagramId + "-" + SOID or EOID, the same format ModelRegistry.addDiagramObject builds from
     * each object's DUID. They may be set to null when no object matches.
     */
    public void resolve(ModelRegistry registry) {
        Connector connector = this.connector;

        Diagram2 diagram = registry.diagramById(this.diagramId);
        if (diagram != null) {
            diagram.addConnector(connector);
        }

        ClassNode relation = registry.relationshipById(this.connectorId);
        if (relation != null) {
            relation.addConnector(connector);
        }

        if (this.startObjectKey != null) {
            connector.setSource(registry.diagramObjectByKey(this.diagramId, this.startObjectKey));
        }

        if (this.endObjectKey != null) {
            connector.setTarget(registry.diagramObjectByKey(this.diagramId, this.endObjectKey));
        }
    }

    public Connector getConnector() {
        return this.connector;
    }

    /**
     * Reads key from settings, splits its value with parseDelimited using ':' and builds a point
     * from the OX and OY entries. Returns null when the key or either entry is missing, or when a
     * number fails to parse.
     */
    private Point parsePoint(String key, Settings settings) {
        if (settings.containsAll(new String[]{key})) {
            Settings parsed = SettingsParser.parseDelimited(settings.get(key), ':');
            if (parsed.containsAll(new String[]{"OX", "OY"})) {
                try {
                    return new Point(parsed.getInt("OX"), parsed.getInt("OY"));
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }
        }
        return null;
    }
}
