/*
 * Licence page for signing in with a subscription account or activating an academic licence. Its
 * form area is a collapsible panel with two sections, the sign-in form and the academic activation
 * panel. The left column shows the subscription title and two footer links to the store. The form
 * and the links call back into this page: the links use openStorePage, and sign-in goes through
 * getContext.
 */
package app.license.ui;

import java.awt.Color;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import app.i18n.LanguageManager;
import app.util.Logger;
import app.browser.Browser;

public class LicenseSignInPage extends AbstractLicensePage {

	private CollapsiblePanel tabPane;
	private LinkLabel storeLink;
	private LinkLabel noAccountLink;
	private SignInForm signInForm;
	private ActivationPanel infoPane;

	public LicenseSignInPage(LicenseDialog frame, Object... params) {
		super(frame, params);
	}

	@Override
	protected JComponent createFormComponent() {

		LanguageManager lm = LanguageManager.getInstance();

		// Kept in a field because onShow moves focus into it, so onShow needs createFormComponent
		// to have run first.
		signInForm = new SignInForm(this);

		infoPane = new ActivationPanel(getContext(),
				"Copy the activation code of your license and paste into the following text field. <b>Internet access</b> is required.<br/><a href=\"https://www.acme-modeler.example/partner/academic\">Subscribe a new account</a>", Credentials.Academic);

		tabPane = new CollapsiblePanel();
		tabPane.addSection(signInForm, lm.translate("Subscription Sign in"));

		tabPane.addSection(infoPane, lm.translate("Academic Partner Program License"));

		// The sign-in section starts collapsed.
		tabPane.setExpanded(signInForm, false);

		return tabPane;
	}

	@Override
	public void onShow() {
		// SignInForm.requestFocus passes the focus on to the email field.
		super.onShow();
		signInForm.requestFocus();
	}

	@Override
	protected JLabel createTitle() {
		return new JLabel(LanguageManager.getInstance().translate("Subscription License"),
				LicenseResources.getSubscriptionLargeIcon(), SwingConstants.CENTER);
	}

	@Override
	protected JComponent createFooter() {
		LanguageManager lm = LanguageManager.getInstance();

		JPanel p = new JPanel();
		p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
		p.setOpaque(false);

		// The same link blue is used for links on the other licence pages.
		Color color = new Color(0, 108, 175);

		// Both footer links lead to openStorePage.
		noAccountLink = new NoAccountLink(this, lm.translate("Do not have account?"));
		SwingUtil.applyColorAndFontSize(noAccountLink, color, 16);

		storeLink = new StoreLink2(this, lm.translate("Please visit our store."));
		SwingUtil.applyColorAndFontSize(storeLink, color, 16);

		p.add(noAccountLink);
		p.add(storeLink);

		return p;
	}

	@Override
	protected String getTitle4() {
		return LanguageManager.getInstance().translate("Please enter subscription account information");
	}

	/**
	 * Opens the purchase URL in the browser. Any failure is logged rather than thrown.
	 */
	protected void openStorePage() {
		try {
			Browser.open(LicenseResources.getSubscriptionPurchaseUrl());
		} catch (Throwable e) {
			Logger.error(e);
		}
	}

}
