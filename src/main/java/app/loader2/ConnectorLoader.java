/*
 * Turns one connector row into a ClassNode, with a ConnectorEnd for each side and an ObjectLayout
 * for its drawing. In resolve it links the node to its start element, end element and diagram.
 * load stores the node and the three ids in fields, so resolve must follow load on the same
 * instance; otherwise connector is null and resolve throws a NullPointerException. Reading the
 * layout values is guarded, so bad layout columns do not stop the row from loading, though the
 * other reads are unguarded.
 */
package app.loader2;

import com.healthmarketscience.jackcess.Row;

import app.model14.ClassNode;
import app.model14.ConnectorEnd;
import app.model14.ObjectLayout;
import app.settings4.SettingsParser;
import app.util.Logger;

import java.awt.Point;

public class ConnectorLoader extends BaseLoader {

    private ClassNode connector;

    private int startObjectId;

    private int endObjectId;

    private int diagramId;

    public void load(Row row, ModelRegistry registry) {
        ClassNode connector = new ClassNode();
        connector.setId(readInt(row, "Connector_ID"));
        connector.setName(readString(row, "ea_guid"));
        connector.setStereotype(readString(row, "Connector_Type"));
        connector.setPath(readString(row, "SubType"));
        connector.setSummary(readString(row, "Name"));
        // StyleEx holds the alias as "alias=<value>;"
        String alias = null;
        String styleEx = readString(row, "StyleEx");
        if (null != styleEx) {
            int start = styleEx.indexOf("alias=");
            if (start > -1) {
                int end = styleEx.indexOf(";", start);
                if (end > -1) {
                    // For StyleEx "alias=Main ;x=1;", start is 0 and end is 11, the first ';'
                    // after it. The substring from 6 to 11 is "Main " and trim gives "Main". If no
                    // ';' follows, alias stays null.
                    alias = styleEx.substring(start + "alias=".length(), end).trim();
                }
            }
        }
        connector.setNotes(alias);
        connector.setScope(readString(row, "Notes"));
        connector.setVisibility(readString(row, "Top_Mid_Label"));
        connector.setGuid(readString(row, "Direction"));
        connector.setCode(readString(row, "Stereotype"));
        connector.setKeyword(readString(row, "PDATA1"));
        connector.setLabel(readString(row, "PDATA2"));
        connector.setCaption(readString(row, "PDATA3"));
        connector.setComment(readString(row, "PDATA4"));
        connector.setTitle(readString(row, "PDATA5"));
        ConnectorEnd sourceEnd = new ConnectorEnd(connector);
        sourceEnd.setName(readString(row, "SourceRole"));
        sourceEnd.setOrder(readInt(row, "SourceIsAggregate"));
        sourceEnd.setPriority(readInt(row, "SourceIsOrdered"));
        sourceEnd.setRole(readString(row, "SourceCard"));
        sourceEnd.setMultiplicity(readString(row, "SourceAccess"));
        sourceEnd.setDirection(readString(row, "SourceElement"));
        sourceEnd.setCardinality(readString(row, "SourceRoleNote"));
        sourceEnd.setMultiplicityNote(readString(row, "SourceContainment"));
        sourceEnd.setQualifier(readString(row, "SourceQualifier"));
        sourceEnd.setRoleNote(readString(row, "SourceConstraint"));
        sourceEnd.setEndLabel(readString(row, "SourceChangeable"));
        sourceEnd.setSubsets(readString(row, "SourceTS"));
        sourceEnd.setConstraint(readString(row, "SourceStereotype"));
        connector.setSource(sourceEnd);
        // The destination end reads the same column suffixes as the source end, with the Dest
        // prefix in place of Source.
        ConnectorEnd destEnd = new ConnectorEnd(connector);
        destEnd.setName(readString(row, "DestRole"));
        destEnd.setOrder(readInt(row, "DestIsAggregate"));
        destEnd.setPriority(readInt(row, "DestIsOrdered"));
        destEnd.setRole(readString(row, "DestCard"));
        destEnd.setMultiplicity(readString(row, "DestAccess"));
        destEnd.setDirection(readString(row, "DestElement"));
        destEnd.setCardinality(readString(row, "DestRoleNote"));
        destEnd.setMultiplicityNote(readString(row, "DestContainment"));
        destEnd.setQualifier(readString(row, "DestQualifier"));
        destEnd.setRoleNote(readString(row, "DestConstraint"));
        destEnd.setEndLabel(readString(row, "DestChangeable"));
        destEnd.setSubsets(readString(row, "DestTS"));
        destEnd.setConstraint(readString(row, "DestStereotype"));
        connector.setTarget(destEnd);
        ObjectLayout layout = new ObjectLayout(connector);
        layout.setColor(SettingsParser.toColor(readInt(row, "LineColor")));
        layout.setZOrder(readInt(row, "IsBold"));
        // Any exception from reading SeqNo is dropped without logging, leaving the line width at
        // whatever ObjectLayout starts with.
        try {
            layout.setLineWidth(readInt(row, "SeqNo"));
        } catch (Exception e) {
        }
        // Both points share one try. If the end coordinates fail after setLocation ran, the
        // location is kept but the size is not set. The exception is logged and loading goes on,
        // with the layout still attached below.
        try {
            layout.setLocation(new Point(readInt(row, "PtStartX"), readInt(row, "PtStartY")));
            layout.setSize(new Point(readInt(row, "PtEndX"), readInt(row, "PtEndY")));
        } catch (Exception e) {
            Logger.logException(e);
        }
        connector.setLayout(layout);
        // If these unguarded reads throw, load exits before the connector is registered or stored
        // in the field.
        startObjectId = readInt(row, "Start_Object_ID");
        endObjectId = readInt(row, "End_Object_ID");
        diagramId = readInt(row, "DiagramID");
        registry.addRelationship(connector, this);
        this.connector = connector;
    }

    public void resolve(ModelRegistry registry) {
        ClassNode connector = this.connector;
        // The start object becomes the owner and the end object the parent. None of the three
        // lookups is checked for null, unlike in the attribute and operation loaders.
        connector.setOwner(registry.elementById(startObjectId));
        connector.setParent(registry.elementById(endObjectId));
        connector.setDiagram(registry.diagramById(diagramId));
    }

    public ClassNode getConnector() {
        return connector;
    }

}
