/*
 * Turns a note XML element into a NOTE shape on the reader's current sheet, plus a Frame2 model
 * that carries the note text. load reads the rectangle, colours and gradient mode and reports any
 * value it cannot parse through reader.addWarning. It then builds the model, registers it through
 * a PackageWrapper and registers this parser. release fills in the shape's description from the
 * sheet name when getGroups is null.
 */
package app.diagram.parse;

import app.i18n.LanguageManager;
import app.report2.LogicalModelReader;
import app.visio.events.TableSupplier;
import app.visio.model.Frame2;
import app.visio.model.Shape2;
import app.visio.util.ShapeParser;
import app.xml.XmlElement;
import java.awt.Color;
import java.awt.Rectangle;

public class NoteParser extends ObjectParserBase implements TableSupplier {
    private Shape2 note;


    public NoteParser(XmlElement obj, LogicalModelReader context) {
        super(obj, context);

        /*
        <o:Note Id="o26">
            <a:ObjectID>{67FC85F6-637B-4CB9-A6F6-ED8DCA757838}</a:ObjectID>
            <a:Name>Note_1</a:Name>
            <a:Code>Note_1</a:Code>
            <a:Rect>((76736,-63472),(114344,-29784))</a:Rect>
            <a:LineColor>3355443</a:LineColor>
            <a:FillColor>16777152</a:FillColor>
            <a:GradientEndColor>16777215</a:GradientEndColor>
            <a:GradientFillMode>17</a:GradientFillMode>
            <a:Text>&lt;HTML&gt;&lt;BODY&gt;&lt;DIV&gt;note-line 1&lt;/DIV&gt;&lt;DIV&gt;note-line 2&lt;/DIV&gt;&lt;DIV&gt;note-line 3&lt;/DIV&gt;&lt;/BODY&gt;&lt;/HTML&gt;</a:Text>
        </o:Note>
        */
    }


    public Shape2 getTable() {
        return this.note;
    }


    @Override
    public void init() {
    }


    @Override
    public void load() {
        LogicalModelReader reader = this.getContext();
        XmlElement obj = this.getElement();

        Shape2 shape = new Shape2("NOTE");
        this.note = shape;
        // The sheet is taken from the reader's current sheet at load time, and release later uses
        // it to build the description.
        shape.setSheet(reader.getCurrentSheet());
        shape.setLabel(obj.getAttribute("Id", (String) null));
        shape.setDescription(this.getChildText(obj, "a:ObjectID"));
        shape.setInvertedY(true);


        // Get the location of the shape.
        String rectstr = this.getChildText(obj, "a:Rect");
        if (rectstr != null) {
            try {
                Rectangle rect = ShapeParser.parseRect(rectstr);
                if (rect != null) {
                    // A negative height is made positive and switches the shape to non-inverted Y,
                    // e.g. a height of -40 becomes 40 with invertedY false; a positive height
                    // keeps the default of true.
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
                // Colours are stored as decimal integers; text that Integer.parseInt rejects is
                // caught and reported as a warning, and the colour stays unset.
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
            // Unlike the colour parsing, the fill mode parser signals an unknown value by
            // returning null, so the warning comes from the else branch rather than from a catch.
            Integer mode = ShapeParser.parseGradientFillMode(fmstr);
            if (mode != null) {
                shape.setGradientFillMode(mode);
            } else {
                reader.addWarning(shape, obj, LanguageManager.getInstance().formatOne("'s Unknown Gradient Fill Mode: {0}", fmstr));
            }
        }


        // Grab the model the shape is linked to.
        Frame2 model = new Frame2();
        // The model id is the shape owner plus _model, and the object id is set only when
        // getGroups is non-null.
        model.setId(shape.getOwner() + "_model");
        if (shape.getGroups() != null) {
            model.setObjectId(shape.getGroups() + "_model");
        }

        // Get the text from the shape.
        String text = this.getChildText(obj, "a:Text");
        if (text != null) {
            // Try conversion to HTML first.
            String html = ShapeParser.rtfToHtml(text);
            if (html != null) {
                model.setHtmlComment(html);
            } else {
                model.setComment(text);
            }
        }


        // Add the model as a reference.
        reader.addParser(new PackageWrapper(model));
        shape.setStyle(model);


        if (shape.getStyle() == null) {
            reader.addWarning(shape, obj, LanguageManager.getInstance().translate("Cannot find entity model"));
        }

        // The parser is registered after the model's PackageWrapper, so the reader receives the
        // model before the shape's own parser.
        reader.addParser(this);
    }


    @Override
    public void release() {
        Shape2 shape = this.note;

        // Fix-up the description if necessary.
        if (shape.getGroups() == null && shape.getSheet() != null && shape.getSheet().getName() != null) {
            shape.setDescription(shape.getSheet().getName() + "." + shape.getOwner());
            if (shape.getGroups() != null) {
                shape.getStyle().setObjectId(shape.getGroups() + "_model");
            }
        }
    }

}
