/*
 * Builds and runs the synchronization actions for one EJB field in two directions. createActions
 * and applyActions update code in the bean class from the model element, while createFieldAction
 * and dalsaVia push code changes back into the model. Both directions dispatch on the field kind
 * given at construction, and the owner kind is passed on to the generators and reverse actions
 * that take it. The element and the field must be set before either direction runs, because every
 * action is built from those two fields as they stand at that moment.
 */
package ejb.action;

import java.util.ArrayList;
import java.util.Iterator;

import app.codegen6.CollectionFieldGenerator;
import app.codegen6.HomeMethodGenerator;
import app.codegen6.LicenseType;
import app.codegen6.MessageDrivenGenerator;
import app.codegen6.NamedTypeModel;
import app.codegen6.PrimaryKeyFieldGenerator;
import app.codegen7.ModelLookup;
import ejb.codedetail.ClassCodeDetail;
import app.codesync.ModificationTracker;
import app.model.importer2.ElementSynchronizer;
import app.model.updater.UpdaterFactory;
import app.model.wrapper.AttributeSupport;
import app.model.wrapper.WrapperProvider;
import app.model3.ModelElement2;
import app.model3.SyncableField;
import app.persist.HomeLocalModelUpdater;
import app.persist.LocalObjectAdapter;
import app.persist.ReadPerformer;
import app.util.Logger;
import model.sync.UpdateContext;
import app.model.ModelElement3;

public class EjbFieldHandler
{
    /**
    * Visual model element.
    */
    private ModelElement3 element;

    /**
    * EJB runtime field.
    */
    private SyncableField field;

    /**
    * EJB field type.
    */
    private final char kind;

    /**
    * Owner Ejb type.
    */
    private final char mode;

    /**
    * Constructor for the EjbFieldHandler object
    *
    * @param type field type
    * @param ejbClass owner type
    */
    public EjbFieldHandler(char type, char ejbClass)
    {
        // The constructor takes the field kind first and the owner kind second; swapping the
        // arguments silently selects a different branch in every dispatch below.
        mode = ejbClass;
        kind = type;
    }

    /**
    * Gets the field attribute of the EjbFieldHandler object
    *
    * @return The field value
    */
    public SyncableField getField()
    {
        return field;
    }

    /**
    * Sets the field attribute of the EjbFieldHandler object
    *
    * @param field The new field value
    */
    public void setField(SyncableField field)
    {
        this.field = field;
    }

    /**
    * Sets the element attribute of the EjbFieldHandler object
    *
    * @param element The new element value
    */
    public void setElement(ModelElement3 element)
    {
        this.element = element;
    }

    /**
    * Gets the element attribute of the EjbFieldHandler object
    *
    * @return The element value
    */
    public ModelElement3 getElement()
    {
        return element;
    }

    /**
    * Cretae actions associated with this EJB field.
    */
    public app.model.updater.AttributeUpdater[] createActions(app.model3.Namespace ejbClazz, ModificationTracker tracker, 
        ElementSynchronizer context)
    {
        // Collects the updaters for this field; a kind outside the branches below leaves it empty,
        // so the method returns null instead of an empty array.
        ArrayList actions = new ArrayList();

        if (kind == 'e')
        {
            actions.add(new HomeMethodGenerator(element, field, tracker, context, mode));
        }else 
        if (kind == 's')
        {
            actions.add(new LicenseType(element, field, tracker, context, mode));
        }else 
        if (kind == 'm')
        {
            actions.add(new MessageDrivenGenerator(element, field, tracker, context, mode));
        }else 
        if (kind == 'r')
        {
            actions.add(new CollectionFieldGenerator(element, field, tracker, context, mode));
        }
        else 
        if (kind == 'k')
        {
            // Starts with every link field the class currently holds; each one matched to a model
            // field is taken out again, so whatever remains has no counterpart in the model.
            ArrayList leaves = new ArrayList();
            SyncableField[] elements = ejbClazz.getLinkArray();
            int count = elements!=null? elements.length : 0;
            for (int i=0; i<count; i++)
                leaves.add(elements[i]);
            
            WrapperProvider wrapper = context.getContext();
            ClassCodeDetail clazz = wrapper.getClassWrapper().getClassDetail();
            AttributeSupport support = wrapper.getAttributeWrapper();
            // The model fields come from the class detail. For example, with three model fields
            // and four link fields in the class, of which three match, three NamedTypeModel
            // actions are added and one leftover link gets a list updater.
            ModelElement3[] fields = clazz.collectFields(element, support);
            count = fields!=null? fields.length : 0;
            Logger.debug( "##########################>>>>>>>>>> "+count );
            for (int i=0; i<count; i++)
            {
                ModelElement3 param = fields[i];
                /*
                 *  Check to see whether the corresponding field already exists
                 */
                SyncableField foundElement = ModelLookup.findLeafByKind(param, ejbClazz, kind);
                if (foundElement!= null)
                {
                    leaves.remove(foundElement);
                }
                // foundElement may be null when the class has no matching field yet; the action is
                // still added, with a null existing field.
                actions.add(new NamedTypeModel(param, foundElement, tracker, context, mode));
            }

            /*
             * Remaining in the tree are those which have been removed from the model
             */
            if (!leaves.isEmpty())
            {
                // Each leftover link gets a list updater built with a null model argument, one per
                // stale field.
                UpdaterFactory factory= context.getClassReader();
                for (Iterator it=leaves.iterator(); it.hasNext(); )
                {
                    SyncableField feature = (SyncableField)it.next();
                    actions.add(factory.createListUpdater(
                        null, feature, tracker, context));
                }
            }
        }else 
        if (kind == 'p')
        {
            // Besides the generator for the field itself, the other class fields that
            // collectLeavesByModel returns for this element each get a list updater with a null
            // model argument.
            actions.add(new PrimaryKeyFieldGenerator(element, field, tracker, context, mode));

            SyncableField[] attributes = ModelLookup.collectLeavesByModel(
                element, ejbClazz);
            int count = attributes!=null? attributes.length : 0;
            if (count > 0)
            {
                UpdaterFactory factory = context.getClassReader();
                for (int i=0; i<count; i++)
                {
                    SyncableField argument = attributes[i];
                    // The handler's own field is skipped by identity, so it is handled only by the
                    // generator added above.
                    if (argument == field)
                        continue;
                
                    actions.add(factory.createListUpdater(
                        null, argument, tracker, context));
                }
            }
        }else 
        {
            Logger.error( "Unidentify type of field..."+kind);
            Logger.stackTrace();
        }

        // Copies the list into a typed array; the result is null, not empty, when no action was
        // created.
        app.model.updater.AttributeUpdater[] fields = null;
        int count = actions.size();
        if (count > 0)
        {
            fields = new app.model.updater.AttributeUpdater[count];
            actions.toArray(fields);
        }
        return fields;
    }

    /**
    * Creates action used for reverse engineering.
    */
    public app.sync.apply.AttributeUpdater createFieldAction(
        ModificationTracker tracker, UpdateContext context)
    {
        // Kinds 'e', 's' and 'm' leave the action null, which makes dalsaVia remove the field
        // from the model.
        app.persist.AbstractLocalHomeUpdater action = null;
        // Kinds 'r' and 'p' get reverse actions; kind 'k' has no branch here, so it falls to the
        // final else, logging an error yet still getting a ReadPerformer.
        if (kind == 'e')
        {
        }else
        if (kind == 's')
        {
        }else
        if (kind == 'm')
        {
        }else
        if (kind == 'r')
        {
            action = new LocalObjectAdapter(field, element, tracker, context);
        }else
        if (kind == 'p')
        {
            action = new HomeLocalModelUpdater(field, element, tracker, context);
        }else
        {
            Logger.error( "Unidentify type of field..."+kind);
            action = new ReadPerformer(field, element, tracker, context);
        }
        
        // The signature is written only when a field is set, so the log line works before setField
        // has been called.
        Logger.debug( "create EJBFieldAction> ejbClass="+mode+"; sig="+(getField()!=null? getField().getSignature() : "")+"; "+action);
        return action;
    }

    /**
    * Applies all actions to this EJB field.
    */
    public void applyActions(app.model3.Namespace ejbClazz, app.model3.ElementList document, app.base3.Sink context, ModificationTracker tracker, ElementSynchronizer synchronizer)
    {
        app.model.updater.AttributeUpdater[] actions = createActions(ejbClazz, tracker, synchronizer);
        int count = actions!=null? actions.length : 0;
        for (int i=0; i<count; i++)
        {
            // Each update runs in its own try block, so a failing action is logged and the
            // remaining actions still run.
            try {
            actions[i].update (ejbClazz, document, context);
            }catch (Throwable exc) {
                Logger.exception(exc);
            }
        }
    }

    /**
    * Reverse EJB fields action.
    */
    public void dalsaVia(ModelElement3 specification, boolean preserveNodeData, app.base3.Sink sink, ModificationTracker tracker, UpdateContext updateContext)
    {
        app.sync.apply.AttributeUpdater action = createFieldAction(tracker, updateContext);
        if (action != null)
        {
            // A fresh empty list is passed to applyChange on every call.
            action.applyChange(specification, preserveNodeData, sink, new ArrayList() );
        }else 
        {
            // With no reverse action, the code field is cast to ModelElement2 and released from
            // the model updater.
            updateContext.getModelUpdater().releaseElement((ModelElement2) getField());
        }
    }
}
