/*
 * Static lookups used while building reports. They resolve which project a model element or
 * diagram belongs to, falling back to the report context's project when the chain is broken. They
 * also find references, attributes, shapes and model elements by id or path, and gather the
 * projects a report spans. collectModels yields the root project alone, or the root followed by
 * projects linked through its relation set. toElements, toRepositories and collectElements map
 * that set to diagram models, model repositories or per-element entries. appendTypeLabel and
 * escapedName format a project's name for HTML cells and keys.
 */
package report.menu;

import app.model.ModelReference;
import java.util.ArrayList;
import java.util.Iterator;

import app.report.export.ReportContext;
import app.diagram.Diagram2;
import app.diagram.Diagram3;
import app.diagram.DiagramElement;
import app.diagram.DiagramModel2;
import app.welbeno.ElementText;
import app.htmlelement.HtmlText;
import app.htmlelement.TableCell;
import app.lookup.ModelLookup;
import app.model.Attribute2;
import app.model.ExternalReference;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.project.Project2;
import app.link.Relation;
import app.link.RelationSet;

public class ReportHelper {
   /**
    * Walks element, then repository, then project, and returns that project when the whole chain
    * is present. A null element, repository or project each falls back to the context's project,
    * so the result is null only when the context has none.
    */
   public static Project2 resolveModel(ModelElement3 element, ReportContext context) {
      if(element != null) {
         ModelRepository2 repository = element.getModelRepository();
         if(repository != null) {
            Project2 model = repository.getProject();
            if(model != null) {
               return model;
            }
         }
      }

      return context.getProject();
   }

   public static Project2 resolveModel(Diagram2 diagram, ReportContext context) {
      return resolveElementModel(diagram, context);
   }

   /** The project a diagram's title links into (resolveModel). */
   public static Project2 getTitleInfo(Diagram2 diagram, ReportContext context) {
      return resolveModel(diagram, context);
   }

   public static Project2 getReferences(ModelElement3 element, ReportContext context) {
      return resolveModel(element, context);
   }

   public static Project2 getReferences(Diagram2 element, ReportContext context) {
      return resolveElementModel(element, context);
   }

   /** The project whose elements the item's text links to (resolveModel of the item). */
   public static Project2 getLinkTargets(app.model.CandidateItemElement item, ReportContext context) {
      return resolveModel(item, context);
   }

   /** The project the diagram belongs to (resolveElementModel). */
   public static Project2 resolveProject(Diagram2 diagram, ReportContext context) {
      return resolveElementModel(diagram, context);
   }

   /**
    * Uses the same fallback chain as the element overload, but goes through the diagram's diagram
    * model instead of a model repository.
    */
   public static Project2 resolveElementModel(Diagram2 element, ReportContext context) {
      if(element != null) {
         DiagramModel2 diagModel = element.getDiagramModel();
         if(diagModel != null) {
            Project2 model = diagModel.getProject();
            if(model != null) {
               return model;
            }
         }
      }

      return context.getProject();
   }

   /** The reference to the diagram of the id in the report's project, or null. */
   public static ModelReference findDiagramReference(String diagramId, ReportContext context) {
      return ModelReference.find(diagramId, context.getProject());
   }

   /** The reference to the diagram of the id, in the project or (linked) a project it links to; null when none. */
   public static ModelReference findReference(String diagramId, Project2 project, boolean linked) {
      ModelReference reference = ModelReference.find(diagramId, project);
      // When no direct reference exists and linked is set, the id is retried as a shape id. The
      // shape's diagram is then looked up by its own id in its own project, which may differ from
      // the project passed in.
      if (reference == null && linked) {
         DiagramElement shape = ModelLookup.findDiagramElement(project, diagramId);
         Diagram2 diagram = shape == null ? null : shape.getDiagram();
         reference = diagram == null ? null : ModelReference.find(diagram.getId(), diagram.getProject());
      }
      return reference;
   }

   /** The diagram a reference of the diagram kind names, or null. */
   public static ModelReference resolveReference(ExternalReference reference, ReportContext context) {
      return findDiagramReference(reference.getUrl(), context);
   }

   /** The shape a reference of the shape kind names, in its project or one that project links to. */
   public static DiagramElement resolveImage(ExternalReference reference) {
      return ModelLookup.findDiagramElement(projectOf(reference), reference.getUrl());
   }

   /** The model element a reference of the element kind names, in its project or one it links to. */
   public static ModelElement3 resolveElement(ExternalReference reference) {
      return ModelLookup.findModelElement(projectOf(reference), reference.getUrl());
   }

   /**
    * Returns null rather than failing when the element has no repository; resolveImage and
    * resolveElement pass that null on to ModelLookup.
    */
   private static Project2 projectOf(ModelElement3 element) {
      return element.getModelRepository() == null ? null : element.getModelRepository().getProject();
   }

   public static Project2[] resolveModels(ReportContext context) {
      return collectModels(context.getProject(), context.isAddSubProject());
   }

   /**
    * With addSubProject false the result is a one-element array holding model itself; otherwise
    * collectChildModels builds it.
    */
   public static Project2[] collectModels(Project2 model, boolean addSubProject) {
      return addSubProject?collectChildModels(model):new Project2[]{model};
   }

   /**
    * The root always sits at index 0, and each non-null project linked by one of the root's
    * relations follows in relation order. A missing relation set leaves just the root.
    */
   private static Project2[] collectChildModels(Project2 model) {
      ArrayList models = new ArrayList();
      models.add(model);
      Project2 parent = model;
      RelationSet relSet = parent.getRelationSet(false);
      if(relSet != null) {
         Relation[] relations = relSet.getRelations();
         // A null relations array counts as zero relations, so the loop is skipped.
         int count = relations == null?0:relations.length;

         for(int i = 0; i < count; ++i) {
            Project2 child = relations[i].getLinkedProject(parent);
            if(child != null) {
               models.add(child);
            }
         }
      }

      Project2[] modelArray = new Project2[models.size()];
      models.toArray(modelArray);
      return modelArray;
   }

   /**
    * With addSubProject false, models is ignored and only rootModel's diagram model is returned;
    * otherwise the entries match models index for index.
    */
   public static DiagramModel2[] toElements(Project2[] models, Project2 rootModel, boolean addSubProject) {
      if(addSubProject) {
         DiagramModel2[] elements = new DiagramModel2[models.length];

         for(int i = 0; i < models.length; ++i) {
            elements[i] = models[i].getDiagramModel();
         }

         return elements;
      } else {
         return new DiagramModel2[]{rootModel.getDiagramModel()};
      }
   }

   /**
    * Mirrors toElements: with addSubProject false only rootModel's repository is returned;
    * otherwise there is one repository per entry of models, in the same order.
    */
   public static ModelRepository2[] toRepositories(Project2[] models, Project2 rootModel, boolean addSubProject) {
      if(addSubProject) {
         ModelRepository2[] repositories = new ModelRepository2[models.length];

         for(int i = 0; i < models.length; ++i) {
            repositories[i] = models[i].getModelRepository();
         }

         return repositories;
      } else {
         return new ModelRepository2[]{rootModel.getModelRepository()};
      }
   }

   /**
    * Collects every non-null element the repository yields for the given type names, in iteration
    * order. An empty iterator gives an empty array, not null.
    */
   public static ModelElement3[] findElements(ModelRepository2 modelRepository, String[] featureRefs) {
      ArrayList result = new ArrayList();
      Iterator iterator = modelRepository.elementIteratorOfTypes(featureRefs);

      while(iterator.hasNext()) {
         ModelElement3 node = (ModelElement3)iterator.next();
         if(node == null) {
            continue;
         }

         result.add(node);
      }

      return (ModelElement3[])result.toArray(new ModelElement3[result.size()]);
   }

   /**
    * Builds a key suffix. Raw output gives an empty string; otherwise an underscore is prefixed,
    * and doubled when the key begins with a dot, e.g. "abc" gives "_abc" and ".abc" gives
    * "__.abc".
    */
   public static String escapedName(boolean isRaw, Project2 model) {
      if(isRaw) {
         return "";
      }

      String key = model.getProjectKey();
      return "_" + (key.startsWith(".")?"_":"") + key;
   }

   /**
    * Header cells get the TableHeaderText style. Other cells pass a null style, which selects the
    * unstyled branch of appendLabel.
    */
   public static void appendTypeLabel(Project2 model, Project2 parentModel, TableCell cell, boolean isHeader) {
      String typeLabelStyle = null;
      if(isHeader) {
         typeLabelStyle = "TableHeaderText";
      }

      appendLabel(model, parentModel, cell, typeLabelStyle);
   }

   public static void appendLabel(Project2 model, Project2 parentModel, TableCell cell, String style) {
      // Compares by reference: the label appears only when the project is a different object from
      // the parent one. For example, display name Sales gives "(Sales)", or " (Sales)" with a
      // leading space when a style is given.
      if(model != parentModel) {
         String typeName = model.getDisplayName();
         String label = "(" + typeName + ")";
         if(style != null) {
            cell.addChild(new HtmlText(ElementText.escapeHtml(" " + label), style));
         } else {
            cell.addChild(new HtmlText(ElementText.escapeHtml(label)));
         }
      }

   }

   /**
    * Searches the report project, using the inherited lookup exactly when the context includes
    * sub-projects.
    */
   public static Attribute2 findAttribute(String attrPath, ReportContext context) {
      return findAttributeIn(attrPath, context.getProject(), context.isAddSubProject());
   }

   /** The project whose elements the shape's text links to: its diagram's (resolveElementModel). */
   public static Project2 findAttributeFor(DiagramElement shape, ReportContext context) {
      return resolveElementModel(shape == null ? null : shape.getDiagram(), context);
   }

   public static Attribute2 findAttributeFor(ExternalReference reference, ReportContext context) {
      // Always uses the inherited lookup, and resolves the reference's path against the context
      // project rather than the reference's own project.
      return findAttributeIn(reference.getPath(), context.getProject(), true);
   }

   public static Attribute2 findAttributeIn(String attrPath, Project2 entity, boolean inherited) {
      // A null path yields null without any lookup. Otherwise inherited selects
      // ModelLookup.findAttribute, and false selects Attribute2.find on the given project.
      return attrPath == null?null:(inherited?ModelLookup.findAttribute(entity, attrPath):Attribute2.find(attrPath, entity));
   }

   public static DiagramElement lookupFeature(ExternalReference reference) {
      // Resolves against the project of the reference's own repository, not the report context.
      return lookupFeatureByName(reference.getPath(), reference.getModelRepository().getProject());
   }

   public static DiagramElement lookupFeatureByName(String path, Project2 entity) {
      return path == null?null:ModelLookup.findDiagramElement(entity, path);
   }

   public static ModelElement3 lookupElement(ExternalReference reference) {
      return lookupElementByName(reference.getPath(), reference.getModelRepository().getProject());
   }

   public static ModelElement3 lookupElementByName(String path, Project2 entity) {
      return path == null?null:ModelLookup.findModelElement(entity, path);
   }

   /**
    * Visits each project from collectModels, skipping diagrams of type ReportDiagram and elements
    * whose isReportable is false. Every kept element is paired with the project whose diagram
    * model held it, so elements from linked projects keep their own owner.
    */
   public static ElementEntry[] collectElements(Project2 model, boolean addSubProject) {
      ArrayList elements = new ArrayList();
      Project2[] models = collectModels(model, addSubProject);

      for(int i = 0; i < models.length; ++i) {
         Project2 entity = models[i];
         DiagramModel2 diagramModel = entity.getDiagramModel();
         Iterator iterator = diagramModel.diagramIterator();

         while(iterator.hasNext()) {
            // Items are cast to Diagram3, so the iterator must yield only that type or a
            // ClassCastException is thrown.
            Diagram3 diagram = (Diagram3)iterator.next();
            if("ReportDiagram".equals(diagram.getType())) {
               continue;
            }

            Diagram2[] diagramElements = diagram.getElements();
            // A diagram with no element array contributes nothing.
            if(diagramElements != null) {
               for(int j = 0; j < diagramElements.length; ++j) {
                  Diagram2 de = diagramElements[j];
                  if(!de.isReportable()) {
                     continue;
                  }

                  elements.add(new ElementEntry(de, entity));
               }
            }
         }
      }

      return (ElementEntry[])elements.toArray(new ElementEntry[elements.size()]);
   }
}
