/*
 * Turns a rectangle, rounded rectangle or other symbol element into a NamedShape with a Sheet
 * model. load picks the shape type from the tag name and reads the geometry and colours, warning
 * on values it cannot parse. It registers the Sheet through a ShortcutWrapper, stores the symbol
 * text as plain text through setType and then registers this parser. release rebuilds the
 * description from the sheet name when getGroups is null.
 */
package app.diagram.parse;

import app.i18n.LanguageManager;
import app.report2.LogicalModelReader;
import app.visio.events.TableSupplier;
import app.visio.model.NamedShape;
import app.visio.model.Sheet;
import app.visio.model.Shape2;
import app.visio.util.ShapeParser;
import app.xml.XmlElement;
import java.awt.Color;
import java.awt.Rectangle;

public class ShapeSymbolParser extends ObjectParserBase implements TableSupplier {
    private Shape2 shape;


    public ShapeSymbolParser(XmlElement obj, LogicalModelReader context) {
        super(obj, context);
    }


    public Shape2 getTable() {
        return shape;
    }


    @Override
    public void init() {
    }


    @Override
    public void load() {
        LogicalModelReader reader = this.getContext();
        XmlElement obj = this.getElement();

        // o:RectangleSymbol maps to SEVPRectangle and o:RoundRectangleSymbol to
        // SERoundRectangleShape; every other tag falls through to SEEllipse.
        String type = obj.getTagName().equals("o:RectangleSymbol")
                ? "SEVPRectangle"
                : obj.getTagName().equals("o:RoundRectangleSymbol")
                ? "SERoundRectangleShape"
                : "SEEllipse";

        NamedShape shape = new NamedShape(type);
        this.shape = shape;
        shape.setLabel(obj.getAttribute("Id", (String) null));
        shape.setDescription(this.getChildText(obj, "a:ObjectID"));
        shape.setInvertedY(true);

        // Get the location of the shape.
        String rectstr = this.getChildText(obj, "a:Rect");
        if (rectstr != null) {
            try {
                Rectangle rect = ShapeParser.parseRect(rectstr);
                if (rect != null) {
                    // A negative height is made positive and turns inverted Y off, e.g. -25
                    // becomes 25; otherwise the shape keeps invertedY true.
                    if (rect.height < 0) {
                        rect.height *= -1;
                        shape.setInvertedY(false);
                    }

                    shape.setLocation(rect.getLocation());
                    shape.setSize(rect.getSize());
                }
            } catch (Exception e) {
                reader.addWarning(shape, obj, LanguageManager.getInstance().formatOne("'s Unknown Rect: {0}", rectstr));
            }
        }

        // Line Color
        String lstr = this.getChildText(obj, "a:LineColor");
        if (lstr != null) {
            try {
                // Integer.parseInt failures are caught and reported with the raw text, and the
                // colour stays unset.
                Color color = ShapeParser.colorFromInt(Integer.parseInt(lstr));
                shape.setLineColor(color);
            } catch (Exception e) {
                reader.addWarning(shape, obj, LanguageManager.getInstance().formatOne("'s Unknown Line Color: {0}", lstr));
            }
        }

        // Fill Color
        String fstr = this.getChildText(obj, "a:FillColor");
        if (fstr != null) {
            try {
                Color color = ShapeParser.colorFromInt(Integer.parseInt(fstr));
                shape.setFillColor(color);
            } catch (Exception e) {
                reader.addWarning(shape, obj, LanguageManager.getInstance().formatOne("'s Unknown Fill Color: {0}", fstr));
            }
        }


        // Gradient End Color
        String gstr = this.getChildText(obj, "a:GradientEndColor");
        if (gstr != null) {
            try {
                Color color = ShapeParser.colorFromInt(Integer.parseInt(gstr));
                shape.setGradientEndColor(color);
            } catch (Exception e) {
                reader.addWarning(shape, obj, LanguageManager.getInstance().formatOne("'s Unknown Gradient End Color: {0}", gstr));
            }
        }

        // Gradient Fill Mode
        String fmstr = this.getChildText(obj, "a:GradientFillMode");
        if (fmstr != null) {
            Integer mode = ShapeParser.parseGradientFillMode(fmstr);
            if (mode != null) {
                shape.setGradientFillMode(mode);
            } else {
                reader.addWarning(shape, obj, LanguageManager.getInstance().formatOne("'s Unknown Gradient Fill Mode: {0}", fmstr));
            }
        }


        // Grab the model the shape is linked to.
        Sheet sheet = new Sheet();
        sheet.setId(shape.getOwner() + "_model");
        if (shape.getGroups() != null) {
            sheet.setObjectId(shape.getGroups() + "_model");
        }

        // Add the model as a reference.
        reader.addParser(new ShortcutWrapper(sheet));
        shape.setStyle(sheet);


        // Get the text from the shape.
        String text = this.getChildText(obj, "a:Text");
        if (text != null) {
            // Unlike the note parser, the text is reduced to plain text and stored on the shape
            // with setType rather than on the model.
            text = ShapeParser.rtfToText(text);
            shape.setType(text);
        }

        if (shape.getStyle() == null) {
            reader.addWarning(shape, obj, LanguageManager.getInstance().translate("Cannot find entity model"));
        }

        reader.addParser(this);
    }


    @Override
    public void release() {
        Shape2 shape = this.shape;

        // Fix-up the description if necessary.
        if (shape.getGroups() == null && shape.getSheet() != null && shape.getSheet().getName() != null) {
            // load assigns no sheet here, so this rebuild happens only if the shape has a named
            // sheet by release time. The description then becomes the sheet name, a dot and the
            // owner.
            shape.setDescription(shape.getSheet().getName() + "." + shape.getOwner());
            if (shape.getGroups() != null) {
                shape.getStyle().setObjectId(shape.getGroups() + "_model");
            }
        }
    }

}
