package app2.theme;

import com.jidesoft.plaf.LookAndFeelFactory;

/**
 * Applies the workbench's theme, JIDE's Office 2003 style, over the installed look and feel.
 */
public final class ThemeUtil {

	private ThemeUtil() {
	}

	public static void applyTheme() {
		LookAndFeelFactory.installJideExtension(LookAndFeelFactory.OFFICE2003_STYLE);
	}
}
