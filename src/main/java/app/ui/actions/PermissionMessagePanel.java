/*
 * Builds a white panel holding a clickable link label that opens a warning dialog. The dialog
 * explains that the user lacks permission to update and offers a contact action. Subclasses supply
 * showMessage, which the constructor calls once with a message pointing to the Automatic Update
 * tab. getComponent returns the built panel, and getMessageKey returns a fixed bundle key.
 */
package app.ui.actions;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import app.dialog.Dialogs;
import app.i18n.LanguageManager;
import app.action.ActionButton;
import app.layout.Layout;
import app.widgets.MessagePanel;
import app.ui.ComponentFactory;
import app.license.ui.LinkLabel;

/**
 * The message panel for the permission message.
 */
public abstract class PermissionMessagePanel {

	private final String messageKey = "com.vp.autoupdate.permissionmessage";
	private final Component panel;
	private final DialogHost owner;

	public PermissionMessagePanel(final DialogHost owner) {
		this.owner = owner;
		final LinkLabel label = new LinkLabel(LanguageManager.getInstance().translate("Update is available now. Please click here for more information."));
		// Calling an abstract method from the constructor means the subclass override runs before
		// the subclass's own field initializers, so an override must not rely on them.
		showMessage(LanguageManager.getInstance().translate("Update is available now. Please check Automatic Update tab for more information."));
		// The listener calls showPermissionDialog when the mouse is released over the label.
		label.addMouseListener(new PanelClickListener(this));

		final JPanel panel = new JPanel(new BorderLayout());
		panel.setBackground(Color.WHITE);
		panel.add(label, BorderLayout.NORTH);

		this.panel = panel;
	}

	abstract protected void showMessage(String msg);

	/**
	 * Shows a dialog which asks permission.
	 */
	public void showPermissionDialog() {

		final LanguageManager lang = LanguageManager.getInstance();

		final String url = "mailto:support-team@modelcraft.example";
		final String urlText = "support-team@modelcraft.example";


		final String message = lang.format("There is a newer hotfix build available and we recommend you update to it. Unfortunately, you are lack of the permission to perform updating. If you want to update, please run Modelcraft Update externally (under the bin folder of the installation directory). If you have any question, feel free contact us for help ({0}).", new String[] { urlText });

		// The message panel gets a single action button carrying the mailto target, with the plain
		// address as its text.
		final MessagePanel panel = ComponentFactory.createMessagePanel(message);
		panel.setMessageLayout(new Layout(), true);
		panel.setActions(new ActionButton[] { new ActionButton(url, urlText) });

		// The width of 560 is used both for wrapping the message text and as the preferred width,
		// with a height of 120.
		final int width = 560;
		ComponentFactory.layoutMessagePanel(message, panel, width,
			new Dimension(width, 120));

		final String title = lang.translate("Automatic Update");

		Dialogs.showMessage(owner.getView(), panel, title, JOptionPane.WARNING_MESSAGE);
	}

	public Component getComponent() {
		return panel;
	}

	public String getMessageKey() {
		return messageKey;
	}
}
