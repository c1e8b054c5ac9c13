package app2.theme;

import com.jidesoft.plaf.LookAndFeelFactory;

/**
 * Applies the workbench's theme, JIDE's Office 2003 style, over the installed look and feel, and
 * tells whether it was applied, so that tool bars make themed buttons.
 */
public final class ThemeUtil {

	private static boolean themed;

	private ThemeUtil() {
	}

	public static void applyTheme() {
		LookAndFeelFactory.installJideExtension(LookAndFeelFactory.OFFICE2003_STYLE);
		themed = true;
	}

	/** Whether the theme was applied. */
	public static boolean isThemed() {
		return themed;
	}

	/** Whether tool buttons are themed ones: so once the theme was applied. */
	public static boolean useThemedButtons() {
		return isThemed();
	}
}
