/*
 * Wraps a RoseImportPanel in a base dialog with an Import button, loading the options into the
 * panel and copying them back when the user confirms. The OK button and the Enter key both go
 * through onOk, which closes the dialog only when the panel accepts its input.
 */
package v.roseimport;

import java.awt.Component;

import app.config2.ProductEnvironment;
import app.dialog.BaseDialog;
import help.ui.HelpManager;
import app.i18n.LanguageManager;
import app.i18n.Translator;
import app.registry.DialogRegistry;

/**
 *  rose import dialog
 * 
 */
class RoseImportDialog extends BaseDialog {

	/**
	 *  rose import panel
	 * 
	 */
	private RoseImportPanel panel;

	/**
	 *  Construct the dialog
	 * 
	 */
	public RoseImportDialog(RoseImportOptions model) {
		super(Translator.translate(
				"Import Rational Rose (.mdl, .cat) file"), 
				Translator.format(
				"Import all diagrams, model elements and properties from Rational Rose (.mdl, .cat) file. You can keep and further maintain all your Rational Rose UML design in {0}.",
				ProductEnvironment.getProductShortName()),
				HelpManager.useOnlineHelp() 
				? BaseDialog.ONLINE_HELP_BUTTONS : BaseDialog.HELP_BUTTONS);
		this.setWindowTitle(LanguageManager.getInstance().translate("Import Rose Project"));
		this.setDialogSize(440, 300);
		// The panel is set only by createContent, so createContent must have run before this line.
		// The OK button must reach the panel before setOptions, because loading the options may
		// enable it.
		this.panel.okButton = this.getOkButton();
		this.getOkButton().setEnabled(false);
		this.setOkButtonText(LanguageManager.getInstance().translate("Import"));

		if (this.panel != null) {
			this.panel.setOptions(model);
		}
	}

	/**
	 *  trigger import
	 * 
	 */
	public void triggerImport() {
		this.onOk();
	}

	/**
	 *  OK_button
	 * 
	 */
	@Override
	protected void onOk() {
		// apply options
		if (this.panel.applyOptions()) {
			// Result 0 means the input was accepted and onCancel uses 2; when the path is rejected
			// the dialog stays open.
			this.setResult(0);
			this.closeDialog();
		}
	}

	/**
	 *  Cancel_button
	 * 
	 */
	@Override
	protected void onCancel() {
		this.setResult(2);
		this.closeDialog();
	}

	/**
	 *  Help_button
	 * 
	 */
	protected void onHelp() {
		HelpManager.open("importRoseDialog", this);
	}

	/**
	 *  create content
	 * 
	 * @return java.awt.component
	 */
	public Component createContent() {
		this.panel = new RoseImportPanel();
		return this.panel;
	}

	/**
	 *  prepare
	 * 
	 */
	@Override
	public void prepare() {
		super.prepare();
		// register this dialog
		DialogRegistry.register(this);
	}

}
