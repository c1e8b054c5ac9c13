package v.theme;

import java.awt.Color;

/**
 * Colour roles a theme supplies to the UI delegates.
 */
public interface ColorScheme {
    
    /**
     * A theme may return the same Color for several roles; callers should not rely on the roles
     * being distinct.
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
   
    /**
     * Each method is expected to return a non-null colour, because the values are painted
     * directly.
     */
    public Color inactiveText();
    
    public Color tooltipFace();
    
    public Color blackBorder();
    
    public Color dimFace();
    
    public Color whiteSelected();
     
    public Color whiteBack();
    
    
}
