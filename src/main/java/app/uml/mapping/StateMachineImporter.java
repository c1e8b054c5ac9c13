/*
 * Imports a state-machine object by handing its contained lists to the inherited addShapes in a
 * fixed order: states, partitions, objects, transitions, object flows and nested state diagrams.
 * Under UML "1.x" partitions become ordinary shapes. Otherwise they are gathered into one new
 * ActivitySwimlane2 element, and every swimlane mapper among them gets the same SwimlaneLayout.
 * The importer owns no model element, so getModelElement returns null. Its update, init and finish
 * steps only set the locked and filled flags.
 */
package app.uml.mapping;

import cb.petal.List;
import cb.petal.PetalObject;
import cb.petal.StateMachine;

import app.mapping.listener.PageListDelegate;
import app.petal.ControllerRegistry;
import app.petal.PetalShapeMapper;
import app.petal.SwimlaneLayout;
import app.sequence2.SwimlaneImporter;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelRepository2;
import app.diagram.DiagramModel2;

public class StateMachineImporter extends PetalShapeMapper {

    /**
     * The machine is only a container for its children, so it reports no element; a null result is
     * what the partition loop below checks for before adding an element.
     */
    @Override
    public ModelElement3 getModelElement() {
        return null;
    }

    @Override
    public void createShape(ModelRepository2 modelRepository,
                            DiagramModel2 diagramModel2,
                            ControllerRegistry controllerRegistry,
                            PetalObject petalObject,
                            PageListDelegate pageListDelegate) {

        StateMachine model = (StateMachine)petalObject;

        // States are added before transitions because a transition mapper looks up its supplier
        // and client mappers in the controller registry while it is being created.
        List children = model.getStates();
        if (children != null) {
            addShapes(children,
                      modelRepository,
                      diagramModel2,
                      controllerRegistry,
                      pageListDelegate);
        }

        List partitions = (List)model.getProperty("partitions");
        // An empty partitions list is treated like a missing one and adds nothing.
        if (partitions != null && partitions.size() > 0) {
            // Only the exact string "1.x" takes the flat path; "2.x" and any other version build a
            // swimlane container.
            if (modelRepository.getSettings().getUmlVersion().equals("1.x")) {
                addShapes(partitions,
                          modelRepository,
                          diagramModel2,
                          controllerRegistry,
                          pageListDelegate);
            } else {
                // In the swimlane path each partition's element is recorded twice: once in the
                // verticalPartitions collection and once as a child of the swimlane.
                ModelElement3 swimlane = modelRepository.newModelElement("ActivitySwimlane2");
                // modelElement is the inherited field; when it is null the swimlane is still built
                // but is attached to no parent.
                if (modelElement != null) {
                    modelElement.addChild(swimlane);
                }

                ModelElementCollection vPartitionList = new ModelElementList();
                swimlane.setModelPropertyAsCompositeMetaModelElementCollection("verticalPartitions", vPartitionList);

                // One layout is created per state machine and handed to each partition mapper that
                // is a SwimlaneImporter, so those partitions share the same compartment.
                SwimlaneLayout layout = new SwimlaneLayout(swimlane);
                for (int i = 0; i < partitions.size(); i++) {
                    PetalObject t = (PetalObject)partitions.get(i);
                    // Each partition gets its own mapper from the registry instead of going
                    // through addShapes, so that its element can be collected here.
                    PetalShapeMapper mapper = controllerRegistry.create(t, modelRepository, diagramModel2, pageListDelegate);
                    ModelElement3 me = mapper.getModelElement();
                    if (me != null ) {
                        vPartitionList.addMetaModelElement(me);
                        swimlane.addChild(me);
                    }
                    if (mapper instanceof SwimlaneImporter) {
                        ((SwimlaneImporter)mapper).setCompartment(layout);
                        (layout.getSwimlane()).setParent(swimlane);
                    }
                }
            }
        }

        List objects = (List)model.getProperty("objects");
        if (objects != null) {
            addShapes(objects,
                      modelRepository,
                      diagramModel2,
                      controllerRegistry,
                      pageListDelegate);
        }

        List transitions = (List)model.getProperty("transitions");
        if (transitions != null) {
            addShapes(transitions,
                      modelRepository,
                      diagramModel2,
                      controllerRegistry,
                      pageListDelegate);
        }

        List objectflows = (List)model.getProperty("objectflows");
        if (objectflows != null) {
            addShapes(objectflows,
                      modelRepository,
                      diagramModel2,
                      controllerRegistry,
                      pageListDelegate);
        }

        List subflows = (List)model.getProperty("statediagrams");
        if (subflows != null) {
            addShapes(subflows,
                      modelRepository,
                      diagramModel2,
                      controllerRegistry,
                      pageListDelegate);
        }
        // The machine shape can be resized once all its children have been added.
        setResizable(true);
    }

    @Override
    public void updateShape(ModelRepository2 modelRepository,
                            DiagramModel2 diagramModel2,
                            ControllerRegistry controllerRegistry,
                            PetalObject petalObject,
                            PageListDelegate pageListDelegate) {
        setLocked(true);
    }

    @Override
    public void initShape(ControllerRegistry controllerRegistry,
                          PageListDelegate pageListDelegate) {
        setFilled(true);
    }

    @Override
    public void finishShape(ControllerRegistry controllerRegistry,
                            PageListDelegate pageListDelegate) {
        setFilled(true);
    }
}
