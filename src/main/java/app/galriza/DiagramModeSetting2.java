/*
 * Holds a byte mode, seeded at construction from the project tree options. setMode stores any
 * value as given, without the constructor's mapping to 0, 1 or 2.
 */
package app.galriza;

import app.settings2.OptionsRegistry;

public class DiagramModeSetting2 extends ToggleOption
{
   private byte mode;

   public DiagramModeSetting2() {
	  byte flagMode =  OptionsRegistry.getInstance().getProjectTreeOptions().getMode();
	  // modes 0 and 2 are taken over, anything else becomes 1
	  if (flagMode == 0)
		  mode = 0;
	  else if (flagMode == 2)
		  mode = 2;
	  else
		  mode = 1;		  
   }

   public void setMode(byte mode) {
	  this.mode = mode;
   }

   public byte getMode() {
	  return mode;
   }

}
