/*
 * Replaces a diagram node's model element with a new task or sub-process; a strategy supplies the
 * new type, shape alias and type-specific warnings. Before replacing, it can gather the data that
 * will be lost and the references that will not accept the new type, and show them for
 * confirmation. On confirmation it builds the new shape and element, moves contents, properties,
 * references and links across, and detaches the old node. Dispatching is halted throughout.
 */
package app.ui.menu;

import java.awt.Component;

import javax.swing.SwingUtilities;

import app.diagram.ConnectorTarget;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.diagram.ShapeGroup;
import app.dispatch.Dispatcher;
import app.docs.DocumentationUtils;
import app.i18n.LanguageManager;
import app.model.ChildFilter;
import app.model.ModelReferrer;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelParent;
import app.model.ModelProperty2;
import app.model.ModelPropertyReference;
import app.model.ModelRepositoryLock;
import app.settings2.OptionsRegistry;
import app.project.ElementLink;
import app.project.LinkUtil;
import app.project.Project2;
import app.replace.ShapeReplacementEdit;
import app.transfer.ShapeTransfer;
import app.undo4.UndoManager2;
import app.dialog.DialogWindow;

public class ModelElementReplacer {
    /**
     * Set when a warning dialog is declined and never reset; callers read it through isCancelled.
     */
    private boolean cancelled = false;
    /**
     * Set when the first warning dialog is shown, whatever the answer, so this instance shows at
     * most one.
     */
    private boolean warningShown = false;

    void replaceWithSubProcess(DiagramNode node, Component invoker) {
        replace(node, invoker, new SubProcessReplacementStrategy(this));
    }

    void replaceWithTask(DiagramNode node, Component invoker) {
        replace(node, invoker, new TaskReplacementStrategy(this));
    }

    private void replace(DiagramNode node, Component invoker, ReplacementStrategy strategy) {
        Dispatcher dispatcher = node.getDiagram().getProject().getDispatcher();
        // The earlier halted state is saved so the finally block restores it rather than always
        // clearing it, which keeps a dispatcher halted by a caller halted.
        boolean dispatcherWasHaulted = dispatcher.isHalted();
        try {
            dispatcher.setHalted(true);
            LanguageManager lMgr = LanguageManager.getInstance();
            ModelElement3 oldElement = node.getModelElement();
            String newElementType = strategy.getTypeName();
            ReplacementWarnings collector = null;
            // Warnings are gathered only when the confirm-replace option is on and this instance
            // has not yet shown a warning dialog; otherwise collector stays null and
            // confirmReplacement returns true without asking.
            if (this.warningShown || !OptionsRegistry.get().getOptions().isConfirmReplaceEnabled()) {
                collector = null;
            } else {
                collector = new ReplacementWarnings(this);
                strategy.addWarnings(collector, lMgr, oldElement);
                // In this pass updateReferences only records references whose allowed types reject
                // the new type; nothing is changed yet.
                updateReferences(new ReferenceUpdateCollector(this, collector), oldElement, newElementType);
            }
            if (confirmReplacement(collector, invoker)) {
                node.runCommand("7UdFrDg2Pl");
                Diagram2 diagram = node.getDiagram();
                ShapeReplacementEdit du = new ShapeReplacementEdit();
                // The replacement edit is added to the current undo manager before it is filled
                // in; the setters below give it the new shape, the old shape and the model type.
                UndoManager2.getCurrent().addEdit(du);
                // The flag is FALSE for the whole shape swap and is set back to TRUE in the
                // finally block, even if creation fails.
                diagram.setFlag("8RmUd", Boolean.FALSE);
                try {
                    DiagramNode newNode = (DiagramNode) diagram.createShape(strategy.getAlias(), true);
                    Project2 project = diagram.getProject();
                    ModelElement3 newElement = project.getModelFactory().create(newElementType, true);
                    newNode.setModelElement(newElement);
                    du.setNewShape(newNode);
                    du.setOldShape(node);
                    du.setModelType(newElementType);
                    // false means copyProperties also copies the user ID, process type, flags,
                    // status, start quantity and description.
                    copyContents(node, oldElement, newElementType, newNode, project, newElement, false);
                    newNode.setShapeBounds(node.getShapeX(), node.getShapeY(), node.getShapeWidth(), node.getShapeHeight());
                    diagram.addShape(newNode);
                    newNode.putAttribute("0PsCvPsTk", node);
                    ModelParent parent = oldElement.getParent();
                    if (parent != null) {
                        parent.addChild(newElement);
                    }
                    ShapeTransfer.transfer(node, newNode);
                    // The repository lock is forced on only while the old node detaches, then put
                    // back to its earlier state whatever detach does.
                    boolean wasRepositoryLocked = ModelRepositoryLock.isLocked();
                    ModelRepositoryLock.setLocked(true);
                    try {
                        node.detach((ConnectorTarget) null);
                    } finally {
                        ModelRepositoryLock.setLocked(wasRepositoryLocked);
                    }
                } finally {
                    diagram.setFlag("8RmUd", Boolean.TRUE);
                }
            }
        } finally {
            dispatcher.setHalted(dispatcherWasHaulted);
        }
    }

    /**
     * Gives the new node the old node's parent element and shape group, moves properties, repoints
     * references that accept the new type, copies transitTo and moves element links. Collections
     * and tagged values are moved, not copied, so the old element loses them.
     */
    public void copyContents(DiagramNode oldNode, ModelElement3 oldElement, String newElementType, DiagramNode newNode, Project2 project, ModelElement3 newElement, boolean suppressElementCleanup) {
        DiagramElement parentElement = oldNode.getParentElement();
        if (parentElement != null) {
            parentElement.addChildElement(newNode);
        }
        ShapeGroup group = oldNode.getShapeGroup();
        if (group != null) {
            group.addMember(newNode);
        }
        copyProperties(newElement, oldElement, project, suppressElementCleanup);
        // This visitor changes references. Allowed property references now point at the new
        // element, and disallowed ones keep the old one. Child-filter entries for the old element
        // are removed and replaced only if allowed.
        updateReferences(new ReferenceRedirector(this, oldElement, newElement), oldElement, newElementType);
        newElement.setModelPropertyAsString("transitTo", oldElement.getModelPropertyAsString("transitTo"));
        ElementLink[] links = LinkUtil.getLinks(oldElement);
        // The old element's links are removed first; each is then re-added from its linked element
        // to the new element and node with the same link type.
        if (links != null) {
            LinkUtil.removeLinks(oldElement);
            for (ElementLink link : links) {
                LinkUtil.addLink(link.getLinkedElement(), link.getLinkType(), newElement, newNode);
            }
        }
    }

    /**
     * Returns true without a dialog when there is nothing to warn about, including a null
     * collector. Otherwise it shows the warnings and returns true only when the dialog result is
     * OK.
     */
    private boolean confirmReplacement(ReplacementWarnings collector, Component invoker) {
        boolean needNotConfirm;
        if (collector == null || collector.isEmpty()) {
            needNotConfirm = true;
        } else {
            this.warningShown = true;
            DialogWindow dialog = DialogWindow.create(SwingUtilities.getRoot(invoker), true);
            dialog.setContent(new ReplacementWarningsPanel(this, collector));
            dialog.showDialog();
            if (dialog.getResult() == DialogWindow.OK) {
                needNotConfirm = true;
            } else {
                needNotConfirm = false;
            }
            if (!needNotConfirm) {
                this.cancelled = true;
            }
        }
        return needNotConfirm;
    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    /**
     * Visits each referrer of the old element, choosing the callback by its kind and passing
     * whether the new type is allowed. Other kinds are skipped, and a null array means none. Only
     * ModelProperty2 supplies its allow-all flag; the other two pass false.
     */
    private void updateReferences(ReferenceVisitor rv, ModelElement3 oldElement, String newElementType) {
        ModelReferrer[] references = oldElement.toReferencedByArray();
        if (references != null) {
            int i = 0;
            while (i < references.length) {
                if ((Object) references[i] instanceof ModelPropertyReference) {
                    ModelPropertyReference ref = (ModelPropertyReference) (Object) references[i];
                    rv.updatePropertyReference(ref, isAllowed(ref.getAllowModelTypes(), newElementType, false));
                } else if ((Object) references[i] instanceof ModelProperty2) {
                    ModelProperty2 ref2 = (ModelProperty2) (Object) references[i];
                    rv.updateModelPropertyReference(ref2, isAllowed(ref2.getAllowModelTypes(), newElementType, ref2.isAllowAllModelTypes()));
                } else if ((Object) references[i] instanceof ChildFilter) {
                    ChildFilter ref3 = (ChildFilter) (Object) references[i];
                    rv.updateChildFilterReference(ref3, isAllowed(ref3.getAllowModelTypes(), newElementType, false));
                }
                i++;
            }
        }
    }

    /**
     * Without allowsAll the list is a whitelist: null or empty allows any type, otherwise the type
     * must appear in it. With allowsAll it is a blacklist. Example: list {BPTask} with new type
     * BPSubProcess gives false as a whitelist and true as a blacklist.
     */
    private boolean isAllowed(String[] allowedTypes, String newElementType, boolean allowsAll) {
        boolean isAllowed = false;
        if (!allowsAll) {
            if (allowedTypes == null) {
                isAllowed = true;
            } else {
                int count = allowedTypes.length;
                if (count == 0) {
                    isAllowed = true;
                } else {
                    int i = 0;
                    while (!isAllowed && i < count) {
                        isAllowed = newElementType.equals(allowedTypes[i]);
                        i++;
                    }
                }
            }
        } else {
            isAllowed = true;
            if (allowedTypes != null) {
                int count2 = allowedTypes.length;
                int i2 = 0;
                while (isAllowed && i2 < count2) {
                    isAllowed = !newElementType.equals(allowedTypes[i2]);
                    i2++;
                }
            }
        }
        return isAllowed;
    }

    /**
     * Name and nickname are copied, while loopType, the listed collections and taggedValues are
     * moved, clearing the source. Sub-diagrams are added to the target. suppressElementCleanup
     * true skips user ID, process type, flags, status, start quantity and description;
     * documentation is always copied.
     */
    private void copyProperties(ModelElement3 target, ModelElement3 source, Project2 project, boolean suppressElementCleanup) {
        target.setNameForCreate(source.getName());
        target.setNickname(source.getNickname());
        ModelElement3 loopType = source.getModelPropertyAsCompositeMetaModelElement("loopType");
        if (loopType != null) {
            target.setModelPropertyAsCompositeMetaModelElement("loopType", loopType);
            source.setModelPropertyAsCompositeMetaModelElement("loopType", null);
        }
        moveMetaModelCollection(target, source, "secondaryPools");
        moveCompositeCollection(target, source, "bpProcedures");
        moveCompositeCollection(target, source, "assignments");
        moveCompositeCollection(target, source, "properties");
        moveCompositeCollection(target, source, "inputSets");
        moveCompositeCollection(target, source, "outputSets");
        moveCompositeCollection(target, source, "ioRules");
        moveCompositeCollection(target, source, "categories");
        moveCompositeCollection(target, source, "references");
        moveCompositeCollection(target, source, "comments");
        moveCompositeCollection(target, source, "voices");
        target.setModelPropertyAsCompositeMetaModelElement("taggedValues", source.getModelPropertyAsCompositeMetaModelElement("taggedValues"));
        source.setModelPropertyAsCompositeMetaModelElement("taggedValues", null);
        if (!suppressElementCleanup) {
            target.setModelPropertyAsString("userID", source.getModelPropertyAsString("userID"));
            target.setModelPropertyAsInt("processType", source.getModelPropertyAsInt("processType"));
            target.setModelPropertyAsBoolean("suppressJoinFailure", source.getModelPropertyAsBoolean("suppressJoinFailure"));
            target.setModelPropertyAsBoolean("enableInstanceCompensation", source.getModelPropertyAsBoolean("enableInstanceCompensation"));
            target.setModelPropertyAsBoolean("compensation", source.getModelPropertyAsBoolean("compensation"));
            target.setModelPropertyAsInt("status", source.getModelPropertyAsInt("status"));
            target.setModelPropertyAsInt("startQuantity", source.getModelPropertyAsInt("startQuantity"));
            DocumentationUtils.setDescription(target, DocumentationUtils.getDescription(source));
        }
        DocumentationUtils.setDocumentation(target, DocumentationUtils.getDocumentation(source, false));
        Diagram2[] subDiagrams = source.toSubDiagramArray();
        if (subDiagrams != null) {
            for (Diagram2 subDiagram : subDiagrams) {
                target.addSubDiagram(subDiagram);
            }
        }
    }

    /**
     * The target takes the same collection object and the source property is set to null; a null
     * collection leaves both untouched.
     */
    private void moveCompositeCollection(ModelElement3 target, ModelElement3 source, String propertyName) {
        ModelElementCollection collection = source.getModelPropertyAsCompositeMetaModelElementCollection(propertyName);
        if (collection != null) {
            target.setModelPropertyAsCompositeMetaModelElementCollection(propertyName, collection);
            source.setModelPropertyAsCompositeMetaModelElementCollection(propertyName, null);
        }
    }

    private void moveMetaModelCollection(ModelElement3 target, ModelElement3 source, String propertyName) {
        ModelElementCollection collection = source.getModelPropertyAsMetaModelElementCollection(propertyName);
        if (collection != null) {
            target.setModelPropertyAsMetaModelElementCollection(propertyName, collection);
            source.setModelPropertyAsMetaModelElementCollection(propertyName, null);
        }
    }
}
