/*
 * Abstract login panel that reports type id 0 and makes each subclass supply an ordering value.
 */
package app.zalrodor;

import app.checkout.LoginDialog;

public abstract class ConfigurableLoginPanel extends AbstractLoginPanel {

    public ConfigurableLoginPanel(LoginDialog dialog) {
        super(dialog);
    }

    public int getTypeId() {
        return 0;
    }

    public abstract int getOrder();
}
