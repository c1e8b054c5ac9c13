package teamwork.ui;

import java.awt.Container;
import java.awt.LayoutManager;

/* supplies the layout manager for a newly created panel */
public interface LayoutProvider {

   /**
    * Called once for each new panel that is being filled.
    */
   LayoutManager createLayout(Container c);

}
