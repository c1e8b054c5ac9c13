package app.icons;

import app.iconsource.ProjectIconSource;

/**
 * The icon of a project that stands on its own (not referenced from inside another project).
 */
public class FallbackIconSource extends ProjectIconSource {
}
