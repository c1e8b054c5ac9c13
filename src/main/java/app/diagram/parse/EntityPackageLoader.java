/*
 * Builds a freehand shape from one diagram symbol element. load reads the id, object id, bounds,
 * point list, colours and gradient mode, and reports each value that fails to parse through the
 * reader's freehand-shape report without stopping the load. It then attaches a generated note and
 * registers both the note's wrapper loader and this loader with the reader. getTable returns the
 * shape that load built, so it is null until load has run. release later derives a qualified
 * object id from the sheet label and owner, and init does nothing.
 */
package app.diagram.parse;

import app.i18n.LanguageManager;
import app.report2.LogicalModelReader;
import app.visio.events.TableSupplier;
import app.visio.model.FreehandShape;
import app.visio.model.Note;
import app.visio.model.Shape2;
import app.visio.util.ShapeParser;
import app.xml.XmlElement;
import java.awt.Point;

public class EntityPackageLoader extends ObjectParserBase implements TableSupplier {
    /**
     * Set by load, read by release and returned by getTable.
     */
    private Shape2 model;

    public EntityPackageLoader(XmlElement e, LogicalModelReader ep) {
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

        var model = new FreehandShape();
        this.model = model;

        var id = e.getAttribute("Id", (String) null);
        model.setId(id);

        var objectID = readString(e, "a:ObjectID");
        model.setObjectId(objectID);

        // Shapes start visible; only a negative rect height below hides them.
        model.setVisible(true);

        var s = readString(e, "a:Rect");
        if (null != s) {
            try {
                var rect = ShapeParser.parseRect(s);
                if (null != rect) {
                    // A negative height marks a hidden shape: a height of -40 becomes 40 and the
                    // shape is made invisible, while location and size are still applied.
                    if (rect.height < 0) {
                        rect.height *= -1;
                        model.setVisible(false);
                    }
                    model.setLocation(rect.getLocation());
                    model.setSize(rect.getSize());
                }
            } catch (Exception thr) {
                // Any parse failure, including a malformed rect string, is reported with the raw
                // text and leaves location and size unset.
                ep.reportFreehandShape(model, e, LanguageManager.getInstance().formatOne("'s Unknown Rect: {0}", s));
            }
        }

        s = readString(e, "a:ListOfPoints");
        if (null != s) {
            try {
                var pp = ShapeParser.parsePoints(s);
                var len = null == pp ? 0 : pp.length;
                // Lists of zero or one point are ignored; for stored points A, B, C the shape
                // receives C, B, A.
                if (len > 1) {
                    // points are stored in reverse order
                    var rp = new Point[len];
                    for (var i = 0; i < len; i++) {
                        rp[i] = pp[len - 1 - i];
                    }
                    model.setPoints(rp);
                }
            } catch (Exception thr) {
                ep.reportFreehandShape(model, e, LanguageManager.getInstance().formatOne("'s Unknown List of Points: {0}", s));
            }
        }

        s = readString(e, "a:LineColor");
        if (null != s) {
            try {
                // The colour text must be a decimal integer; a non-numeric value makes parseInt
                // throw, and the value is reported instead of set.
                var color = ShapeParser.colorFromInt(Integer.parseInt(s));
                model.setLineColor(color);
            } catch (Exception thr) {
                ep.reportFreehandShape(model, e, LanguageManager.getInstance().formatOne("'s Unknown Line Color: {0}", s));
            }
        }

        s = readString(e, "a:FillColor");
        if (null != s) {
            try {
                var color = ShapeParser.colorFromInt(Integer.parseInt(s));
                model.setFillColor(color);
            } catch (Exception thr) {
                ep.reportFreehandShape(model, e, LanguageManager.getInstance().formatOne("'s Unknown Fill Color: {0}", s));
            }
        }

        s = readString(e, "a:GradientEndColor");
        if (null != s) {
            try {
                var color = ShapeParser.colorFromInt(Integer.parseInt(s));
                model.setGradientEndColor(color);
            } catch (Exception thr) {
                ep.reportFreehandShape(model, e, LanguageManager.getInstance().formatOne("'s Unknown Gradient End Color: {0}", s));
            }
        }

        s = readString(e, "a:GradientFillMode");
        if (null != s) {
            // Unlike the colours, an unknown mode comes back as a null result rather than an
            // exception.
            var mode = ShapeParser.parseGradientFillMode(s);
            if (null != mode) {
                model.setGradientFillMode(mode);
            } else {
                ep.reportFreehandShape(model, e, LanguageManager.getInstance().formatOne("'s Unknown Gradient Fill Mode: {0}", s));
            }
        }

        // The note is named after the shape's owner and gets its own wrapper loader, registered
        // with the reader before this loader is.
        var note = new Note();
        note.setName(model.getOwner() + "_model");
        if (null != model.getGroups()) {
            note.setLabel(model.getGroups() + "_model");
        }
        ep.addLoader(new ProcedureWrapper(note));
        model.setNote(note);

        if (null == model.getStyle()) {
            ep.reportFreehandShape(model, e, LanguageManager.getInstance().translate("Cannot find entity model"));
        }

        // Registration comes after every attribute above has been applied.
        ep.addLoader(this);
    }

    @Override
    public void release() {
        var shape = model;
        // A qualified id of the form sheetLabel.owner is built only for a shape with no groups on
        // a sheet that has a label; sheet "Main" and owner "Cust" give "Main.Cust".
        if (null == shape.getGroups()
                && null != shape.getSheet()
                && null != shape.getSheet().getLabel()) {

            var s = shape.getSheet().getLabel() + "." + shape.getOwner();
            shape.setObjectId(s);
            if (null != shape.getGroups()) {
                shape.getStyle().setLabel(shape.getGroups() + "_model");
            }
        }
    }
}
