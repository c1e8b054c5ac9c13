package app.license.ui;

import java.awt.Color;

import javax.swing.JComponent;

import app.i18n.LanguageManager;

/**
 * The page that continuing the evaluation leads to: what the evaluation limits, with Back to the
 * options and Close to go on evaluating.
 */
public class EvaluationLimitationsPanel extends TitledPage {

    public EvaluationLimitationsPanel(LicenseDialog context) {
        super(context);
    }

    @Override
    protected JComponent createBody() {
        LanguageManager lm = LanguageManager.getInstance();
        return new MessageArea(lm.translate("The evaluation copy runs for " + getContext().getDaysLeft()
            + " more days.") + "<br/>" + lm.translate("Diagrams it prints and exports carry a watermark.")
            + "<br/><a href=\"" + LicenseResources.getPerpetualPurchaseUrl() + "\">"
            + lm.translate("Purchase a license") + "</a>", new Color(64, 64, 64), 16);
    }

    @Override
    protected String getTitle4() {
        return LanguageManager.getInstance().translate("Evaluation limitations");
    }

    @Override
    public DialogButton[] getButtons() {
        return new DialogButton[] { getPrimaryButton(), getSecondaryButton() };
    }
}
