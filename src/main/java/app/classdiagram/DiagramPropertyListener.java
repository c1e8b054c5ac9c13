/*
 * Keeps a compartment pane in step with its diagram element by reacting to element events.
 * Removing a feature from the pane's model clears the view, adding one hooks the pane's diagram
 * listener onto the model's first view, and model changes refresh the pane. onPropertyChanged
 * fills selection lists, starts inline edits and applies pushed selections, while onAction maps
 * command strings to member creation or to invalidating compartments 0, 1 and 2 (their figure
 * collections and cached rowBounds) followed by relayout. Both handlers ignore events until the
 * pane is initialized, and some size-affecting actions queue a node resize through
 * ModelRefreshTask.
 */
package app.classdiagram;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import app.model.ModelChecks;
import app.model.ReturnTypeInfo;
import app.model.ModelElement3;
import app.model.NameUtil;
import app.model.ModelRepository2;
import app.model.OperationModel;
import app.undo4.UndoManager2;
import app.diagram.DiagramElement;
import app.diagram.ConnectorTarget;
import app.diagram.ElementAdapter;
import app.diagram.RevisionTable;
import app.view.DiagramNode;

class DiagramPropertyListener extends ElementAdapter {
    final CompartmentPane owner;
    
    DiagramPropertyListener(CompartmentPane owner) {
        this.owner = owner;
    }
   
    @Override
    public void onFeatureRemoved(DiagramElement element, ConnectorTarget ac) {
        // Only a removal on the pane's own model detaches the view; the null check stops a null
        // element from matching a null model.
        if (element == owner.model && owner.model != null) {
            owner.setView((DiagramNode) null);
        }
    }
    
    @Override
    public void onFeatureAdded(DiagramElement element, ConnectorTarget ac) {
        // Attaches the view listener once, after the model first has a view. The null check on
        // diagram keeps the listener from being added twice.
        if (owner.model != null && owner.diagram == null) {
            owner.diagram = owner.model.getDiagram();
            if (owner.diagram != null) {
                owner.diagram.addOptionListener(owner.diagramListener);
            }
        }
    }
    
    @Override
    public void onModelChanged(ModelElement3 oldElementValue, ModelElement3 newElementValue) {
        // Delegates with the new element; the old value is not used.
        CompartmentPane.refreshFor(owner, newElementValue);
    }
    
    @Override
    public void onPropertyChanged(DiagramElement element, String string, Object object) {
        // Events arriving before initialization are dropped, not queued.
        if (owner.initialized) {
            // For either key the object is the caller's list, which receives the element of every
            // item in the selected row; nothing is added when no row is selected or the row has no
            // items.
            if ("zGtSlClsMb".equals(string) || "vGtSlSpMbs".equals(string)) {
                if (owner.selectedIndex >= 0) {
                    DiagramItem[] figures = owner.findRowItems(owner.selectedIndex);
                    if (figures != null) {
                        int length = figures.length;
                        // The object must be a mutable ArrayList of elements for these keys, or
                        // the cast fails.
                        ArrayList<ModelElement3> selection = (ArrayList<ModelElement3>) object;
                        for (int i = 0; i < length; i++) {
                            selection.add(figures[i].element);
                        }
                    }
                }
            } else if ("0StEdDpClsMb".equals(string) || "yStEdClsMb".equals(string) || "3StEdMsGtClsMb".equals(string)) {
                // Only the "3StEdMsGtClsMb" request starts the edit in marked mode. "yStEdClsMb"
                // leaves editorBlocked unchanged.
                boolean markEditing = false;
                if ("0StEdDpClsMb".equals(string)) {
                    owner.editorBlocked = true;
                } else if ("3StEdMsGtClsMb".equals(string)) {
                    markEditing = true;
                    owner.editorBlocked = true;
                }
                // The object is the element to edit; its model type picks the compartment, and
                // here that type must map to a compartment since the offset indexes compartments
                // directly.
                ModelElement3 operation = (ModelElement3) object;
                int offset = CompartmentPane.findCompartmentIndex(owner, operation.getModelType());
                FigureCollection figureCollection = owner.compartments[offset];
                // A dirty collection is repopulated first so the search below sees current items.
                if (figureCollection.isDirty()) {
                    owner.renderers[offset].populateItems(owner.model, owner.repository, figureCollection);
                }
                DiagramItem[] figures = figureCollection.getFigures();
                if (figures != null) {
                    int length = figures.length;
                    boolean found = false;
                    // Matches by identity and stops at the first hit, so at most one item is
                    // edited.
                    for (int i = 0; !found && i < length; i++) {
                        DiagramItem item = figures[i];
                        if (item.element == operation) {
                            found = true;
                            // Other rows are cleared before this item is highlighted and selected;
                            // the edit starts only after the compartment is selected, the layout
                            // updated and selectedRow set to i.
                            owner.clearRowSelection();
                            item.highlighted = true;
                            item.setSelected(true);
                            owner.selectCompartment(offset, false);
                            owner.updateLayout();
                            owner.selectedRow = i;
                            owner.repaintRow(offset);
                            CompartmentPane.startEdit(owner, item, markEditing);
                        }
                    }
                }
            } else if ("sSlSpMbs".equals(string)) {
                // Applies only when the pane sits inside the diagram's revision table component;
                // otherwise the whole branch, repaint included, is skipped.
                RevisionTable revisionTable = owner.model.getDiagram().getRevisionTable();
                if (revisionTable instanceof JComponent && ((JComponent) revisionTable).isAncestorOf(owner)) {
                    boolean updated = false;
                    // A null or empty array ends in deselectAllRows instead of a new selection.
                    if (object != null) {
                        ModelElement3[] elements = (ModelElement3[]) object;
                        int count = elements.length;
                        if (count > 0) {
                            // Snapshot of the models before the change; it goes with the later
                            // snapshot to modelListsChanged.
                            ArrayList<ModelElement3> selection = owner.collectModels();
                            // Clearing first means the result holds only the pushed elements that
                            // are found.
                            owner.deselectAll(false);
                            boolean firstSelected = true;
                            for (int i = 0; i < count; i++) {
                                ModelElement3 element3 = elements[i];
                                int offset = CompartmentPane.findCompartmentIndex(owner, element3.getModelType());
                                // Elements whose type maps to no compartment (negative offset) are
                                // skipped.
                                if (offset >= 0) {
                                    FigureCollection figureCollection = owner.compartments[offset];
                                    // Same repopulation as in the edit branch, so items match
                                    // current elements.
                                    if (figureCollection.isDirty()) {
                                        owner.renderers[offset].populateItems(owner.model, owner.repository, figureCollection);
                                    }
                                    DiagramItem[] figures = figureCollection.getFigures();
                                    if (figures != null) {
                                        int length = figures.length;
                                        boolean found = false;
                                        for (int j = 0; !found && j < length; j++) {
                                            DiagramItem item = figures[j];
                                            if (item.element == element3) {
                                                found = true;
                                                item.setSelected(true);
                                                // Only the first found element sets the selected
                                                // compartment and row; later ones are just marked
                                                // selected. Example: A at compartment 0 row 2 then B
                                                // at compartment 1 row 0 leaves compartment 0 and
                                                // selectedRow 2.
                                                if (firstSelected) {
                                                    firstSelected = false;
                                                    owner.selectCompartment(offset, false);
                                                    owner.selectedRow = j;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            ArrayList<ModelElement3> after = owner.collectModels();
                            owner.modelListsChanged(selection, after);
                            owner.requestFocus();
                        } else {
                            updated = true;
                        }
                    } else {
                        updated = true;
                    }
                    if (updated) {
                        owner.deselectAllRows();
                    }
                    owner.repaint();
                }
            } else if ("6crGetSet".equals(string)) {
                ModelElement3 associationModel = (ModelElement3) object;
                // Passes true, unlike the false passed after a committed text edit.
                CompartmentPane.recordChange(owner, associationModel, true);
            }
        }
    }

    @Override
    public void onAction(DiagramElement element, String string) {
        // Events before initialization are ignored; after it, at most one branch of the chain
        // runs, and the resize check at the end is tested separately.
        if (owner.initialized) {
            if ("1crOp".equals(string)) {
                owner.addMember("Operation");
            } else if ("4IgRmUd4RdMb".equals(string)) {
                owner.textChanged = true;
            } else if ("2crCst".equals(string)) {
                // The holder receives the element createMember makes, read back just below.
                ModelElementHolder modelElementHolder = new ModelElementHolder();
                CompartmentPane.createMember(owner, "Operation", false, modelElementHolder);
                ModelElement3 memberModel = modelElementHolder.getElement();
                // The new operation takes the nickname of the pane's repository element as its
                // name.
                memberModel.setNameForCreate(owner.repository.getNickname());
                if (memberModel instanceof OperationModel) {
                    OperationModel operationModel = (OperationModel) memberModel;
                    ModelRepository2 modelRepository2 = operationModel.getModelRepository();
                    // For a .NET language the operation gets a code detail whose kind is set to 1;
                    // the detail is created only when the operation has none.
                    if (modelRepository2 != null && ModelChecks.isDotNet(modelRepository2.getLanguage())) {
                        ReturnTypeInfo returnTypeInfo = operationModel.getDotnetCodeDetail();
                        if (returnTypeInfo == null) {
                            returnTypeInfo = (ReturnTypeInfo) modelRepository2.createModel("DotNetOperationCodeDetail", true);
                            operationModel.setDotnetCodeDetail(returnTypeInfo);
                        }
                        returnTypeInfo.setKind(1);
                    }
                }
                // With one operation or none there is nothing to clash with, so the uniqueness
                // loop is skipped. Example: with 3 operations the other 2 signatures are collected
                // and parameters are appended to the new one while its signature equals either.
                int childrenCount = owner.repository.childrenCount("Operation");
                if (childrenCount > 1) {
                    List<String> list = new ArrayList<String>(childrenCount);
                    Iterator iterator = owner.repository.childIterator("Operation");
                    while (iterator.hasNext()) {
                        ModelElement3 modelElement3 = (ModelElement3) iterator.next();
                        // The new operation is excluded by identity so it never clashes with its
                        // own signature.
                        if (modelElement3 != memberModel) {
                            list.add(NameUtil.getSignature(modelElement3, true));
                        }
                    }
                    // Add parameters until the new operation's signature is unique
                    while (list.contains(NameUtil.getSignature(memberModel, true))) {
                        memberModel.addChild(memberModel.getModelRepository().createModel("Parameter", true));
                    }
                }
            } else if ("0crAtt".equals(string)) {
                owner.addMember("Attribute");
            } else if ("5crAttWiGetSet".equals(string)) {
                owner.addMember("Attribute", true);
            } else if ("zCrEnLt".equals(string)) {
                owner.addEnumerationLiteral();
            } else if ("5CrAtm".equals(string)) {
                owner.addAttachment();
            } else if ("1CrPp".equals(string)) {
                // The attribute is created and opened in the property editor before creationKind
                // records PROPERTY.
                ModelElementHolder modelElementHolder = new ModelElementHolder();
                CompartmentPane.createMember(owner, "Attribute", false, modelElementHolder);
                CompartmentPane.openPropertyEditor(owner, modelElementHolder.getElement());
                owner.creationKind = CompartmentKind.PROPERTY;
            } else if ("operationSortType".equals(string)) {
                // Sort changes refresh compartment 1 here, 2 and 0 below, only when not already
                // dirty, since a dirty collection is repopulated on next use; the model command
                // fires either way.
                if (!owner.compartments[1].isDirty()) {
                    owner.compartments[1].setDirty(true);
                    owner.refreshCompartment(1);
                }
                owner.model.fireCommand("pDpCmc");
            } else if ("enumerationLiteralSortType".equals(string)) {
                if (!owner.compartments[2].isDirty()) {
                    owner.compartments[2].setDirty(true);
                    owner.refreshCompartment(2);
                }
                owner.model.fireCommand("pDpCmc");
            } else if ("attributeSortType".equals(string)) {
                if (!owner.compartments[0].isDirty()) {
                    owner.compartments[0].setDirty(true);
                    owner.refreshCompartment(0);
                }
                owner.model.fireCommand("pDpCmc");
            } else if ("showOperationType".equals(string)
                    || "hiddenOperations".equals(string)
                    || owner.model.isOperationProperty(string)) {
                // The old bounds are kept before the cache is cleared so storeRowBounds gets both
                // them and freshly computed ones; this happens only when the collection was not
                // already dirty.
                Rectangle2D bounds = owner.rowBounds[1];
                owner.rowBounds[1] = null;
                if (!owner.compartments[1].isDirty()) {
                    owner.compartments[1].setDirty(true);
                    owner.storeRowBounds(bounds, owner.computeRowBounds(1, false), 1);
                }
                
                // During an undo the auto-resize command is not fired; the models are revalidated
                // instead.
                boolean undoInProgress = UndoManager2.isBusy();
                
                if (owner.model.isAutoResize() && !undoInProgress) {
                    owner.model.fireCommand("2fsfsho");
                } else {
                    owner.revalidateModels();
                }
                owner.updateEditorOverlay();
            } else if ("showEnumerationLiteralType".equals(string)
                    || "hiddenEnumerationLiterals".equals(string)) {
                // Same steps as the operation branch, applied to compartment 2 with its own resize
                // command.
                Rectangle2D bounds = owner.rowBounds[2];
                owner.rowBounds[2] = null;
                if (!owner.compartments[2].isDirty()) {
                    owner.compartments[2].setDirty(true);
                    owner.storeRowBounds(bounds, owner.computeRowBounds(2, false), 2);
                }
                
                boolean undoInProgress = UndoManager2.isBusy();
                
                if (owner.model.isAutoResize() && !undoInProgress) {
                    owner.model.fireCommand("3fsfshEl");
                } else {
                    owner.revalidateModels();
                }
            } else if ("kShDrOp".equals(string)) {
                // Like the operation-option branch but always revalidates and never fires a resize
                // command.
                Rectangle2D bounds = owner.rowBounds[1];
                owner.rowBounds[1] = null;
                if (!owner.compartments[1].isDirty()) {
                    owner.compartments[1].setDirty(true);
                    owner.storeRowBounds(bounds, owner.computeRowBounds(1, false), 1);
                }
                owner.revalidateModels();
            } else if ("showAttributeType".equals(string)
                    || "hiddenAttributes".equals(string)
                    || "hiddenAttributesForAssociations".equals(string)
                    || owner.model.isAttributeProperty(string)) {
                // Attribute options clear the cached bounds of compartments 0 and 1 and mark 0
                // dirty without first checking isDirty.
                owner.rowBounds[0] = null;
                owner.rowBounds[1] = null;
                owner.compartments[0].setDirty(true);
                owner.repaint();
                if (owner.model.isAutoResize() && !UndoManager2.isBusy()) {
                    owner.model.fireCommand("1fsfsha");
                } else {
                    owner.revalidateModels();
                }
                owner.refreshEditorVisibility();
            } else if ("mShDrAt".equals(string)) {
                owner.resetAndRepaint();
            } else if ("suppressImplied1MultiplicityForAttribute".equals(string)) {
                owner.rowBounds[0] = null;
                owner.refreshCompartment(0);
                owner.revalidateModels();
                owner.refreshEditorVisibility();
            } else if ("visibilityStyle".equals(string)
                    || "showTypeOption".equals(string)) {
                // Visibility and type options affect attributes and operations, so rows 0 and 1
                // are both reset.
                owner.rowBounds[0] = null;
                owner.rowBounds[1] = null;
                CompartmentPane.resetRow(owner, 0);
                CompartmentPane.resetRow(owner, 1);
                owner.repaint();
                owner.revalidateModels();
                owner.refreshEditorVisibility();
            } else if ("showOperationSignature".equals(string)
                    || "showParameterNameInOperationSignature".equals(string)
                    || "showOperationParameterDirection".equals(string)
                    || "showOperationTemplateParameters".equals(string)
                    || "showOperationRaisedExceptions".equals(string)) {
                owner.rowBounds[1] = null;
                owner.refreshCompartment(1);
                owner.revalidateModels();
                owner.refreshEditorVisibility();
            } else if ("showOperationsCodeDetails".equals(string)) {
                // Each of these four operation and parameter options goes to its own pane method
                // with false.
                CompartmentPane.updateOperationCodeDetails(owner, false);
            } else if ("showParametersCodeDetails".equals(string)) {
                CompartmentPane.updateParameterCodeDetails(owner, false);
            } else if ("showOperationsReturnType".equals(string)) {
                CompartmentPane.updateOperationReturnType(owner, false);
            } else if ("showOperationsParameters".equals(string)) {
                CompartmentPane.updateOperationParameters(owner, false);
            } else if ("showOperationProperties".equals(string)) {
                owner.rowBounds[1] = null;
                owner.refreshCompartment(1);
                owner.revalidateModels();
                owner.refreshEditorVisibility();
            } else if ("showInitialAttributeValue".equals(string)) {
                owner.rowBounds[0] = null;
                owner.refreshCompartment(0);
                owner.revalidateModels();
                owner.refreshEditorVisibility();
            } else if ("showAttributesCodeDetails".equals(string)) {
                CompartmentPane.updateAttributeCodeDetails(owner, false);
            } else if ("showAttributesPropertyModifiers".equals(string)) {
                CompartmentPane.updateAttributePropertyModifiers(owner, false);
            } else if ("showAttributesType".equals(string)) {
                owner.updateAttributeType(false);
            } else if ("lShCmMl".equals(string)) {
                owner.rowBounds[0] = null;
                owner.refreshCompartment(0);
                owner.revalidateModels();
                owner.refreshEditorVisibility();
            } else if ("kSwCsMbSt".equals(string) || "showClassMemberConstraints".equals(string)) {
                owner.rebuildAll();
            } else if ("lshRfAts".equals(string)) {
                owner.resetAndRepaint();
            } else if ("fillColor".equals(string)) {
                owner.updatePaintPair();
                owner.repaint();
            } else if ("elementFont".equals(string)) {
                // A font change invalidates all three cached row bounds; only a repaint follows,
                // with no revalidation.
                owner.rowBounds[0] = null;
                owner.rowBounds[1] = null;
                owner.rowBounds[2] = null;
                owner.repaint();
            } else if ("wpMbs".equals(string)) {
                owner.rowBounds[0] = null;
                owner.rowBounds[1] = null;
                owner.rowBounds[2] = null;
                owner.repaint();
                owner.refreshEditorVisibility();
            } else if ("showEmptyCompartments".equals(string)) {
                owner.rowBounds[0] = null;
                owner.rowBounds[1] = null;
                owner.rowBounds[2] = null;
                owner.repaint();
                owner.refreshEditorVisibility();
            } else if ("showEllipsisForUnshownMembers".equals(string)) {
                owner.updateExpanded();
            } else if ("compartmentColorModels".equals(string)) {
                owner.revalidateModels();
                owner.repaint();
            }
            
            // Runs after the chain, so these keys also get their branch above; outside an undo
            // they additionally queue a node resize, and during undo none is queued.
            boolean undoInProgress = UndoManager2.isBusy();
            
            if (!undoInProgress) {
                if ("showAttributeType".equals(string)
                        || "showOperationType".equals(string)
                        || "hiddenAttributes".equals(string)
                        || "hiddenAttributesForAssociations".equals(string)
                        || "hiddenOperations".equals(string)
                        || owner.model.isAttributeProperty(string)
                        || owner.model.isOperationProperty(string)) {
                    // Update the node size once the current event has been processed
                    SwingUtilities.invokeLater(new ModelRefreshTask(this));
                }
            }
        }
    }
    
    /**
     * Resizes only when the pane's model is a DiagramNode; any other model is left as is.
     * ModelRefreshTask passes false.
     */
    final void updateNodeSize(boolean checked) {
        if (owner.model instanceof DiagramNode) {
            DiagramNode diagramNode = (DiagramNode) owner.model;
            diagramNode.updateSize(checked);
        }
    }
    
}
