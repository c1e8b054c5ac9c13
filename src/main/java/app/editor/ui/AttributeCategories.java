/*
 * Builds lookup tables that sort attribute names into the general, project management, details and
 * others categories. forClass fills them for a model element type, and forDiagram fills them for
 * diagrams. categoryOf then maps a name to one of the translated CategoryNames strings.
 */
package app.editor.ui;

import java.util.Collection;
import java.util.HashSet;

import app.schema.ElementSchema;
import app.dependents.EditorPage;
import app.dependents.EditorPane;
import app.dependents.PaneFactory;
import app.dependents.PropertyEditor;

/**
 * <p>
 * Contains an instance of the various category names.</p>
 */
public class AttributeCategories {

    /**
     * The general and project-management names are fixed. The detail names come from three
     * sources: a fixed list for "Class" or "UseCase", "bpProcedures" when the schema declares it,
     * and every named property on the element's editor pages. The element argument must be
     * non-null, because equals is called on it.
     */
    public static AttributeCategories forClass(String element, ElementSchema elementSubSchema)
    {
        AttributeCategories cl = new AttributeCategories();
        
        Collection<String> generalAttributes = cl.generalAttributes;
        Collection<String> projectManagementAttributes = cl.projectManagementAttributes;
        Collection<String> detailAttributes = cl.detailAttributes;
        
        // general attributes
        generalAttributes.add("name");
        generalAttributes.add("documentation");
        generalAttributes.add("ID");
        generalAttributes.add("userID");
        generalAttributes.add("abstract");
        generalAttributes.add("voices");

        // project management attributes
        projectManagementAttributes.add("pmAuthor");
        projectManagementAttributes.add("pmCreateDateTime");
        projectManagementAttributes.add("pmDifficulty");
        projectManagementAttributes.add("pmDiscipline");
        projectManagementAttributes.add("pmIteration");
        projectManagementAttributes.add("pmLastModified");
        projectManagementAttributes.add("pmPhase");
        projectManagementAttributes.add("pmPriority");
        projectManagementAttributes.add("pmStatus");
        projectManagementAttributes.add("pmVersion");

        // details attributes 
        if (element.equals("Class"))   {
          detailAttributes.add("ormDetail");
          detailAttributes.add("ormQualifiers");
        }
        else if (element.equals("UseCase"))   {
          detailAttributes.add("justification");
          detailAttributes.add("primaryActors");
          detailAttributes.add("supportingActors");
          detailAttributes.add("stepContainers");
          detailAttributes.add("UseCaseDescription");
        }

        // get the BP procedures name
        if (elementSubSchema != null && elementSubSchema.findProperty("bpProcedures") != null) {
          detailAttributes.add("bpProcedures");
        }
        
        // Without a pane schema for the element, only the fixed detail names apply.
        EditorPane paneSchema = PaneFactory.getInstance().findPaneSchema(element);
        if (paneSchema != null)   {
          EditorPage[] stack = paneSchema.getPages();
          int stackCount = stack==null ? 0 : stack.length;
          for (int k=0; k<stackCount; k++)   {
            // get the top page
            EditorPage top = stack[k];

            PropertyEditor[] children = top.getChildren();
            int n = children == null ? 0 : children.length;
            for (int i=0; i<n; i++)   {
              PropertyEditor c = children[i];
              String propName = c.getPropertyName();
              // A named child is taken directly. An unnamed child that is itself a page is scanned
              // one level deeper, so anything nested below that level is not collected.
              if (propName != null && propName.length() > 0)   {
                detailAttributes.add(propName);
              }
              else if (c instanceof EditorPage)   {
                EditorPage modelPage = (EditorPage)c;
                PropertyEditor[] subChildren = modelPage.getChildren();
                int m = subChildren == null ? 0 : subChildren.length;
                for (int j=0; j<m; j++)   {
                  c = subChildren[j];
                  propName = c.getPropertyName();
                  if (propName != null && propName.length() > 0)   {
                    detailAttributes.add(propName);
                  }
                }
              }
            }
          }
        }                        
        return cl;
    }

    /**
     * Similar to forClass but without "abstract" and "voices", with a fixed detail list and
     * without any schema lookup.
     */
    public static AttributeCategories forDiagram() {
        AttributeCategories cl = new AttributeCategories();

        Collection<String> generalAttributes = cl.generalAttributes;
        Collection<String> projectManagementAttributes = cl.projectManagementAttributes;
        Collection<String> detailAttributes = cl.detailAttributes;

        // general attributes
        generalAttributes.add("name");
        generalAttributes.add("documentation");
        generalAttributes.add("ID");
        generalAttributes.add("userID");

        // project management attributes
        projectManagementAttributes.add("pmAuthor");
        projectManagementAttributes.add("pmCreateDateTime");
        projectManagementAttributes.add("pmDifficulty");
        projectManagementAttributes.add("pmDiscipline");
        projectManagementAttributes.add("pmIteration");
        projectManagementAttributes.add("pmLastModified");
        projectManagementAttributes.add("pmPhase");
        projectManagementAttributes.add("pmPriority");
        projectManagementAttributes.add("pmStatus");
        projectManagementAttributes.add("pmVersion");

        // details attributes
        detailAttributes.add("parentModel");
        detailAttributes.add("zoomRatio");
        detailAttributes.add("diagramBackground");
        detailAttributes.add("autoFitShapesSize");
        detailAttributes.add("followDiagramParentElement");

        return cl;
    }
    
    /**
     * Instances are created only through the two factory methods.
     */
    private AttributeCategories()   {
    }

    /**
     * A name present in more than one set gets the first matching category. For example, if an
     * editor page also lists "name", it is still General, because general is tested before
     * details. A name found in no set falls into Others.
     */
    public String categoryOf(String attrName)   {
      // Be super careful on modifying the if statement semantics
      // DO NOT change the order !!!
      if (generalAttributes.contains(attrName))   {
        return CategoryNames.generalCategory;
      }
      if (projectManagementAttributes.contains(attrName))   {
        return CategoryNames.projectManagementCategory;
      }
      if (detailAttributes.contains(attrName))   {
        return CategoryNames.detailsCategory;
      }
      return CategoryNames.othersCategory;
    }

    public String getDetailsCategory()   {
      return CategoryNames.detailsCategory;
    }

    /**
     * HashSets collapse duplicate names gathered from several pages.
     */
    private Collection<String> generalAttributes = new HashSet<String>();
    private Collection<String> projectManagementAttributes = new HashSet<String>();
    private Collection<String> detailAttributes = new HashSet<String>();
    

}
