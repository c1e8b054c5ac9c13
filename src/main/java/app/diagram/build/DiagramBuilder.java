/*
 * Builds diagram shapes and connectors for a set of model elements and places them on a diagram.
 * The public entry points collect elements and relationship filters, run a RelationshipResolver,
 * and receive a RelationshipRegistry that maps model elements and relationships to their box and
 * connector views and carries presentation options. doLayout then works on that registry in a
 * fixed order: box shapes, connector shapes, containment nesting, end wiring, style copying, and
 * finally insertion into the diagram. Connectors must come after boxes because their ends are
 * looked up in the registry. A second, figure-based diagram model (app.diagram.model3.Diagram2) is
 * then laid out by DiagramAutoLayout.
 */
package app.diagram.build;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import app.diagram.factory3.DiagramFactory;
import diagram.layout.DiagramAutoLayout;
import app.config2.AppConfig;
import app.connector.ContainmentConnector;
import app.diagram.BusinessMotivationModelDiagramUI;
import app.diagram.ClassDiagramUI;
import app.view.CommunicationDiagram;
import app.diagram.ComponentDiagramUI;
import app.diagram.CompositeStructureDiagramUI;
import app.diagram.Connector;
import app.diagram.ContextDiagram;
import app.diagram.ConversationDiagramUI;
import app.diagram.DeploymentDiagramUI;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.shape.BoxShape;
import app.view.DiagramNode;
import app.diagram.ElementContext;
import app.diagram.InteractionDiagram;
import app.diagram.InternalBlockDiagramUI;
import app.editor.ElementEditor;
import app.zalvevel.ZalveVelDialog;
import app.i18n.LanguageManager;
import app.diagram.model3.Container2;
import app.diagram.model3.Figure;
import app.diagram.model3.Port;
import app.util.Logger;
import app.model.ActivityElement;
import app.model.ActorElement;
import app.model.ActorNode2;
import app.model.AnchorRelationship;
import app.model.AlvoTorCommunicationPathElement;
import app.model.AlvoTorElement;
import app.model.AlvoTorFlowElement;
import app.model.AlvoTorLayerElement;
import app.model.AlvoTorNetworkElement;
import app.model.AlvoTorNodeElement;
import app.model.ArtifactElement;
import v.model.Association2;
import app.model.AssociationEnd2;
import app.model.ClassElement;
import app.model.ClassElement2;
import app.model.Classifier;
import app.model.ComponentElement;
import app.model.CompositeElement;
import app.model.ConceptTypeRegistry;
import app.model.ConnectorElement;
import app.model.ConstraintElement;
import app.model.ConversionContext;
import app.model.DbTableDomainRelationship;
import app.model.DependencyElement;
import app.model.EditState;
import app.model.ExtensionElement;
import app.model.GeneralizationElement;
import app.model.InteractionElement;
import app.model.Interaction;
import app.model.CallElement;
import app.model.InterfaceModel;
import app.model.ItemElement;
import app.model.LifelineElement;
import app.model.MessageElement;
import app.model.ModelContainer;
import app.model.ModelCopier;
import app.model.ModelElement3;
import app.model.ModelElement2;
import app.model.ModelElement4;
import app.model.ModelElementCollection;
import app.model.ModelFolder;
import app.model.ModelParent;
import app.model.ModelProperty;
import app.model.ModelProperty2;
import app.model.ModelRegistry;
import app.model.ModelRelationship;
import app.model.ModelRepository2;
import app.model.ModelView;
import app.model.NameUtil;
import app.model.NodeElement;
import app.model.NoteModel;
import app.model.ObjectElement;
import app.model.PackageElement;
import app.model.PackageNodeElement;
import app.model.ParameterElement;
import app.model.PinElement;
import app.model.ProfileElement;
import app.model.ProxyElement;
import app.model.RealizationElement;
import app.model.ReferenceRelationship;
import app.model.Relationship2;
import app.model.RelationshipEnd2;
import app.model.RequirementElement;
import app.model.SoaMLUtil;
import app.model.StateMachine;
import app.model.StereotypeProperty;
import app.model.StereotypeSet;
import app.model.SysMLBlock;
import app.model.SysMLPart;
import app.model.SysMLStructure;
import app.model.TriggerElement;
import app.shape.UseCaseElement;
import app.model.ValueElement;
import app.dialog5.AppUtil;
import app.project.LinkUtil;
import app.project.Project2;
import app.shape.AlvoTorNetworkNode;
import app.shapes.ArtifactNode;
import app.shape.ClassShape;
import app.shape.ElementShape;
import app.shape.EntryPointShape;
import app.shape.FrameShape;
import app.shape.InteractionOccurrenceShape;
import app.shape.InterfaceShape;
import app.shapes.LaneShape;
import app.shape.ModelNameResolver;
import app.view.ParameterShape;
import app.shape.PinShape;
import app.shapes.PoolShape;
import app.shape.RegionShape;
import app.shape.StructuredClassShape;
import app.shape.StructuredInterfaceShape;
import app.shape.SwimLaneShape;
import app.shape.UseCaseShape;
import app.stereotype.StereotypeEditor;
import app.task.BackgroundTask;
import app.task.TaskRunner;
import app.util.NameComparer;
import app.undo.CompoundEdit;
import app.dialog.DialogWindow;

/**
 * Holds only two pieces of state, the containment search flag and the layout factory; every other
 * value travels through the RelationshipRegistry passed between methods.
 */
public class DiagramBuilder {
    /**
     * Placed between a progress message and a model name in status texts. It is also the option
     * passed by addDiagram; it matches no case in getRelationshipKinds, so that path opens the
     * template dialog.
     */
    public static final char SEPARATOR_CHAR = ' ';
    /**
     * Option code that getRelationshipKinds turns into Generalization and Realization conditions,
     * each with kinds 1 and 2.
     */
    public static final char HIERARCHY_KIND = 'h';
    /**
     * Option code that getRelationshipKinds turns into Association and AssociationClass
     * conditions, each with kinds 1 and 2.
     */
    public static final char ASSOCIATION_KIND = 'n';
    /**
     * Option code that getRelationshipKinds turns into a single condition with a null type and
     * kind 1.
     */
    public static final char SINGLE_KIND = 'c';
    /**
     * When true, handleContainments scans the whole diagram for an ancestor's box if the registry
     * has none. It starts false.
     */
    boolean searchAllShapes = false;
    /**
     * Used only by refreshDiagram, which asks it for the figure model of a diagram before running
     * the automatic layout.
     */
    LayoutProviderFactory viewFactory = null;

    /**
     * The factory is kept and used by refreshDiagram; nothing else is set up here.
     */
    public DiagramBuilder(LayoutProviderFactory viewFactory) {
        this.viewFactory = viewFactory;
    }

    /**
     * Adds existing shapes and their related elements to a diagram, then lays them out. Nothing
     * happens unless all five arguments are non-null. The order of steps matters: resolve,
     * register the given shapes as already present, build and add the rest, then link and resize
     * their figures.
     */
    public void addModelsToDiagram(BoxShape[] shapeElements,
                                   RelationshipCondition[] relationshipKinds, Diagram2 diagram, app.diagram.model3.Diagram2 diagram2,
                                   Component parentWindow) {
        if ((shapeElements != null) && (relationshipKinds != null) &&
                (diagram != null) && (diagram2 != null) &&
                (parentWindow != null)) {

            // Returns null when no shape carries a model element, and in that case the method does
            // nothing further.
            ModelElement3[] elements = collectUniqueElements(shapeElements);

            if (elements != null) {
                RelationshipResolver elementFinder =
                        new RelationshipResolver(elements, relationshipKinds);

                // The resolver is given the target diagram before it resolves, and the resolved
                // registry gets the same diagram, because every later step reads the diagram from
                // the registry.
                elementFinder.setDiagram(diagram);
                elementFinder.resolve(new NullProgressMonitor2());

                RelationshipRegistry elementDatabase = elementFinder.getResolved();
                elementDatabase.setDiagram(diagram);
                elementDatabase.setComponent(parentWindow);

                // Registers the shapes the caller already has with the created flag false, so
                // createShapeModels finds them in the registry and does not build duplicates.
                addShapesToDiagram(shapeElements, elementDatabase);

                // Both search flags are true here: createShapeModels first reuses registry views,
                // then shapes already on the diagram, and creates new shapes only when neither
                // exists.
                layoutAndRefresh(elementDatabase, true, true, null);

                // Must run after doLayout, because layoutContainers reads connectors and figure
                // views that exist only once the shapes have been added.
                layoutContainers(shapeElements, diagram2, elementDatabase);

            }
        }
    }

    /**
     * Places elements at a point, either through TaskRunner with a progress display or directly on
     * the calling thread. Only diagram, point, elements and window are checked for null. diagram2,
     * viewElements and listener are passed to the LayoutTask unchecked.
     */
    public void placeElementsAt(boolean withProgress, Diagram2 diagram,
                                app.diagram.model3.Diagram2 diagram2, Point locationPoint, ModelElement3[] elements,
                                DiagramElement[] viewElements, Component parentWindow,
                                LayoutListener listener) {
        if ((diagram != null) && (locationPoint != null) && (elements != null) &&
                (parentWindow != null)) {
            LayoutTask task = new LayoutTask(this, diagram, diagram2, locationPoint,
                    elements, parentWindow, listener, viewElements);

            if (withProgress) {
                TaskRunner.runTask(parentWindow, task);
            } else {
                task.execute();
            }
        }
    }

    /**
     * Shortcut that leaves the source registry, the diagram name and the explicit relationship
     * kinds null, so they are derived from the option and the elements.
     */
    public void addDiagramFor(ModelElement3[] elements, Component parentWindow, char option) {
        addDiagramWithOptions(elements, parentWindow, option, null, null, null);
    }

    /**
     * Builds a new class diagram from elements and the relationships chosen by the caller, the
     * option code, or the template dialog. It returns early on a null argument, when the dialog is
     * cancelled, or when no relationship conditions are found. When a source registry with a
     * diagram is given, its diagram and presentation options are reused instead of creating a new
     * diagram.
     */
    public void addDiagramWithOptions(ModelElement3[] elements, Component parentWindow,
                                      char option, RelationshipRegistry source, String initialDiagramName,
                                      RelationshipCondition[] kinds) {
        if ((elements == null) || (parentWindow == null)) {
            return;
        }

        ModelElement3 commonParent = findCommonParent(elements);
        String diagramName = initialDiagramName;

        // A null or empty name is replaced by the common parent's simple name, or by a default
        // class-diagram name from the repository.
        if ((diagramName == null) || (diagramName.length() == 0)) {
            diagramName = resolveDiagramName(elements, commonParent);
        }

        RelationshipCondition[] relations = kinds;

        // Conditions passed by the caller take priority; the option code is consulted only when
        // none were passed.
        if (relations == null) {
            relations = getRelationshipKinds(option, commonParent);
        }

        ZalveVelDialog dialog = null;

        // The dialog opens only when neither the caller nor the option supplied conditions, for
        // example for SEPARATOR_CHAR.
        if (relations == null) {
            dialog = openTemplateDialog(diagramName, elements, parentWindow);

            // A dialog result of 0 is treated as acceptance: only then are the edited name and
            // relationship choices taken. Any other result leaves relations null and the method
            // returns at the next check.
            if ((dialog != null) && (dialog.getDialogResult() == 0)) {
                diagramName = dialog.getDiagramName();
                relations = dialog.getSelectedRelationships();
            }
        }

        if (relations == null) {
            return;
        }

        // Uses the caller's original elements. The expanded selection computed inside
        // openTemplateDialog is not passed back.
        RelationshipResolver elementFinder = new RelationshipResolver(
                elements, relations);

        if (source != null) {
            elementFinder.setDiagram(source.getDiagram());
        }

        elementFinder.resolve(new NullProgressMonitor2());

        RelationshipRegistry elementDatabase = elementFinder.getResolved();
        elementDatabase.setComponent(parentWindow);

        // Dialog choices are copied into the registry before the source options, so a source
        // registry's settings override them.
        if (dialog != null) {
            applyDialogOptions(dialog, elementDatabase);
        }

        if (source != null) {
            elementDatabase.setLineWidth(source.getLineWidth());
            elementDatabase.setVisible(source.isVisible());

            elementDatabase.setZoom(source.getZoom());
            elementDatabase.setSelectable(source.isSelectable());
            elementDatabase.setArrowStyle(source.getArrowStyle());
        }

        // Subordinate registries get their own diagrams before the main diagram exists. Each
        // sub-diagram is attached to its element through addSubDiagram.
        addNestedDiagrams(elementDatabase);

        boolean diagramCreated = false;

        // An existing source diagram is reused and counts as created. Otherwise createClassDiagram
        // returns false when the registry has no nodes or no repository, and the layout steps are
        // skipped.
        if ((source != null) && (source.getDiagram() != null)) {
            elementDatabase.setDiagram(source.getDiagram());
            diagramCreated = true;
        } else {
            diagramCreated = createClassDiagram(elementDatabase, diagramName);
        }

        if (diagramCreated) {
            // Neither search flag is set, because a new diagram has no shapes to reuse; every node
            // gets a freshly created shape.
            layoutAndRefresh(elementDatabase, false, false, null);
            refreshDiagram(elementDatabase);

            applyContainmentOption(elementDatabase, commonParent, diagramName, relations);

            Diagram2 newDiagram = elementDatabase.getDiagram();
            // Tags the finished diagram with a fixed property value; the tag is written only after
            // layout has succeeded.
            newDiagram.setProperty("createdBy", "dFrDmMd");
        }
    }

    /**
     * Passes SEPARATOR_CHAR, which no case of getRelationshipKinds matches, so the relationship
     * choice comes from the template dialog.
     */
    public void addDiagram(ModelElement3[] elements, Component parentWindow) {
        addDiagramFor(elements, parentWindow, SEPARATOR_CHAR);
    }

    /**
     * Creates a class diagram for one element's subordinate registry, lays it out and attaches it
     * to the element as a sub-diagram. A null source does nothing.
     */
    public void addSubDiagram(ModelElement3 elem, RelationshipRegistry source) {
        if (source != null) {
            ModelElement3[] elements = new ModelElement3[] {
                    elem
            };
            ModelElement3 commonParent = findCommonParent(elements);
            // Passing the element itself as the common parent makes the diagram take the element's
            // simple name.
            String diagramName = resolveDiagramName(elements, elem);
            boolean diagramCreated = false;
            diagramCreated = createClassDiagram(source, diagramName);

            if (diagramCreated) {
                layoutAndRefresh(source, false, false, null);
                refreshDiagram(source);

                elem.addSubDiagram(source.getDiagram());

                applyContainmentOption(source, commonParent, diagramName, null);
            }
        }
    }

    /**
     * Scans the conditions from last to first for a containment condition with kind 2, not enabled
     * and minimum count -1, the values createContainmentProperty supplies. A null commonParent
     * skips the scan.
     */
    private void applyContainmentOption(RelationshipRegistry source, ModelElement3 commonParent,
                                        String diagramName, RelationshipCondition[] relations) {
        if (commonParent != null) {
            boolean isFound = false;

            if (relations != null) {
                for (int i = relations.length - 1; !isFound && (i >= 0); i--) {
                    RelationshipCondition rel = relations[i];

                    if ("RelationshipConditionModelTypeContainment".equals(
                            rel.getType()) &&
                            (rel.getKind() == 2) &&
                            !rel.isEnabled() &&
                            (rel.getMinCount() == -1)) {
                        isFound = true;
                    }
                }
            }

            if (!isFound) {
                source.getDiagram();
            }
        }
    }

    /**
     * Creates a "ClassDiagram" in the repository of the registry's nodes and stores it in the
     * registry, returning true on success. An empty registry, a missing repository or a refused
     * creation returns false.
     */
    private boolean createClassDiagram(RelationshipRegistry source, String diagramName) {
        if (source.getNodeCount() > 0) {
            ModelRepository2 repository = null;

            // The loop overwrites repository on each pass, so after a full pass it holds the
            // repository of node 0. With nodes [A, B], index 1 gives B's repository and index 0
            // then replaces it with A's.
            for (int i = source.getNodeCount() - 1; i >= 0; i--) {
                ModelElement3 elem = source.getNodeAt(i);
                repository = elem.getModelRepository();

                if (elem == null) {
                    break;
                }
            }

            if (repository != null) {
                Diagram2 newDiagram = repository.getDiagramModel().createDiagram("ClassDiagram");

                if (newDiagram != null) {
                    newDiagram.setName(diagramName);
                    source.setDiagram(newDiagram);

                    return true;
                }
            }

            return false;
        }

        return false;
    }

    /**
     * Walks subordinate registries depth first. Each node that has one gets a sub-diagram, and the
     * recursion then handles that registry's own subordinates.
     */
    private void addNestedDiagrams(RelationshipRegistry source) {
        for (int i = source.getNodeCount() - 1; i >= 0; i--) {
            ModelElement3 elem = source.getNodeAt(i);
            RelationshipRegistry elemSource = source.getSubordinate(elem);

            if (elemSource != null) {
                addSubDiagram(elem, elemSource);
                addNestedDiagrams(elemSource);
            }
        }
    }

    /**
     * Runs the full layout pipeline with a progress monitor that shows nothing, with containment
     * handling on and without reusable view elements.
     */
    private void layoutAndRefresh(RelationshipRegistry elementDatabase, boolean searchExisting,
                                  boolean searchDatabase, LayoutListener listener) {
        layoutWithProgress(elementDatabase, searchExisting, searchDatabase,
                new NullProgressMonitor2(), true, listener);
    }

    /**
     * Supplies fresh lists that collect the class and use case shapes created in step 1, so that
     * applyPresentationOptions can reach them later; the sizes are only capacity hints.
     */
    private void layoutWithProgress(RelationshipRegistry elementDatabase, boolean searchExisting,
                                    boolean searchDatabase, BackgroundTask progressMonitor,
                                    boolean createContainment, LayoutListener listener) {
        doLayout(elementDatabase, searchExisting, searchDatabase,
                progressMonitor, createContainment, new ArrayList(50), new ArrayList(20),
                null, listener);
    }

    /**
     * Turns the registry into diagram content in a fixed order. Boxes are created first, because
     * connector creation looks up end views in the registry. Containment and end wiring follow,
     * then presentation options and style copying, and only at the end are shapes and connectors
     * added to the diagram. viewElements, when non-null, is a pool of style sources whose matched
     * entries are set to null.
     */
    final void doLayout(RelationshipRegistry elementDatabase, boolean searchExisting,
                        boolean searchDatabase,
                        BackgroundTask progressMonitor,
                        boolean createContainment, ArrayList classElements,
                        ArrayList useCaseElements, DiagramElement[] viewElements,
                        LayoutListener listener) {
        // 1. create shape models for shape elements.
        createShapeModels(elementDatabase, searchExisting, searchDatabase,
                classElements, useCaseElements, progressMonitor, listener);

        // 2. create connector models.
        createConnectorModels(elementDatabase, progressMonitor);

        // Containment handling is optional. Without it, no nesting and no containment connectors
        // are built, although associateContainments still runs over the node views.
        if (createContainment) {
            // 3. check for the containments.
            handleContainments(elementDatabase, searchExisting, searchDatabase,
                    progressMonitor);
        }

        // Anchors of notes need connector models too.
        for (Iterator i = elementDatabase.observerIterator();
             i.hasNext();) {
            // Anchor relationships of notes may not be among the registry's links. Each note's
            // anchors, in both directions, get connector models here without advancing the
            // progress count.
            Object rel = i.next();

            if (rel instanceof ElementShape) {
                ModelElement3 model = ((ElementShape) rel).getModelElement();

                if (model instanceof NoteModel) {
                    NoteModel modelNote = (NoteModel) model;
                    createAnchors(elementDatabase, progressMonitor,
                            modelNote.fromRelationshipIterator());
                    createAnchors(elementDatabase, progressMonitor,
                            modelNote.toRelationshipIterator());
                }
            }
        }

        // Ends are attached only now, after step 1, containment handling and anchors have put
        // every box and connector into the registry.
        associateConnectors(elementDatabase, progressMonitor);
        associateContainments(elementDatabase, progressMonitor);

        applyPresentationOptions(elementDatabase, classElements, useCaseElements,
                progressMonitor);

        // Copies style from an existing shape of the same model element onto each registry shape,
        // keeping the position and size the new shape already has.
        for (Iterator eltElement = elementDatabase.observerIterator();
             eltElement.hasNext();) {
            DiagramElement elt1Shape = (DiagramElement) eltElement.next();
            ModelElement3 elt2Model = elt1Shape.getModelElement();

            DiagramElement elt2Shape = null;

            if (elt2Model != null) {
                // With a pool, the first pool shape for the same model is taken and its slot is
                // set to null. Two registry shapes for one model therefore take two different pool
                // entries.
                if (viewElements != null) {
                    int length = viewElements.length;

                    for (int i = 0;
                         (elt2Shape == null) && (i < length); i++) {
                        DiagramElement shape = viewElements[i];

                        if ((shape != null) && (shape.getModelElement() == elt2Model)) {
                            viewElements[i] = null;
                            elt2Shape = shape;
                        }
                    }
                } else {
                    // Without a pool, the model's master view in this diagram's context is used,
                    // but only if it is marked as a style source.
                    elt2Shape = elt2Model.getMasterModelViewDiagramElement(elementDatabase.getDiagram()
                            .getContext());

                    if ((elt2Shape != null) && !elt2Shape.isStyleSource()) {
                        elt2Shape = null;
                    }
                }
            }

            if (elt2Shape != null) {
                // Bounds are saved before copyStyleFrom, so the shape's own position and size can
                // be put back afterwards unless the size is locked.
                int elt1_lx = elt1Shape.getX();
                int elt1_ly = elt1Shape.getY();
                int elt1_sx = elt1Shape.getWidth();
                int elt1_sy = elt1Shape.getHeight();

                // Style is copied only between shapes of the exact same class; other matches still
                // mark the shape customized and restore its bounds.
                if (elt2Shape.getClass().equals(elt1Shape.getClass())) {
                    elt1Shape.copyStyleFrom(elt2Shape);
                }

                if (!elt1Shape.isCustomized()) {
                    elt1Shape.setCustomized(true);
                }

                if (!elt1Shape.isSizeLocked()) {
                    elt1Shape.setBounds(elt1_lx, elt1_ly, elt1_sx, elt1_sy);
                }
            }
        }

        // Adding to the diagram comes last, after ends, nesting and styles are final.
        createShapesAndConnectors(elementDatabase, progressMonitor);
    }

    /**
     * Creates connector models for the AnchorRelationship items of one note's relationship
     * iterator, skipping other items. A null iterator does nothing, and progress is not advanced
     * because these are outside the link count.
     */
    private void createAnchors(RelationshipRegistry elementDatabase,
                               BackgroundTask progressMonitor,
                               Iterator iterator) {
        if (iterator != null) {
            for (; iterator.hasNext();) {
                Object rel = iterator.next();

                if (rel instanceof AnchorRelationship) {
                    AnchorRelationship relationship = (AnchorRelationship) rel;
                    createConnectorModel(elementDatabase, progressMonitor,
                            LanguageManager.getInstance()
                                    .translate("Creating anchors..."),
                            elementDatabase.getDiagram(), relationship, false);
                }
            }
        }
    }

    /**
     * Copies dialog choices into registry fields whose names differ: attribute visibility into
     * line width, operation visibility into zoom, initial values into visible, signatures into
     * selectable, type name style into arrow style. applyPresentationOptions later reads these
     * fields back to configure class shapes.
     */
    private void applyDialogOptions(ZalveVelDialog dialog,
                                    RelationshipRegistry elementDatabase) {
        elementDatabase.setLineWidth(dialog.getAttributeVisibility());
        elementDatabase.setZoom(dialog.getOperationVisibility());

        // When the visibility value is 3, the matching detail flag is left at whatever the
        // registry already holds.
        if (dialog.getAttributeVisibility() != 3) {
            elementDatabase.setVisible(dialog.isInitialValuesShown());
        }

        if (dialog.getOperationVisibility() != 3) {
            elementDatabase.setSelectable(dialog.isSignaturesShown());
        }

        elementDatabase.setArrowStyle(dialog.getTypeNameStyle());
    }

    /**
     * Shows the diagram template dialog and returns it whatever the user chose; the caller checks
     * the result. Returns null when DialogWindow.open gives no window. Settings are saved only for
     * result 0.
     */
    private ZalveVelDialog openTemplateDialog(String diagramName,
                                                 ModelElement3[] elements, Component parentWindow) {
        DialogWindow dialogWindow = DialogWindow.open(parentWindow, true, 4);

        if (dialogWindow != null) {
            ZalveVelDialog dialog = new ElementLayoutTask(this, elements);

            dialog.loadFromSettings();
            dialog.setDiagramName(diagramName);

            // The expanded selection only feeds updateSelectionFlags. The reassignment is local,
            // so the caller's array is unchanged.
            elements = expandSelection(dialog, elements);

            // Both option groups are enabled here, so the containers and residents checkboxes
            // follow what the selection contains.
            updateSelectionFlags(dialog, elements, true, true);
            dialogWindow.setContent(dialog);

            dialog.scheduleRefresh();

            dialogWindow.showDialog();

            if (dialog.getDialogResult() == 0) {
                dialog.saveToSettings();
            }

            return dialog;
        }

        return null;
    }

    /**
     * Registers each existing shape under its model with the created flag false. Null shapes and
     * shapes without a model are skipped.
     */
    private void addShapesToDiagram(BoxShape[] shapeElements, RelationshipRegistry elementDatabase) {
        for (int i = shapeElements.length - 1; i >= 0; i--) {
            BoxShape shape = shapeElements[i];

            if (shape != null) {
                ModelElement3 model = shape.getModelElement();

                if (model != null) {
                    elementDatabase.addElementView(model, shape, false);
                }
            }
        }
    }

    /**
     * Uses the common parent's simple name when there is one. Otherwise it asks the first
     * element's repository for a default class-diagram name, and any Throwable on that path,
     * including an empty array, leaves the result null.
     */
    private String resolveDiagramName(ModelElement3[] elements, ModelElement3 commonParent) {
        String diagramName = null;

        if (commonParent != null) {
            diagramName = NameUtil.simpleName(commonParent);
        } else {
            try {
                diagramName = elements[0].getModelRepository().getDiagramModel()
                        .createDefaultName("ClassDiagram");
            } catch (Throwable th) {
            }
        }

        return diagramName;
    }

    /**
     * Returns the parent shared by all elements, or null. An empty array gives null. If the first
     * element's parent has model type "Class", that parent is returned without checking the
     * others. Example: parents [P, P] give P, and [P, Q] give null.
     */
    private ModelElement3 findCommonParent(ModelElement3[] elements) {
        int length = elements.length;
        ModelElement3 parent = null;

        if (length > 0) {
            parent = elements[0].getParent();

            if ((parent != null) &&
                    !"Class".equals(parent.getModelType())) {
                if (length > 1) {
                    for (int i = 1; (parent != null) && (i < length); i++) {
                        if (elements[i].getParent() != parent) {
                            parent = null;
                        }
                    }
                }
            }
        }

        return parent;
    }

    /**
     * Chooses a shape type name for a model element and the diagram, then creates the shape
     * through createElementOf. Special cases are tried first. Otherwise the concept subtype names
     * of the model type are tried in order, and the first that the diagram supports and
     * isAllowedType accepts wins. Returns null when nothing fits.
     */
    private DiagramElement createShapeFor(ModelElement3 shapeElement, Diagram2 diagram) {
        if (shapeElement != null) {
            String shapeElementModelType = shapeElement.getModelType();

            if (shapeElementModelType != null) {
                StereotypeProperty property =
                        (StereotypeProperty) shapeElement.getModelPropertyByName("stereotypes");
                boolean appliesRole = false;

                // Swim lanes become collaboration swim lanes in communication diagrams; elsewhere
                // they fall through to the subtype list.
                if ("SwimLane".equals(shapeElementModelType) &&
                        (diagram instanceof CommunicationDiagram)) {
                    return createElementOf(shapeElement, "CollaborationSwimLane", diagram);
                }

                if ("Component".equals(shapeElementModelType)) {
                    if (property.hasStereotype("Interface")) {
                        return createElementOf(shapeElement, "ComponentInterface", diagram);
                    }
                } else if ("Class".equals(shapeElementModelType)) {
                    if (SoaMLUtil.isParticipant(shapeElement)) {
                        return createElementOf(shapeElement, "SoaMLParticipant", diagram);
                    }

                    if (SoaMLUtil.isServiceInterface(shapeElement)) {
                        return createElementOf(shapeElement, "SoaMLServiceInterface", diagram);
                    }

                    if (SoaMLUtil.isCapability(shapeElement)) {
                        return createElementOf(shapeElement, "SoaMLCapability", diagram);
                    }

                    // An existing StructuredInterfaceShape view decides the choice; only without
                    // one are the element's stereotypes checked.
                    if (diagram instanceof CompositeStructureDiagramUI) {
                        DiagramElement view = shapeElement.getMasterModelViewDiagramElement(diagram.getContext());
                        boolean isInterface =
                                (view instanceof StructuredInterfaceShape) ? true : isInterfaceElement(shapeElement);

                        return createElementOf(shapeElement,
                                !isInterface ? "StructuredClass" : "StructuredInterface", diagram);
                    }

                    if ((diagram instanceof ComponentDiagramUI) || (diagram instanceof DeploymentDiagramUI)) {
                        DiagramElement view = shapeElement.getMasterModelViewDiagramElement(diagram.getContext());
                        boolean isInterface =
                                (view instanceof InterfaceShape) ? true : isInterfaceElement(shapeElement);

                        // In component and deployment diagrams only interfaces get a special
                        // shape. Other classes fall through to the subtype list, where the
                        // interface stereotype check below can still mark a ClassShape.
                        if (isInterface) {
                            return createElementOf(shapeElement, "StructuredInterface", diagram);
                        }
                    }
                } else if ("Frame".equals(shapeElementModelType)) {
                    // A frame shown in an interaction diagram other than the diagram's own
                    // interaction is replaced by a new InteractionOccurrence element that refers
                    // to it. appliesRole later switches the shape into reference mode and gives it
                    // a fixed size.
                    if ((diagram instanceof InteractionDiagram) &&
                            ((InteractionDiagram) diagram).getInteraction(false) != shapeElement) {
                        CallElement sharedFrame =
                                (CallElement) shapeElement.getModelRepository()
                                        .createElement("InteractionOccurrence", true);
                        sharedFrame.setRefersTo((Interaction) shapeElement);
                        shapeElement = sharedFrame;
                        shapeElementModelType = "InteractionOccurrence";
                        appliesRole = true;
                    }
                } else {
                    // Pools become conversation participants in conversation diagrams. Otherwise
                    // the orientation of an existing pool view is reused: orientation 1 gives a
                    // vertical pool and any other value a horizontal pool with orientation 0.
                    if ("BPPool".equals(shapeElementModelType)) {
                        if (diagram instanceof ConversationDiagramUI) {
                            return createElementOf(shapeElement, "ConversationParticipant", diagram);
                        }

                        // findMasterElement falls back to the project-wide master view when this
                        // context has none and the element cannot be modified.
                        DiagramElement view = findMasterElement(shapeElement,
                                shapeElement.getMasterModelViewDiagramElement(diagram.getContext()));
                        String shapeName;
                        int orientation;

                        if ((view instanceof PoolShape) &&
                                (((PoolShape) view).getOrientation() == 1)) {
                            shapeName = "VerticalBPPool";
                            orientation = 1;
                        } else {
                            shapeName = "HorizontalBPPool";
                            orientation = 0;
                        }

                        DiagramElement shape = createElementOf(shapeElement, shapeName, diagram);

                        if (shape != null) {
                            ((PoolShape) shape).setOrientation(orientation);
                            copyLinkedStyle(view, shape);
                        }

                        return shape;
                    }

                    if ("InteractionLifeLine".equals(shapeElementModelType) &&
                            (diagram instanceof CommunicationDiagram)) {
                        return createElementOf(shapeElement, "CommunicationLifeLine", diagram);
                    }

                    if ("InteractionActor".equals(shapeElementModelType)) {
                        if (diagram instanceof CommunicationDiagram) {
                            return createElementOf(shapeElement, "CommunicationActor", diagram);
                        }

                        // Context diagrams show the actor node behind the interaction actor,
                        // creating and linking that node on first use.
                        if (diagram instanceof ElementContext) {
                            ActorElement er = (ActorElement) shapeElement;
                            ActorNode2 model = er.getActor();

                            if (model == null) {
                                model = (ActorNode2) er.getModelRepository().createElement("Actor", true);
                                er.setActor(model);
                            }

                            return createElementOf(model, "Actor", diagram);
                        }
                    } else if ("BusinessRule".equals(shapeElementModelType)) {
                        if (diagram instanceof BusinessMotivationModelDiagramUI) {
                            return createElementOf(shapeElement, "BMMBusinessRule", diagram);
                        }
                    } else if ("Message".equals(shapeElementModelType) &&
                            (diagram instanceof CommunicationDiagram)) {
                        return null;
                    }
                }

                // For concept elements.
                String[] subtypeNames =
                        ConceptTypeRegistry.getInstance().getSubtypes(shapeElementModelType);

                if (subtypeNames != null) {
                    for (int i = 0; i < subtypeNames.length; i++) {
                        String name1 = subtypeNames[i];

                        // A proxy takes the shape type of its master view, so each pass of the
                        // loop tries that same name instead of the listed subtype.
                        if (shapeElement instanceof ProxyElement) {
                            DiagramElement p = shapeElement.getMasterModelViewDiagramElement(diagram.getContext());

                            if (p != null) {
                                name1 = p.getShapeType();
                            }
                        }

                        DiagramElement shape = createElementOf(shapeElement, name1, diagram);

                        if (shape != null) {
                            // In component and deployment diagrams, a class shape whose element
                            // has an interface stereotype in either capitalisation is switched to
                            // interface display, and its kind is set to "1" if it is not already.
                            if ((shape instanceof ClassShape) &&
                                    ((diagram instanceof ComponentDiagramUI) ||
                                            (diagram instanceof DeploymentDiagramUI))) {
                                boolean interfaceShape = false;

                                if (property.hasStereotype("interface") ||
                                        property.hasStereotype("Interface")) {
                                    interfaceShape = true;
                                }

                                if (interfaceShape) {
                                    ClassShape cd = (ClassShape) shape;
                                    cd.setInterface(true);

                                    if (!"1".equals(cd.getKind())) {
                                        cd.setKind("1");
                                    }
                                }
                            } else if (appliesRole) {
                                ((InteractionOccurrenceShape) shape).setReferenceMode(true);
                                shape.setWidth(120);
                                shape.setHeight(110);
                            }

                            return shape;
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Propagates only the linked flag, and only when it is true; an unlinked source leaves the new
     * pool unchanged.
     */
    private void copyLinkedStyle(DiagramElement source, DiagramElement target) {
        if ((source instanceof PoolShape) &&
                ((PoolShape) source).isLinked()) {
            ((PoolShape) target).setLinked(true);
        }
    }

    /**
     * Returns the given view when there is one or the element can be modified. Otherwise it
     * follows a mirror element to its source and asks the project's diagram model for the master
     * view, which may still be null.
     */
    private DiagramElement findMasterElement(ModelElement3 model1, DiagramElement view) {
        if ((view == null) && !model1.canModify()) {
            if (model1.isMirrorModeElement() && (model1.getMirrorSource() != null)) {
                model1 = model1.getMirrorSource();
            }

            ModelRepository2 r2 = model1.getModelRepository();

            if (r2 != null) {
                Project2 p2 = r2.getProject();

                if ((p2 != null) && (p2.getDiagramModel() != null)) {
                    view = model1.getMasterModelViewDiagramElement(p2.getDiagramModel());
                }
            }
        }

        return view;
    }

    private boolean isInterfaceElement(ModelElement3 model) {
        // The cast requires a PackageElement; either capitalisation of the stereotype counts.
        StereotypeSet stereotypes = ((PackageElement) model).getStereotypes();

        return stereotypes.hasStereotype("Interface") ||
                stereotypes.hasStereotype("interface");
    }

    /**
     * Grows the selection to a closure over ReferenceRelationships of supported classifiers. For
     * each one, the other end is added when hasModelViewElement accepts it. Whenever something was
     * added, the whole array is processed again, until a pass adds nothing. Example: [A] where A
     * refers to network N shown as a network node gives [A, N]; the second pass adds nothing and
     * returns.
     */
    ModelElement3[] expandRelatedElements(ModelElement3[] elements) {
        boolean additionalElements = false;
        ArrayList relatedElements = new ArrayList();

        for (int i = 0; i < elements.length; i++) {
            relatedElements.add(elements[i]);
        }

        for (int i = 0; i < elements.length; i++) {
            if (isSupportedElement(elements[i]) &&
                    (elements[i] instanceof Classifier)) {
                Classifier clazz = (Classifier) elements[i];

                Iterator iterator = clazz.fromRelationshipIterator();

                if (iterator != null) {
                    for (; iterator.hasNext();) {
                        Relationship2 relationship = (Relationship2) iterator.next();
                        if (relationship instanceof ReferenceRelationship) {
                            ModelElement3 destination = relationship.getToElement();

                            if (hasModelViewElement(destination)) {
                                // The classifier came from the input and is already in the list,
                                // so only the other end can be new.
                                if (!relatedElements.contains(clazz)) {
                                    relatedElements.add(clazz);
                                    additionalElements = true;
                                }

                                if (!relatedElements.contains(destination)) {
                                    relatedElements.add(destination);
                                    additionalElements = true;
                                }
                            }
                        }
                    }
                }

                iterator = clazz.toRelationshipIterator();

                if (iterator != null) {
                    for (; iterator.hasNext();) {
                        Relationship2 relationship = (Relationship2) iterator.next();
                        if (relationship instanceof ReferenceRelationship) {
                            ModelElement3 source = relationship.getFromElement();

                            if (hasModelViewElement(source)) {
                                if (!relatedElements.contains(clazz)) {
                                    relatedElements.add(clazz);
                                    additionalElements = true;
                                }

                                if (!relatedElements.contains(source)) {
                                    relatedElements.add(source);
                                    additionalElements = true;
                                }
                            }
                        }
                    }
                }
            }
        }

        ModelElement3[] newElements = new ModelElement3[relatedElements.size()];
        relatedElements.toArray(newElements);

        if (additionalElements) {
            newElements = expandRelatedElements(newElements);
        }

        return newElements;
    }

    /**
     * Only AlvoTor communication paths and networks can answer true, and only when one of their
     * views has the matching box view type. Every other element returns false.
     */
    private boolean hasModelViewElement(ModelElement3 elem) {
        if (elem instanceof AlvoTorCommunicationPathElement) {
            ModelView[] views = elem.toModelViewArray();

            if (views != null) {
                for (int i = 0; i < views.length; i++) {
                    ModelView v = views[i];

                    if (v.getViewElement() instanceof ModelNameResolver) {
                        return true;
                    }
                }
            }

            return false;
        } else if (elem instanceof AlvoTorNetworkElement) {
            ModelView[] views = elem.toModelViewArray();

            if (views != null) {
                for (int i = 0; i < views.length; i++) {
                    ModelView v = views[i];

                    if (v.getViewElement() instanceof AlvoTorNetworkNode) {
                        return true;
                    }
                }
            }

            return false;
        }

        return false;
    }

    /**
     * Whitelist of element kinds whose reference relationships expandRelatedElements follows; any
     * match returns true, so the order of the tests does not matter.
     */
    private boolean isSupportedElement(ModelElement3 elem1) {
        if (elem1 instanceof LifelineElement) {
            return true;
        } else if (elem1 instanceof MessageElement) {
            return true;
        } else if (elem1 instanceof InteractionElement) {
            return true;
        } else if (elem1 instanceof StateMachine) {
            return true;
        } else if (elem1 instanceof ActivityElement) {
            return true;
        } else if (elem1 instanceof UseCaseElement) {
            return true;
        } else if (elem1 instanceof ComponentElement) {
            return true;
        } else if (elem1 instanceof NodeElement) {
            return true;
        } else if (elem1 instanceof ArtifactElement) {
            return true;
        } else if (elem1 instanceof PackageNodeElement) {
            return true;
        } else if (elem1 instanceof ObjectElement) {
            return true;
        } else if (elem1 instanceof ProfileElement) {
            return true;
        } else if (elem1 instanceof ConstraintElement) {
            return true;
        } else if (elem1 instanceof RequirementElement) {
            return true;
        } else if (elem1 instanceof ValueElement) {
            return true;
        } else if (elem1 instanceof PinElement) {
            return true;
        } else if (elem1 instanceof ParameterElement) {
            return true;
        } else if (elem1 instanceof GeneralizationElement) {
            return true;
        } else if (elem1 instanceof ItemElement) {
            return true;
        } else if (elem1 instanceof ConnectorElement) {
            return true;
        } else if (elem1 instanceof TriggerElement) {
            return true;
        } else if (elem1 instanceof ExtensionElement) {
            return true;
        } else if (elem1 instanceof DependencyElement) {
            return true;
        } else if (elem1 instanceof RealizationElement) {
            return true;
        } else if (elem1 instanceof AlvoTorElement) {
            return true;
        } else if (elem1 instanceof AlvoTorNodeElement) {
            return true;
        } else if (elem1 instanceof AlvoTorFlowElement) {
            return true;
        } else if (elem1 instanceof AlvoTorLayerElement) {
            return true;
        } else if (elem1 instanceof AlvoTorCommunicationPathElement) {
            return true;
        } else if (elem1 instanceof AlvoTorNetworkElement) {
            return true;
        }

        return false;
    }

    /**
     * Creates the shape only when the diagram supports the type name and isAllowedType accepts it
     * for this element; otherwise returns null without creating anything.
     */
    private DiagramElement createElementOf(ModelElement3 shapeElement, String shapeName,
                                           Diagram2 diagram) {
        if (diagram.supportsShapeType(shapeName)) {
            if (isAllowedType(shapeName, shapeElement, diagram)) {
                return instantiateElement(shapeElement, shapeName, diagram);
            }
        }

        return null;
    }

    /**
     * Creates a shape by type name, attaches the element, applies its stereotypes to box shapes,
     * sets a creation mark, and registers the shape with the diagram. A null element skips
     * stereotypes and the mark, which is how containment connectors are built.
     */
    private DiagramElement instantiateElement(ModelElement3 shapeElement, String shapeName,
                                              Diagram2 diagram) {
        DiagramElement shape = (DiagramElement) ModelRegistry.getInstance().createShape(shapeName);
        shape.attachModelElement(shapeElement);

        if (shapeElement != null) {
            if (shape instanceof BoxShape) {
                try {
                    ModelProperty property =
                            shapeElement.getModelPropertyByName("stereotypes");

                    if (property instanceof StereotypeProperty) {
                        ModelRepository2 repository =
                                shapeElement.getModelRepository();

                        if (repository != null) {
                            StereotypeProperty stereotypeProperty =
                                    (StereotypeProperty) property;
                            ModelElementCollection collection =
                                    (ModelElementCollection) stereotypeProperty.getValue();

                            // Stereotypes are applied only when the element's stereotype
                            // collection has entries. Any exception is logged and the shape is
                            // still registered.
                            if ((collection != null) &&
                                    !collection.isMetaModelElementEmpty()) {
                                new StereotypeEditor().applyStereotypes(new NoOpActionListener(this), shape,
                                        stereotypeProperty, repository);
                            }
                        }
                    }
                } catch (Exception ex) {
                    Logger.log(ex);
                }

                ((BoxShape) shape).setCreationMark(new Character('2'));
            } else {
                ((Connector) shape).setCreationMark(new Character('2'));
            }
        }

        // Edit suppression is turned off for the registration and restored in the finally block,
        // even if registration throws.
        boolean oldSuppressed = EditState.isSuppressed();
        EditState.setSuppressed(false);

        try {
            diagram.registerElement(shape);
        } finally {
            EditState.setSuppressed(oldSuppressed);
        }

        return shape;
    }

    /**
     * Decides whether a shape type may show an element, based on the element's parent. Part and
     * Property allow null, interface and container parents. A package parent needs a
     * StructuredClassShape for the package already on the diagram. A composite parent is judged
     * recursively. SysML properties need a block, part or structure parent, and SoaML roles and
     * participants need the matching SoaML parent. Other shape names are allowed.
     */
    private boolean isAllowedType(String shapeName, ModelElement3 shapeElement,
                                  Diagram2 diagram) {
        boolean allowedType = true;

        if ("Part".equals(shapeName) || "Property".equals(shapeName)) {
            ModelParent parent = shapeElement.getParent();

            if ((parent != null) && !(parent instanceof InterfaceModel) &&
                    !(parent instanceof ModelContainer)) {
                // Example: a Part owned by package P is allowed only if the diagram already holds
                // a StructuredClassShape whose model is P. An ordinary shape for P, no shape, or a
                // missing repository or diagram model keeps the result false.
                if (parent instanceof PackageElement) {
                    allowedType = false;

                    ModelRepository2 repository = parent.getModelRepository();

                    if ((repository != null) && (repository.getDiagramModel() != null)) {
                        DiagramElement parentShape = null;
                        Iterator iterator = diagram.elementIterator();

                        while (iterator.hasNext()) {
                            DiagramElement shape = (DiagramElement) iterator.next();

                            if (shape.getModelElement() == parent) {
                                parentShape = shape;
                                break;
                            }
                        }

                        if (parentShape instanceof StructuredClassShape) {
                            allowedType = true;
                        }

                        return allowedType;
                    }
                } else if (parent instanceof CompositeElement) {
                    // Composite parents defer to their own parent, so the rule is checked one
                    // level further up.
                    allowedType = isAllowedType(shapeName, parent, diagram);
                }
            } else {
                allowedType = true;
            }
        } else if ("SysMLPartProperty".equals(shapeName) ||
                "SysMLProperty".equals(shapeName) ||
                "SysMLReferenceProperty".equals(shapeName) ||
                "SysMLValueProperty".equals(shapeName) ||
                "SysMLConstraintParameter".equals(shapeName)) {
            ModelParent parent = shapeElement.getParent();
            allowedType = ((parent != null) &&
                    ((parent instanceof SysMLBlock) || (parent instanceof SysMLPart) ||
                            (parent instanceof SysMLStructure)));
        } else if ("SoaMLInternalRole".equals(shapeName)) {
            ModelParent parent = shapeElement.getParent();
            allowedType = ((parent != null) &&
                    (SoaMLUtil.isServiceInterface(parent) || SoaMLUtil.isServiceContract(parent)));
        } else if ("SoaMLInternalParticipant".equals(shapeName) ||
                "SoaMLExternalParticipant".equals(shapeName)) {
            ModelParent parent = shapeElement.getParent();
            allowedType = ((parent != null) && SoaMLUtil.isServicesArchitecture(parent));
        }

        return allowedType;
    }

    /**
     * Step 1 of doLayout. Each node gets a box: a registry view when searchDatabase is set, an
     * existing diagram shape when searchExisting is set, the special handling in createModelFor,
     * or a generic shape from createShapeFor. Class and use case shapes are collected for
     * presentation options. Elements handled by createModelFor later get their missing ancestors
     * added as context nodes.
     */
    private void createShapeModels(RelationshipRegistry elementDatabase, boolean searchExisting,
                                   boolean searchDatabase, ArrayList classElements,
                                   ArrayList useCaseElements, BackgroundTask progressMonitor,
                                   LayoutListener listener) {
        String modelName;
        String progressMessage;

        int length = elementDatabase.getNodeCount();

        if (length > 0) {
            progressMessage = LanguageManager.getInstance()
                    .translate("Creating shape models...");

            progressMonitor.setStatusText(progressMessage);
            progressMonitor.setProgress(0);
            progressMonitor.setMaximum(length);

            Diagram2 diagram = elementDatabase.getDiagram();
            Vector relationshipElements = new Vector();
            // Sorting happens before the indexed loop so that getNodeAt sees one fixed order
            // throughout the pass.
            elementDatabase.sortNodes();

            for (int i = 0; i < length; i++) {
                ModelElement3 elem = elementDatabase.getNodeAt(i);
                String progress = progressMessage;
                modelName = NameUtil.displayName(elem, false, false);

                if (modelName != null) {
                    progress = new StringBuffer(progress).append(SEPARATOR_CHAR)
                            .append(modelName)
                            .toString();
                }

                progressMonitor.setStatusText(progress);

                // A relationship gets a box only when it is one of the AlvoTor types drawn as a
                // box. Other relationships become connectors later.
                if (!(elem instanceof ModelRelationship) ||
                        (hasModelViewElement(elem))) {
                    DiagramElement shapeElement1 = null;

                    if (searchDatabase) {
                        if (elementDatabase.containsNode(elem)) {
                            shapeElement1 = elementDatabase.getElementView(elem);
                        }
                    }

                    if ((shapeElement1 == null) && searchExisting) {
                        if (!elementDatabase.containsNode(elem)) {
                            shapeElement1 = findExistingShape(elem, diagram);

                            // A reused diagram shape is registered with the created flag false, so
                            // it is treated as already present rather than new.
                            if (shapeElement1 != null) {
                                elementDatabase.addElementView(elem, (BoxShape) shapeElement1, false);
                            }
                        }
                    }

                    if (shapeElement1 == null) {
                        // A true result means createModelFor built the shape itself or chose to
                        // show none; only false leads to the generic createShapeFor.
                        if (!createModelFor(elem, diagram, elementDatabase, listener)) {
                            DiagramElement newShape = createShapeFor(elem, diagram);

                            if (newShape != null) {
                                elementDatabase.addElementView(elem, (BoxShape) newShape, true);

                                // Shapes are sorted into two lists for applyPresentationOptions,
                                // which changes class shapes and only counts use case shapes.
                                if (newShape instanceof ClassShape) {
                                    classElements.add(newShape);
                                } else if (newShape instanceof UseCaseShape) {
                                    useCaseElements.add(newShape);
                                }
                            }
                        } else {
                            relationshipElements.add(elem);
                        }
                    }
                }

                progressMonitor.setProgress(progressMonitor.getProgress() + 1);
            }

            // Ancestors are added to the registry after the node loop, whose count was read before
            // it began, so the new context nodes get no box in this pass.
            length = relationshipElements.size();
            progressMonitor.setProgress(0);
            progressMonitor.setMaximum(length);

            for (int i = length - 1; i >= 0; i--) {
                ModelElement3 elem = (ModelElement3) relationshipElements.get(
                        i);
                addParentShape(elem, elementDatabase);

                progressMonitor.setProgress(progressMonitor.getProgress() + 1);
            }
        }
    }

    /**
     * Returns the shape with the highest index whose model is the given element, or null.
     */
    private DiagramElement findExistingShape(ModelElement3 model, Diagram2 diagram) {
        for (int i = diagram.getElementCount() - 1; i >= 0; i--) {
            DiagramElement shape = diagram.getElementAt(i);

            if (shape.getModelElement() == model) {
                return shape;
            }
        }

        return null;
    }

    /**
     * Step 2 of doLayout: builds a connector model for every registry link, from the last link to
     * the first, with progress counted per link.
     */
    private void createConnectorModels(RelationshipRegistry elementDatabase,
                                       BackgroundTask progressMonitor) {
        if (elementDatabase.getNodeCount() > 0) {
            int length1 = elementDatabase.getLinkCount();

            progressMonitor.setProgress(0);
            progressMonitor.setMaximum(length1);

            String progressMessage = LanguageManager.getInstance()
                    .translate("Creating connector models...");
            progressMonitor.setStatusText(progressMessage);

            Diagram2 diagram = elementDatabase.getDiagram();

            for (int i = length1 - 1; i >= 0; i--) {
                createConnectorModel(elementDatabase, progressMonitor,
                        progressMessage, diagram, elementDatabase.getLinkAt(i));
            }
        }
    }

    private DiagramElement createConnectorModel(RelationshipRegistry elementDatabase,
                                                BackgroundTask progressMonitor, String progressMessage,
                                                Diagram2 diagram, ModelRelationship relationship) {
        return createConnectorModel(elementDatabase, progressMonitor,
                progressMessage, diagram, relationship, true);
    }

    /**
     * Builds the view of one relationship once both ends have views. An end that is itself a
     * relationship without a view is built first by recursion, which lets connectors attach to
     * other connectors. Nothing is built when the source already has a connector for this
     * relationship. The result is registered as a link view when it is a Connector, or as an
     * element view when it is a box.
     */
    private DiagramElement createConnectorModel(RelationshipRegistry elementDatabase,
                                                BackgroundTask progressMonitor, String progressMessage,
                                                Diagram2 diagram, ModelRelationship relationship,
                                                boolean increaseProgress) {
        String progress = progressMessage;
        String modelName = NameUtil.displayName(relationship, false, false);

        if (modelName != null) {
            progress = new StringBuffer(progress).append(SEPARATOR_CHAR)
                    .append(modelName)
                    .toString();
        }

        progressMonitor.setStatusText(progress);

        Classifier sourceElement = relationship.getFromModelElement();
        Classifier desElement = relationship.getToModelElement();

        ConnectionPair pair = resolveEnds(sourceElement,
                desElement, elementDatabase);

        if ((pair.source == null) && (sourceElement instanceof ModelRelationship)) {
            pair.source = createConnectorModel(elementDatabase,
                    progressMonitor, progressMessage, diagram,
                    (ModelRelationship) sourceElement, increaseProgress);
        }

        if ((pair.target == null) && (desElement instanceof ModelRelationship)) {
            pair.target = createConnectorModel(elementDatabase,
                    progressMonitor, progressMessage, diagram,
                    (ModelRelationship) desElement, increaseProgress);
        }

        DiagramElement shape = null;

        // hasEndpoint prevents a second connector when the source box already carries one for the
        // same relationship, as happens when shapes were reused.
        if ((pair.source != null) && (pair.target != null) &&
                !hasEndpoint(relationship, pair.source)) {
            shape = createShapeFor(relationship, diagram);

            if (shape instanceof Connector) {
                elementDatabase.putLinkView(relationship, (Connector) shape, true);
            } else if (shape instanceof BoxShape) {
                elementDatabase.addElementView(relationship, (BoxShape) shape, true);
            }
        }

        // Recursive builds for relationship ends also advance progress, so the count can exceed
        // the maximum set by the caller.
        if (increaseProgress) {
            progressMonitor.setProgress(progressMonitor.getProgress() + 1);
        }

        return shape;
    }

    /**
     * Looks each end up among box views first and, for relationship ends, among link views second.
     * A missing end stays null.
     */
    private ConnectionPair resolveEnds(ModelElement3 sourceElement,
                                       ModelElement3 desElement, RelationshipRegistry elementDatabase) {
        ConnectionPair result = new ConnectionPair(this);

        result.source = elementDatabase.getElementView(sourceElement);

        if ((result.source == null) && (sourceElement instanceof ModelRelationship)) {
            result.source = elementDatabase.getLinkView(
                    (ModelRelationship) sourceElement);
        }

        result.target = elementDatabase.getElementView(desElement);

        if ((result.target == null) && (desElement instanceof ModelRelationship)) {
            result.target = elementDatabase.getLinkView((ModelRelationship) desElement);
        }

        return result;
    }

    /**
     * True when a connector attached to the source shape already shows this relationship; a null
     * relationship gives false.
     */
    private boolean hasEndpoint(ModelRelationship relationship, DiagramElement sourceShape) {
        if (relationship != null) {
            for (int j = sourceShape.getConnectorCount() - 1; j >= 0; j--) {
                if (((DiagramElement) sourceShape.getConnectorAt(j)).getModelElement() == relationship) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Attaches each connector view to the views of its model's ends, as boxes or as other
     * connectors. A connector with a missing end, or one whose model is not a relationship, is
     * left as it was.
     */
    private void associateConnectors(RelationshipRegistry elementDatabase,
                                     BackgroundTask progressMonitor) {
        elementDatabase.getDiagram();
        Connector[] connectors = elementDatabase.getLinkViews();

        if (connectors != null) {
            int length = connectors.length;

            if (length > 0) {
                progressMonitor.setMaximum(length);
                progressMonitor.setProgress(0);

                progressMonitor.setStatusText(LanguageManager.getInstance()
                        .translate("Associating connectors..."));

                ConnectionPair pair;

                for (int i = length - 1; i >= 0; i--) {
                    Connector connector = connectors[i];
                    ModelElement3 elem = connector.getModelElement();

                    if (elem instanceof ModelRelationship) {
                        ModelRelationship relationship = (ModelRelationship) elem;

                        pair = resolveEnds(relationship.getFromModelElement(),
                                relationship.getToModelElement(), elementDatabase);

                        if ((pair.source != null) && (pair.target != null)) {
                            if (pair.source instanceof BoxShape) {
                                connector.setFrom((BoxShape) pair.source);
                            } else {
                                connector.setFrom((Connector) pair.source);
                            }

                            if (pair.target instanceof BoxShape) {
                                connector.setTo((BoxShape) pair.target);
                            } else {
                                connector.setTo((Connector) pair.target);
                            }
                        }
                    }

                    progressMonitor.setProgress(progressMonitor.getProgress() + 1);
                }
            }
        }
    }

    /**
     * Adds the registry's content to the diagram. Top-level boxes go first in sorted order, each
     * given its sorted index as its order. Connectors follow, with chained ones added before the
     * connectors linked to them. Containment connectors come next, and boxes inside a container
     * are added last. Only boxes still registered as observers are added.
     */
    private void createShapesAndConnectors(RelationshipRegistry elementDatabase,
                                           BackgroundTask progressMonitor) {
        Diagram2 diagram = elementDatabase.getDiagram();
        ArrayList addToDiagramLater = new ArrayList(10);

        // Sort shapes
        BoxShape[] shapes = getShapes(elementDatabase);

        if (shapes != null) {
            int length = shapes.length;

            progressMonitor.setMaximum(length);
            progressMonitor.setProgress(0);

            String progressMessage = LanguageManager.getInstance()
                    .translate("Creating shape...");
            progressMonitor.setStatusText(progressMessage);

            for (int i = length - 1; i >= 0; i--) {
                if (elementDatabase.containsObserver(shapes[i])) {
                    BoxShape shape = shapes[i];

                    setProgressLabel(progressMonitor, progressMessage, shape);

                    // Contained boxes are held back so that their containers and connectors are in
                    // the diagram before them.
                    if (shape.getContainer() != null) {
                        addToDiagramLater.add(shape);
                    } else {
                        shape.setOrder(i);
                        diagram.addShape(shape);
                    }
                }

                progressMonitor.setProgress(progressMonitor.getProgress() + 1);
            }
        }

        Connector[] connectors = elementDatabase.getLinkViews();
        // Despite the variable name, these are the containment connectors stored by
        // createContainmentLink under their child elements.
        Connector[] associativeClasses = elementDatabase.getNodeViews();

        int total = 0;

        if (connectors != null) {
            total += connectors.length;
        }

        if (associativeClasses != null) {
            total += associativeClasses.length;
        }

        progressMonitor.setMaximum(total);
        progressMonitor.setProgress(0);

        String progressMessage = LanguageManager.getInstance()
                .translate("Creating connectors...");
        progressMonitor.setStatusText(progressMessage);

        if (connectors != null) {
            int length = connectors.length;
            ArrayList added = new ArrayList(length);

            for (int i = length - 1; i >= 0; i--) {
                addConnectorRecursive(progressMonitor, diagram, progressMessage,
                        connectors[i], added);
            }
        }

        if (associativeClasses != null) {
            for (int i = associativeClasses.length - 1; i >= 0; i--) {
                setProgressLabel(progressMonitor, progressMessage,
                        associativeClasses[i]);

                diagram.addShape(associativeClasses[i]);
                progressMonitor.setProgress(progressMonitor.getProgress() + 1);
            }
        }

        Iterator iterator = addToDiagramLater.iterator();

        while (iterator.hasNext()) {
            diagram.addShape((DiagramElement) iterator.next());
        }
    }

    /**
     * Adds a connector after its previous and next connectors. The connector is recorded in added
     * before recursing, so a chain that loops back is not walked twice. After adding, a property
     * on the connector is cleared.
     */
    private void addConnectorRecursive(BackgroundTask progressMonitor,
                                       Diagram2 diagram, String progressMessage, Connector connector,
                                       ArrayList added) {
        if (!added.contains(connector)) {
            added.add(connector);

            Connector prev = connector.getPreviousConnector();

            if (prev != null) {
                addConnectorRecursive(progressMonitor, diagram, progressMessage, prev,
                        added);
            }

            Connector next = connector.getNextConnector();

            if (next != null) {
                addConnectorRecursive(progressMonitor, diagram, progressMessage, next,
                        added);
            }

            setProgressLabel(progressMonitor, progressMessage, connector);

            diagram.addShape(connector);
            connector.setProperty("cPsCrByFoDi", (Object) null);

            progressMonitor.setProgress(progressMonitor.getProgress() + 1);
        }
    }

    /**
     * Status text is the message alone, or the message, a space and the element's display name
     * when the shape has a model element.
     */
    private void setProgressLabel(BackgroundTask progressMonitor,
                                  String progressMessage, DiagramElement shape) {
        String diagramName = null;

        ModelElement3 shapeElement = shape.getModelElement();

        if (shapeElement != null) {
            diagramName = NameUtil.displayName(shapeElement, false,
                    false);
        }

        progressMonitor.setStatusText((diagramName == null) ? progressMessage
                : new StringBuffer(progressMessage).append(SEPARATOR_CHAR)
                .append(diagramName)
                .toString());
    }

    private BoxShape[] getShapes(RelationshipRegistry elementDatabase) {
        return sortShapes(elementDatabase.getElementViews());
    }

    /**
     * Sorts in place with ConnectionOrderComparator and returns the same array; null passes
     * through.
     */
    private BoxShape[] sortShapes(BoxShape[] shapes) {
        if (shapes != null) {
            Arrays.sort(shapes, new ConnectionOrderComparator(this));

            return shapes;
        }

        return shapes;
    }

    // Nesting depth of a shape within its owners.
    int countDepth(DiagramNode box) {
        if (box != null) {
            DiagramNode owner = box.getParentElement();

            if (owner != null) {
                return 1 + countDepth(owner);
            }
        }

        return 0;
    }

    /**
     * Turns an option code into relationship conditions, or null for any other code, which makes
     * the caller open the dialog. When the elements share no parent, a containment condition is
     * appended. Example: 'h' with no common parent gives five conditions, the last from
     * createContainmentProperty.
     */
    private RelationshipCondition[] getRelationshipKinds(char option,
                                                         ModelElement3 commonParent) {
        RelationshipCondition[] relations = null;

        switch (option) {
            case SINGLE_KIND:
                relations = new RelationshipCondition[] {
                        new RelationshipCondition(null, 1)
                };

                break;

            case HIERARCHY_KIND:
                relations = new RelationshipCondition[] {
                        new RelationshipCondition("Generalization", 1),
                        new RelationshipCondition("Generalization", 2),
                        new RelationshipCondition("Realization", 1),
                        new RelationshipCondition("Realization", 2)
                };

                break;

            case ASSOCIATION_KIND:
                relations = new RelationshipCondition[] {
                        new RelationshipCondition("Association", 1),
                        new RelationshipCondition("Association", 2),
                        new RelationshipCondition("AssociationClass", 1),
                        new RelationshipCondition("AssociationClass", 2)
                };

                break;

            default:
                break;
        }

        if ((relations != null) && (commonParent == null)) {
            int length = relations.length;
            RelationshipCondition[] newRelations = new RelationshipCondition[length + 1];
            System.arraycopy(relations, 0, newRelations, 0, length);

            newRelations[length] = createContainmentProperty();

            relations = newRelations;
        }

        return relations;
    }

    /**
     * Builds the containment condition that applyContainmentOption looks for when it scans the
     * relations.
     */
    private RelationshipCondition createContainmentProperty() {
        return new RelationshipCondition(
                "RelationshipConditionModelTypeContainment",
                2, -1, false, -1);
    }

    /**
     * Three passes over the figure model. First, connected shapes are linked through
     * DiagramFactory, starting from each given shape and sharing one visited list. Second,
     * container figures are resized around their children in sorted order. Third, the figure list
     * is set to the views of the given shapes.
     */
    private void layoutContainers(BoxShape[] elements, app.diagram.model3.Diagram2 diagram2,
                                  RelationshipRegistry elementDatabase) {
        if (elements != null) {
            Vector addedElements = new Vector();

            for (int i = elements.length - 1; i >= 0; i--) {
                layoutConnectedShapes(elements[i], diagram2, elementDatabase,
                        addedElements);
            }

            BoxShape[] sortedShapes = getShapes(elementDatabase);

            for (int i = 0; i < sortedShapes.length; i++) {
                resizeContainer(sortedShapes[i], diagram2, elementDatabase,
                        addedElements);
            }

            diagram2.setFigures(collectShapeViewsFor(elements, diagram2));
        }
    }

    /**
     * Resizes a shape's container figure around its children's figures, with 10 units of padding
     * on each side. For registry shapes, the container is first grown to the first child's size
     * and centred on it, then the other children are added. Example: a 100x50 container with a
     * 120x40 first child at (200,100) becomes 120x50 at (200,95), and padding gives
     * (190,85,140,70).
     */
    private void resizeContainer(BoxShape shape, app.diagram.model3.Diagram2 diagram2,
                                 RelationshipRegistry elementDatabase, Vector addedElements) {
        if (elementDatabase.containsObserver(shape)) {
            Logger.debug("aContainer: " + shape.getModelElement().getName());

            Container2 con1 = (Container2) diagram2.getView(
                    shape.getId());
            DiagramNode[] children = shape.getChildren();

            if ((children != null) && (children.length > 0)) {
                Rectangle rect1 = con1.getBounds();
                Rectangle rect2 = ((Container2) diagram2.getView(
                        children[0].getId())).getBounds();
                Logger.debug("?" + rect1 + ", " + rect2);

                if (rect1.width < rect2.width) {
                    rect1.setSize(rect2.width, rect1.height);
                }

                if (rect1.height < rect2.height) {
                    rect1.setSize(rect1.width, rect2.height);
                }

                rect1.setLocation(rect2.x - (rect1.width - rect2.width) / 2,
                        rect2.y - (rect1.height - rect2.height) / 2);

                // Index 0 is left out because the first child already fixed the starting
                // rectangle.
                for (int i = children.length - 1; i >= 1; i--) {
                    rect1.add(((Container2) diagram2.getView(
                            children[i].getId())).getBounds());
                }

                con1.setBounds(new Rectangle(rect1.x - 10, rect1.y - 10,
                        rect1.width + 20, rect1.height + 20));
            }
        } else {
            // Shapes outside the registry keep their own bounds and are only widened to cover
            // every child before padding.
            Container2 con1 = (Container2) diagram2.getView(
                    shape.getId());
            DiagramNode[] children = shape.getChildren();

            if ((children != null) && (children.length > 0)) {
                Rectangle rect1 = con1.getBounds();

                for (int i = children.length - 1; i >= 0; i--) {
                    Container2 child = (Container2) diagram2.getView(
                            children[i].getId());
                    Rectangle rect2 = child.getBounds();

                    rect1.add(rect2);
                }

                con1.setBounds(new Rectangle(rect1.x - 10, rect1.y - 10,
                        rect1.width + 20, rect1.height + 20));
            }
        }
    }

    /**
     * Walks the connector graph depth first, incoming connectors before outgoing ones. Each new
     * neighbour is marked visited before its registry check, so shapes outside the registry are
     * marked but never expanded. For registry neighbours, DiagramFactory links the two container
     * figures through the connector's port figure before the walk goes on from that neighbour.
     */
    private void layoutConnectedShapes(BoxShape shape,
                                       app.diagram.model3.Diagram2 diagram2, RelationshipRegistry elementDatabase,
                                       Vector addedElements) {
        Connector[] connectors = shape.getIncomingConnectors();

        if (connectors != null) {
            Container2 con1 = (Container2) diagram2.getView(
                    shape.getId());

            for (int i = connectors.length - 1; i >= 0; i--) {
                Connector conn = connectors[i];
                BoxShape shape2 = (BoxShape) conn.getFromShape();

                if (!addedElements.contains(shape2)) {
                    addedElements.add(shape2);

                    if (elementDatabase.containsObserver(shape2)) {
                        Port port = (Port) diagram2.getView(
                                conn.getId());
                        Container2 con2 = (Container2) diagram2.getView(
                                shape2.getId());

                        DiagramFactory.getInstance()
                                .create(diagram2, con1, port, con2);
                        layoutConnectedShapes(shape2, diagram2, elementDatabase,
                                addedElements);
                    }
                }
            }
        }

        connectors = shape.getOutgoingConnectors();

        if (connectors != null) {
            Container2 con1 = (Container2) diagram2.getView(
                    shape.getId());

            for (int i = connectors.length - 1; i >= 0; i--) {
                Connector conn = connectors[i];
                BoxShape shape2 = (BoxShape) conn.getToShape();

                if (!addedElements.contains(shape2)) {
                    addedElements.add(shape2);

                    if (elementDatabase.containsObserver(shape2)) {
                        Port port = (Port) diagram2.getView(
                                conn.getId());
                        Container2 con2 = (Container2) diagram2.getView(
                                shape2.getId());

                        DiagramFactory.getInstance()
                                .create(diagram2, con1, port, con2);
                        layoutConnectedShapes(shape2, diagram2, elementDatabase,
                                addedElements);
                    }
                }
            }
        }
    }

    /**
     * Lays the registry's shape figures out around a point, then selects their diagram elements.
     * The figures are released before layout, and the list handed to DiagramAutoLayout holds both
     * shape and connector figures. Nothing happens when the registry has no shape figures.
     */
    void layoutAtPoint(Point location, app.diagram.model3.Diagram2 diagram2,
                               RelationshipRegistry elementDatabase) {
        Container2[] viewElements = collectShapeViews(diagram2,
                elementDatabase);

        if (viewElements != null) {
            releaseViews(viewElements);

            DiagramAutoLayout layout = new DiagramAutoLayout();

            Figure[] diagramViews = collectAllViews(diagram2,
                    elementDatabase);

            diagram2.setFigures(diagramViews);
            layout.layoutAt(location, diagram2, elementDatabase.getComponent());
            diagram2.setFigures(diagramViews);

            diagram2.refreshViews();

            int length = viewElements.length;
            DiagramElement[] viewShapes = new DiagramElement[length];

            for (int i = 0; i < length; i++) {
                viewShapes[i] = viewElements[i].getElement();
            }

            elementDatabase.getDiagram()
                    .getSelectionModel()
                    .setSelected(viewShapes);
        }
    }

    /**
     * Clears the selection of every box, builds a figure model through the layout factory, and
     * lays out the whole diagram inside a CompoundEdit. The edit mode is 0 for an editable diagram
     * and 1 for a read-only one.
     */
    private void refreshDiagram(RelationshipRegistry elementDatabase) {
        Diagram2 diagram = elementDatabase.getDiagram();
        Iterator iterator = diagram.elementIterator();

        if (iterator != null) {
            for (; iterator.hasNext();) {
                Object o = iterator.next();

                if (o instanceof BoxShape) {
                    ((BoxShape) o).setSelected(false);
                }
            }
        }

        // Change the shapes' location based on view type.
        app.diagram.model3.Diagram2 diagram2 = viewFactory.createLayout(diagram);
        CompoundEdit edit = new CompoundEdit();
        edit.setMode(!diagram.isReadOnly() ? 0 : 1);

        // All node figures are released before layout, so the automatic layout may place every
        // node.
        releaseViews(diagram2.getNodes());

        new DiagramAutoLayout().layoutDiagram(diagram2, elementDatabase.getComponent());

        diagram2.refreshViews();

        edit.end();
    }

    /**
     * Releases each figure from last to first; a null array does nothing.
     */
    private void releaseViews(Container2[] addedElements) {
        if (addedElements != null) {
            for (int i = addedElements.length - 1; i >= 0; i--) {
                addedElements[i].release();
            }
        }
    }

    /**
     * Maps the given shapes to their figures by id, skipping null shapes. Returns null when the
     * array is null or empty or no figures were collected.
     */
    private Container2[] collectShapeViewsFor(BoxShape[] elements,
                                              app.diagram.model3.Diagram2 diagram2) {
        if ((elements != null) && (elements.length > 0)) {
            Vector shapeList = new Vector();

            for (int i = elements.length - 1; i >= 0; i--) {
                BoxShape shape = elements[i];

                if (shape != null) {
                    shapeList.add(diagram2.getView(shape.getId()));
                }
            }

            if (shapeList.size() > 0) {
                Container2[] shapeViews = new Container2[shapeList.size()];
                shapeList.toArray(shapeViews);

                return shapeViews;
            }
        }

        return null;
    }

    /**
     * Concatenates shape figures and then connector figures into one array, treating a null part
     * as empty. Returns null when both are empty.
     */
    private Figure[] collectAllViews(app.diagram.model3.Diagram2 diagram2,
                                     RelationshipRegistry elementDatabase) {
        Container2[] shapes = collectShapeViews(diagram2, elementDatabase);
        Port[] connecterShapes = collectConnectorViews(diagram2,
                elementDatabase);

        int length1 = (shapes == null) ? 0 : shapes.length;
        int length2 = (connecterShapes == null) ? 0 : connecterShapes.length;
        int totalLength = length1 + length2;

        Figure[] list = null;

        if (totalLength > 0) {
            list = new Figure[totalLength];

            for (int i = 0; i < length1; i++) {
                list[i] = shapes[i];
            }

            for (int i = 0; i < length2; i++) {
                list[i + length1] = connecterShapes[i];
            }
        }

        return list;
    }

    /**
     * Collects the figures of registry boxes that are still observers, then those of the diagram's
     * selected boxes. A shape that is both registered and selected is added twice. Returns null
     * when nothing was found.
     */
    private Container2[] collectShapeViews(app.diagram.model3.Diagram2 diagram2,
                                           RelationshipRegistry elementDatabase) {
        Vector shapeList = new Vector();

        BoxShape[] elements = elementDatabase.getElementViews();

        if ((elements != null) && (elements.length > 0)) {
            for (int i = elements.length - 1; i >= 0; i--) {
                BoxShape shape = elements[i];

                if ((shape != null) && elementDatabase.containsObserver(shape)) {
                    addShapeView(diagram2, shapeList, shape);
                }
            }
        }

        DiagramElement[] viewElements = elementDatabase.getDiagram()
                .getSelectedElements();

        if (viewElements != null) {
            for (int i = 0; i < viewElements.length; i++) {
                DiagramElement element = viewElements[i];

                if (element instanceof BoxShape) {
                    addShapeView(diagram2, shapeList, (BoxShape) element);
                }
            }
        }

        if (shapeList.size() > 0) {
            Container2[] shapeViews = new Container2[shapeList.size()];
            shapeList.toArray(shapeViews);

            return shapeViews;
        }

        return null;
    }

    /**
     * Shapes without a figure are skipped instead of adding null.
     */
    private void addShapeView(app.diagram.model3.Diagram2 diagram2, Vector shapeList,
                              BoxShape shape) {
        Figure w = diagram2.getView(shape.getId());

        if (w != null) {
            shapeList.add(w);
        }
    }

    /**
     * Collects figures of connector views still observed by the registry, from last to first.
     * Returns null when none exist.
     */
    private Port[] collectConnectorViews(app.diagram.model3.Diagram2 diagram2,
                                         RelationshipRegistry elementDatabase) {
        Connector[] connectorShapes = elementDatabase.getLinkViews();

        if ((connectorShapes != null) && (connectorShapes.length > 0)) {
            Vector connectorList = new Vector();

            for (int i = connectorShapes.length - 1; i >= 0; i--) {
                Connector connector = connectorShapes[i];

                if ((connector != null) &&
                        elementDatabase.containsObserver(connector)) {
                    Figure w = diagram2.getView(
                            connector.getId());

                    if (w != null) {
                        connectorList.add(w);
                    }
                }
            }

            if (connectorList.size() > 0) {
                Port[] connectorViews = new Port[connectorList.size()];
                connectorList.toArray(connectorViews);

                return connectorViews;
            }
        }

        return null;
    }

    /**
     * Step 3 of doLayout. For each box, the element's model ancestors are walked upward. Each
     * ancestor that has a box nests the current shape, either as a child or through a containment
     * connector, and the walk continues with the ancestor's box as the shape. Example: E in P in
     * Q, with boxes for all three, nests E's box in P's, then P's box in Q's. The walk stops at
     * the first ancestor without a box.
     */
    private void handleContainments(RelationshipRegistry elementDatabase,
                                    boolean searchExisting, boolean searchDatabase,
                                    BackgroundTask progressMonitor) {
        BoxShape[] shapes = elementDatabase.getElementViews();

        if (shapes != null) {
            Diagram2 diagram = elementDatabase.getDiagram();
            int length = shapes.length;

            progressMonitor.setStatusText(LanguageManager.getInstance()
                    .translate("Handling containments..."));
            progressMonitor.setMaximum(length);
            progressMonitor.setProgress(0);

            ModelElement3 viewOwner = null;

            if (diagram instanceof ContextDiagram) {
                viewOwner = ((ContextDiagram) diagram).getContextElement();
            }

            for (int i = length - 1; i >= 0; i--) {
                BoxShape shape = shapes[i];
                ModelElement3 elem = shape.getModelElement();

                ModelElement3 parent = elem.getParent();

                // In a context diagram, the element that owns the diagram is skipped when it is
                // the direct parent, so its children are not nested into it.
                if ((parent != null) && (parent == viewOwner)) {
                    parent = null;
                }

                for (; parent != null;
                     parent = parent.getParent()) {
                    BoxShape parentShape = elementDatabase.getElementView(parent);

                    if ((parentShape == null) && searchAllShapes) {
                        Iterator iterator = diagram.elementIterator();

                        while ((parentShape == null) && iterator.hasNext()) {
                            Object o = iterator.next();

                            if (o instanceof BoxShape) {
                                BoxShape s = (BoxShape) o;

                                if (parent == s.getModelElement()) {
                                    parentShape = s;
                                }
                            }
                        }
                    }

                    if (parentShape != null) {
                        boolean addShape;

                        // With searchDatabase every shape not already contained is nested. Without
                        // it, only shapes still observed by the registry are nested.
                        if (searchDatabase) {
                            if (isContainedIn(parentShape, shape, diagram)) {
                                addShape = false;
                            } else {
                                addShape = true;
                            }
                        } else {
                            if (isContainedIn(parentShape, shape, diagram)) {
                                addShape = false;
                            } else if (elementDatabase.containsObserver(shape)) {
                                addShape = true;
                            } else {
                                addShape = false;
                            }
                        }

                        // Pins, regions, swim lanes, parameters and entry points are nested even
                        // when they already appear contained.
                        if (addShape || (shape instanceof PinShape) ||
                                (shape instanceof RegionShape) || (shape instanceof SwimLaneShape) ||
                                (shape instanceof ParameterShape) || (shape instanceof EntryPointShape)) {
                            if (!nestIfContainer(parentShape, shape, elementDatabase)) {
                                // If the direct model parent is a registry node, a read-only
                                // registry draws a containment connector and an editable one nests
                                // the shape. Otherwise auto-layout decides between connector and
                                // nesting.
                                if (createContainmentLinkIfNeeded(elem, elementDatabase)) {
                                    if (elementDatabase.isReadOnly()) {
                                        createContainmentLink(parentShape, shape,
                                                elementDatabase);
                                    } else {
                                        attachShape(parentShape, shape);
                                    }
                                } else if (elementDatabase.isAutoLayout()) {
                                    createContainmentLink(parentShape, shape, elementDatabase);
                                } else {
                                    attachShape(parentShape, shape);
                                }
                            }
                        }

                        // The ancestor's box becomes the shape, so the next level nests the parent
                        // rather than the original child.
                        shape = parentShape;
                    } else {
                        // An ancestor that is a relationship shown as a connector takes the shape
                        // as a child of that connector before the walk stops.
                        if (parent instanceof ModelRelationship) {
                            Connector c = elementDatabase.getLinkView(
                                    (ModelRelationship) parent);

                            if (c != null) {
                                c.addChildShape(shape);
                            }
                        }

                        break;
                    }
                }

                progressMonitor.setProgress(progressMonitor.getProgress() + 1);
            }
        }
    }

    /**
     * Nests a shape only when the container's model element allows the child's model type; this
     * check applies to ElementShapes whose shape and container both have models. A lane placed in
     * a pool or lane triggers copyCompartments.
     */
    private void attachShape(BoxShape container, BoxShape shape) {
        boolean canContain = true;

        if (shape instanceof ElementShape) {
            ModelElement3 diagramParent = container.getModelElement();
            ModelElement3 diagramElement = shape.getModelElement();

            if ((diagramParent != null) && (diagramElement != null)) {
                canContain =
                        diagramParent.allowContains(diagramElement.getModelType());
            }
        }

        if (canContain) {
            container.addChild(shape);

            if ((shape instanceof LaneShape) &&
                    ((container instanceof PoolShape) ||
                            (container instanceof LaneShape))) {
                copyCompartments(container, shape);
            }
        }
    }

    /**
     * The container takes the lane's fill color, border color (as its line color) and font, not
     * the other way round.
     */
    private static void copyCompartments(BoxShape container,
                                         BoxShape shape) {
        container.setFillColor(shape.getFillColor());
        container.setLineColor(shape.getBorderColor());
        container.setProperty("font", shape.getFont());
    }

    /**
     * Returns true only when the element's direct parent is already a registry node; every other
     * case returns false.
     */
    private boolean createContainmentLinkIfNeeded(ModelElement3 elem,
                                                  RelationshipRegistry elementDatabase) {
        ModelParent parent = elem.getParent();

        if (parent != null) {
            if (elementDatabase.containsNode(parent)) {
                return true;
            }

            createContainmentLinkIfNeeded(parent, elementDatabase);
        }

        return false;
    }

    /**
     * True when some shape of box1's model on the diagram has a parent element whose model is the
     * container's model, or receives a "Containment" connector from a shape with that model.
     * Models are compared, not shapes, so any shape of the container's element counts. Lanes and
     * frames always give false.
     */
    private boolean isContainedIn(BoxShape containerBox, BoxShape box1,
                                  Diagram2 diagram) {
        if (!(box1 instanceof LaneShape) && !(box1 instanceof FrameShape)) {
            Vector boxes = findShapesFor(box1.getModelElement(), diagram);

            for (int i = boxes.size() - 1; i >= 0; i--) {
                Object o = boxes.get(i);

                if (o instanceof BoxShape) {
                    BoxShape box2 = (BoxShape) o;
                    DiagramNode parent = box2.getParentElement();

                    if ((parent != null) && (parent.getModelElement() == containerBox.getModelElement())) {
                        return true;
                    }

                    Connector[] cs = box2.getIncomingConnectors();

                    if (cs != null) {
                        for (int j = cs.length - 1; j >= 0; j--) {
                            Connector c = cs[j];

                            if ("Containment".equals(c.getShapeType())) {
                                BoxShape end = (BoxShape) c.getFromShape();

                                if ((end != null) && (end.getModelElement() == containerBox.getModelElement())) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * Gathers every diagram shape for the element, from the highest index down, without
     * duplicates; null models never match.
     */
    private Vector findShapesFor(ModelElement3 elt1, Diagram2 diagram) {
        Vector shapes = new Vector();

        for (int i = diagram.getElementCount() - 1; i >= 0; i--) {
            DiagramElement elt = diagram.getElementAt(i);
            ModelElement3 elt2 = elt.getModelElement();

            if ((elt2 != null) && (elt2 == elt1)) {
                if (!shapes.contains(elt)) {
                    shapes.add(elt);
                }
            }
        }

        return shapes;
    }

    /**
     * Class inside Class, or Requirement inside Requirement, is shown with a containment connector
     * instead of nesting. The child box is then nested in the box of the nearest ClassElement2 or
     * ModelFolder owner above the container's element, if that owner has a registry box. Returns
     * true for these pairs and false for any other pair.
     */
    private boolean nestIfContainer(BoxShape parentShape,
                                    BoxShape shape, RelationshipRegistry elementDatabase) {
        if (("Class".equals(parentShape.getShapeType()) &&
                "Class".equals(shape.getShapeType())) ||
                ("Requirement".equals(parentShape.getShapeType()) &&
                        "Requirement".equals(shape.getShapeType()))) {
            createContainmentLink(parentShape, shape, elementDatabase);

            ModelParent parent = parentShape.getModelElement()
                    .getParent();

            if (parent != null) {
                if (!(parent instanceof ClassElement2) &&
                        !(parent instanceof ModelFolder)) {
                    // Walk up to the nearest package-like owner.
                    boolean isFound = true;

                    // Example: for Inner in Outer, with Outer owned by package X in folder F, the
                    // walk moves from X to F, stops, and F's box takes Inner's box.
                    do {
                        parent = parent.getParent();

                        if (parent == null) {
                            isFound = false;
                        } else if ((parent instanceof ClassElement2) ||
                                (parent instanceof ModelFolder)) {
                            isFound = false;
                        }
                    } while (isFound);
                }

                if (parent != null) {
                    BoxShape parent_shape = elementDatabase.getElementView(parent);

                    if (parent_shape != null) {
                        parent_shape.addChild(shape);
                    }
                }
            }

            return true;
        }

        return false;
    }

    /**
     * The containment connector has no model element and is stored as the node view of the child's
     * element, which lets associateContainments set its ends again later.
     */
    private void createContainmentLink(BoxShape sourceShape,
                                       BoxShape desShape, RelationshipRegistry elementDatabase) {
        ContainmentConnector containmentConnector =
                (ContainmentConnector) createElementOf(null,
                        "Containment",
                        elementDatabase.getDiagram());
        containmentConnector.setFrom(sourceShape);
        containmentConnector.setTo(desShape);

        elementDatabase.putNodeView(desShape.getModelElement(), containmentConnector, true);
    }

    /**
     * Sets the ends of each stored containment connector again from the parent element's box to
     * the element's box. Progress advances only for nodes that have such a connector, although the
     * maximum is the full node count.
     */
    private void associateContainments(RelationshipRegistry elementDatabase,
                                       BackgroundTask progressMonitor) {
        elementDatabase.getDiagram();
        int length = elementDatabase.getNodeCount();

        progressMonitor.setMaximum(length);
        progressMonitor.setProgress(0);

        progressMonitor.setStatusText(LanguageManager.getInstance()
                .translate("Associating containments..."));

        for (int i = length - 1; i >= 0; i--) {
            ModelElement3 element = elementDatabase.getNodeAt(i);
            ContainmentConnector cc = elementDatabase.getNodeView(element);

            if (cc != null) {
                BoxShape parent_shape = elementDatabase.getElementView(element.getParent());
                BoxShape shape = elementDatabase.getElementView(element);

                if ((shape != null) && (parent_shape != null)) {
                    cc.setFrom(parent_shape);
                    cc.setTo(shape);
                }

                progressMonitor.setProgress(progressMonitor.getProgress() + 1);
            }
        }
    }

    /**
     * Special shape handling for element kinds that need a different or derived model. A true
     * result means handled, with a shape created or deliberately none. False sends the element to
     * createShapeFor. Handled elements later get their missing ancestors added as context nodes.
     */
    private boolean createModelFor(ModelElement3 shapeElement, Diagram2 diagram,
                                   RelationshipRegistry elementDatabase,
                                   LayoutListener listener) {
        String modelType = shapeElement.getModelType();
        String diagramType = diagram.getDiagramType();

        if ("Class".equals(modelType)) {
            // A class dropped on an activity diagram becomes an object node or activity object
            // typed by that class.
            if ("ActivityDiagram".equals(diagramType)) {
                return createActivityObject(shapeElement, diagram,
                        elementDatabase, listener);
            }
        } else if ("CandidateItem".equals(modelType)) {
            String shapeName = null;

            ModelElement3 createModel = shapeElement.getModelPropertyAsMetaModelElement("createModel");
            int type = shapeElement.getModelPropertyAsInt("candidateItemType");

            // Candidate type codes map to shape names here and to model types in the chain below;
            // the two chains must list the same codes. Type 2 uses StructuredClass only on
            // component, composite structure and deployment diagrams. Example: type 3 gives
            // "UseCase" in both. An unmapped code creates nothing but still returns true.
            if (type == 1) {
                shapeName = ((diagram instanceof InteractionDiagram) ? "InteractionActor" : "Actor");
            } else if (type == 2) {
                shapeName = (!"ComponentDiagram".equals(diagramType) &&
                        !"CompositeStructureDiagram".equals(diagramType) &&
                        !"DeploymentDiagram".equals(diagramType))
                        ? "Class" : "StructuredClass";
            } else if (type == 3) {
                shapeName = "UseCase";
            } else if (type == 6) {
                shapeName = "Activity";
            } else if (type == 5) {
                shapeName = "ActivityAction";
            } else if (type == 11) {
                shapeName = "BPEndEvent";
            } else if (type == 10) {
                shapeName = "BPIntermediateEvent";
            } else if (type == 9) {
                shapeName = "BPStartEvent";
            } else if (type == 13) {
                shapeName = "BPSubProcess";
            } else if (type == 12) {
                shapeName = "BPTask";
            } else if (type == 8) {
                shapeName = "Package";
            } else if (type == 14) {
                shapeName = "Requirement";
            }

            // A model is created only once per candidate: it is stored in the "createModel"
            // property and reused on later calls.
            if (createModel == null) {
                String modelElementType = null;

                if (type == 1) {
                    modelElementType = (diagram instanceof InteractionDiagram)
                            ? "InteractionActor" : "Actor";
                } else if (type == 2) {
                    modelElementType = "Class";
                } else if (type == 3) {
                    modelElementType = "UseCase";
                } else if (type == 6) {
                    modelElementType = "Activity";
                } else if (type == 5) {
                    modelElementType = "ActivityAction";
                } else if (type == 11) {
                    modelElementType = "BPEndEvent";
                } else if (type == 10) {
                    modelElementType = "BPIntermediateEvent";
                } else if (type == 9) {
                    modelElementType = "BPStartEvent";
                } else if (type == 13) {
                    modelElementType = "BPSubProcess";
                } else if (type == 12) {
                    modelElementType = "BPTask";
                } else if (type == 8) {
                    modelElementType = "Package";
                } else if (type == 14) {
                    modelElementType = "Requirement";
                }

                if (modelElementType != null) {
                    ModelRepository2 repository = diagram.getContext()
                            .getProject().getRepository();
                    createModel = repository.newElement(modelElementType);

                    String baseName = shapeElement.getName();
                    String name = baseName;

                    ModelParent parent = shapeElement.getParent();
                    Iterator iterator;

                    if (parent == null) {
                        iterator = repository.elementIterator(modelElementType);
                    } else {
                        iterator = parent.childProxyIterator(modelElementType);
                    }

                    if ((iterator != null) && iterator.hasNext()) {
                        ArrayList names = new ArrayList(50);

                        while (iterator.hasNext()) {
                            names.add(((ModelElement4) iterator.next()).getName());
                        }

                        // Makes the name unique among siblings of the same type by appending 2, 3
                        // and so on. Example: if "Order" and "Order2" exist, the result is
                        // "Order3".
                        int num = 2;

                        while (names.contains(name)) {
                            name = new StringBuffer(baseName).append(num++)
                                    .toString();
                        }
                    }

                    createModel.setName(name);

                    shapeElement.setModelPropertyAsMetaModelElement("createModel",
                            createModel);

                    ArtifactNode parentView = null;
                    ModelView[] views = shapeElement.toModelViewArray();

                    if (views != null) {
                        for (ModelView view1 : views) {
                            ModelElement2 view = view1.getViewElement();

                            if (view instanceof ArtifactNode) {
                                parentView = (ArtifactNode) view;
                                break;
                            }
                        }
                    }

                    LinkUtil.link(shapeElement, parentView, createModel, null);

                    String description;

                    // The project's candidate text mode picks the source of the documentation: the
                    // item text when the mode is '\0', otherwise the item description.
                    if (AppConfig.forProject(repository.getProject())
                            .getSettings()
                            .getCandidateTextMode() == '\0') {
                        description = shapeElement.getModelPropertyAsString("candidateItemText");
                    } else {
                        description = shapeElement.getModelPropertyAsString("candidateItemDescription");
                    }

                    createModel.setModelPropertyAsString("documentation",
                            description);

                    if (createModel instanceof ActorElement) {
                        ((InteractionDiagram) diagram).getInteraction(true).addChild(createModel);
                    }
                }
            }

            if ((createModel != null) && (shapeName != null)) {
                // An actor shape shows the actor node behind the interaction actor, created and
                // linked if missing.
                if ((createModel instanceof ActorElement) &&
                        "Actor".equals(shapeName)) {
                    ActorElement er = (ActorElement) createModel;
                    createModel = er.getActor();

                    if (createModel == null) {
                        createModel = er.getModelRepository().createElement("Actor", true);
                        er.setActor((ActorNode2) createModel);
                    }
                }

                DiagramElement shape =
                        diagram.createShape(shapeName, true);
                shape.setNewlyCreated(true);
                shape.setModelElement(createModel);
                elementDatabase.addElementView(createModel, (BoxShape) shape, true);
            }

            return true;
        } else if ("CRCCard".equals(modelType)) {
            if ("ClassDiagram".equals(diagramType)) {
                return createClassFromCard(shapeElement, diagram, elementDatabase);
            } else {
                return true;
            }
        } else if ("System".equals(modelType)) {
            if ("UseCaseDiagram".equals(diagramType)) {
                return createSystem(shapeElement, diagram, elementDatabase);
            }
        } else if ("BrainstormNote".equals(modelType)) {
            Project2 project = diagram.getContext()
                    .getProject();
            ModelRepository2 repository = project.getRepository();

            // The note is copied into the target diagram's project repository with a conversion
            // context from the source project, then linked to its source together with the new
            // shape.
            ModelElement3 model = ModelCopier.getInstance().copy(shapeElement, repository,
                    new ConversionContext(shapeElement.getModelRepository().getProject(), project),
                    false);
            Diagram2 diagram1 = elementDatabase.getDiagram();
            DiagramElement s = (DiagramElement) ModelRegistry.getInstance().createShape("BrainstormNote");
            s.setModelElement(model);
            diagram1.registerElement(s);

            elementDatabase.addElementView(model, (BoxShape) s, true);

            LinkUtil.link(shapeElement, null, model, s);

            return true;
        } else if ("DBTableDomain".equals(modelType)) {
            // A table domain creates a new DBTable, its shape, and a DBTableDomainRelationship
            // joining table and domain; the relationship is changed inside beginEdit and endEdit.
            Diagram2 diagram1 = elementDatabase.getDiagram();
            DiagramElement s = (DiagramElement) ModelRegistry.getInstance().createShape("DBTable");

            ModelRepository2 repository = diagram.getContext()
                    .getProject().getRepository();

            ClassElement table = (ClassElement) repository.createElement("DBTable",
                    true);
            s.setModelElement(table);
            diagram1.registerElement(s);

            elementDatabase.addElementView(table, (BoxShape) s, true);

            DbTableDomainRelationship relationship =
                    (DbTableDomainRelationship) repository.createElement("DBTableDomainRelationship",
                            true);
            relationship.beginEdit();
            relationship.setTable(table);
            relationship.setDomain((Classifier) shapeElement);
            relationship.endEdit();

            String shortName = shapeElement.getNickname();

            // When the domain's nickname differs from the table's, the domain nickname is made
            // unique among the other tables' nicknames with incrementSuffix before being set on
            // the table.
            if (!NameComparer.isEquivalent(shortName, table.getNickname())) {
                Iterator iterator = repository.proxyIterator("DBTable");

                if ((iterator != null) && iterator.hasNext()) {
                    ArrayList names =
                            new ArrayList(repository.countElements("DBTable"));

                    while (iterator.hasNext()) {
                        Object o = iterator.next();

                        if (o != table) {
                            names.add(((ModelElement4) o).getNickname());
                        }
                    }

                    while (names.contains(shortName)) {
                        shortName =
                                AppUtil.getInstance().incrementSuffix(shortName);
                    }
                }

                table.setNameForCreate(shortName);
            }

            // Object kinds convert between activity and component objects depending on the
            // diagram, matching existing elements by name through createNamedShape.
            return true;
        } else if ("Object".equals(modelType)) {
            if ("ActivityDiagram".equals(diagramType)) {
                return createNamedShape("ActivityObject",
                        "ActivityObject", shapeElement, diagram,
                        elementDatabase);
            } else if ("ComponentDiagram".equals(diagramType)) {
                return createNamedShape("ComponentObject",
                        "ComponentObject", shapeElement, diagram,
                        elementDatabase);
            } else if ("DeploymentDiagram".equals(diagramType)) {
                return createNamedShape("ComponentObject",
                        "ComponentObject", shapeElement, diagram,
                        elementDatabase);
            }
        } else if ("ActivityObject".equals(modelType)) {
            if ("ComponentDiagram".equals(diagramType)) {
                return createNamedShape("ComponentObject",
                        "ComponentObject", shapeElement, diagram,
                        elementDatabase);
            } else if ("DeploymentDiagram".equals(diagramType)) {
                return createNamedShape("ComponentObject",
                        "ComponentObject", shapeElement, diagram,
                        elementDatabase);
            }
        } else if ("ComponentObject".equals(
                modelType)) {
            if ("ActivityDiagram".equals(diagramType)) {
                return createNamedShape("ActivityObject",
                        "ActivityObject", shapeElement, diagram,
                        elementDatabase);
            }
        } else if ("InputPin".equals(modelType) ||
                "OutputPin".equals(modelType) ||
                "ValuePin".equals(modelType)) {
            // Pins get a generic shape only when their owner is a registry node; when it is not,
            // true is returned and no shape is made.
            return !elementDatabase.containsNode(shapeElement.getParent());
        } else if ("Port".equals(modelType) ||
                "SysMLFlowPort".equals(modelType)) {
            // Ports follow the pin rule, except that internal block diagrams always send them to
            // the generic shape.
            boolean result = !elementDatabase.containsNode(shapeElement.getParent());

            if (result && (elementDatabase.getDiagram() instanceof InternalBlockDiagramUI)) {
                result = false;
            }

            return result;
        } else if ("Attribute".equals(modelType)) {
            // On an internal block diagram whose owner is a SysML block, an attribute is shown as
            // a SysML property; otherwise it follows the pin rule.
            if (createSysMLPart(shapeElement, diagram, elementDatabase, shapeElement.getParent())) {
                return true;
            } else {
                return !elementDatabase.containsNode(shapeElement.getParent());
            }
        } else if (shapeElement instanceof AssociationEnd2) {
            RelationshipEnd2 opposite = ((AssociationEnd2) shapeElement).getOppositeEnd();

            if ((opposite instanceof AssociationEnd2) &&
                    createSysMLPart(shapeElement, diagram, elementDatabase, opposite.getOwner())) {
                return true;
            }
        } else if (hasModelViewElement(shapeElement)) {
            BoxShape shape = null;

            if (shapeElement instanceof AlvoTorCommunicationPathElement) {
                shape = (BoxShape) ModelRegistry.getInstance()
                        .createShape("AlvoTorCommunicationPathBox");
            } else if (shapeElement instanceof AlvoTorNetworkElement) {
                shape = (BoxShape) ModelRegistry.getInstance()
                        .createShape("AlvoTorNetworkBox");
            }

            if (shape != null) {
                Diagram2 diagram1 = elementDatabase.getDiagram();
                shape.setModelElement(shapeElement);
                diagram1.registerElement(shape);

                elementDatabase.addElementView(shapeElement, shape, true);
            }

            return true;
        }

        return false;
    }

    /**
     * Returns true whenever the parent is a SysML block and the diagram is an internal block
     * diagram, even when the parent is not editable and no shape is made. In that case the caller
     * skips the generic shape as well.
     */
    private boolean createSysMLPart(ModelElement3 shapeElement,
                                    Diagram2 diagram, RelationshipRegistry elementDatabase, ModelElement3 parent) {
        boolean created = false;

        if (SysMLBlock.isBlock(parent) && (diagram instanceof InternalBlockDiagramUI)) {
            if (ElementEditor.isEditable(parent,
                    diagram.getContext())) {
                DiagramElement shape =
                        instantiateElement(shapeElement, "SysMLProperty", diagram);

                if (shape instanceof BoxShape) {
                    elementDatabase.addElementView(shapeElement, (BoxShape) shape, true);
                }
            }

            created = true;
        }

        return created;
    }

    /**
     * Finds an element of the given type and name, or creates and adds one, then shows it with a
     * new shape and copies properties from the source element. A reused element's shape gets the
     * creation mark, and a new one does not.
     */
    private boolean createNamedShape(String shapeName,
                                     String modelElementType, ModelElement3 shapeElement,
                                     Diagram2 diagram, RelationshipRegistry elementDatabase) {
        ModelRepository2 repository = diagram.getContext()
                .getProject()
                .getRepository();

        String name = shapeElement.getName();

        BoxShape shape = (BoxShape) ModelRegistry.getInstance()
                .createShape(shapeName);

        ModelElement3 elem = repository.findElement(modelElementType, name);

        if (elem == null) {
            elem = ModelRegistry.getInstance()
                    .createModel(modelElementType);
            elem.setName(name);
            repository.addElement(elem);
        } else {
            shape.setCreationMark(new Character('2'));
        }

        Diagram2 diagram1 = elementDatabase.getDiagram();
        shape.setModelElement(elem);
        diagram1.registerElement(shape);

        elementDatabase.addElementView(elem, shape, true);

        copyModelProperties(shapeElement, elem);

        return true;
    }

    /**
     * Copies multiplicity, base classifier and documentation. The target's stereotypes are cleared
     * and the source's are added again by name. When the target's stereotype array is null,
     * stereotypes are left untouched.
     */
    private void copyModelProperties(ModelElement3 source, ModelElement3 shape) {
        String modelProperty =
                source.getModelPropertyAsStringSelection("multiplicity");
        ModelElement3 value2 =
                source.getModelPropertyAsMetaModelElement("baseClassifier");
        String description =
                source.getModelPropertyAsString("documentation");

        shape.setModelPropertyAsStringSelection("multiplicity",
                modelProperty);
        shape.setModelPropertyAsTextMetaModelElement("baseClassifier",
                value2);

        StereotypeProperty stereotypeProp = (StereotypeProperty) shape.getModelPropertyByName(
                "stereotypes");
        ModelElementCollection value = (ModelElementCollection) stereotypeProp.getValue();
        ModelElement3[] stereotypes = value.toMetaModelElementArray();

        if (stereotypes != null) {
            for (int i = stereotypes.length - 1; i >= 0; i--) {
                value.removeMetaModelElement(stereotypes[i]);
            }

            ModelElementCollection sourceValue =
                    (ModelElementCollection) ((StereotypeProperty) source.getModelPropertyByName("stereotypes")).getValue();

            for (int i = 0; i < sourceValue.metaModelElementCount();
                 i++) {
                stereotypeProp.addStereotype(sourceValue.getMetaModelElementAt(i).getName(),
                        source.getModelRepository());
            }
        }

        shape.setModelPropertyAsString("documentation",
                description);
    }

    /**
     * A listener may reject the element, and false then sends it to the generic shape. Projects
     * whose UML version is not "1.x" get an unnamed ObjectNode typed by the class; "1.x" projects
     * get an activity object whose base classifier is the class.
     */
    private boolean createActivityObject(ModelElement3 shapeElement,
                                         Diagram2 diagram, RelationshipRegistry elementDatabase,
                                         LayoutListener listener) {
        if ((listener != null) && listener.isIgnored(shapeElement)) {
            return false;
        }

        BoxShape shape;
        ModelElement3 model;

        if (!"1.x".equals(diagram.getContext()
                .getProject()
                .getUmlVersion())) {
            shape = (BoxShape) ModelRegistry.getInstance()
                    .createShape("ObjectNode");
            model = ModelRegistry.getInstance()
                    .createModel("ObjectNode");
            ModelProperty2 prop = (ModelProperty2) model.getModelPropertyByName(
                    "type");
            prop.setValue(shapeElement);
            model.setName(null);
        } else {
            shape = (BoxShape) ModelRegistry.getInstance()
                    .createShape("ActivityObject");
            model = ModelRegistry.getInstance()
                    .createModel("Object");
            model.setModelPropertyAsTextMetaModelElement("baseClassifier",
                    shapeElement);
        }

        Diagram2 diagram1 = elementDatabase.getDiagram();
        diagram.getContext()
                .getProject()
                .getRepository()
                .addElement(model);
        shape.setModelElement(model);
        diagram1.registerElement(shape);

        elementDatabase.addElementView(model, shape, true);

        return true;
    }

    /**
     * Shows a CRC card as a class with the card's name. An existing class with that name is reused
     * and marked. A new class gets the card's documentation, the card's parent as owner, nesting
     * in that parent's box when registered, and one attribute or operation per named card child.
     */
    private boolean createClassFromCard(ModelElement3 crcCard,
                                        Diagram2 diagram, RelationshipRegistry elementDatabase) {
        ModelRepository2 repository = diagram.getContext()
                .getProject()
                .getRepository();

        BoxShape shape = (BoxShape) ModelRegistry.getInstance()
                .createShape("Class");

        ModelElement3 elem = repository.findElement("Class",
                crcCard.getName());
        Diagram2 diagram1 = elementDatabase.getDiagram();

        if (elem == null) {
            elem = ModelRegistry.getInstance()
                    .createModel("Class");
            repository.addElement(elem);

            shape.setModelElement(elem);
            diagram1.registerElement(shape);

            elem.setModelPropertyAsString("documentation",
                    crcCard.getModelPropertyAsString("documentation"));

            ModelParent cParent = crcCard.getParent();

            if (cParent != null) {
                cParent.addChild(elem);

                BoxShape p = elementDatabase.getElementView(cParent);

                if (p != null) {
                    p.addChild(shape);
                }
            }

            int count = crcCard.childrenCount();

            for (int i = 0; i < count; i++) {
                ModelElement3 child = crcCard.getChildAt(i);

                if ("CRCAttribute".equals(child.getModelType())) {
                    String name1 = child.getName();

                    // Blank or null child names are skipped, so empty card rows make no members.
                    if ((name1 != null) && (name1.trim().length() > 0)) {
                        ModelElement3 attribute = ModelRegistry.getInstance()
                                .createModel("Attribute");
                        attribute.setName(name1);
                        elem.addChild(attribute);

                        repository.addElement(attribute);

                        attribute.setModelPropertyAsString("documentation",
                                child.getModelPropertyAsString("documentation"));
                    }
                } else if ("CRCResponsibility".equals(child.getModelType())) {
                    String name1 = child.getName();

                    if ((name1 != null) && (name1.trim().length() > 0)) {
                        ModelElement3 operation = ModelRegistry.getInstance()
                                .createModel("Operation");
                        operation.setName(name1);
                        elem.addChild(operation);

                        repository.addElement(operation);

                        // A responsibility's collaborator text becomes the operation's
                        // documentation.
                        operation.setModelPropertyAsString("documentation",
                                child.getModelPropertyAsString("collaborator"));
                    }
                }
            }
        } else {
            shape.setModelElement(elem);

            diagram1.registerElement(shape);

            shape.setCreationMark(new Character('2'));
        }

        elem.setName(crcCard.getName());
        elementDatabase.addElementView(elem, shape, true);

        return true;
    }

    private boolean createSystem(ModelElement3 shapeElement,
                                 Diagram2 diagram, RelationshipRegistry elementDatabase) {
        // The shape type is enabled on the diagram before the shape is created and registered.
        diagram.enableShape("System");
        BoxShape shape = (BoxShape) ModelRegistry.getInstance()
                .createShape("System");

        Diagram2 diagram1 = elementDatabase.getDiagram();
        shape.setModelElement(shapeElement);
        shape.setCreationMark(new Character('2'));

        diagram1.registerElement(shape);

        elementDatabase.addElementView(shapeElement, shape, true);

        return true;
    }

    /**
     * With residents selected and enabled, scope 1 adds the direct children of each element and
     * scope -1 adds all descendants breadth first. Only children whose getAddToRepository is 0 and
     * not already listed are added. Example: [P] with children a and b gives [P, a, b] for scope
     * 1. Any other scope, or residents off, returns the input unchanged.
     */
    ModelElement3[] expandSelection(ZalveVelDialog dialog,
                                           ModelElement3[] elements) {
        if (dialog.isResidentsSelected() && dialog.isResidentsEnabled()) {
            int scope = dialog.getResidentLevel();

            if (1 == scope) {
                // Direct children only.
                ArrayList list = new ArrayList();
                ArrayList list2 = new ArrayList(Arrays.asList(elements));

                while (!list2.isEmpty()) {
                    ModelElement3 c = (ModelElement3) list2.remove(0);

                    if (c != null) {
                        list.add(c);

                        if (c instanceof ModelParent) {
                            Iterator iterator = c.childIterator();

                            if (iterator != null) {
                                while (iterator.hasNext()) {
                                    ModelElement3 child = (ModelElement3) iterator.next();

                                    if ((0 == child.getAddToRepository()) &&
                                            !list2.contains(child) &&
                                            !list.contains(child)) {
                                        // Children go straight into the result rather than the
                                        // queue, which limits scope 1 to one level.
                                        list.add(child);
                                    }
                                }
                            }
                        }
                    }
                }

                return (ModelElement3[]) list.toArray(
                        new ModelElement3[list.size()]);
            }

            if (-1 == scope) {
                // All descendants.
                ArrayList list = new ArrayList();
                ArrayList list2 = new ArrayList(Arrays.asList(elements));

                while (!list2.isEmpty()) {
                    ModelElement3 c = (ModelElement3) list2.remove(0);

                    if (c != null) {
                        list.add(c);

                        if (c instanceof ModelParent) {
                            Iterator iterator = c.childIterator();

                            if (iterator != null) {
                                while (iterator.hasNext()) {
                                    ModelElement3 child = (ModelElement3) iterator.next();

                                    if ((0 == child.getAddToRepository()) &&
                                            !list2.contains(child) &&
                                            !list.contains(child)) {
                                        // Children are queued here, so their own children are
                                        // visited in turn.
                                        list2.add(child);
                                    }
                                }
                            }
                        }
                    }
                }

                return (ModelElement3[]) list.toArray(
                        new ModelElement3[list.size()]);
            }
        }

        return elements;
    }

    /**
     * Enables the dialog's relationship options according to what the selection has. A
     * classifier's from-relationships enable the subclass, realization-supplier and
     * dependency-supplier options; its to-relationships enable the superclass, client and
     * dependency-client options. Association ends enable the navigable or non-navigable options
     * according to the other end. A parent that is not an attribute or operation enables
     * containers, and such a child enables residents.
     */
    void updateSelectionFlags(ZalveVelDialog dialog,
                                      ModelElement3[] selectedElements,
                                      boolean enableFullDisplayOption,
                                      boolean enableResidences) {
        boolean hasSuperclass = false;
        boolean hasSubclass = false;
        boolean hasNavigable = false;
        boolean hasNonNavigable = false;
        boolean hasClient = false;
        boolean hasDependencySupplier = false;
        boolean hasRealizationSupplier = false;
        boolean hasDependencyClient = false;
        boolean hasFolder = false;
        boolean hasResidence = false;

        for (int i = selectedElements.length - 1;
             i >= 0; i--) {
            ModelElement3 elem = selectedElements[i];

            if (elem != null) {
                if (elem instanceof Classifier) {
                    Classifier clazz = (Classifier) elem;

                    for (int j = clazz.fromRelationshipCount() - 1;
                         (j >= 0); j--) {
                        ModelRelationship relationship =
                                (ModelRelationship) clazz.getFromRelationshipAt(j);

                        if ("Generalization".equals(relationship.getModelType())) {
                            hasSubclass = true;
                        } else if ("Realization".equals(relationship.getModelType())) {
                            hasRealizationSupplier = true;
                        } else if ("Dependency".equals(relationship.getModelType())) {
                            hasDependencySupplier = true;
                        }
                    }

                    for (int j = clazz.toRelationshipCount() - 1;
                         (j >= 0); j--) {
                        ModelRelationship relationship =
                                (ModelRelationship) clazz.getToRelationshipAt(j);

                        if ("Generalization".equals(relationship.getModelType())) {
                            hasSuperclass = true;
                        } else if ("Realization".equals(relationship.getModelType())) {
                            hasClient = true;
                        } else if ("Dependency".equals(relationship.getModelType())) {
                            hasDependencyClient = true;
                        }
                    }

                    for (int j = clazz.fromRelationshipEndCount() - 1;
                         (j >= 0); j--) {
                        RelationshipEnd2 end =
                                clazz.getFromRelationshipEndAt(j);

                        if ((end != null) &&
                                "AssociationEnd".equals(end.getModelType())) {
                            Association2 association = end.getAssociation();

                            if (association != null) {
                                // The end that is not this classifier's decides navigability: the
                                // from end when this end differs from it, otherwise the to end.
                                if (end != association.getFrom()) {
                                    if (isNavigableEnd(association.getFrom())) {
                                        hasNavigable = true;
                                    } else {
                                        hasNonNavigable = true;
                                    }
                                } else if (end != association.getTo()) {
                                    if (isNavigableEnd(association.getTo())) {
                                        hasNavigable = true;
                                    } else {
                                        hasNonNavigable = true;
                                    }
                                }
                            }
                        }
                    }

                    for (int j = clazz.toRelationshipEndCount() - 1;
                         (j >= 0); j--) {
                        RelationshipEnd2 end =
                                clazz.getToRelationshipEndAt(j);

                        if ("AssociationEnd".equals(end.getModelType())) {
                            Association2 association = end.getAssociation();

                            if (association != null) {
                                if (end != association.getFrom()) {
                                    if (isNavigableEnd(association.getFrom())) {
                                        hasNavigable = true;
                                    } else {
                                        hasNonNavigable = true;
                                    }
                                } else if (end != association.getTo()) {
                                    if (isNavigableEnd(association.getTo())) {
                                        hasNavigable = true;
                                    } else {
                                        hasNonNavigable = true;
                                    }
                                }
                            }
                        }
                    }
                }

                ModelElement3 parent = elem.getParent();

                if (parent != null) {
                    String parentType = parent.getModelType();

                    if (!"Attribute".equals(parentType) &&
                            !"Operation".equals(parentType)) {
                        hasFolder = true;
                    }
                }

                for (int j = elem.childrenCount() - 1;
                     (j >= 0); j--) {
                    ModelElement3 child = elem.getChildAt(j);

                    if (child != null) {
                        String childType = child.getModelType();

                        if (!"Attribute".equals(childType) &&
                                !"Operation".equals(childType)) {
                            hasResidence = true;
                        }
                    }
                }
            }
        }

        dialog.setSuperclassesEnabled(hasSuperclass);
        dialog.setSubclassesEnabled(hasSubclass);
        dialog.setNavigableEnabled(hasNavigable);
        dialog.setNonNavigableEnabled(hasNonNavigable);
        dialog.setClientsEnabled(hasClient);
        dialog.setDependencySuppliersEnabled(hasDependencySupplier);
        dialog.setRealizationSuppliersEnabled(hasRealizationSupplier);
        dialog.setDependencyClientsEnabled(hasDependencyClient);

        if (enableFullDisplayOption) {
            dialog.setContainersEnabled(hasFolder);
        }

        if (enableResidences) {
            dialog.setResidentsEnabled(hasResidence);
        }

        // Containment stays enabled only when the selection has a container or a resident.
        if (!hasFolder && !hasResidence) {
            dialog.setContainmentEnabled(false);
        } else {
            dialog.setContainmentEnabled(true);
        }
    }

    private boolean isNavigableEnd(RelationshipEnd2 end) {
        // Aggregation kinds 0 and 1 count as navigable and any other kind does not; the cast
        // requires an AssociationEnd2.
        int agg = ((AssociationEnd2) end).getAggregationKind();

        return ((agg == 0) || (agg == 1));
    }

    /**
     * Applies the registry's presentation options to the class shapes collected in step 1; use
     * case shapes are only counted. Each registry code 1, 2 or 3 maps to a display value, and any
     * other code leaves the shape's setting unchanged.
     */
    private void applyPresentationOptions(RelationshipRegistry elementDatabase,
                                          ArrayList classElements, ArrayList useCaseElements,
                                          BackgroundTask progressMonitor) {
        progressMonitor.setMaximum(classElements.size() + useCaseElements.size());
        progressMonitor.setProgress(0);

        progressMonitor.setStatusText(LanguageManager.getInstance()
                .translate("Handling presentation options..."));

        for (Iterator iterator = useCaseElements.iterator();
             iterator.hasNext();) {
            iterator.next();
            progressMonitor.setProgress(progressMonitor.getProgress() + 1);
        }

        for (Iterator iterator = classElements.iterator();
             iterator.hasNext();) {
            ClassShape classShape = (ClassShape) iterator.next();

            // Line width carries the attribute visibility: 1 gives 1, 2 gives 2 and 3 gives 0.
            switch (elementDatabase.getLineWidth()) {
                case 1:
                    classShape.setAttributeDisplay(1);

                    break;

                case 2:
                    classShape.setAttributeDisplay(2);

                    break;

                case 3:
                    classShape.setAttributeDisplay(0);

                    break;

                default:
                    break;
            }

            // Zoom carries the operation visibility with the same mapping.
            switch (elementDatabase.getZoom()) {
                case 1:
                    classShape.setOperationDisplay(1);

                    break;

                case 2:
                    classShape.setOperationDisplay(2);

                    break;

                case 3:
                    classShape.setOperationDisplay(0);

                    break;

                default:
                    break;
            }

            // Arrow style carries the type name style: 1 gives 1, 2 gives 0 and 3 gives 2.
            switch (elementDatabase.getArrowStyle()) {
                case 1:
                    classShape.setVisibilityDisplay(1);

                    break;

                case 2:
                    classShape.setVisibilityDisplay(0);

                    break;

                case 3:
                    classShape.setVisibilityDisplay(2);

                    break;

                default:
                    break;
            }

            classShape.setAttributeDetailShown(elementDatabase.isVisible());
            classShape.setOperationDetailShown(elementDatabase.isSelectable());
            // setTypeDisplay is called again below with isCyclic, and that later value is the one
            // the shape keeps.
            classShape.setTypeDisplay(elementDatabase.isNestable());
            classShape.setInitialValueDisplay(elementDatabase.isMultiple());
            classShape.setParameterDisplay(elementDatabase.isDirected());

            if (elementDatabase.getDiagram() instanceof ClassDiagramUI) {
                ((ClassDiagramUI) elementDatabase.getDiagram()).getClassContext();
            } else {
                elementDatabase.getDiagram()
                        .getContext();
            }

            classShape.setTypeDisplay(elementDatabase.isCyclic());

            progressMonitor.setProgress(progressMonitor.getProgress() + 1);
        }
    }

    /**
     * Prepares a registry before shapes are placed on an existing diagram. Link ends that are
     * neither registry nodes nor on the diagram become context nodes. Links already on the diagram
     * are removed from the registry when the link or either end is not a registry node. Then the
     * ancestors of nodes whose parent is on the diagram are marked as context.
     */
    final void analyzeExistingElements(RelationshipRegistry elementDatabase,
                                       BackgroundTask progressMonitor) {
        Diagram2 diagram = elementDatabase.getDiagram();

        progressMonitor.setStatusText(LanguageManager.getInstance()
                .translate("Analyzing existing diagram elements..."));
        Vector existingElements =
                collectModelElements(diagram, progressMonitor);

        int length = elementDatabase.getLinkCount();

        progressMonitor.setMaximum(length);
        progressMonitor.setProgress(0);

        for (int i = length - 1; i >= 0; i--) {
            ModelRelationship element = elementDatabase.getLinkAt(i);
            Classifier srcElement = element.getFromModelElement();
            Classifier endElement = element.getToModelElement();

            boolean hasSource = elementDatabase.containsNode(srcElement);

            if (!hasSource && !existingElements.contains(srcElement)) {
                elementDatabase.markAsContext(srcElement);
            }

            boolean hasTarget = elementDatabase.containsNode(endElement);

            if (!hasTarget && !existingElements.contains(endElement)) {
                elementDatabase.markAsContext(endElement);
            }

            // Example: a link already drawn whose target is not a registry node is removed, so it
            // is not drawn a second time.
            if (existingElements.contains(element)) {
                if (!elementDatabase.containsNode(element) ||
                        !hasSource || !hasTarget) {
                    elementDatabase.removeLink(element);
                }
            }

            progressMonitor.setProgress(progressMonitor.getProgress() + 1);
        }

        length = elementDatabase.getNodeCount();

        progressMonitor.setMaximum(length);
        progressMonitor.setProgress(0);

        HashSet parents = new HashSet();

        for (int i = length - 1; i >= 0; i--) {
            ModelElement3 element = elementDatabase.getNodeAt(i);

            if (elementDatabase.containsNode(element) &&
                    !parents.contains(element)) {
                String type = element.getModelType();

                // Nested kinds such as regions, lanes, ports, attributes and pins do not mark
                // their ancestors.
                if (!"Region".equals(type) &&
                        !"BPLane".equals(type) &&
                        !"Port".equals(type) &&
                        !"Attribute".equals(type) &&
                        !"InputPin".equals(type) &&
                        !"OutputPin".equals(type) &&
                        !"ValuePin".equals(type)) {
                    ModelElement3 root = element.getParent();

                    // When the parent is on the diagram, it and every ancestor above it are
                    // gathered in a set, so each is marked once and is skipped if it comes up
                    // later as a node.
                    if (existingElements.contains(root)) {
                        while (root != null) {
                            parents.add(root);
                            root = root.getParent();
                        }
                    }
                }
            }

            progressMonitor.setProgress(progressMonitor.getProgress() + 1);
        }

        for (Iterator i = parents.iterator(); i.hasNext();) {
            ModelElement3 e = (ModelElement3) i.next();
            elementDatabase.markAsContext(e);
        }
    }

    /**
     * Adds an element's missing ancestors to the registry as context nodes, going upward until one
     * is already a node or there is no parent.
     */
    private void addParentShape(ModelElement3 element, RelationshipRegistry elementDatabase) {
        ModelParent cParent = element.getParent();

        if (cParent != null) {
            if (!elementDatabase.containsNode(cParent)) {
                elementDatabase.addElement(cParent);

                elementDatabase.markAsContext(cParent);

                addParentShape(cParent, elementDatabase);
            }
        }
    }

    /**
     * Returns the distinct model elements shown on the diagram, visiting shapes from the highest
     * index down. Shapes without a model are skipped.
     */
    private Vector collectModelElements(Diagram2 diagram,
                                        BackgroundTask progressMonitor) {
        Vector elements = new Vector();

        int length = diagram.getElementCount();
        progressMonitor.setProgress(0);
        progressMonitor.setMaximum(length);

        for (int i = length - 1; i >= 0; i--) {
            ModelElement3 elem = diagram.getElementAt(i)
                    .getModelElement();

            if ((elem != null) && !elements.contains(elem)) {
                elements.add(elem);
            }

            progressMonitor.setProgress(progressMonitor.getProgress() + 1);
        }

        return elements;
    }

    /**
     * Returns the distinct model elements of the shapes in first-seen order, skipping null shapes
     * and models. Returns null when the input is null or yields nothing.
     */
    private ModelElement3[] collectUniqueElements(BoxShape[] selectedShapes) {
        if (selectedShapes != null) {
            Vector elements = new Vector();
            int length = selectedShapes.length;

            for (int i = 0; i < length; i++) {
                if (selectedShapes[i] != null) {
                    ModelElement3 elem = selectedShapes[i].getModelElement();

                    if ((elem != null) && !elements.contains(elem)) {
                        elements.add(elem);
                    }
                }
            }

            if (elements.size() > 0) {
                ModelElement3[] shapeElements =
                        new ModelElement3[elements.size()];
                elements.toArray(shapeElements);

                return shapeElements;
            }
        }

        return null;
    }
}
