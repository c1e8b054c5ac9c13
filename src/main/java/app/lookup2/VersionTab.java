/*
 * Lookup tab for version values, kept as PMVersion children of a PMVersionContainer and loaded and
 * saved through the shared LookupTab logic.
 */
package app.lookup2;

import app.model.ModelElement3;

class VersionTab extends LookupTab {
    final ProjectLookupPanel panel;
    
   VersionTab(ProjectLookupPanel panel) {
      super(panel);
      this.panel = panel;
   }

   public String getTabTitle() {
      return "Version";
   }

   @Override
   protected String getChildType() {
      return "PMVersion";
   }

   @Override
   protected String getContainerType() {
      return "PMVersionContainer";
   }

   protected String getLabel(ModelElement3 element) {
      return element.getNickname();
   }
}
