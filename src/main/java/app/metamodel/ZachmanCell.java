package app.metamodel;

import app.elements.ElementSet;
import app.model.ClassifierContainer;
import app.model.ModelElement3;
import app.model.ModelElementCollection;

/**
 * A cell of a Zachman diagram: the cell of the next level it opens ("subLevel") and the element that
 * level shows ("linkedElement"), the ids of the diagrams it lists ("diagramIds"), its glossary terms
 * ("terms") and its business rules (its rule owners).
 */
public interface ZachmanCell extends ClassifierContainer {

    default ZachmanCell getSubLevel() {
        ModelElement3 cell = getModelPropertyAsMetaModelElement("subLevel");
        return cell instanceof ZachmanCell ? (ZachmanCell) cell : null;
    }

    /** The diagram of the cell's level: the one its Zachman container is tied to; null where none is found. */
    default app.diagram.Diagram2 getLinkedElement() {
        app.model.ZachmanContainer container = getOwner();
        app.project.Project2 project = getProject();
        String id = container == null ? null : container.getDiagramId();
        return id == null || project == null ? null : project.findDiagram(id);
    }

    default String[] getDiagramIds() {
        return getModelPropertyAsStringArray("diagramIds");
    }

    /** The cell's terms; null where it has none and create is false. */
    default ElementSet getTerms(boolean create) {
        ModelElementCollection terms = getModelPropertyAsMetaModelElementCollection("terms", create);
        if (terms == null) {
            return null;
        }
        ElementSet set = new ElementSet();
        for (ModelElement3 term : terms.toMetaModelElementArray()) {
            set.add(term);
        }
        return set;
    }

    /** The cell's rules (its rule owners); null where it has none and create is false. */
    default RuleSet getRules(boolean create) {
        ModelElementCollection rules = getModelPropertyAsCompositeMetaModelElementCollection("ruleOwners", create);
        return rules == null ? null : new RuleSet(rules);
    }
}
