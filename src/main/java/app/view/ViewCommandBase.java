/*
 * Base for commands bound to one EnablePanel, which is set at construction and read through
 * getView; subclasses supply move, select, active and run.
 */
package app.view;

public abstract class ViewCommandBase {

    private EnablePanel view;

    public ViewCommandBase(EnablePanel view) {
        this.view=view;
    }

    public EnablePanel getView() {
        return view;
    }

    public abstract void moveTo(int x, int y);

    public abstract void select(int index);

    public abstract void setActive(boolean active);

    public abstract void run();

}
