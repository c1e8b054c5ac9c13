/*
 * Lookup tab for status values, stored as PMStatus children under a PMStatusContainer and loaded
 * and saved by LookupTab.
 */
package app.lookup2;

class StatusTab extends LookupTab {
    final ProjectLookupPanel panel;
    
   StatusTab(ProjectLookupPanel panel) {
      super(panel);
      this.panel = panel;
   }

   public String getTabTitle() {
      return "Status";
   }

   @Override
   protected String getChildType() {
      return "PMStatus";
   }

   @Override
   protected String getContainerType() {
      return "PMStatusContainer";
   }
}
