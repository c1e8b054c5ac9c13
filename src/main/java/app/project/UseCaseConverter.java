/*
 * Converts imported use-case data (use cases, actors, transitions, their flows of events, test
 * suites and tagged values) into model repository elements, and converts repository elements back
 * into those import objects. On the import side, applyModelElements applies use cases and actors
 * first and records each in a map keyed by name and model type, then wires transitions whose ends
 * are found by name in the repository or through that map. Most apply methods reuse an element
 * that matches by model id (or by name or position, depending on the level) and create a new
 * element only when nothing matches. The to methods walk repository elements back into import
 * objects and produce the text forms the apply side parses: comma-joined stereotypes,
 * "true"/"false" flags and rank text. In both directions procedures are handled before steps,
 * because steps link to procedures through a map filled in that earlier pass.
 */
package app.project;

import app.model5.ModelElement2;
import app.model5.PropertyEntry;
import app.propertymodel.BaseTypeHolder;
import app.propertymodel.PropertyValue;
import app.propertymodel.PropertyValueList;
import app.propertymodel.TypedValue;
import app.dordario.Actor;
import app.dordario.EventFlow;
import app.dordario.ExtensionPoint;
import app.dordario.FlowEvent;
import app.dordario.Relationship2;
import app.dordario.FlowGroup;
import app.dordario.Procedure;
import app.dordario.Scenario;
import app.dordario.TestStep;
import app.dordario.TestSuite;
import app.dordario.Transition;
import app.dordario.UseCase2;
import app.project.Project2;
import v.model.Association2;
import app.model.ClassDescriptor;
import app.model.Classifier;
import app.model.DocumentationProperty;
import app.metamodel.ExtensionCollection;
import app.model.ExtensionPointModel;
import app.text.TextUtils;
import app.model.MetaModel2;
import app.model.ModelContainer2;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelNode;
import app.model.ModelNodeCollection;
import app.model.ModelRepository2;
import app.model.ActorNode2;
import app2.model.ScenarioList;
import app.model.Stereotype2;
import app.model.StereotypeProperty;
import app.model.TaggedValue;
import app.model.TaggedValueContainer;
import app.metamodel.TestingProcedure;
import app.metamodel.TestingProcedureCollection;
import app.metamodel.TestingProcedureContainer;
import app.metamodel.TestingProcedureContainerCollection;
import app.model.UseCase3;
import app.diagram.Diagram3;
import app.diagram.Diagram4;
import app.util.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class UseCaseConverter {

    /**
     * Shared instance handed out by getInstance; the converter itself holds no other state, and
     * each apply or to call builds its own maps.
     */
    private static UseCaseConverter instance;

    /**
     * Creates the instance lazily on the first call and returns that same object on every later
     * call.
     */
    public static UseCaseConverter getInstance() {
        if (instance == null) {
            instance = new UseCaseConverter();
        }
        return instance;
    }

    /**
     * Applies use cases and actors immediately and defers transitions until every element has been
     * seen, so relationship ends named in the same batch can be found in elementMap. Elements of
     * any other import type are ignored.
     */
    public void applyModelElements(ModelElement2[] elements, ModelRepository2 modelRepository) {
        // Despite its name, this vector collects only Transition objects; half the input length is
        // just a starting capacity guess.
        Vector usecases = new Vector(elements.length / 2);
        HashMap elementMap = new HashMap();
        for (int i = 0; i < elements.length; i++) {
            if ((elements[i] instanceof UseCase2)) {
                applyUseCase((UseCase2)elements[i], modelRepository, elementMap);
            } else if ((elements[i] instanceof Transition)) {
                usecases.add(elements[i]);
            } else if ((elements[i] instanceof Actor)) {
                applyActor((Actor)elements[i], modelRepository, elementMap);
            }
        }
        // Runs after the loop so that every use case and actor from this batch is already in
        // elementMap; transitions are applied from the last one collected back to the first.
        for (int i = usecases.size() - 1; i >= 0; i--)
            applyRelationship((Transition)usecases.get(i), modelRepository, elementMap);
    }

    /**
     * Finds the repository actor by model id when the import carries one, otherwise by name under
     * the "Actor" type, and creates it when neither lookup finds anything. It then overwrites the
     * name, the documentation, the three flags and the stereotypes from the import object.
     */
    public void applyActor(Actor actor, ModelRepository2 modelRepository, Map elementMap) {
        String modelType = null;
        ModelElement3 modelElement = null;
        if (actor.getModelId() != null) {
            modelElement = modelRepository.findById(actor.getModelId());
        } else modelElement = modelRepository.findByName("Actor", actor.getName());
        if (modelElement == null) {
            // The new element gets the imported id, which is null when the lookup above went by
            // name.
            modelElement = modelRepository.createElement("Actor", actor.getModelId(), null);
        }
        // The key joins the element's current name and model type with an underscore, for example
        // "Clerk_Actor" for an actor named Clerk; applyRelationship rebuilds keys in the same form
        // from a transition's end name and end type. The key is taken before setName below.
        elementMap.put(modelElement.getName() + "_" + modelElement.getModelType(), modelElement);
        modelElement.setName(actor.getName());
        DocumentationProperty docProperty = (DocumentationProperty)(Object)modelElement.getModelPropertyByName("documentation");
        String doc = actor.getHtmlDocumentation();
        // Imported HTML documentation wins; plain documentation is converted to HTML only when no
        // HTML form is present.
        if (doc == null) {
            doc = TextUtils.toHtml(actor.getDocumentation());
        }
        docProperty.setValue(doc);
        // Only the text "true" in any letter case sets a flag; null, empty or any other text gives
        // false.
        modelElement.setModelPropertyAsBoolean("leaf", "true".equalsIgnoreCase(actor.getLeaf()));
        modelElement.setModelPropertyAsBoolean("root", "true".equalsIgnoreCase(actor.getRoot()));
        modelElement.setModelPropertyAsBoolean("abstract", "true".equalsIgnoreCase(actor.getAbstract()));

        applyStereotypes(actor.getStereotype(), modelElement);
    }

    /**
     * Finds or creates the relationship element, renames it, and then points its ends at the
     * classifiers named by the transition. Which ends are set depends on whether the element is an
     * association or a relationship; for any other element type only the name is written.
     */
    public void applyRelationship(Transition relationship, ModelRepository2 modelRepository, Map elementMap) {
        ModelElement3 modelElement = null;
        if (relationship.getModelId() != null)
            modelElement = modelRepository.findById(relationship.getModelId());
        // A missing element is created with the transition's type name, which toRelationship fills
        // from the model type, so a round trip recreates the same kind of element.
        if ((modelElement == null) && (relationship.getType() != null)) {
            String id = relationship.getModelId();
            modelElement = modelRepository.createElement(relationship.getType(), id, null);
        }
        modelElement.setName(relationship.getName());

        // Ends are looked up in the repository first by end type and end name; the elementMap
        // built during the same batch is only a fallback when that lookup returns null.
        Classifier fromType = (Classifier)modelRepository.findByName(relationship.getFromType(), relationship.getFrom());
        Classifier toType = (Classifier)modelRepository.findByName(relationship.getToType(), relationship.getTo());

        if (fromType == null)
            fromType = (Classifier)elementMap.get(relationship.getFrom() + "_" + relationship.getFromType());
        if (toType == null) {
            toType = (Classifier)elementMap.get(relationship.getTo() + "_" + relationship.getToType());
        }

        if ((modelElement instanceof Association2)) {
            // An end that could not be resolved leaves the element's existing end unchanged rather
            // than clearing it.
            if (fromType != null)
                ((Association2)modelElement).getFrom().setClassifier(fromType);
            if (toType != null)
                ((Association2)modelElement).getTo().setClassifier(toType);
        } else if ((modelElement instanceof app.model.Relationship2)) {
            if (fromType != null)
                ((app.model.Relationship2)modelElement).setFrom(fromType);
            if (toType != null)
                ((app.model.Relationship2)modelElement).setTo(toType);
        }
    }

    /**
     * Finds or creates the use case by id or name, overwrites its basic properties and
     * stereotypes, then merges the description flows, the test suites and the tagged values in
     * that order, and finally fires a property change on the element.
     */
    public void applyUseCase(UseCase2 useCase, ModelRepository2 modelRepository, Map elementMap)
    {
        String modelType = null;
        ModelElement3 modelElement = null;
        if (useCase.getModelId() != null)
            modelElement = modelRepository.findById(useCase.getModelId());
        else modelElement = modelRepository.findByName("UseCase", useCase.getName());
        if (modelElement == null) {
            modelElement = modelRepository.createElement("UseCase", useCase.getModelId(), null);
        }
        elementMap.put(modelElement.getName() + "_" + modelElement.getModelType(), modelElement);
        modelElement.setName(useCase.getName());
        // A use case without a rank is written with an empty one; it stays unset.
        if (useCase.getRank() != null && useCase.getRank().trim().length() > 0)
            ((UseCase3)modelElement).setRank(Integer.valueOf(useCase.getRank().trim()));
        DocumentationProperty docProperty = (DocumentationProperty)(Object)modelElement.getModelPropertyByName("documentation");
        String doc = useCase.getHtmlDocumentation();
        if (doc == null) {
            doc = TextUtils.toHtml(useCase.getDocumentation());
        }
        docProperty.setValue(doc);

        modelElement.setModelPropertyAsString("justification", useCase.getJustification());
        modelElement.setModelPropertyAsBoolean("leaf", "true".equalsIgnoreCase(useCase.getLeaf()));
        modelElement.setModelPropertyAsBoolean("root", "true".equalsIgnoreCase(useCase.getRoot()));
        modelElement.setModelPropertyAsBoolean("abstract", "true".equalsIgnoreCase(useCase.getAbstract()));

        applyStereotypes(useCase.getStereotype(), modelElement);

        FlowGroup[] flows = useCase.getFeatures();
        // These two entries in a flow's property list are identity fields rather than description
        // items, so applyUseCaseDescription skips them.
        String[] excludedProperties = { "NAME", "MODEL_ID" };
        for (int i = 0; i < flows.length; i++) {
            ModelElement3 flowModelElement = null;
            // A flow with a model id is matched only against this use case's own descriptions: the
            // primary description first, then each alternative description until one has the same
            // id.
            if (flows[i].getModelId() != null) {
                ModelElement3 description = modelElement.getModelPropertyAsCompositeMetaModelElement("UseCaseDescription");
                if ((description != null) && (description.getId().equals(flows[i].getModelId())))
                    flowModelElement = description;
                if (flowModelElement == null) {
                    Iterator descriptions = modelElement.getModelPropertyAsCompositeMetaModelElementCollection("alternativeUseCaseDescriptions").metaModelElementIterator();
                    while ((descriptions != null) && (descriptions.hasNext())) {
                        description = (ModelElement3)descriptions.next();
                        if (description.getId().equals(flows[i].getModelId())) {
                            flowModelElement = description;
                            break;
                        }
                    }
                }
            } else {
                // A flow without an id is looked up by name across the whole repository under the
                // container type, not only among this use case's descriptions.
                flowModelElement = modelRepository.findByName("UseCaseDescriptionItemContainer", flows[i].getName());
            }
            if (flowModelElement == null) {
                flowModelElement = modelRepository.createElement("UseCaseDescriptionItemContainer", flows[i].getModelId(), flows[i].getName());
                // The first newly created container becomes the primary description if the use
                // case has none yet; every later one is appended to the alternative descriptions.
                // Example: two new flows on an empty use case give one primary and one
                // alternative.
                if (modelElement.getModelPropertyAsCompositeMetaModelElement("UseCaseDescription") == null)
                    modelElement.setModelPropertyAsCompositeMetaModelElement("UseCaseDescription", flowModelElement);
                else
                    modelElement.getModelPropertyAsCompositeMetaModelElementCollection("alternativeUseCaseDescriptions").addMetaModelElement(flowModelElement);
            }
            applyUseCaseDescription(flows[i], flowModelElement, excludedProperties, modelRepository);
        }
        // A description diagram is created only when the import has at least one flow; toUseCase
        // later finds that diagram by its model element to report its id.
        if (flows.length > 0) {
            Diagram4.createDiagram(modelElement, modelRepository.getDiagramFactory(), true);
        }

        TestSuite[] scenarios = useCase.getSuites();
        // Each test suite becomes a step container inside the "stepContainers" collection, which
        // is created on the first suite only, so a use case without suites gets no collection.
        for (int i = 0; i < scenarios.length; i++) {
            ScenarioList scenarioList = (ScenarioList)modelElement.getModelPropertyAsMetaModelElementCollection("stepContainers");
            if (scenarioList == null) {
                scenarioList = new ScenarioList();
                modelElement.setModelPropertyAsMetaModelElementCollection("stepContainers", scenarioList);
            }
            ModelElement3 step = null;
            String modelId = scenarios[i].getModelId();
            // A suite without a model id never matches an existing container and always adds a new
            // one.
            if (modelId != null) {
                step = scenarioList.getMetaModelElementById(modelId);
            }
            if (step == null) {
                step = modelRepository.createElement("StepContainer", false);
                scenarioList.addMetaModelElement(step);
            }
            applyScenario(scenarios[i], step, modelRepository);
        }

        // Failures while applying tagged values are logged and swallowed, so the property change
        // below still fires and the rest of the import is kept.
        try {
            PropertyValueList properties = useCase.getPropertyValues();
            if (properties != null) {
                // The tagged value container is created only when the import carries a property
                // list; a use case without one is left without a container.
                TaggedValueContainer valueContainer = (TaggedValueContainer)modelElement.getModelPropertyAsCompositeMetaModelElement("taggedValues");
                if (valueContainer == null) {
                    valueContainer = (TaggedValueContainer)modelRepository.createElement("TaggedValueContainer");
                    modelElement.setModelPropertyAsCompositeMetaModelElement("taggedValues", valueContainer);
                }
                applyTaggedValues(properties, valueContainer, modelRepository);
            }
        } catch (Exception exc) {
            Logger.logException(exc);
        }

        // Fired once after all parts of the use case are written, with old value FALSE and new
        // value TRUE.
        modelElement.r_firePropertyChange("0RfUcdEdr", Boolean.FALSE, Boolean.TRUE);
    }

    /**
     * Merges each imported property value into the container: an existing tagged value is reused
     * only when both its name and its type name match, otherwise a new one is added.
     */
    private void applyTaggedValues(PropertyValueList properties, TaggedValueContainer valueContainer, ModelRepository2 modelRepository) {
        PropertyValue[] values = properties.getValues();
        if (values != null) {
            for (int i = 0; i < values.length; i++) {
                String name = values[i].getName();
                TypedValue typedValue = values[i].getTypedValue();
                // The type stays null when the value has no typed value or no base type, and null
                // then matches only an existing tagged value whose descriptor yields no stereotype
                // type.
                String type = null;
                if (typedValue != null) {
                    BaseTypeHolder dataValue = typedValue.getBaseType();
                    if (dataValue != null) {
                        type = dataValue.getBaseType();
                    }
                }
                TaggedValue taggedValue = null;
                // A value with a null name skips the search and always produces a new tagged
                // value.
                if (name != null) {
                    Iterator taggedValues = valueContainer.childIterator("TaggedValue");
                    if (taggedValues != null) {
                        while (taggedValues.hasNext()) {
                            TaggedValue existingTaggedValue = (TaggedValue)taggedValues.next();
                            if (name.equals(existingTaggedValue.getName())) {
                                String existingType = null;
                                ClassDescriptor dataValueDescriptor = existingTaggedValue.getDescriptor();
                                if (dataValueDescriptor != null) {
                                    Stereotype2 stereotype = dataValueDescriptor.getStereotype();
                                    if (stereotype != null) {
                                        existingType = stereotype.getTypeName();
                                    }
                                }
                                // Null-aware comparison of type names. Example: an existing
                                // "priority" typed "int" and an incoming "priority" with no type
                                // do not match, so a second "priority" tagged value is created.
                                if ((existingType == null) ? type == null : existingType.equals(type)) {
                                    taggedValue = existingTaggedValue;
                                    break;
                                }
                            }
                        }
                    }
                }
                if (taggedValue == null) {
                    // A newly created tagged value is added to valueContainer and then filled in.
                    taggedValue = (TaggedValue)modelRepository.createElement("TaggedValue");
                    valueContainer.addChild(taggedValue);
                }
                applyTaggedValue(values[i], taggedValue, modelRepository);
            }
        }
    }

    /**
     * Writes only the name and the string value; the imported type is used for matching above but
     * is not written here.
     */
    private void applyTaggedValue(PropertyValue value, TaggedValue taggedValue, ModelRepository2 modelRepository) {
        taggedValue.setName(value.getName());
        taggedValue.setValue(value.getValueAsString());
    }

    /**
     * Applies one test suite to a step container: it renames the container, merges the procedures,
     * then the steps, then the suite-level extensions. The procedures come first because the
     * containers map they fill is what testing procedures use to link back to their procedure.
     */
    private void applyScenario(TestSuite scenario, ModelElement3 step, ModelRepository2 modelRepository)
    {
        step.setName(scenario.getName());

        Map containers = new HashMap();
        Procedure[] procedures = scenario.getProcedures();
        // The "testingProcedureContainers" collection is created only when the suite has at least
        // one procedure.
        if (procedures != null) for (int i = 0; i < procedures.length; i++) {
                TestingProcedureContainerCollection procedureContainerCollection = (TestingProcedureContainerCollection)step.getModelPropertyAsMetaModelElementCollection("testingProcedureContainers");
                if (procedureContainerCollection == null) {
                    procedureContainerCollection = new TestingProcedureContainerCollection();
                    step.setModelPropertyAsMetaModelElementCollection("testingProcedureContainers", procedureContainerCollection);
                }
                ModelElement3 procedureContainer = null;
                String modelId = procedures[i].getModelId();
                if (modelId != null) {
                    procedureContainer = procedureContainerCollection.getMetaModelElementById(modelId);
                }
                if (procedureContainer == null) {
                    procedureContainer = modelRepository.createElement("TestingProcedureContainer", false);
                    procedureContainerCollection.addMetaModelElement(procedureContainer);
                }
                applyTestingProcedureContainer(procedures[i], procedureContainer);
                // The map is keyed by the imported procedure id, not the repository id, because
                // TestStep objects refer to their procedure through that imported id; procedures
                // without an id all share the null key, and the last one wins.
                containers.put(procedures[i].getModelId(), procedureContainer);
            }
        // The resolver is built around this step container and is passed down through every nested
        // step so that extensions can be found or aliased across the suite.
        ExtensionResolver resolver = new ExtensionResolver(this, (ModelContainer2)step);
        applySteps(scenario.getScenarios(), step, "steps", modelRepository, containers, resolver);

        Relationship2[] relationships = scenario.getRelationships();
        // Suite-level extensions are looked up among the step container's direct children by id
        // and created as children of type "Extension", the same child type toScenario reads back.
        for (int i = 0; i < relationships.length; i++) {
            ModelElement3 relationship = null;
            String modelId = relationships[i].getModelId();
            if (modelId != null) {
                relationship = step.getChildById(modelId);
            }
            if (relationship == null) {
                relationship = step.createChild("Extension");
            }
            // These extensions get no resolver, so their nested sub-steps and extensions use only
            // id lookups within their own collections.
            applyExtension(relationships[i], relationship, modelRepository, containers, null);
        }
    }

    private void applyTestingProcedureContainer(Procedure procedure, ModelElement3 container) {
        container.setName(procedure.getName());
    }

    /**
     * Merges a list of imported steps into the named collection of element; it is called with
     * "steps" for step containers and steps, and with "subSteps" for extensions, and recurses
     * through applyStep.
     */
    private void applySteps(Scenario[] scenarios, ModelElement3 element, String collectionPropertyName, ModelRepository2 modelRepository, Map containers, ExtensionResolver resolver) {
        for (int i = 0; i < scenarios.length; i++) {
            // The collection is created on the first step only, so an empty list leaves element
            // without that collection.
            ModelNodeCollection scenarioCollection = (ModelNodeCollection)element.getModelPropertyAsMetaModelElementCollection(collectionPropertyName);
            if (scenarioCollection == null) {
                scenarioCollection = new ModelNodeCollection();
                element.setModelPropertyAsMetaModelElementCollection(collectionPropertyName, scenarioCollection);
            }
            ModelElement3 step = null;
            String modelId = scenarios[i].getModelId();
            if (modelId != null) {
                step = scenarioCollection.getMetaModelElementById(modelId);
            }
            if (step == null) {
                // Steps without an id, or whose id is not in this collection, are always created
                // anew and appended at the end.
                step = modelRepository.createElement("Step", false);
                scenarioCollection.addMetaModelElement(step);
            }
            applyStep(scenarios[i], step, modelRepository, containers, resolver);
        }
    }

    /**
     * Writes one step's name and level, then its testing procedures, then its child steps
     * recursively, then its extensions. Extensions nested inside children are therefore processed
     * before this step's own extensions, which matters for which ids the resolver already knows.
     */
    private void applyStep(Scenario scenario, ModelElement3 step, ModelRepository2 modelRepository, Map containers, ExtensionResolver resolver) {
        ModelNode modelStep = (ModelNode)step;
        step.setName(scenario.getName());
        modelStep.setLevel(scenario.getLevel());

        applyTestingProcedures(scenario.getTestSteps(), step, "testingProcedures", modelRepository, containers);

        applySteps(scenario.getChildren(), step, "steps", modelRepository, containers, resolver);

        Relationship2[] relationships = scenario.getRelationships();
        for (int i = 0; i < relationships.length; i++) {
            ExtensionCollection extensionCollection = (ExtensionCollection)step.getModelPropertyAsMetaModelElementCollection("extensions");
            if (extensionCollection == null) {
                extensionCollection = new ExtensionCollection();
                step.setModelPropertyAsMetaModelElementCollection("extensions", extensionCollection);
            }
            ExtensionCollection extensionRefCollection = (ExtensionCollection)step.getModelPropertyAsMetaModelElementCollection("extensionRefs");
            if (extensionRefCollection == null) {
                extensionRefCollection = new ExtensionCollection();
                step.setModelPropertyAsMetaModelElementCollection("extensionRefs", extensionRefCollection);
            }
            // An extension is searched in three places: this step's own "extensions" collection by
            // id, then the resolver's child lookup, then its resolve lookup, so an extension
            // defined elsewhere in the suite can be shared instead of copied.
            ModelElement3 extension = null;
            String modelId = relationships[i].getModelId();
            if (modelId != null) {
                extension = extensionCollection.getMetaModelElementById(modelId);
                if (resolver != null) {
                    if (extension == null) {
                        extension = resolver.findChild(modelId);
                    }
                    if (extension == null) {
                        extension = resolver.resolve(modelId);
                    }
                }
            }
            // A new extension is owned by this step's "extensions" collection, and the imported id
            // is registered as an alias for the new repository id so that later steps naming the
            // same imported id find this element.
            if (extension == null) {
                extension = modelRepository.createElement("Extension", false);
                extensionCollection.addMetaModelElement(extension);
                if (resolver != null) {
                    resolver.addAlias(relationships[i].getModelId(), extension.getId());
                }
            }
            applyExtension(relationships[i], extension, modelRepository, containers, resolver);
            // Every extension reached from this step is listed once in "extensionRefs", including
            // ones found through the resolver that live in another step's "extensions" collection.
            if (extensionRefCollection.findById(extension.getId()) == null) {
                extensionRefCollection.addMetaModelElement(extension);
            }
        }
    }

    /**
     * Merges imported test steps into the named collection of element. A testing procedure is
     * matched first by its own id and then by the id of the procedure container it links to; only
     * when both fail is a new one created.
     */
    private void applyTestingProcedures(TestStep[] testSteps, ModelElement3 step, String collectionPropertyName, ModelRepository2 modelRepository, Map containers) {
        for (int i = 0; i < testSteps.length; i++) {
            TestingProcedureCollection testingProcedureCollection = (TestingProcedureCollection)step.getModelPropertyAsMetaModelElementCollection(collectionPropertyName);
            if (testingProcedureCollection == null) {
                testingProcedureCollection = new TestingProcedureCollection();
                step.setModelPropertyAsMetaModelElementCollection(collectionPropertyName, testingProcedureCollection);
            }
            ModelElement3 testingProcedure = null;
            String modelId = testSteps[i].getModelId();
            if (modelId != null) {
                testingProcedure = testingProcedureCollection.getMetaModelElementById(modelId);
            }
            if (testingProcedure == null) {
                Procedure procedure = testSteps[i].getProcedure();
                if (procedure != null) {
                    modelId = procedure.getModelId();
                    if (modelId != null) {
                        // The loop resets its variable on each non-matching entry, so it leaves
                        // the loop holding either the first testing procedure whose container id
                        // equals the procedure's id, or null.
                        Iterator testingProcedures = testingProcedureCollection.metaModelElementIterator("TestingProcedure");
                        if (testingProcedures != null) {
                            while (testingProcedures.hasNext()) {
                                testingProcedure = (TestingProcedure)testingProcedures.next();
                                TestingProcedureContainer procedureContainer = ((TestingProcedure)testingProcedure).getContainer();
                                if ((procedureContainer != null) && (modelId.equals(procedureContainer.getId()))) {
                                    break;
                                }
                                testingProcedure = null;
                            }
                        }
                    }
                }
            }
            if (testingProcedure == null) {
                testingProcedure = modelRepository.createElement("TestingProcedure", false);
                testingProcedureCollection.addMetaModelElement(testingProcedure);
            }
            applyTestingProcedure(testSteps[i], testingProcedure, modelRepository, containers);
        }
    }

    /**
     * Writes the procedure text and expected results, and links the testing procedure to its
     * container only when the imported procedure's id was registered in containers by
     * applyScenario for the same suite; otherwise any earlier link is left as it is.
     */
    private void applyTestingProcedure(TestStep testStep, ModelElement3 testingProcedure, ModelRepository2 modelRepository, Map containers) {
        testingProcedure.setModelPropertyAsString("procedure", testStep.getProcedureName());
        testingProcedure.setModelPropertyAsString("expectedResults", testStep.getExpectedResults());
        Procedure procedure = testStep.getProcedure();
        if (procedure != null) {
            TestingProcedureContainer procedureContainer = (TestingProcedureContainer)containers.get(procedure.getModelId());
            if (procedureContainer != null) {
                testingProcedure.setModelPropertyAsMetaModelElement("testingProcedureContainer", procedureContainer);
            }
        }
    }

    /**
     * Writes the extension's name, its testing procedures and its sub-steps; the resolver is
     * passed on so that nested extensions can share elements.
     */
    private void applyExtension(Relationship2 relationship, ModelElement3 extension, ModelRepository2 modelRepository, Map containers, ExtensionResolver resolver) {
        extension.setName(relationship.getName());

        applyTestingProcedures(relationship.getTestSteps(), extension, "testingProcedures", modelRepository, containers);

        applySteps(relationship.getScenarios(), extension, "subSteps", modelRepository, containers, resolver);
    }

    /**
     * Adds each name from a comma-separated list to the target's stereotypes. Example: " a, ,b"
     * adds "a" and "b" and skips the blank entry; a null list adds nothing, and existing
     * stereotypes are never removed here.
     */
    protected void applyStereotypes(String stereotypesFromImport, ModelElement3 target)
    {
        if (stereotypesFromImport == null) return;
        StereotypeProperty stereotypesProperties = (StereotypeProperty)target.getModelPropertyByName("stereotypes");
        String[] nameArray = stereotypesFromImport.split(",");
        for (int i = 0; i < nameArray.length; i++) {
            String name = nameArray[i].trim();
            if ((name == null) || (name.equals(""))) {
                continue;
            }
            stereotypesProperties.addStereotype(name, target.getModelRepository());
        }
    }

    /**
     * Merges one imported flow group into a description container: named property items first,
     * then flows of events matched to existing flow containers by position.
     */
    protected void applyUseCaseDescription(FlowGroup features, ModelElement3 usecaseDescriptionContainer, String[] excludedProperties, ModelRepository2 modelRepository)
    {
        PropertyEntry[] entries = features.getProperties();
        // Counts only newly created items, starting at 0. Example: entries NAME, Goal and Actors
        // on an empty container give Goal number 0 and Actors number 1; items that already exist
        // keep their numbers.
        int sequenceNumber = 0;
        for (int i = 0; i < entries.length; i++) {
            PropertyEntry entry = entries[i];
            boolean skipProperty = false;
            if (excludedProperties != null)
                for (int index = 0; index < excludedProperties.length; index++) {
                    if (excludedProperties[index].equals(entry.getName())) {
                        skipProperty = true;
                        break;
                    }

                }
            if (skipProperty) {
                continue;
            }
            ModelElement3 item = usecaseDescriptionContainer.getChildByName(entry.getName());
            if (item == null) {
                item = modelRepository.createElement("UseCaseDescriptionItem");
                item.setName(entry.getName());
                item.setModelPropertyAsInt("sequenceNumber", sequenceNumber++);
                usecaseDescriptionContainer.addChild(item);
            }
            // The value is overwritten even when the item already existed, so a re-import replaces
            // the text.
            item.setModelPropertyAsString("value", entry.getValue());
        }

        EventFlow[] eventFlows = features.getFlows();
        // The nth imported flow updates the nth existing flow container; extra imported flows
        // create new containers, and existing containers beyond the imported count are left
        // unchanged.
        Iterator flowIterator = usecaseDescriptionContainer.childIterator("FlowOfEventItemContainer");
        for (int flowIndex = 0; flowIndex < eventFlows.length; flowIndex++) {
            EventFlow eventFlow = eventFlows[flowIndex];
            ModelElement3 flow = (flowIterator != null) && (flowIterator.hasNext()) ? (ModelElement3)flowIterator.next() : null;
            if (flow == null) {
                flow = modelRepository.createElement("FlowOfEventItemContainer");
                usecaseDescriptionContainer.addChild(flow);
            }
            flow.setName(eventFlow.getName());
            flow.setModelPropertyAsInt("sequenceNumber", eventFlow.getFlowOfEventIndex());

            // Events use the same positional matching inside each flow: existing items are reused
            // in order and new ones are appended.
            Iterator flowOfEventIterator = flow.childIterator("FlowOfEventItem");
            FlowEvent[] events = eventFlow.getEvents();
            for (int eventIndex = 0; eventIndex < events.length; eventIndex++) {
                FlowEvent event = events[eventIndex];
                ModelElement3 flowOfEvent = (flowOfEventIterator != null) && (flowOfEventIterator.hasNext()) ? (ModelElement3)flowOfEventIterator.next() : null;
                if (flowOfEvent == null) {
                    flowOfEvent = modelRepository.createElement("FlowOfEventItem");
                    flow.addChild(flowOfEvent);
                }
                // Every event gets its own 1-based position within the flow.
                flowOfEvent.setModelPropertyAsInt("sequenceNumber", eventIndex + 1);
                // Null or blank actor input marks the event as a system response with type 2, for
                // example actor input "  " with response "Shows list"; any other actor input gives
                // type 1, and toUseCaseDescription reads type 1 back as actor input.
                if ((event.getActorInput() == null) || (event.getActorInput().trim().equals(""))) {
                    flowOfEvent.setModelPropertyAsInt("eventType", 2);
                    flowOfEvent.setModelPropertyAsString("value", event.getSystemResponse());
                } else {
                    flowOfEvent.setModelPropertyAsInt("eventType", 1);
                    flowOfEvent.setModelPropertyAsString("value", event.getActorInput());
                }
            }
        }
    }

    /**
     * Converts repository elements into import objects in input order: "UseCase" and "Actor" by
     * model type and everything else as a relationship. Elements that yield null, such as
     * relationships without both ends, are dropped from the result.
     */
    public ModelElement2[] toModelElements(ModelElement3[] modelElements, Project2 project) {
        ArrayList modelList = new ArrayList();
        for (int i = 0; i < modelElements.length; i++) {
            ModelElement2 modelElement = null;
            if ("UseCase".equals(modelElements[i].getModelType())) {
                modelElement = toUseCase(modelElements[i], project);
            } else if ("Actor".equals(modelElements[i].getModelType())) {
                modelElement = toActor(modelElements[i]);
            } else modelElement = toRelationship(modelElements[i]);
            if (modelElement != null) {
                modelList.add(modelElement);
            }
        }
        return (ModelElement2[])modelList.toArray(new ModelElement2[modelList.size()]);
    }

    /**
     * Builds an Actor whose flags are written as "true" or "false" and whose stereotypes are
     * joined with ", ", the forms that applyActor and applyStereotypes parse back.
     */
    protected Actor toActor(ModelElement3 modelElement) {
        Actor actor = new Actor();
        actor.setModelId(modelElement.getId());
        // Newlines in names become spaces, so a multi-line name exports on one line.
        actor.setName(modelElement.getName().replace('\n', ' '));

        actor.setDocumentation(modelElement.getModelPropertyAsString("documentation"));
        actor.setHtmlDocumentation(((ActorNode2)modelElement).getHtmlDocumentation(true));
        actor.setLeaf(modelElement.getModelPropertyAsBoolean("leaf") + "");
        actor.setRoot(modelElement.getModelPropertyAsBoolean("root") + "");

        ModelElementCollection stereotypeCollection = modelElement.getModelPropertyAsMetaModelElementCollection("stereotypes");
        int count = stereotypeCollection == null ? 0 : stereotypeCollection.metaModelElementCount();
        String stereotypes = "";
        for (int i = 0; i < count; i++) {
            ModelElement3 stereotype = stereotypeCollection.getMetaModelElementAt(i);
            // Example: stereotypes "a" and "b" give "a, b"; with none the result is the empty
            // string rather than null.
            stereotypes = stereotypes + (i == 0 ? "" : ", ") + stereotype.getModelPropertyAsString("name");
        }
        actor.setStereotype(stereotypes);

        actor.setAbstract(modelElement.getModelPropertyAsBoolean("abstract") + "");

        return actor;
    }

    /**
     * Builds a UseCase2 with its descriptions, its description diagram id, its test suites, flags,
     * stereotypes, extension points and tagged values.
     */
    protected UseCase2 toUseCase(ModelElement3 modelElement, Project2 project) {
        UseCase2 usecase = new UseCase2();
        usecase.setModelId(modelElement.getId());
        usecase.setName(modelElement.getName().replace('\n', ' '));
        // An unset rank becomes null rather than the text "null", which applyUseCase then leaves
        // unset on import.
        usecase.setRank(java.util.Objects.toString(((UseCase3)modelElement).getRank(), null));
        usecase.setJustification(modelElement.getModelPropertyAsString("justification"));
        usecase.setDocumentation(modelElement.getModelPropertyAsString("documentation"));
        usecase.setHtmlDocumentation(((UseCase3)modelElement).getHtmlDocumentation(true));

        // The primary description is added first and the alternatives follow in collection order;
        // a description that fails to convert is skipped.
        ModelElement3 description = modelElement.getModelPropertyAsCompositeMetaModelElement("UseCaseDescription");
        if (description != null) {
            FlowGroup features = toUseCaseDescription(description);
            if (features != null) {
                usecase.addFeature(features);
            }
        }

        ModelElementCollection descriptions = modelElement.getModelPropertyAsCompositeMetaModelElementCollection("alternativeUseCaseDescriptions");
        int count = descriptions == null ? 0 : descriptions.metaModelElementCount();
        for (int i = 0; i < count; i++) {
            FlowGroup features = toUseCaseDescription(descriptions.getMetaModelElementAt(i));
            if (features != null) {
                usecase.addFeature(features);
            }
        }

        String modelId = modelElement.getId();
        // Searches all description diagrams for the first one whose model element has this use
        // case's id and stores that diagram's id as text.
        Diagram3 diagrams = project.getDiagramModel().getDiagrams(Diagram4.DIAGRAM_TYPE);
        if (diagrams != null) {
            Iterator descriptionDiagrams = diagrams.diagramIterator();
            if (descriptionDiagrams != null) {
                while (descriptionDiagrams.hasNext()) {
                    Diagram4 descriptionDiagram = (Diagram4)descriptionDiagrams.next();
                    ModelElement3 diagramElement = descriptionDiagram.getModelElement();
                    if ((diagramElement != null) && (modelId.equals(diagramElement.getId()))) {
                        usecase.setDescriptionDiagramId(descriptionDiagram.getDiagramId() + "");
                        break;
                    }
                }
            }
        }

        // Each step container in "stepContainers" becomes a test suite, mirroring how applyUseCase
        // stores suites.
        ScenarioList scenarios = (ScenarioList)modelElement.getModelPropertyAsMetaModelElementCollection("stepContainers");
        if (scenarios != null) {
            Iterator scenarioIterator = scenarios.scenarioIterator();
            while (scenarioIterator.hasNext()) {
                TestSuite scenario = toScenario((ModelContainer2)scenarioIterator.next());
                if (scenario != null) {
                    usecase.addSuite(scenario);
                }
            }
        }

        usecase.setLeaf(modelElement.getModelPropertyAsBoolean("leaf") + "");
        usecase.setRoot(modelElement.getModelPropertyAsBoolean("root") + "");

        ModelElementCollection stereotypeCollection = modelElement.getModelPropertyAsMetaModelElementCollection("stereotypes");
        int count2 = stereotypeCollection == null ? 0 : stereotypeCollection.metaModelElementCount();
        String stereotypes = "";
        for (int i = 0; i < count2; i++) {
            ModelElement3 stereotype = stereotypeCollection.getMetaModelElementAt(i);
            stereotypes = stereotypes + (i == 0 ? "" : ", ") + stereotype.getModelPropertyAsString("name");
        }
        usecase.setStereotype(stereotypes);

        usecase.setAbstract(modelElement.getModelPropertyAsBoolean("abstract") + "");
        applyExtensionPoints(modelElement, usecase);

        // A use case without a tagged value container exports a null property list, which
        // applyUseCase then skips.
        TaggedValueContainer valueContainer = (TaggedValueContainer)modelElement.getModelPropertyAsCompositeMetaModelElement("taggedValues");
        usecase.setPropertyValues(toTaggedValues(valueContainer));

        return usecase;
    }

    /**
     * Returns null for a null container, otherwise a list holding one property value per
     * "TaggedValue" child in child order.
     */
    private PropertyValueList toTaggedValues(TaggedValueContainer valueContainer) {
        PropertyValueList properties = null;
        if (valueContainer != null) {
            properties = new PropertyValueList();
            Iterator taggedValues = valueContainer.childIterator("TaggedValue");
            if (taggedValues != null) {
                while (taggedValues.hasNext()) {
                    TaggedValue taggedValue = (TaggedValue)taggedValues.next();
                    PropertyValue propertyValue = toTaggedValue(taggedValue);
                    if (propertyValue != null) {
                        properties.addValue(propertyValue);
                    }
                }
            }
        }
        return properties;
    }

    private PropertyValue toTaggedValue(TaggedValue taggedValue) {
        PropertyValue value = null;
        if (taggedValue != null) {
            value = new PropertyValue();
            value.setName(taggedValue.getName());
            value.setValueAsString(taggedValue.getValue());
            ClassDescriptor descriptor = taggedValue.getDescriptor();
            value.setTypedValue(toTaggedValueData(descriptor));
        }
        return value;
    }

    /**
     * The typed value carries only the stereotype's type name; it is null when there is no
     * descriptor, and its base type is null when the descriptor has no stereotype.
     */
    private TypedValue toTaggedValueData(ClassDescriptor dataValueDescriptor) {
        TypedValue dataValue = null;
        if (dataValueDescriptor != null) {
            dataValue = new TypedValue();
            dataValue.setBaseType(toDataValue(dataValueDescriptor.getStereotype()));
        }
        return dataValue;
    }

    private BaseTypeHolder toDataValue(Stereotype2 stereotype) {
        BaseTypeHolder dataValue = null;
        if (stereotype != null) {
            dataValue = new BaseTypeHolder();
            dataValue.setBaseType(stereotype.getTypeName());
        }
        return dataValue;
    }

    /**
     * Converts one step container: procedures first, then steps, then the container's "Extension"
     * children. The procedures come first so that procedureMap can link each test step back to the
     * Procedure object exported here.
     */
    private TestSuite toScenario(ModelContainer2 scenarioList) {
        TestSuite scenario = new TestSuite();
        scenario.setModelId(scenarioList.getId());
        scenario.setName(scenarioList.getName().replace('\n', ' '));

        Map procedureMap = new HashMap();
        TestingProcedureContainerCollection procedures = scenarioList.getProcedureContainers();
        if ((procedures != null) && (!procedures.isMetaModelElementEmpty())) {
            Iterator iterator = procedures.metaModelElementIterator("TestingProcedureContainer");
            while (iterator.hasNext()) {
                TestingProcedureContainer procedure = (TestingProcedureContainer)iterator.next();
                Procedure converted = toTestingProcedureContainer(procedure);
                if (converted != null) {
                    scenario.addProcedure(converted);
                    // Keyed by the repository container id, which is what each testing procedure's
                    // container reports.
                    procedureMap.put(procedure.getId(), converted);
                }
            }
        }

        ModelNodeCollection steps = scenarioList.getSteps();
        if (steps != null) {
            Iterator iterator = steps.metaModelElementIterator();
            while (iterator.hasNext()) {
                Scenario step = toStep((ModelNode)iterator.next(), procedureMap);
                if (step != null) {
                    scenario.addScenario(step);
                }
            }
        }
        Iterator iterator = scenarioList.childIterator("Extension");
        while (iterator.hasNext()) {
            Relationship2 extension = toExtension((MetaModel2)iterator.next(), procedureMap);
            if (extension != null) {
                scenario.addRelationship(extension);
            }
        }
        return scenario;
    }

    private Procedure toTestingProcedureContainer(TestingProcedureContainer procedureContainer) {
        Procedure testingProcedureContainer = new Procedure();
        testingProcedureContainer.setModelId(procedureContainer.getId());
        testingProcedureContainer.setName(procedureContainer.getName().replace('\n', ' '));
        return testingProcedureContainer;
    }

    /**
     * Converts a step recursively with its level, testing procedures, child steps and extensions;
     * extensions shared between steps are exported under every step that lists them.
     */
    private Scenario toStep(ModelNode stepContainer, Map procedureMap) {
        Scenario step = new Scenario();
        step.setModelId(stepContainer.getId());
        step.setName(stepContainer.getName().replace('\n', ' '));
        step.setLevel(stepContainer.getLevel());
        TestingProcedureCollection testingProcedures = stepContainer.getTestingProcedures();
        if (testingProcedures != null) {
            Iterator iterator = testingProcedures.metaModelElementIterator();
            while (iterator.hasNext()) {
                TestingProcedure testingProcedure = (TestingProcedure)iterator.next();
                TestStep testSteps = toTestingProcedure(testingProcedure, procedureMap);
                if (testSteps != null) {
                    step.addTestStep(testSteps);
                }
            }
        }
        ModelNodeCollection steps = stepContainer.getSteps();
        if (steps != null) {
            Iterator iterator = steps.metaModelElementIterator();
            while (iterator.hasNext()) {
                Scenario subSteps = toStep((ModelNode)iterator.next(), procedureMap);
                if (subSteps != null) {
                    step.addChild(subSteps);
                }
            }
        }
        ExtensionCollection extensions = stepContainer.getExtensions();
        if (extensions != null) {
            Iterator iterator = extensions.metaModelElementIterator();
            while (iterator.hasNext()) {
                Relationship2 extension = toExtension((MetaModel2)iterator.next(), procedureMap);
                if (extension != null) {
                    step.addRelationship(extension);
                }
            }
        }
        return step;
    }

    /**
     * The procedure stays null when the linked container is not in procedureMap, for example one
     * belonging to another step container.
     */
    private TestStep toTestingProcedure(TestingProcedure testingProcedure, Map procedureMap) {
        TestStep testStep = new TestStep();
        testStep.setModelId(testingProcedure.getId());
        testStep.setName(testingProcedure.getName().replace('\n', ' '));
        testStep.setProcedureName(testingProcedure.getProcedureName());
        testStep.setExpectedResults(testingProcedure.getExpectedResults());
        TestingProcedureContainer procedureContainer = testingProcedure.getContainer();
        if (procedureContainer != null) {
            Procedure procedure = (Procedure)procedureMap.get(procedureContainer.getId());
            testStep.setProcedure(procedure);
        }
        return testStep;
    }

    /**
     * Converts an extension with its testing procedures and sub-steps, using the same procedureMap
     * as the suite it belongs to.
     */
    private Relationship2 toExtension(MetaModel2 extension, Map procedureMap) {
        Relationship2 relationship = new Relationship2();
        relationship.setModelId(extension.getId());
        relationship.setName(extension.getName().replace('\n', ' '));
        TestingProcedureCollection testingProcedures = extension.getTestingProcedures();
        if (testingProcedures != null) {
            Iterator iterator = testingProcedures.metaModelElementIterator();
            while (iterator.hasNext()) {
                TestingProcedure testingProcedure = (TestingProcedure)iterator.next();
                TestStep testSteps = toTestingProcedure(testingProcedure, procedureMap);
                if (testSteps != null) {
                    relationship.addTestStep(testSteps);
                }
            }
        }
        ModelNodeCollection steps = extension.getSteps();
        if (steps != null) {
            Iterator iterator = steps.metaModelElementIterator();
            while (iterator.hasNext()) {
                Scenario subSteps = toStep((ModelNode)iterator.next(), procedureMap);
                if (subSteps != null) {
                    relationship.addScenario(subSteps);
                }
            }
        }
        return relationship;
    }

    /**
     * Reads both ends of an association or relationship; errors while reading the ends are logged,
     * and the method returns null unless both ends were found, so toModelElements drops that
     * element.
     */
    protected Transition toRelationship(ModelElement3 modelElement)
    {
        ModelElement3 fromModelElement = null;
        ModelElement3 toModelElement = null;
        try {
            if ((modelElement instanceof Association2)) {
                Association2 association = (Association2)modelElement;
                fromModelElement = association.getFrom().getElement();
                toModelElement = association.getTo().getElement();
            } else if ((modelElement instanceof app.model.Relationship2)) {
                app.model.Relationship2 relationship = (app.model.Relationship2)modelElement;
                fromModelElement = relationship.getFromModelElement();
                toModelElement = relationship.getToModelElement();
            }
        } catch (Throwable exc) {
            Logger.logStackTrace(exc);
        }
        if ((toModelElement == null) || (fromModelElement == null)) {
            return null;
        }

        Transition transition = new Transition();
        transition.setModelId(modelElement.getId());
        transition.setName(modelElement.getName());
        transition.setTo(toModelElement.getName());
        // Type names of the ends are exported together with their names because applyRelationship
        // needs both to look the ends up again.
        transition.setToType(toModelElement.getModelType());
        transition.setFrom(fromModelElement.getName());
        transition.setFromType(fromModelElement.getModelType());
        transition.setVisibility(modelElement.getModelPropertyAsString("visibility"));
        // The model type lets applyRelationship create an element of the same kind when no element
        // with this id exists.
        transition.setType(modelElement.getModelType());

        ModelElementCollection stereotypeCollection = modelElement.getModelPropertyAsMetaModelElementCollection("stereotypes");
        int count = stereotypeCollection == null ? 0 : stereotypeCollection.metaModelElementCount();
        String stereotypes = "";
        for (int i = 0; i < count; i++) {
            ModelElement3 stereotype = stereotypeCollection.getMetaModelElementAt(i);
            stereotypes = stereotypes + (i == 0 ? "" : ", ") + stereotype.getModelPropertyAsString("name");
        }
        transition.setStereotype(stereotypes);

        transition.setCondition(modelElement.getModelPropertyAsString("condition"));
        transition.setDocumentation(modelElement.getModelPropertyAsString("documentation"));

        return transition;
    }

    /**
     * Rebuilds a flow group from a description container: property items sorted with
     * SequenceComparator, then every flow of events with its events in child order. Any failure is
     * logged and yields null, which toUseCase skips.
     */
    protected FlowGroup toUseCaseDescription(ModelElement3 usecaseDescriptionContainer) {
        try {
            FlowGroup features = new FlowGroup(usecaseDescriptionContainer.getName());
            features.setModelId(usecaseDescriptionContainer.getId());

            Iterator descriptionItems = usecaseDescriptionContainer.childIterator("UseCaseDescriptionItem");
            // Items are collected into an array so they can be sorted before their values are
            // copied into the flow group.
            ArrayList sequencer = new ArrayList();
            while ((descriptionItems != null) && (descriptionItems.hasNext()))
                sequencer.add(descriptionItems.next());
            ModelElement3[] array = (ModelElement3[])sequencer.toArray(new ModelElement3[sequencer.size()]);
            Arrays.sort(array, new SequenceComparator());
            for (int i = 0; i < array.length; i++) {
                features.setProperty(array[i].getName(), array[i].getModelPropertyAsString("value"));
            }

            Iterator flowOfEvents = usecaseDescriptionContainer.childIterator("FlowOfEventItemContainer");
            while ((flowOfEvents != null) && (flowOfEvents.hasNext())) {
                ModelElement3 flowOfEvent = (ModelElement3)flowOfEvents.next();
                EventFlow eventFlow = new EventFlow();
                eventFlow.setName(flowOfEvent.getName());
                // The flow's stored number is exported as its flow-of-event index, the value
                // applyUseCaseDescription writes back.
                eventFlow.setFlowOfEventIndex(flowOfEvent.getModelPropertyAsInt("sequenceNumber"));
                Iterator eventFlows = flowOfEvent.childIterator("FlowOfEventItem");
                while ((eventFlows != null) && (eventFlows.hasNext())) {
                    ModelElement3 flowEvent = (ModelElement3)eventFlows.next();
                    FlowEvent event = new FlowEvent();
                    String eventValue = flowEvent.getModelPropertyAsString("value");
                    // Type 1 is read back as actor input and every other type as a system
                    // response, the reverse of the mapping used on import.
                    if (flowEvent.getModelPropertyAsInt("eventType") == 1) {
                        event.setActorInput(eventValue);
                    } else {
                        event.setSystemResponse(eventValue);
                    }
                    eventFlow.addEvent(event);
                }
                features.addFlow(eventFlow);
            }

            return features;
        } catch (Throwable exc) {
            Logger.logError("Cannot load the use case description from the meta model element.");
            Logger.logStackTrace(exc);
        }return null;
    }

    /**
     * Adds one extension point for each "Extend" relationship in the use case's
     * from-relationships, copying the point's name and both documentation forms; elements that are
     * not classifiers get none.
     */
    protected void applyExtensionPoints(ModelElement3 modelElement, UseCase2 usecase)
    {
        if ((modelElement instanceof Classifier)) {
            Classifier classifier = (Classifier)modelElement;
            Iterator fromRelationships = classifier.fromRelationshipIterator();
            while (fromRelationships.hasNext()) {
                ModelElement3 fromRelationship = (ModelElement3)fromRelationships.next();
                if ("Extend".equals(fromRelationship.getModelType())) {
                    ModelElement3 extensionPoint = fromRelationship.getModelPropertyAsCompositeMetaModelElement("extensionPoint");
                    ExtensionPoint point = new ExtensionPoint();
                    point.setName(extensionPoint.getName());
                    point.setDocumentation(extensionPoint.getModelPropertyAsString("documentation"));
                    point.setHtmlDocumentation(((ExtensionPointModel)extensionPoint).getHtmlDocumentation(true));
                    usecase.addExtensionPoint(point);
                }
            }
        }
    }
}
