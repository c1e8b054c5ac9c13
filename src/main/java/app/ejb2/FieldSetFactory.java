/*
 * Builds FieldSet instances that describe the fields of a generated bean class. collectFieldSet
 * works from the model: it records the class's existing 't' fields as features; for an entity it
 * then adds attribute entries; it adds the bean's own entry; and for an entity it adds one entry
 * per relationship. Each entry is paired with an existing field when ModelLookup finds one.
 * buildFieldSet instead wraps fields that already exist, by their kind, and falls back to one
 * shared unfiltered set when the tracker is not tracking. createFieldEntry is the helper that
 * builds a handler and attaches its field.
 */
package app.ejb2;

import ejb.codedetail.AttributeCodeDetail;
import app.codegen7.ModelLookup;
import app.codegen7.ModelUtil;
import app.codesync.ModificationTracker;
import app.ejb4.ComponentBase;
import ejb.action.EjbFieldHandler;
import app.model.ModelElement3;
import app.model.RelationshipEnd2;
import app.model3.Namespace;
import app.model3.SyncableField;
import app.util.Logger;
import app.model.wrapper.AttributeSupport;
import app.model.wrapper.ClassWrapper;

/**
 * FieldSetFactory
 */
public class FieldSetFactory {
    // singleton
    private static FieldSetFactory instance = null;
    private FieldSetFactory() {
    }
    public static FieldSetFactory getInstance() {
        if (instance == null) {
            instance = new FieldSetFactory();
        }
        return instance;
    }

    /**
     * collect the field set of a class; the implementation fields are
     * taken as feature fields; if the class is an entity bean, its
     * attributes and relations are processed as well
     */
    public FieldSet collectFieldSet(Namespace node, ModelElement3[] features,
        SyncableField[] registeredFields, ModificationTracker syncTag,
        ComponentBase ownerComponent) {
        // The owner component's kind code becomes the set's kind and decides which of the blocks
        // below run.
        char mode = ownerComponent.getKindCode();
        FieldSet fs = new FieldSet(FieldSetFactory.this, mode);

        // collect all fields in the class
        SyncableField[] allFields = node.getLinkArray();
        // A null link array is treated as empty; only fields of kind 't' are recorded at this
        // step.
        int flen = (allFields != null) ? allFields.length : 0;

        for (int fi = 0; fi < flen; fi++) {
            SyncableField field = allFields[fi];

            if (field.getKind() == 't') {
                fs.addFeature(field);
            }
        }
        int i;

        //
        // collect the attribute fields of the entity bean
        //
        if (mode == 'e') {
            ModelElement3 beanElem = node.note();
            // A deployment state of 0 counts as not deployed. Before deployment only attributes
            // whose code detail marks them container managed are included; once deployed every
            // attribute is. Example: an undeployed entity attribute without that mark is skipped.
            boolean isNotDeployed = (ClassWrapper.getDefault().getHelper().getDeploymentState(beanElem) == 0);

            AttributeCodeDetail acd = AttributeSupport.getInstance2().getAttributeTypes();

            int flen2 = (features != null) ? features.length : 0;

            for (i = 0; i < flen2; i++) {
                ModelElement3 field = features[i];

                // Only features of model type "Attribute" become attribute entries.
                if (!"Attribute".equals(field.getModelType())) {
                    continue;
                }

                if ((isNotDeployed
                    && acd.getContainerManagedPersistenceField(field))
                    || !isNotDeployed) {
                    EjbFieldHandler ef = createFieldEntry(field, node,
                            'p', mode);
                    SyncableField field2 = ef.getField();

                    // An entry with a matching field records that field as a feature; without one,
                    // the model element is recorded instead, so the attribute is tracked either
                    // way.
                    if (field2 != null) {
                        fs.addFeature(field2);
                    } else {
                        fs.addModel(field);
                    }

                    fs.add(ef);
                }
            }
        }

        // collect the bean itself
        EjbFieldHandler ef = null;
        ModelElement3 field = node.note();

        // Kinds other than 'e', 's', 'm' and 'k' get no bean entry; the 'k' entry never carries a
        // field, because createFieldEntry skips the lookup for it.
        if (mode == 'e') {
            ef = createFieldEntry(field, node, 'e',
                    mode);
        } else if (mode == 's') {
            ef = createFieldEntry(field, node, 's',
                    mode);
        } else if (mode == 'm') {
            ef = createFieldEntry(field, node,
                    'm', mode);
        } else if (mode == 'k') {
            ef = createFieldEntry(field, node, 'k',
                    mode);
        }

        if (ef != null) {
            SyncableField field2 = ef.getField();

            if (field2 != null) {
                fs.addFeature(field2);
            }

            //
            // always add the bean, even when it has no fields
            //
            fs.add(ef);
        }

        // collect relation; if this is entity
        if (mode == 'e') {
            // Relationship ends come from the bean's model element; a null result adds no relation
            // entries.
            RelationshipEnd2[] ons = ModelUtil.getEntityBeanRelationships(node
                    .note());
            int olen = (ons != null) ? ons.length : 0;

            //
            // for each relation
            //
            for (i = 0; i < olen; i++) {
                //
                // inject my relation fields
                //
                RelationshipEnd2 on = ons[i];
                EjbFieldHandler oe = createFieldEntry(on, node,
                        'r', mode);
                // The relation entry is added even when no field backs it; in that case the
                // relation end itself is recorded as a model.
                fs.add(oe);

                SyncableField field2 = oe.getField();

                if (field2 != null) {
                    fs.addFeature(field2);
                } else {
                    fs.addModel(on);
                }
            }
        }

        return fs;
    }

    /**
     * get the all-field set --- with everything the children classes
     * may need
     */
    private FieldSet allFields = null;
    /**
     * One unfiltered set of kind 'u' is created on first use and shared by every caller that gets
     * it, including buildFieldSet when tracking is off.
     */
    public FieldSet getAllFields() {
        if (allFields == null) {
            allFields = new UnfilteredFieldSet(this
                , 'u');
        }
        return allFields;
    }

    /**
     * build field set
     *
     * @param fields the fields
     * @param featureFields fields from feature element
     * @param filter charcode for field type
     */
    public FieldSet buildFieldSet(SyncableField[] fields,
        SyncableField[] featureFields, char filter, ModificationTracker tag) {
        // if non-tracking, return the global field set
        if (!tag.getSynchronizeInfo().isTracking()) {
            // use the global instead
            // this can reduce the class set number
            return getAllFields();
        }

        // A fresh set for each call, with the filter character as its kind.
        FieldSet fs = new FieldSet(FieldSetFactory.this, filter);

        // non - tracking on field set
        if (filter == 'u') {
            // A 'u' filter returns the new set empty, without looking at any field.
            return fs;
        }

        int flen = (fields != null) ? fields.length : 0;
        int oflen = (featureFields != null) ? featureFields.length : 0;
        // Feature fields are placed first, then the plain fields. Example: 2 feature fields and 3
        // fields give indices 0 and 1 for the features and 2 to 4 for the fields.
        int tlen = flen + oflen;
        SyncableField[] tmpFields = new SyncableField[tlen];

        for (int i = 0; i < oflen; i++) {
            tmpFields[i] = featureFields[i];
        }

        for (int i = 0; i < flen; i++) {
            tmpFields[i + oflen] = fields[i];
        }

        for (int di = 0; di < tlen; di++) {
            SyncableField field = tmpFields[di];
            // Kinds 'e', 's' and 'm' get a handler and are recorded as features. 't' is only
            // recorded. 'r' gets a handler only when its relation kind is 'D' but is always
            // recorded. 'p' gets a handler but is not recorded as a feature. Any other kind is
            // logged and skipped.
            char ft = field.getKind();

            // filter
            if (ft == 'e') {
                EjbFieldHandler e = new EjbFieldHandler(ft, filter);
                e.setElement(field.note());
                e.setField(field);
                fs.add(e);

                // again
                fs.addFeature(field);
            } else if (ft == 's') {
                EjbFieldHandler e = new EjbFieldHandler(ft, filter);
                e.setElement(field.note());
                e.setField(field);
                fs.add(e);

                // again
                fs.addFeature(field);
            } else if (ft == 'm') {
                EjbFieldHandler e = new EjbFieldHandler(ft, filter);
                e.setElement(field.note());
                e.setField(field);
                fs.add(e);

                // again
                fs.addFeature(field);
            } else if (ft == 't') {
                fs.addFeature(field);
            } else if (ft == 'r') {
                char ty = field.getRelationKind();

                if (ty == 'D') {
                    EjbFieldHandler e = new EjbFieldHandler(ft, filter);
                    e.setElement(field.note());
                    e.setField(field);
                    fs.add(e);
                }

                fs.addFeature(field);
            } else if (ft == 'p') {
                EjbFieldHandler e = new EjbFieldHandler(ft, filter);
                e.setElement(field.note());
                e.setField(field);
                fs.add(e);
            } else {
                Logger.debug("unhandle ejb field type..." + ft 
                    + "; name=" + field.attributes());
            }
        }

        return fs;
    }

    /**
     * create the field entry.
     * @param cached the cached field model
     * @param filter field filter type
     */
    private EjbFieldHandler createFieldEntry(ModelElement3 cached,
        Namespace node, char mode, char filter) {
        // The handler's mode names the entry type and filter carries the owning bean's kind.
        EjbFieldHandler op = new EjbFieldHandler(mode, filter);
        op.setElement(cached);

        // the primary key has no field of its own
        if (mode != 'k') {
            // Primary-key entries skip the lookup; when the lookup returns null the handler stays
            // without a field, which is why callers test getField for null.
            SyncableField field = ModelLookup.findLeafByKind(cached, node,
                    mode);

            if (field != null) {
                op.setField(field);
            }
        }
        return op;
    }

    /**
     * create the field entry.
     * @param field the field
     */
    public EjbFieldHandler createFieldEntryFor(SyncableField field,
        Namespace node) {
        // Unlike createFieldEntry, the mode comes from the field's own kind and the filter from
        // the node's mode, and the field is attached directly without a lookup.
        char mode = field.getKind();
        char filter = node.getMode();
        ModelElement3 cached = field.note();

        EjbFieldHandler op = new EjbFieldHandler(mode, filter);
        op.setElement(cached);
        op.setField(field);

        return op;
    }
}
