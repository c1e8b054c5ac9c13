package app.model.handlers;

import app.support.NodeFilter;
import app.xml.XmlElement;

/**
 * A NodeFilter that accepts all models that are NOT composite.
 */
class ChildModelFilter implements NodeFilter {

   final ChildModelsHandler owner;

   /**
    * Create an instance of this type.
    * 
    * @param owner ChildModelsHandler instance responsible for this filter.
    */
   ChildModelFilter(final ChildModelsHandler owner) {
      super();

      this.owner = owner;
   }

   /**
    * Elements not tagged Model are always accepted. A Model is rejected only when its composite
    * attribute is exactly "true".
    */
   public boolean accepts(final XmlElement model) {
      return model.getTagName().equals("Model") == false
               || model.getAttribute("composite").equals("true") == false;
   }

}
