/*
 * Turns a link XML element into a Path2, plus a DefaultConnection model that joins the models
 * behind its source and destination symbols. Everything happens in load: identifiers, the point
 * list (stored in reverse order), the three text offsets, the two end symbols and the connection.
 * Any value that cannot be parsed is reported through reader.addWarning instead of stopping the
 * load. The connection is registered through a ModelWrapper and this parser through addParser, and
 * release later builds an object id from the sheet name when the element had none.
 */
package app.diagram.parse;

import app.i18n.LanguageManager;
import app.report2.LogicalModelReader;
import app.visio.events.RelationshipSupplier;
import app.visio.model.DefaultConnection;
import app.visio.model.Path2;
import app.visio.util.ShapeParser;
import app.xml.XmlElement;
import java.awt.Point;

public class LinkParser extends ObjectParserBase implements RelationshipSupplier {
    /**
     * Created in load; init leaves it null, so getRelationship returns null and release would fail
     * until load has run.
     */
    private Path2 link;


    public LinkParser(XmlElement obj, LogicalModelReader context) {
        super(obj, context);
    }


    public Path2 getRelationship() {
        return this.link;
    }


    @Override
    public void init() {
    }


    @Override
    public void load() {
        LogicalModelReader reader = this.getContext();
        XmlElement obj = this.getElement();

        /*
        <o:Reference Id="o33">
          <a:ObjectID>{C87861E6-B120-4540-8E0A-EC07E649EFD3}</a:ObjectID>
          <a:Name>Link_1</a:Name>
          <a:Code>Link_1</a:Code>
          <a:ListOfPoints>(-1614.2777777777778,-1326.2777777777778) (-1625.2777777777778,-337.2777777777778)</a:ListOfPoints>
          <a:CenterTextOffset>(0,0)</a:CenterTextOffset>
          <a:SourceTextOffset>(0,0)</a:SourceTextOffset>
          <a:DestinationTextOffset>(0,0)</a:DestinationTextOffset>
          <a:VoidSelection>true</a:VoidSelection>
          <c:DestinationSymbol>
            <o:EntitySymbol Ref="o1162"/>
          </c:DestinationSymbol>
          <c:SourceSymbol>
            <o:EntitySymbol Ref="o1163"/>
          </c:SourceSymbol>
        </o:Reference>
        */


        Path2 path = new Path2();
        this.link = path;
        // Inverted Y is set unconditionally here; unlike the shape parsers, no rectangle sign
        // check later resets it.
        path.setInvertedY(true);

        // Store off the identifier and the object ID.
        path.setId(obj.getAttribute("Id", (String) null));
        path.setObjectId(this.getChildText(obj, "a:ObjectID"));


        // Format of the link points(all doubles):
        // (68.736111111111114,-1272.5277777777778) (249.23611111111143,-1203.5277777777776) (335.73611111111177,-1134.5277777777776) (791.23611111111211,-968.52777777777783) (1060.236111111112,-443.52777777777811) (1049.236111111112,-290.52777777777783) (886.73611111111179,-170.52777777777783) (569.23611111111143,-26.52777777777755) (320.23611111111143,-2.5277777777775375)
        String value = this.getChildText(obj, "a:ListOfPoints");
        if (value != null) {
            try {
                Point[] points = ShapeParser.parsePoints(value);
                int len = (points == null ? 0 : points.length);
                // A list with fewer than two points leaves the path without points; otherwise the
                // order is reversed, e.g. parsed A, B, C is stored as C, B, A.
                if (len > 1) {
                    Point[] newpoints = new Point[len];
                    for (int i = 0; i < len; i++) {
                        newpoints[i] = points[len - 1 - i];
                    }
                    path.setPoints(newpoints);
                }
            } catch (Exception e) {
                reader.addWarning(path, obj, LanguageManager.getInstance().formatOne("'s Unknown List of Points: {0}", value));
            }
        }

        // Center text position relative path line.
        value = this.getChildText(obj, "a:CenterTextOffset");
        if (value != null) {
            try {
                Point point = ShapeParser.parseParenPoint(value);
                path.setCenterTextOffset(point);
            } catch (Exception e) {
                reader.addWarning(path, obj, LanguageManager.getInstance().formatOne("'s Unknown Center Test Offset: {0}", value));
            }
        }


        // Source text position relative path line.
        value = this.getChildText(obj, "a:SourceTextOffset");
        if (value != null) {
            try {
                Point point = ShapeParser.parseParenPoint(value);
                path.setSourceTextOffset(point);
            } catch (Exception e) {
                reader.addWarning(path, obj, LanguageManager.getInstance().formatOne("'s Unknown Source Test Offset: {0}", value));
            }
        }


        // Destination text position relative path line.
        value = this.getChildText(obj, "a:DestinationTextOffset");
        if (value != null) {
            try {
                Point point = ShapeParser.parseParenPoint(value);
                path.setDestinationTextOffset(point);
            } catch (Exception e) {
                reader.addWarning(path, obj, LanguageManager.getInstance().formatOne("'s Unknown Destination Test Offset: {0}", value));
            }
        }


        // Get the destination shape.
        XmlElement destination = obj.getChild("c:DestinationSymbol", 0);
        if (destination != null) {
            // The destination is resolved before the source, both through resolveSymbol on the
            // child that holds the symbol Ref; a missing child leaves that end unset.
            path.setDestination(this.resolveSymbol(destination, reader));
        }

        // Get the source shape.
        XmlElement source = obj.getChild("c:SourceSymbol", 0);
        if (source != null) {
            path.setSource(this.resolveSymbol(source, reader));
        }


        // Grab the model the link is linked to.
        DefaultConnection connection = new DefaultConnection();
        // The connection id appends _model to the link id, e.g. o33 becomes o33_model; the object
        // id is derived the same way only when the link has one.
        connection.setId(path.getId() + "_model");
        if (path.getObjectId() != null) {
            connection.setObjectId(path.getObjectId() + "_model");
        }

        // Set the mappings to the model.
        if (path.getDestination() != null) {
            // Each end of the connection is the model (getStyle) of the symbol at that end of the
            // path, so an unresolved symbol leaves that end of the connection unset.
            connection.setDestination(path.getDestination().getStyle());
        }

        if (path.getSource() != null) {
            connection.setSource(path.getSource().getStyle());
        }

        // Add the link as a reference.
        reader.addParser(new ModelWrapper(connection));
        path.setModel(connection);


        if (path.getModel() == null) {
            reader.addWarning(path, obj, LanguageManager.getInstance().translate("Cannot find relationship model"));
        }

        // This parser is registered only at the end of load, after the connection's ModelWrapper.
        reader.addParser(this);
    }


    @Override
    public void release() {
        Path2 link = this.link;
        // Only a link with no object id from the XML gets one here, built from the sheet name and
        // the id. For example, sheet Main and id o33 give Main.o33, and the model's object id is
        // rebuilt as Main.o33_model to match.
        if (link.getObjectId() == null && link.getSheet() != null && link.getSheet().getName() != null) {
            link.setObjectId(link.getSheet().getName() + "." + link.getId());
            if (link.getObjectId() != null) {
                link.getModel().setObjectId(link.getObjectId() + "_model");
            }
        }
    }

}
