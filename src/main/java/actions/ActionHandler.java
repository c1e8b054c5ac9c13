/*
 * Common contract for the actions: an entry point for the event, the work itself, and an
 * enablement check.
 */
package actions;

import com.intellij.openapi.actionSystem.AnActionEvent;

public interface ActionHandler {

    void actionPerformed(AnActionEvent event);

    void performAction(AnActionEvent event);

    boolean isEnabled(AnActionEvent event);
}
