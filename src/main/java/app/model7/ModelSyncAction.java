/*
 * Adapts a single ModelElement2 to the ItemBase contract that ActionDispatcher drives. canEdit and
 * canDelete decide from the element's group and pending-action character codes, plus its conflict
 * flags, whether the item may be overwritten or reverted. createViewModel,
 * createForceOverwriteAction and createEditor build the matching EditAction. Names, tooltips and
 * subtitles are derived from the same flags. getActions must run before applyRemote, because it
 * stores the dispatcher and detail panel that applyRemote uses to overwrite or revert another
 * element and then refresh the panel.
 */
package app.model7;

import java.util.Map;

import javax.swing.Action;
import javax.swing.JOptionPane;

import app.checkin.DiagramElementSet;
import app.checkin.ModelElement2;
import app.checkin.ModelProperty;
import app.checkin.serial.RelationshipChecker;
import app.undo2.ChangeCommand;
import app.undo2.ConvertCommand;
import app.undo2.ContainerChange;
import app.undo2.EditAction;
import app.undo2.ElementDependencyChange;
import app.undo2.ElementGroup;
import app.undo2.ElementTree;
import app.undo2.MarkMoveCommand;
import app.undo2.Lifecycle;
import app.undo2.RenameChange;
import app.undo2.ReassignCommand;
import app.undo2.ReplaceTextCommand;
import app.undo2.ResetCommand;
import app.undo2.ShallowElementTree;
import app.undo2.SwapTypeCommand;
import app.undo2.MoveCommand;
import app.undo2.RelabelCommand;
import app.undo2.BatchCommand;
import app.undo2.ComplexEditAction;
import app.undo2.FlagEditAction;
import app.undo2.NameClashRename;
import app.undo2.NameUniquifier;
import app.undo2.TaggedValueAction;
import app.undo2.TaggedValueEditAction;
import app.dialog.Dialogs;
import app.util.Logger;
import app.model5.PropertyEntry;
import app.conflict.DetailPanel;

public class ModelSyncAction extends ItemBase {
    /**
     * Every query and every edit built here is derived from this element; it is fixed at
     * construction.
     */
    private final ModelElement2 model;
    /**
     * Set only by getActions, so handler and refresher stay null until that call.
     */
    private ActionDispatcher handler;
    private DetailPanel refresher;

    public ModelSyncAction(ModelElement2 model, ModelContext context) {
        super(context);
        this.model = model;
    }

    @Override
    public String getName() {
        return model.getDisplayName();
    }

    @Override
    public boolean isReadOnly() {
        return model.getGroup() == 'A';
    }

    @Override
    public boolean isPresent() {
        return model.needsPersist();
    }

    @Override
    public boolean isAvailable() {
        // Requires the base check plus all four element flags: auto-linked, additions-only,
        // removals-allowed and not an orphan link.
        return super.isAvailable() && model.isAutoLinked() && model.isAdditionsOnly() && model.isRemovalsAllowed() && !model.isOrphanLink();
    }

    @Override
    public Object getContent() {
        // The "(Deleted)" suffix appears for group 'D', or for pending action 'D' when the
        // revision is not -1. A revision of -1 with pending 'D' shows the plain name. getSource
        // below applies the suffix on pending 'D' alone.
        if (model.getGroup() == 'D' || (model.getRevision() != -1 && model.getPendingAction() == 'D')) {
            return model.getDisplayName() + " (Deleted)";
        } else {
            return model.getDisplayName();
        }
    }

    @Override
    public Object getAltContent() {
        return model.getReferenceName();
    }

    @Override
    public Object getSource() {
        if (model.getPendingAction() == 'D') {
            return model.getSourceName() + " (Deleted)";
        } else {
            return model.getSourceName();
        }
    }

    @Override
    public int getPriority() {
        return model.getRevision();
    }

    @Override
    public int getIndex() {
        return model.getOrdinal();
    }

    /**
     * Extra properties are appended after the primary ones, so 3 primary and 2 extra give an array
     * of 5 with the extras at indexes 3 and 4. When the extra count is zero the primary array is
     * returned as is, and it may be null.
     */
    @Override
    public ModelProperty[] getChildren() {
        ModelProperty[] children = model.getPropertyList().getNodes();
        if (model.getExtraPropertyCount() > 0) {
            ModelProperty[] extraChildren = model.getExtraProperties().getNodes();
            int T = children == null ? 0 : children.length;
            int N = extraChildren == null ? 0 : extraChildren.length;
            ModelProperty[] values = new ModelProperty[T + N];
            if (T > 0) {
                System.arraycopy(children, 0, values, 0, T);
            }
            System.arraycopy(extraChildren, 0, values, T, N);
            return values;
        }
        return children;
    }

    @Override
    public boolean canEdit() {
        ModelElement2 item = this.model;
        char grp = item.getGroup();
        char action = item.getPendingAction();

        // Parsed as (additions-only and removals-allowed) or not new. An existing element always
        // passes this gate; a new one passes only when both flags hold.
        if (item.isAdditionsOnly() && item.isRemovalsAllowed() || !item.isNew()) {
            if (!item.isNestedAllowed() && item.isNew()) {
                return false;
            }

            // A matching reference blocks every existing element, but a new element only when its
            // pending action is 'N'.
            if (item.hasMatchingReference()) {
                if (item.isNew()) {
                    if (item.getPendingAction() == 'N') {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            if (item.hasDependentElement()) {
                return false;
            }

            // Within group 'A', pending 'A' is allowed and pending 'M' is refused. Pending 'N' is
            // refused when a group parent was deleted. Group 'D' is editable only while nothing
            // actively refers to the element, and unknown groups are refused.
            if (grp == 'A') {
                if (action == 'A') {
                    return true;
                } else if (item.hasDeletedGroupParent() && item.getPendingAction() == 'N') {
                    return false;
                }
                return action != 'M';
            } else if (grp == 'U') {
                return true;
            } else if (grp == 'M') {
                return true;
            } else if (grp == 'D') {
                return !item.hasActiveReferrers();
            } else {
                return false;
            }
        } else {
            return false;
        }

    }

    /**
     * Follows canEdit's structure with these differences: the element must be auto-linked; the
     * nested-allowed check applies to existing elements rather than new ones; tracked elements are
     * refused; and group 'D' is always allowed.
     */
    @Override
    public boolean canDelete() {
        ModelElement2 item = this.model;
        char grp = item.getGroup();
        char action = item.getPendingAction();

        if (!item.isAutoLinked()) {
            return false;
        } else if (!item.isAdditionsOnly() || !item.isRemovalsAllowed()) {
            if (!item.isNew()) {
                return false;
            }
        }
        if (!item.isNestedAllowed() && !item.isNew()) {
            return false;
        }
        if (item.hasDependentElement()) {
            return false;
        } else if (item.hasMatchingReference()) {
            if (item.isNew()) {
                if (item.getPendingAction() == 'N') {
                    return false;
                }
            } else {
                return false;
            }
        }
        if (item.isTracked()) {
            return false;
        }
        if (grp == 'A') {
            if (action == 'A') {
                return true;
            } else if (item.hasDeletedGroupParent() && action == 'N') {
                return false;
            }
            return action != 'M';
        } else if (grp == 'U') {
            return true;
        } else if (grp == 'M') {
            return true;
        } else if (grp == 'D') {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Used as the secondary-mode gate in ActionDispatcher. It is true only for existing elements
     * not of kind 'c' that are in group 'D', or in group 'U' and needing repair.
     */
    @Override
    public boolean isDirty() {
        return !this.model.isNew() && this.model.getKind() != 'c' &&
                (this.model.getGroup() == 'D' || (model.getGroup() == 'U' && model.needsRepair()));
    }

    @Override
    public boolean hasContent() {
        return false;
    }

    @Override
    public boolean hasPreview() {
        return false;
    }

    @Override
    public boolean hasFile() {
        return false;
    }

    /**
     * True as soon as any problem condition holds, and false only when none does. The checks
     * follow the same order as getTooltip, so a draggable item has a specific message there.
     */
    @Override
    public boolean isDraggable() {
        ModelElement2 item = this.model;
        if (!item.isAutoLinked()) {
            return true;
        } else if (!item.isAdditionsOnly()) {
            return true;
        } else if (!item.isRemovalsAllowed()) {
            return true;
        } else if (item.isOrphanLink()) {
            return true;
        } else if (item.hasDeletedGroupParent()) {
            return true;
        } else if (item.isMetaModelOrphan()) {
            return true;
        }

        if ((item.getGroup() == 'A' || item.getGroup() == 'M') && item.getPendingAction() == 'A') {
            return true;
        } else if (item.hasDependentElement()) {
            return true;
        } else if (item.hasMatchingReference()) {
            return true;
        } else if (item.isTracked()) {
            return true;
        } else if (item.needsRename()) {
            return true;
        } else if (item.hasCounterpart()) {
            return true;
        }
        return false;
    }


    /**
     * Returns the message for the first failing condition, in the same order as isDraggable. When
     * nothing specific matches it falls back to the generic name-clash text.
     */
    @Override
    public String getTooltip() {
        ModelElement2 item = this.model;
        if (!item.isAutoLinked()) {
            return "More than one Association Class connects with the same Association. Only one Association Class can be remained.";
        } else if (!item.isAdditionsOnly()) {
            String msg = "";
            ModelElement2 nested = item.getMirror();
            ModelElement2 elem = item.getOwner();
            if (nested != null && elem != null) {
                msg = "(" + nested.getDisplayName() + " -> " + elem.getDisplayName() + ") ";
            }
            return "Cyclic Generalization or Realization " + msg + "occurs. Please remove any one of the relationship from the cyclic.";
        } else if (!item.isRemovalsAllowed()) {
            return "Cyclic Containment occurs. Please remove any one of the relationship from the cyclic.";
        } else if (item.hasDeletedGroupParent()) {
            return "Invalid Partial table if its foreign key is deleted.";
        } else if (item.isOrphanLink()) {
            return "Same id model exists in different location.";
        } else if (item.isMetaModelOrphan()) {
            try {
                ModelElement2 parent = item.getParentElement();
                if (parent == null) {
                    return "DiagramElement has no model.";
                }
                char group;
                // An existing parent is judged by its group and a new one by its pending action.
                // Only 'D' produces the overwrite/revert hint. Any exception is logged and the
                // generic "no model" text is returned.
                if (!parent.isNew()) {
                    group = parent.getGroup();
                } else {
                    group = parent.getPendingAction();
                }
                if (group == 'D') {
                    return "Model is missing in server copy. Overwrite to re-create the model in server copy and Revert to delete model from local copy.";
                } else {
                    return "DiagramElement has no model.";
                }

            } catch (Exception e) {
                Logger.info(e);
            }
            return "DiagramElement has no model.";
        }

        if (item.hasDependentElement()) {
            return "Has model may move to this.";
        } else if (item.hasMatchingReference()) {
            String msg = "Cyclic movement conflict";
            // Each referencing description adds its own line after the heading.
            String[] arr = RelationshipChecker.getReferencingDescriptions(item);
            if (arr != null) {
                msg += " with :";
                for (String str : arr) {
                    msg += "\n" + str;
                }
            }
            return msg;
        } else if (item.isTracked()) {
            return "Auto solved cyclic movement conflict on parent, cannot revert.";
        } else if (item.needsRename()) {
            return "Another client has rename the same name model already. Please reanme or revert.";
        } else if (item.hasCounterpart()) {
            return "Another client has create or rename the same name diagram already.";
        }
        return "Another client has created/rename the same name model already. ";
    }

    public boolean isDiagramConflict() {
        return true;
    }

    /**
     * Builds the overwrite edit for the primary mode. New elements with a positive ordinal are
     * matched on the (group, pending action) pair. Existing elements are matched on group 'D',
     * then on the first non-null of additions, removals, nested and referrers. Other new elements
     * are matched on group, pending action and the orphan or counterpart flags. Anything unmatched
     * falls through to the referrers check, is logged and yields null. For example, a new element
     * with ordinal 2, group 'M' and pending 'D', where the user declines the dialog, gets a plain
     * ShallowElementTree.
     */
    @Override
    public EditAction createViewModel() {
        ModelElement2 item = this.model;
        char grp = item.getGroup();
        char action = item.getPendingAction();
        if (item.isNew() && item.getOrdinal() > 0) {
            if (grp == 'U') {
                if (action == 'U') {
                    return new ConvertCommand(item);
                } else if (action == 'M') {
                    return new MarkMoveCommand(item);
                } else if (action == 'D') {
                    // confirmReborn can open a modal dialog, so building this edit may wait on
                    // user input.
                    if (confirmReborn(item)) {
                        return new ElementTree(item, true, null, true);
                    }
                    return new ElementTree(item);
                } else if (action == 'A') {
                    return new ReplaceTextCommand(item);
                }
            } else if (grp == 'M') {
                if (action == 'U') {
                    return new ChangeCommand(item);
                } else if (action == 'M') {
                    return new ChangeCommand(item);
                } else if (action == 'D') {
                    if (confirmReborn(item)) {
                        return new ShallowElementTree(item, true, true);
                    }
                    return new ShallowElementTree(item);
                } else if (action == 'A') {
                    return new ChangeCommand(item);
                }
            } else if (grp == 'D') {
                if (action == 'U' || action == 'A' || action == 'N') {
                    return new ElementDependencyChange(item);
                } else if (action == 'M') {
                    return new RenameChange(item);
                }
            } else if (grp == 'A') {
                if (action == 'U') {
                    return new ConvertCommand(item);
                } else if (action == 'D') {
                    return new ElementTree(item);
                } else if (action == 'A') {
                    return new TaggedValueEditAction(item);
                }
            }
        } else if (!item.isNew()) {
            if (grp == 'D') {
                return new ElementTree(item);
            } else if (item.getAdditions() != null) {
                return new BatchCommand(item);
            } else if (item.getRemovals() != null) {
                return new ComplexEditAction(item);
            } else if (item.getNested() != null) {
                return new ElementGroup(item);
            } else if (item.getReferrers() != null) {
                return new FlagEditAction(item);
            } else {
                return new ElementDependencyChange(item);
            }
        } else if (grp == 'D') {
            if (item.getReferrers() != null) {
                return new FlagEditAction(item);
            } else {
                return new ElementDependencyChange(item);
            }
        } else if (action == 'D') {
            return new ElementTree(item);
        } else if (item.isOrphanLink()) {
            // For an orphan link the edit targets the linked element, and for a meta-model orphan
            // it targets the parent, not this element.
            return new ElementDependencyChange(item.getLinkedElement());
        } else if (item.isMetaModelOrphan()) {
            return new ElementTree(item.getParentElement());
        } else if (item.hasCounterpart()) {
            return new NameClashRename(item);
        }

        if (item.getReferrers() != null) {
            return new FlagEditAction(item);
        }
        Logger.error("Unknown overwrite supported: " + "\n\taction: " + item.getRevision() + ", " + grp + ", " + action + ", " + "\n\tmodel: " + item.getKind() + ", " + item.getDisplayName() + ", " + item.getSourceName() + ", " + "\n\taddress: " + item.getId() + ", " + item.getPendingValue() + ", " + item.getParentName());
        return null;
    }

    /**
     * The question is asked only when the element has a related set with non-null nodes. A null
     * item, a missing set or any answer but Yes gives false.
     */
    private boolean confirmReborn(ModelElement2 item) {
        if (item != null) {
            DiagramElementSet dependents = item.getOrCreateRelatedA(false);
            if (dependents != null && dependents.getNodes() != null &&
                    Dialogs.confirm(getContext().getParentComponent(), "Reborn deleted relationships?", "Overwrite", JOptionPane.YES_NO_OPTION)
                            == JOptionPane.YES_OPTION) {
                return true;
            }
        }
        return false;
    }


    @Override
    public EditAction createSecondaryView() {
        return createForceOverwriteAction();
    }

    /**
     * Only existing elements get an edit. Group 'D' gets an ElementTree. Group 'U' gets a
     * ResetCommand unless the display and reference names match (null-aware), the element is not
     * synthetic and its position equals the target index. For example, an existing 'U' element
     * whose display name differs from its reference name gets a ResetCommand. Every other case
     * returns null.
     */
    @Override
    public EditAction createForceOverwriteAction() {
        ModelElement2 item = this.model;
        Logger.info("createForceOverwriteAction  ");
        if (!item.isNew()) {
            char grp = item.getGroup();
            if (grp == 'D') {
                return new ElementTree(item);
            } else if (grp == 'U') {
                if (ModelElement2.equalsNullable(item.getDisplayName(), item.getReferenceName()) &&
                        !item.isSynthetic() &&
                        item.getPosition() == item.getTargetIndex()) {
                    // unchanged
                } else {
                    return new ResetCommand(item);
                }
            }
        }
        return null;
    }

    /**
     * Builds the revert edit used by revertAction, with the same three-way split as
     * createViewModel. For new elements, a 'D' group or pending action is checked before
     * additions, removals and nested. In group 'D' with a positive ordinal, a pending action other
     * than U, M or A leads to ContainerChange only when the element is recoverable.
     */
    @Override
    public EditAction createEditor() {
        ModelElement2 item = this.model;
        char grp = item.getGroup();
        char action = item.getPendingAction();

        if (item.isNew() && item.getOrdinal() > 0) {
            if (grp == 'U') {
                if (action == 'U') {
                    return new ReassignCommand(item);
                } else if (action == 'M') {
                    return new SwapTypeCommand(item);
                } else if (action == 'D') {
                    return new ContainerChange(item);
                } else if (action == 'A') {
                    return new ReassignCommand(item);
                }
            } else if (grp == 'M') {
                if (action == 'U') {
                    return new RelabelCommand(item);
                } else if (action == 'M') {
                    return new MoveCommand(item);
                } else if (action == 'D') {
                    return new ContainerChange(item);
                } else if (action == 'A') {
                    return new MoveCommand(item);
                }
            } else if (grp == 'D') {
                if (action == 'U' || action == 'M') {
                    return new ContainerChange(item);
                } else if (action == 'A') {
                    return new ContainerChange(item);
                } else if (item.isRecoverable()) {
                    return new ContainerChange(item);
                }
            } else if (grp == 'A') {
                if (action == 'U') {
                    return new ReassignCommand(item);
                } else if (action == 'D') {
                    return new ContainerChange(item);
                } else if (action == 'A') {
                    return new TaggedValueAction(item);
                }
            }
        } else if (item.isNew()) {
            if (grp == 'D') {
                return new ContainerChange(item);
            } else if (action == 'D') {
                return new ContainerChange(item);
            } else if (item.isOrphanLink()) {
                return new ElementDependencyChange(item);
            } else if (item.isMetaModelOrphan()) {
                return new ElementDependencyChange(item);
            } else if (item.getAdditions() != null) {
                return new BatchCommand(item);
            } else if (item.getRemovals() != null) {
                return new ComplexEditAction(item);
            } else if (item.getNested() != null) {
                return new ElementGroup(item);
            } else if (item.hasCounterpart()) {
                return new NameUniquifier(item);
            }
        } else {
            if (grp == 'D') {
                return new ContainerChange(item);
            } else if (item.isOrphanLink()) {
                return new ElementDependencyChange(item.getLinkedElement());
            } else if (item.isMetaModelOrphan()) {
                return new ElementTree(item.getParentElement(), false);
            }
        }
        Logger.error("Unknown revert supported: " + "\n\taction: " + grp + ", " + action + ", " + "\n\tmodel: " + item.getKind() + ", " + item.getDisplayName() + ", " + item.getSourceName() + ", " + "\n\taddress: " + item.getId() + ", " + item.getPendingValue() + ", " + item.getParentName());
        return null;
    }

    @Override
    public Lifecycle createRenderer() {
        return null;
    }

    private Object resolveValue(Object val, String key, String propName, Map map, ElementLookup lookup) {
        return resolveValueMode(val, key, propName, map, lookup, false);
    }

    /**
     * A missing value is replaced by the stored default for the element's type and property, then
     * formatted with propName as the key.
     */
    private Object resolveValueMode(Object val, String key, String propName, Map map, ElementLookup lookup, boolean useSrc) {
        if (val == null) {
            val = app.settings.ElementPropertyStore.lookup(model.getTypeNameOrDefault(), propName);
        }

        return ActionDispatcher.formatValueMode(propName, val, map, lookup, useSrc);
    }

    /**
     * True for properties ModelProperty treats as special and for the three fixed internal names.
     */
    private boolean isSystemProperty(String propName) {
        return ModelProperty.isSpecialProperty(propName) || propName.equals("Child") || propName.equals("_modelSource") || propName.equals("_masterViewId");
    }

    /**
     * Null-aware equality: two nulls are equal, and a null against a non-null is not.
     */
    private boolean valuesEqual(Object val1, Object val2) {
        if (val1 == null && val2 == null) {
            return true;
        } else if(val1 != null) {
            return val1.equals(val2);
        }
        return false;
    }

    /**
     * Returns the first entry whose name equals key; a null array or null key gives null.
     */
    private PropertyEntry findProperty(String key, PropertyEntry[] arr) {
        if (arr != null && key != null) {
            for (PropertyEntry item : arr) {
                if (key.equals(item.getName())) {
                    return item;
                }
            }
        }
        return null;
    }

    @Override
    protected String getKey() {
        return null;
    }


    /**
     * Stores handler and refresher for applyRemote, then offers at most one repair action. When
     * the additions-only flag is off, only the additions are checked. The nested check runs only
     * when that flag is on, so empty additions under a cleared flag yield null even if nested
     * elements exist.
     */
    @Override
    public Action[] getActions(ActionDispatcher handler, DetailPanel refresher) {
        this.handler = handler;
        this.refresher = refresher;
        if (!model.isAdditionsOnly()) {
            ModelElement2[] arr = model.getAdditions();
            if (arr != null && arr.length > 0) {
                DeleteGeneralizationAction action = new DeleteGeneralizationAction(getContext().getParentComponent(), model, this);
                return new Action[]{action};
            }

        } else if (!model.isNestedAllowed()) {
            ModelElement2[] arr = model.getNested();
            if (arr != null && arr.length > 0) {
                DeleteMessageAction action = new DeleteMessageAction(getContext().getParentComponent(), model, this);
                return new Action[]{action};
            }
        }
        return null;
    }

    /**
     * Wraps the other element in a temporary item sharing this context. It overwrites when that
     * item can be edited and otherwise reverts, and revertAction still checks canDelete. The panel
     * is refreshed either way.
     */
    public void applyRemote(ModelElement2 ref) {
        ModelSyncAction temp = new ModelSyncAction(ref, getContext());
        if (temp.canEdit()) {
            handler.applyActionMode(temp, false);
        } else {
            handler.revertAction(temp);
        }
        refresher.notifyApply();
    }

    @Override
    public String getSubtitle() {
        try {
            // The message applies only to a read-only element of kind 'c' in group 'N' whose
            // parent exists and is not in group 'D'. Exceptions are logged and give null.
            if (model.isReadOnly() && model.getKind() == 'c' &&
                    model.getGroup() == 'N' && model.getParentElement() != null &&
                    model.getParentElement().getGroup() != 'D') {
                String str = model.getDisplayName();
                return str + " shape will be removed since the containing diagram has been deleted. The model of "
                        + str + " will still keep in project.";
            }
        } catch (Exception e) {
            Logger.info(e);
        }
        return null;
    }

}
