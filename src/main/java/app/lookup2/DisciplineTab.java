/*
 * Lookup tab for discipline values, kept as PMDiscipline children of a PMDisciplineContainer and
 * loaded and saved through the shared LookupTab logic.
 */
package app.lookup2;

import app.model.ModelElement3;

class DisciplineTab extends LookupTab {
    final ProjectLookupPanel panel;
    
   DisciplineTab(ProjectLookupPanel panel) {
      super(panel);
      this.panel = panel;
   }

   public String getTabTitle() {
      return "Discipline";
   }

   @Override
   protected String getChildType() {
      return "PMDiscipline";
   }

   @Override
   protected String getContainerType() {
      return "PMDisciplineContainer";
   }

   protected String getLabel(ModelElement3 element) {
      return element.getNickname();
   }
}
