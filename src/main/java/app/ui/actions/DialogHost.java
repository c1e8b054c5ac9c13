/*
 * Declares what a host offers to dialogs: its view, readiness and state checks, status text, error
 * display and refresh.
 */
package app.ui.actions;

import java.awt.Component;

public interface DialogHost {
   public Component getView();

   public boolean isReady();

   public boolean isAvailable(String stateKey);
   
   public void setStatus(String text);

   public void showError(String title, String message, Component parent);

   public void refresh();
}
