/*
 * An action that does nothing when run and always reports itself disabled.
 */
package app.codesync3;

import org.eclipse.jface.action.Action;

final class DisabledAction extends Action {
    public void run() {
    }
    
    public boolean isEnabled() {
        return false;
    }
}
