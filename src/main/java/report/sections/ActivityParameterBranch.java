/*
 * Builds a report section listing the activity parameter nodes nested in an element. hasItems
 * decides whether the section appears: the nested model option must be on, and the first
 * ChildModels child must contain a match for ActivityParameterFilter. getItems then collects the
 * direct Model children of ChildModels whose modelType is ActivityParameterNode. The two labels
 * are translated for the section heading and for each item heading.
 */
package report.sections;

import app.diagram.state.ExportMessages;
import app.support.NodeList2;
import v.modelsearch.ModelFinder;
import pdf.export.GenerationContext;
import app.xml.XmlElement;

import java.util.Iterator;

public class ActivityParameterBranch extends ModelSectionBase {

   private static final String ACTIVITY_PARAMETERS_LABEL = "Activity Parameters";
   private static final String ACTIVITY_PARAMETER_LABEL = "Activity Parameter";

   @Override
   protected boolean hasItems(GenerationContext context, XmlElement element) {
      if (!context.getSettings().getModelOptions().isNested()) {
         return false;
      }
      // The guard checks for "ChildModels", the same child the items are read from; it must be
      // present for the section to be non-empty.
      if (!element.hasChild("ChildModels")) {
         return false;
      }
      // A null result from findFirstMatch is taken to mean no item qualifies, so the section is
      // skipped.
      XmlElement match = ModelFinder.findFirstMatch(element.getChild("ChildModels", 0), new ActivityParameterFilter(this));
      return match != null;
   }

   @Override
   protected String getTitle() {
      return ExportMessages.translate(ACTIVITY_PARAMETERS_LABEL);
   }

   @Override
   protected Iterator getItems(XmlElement element) {
      NodeList2 result = new NodeList2();
      XmlElement childModels = element.getChild("ChildModels", 0);
      Iterator iterator = childModels.getChildren("Model");
      while (iterator.hasNext()) {
         XmlElement child = (XmlElement) iterator.next();
         if ("ActivityParameterNode".equals(child.getAttribute("modelType"))) {
            result.add(child);
         }
      }
      return result.iterator();
   }

   @Override
   protected String getItemTitle() {
      return ExportMessages.translate(ACTIVITY_PARAMETER_LABEL);
   }
}
