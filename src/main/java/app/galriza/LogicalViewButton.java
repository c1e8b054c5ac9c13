/*
 * Navigator toolbar that, when PlatformFlags.enabledEL2 is set, adds a button that resets the
 * selected logical view editor to its default. setSelectedModel keeps the button enabled only
 * while an editor is selected.
 */
package app.galriza;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JToolBar;

import app.config.AppSettings;
import app.config2.PlatformFlags;
import app.config2.ProductEnvironment;
import app.logicalview.LogicalTree;
import app.logicalview.LogicalViewEditor;
import app.altalix.IconLoader;

public class LogicalViewButton extends NavigatorToolBar
{
   /**
    * Stays null unless buildToolBar ran with the flag set, hence the null check in
    * setSelectedModel.
    */
   JButton button;

   LogicalViewEditor selectedModel;

   public LogicalViewButton(LogicalTree pickListener)
   {
	  super(pickListener);
   }

   public void setSelectedModel(LogicalViewEditor selectedModel)
   {
	  this.selectedModel = selectedModel;
	  if(button != null)
		 button.setEnabled(selectedModel != null);
   }

   @Override
   protected void buildToolBar(boolean dockBottom){

	  super.buildToolBar(true);
	 
	  if(PlatformFlags.enabledEL2)	{
		  button = createButton((Icon)IconLoader.load("icons/JALTATOR/toolbar/DefaultLogicalView.png"));
		  button.addActionListener(new LogicalViewClickAction(this));
	
		  // The ToolTipRefresher is a language listener that rewrites this tooltip when its
		  // onClose is called.
		  button.setToolTipText(MenuLabels.getSetLogicalViewDefaultLabel(new ToolTipRefresher(this)));
		  // Starts disabled until setSelectedModel receives an editor.
		  button.setEnabled(false);
	
		  // A separator comes before the button only in environment 'e', or in environment 'a' in
		  // SDE mode.
		  if(ProductEnvironment.environmentType == 'e' || (ProductEnvironment.environmentType == 'a' && AppSettings.getInstance().isSdeMode()))
			 getToolBar().add(new JToolBar.Separator());
	
		  getToolBar().add(button);
	  }
   }

}
