package app.ide.integration;

import javax.swing.Icon;

/**
 * Action exposed to the IDE integration with an id, name, icon, mnemonic, enabled state and an
 * ActionType. run performs it, isToggled reports toggle state, and getChildren returns nested
 * actions as an IdeAction array.
 */
public interface IdeAction {
    String ID_KEY                  = "IdeActionId";
    String UNSUPPORTED_MESSAGE     = "This aciton is not supported in IDE integration";

    String     getId();

    String     getName();

    Icon       getIcon();

    /**
     * Get the mnemonic character for this action.
     */
    Character getMnemonic();

    boolean    isEnabled();

    ActionType getType();

    void       run();

    boolean    isToggled();

    IdeAction[]  getChildren();
}
