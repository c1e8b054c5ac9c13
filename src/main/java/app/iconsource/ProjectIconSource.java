package app.iconsource;

import app.icons.IconSource;

/**
 * The icon of a project opened on its own (not linked into another).
 */
public class ProjectIconSource extends IconSource {
}
