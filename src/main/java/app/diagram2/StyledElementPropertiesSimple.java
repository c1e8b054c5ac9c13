package app.diagram2;

import app.propertyeditor.PropertyPanel;
import app.diagram.DiagramElement;

/** <code>StyledElementPropertiesSimple</code> is a StyledElementProperties
 *  that runs a (currently empty) type refresh after an element is attached.
 */
public class StyledElementPropertiesSimple extends StyledElementProperties {

     /**
      * The superclass must attach the element first, so that refreshTypes runs against the new
      * element.
      */
     @Override
     public void attach(DiagramElement element) {
		 super.attach(element);
		 refreshTypes();
     }

     public StyledElementPropertiesSimple(PropertyPanel host) {
		 super(host);
     }

     /**
      * This does nothing yet. It exists as the hook called after every attach.
      */
     private void refreshTypes() {
	 }
     
}
