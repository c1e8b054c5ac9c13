/*
 * A callback pair for showing an error text or an information text over a component.
 */
package teamwork.ui;

import java.awt.Component;

public interface MessageSink {
    
    public void showError(Component component, String text);
    
    public void showInfo(Component component, String text);
}
