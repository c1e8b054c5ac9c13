/*
 * Shows one translated prompt, "Please login to" followed by the given label, and answers the
 * login host callbacks with fixed values: itself as north component, no south component, zero
 * login flags and the module it was given. The result, message and status callbacks do nothing,
 * and showStatus returns false.
 */
package app.connection;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;

import app.i18n.Translator;
import app.model8.ModuleChange;
import app.model8.VcsModule;

public class AttributeHandler extends JPanel implements LoginPanelHost {
   private LoginDialog context;
   private VcsModule credentials;

   AttributeHandler(LoginDialog context, String label, VcsModule credentials) {
      this.context = context;
      this.credentials = credentials;
      addLoginPrompt(label);
   }

   private void addLoginPrompt(String label) {
      JLabel component = new JLabel(Translator.format("Please login to {0}", label));
      add(component);
   }

   public Component getNorthComponent() {
      return this;
   }

   public Component getSouthComponent() {
      return null;
   }

   public void onShown() {
   }

   public int getLoginFlags() {
      return 0;
   }

   public VcsModule getRepositoryInfo() {
      return credentials;
   }

   public void handleResult(ModuleChange result) {
   }

   public void setMessage(String message) {
   }

   public boolean showStatus(String status, Color textColor) {
      return false;
   }
}
