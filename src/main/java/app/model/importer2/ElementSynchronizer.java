/*
 * Brings code-side structures (namespaces, classes with their generalizations and realizations,
 * fields, operations, parameters, type parameters and variables) up to date from their model
 * elements, and each sync method returns whether it changed anything. Most of them compare a
 * ticket, which a subclass derives from the model element, with the ticket stored on the code
 * object. A newer ticket, or the Integer.MIN_VALUE case, rewrites names, comments and similar
 * details. Type references, the package full name and class relations are reconciled on each call,
 * ticket or not. Language-specific parts come from abstract hooks and from the wrapper provider
 * given at construction.
 */
package app.model.importer2;

import java.lang.reflect.Modifier;
import java.util.Iterator;
import java.util.Vector;

import app.base.ModelFacade;
import app.base3.CyraVio;
import app.codegen7.ModelUtil;
import app.codesync.ModificationTracker;
import app.dotnet.DotNetModifierNames;
import app.flags.BitFlags;
import app.flags.ModelCodeGenerator;
import app.ejb4.ComponentBase;
import app.ejb4.Member;
import app.ejb4.MemberBase;
import app.ejb4.ElementBase;
import v.model.Association2;
import app.model.ModelElement3;
import app.model.ModelProperty2;
import app.model.ModelRepository2;
import app.model.PackageElement;
import app.model.RelationshipEnd2;
import app.model.updater.UpdaterFactory;
import app.model.wrapper.AssociationEndSupport;
import app.model.wrapper.ClassWrapper;
import app.model.wrapper.ModelElementAccessor;
import app.model.wrapper.ParameterTypeHandler;
import app.model.wrapper.TypeInfoHandler;
import app.model.wrapper.ReturnTypeHandler;
import app.model.wrapper.VisibilityHandler;
import app.model.wrapper.VisibilityWrapper;
import app.model.wrapper.WrapperProvider;
import app.model3.SyncableField;
import app.model3.CodeMethod;
import app.model3.Parameter2;
import app.model3.TypeParameter2;
import app.model3.Variable;
import app.model3.DataTypeSynch;
import app.model3.AttributeSynch;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model3.NamespaceSynch;
import app.model3.ParameterSynch;
import app.model3.OperationSynch;
import app.util.Logger;
import app.session.ElementDescriptor;
import app.session.ElementInfo;
import v.settings2.ProjectSettings;
import v.validation.NameValidator;

/**
 * Synchronizes code elements with their model elements.
 */
public abstract class ElementSynchronizer {

    // ----*****----****----****----****----****----****----****----****
    // フィールド
    /** コード生成における精査対象となるメタ要素名. */
    private final String elementName;
    /** ラッパー設定. */
    private WrapperProvider context;
    /** 逆生成パーサー. */
    private UpdaterFactory classReader;
    /** コード生成器. */
    private ModelCodeGenerator classWriter;

    // ----*****----****----****----****----****----****----****----****
    // コンストラクタ
    protected ElementSynchronizer(WrapperProvider context,
        String elementName) {
        // The reader and writer come from abstract factory methods called inside the superclass
        // constructor. An override therefore runs before any field initializer of the subclass and
        // must not depend on the subclass's own fields. The context is assigned first, so
        // getContext() already returns it if a factory calls it. The factories receive only the
        // element name.
        this.context = context;
        this.elementName = elementName;
        this.classReader = createClassReader(elementName);
        this.classWriter = createClassWriter(elementName);
    }

    // ----*****----****----****----****----****----****----****----****
    // アクセサ

    public WrapperProvider getContext() {
        return context;
    }

    /**
     * The meta-element name fixed at construction; it is the same argument both factories
     * received.
     */
    public String getElementName() {
        return elementName;
    }

    /**
     * Returns the same provider as getContext(); both accessors read one field.
     */
    public WrapperProvider getWrapperProvider() {
        return context;
    }

    public UpdaterFactory getClassReader() {
        return classReader;
    }

    /**
     * Called once, from the constructor. The result is kept for the life of the object and exposed
     * by getClassReader().
     */
    protected abstract UpdaterFactory createClassReader(
        String elementName);

    public ModelCodeGenerator getClassWriter() {
        return classWriter;
    }

    /**
     * Called once, from the constructor, after createClassReader. Its result backs
     * getClassWriter().
     */
    protected abstract ModelCodeGenerator createClassWriter(
        String elementName);

    /**
     * Model-side ticket of a package element. syncPackage compares it with the namespace's stored
     * ticket: a greater value means the name must be re-examined. The value is then stored back on
     * the namespace.
     */
    protected abstract int ticketOf(ModelElement3 element);

    // ----*****----****----****----****----****----****----****----****
    // 処理

    /**
     * Updates the package from the model element.
     * @param element
     * @param ns
     * @return whether the package was modified
     */
    public boolean syncPackage(ModelElement3 element, Namespace2 ns) {

        // modified becomes true only when a setter on the namespace is called, so a caller can
        // skip further work when nothing differed.
        boolean modified = false;
        // The ticket is read once to be stored at the end and once for the comparison, so the two
        // reads must agree. Example: model ticket 7 against a stored 5 gives updated; against a
        // stored 7 the name block is skipped.
        int modelTicket = ticketOf(element);
        boolean updated = ticketOf(element) > ns.getTicket();
        // A ticket of Integer.MIN_VALUE cannot be greater than any stored int, so such an element
        // would otherwise never pass the test. When the comparison fails and the element's own
        // ticket is MIN_VALUE, a trace is logged and the update is forced.
        if (!updated && element.getTicket() == Integer.MIN_VALUE) {
            // ------------------------------------------------------
            //  有り得ない状態なので、トレース指摘しておきましょう。
            // ------------------------------------------------------
            Logger.trace("Why model ticket is MIN_VALUE?");
            updated = true;
        }

        // Only the simple name depends on the ticket; the qualified name below is compared on
        // every call.
        if (updated) {
            String oldName = ns.getName();
            String newName = element.getName();
            // 命名規約チェック
            if (NameValidator.isValidIdentifier(newName)) {
                // This three-way test is a null-safe inequality. It fires when exactly one side is
                // null, or when both are non-null and differ, so null against null counts as no
                // change. The same pattern recurs throughout the file.
                if ((newName == null && oldName != null)
                    || (newName != null && oldName == null)
                    || (newName != null && !newName.equals(oldName))) {
                    ns.setName(newName);
                    modified = true;
                }
            } else {
                // An invalid model name is logged against the element and is not copied. The old
                // name is kept unless it is null or blank, in which case the project default name
                // is written.
                CyraVio.logElement(element,
                    "Package name is not valid. " +
                    "The package name '" + newName +
                    "' is not a valid identifier.");
                if (oldName == null || oldName.trim().length() == 0) {
                    ns.setName(ProjectSettings.getDefaultName());
                    modified = true;
                }
            }
        }

        // パッケージ繋がり確認
        String qname = ModelUtil.getQualifiedName(element);
        // The full name is compared on every call. A differing qualified name is corrected even
        // when the ticket check skipped the name block above.
        String oldFullName = ns.getFullName();

        if ((qname == null && oldFullName != null)
            || (qname != null && oldFullName == null)
            || (qname != null && !qname.equals(oldFullName))) {
            ns.setFullName(qname);
            modified = true;
        }

        // The ticket is stored even when nothing changed, so a repeat call with the same model
        // ticket skips the name block.
        ns.setTicket(modelTicket);

        return modified;
    }

    /**
     * Hook for language-specific class details. syncClass calls it between two reads of the
     * interface bit in target's modifiers, so it may change that bit.
     */
    protected abstract boolean syncClassDetails(ModelElement3 element,
        Namespace target, ClassWrapper clazzWrapper,
        ModificationTracker modificationTracker,
        ComponentBase owner);

    /**
     * Hook for the rest of a generalization, called after syncGeneralization has written the
     * visibility flag.
     */
    protected abstract boolean syncGeneralizationDetails(
        ModelElement3 element, NamespaceSynch ac,
        VisibilityWrapper visibilityWrapper);

    /**
     * Hook for the rest of a realization, called after syncRealization has written the visibility
     * flag.
     */
    protected abstract boolean syncRealizationDetails(ModelElement3 element,
        DataTypeSynch ae, VisibilityHandler visibilityWrapper);

    /**
     * Updates the visibility and details of a generalization.
     * @param element
     * @param ac
     * @return whether the generalization was modified
     */
    public boolean syncGeneralization(ModelElement3 element,
        NamespaceSynch ac) {
        // The visibility text is mapped to modifier bits: public 1, private 2, protected 4,
        // internal 0x2000, protected internal 0x4000. Any other text, or null, gives 0. Only one
        // branch can match, so the flag holds one bit or none.
        VisibilityWrapper visibilityWrapper =
            getContext().getVisibilityWrapper();

        String visibilityReal = visibilityWrapper.getVisibility(element);
        int visibilityFlag = 0;
        if ("public".equals(visibilityReal)) {
            visibilityFlag |= 1;
        } else if ("private".equals(visibilityReal)) {
            visibilityFlag |= 2;
        } else if ("protected".equals(visibilityReal)) {
            visibilityFlag |= 4;
        } else if ("internal".equals(visibilityReal)) {
            visibilityFlag |= 0x2000;
        } else if ("protected internal".equals(visibilityReal)) {
            visibilityFlag |= 0x4000;
        }
        // The change is judged before the setter runs, and the flag is then written whether or not
        // it differs. Example: a stored value of 1 with the text 'private' gives 2, so modified is
        // true.
        boolean modified = (ac.getVisibility() != visibilityFlag);
        ac.setVisibility(visibilityFlag);
        // The details hook runs whatever the visibility result, and its answer is OR-ed in, so a
        // change on either side counts.
        modified |= syncGeneralizationDetails(element, ac,
            visibilityWrapper);

        return modified;

    }

    /**
     * Updates the visibility and details of a realization.
     * @param element
     * @param ae
     * @return whether the realization was modified
     */
    public boolean syncRealization(ModelElement3 element,
        DataTypeSynch ae) {
        // Uses the same text-to-bit mapping as syncGeneralization, but here the visibility comes
        // from the package wrapper rather than the visibility wrapper.
        VisibilityHandler visibilityWrapper = getContext().getPackageWrapper();

        String visibilityReal = visibilityWrapper.getVisibility(element);
        int visibilityFlag = 0;
        if ("public".equals(visibilityReal)) {
            visibilityFlag |= 1;
        } else if ("private".equals(visibilityReal)) {
            visibilityFlag |= 2;
        } else if ("protected".equals(visibilityReal)) {
            visibilityFlag |= 4;
        } else if ("internal".equals(visibilityReal)) {
            visibilityFlag |= 0x2000;
        } else if ("protected internal".equals(visibilityReal)) {
            visibilityFlag |= 0x4000;
        }
        boolean modified = (ae.getVisibility() != visibilityFlag);
        ae.setVisibility(visibilityFlag);

        modified |= syncRealizationDetails(element, ae,
            visibilityWrapper);

        return modified;
    }

    /**
     * Model-side ticket of a class. syncClass reads it at entry and again after the relation work
     * of an updated class.
     */
    protected abstract int classTicket(ModelElement3 element);

    /**
     * Updates the class, its generalizations and its realizations.
     * @param element
     * @param target
     * @param clearBit
     * @param modificationTracker
     * @param owner
     * @return whether the class was modified
     */
    public boolean syncClass(ModelElement3 element, Namespace target,
        boolean clearBit, ModificationTracker modificationTracker,
        ComponentBase owner) {
        // clazz supplies class-level values such as the comment and the implemented-interface
        // test. model is this element's repository; it is used to tell relations into other
        // repositories apart.
        ClassWrapper clazz = getContext().getClassWrapper();
        ModelRepository2 model = element.getModelRepository();

        // currentTicket starts from the class ticket. It is raised to the highest latest-ticket of
        // any relation visited and is finally stored on target.
        int currentTicket = classTicket(element);
        boolean modified = false;

        // These lists are filled only by the first reconcile pass, which runs for an updated class
        // that already has relations. When they stay null, the second pass walks all of target's
        // relations and also runs its add-and-remove step.
        Vector notDeletedOperations = null;
        Vector notDeletedAttribute = null;

        // The same newer-ticket test as in syncPackage. Here the class ticket is used on both
        // sides of the MIN_VALUE check.
        boolean classUpdated = classTicket(element) > target.getTicket();
        if (!classUpdated && classTicket(element) == Integer.MIN_VALUE) {
            // ------------------------------------------------------
            //  有り得ない状態なので、トレース指摘しておきましょう。
            // ------------------------------------------------------
            Logger.trace("Why ticket of " + element.getModelType()
                + " is MIN_VALUE?");
            classUpdated = true;
        }
        // targetOpeTicket and targetAttTicket act as first-request flags. owner.getInterfaces and
        // owner.getMembers receive true only while the matching value is still 0, and each is set
        // to 1 right after its first request in this call. i is a counter reused for array
        // lengths.
        int targetOpeTicket = 0, targetAttTicket = 0, i = 0;

        Logger.debug("classUpdated: " + owner.getSignature() + "="
            + classUpdated);


        // Name, details, comment and the first reconcile of generalizations and realizations run
        // only for an updated class.
        if (classUpdated) {
            // ----****----****----****----****----****----****----****
            //  nama class
            // ----****----****----****----****----****----****----****
            String model1 = owner.getSignature();
            // The class name comes from owner's signature, not from the model element's name. An
            // invalid signature keeps the old name unless that name is blank.
            if (NameValidator.isValidClassName(model1)) {
                String targetStr = target.getName();
                if ((model1 != null && targetStr == null)
                    || (model1 == null && targetStr != null)
                    || (model1 != null && !model1.equals(targetStr))) {
                    target.setName(model1);
                    modified = true;
                }
            } else {
                CyraVio.logElement(element,
                    "Class Name is not valid. " +
                    "The class name '" + model1 +
                    "' is not a valid identifier.");

                String oldName = target.getName();
                if (oldName == null || oldName.trim().length() == 0) {
                    target.setName(ProjectSettings.getDefaultName());
                    modified = true;
                }
            }
            // ----****----****----****----****----****----****----****
            //  detail class
            // ----****----****----****----****----****----****----****
            boolean wasInterface = Modifier.isInterface(
                target.getModifiers());
            // wasInterface and isInterface bracket the details hook. typeConverted is true only
            // when the hook turned a non-interface into an interface; below, it lets a name-only
            // generalization be accepted through the class wrapper.
            modified |= syncClassDetails(element, target, clazz,
                modificationTracker, owner);
            boolean isInterface = Modifier.isInterface(
                target.getModifiers());
            boolean typeConverted = (!wasInterface && isInterface);

            // penjelasan
            // the class's doc comment is its alias, as the IDE's writer reads it; its comment is the
            // name it is recorded under in the code (Namespace.setQualifiedName)
            String comment = target.getAlias();
            // Empty strings are folded to null on both sides. An empty alias and a missing comment
            // therefore count as equal and do not mark the class modified.
            if (comment != null && comment.length() == 0) {
                comment = null;
            }
            String newComment = clazz.getComment(element);
            if (newComment != null && newComment.length() == 0) {
                newComment = null;
            }

            if ((comment == null && newComment != null)
                || (comment != null && newComment == null)
                || (comment != null && !comment.equals(newComment))) {
                target.setAlias(newComment);
                modified = true;
            }
            
            // ----****----****----****----****----****----****----****
            //  generalizations
            // ----****----****----****----****----****----****----****
            VisibilityWrapper visibility =
                getContext().getVisibilityWrapper();

            // First generalization pass. Every entry the owner reports goes into unknownGen. Each
            // existing generalization that finds a match removes it from that list, so whatever is
            // left afterwards must be added to target.
            notDeletedOperations = null;

            Object[] listGen;


            Vector unknownGen = null;
            // Entries are either model elements or plain type-name strings. Vector.remove uses
            // equals, so a string matches a name-only generalization with the same type name.
            listGen = owner.getInterfaces(targetOpeTicket == 0);
            targetOpeTicket = 1;
            i = ((listGen != null)?listGen.length:0);
            if (i > 0) {
                unknownGen = new Vector(i);
                for (int j = 0; j < i; j ++) {
                    unknownGen.add(listGen[j]);
                }
            }

            int opCount;
            NamespaceSynch[] operations;
            // Existing generalizations are classified one by one. One bound to a model element in
            // sync state 1 or 2 is removed if it belongs to another repository or is no longer
            // reported; otherwise it goes into notDeletedOperations. Any other sync state leaves
            // the entry on target but out of the kept list.
            operations = target.getGeneralizations();
            opCount = ((operations != null)?operations.length:0);
            if (opCount > 0) {
                notDeletedOperations = new Vector();
                for (i = 0; i < opCount; i ++) {
                    NamespaceSynch operation = operations[i];
                    ModelElement3 targetModel = operation.getModelElement();

                    if (targetModel != null) {
                        int operationVisibility =
                            visibility.getSyncState(targetModel);
                        if (operationVisibility == 1
                            || operationVisibility == 2) {
                            if (targetModel.getModelRepository() != model) {
                                // the model element belongs to another
                                // repository
                                target.removeGeneralization(operation);
                                modified = true;
                            } else {
                                if (unknownGen != null &&
                                    unknownGen.remove(targetModel)) {
                                    notDeletedOperations.add(operation);
                                } else {
                                    // berarti model tidak ada
                                    target.removeGeneralization(operation);
                                    modified = true;
                                }
                            }
                        }
                    } else {
                        // A name-only generalization is matched by its type name. Failing that, if
                        // the class was just converted to an interface, the class wrapper is asked
                        // whether the class implements that name. An entry still unmatched gets a
                        // warning and stays on target.
                        String superName = operation.getTypeName();
                        boolean b = false;
                        if (unknownGen != null && unknownGen.remove(superName)) {
                            b = true;
                        }
                        if (!b && typeConverted) {
                            b = clazz.isImplementedInterface(element, superName);
                        }
                        if (!b) {
                            Logger.warn(new RuntimeException("why miss no model"
                                + " extend...? " + superName));
                        }
                    }
                }
            }
            
            int op;

            // Leftover entries are added. A model element is taken only in sync state 1 or 2;
            // state 1 with clearBit set is first moved to state 2, and any other state skips the
            // element through continue. Example: state 1 with clearBit true becomes state 2, and a
            // generalization is created.
            if (unknownGen != null) {
                Iterator it = unknownGen.iterator();
                while (it.hasNext()) {
                    Object attr = it.next();
                    if (attr instanceof ModelElement3) {
                        ModelElement3 addableModel = (ModelElement3) attr;
                        op = 
                            visibility.getSyncState(addableModel);
                        switch (op) {
                        case 1 :
                            if (clearBit) {
                                visibility.setSyncState(
                                    addableModel, 2);
                            }
                            break;
                        case 2 :
                            break;
                        default:
                            continue;
                        }

                        // The new generalization is bound to the element and synced from it, then
                        // updated against target, and only then attached.
                        NamespaceSynch operation =
                            target.getFactory().createGeneralization();
                        operation.setModel((ModelElement3) attr);

                        syncGeneralization((ModelElement3) attr, operation);

                        // tuliskan parent ke target
                        operation.update(target);
                        
                        target.addGeneralization(operation);
                        modified = true;
                    } else {
                        // A leftover string has no model element, so no sync state is checked. The
                        // generalization is attached first, and the same text then serves as both
                        // its short and its full type name.
                        String superName = (String) attr;
                        NamespaceSynch operation =
                            target.getFactory().createGeneralization();
                        target.addGeneralization(operation);
                        operation.setType(superName, superName);
                        modified = true;
                    }
                }
            }
            
            // ----****----****----****----****----****----****----****
            //  realizations
            // ----****----****----****----****----****----****----****
            VisibilityHandler packageVisibility =
                getContext().getPackageWrapper();

            // The realization pass mirrors the generalization pass. The owner's members are the
            // source list, and the package wrapper supplies the sync states.
            notDeletedAttribute = null;

            unknownGen = null;
            listGen = owner.getMembers(targetAttTicket == 0);
            targetAttTicket = 1;
            i = ((listGen != null)?listGen.length:0);
            if (i > 0) {
                unknownGen = new Vector(i);
                for (int j = 0; j < i; j ++) {
                    unknownGen.add(listGen[j]);
                }
            }

            DataTypeSynch[] attribute = target.getRealizations();
            i = ((attribute != null)?attribute.length:0);
            if (i > 0) {
                notDeletedAttribute = new Vector();
                for (int j = 0; j < i; j ++) {
                    DataTypeSynch attr = attribute[j];
                    ModelElement3 targetModel = attr.getModelElement();

                    if (targetModel != null) {
                        int attPrivate = packageVisibility.getSyncState(targetModel);
                        if (attPrivate == 1 || attPrivate == 2) {
                            if (targetModel.getModelRepository() != model) {
                                // the model element belongs to another
                                // repository
                                target.removeRealization(attr);
                                modified = true;
                            } else {
                                if (unknownGen != null &&
                                    unknownGen.remove(targetModel)) {
                                    notDeletedAttribute.add(attr);
                                } else {
                                    // berarti model tidak ada
                                    target.removeRealization(attr);
                                    modified = true;
                                }
                            }
                        }
                    } else {
                        // A name-only realization is matched only by its type name; no interface
                        // check is made. If the owner no longer lists it, it is removed after the
                        // warning.
                        String superName = attr.getTypeName();
                        boolean b = false;
                        if (unknownGen != null && unknownGen.remove(superName)) {
                            b = true;
                        }
                        if (!b) {
                            Logger.warn(new RuntimeException("why miss no model"
                                + " implement....? " + superName));
                            target.removeRealization(attr);
                        }
                    }
                }
            }
            
            // Leftover realizations are added under the same sync-state and clearBit rules as
            // generalizations.
            if (unknownGen != null) {
                Iterator it = unknownGen.iterator();
                while (it.hasNext()) {
                    Object attr = it.next();
                    if (attr instanceof ModelElement3) {
                        ModelElement3 addableModel = (ModelElement3) attr;
                        op = 
                            packageVisibility.getSyncState(addableModel);
                        switch (op) {
                        case 1 :
                            if (clearBit) {
                                packageVisibility.setSyncState(
                                    addableModel, 2);
                            }
                            break;
                        case 2 :
                            break;
                        default:
                            continue;
                        }

                        DataTypeSynch operation =
                            target.getFactory().createRealization();
                        operation.setModel((ModelElement3) attr);

                        syncRealization((ModelElement3) attr, operation);

                        // tuliskan parent ke target
                        operation.update(target);
                        
                        target.addRealization(operation);
                        modified = true;
                    } else {
                        String superName = (String) attr;
                        DataTypeSynch operation =
                            target.getFactory().createRealization();
                        target.addRealization(operation);
                        operation.setType(superName, superName);
                        modified = true;
                    }
                }
            }

            // The class ticket is read again after the relation work. The relation maximum below
            // therefore starts from this later value rather than from the one read at entry.
            currentTicket = classTicket(element);
        }

        // dokumentasi
        String model2 = owner.getAccessor().getDocumentation(owner.getElement());
        String oldDesc = target.getDocumentation();
        if ((model2 != null && oldDesc == null)
            || (model2 == null && oldDesc != null)
            || (model2 != null && !model2.equals(oldDesc))) {
            target.setDocumentation(model2);
            modified = true;
        }

        VisibilityWrapper visibility =
            getContext().getVisibilityWrapper();

        boolean countupTicket;
        NamespaceSynch[] operations;

        Object oldOwner = null;
        countupTicket = false;
        // Second generalization pass; it also runs when the class was not updated. With a kept
        // list from the first pass, only those entries are revisited. Otherwise every
        // generalization on target is revisited, and countupTicket enables the add-and-remove
        // step. The kept list is also null when the first pass found no generalizations on target.
        if (notDeletedOperations != null) {
            operations = new NamespaceSynch[
                               notDeletedOperations.size()];
            notDeletedOperations.toArray(operations);
        } else {
            countupTicket = true;
            operations = target.getGeneralizations();
        }

        int opCount = (operations != null)?operations.length:0;
        for (int op = 0; op < opCount; op ++) {
            NamespaceSynch operation = operations[op];

            int operationVisibility;

            // A bound entry whose sync state is neither 1 nor 2 is skipped entirely, including its
            // update and its ticket. An unbound entry skips the sync but is still updated and
            // still counts toward the ticket.
            ModelElement3 targetModel = operation.getModelElement();
            if (targetModel != null) {
                operationVisibility =
                    visibility.getSyncState(targetModel);
                switch (operationVisibility) {
                case 1 :
                    if (clearBit) {
                        visibility.setSyncState(
                            targetModel, 2);
                    }
                    break;
                case 2 :
                    break;
                default:
                    continue;
                }

                modified |= syncGeneralization(targetModel, operation);
            }

            // The relation's latest ticket is read before update and raises currentTicket when it
            // is higher. Example: a class ticket of 4 with relation tickets 3 and 9 stores 9 on
            // the class.
            int operationTicket = operation.getLatestTicket();
            modified |= operation.update(target);
            if (operationTicket > currentTicket) {
                currentTicket = operationTicket;

            }
        }

        // Runs only when the first pass produced no kept list. Only model-element entries from the
        // owner are considered here; strings are ignored.
        if (countupTicket) {
            // add the generalizations the code does not have yet
            Object[] listGen;

            listGen = owner.getInterfaces(targetOpeTicket == 0);
            targetOpeTicket = 1;
            i = ((listGen != null)?listGen.length:0);
            Vector unknownGen = new Vector();
            for (int j = 0; j < i; j ++) {
                if (listGen[j] instanceof ModelElement3) {
                    unknownGen.add(listGen[j]);
                }
            }
            // Elements that already have a bound generalization are struck from the list, so only
            // elements with no generalization yet are added.
            for (int j = 0; j < opCount; j ++) {
                unknownGen.remove(operations[j].getModelElement());
            }

            Iterator it = unknownGen.iterator();
            while (it.hasNext()) {
                ModelElement3 addableModel = (ModelElement3) it.next();
                switch (visibility.getSyncState(addableModel)) {
                case 1 :
                    if (clearBit) {
                        visibility.setSyncState(
                            addableModel, 2);
                    }
                    break;
                case 2 :
                    break;
                default:
                    continue;
                }

                NamespaceSynch operation =
                    target.getFactory().createGeneralization();
                operation.setModel(addableModel);

                syncGeneralization(addableModel, operation);

                // tuliskan parent ke target
                operation.update(target);
                
                target.addGeneralization(operation);
                modified = true;

                int operationTicket = operation.getLatestTicket();
                if (operationTicket > currentTicket) {
                    currentTicket = operationTicket;

                }
            }

            // remove the generalizations the model no longer has
            listGen = owner.getInterfaces(targetOpeTicket == 0);
            // The owner's list is fetched again, now with the first-request flag false. A
            // generalization from the captured array is removed when it is bound to an element of
            // this repository that the list no longer holds. Elements from other repositories and
            // name-only entries are left alone, and the entries just added are not in the captured
            // array.
            int iAtt = ((listGen != null)?listGen.length:0);
            unknownGen = new Vector();
            for (int j = 0; j < iAtt; j ++) {
                if (listGen[j] instanceof ModelElement3) {
                    unknownGen.add(listGen[j]);
                }
            }

            for (int op = 0; op < opCount; op ++) {
                NamespaceSynch operation = operations[op];
                ModelElement3 targetModel =  operation.getModelElement();
                if (targetModel != null && !unknownGen.contains(targetModel)
                    && targetModel.getModelRepository() == model) {
                    target.removeGeneralization(operation);
                    modified = true;
                }
            }
        }

        VisibilityHandler packageVisibility =
            getContext().getPackageWrapper();

        // Realizations get the same second pass. The package wrapper supplies the sync states and
        // owner.getMembers is the source list.
        countupTicket = false;
        DataTypeSynch[] attribute;
        if (notDeletedAttribute != null) {
            attribute = new DataTypeSynch[
                               notDeletedAttribute.size()];
            notDeletedAttribute.toArray(attribute);
        } else {
            countupTicket = true;
            attribute = target.getRealizations();
        }

        int visibilityPrivate;

        int attCount = (attribute != null)?attribute.length:0;
        for (int op = 0; op < attCount; op ++) {
            DataTypeSynch attr = attribute[op];

            ModelElement3 targetModel = attr.getModelElement();
            if (targetModel != null) {
                visibilityPrivate =
                    packageVisibility.getSyncState(targetModel);
                switch (visibilityPrivate) {
                case 1 :
                    if (clearBit) {
                        packageVisibility.setSyncState(
                            targetModel, 2);
                    }
                    break;
                case 2 :
                    break;
                default:
                    continue;
                }

                modified |= syncRealization(targetModel, attr);
            }

            int operationTicket = attr.getLatestTicket();
            modified |= attr.update(target);
            if (operationTicket > currentTicket) {
                currentTicket = operationTicket;

            }
        }

        // Adds member elements that have no realization yet, then removes this repository's
        // realizations that the owner no longer lists, under the same rules as for
        // generalizations.
        if (countupTicket) {
            // add the realizations the code does not have yet
            Object[] listGen;

            listGen = owner.getMembers(targetAttTicket == 0);
            targetAttTicket = 1;
            i = ((listGen != null)?listGen.length:0);
            Vector unknownGen = new Vector();
            for (int j = 0; j < i; j ++) {
                if (listGen[j] instanceof ModelElement3) {
                    unknownGen.add(listGen[j]);
                }
            }
            for (int j = 0; j < attCount; j ++) {
                unknownGen.remove(attribute[j].getModelElement());
            }

            Iterator it = unknownGen.iterator();
            while (it.hasNext()) {
                ModelElement3 addableModel = (ModelElement3) it.next();
                switch (packageVisibility.getSyncState(addableModel)) {
                case 1 :
                    if (clearBit) {
                        packageVisibility.setSyncState(
                            addableModel, 2);
                    }
                    break;
                case 2 :
                    break;
                default:
                    continue;
                }

                DataTypeSynch operation =
                    target.getFactory().createRealization();
                operation.setModel(addableModel);

                syncRealization(addableModel, operation);

                // tuliskan parent ke target
                operation.update(target);
                
                target.addRealization(operation);
                modified = true;

                int operationTicket = operation.getLatestTicket();
                if (operationTicket > currentTicket) {
                    currentTicket = operationTicket;

                }
            }

            // remove the realizations the model no longer has
            listGen = owner.getMembers(targetAttTicket == 0);
            int iGene = ((listGen != null)?listGen.length:0);
            unknownGen = new Vector();
            for (int j = 0; j < iGene; j ++) {
                if (listGen[j] instanceof ModelElement3) {
                    unknownGen.add(listGen[j]);
                }
            }

            for (int op = 0; op < attCount; op ++) {
                DataTypeSynch attr = attribute[op];
                ModelElement3 targetModel =  attr.getModelElement();
                if (targetModel != null && !unknownGen.contains(targetModel)
                    && targetModel.getModelRepository() == model) {
                    target.removeRealization(attr);
                    modified = true;
                }
            }
        }

        // diagram elements
        if (element instanceof PackageElement
            && target instanceof ElementDescriptor) {
            // Applies only to a package element whose target is an element descriptor. The 'type'
            // property of the dotnetCodeDetail composite is compared with the info's kind; nothing
            // is written, and a difference only marks the class modified. Example: an empty type
            // with a non-empty kind counts as a change; an empty type with a null or empty kind
            // does not.
            ModelElement3 model3 = element.getModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail");
            if (model3 != null) {
                ElementInfo info = ((ElementDescriptor) target).getInfo();
                String currentStereotype = null;
                if (info != null) {
                    currentStereotype = info.getKind();
                }

                String oldStereotype = model3.getModelPropertyAsString("type");
                if (oldStereotype == null || oldStereotype.length() == 0) {
                    if (currentStereotype != null
                        && currentStereotype.length() > 0) {
                        modified = true;
                    }
                } else if (!oldStereotype.equals(currentStereotype)) {
                    modified = true;
                }
            }
        }

        // The ticket is written unconditionally, so that later calls compare against this sync.
        // The highest ticket seen across the class and its relations becomes the class ticket.
        target.setTicket(currentTicket);

        return modified;
    }

    /**
     * Hook for language-specific field details. It is used only when the accessor chosen in
     * syncField is not the info's renderer.
     */
    protected abstract boolean syncAttributeDetails(ModelElement3 element,
        SyncableField field, ModelElementAccessor fieldWrapper, Member info);

    /**
     * Model-side ticket of a field's element, compared with the field's stored ticket.
     */
    protected abstract int attributeTicket(ModelElement3 element);

    /**
     * Updates the field, its name, comment, modifiers and type.
     * @param element
     * @param field
     * @param info
     * @return whether the field was modified
     */
    public boolean syncField(ModelElement3 element, SyncableField field,
        Member info) {
        boolean modified = false;
        int currentTicket = attributeTicket(element);
        // Besides a newer ticket, a change of source element also forces the update, so a field
        // bound to another model element is rewritten in full.
        boolean updated = attributeTicket(element) > field.getTicket();
        if (!updated && attributeTicket(element) == Integer.MIN_VALUE) {
            Logger.trace("Why ticket of " + element.getModelType()
                + " is MIN_VALUE?");
            updated = true;
        }
        if (!updated && element != field.getSourceElement()) {
            updated = true;
        }

        if (updated) {
            String modelType = element.getModelType();
            ModelElementAccessor fieldWrapper;
            // The accessor depends on the model type: Attribute uses the field wrapper,
            // AssociationEnd uses the association-end support, and any other type uses the info's
            // renderer. For an association end, the current visibility is read and written back
            // through the support before the support is used.
            if ("Attribute".equals(modelType)) {
                fieldWrapper = getContext().getFieldWrapper();
            } else if ("AssociationEnd".equals(modelType)) {
                AssociationEndSupport endSupport =
                    getContext().getAssociationEndSupport();
                endSupport.setVisibility(element,
                    endSupport.getVisibility(element));
                fieldWrapper = endSupport;
            } else {
                fieldWrapper = info.getRenderer();
            }

            // The initial value comes from info's descriptor and is compared with the string form
            // of the field's value. Empty strings are not folded to null here.
            String initialValue = info.getDescriptor();
            String oldInitialValue = field.getInitialValue() != null
                ? field.getInitialValue().toString() : null;
            if ((initialValue != null && oldInitialValue == null)
                || (initialValue == null && oldInitialValue != null)
                || (initialValue != null && !initialValue.equals(oldInitialValue))) {
                field.setInitialValue(initialValue);
                modified = true;
            }

            String comment = field.getComment();
            if (comment != null && comment.length() == 0) {
                comment = null;
            }
            String newComment = fieldWrapper.getComment(element);
            if (newComment != null && newComment.length() == 0) {
                newComment = null;
            }
            if ((comment == null && newComment != null)
                || (comment != null && newComment == null)
                || (comment != null && !comment.equals(newComment))) {
                field.setComment(newComment);
                modified = true;
            }

            // updateMultiplicity returns its own change flag, which is OR-ed in.
            modified |= field.updateMultiplicity(
                fieldWrapper.getMultiplicity(element));

            boolean oldStatic = field.isStatic();
            boolean newStatic = fieldWrapper.isStatic(element);
            if (oldStatic != newStatic) {
                field.setStatic(newStatic);
                modified = true;
            }
            boolean oldFinal = field.isFinal();
            boolean newFinal = fieldWrapper.isFinal(element);
            if (oldFinal != newFinal) {
                field.setFinal(newFinal);
                modified = true;
            }

            // renamedFrom and renamedTo record an actual rename. Both stay null when the name is
            // unchanged or invalid.
            String renamedFrom = null;
            String renamedTo = null;
            // The name comes from info's display name, with the project default for null or blank.
            // Its validity depends on whether FieldNaming judges the element a constant, static,
            // or an enum literal.
            String name = info.getDisplayName();
            if (name == null || name.trim().length() == 0) {
                name = ProjectSettings.getDefaultName();
            }
            if (NameValidator.isValidMemberName(name,
                FieldNaming.isConstant(element, context),
                FieldNaming.isStatic(element, context),
                FieldNaming.isEnumLiteral(element))) {
                String oldName = field.getName();
                if ((name != null && oldName == null)
                    || (name == null && oldName != null)
                    || (name != null && !name.equals(oldName))) {
                    field.setName(name);
                    modified = true;
                    renamedFrom = oldName;
                    renamedTo = name;
                }
                // keep the role name of a matching association end
                // in step with the renamed attribute
                ModelElement3 typeElement = fieldWrapper.getTypeElement(element);
                // The role name of an association end follows only when all of these hold: a
                // rename happened, the old code name equals the model element's current name, the
                // element has a type element, and the accessor is not association-end support. The
                // end is looked up in the element's parent by old name and type. It is written and
                // bound to this element only if it has no code attribute name yet.
                if (typeElement != null && renamedFrom != null
                    && renamedFrom.equals(element.getName())
                    && !(fieldWrapper instanceof AssociationEndSupport)) {
                    RelationshipEnd2 end = ModelUtil.findAssociationEnd(
                        element.getParent(), renamedFrom, typeElement);
                    if (end != null) {
                        AssociationEndSupport endSupport =
                            getContext().getAssociationEndSupport();
                        if (endSupport.getJavaCodeAttributeName(end) == null) {
                            endSupport.setJavaCodeAttributeName(end, renamedTo);
                            endSupport.setReferencedAttribute(end, element);
                        }
                    }
                }
            } else {
                CyraVio.logElement(element,
                    "Field name is not valid. " +
                    "The field name '" + name +
                    "' is not a valid identifier.");
                String oldName = field.getName();
                if (oldName == null || oldName.trim().length() == 0) {
                    field.setName(ProjectSettings.getDefaultName());
                    modified = true;
                }
            }

            // When a wrapper other than the renderer was chosen, visibility goes through the
            // details hook. For the renderer, the access text maps to 1, 2 or 4, and anything
            // else, including internal, maps to 0. The result is merged into the modifiers under
            // BitFlags.VISIBILITY_MASK, and the field is rewritten only when the merged value
            // differs.
            if (fieldWrapper != info.getRenderer()) {
                modified |= syncAttributeDetails(element, field, fieldWrapper, info);
            } else {
                int visibilityFlag = 0;
                String visibilityReal = info.getAccess();
                if ("public".equals(visibilityReal)) {
                    visibilityFlag |= 1;
                } else if ("private".equals(visibilityReal)) {
                    visibilityFlag |= 2;
                } else if ("protected".equals(visibilityReal)) {
                    visibilityFlag |= 4;
                }
                int modifiers = field.getModifiers();
                int merged = BitFlags.getInstance().mergeFlags(modifiers,
                    visibilityFlag, BitFlags.VISIBILITY_MASK);
                if (merged != modifiers) {
                    field.setModifiers(merged);
                    modified = true;
                }
            }
        }

        // Type reference handling runs on every call. An associated element's field keeps an empty
        // type reference bound to the element. That reference is created when missing and replaced
        // when the current one carries any type name or full name.
        if (isAssociated(element)) {
            AttributeSynch typeRef = field.getTypeRef();
            boolean replace;
            if (typeRef == null) {
                replace = true;
            } else {
                replace = typeRef.getTypeName() != null
                    || typeRef.getTypeFullName() != null;
            }
            if (replace) {
                // The replacement is bound to the element and is given no type names.
                AttributeSynch emptyRef = field.getFactory().createFieldType();
                emptyRef.setModel(element);
                field.setTypeRef(emptyRef);
                modified = true;
            }
        } else {
            AttributeSynch typeRef = field.getTypeRef();
            // For a plain field, a missing reference is created, bound to the element, and given
            // the project's default field type as both names.
            if (typeRef == null) {
                typeRef = field.getFactory().createFieldType();
                typeRef.setModel(element);
                String defaultType = ProjectSettings.getDefaultFieldType();
                typeRef.setType(defaultType, defaultType);
                field.setTypeRef(typeRef);
                modified = true;
            } else {
                // A reference bound to an association end is rebound to this element only when
                // that end's association is missing or has no repository. A reference bound to any
                // other element than this one is rebound as well. Rebinding passes through null
                // first.
                ModelElement3 typeModel = typeRef.getModelElement();
                if (typeModel != null
                    && "AssociationEnd".equals(typeModel.getModelType())) {
                    RelationshipEnd2 end = (RelationshipEnd2) typeModel;
                    Association2 association =
                        end != null ? end.getAssociation() : null;
                    if ((association != null
                        ? association.getModelRepository() : null) == null) {
                        typeRef.setModel(null);
                        typeRef.setModel(element);
                        modified = true;
                    }
                } else if (typeModel != element) {
                    typeRef.setModel(null);
                    typeRef.setModel(element);
                    modified = true;
                }
            }

            // The reference's ticket is read before its type is set, and it raises the field's
            // ticket when higher.
            int typeTicket = typeRef.getLatestTicket();
            boolean typeModified = false;
            try {
                // A String type value supplies both names, and a model element supplies its name
                // and qualified name. Blank names become null. If both are null, info's value name
                // and qualified name are used; if only one is null, it copies the other. Example:
                // an element named 'Item' whose qualified name is blank gives 'Item' for both. The
                // full name then passes through info.resolveName.
                if (info.getValue() != null) {
                    Object type = info.getValue();
                    String typeName = null;
                    String typeFullName = null;
                    if (type instanceof String) {
                        typeName = (String) type;
                        typeFullName = (String) type;
                    } else if (type instanceof ModelElement3) {
                        ModelElement3 typeElement = (ModelElement3) type;
                        typeName = typeElement.getName();
                        typeFullName = ModelUtil.getQualifiedName(typeElement);
                    }
                    if (typeName != null && typeName.trim().length() == 0) {
                        typeName = null;
                    }
                    if (typeFullName != null && typeFullName.trim().length() == 0) {
                        typeFullName = null;
                    }
                    if (typeName == null && typeFullName == null) {
                        typeName = info.getValueName();
                        typeFullName = info.getQualifiedName();
                    } else if (typeName == null) {
                        typeName = typeFullName;
                    } else if (typeFullName == null) {
                        typeFullName = typeName;
                    }
                    typeModified = typeRef.setType(typeName,
                        info.resolveName(typeName, typeFullName));
                } else {
                    // Without a type value, the reference updates itself from the field.
                    typeModified = typeRef.update(field);
                }
            } catch (Throwable e) {
                // Any Throwable is logged and swallowed. typeModified stays false and the ticket
                // step below still runs.
                Logger.error(e);
            }
            if (typeTicket > currentTicket) {
                currentTicket = typeTicket;
            }
            modified |= typeModified;
        }

        // The ticket is stored whether or not anything changed. The source element is then cleared
        // and set again only when it differs, which also lets the next call's source-element test
        // pass.
        field.setTicket(currentTicket);
        if (field.getSourceElement() != element) {
            field.setSourceElement(null);
            field.setSourceElement(element);
        }
        return modified;
    }

    /** The name of the element's type, as the wrapper gives it; a language may name it otherwise. */
    protected String resolveElementName(ModelElementAccessor wrapper, ModelElement3 element) {
        return wrapper.getTypeName(element);
    }

    /** Whether the operation is static, by its modifier bits. */
    protected boolean isStaticOperation(CodeMethod operation) {
        return java.lang.reflect.Modifier.isStatic(operation.getModifiers());
    }

    /**
     * Visibility text of an element as the given accessor reports it.
     */
    protected String visibilityOf(ModelElementAccessor fieldWrapper,
        ModelElement3 element) {
        return fieldWrapper.getVisibility(element);
    }

    /**
     * Tells syncField whether the field should carry an empty, element-bound type reference
     * instead of a named type.
     */
    protected abstract boolean isAssociated(ModelElement3 element);

    /**
     * Hook for language-specific operation details. It runs after the name and the constructor
     * flag are synced, and before comment, body and throws text.
     */
    protected abstract boolean syncOperationDetails(ModelElement3 element,
        CodeMethod operation, WrapperProvider context, ElementBase info);

    /**
     * Model-side ticket of an operation's element, compared with the operation's stored ticket.
     */
    protected abstract int operationTicket(ModelElement3 element);

    /**
     * Updates the operation, its name, comment, body and return type.
     * @param element
     * @param operation
     * @param info
     * @return whether the operation was modified
     */
    public boolean syncOperation(ModelElement3 element, CodeMethod operation,
        ElementBase info) {
        boolean modified = false;
        int currentTicket = operationTicket(element);
        boolean updated = operationTicket(element) > operation.getTicket();
        if (!updated && operationTicket(element) == Integer.MIN_VALUE) {
            Logger.trace("Why ticket of " + element.getModelType()
                + " is MIN_VALUE?");
            updated = true;
        }

        // A synthetic info forces the name-and-text update even when the ticket is not newer.
        if (updated || info.isSynthetic()) {
            getContext().getOperationWrapper();
            // The name comes from info, with the project default for null or blank. Operators are
            // checked with isValidOperator instead of the identifier rules. Other operations are
            // validated knowing whether they are constructors, destructors or indexers.
            String name = info.getName();
            if (name == null || name.trim().length() == 0) {
                name = ProjectSettings.getDefaultName();
            }
            if (isOperator(element)) {
                if (isValidOperator(element)) {
                    String oldName = operation.getName();
                    if ((name != null && oldName == null)
                        || (name == null && oldName != null)
                        || (name != null && !name.equals(oldName))) {
                        operation.setName(name);
                        modified = true;
                    }
                } else {
                    // An invalid operator is logged with the model element's own name, not with
                    // the info name. The old operation name is kept unless it is blank.
                    CyraVio.logElement(element,
                        "Invalid implicit/explicit operator: "
                        + element.getName());
                    Logger.trace();
                    String oldName = operation.getName();
                    if (oldName == null || oldName.trim().length() == 0) {
                        operation.setName(ProjectSettings.getDefaultName());
                        modified = true;
                    }
                }
            } else if (NameValidator.isValidMemberName(name,
                OperationNaming.isConstructor(element),
                OperationNaming.isDestructor(element),
                OperationNaming.isIndexer(element))) {
                String oldName = operation.getName();
                if ((name != null && oldName == null)
                    || (name == null && oldName != null)
                    || (name != null && !name.equals(oldName))) {
                    operation.setName(name);
                    modified = true;
                }
            } else {
                CyraVio.logElement(element,
                    "Operation name is not valid. " +
                    "The operation name '" + name +
                    "' is not a valid identifier.");
                Logger.trace();
                String oldName = operation.getName();
                if (oldName == null || oldName.trim().length() == 0) {
                    operation.setName(ProjectSettings.getDefaultName());
                    modified = true;
                }
            }

            // The constructor flag is taken from the model element and copied to the operation
            // when it differs. The return-type step below reads the flag back from the operation
            // through isConstructor.
            boolean constructor = OperationNaming.isConstructor(element);
            if (constructor != operation.isConstructor()) {
                operation.setConstructor(constructor);
                modified = true;
            }

            modified |= syncOperationDetails(element, operation,
                getContext(), info);

            // Comment, body and throws text come from info's label, suffix and owner respectively.
            // Each pair is compared after empty strings are folded to null.
            String comment = operation.getComment();
            if (comment != null && comment.length() == 0) {
                comment = null;
            }
            String newComment = info.getLabel();
            if (newComment != null && newComment.length() == 0) {
                newComment = null;
            }
            if ((comment == null && newComment != null)
                || (comment != null && newComment == null)
                || (comment != null && !comment.equals(newComment))) {
                operation.setComment(newComment);
                modified = true;
            }

            String body = operation.getBody();
            if (body != null && body.length() == 0) {
                body = null;
            }
            String newBody = info.getSuffix();
            if (newBody != null && newBody.length() == 0) {
                newBody = null;
            }
            if ((body == null && newBody != null)
                || (body != null && newBody == null)
                || (body != null && !body.equals(newBody))) {
                operation.setBody(newBody);
                modified = true;
            }

            String throwsText = operation.getThrowsText();
            if (throwsText != null && throwsText.length() == 0) {
                throwsText = null;
            }
            String newThrowsText = info.getOwner();
            if (newThrowsText != null && newThrowsText.length() == 0) {
                newThrowsText = null;
            }
            if ((throwsText == null && newThrowsText != null)
                || (throwsText != null && newThrowsText == null)
                || (throwsText != null && !throwsText.equals(newThrowsText))) {
                operation.setThrowsText(newThrowsText);
                modified = true;
            }
        }

        // Return type handling runs on every call. Constructors, judged by the operation's flag,
        // and destructors, judged by the element, carry no return type, and any existing one is
        // dropped for them.
        boolean constructor = isConstructor(operation);
        boolean noReturnType = OperationNaming.isDestructor(element);
        OperationSynch returnType = operation.getOwner3();
        if (!constructor && !noReturnType) {
            // For other operations, a missing return type is created with the project's default
            // return type, and one bound to another element is rebound through null.
            if (returnType == null) {
                returnType = operation.getFactory().createReturnType();
                returnType.setType(ProjectSettings.getDefaultReturnType(),
                    ProjectSettings.getDefaultReturnType());
                returnType.setModel(element);
                operation.setOwner3(returnType);
                modified = true;
            } else if (returnType.getModelElement() != element) {
                returnType.setModel(null);
                returnType.setModel(element);
                modified = true;
            }

            int typeTicket = returnType.getLatestTicket();
            try {
                boolean typeModified = false;
                // A type is taken from info when info has a value or a display name. A model
                // element gives its name and qualified name, a string gives both, and anything
                // else falls back to the display name and qualified name. After blanks become
                // null, setType runs only if at least one name remains, with the missing one
                // copying the other; otherwise the return type is left unchanged.
                if (info.getValue() != null || info.getDisplayName() != null) {
                    Object type = info.getValue();
                    String typeName;
                    String typeFullName;
                    if (type instanceof ModelElement3) {
                        ModelElement3 typeElement = (ModelElement3) type;
                        typeName = typeElement.getName();
                        typeFullName = ModelUtil.getQualifiedName(typeElement);
                    } else if (type instanceof String) {
                        typeName = (String) type;
                        typeFullName = typeName;
                    } else {
                        typeName = info.getDisplayName();
                        typeFullName = info.getQualifiedName();
                    }
                    if (typeName != null && typeName.trim().length() == 0) {
                        typeName = null;
                    }
                    if (typeFullName != null && typeFullName.trim().length() == 0) {
                        typeFullName = null;
                    }
                    if (typeName != null || typeFullName != null) {
                        if (typeName == null) {
                            typeName = typeFullName;
                        } else if (typeFullName == null) {
                            typeFullName = typeName;
                        }
                        typeModified = returnType.setType(typeName, typeFullName);
                    }
                } else {
                    // Without a value or a display name, the return type updates itself from the
                    // operation.
                    typeModified = returnType.update(operation);
                }
                // The ticket step sits inside the try, so a failure in setType or update also
                // skips raising currentTicket.
                if (typeTicket > currentTicket) {
                    currentTicket = typeTicket;
                }
                modified |= typeModified;
            } catch (Throwable e) {
                Logger.error(e);
            }
        } else if (returnType != null) {
            operation.setOwner3(null);
            modified = true;
        }

        // Stored even when the name-and-text update was skipped.
        operation.setTicket(currentTicket);
        return modified;
    }

    /**
     * Whether the element is a user-defined operator.
     * @param element
     * @return true for an operator
     */
    public static boolean isOperator(ModelElement3 element) {
        // Null gives false. Otherwise the result is true only when the dotnetCodeDetail composite
        // exists and its methodKind property is 3.
        if (element == null) {
            return false;
        }
        ModelElement3 codeDetail = element.getModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail");
        if (codeDetail != null
                && codeDetail.getModelPropertyAsInt("methodKind") == 3) {
            return true;
        }
        return false;
    }

    /**
     * Whether the operator is valid; a conversion operator must convert
     * from or to its declaring type.
     * @param element
     * @return true for a valid operator
     */
    public static boolean isValidOperator(ModelElement3 element) {
        // Without a dotnetCodeDetail composite the operator is invalid. Any operatorType other
        // than 1 or 2 is accepted without further checks.
        ModelElement3 codeDetail = element.getModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail");
        if (codeDetail != null) {
            int operatorType = codeDetail.getModelPropertyAsInt("operatorType");
            if (operatorType != 1 && operatorType != 2) {
                return true;
            }
            // Types 1 and 2 need exactly one parameter. One side, parameter or return, must be the
            // declaring element (the parent), and the other side must be neither void nor the
            // parent; the parameter side is tested first. Example: a parameter typed as the parent
            // with return text 'int' is valid. Parameter and return both the parent is not, and
            // two parameters are not.
            if (element.childrenCount("Parameter") == 1) {
                ModelProperty2 parameterType = (ModelProperty2) (Object) element.getChildAt("Parameter", 0).getModelPropertyByName("type");
                ModelProperty2 returnType = (ModelProperty2) (Object) element.getModelPropertyByName("returnType");
                if (parameterType.getMetaModelElementValue() == element.getParent()) {
                    ModelElement3 typeElement = returnType.getMetaModelElementValue();
                    if (typeElement == null) {
                        // With no type element, the property's text is compared with 'void'. With
                        // a type element, its name is compared with 'void' and the element itself
                        // with the parent.
                        if (!"void".equals(returnType.getTextValue())) {
                            return true;
                        }
                    } else if (typeElement != element.getParent()
                            && !"void".equals(typeElement.getName())) {
                        return true;
                    }
                } else if (returnType.getMetaModelElementValue() == element.getParent()) {
                    ModelElement3 typeElement = parameterType.getMetaModelElementValue();
                    if (typeElement == null) {
                        if (!"void".equals(parameterType.getTextValue())) {
                            return true;
                        }
                    } else if (typeElement != element.getParent()
                            && !"void".equals(typeElement.getName())) {
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Overridable constructor test used by syncOperation's return-type step. By default it returns
     * the operation's own flag.
     */
    protected boolean isConstructor(CodeMethod operation) {
        return operation.isConstructor();
    }

    /**
     * Hook for language-specific parameter details, called by syncParameter before the comment,
     * direction and default value.
     */
    protected abstract boolean syncDefaultValueDetails(ModelElement3 element,
        Parameter2 parameter, ParameterTypeHandler parameterWrapper);

    /**
     * Model-side ticket that syncParameter compares with the parameter's stored ticket.
     */
    protected abstract int defaultValueTicket(ModelElement3 element);

    /**
     * Updates the parameter, its name, comment and type.
     * @param element
     * @param parameter
     * @return whether the parameter was modified
     */
    /** The same, for a parameter generated from an EJB member. */
    public boolean syncParameter(ModelElement3 element, Parameter2 parameter, MemberBase member) {
        // The member argument is not read. Both this overload and syncDefaultValue return the
        // result of the two-argument syncParameter.
        return syncParameter(element, parameter);
    }

    public boolean syncDefaultValue(ModelElement3 element, Parameter2 parameter, MemberBase member) {
        return syncParameter(element, parameter);
    }

    public boolean syncParameter(ModelElement3 element,
        Parameter2 parameter) {
        boolean modified = false;
        int currentTicket = defaultValueTicket(element);
        // The same newer-ticket and MIN_VALUE test as the other sync methods. The name comes from
        // the model element itself, and a blank name takes the project default before validation.
        boolean updated = defaultValueTicket(element) > parameter.getTicket();
        if (!updated && defaultValueTicket(element) == Integer.MIN_VALUE) {
            Logger.trace("Why ticket of " + element.getModelType()
                + " is MIN_VALUE?");
            updated = true;
        }

        // Only an updated ticket rewrites the name, the details hook, the comment, the direction
        // and the default value. All of them are read through the parameter wrapper, and empty
        // strings are folded to null before comparing.
        if (updated) {
            ParameterTypeHandler parameterWrapper =
                getContext().getParameterWrapper();
            String name = element.getName();
            if (name == null || name.trim().length() == 0) {
                name = ProjectSettings.getDefaultName();
            }
            if (NameValidator.isValidIdentifier(name)) {
                String oldName = parameter.getName();
                if ((name == null && oldName != null)
                    || (name != null && oldName == null)
                    || (name != null && !name.equals(oldName))) {
                    parameter.setName(name);
                    modified = true;
                }
            } else {
                CyraVio.logElement(element,
                    "Parameter name is not valid. " +
                    "The parameter name '" + name +
                    "' is not a valid identifier.");
                String oldName = parameter.getName();
                if (oldName == null || oldName.trim().length() == 0) {
                    parameter.setName(ProjectSettings.getDefaultName());
                    modified = true;
                }
            }

            modified |= syncDefaultValueDetails(element, parameter,
                parameterWrapper);

            String comment = parameter.getComment();
            if (comment != null && comment.length() == 0) {
                comment = null;
            }
            String newComment = parameterWrapper.getComment(element);
            if (newComment != null && newComment.length() == 0) {
                newComment = null;
            }
            if ((comment == null && newComment != null)
                || (comment != null && newComment == null)
                || (comment != null && !comment.equals(newComment))) {
                parameter.setComment(newComment);
                modified = true;
            }

            String direction = parameter.getDirectionName();
            if (direction != null && direction.length() == 0) {
                direction = null;
            }
            String newDirection = parameterWrapper.getDirection(element);
            if (newDirection != null && newDirection.length() == 0) {
                newDirection = null;
            }
            if ((direction == null && newDirection != null)
                || (direction != null && newDirection == null)
                || (direction != null && !direction.equals(newDirection))) {
                parameter.setDirectionName(newDirection);
                modified = true;
            }

            String defaultValue = parameter.getDefaultValue();
            if (defaultValue != null && defaultValue.length() == 0) {
                defaultValue = null;
            }
            String newDefaultValue = parameterWrapper.getDefaultValue(element);
            if (newDefaultValue != null && newDefaultValue.length() == 0) {
                newDefaultValue = null;
            }
            if ((defaultValue == null && newDefaultValue != null)
                || (defaultValue != null && newDefaultValue == null)
                || (defaultValue != null && !defaultValue.equals(newDefaultValue))) {
                parameter.setDefaultValue(newDefaultValue);
                modified = true;
            }
        }

        // The type reference is reconciled on every call. It is created with the project's default
        // parameter type when missing, rebound when bound elsewhere, and then updated from the
        // parameter. Its ticket is read before that update and raises the stored ticket when
        // higher.
        ParameterSynch typeRef = parameter.getTypeRef();
        if (typeRef == null) {
            typeRef = parameter.getFactory().createParameterType();
            typeRef.setModel(element);
            typeRef.setType(ProjectSettings.getDefaultParameterType(),
                ProjectSettings.getDefaultParameterType());
            parameter.setTypeRef(typeRef);
            modified = true;
        } else if (typeRef.getModelElement() != element) {
            typeRef.setModel(null);
            typeRef.setModel(element);
            modified = true;
        }
        int typeTicket = typeRef.getLatestTicket();
        boolean typeModified = typeRef.update(parameter);
        if (typeTicket > currentTicket) {
            currentTicket = typeTicket;
        }
        boolean result = modified | typeModified;
        // The ticket is stored even when nothing changed.
        parameter.setTicket(currentTicket);
        return result;
    }

    /**
     * Hook for language-specific type-parameter details, called by syncTypeParameter after the
     * name is synced.
     */
    protected abstract boolean syncParameterDetails(ModelElement3 element,
        TypeParameter2 typeParameter,
        TypeInfoHandler typeParameterWrapper);

    /**
     * Model-side ticket that syncTypeParameter compares with the type parameter's stored ticket.
     */
    protected abstract int parameterTicket(ModelElement3 element);

    /**
     * Updates the type parameter, its name, comment and type.
     * @param element
     * @param typeParameter
     * @return whether the type parameter was modified
     */
    public boolean syncTypeParameter(ModelElement3 element,
        TypeParameter2 typeParameter) {
        boolean modified = false;
        int currentTicket = parameterTicket(element);
        // Mirrors syncParameter, with constraint and default type in place of direction and
        // default value, and the type-parameter wrapper as the source.
        boolean updated =
            parameterTicket(element) > typeParameter.getTicket();
        if (!updated && parameterTicket(element) == Integer.MIN_VALUE) {
            Logger.trace("Why ticket of " + element.getModelType()
                + " is MIN_VALUE?");
            updated = true;
        }

        if (updated) {
            TypeInfoHandler typeParameterWrapper =
                getContext().getTypeParameterWrapper();
            String name = element.getName();
            if (name == null || name.trim().length() == 0) {
                name = ProjectSettings.getDefaultName();
            }
            if (NameValidator.isValidIdentifier(name)) {
                String oldName = typeParameter.getName();
                if ((name == null && oldName != null)
                    || (name != null && oldName == null)
                    || (name != null && !name.equals(oldName))) {
                    typeParameter.setName(name);
                    modified = true;
                }
            } else {
                CyraVio.logElement(element,
                    "Parameter name is not valid. " +
                    "The parameter name '" + name +
                    "' is not a valid identifier.");
                String oldName = typeParameter.getName();
                if (oldName == null || oldName.trim().length() == 0) {
                    typeParameter.setName(ProjectSettings.getDefaultName());
                    modified = true;
                }
            }

            modified |= syncParameterDetails(element, typeParameter,
                typeParameterWrapper);

            String comment = typeParameter.getComment();
            if (comment != null && comment.length() == 0) {
                comment = null;
            }
            String newComment = typeParameterWrapper.getComment(element);
            if (newComment != null && newComment.length() == 0) {
                newComment = null;
            }
            if ((comment == null && newComment != null)
                || (comment != null && newComment == null)
                || (comment != null && !comment.equals(newComment))) {
                typeParameter.setComment(newComment);
                modified = true;
            }

            String constraint = typeParameter.getConstraint();
            if (constraint != null && constraint.length() == 0) {
                constraint = null;
            }
            String newConstraint = typeParameterWrapper.getConstraint(element);
            if (newConstraint != null && newConstraint.length() == 0) {
                newConstraint = null;
            }
            if ((constraint == null && newConstraint != null)
                || (constraint != null && newConstraint == null)
                || (constraint != null && !constraint.equals(newConstraint))) {
                typeParameter.setConstraint(newConstraint);
                modified = true;
            }

            String defaultType = typeParameter.getDefaultType();
            if (defaultType != null && defaultType.length() == 0) {
                defaultType = null;
            }
            String newDefaultType = typeParameterWrapper.getDefaultType(element);
            if (newDefaultType != null && newDefaultType.length() == 0) {
                newDefaultType = null;
            }
            if ((defaultType == null && newDefaultType != null)
                || (defaultType != null && newDefaultType == null)
                || (defaultType != null && !defaultType.equals(newDefaultType))) {
                typeParameter.setDefaultType(newDefaultType);
                modified = true;
            }
        }

        // The type reference uses the parameter-type factory and the default parameter type, as
        // for parameters, and is updated from the type parameter.
        ParameterSynch typeRef = typeParameter.getTypeRef();
        if (typeRef == null) {
            typeRef = typeParameter.getFactory().createParameterType();
            typeRef.setModel(element);
            typeRef.setType(ProjectSettings.getDefaultParameterType(),
                ProjectSettings.getDefaultParameterType());
            typeParameter.setTypeRef(typeRef);
            modified = true;
        } else if (typeRef.getModelElement() != element) {
            typeRef.setModel(null);
            typeRef.setModel(element);
            modified = true;
        }
        int typeTicket = typeRef.getLatestTicket();
        boolean typeModified = typeRef.update(typeParameter);
        if (typeTicket > currentTicket) {
            currentTicket = typeTicket;
        }
        boolean result = modified | typeModified;
        typeParameter.setTicket(currentTicket);
        return result;
    }

    /**
     * Hook for language-specific variable details, called by syncVariable after the name is
     * synced.
     */
    protected abstract boolean syncReturnDetails(ModelElement3 element,
        Variable variable, ReturnTypeHandler variableWrapper);

    /**
     * Model-side ticket that syncVariable compares with the variable's stored ticket.
     */
    protected abstract int returnTicket(ModelElement3 element);

    /**
     * Updates the variable, its name, comment, initial value and type.
     * @param element
     * @param variable
     * @return whether the variable was modified
     */
    public boolean syncVariable(ModelElement3 element, Variable variable) {
        // The name, direction and type come from the model element itself.
        ModelProperty2 typeProperty = (ModelProperty2) element.getModelPropertyByName("type");
        // typeProperty is fetched before the ticket test because the type step at the end reads
        // it, and that step runs on every call.
        boolean modified = false;
        int currentTicket = returnTicket(element);
        boolean updated = returnTicket(element) > variable.getTicket();
        if (!updated && returnTicket(element) == Integer.MIN_VALUE) {
            Logger.trace("Why ticket of " + element.getModelType()
                + " is MIN_VALUE?");
            updated = true;
        }

        // Only an updated ticket rewrites the name, the details, the comment, the initial value
        // and the direction. The direction is read from the element's 'direction' property rather
        // than from the wrapper.
        if (updated) {
            ReturnTypeHandler variableWrapper = getContext().getVariableWrapper();
            String name = element.getName();
            if (name == null || name.trim().length() == 0) {
                name = ProjectSettings.getDefaultName();
            }
            if (NameValidator.isValidIdentifier(name)) {
                String oldName = variable.getName();
                if ((name == null && oldName != null)
                    || (name != null && oldName == null)
                    || (name != null && !name.equals(oldName))) {
                    variable.setName(name);
                    modified = true;
                }
            } else {
                // An invalid variable name is logged with the parameter wording. The old name is
                // kept unless it is blank.
                CyraVio.logElement(element,
                    "Parameter name is not valid. " +
                    "The parameter name '" + name +
                    "' is not a valid identifier.");
                String oldName = variable.getName();
                if (oldName == null || oldName.trim().length() == 0) {
                    variable.setName(ProjectSettings.getDefaultName());
                    modified = true;
                }
            }

            modified |= syncReturnDetails(element, variable, variableWrapper);

            String comment = variable.getComment();
            if (comment != null && comment.length() == 0) {
                comment = null;
            }
            String newComment = variableWrapper.getComment(element);
            if (newComment != null && newComment.length() == 0) {
                newComment = null;
            }
            if ((comment == null && newComment != null)
                || (comment != null && newComment == null)
                || (comment != null && !comment.equals(newComment))) {
                variable.setComment(newComment);
                modified = true;
            }

            String initialValue = variable.getInitialValue();
            if (initialValue != null && initialValue.length() == 0) {
                initialValue = null;
            }
            String newInitialValue = variableWrapper.getInitialValue(element);
            if (newInitialValue != null && newInitialValue.length() == 0) {
                newInitialValue = null;
            }
            if ((initialValue == null && newInitialValue != null)
                || (initialValue != null && newInitialValue == null)
                || (initialValue != null && !initialValue.equals(newInitialValue))) {
                variable.setInitialValue(newInitialValue);
                modified = true;
            }

            String direction = variable.getDirection();
            if (direction != null && direction.length() == 0) {
                direction = null;
            }
            String newDirection = element.getModelPropertyAsString("direction");
            if (newDirection != null && newDirection.length() == 0) {
                newDirection = null;
            }
            if ((direction == null && newDirection != null)
                || (direction != null && newDirection == null)
                || (direction != null && !direction.equals(newDirection))) {
                variable.setDirection(newDirection);
                modified = true;
            }
        }

        // The type reference is created, rebound or kept just as for parameters.
        ParameterSynch typeRef = variable.getTypeRef();
        if (typeRef == null) {
            typeRef = variable.getFactory().createParameterType();
            typeRef.setModel(element);
            typeRef.setType(ProjectSettings.getDefaultParameterType(),
                ProjectSettings.getDefaultParameterType());
            variable.setTypeRef(typeRef);
            modified = true;
        } else if (typeRef.getModelElement() != element) {
            typeRef.setModel(null);
            typeRef.setModel(element);
            modified = true;
        }
        int typeTicket = typeRef.getLatestTicket();
        boolean typeModified = false;
        try {
            // With a type property, its model-element value is preferred over its string value.
            // Names are folded as in syncField, but when both are blank the property's string is
            // used for both. setType then receives the full name directly, with no resolve step.
            // Without the property, the reference updates itself from the variable.
            if (typeProperty != null) {
                Object type = typeProperty.getMetaModelElementValue() != null
                    ? typeProperty.getMetaModelElementValue() : typeProperty.getValueAsString();
                String typeName = null;
                String typeFullName = null;
                if (type instanceof String) {
                    typeName = (String) type;
                    typeFullName = (String) type;
                } else if (type instanceof ModelElement3) {
                    ModelElement3 typeElement = (ModelElement3) type;
                    typeName = typeElement.getName();
                    typeFullName = ModelUtil.getQualifiedName(typeElement);
                }
                if (typeName != null && typeName.trim().length() == 0) {
                    typeName = null;
                }
                if (typeFullName != null && typeFullName.trim().length() == 0) {
                    typeFullName = null;
                }
                if (typeName == null && typeFullName == null) {
                    typeName = typeProperty.getValueAsString();
                    typeFullName = typeName;
                } else if (typeName == null) {
                    typeName = typeFullName;
                } else if (typeFullName == null) {
                    typeFullName = typeName;
                }
                typeModified = typeRef.setType(typeName, typeFullName);
            } else {
                typeModified = typeRef.update(variable);
            }
        } catch (Throwable e) {
            // Any Throwable is logged and swallowed. typeModified stays false and the ticket step
            // below still runs.
            Logger.error(e);
        }
        if (typeTicket > currentTicket) {
            currentTicket = typeTicket;
        }
        boolean result = modified | typeModified;
        variable.setTicket(currentTicket);
        return result;
    }

}
