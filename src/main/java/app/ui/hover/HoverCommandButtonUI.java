/*
 * Command button look-and-feel delegate that paints the icon in grayscale until the pointer is
 * over the button. A HoverListener added in installListeners toggles the hovered flag, and
 * uninstallListeners detaches it again. getIconToPaint reads the flag on each paint. Grayscale
 * results are cached per delegate by source icon identity and size, with the gray copy held
 * weakly, and uninstallUI drops the cache.
 */
package app.ui.hover;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.color.ColorSpace;
import java.awt.event.MouseAdapter;
import java.awt.image.BufferedImage;
import java.awt.image.ColorConvertOp;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

import org.pushingpixels.flamingo.internal.ui.common.BasicCommandButtonUI;

public class HoverCommandButtonUI extends BasicCommandButtonUI {
    /**
     * Set by the HoverListener on mouse enter and exit, and read on every icon paint.
     */
    boolean hovered = false;
    
    private MouseAdapter hoverListener;
    
    // Cache of the last grayscale conversion
    private Icon cachedSourceIcon = null;
    private Dimension cachedSourceSize = null;
    /**
     * Held weakly so the gray image can be reclaimed; once it has been, the next paint converts
     * the icon again.
     */
    private java.lang.ref.WeakReference<Icon> cachedGrayIcon = null;
    
    public HoverCommandButtonUI() {
        super();
    }

    public static ComponentUI createUI(JComponent c) {
        return new HoverCommandButtonUI();
    }

    @Override
    protected void installListeners() {
        super.installListeners();

        hoverListener = new HoverListener(this);
        commandButton.addMouseListener(hoverListener);
    }

    @Override
    protected void uninstallListeners() {
        super.uninstallListeners();

        commandButton.removeMouseListener(hoverListener);
        hoverListener = null;
    }
    
    @Override
    public void uninstallUI(JComponent c) {
        super.uninstallUI(c);
        
        // Clear cached icons to free memory
        cachedSourceIcon = null;
        cachedSourceSize = null;
        cachedGrayIcon = null;
    }
    
    @Override
    protected Icon getIconToPaint() {
        Icon icon = super.getIconToPaint();
        // An icon identical to the button's disabled icon is returned unchanged, so a disabled
        // button keeps its own disabled look rather than a gray copy of it.
        return hovered || icon == commandButton.getDisabledIcon() ? icon : toGrayscale(icon);
    }
    
    private Icon toGrayscale(Icon icon) {
        // Check for loading ImageWrapperResizableIcon
        if (icon instanceof org.pushingpixels.flamingo.api.common.icon.ImageWrapperResizableIcon) {
            org.pushingpixels.flamingo.api.common.icon.ImageWrapperResizableIcon wrapperIcon = 
                (org.pushingpixels.flamingo.api.common.icon.ImageWrapperResizableIcon) icon;
            // A still-loading image is returned in color and not cached, so the conversion is
            // retried on a later paint.
            if (wrapperIcon.isLoading()) {
                return icon;
            }
        }

        // Check cache - return cached grayscale icon if the source has not changed
        if (cachedSourceIcon == icon) {
            if (cachedSourceSize.getWidth() == icon.getIconWidth() &&
                cachedSourceSize.getHeight() == icon.getIconHeight()) {
                if (cachedGrayIcon != null) {
                    Icon cached = cachedGrayIcon.get();
                    if (cached != null) {
                        return cached;
                    }
                }
            }
        }
        
        // Convert to grayscale
        BufferedImage image = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(),
              BufferedImage.TYPE_4BYTE_ABGR);
        // The icon is painted at the origin into an image of exactly its size, which is then
        // converted to the gray color space.
        Graphics2D graphics = image.createGraphics();
        icon.paintIcon(commandButton, graphics, 0, 0);
        graphics.dispose();
        
        ColorSpace grayColorSpace = ColorSpace.getInstance(ColorSpace.CS_GRAY);
        ColorConvertOp grayOp = new ColorConvertOp(grayColorSpace, null);
        BufferedImage grayImage = grayOp.filter(image, null);
        
        ImageIcon grayIcon = new ImageIcon(grayImage);
        
        // Update cache
        cachedSourceIcon = icon;
        cachedSourceSize = new Dimension(icon.getIconWidth(), icon.getIconHeight());
        cachedGrayIcon = new java.lang.ref.WeakReference<>(grayIcon);
        
        return grayIcon;
    }
}
