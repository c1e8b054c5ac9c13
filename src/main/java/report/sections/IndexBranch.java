/*
 * Builds a report section listing the DBIndex models nested in an element, and expands each
 * index's columns property into per-column tables. hasItems needs the indexed model option and at
 * least one DBIndex among the Model children of ChildModels. getItems collects those children in
 * order. For each property row, appendProperty lets the superclass act first, and otherwise passes
 * a columns property to addColumns. addColumns resolves each column id against the ChildModels of
 * the element's grandparent.
 */
package report.sections;

import app.diagram.state.ExportMessages;
import pdf.export.GenerationContext;
import app.xml.XmlElement;
import diagram.pdf.DiagramCell;
import diagram.pdf.NoPaddingCell;
import diagram.pdf.PropertyTable2;
import diagram.pdf.SpacerParagraph;
import app.support.NodeList2;

import java.util.Iterator;

public class IndexBranch extends ModelSectionBase {
   private static final String INDEX_LABEL = "Index";

   private static final String INDICES_LABEL = "Indices";
   @Override
   protected boolean hasItems(GenerationContext context, XmlElement element) {
      if (!context.getSettings().getModelOptions().isIndexed()) {
         return false;
      }
      if (!element.hasChild("ChildModels")) {
         return false;
      }
      // Returns on the first DBIndex found, so the scan stops early. A ChildModels with no Model
      // children gives false.
      Iterator iterator = element.getChild("ChildModels", 0).getChildren("Model");
      while (iterator.hasNext()) {
         XmlElement child = (XmlElement) iterator.next();
         if ("DBIndex".equals(child.getAttribute("modelType"))) {
            return true;
         }
      }
      return false;
   }

   @Override
   protected String getTitle() {
      return ExportMessages.translate(INDICES_LABEL);
   }

   @Override
   protected Iterator getItems(XmlElement element) {
      NodeList2 result = new NodeList2();
      // No null check here, so this relies on hasItems having confirmed that ChildModels exists.
      XmlElement childModels = element.getChild("ChildModels", 0);
      Iterator iterator = childModels.getChildren("Model");
      while (iterator.hasNext()) {
         XmlElement child = (XmlElement) iterator.next();
         if ("DBIndex".equals(child.getAttribute("modelType"))) {
            result.add(child);
         }
      }
      return result.iterator();
   }

   @Override
   protected String getItemTitle() {
      return ExportMessages.translate(INDEX_LABEL);
   }

   @Override
   protected boolean appendProperty(GenerationContext context, XmlElement element, XmlElement element2, PropertyTable2 pt) {
      if (super.appendProperty(context, element, element2, pt)) {
         return true;
      }
      if ("columns".equals(element2.getAttribute("name", ""))) {
         // The lookup root is element's grandparent; addColumns searches that root's ChildModels
         // for the ids listed in the columns property.
         return addColumns(context, element.getParent().getParent(), element2, pt);
      }
      return false;
   }

   private boolean addColumns(GenerationContext context, XmlElement element, XmlElement element2, PropertyTable2 pt) {
      // An empty columns property adds nothing and reports the property as not handled. Otherwise
      // the label is written and true is returned even if no id resolves, which leaves an empty
      // cell.
      if (element2.getChildCount() == 0) {
         return false;
      }
      pt.addLabel(ExportMessages.translate(element2.getAttribute("displayName")));
      DiagramCell fl = new NoPaddingCell();
      Iterator iterator = element2.getAllChildren();
      while (iterator.hasNext()) {
         // Each child of the columns property carries a column id. An id with no matching Model in
         // the root's ChildModels is skipped without a table.
         XmlElement columnRef = findChildById(element, ((XmlElement) iterator.next()).getAttribute("id"));
         if (columnRef == null) {
            continue;
         }
         String columnName = columnRef.getAttribute("name", "");
         // A column with an empty name gets a heading built from the translated word Unnamed, a
         // space and its translated displayModelType.
         if (columnName.length() == 0) {
            columnName = ExportMessages.translate("Unnamed") + " " +
                   ExportMessages.translate(columnRef.getAttribute("displayModelType"));
         }
         PropertyTable2 pc = new PropertyTable2(columnName, false);
         Iterator i = columnRef.getChild("ModelProperties", 0).getAllChildren();
         while (i.hasNext()) {
            XmlElement property = (XmlElement) i.next();
            String name = property.getAttribute("name");
            String displayName = ExportMessages.translate(property.getAttribute("displayName"));
            String value = property.getAttribute("value");
            // Documentation is shown only when its plain text is non-empty. name and modelType are
            // left out, and any other property needs a non-empty value.
            if ("documentation".equals(name) && property.getAttribute("plainTextValue").length() > 0) {
               pc.addLabel(displayName);
               pc.addPlainOrRichText(property, context);
            } else if (!"name".equals(name) && !"documentation".equals(name) && !"modelType".equals(name) && value.length() > 0) {
               pc.addLabel(displayName);
               pc.addText(value);
            }
         }
         pc.fitColumns(context.getPage().getWidth() * PropertyTable2.WIDE_WEIGHT);
         fl.addElement(pc);
         // A medium spacer follows each column table so that consecutive tables in the shared cell
         // stay apart.
         fl.addElement(SpacerParagraph.newMediumSpacer());
      }
      pt.addCell(fl);
      return true;
   }

   /**
    * Walks the root's direct Model children under ChildModels in order and returns the first whose
    * id equals the given id. Returns null when there is no ChildModels or no match.
    */
   private XmlElement findChildById(XmlElement root, String id) {
      XmlElement childModels = root.getChild("ChildModels", 0);
      if (childModels != null) {
         Iterator iterator = childModels.getChildren("Model");
         while (iterator.hasNext()) {
            XmlElement child = (XmlElement) iterator.next();
            if (child.getAttribute("id").equals(id)) {
               return child;
            }
         }
      }
      return null;
   }
}
