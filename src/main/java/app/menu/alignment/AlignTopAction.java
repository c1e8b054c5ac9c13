/*
 * Menu entry that passes a new app.layout.align.AlignLeftAction to the GuardedAction constructor.
 */
package app.menu.alignment;

import app.dalvatro.GuardedAction;

public class AlignTopAction extends GuardedAction {
    public AlignTopAction() {
        super(new app.layout.align.AlignLeftAction());
    }
}
