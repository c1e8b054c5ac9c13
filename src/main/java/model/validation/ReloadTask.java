/*
 * Asks the ProductActionListener2 singleton to reload when run.
 */
package model.validation;

final class ReloadTask implements Runnable {
    @Override
    public void run() {
        ProductActionListener2.getInstance().reload();
    }
}
