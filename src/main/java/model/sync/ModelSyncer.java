package model.sync;

import java.lang.reflect.Modifier;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import app.model3.AttributeSynch;
import app.model3.CodeMethod;
import app.model3.DataTypeSynch;
import app.model3.DefaultRoot;
import app.model3.ModelContainer;
import app.model3.Namespace;
import app.model3.NamespaceSynch;
import app.model3.ParameterSynch;
import app.model3.SyncableField;
import app.model3.Variable;
import app.model3.Namespace2;
import app.model3.Parameter2;
import app.model3.TypeParameter2;
import app.model3.ModelElement2;
import app.ejb.naming.ZenraVoUtil;
import v.events.ModifierFlags;
import app.dispatch4.ListenerRegistry;
import app.util.Logger;
import v.signature.NameSplitter;
import ejb.naming.ElementNaming;
import ejb.naming.MethodNaming;
import ejb.naming.NamingFactory;
import ejb.naming.SimpleNaming;
import v.settings2.ProjectSettings;
import app.codesync.ModificationTracker;
import app.model.AssociationEnd;
import app.model.ModelElement3;
import app.model.RelationshipEnd2;
import app.model.ModelParent;
import app.model.ModelRepository2;
import app.codegen7.ModelLookup;
import app.codegen7.ModelUtil;
import app.model.wrapper.AssociationEndSupport;
import app.model.wrapper.ClassWrapper;
import app.model.wrapper.FeatureWrapper;
import app.model.wrapper.GenericWrapper;
import app.model.wrapper.ModelElementAccessor;
import app.model.wrapper.ParameterTypeHandler;
import app.model.wrapper.ReturnTypeHandler;
import app.model.wrapper.TypeInfoHandler;
import app.model.wrapper.VisibilityHandler;
import app.model.wrapper.VisibilityWrapper;
import app.model.wrapper.WrapperProvider;

/**
 * Base class for model syncers
 *
 *
 */
public abstract class ModelSyncer {

    /**
     * Source of every wrapper handler used below; fixed at construction and read through getStore.
     */
    private WrapperProvider store;

    /**
     * Update context handed in by the subclass; this class only stores it and returns it from
     * getContext.
     */
    private UpdateContext context;

    /**
     * Both arguments are stored as given with no null check; a null store fails on the first
     * getStore call that uses a handler.
     */
    protected ModelSyncer(UpdateContext context, WrapperProvider store) {
        this.store = store;
        this.context = context;
    }

    /**
     * Method getStore.
     *
     * @return WrapperProvider
     */
    public WrapperProvider getStore() {
        return store;
    }

    /**
     * Method getContext.
     *
     * @return UpdateContext
     */
    public UpdateContext getContext() {
        return context;
    }

    /**
     * Binds a code element to the model element made for it, which is then connected to the code
     * model, as syncElement does for an owner.
     */
    public void bind(ModelElement3 iMDRBase, app.model3.ModelElement2 code, ModificationTracker tracker) {
        // Attaching first makes the code element point at the model element, and connection mark 2
        // is then set through the generic wrapper, the same mark the sync methods set. The tracker
        // argument is not used.
        code.attachElement(iMDRBase);
        getStore().getGenericWrapper().setCodeModelConnection(iMDRBase, 2);
    }

    /** Registers the code element's listeners, as a live sync does. */
    public void register(app.model3.ModelElement2 code) {
        // Uses the shared ListenerRegistry instance, the same registration the sync entry points
        // make only when liveSync is true.
        ListenerRegistry.getInstance().register(code);
    }

    /**
     * Method syncElement.
     *
     * @param iMDRBase ModelElement
     * @param iParent  ModelContainer
     * @param liveSync boolean
     * @param tracker  ModificationTracker
     */
    public void syncElement(ModelElement3 iMDRBase, ModelContainer iParent, boolean liveSync, ModificationTracker tracker) {
        if ((iParent != null) && !(iParent instanceof DefaultRoot) && (iParent.getState() == '\u0043')) {
            // Package-like containers (Namespace2) take the operation path; every other container
            // is cast to Namespace below, so a container of another type would fail that cast.
            if (iParent instanceof Namespace2) {
                Namespace2 operation = (Namespace2) iParent;
                // Attaching before the owner sync lets later steps read this model element from
                // the code element.
                operation.attachElement(iMDRBase);
                GenericWrapper op = getStore().getGenericWrapper();
                op.setCodeModelConnection(iMDRBase, 2);
                // The owner is synced before this element, paired with this model element's
                // parent. The recursion ends at a null owner, the root, or an owner not in state
                // 'C', so owners are processed from the outermost pending one inward.
                syncOperationWith(iMDRBase.getParent(), (Namespace2) operation.getOwnerElement(), liveSync, tracker);
                syncOperation(iMDRBase, operation, tracker);
                // Children are cleared only after syncOperation has used the element, and before
                // the listeners are registered.
                releaseOperation(operation);
                if (liveSync) {
                    ListenerRegistry.getInstance().register(operation);
                }
                // Finishing comes last, after sync, release and the optional registration.
                op.finishOperation(operation);
            } else {
                // Every non-Namespace2 container is treated as a class-like Namespace.
                Namespace iType = (Namespace) iParent;
                iType.attachElement(iMDRBase);
                ClassWrapper clsHandler = getStore().getClassWrapper();
                clsHandler.setCodeModelConnection(iMDRBase, 2);
                // The class path also recurses through syncElement, so an owner that is a package
                // goes back through the Namespace2 branch above.
                syncElement(iMDRBase.getParent(), (ModelContainer) iType.getOwnerElement(), liveSync, tracker);
                syncClassifier(iMDRBase, iType, tracker);
                releaseClassifier(iType);
                if (liveSync) {
                    ListenerRegistry.getInstance().register(iType);
                }
                clsHandler.finishClassifier(iType);
            }
        }
    }

    /**
     * Method releaseClassifier.
     *
     * @param iType Namespace
     */
    /**
     * A bean's compound primary key class stands in code, or was deleted from it: the bean that
     * the class stands for keeps a compound key while the class stands, and a simple one once it
     * is gone.
     */
    public void syncPrimaryKey(Namespace primaryKeyClass, boolean deleted) {
        // The bean is the model element attached to the key class; with none attached, nothing
        // changes.
        ModelElement3 bean = primaryKeyClass.getModelElement();
        if (bean != null) {
            // The deleted flag is passed on as the simple-key setting: deleted true gives a simple
            // key, and false (the class still stands) keeps a compound key.
            getStore().getClassWrapper().getClassDetail().setSimplePrimaryKey(bean, deleted);
        }
    }

    /**
     * Drops the code element's children once the classifier has been synced; syncElement and
     * syncClassifierTree call it right after syncClassifier.
     */
    public void releaseClassifier(Namespace iType) {
        iType.clearChildren();
    }

    /**
     * Method applyOperationVisibility.
     *
     * @param iSynch NamespaceSynch
     */
    public void applyOperationVisibility(NamespaceSynch iSynch) {
        // The model element comes from the synch entry; until one is attached (for example before
        // setGeneralization has run) the visibility is left untouched.
        ModelElement3 operation = iSynch.getModelElement();
        if (operation == null) {
            return;
        }
        VisibilityWrapper visibilityHandler = getStore().getVisibilityWrapper();
        int flags = iSynch.getModifiers();
        // Checks run in a fixed order, so the first matching modifier wins. For example, flags 9
        // (Modifier.PUBLIC 1 plus Modifier.STATIC 8) give "public". The annotation bit from
        // ModifierFlags maps to "internal", and flags with none of these bits give "package".
        if (Modifier.isPublic(flags)) {
            visibilityHandler.setVisibility(operation, "public");
        } else if (Modifier.isPrivate(flags)) {
            visibilityHandler.setVisibility(operation, "private");
        } else if (Modifier.isProtected(flags)) {
            visibilityHandler.setVisibility(operation, "protected");
        } else if (ModifierFlags.isAnnotation(flags)) {
            visibilityHandler.setVisibility(operation, "internal");
        } else {
            visibilityHandler.setVisibility(operation, "package");
        }
    }

    /**
     * Method applyAttributeVisibility.
     *
     * @param iSynch DataTypeSynch
     */
    public void applyAttributeVisibility(DataTypeSynch iSynch) {
        // Same rule as applyOperationVisibility: no attached model element means no change.
        ModelElement3 operation = iSynch.getModelElement();
        if (operation == null) {
            return;
        }
        // Realization entries take their visibility handler from getPackageWrapper rather than
        // from the visibility wrapper, and the modifier mapping is the same as for operations.
        VisibilityHandler visibilityHandler = getStore().getPackageWrapper();
        int flags = iSynch.getModifiers();
        if (Modifier.isPublic(flags)) {
            visibilityHandler.setVisibility(operation, "public");
        } else if (Modifier.isPrivate(flags)) {
            visibilityHandler.setVisibility(operation, "private");
        } else if (Modifier.isProtected(flags)) {
            visibilityHandler.setVisibility(operation, "protected");
        } else if (ModifierFlags.isAnnotation(flags)) {
            visibilityHandler.setVisibility(operation, "internal");
        } else {
            visibilityHandler.setVisibility(operation, "package");
        }
    }

    /**
     * Method syncClassifier.
     *
     * @param iMDRBase  ModelElement
     * @param iType     Namespace
     * @param tracker   ModificationTracker
     */
    public final void syncClassifier(ModelElement3 iMDRBase, Namespace iType, ModificationTracker tracker) {
        // Full sync (flag false), with the classifier name taken from a SimpleNaming over the code
        // element.
        syncClassifierWith(iMDRBase, iType, tracker, false, new SimpleNaming(iType));
    }

    /**
     * Method syncClassifierWith.
     *
     * @param iMDRBase  ModelElement
     * @param iType     Namespace
     * @param tracker   ModificationTracker
     * @param flag      boolean
     * @param mapping   ElementNaming
     */
    public final void syncClassifierWith(ModelElement3 iMDRBase, Namespace iType, ModificationTracker tracker, boolean flag, ElementNaming mapping) {
        // The name comes from the naming mapping, not directly from the code element, so callers
        // can pass another ElementNaming to rename.
        iMDRBase.setName(mapping.getName());
        boolean needsMove = false;
        // The owner is the code-side container; its model element (getDiagram) is where this
        // classifier should live.
        ModelContainer parent = (ModelContainer) iType.getOwnerElement();
        ModelParent currentParent = iMDRBase.getParent();
        // Move rules: with no current parent, move only if the owner is not the root; with a
        // parent and a root owner, always move (detach); otherwise move when the owner's model
        // element differs from the current parent.
        if (currentParent == null) {
            needsMove = !(parent instanceof DefaultRoot);
        } else {
            if (parent instanceof DefaultRoot) {
                needsMove = true;
            } else {
                needsMove = parent.getDiagram() != currentParent;
            }
        }
        ClassWrapper iClassWrapper = getStore().getClassWrapper();
        if (needsMove) {
            // This branch is reached only when the current parent is non-null, because a null
            // parent with a root owner gives needsMove false, so getParent() cannot be null here.
            if (parent instanceof DefaultRoot) {
                iMDRBase.getParent().removeChild(iMDRBase);
            } else {
                parent.getDiagram().addChild(iMDRBase);
            }
        }
        // With flag true, only the name and placement above are synced; signature, state and
        // tracker at the end still run.
        if (!flag) {
            // getFlagIndex supplies a java.lang.reflect.Modifier bit set; the enum bit is tested
            // after the annotation bit and maps to "protected internal".
            int iModifiers = iType.getFlagIndex();
            if (Modifier.isPublic(iModifiers)) {
                iClassWrapper.setVisibility(iMDRBase, "public");
            } else if (Modifier.isPrivate(iModifiers)) {
                iClassWrapper.setVisibility(iMDRBase, "private");
            } else if (Modifier.isProtected(iModifiers)) {
                iClassWrapper.setVisibility(iMDRBase, "protected");
            } else if (ModifierFlags.isAnnotation(iModifiers)) {
                iClassWrapper.setVisibility(iMDRBase, "internal");
            } else if (ModifierFlags.isEnum(iModifiers)) {
                iClassWrapper.setVisibility(iMDRBase, "protected internal");
            } else {
                iClassWrapper.setVisibility(iMDRBase, "package");
            }
            // Abstractness is read from the same bit set as visibility.
            iClassWrapper.setAbstract(iMDRBase, Modifier.isAbstract(iModifiers));
            iClassWrapper.setAlias(iMDRBase, iType.getAlias());
            // The subclass hook runs before the generalizations and realizations are reconciled.
            syncClassDetails(iMDRBase, iType, iClassWrapper, tracker);
            ModelRepository2 iModelRepository = iMDRBase.getModelRepository();
            // Collects every existing generalization target and stereotype name; each one the code
            // still names is removed below, and whatever remains is treated as stale. Both arrays
            // may be null and then count as empty.
            List oldStereotypes = new Vector();
            ModelElement3[] implementedInterfaces = ModelUtil.getToGeneralizations(iMDRBase);
            int count = (implementedInterfaces != null) ? implementedInterfaces.length : 0;
            for (int i = count - 1; i >= 0; --i) {
                oldStereotypes.add(implementedInterfaces[i]);
            }
            String[] implementedNames = iClassWrapper.getStereotypeNames(iMDRBase);
            count = (implementedNames != null) ? implementedNames.length : 0;
            for (int i = count - 1; i >= 0; --i) {
                oldStereotypes.add(implementedNames[i]);
            }
            // Each operation-array entry is handled as a base type, looked up in the repository by
            // its IDE name.
            for (NamespaceSynch op : iType.getOperationArray()) {
                ModelElement3 baseClassifier = ModelUtil.findClassByName(iModelRepository, op.getIdeName());
                if (baseClassifier != null) {
                    // An existing generalization between the base and this classifier is reused
                    // and struck from the stale list, and the code entry is rebound to it if it
                    // pointed elsewhere.
                    ModelElement3 iEl = ClassWrapper.findGeneralization(baseClassifier, iMDRBase);
                    if (iEl != null) {
                        oldStereotypes.remove(iEl);
                        if (op.getModelElement() != iEl) {
                            op.setModelElement(iEl);
                        }
                    } else {
                        // With no generalization yet, one is created from the code entry, and the
                        // new model element is read back from that entry.
                        iClassWrapper.setGeneralization(iMDRBase, op);
                        iEl = op.getModelElement();
                    }
                    // Visibility is applied after binding, because applyOperationVisibility does
                    // nothing until the entry has a model element.
                    applyOperationVisibility(op);
                    if (iEl != null) {
                        VisibilityWrapper visHandler = getStore().getVisibilityWrapper();
                        // Marks the generalization as code-connected (2) before the subclass fills
                        // in its details.
                        visHandler.setCodeModelConnection(iEl, 2);
                        syncGeneralizationDetails(iEl, op, visHandler);
                    }
                } else {
                    // A base type not found in the repository is kept as a stereotype name if one
                    // applies; otherwise a generalization is still created from the entry.
                    String iBaseName = op.getUmlName();
                    if (iClassWrapper.isStereotypeApplicable(iMDRBase, iBaseName)) {
                        oldStereotypes.remove(iBaseName);
                    } else {
                        iClassWrapper.setGeneralization(iMDRBase, op);
                    }
                }
            }
            // Stale model elements are touched only if their connection mark is 2. With auto-save
            // they are deleted, otherwise they are marked 3 and kept. Elements with any other mark
            // stay as they are.
            Iterator entries = oldStereotypes.iterator();
            while (entries.hasNext()) {
                Object iSearchKey = entries.next();
                if (iSearchKey instanceof ModelElement3) {
                    ModelElement3 el = (ModelElement3) iSearchKey;
                    VisibilityWrapper visHandler = getStore().getVisibilityWrapper();
                    if (visHandler.getCodeModelConnection(el) == 2) {
                        if (ProjectSettings.isAutoSave()) {
                            el.delete(null);
                        } else {
                            visHandler.setCodeModelConnection(el, 3);
                        }
                    }
                } else {
                    // A stale entry that is not a ModelElement3 is a stereotype name and goes to
                    // isStereotypeRemovable; its boolean result is not used here.
                    iClassWrapper.isStereotypeRemovable(iMDRBase, (String) iSearchKey);
                }
            }
            // Second pass, the same scheme for realizations: existing realization targets plus the
            // stereotype values form the stale list, and the attribute array supplies what the
            // code names.
            List oldStereotypes1 = new Vector();
            ModelElement3[] implementedInterfaces1 = ModelUtil.getToRealizations(iMDRBase);
            count = (implementedInterfaces1 != null) ? implementedInterfaces1.length : 0;
            for (int i = count - 1; i >= 0; --i) {
                oldStereotypes1.add(implementedInterfaces1[i]);
            }
            String[] implementedNames1 = iClassWrapper.getStereotypeValues(iMDRBase);
            count = (implementedNames1 != null) ? implementedNames1.length : 0;
            for (int jj = count - 1; jj >= 0; --jj) {
                oldStereotypes1.add(implementedNames1[jj]);
            }
            for (DataTypeSynch attr : iType.getAttributeArray()) {
                // The display name from ModelLookup is the lookup key for the realized type.
                ModelElement3 baseClassifier = ModelUtil.findClassByName(iModelRepository, ModelLookup.displayNameOf(attr));
                if (baseClassifier != null) {
                    // An existing realization is preferred; failing that, an existing
                    // generalization to the same base is reused instead of a new realization being
                    // created.
                    ModelElement3 iEl = ClassWrapper.findRealization(baseClassifier, iMDRBase);
                    if (iEl == null) {
                        iEl = ClassWrapper.findGeneralization(baseClassifier, iMDRBase);
                    }
                    if (iEl != null) {
                        oldStereotypes1.remove(iEl);
                        if (attr.getModelElement() != iEl) {
                            attr.setModelElement(iEl);
                        }
                    } else {
                        iClassWrapper.setRealization(iMDRBase, attr);
                        iEl = attr.getModelElement();
                    }
                    // As with operations, visibility is applied only once the entry is bound to a
                    // model element.
                    applyAttributeVisibility(attr);
                    if (iEl != null) {
                        VisibilityHandler visHandler = getStore().getPackageWrapper();
                        visHandler.setCodeModelConnection(iEl, 2);
                        syncRealizationDetails(iEl, attr, visHandler);
                    }
                } else {
                    // A base type not in the repository is kept as a tag if one applies; otherwise
                    // a realization is created.
                    String iBaseName = attr.getUmlName();
                    if (iClassWrapper.isTagApplicable(iMDRBase, iBaseName)) {
                        oldStereotypes1.remove(iBaseName);
                    } else {
                        iClassWrapper.setRealization(iMDRBase, attr);
                    }
                }
            }
            // Leftover realizations go through the same mark-2 check below; leftover strings are
            // passed to isTagEditable.
            entries = oldStereotypes1.iterator();
            while (entries.hasNext()) {
                Object valueName = entries.next();
                if (valueName instanceof ModelElement3) {
                    ModelElement3 el = (ModelElement3) valueName;
                    VisibilityHandler visHandler = getStore().getPackageWrapper();
                    // A leftover is removed only when its connection mark is 2, as for the
                    // generalizations above.
                    if (visHandler.getCodeModelConnection(el) == 2) {
                        if (ProjectSettings.isAutoSave()) {
                            el.delete(null);
                        } else {
                            visHandler.setCodeModelConnection(el, 3);
                        }
                    }
                } else {
                    iClassWrapper.isTagEditable(iMDRBase, (String) valueName);
                }
            }
        }
        // Reached for both values of flag: the code element's signature is refreshed, its state
        // set to '2', and it is added to the tracker.
        iType.updateSignature();
        iType.setState('2');
        tracker.addListener(iType);
    }

    /**
     * Method syncGeneralizationDetails.
     *
     * @param iMDRBase      ModelElement
     * @param iSynch        NamespaceSynch
     * @param visHandler    VisibilityWrapper
     */
    protected abstract void syncGeneralizationDetails(ModelElement3 iMDRBase, NamespaceSynch iSynch, VisibilityWrapper visHandler);

    /**
     * Method syncRealizationDetails.
     *
     * @param iMDRBase      ModelElement
     * @param iSynch        DataTypeSynch
     * @param visHandler    VisibilityHandler
     */
    protected abstract void syncRealizationDetails(ModelElement3 iMDRBase, DataTypeSynch iSynch, VisibilityHandler visHandler);

    /**
     * Method syncClassDetails.
     *
     * @param iMDRBase      ModelElement
     * @param iType         Namespace
     * @param iClassWrapper ClassWrapper
     * @param tracker       ModificationTracker
     */
    protected abstract void syncClassDetails(ModelElement3 iMDRBase, Namespace iType, ClassWrapper iClassWrapper, ModificationTracker tracker);

    /**
     * Method syncPackage.
     *
     * @param iMDRBase     ModelElement
     * @param iOwner       Namespace2
     * @param genHandler   GenericWrapper
     */
    protected abstract void syncPackage(ModelElement3 iMDRBase, Namespace2 iOwner, GenericWrapper genHandler);

    /**
     * Method syncClassifierTree.
     *
     * @param iMDRBase  ModelElement
     * @param iType     Namespace
     * @param liveSync  boolean
     * @param tracker   ModificationTracker
     */
    public void syncClassifierTree(ModelElement3 iMDRBase, Namespace iType, boolean liveSync, ModificationTracker tracker) {
        // Same steps as the class branch of syncElement, but the argument is already a Namespace
        // and there is no root check; only a non-null element in state 'C' is synced.
        if ((iType != null) && (iType.getState() == '\u0043')) {
            iType.attachElement(iMDRBase);
            ClassWrapper clsHandler = getStore().getClassWrapper();
            clsHandler.setCodeModelConnection(iMDRBase, 2);
            // The owner chain goes through syncElement, so a package owner takes its Namespace2
            // branch and a class owner this same class path.
            syncElement(iMDRBase.getParent(), (ModelContainer) iType.getOwnerElement(), liveSync, tracker);
            syncClassifier(iMDRBase, iType, tracker);
            releaseClassifier(iType);
            if (liveSync) {
                ListenerRegistry.getInstance().register(iType);
            }
            // finishClassifier runs last, after the listeners are registered on a live sync.
            clsHandler.finishClassifier(iType);
        }
    }

    /**
     * Method syncAssociation.
     *
     * @param iMDRBase  ModelElement
     * @param iAssoc    Namespace
     * @param liveSync  boolean
     * @param tracker   ModificationTracker
     */
    public void syncAssociation(ModelElement3 iMDRBase, Namespace iAssoc, boolean liveSync, ModificationTracker tracker) {
        // Body identical to syncClassifierTree: attach, mark 2, sync owners, syncClassifier,
        // release, optional registration, finish.
        if ((iAssoc != null) && (iAssoc.getState() == '\u0043')) {
            iAssoc.attachElement(iMDRBase);
            ClassWrapper clsHandler = getStore().getClassWrapper();
            clsHandler.setCodeModelConnection(iMDRBase, 2);
            syncElement(iMDRBase.getParent(), (ModelContainer) iAssoc.getOwnerElement(), liveSync, tracker);
            syncClassifier(iMDRBase, iAssoc, tracker);
            releaseClassifier(iAssoc);
            if (liveSync) {
                ListenerRegistry.getInstance().register(iAssoc);
            }
            clsHandler.finishClassifier(iAssoc);
        }
    }

    /**
     * Method syncAttribute.
     *
     * @param iMDRBase  ModelElement
     * @param iField    SyncableField
     * @param tracker   ModificationTracker
     */
    public void syncAttribute(ModelElement3 iMDRBase, SyncableField iField, ModificationTracker tracker) {
        // Full attribute sync, with flag false.
        syncAttributeWith(iMDRBase, iField, tracker, false);
    }

    /**
     * Method syncAttributeWith.
     *
     * @param iMDRBase  ModelElement
     * @param iField    SyncableField
     * @param tracker   ModificationTracker
     * @param flag      boolean
     */
    public void syncAttributeWith(ModelElement3 iMDRBase, SyncableField iField, ModificationTracker tracker, boolean flag) {
        // The field's name is used for the visibility value set below, and its qualified name
        // (read later) for finding association ends.
        String iFieldName = iField.getName();
        Object iAssociatedAttribute = null;
        ModelRepository2 iModelRepository = null;
        ModelElement3 iClass = null;
        String modelType = iMDRBase.getModelType();
        ModelElementAccessor attrHandler = null;
        // The model type picks the handler and the repository: an Attribute uses its own
        // repository, and an AssociationEnd uses its association's repository.
        if ("Attribute".equals(modelType)) { // NOI18N
            attrHandler = getStore().getAttributeWrapper();
            iModelRepository = iMDRBase.getModelRepository();
        } else if ("AssociationEnd".equals(modelType)) { // NOI18N
            attrHandler = getStore().getAssociationEndWrapper();
            AssociationEnd el = (AssociationEnd) iMDRBase;
            iModelRepository = el.getAssociation().getModelRepository();
        } else {
            // Any other model type is logged and returns at once, so the signature, state and
            // tracker updates at the end are skipped too.
            Logger.error("invalid modeltype"); // NOI18N
            return;
        }
        String iVisibility = null;
        iVisibility = iFieldName;
        attrHandler.setVisibility(iMDRBase, iVisibility);
        AttributeSynch iType = iField.getFieldType();
        // The type reference is set before the flag check, so even a flagged (partial) sync
        // updates it.
        attrHandler.setTypeRef(iMDRBase, iType);
        if (!flag) {
            attrHandler.setReturnType(iMDRBase, iField);
            // The qualified name is the end name used in every association-end lookup below.
            iAssociatedAttribute = iField.getQualifiedName();
            // For an Attribute both repositories are the same by construction, so this branch is
            // taken only for an association end whose repository differs from its association's.
            if ((iMDRBase.getModelRepository() != iModelRepository)) {
                AssociationEndSupport associationEndHandler = getStore().getAssociationEndWrapper();
                // The referenced attribute is read before iMDRBase is replaced, so it can be
                // carried over to a new end.
                ModelElement3 iLinkEl = associationEndHandler.getReferencedAttribute(iMDRBase);
                iClass = iField.getOwnerElement().getDiagram();
                ModelElement3 iTypeElement = app.codegen7.ModelSyncer.getInstance().findType(iType, iModelRepository, true);
                if (iTypeElement != null) {
                    // Looks for an end in the owning class with the field's qualified name and the
                    // resolved type; when one is found it becomes the element synced below.
                    iMDRBase = ModelUtil.findAssociationEnd(iClass, (String) iAssociatedAttribute, iTypeElement);
                    if (iMDRBase == null) {
                        // A missing association is created only when the body-indent setting is
                        // not NONE.
                        if (ProjectSettings.getBodyIndent() != ProjectSettings.NONE) {
                            iMDRBase = app.codegen7.ModelSyncer.getInstance().addAssociation(iClass, iFieldName, iType, this);
                            if (iLinkEl != null) {
                                associationEndHandler.setReferencedAttribute(iMDRBase, iLinkEl);
                            }
                        }
                    } else {
                        associationEndHandler.setVisibility(iMDRBase, iFieldName);
                    }
                } else {
                    // With no resolvable type, the referenced attribute is reused, or a new
                    // Attribute child of the class is created, and it is filled in through the
                    // association-end handler.
                    if (iLinkEl == null) {
                        iMDRBase = iClass.createChild("Attribute"); // NOI18N
                    } else {
                        iMDRBase = iLinkEl;
                    }
                    attrHandler = associationEndHandler;
                    attrHandler.setVisibility(iMDRBase, iFieldName);
                    attrHandler.setTypeRef(iMDRBase, iType);
                    attrHandler.setReturnType(iMDRBase, iField);
                }
                // Whatever element this branch settled on becomes the field's attached element.
                iField.attachElement(iMDRBase);
            } else {
                iClass = iField.getOwnerElement().getDiagram();
                // Keeps the element currently attached to the field, so it can be restored or
                // linked if no association end results.
                ModelElement3 oldEvent = iField.getDiagram();
                ModelElement3 iTypeElement = app.codegen7.ModelSyncer.getInstance().findType(iType, iModelRepository, true);
                ModelElement3 iRelationshipEnd = null;
                if (iTypeElement != null) {
                    iRelationshipEnd = ModelUtil.findAssociationEnd(iClass, (String) iAssociatedAttribute, iTypeElement);
                    // If exactly one navigable end with this name exists and it is not the matched
                    // end, its whole association is deleted. For example, after a field's type
                    // changes from A to B, the only end named after the field points to A, the
                    // lookup for B finds nothing, and A's association is removed before a new one
                    // is added.
                    RelationshipEnd2[] remainingProps = ModelUtil.getNavigableEndsNamed(iClass, (String) iAssociatedAttribute);
                    if (remainingProps.length == 1) {
                        if (remainingProps[0] != iRelationshipEnd) {
                            remainingProps[0].getAssociation().delete(null);
                        }
                    }
                    AssociationEndSupport associationEndHandler = getStore().getAssociationEndWrapper();
                    if (iRelationshipEnd == null) {
                        // As above, a new association is created only when the body-indent setting
                        // is not NONE.
                        if (ProjectSettings.getBodyIndent() != ProjectSettings.NONE) {
                            iRelationshipEnd = app.codegen7.ModelSyncer.getInstance().addAssociation(iClass, iFieldName, iType, this);
                            if (iRelationshipEnd != null) {
                                // An old association end is unwrapped to the attribute it
                                // references before being linked to the new end.
                                if (oldEvent != null) {
                                    if ("AssociationEnd".equals(oldEvent.getModelType())) { // NOI18N
                                        oldEvent = associationEndHandler.getReferencedAttribute(oldEvent);
                                    }
                                    associationEndHandler.setReferencedAttribute(iRelationshipEnd, oldEvent);
                                }
                                // The field now points at the new end, and later calls go through
                                // the association-end handler.
                                iField.attachElement(iRelationshipEnd);
                                attrHandler = associationEndHandler;
                                attrHandler.setVisibility(iMDRBase, iFieldName);
                                attrHandler.setTypeRef(iMDRBase, iType);
                                attrHandler.setReturnType(iMDRBase, iField);
                            }
                        }
                    } else {
                        // An existing end gets the same visibility value, documentation, modifier
                        // mapping and return type as the attribute itself.
                        associationEndHandler.setVisibility(iRelationshipEnd, iFieldName);
                        associationEndHandler.setDocumentation(iRelationshipEnd, iField.getAlias());
                        int flags = iField.getFlagIndex();
                        if (Modifier.isPublic(flags)) {
                            associationEndHandler.setName(iRelationshipEnd, "public");
                        } else if (Modifier.isPrivate(flags)) {
                            associationEndHandler.setName(iRelationshipEnd, "private");
                        } else if (Modifier.isProtected(flags)) {
                            associationEndHandler.setName(iRelationshipEnd, "protected");
                        } else if (ModifierFlags.isAnnotation(flags)) {
                            associationEndHandler.setName(iRelationshipEnd, "internal");
                        } else {
                            associationEndHandler.setName(iRelationshipEnd, "package");
                        }
                        associationEndHandler.setReturnType(iRelationshipEnd, iField);
                    }
                }
                // With no end, the field is reattached to its previous element; the attribute
                // handler is restored only when that element is an Attribute.
                if (iRelationshipEnd == null) {
                    iField.attachElement(oldEvent);
                    if (iMDRBase.getModelType().equals("Attribute")) { // NOI18N
                        attrHandler = getStore().getAttributeWrapper();
                    }
                    attrHandler.setVisibility(iMDRBase, iFieldName);
                    attrHandler.setTypeRef(iMDRBase, iType);
                    attrHandler.setReturnType(iMDRBase, iField);
                } else {
                    // From here on the common steps act on the association end, not on the
                    // original element.
                    iMDRBase = iRelationshipEnd;
                }
            }
            iField.getValue();
            // Common steps for every path of a full sync: type modifier, documentation, modifier
            // mapping, abstract, read-only, stereotypes, final, and then the hook.
            attrHandler.setTypeModifier(iMDRBase, (String) iField.getValue());
            attrHandler.setDocumentation(iMDRBase, iField.getAlias());
            // Same modifier order as for classifiers, enum included; the mapped word is passed to
            // setName.
            int flags = iField.getFlagIndex();
            if (Modifier.isPublic(flags)) {
                attrHandler.setName(iMDRBase, "public");
            } else if (Modifier.isPrivate(flags)) {
                attrHandler.setName(iMDRBase, "private");
            } else if (Modifier.isProtected(flags)) {
                attrHandler.setName(iMDRBase, "protected");
            } else if (ModifierFlags.isAnnotation(flags)) {
                attrHandler.setName(iMDRBase, "internal");
            } else if (ModifierFlags.isEnum(flags)) {
                attrHandler.setName(iMDRBase, "protected internal");
            } else {
                attrHandler.setName(iMDRBase, "package");
            }
            attrHandler.setReturnType(iMDRBase, iField);
            // isEnabled decides the abstract setting.
            attrHandler.setAbstract(iMDRBase, iField.isEnabled());
            attrHandler.setReadOnly(iMDRBase, iField.isReadOnly());
            // Sync state 'e' adds the Event stereotype and 'p' adds Property. 'a' removes the
            // first of Property, Event or read-only it finds, then runs into default, which does
            // nothing. Any other state changes nothing.
            switch (iField.getSyncState()) {
                case 'e': {
                    attrHandler.addStereotype(iMDRBase, "Event");
                }
                break;
                case 'p': {
                    attrHandler.addStereotype(iMDRBase, "Property");
                }
                break;
                case 'a': {
                    if (attrHandler.hasStereotype(iMDRBase, "Property")) {
                        attrHandler.removeStereotype(iMDRBase, "Property");
                    } else if (attrHandler.hasStereotype(iMDRBase, "Event")) {
                        attrHandler.removeStereotype(iMDRBase, "Event");
                    } else if (attrHandler.isReadOnly(iMDRBase)) {
                        attrHandler.setReadOnly(iMDRBase, false);
                    }
                }
                default: {
                    // do nothing
                }
            }
            // Final is read from the modifier bits again rather than from the local flags value.
            attrHandler.setFinal(iMDRBase, Modifier.isFinal(iField.getFlagIndex()));
            // The hook runs last, with whichever handler and element the branches above ended on.
            syncAttribute(iMDRBase, iField, attrHandler);
        }
        // Runs for any model type that passed the check above, whether flag is true or false.
        iField.updateSignature();
        iField.setState('2');
        tracker.addListener(iField);
    }

    /**
     * Method syncAttribute.
     *
     * @param iMDRBase    ModelElement
     * @param iField      SyncableField
     * @param attrHandler ModelElementAccessor
     */
    protected abstract void syncAttribute(ModelElement3 iMDRBase, SyncableField iField, ModelElementAccessor attrHandler);

    /**
     * Method releaseAttribute.
     *
     * @param iField SyncableField
     */
    public void releaseAttribute(SyncableField iField) {
        // Clears the field's children; called by callers after an attribute sync.
        iField.clearChildren();
    }

    /**
     * Method syncOperation.
     *
     * @param iMDRBase  ModelElement
     * @param iSynch    Namespace2
     * @param tracker   ModificationTracker
     */
    public void syncOperation(ModelElement3 iMDRBase, Namespace2 iSynch, ModificationTracker tracker) {
        // The root gets no name, package details or placement, but its state is still set and it
        // is still tracked.
        if (!(iSynch instanceof DefaultRoot)) {
            iMDRBase.setName(iSynch.getName());
            GenericWrapper codeHelper = getStore().getGenericWrapper();
            // Package details from the subclass are applied before the element is moved.
            syncPackage(iMDRBase, iSynch, codeHelper);
            boolean needsMove = false;
            // The owner is cast to Namespace2, so every non-root package must be owned by a
            // package or by the root.
            Namespace2 parent = (Namespace2) iSynch.getOwnerElement();
            // Same move rule as syncClassifierWith, except that a root owner with a current parent
            // moves only when the root's model element differs from that parent.
            ModelElement3 currentParent = iMDRBase.getParent();
            if (currentParent == null) {
                needsMove = !(parent instanceof DefaultRoot);
            } else {
                needsMove = (parent.getDiagram() != currentParent);
            }
            if (needsMove) {
                // Moving first detaches from the current parent, if any; under a root owner the
                // element is left detached.
                if (currentParent != null) {
                    currentParent.removeChild(iMDRBase);
                }
                if (!(parent instanceof DefaultRoot)) {
                    parent.getDiagram().addChild(iMDRBase);
                }
            }
            // The signature is updated only for a non-root package.
            iSynch.updateSignature();
        }
        // State '2' and tracker registration apply to root and non-root alike.
        iSynch.setState('2');
        tracker.addListener(iSynch);
    }

    /**
     * Method releaseOperation.
     *
     * @param iSynch Namespace2
     */
    public void releaseOperation(Namespace2 iSynch) {
        // Clears the package's children after syncOperation has run.
        iSynch.clearChildren();
    }

    /**
     * Method syncOperationWith.
     *
     * @param iMDRBase  ModelElement
     * @param iType     Namespace2
     * @param liveSync  boolean
     * @param tracker   ModificationTracker
     */
    public void syncOperationWith(ModelElement3 iMDRBase, Namespace2 iType, boolean liveSync, ModificationTracker tracker) {
        // Entry point for packages: only a non-null, non-root element in state 'C' is synced,
        // which also ends the recursion up the owner chain.
        if ((iType != null) && !(iType instanceof DefaultRoot) && (iType.getState() == '\u0043')) {
            iType.attachElement(iMDRBase);
            GenericWrapper codeHelper = getStore().getGenericWrapper();
            codeHelper.setCodeModelConnection(iMDRBase, 2);
            // Owners are synced before this package, outermost first, as in syncElement.
            syncOperationWith(iMDRBase.getParent(), (Namespace2) iType.getOwnerElement(), liveSync, tracker);
            syncOperation(iMDRBase, iType, tracker);
            releaseOperation(iType);
            if (liveSync) {
                ListenerRegistry.getInstance().register(iType);
            }
            // finishOperation runs last.
            codeHelper.finishOperation(iType);
        }
    }

    /**
     * Method syncParameterOwned.
     *
     * @param iMDRBase      ModelElement
     * @param iCodeMethod   CodeMethod
     * @param liveSync      boolean
     * @param tracker       ModificationTracker
     */
    public void syncParameterOwned(ModelElement3 iMDRBase, CodeMethod iCodeMethod, boolean liveSync, ModificationTracker tracker) {
        // Entry point for methods: only a non-null method in state 'C' is synced.
        if ((iCodeMethod != null) && (iCodeMethod.getState() == '\u0043')) {
            iCodeMethod.attachElement(iMDRBase);
            FeatureWrapper featureHandler = getStore().getFeatureWrapper();
            featureHandler.setCodeModelConnection(iMDRBase, 2);
            // The method's owner is synced through syncAssociation, so the owner must be a
            // Namespace (the cast fails otherwise), and only an owner in state 'C' is re-synced.
            syncAssociation(iMDRBase.getParent(), (Namespace) iCodeMethod.getOwnerElement(), liveSync, tracker);
            // Full sync with a naming made by NamingFactory for this method.
            syncParameterWith(iMDRBase, iCodeMethod, tracker, NamingFactory.getInstance().createNaming(iCodeMethod));
            releaseParameter(iCodeMethod);
            if (liveSync) {
                ListenerRegistry.getInstance().register(iCodeMethod);
            }
            // The feature handler's finishOperation runs last, after the optional listener
            // registration.
            featureHandler.finishOperation(iCodeMethod);
        }
    }

    /**
     * Method syncParameter.
     *
     * @param iMDRBase  ModelElement
     * @param iSynch    CodeMethod
     * @param tracker   ModificationTracker
     */
    public void syncParameter(ModelElement3 iMDRBase, CodeMethod iSynch, ModificationTracker tracker) {
        // Full method sync with the default naming.
        syncParameterFlagged(iMDRBase, iSynch, tracker, false);
    }

    /**
     * Method syncParameterWith.
     *
     * @param iMDRBase  ModelElement
     * @param iSynch    CodeMethod
     * @param tracker   ModificationTracker
     * @param iRef      MethodNaming
     */
    public void syncParameterWith(ModelElement3 iMDRBase, CodeMethod iSynch, ModificationTracker tracker, MethodNaming iRef) {
        // Full method sync with a caller-supplied naming; a null naming is replaced by a factory
        // one in syncParameterDetailed.
        syncParameterDetailed(iMDRBase, iSynch, tracker, false, iRef);
    }

    /**
     * Method syncParameterFlagged.
     *
     * @param iMDRBase  ModelElement
     * @param iSynch    CodeMethod
     * @param tracker   ModificationTracker
     * @param syncMode  boolean
     */
    public void syncParameterFlagged(ModelElement3 iMDRBase, CodeMethod iSynch, ModificationTracker tracker, boolean syncMode) {
        // The naming is always built by NamingFactory here; only the flag is chosen by the caller.
        syncParameterDetailed(iMDRBase, iSynch, tracker, syncMode, NamingFactory.getInstance().createNaming(iSynch));
    }

    /**
     * Method syncParameterDetailed.
     *
     * @param iMDRBase  ModelElement
     * @param iSynch    CodeMethod
     * @param tracker   ModificationTracker
     * @param flag      boolean
     * @param mapping   MethodNaming
     */
    public void syncParameterDetailed(ModelElement3 iMDRBase, CodeMethod iSynch, ModificationTracker tracker, boolean flag, MethodNaming mapping) {
        // With flag true, nothing on the model element changes; only the signature, state and
        // tracker steps run.
        if (!flag) {
            if (mapping == null) {
                mapping = NamingFactory.getInstance().createNaming(iSynch);
            }
            // The model element name comes from the naming, not straight from the method.
            iMDRBase.setName(mapping.getName());
            FeatureWrapper featureHandler = getStore().getFeatureWrapper();
            // The return type is set first from the method; the naming's type name set further
            // down is applied after it.
            featureHandler.setReturnTypeName(iMDRBase, iSynch.getReturnType(), true);
            // The value from the naming's getArgumentCount is read as a Modifier bit set for
            // visibility, abstract and static.
            int flags = mapping.getArgumentCount();
            if (Modifier.isPublic(flags)) {
                featureHandler.setVisibility(iMDRBase, "public");
            } else if (Modifier.isPrivate(flags)) {
                featureHandler.setVisibility(iMDRBase, "private");
            } else if (Modifier.isProtected(flags)) {
                featureHandler.setVisibility(iMDRBase, "protected");
            } else if (ModifierFlags.isAnnotation(flags)) {
                featureHandler.setVisibility(iMDRBase, "internal");
            } else {
                featureHandler.setVisibility(iMDRBase, "package");
            }
            featureHandler.setAbstract(iMDRBase, Modifier.isAbstract(flags));
            // The static bit decides the classifier scope, so a static method gets classifier
            // scope.
            featureHandler.setClassifierScope(iMDRBase, Modifier.isStatic(flags));
            featureHandler.setTypeModifier(iMDRBase, iSynch.getRawName());
            featureHandler.setReturnTypeName(iMDRBase, mapping.getTypeName(), true);
            featureHandler.setDocumentation(iMDRBase, mapping.getDescriptor());
            // The subclass hook runs before the type of method is set from the naming's kind.
            syncOperation(iMDRBase, iSynch, featureHandler);
            featureHandler.getHelper().setTypeOfMethod(iMDRBase, mapping.getKind());
        }
        // Runs for both values of flag.
        iSynch.updateSignature();
        iSynch.setState('2');
        tracker.addListener(iSynch);
    }

    /**
     * Method syncOperation.
     *
     * @param iMDRBase      ModelElement
     * @param iCodeMethod   CodeMethod
     * @param featureHandler FeatureWrapper
     */
    protected abstract void syncOperation(ModelElement3 iMDRBase, CodeMethod iCodeMethod, FeatureWrapper featureHandler);

    /**
     * Method releaseParameter.
     *
     * @param iCodeMethod CodeMethod
     */
    public void releaseParameter(CodeMethod iCodeMethod) {
        // Clears the method's children; syncParameterOwned calls it right after the method sync.
        iCodeMethod.clearChildren();
    }

    /**
     * Method syncEnumLiteral.
     *
     * @param iMDRBase        ModelElement
     * @param iParameter      Parameter2
     * @param tracker         ModificationTracker
     */
    public void syncEnumLiteral(ModelElement3 iMDRBase, Parameter2 iParameter, ModificationTracker tracker) {
        // The name, default value text, alias, descriptor and type modifier are copied from the
        // parameter, and then the subclass hook runs.
        iMDRBase.setName(iParameter.getName());
        ParameterTypeHandler parameterHandler = getStore().getParameterWrapper();
        ParameterSynch iType = iParameter.getType();
        parameterHandler.setDefaultValueText(iMDRBase, iParameter.getTypeName());
        parameterHandler.setAlias(iMDRBase, iParameter.getAlias());
        parameterHandler.applyDescriptor(iMDRBase, iType);
        parameterHandler.setTypeModifier(iMDRBase, iParameter.getDocumentation());
        syncParameter(iMDRBase, iParameter, parameterHandler);
        // The signature and state are updated, but this method does not add the parameter to the
        // tracker.
        iParameter.updateSignature();
        iParameter.setState('2');
    }

    /**
     * Method syncParameter.
     *
     * @param iMDRBase         ModelElement
     * @param iParameter       Parameter2
     * @param parameterHandler ParameterTypeHandler
     */
    protected abstract void syncParameter(ModelElement3 iMDRBase, Parameter2 iParameter, ParameterTypeHandler parameterHandler);

    /**
     * Method releaseEnumLiteral.
     *
     * @param iParameter Parameter2
     */
    public void releaseEnumLiteral(Parameter2 iParameter) {
        // Clears the parameter's children.
        iParameter.clearChildren();
    }

    /**
     * Method syncDataType.
     *
     * @param iMDRBase    ModelElement
     * @param iType       TypeParameter2
     * @param tracker     ModificationTracker
     */
    public void syncDataType(ModelElement3 iMDRBase, TypeParameter2 iType, ModificationTracker tracker) {
        // The bound, comment and tag of the type parameter go to the descriptor, type modifier and
        // default value text of the model element.
        iMDRBase.setName(iType.getName());
        ModelRepository2 iModelRepository = iMDRBase.getModelRepository();
        TypeInfoHandler depHandler = getStore().getDependencyWrapper();
        depHandler.applyDescriptor(iMDRBase, iType.getBound());
        depHandler.setTypeModifier(iMDRBase, iType.getComment());
        depHandler.setDefaultValueText(iMDRBase, iType.getTag());
        int flags = iType.getFlagIndex();
        // The subclass hook runs after the common fields and before the state update; the flags
        // read just above are not passed to it.
        syncParameterDetails(iMDRBase, iType, depHandler);
        iType.updateSignature();
        iType.setState('2');
    }

    /**
     * Method syncParameterDetails.
     *
     * @param iMDRBase   ModelElement
     * @param iType      TypeParameter2
     * @param depHandler TypeInfoHandler
     */
    protected abstract void syncParameterDetails(ModelElement3 iMDRBase, TypeParameter2 iType, TypeInfoHandler depHandler);

    /**
     * Method releaseDataType.
     *
     * @param iType TypeParameter2
     */
    public void releaseDataType(TypeParameter2 iType) {
        // Clears the type parameter's children.
        iType.clearChildren();
    }

    /**
     * Method syncPackage.
     *
     * @param iMDRBase        ModelElement
     * @param iVariable      Variable
     * @param tracker         ModificationTracker
     */
    public void syncPackage(ModelElement3 iMDRBase, Variable iVariable, ModificationTracker tracker) {
        // The variable's type, comment and tag go to the descriptor, type modifier and default
        // value text through the interface handler.
        iMDRBase.setName(iVariable.getName());
        ModelRepository2 iModelRepository = iMDRBase.getModelRepository();
        ReturnTypeHandler interfaceHandler = getStore().getInterfaceWrapper();
        interfaceHandler.applyDescriptor(iMDRBase, iVariable.getType());
        interfaceHandler.setTypeModifier(iMDRBase, iVariable.getComment());
        interfaceHandler.setDefaultValueText(iMDRBase, iVariable.getTag());
        // The subclass hook runs before the signature update and state '2'; this method does not
        // use the tracker.
        syncReturnDetails(iMDRBase, iVariable, interfaceHandler);
        iVariable.updateSignature();
        iVariable.setState('2');
    }

    /**
     * Method syncReturnDetails.
     *
     * @param iMDRBase         ModelElement
     * @param iVariable       Variable
     * @param interfaceHandler ReturnTypeHandler
     */
    protected abstract void syncReturnDetails(ModelElement3 iMDRBase, Variable iVariable, ReturnTypeHandler interfaceHandler);

    /**
     * Method releasePackage.
     *
     * @param iVariable Variable
     */
    public void releasePackage(Variable iVariable) {
        // Clears the variable's children.
        iVariable.clearChildren();
    }

    /**
     * Method syncNestedClassifiers.
     *
     * @param iType     Namespace
     * @param iBaseType ModelElement
     */
    public void syncNestedClassifiers(Namespace iType, ModelElement3 iBaseType) {
        // Model elements found here are reused only if they belong to the same repository as the
        // base type.
        ModelRepository2 iModelRepository = iBaseType.getModelRepository();
        Namespace[] children = iType.getNamespaceArray();
        // Children are walked from last to first; a child in state 'D' is skipped together with
        // all its descendants.
        for (int i = children.length - 1; i >= 0; --i) {
            Namespace op = children[i];
            char state = op.getState();
            if (state != 'D') {
                String iBaseName;
                String[] path;
                ModelElement3 iElement = op.getDiagram();
                // A child already in state '2' is not re-synced, but its nested classes are still
                // walked with its attached model element.
                if (state != '2') {
                    if ((iElement != null) && (iElement.getModelRepository() == iModelRepository)) {
                        // A reused element not in state 'C' is moved under the base type when its
                        // model qualified name differs from the code qualified name.
                        if ((iElement != null) && (op.getState() != 'C')) {
                            ModelElement3 iOwner = iElement;
                            String oPath = ModelUtil.getQualifiedName(iOwner);
                            String nPath = op.getQualifiedName();
                            if (!oPath.equals(nPath)) {
                                iBaseType.addChild(op.getDiagram());
                            }
                        }
                        iElement.setName(op.getName());
                    } else {
                        // With no usable element, one is resolved under the base type and named
                        // after the last segment returned by splitName, so an empty split would
                        // fail the index.
                        path = NameSplitter.getInstance().splitName(op.getQualifiedName());
                        iBaseName = path[path.length - 1];
                        iElement = app.codegen7.ModelSyncer.getInstance().resolveClassUnder(op, iBaseType);
                        iElement.setName(iBaseName);
                    }
                    syncClass(iElement, op, getStore().getClassWrapper());
                }
                // Recursion passes the resolved or reused element as the base for the next level.
                syncNestedClassifiers(op, iElement);
            }
        }
    }

    /**
     * Method syncClass.
     *
     * @param iElement      ModelElement
     * @param iType         Namespace
     * @param iClassWrapper ClassWrapper
     */
    public abstract void syncClass(ModelElement3 iElement, Namespace iType, ClassWrapper iClassWrapper);

    /**
     * Method syncNestedOperations.
     *
     * @param iMDRBase  Namespace2
     * @param iOwner    ModelElement
     */
    public void syncNestedOperations(Namespace2 iMDRBase, ModelElement3 iOwner) {
        // Two passes: first the classes directly in this package, then its sub-packages, each from
        // last to first.
        ModelRepository2 iModelRepository = iOwner.getModelRepository();
        Namespace[] classChildren = iMDRBase.getNamespaceArray();
        for (int i = classChildren.length - 1; i >= 0; --i) {
            Namespace op = classChildren[i];
            char flags = op.getState();
            if (flags != 'D') {
                String iBaseName;
                String[] path;
                ModelElement3 iElement = op.getDiagram();
                if (flags != '2') {
                    if ((iElement != null) && (iElement.getModelRepository() == iModelRepository)) {
                        iElement.setName(op.getName());
                        // A reused class element is renamed and moved under this package's element
                        // if it sits elsewhere.
                        if (iElement.getParent() != iOwner) {
                            iOwner.addChild(iElement);
                        }
                    } else {
                        path = NameSplitter.getInstance().splitName(op.getQualifiedName());
                        iBaseName = path[path.length - 1];
                        iElement = app.codegen7.ModelSyncer.getInstance().resolveClassUnder(op, iOwner);
                        iElement.setName(iBaseName);
                    }
                    syncClass(iElement, op, getStore().getClassWrapper());
                }
                syncNestedClassifiers(op, iElement);
            }
        }
        // Second pass over sub-packages, using the same state rules as for classes.
        Namespace2[] children = iMDRBase.getSubNamespaces();
        for (int ii = children.length - 1; ii >= 0; --ii) {
            Namespace2 op = children[ii];
            char state = op.getState();
            if (state != 'D') {
                String iBaseName;
                String[] path;
                ModelElement3 iElement = op.getDiagram();
                if (state != '2') {
                    // An existing package element from the same repository is reused unchanged
                    // (not renamed); otherwise one is resolved under the owner and named from the
                    // last segment of splitPackageName.
                    if ((iElement == null) || (iElement.getModelRepository() != iModelRepository)) {
                        path = NameSplitter.getInstance().splitPackageName(op.getQualifiedName());
                        iBaseName = path[path.length - 1];
                        iElement = app.codegen7.ModelSyncer.getInstance().resolvePackageUnder(op, iOwner);
                        iElement.setName(iBaseName);
                    }
                }
                // Recursion continues for a sub-package in state '2' as well, with its attached
                // element.
                syncNestedOperations(op, iElement);
            }
        }
    }

    /**
     * Method syncPackageContents.
     *
     * @param iRoot         DefaultRoot
     * @param iModelRepository ModelRepository
     */
    public void syncPackageContents(DefaultRoot iRoot, ModelRepository2 iModelRepository) {
        // First, the model element of every top-level Namespace child of the root is deleted,
        // before the root's namespaces are walked.
        ModelElement2[] children = iRoot.getChildren();
        int count = (children != null) ? children.length : 0;
        for (int i = 0; i < count; ++i) {
            ModelElement2 el = children[i];
            if (el instanceof Namespace) {
                ModelElement3 delEl = el.getDiagram();
                if (delEl != null) {
                    delEl.delete(null);
                }
            }
        }
        Namespace[] roots = iRoot.getNamespaceArray();
        for (int counter = roots.length - 1; counter >= 0; --counter) {
            Namespace op = roots[counter];
            char c = op.getState();
            if (c != 'D') {
                // EJB-related namespaces are skipped at the top level, and so are their nested
                // classes.
                if (ZenraVoUtil.getInstance().isEjbRelated(op)) {
                    continue;
                }
                ModelElement3 iElement = op.getDiagram();
                if (c != '2') {
                    // A same-repository element is renamed and detached from any parent, so it
                    // stays at the top level of the model.
                    if ((iElement != null) && (iElement.getModelRepository() == iModelRepository)) {
                        iElement.setName(op.getName());
                        if (iElement.getParent() != null) {
                            iElement.getParent().removeChild(iElement);
                        }
                    } else {
                        String[] path = NameSplitter.getInstance().splitName(op.getQualifiedName());
                        String iBaseName = path[path.length - 1];
                        // Otherwise the class is resolved in the repository itself, not under a
                        // parent.
                        iElement = app.codegen7.ModelSyncer.getInstance().resolveClassIn(op, iModelRepository);
                        iElement.setName(iBaseName);
                    }
                    syncClass(iElement, op, getStore().getClassWrapper());
                }
                syncNestedClassifiers(op, iElement);
            }
        }
        // Top-level packages are handled like sub-packages in syncNestedOperations, but resolved
        // in the repository rather than under an owner.
        Namespace2[] classChildren = iRoot.getSubNamespaces();
        for (int i = classChildren.length - 1; i >= 0; --i) {
            Namespace2 op = classChildren[i];
            char state = op.getState();
            if (state != 'D') {
                ModelElement3 iElement = op.getDiagram();
                if (state != '2') {
                    if ((iElement == null) || (iElement.getModelRepository() != iModelRepository)) {
                        String[] path = NameSplitter.getInstance().splitPackageName(op.getQualifiedName());
                        String iBaseName = path[path.length - 1];
                        iElement = app.codegen7.ModelSyncer.getInstance().resolvePackageIn(op, iModelRepository);
                        iElement.setName(iBaseName);
                    }
                }
                syncNestedOperations(op, iElement);
            }
        }
    }

    /**
     * Method releaseElement.
     *
     * @param iElement ModelElement2
     */
    public void releaseElement(ModelElement2 iElement) {
        // The state is set to '2' and then reset, and the children are released before they are
        // cleared.
        iElement.setState('2');
        // The reset follows the state set, on every element.
        iElement.resetState();
        // Children are released depth first, each before the clearChildren call at this level, so
        // the whole subtree is released; a null child array counts as empty.
        ModelElement2[] children = iElement.getChildren();
        int count = (children != null) ? children.length : 0;
        for (int i = 0; i < count; ++i) {
            releaseElement(children[i]);
        }
        iElement.clearChildren();
    }

}
