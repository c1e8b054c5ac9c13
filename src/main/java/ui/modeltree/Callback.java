/*
 * Single no-argument change hook that CallbackRegistry invokes on notification.
 */
package ui.modeltree;

public interface Callback {
   void onChange();
}
