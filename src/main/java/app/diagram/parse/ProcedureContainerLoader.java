/*
 * Builds a "ProcedureContainer" shape from a diagram symbol in the same way as the package loader:
 * id, object id, bounds, colours and gradient mode, with parse failures reported through the
 * reader's domain report. The style comes from the first c:Object child, and the shape is
 * registered with the reader. A successfully parsed rect also marks the shape as a container.
 * release copies the sheet's kind onto the style when that style is a Bookmark, then builds a
 * qualified object id from the sheet label, style label and owner.
 */
package app.diagram.parse;

import app.i18n.LanguageManager;
import app.report2.LogicalModelReader;
import app.visio.events.TableSupplier;
import app.visio.model.Bookmark;
import app.visio.model.Shape2;
import app.visio.util.ShapeParser;
import app.xml.XmlElement;

public class ProcedureContainerLoader extends ObjectParserBase implements TableSupplier {
    /**
     * Set by load, read by release and returned by getTable.
     */
    private Shape2 model;

    public ProcedureContainerLoader(XmlElement e, LogicalModelReader ep) {
        super(e, ep);
    }

    @Override
    public Shape2 getTable() {
        return model;
    }

    @Override
    public void init() {
    }

    @Override
    public void load() {
        var ep = getContext();
        var e = getElement();

        var model = new Shape2("ProcedureContainer");
        this.model = model;

        var id = e.getAttribute("Id", (String) null);
        model.setId(id);

        var objectID = readString(e, "a:ObjectID");
        model.setObjectId(objectID);

        // Visible unless a negative rect height below says otherwise.
        model.setVisible(true);

        var s = readString(e, "a:Rect");
        if (null != s) {
            try {
                var rect = ShapeParser.parseRect(s);
                if (null != rect) {
                    if (rect.height < 0) {
                        rect.height *= -1;
                        // A negative height means hidden: -40 is stored as 40 and the shape is
                        // made invisible.
                        model.setVisible(false);
                    }
                    model.setLocation(rect.getLocation());
                    model.setSize(rect.getSize());
                    // Only a parsed rect marks the shape as a container; with no Rect value, or an
                    // unparsable one, the flag is not set here.
                    model.setContainer(true);
                }
            } catch (Exception thr) {
                ep.reportDomain(model, e, LanguageManager.getInstance().formatOne("'s Unknown Rect: {0}", s));
            }
        }

        s = readString(e, "a:LineColor");
        if (null != s) {
            try {
                // parseInt rejects non-numeric colour text, which is then reported instead of
                // applied.
                var color = ShapeParser.colorFromInt(Integer.parseInt(s));
                model.setLineColor(color);
            } catch (Exception thr) {
                ep.reportDomain(model, e, LanguageManager.getInstance().formatOne("'s Unknown Line Color: {0}", s));
            }
        }

        s = readString(e, "a:FillColor");
        if (null != s) {
            try {
                var color = ShapeParser.colorFromInt(Integer.parseInt(s));
                model.setFillColor(color);
            } catch (Exception thr) {
                ep.reportDomain(model, e, LanguageManager.getInstance().formatOne("'s Unknown Fill Color: {0}", s));
            }
        }

        s = readString(e, "a:GradientEndColor");
        if (null != s) {
            try {
                var color = ShapeParser.colorFromInt(Integer.parseInt(s));
                model.setGradientEndColor(color);
            } catch (Exception thr) {
                ep.reportDomain(model, e, LanguageManager.getInstance().formatOne("'s Unknown Gradient End Color: {0}", s));
            }
        }

        s = readString(e, "a:GradientFillMode");
        if (null != s) {
            // An unknown mode is signalled by a null result, not an exception.
            var mode = ShapeParser.parseGradientFillMode(s);
            if (null != mode) {
                model.setGradientFillMode(mode);
            } else {
                ep.reportDomain(model, e, LanguageManager.getInstance().formatOne("'s Unknown Gradient Fill Mode: {0}", s));
            }
        }

        // When the first c:Object child is missing or resolves to nothing, the style stays null
        // and is reported below.
        var element = e.getChild("c:Object", 0);
        if (null != element) {
            var style = resolveObject(element, ep);
            model.setStyle(style);
        }

        if (null == model.getStyle()) {
            ep.reportDomain(model, e, LanguageManager.getInstance().translate("Cannot find entity model"));
        }

        ep.addLoader(this);
    }

    @Override
    public void release() {
        var shape = model;

        // the procedure takes over the kind of its diagram
        var diagram = shape.getSheet();
        if (null != diagram) {
            var m = shape.getStyle();
            if (m instanceof Bookmark entity) {
                // Kinds 0, 1 and 2 are copied one for one; any other kind leaves the bookmark's
                // kind as it was.
                switch (diagram.getKind()) {
                    case 0 -> {
                        entity.setKind(0);
                    }
                    case 1 -> {
                        entity.setKind(1);
                    }
                    case 2 -> {
                        entity.setKind(2);
                    }
                    default -> {
                    }
                }
            }
        }

        // Sheet "Proc", style "Calc" and owner "P1" give "Proc.Calc.P1"; this runs after the kind
        // copy and needs every part present and no groups.
        if (null == shape.getGroups()
                && null != shape.getSheet()
                && null != shape.getSheet().getLabel()
                && null != shape.getStyle()
                && null != shape.getStyle().getLabel()) {
            var s = shape.getSheet().getLabel() + "." + shape.getStyle().getLabel() + "." + shape.getOwner();
            shape.setObjectId(s);
        }
    }
}
