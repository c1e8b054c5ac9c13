/*
 * Menu entry that passes a new app.layout.align.AlignVerticalAction to the GuardedAction
 * constructor.
 */
package app.menu.alignment;

import app.dalvatro.GuardedAction;

public class AlignVerticalAction extends GuardedAction {
    public AlignVerticalAction() {
        super(new app.layout.align.AlignVerticalAction());
    }
}
