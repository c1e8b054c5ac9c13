package v.theme;

import javax.swing.Icon;

/**
 * Window and menu icons supplied by a theme; the values may be null.
 */
public interface IconScheme {

    public Icon closeIcon();
    
    public Icon minimizeIcon();
    
    public Icon maximizeIcon();
    
    public Icon iconifyIcon();
    
    public Icon menuIcon();
    
    public Icon menuCloseIcon();
}
