/*
 * Resolves an img element's src against the owning HelpPane's current page, reads the image from
 * the zip resources, and caches it in the pane under that src. A src starting with a slash is read
 * from the resource root; any other src is taken relative to the current page's directory. When no
 * image can be read, it falls back to standard ImageView loading.
 */
package app.help.ui;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.swing.text.Element;
import javax.swing.text.html.HTML;
import javax.swing.text.html.ImageView;

import app.io.files.ZipResourceLoader;
import app.util.Logger;
import app.util.PlatformInfo;

/**
 * ImageView that loads images relative to the current page's directory.
 */
class HelpImageView extends ImageView {
    
    final HelpPane owner;

    public HelpImageView(HelpPane ___owner, Element ___elem) { 
        super(___elem);
        owner = ___owner;
    }

    @Override
    public Image getImage() {
        
        String src = (String)
            getElement().getAttributes().getAttribute(HTML.Attribute.SRC);

        // The cache key is the raw src. HelpPane clears the cache on every page load, so relative
        // srcs cannot collide across pages.
        Image o = (Image) owner.imageCache.get(src);
        if (o != null) {
            return o;
        }
        String path;
        if (src.startsWith("/")) {
            path = src.substring(1);
        } else {
            // Example: with currentPath docs/a/page.html and src img/x.png, the path becomes
            // docs/a/img/x.png.
            path = new File(
                new File(owner.currentPath).getParent(), src).getPath();
        }
        // File joins paths with backslashes on Windows, but resource paths need forward slashes.
        if (PlatformInfo.isWindows()) {
            path = path.replaceAll("\\\\", "/");
        }
 
        InputStream in = null;
        in = ZipResourceLoader.getInstance().openStream(path);
        if (in != null) {
            try {
                BufferedImage rval = ImageIO.read(in);
                if (rval != null) {
                    owner.imageCache.put(src, rval);
                    return rval;
                }
            } catch (IOException exc) {
                Logger.logException(exc);
                
            } finally {
                try {
                    in.close();
                } catch (IOException exc) {
                    Logger.logException(exc);
                }
            }
        }
        return super.getImage();
    }
 }
