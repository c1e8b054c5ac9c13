/*
 * Adds an Orientation submenu with Horizontal and Vertical radio items, both bound to one
 * OrientationAction3, and then builds the inherited main menu.
 */
package app.ui.menu;

import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;

import app.i18n.LanguageManager;
import app.diagram.OrientationElement;
import app.altalix.IconLoader;

public class OrientationMenu2 extends AbstractMenuBuilder {

	public OrientationMenu2(ApplicationContext appContext) throws Exception {
		super(appContext);
	}

	@Override
	protected JMenu createMainMenu(LanguageManager lm) {
		final String translatedText = lm.translate("Orientation");

		JMenu m1 = createMenu("Orientation", null, translatedText);
		m1.setIcon(IconLoader.load("icons/toolbar/empty.gif"));

		// The current orientation only decides which radio item starts selected; a value other
		// than 0 or 1 leaves both unselected.
		int orientation = ((OrientationElement) element).getOrientation();

		OrientationAction3 actionListener = new OrientationAction3(this);

		// 1 = horizontal, 0 = vertical
		JRadioButtonMenuItem m2 = createRadioMenuItem("Horizontal", "Orientation",
				lm.translate("Horizontal"));
		// OrientationAction3 parses this command as the new orientation, so both items are wired,
		// even the one already selected.
		m2.setActionCommand(String.valueOf(1));
		getItem("Horizontal").setAction(actionListener);

		JRadioButtonMenuItem m3 = createRadioMenuItem("Vertical", "Orientation",
				lm.translate("Vertical"));
		m3.setActionCommand(String.valueOf(0));
		getItem("Vertical").setAction(actionListener);

		if (orientation == 1) {
			m2.setSelected(true);
		} else if (orientation == 0) {
			m3.setSelected(true);
		}

		m1.add(m2);
		m1.add(m3);
		add(m1);
		return super.createMainMenu(lm);
	}
}
