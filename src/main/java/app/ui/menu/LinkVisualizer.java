package app.ui.menu;

import java.awt.KeyboardFocusManager;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.SwingUtilities;

import app.naming.CallbackRegistry;
import app.message.LogDispatcher;
import app.report.LogMessage;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelProperty2;
import app.model.ModelRelationship;
import app.model.ModelRepository2;
import app.model.NameUtil;
import app.model.PropertyBinder;
import app.undo.ChangeEvent2;
import app.i18n.LanguageManager;
import app.undo4.UndoManager2;
import app.diagram.ClassLookup;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;

/**
 * Model-driven link visualization. Given a source element, a connector
 * type, a relationship type and a property that may hold a reference to
 * a target class, this class either resolves the target and looks for an
 * existing connector (resolveLinkTarget), creates the target class and a
 * connector to it (createLinkFromModel), or binds the target and draws a
 * connector to it (visualizeLink).
 */
class LinkVisualizer {

    /*
     * Outcome codes for resolveLinkTarget():
     *   'm'  name could not be resolved in the model
     *   'v'  diagram does not contain the target element
     *   'a'  no usable existing link found
     *   's'  existing link was found
     *   'n'  nothing was resolved
     */
    static final char CODE_UNRESOLVED_NAME = 'm';
    /**
     * Returned when the class exists in the model but has no node on this diagram;
     * getPendingElement() then holds the class.
     */
    static final char CODE_NO_CLASS_ELEMENT = 'v';
    /**
     * Returned when the class is on the diagram but no reusable connector joins it;
     * getPendingElement() and getPendingParent() are set.
     */
    static final char CODE_NO_LINK = 'a';
    /**
     * Returned when a reusable connector exists; getCreatedLink() returns it.
     */
    static final char CODE_LINKED = 's';
    /**
     * Also returned when the property is empty, resolves to a non-Class element, or is neither
     * text nor a meta model element.
     */
    static final char CODE_NONE = 'n';

    /**
     * Pending state is only overwritten, never cleared, so a getter can return a value left by an
     * earlier call.
     */
    private String missingName;
    private ModelElement3 pendingElement;
    private DiagramElement pendingParent;
    private Connector createdLink;

    /**
     * Resolves the class referenced by the property and looks for an
     * existing connector of the given type to it. Returns one of the
     * CODE_ constants; the details are available through the getters.
     */
    char resolveLinkTarget(ModelElement3 source, DiagramElement elementItem,
                           String linkType, String propertyName, LinkOperations linkOps) {
        char result;
        ModelProperty2 property = (ModelProperty2) source.getModelPropertyByName(propertyName);
        // Set after the lookup so that every path that resolves nothing falls back to CODE_NONE.
        result = CODE_NONE;
        ModelElement3 target = null;

        // Step A: resolve the target from the property slot.
        if (property.isText()) {
            String name = property.getTextValue().trim();
            if (name.length() > 0) {
                // Names created earlier by this instance are looked up first.
                if (nameIndex != null) {
                    // The index is keyed by the trimmed raw text, before any template binding is
                    // applied.
                    target = (ModelElement3) nameIndex.get(name);
                }
                if (target == null) {
                    // Step B: apply the template type binding to the name.
                    String resolvedName = resolveBindedType(name, source);

                    // Step C: search the element's repository, then the project's.
                    if (target == null) {
                        ModelRepository2 localRepo = source.getModelRepository();
                        target = localRepo.lookup(resolvedName);
                        // When the local repository holds the name, that element is the target;
                        // only a miss in both repositories reports
                        // CODE_UNRESOLVED_NAME.
                        if (target == null) {
                            target = findClassByName(resolvedName, localRepo,
                                elementItem.getDiagram().getContext().getProject()
                                    .getModelRepository());
                            if (target == null) {
                                result = CODE_UNRESOLVED_NAME;
                                missingName = resolvedName;
                            }
                        }
                    }
                }
            }
        } else if (property.isMetaModelElement()) {
            target = property.getMetaModelElementValue();
        }

        // Step D: if the resolved target is a Class, look for an existing connector.
        if (target != null && "Class".equals(target.getModelType())) {
            // A null here means the class is absent from the diagram, which is reported before any
            // connector scan.
            DiagramElement targetDiagram = elementItem.getDiagram().findElement(target);
            if (targetDiagram == null) {
                // The class is not shown on this diagram.
                result = CODE_NO_CLASS_ELEMENT;
                pendingElement = target;
                return result;
            }

            // Step E: forward-scan existing links for a reusable match.
            Connector existing = findExistingLink(new ForwardLinkAccessor(this),
                source, elementItem, linkType, linkOps, target, targetDiagram,
                elementItem.getForwardLinks(), true);

            // Step F: reverse scan as a fallback.
            if (existing == null) {
                // The reverse scan swaps the relationship ends, so a link drawn from the target
                // back to the source can also be reused.
                existing = findExistingLink(new ReverseLinkAccessor(this),
                    source, elementItem, linkType, linkOps, target, targetDiagram,
                    elementItem.getReverseLinks(), false);
            }

            // Step G: finalize.
            if (existing == null) {
                result = CODE_NO_LINK;
                pendingElement = target;
                pendingParent = targetDiagram;
            } else {
                result = CODE_LINKED;
                pendingElement = target;
                createdLink = existing;
            }
        }

        return result;
    }

    // Step B implementation. Walks the templateTypeBindInfo details collection.
    private String resolveBindedType(String rawName, ModelElement3 elementRef) {
        String resolved = rawName;
        // Without bind info the raw name is returned unchanged.
        ModelElement3 bindInfo = elementRef.getModelPropertyAsCompositeMetaModelElement(
            "templateTypeBindInfo");
        if (bindInfo != null) {
            ModelElementCollection details = bindInfo.getModelPropertyAsCompositeMetaModelElementCollection(
                "details");
            if (details != null) {
                Iterator<ModelElement3> it = details.metaModelElementIterator();
                if (it != null) {
                    // Every non-wildcard detail overwrites the result, so the last one wins; for
                    // example, details bound to A and then B give B.
                    while (it.hasNext()) {
                        ModelElement3 detail = it.next();
                        // Skip wildcard details.
                        if (detail.getModelPropertyAsInt("wildcard") == 1) {
                            continue;
                        }
                        ModelProperty2 args = (ModelProperty2) detail.getModelPropertyByName(
                            "arguments");
                        // Arguments either hold an element whose "bindedType" carries the name, or
                        // hold the name directly.
                        if (args.isMetaModelElement()) {
                            ModelElement3 argElement = (ModelElement3) args.getValue();
                            ModelProperty2 bindProp = (ModelProperty2) argElement.getModelPropertyByName(
                                "bindedType");
                            resolved = bindProp.getValueAsString();
                        } else {
                            resolved = args.getValueAsString();
                        }
                    }
                }
            }
        }
        return resolved;
    }

    // Finds a class by qualified name, looking up its package in both repositories.
    private ModelElement3 findClassByName(String name, ModelRepository2 primary,
                                         ModelRepository2 fallback) {
        // For "p.q.C", the package "p.q" is searched in the primary repository first, then in the
        // fallback, and "C" is then looked up inside it.
        int dot = name.lastIndexOf('.');
        ModelElement3 pkg = null;
        if (dot >= 0) {
            pkg = ClassLookup.find(name.substring(0, dot), primary, false);
            if (pkg == null) {
                pkg = ClassLookup.find(name.substring(0, dot), fallback, false);
            }
        }
        ModelElement3 result;
        if (pkg == null) {
            // With no package part, or an unresolved package, the full name is searched in the
            // primary repository only.
            result = primary.findElement("Class", name);
        } else {
            result = pkg.getChildByNickname("Class", name.substring(dot + 1));
        }
        return result;
    }

    // Step E/F implementation. Polymorphic over forward/reverse.
    private Connector findExistingLink(LinkEndAccessor accessor,
                                       ModelElement3 source, DiagramElement elementItem, String linkType,
                                       LinkOperations linkOps,
                                       ModelElement3 target, DiagramElement targetDiagram,
                                       Iterator<Connector> candidates, boolean forward) {
        Connector found = null;
        if (candidates != null) {
            // Stops at the first match, so the order of the candidate iterator decides which
            // connector is reused.
            while (found == null) {
                if (!candidates.hasNext()) break;
                Connector c = candidates.next();
                // Identity comparison: the connector's own end must be this exact diagram node.
                if (accessor.getOwnEnd(c) == targetDiagram) {
                    ModelElement3 linkElement = c.getModelElement();
                    if (linkElement != null && linkType.equals(linkElement.getModelType())) {
                        ModelRelationship rel = (ModelRelationship) linkElement;
                        if (accessor.getSourceElement(rel) == elementItem.getModelElement()
                            && accessor.getTargetElement(rel) == target
                            && linkOps.canReuse(source, rel, forward)) {
                            found = c;
                        }
                    }
                }
            }
        }
        return found;
    }

    // Accessors kept for the caller to pull pending state after resolveLinkTarget().
    ModelElement3 getPendingElement() {
        return pendingElement;
    }

    String getMissingName() {
        return missingName;
    }

    DiagramElement getPendingParent() {
        return pendingParent;
    }

    // Connectors created so far; selected by registerLinks. Lazy-allocated.
    private ArrayList createdLinks = null;
    private Hashtable nameIndex;
    private DiagramNode lastCreatedLink;

    void createLinkFromModel(DiagramElement parent, LinkOperations linkOps,
                       String nodeType, ModelElement3 source, String linkType, String propertyName) {
        // Create the connector and a new relationship in the project repository.
        Diagram2 diagram = parent.getDiagram();
        Connector connector = (Connector) diagram.createElement(nodeType, true);
        source.getModelRepository();
        ModelRepository2 repo = parent.getDiagram().getContext().getProject().getModelRepository();
        ModelRelationship link = (ModelRelationship) repo.createElement(linkType, true);
        connector.setRelationship(link);

        // Create the target node; its class is found or created below.
        DiagramNode targetNode = (DiagramNode) diagram.createElement("Class", true);

        ModelProperty2 prop = (ModelProperty2) source.getModelPropertyByName(propertyName);
        String name = prop.getTextValue().trim();
        ModelElement3 resolved = null;

        // A qualified name places the class under the named container.
        String shortName = name;
        int dot = name.lastIndexOf('.');
        // A trailing dot, as in "a.", keeps the whole name as a short name.
        if (dot >= 0 && dot < name.length() - 1) {
            String container = name.substring(0, dot).trim();
            String local = name.substring(dot + 1).trim();
            if (container.length() > 0 && local.length() > 0) {
                shortName = local;
                ModelElement3 anchor = parent.getModelElement();
                // Enclosing classes are skipped so that a nested class's container is searched
                // from its package.
                while (anchor != null && "Class".equals(anchor.getModelType())) {
                    anchor = anchor.getParent();
                }
                ModelElement3 containerElement = ClassLookup.findFrom(container, repo, anchor, true);
                // findFrom is called with true, and its result is dereferenced directly, so it is
                // relied on to return a container.
                resolved = containerElement.getChildByName("Class", local);
                if (resolved == null) {
                    resolved = containerElement.createChild("Class");
                }
            }
        }
        if (resolved == null) {
            // Skip enclosing classes and packages, then look the class up
            // by its short name in the first other ancestor.
            ModelElement3 anchor = parent.getModelElement();
            while (anchor != null && "Class".equals(anchor.getModelType())) {
                anchor = anchor.getParent();
            }
            // Packages are skipped as well, so a short name is placed in the first ancestor that
            // is neither a class nor a package.
            while (anchor != null && "Package".equals(anchor.getModelType())) {
                anchor = anchor.getParent();
            }
            if (anchor != null) {
                resolved = anchor.getChildByName("Class", shortName);
                if (resolved == null) {
                    resolved = anchor.createChild("Class");
                }
            }
        }
        if (resolved == null) {
            // Last resort: a new class in the project repository.
            resolved = repo.createElement("Class", true);
        }
        // Register the new class with the active undo manager.
        UndoManager2 undoMgr = UndoManager2.getCurrent();
        // Recorded only when undo is active and no undo or redo is running, so replaying history
        // does not record the change again.
        if (undoMgr != null && undoMgr.isEnabled() && !undoMgr.isRunning()) {
            undoMgr.remember(new ChangeEvent2(resolved, true));
        }

        // A type modifier ending in a "[...]" pair marks an array type.
        String modifier = source.getModelPropertyAsStringSelection("typeModifier");
        boolean typeModifier = false;
        if (modifier != null) {
            int open = modifier.indexOf('[');
            // The closing bracket must be the last character: "int[]" and "int[2]" qualify, while
            // "[]x" does not.
            if (open >= 0 && modifier.indexOf(']', open + 1) == modifier.length() - 1) {
                typeModifier = true;
            }
        }

        resolved.setNameForCreate(shortName);
        PropertyBinder.bind(prop, resolved);
        // Lazy-allocate the short-name index the first time it is needed.
        if (nameIndex == null) {
            nameIndex = new Hashtable(8);
        }
        // Keyed by the untrimmed-then-trimmed full name, as resolveLinkTarget and visualizeLink
        // look it up, so later calls find this class.
        nameIndex.put(name, resolved);
        targetNode.bindModel(resolved);
        linkOps.connect(link, (Classifier) parent.getModelElement(),
                        (Classifier) resolved, typeModifier, source);

        DiagramNode sourceNode = (DiagramNode) parent;
        connector.setSourceNode(sourceNode);
        connector.setTargetNode(targetNode);

        // Put the new node inside the source's container when that container
        // shows the new class's owner.
        DiagramElement containerElement = sourceNode.getParentElement();
        boolean nested = false;
        // Nesting happens only when the container node shows the model owner of the new class.
        if (containerElement != null && containerElement.getModelElement() == resolved.getParent()) {
            containerElement.addChild(targetNode);
            nested = true;
        }
        diagram.addElement(targetNode);
        diagram.addElement(connector);
        // Passes the previously created node, presumably for placement; the node is then
        // remembered for the next call.
        connector.execute("2LyCt4SwAs", new Object[] {targetNode, lastCreatedLink});
        lastCreatedLink = targetNode;

        if (nested) {
            // Grow the container so that it encloses the nested node.
            containerElement.setStateKey("7UdFrDg2Pl");
            int px1 = containerElement.getX();
            int py1 = containerElement.getY();
            int px2 = px1 + containerElement.getWidth();
            int py2 = py1 + containerElement.getHeight();
            targetNode.setStateKey("7UdFrDg2Pl");
            int fx1 = targetNode.getX();
            int fy1 = targetNode.getY();
            int fx2 = fx1 + targetNode.getWidth();
            int fy2 = fy1 + targetNode.getHeight();
            // Margin of 10 scaled by the diagram's scale.
            int margin = (int) (10.0 * diagram.getScale());
            boolean grew = false;
            // An edge moves only when the node crosses it, and then it is placed one margin beyond
            // the node's edge.
            if (px1 > fx1) {
                grew = true;
                px1 = fx1 - margin;
            }
            if (py1 > fy1) {
                grew = true;
                py1 = fy1 - margin;
            }
            if (px2 < fx2) {
                grew = true;
                px2 = fx2 + margin;
            }
            if (py2 < fy2) {
                grew = true;
                py2 = fy2 + margin;
            }
            if (grew) {
                containerElement.setBounds(px1, py1, px2 - px1, py2 - py1);
                containerElement.setStateKey("6UdFrPl2Dg");
            }
        }

        // Remember this link for batch selection.
        recordLink(connector);
    }

    // Adds the child to the parent model if it may be modified; otherwise
    // shows a message for the parent. A null parent counts as success.
    private boolean addChildIfEditable(ModelElement3 parentModel, ModelElement3 child) {
        boolean attached = false;
        if (parentModel != null) {
            // Mirror-mode elements are modified even when canModify() is false.
            if (!parentModel.canModify() && !parentModel.isMirrorModeElement()) {
                new CallbackRegistry().showMessage(KeyboardFocusManager
                                                .getCurrentKeyboardFocusManager().getActiveWindow(), parentModel);
            }
            else {
                parentModel.addChild(child);
                attached = true;
            }
        }
        else {
            attached = true;
        }
        return attached;
    }

    // Remembers a connector for registerLinks. Lazy-allocated.
    private void recordLink(Connector c) {
        if (createdLinks == null) {
            createdLinks = new ArrayList(8);
        }
        createdLinks.add(c);
    }

    void visualizeLink(DiagramElement parent, String nodeType, LinkOperations linkOps,
                        ModelElement3 source, String propertyName, String linkType) {
        ModelProperty2 prop = (ModelProperty2) source.getModelPropertyByName(propertyName);
        if (prop.isText()) {
            ModelElement3 resolved = null;
            // Apply the template type binding to the property text before looking up.
            String text = resolveBindedType(prop.getTextValue().trim(), source);
            if (nameIndex != null) {
                resolved = (ModelElement3) nameIndex.get(text);
            }
            if (resolved == null) {
                ModelRepository2 primary = source.getModelRepository();
                resolved = findClassByName(text, primary,
                                           parent.getDiagram().getContext().getProject().getModelRepository());
            }
            // resolved can be null here when neither the index nor the repositories hold the name.
            PropertyBinder.bind(prop, resolved);
        }
        ModelElement3 resolvedTarget = prop.getMetaModelElementValue();
        // Targets that the project only references indirectly are not drawn.
        if (!NameUtil.isDirectlyReferenced(resolvedTarget,
                                           parent.getDiagram().getContext().getProject())) {
            String msg = LanguageManager.getInstance().formatOne(
                "Cannot visualize \"{0}\" to diagram due to indirect project reference.", resolvedTarget.getNickname());
            LogDispatcher.getInstance().post(new LogMessage(msg, null));
            // The refresh runs two event cycles later, after the current dispatch and the queued
            // task have both finished.
            SwingUtilities.invokeLater(new DeferredRepaintTask(this));
        }
        else
        {
            Diagram2 diagram = parent.getDiagram();
            Connector connector = (Connector) diagram.createElement(nodeType, true);

            // Same "[...]" modifier logic as createLinkFromModel().
            String modifier = source.getModelPropertyAsStringSelection("typeModifier");
            boolean typeModifier = false;
            if (modifier != null) {
                int open = modifier.indexOf('[');
                if (open >= 0 && modifier.indexOf(']', open + 1) == modifier.length() - 1) {
                    typeModifier = true;
                }
            }

            // Walk the source class's existing links looking for a reusable
            // relationship with the right type and target.
            ModelRelationship link = null;
            Classifier srcClassifier = (Classifier) parent.getModelElement();
            Iterator links = linkOps.getLinksOf(srcClassifier);
            if (links != null) {
                // The first reusable relationship wins and has its type modifier updated in place.
                while (link == null && links.hasNext()) {
                    ModelRelationship candidate = linkOps.toLink(links.next());
                    if (linkType.equals(candidate.getModelType())
                            && candidate.getToModelElement() == resolvedTarget
                            && linkOps.canReuse(source, candidate, true)) {
                        link = candidate;
                        linkOps.applyTypeModifier(link, typeModifier);
                    }
                }
            }
            // A new relationship is created in the project repository when no existing one
            // matches.
            if (link == null) {
                ModelRepository2 repo = parent.getDiagram().getContext().getProject()
                                       .getModelRepository();
                link = (ModelRelationship) repo.createElement(linkType, true);
                linkOps.create(link, srcClassifier, (Classifier) resolvedTarget,
                                    typeModifier, source);
            }
            connector.setRelationship(link);

            boolean createdTarget = false;
            DiagramElement targetNode = parent.getDiagram().findElement(resolvedTarget);
            // The existing node for the target is reused, and a new node is created only when the
            // class is not yet shown.
            if (targetNode == null) {
                createdTarget = true;
                targetNode = diagram.createElement("Class", true);
                targetNode.setModelElement(resolvedTarget);
            }
            connector.setSourceNode((DiagramNode) parent);
            connector.setTargetNode((DiagramNode) targetNode);
            if (createdTarget) {
                diagram.addElement(targetNode);
            }
            diagram.addElement(connector);
            // connectParams stays null for an existing target node, and lastCreatedLink then stays
            // unchanged.
            Object[] connectParams = null;
            if (createdTarget) {
                connectParams = new Object[] {targetNode, lastCreatedLink};
                lastCreatedLink = (DiagramNode) targetNode;
            }
            connector.execute("2LyCt4SwAs", connectParams);
            // Track the link for registerLinks.
            recordLink(connector);
        }
    }

    // Selects every connector created so far on the diagram's controller.
    void registerLinks(Diagram2 diagram) {
        if (createdLinks != null) {
    		// Selects every connector recorded by this instance, not only the ones added in the
    		// latest call.
    		DiagramElement link[] = (DiagramElement[])createdLinks.toArray(new DiagramElement[createdLinks.size()]);
    		diagram.getSelectionModel().setSelected(link);
    	}
    }

    Connector getCreatedLink() {
        return createdLink;
    }

    // Records the connector and, for a text property, binds it to the
    // element created earlier under that name.
    void recordAndBind(Connector connector, ModelElement3 source, String propertyName) {
        recordLink(connector);
        ModelProperty2 prop = (ModelProperty2) source.getModelPropertyByName(propertyName);
        // Looks up by the trimmed text, matching entries stored under their trimmed name.
        if (prop.isText() && nameIndex != null) {
            PropertyBinder.bind(prop, (ModelElement3) nameIndex.get(prop.getTextValue().trim()));
        }
    }

}
