package v.theme;

import java.awt.Color;
import java.awt.SystemColor;

/**
 * Named colour roles that a theme must supply, plus default methods that map generic look-and-feel
 * names onto those roles or onto the platform's SystemColor values. A theme implements only the
 * abstract roles and overrides a default only where it wants something else.
 */
public interface ColorScheme {
    
    /**
     * Implementers must supply every abstract role; DefaultColors returns the same colour for
     * several of them.
     */
    public Color lightFace();
    public Color accent();

    public Color whiteText();
    public Color darkShadow();
    public Color midShadow();
    
    public Color grayDisabled();
    public Color darkShadowPressed();

    public Color lightFaceAlt();
    
    public Color blackText();
    public Color darkShadowBorder();
    
    public Color lightFaceHover();
    public Color blackHover();
    
    public Color lightFaceFocus();
    public Color blackFocus();
    
    public Color selectedFace();
    public Color whiteHighlight();
    
    public Color grayDisabledFace();
    public Color lightFaceDisabled();
    public Color blackDisabled();
    public Color darkShadowDisabled();
    
    public Color whiteDefault();
    public Color panelFace();
    public Color darkShadowDefault();
   
    public Color inactiveText();
    
    public Color tooltipFace();
    
    public Color blackBorder();
    
    public Color dimFace();
    
    public Color whiteSelected();
     
    public Color whiteBack();
    
    

    /** The text colour of the controls. */
    default Color getForeground() {
        // With DefaultColors this resolves to black.
        return blackText();
    }

    /** The background of panels and controls. */
    default Color getBackground() {
        // With DefaultColors this is the 214 grey PANEL_FACE.
        return panelFace();
    }

    default Color getDisabledForeground() {
        // Disabled text comes from grayDisabled, which is 127 grey in DefaultColors.
        return grayDisabled();
    }

    /** The bar of a progress bar. */
    default Color getProgressForeground() {
        // With DefaultColors this is the accent 70, 79, 134.
        return accent();
    }

    /** The outline of a button. */
    default Color getBorderColor() {
        // Goes through darkShadowBorder, which DefaultColors maps to the 115 grey DARK_SHADOW.
        return darkShadowBorder();
    }

    /** The face of a scroll bar's thumb. */
    default Color getThumbColor() {
        // lightFace is 230 grey in DefaultColors, lighter than the 214 panel background.
        return lightFace();
    }

    // The desktop's system colours: a theme that gives none of its own keeps the platform's.

    default Color getDesktop() { return SystemColor.desktop; }
    /**
     * Each default reads its own SystemColor, so a theme that overrides a background but not its
     * matching text colour pairs its own background with the platform's text colour.
     */
    default Color getActiveCaption() { return SystemColor.activeCaption; }
    default Color getActiveCaptionText() { return SystemColor.activeCaptionText; }
    default Color getActiveCaptionBorder() { return SystemColor.activeCaptionBorder; }
    default Color getInactiveCaption() { return SystemColor.inactiveCaption; }
    default Color getInactiveCaptionText() { return SystemColor.inactiveCaptionText; }
    default Color getInactiveCaptionBorder() { return SystemColor.inactiveCaptionBorder; }
    default Color getWindow() { return SystemColor.window; }
    default Color getWindowBorder() { return SystemColor.windowBorder; }
    default Color getWindowText() { return SystemColor.windowText; }
    default Color getMenu() { return SystemColor.menu; }
    default Color getMenuText() { return SystemColor.menuText; }
    default Color getText() { return SystemColor.text; }
    default Color getTextText() { return SystemColor.textText; }
    default Color getTextHighlight() { return SystemColor.textHighlight; }
    default Color getTextHighlightText() { return SystemColor.textHighlightText; }
    default Color getTextInactiveText() { return SystemColor.textInactiveText; }
    default Color getControl() { return SystemColor.control; }
    default Color getControlText() { return SystemColor.controlText; }
    default Color getControlHighlight() { return SystemColor.controlHighlight; }
    default Color getControlLtHighlight() { return SystemColor.controlLtHighlight; }
    default Color getControlShadow() { return SystemColor.controlShadow; }
    default Color getControlDkShadow() { return SystemColor.controlDkShadow; }
    default Color getScrollbar() { return SystemColor.scrollbar; }
    /**
     * These are the platform's info colours; the tooltipFace role above is separate, and these
     * defaults do not read it.
     */
    default Color getInfo() { return SystemColor.info; }
    default Color getInfoText() { return SystemColor.infoText; }
}
