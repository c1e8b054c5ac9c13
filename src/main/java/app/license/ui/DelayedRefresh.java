/*
 * Background thread that sleeps half a second, then calls fadeIn(500) on the evaluation page's
 * card panel.
 */
package app.license.ui;

import app.util.Logger;

class DelayedRefresh extends Thread {
    final EvaluationPage owner;

    DelayedRefresh(EvaluationPage owner) {
        super();

        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            sleep(500);

            owner.cardPanel.fadeIn(500);
        } catch (Throwable t) {
            Logger.error(t);
        }
    }

}
