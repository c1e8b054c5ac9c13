/*
 * Wraps a fixed identifier and flag as a toggle action: getName returns the identifier and
 * isCreatable returns the flag given to the constructor.
 */
package app.declarations;

import app.action2.ToggleAction;

public class ConstantInfo extends ToggleAction {

   public ConstantInfo(String id, boolean toggle) {
      value = id;
      enabled = toggle;
   }

   private String value;
   private boolean enabled;

   @Override
   protected String getName() {
      return value;
   }

   @Override
   protected boolean isCreatable() {
      return enabled;
   }
}
