/*
 * Lookup tab for priority values, kept as PMPriority children of a PMPriorityContainer and loaded
 * and saved through the shared LookupTab logic.
 */
package app.lookup2;

import app.model.ModelElement3;

class PriorityTab extends LookupTab {
    final ProjectLookupPanel panel;
    
   PriorityTab(ProjectLookupPanel panel) {
      super(panel);
      this.panel = panel;
   }

   public String getTabTitle() {
      return "Priority";
   }

   @Override
   protected String getChildType() {
      return "PMPriority";
   }

   @Override
   protected String getContainerType() {
      return "PMPriorityContainer";
   }

   protected String getLabel(ModelElement3 element) {
      return element.getNickname();
   }
}
