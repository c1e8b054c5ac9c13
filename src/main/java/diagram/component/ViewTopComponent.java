/*
 * Window-system component that reports its own opening and closing to a ViewDocker, calling
 * openView or hideView after the TopComponent superclass handlers run. Reporting can be switched
 * off with setRegistrationEnabled, and the persistence ID is the component's current name.
 */
package diagram.component;

import org.openide.windows.TopComponent;

import ui.docking.ViewDocker;

public class ViewTopComponent extends TopComponent {
    
    private ViewDocker registry;
    private boolean registrationEnabled = true;

    public ViewTopComponent(ViewDocker registry) {
        super();
        this.registry = registry;
    }
    
    public void setRegistrationEnabled(boolean registrationEnabled) {
        this.registrationEnabled = registrationEnabled;
    }

    protected void componentClosed() {
        super.componentClosed();
        if (registrationEnabled) {
	        this.registry.hideView(this);
        }
    }

    protected void componentOpened() {
        super.componentOpened();
        if (registrationEnabled) {
	        this.registry.openView(this);
        }
    }
    
    protected String preferredID() {
        return getName();
    }
}
