/*
 * Runnable that cancels a submenu's pending popup by stopping its hold timer.
 */
package app.ui.laf;

class TimerStopTask implements Runnable {

    final PopupSubmenu menu;
    final MouseHandler owner;

    TimerStopTask(MouseHandler owner, PopupSubmenu menu) {
        super();
        this.owner = owner;
        this.menu = menu;
    }

    public void run() {
        menu.stopCloseTimer();
    }
}
