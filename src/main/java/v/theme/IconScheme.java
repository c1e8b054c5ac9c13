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

    default Icon getCloseIcon() { return closeIcon(); }
    default Icon getMinimizeIcon() { return minimizeIcon(); }
    default Icon getMaximizeIcon() { return maximizeIcon(); }
    default Icon getIconifyIcon() { return iconifyIcon(); }
    /** The icon of a frame's system menu. */
    default Icon getFrameIcon() { return menuIcon(); }
    /** The close icon of a palette frame's title bar. */
    default Icon getPaletteCloseIcon() { return menuCloseIcon(); }
}
