package ejb.action;

import java.util.ArrayList;
import java.util.Iterator;

import app.codegen6.HomeFieldGenerator;
import app.codegen6.HomeGenerator;
import app.codegen6.LocalGenerator;
import app.codegen6.LocalHomeGenerator;
import app.codegen6.RemoteObjectGenerator;
import app.codegen6.RemoteRefGenerator;
import app.codegen6.SerializableGenerator;
import app.codegen6.SessionBeanGenerator;
import ejb.codedetail.ClassCodeDetail;
import app.codesync.ModificationTracker;
import app.codesync.SynchronizeInfo;
import model.codesync.SyncHandler;
import app.model.importer2.ElementSynchronizer;
import app.model.importer2.PendingUpdates;
import app.model.updater.UpdaterFactory;
import app.model3.ModelContainer;
import app.model3.Namespace;
import app.persist.ExtendedPerformer;
import app.persist.HomeUpdater;
import app.persist.LocalHomeUpdater;
import app.persist.LocalUpdater;
import app.persist.ObjectFieldUpdater;
import app.persist.ObjectSessionUpdater;
import app.persist.ObjectUpdater;
import app.persist.PrimaryKeyPerformer;
import app.util.Logger;
import model.sync.UpdateContext;
import app.model.ModelElement3;
import app.model.ModelRepository2;

/**
 * Utility to synchronize JavaClass code model and BeanClass.
 *
 * Holds the code classes of one EJB (bean, object, local object, home,
 * local home and primary key classes) together with the model element
 * of the bean and creates the actions that synchronize them.
 */

public class EjbClassHandler
{
    /*
    * Model element of the bean.
    */
    private ModelElement3 entityBean;

    /*
    * Entity bean code class.
    */
    private app.model3.Namespace sessionBean;

    /*
    * Session bean code class.
    */
    private app.model3.Namespace messageBean;

    /*
    * Message driven bean code class.
    */
    private app.model3.Namespace objectBean;

    /*
    * Object interface code class.
    */
    private app.model3.Namespace localObjectBean;

    /*
    * Local object interface code class.
    */
    private app.model3.Namespace homeBean;

    /*
    * Home interface code class.
    */
    private app.model3.Namespace localHomeBean;

    /*
    * Local home interface code class.
    */
    private app.model3.Namespace localHome;

    /*
     * Primary key class.
     */
    private app.model3.Namespace primaryKey;

    /*
    * Number of errors encountered, such as duplicated classes.
    */
    private int errorCount = 0;

    /*
    * Bean type: 1 entity, 2 session, 3 message driven.
    */
    private final short beanType;

    /*
    * Sets the model element of the bean.
    */
    public void setElement(ModelElement3 element)
    {
        // The bean element is required: with no element no code generation actions are built.
        entityBean = element;
    }

    /*
    * Gets the element attribute of the EjbClassHandler object
    */
    public ModelElement3 getElement()
    {
        return entityBean;
    }

    /*
    * Gets the errorCount attribute of the EjbClassHandler object
    */
    public int getErrorCount()
    {
        return errorCount;
    }

    /*
    * Constructor for the EjbClassHandler object
    */
    public EjbClassHandler(short ejbType)
    {
        beanType = ejbType;
    }

    /*
    * Gets the beanType attribute of the EjbClassHandler object
    */
    public short getBeanType()
    {
        return beanType;
    }

    /*
    * Sets the entity bean code class of the EjbClassHandler object
    */
    public void setEntityBean(app.model3.Namespace codeClass)
    {
        // The first class set is kept; later ones are only logged and counted as errors. This
        // setter fills sessionBean, which the entity bean code paths use.
        if (sessionBean== null)
            sessionBean = codeClass;
        else
        {
            // The model element name is used for the message when present, else the code class
            // name.
            ModelElement3 element = codeClass.getModelElement();
            String className = element!= null? element.getName() : codeClass.getClassName();
            Logger.error( "duplicated entity bean class..."+
                className);
            errorCount++;
        }
    }

    /*
    * Sets the session bean code class of the EjbClassHandler object
    */
    public void setSessionBean(app.model3.Namespace codeClass)
    {
        Logger.debug( "setSessionBeanCodeClass="+codeClass);
        // Session bean classes go into messageBean, which the beanType 2 paths read.
        if (messageBean == null)
            messageBean = codeClass;
        else
        {
            ModelElement3 element = codeClass.getModelElement();
            String className = element!= null? element.getName() : codeClass.getClassName();
            Logger.error( "duplicated session bean class..."+
                className);
            errorCount++;
        }
    }

    /*
    * Sets the message driven bean code class of the EjbClassHandler object
    */
    public void setMessageBean(app.model3.Namespace codeClass)
    {
        // Message driven bean classes go into objectBean, which the beanType 3 paths read.
        if (objectBean == null)
            objectBean = codeClass;
        else
        {
            ModelElement3 element = codeClass.getModelElement();
            String className = element!= null? element.getName() : codeClass.getClassName();
            Logger.error( "duplicated message driven bean class..."+
                className);
            errorCount++;
        }
    }

    /*
    * Sets the object interface code class of the EjbClassHandler object
    */
    public void setObjectBean(app.model3.Namespace codeClass)
    {
        // Each setter in this chain fills the field declared after its namesake; the fields below
        // are read under these meanings by the action builders.
        if (localObjectBean == null)
            localObjectBean = codeClass;
        else
        {
            ModelElement3 element = codeClass.getModelElement();
            String className = element!= null? element.getName() : codeClass.getClassName();
            Logger.error( "duplicated object bean class..."+
                className);
            errorCount++;
        }
    }

    /*
    * Sets the local object interface code class of the EjbClassHandler object
    */
    public void setLocalObjectBean(app.model3.Namespace codeClass)
    {
        if (homeBean == null)
            homeBean = codeClass;
        else
        {
            ModelElement3 element = codeClass.getModelElement();
            String className = element!= null? element.getName() : codeClass.getClassName();
            Logger.error( "duplicated local object bean class..."+
                className);
            errorCount++;
        }
    }

    /*
    * Sets the home interface code class of the EjbClassHandler object
    */
    public void setHomeBean(app.model3.Namespace codeClass)
    {
        if (localHomeBean == null)
            localHomeBean = codeClass;
        else
        {
            ModelElement3 element = codeClass.getModelElement();
            String className = element!= null? element.getName() : codeClass.getClassName();
            Logger.error( "duplicated home bean..."+
                className);
            errorCount++;
        }
    }

    /*
    * Sets the local home interface code class of the EjbClassHandler object
    */
    public void setLocalHomeBean(app.model3.Namespace codeClass)
    {
        if (localHome == null)
            localHome = codeClass;
        else
        {
            ModelElement3 element = codeClass.getModelElement();
            String className = element!= null? element.getName() : codeClass.getClassName();
            Logger.error( "duplicated local home bean..."+
                className);
            errorCount++;
        }
    }

    /**
    * Sets the primaryKey.
    */
    public void setPrimaryKey(app.model3.Namespace codeClass)
    {
        if (primaryKey == null)
            primaryKey = codeClass;
        else
        {
            ModelElement3 element = codeClass.getModelElement();
            String className = element!= null? element.getName() : codeClass.getClassName();
            Logger.error( "duplicated entity primary key..."+
                className);
            errorCount++;
        }
    }

    /*
    * Creates the code generation actions for the bean and its related classes.
    */
    private Iterator createBeanActions(ModificationTracker tracker, ElementSynchronizer context)
    {
        /*
        * Initialize EJB class actions
        */
        Iterator actions = null;
        // Returns null when no bean element is set; applyActions checks for this.
        if (entityBean != null)
        {
            ArrayList list = new ArrayList();
        
            /*
             * Create actions for respective CodeClass
             */
            boolean isHome= false, isBean=false;
            // Only entity beans (1) get a primary key class; entity and session beans (1, 2) get
            // interface classes; message driven beans (3) get neither.
            if (getBeanType() == 1)
            {
                isBean = true;
                isHome = true;
                list.add(new HomeFieldGenerator(entityBean, 
                    sessionBean, tracker, context ));
            }else
            if (getBeanType() == 2)
            {
                isBean = true;
                list.add(new SessionBeanGenerator(entityBean, 
                    messageBean, tracker, context ));
            }else
            if (getBeanType() == 3)
            {
                list.add(new RemoteRefGenerator(entityBean, 
                    objectBean, tracker, context ));
            }
            
            ClassCodeDetail clazz = context.getContext().getClassWrapper().getClassDetail();
            UpdaterFactory factory= context.getClassReader();
            /*
            * Create object interface
            */
            boolean doRemote = clazz.getHasRemote(entityBean);
            // An existing class that is not wanted, or any existing class of a message driven
            // bean, gets a block updater with a null element. A missing class that is wanted gets
            // a generator, which is passed null and builds it.
            if (localObjectBean != null && (!isBean || !doRemote))
            {
                list.add(factory.createBlockUpdater(null, localObjectBean, tracker, context));
            } else
            if (isBean && doRemote)
            {
                list.add(new RemoteObjectGenerator(entityBean, localObjectBean, tracker, context));
            }

            /*
            * Create Local object
            */
            boolean doLocal = clazz.getHasLocal(entityBean);
            // Same rule as above for the class held in homeBean, driven by the local flag.
            if (homeBean != null && (!isBean || !doLocal))
            {
                list.add(factory.createBlockUpdater(null, homeBean, tracker, context));
            } else
            if (isBean && doLocal)
            {
                list.add(new LocalGenerator(entityBean, homeBean, tracker, context));
            }

            /*
            * Create Home interface
            */
            boolean doBeanHome = clazz.getHasHome(entityBean);
            // Same rule for the class held in localHomeBean, driven by the home flag.
            if (localHomeBean != null && (!isBean || !doBeanHome))
            {
                list.add(factory.createBlockUpdater(null, localHomeBean, tracker, context));
            } else
            if (isBean && doBeanHome)
            {
                list.add(new HomeGenerator(entityBean, localHomeBean, tracker, context));
            }

            /*
            * Create LocalHome interface
            */
            boolean doLocalHome = clazz.getHasLocalHome(entityBean);
            // Same rule for the class held in localHome, driven by the local home flag.
            if (localHome != null && (!isBean || !doLocalHome))
            {
                list.add(factory.createBlockUpdater(null, localHome, tracker, context));
            } else
            if (isBean && doLocalHome)
            {
                list.add(new LocalHomeGenerator(entityBean, localHome, tracker, context));
            }

            /*
            * Create PrimaryKey class
            */
            boolean generate = !clazz.getSimplePrimaryKey(entityBean);
            if (primaryKey != null && (!isHome || !generate))
            {
                list.add(factory.createBlockUpdater(null, primaryKey, tracker, context));
            } else
            if (isHome && generate)
            {
                list.add(new SerializableGenerator(entityBean, primaryKey, tracker, context));
            }

            actions = list.iterator();
        }
        return actions;
    }

    /**
    * Creates the reverse engineering actions for the bean classes.
    */
    private Iterator createClassActions(ModificationTracker tracker, UpdateContext context)
    {
        // Never returns null; an unknown bean type gives an empty iterator.
        ArrayList actions = new ArrayList();
        if (beanType== 1)
        {
            // An action is built if either side exists, so one of the two arguments may be null.
            if (sessionBean!= null || entityBean!= null)
            {
                app.sync.apply.ClassUpdater action= new ExtendedPerformer( 
                    sessionBean, entityBean, tracker, context);
                actions.add(action);
            }
        }else  // end if entity bean
        if (beanType == 2)
        {
            if (messageBean!= null || entityBean!= null)
            {
                app.sync.apply.ClassUpdater action = new ObjectSessionUpdater( 
                    messageBean, entityBean, tracker, context);
                actions.add(action);
            }
        }else
        if (beanType == 3)
        {
            if (objectBean!= null || entityBean!= null)
            {
                app.sync.apply.ClassUpdater action = new ObjectFieldUpdater( 
                    objectBean, entityBean, tracker, context);
                actions.add(action);
            }
        }

        /*
        * Add additional ClassActions for other beans if either a session bean or
        * an entity bean is defined.
        */
        if ((beanType== 1 || beanType == 2))
        {
            if (localObjectBean!= null)
            {
                app.sync.apply.ClassUpdater action = new ObjectUpdater( 
                    localObjectBean, entityBean, tracker, context);
                actions.add(action);
            }
            if (homeBean!= null)
            {
                app.sync.apply.ClassUpdater action = new LocalUpdater( 
                    homeBean, entityBean, tracker, context);
                actions.add(action);
            }
            if (localHomeBean!= null)
            {
                app.sync.apply.ClassUpdater action = new HomeUpdater( 
                    localHomeBean, entityBean, tracker, context);
                actions.add( action );
            }
            if (localHome!= null)
            {
                app.sync.apply.ClassUpdater action = new LocalHomeUpdater( 
                    localHome, entityBean, tracker, context);
                actions.add( action );
            }
            if (primaryKey!= null)
            {
                app.sync.apply.ClassUpdater action = new PrimaryKeyPerformer( 
                    primaryKey, entityBean, tracker, context);
                actions.add( action );
            }
        }  // end if additional class actions

        Logger.debug( "EJBClass action "+
            "count="+actions.size());
        return actions.iterator();
    }

    /**
    *  Applies the code generation actions to the specified container and document.
    */
    public void applyActions(ModelContainer container, app.model3.ElementList document, app.base3.Sink context, ModificationTracker tracker,
        ElementSynchronizer synchronizer, ModelRepository2 model, PendingUpdates pendingUpdates, 
        SyncHandler handler)
    {
        Iterator actions = createBeanActions(tracker, synchronizer);
        if (actions != null)
        {
            while (actions.hasNext())
            {
                app.model.updater.ModelElementUpdater operation = (app.model.updater.ModelElementUpdater)actions.next();
                // Actions run in build order: the bean class first, then the object, local, home,
                // local home and primary key classes.
                operation.update(container, document, context, model, pendingUpdates, handler);
            }
        }

    }

    /*
    * Applies the reverse engineering actions to the specified model element.
    */
    public void dalsaVia(ModelElement3 specification, boolean rasterPreserve, app.base3.Sink sink, ModificationTracker tracker, UpdateContext updateContext)
    {
        SynchronizeInfo syncInfo = tracker.getSynchronizeInfo();
        Logger.debug( "reverse>> syncInfo>> isEJB="+
            syncInfo.isDirty() );

        Iterator actions = createClassActions(tracker, updateContext);
        if (actions != null)
        {
            while (actions.hasNext())
            {
                app.sync.apply.ClassUpdater action = (app.sync.apply.ClassUpdater)actions.next();
                // An action changes the model only when it applies and the tracker reports
                // changes; otherwise only the code context is set, so later steps still have it.
                boolean allow = action.isExternal()
                    && syncInfo.isDirty();

                if (allow)
                    action.applyModelChange(specification, rasterPreserve, sink);
                else {
                    action.setCodeContext(sink);
                }
            }
        }
    }

    /*
    * Applies the reverse engineering actions to the specified model repository.
    */
    public void dalsaViaRoot(ModelRepository2 model, boolean rasterPreserve, app.base3.Sink sink, ModificationTracker tracker, 
        UpdateContext updateContext)
    {
        SynchronizeInfo syncInfo = tracker.getSynchronizeInfo();
        Logger.debug( "(Root) reverse>> syncInfo>> isEJB="+
            syncInfo.isDirty() );

        Iterator actions = createClassActions(tracker, updateContext);
        if (actions != null)
        {
            while (actions.hasNext())
            {
                app.sync.apply.ClassUpdater action = (app.sync.apply.ClassUpdater)actions.next();
                boolean allow = action.isExternal()
                    && syncInfo.isDirty();
                Logger.debug( "perform EjbClassAction="+
                    action+"; allow="+allow);

                // Same gating as dalsaVia, applied to the whole repository.
                if (allow)
                    action.applyDiagramChange(model, rasterPreserve, sink);
                else {
                    action.setCodeContext(sink);
                }
            }
        }
    }

    /*
    * Increment error count.
    */
    public void incrementErrorCount()
    {
        errorCount++;
    }

    /**
    * Sets a code class based on the beanType.
    *
    * @pre beanType = 1, 2 or 3
    */
    public void setBean(Namespace codeClass, short beanType)
    {
        // Any value other than 1, 2 or 3 is logged and the class is dropped without counting an
        // error.
        switch (beanType)
        {
            case 1:
                setEntityBean(codeClass);
                break;

            case 2:
                setSessionBean(codeClass);
                break;

            case 3:
                setMessageBean(codeClass);
                break;

            default:
                Logger.error( 
                    "want to set unidentify bean type for CodeClass");
                break;
        }
    }
}
