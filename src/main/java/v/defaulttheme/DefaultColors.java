/*
 * Fixed palette behind the default theme: public constants hold each RGB value, and every
 * ColorScheme method returns one of them, so many roles share a colour. Editing a constant changes
 * every role that returns it. To give one role its own shade, point its method at a new constant.
 */
package v.defaulttheme;

import java.awt.Color;

import v.theme.ColorScheme;

public class DefaultColors implements ColorScheme {

    /**
     * Light grey returned by lightFace, lightFaceAlt, lightFaceHover, lightFaceFocus and
     * lightFaceDisabled.
     */
    public static final Color LIGHT_FACE     = new Color(230, 230, 230);    
    public static final Color BLACK_TEXT     = Color.BLACK;
    public static final Color DARK_SHADOW    = new Color(115, 115, 115);
    public static final Color ACCENT         = new Color(70,79,134);
    
    public static final Color WHITE_TEXT     = Color.WHITE;
    /**
     * The same Color object as DARK_SHADOW, as is DARK_SHADOW_PRESSED, so the hover and pressed
     * shadows look identical to the plain one.
     */
    public static final Color DARK_SHADOW_HOVER     = DARK_SHADOW;
    public static final Color MID_SHADOW     = new Color(197, 197, 197);
    public static final Color GRAY_DISABLED  = new Color(127, 127, 127);
    public static final Color DARK_SHADOW_PRESSED= DARK_SHADOW;
    
    public static final Color ACCENT_HOVER   = new Color(76, 89, 166);
    public static final Color WHITE_HOVER    = Color.WHITE;
    
    public static final Color INACTIVE_TEXT  = new Color(196, 196, 196);
    public static final Color TOOLTIP_FACE   = new Color(255, 255, 220);
    public static final Color BLACK_BORDER    = Color.BLACK;
    /**
     * The colour that ColorScheme.getBackground resolves to; it has the same RGB as the pressed
     * fill in ToggleButtonUI.
     */
    public static final Color PANEL_FACE     = new Color(214, 214, 214);
    public static final Color DIM_FACE       = new Color(220, 220, 220);

    public static final Color WHITE_HIGHLIGHT= Color.WHITE;
    public static final Color WHITE_BACK     = Color.WHITE;
    
    /**
     * The only per-instance colour; it starts as the hover accent, and selectedFace returns it.
     */
    private Color selectedFace = ACCENT_HOVER;
    
    /**
     * Package-private, so only code in this package, such as DefaultTheme.createColors, creates
     * instances.
     */
    DefaultColors() { }

    
    @Override
    public Color lightFace() {
        return LIGHT_FACE;
    }

    @Override
    public Color accent() {
        return ACCENT;
    }

    @Override
    public Color whiteText() {
        return WHITE_TEXT;
    }

    /**
     * Returns the hover alias, which is the same colour as DARK_SHADOW.
     */
    @Override
    public Color darkShadow() {
        return DARK_SHADOW_HOVER;
    }

    @Override
    public Color midShadow() {
        return MID_SHADOW;
    }

    @Override
    public Color grayDisabled() {
        return GRAY_DISABLED;
    }

    @Override
    public Color darkShadowPressed() {
        return DARK_SHADOW_PRESSED;
    }

    @Override
    public Color lightFaceAlt() {
        return LIGHT_FACE;
    }

    @Override
    public Color blackText() {
        return BLACK_TEXT;
    }

    @Override
    public Color darkShadowBorder() {
        return DARK_SHADOW;
    }

    @Override
    public Color lightFaceHover() {
        return LIGHT_FACE;
    }

    @Override
    public Color blackHover() {
        return BLACK_TEXT;
    }

    @Override
    public Color lightFaceFocus() {
        return LIGHT_FACE;
    }

    @Override
    public Color blackFocus() {
        return BLACK_TEXT;
    }

    @Override
    public Color selectedFace() {
        return selectedFace;
    }

    /**
     * Returns WHITE_HOVER, while whiteSelected returns WHITE_HIGHLIGHT; both are white.
     */
    @Override
    public Color whiteHighlight() {
        return WHITE_HOVER;
    }

    @Override
    public Color grayDisabledFace() {
        return GRAY_DISABLED;
    }

    @Override
    public Color lightFaceDisabled() {
        return LIGHT_FACE;
    }

    @Override
    public Color blackDisabled() {
        return BLACK_TEXT;
    }

    @Override
    public Color darkShadowDisabled() {
        return DARK_SHADOW;
    }

    /**
     * Returns Color.WHITE directly rather than a named constant, so it does not follow edits to
     * the white constants.
     */
    @Override
    public Color whiteDefault() {
        return Color.WHITE;
    }

    @Override
    public Color panelFace() {
        return PANEL_FACE;
    }

    @Override
    public Color darkShadowDefault() {
        return DARK_SHADOW;
    }



    @Override
    public Color inactiveText() {
            return INACTIVE_TEXT;
    }



    @Override
    public Color tooltipFace() {
        return TOOLTIP_FACE;
    }


    @Override
    public Color blackBorder()
    {
        return BLACK_BORDER;
    }

    @Override
    public Color dimFace() {
        return DIM_FACE;
    }

    @Override
    public Color whiteSelected() {
        return WHITE_HIGHLIGHT;
    }

    @Override
    public Color whiteBack() {
        return  WHITE_BACK;
    }

}
