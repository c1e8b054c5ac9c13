/*
 * Finish page shown after a successful activation, built on AbstractFinishPanel with no optional
 * component and no action when a value is selected. Its constructors pass the dialog, plus any
 * message and product components, on to the superclass.
 */
package app.license.ui;

import java.awt.Component;

import javax.swing.JComponent;

public class ActivationSuccess extends AbstractFinishPanel {

    public ActivationSuccess(LicenseDialog context) {
        this(context, false);
    }

    public ActivationSuccess(LicenseDialog context, Component messageComponent) {
        super(context, messageComponent);
    }

    @Override
    protected JComponent createOptionalComponent() {
        return null;
    }

    @Override
    protected void onSelect(String value) {

    }

    public ActivationSuccess(LicenseDialog context, boolean flag) {
        super(context);
    }

    public ActivationSuccess(LicenseDialog context, Component messageComponent, Component productComponent) {
        super(context, messageComponent, productComponent,
            null);
    }
}
