/*
 * Walks from a diagram to the nodes and diagram elements that lead to it and hands each one to the
 * subclass callbacks onVisitNode and onVisitPair. reveal first tries revealAncestors, which
 * follows owner nodes, bindings, tasks and groups. If that handles nothing, reveal follows start
 * nodes through their master views across diagrams for at most 50 steps, climbing to parents only
 * when walkParents is set. Static helpers build display names, describe the diagram a node or view
 * points to as a NamedItem, and open targets through ModelCommands or hand them to an
 * ElementFilter. The walkParents flag is the only instance state.
 */
package app.diagram.dialog;

import java.util.ArrayList;

import app.util.ErrorReporter;
import app.commands.ModelCommands;
import app.context.ModelContext;
import app.dependents.ExplorerEvents;
import app.model.ActionContext;
import app.diagram.BusinessProcessDiagramUI;
import app.diagram.ContainerGraphic;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.DiagramModel2;
import app.generated.DocumentationCabinetUI;
import app.generated.ModelNodeFactory;
import app.generated.ModelTable;
import app.layout.ElementPair;
import app.nodes.ActionTarget;
import app.model.ContainerElement2;
import app.model.ModelAnnotation;
import app.nodes.ModelBinding;
import app.model.ModelContainer;
import app.model.ModelElement2;
import app.model.ModelElement3;
import app.nodes.ModelGroup;
import app.nodes.ModelMarker;
import app.model.ModelParent;
import app.model.ModelReference;
import app.nodes.ModelSection;
import app.nodes.ModelSlot;
import app.nodes.ModelTitle;
import app.model.ModelView;
import app.model.NameUtil;
import app.model.Task;
import app.util.Logger;
import app.settings2.OptionsRegistry;

/**
 * A visitor to reveal nodes and navigate the object graph.
 */
public abstract class NodeNavigator {

    /**
     * Returns the name of the specified model.
     */
    public static String getDisplayName(Diagram2 model) {
        // Search for the Section 1 title attribute, which is returned as it is, then the model name.
        ModelElement3 masterNode = model.getMasterNode(true);
        // A non-empty ModelSection title wins and is returned raw: it skips the container suffix,
        // sanitising and the read-only suffix.
        if (masterNode instanceof ModelSection) {
            ModelSection section = (ModelSection) masterNode;
            ModelTitle title = section.getTitle();
            if (title != null) {
                String titleText = title.getText();
                if (titleText != null && titleText.length() > 0) {
                    return titleText;
                }
            }
        }

        // Fallback path: the model name, which may then get a container suffix, sanitising and a
        // read-only suffix.
        String name = model.getName();

        // If this is a container graphic then append the container name.
        if (model instanceof ContainerGraphic) {
            ContainerGraphic graphic = (ContainerGraphic) model;
            ElementPair container = graphic.getElementPair(false);
            if (container != null) {
                // E.g. model "Flow" in a container pair named "Pool" becomes "Flow - Pool" before
                // any read-only suffix.
                name = name + " - " + container.getName();
            }
        }

        // filter name with inappropriate characters.
        name = sanitizeText(name);

        // return the appended name.
        return appendReadOnly(name, model);
    }

    /**
     * Unless the options ask for raw text, newline, U+FFFD and pilcrow characters each become one
     * space, so the length is unchanged; null passes through as null.
     */
    private static String sanitizeText(final String s_name) {
        // we do NOT sanitize the given string if the options show raw text.
        if (!OptionsRegistry.getInstance().getOptions().isRawTextShown() && s_name != null) {
            // we replace all '\n', '\ufffd', and  '\u00b6' with ' ' characters.
            return s_name.replace('\n', ' ').replace('\ufffd', ' ')
                    .replace('\u00b6', ' ');
        }

        return s_name;
    }

    /**
     * Only non-editable models change. The context name is inserted only when the owning diagram
     * model's context is itself read-only and has a non-empty name, then " (read only)" is always
     * appended. E.g. "Flow" in read-only context "Lib" becomes "Flow - Lib (read only)"; a null
     * value gives " - Lib (read only)" or just " (read only)".
     */
    private static String appendReadOnly(String value, Diagram2 model) {
        // verify that we need to append the read-only suffix.
        boolean isReadOnly = !model.isEditable();
        if (isReadOnly) {
            // look up the containing diagram model.
            DiagramModel2 parent = model.getDiagramModel();
            if (parent != null) {
                // verify that the model context is read only.
                ModelContext mc = (ModelContext) parent.getContext();
                if (mc != null && mc.isReadOnly()) {
                    // append the model context name.
                    String subsume = mc.getName();
                    if (subsume != null && subsume.length() > 0) {
                        StringBuffer buf = new StringBuffer();
                        if (value != null) {
                            buf.append(value);
                        }
                        value = buf.append(" - ").append(subsume).toString();
                    }
                }
            }
            // append the '(read only)' suffix.
            StringBuilder buf = new StringBuilder();
            if (value != null) {
                buf.append(value);
            }
            value = buf.append(" (read only)").toString();
        }
        return value;
    }

    /**
     * Resolves the node's master model view and returns its element when that is a DiagramElement.
     * A null node, no view, another element type, or any exception (which is logged) gives null,
     * and callers treat null as "no view".
     */
    private DiagramElement findView(ModelElement3 node) {
        DiagramElement view = null;

        if (node != null) {
            try {
                ModelView mv = node.getModelViewByModelViewId(node.getMasterModelViewId());
                if (mv != null) {
                    ModelElement2 element = mv.getElement();
                    if (element instanceof DiagramElement) {
                        view = (DiagramElement) element;
                    }
                }
            } catch (Exception ex) {
                Logger.error(ex);
            }
        }

        return view;
    }

    /**
     * When false, reveal stops at the first node that has no view or whose view lies in the
     * revealed diagram; hops into other diagrams continue regardless. When true, reveal climbs to
     * parent nodes instead of stopping.
     */
    private boolean walkParents = false;

    /**
     * Whether to walk to parent entities.
     */
    public void setWalkParents(boolean walkParents) {
        this.walkParents = walkParents;
    }

    public static NamedItem describeView(Diagram2 model, DiagramElement view) {
        // A view in the same diagram describes nothing new, so only a view in another diagram
        // yields that diagram's display name.
        if (view.getDiagram() != model) {
            // Match.
            return new NamedItem(getDisplayName(view.getDiagram()));
        } else {
            return null;
        }
    }

    /**
     * Checks in order: the target of a Task's reference, the Task's binding, then the node itself
     * as a ModelReference or ModelBinding. The first diagram or nickname found is returned, and
     * null when nothing resolves.
     */
    public static NamedItem describeNode(Diagram2 model, ModelElement3 node) {

        if (node instanceof Task) {
            ModelReference mr = ((Task) node).getReference();
            if (mr != null) {
                // The reference target must be an ActionTarget. If the named diagram is not found
                // it is reported through ErrorReporter, and the binding check below still runs.
                ActionTarget target = (ActionTarget) mr.getTarget();
                String actual = target.getModelName();
                Diagram2 result = mr.getModelRepository().getDiagrams().find(actual);
                if (result != null) {
                    return new NamedItem(getDisplayName(result));
                } else {
                    ErrorReporter.reportMissing(target);
                }
            }
        }

        if (node instanceof Task) {
            ModelBinding binding = ((Task) node).getBinding();

            if (binding != null) {
                ActionTarget target = binding.getTarget();
                if (target != null) {
                    // With a bound target, the label is the target's nickname rather than a
                    // diagram name; passing no view makes getNicknameOf use the node.
                    return new NamedItem(getNicknameOf(null, target));
                } else {
                    // Without a target, the diagram is looked up by the model name of the binding
                    // source's reference.
                    String name = binding.getSource().getReference().getModelName();
                    Diagram2 model1 = binding.getModelRepository().getDiagrams().find(name);
                    if (model1 != null) {
                        return new NamedItem(getDisplayName(model1));
                    }
                }
            }
        }

        if (node instanceof ModelReference) {
            ModelReference mr = (ModelReference) node;
            String name = mr.getModelName();
            Diagram2 model1 = mr.getModelRepository().getDiagrams().find(name);
            if (model1 != null) {
                return new NamedItem(getDisplayName(model1));
            }
        } else if (node instanceof ModelBinding) {
            ModelBinding mb = (ModelBinding) node;

            // resolve the complete model node factory for this node.
            ModelNodeFactory factory =
                    ModelNodeFactory.forBinding(mb.getModelRepository().getDiagrams(), mb, true);
            // The factory is passed to getDisplayName, so the resolved factory is itself a
            // Diagram2.
            if (factory != null) {
                // return the name of the resolved diagram.
                return new NamedItem(getDisplayName(factory));
            }
        }

        return null;
    }

    public static boolean navigateToView(Diagram2 model, DiagramElement view, ActionContext ac, ElementFilter filter) {
        // Navigation only applies when the view belongs to another diagram.

        if (view.getDiagram() != model) {
            // The view and model go to filter.accepts, and true is returned whenever the view lies
            // in a different diagram, whatever the filter answers.
            filter.accepts(view, model);
            return true;
        } else {
            return false;
        }
    }

    public static boolean navigateToNode(Diagram2 model, ModelElement3 node, ActionContext ac, ElementFilter filter) {

        // Owner-node handling comes first. For a DocumentationCabinetUI owned by an ActionTarget
        // whose content node is not a ModelContainer, the target's workspace diagram is opened (or
        // reported) and the node is never examined. Otherwise the filter may claim the task of a
        // reference or binding node. If neither applies, the node is opened according to its type.
        if (model != null && model.hasOwnerNode(false)) {
            boolean handled = false;
            ModelElement3 executionContent = model.getOwnerNode();
            if (executionContent instanceof ActionTarget) {
                ActionTarget at = (ActionTarget) executionContent;

                if (model instanceof DocumentationCabinetUI) {
                    if (!(ModelCommands.getContentNode((DocumentationCabinetUI) model) instanceof ModelContainer)) {
                        String name = at.getModelName();
                        Diagram2 model1 = at.getModelRepository().getWorkspace().find(name);
                        if (model1 != null) {
                            ModelCommands.open(model1, null, ac, false, null, null);
                        } else {
                            ErrorReporter.reportMissing(at);
                        }

                        return true;
                    } else {
                        // handled only means the filter step below is skipped; the node-type cases
                        // after it still run.
                        handled = true;
                    }
                }
            }

            if (!handled) {
                if (node instanceof ModelReference) {
                    Task task = ((ModelReference) node).getTask();
                    // If acceptsTask declines, control falls through to the node-type cases below.
                    if (task != null && filter.acceptsTask(task, null, model)) {
                        return true;
                    }
                } else if (node instanceof ModelBinding) {
                    Task task = ((ModelBinding) node).getTask();
                    if (task != null && filter.acceptsTask(task, null, model)) {
                        return true;
                    }
                }
            }
        }

        // Open node.
        if (node instanceof ActionTarget) {
            ActionTarget at = (ActionTarget) node;
            int x = at.getType();
            // Type 4 shows the Explorer presenter with a null binding, and type 5 opens the
            // diagram the target names; any other type reaches the final return false.
            if (4 == x) {
                // Let the Explorer presenter handle it without a binding.
                ExplorerEvents.getInstance().getPresenter().showBinding(
                        (app.editor.ui.ModelBinding) null);
                return true;
            } else if (5 == x) {
                String name = at.getModelName();
                ModelCommands.open(at.getModelRepository().getDiagrams().find(name), null, ac,
                    false, null, null);
                return true;
            }
        } else if (node instanceof ModelReference) {
            ModelReference mr = (ModelReference) node;
            String name = mr.getModelName();
            ModelCommands.open(mr.getModelRepository().getDiagrams().find(name), null, ac, false, null, null);
            return true;
        } else if (node instanceof ModelBinding) {
            ModelBinding mb = (ModelBinding) node;

            // resolve the complete model node factory for this node.
            ModelNodeFactory factory =
                    ModelNodeFactory.forBinding(mb.getModelRepository().getDiagrams(), mb, true);
            // True is returned even when no factory resolves and nothing is opened; the section
            // case below behaves the same way.
            if (factory != null) {
                // open the resolved model.
                ModelCommands.open(factory, null, ac, false, null, null);
            }

            // return the node navigated.
            return true;
        } else if (node instanceof ModelSection) {
            ModelSection section = (ModelSection) node;
            ModelTable table =
                    ModelTable.forSection(section.getModelRepository().getDiagrams(),
                        section, true);
            if (table != null) {
                ModelCommands.open(table, null, ac, false, null, null);
            }

            return true;
        }
        return false;
    }

    /*
     *  Visit node and ancestors, but also indirectly related entities.
     */
    private boolean revealAncestors(Diagram2 model) {
        // Owned models: the owner node's type decides what is visited. A true result tells reveal
        // to skip its own walk.
        if (model.hasOwnerNode(false)) {
            ModelElement3 masterNode = model.getOwnerNode();
            if (masterNode instanceof ActionTarget) {
                // For an ActionTarget owner, only cabinet models visit anything, yet true is
                // returned for every ActionTarget owner.
                if (model instanceof DocumentationCabinetUI) {
                    ModelElement3 localMasterNode =
                            ModelCommands.getContentNode((DocumentationCabinetUI) model);
                    if (localMasterNode instanceof ModelContainer) {
                        // visit the binding owning the container, and its tasks.
                        ModelGroup container = ((ModelContainer) localMasterNode).getGroup();
                        // Climbs two owner levels from the group to reach the binding; the chain
                        // dereferences each level without null checks.
                        ModelBinding binding = container.getOwner().getOwner().getBinding();

                        onVisitNode(binding);
                        Task task = binding.getTask();
                        if (task != null) {
                            onVisitNode(task);
                        }

                        // The task on the binding source's reference is visited as well as the
                        // binding's own task.
                        ModelReference ref = binding.getSource().getReference();
                        task = ref.getTask();
                        if (task != null) {
                            onVisitNode(task);
                        }
                    } else {
                        onVisitNode(masterNode);
                    }
                }

                return true;
            } else if (masterNode instanceof ModelReference) {
                Task task = ((ModelReference) masterNode).getTask();
                if (task != null) {
                    onVisitNode(task);
                }

                return true;
            } else if (masterNode instanceof ModelBinding) {
                ModelBinding mb = (ModelBinding) masterNode;
                Task task = mb.getTask();
                if (task != null) {
                    onVisitNode(task);
                }


                // The source reference is used only when the binding has no target: its task is
                // visited and, for kinds 1 and 2, its target too.
                ActionTarget at = mb.getTarget();
                if (at == null) {
                    ModelReference mr = mb.getSource().getReference();
                    task = mr.getTask();
                    if (task != null) {
                        onVisitNode(task);
                    }

                    // Kinds 1 and 2 both fall back to the reference's target.
                    int kind = mb.getKind();
                    if (1 == kind) {
                        at = (ActionTarget) mr.getTarget();
                    } else if (2 == kind) {
                        at = (ActionTarget) mr.getTarget();
                    }

                    if (at != null) {
                        onVisitNode(at);
                    }
                }

                return true;
            }
        } else {
            // Unowned models: a group is derived from the master node's type (container,
            // annotation, section or marker), and that group's binding is visited like an owned
            // binding.
            ModelElement3 masterNode = model.getMasterNode(true);
            ModelGroup container = null;
            if (masterNode instanceof ModelContainer) {
                ModelContainer spl = (ModelContainer) masterNode;
                container = spl.getGroup();
                if (container == null) {
                    // Fall back to the group of the section holding the slot.

                    ModelParent modelParent = spl.getParent();
                    if (modelParent instanceof ModelSlot) {
                        ModelSlot slot = (ModelSlot) modelParent;
                        ModelParent modelParent2 = slot.getParent();
                        if (modelParent2 instanceof ModelSection) {
                            ModelSection section = (ModelSection) modelParent2;
                            // The section is visited before its group is known, so it is visited
                            // even when it has no group.
                            onVisitNode(section);

                            container = section.getGroup();
                        }
                    }
                }
            } else if (masterNode instanceof ModelAnnotation) {
                container = ((ModelAnnotation) masterNode).getGroup();
            } else if (masterNode instanceof ModelSection) {
                container = ((ModelSection) masterNode).getGroup();
            } else if (masterNode instanceof ModelMarker) {
                // A marker directly inside a group uses that group.

                ModelMarker marker = (ModelMarker) masterNode;
                ModelParent modelParent = marker.getParent();
                if (modelParent instanceof ModelGroup) {
                    container = (ModelGroup) modelParent;
                }
            }

            if (container != null) {
                ModelBinding mb = container.getOwner().getOwner().getBinding();
                onVisitNode(mb);

                Task task = mb.getTask();
                if (task != null) {
                    onVisitNode(task);
                }

                ActionTarget at = mb.getTarget();
                if (at == null) {
                    ModelReference mr = mb.getSource().getReference();
                    task = mr.getTask();
                    if (task != null) {
                        onVisitNode(task);
                    }

                    // Kinds 1 and 2 both fall back to the reference's target.
                    int kind = mb.getKind();
                    if (1 == kind) {
                        at = (ActionTarget) mr.getTarget();
                    } else if (2 == kind) {
                        at = (ActionTarget) mr.getTarget();
                    }

                    if (at != null) {
                        onVisitNode(at);
                    }
                }

                return true;
            }

            // Without a master node, the walk goes from the start node through master views into
            // other diagrams until one can be revealed. The pairs collected on the way are then
            // visited in order, before recursing into that diagram.
            if (masterNode == null) {
                // look for a parent master node that can be revealed.
                ArrayList visitedNodes = new ArrayList();
                ArrayList visitedViews = new ArrayList();
                masterNode = model.getStartNode();
                // visitedNodes stops cycles between diagrams; a hidden-type node is not recorded,
                // and the walk moves on to its parent.
                while (masterNode != null && !visitedNodes.contains(masterNode)) {
                    // first verify that this is not a hidden type.
                    if (NameUtil.isHiddenType(masterNode.getModelType())) {
                        // be sure to walk up the master node tree.
                        masterNode = masterNode.getParent();
                    } else {
                        // resolve the diagram element for this master node.
                        DiagramElement view = findView(masterNode);
                        if (view != null) {
                            // collect each visited node/view pair.
                            visitedNodes.add(masterNode);
                            visitedViews.add(view);

                            Diagram2 revealable = view.getDiagram();

                            // The recursion's result becomes this call's result; a diagram that
                            // cannot be revealed passes on its start node instead.
                            if (revealable.canReveal(true, false)) {
                                for (int i = 0; i < visitedNodes.size(); ++i) {
                                    onVisitPair((ModelElement3) visitedNodes.get(i),
                                            (DiagramElement) visitedViews.get(i));
                                }

                                // continue with the revealable diagram.
                                return revealAncestors(revealable);
                            }

                            masterNode = revealable.getStartNode();
                        } else {
                            // A node without a view ends the walk, and the method then returns
                            // false.
                            masterNode = null;
                        }
                    }
                }
            }
        }

        return false;
    }

    /*
     * Reveal the model itself, its ancestors and indirectly related entities.
     */
    public final void reveal(Diagram2 revealOn) {
        // first pass through for universal master-node mappings.
        if (revealAncestors(revealOn)) {
            return;
        }

        // Handle BPD and its special initial node.
        ModelElement3 masterNode = null;
        // A BusinessProcessDiagramUI starts from its initial node when it has one, otherwise from
        // its start node, as every other diagram does.
        if (revealOn instanceof BusinessProcessDiagramUI) {
            BusinessProcessDiagramUI epc = (BusinessProcessDiagramUI) revealOn;
            masterNode = epc.getInitialNode();
            if (masterNode == null) {
                masterNode = revealOn.getStartNode();
            }
        } else {
            masterNode = revealOn.getStartNode();
        }

        // The 50-step cap and visitedOn, which holds both nodes and views, each stop the walk on a
        // cycle: a repeat sets masterNode to null.
        ArrayList visitedOn = new ArrayList(50);
        for (int i = 0; i < 50 && masterNode != null; ++i) {
            // resolve the diagram element for this master node.
            DiagramElement view = findView(masterNode);

            // Node without a view: visit it once unless its type is hidden, then move to its
            // parent only when walkParents is set.
            if (view == null) {
                if (!visitedOn.contains(masterNode)) {
                    visitedOn.add(masterNode);

                    // don't visit hidden types.
                    if (!NameUtil.isHiddenType(masterNode.getModelType())) {
                        // visit the master node itself.
                        onVisitNode(masterNode);
                    }

                    // walk up the master-node tree.
                    masterNode = walkParents ? masterNode.getParent() : null;
                } else {
                    masterNode = null;
                }

                if (walkParents) {
                    // continue resolving masters.
                    continue;
                }

                // stop resolving.
                break;
            }

            // see if the view belongs to another diagram than the source.
            if (view.getDiagram() != revealOn && view.getDiagram() != null) {
                // View in another diagram: visit the node once, then jump to that diagram's
                // initial or start node; this hop continues even when walkParents is false.
                if (!visitedOn.contains(view)) {
                    visitedOn.add(view);
                    onVisitNode(masterNode);

                    // Handle BPD and its special initial node.
                    if (view.getDiagram() instanceof BusinessProcessDiagramUI) {
                        BusinessProcessDiagramUI epc =
                                (BusinessProcessDiagramUI) view.getDiagram();
                        masterNode = epc.getInitialNode();
                        if (masterNode == null) {
                            masterNode = view.getDiagram().getStartNode();
                        }
                    } else {
                        masterNode = view.getDiagram().getStartNode();
                    }
                } else {
                    masterNode = null;
                }

                // continue resolving masters.
                continue;
            }

            // check to see if this master node / diagram element pair was visited already.
            if (!visitedOn.contains(view)) {
                // View in the revealed diagram itself: visit the pair, then climb to the parent
                // only when walkParents is set.
                visitedOn.add(view);
                onVisitPair(masterNode, view);
                masterNode = walkParents ? masterNode.getParent() : null;
            } else {
                masterNode = null;
            }

            if (walkParents) {
                // continue resolving masters.
                continue;
            }

            // stop resolving.
            break;
        }
    }

    /**
     * Receives a node whose master view was found. From reveal the view lies in the revealed
     * diagram; from revealAncestors the pairs are those collected before a revealable diagram was
     * reached.
     */
    protected abstract void onVisitPair(ModelElement3 masterNode, DiagramElement view);

    /*
     * Visit master-node.
     *
     * @param masterNode the master-node.
     */
    protected abstract void onVisitNode(ModelElement3 masterNode);

    /**
     * A view's node nickname takes precedence over the node argument, and a ContainerElement2
     * supplies its label instead of a nickname. With both arguments null the result is the empty
     * string; a null nickname stays null through sanitizeText.
     */
    public static String getNicknameOf(DiagramElement view, ModelElement3 node) {
        String nick = "";

        if (view != null) {
            nick = view.getNode().getNickname();
        } else if (node != null) {
            if (node instanceof ContainerElement2) {
                nick = ((ContainerElement2) node).getLabel();
            } else {
                nick = node.getNickname();
            }
        }

        // Remove any soft end-of-line newlines.
        return sanitizeText(nick);
    }
}
