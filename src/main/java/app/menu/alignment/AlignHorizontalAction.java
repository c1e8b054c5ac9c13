/*
 * Menu entry that passes a new app.layout.align.AlignTopAction to the GuardedAction constructor.
 */
package app.menu.alignment;

import app.dalvatro.GuardedAction;

public class AlignHorizontalAction extends GuardedAction {
    public AlignHorizontalAction() {
        super(new app.layout.align.AlignTopAction());
    }
}
