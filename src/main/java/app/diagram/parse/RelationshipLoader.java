/*
 * Builds a diagram path for a relationship symbol. load first resolves the symbol's model lead and
 * stops with a report if none is found; otherwise it reads the ids, points and three label
 * offsets, resolves the source and destination symbols, and registers this loader with the reader.
 * The lead's inverted flag decides both the point order and which symbol becomes head or tail.
 * release copies the diagram's kind onto the lead's weight and may replace the object id with a
 * qualified one. getRelationship returns the path, which is null before load.
 */
package app.diagram.parse;

import app.i18n.LanguageManager;
import app.report2.LogicalModelReader;
import app.visio.events.RelationshipSupplier;
import app.visio.model.Lead;
import app.visio.model.Path2;
import app.visio.model.Shape2;
import app.visio.util.ShapeParser;
import app.xml.XmlElement;
import java.awt.Point;

public class RelationshipLoader extends ObjectParserBase implements RelationshipSupplier {
    /**
     * Set by load, read by release and returned by getRelationship.
     */
    private Path2 relationship;

    public RelationshipLoader(XmlElement e, LogicalModelReader ep) {
        super(e, ep);
    }

    public Path2 getRelationship() {
        return relationship;
    }

    @Override
    public void init() {
    }

    @Override
    public void load() {
        var ep = getContext();
        var e = getElement();

        var relationship = new Path2();
        this.relationship = relationship;
        // Relationship paths are always created open.
        relationship.setClosed(false);

        var element = e.getChild("c:Object", 0);
        if (null != element) {
            var reference = resolveReference(element, ep);
            relationship.setModel(reference);
        }

        // Without a model lead, the path is reported and keeps no id, points or ends, and this
        // loader is not registered with the reader.
        if (null == relationship.getRelationship()) {
            ep.reportDiagram(relationship, e, LanguageManager.getInstance().translate("Cannot find relationship model"));
            return;
        }

        var id = e.getAttribute("Id", (String) null);
        relationship.setId(id);

        var objectID = readString(e, "a:ObjectID");
        relationship.setObjectId(objectID);

        var s = readString(e, "a:ListOfPoints");
        if (null != s) {
            try {
                var pp = ShapeParser.parsePoints(s);
                var len = null == pp ? 0 : pp.length;
                // Points are reversed only for an uninverted lead: stored A, B, C becomes C, B, A,
                // while an inverted lead keeps A, B, C; fewer than two points are ignored.
                if (len > 1) {
                    if (!relationship.getRelationship().isInverted()) {
                        var rp = new Point[len];
                        for (var i = 0; i < len; i++) {
                            rp[i] = pp[len - 1 - i];
                        }
                        pp = rp;
                    }
                    relationship.setPoints(pp);
                }
            } catch (Exception thr) {
                ep.reportDiagram(relationship, e, LanguageManager.getInstance().formatOne("'s Unknown List of Points: {0}", s));
            }
        }

        // Each offset is parsed on its own, so a malformed one is reported without affecting the
        // others.
        s = readString(e, "a:CenterTextOffset");
        if (null != s) {
            try {
                var p = ShapeParser.parseParenPoint(s);
                relationship.setCenterTextOffset(p);
            } catch (Exception thr) {
                ep.reportDiagram(relationship, e, LanguageManager.getInstance().formatOne("'s Unknown Center Test Offset: {0}", s));
            }
        }

        s = readString(e, "a:SourceTextOffset");
        if (null != s) {
            try {
                var p = ShapeParser.parseParenPoint(s);
                relationship.setSourceTextOffset(p);
            } catch (Exception thr) {
                ep.reportDiagram(relationship, e, LanguageManager.getInstance().formatOne("'s Unknown Source Test Offset: {0}", s));
            }
        }

        s = readString(e, "a:DestinationTextOffset");
        if (null != s) {
            try {
                var p = ShapeParser.parseParenPoint(s);
                relationship.setDestinationTextOffset(p);
            } catch (Exception thr) {
                ep.reportDiagram(relationship, e, LanguageManager.getInstance().formatOne("'s Unknown Destination Test Offset: {0}", s));
            }
        }

        Shape2 head = null;
        Shape2 tail = null;

        // Either end symbol may be absent, which leaves that end null before the swap below.
        element = e.getChild("c:DestinationSymbol", 0);
        if (null != element) {
            head = resolveSymbol(element, ep);
        }

        element = e.getChild("c:SourceSymbol", 0);
        if (null != element) {
            tail = resolveSymbol(element, ep);
        }

        // inverted relationships swap head and tail
        if (relationship.getRelationship().isInverted()) {
            relationship.setHead(tail);
            relationship.setTail(head);
        } else {
            relationship.setHead(head);
            relationship.setTail(tail);
        }

        ep.addLoader(this);
    }

    @Override
    public void release() {
        var shape = relationship;
        // the relationship takes over the kind of its diagram
        var diagram = shape.getDiagram();
        if (null != diagram) {
            Object m = shape.getRelationship();
            if (m instanceof Lead entity) {
                // Kinds 0, 1 and 2 become the lead's weight; other kinds leave the weight
                // unchanged.
                switch (diagram.getKind()) {
                    case 0 -> {
                        entity.setWeight(0);
                    }
                    case 1 -> {
                        entity.setWeight(1);
                    }
                    case 2 -> {
                        entity.setWeight(2);
                    }
                    default -> {
                    }
                }
            }
        }

        // The qualified id appends the current object id: diagram "ERD", relationship label "R1"
        // and object id "o12" give "ERD.R1.o12". It is built only for an unnamed path whose labels
        // are all present.
        if (null == shape.getName()
                && null != shape.getDiagram()
                && null != shape.getDiagram().getLabel()
                && null != shape.getRelationship()
                && null != shape.getRelationship().getLabel()) {
            var s = shape.getDiagram().getLabel() + "." + shape.getRelationship().getLabel() + "." + shape.getObjectId();
            shape.setObjectId(s);
        }
    }
}
