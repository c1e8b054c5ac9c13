/*
 * Maps a transition data node to a relationship between two states, chosen as Transition2,
 * ActivityObjectFlow or ControlFlow. onLoad looks up the importers of both endpoints to choose the
 * kind. onPostLoad binds the endpoints, deleting the relation if either is missing, and then
 * copies the label's trigger and guard onto the element. Both phases read the source from the
 * attribute picked by findEndpointKey.
 */
package app.uml.importer;

import app.xml.DataNode;
import app.diagram.DiagramFigureC;
import rhapsody.importer.ModelImporter;
import app.model.Classifier;
import app.model.CompositeElement2;
import app.model.ControlFlowElement;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.NameUtil;
import app.model.ObjectNodeElement;
import app.model.PackageElement2;
import app.model.Relationship2;
import app.model.ValueSpecification;
import app.report.ImportError;
import app.report.LogMessage;
import app.rhapsody.task.ImportItem;
import app.rhapsody.task.ImportContext;

public class TransitionMapper extends ModelImporter {

    /**
     * Returns _itsSource when it holds a non-empty value, else _ofState when that does, else
     * _itsSource again. For example, an empty _itsSource with _ofState S1 gives _ofState.
     */
    private String findEndpointKey(DataNode node) {
        String[] keys = new String[] {"_itsSource", "_ofState"};
        for(int i=0;i<keys.length;i++) {
            String name = node.getAttribute(keys[i]);
            if (name != null && name.length() > 0) {
                return keys[i];
            }
        }
        return "_itsSource";
    }

    @Override
    protected void onPrepare(DataNode node, ImportContext importer) {

    }

    @Override
    protected void onLoad(DataNode node, ImportItem item, ImportContext importer) {
        String sourceKey = findEndpointKey(node);
        String targetKey = "_itsTarget";

        ModelImporter sourceImporter = importer.lookupImporter(node.getAttribute(sourceKey), this.getName(), this.getName());
        ModelImporter targetImporter = importer.lookupImporter(node.getAttribute(targetKey), this.getName(), this.getName());

        // With either endpoint unknown, no element is created and no meta element is set, so
        // onPostLoad has no relation to bind.
        if (sourceImporter == null || targetImporter == null) {
            importer.reportMessage(new LogMessage(2,"ITransition connects with an unexcepted object: " + node.getId()));
            return;
        }

        DataNode sourceNode = sourceImporter.getModel();
        DataNode targetNode = targetImporter.getModel();

        // The endpoint importers' data nodes supply the _stateType values that choose the kind.
        String sourceStateType = sourceNode.getAttribute("_stateType");
        String targetStateType = targetNode.getAttribute("_stateType");

        String elementType = null;
        // Inside a DiagramFigureC item the relation is a Transition2. Otherwise it is an
        // ActivityObjectFlow if either end is an ObjectFlow state, and a ControlFlow if not; for
        // example, Action to ObjectFlow gives ActivityObjectFlow.
        if(item.extra instanceof DiagramFigureC) {
            elementType = "Transition2";
        } else {
            elementType = "ObjectFlow".equals(sourceStateType) || "ObjectFlow".equals(targetStateType) ? "ActivityObjectFlow" : "ControlFlow";                
        }
        
        ModelElement3 relation = importer.resolveModelElement(node.getId(), elementType, item);
        relation.setName(node.getName());

        this.setMetaElement(relation);
    }

    @Override
    protected void onPostLoad(ImportContext importer) {
        // Endpoints that are not a Classifier are left unset, and the relation is then reported
        // and deleted.
        if (this.getMetaElement() instanceof Relationship2) {
            Relationship2 relation = (Relationship2) this.getMetaElement();

            DataNode node = this.getModel();
            String parentName = this.getName();

            // endpoint
            String sourceKey = findEndpointKey(node);
            String targetKey = "_itsTarget";

            ModelElement3 source = importer.findModelElement(node.getAttribute(sourceKey), parentName, parentName);
            if (source instanceof Classifier) {
                relation.setFrom((Classifier) source);
            }

            ModelElement3 target = importer.findModelElement(node.getAttribute(targetKey), parentName, parentName);
            if (target instanceof Classifier) {
                relation.setTo((Classifier) target);
            }

            if (relation.getFromModelElement() == null || relation.getToModelElement() == null) {
                importer.reportError(new ImportError(relation, importer.getRepository(), null));
                relation.delete(null);
                // Returning here skips label handling for the deleted relation.
                return;
            }
        }

        // label
        if (this.getMetaElement() instanceof CompositeElement2) {
            CompositeElement2 label = (CompositeElement2) this.getMetaElement();

            DataNode labelNode = this.getModel().getChild("_itsLabel");
            if(labelNode != null) {
                // trigger
                DataNode triggerNode = labelNode.getChild("_itsTrigger");
                if (triggerNode != null) {
                    // The trigger is whatever element the trigger's interface item resolves to; if
                    // it resolves to nothing, no trigger is added.
                    DataNode interfaceNode = triggerNode.getChild("_itsInterfaceItem");
                    ModelElement3 interface_ = importer.findModelElementByNode(interfaceNode, this.getName());
                    if (interface_ != null) {
                        label.getTriggers().addMetaModelElement(interface_);
                    }
                }

                // guard
                DataNode guardNode = labelNode.getChild("_itsGuard");
                if (guardNode != null) {
                    String body = guardNode.getAttribute("_body");
                    // An empty or missing body clears the guard. A new constraint wrapping the
                    // body in a value specification is made only when there is no guard, no
                    // specification, or a body that NameUtil.isSameName judges different; an equal
                    // body keeps the existing guard.
                    if(body == null || body.length() == 0) {
                        label.setGuard((PackageElement2)null);
                    } else {
                        PackageElement2 guardElement = label.getGuard();
                        if(guardElement == null || guardElement.getSpecification() == null || !NameUtil.isSameName(body,guardElement.getSpecification().getBody(),true)) {
                            ModelRepository2 repository = importer.getRepository();
                            PackageElement2 guardElement2 = (PackageElement2) repository.createMetaElement("ConstraintElement");
                            ValueSpecification specification = (ValueSpecification) repository.createMetaElement("CompositeValueSpecification");
                            specification.setBody(body);
                            guardElement2.setSpecification(specification);
                            label.setGuard(guardElement2);
                        }
                    }
                }
            }
        } else if (this.getMetaElement() instanceof ControlFlowElement) {
            ControlFlowElement flow = (ControlFlowElement) this.getMetaElement();

            DataNode labelNode = this.getModel().getChild("_itsLabel");
            if(labelNode != null) {
                // guard
                DataNode guardNode = labelNode.getChild("_itsGuard");
                if (guardNode != null) {
                    String body = guardNode.getAttribute("_body");
                    flow.setGuard(body);
                }
            }
        } else if (this.getMetaElement() instanceof ObjectNodeElement) {
            ObjectNodeElement flow = (ObjectNodeElement) this.getMetaElement();

            DataNode labelNode = this.getModel().getChild("_itsLabel");
            if(labelNode != null) {
                // guard
                DataNode guardNode = labelNode.getChild("_itsGuard");
                if (guardNode != null) {
                    String body = guardNode.getAttribute("_body");
                    flow.setGuard(body);
                }
            }
        }
    }
}
