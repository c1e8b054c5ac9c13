/*
 * Callback that LanguageManager.fireClose calls once on each listener registered before the
 * manager closed.
 */
package app.i18n;

public interface LanguageListener {
    void onClose();
}
