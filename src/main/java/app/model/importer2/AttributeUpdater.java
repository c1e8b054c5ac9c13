/*
 * Brings the fields of one owning namespace in line between code and model. generateFields handles
 * code fields alone: in most owner modes it first applies blind updates through FieldSetFactory,
 * then creates per-field updaters for the deferred fields. reconcileFields pairs model elements
 * with code fields through a policy-dependent FieldSet and creates updaters for matched, code-only
 * and model-only fields. It runs the set's EJB handlers first, then drops jobs that target
 * interfaces, have clashing association-end names or have invalid identifiers. The static helpers
 * supply the "this"/"base" keyword lists and the language flag that both passes give to
 * ModelCodeGenerator.isValidNameIn.
 */
package app.model.importer2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;

import app.base3.CyraVio;
import app.base3.Sink;
import app.codesync.ModificationTracker;
import ejb.action.EjbFieldHandler;
import app.ejb2.FieldSet;
import app.ejb2.FieldSetFactory;
import app.ejb4.ComponentBase;
import app.flags.ModelCodeGenerator;
import app.model3.ElementList;
import app.model3.Namespace;
import app.model3.SyncableField;
import app.progress4.ProgressAction;
import app.uml.relations.ModelRelations;
import app.util.Logger;
import v.settings2.ProjectSettings;
import app.model.AssociationEnd2;
import app.model.AssociationEnd3;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.PackageElement;
import app.model.RelationshipEnd2;
import app.model.updater.UpdaterFactory;
import app.codegen7.ModelUtil;
import app.model.wrapper.AssociationEndSupport;
import app.model.wrapper.ModelWrapper;
import app.model.wrapper.WrapperProvider;

public class AttributeUpdater {

    /**
     * The namespace whose fields are processed; it is passed as the update target to every updater
     * and handler.
     */
    private Namespace owner;
    private ModificationTracker repository;
    private ElementSynchronizer resolver;
    /**
     * Factory for the per-field updaters, taken from the resolver's class reader when the object
     * is built.
     */
    private UpdaterFactory mapper;

    // Policy strategies
    private ComponentBase policy;

    /**
     * Creates a new AttributeUpdater object.
     */
    public AttributeUpdater(Namespace source,
            ModificationTracker context,
            ElementSynchronizer engine, ComponentBase policy) {
        owner = source;
        repository = context;
        resolver = engine;
        // engine must not be null, because its class reader is fetched immediately.
        mapper = resolver.getClassReader();

        this.policy = policy;
    }

    /**
     * The field policy to apply.
     */
    private ComponentBase getPolicy() {
        return policy;
    }

    /**
     * Processes code fields without a model element list: runs blind updates first, then validates
     * and updates each remaining field.
     */
    public void generateFields(SyncableField[] fields,
            ElementList elementList,
            Sink sink) {

        app.model.updater.AttributeUpdater updater;

        // A null array is treated as empty, so neither loop runs.
        int fieldCount = fields != null ? fields.length : 0;
        char state = owner.getMode();
        // Any owner mode other than 'u' or 't' triggers the blind pre-pass; in those two modes
        // every field goes straight to the main loop.
        boolean blind = state != 'u' && state != 't';

        if (blind) {
            ArrayList defs = new ArrayList();
            int i;
            SyncableField codeField;

            for (i = 0; i < fieldCount; i++) {
                codeField = fields[i];

                // Fields of kind 'u' are deferred to the main loop, fields of kind 't' are dropped
                // entirely, and every other kind is updated right here by the actions its field
                // entry creates.
                char estate = codeField.getKind();
                if (estate == 'u') {
                    defs.add(codeField);
                } else if (estate != 't') {

                    // apply blind updates
                    app.model.updater.AttributeUpdater[] entry = FieldSetFactory.getInstance().createFieldEntryFor(codeField, owner)
                            .createActions(owner, repository, resolver);

                    int entryCount = entry != null ? entry.length : 0;
                    for (int j = 0; j < entryCount; j++) {
                        entry[j].update(owner, elementList, sink);
                    }
                }
            }

            // reassign field references
            fieldCount = defs.size();
            // After the pre-pass only the deferred fields remain. For example, five fields of
            // kinds u, t, a, u, b run blind actions for the third and fifth, drop the second, and
            // leave fieldCount = 2.
            fields = (SyncableField[]) defs.toArray(new SyncableField[fieldCount]);

        }

        // Remembers which interfaces were already reported, so the message is logged once per
        // interface while the sink still counts every skipped field.
        Collection conflictInterfaces = new ArrayList();

        for (int i = 0; i < fieldCount; i++) {
            SyncableField source = fields[i];
            // The updater is built from the field's own model element, which may be null; the
            // checks below use the updater's element, not the field's.
            updater = mapper.createListUpdater(source.getModelElement(), source, repository, resolver);

            ModelElement3 model = updater.getModelElement();
            boolean allow = true;
            // The interface check applies only to an AssociationEnd3 whose parent is a
            // PackageElement in a C++, C# or Visual Basic repository, and that has neither the
            // "Property" nor the "Event" stereotype.
            if (model != null && model.getParent() instanceof PackageElement && model.getModelRepository() !=
                    null && ("C++".equals(model.getModelRepository().getLanguage())
                            || "C#".equals(model.getModelRepository().getLanguage())
                                    || "Visual Basic".equals(model.getModelRepository().getLanguage()))
                            && model instanceof AssociationEnd3 &&
                            !ModelWrapper.getInstance().hasStereotype(model, "Property") &&
                            !ModelWrapper.getInstance().hasStereotype(model, "Event")) {

                PackageElement packageModel = (PackageElement) model.getParent();
                // The parent counts as an interface if its code detail says so or if it has the
                // stereotype "interface" in either capitalisation.
                if ((packageModel.getCodeDetail() != null &&
                        packageModel.getCodeDetail().isInterface()) ||
                        (ModelWrapper.getInstance().hasStereotype(packageModel, "interface") ||
                                ModelWrapper.getInstance().hasStereotype(packageModel, "Interface"))) {
                    if (!conflictInterfaces.contains(packageModel)) {
                        conflictInterfaces.add(packageModel);
                        String fullyQualify = "\"" + packageModel.getFullyQualify() + "\" is an Interface. Its attribute(s) cannot be generated.";
                        CyraVio.logElement(packageModel, fullyQualify);
                    }
                    if (sink != null) {
                        // Reporting 1 keeps the progress count moving for a field that is skipped.
                        sink.accept(1);
                    }
                    allow = false;
                }
            }
            if (allow) {
                boolean ok = true;
                if (model != null) {
                    // With a null model element ok stays true and the update runs unchecked;
                    // otherwise the name is checked against "this" for root elements, "base" for
                    // C#, and the language flag.
                    ok =
                            ModelCodeGenerator.isValidNameIn(
                                    model,
                                    getThisReference(
                                            model, resolver.getContext()
                                    ),
                                    getBaseReference(
                                            model, resolver.getContext()
                                    ),
                                    isLanguageSupported(model)
                            );
                }
                if (!ok) {
                    // model is non-null here, because ok can only be false after validation ran.
                    CyraVio.logElement(model, "Field name is not valid. The field name '" + model.getName() + "' is not a valid identifier.");
                    if (sink != null) {
                        sink.accept(1);
                    }
                } else {
                    updater.update(owner, elementList, sink);
                }
            }

        }

    }

    /**
     * Matches the model elements with the code fields and updates them.
     */

    public void reconcileFields(ModelElement3[] elements,
            SyncableField[] codeFields,
            ElementList elementList,
            Sink sink) {

        // jobList holds every updater to run, in order; newJobList holds only those for code
        // fields that matched no model element, so they can be considered for pairing later.
        Vector jobList = new Vector();
        Vector newJobList = new Vector();


        app.model.updater.AttributeUpdater job;

        FieldSet entry;

        // Any policy kind other than 'u' builds a FieldSet from the owner, elements and code
        // fields; 'u' takes the factory's set of all fields.
        if (getPolicy().getKindCode() != 'u') {
            entry = FieldSetFactory.getInstance().collectFieldSet(owner,
                    elements, codeFields, repository,
                    getPolicy());
        } else {
            entry = FieldSetFactory.getInstance().getAllFields();
        }

        int i;
        int elementCount = elements != null ? elements.length : 0;
        // Working set of still-unmatched model elements; each match or skip removes its element,
        // so whatever is left becomes a model-only job.
        Vector elementVector = new Vector(elementCount);

        for (i = 0; i < elementCount; i++) {
            elementVector.add(elements[i]);
        }

        ModelElement3 amodel;
        SyncableField codeField;
        // Unlike elements, codeFields must not be null here.
        for (i = 0; i < codeFields.length; i++) {
            codeField = codeFields[i];
            // excluded means the set claims this code field; rejected means the set does not
            // accept the field's model element.
            boolean excluded = entry.containsFeature(codeField);
            if (excluded)
                Logger.debug("skip CodeField=" + codeField + "; name=" + codeField.getName());

            boolean rejected;
            amodel = codeField.getModelElement();
            rejected = !entry.accepts(amodel);
            if (rejected)
                Logger.debug("skip AttributeModel=" + amodel.getId() + "; name=" + amodel.getName());

            // Either flag removes the element from the unmatched set, so a skipped field's element
            // never gets a model-only updater either.
            if ((rejected || excluded) && elementVector.contains(amodel)) {
                elementVector.remove(amodel);
            }

            // Exactly one flag skips the field, but when both are set it is only logged and still
            // falls through to get an updater. For example, excluded = true with rejected = false
            // skips it, while both true processes it.
            if (excluded && rejected) {
                Logger.debug("conflict to skip..." + codeField + "; name=" + codeField.getName());
            } else if (excluded || rejected) {
                continue;
            }

            // create new mapper (or update mapper)
            if (elementVector.contains(amodel)) {
                job = mapper.createListUpdater(amodel, codeField, repository, resolver);
                jobList.add(job);
                elementVector.remove(amodel);
            } else {
                // newly add attribute's as jobList
                job = mapper.createListUpdater((ModelElement3) null, codeField, repository, resolver);
                newJobList.add(job);
                jobList.add(job);
            }
        }

        // a single unmatched element is paired with the single new field

        if (elementVector.size() == 1 && newJobList.size() == 1 &&
                ProjectSettings.getVisibilityChar() == ProjectSettings.expectedVisibility) {
            job = (app.model.updater.AttributeUpdater) newJobList.get(0);

            ModelElement3 element = (ModelElement3) elementVector.get(0);
            job.setModelElement(element);
            if (element.getModelType().equals("AssociationEnd")) {
                job.getElement().getFieldType().setModel(null);
                job.getElement().getFieldType().setModel(element);
            }
        } else {
            // Otherwise each leftover element the set accepts gets an updater with no code field.
            for (i = 0; i < elementVector.size(); i++) {
                ModelElement3 element = (ModelElement3) elementVector.get(i);

                if (!entry.accepts(element)) {
                    continue;
                }

                job = mapper.createListUpdater(element, (SyncableField) null, repository, resolver);
                jobList.add(job);
            }
        }

        //Conduct entity bean mode
        EjbFieldHandler[] list = entry.toEntryArray();
        int entryCount = list != null ? list.length : 0;
        for (i = 0; i < entryCount; i++) {
            list[i].applyActions(owner, elementList, sink, repository, resolver);
        }


        // Same once-per-interface reporting as in generateFields, with the same eligibility rules.
        Collection conflictInterfaces = new ArrayList();

        for (i = 0; i < jobList.size(); i++) {
            job = (app.model.updater.AttributeUpdater) jobList.get(i);

            ModelElement3 model2 = job.getModelElement();
            boolean allow = true;
            if (model2 != null && model2.getParent() instanceof PackageElement && model2.getModelRepository() !=
                    null && ("C++".equals(model2.getModelRepository().getLanguage())
                            || "C#".equals(model2.getModelRepository().getLanguage())
                                    || "Visual Basic".equals(model2.getModelRepository().getLanguage()))
                            && model2 instanceof AssociationEnd3 &&
                            !ModelWrapper.getInstance().hasStereotype(model2, "Property") &&
                            !ModelWrapper.getInstance().hasStereotype(model2, "Event")) {

                PackageElement packageModel = (PackageElement) model2.getParent();

                if ((packageModel.getCodeDetail() != null &&
                        packageModel.getCodeDetail().isInterface()) ||
                        (ModelWrapper.getInstance().hasStereotype(packageModel, "interface") ||
                                ModelWrapper.getInstance().hasStereotype(packageModel, "Interface"))) {
                    if (!conflictInterfaces.contains(packageModel)) {
                        conflictInterfaces.add(packageModel);
                        String fullyQualify = "\"" + packageModel.getFullyQualify() + "\" is an Interface. Its attribute(s) cannot be generated.";
                        CyraVio.logElement(packageModel, fullyQualify);
                    }
                    if (sink != null) {
                        sink.accept(1);
                    }
                    allow = false;
                }
            }
            if (!allow) {
                continue;
            }

            amodel = model2;
            boolean shouldSkip = false;
            // Association ends whose participant is a PackageElement get extra filtering: ends the
            // set does not accept or already holds are skipped silently, and a code-model
            // connection value of 3 counts the end's elements as done and skips it.
            if (amodel instanceof AssociationEnd2) {

                RelationshipEnd2 endOne = (RelationshipEnd2) amodel;

                Classifier classifier = (Classifier) endOne.getParticipant();
                if (classifier instanceof PackageElement) {
                    RelationshipEnd2[] endList = ModelUtil.getAssociationEnds(classifier);

                    if (!entry.accepts(endOne) ||
                            entry.containsModel(endOne)) {
                        continue;
                    }

                    WrapperProvider context = resolver.getContext();
                    AssociationEndSupport access = context.getAssociationEndWrapper();

                    if (context.getAssociationEndWrapper().getCodeModelConnection(endOne) == 3) {
                        if (sink != null) {
                            sink.accept(ProgressAction.countModelElements(endOne));
                        }
                        continue;
                    }

                    AssociationEnd2 end = (AssociationEnd2) endOne;
                    String name = end.getName();
                    // Name clashes are checked only for navigable, named ends with a non-null
                    // name; unnamed ends pass without a check.
                    if (name != null && !access.isUnnamed(endOne) && access.isNavigable(endOne)) {
                        // unnamed is ok
                        int endCount, j;
                        // compare all attributes
                        endCount = elements == null ? 0 : elements.length;
                        // An end clashes with any input AssociationEnd3 of the same name other
                        // than its own referenced attribute. For example, an end "owner" beside an
                        // unrelated attribute "owner" is logged and skipped. The !shouldSkip test
                        // stops at the first clash, so at most one message is logged.
                        for (j = 0; !shouldSkip && j < endCount; j++) {
                            if ((elements[j] instanceof AssociationEnd3) &&
                                    resolver.getContext().getAssociationEndWrapper().getReferencedAttribute(end) != elements[j] && name.equals(elements[j].getName())) {
                                shouldSkip = true;

                                String msg = "AssociationEnd's name is same as an Attribute: " + "\"" + name + "\"";
                                CyraVio.logElement(end, msg);
                                if (sink != null) {
                                    sink.accept(ProgressAction.countModelElements(end));
                                }
                            }
                        }

                        if (shouldSkip) {
                            continue;
                        }

                        // compare other associationEnds
                        endCount = endList == null ? 0 : endList.length;
                        // It also clashes with another named, navigable end of the same classifier
                        // that has the same name.
                        for (j = 0; !shouldSkip && j < endCount; j++) {

                            if (end != endList[j] &&
                                    !access.isUnnamed(endList[j]) && access.isNavigable(endList[j]) &&
                                    name.equals(endList[j].getName())) {
                                shouldSkip = true;

                                String msg = "AssociationEnd's name is same as an AssociationEnd: " + "\"" + name + "\"";
                                CyraVio.logElement(end, msg);
                                if (sink != null) {
                                    sink.accept(ProgressAction.countModelElements(end));
                                }
                            }
                        }

                        if (shouldSkip) {
                            continue;
                        }
                    }
                }
            } // end of AssociationEnd
            boolean ok = true;
            // As in generateFields, a job without a model element skips name validation and is
            // updated.
            if (amodel != null) {
                ok = ModelCodeGenerator.isValidNameIn(
                        amodel, getThisReference(
                                amodel, resolver.getContext()
                        ), getBaseReference(
                                amodel, resolver.getContext()
                        ),
                        isLanguageSupported(amodel)
                );
            }
            if (!ok) {
                CyraVio.logElement(
                        amodel, "Field name is not valid. The field name '" +
                        amodel.getName() + "' is not a valid identifier."
                );
                if (sink != null) {
                    sink.accept(1);
                }
                continue;
            }

            job.update(owner, elementList, sink);
        }

    }

    /**
     * Returns {"this"} only when the wrapper is a ModelRelations that reports the element as root;
     * otherwise, and for a null element, it returns null.
     */
    public static String[] getThisReference(ModelElement3 model,
            WrapperProvider context) {
        String[] self = null;
        if (model != null) {

            boolean root = false;
            ModelWrapper wrapper = context.getWrapperFor(model);
            if (wrapper instanceof ModelRelations) {
                root = ((ModelRelations) wrapper).isRoot(model);
            }
            if (root) {
                self = new String[] {
                        "this"
                };
            }
        }
        return self;
    }

    /**
     * The repository comes from the element, or from its parent when the element has none;
     * {"base"} is returned only for C#, null otherwise.
     */
    public static String[] getBaseReference(ModelElement3 model,
            WrapperProvider context) {
        if (model != null) {
            ModelRepository2 repository = model.getModelRepository();
            if (repository == null) {
                if (model.getParent() != null)
                    repository = model.getParent().getModelRepository();
            }
            if (repository != null && "C#".equals(repository.getLanguage())) {
                return new String[] {
                        "base"
                };
            }
        }
        return null;
    }

    /**
     * model must not be null, since its repository is read directly; true only for C#, Visual
     * Basic and C++, looking at the parent's repository when the element has none.
     */
    public static boolean isLanguageSupported(ModelElement3 model) {

        ModelRepository2 repository = model.getModelRepository();
        if (repository == null) {
            if (model.getParent() != null)
                repository = model.getParent().getModelRepository();
        }
        if (repository != null && ("C#".equals(repository.getLanguage())
                || "Visual Basic".equals(repository.getLanguage())
                        || "C++".equals(repository.getLanguage()))) {
            return true;
        }
        return false;
    }

}
