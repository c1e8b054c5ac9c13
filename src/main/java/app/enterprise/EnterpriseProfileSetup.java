package app.enterprise;

import app.settings2.OptionsRegistry;
import app.diagram7.DiagramCategory;

/** Renames the "Enterprise Modeling" diagram category.
  */
public class EnterpriseProfileSetup
{
    /** Rename the "Enterprise Modeling" category to "Enterprise Architecture".
      * 
      * @param optionsRegistry the options registry.
      */
    public void configure(OptionsRegistry optionsRegistry)
    {
        // A null registry is ignored.
        if (optionsRegistry==null) return;
        
        DiagramCategory category = optionsRegistry.getUiOptions().getCategory("Enterprise Modeling");
        // Nothing happens when no category has that name, so running it twice is harmless.
        if (category != null)
        {
            String name = "Enterprise Architecture";
            category.setName(name);
            category.setTitle(name);
        }
    }
}
