/*
 * Builds one set of GridBagConstraints per layout slot from ConfirmationPanel's factory methods,
 * and holds them in final fields for a single layout pass.
 */
package app.editor2;

import java.awt.GridBagConstraints;

class ConstraintsHolder
{
	public final GridBagConstraints labelConstraints;
	public final GridBagConstraints titleConstraints;
	public final GridBagConstraints subtitleConstraints;
	public final GridBagConstraints bodyConstraints;
	public final GridBagConstraints noteConstraints;
	public final GridBagConstraints tableConstraints;
	public final GridBagConstraints imageConstraints;
	public final GridBagConstraints listConstraints;
	public final GridBagConstraints footerConstraints;

	ConstraintsHolder()
	{
		labelConstraints = ConfirmationPanel.createLabelConstraints();
		titleConstraints = ConfirmationPanel.createWideConstraints();
		subtitleConstraints = ConfirmationPanel.createTrailingConstraints();
		// Body reuses the label constraints object itself, so changing a field on either one
		// changes both slots.
		bodyConstraints = labelConstraints;
		noteConstraints = ConfirmationPanel.createFillConstraints();
		tableConstraints = ConfirmationPanel.createWeightConstraints();
		imageConstraints = ConfirmationPanel.createStepConstraints();
		listConstraints = ConfirmationPanel.createHeaderConstraints();
		footerConstraints = ConfirmationPanel.createFooterConstraints();
	}
}
