package v.laf;

import app.ui.lookandfeel.windows.ClearTypeDetector;

/**
 * A look and feel that carries a theme: the desktop settings it was built for, read when it is
 * constructed ({@link v.paint.XpThemeHelper} asks it whether the XP theme is on).
 */
public interface ThemedLookAndFeel {

    ClearTypeDetector getTheme();
}
