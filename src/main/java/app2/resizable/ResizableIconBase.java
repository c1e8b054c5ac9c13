package app2.resizable;

import app.icons.IconSpec;

/**
 * Base of the icons that the ribbon and status bar resize: as IconSpec, it keeps the size it is
 * given (16 by 16 until then) and has no image of its own, so a subclass paints over an empty area.
 */
public class ResizableIconBase extends IconSpec {
}
