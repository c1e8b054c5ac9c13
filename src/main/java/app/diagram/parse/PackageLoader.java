/*
 * Builds a "Package" shape from a diagram symbol. load reads the id, object id, bounds, colours
 * and gradient mode, reporting unparsable values through the reader's domain report. It links the
 * shape to the model object named by its first c:Object child and registers this loader with the
 * reader. getTable returns the shape, which is null before load has run. release then replaces the
 * object id with a qualified one made from the sheet label, style label and owner.
 */
package app.diagram.parse;

import app.i18n.LanguageManager;
import app.report2.LogicalModelReader;
import app.visio.events.TableSupplier;
import app.visio.model.Shape2;
import app.visio.util.ShapeParser;
import app.xml.XmlElement;

/**
 * Loads a package symbol of a diagram.
 */
public class PackageLoader extends ObjectParserBase implements TableSupplier {
    /**
     * Set by load, read by release and returned by getTable.
     */
    private Shape2 model;

    public PackageLoader(XmlElement e, LogicalModelReader ep) {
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

        var model = new Shape2("Package");
        this.model = model;

        var id = e.getAttribute("Id", (String) null);
        model.setId(id);

        var objectID = readString(e, "a:ObjectID");
        model.setObjectId(objectID);

        // Visible by default; only a negative rect height below turns this off.
        model.setVisible(true);

        var s = readString(e, "a:Rect");
        if (null != s) {
            try {
                var rect = ShapeParser.parseRect(s);
                if (null != rect) {
                    // A negative height flags a hidden symbol: -40 becomes a size height of 40 and
                    // the shape is made invisible.
                    if (rect.height < 0) {
                        rect.height *= -1;
                        model.setVisible(false);
                    }
                    model.setLocation(rect.getLocation());
                    model.setSize(rect.getSize());
                }
            } catch (Exception thr) {
                // A malformed rect is reported with its raw text, and location and size stay
                // unset.
                ep.reportDomain(model, e, LanguageManager.getInstance().formatOne("'s Unknown Rect: {0}", s));
            }
        }

        s = readString(e, "a:LineColor");
        if (null != s) {
            try {
                // Non-numeric colour text makes parseInt throw, so the value is reported and the
                // colour left unset.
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
            // An unknown mode arrives as null rather than as an exception.
            var mode = ShapeParser.parseGradientFillMode(s);
            if (null != mode) {
                model.setGradientFillMode(mode);
            } else {
                ep.reportDomain(model, e, LanguageManager.getInstance().formatOne("'s Unknown Gradient Fill Mode: {0}", s));
            }
        }

        // Only the first c:Object child is consulted; when it is absent or resolves to nothing,
        // the style stays null and the report below fires.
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

        // build a qualified object id from the sheet, the style and the owner
        if (null == shape.getGroups()
                && null != shape.getSheet()
                && null != shape.getSheet().getLabel()
                && null != shape.getStyle()
                && null != shape.getStyle().getLabel()) {
            // Sheet "Logical", style "Sales" and owner "Pkg1" give "Logical.Sales.Pkg1"; if any
            // part is missing, or the shape has groups, the object id read in load is kept.
            var s = shape.getSheet().getLabel() + "." + shape.getStyle().getLabel() + "." + shape.getOwner();
            shape.setObjectId(s);
        }
    }
}
