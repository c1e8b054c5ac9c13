/*
 * Creates and applies the code-side updaters for one parameter of an EJB method.
 * createParameterActions selects the updater type by the parameter kind given at construction, and
 * applyParameterActions runs each result against the method and document in order. Kind 'k' yields
 * one updater per field of the model element; every other known kind yields exactly one.
 */
package ejb.action;

import java.util.ArrayList;

import app.codegen6.BlockMouseListener;
import app.codegen6.EntityContextGenerator;
import app.codegen6.FieldGetterModel;
import app.codegen6.FieldModel;
import app.codegen6.MessageDrivenContextGenerator;
import app.codegen6.MessageGenerator;
import app.codegen6.ObjectGenerator;
import app.codegen6.PrimaryKeyModel;
import app.codegen6.ReturnGenerator;
import app.codegen7.ModelLookup;
import ejb.codedetail.ClassCodeDetail;
import app.codesync.ModificationTracker;
import app.model.importer2.ElementSynchronizer;
import app.model.updater.SectionUpdater;
import app.model.wrapper.AttributeSupport;
import app.model.wrapper.WrapperProvider;
import app.model3.CodeMethod;
import app.model3.Parameter2;
import app.util.Logger;
import app.model.ModelElement3;

/**
 * Document action specific to EJB parameter models.
 *
 */

public class EjbParameterHandler
{
    /**
    * Visual model element of parameter.
    */
    private ModelElement3 element;

    /**
    * Code parameter model.
    */
    private Parameter2 model;

    /**
    * Owner Ejb type.
    */
    private final char ownerKind;

    /**
    * EJB parameter type.
    */
    private final char kind;

    /**
    * Sets the model associated with this action.
    */
    public void setModel(Parameter2 codeModel)
    {
        model = codeModel;
    }

    /**
    * Gets the model associated with this action.
    *
    * @return The model value
    */
    public Parameter2 getModel()
    {
        return model;
    }

    /**
    * Sets the element associated with this method.
    */
    public void setElement(ModelElement3 element)
    {
        this.element = element;
    }

    /**
    * Constructs the object.
    */
    public EjbParameterHandler(char type, char ejbClass)
    {
        // The constructor takes the parameter kind first and the owner kind second.
        ownerKind = ejbClass;
        kind = type;
    }

    /**
    * Create actions associated with the EJB parameter.
    */
    public SectionUpdater[] createParameterActions(CodeMethod method, ModificationTracker tracker, ElementSynchronizer context)
    {
        // Single-updater kinds use section index 0; only kind 'k' passes a running index.
        SectionUpdater domAction = null;
        ArrayList actions = new ArrayList();

        if (kind == 'e')
        {
            domAction = new EntityContextGenerator(element,
                model, 0, tracker, context);
            actions.add(domAction);
        }else
        if (kind == 's')
        {
            domAction = new BlockMouseListener(element, model, 0, tracker, context);
            actions.add(domAction);
        }else
        if (kind == 'm')
        {
            domAction = new MessageDrivenContextGenerator(element,
                model, 0, tracker, context);
            actions.add(domAction);
        }else
        if (kind == 'l')
        {
            domAction = new MessageGenerator(element, model, 0, tracker, context);
            actions.add(domAction);
        }else
        if (kind == 'p')
        {
            domAction = new FieldModel(element, model, 0, tracker, context);
            actions.add(domAction);
        }else
        if (kind == 'r')
        {
            domAction = new ReturnGenerator(element, model, 0, tracker, context);
            actions.add(domAction);
        }else
        if (kind == 'o')
        {
            domAction = new ObjectGenerator(element, model, 0, tracker, context);
            actions.add(domAction);

        }else
        if (kind == 'c')
        {
            domAction = new PrimaryKeyModel(element, model, 0, tracker, context);
            actions.add(domAction);
        }else
        if (kind == 'k')
        {
                ModelElement3 operation = element;

                WrapperProvider wrapper = context.getContext();
                ClassCodeDetail codeClazz = wrapper.getClassWrapper().getClassDetail();
                AttributeSupport support = wrapper.getAttributeWrapper();
                // The class detail collects the fields for this element, and each field then
                // becomes one FieldGetterModel over the same code parameter, with its position as
                // the index. For example, two fields give updaters with indexes 0 and 1.
                ModelElement3[] fields = codeClazz.collectFields(operation, support);
                int count = fields!=null? fields.length : 0;
                for (int i=0; i<count; i++)
                {
                    ModelElement3 param = fields[i];
                    ModelLookup.findParamByKind(param, method, kind);
                    domAction = new FieldGetterModel(param, model, i, tracker, context);
                    actions.add(domAction);
                }
        }else
        {
            Logger.error( "Unidentify type of parameter..."+kind);
            Logger.stackTrace();
        }

        // Returns null, not an empty array, when the kind matched no branch or kind 'k' found no
        // fields.
        SectionUpdater[] fields = null;
        int count = actions.size();
        if (count > 0)
        {
            fields = new SectionUpdater[count];
            actions.toArray(fields);
        }
        return fields;
    }

    /**
    * Applies all actions to this EJB parameter.
    */
    public void applyParameterActions(CodeMethod method, app.model3.ElementList document, ModificationTracker tracker, ElementSynchronizer context)
    {
        SectionUpdater[] actions = createParameterActions(method, tracker, context);
        // A null array counts as zero actions, so an unknown kind applies nothing.
        int count = actions!=null? actions.length : 0;
        for (int i=0; i<count; i++)
        {
            // Updates are not guarded here, so an exception from one updater stops the remaining
            // ones and reaches the caller.
            actions[i].updateNode(method, document);
        }
    }
}
