/*
 * Modal dialog for picking a font family, style, size and, optionally, a colour, with a live
 * sample. The constructor calls buildLayout, which creates three suggest boxes whose actions all
 * go to one FontUpdateAction; that action calls applyPreview, which rebuilds the sample font from
 * the field texts. The colour button reaches the preview through ColorChangeListener. The fields
 * are seeded with setSelectedFont or setFontDescription and read back with getSelectedFont,
 * getSelectedColor or getFontDescription, while OkAction and CancelAction store a result and
 * close. Style names are the translated strings from FontDialogStrings, so styleName and styleCode
 * must stay inverse of each other.
 */
package app.dad;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.format.panel.ButtonBar;
import app.ui.colorpicker.ColorButton;
import app.colors.ColorDefaults;
import app.dialog.BaseDialog2;
import app.i18n.LanguageManager;
import app.util.FontFamilies;
import app.util.UiScale;

/**
 * A font chooser easy to use
 *
 */

public class FontChooser extends BaseDialog2 implements FontDialogStrings {
    /**
     * The three suggest boxes stay null until buildLayout runs, and every accessor below
     * dereferences them.
     */
    protected SuggestBox titleField = null;
    protected SuggestBox styleField = null;
    protected SuggestBox sizeField = null;
    protected FontPreview preview = new FontPreview();
    protected JLabel previewLabel = new JLabel();
    protected ColorButton colorButton;
    /**
     * Package-private so ButtonKeyNavigator can test focus ownership and move focus between them.
     */
    JButton okButton = new JButton();
    JButton cancelButton = new JButton();
    
    protected Font fonts[] = null;
    /**
     * Family names offered by the title box; setFontDescription uses the index the title box
     * returns to index this array, so both must list the same names in the same order.
     */
    protected String[] fontNames;
    
    /**
     * Creates a font dialog with all fonts available.
     */
    
    public FontChooser() {
    	this(false);
    }

    public FontChooser(boolean showPreview) {
    	// Uses every family name from FontFamilies with the four basic styles; showPreview only
    	// decides whether the colour row is laid out.
    	this(FontFamilies.getFontNames(), false, showPreview);
    }
    
    /**
     * extended selects allStyles, which adds strikethru and underline to the four basic styles.
     */
    public FontChooser(String[] fonts, boolean extended, boolean showPreview) {
        this.fontNames = fonts;
    	buildLayout(extended, showPreview);
    }
    
    /**
     * Builds every component and listener, then lays them out on a GridBagLayout. Row 0 holds
     * name, style and size with width weights 0.5, 0.3 and 0.2, row 1 holds the optional colour
     * row, and rows 2 to 4 hold the preview title, the sample and the buttons.
     */
    protected void buildLayout(boolean extended, boolean showPreview) {
        FontUpdateAction updateAction = 
        	new FontUpdateAction(this);
        
        titleField = 
        	new SuggestBox(LanguageManager.getInstance().translate(fontNameLabel), fontNames);
        // All three boxes share one update action, so committing any of them refreshes the whole
        // preview.
        titleField.addActionListener(updateAction);

        styleField = 
        	new SuggestBox(LanguageManager.getInstance().translate(fontStyleLabel), extended ? allStyles : basicStyles);
        styleField.addActionListener(updateAction);

        sizeField = 
        	new SuggestBox(LanguageManager.getInstance().translate(fontSizeLabel), fontSizes);
        
        sizeField.addActionListener(updateAction);
        
        previewLabel.setText(LanguageManager.getInstance().translate(fontColorLabel));
        colorButton = new ColorButton(ColorDefaults.getDefaultColors());
        colorButton.setOwner(this);
        colorButton.setMinimumSize(colorButton.getPreferredSize());
        colorButton.addPropertyChangeListener(new ColorChangeListener(this));
        
        JLabel previewTitle = new JLabel();
        // previewTitle is already translated in FontDialogStrings, so it is not passed through
        // translate again.
        previewTitle.setText(FontDialogStrings.previewTitle);
        
        // The sample area asks for 400 by 100 before UI scaling.
        preview.setPreferredSize(UiScale.getInstance().scaleDimension(400, 100));
        
        okButton.setText(LanguageManager.getInstance().translate("OK"));
        cancelButton.setText(LanguageManager.getInstance().translate("Cancel"));
        okButton.addActionListener(new OkAction(this));
        cancelButton.addActionListener(new CancelAction(this));
        
        // default button is ok
        setDefaultButton(okButton);
        // cancel = esc
        setCancelButton(cancelButton);
        
        ButtonBar bar = new ButtonBar();
        bar.setComponents(new JComponent[] {okButton, cancelButton});
        bar.alignSizes();
        
        // A single navigator serves both buttons, because it tells them apart by focus ownership
        // rather than by event source.
        ButtonKeyNavigator buttonNavigator = new ButtonKeyNavigator(this);
        okButton.addKeyListener(buttonNavigator);
        cancelButton.addKeyListener(buttonNavigator);

        // Centred row with a scaled horizontal gap of 6 and no vertical gap.
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, UiScale.getInstance().scale(6), 0));
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        
        JPanel colorPanel = new JPanel(new BorderLayout());
        colorPanel.add(previewLabel, BorderLayout.WEST);
        colorPanel.add(colorButton, BorderLayout.CENTER);
        
        setLayout(new GridBagLayout());
        Insets topLeft = new Insets(2, 2, 2, 2);
        add(titleField, constraints(0, 0, 1, 1, 0.5, 0.5, GridBagConstraints.CENTER, GridBagConstraints.BOTH, topLeft, 0, 0));
        add(styleField, constraints(1, 0, 1, 1, 0.3, 0.5, GridBagConstraints.CENTER, GridBagConstraints.BOTH, topLeft, 0, 0));
        add(sizeField, constraints(2, 0, 1, 1, 0.2, 0.5, GridBagConstraints.CENTER, GridBagConstraints.BOTH, topLeft, 0, 0));
        // Without showPreview the colour row is never added, but colorButton still exists, so
        // setSelectedFont with a colour and getSelectedColor still work on it.
        if (showPreview)
        	add(colorPanel, constraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, topLeft, 0, 0));
        // A grid width of 0 equals GridBagConstraints.REMAINDER, so this row and the two below it
        // span all three columns.
        add(previewTitle, constraints(0, 2, 0, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, topLeft, 0, 0));
        // The sample and row 0 are the only cells with vertical weight (0.5 each), so extra height
        // is split between the suggest boxes and the sample.
        add(preview, constraints(0, 3, 0, 1, 1.0, 0.5, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(2, 4, 2, 2), 0, 0));
        add(buttonPanel, constraints(0, 4, 0, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 0, 0), 0, 0));
    }
    
    private static GridBagConstraints constraints(int x, int y, int w, int h, double weightx, double weighty, int anchor, int fill, Insets insets, int ipadx, int ipady) {
    	return UiScale.getInstance().createConstraints(x, y, w, h, weightx, weighty, anchor, fill, insets, ipadx, ipady);
    }
    
    public void setSampleText(String text) {
        preview.setSampleText(text);
    }
    
    /**
     * Only toggles the colour label and button; their panel keeps its place in the layout.
     */
    public void setPreviewVisible(boolean previewVisible) {
    	previewLabel.setVisible(previewVisible);
    	colorButton.setVisible(previewVisible);
    }
    
    /**
     * Rebuilds the sample from the raw field texts. A size that does not parse, such as empty or
     * "12pt", falls back to 11. The point size goes through UiScale.scaleFloat and is truncated to
     * int for display only; getSelectedFont uses the unscaled value.
     */
    protected void applyPreview() {
        String title = titleField.getText();
        String style = styleField.getText();
        String size = sizeField.getText();
        int s = 11;
        try {
            s = Integer.parseInt(size);
        } catch (Exception e) {
            // ignore - use 11
        }
        preview.setPreviewFont(new Font(title, styleCode(style), (int)UiScale.getInstance().scaleFloat((float) s)));
        // Strikethru and underline are separate style entries that styleCode maps to Font.PLAIN,
        // so these two flags add the decoration on top of a plain font.
        preview.setStrikeThrough(strikethru.equals(style));
        preview.setUnderline(underline.equals(style));
    }
    
    /**
     * Inverse of styleCode for the four basic styles; strikethru and underline never come out,
     * since only bold and italic flags are taken.
     */
    protected String styleName(boolean bold, boolean italic) {
        if (bold && italic) {
            return boldItalic;
        } else if (bold) {
            return FontDialogStrings.bold;
        } else if (italic) {
            return FontDialogStrings.italic;
        } else {
            return regular;
        }
    }
    
    /**
     * Any name outside the four basic styles, including strikethru, underline, empty text or a
     * typed word, yields Font.PLAIN. For example, boldItalic gives BOLD | ITALIC, which is 1 | 2 =
     * 3.
     */
    protected int styleCode(String name) {
        int code = Font.PLAIN;
        if (regular.equals(name)) {
            code = Font.PLAIN;
        } else if (FontDialogStrings.bold.equals(name)) {
            code = Font.BOLD;
        } else if (FontDialogStrings.italic.equals(name)) {
            code = Font.ITALIC;
        } else if (boldItalic.equals(name)) {
            code = Font.BOLD | Font.ITALIC;
        } else {
        	// default plain code
        }
        return code;
    }

    @Override
    protected void prepareShow() {
    	// Runs the base preparation first, then sets the translated title, makes the dialog modal
    	// and packs it.
    	super.prepareShow();
        setDialogTitle(LanguageManager.getInstance().translate("Select Font"));
        setModalDialog(true);
        packDialog();
    }
    
    /**
     * Override point for refusing OK; here OK is always allowed.
     */
    protected boolean isOkEnabled() {
    	return true;
    }

    void applyOk() {
        // Stores result 0 and closes only when isOkEnabled agrees; otherwise the click leaves the
        // dialog open.
        if (isOkEnabled()) {
            setResult( 0);
            closeDialog();
        }
    }

    void applyCancel() {
        // Stores result 2 and closes without any check.
        setResult( 2);
        closeDialog();    
    }
    
    /**
     * Initializes the font chooser with the given font.
     */
    public void setSelectedFont(Font font) {
        // Seeds all three boxes from the font and refreshes the preview; font must not be null.
        titleField.setText(font.getName());
        styleField.setText(styleName(font.isBold(), font.isItalic()));
        sizeField.setText(String.valueOf(font.getSize()));
        applyPreview();
    }
    
    /**
     * Initializes the font chooser with the given font and color.
     */
    public void setSelectedFont(Font font, Color color) {
        titleField.setText(font.getName());
        styleField.setText(styleName(font.isBold(), font.isItalic()));
        sizeField.setText(String.valueOf(font.getSize()));
        colorButton.setColor(color);
        applyPreview();
    }
    
    /**
     * Initializes the font chooser with the given font and selects the
     * strikethrough or underline style when requested and available.
     */
    public void setSelectedFont(Font font, boolean strike, boolean underline) {
        titleField.setText(font.getName());
        styleField.setText(styleName(font.isBold(), font.isItalic()));
        sizeField.setText(String.valueOf(font.getSize()));
        
        // Strike wins when both are requested. Either one is applied only if the style box lists
        // it, which is true only for an extended chooser; otherwise the bold or italic name set
        // above stays. Because the box holds a single entry, choosing strikethru drops bold or
        // italic.
        if (strike && styleField.indexOfItem(strikethru) >= 0) {
        	styleField.setText(strikethru);
        } else if (underline && !strike && styleField.indexOfItem(FontDialogStrings.underline) >= 0) {
        	styleField.setText(FontDialogStrings.underline);
        }
        
        applyPreview();
    }

    /**
     * Initializes the font chooser with the given font and color and selects the
     * strikethrough or underline style when requested and available.
     */
    public void setSelectedFont(Font font, Color color, boolean strike, boolean underline) {
        titleField.setText(font.getName());
        styleField.setText(styleName(font.isBold(), font.isItalic()));
        sizeField.setText(String.valueOf(font.getSize()));
        colorButton.setColor(color);
        
        // Same strike-before-underline choice as the three-argument overload, after the colour has
        // been set.
        if (strike && styleField.indexOfItem(strikethru) >= 0) {
        	styleField.setText(strikethru);
        } else if (underline && !strike && styleField.indexOfItem(FontDialogStrings.underline) >= 0) {
        	styleField.setText(FontDialogStrings.underline);
        }
        
        applyPreview();
    }


	public void setSelectedColor(Color color) {
		colorButton.setColor(color);
	}

    public Color getSelectedColor() {
    	return colorButton.getColor();
    }
    
    /**
     * Returns the font selected by the user or null, if none is selected.
     */
    public Font getSelectedFont() {
    	// Returns null for an empty name or an unparsable size; unlike applyPreview there is no
    	// fallback to 11. The returned size is unscaled, and strikethru or underline come back as
    	// Font.PLAIN.
    	if (titleField.getText().length() == 0) return null;
    	int size = 11;
        try {
            size = Integer.parseInt(sizeField.getText());
        } catch (Exception e) {
            // no valid size, no font
            return null;
        }
        int style = styleCode(styleField.getText());

        return new Font(titleField.getText(), style, size);
    }
    
    public boolean isBold() {
    	return strikethru.equals(styleField.getText());
    }
    
    public boolean isItalic() {
    	return underline.equals(styleField.getText());
    }
    
    /**
     * Parses "name, style, size": the first two parts end at commas and the third runs to the end
     * of the text. With fewer than two commas it returns without changing anything. For example,
     * "Serif, Bold, 12" splits into "Serif", " Bold" and " 12"; style and size are trimmed, the
     * name is not, and nothing is set unless the name matches an entry of the title box.
     */
    public void setFontDescription(String description) {
        String[] parts = new String[3];
        int begin = 0;
        for(int i = 0; i < parts.length; i++) {
            int index;
            if (i < parts.length-1) {
                index = description.indexOf(',', begin);
            } else {
                index = description.length();
            }
            if (index == -1) {
                return;
            }
            parts[i] = description.substring(begin, index);
            begin = index + 1; // skip over the comma
        }
        try {
            int size = Integer.valueOf(parts[2].trim()).intValue();
            int fontIndex = titleField.indexOfItem(parts[0]);
            
            if (fontIndex > -1) {
                // Uses the array entry at the matched index, so the stored text is exactly the
                // listed name.
                titleField.setText(fontNames[fontIndex]);
                styleField.setText(parts[1].trim());
                sizeField.setText(String.valueOf(size));
            } 
        } catch (Exception e) {
        	// A size that does not parse lands here; the stack trace is printed and the fields
        	// stay as they were.
        	e.printStackTrace();
        }
    }
    
    /**
     * Produces the "name, style, size" form that setFontDescription parses back. It returns null
     * whenever getSelectedFont does, and strikethru or underline are written as the plain style
     * name.
     */
    public String getFontDescription() {
        Font font = getSelectedFont();
        if (font != null)
            return font.getName() + 
                    ", " + 
                    styleName(font.isBold(), font.isItalic()) +                             
                    ", " + 
                    font.getSize();
        else 
            return null;
    }
}
