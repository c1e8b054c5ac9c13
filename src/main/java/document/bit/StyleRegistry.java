/*
 * A single shared registry that maps font type names to ReportFont styles. For a null or unknown
 * name it returns a 10-point Helvetica default.
 */
package document.bit;

import java.util.Hashtable;

import pdf.config.FontConstants;

// handles the styles
// this is just a static registry
public class StyleRegistry {
    /**
     * Shared through the static field; Hashtable synchronizes each single call.
     */
    private static Hashtable styles = new Hashtable();
    private static final StyleRegistry INSTANCE = new StyleRegistry();
    private ReportFont defaultStyle = new ReportFont();

    private StyleRegistry() { 
        defaultStyle.setFontName("Helvetica");
        defaultStyle.setFontStyle("Helvetica");
        defaultStyle.setFontSize(10.0f);
        defaultStyle.setColor(FontConstants.DEFAULT_COLOR);
    }

    public static StyleRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Null styles and styles without a font type are ignored; a repeated font type replaces the
     * earlier style.
     */
    public void register(final ReportFont style) {
        if (style != null) {
        	if(style.getFontType()!=null){
        		styles.put(style.getFontType(), style);
        	}
        }
    }

    /**
     * Callers never get null, because unknown and null names both fall back to the default style.
     */
    public ReportFont getStyle(final String name) {
        if(name != null) {
            final Object style = styles.get(name);
            if(style == null) {
                return defaultStyle;
            } else {
                return (ReportFont) style;
            }
        }
        return defaultStyle;
    }

    public int getStyleCount() {
        return styles.size();
    }
}
