/*
 * Reads an element's Formatting child once into nullable fields, where null means the setting was
 * absent. apply copies the present settings onto a diagram element's font style and alignment.
 * buildCss turns them into a CSS body rule for HTML text, filling font, size and color gaps from
 * the theme defaults in AppConfig.
 */
package diagram.render;

import java.awt.Color;
import java.awt.Font;

import app.config2.AppConfig;
import app.style.FontStyle;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.text.TextUtils;
import v.diagram.view.ViewFactory2;
import app.xml.XmlElement;
import app.importer3.XpdlImporter;

/**
 * Holds the text formatting read from the "Formatting" child of an element.
 */
public class TextStyle {

    /**
     * Alignment holds the raw XPDL word "Center", "Near" or "Far"; any other value is ignored by
     * both apply and buildCss.
     */
    private String alignment;
    private String fontName;
    private Integer fontSize;
    private Color fontColor;
    private Boolean bold;
    private Boolean italic;
    private Boolean underline;
    private Boolean strikeout;

    public TextStyle(XmlElement bpmnLabel) {
        // Without a Formatting child, every field stays null.
        XmlElement formattingTag = bpmnLabel.getChild("Formatting", 0);
        if (formattingTag != null) {
            alignment = XpdlImporter.getChildText(formattingTag, "Alignment");
            fontName = XpdlImporter.getChildText(formattingTag, "FontName");
            try {
                // A missing or non-numeric SizeFont throws here; the catch leaves fontSize null.
                fontSize = Integer.valueOf(XpdlImporter.getChildText(formattingTag, "SizeFont"));
            } catch (Exception e) {
            }
            try {
                // ColorFont is read as a decimal integer and converted by getColor. Parse failures
                // leave fontColor null.
                fontColor = ViewFactory2.getColor(Integer.parseInt(XpdlImporter.getChildText(formattingTag, "ColorFont")));
            } catch (Exception e) {
            }
            try {
                // Boolean.valueOf yields true only for "true" in any letter case, and false for
                // anything else including null. These four fields are therefore non-null once a
                // Formatting child exists.
                bold = Boolean.valueOf(XpdlImporter.getChildText(formattingTag, "Bold"));
            } catch (Exception e) {
            }
            try {
                italic = Boolean.valueOf(XpdlImporter.getChildText(formattingTag, "Italic"));
            } catch (Exception e) {
            }
            try {
                underline = Boolean.valueOf(XpdlImporter.getChildText(formattingTag, "Underline"));
            } catch (Exception e) {
            }
            try {
                strikeout = Boolean.valueOf(XpdlImporter.getChildText(formattingTag, "Strikeout"));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Applies the alignment and font settings to a diagram element.
     */
    public void apply(DiagramElement diagramElement) {
        if (diagramElement instanceof DiagramNode) {
            // alignment codes: 4 center, 3 near, 5 far
            if ("Center".equals(alignment)) {
                ((DiagramNode) diagramElement).setAlignment(4);
            } else if ("Near".equals(alignment)) {
                ((DiagramNode) diagramElement).setAlignment(3);
            } else if ("Far".equals(alignment)) {
                ((DiagramNode) diagramElement).setAlignment(5);
            }
        }
        
        // Only present settings overwrite the element's font style. Underline and strikeout are
        // used only by buildCss.
        FontStyle fontStyle = diagramElement.getFontStyle();
        if (fontName != null) {
            fontStyle.setFontName(fontName);
        }
        if (fontSize != null) {
            fontStyle.setFontSize(fontSize.intValue());
        }
        if (fontColor != null) {
            fontStyle.setFontColor(fontColor);
        }
        if (bold != null) {
            fontStyle.setBold(bold.booleanValue());
        }
        if (italic != null) {
            fontStyle.setItalic(italic.booleanValue());
        }
    }

    /**
     * Builds a CSS body rule from this style and applies it to the given HTML.
     */
    public String buildCss(String html) {
        // Null text is treated as empty, so the CSS is still applied.
        if (html == null) {
            html = "";
        }
        
        StringBuffer css = new StringBuffer();
        css.append("body { ");
        String fontFamily = fontName;
        // A missing font name or size falls back to the theme's default font; if that is also
        // null, the property is omitted.
        if (fontFamily == null) {
            Font defaultFont = AppConfig.getInstance().getTheme().getDefaultFont();
            if (defaultFont != null) {
                fontFamily = defaultFont.getFamily();
            }
        }
        if (fontFamily != null) {
            css.append("font-family: ").append(fontFamily).append("; ");
        }
        Integer fontSize2 = fontSize;
        if (fontSize2 == null) {
            Font defaultFont = AppConfig.getInstance().getTheme().getDefaultFont();
            if (defaultFont != null) {
                fontSize2 = new Integer(defaultFont.getSize());
            }
        }
        if (fontSize2 != null) {
            // Size is written in pixels, e.g. "font-size: 12px; ".
            css.append("font-size: ").append(fontSize2.intValue()).append("px; ");
        }
        Color color = fontColor;
        if (color == null) {
            color = AppConfig.getInstance().getTheme().getDefaultColor();
        }
        if (color != null) {
            // Each channel is written as two hex digits, padding single digits with a leading
            // zero: Color(10,200,5) gives "#0ac805".
            css.append("color: #");
            String red = Integer.toHexString(color.getRed());
            String green = Integer.toHexString(color.getGreen());
            String blue = Integer.toHexString(color.getBlue());
            if (red.length() == 1) {
                css.append("0");
            }
            css.append(red);
            if (green.length() == 1) {
                css.append("0");
            }
            css.append(green);
            if (blue.length() == 1) {
                css.append("0");
            }
            css.append(blue);
            css.append("; ");
        }
        String al = null;
        // XPDL alignment maps to CSS as Near to left, Far to right and Center to center.
        if ("Center".equals(alignment)) {
            al = "center";
        } else if ("Near".equals(alignment)) {
            al = "left";
        } else if ("Far".equals(alignment)) {
            al = "right";
        }
        if (al != null) {
            css.append("text-align: ").append(al).append("; ");
        }
        if (bold != null && bold.booleanValue()) {
            css.append("font-weight: bold; ");
        }
        if (italic != null && italic.booleanValue()) {
            css.append("font-style: italic; ");
        }
        // Both decorations share one property, e.g. "text-decoration: underline line-through ; ".
        if ((underline != null && underline.booleanValue()) || (strikeout != null && strikeout.booleanValue())) {
            css.append("text-decoration: ");
            if (underline != null && underline.booleanValue()) {
                css.append("underline ");
            }
            if (strikeout != null && strikeout.booleanValue()) {
                css.append("line-through ");
            }
            css.append("; ");
        }
        css.append("}");
        // The finished rule looks like "body { font-family: Serif; font-size: 12px; }" before it
        // is applied to the HTML.
        return TextUtils.applyCss(html, css.toString());
    }
}
