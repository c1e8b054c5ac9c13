/*
 * Builds the report popup with HTML, PDF and Word entries, each enabled by its constructor flag.
 * Every button that createMenuButton returns is handed to factory.addDisposable, so each opening
 * of the popup registers three more objects with the factory.
 */
package app.diagram11;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;

import app.report.GenerateHtmlAction;
import app.report.GeneratePdfAction;
import app.report.GenerateWordAction;
import app.ribbon.menu.AbstractPopupContent;
import app.ribbon.menu.PopupCommandButton;
import app.ribbon.menu.RibbonMenuBuilder;
import app.i18n.LanguageManager;
import app.config.ConfigManager;
import ui.model.ActionRegistry;

class GenerateMenuPopup extends AbstractPopupContent
{
	final ActionRegistry window;

	final boolean htmlEnabled;

	final boolean pdfEnabled;

	final boolean wordEnabled;

	/**
	 * Also receives addDisposable for the buttons built here.
	 */
	final RibbonBuilder factory;

	GenerateMenuPopup(RibbonBuilder factory, PopupCommandButton owner, ActionRegistry window, boolean htmlEnabled, boolean pdfEnabled, boolean wordEnabled)
	{
		super(owner);
		this.factory = factory;
		this.window = window;
		this.htmlEnabled = htmlEnabled;
		this.pdfEnabled = pdfEnabled;
		this.wordEnabled = wordEnabled;
	}

	public JPopupPanel getPopupPanel(JCommandButton commandButton)
	{
		// A new builder per call, so the three buttons and their action objects are recreated on
		// every opening.
		RibbonMenuBuilder rmb = RibbonBuilder.createMenuBuilder(commandButton, getName(), factory.keyBinder);
		LanguageManager lm = LanguageManager.getInstance();
		ConfigManager cm = ConfigManager.getInstance();

		/* Generate HTML... */
		factory.addDisposable(factory.createMenuButton(window, rmb, lm, cm, htmlEnabled, null, "Generate HTML...", new GenerateHtmlAction(), "e1", "GenerateHTML"));

		/* Generate PDF... */
		factory.addDisposable(factory.createMenuButton(window, rmb, lm, cm, pdfEnabled, null, "Generate PDF...", new GeneratePdfAction(), "e2", "GeneratePDF"));

		/* Generate Word... */
		factory.addDisposable(factory.createMenuButton(window, rmb, lm, cm, wordEnabled, null, "Generate Word...", new GenerateWordAction(), "e42", "GenerateWord"));

		// Orientation is copied from the invoking button once the three buttons exist and before
		// the panel is built.
		rmb.applyOrientation(commandButton.getComponentOrientation());
		return rmb.build(getItems());
	}
}
