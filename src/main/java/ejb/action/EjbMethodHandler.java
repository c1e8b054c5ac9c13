/*
 * Maps one EJB method to the actions that synchronize it between code and model.
 * createMethodAction builds the reverse action used by dalsaVia, and createCodeAction builds the
 * generator used by applyAction; both choose by the method kind character and pass the owning
 * artifact kind through to what they build. The method model, element and, for getter and setter
 * kinds, the bean class must be set first, since the actions capture those fields when they are
 * created. A kind that one direction handles may be ignored or unknown in the other, so adding a
 * kind means touching both dispatchers.
 */
package ejb.action;

import app.codegen6.AccessorGenerator;
import app.codegen6.ObjectGenerator2;
import app.codegen6.BeanGenerator;
import app.codegen6.ComputedGetterModel;
import app.codegen6.ComputedSetterModel;
import app.codegen6.ConstructorModel;
import app.codegen6.CreateMethodGenerator;
import app.codegen6.EntityFinderGenerator;
import app.codegen6.EqualsModel;
import app.codegen6.FinderGenerator;
import app.codegen6.GetterModel;
import app.codegen6.HashCodeModel;
import app.codegen6.HomeCreateGenerator;
import app.codegen6.LoadGenerator;
import app.codegen6.LocalInterfaceGenerator;
import app.codegen6.MultiValueGenerator;
import app.codegen6.NextFinderGenerator;
import app.codegen6.OnMessageGenerator;
import app.codegen6.PassivateGenerator;
import app.codegen6.PostCreateGenerator;
import app.codegen6.PrimaryKeyFinderGenerator;
import app.codegen6.RemoteInterfaceGenerator;
import app.codegen6.RemoveGenerator;
import app.codegen6.SelectGenerator;
import app.codegen6.SetterModel;
import app.codegen6.TransactionGenerator;
import app.codesync.ModificationTracker;
import app.ejb.naming.ZenraVoUtil;
import app.model.importer2.ElementSynchronizer;
import app.model3.CodeMethod;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.persist.BasicPerformer;
import app.persist.EntityAccessorDispatcher;
import app.persist.ForeignPerformer;
import app.persist.GetterAccessorDispatcher;
import app.persist.ManagedPerformer;
import app.persist.ObjectAccessorDispatcher;
import app.persist.RelationshipPerformer;
import app.persist.SetterAccessorDispatcher;
import app.util.Logger;
import model.sync.UpdateContext;
import app.model.ModelElement3;

/**
 * Document action specific to EJB method models.
 *
 */

public class EjbMethodHandler
{
    /**
     * Visual model element.
     */
    private ModelElement3 element;

    /**
     * Code method model.
     */
    private CodeMethod owner;

    /**
     * Target EJB class.
     */
    private app.model3.Namespace bean;

    /**
     * EJB operation type.
     */
    private final char kind;

    /**
     * Owner EJB artifact.
     */
    private final char ownerKind;

    /**
     * Sets the methodModel associated with this action.
     */
    public void setMethodModel(CodeMethod codeModel)
    {
        owner = codeModel;
    }

    /**
     * The first argument is the method kind that both dispatchers test, the second the owning
     * artifact kind forwarded to the actions.
     */
    public EjbMethodHandler(char type, char ejbClass)
    {
        kind = type;
        ownerKind = ejbClass;
    }

    /**
     * Gets the methodModel associated with this action.
     *
     * @return The methodModel value
     */
    public CodeMethod getMethodModel()
    {
        return owner;
    }

    /**
     * Sets the bean codeClass associated with this method.
     */
    public void setBean(Namespace codeClass)
    {
        bean = codeClass;
    }

    /**
     * Sets the element associated with this method.
     */
    public void setElement(ModelElement3 element)
    {
        this.element = element;
    }

    /**
     * Creates action used for reverse engineering.
     */
    public app.sync.apply.OperationUpdater createMethodAction(
        ModificationTracker tracker, UpdateContext context)
    {
        // The CodeMethod constants are tested before the character literals, so if a constant
        // equals a literal further down, the earlier branch wins.
        app.sync.apply.OperationUpdater action = null;
        // A null result makes dalsaVia remove the method from the model.
        if (kind == CodeMethod.KIND_OPERATION)
        {
            action = new ForeignPerformer(owner, element, tracker, context, ownerKind);
        }else
        if (kind == 'C')
        {
            /*
             * No need to reverse sync default creator method
             */
            owner.setModelElement((ModelElement3) null);
            // The model link is cleared before the origin check, so it is dropped for every
            // creator method; only creators whose origin is 'D' end up without an action.
            if (owner.getOrigin()=='D')
            {
                Logger.debug( "no need to delete default creator method....");
            }else
            {
                // Any other creator is recast as a plain operation tagged with operation type 'C'
                // and is then reversed exactly like a KIND_OPERATION method.
                owner.setKindChar(CodeMethod.KIND_OPERATION);
                ZenraVoUtil.getInstance().setOperationType
                    (owner, 'C');
                action = new ForeignPerformer(owner, element, tracker, context, ownerKind);
            }
        }else
        if (kind == CodeMethod.KIND_MANAGED)
        {
            action = new ManagedPerformer(owner, element, tracker, context, ownerKind);
        }else
        if (kind == CodeMethod.KIND_FINDER)
        {
            action = new RelationshipPerformer(owner, element, tracker, context, ownerKind);
        }else
        if (kind == CodeMethod.KIND_ACCESSOR)
        {
            action = new ObjectAccessorDispatcher(owner, element, tracker, context, ownerKind);
        }else
        if (kind == CodeMethod.KIND_HOME_CREATE)
        {
            action = new EntityAccessorDispatcher(owner, element, tracker, context, ownerKind);
        }else
        if (kind == 'g')
        {
            // Getters and setters also need the bean class, so setBean must have been called
            // before this point.
            action = new GetterAccessorDispatcher(owner, bean, element, tracker, context, ownerKind);
        }else
        if (kind == 'h')
        {
            action = new SetterAccessorDispatcher(owner, bean, element, tracker, context, ownerKind);
        }else
        if (kind == 'c' || kind == 'q' || kind == 'H' || kind == 'd')
        {
        }else
        if (kind == 'u')
        {
            // For a 'u' method the reverse action depends on the owner: owner kinds 'e', 's' and
            // 'm' get the base OperationUpdater, any other owner gets a BasicPerformer.
            if (ownerKind == 'e' || ownerKind == 's' || ownerKind == 'm')
            {
                action = new app.sync.apply.OperationUpdater(owner, element, tracker, context);
            }else
            {
                action = new BasicPerformer(owner, element, tracker, context);
            }
        }else
        if (kind == 'E' || kind == 'N' || kind == 'A' || kind == 'P' ||
            kind == 'R' || kind == 'T' || kind == 'L' || kind == 'S' ||
            kind == 'M' || kind == 'F' || kind == 'l')
        {
            /*
             * ignore
             */
        }else
        {
            // An unknown kind is logged and, like the ignored kinds, leaves the action null.
            Logger.error( "unidentify ejb method type...." + kind);
        }
        // The signature is logged only when a method model is set, otherwise an empty string.
        Logger.debug( "create EJBMethodAction> ejbClass="+ownerKind+"; sig="+(getMethodModel()!=null? getMethodModel().getSignature() : "")+"; "+action);

        return action;
    }

    /**
     * Creates action used during code generation.
     */
    public app.model.updater.OperationUpdater createCodeAction(ModificationTracker tracker, ElementSynchronizer context)
    {
        // Each code-generation kind maps to exactly one generator; kinds 'x' and 'y' exist only in
        // this direction, while 'u' has no branch here and lands in the error path.
        app.codegen6.MemberModelBase action = null;

        if (kind == CodeMethod.KIND_OPERATION)
        {
            action = new ObjectGenerator2(element, owner, tracker, context, ownerKind);
        }else
        if (kind == 'C')
        {
            action = new LocalInterfaceGenerator(element, owner, tracker, context, ownerKind);
        }else
        if (kind == CodeMethod.KIND_MANAGED)
        {
            action = new CreateMethodGenerator(element, owner, tracker, context, ownerKind);
        }else
        if (kind == CodeMethod.KIND_FINDER)
        {
            action = new FinderGenerator(element, owner, tracker, context, ownerKind);
        }else
        if (kind == CodeMethod.KIND_HOME_CREATE)
        {
            action = new HomeCreateGenerator(element, owner, tracker, context, ownerKind);
        }else
        if (kind == CodeMethod.KIND_ACCESSOR)
        {
            action = new AccessorGenerator(element, owner, tracker, context, ownerKind);
        }else
        if (kind == 'O')
        {
            action = new PostCreateGenerator(element, owner, tracker, context, ownerKind);
        }else
        if (kind == 'E')
        {
            action = new EntityFinderGenerator(element, owner, tracker, context, ownerKind);
        }else
        if (kind == 'N')
        {
            action = new NextFinderGenerator(element, owner, tracker, context, ownerKind);
        }else
        if (kind == 'S')
        {
            action = new SelectGenerator(element, owner, tracker, context, ownerKind);
        }else
        if (kind == 'M')
        {
            action = new MultiValueGenerator(element, owner, tracker, context, ownerKind);
        }else
        if (kind == 'l')
        {
            action = new OnMessageGenerator(element, owner, tracker, context, ownerKind);
        }else
        if (kind == 'A')
        {
            action = new BeanGenerator(element, owner, tracker, context, ownerKind);
        }else
        if (kind == 'P')
        {
            action = new PassivateGenerator(element, owner, tracker, context, ownerKind);
        }else
        if (kind == 'R')
        {
            action = new RemoveGenerator(element, owner, tracker, context, ownerKind);
        }else
        if (kind == 'T')
        {
            action = new TransactionGenerator(element, owner, tracker, context, ownerKind);
        }else
        if (kind == 'L')
        {
            action = new LoadGenerator(element, owner, tracker, context, ownerKind);
        }else
        if (kind == 'g')
        {
            action = new GetterModel(element, owner, tracker, context, ownerKind);
        }else
        if (kind == 'h')
        {
            action = new SetterModel(element, owner, tracker, context, ownerKind);
        }else
        if (kind == 'x')
        {
            action = new ComputedGetterModel(element, owner, tracker, context, ownerKind);
        }else
        if (kind == 'y')
        {
            action = new ComputedSetterModel(element, owner, tracker, context, ownerKind);
        }else
        if (kind == 'c')
        {
            action = new RemoteInterfaceGenerator(element, owner, tracker, context, ownerKind);
        }else
        if (kind == 'd')
        {
            action = new ConstructorModel(element, owner, tracker, context, ownerKind);
        }else
        if (kind == 'F')
        {
            action = new PrimaryKeyFinderGenerator(element, owner, tracker, context, ownerKind);
        }else
        if (kind == 'q')
        {
            action = new EqualsModel(element, owner, tracker, context, ownerKind);
        }else
        if (kind == 'H')
         {
            action = new HashCodeModel(element, owner, tracker, context, ownerKind);
        }else
        {
            // The error message reads the element's name, so it is wrapped in try and catch; if
            // element is null, the failure from building the message is logged as an exception
            // instead of escaping.
            try {
                Logger.error( "Unidentify type of method..."+kind+"; operation="+element.getName());
                Logger.stackTrace();
            }catch (Throwable exc) {
                Logger.exception(exc);
            }
        }

        Logger.debug( "create CodeMethodAction>> "+action);
        return action;
    }

    /**
     * Applies all actions to this EJB method.
     */
    public void applyAction(app.model3.Namespace ejbClass, app.model3.ElementList document, app.base3.Sink sink, ModificationTracker tracker,
        ElementSynchronizer context)
    {
        // The action is created before the "class" check, so a skipped attribute still had its
        // generator built and its creation logged.
        app.model.updater.OperationUpdater action = createCodeAction(tracker, context);
        if (action != null)
        {
            // disregard the class attribute
            if (element!= null && element.getModelType().equals("Attribute"))
            {
                // Attributes and association ends named "class" produce no code; for any other
                // element, or a null element, the update goes ahead.
                if (element.getName().equals("class"))
                    return;
            }else
            if (element!= null && element.getModelType().equals("AssociationEnd"))
            {
                if (element.getName().equals("class"))
                    return;
            }
            // Nothing runs when createCodeAction returned null, which happens for an unknown kind.
            action.update(ejbClass, document, sink);
        }
    }

    /**
     * Reverse EJB methods action.
     */
    public void dalsaVia(ModelElement3 specification, boolean preserve, app.base3.Sink sink, 
        ModificationTracker tracker, UpdateContext updateContext)
    {
        // A null reverse action means the method is released from the model updater; otherwise the
        // change is applied to the specification.
        app.sync.apply.OperationUpdater action = createMethodAction(tracker, updateContext);
        if (action != null)
             action.applyChange(specification, preserve, sink);
        else
            updateContext.getModelUpdater().releaseElement((ModelElement2) getMethodModel());
    }
}
