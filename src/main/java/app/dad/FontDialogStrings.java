/*
 * Shared constants for the font dialog: labels and style names translated once, when the interface
 * is initialised, plus the style and size lists the suggest boxes offer. FontChooser compares
 * field text against these translated style strings, so both must come from the same translation.
 */
package app.dad;

import app.i18n.LanguageManager;

public interface FontDialogStrings 
{
    String fontNameLabel = LanguageManager.getInstance().translate("Font Name:");
    String fontStyleLabel = LanguageManager.getInstance().translate("Font Style:");
    String fontSizeLabel = LanguageManager.getInstance().translate("Font Size");
    String fontColorLabel = LanguageManager.getInstance().translate("Font Color : ");

    String previewTitle = LanguageManager.getInstance().translate("Preview");

    String regular = LanguageManager.getInstance().translate("Regular");
    String italic = LanguageManager.getInstance().translate("Italic");
    String bold = LanguageManager.getInstance().translate("Bold");
    String boldItalic = LanguageManager.getInstance().translate("Bold Italic");
    String strikethru = LanguageManager.getInstance().translate("Strikethru");
    String underline = LanguageManager.getInstance().translate("Underline");

    /**
     * These four styles map onto Font style bits in FontChooser.styleCode.
     */
    String[] basicStyles = {regular, italic, bold, boldItalic};
    
    /**
     * Adds the two decoration entries that only an extended chooser offers.
     */
    String[] allStyles = {regular, italic, bold, boldItalic, strikethru, underline};
    
    /**
     * Point sizes offered; the size box text can still hold any value, and FontChooser parses it.
     */
    String[] fontSizes = {"8", "9", "10", "11", "12", "14", "16", "18", "20", "22", "24", "26", "36", "48", "72"};

    /** The same names as the style dialogs read them; the titles are translated where shown. */
    String FAMILY_TITLE = "Font Name:";
    String STYLE_TITLE = "Font Style:";
    String SIZE_TITLE = "Font Size";
    String COLOR_LABEL = fontColorLabel;
    String PLAIN = regular;
    String ITALIC = italic;
    String BOLD = bold;
    String BOLD_ITALIC = boldItalic;
    String[] STYLE_NAMES = basicStyles;
    String[] SIZE_OPTIONS = fontSizes;
    
}
