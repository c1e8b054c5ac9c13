package app.generated;

import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * The icons read from image files, each read once and kept by its path.
 */
public final class IconCache {

    private static final IconCache INSTANCE = new IconCache();

    private final Map<String, Icon> icons = new HashMap<String, Icon>();

    private IconCache() {
    }

    public static IconCache getInstance() {
        return INSTANCE;
    }

    /** The icon of the image file at the path; an image that can't be read has no width or height. */
    public synchronized Icon loadIcon(String path) {
        Icon icon = icons.get(path);
        if (icon == null) {
            icon = new ImageIcon(path);
            icons.put(path, icon);
        }
        return icon;
    }
}
