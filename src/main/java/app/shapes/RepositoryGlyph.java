package app.shapes;

import org.pushingpixels.flamingo.api.common.icon.EmptyResizableIcon;

/**
 * The class repository's menu icon, 16 by 16. The tree holds no art for it, so it is blank.
 */
public class RepositoryGlyph extends EmptyResizableIcon {

    public RepositoryGlyph() {
        super(16);
    }
}
