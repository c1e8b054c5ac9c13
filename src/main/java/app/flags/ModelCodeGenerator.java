package app.flags;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Stack;

import app.base3.CyraVio;
import app.base3.Sink;
import app.codegen7.ModelLookup;
import app.codegen7.ModelUtil;
import app.codesync.CodeElementHolder;
import app.codesync.ModificationTracker;
import app.dotnet.ext.OperationDetail;
import ejb.action.EjbClassHandler;
import ejb.action.EjbFieldHandler;
import ejb.action.EjbMethodHandler;
import ejb.action.EjbParameterHandler;
import app.ejb2.BeanFactory;
import app.ejb2.BeanSet;
import app.ejb2.FieldSet;
import app.ejb2.FieldSetFactory;
import app.ejb2.MemberList;
import app.ejb2.MemberListBuilder;
import app.ejb2.OperationList;
import app.ejb2.OperationListBuilder;
import app.ejb4.ClassMember;
import app.ejb4.ComponentBase;
import app.ejb4.ElementBase;
import app.ejb4.ElementMember;
import app.ejb4.EntityBeanComponent;
import app.ejb4.FieldMember;
import app.ejb4.Member;
import app.ejb4.MemberBase;
import app.ejb4.MessageBeanComponent;
import app.ejb4.MethodMember;
import app.ejb4.SessionBeanComponent;
import app.util.Logger;
import app.model.AssociationEnd2;
import app.model.AssociationEnd3;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelProperty2;
import app.model.PackageElement;
import app.model.ParameterElement;
import app.model.RelationshipEnd2;
import app.model.StereotypeSet;
import model.codesync.SyncHandler;
import app.model.importer2.AttributeNameRules;
import app.model.importer2.ElementSynchronizer;
import app.model.importer2.OperationNameRules;
import app.model.updater.AttributeUpdater;
import app.model.updater.ModelElementUpdater;
import app.model.updater.OperationUpdater;
import app.model.updater.BaseUpdater;
import app.model.updater.SectionUpdater;
import app.model.updater.UpdaterFactory;
import app.model.wrapper.AssociationEndSupport;
import app.model.wrapper.AttributeSupport;
import app.model.wrapper.ClassWrapper;
import app.model.wrapper.FeatureWrapper;
import app.model.wrapper.GenericWrapper;
import app.model.wrapper.ModelElementAccessor;
import app.model.wrapper.ParameterTypeHandler;
import app.model.wrapper.WrapperProvider;
import app.model3.CodeMethod;
import app.model3.DefaultRoot;
import app.model3.ElementList;
import app.model3.MemberHolder;
import app.model3.ModelContainer;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model3.Parameter2;
import app.model3.SyncableField;
import app.model3.TypeParameter2;
import app.model3.Variable;
import app.progress4.ProgressAction;
import v.validation.NameValidator;

public abstract class ModelCodeGenerator
{
    /**
     * Shared generator returned by getInstance; in this class only getInstance assigns it.
     */
    private static ModelCodeGenerator instance;
    
    /**
     * Creates a NoOpHandler on the first call and returns that same object on every later call.
     */
    public static ModelCodeGenerator getInstance()
    {
        if (instance == null)
        {
            instance = new NoOpHandler();
        }
        return instance;
    }
    
    /**
     * Chooses the component wrapper for a class by testing its stereotypes in a fixed order:
     * Entity Bean, Session Bean, then Message Driven Bean. An element with none of them becomes a
     * plain ClassMember; one carrying several takes the first match, so an element marked both
     * Entity Bean and Session Bean is treated as an entity bean.
     */
    private ComponentBase createBeanElement(
        ModelElement3 own,
        ClassWrapper hand)
    {
        ComponentBase elm;
        if (hand.hasStereotype(own, "Entity Bean"))
        {
            elm = new EntityBeanComponent(own, hand);
        }
        else if (hand.hasStereotype(own, "Session Bean"))
        {
            elm = new SessionBeanComponent(own, hand);
        }
        else if (hand.hasStereotype(own, "Message Driven Bean"))
        {
            elm = new MessageBeanComponent(own, hand);
        }
        else
        {
            elm = new ClassMember(own, hand);
        }
        return elm;
    }
    
    /**
     * Wraps an operation with the feature wrapper for generateOperation; every operation path in
     * this class builds its handler here.
     */
    private ElementBase createFeatureElement(
        ModelElement3 own,
        FeatureWrapper hand)
    {
        return new ElementMember(own, hand);
    }
    
    /**
     * Wraps an attribute or association end with the given accessor so that generateField can sync
     * it as a field.
     */
    private Member createAssociationElement(
        ModelElement3 own,
        ModelElementAccessor hand)
    {
        return new FieldMember(own, hand);
    }
    
    /**
     * Wraps a parameter with the parameter type handler that createParameter hands to
     * syncParameter.
     */
    private MemberBase createParameterElement(
        ModelElement3 own,
        ParameterTypeHandler hand)
    {
        return new MethodMember(own, hand);
    }
    
    /**
     * Creates an empty package node, attaches it to parent before syncing so that the synchronizer
     * works on a node already in place, and then fills it from md. A sync state other than 1 or 2
     * only logs a warning and a stack trace; the package is created anyway. When shot is true, the
     * element's state is set to 2 after the sync.
     */
    private Namespace2 createSubpackage(
        ModelElement3 md,
        Namespace2 parent,
        boolean shot,
        ElementSynchronizer syn)
    {
        GenericWrapper wrapper = syn.getContext().getGenericWrapper();
        int n = wrapper.getSyncState(md);
        
        if (n != 1
        &&  n != 2)
        {
            Logger.warn("illegal create...");
            Logger.dumpStack();
        }
        
        Namespace2 rs = parent.getFactory().createPackage();
        parent.addChild(rs);
        syn.syncPackage(md, rs);
        
        if (shot)
        {
            wrapper.setSyncState(md, 2); 
        }
        
        return rs;
    }
    
    /**
     * Creates nothing. It returns md's existing node: first a child of parent with md's name, kept
     * only if it is linked to md, otherwise any node linked to md anywhere under the root package,
     * which buildDetachedNode then rebuilds. It returns null when both searches fail, and callers
     * then create the package themselves.
     */
    private Namespace2 findOrCreatePackage(
            ModelElement3 md,
            Namespace2    parent,
            ModificationTracker cg,
            Sink pa,
            ElementSynchronizer syn)
    {
        Namespace2 rs = ModelLookup.findChildNodeByName(md.getName(), parent);
        if (rs != null)
        {
            if (rs.getDiagram() != md)
            {
                rs = null;
            }
        }
        if (rs == null)
        {
            Namespace2 rt = (Namespace2)ModelLookup.findRootPackage((ModelElement2)parent);
            rs = ModelLookup.findNodeByModelDeep(md, rt);
            if (rs != null)
            {
                ModelLookup.buildDetachedNode(rs, md, cg, pa, syn);
            }
        }
        
        return rs;
    }
    
    /**
     * Hook that generatePackage calls only when deep is true, after the subpackages, plain classes
     * and bean handlers of rs have all been processed.
     */
    protected abstract void emitPackage(ModelElement3 md, Namespace2 rs, char how, boolean deep,
        ModificationTracker cg, Sink pa, ElementSynchronizer syn);


    /**
     * Finds or creates the package node for md under parent and, when deep is true, generates its
     * contents. A same-named child linked to md is reused. If that child is linked to another
     * element, the name match is dropped and, with findDeeply, md's node is looked up under the
     * root package instead. When this deep lookup succeeds after such a clash, proceed is still
     * false, so the rebuilt node is returned with no further work. In every other case a missing
     * node is created and the children are processed.
     */
    public Namespace2 generatePackage(
            ModelElement3 md,
            Namespace2    parent,
            char how,
            boolean deep,
            boolean findDeeply,
            ModificationTracker cg,
            Sink pa,
            ElementSynchronizer syn,
            SyncHandler conv)
    {
        UpdaterFactory generantor = syn.getClassReader();
        // The name lookup is limited to parent's direct children; the link check below decides
        // whether the match is usable.
        Namespace2 rs = ModelLookup.findChildNodeByName(md.getName(), parent);
        // stays false only when a same-named node belongs to another model element
        boolean proceed = false;
        if (rs != null && rs.getDiagram() != md)
        {
            rs = null;
        }
        else
        {
            proceed = true;
        }
        if (rs == null && findDeeply)
        {
            Namespace2 rt = (Namespace2)ModelLookup.findRootPackage((ModelElement2)parent);
            rs = ModelLookup.findNodeByModelDeep(md, rt);
            if (rs != null)
            {
                ModelLookup.buildDetachedNode(rs, md, cg, pa, syn);
            }
        }
        
        // This block is skipped only when a name clash occurred and the deep search then found md
        // elsewhere.
        if (rs == null || proceed)
        {
            if (rs == null)
            {
                // The node gets sync state 2 only when how is not 'o'. It then takes its qualified
                // name from its position under parent, counts as one progress step, is linked to
                // md, stores how as its state and is refreshed.
                rs = createSubpackage(md, parent, how != 'o', syn);
                
                rs.setQualifiedName(ModelLookup.qualifiedPackageName(rs));
                if (pa != null)
                {
                    pa.advance(1);
                }
                rs.setDiagram(md);
                rs.setState(how);
                rs.refresh();
            }
            
            if (deep)
            {
                BaseUpdater pak;
                
                // Child packages come from conv, so conv must not be null whenever deep is true.
                ModelElement3[] mem = conv.getChildPackages(md);
                for (int i = 0, x = mem != null ? mem.length : 0; i < x; i++)
                {
                    ModelElement3 src = mem[i];

                    // A child in sync state 3 is skipped, but progress still advances by its whole
                    // subtree count, so the total stays in step with the planned work.
                    if (syn.getContext().getGenericWrapper().getSyncState(src) == 3)
                    {
                        if (pa != null)
                        {
                            pa.advance(ProgressAction.countModelElements(src));
                        }
                        continue;
                    }
                    // An existing child node is updated rather than regenerated. A node whose
                    // state is not 'c' is marked 'u' and updated against parent; a node in state
                    // 'c' has its whole tree updated.
                    Namespace2 sub = findOrCreatePackage(src, rs, cg, pa, syn);
                    if (sub != null)
                    {
                        ElementList added = new ElementList();
                        pak = generantor.createUpdater(src, sub, cg, syn);
                        if (sub.getState() != 'c')
                        {
                            sub.setState('u');
                            pak.updateNode(parent, added, pa, src.getModelRepository(), null, conv);
                        }
                        else
                        {
                            pak.updateTree(added, pa, Integer.MIN_VALUE, null, conv);
                        }
                    }
                    else
                    {
                        // Only a child with no existing node reaches this point. It is generated
                        // if its name passes the plain identifier check; otherwise the check is
                        // logged and its subtree is counted as done.
                        if (isValidElement(src))
                        {
                            // The recursion passes findDeeply false because findOrCreatePackage
                            // has already searched the whole tree for src.
                            generatePackage(src, rs, how, deep, false, cg, pa, syn, conv);
                        }
                        else
                        {
                            CyraVio.logElement(src, "Package name is not valid. The package name '" + src.getName() + "' is not a valid identifier.");
                            if (pa != null)
                            {
                                pa.advance(ProgressAction.countModelElements(src));
                            }
                        }
                    }
                }
                
                // Bean classes among mem are gathered into aExt. The class loop below skips them,
                // and the bean handlers apply them after all plain classes are done.
                mem = conv.collectChildClasses(md);
                BeanSet aExt;
                if (rs instanceof Namespace2)
                {
                    aExt = BeanFactory.getInstance().collectBeans(rs, mem, null, syn);
                }
                else
                {
                    aExt = BeanFactory.getInstance().getDefaultBeans();
                }
                
                ModelElementUpdater fl;
                Namespace fa;
                // One added list is shared by every class updater in this loop and by the bean
                // handlers that follow, so they all record into the same list.
                ElementList added = new ElementList();
                for (int i = 0, x = mem != null ? mem.length : 0; i < x; i++)
                {
                    ModelElement3 src = mem[i];
                    
                    if (aExt.containsModel(src))
                    {
                        continue;
                    }
                    if (syn.getContext().getClassWrapper().getSyncState(src) == 3)
                    {
                        if (pa != null)
                        {
                            pa.advance(ProgressAction.countModelElements(src));
                        }
                        continue;
                    }
                    // The cast requires the package node to also be a ModelContainer, because
                    // classes are looked up and created inside containers.
                    fa = findOrCreateClass(src, (ModelContainer)rs, cg, pa, syn);
                    if (fa != null)
                    {
                        fl = generantor.createBlockUpdater(src, fa, cg, syn);
                        if (fa.getState() != 'c')
                        {
                            fa.setState('u');
                            fl.update(parent, added, pa, src.getModelRepository(), null, conv);
                        }
                        else
                        {
                            fl.updateMembers(added, pa, Integer.MIN_VALUE, null, conv);
                        }
                    }
                    else
                    {
                        String check;
                        // validateClassName returns null for an acceptable class and a message
                        // otherwise. A rejected class has the message logged on it, and its
                        // subtree is counted as done for progress.
                        if ((check = validateClassName(src, syn)) == null)
                        {
                            // A new class gets a fresh stereotype-based wrapper and is generated
                            // with findDeeply false, since findOrCreateClass has already searched
                            // the whole tree.
                            ComponentBase elm = createBeanElement(src, syn.getContext().getClassWrapper());
                            generateClass(src, rs, how, deep, false, cg, pa, syn, conv, elm);
                        }
                        else
                        {
                            CyraVio.logElement(src, check);
                            if (pa != null)
                            {
                                pa.advance(ProgressAction.countModelElements(src));
                            }
                        }
                    }
                }
                
                // Each bean handler applies its actions to rs, using the shared added list and the
                // package's model repository.
                EjbClassHandler[] arr = aExt.toBeanArray();
                for (int i = 0, x = arr != null ? arr.length : 0; i < x; i++)
                {
                    EjbClassHandler ext = arr[i];
                    
                    Logger.info("no yet support change parent package of entity bean....");
                    ext.applyActions(rs, added, pa, cg, syn, md.getModelRepository(), null, conv);
                }
                // The hook runs only after every subpackage, plain class and bean of this package
                // has been handled.
                emitPackage(md, rs, how, deep, cg, pa, syn);
            }
        }
        return rs;
    }

    /**
     * Creates a class node, attaches it to parent, and syncs it from md through handler; isGen is
     * also passed to syncClass. A sync state other than 1 or 2 only logs a warning and a stack
     * trace. With isGen set, the state becomes 2 after the sync.
     */
    private Namespace createClass(
        ModelElement3 md,
        ModelContainer parent,
        boolean isGen,
        ElementSynchronizer syn,
        ModificationTracker aTracker,
        ComponentBase handler)
    {
        ClassWrapper database = syn.getContext().getClassWrapper();
        int n = database.getSyncState(md); 
        if (n != 1
        &&  n != 2)
        {
            Logger.warn("illegal create class to code");
            Logger.dumpStack();
        }
        
        Namespace rp = parent.getFactory().createClass();
        parent.addChild(rp);
        syn.syncClass(md, rp, isGen, aTracker, handler);
        if (isGen)
        {
            database.setSyncState(md, 2); 
        }
        return rp;
    }
    
    /**
     * Returns md's existing class node: a same-named child of parent linked to md, or else the
     * first block anywhere under the root package linked to md, rebuilt by buildDetachedNode. It
     * returns null when neither exists; the deep search always runs and does not depend on any
     * flag.
     */
    private Namespace findOrCreateClass(
            ModelElement3 md,
            ModelContainer parent,
            ModificationTracker cg,
            Sink pa,
            ElementSynchronizer syn)
    {
        Namespace rs = ModelLookup.findChildBlockByName(md.getName(), parent);
        if (rs != null)
        {
            if (rs.getDiagram() != md)
            {
                rs = null;
            }
        }
        if (rs == null)
        {
            rs = ModelLookup.findFirstBlockByModel(md, ModelLookup.findRootPackage(parent));
            if (rs != null)
            {
                ModelLookup.buildDetachedNode(rs, md, cg, pa, syn);
            }
        }
        
        return rs;
    }

    /**
     * Hook that generateClass calls only when deep is true, after all fields and operations exist
     * and before nested classes are processed.
     */
    protected abstract void emitClass(ModelElement3 md, Namespace rs, char how, boolean deep,
        ModificationTracker cg, Sink pa, ElementSynchronizer syn);

    /**
     * Applies generatePackage's find, reuse and create rule to a class. The name comes from
     * component.getSignature(), and the deep search is limited to blocks of component's kind code.
     * When deep is true, it generates in this order: attributes, handler-supplied fields,
     * association ends, operations, bean-method operations, the emitClass hook, then nested
     * classes.
     */
    public Namespace generateClass(ModelElement3 md, ModelContainer parent, 
        char how, boolean deep, boolean findDeeply,
        ModificationTracker cg, Sink pa, ElementSynchronizer syn, SyncHandler conv, ComponentBase component)
    {
        UpdaterFactory generantor = syn.getClassReader();
        AssociationEndSupport ass;
        Namespace rs = ModelLookup.findChildBlockByName(component.getSignature(), parent);
        // stays false only when a same-named class belongs to another model element
        boolean proceed = false;
        if (rs != null && rs.getDiagram() != md)
        {
            rs = null;
        }
        else
        {
            proceed = true;
        }
        if (rs == null && findDeeply)
        {
            rs = ModelLookup.findBlockByKind(md, ModelLookup.findRootPackage(parent), component.getKindCode());
            if (rs != null)
            {
                ModelLookup.buildDetachedNode(rs, md, cg, pa, syn);
            }
        }
        
        if (rs == null || proceed)
        {
            if (rs == null)
            {
                // createClass receives the same component that chose the lookup name, so its sync
                // uses the bean wrapper picked by the caller.
                rs = createClass(md, parent, how != 'o', syn, cg, component);
                rs.setQualifiedName(ModelLookup.qualifiedBlockName(rs));
                if (pa != null)
                {
                    pa.advance(1);
                }
                rs.setDiagram(md);
                rs.setState(how);
                rs.refresh();
            }
            WrapperProvider database = syn.getContext();
        
            if (deep)
            {
                // cppAttrFlag becomes false once a C++, C# or Visual Basic interface is found to
                // own an attribute marked neither Property nor Event. An element counts as an
                // interface through its code detail or through an interface stereotype in either
                // case.
                boolean cppAttrFlag = true;
                if (md.getModelRepository() != null
                &&  ("C++".equals(md.getModelRepository().getLanguage())
                  || "C#".equals(md.getModelRepository().getLanguage())
                  || "Visual Basic".equals(md.getModelRepository().getLanguage()))
                &&  md instanceof PackageElement)
                {
                    PackageElement pack = (PackageElement) md;
                    if ((pack.getCodeDetail() != null && pack.getCodeDetail().isInterface())
                        || pack.getStereotypes().hasStereotype("interface")
                        || pack.getStereotypes().hasStereotype("Interface"))
                    {
                        // Each offending attribute advances progress by one, but the message is
                        // logged only for the first, because the flag is cleared right after it.
                        ModelElement3[] cppAttrs = pack.toChildrenArray("Attribute");
                        int count = cppAttrs == null ? 0 : cppAttrs.length;
                        
                        if (count > 0)
                        {
                            for (int i = 0; i < count; i++)
                            {
                                StereotypeSet der = ((AssociationEnd3)cppAttrs[i]).getStereotypeSet(false);
                                if (!der.hasStereotype("Property")
                                &&  !der.hasStereotype("Event"))
                                {
                                    if (cppAttrFlag)
                                    {
                                        CyraVio.logElement(pack, 
                                                "\"" + pack.getFullyQualify() + "\" is an Interface. Its attribute(s) cannot be generated.");
                                    }
                                    if (pa != null)
                                    {
                                        pa.advance(1);
                                    }
                                    cppAttrFlag = false;
                                }
                            }
                        }
                    }
                }
                ModelElement3[] fa = md.toChildrenArray("Attribute");
                if (!cppAttrFlag)
                {
                    // interfaces keep only their properties and events
                    Collection<ModelElement3> attrlist = new ArrayList<ModelElement3>();
                    // Example: an interface with attribute a marked Property and plain attributes
                    // b and c logs one message, takes two progress steps, and leaves an array
                    // holding only a.
                    int acount = fa == null ? 0 : fa.length;
                    
                    for (int i = 0; i < acount; i++)
                    {
                        StereotypeSet der = ((AssociationEnd3)fa[i]).getStereotypeSet(false);
                        if (der.hasStereotype("Property")
                        ||  der.hasStereotype("Event"))
                        {
                            attrlist.add(fa[i]);
                        }
                    }
                    
                    fa = new ModelElement3[attrlist.size()];
                    attrlist.toArray(fa);
                }
                
                ModelElement3 val;
                int x = fa != null ? fa.length : 0;
                ModelElement3[] rua;
                ass = database.getAssociationSupport();
                // Association ends of md become fields alongside the attributes, so both lists
                // feed the field set and the checks below.
                RelationshipEnd2[] da = ModelUtil.getAssociationEnds(md);
                
                FieldSet aExt;
                // For kind codes other than 'u', attributes and association ends together go to
                // the field-set factory, which decides which of them belong to bean field
                // handlers. Kind 'u' uses the factory's all-fields set without looking at the
                // elements.
                if (component.getKindCode() != 'u')
                {
                    ArrayList<ModelElement3> cp = new ArrayList<ModelElement3>();
                    for (int i = 0; i < x; i++)
                    {
                        cp.add(fa[i]);
                    }
                    for (int i = 0, y = da != null ? da.length : 0; i < y; i++)
                    {
                        cp.add(da[i]);
                    }
                    rua = new ModelElement3[cp.size()];
                    cp.toArray(rua);
                    aExt = FieldSetFactory.getInstance().collectFieldSet(rs, rua, null, cg, component);
                }
                else
                {
                    aExt = FieldSetFactory.getInstance().getAllFields();
                }
                
                for (int i = 0; i < x; i++)
                {
                    val = fa[i];
                    // An element the field set does not accept is dropped without a message. An
                    // element it contains is left to its handlers in the loop after this one.
                    if (!aExt.accepts(val))
                    {
                        continue;
                    }
                    if (aExt.containsModel(val))
                    {
                        continue;
                    }
                    
                    if (database.getAttributeSupport().getSyncState(val) == 3)
                    {
                        if (pa != null)
                        {
                            pa.advance(ProgressAction.countModelElements(val));
                        }
                        continue;
                    }
                    // Attribute names are checked against the keyword lists from
                    // AttributeNameRules for this attribute and context; a failure is logged and
                    // its subtree counted as done.
                    if (!isValidNameIn(val, AttributeNameRules.getKeywords(val, database), AttributeNameRules.getExtraKeywords(val, database), AttributeNameRules.allowsGetClass(val)))
                    {
                        CyraVio.logElement(val, "Attribute name is not valid. The attribute name '" + val.getName() + "' is not a valid identifier.");
                        if (pa != null)
                        {
                            pa.advance(ProgressAction.countModelElements(val));
                        }
                        continue;
                    }
                    
                    generateField(val, rs, how, deep, cg, pa, syn, createAssociationElement(val, database.getAttributeSupport()));
                }
                
                // Each handler entry creates AttributeUpdaters whose model element and helper
                // drive generateField directly, so handler-supplied fields bypass the sync-state
                // and name checks above.
                EjbFieldHandler[] ha = aExt.toEntryArray();
                for (int i = 0, y = ha != null ? ha.length : 0; i < y; i++)
                {
                    AttributeUpdater[] atu = ha[i].createActions(rs, cg, syn);
                    for (int j = 0, y2 = atu != null ? atu.length : 0; j < y2; j++)
                    {
                        AttributeUpdater fu = atu[j];
                        generateField(fu.getModelElement(), rs, how, deep, cg, pa, syn, fu.getHelper());
                    }
                }
                
                for (int i = 0, y = da != null ? da.length : 0; i < y; i++)
                {
                    RelationshipEnd2 ro = da[i];
                    
                    if (!aExt.accepts(ro))
                    {
                        continue;
                    }
                    if (aExt.containsModel(ro))
                    {
                        continue;
                    }
                    
                    if (database.getAssociationSupport().getSyncState(ro) == 3)
                    {
                        if (pa != null)
                        {
                            pa.advance(ProgressAction.countModelElements(ro));
                        }
                        continue;
                    }
                    
                    // The name-clash checks apply only to named, unsuppressed, navigable
                    // AssociationEnd2 ends; any other end goes straight to the final test.
                    boolean ignore = false;
                    if (ro instanceof AssociationEnd2)
                    {
                        AssociationEnd2 aro = (AssociationEnd2)ro;
                        String x2 = aro.getName();
                        boolean fo = ass.isSuppressed(ro);
                        boolean fo2 = ass.isNavigable(ro);
                        if (x2 != null && !fo && fo2){
                            // An end is skipped when an attribute other than the one it references
                            // has the same name. Example: attribute owner and a navigable end
                            // owner that references no attribute give one log message and no field
                            // for the end.
                            for (int j = 0; !ignore && j < x; j++)
                            {
                                if (ass.getReferencedAttribute(aro) != fa[j]
                                &&  x2.equals(fa[j].getName()))
                                {
                                    CyraVio.logElement(aro, "AssociationEnd's name is same as an Attribute: \"" + x2 + "\"");
                                    if (pa != null)
                                    {
                                        pa.advance(ProgressAction.countModelElements(aro));
                                    }
                                    ignore = true;
                                }
                            }
                            if (ignore)
                            {
                                continue;
                            }
                            // A name shared with another unsuppressed navigable end also skips the
                            // end. Two ends both named items are each skipped, since each one sees
                            // the other during its own pass.
                            for (int j = 0, y2 = da != null ? da.length : 0; !ignore && j < y2; j++)
                            {
                                if (aro != da[j]
                                && !ass.isSuppressed(da[j])
                                &&  ass.isNavigable(da[j]))
                                {
                                    if (x2.equals(da[j].getName()))
                                    {
                                        CyraVio.logElement(aro, "AssociationEnd's name is same as an AssociationEnd: \"" + x2 + "\"");
                                        if (pa != null)
                                        {
                                            pa.advance(ProgressAction.countModelElements(aro));
                                        }
                                        ignore = true;
                                    }
                                }
                            }
                            if (ignore)
                            {
                                continue;
                            }
                        }
                    }
                    // Only ends that reference no attribute, are not suppressed and are navigable
                    // become fields, and their names get the plain identifier check with no
                    // keyword lists.
                    if (ass.getReferencedAttribute(ro) == null
                    && !ass.isSuppressed(ro)
                    &&  ass.isNavigable(ro))
                    {
                        if (isValidElement(ro))
                        {
                            generateField(ro, rs, how, deep, cg, pa, syn, createAssociationElement(ro, database.getAssociationSupport()));
                        }
                        else
                        {
                            CyraVio.logElement(ro, "Association name is not valid. The association name '" + ro.getName() + "' is not a valid identifier.");
                            if (pa != null)
                            {
                                pa.advance(ProgressAction.countModelElements(ro));
                            }
                        }
                    }
                }
                
                // The operations are copied into fo in iteration order, so the operation list
                // builder sees all of them at once and the loop below visits them in the same
                // order.
                int y = md.childrenCount("Operation");
                ModelElement3[] fo = new ModelElement3[y];
                int filled = 0;
                Iterator<?> iter = md.childIterator("Operation");
                if (iter != null)
                {
                    while (iter.hasNext())
                    {
                        fo[filled] = (ModelElement3)iter.next();
                        filled++;
                    }
                }
                OperationList aExt2;
                // As with fields, kind codes other than 'u' let the builder assign operations to
                // bean method handlers; kind 'u' uses the builder's default list.
                if (component.getKindCode() != 'u')
                {
                    aExt2 = OperationListBuilder.getInstance().buildOperationsFor(rs, fo, null, cg, syn, component);
                }
                else
                {
                    aExt2 = OperationListBuilder.getInstance().toFeatureArray();
                }
                // processedOp holds the signatures of operations already generated in this class.
                // A rejected operation is not added, so it cannot block a later operation with the
                // same signature.
                Collection<String> processedOp = new ArrayList<String>();
                for (int i = 0; i < y; i++)
                {
                    ModelElement3 sa = fo[i];
                    if (aExt2.accepts(sa))
                    {
                        FeatureWrapper features = database.getFeatureWrapper();
                        if (features.getSyncState(sa) == 3)
                        {
                            if (pa != null)
                            {
                                pa.advance(ProgressAction.countModelElements(sa));
                            }
                            continue;
                        }
                        
                        // signature used to detect duplicated operations
                        String opSignature = null;
                        try
                        {
                            // The signature is the name followed by '(', then, for each parameter
                            // with a type property, its type text or the type element's id, an
                            // optional modifier and ', '. Template parameter types follow in angle
                            // brackets. Example: add with two parameters typed by the strings int
                            // and int gives add(int, int, , and a methodKind of 2 in
                            // dotnetCodeDetail puts ~ in front.
                            StringBuffer buf = new StringBuffer(128);
                            ModelElement3 meta = sa.getModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail");
                            if (meta != null)
                            {
                                if (meta.getModelPropertyAsInt("methodKind") == 2)
                                {
                                    buf.append("~");
                                }
                            }
                            buf.append(sa.getName());
                            buf.append("(");
                            ModelElement3[] arr = sa.toChildrenArray("Parameter");
                            // A parameter without a type property adds nothing to the signature,
                            // so such parameters do not tell two operations apart.
                            for (int k = 0, count = arr != null ? arr.length : 0; k < count; k++)
                            {
                                ModelElement3 param = arr[k];
                                ModelProperty2 typeProperty = (ModelProperty2)param.getModelPropertyByName("type");
                                if (typeProperty != null){
                                    Object type = typeProperty.getValue();
                                    if (type instanceof String){
                                        buf.append(type);
                                    }
                                    else if (type instanceof ModelElement3){
                                        buf.append(((ModelElement3)type).getId());
                                    }
                                    else{
                                        buf.append("null");
                                    }
                                    if (param instanceof ParameterElement){
                                        String vn = ((ParameterElement)param).getModifier();
                                        if (vn != null && vn.length() > 0){
                                            buf.append(" ").append(vn);
                                        }
                                    }
                                    buf.append(", ");
                                }
                            }
                            ModelElementCollection eset = sa.getModelPropertyAsCompositeMetaModelElementCollection("templateParameters");
                            if (eset != null){
                                ModelElement3[] elm = eset.toMetaModelElementArray();
                                int count = elm == null ? 0 : elm.length;
                                if (count > 0){
                                    buf.append("<");
                                    for (int k = 0; k < count; k++){
                                        ModelProperty2 typeProperty = (ModelProperty2)elm[k].getModelPropertyByName("type");
                                        if (typeProperty != null){
                                            Object type = typeProperty.getValue();
                                            if (type instanceof String){
                                                buf.append(type);
                                                buf.append(", ");
                                            }
                                            else if (type instanceof ModelElement3){
                                                buf.append(((ModelElement3)type).getId());
                                                buf.append(", ");
                                            }
                                            else{
                                                buf.append("null, ");
                                            }
                                        }
                                    }
                                    buf.append(">");
                                }
                            }
                            opSignature = buf.toString();
                        }
                        catch (Exception ex){
                            // A failure leaves opSignature null, which disables the duplicate
                            // check for this operation and keeps its signature out of processedOp.
                            Logger.error(ex);
                        }
                        
                        if (opSignature != null
                        &&  processedOp.contains(opSignature))
                        {
                            CyraVio.logElement(sa, "Operation signature is duplicated: \"" + sa.getName() + "\"");
                            if (pa != null)
                            {
                                pa.advance(ProgressAction.countModelElements(sa));
                            }
                        }
                        else if (ElementSynchronizer.isOperator(sa))
                        {
                            // Operators skip the identifier rules and are validated by
                            // ElementSynchronizer.isValidOperator instead; a valid one is
                            // generated and its signature recorded.
                            if (!ElementSynchronizer.isValidOperator(sa))
                            {
                                CyraVio.logElement(sa, "Invalid implicit/explicit operator: " + sa.getName());
                                if (pa != null)
                                {
                                    pa.advance(ProgressAction.countModelElements(sa));
                                }
                            }
                            else
                            {
                                generateOperation(sa, rs, how, deep, cg, pa, syn, createFeatureElement(sa, features));
                                if (opSignature != null){
                                    processedOp.add(opSignature);
                                }
                            }
                        }
                        else if (isValidNameIn(sa, OperationNameRules.getKeywords(sa), OperationNameRules.getExtraKeywords(sa), OperationNameRules.allowsGetClass(sa)))
                        {
                            generateOperation(sa, rs, how, deep, cg, pa, syn, createFeatureElement(sa, features));
                            if (opSignature != null){
                                processedOp.add(opSignature);
                            }
                        }
                        else
                        {
                            CyraVio.logElement(sa, "Operation name is not valid. The operation name '" + sa.getName() + "' is not a valid identifier.");
                            if (pa != null)
                            {
                                pa.advance(ProgressAction.countModelElements(sa));
                            }
                        }
                    }
                }
                
                // Bean method handlers add operations of their own. Each updater's owner is set to
                // rs before generation, and a handler that returns no updater is skipped.
                EjbMethodHandler[] hs = aExt2.getItems();
                OperationUpdater pou;
                for (int i = 0, y2 = hs != null ? hs.length : 0; i < y2; i++)
                {
                    EjbMethodHandler beanMethod = hs[i];
                    pou = beanMethod.createCodeAction(cg, syn);
                    if (pou != null)
                    {
                        pou.setOwner(rs);
                        generateOperation(pou.getModelElement(), rs, how, deep, cg, pa, syn, pou.getHelper());
                    }
                }
                
                // Because the hook runs before the nested-class loop, the nodes of nested classes
                // do not exist yet when it is called.
                emitClass(md, rs, how, deep, cg, pa, syn);
                
                // Nested classes follow the package loop's pattern, but a new one is checked with
                // isValidElement and checkSingleInheritance instead of validateClassName, so
                // entity-bean keys are not checked here, and findDeeply is passed through
                // unchanged.
                fa = conv.collectChildClasses(md);
                for (int i = 0, x2 = fa != null ? fa.length : 0; i < x2; i++)
                {
                    ModelElement3 node = fa[i];
                    if (database.getClassWrapper().getSyncState(node) == 3)
                    {
                        if (pa != null)
                        {
                            pa.advance(ProgressAction.countModelElements(node));
                        }
                        continue;
                    }
                    Namespace nodep = findOrCreateClass(node, rs, cg, pa, syn);
                    if (nodep != null)
                    {
                        ElementList added = new ElementList();
                        ModelElementUpdater fl = generantor.createBlockUpdater(node, nodep, cg, syn);
                        if (nodep.getState() != 'c')
                        {
                            nodep.setState('u');
                            fl.update(parent, added, pa, node.getModelRepository(), null, conv);
                        }
                        else
                        {
                            fl.updateMembers(added, pa, Integer.MIN_VALUE, null, conv);
                        }
                    }
                    else
                    {
                        if (!isValidElement(node))
                        {
                            CyraVio.logElement(node, "Class name is not valid. The class name '" + node.getName() + "' is not a valid identifier.");
                            if (pa != null)
                            {
                                pa.advance(ProgressAction.countModelElements(node));
                            }
                            continue;
                        }
                        else
                        {
                            String[] obvs = new String[1];
                            if (checkSingleInheritance(node, obvs))
                            {
                                ComponentBase beanHandler = createBeanElement(node, database.getClassWrapper());
                                generateClass(node, rs, how, deep, findDeeply, cg, pa, syn, conv, beanHandler);
                            }
                            else
                            {
                                CyraVio.logElement(node, obvs[0]);
                                if (pa != null)
                                {
                                    pa.advance(ProgressAction.countModelElements(node));
                                }
                                continue;
                            }
                        }
                    }
                }
            }
        }
        return rs;
    }

    /**
     * Creates a field node, attaches it to parent, links it to md as its source and syncs it
     * through member. An unexpected sync state only logs a warning; with isGen set, the state
     * becomes 2 afterwards.
     */
    private SyncableField createField(
            ModelElement3 md,
            Namespace parent,
            boolean isGen,
            ElementSynchronizer syn,
            Member member)
    {
        AttributeSupport m = syn.getContext().getAttributeSupport();
        int n = m.getSyncState(md);
        
        if (n != 1
        &&  n != 2)
        {
            Logger.warn("illegal create field to code");
            Logger.dumpStack();
        }
        
        SyncableField role = parent.getFactory().createField();
        parent.addChild(role);
        
        role.setSourceElement(md);
        syn.syncField(md, role, member);
        
        if (isGen)
        {
            m.setSyncState(md, 2); 
        }
        
        return role;
    }

    protected abstract void emitField(ModelElement3 md, SyncableField rs, char how, boolean deep,
        ModificationTracker cg, Sink pa, ElementSynchronizer syn);

    /**
     * Always creates a new field; this method never looks up an existing one. emitField runs only
     * when deep is true, before the state is stored and the node refreshed, and progress advances
     * by one either way.
     */
    public SyncableField generateField(
            ModelElement3 md,
            Namespace parent,
            char how,
            boolean deep,
            ModificationTracker cg,
            Sink pa,
            ElementSynchronizer syn,
            Member elm)
    {

        SyncableField rs = createField(md, parent, how != 'o', syn, elm);
        
        rs.setDiagram(md);
        
        if (deep)
        {
            emitField(md, rs, how, deep, cg, pa, syn);
        }
        if (pa != null)
        {
            pa.advance(1);
        }
        rs.setState(how);
        rs.refresh();
        return rs;
    }
    
    /**
     * Creates an operation and attaches it to rent's children.
     */
    private CodeMethod createOperation(
        ModelElement3 md,
        Namespace rent,
        boolean isGen,
        ElementSynchronizer syn,
        ElementBase conv)
    {
        return createOperationWithFlag(md, rent, isGen, syn, false, conv);
    }
    
    /**
     * Shared by both operation paths. With notAdd set, the operation is built from parent's
     * factory but never attached to parent's children, although it is still synced and its state
     * updated.
     */
    private CodeMethod createOperationWithFlag(
            ModelElement3 md,
            Namespace parent,
            boolean isGen,
            ElementSynchronizer syn,
            boolean notAdd,
            ElementBase conv)
    {
        FeatureWrapper m = syn.getContext().getFeatureWrapper();
        int n = m.getSyncState(md);
        
        if (n != 1
        &&  n != 2)
        {
            Logger.warn("illegal create operation to code");
            Logger.dumpStack();
        }
        
        CodeMethod r = parent.getFactory().createOperation();
        if (!notAdd)
        {
            parent.addChild((ModelElement2)r);
        }
        
        r.setSourceElement(md);
        syn.syncOperation(md, r, conv);
        
        if (isGen)
        {
            m.setSyncState(md, 2); 
        }
        
        return r;
    }

    /**
     * Builds a detached operation that is not in parent's children. Every parameter is appended in
     * model order without member-list filtering or name checks, with no tracker, and the emit hook
     * and progress are skipped.
     */
    public CodeMethod generateOperationSimple(
            ModelElement3 md,
            Namespace parent,
            char how,
            ElementSynchronizer syn)
    {
        CodeMethod rs = createOperationWithFlag(md, parent, how != 'o', syn, true, createFeatureElement(md, syn.getContext().getFeatureWrapper()));
        
        rs.setDiagram(md);
        
        ModelElement3 var;
        Iterator<?> iter = md.childIterator("Parameter");
        if (iter != null)
        {
            ParameterTypeHandler hand = syn.getContext().getParameterTypeHandler();
            while (iter.hasNext())
            {
                var =  (ModelElement3)iter.next();
                generateParameter(var, rs, how, null, syn, createParameterElement(var, hand));
            }
        }
        
        rs.setState(how);
        rs.refresh();
        return rs;
    }

    /**
     * Stores how as belm's kind code before creation, so the handler passed to the synchronizer
     * already carries the mode. A new operation is always created; nothing here looks for an
     * existing one.
     */
    public CodeMethod generateOperation(
            ModelElement3 md,
            Namespace parent,
            char how,
            boolean deep,
            ModificationTracker cg,
            Sink pa,
            ElementSynchronizer syn,
            ElementBase belm)
    {        
        belm.setKindCode(how);
        CodeMethod rs = createOperation(md, parent, how != 'o', syn, belm);
        
        rs.setDiagram(md);
        
        if (deep)
        {
            ModelElement3 var;
            int size = md.childrenCount("Parameter");
            // The parameters are copied into template so the member list builder can see all of
            // them before any are generated.
            ModelElement3[] template = new ModelElement3[size];
            Iterator<?> iter = md.childIterator("Parameter");
            if (iter != null)
            {
                int num = 0;
                while (iter.hasNext())
                {
                    var =  (ModelElement3)iter.next();
                    template[num++] = var;
                }
            }
            MemberListBuilder.getInstance();
            MemberList handler;
            // Bean methods get a member list built from their parameters and the operation
            // handler; other operations use the default list.
            if (belm.isBeanMethod())
            {
                handler = MemberListBuilder.getInstance().buildMemberList(rs,
                    template, null, belm, cg);
            }
            else
            {
                handler = MemberListBuilder.getInstance().getDefaultMemberList();
            }
            ParameterTypeHandler hand = syn.getContext().getParameterTypeHandler();
            for (int i = 0; i < size; i++)
            {
                var = template[i];
                // Parameters the member list does not accept are left out; parameters it does
                // accept are appended in model order.
                if (handler.accepts(var))
                {
                    generateParameter(var, rs, how, cg, syn, createParameterElement(var, hand));
                }
            }
            // Parameters supplied by the member handlers are appended after the model's accepted
            // parameters, each with the visitor cached in its updater.
            EjbParameterHandler[] list = handler.getMembers();
            for (int j = 0, i2 = list != null ? list.length : 0; j < i2; j++)
            {
                SectionUpdater[] m8 = list[j].createParameterActions(rs, cg, syn);
                
                for (int j2 = 0, i3 = m8 != null ? m8.length : 0; j2 < i3; j2++)
                {
                    SectionUpdater save = m8[j2];
                    generateParameter(save.getModelElement(), rs, how, cg, syn, save.getCachedVisitor());
                }
            }
            
            emitOperation(md, rs, how, deep, cg, pa, syn);
        }
        // Progress advances by one step whether or not deep is true, while the parameters' own
        // creation never advances it.
        if (pa != null)
        {
            pa.advance(1);
        }
        
        rs.setState(how);
        rs.refresh();
        return rs;
    }

    protected abstract void emitOperation(
            ModelElement3 md,
            CodeMethod    rs,
            char how,
            boolean deep,
            ModificationTracker cg,
            Sink pa,
            ElementSynchronizer syn);

    /**
     * Creates a parameter from holder without inserting it into any method, then syncs it and
     * links it to md. Unlike the other create paths, nothing here reads or sets the element's sync
     * state.
     */
    public Parameter2 generateDetachedParameter(
                    ModelElement3 md,
                    CodeElementHolder holder,
                    char how,
                    ElementSynchronizer syn,
                    MemberBase member)
    {
        Parameter2 r = holder.createParameter();
        r.setSourceElement(md);
        
        syn.syncParameter(md, r, member);
        
        r.setDiagram(md);
        
        r.setState(how);
        r.refresh();
        return r;
    }

    /**
     * A non-negative index inserts the parameter at that position, and a negative one appends it;
     * generateParameter passes -1, so its parameters land after the existing ones.
     */
    private Parameter2 createParameter(
            ModelElement3 md,
            CodeMethod parent,
            int index,
            ElementSynchronizer syn,
            MemberBase member)
    {
        Parameter2 r = parent.getFactory().createParameter();
        if (index >= 0)
        {
            parent.insertParameter(index, r);
        }
        else
        {
            parent.addParameter(r);
        }
        
        r.setSourceElement(md);
        syn.syncParameter(md, r, member);
        
        return r;
    }

    /**
     * A negative index inserts at getTypeParameterCount, so with two type parameters already
     * present the new one goes to position 2, after the last.
     */
    private TypeParameter2 createAttributeOfStructure(
            ModelElement3 md,
            MemberHolder  m,
            int index,
            ElementSynchronizer syn)
    {
        TypeParameter2 r = m.getFactory().createTypeParameter();
        if (index >= 0)
        {
            m.insertTypeParameter(index, r);
        }
        else
        {
            m.insertTypeParameter(m.getTypeParameterCount(), r);
        }
        
        r.setSourceElement(md);
        syn.syncTypeParameter(md, r);
        
        return r;
    }

    /**
     * Same placement rule for variables: a negative index inserts at getVariableCount, after the
     * last existing variable.
     */
    private Variable createAttributeOfField(
            ModelElement3 md,
            SyncableField  m,
            int index,
            ElementSynchronizer syn)
    {
        Variable r = m.getFactory().createVariable();
        if (index >= 0)
        {
            m.insertVariable(index, r);
        }
        else
        {
            m.insertVariable(m.getVariableCount(), r);
        }
        
        r.setSourceElement(md);
        syn.syncVariable(md, r);
        
        return r;
    }

    /**
     * Appends the parameter after the method's existing ones by passing index -1.
     */
    public Parameter2 generateParameter(
            ModelElement3 md,
            CodeMethod parent,
            char how,
            ModificationTracker cg,
            ElementSynchronizer syn,
            MemberBase member)
    {
        return generateParameterAt(md, -1, parent, how, cg, syn, member);
    }

    public Parameter2 generateParameterAt(
            ModelElement3 md,
            int index,
            CodeMethod parent,
            char how,
            ModificationTracker cg,
            ElementSynchronizer syn,
            MemberBase member)
    {
        // The parameter is placed and synced first; the model link, state and refresh follow.
        Parameter2 r = createParameter(md, parent, index, syn, member);
        
        r.setDiagram(md);
        
        r.setState(how);
        r.refresh();
        return r;
    }

    // One child of an emitted element: a template parameter of a class or an operation, a
    // specialization of a field; the walkers call them under both names.
    protected void emitClass(ModelElement3 md, Namespace parent, char how, ModificationTracker cg, ElementSynchronizer syn)
    {
        // The element becomes a TypeParameter2 appended to the holder, because
        // generateAttributeOfStructure passes index -1.
        generateAttributeOfStructure(md, parent, how, cg, syn);
    }

    protected void synchronizeNamespace(ModelElement3 md, Namespace parent, char how, ModificationTracker cg, ElementSynchronizer syn)
    {
        emitClass(md, parent, how, cg, syn);
    }

    protected void emitOperation(ModelElement3 md, CodeMethod parent, char how, ModificationTracker cg, ElementSynchronizer syn)
    {
        generateAttributeOfStructure(md, parent, how, cg, syn);
    }

    protected void synchronizeOperation(ModelElement3 md, CodeMethod parent, char how, ModificationTracker cg, ElementSynchronizer syn)
    {
        emitOperation(md, parent, how, cg, syn);
    }

    /**
     * The element becomes a Variable appended after the field's existing variables.
     */
    protected void emitField(ModelElement3 md, SyncableField parent, char how, ModificationTracker cg, ElementSynchronizer syn)
    {
        generateAttributeOfField(md, parent, how, cg, syn);
    }

    protected void synchronizeField(ModelElement3 md, SyncableField parent, char how, ModificationTracker cg, ElementSynchronizer syn)
    {
        emitField(md, parent, how, cg, syn);
    }

    /**
     * Appends a type parameter to parent by passing index -1.
     */
    public TypeParameter2 generateAttributeOfStructure(
            ModelElement3 md,
            MemberHolder  parent,
            char how,
            ModificationTracker cg,
            ElementSynchronizer syn)
    {
        return generateAttributeOfStructureAt(md, -1, parent, how, cg, syn);
    }

    /**
     * The type parameter is created, placed and synced, then linked to md, given how as its state
     * and refreshed.
     */
    public TypeParameter2 generateAttributeOfStructureAt(
            ModelElement3 md,
            int index,
            MemberHolder  parent,
            char how,
            ModificationTracker cg,
            ElementSynchronizer syn)
    {
        TypeParameter2 r = createAttributeOfStructure(md, parent, index, syn);
        
        r.setDiagram(md);
        
        r.setState(how);
        r.refresh();
        return r;
    }
    
    /**
     * Appends a variable to the field by passing index -1.
     */
    public Variable generateAttributeOfField(
            ModelElement3 md,
            SyncableField  parent,
            char how,
            ModificationTracker cg,
            ElementSynchronizer syn)
    {
        return generateAttributeOfFieldAt(md, -1, parent, how, cg, syn);
    }

    public Variable generateAttributeOfFieldAt(
            ModelElement3 md,
            int index,
            SyncableField  parent,
            char how,
            ModificationTracker cg,
            ElementSynchronizer syn)
    {
        // The variable is created, placed and synced, then linked to md, given how as its state
        // and refreshed.
        Variable r = createAttributeOfField(md, parent, index, syn);
        
        r.setDiagram(md);
        
        r.setState(how);
        r.refresh();
        return r;
    }
    
    /**
     * Maps src and its ancestors onto the code tree below root and returns the node for src. It
     * returns null if any element on the chain has an invalid name, if a level's node has the
     * wrong kind for the next element, or if a level is missing and cannot be found or created.
     * Nodes created along the way, and nodes changed by a re-sync, are added to files.
     */
    public ModelElement2 resolveElementPath(
            ModelElement3 src,
            DefaultRoot root,
            boolean findDeeply,
            boolean processProperty,
            boolean processDescendant,
            ElementList files,
            ModificationTracker cg,
            Sink pa,
            ElementSynchronizer syn)
    {
        // The stack holds src first and its topmost ancestor last, so the loop below reads from
        // the top index and walks down from the root.
        Stack<ModelElement3> stk = new Stack<ModelElement3>();
        ModelElement3 work = src;
        while (work != null)
        {
            stk.push(work);
            if (!isValidElement(work))
            {
                return null;
            }
            work = work.getParent();
        }
        ModelElement2 rs = root;
        // The loop stops as soon as a level yields null, and that null becomes the result.
        for (int i = stk.size() - 1; rs != null && i >= 0; i--)
        {
            ModelElement3 md = stk.get(i);
            String etype = md.getModelType();
            if (ModelUtil.isNamespaceType(etype))
            {
                if (!(rs instanceof Namespace2))
                {
                    return null;
                }
                Namespace2 parent = (Namespace2)rs;
                Namespace2 rs2 = ModelLookup.findChildNodeByModel(md, parent);
                if (rs2 == null)
                {
                    rs2 = findOrCreatePackage(md, parent, cg, pa, syn);
                }
                
                if (rs2 == null && findDeeply)
                {
                    // A missing package is generated shallowly in mode 'c'. With deep false, the
                    // null conv passed here is never read.
                    rs2 = generatePackage(md, parent, 'c', false, false, cg, pa, syn, null);
                    files.addItem(rs2);
                }
                if (rs2 != null)
                {
                    // Ancestors (i > 0) are re-synced whenever processDescendant is set, but src
                    // itself only when processProperty is also set. A node changed by the sync is
                    // refreshed and, unless it is in state 'c', marked 'u' and added to files.
                    if (processDescendant && (processProperty || i > 0))
                    {
                        if (syn.syncPackage(md, rs2))
                        {
                            rs2.refresh();
                            if (rs2.getState() != 'c')
                            {
                                rs2.setState('u');
                                files.addItem(rs2);
                            }
                        }
                    }
                }
                rs = rs2;
            }
            else if ("Class".equals(etype))
            {
                if (!(rs instanceof ModelContainer))
                {
                    return null;
                }
                ModelContainer parent = (ModelContainer)rs;
                Namespace rs2 = ModelLookup.findChildBlockByModel(md, parent);
                if (rs2 == null)
                {
                    rs2 = findOrCreateClass(md, parent, cg, pa, syn);
                }
                if (rs2 == null && findDeeply)
                {
                    ComponentBase handler = createBeanElement(md, syn.getContext().getClassWrapper());
                    ComponentBase cl = handler;
                    // A missing class is generated shallowly in mode 'c' with a fresh
                    // stereotype-based wrapper; with deep false, the null conv is never read.
                    rs2 = generateClass(md, parent, 'c', false, false, cg, pa, syn, null, cl);
                    files.addItem(rs2);
                }
                if (rs2 != null)
                {
                    if (processDescendant && (processProperty || i > 0))
                    {
                        // The re-sync builds a new bean wrapper and always passes true for the
                        // class-creation flag.
                        boolean modified = syn.syncClass(md, rs2, true, cg, createBeanElement(md, syn.getContext().getClassWrapper()));
                        if (modified)
                        {
                            rs2.refresh();
                            if (rs2.getState() != 'c')
                            {
                                rs2.setState('u');
                                files.addItem(rs2);
                            }
                        }
                    }
                }
                rs = rs2;
            }
            else if ("Attribute".equals(etype))
            {
                // Fields, operations and parameters are looked up only by their model link.
                // Without findDeeply, a missing one ends the walk with null.
                if (!(rs instanceof Namespace))
                {
                    return null;
                }
                Namespace parent = (Namespace)rs;
                SyncableField child = ModelLookup.findLeafByModel(md, parent);
                if (child == null && findDeeply)
                {
                    Member memb = createAssociationElement(md, syn.getContext().getAttributeSupport());
                    child = generateField(md, parent, 'c', false, cg, pa, syn, memb);
                    files.addItem(child);
                    if (processProperty)
                    {
                        // With processProperty, the new field is synced a second time with the
                        // same member wrapper.
                        syn.syncField(md, child, memb);
                    }
                }
                rs = child;
            }
            else if ("Operation".equals(etype))
            {
                if (!(rs instanceof Namespace))
                {
                    return null;
                }
                Namespace parent = (Namespace)rs;
                CodeMethod child = ModelLookup.findMethodByModel(md, parent);
                if (child == null && findDeeply)
                {
                    ElementBase gen = createFeatureElement(md, syn.getContext().getFeatureWrapper());
                    child = generateOperation(md, parent, 'c', false, cg, pa, syn, gen);
                    files.addItem(child);
                    if (processProperty)
                    {
                        // With processProperty, the new operation is synced again with the same
                        // handler that generated it.
                        syn.syncOperation(md, child, gen);
                    }
                }
                rs = child;
            }
            else if ("Parameter".equals(etype))
            {
                if (!(rs instanceof CodeMethod))
                {
                    return null;
                }
                CodeMethod parent = (CodeMethod)rs;
                Parameter2 child = ModelLookup.findParamByModel(md, parent);
                if (child == null && findDeeply)
                {
                    ParameterTypeHandler tmptype = syn.getContext().getParameterTypeHandler();
                    MemberBase fa1 = createParameterElement(md, tmptype);
                    child = generateParameter(md, parent, 'c', cg, syn, fa1);
                    files.addItem(child);
                    if (processProperty)
                    {
                        // With processProperty, the new parameter is synced again with the same
                        // member wrapper.
                        syn.syncParameter(md, child, fa1);
                    }
                }
                rs = child;
            }
            else
            {
                // An unknown model type only logs a warning. rs stays unchanged, and the walk
                // continues with the next element against the same node.
                Logger.warn("unable to get with " + etype);
                Logger.dumpStack();
            }
        }
        return rs;
    }

    public boolean matchesPath(ModelElement2 package1, ModelElement3 md)
    {
        return matchesPath(package1, md, false);
    }

    /**
     * Compares the names along package1's parent chain, leaving out its topmost node, with md's
     * full parent chain, level by level from the top; the two chains must be the same length.
     * Example: code chain root > p > q against model chain p > q drops root, finds 2 levels on
     * each side, and compares p, then q. With supportReloadName, a mismatch on the final pair,
     * package1 itself, still matches if package1 is linked to md.
     */
    public boolean matchesPath(ModelElement2 package1, ModelElement3 md,
        boolean supportReloadName)
    {
        Stack<ModelElement2> stk1 = new Stack<ModelElement2>();
        ModelElement2 topLevel = package1;
        ModelElement3 md2 = null;
        while (topLevel != null)
        {
            stk1.push(topLevel);
            topLevel = topLevel.getParentElement();
        }
        // The topmost code node has no model counterpart in md's chain, so it is removed before
        // the sizes are compared.
        stk1.pop();
        
        Stack<ModelElement3> stk2 = new Stack<ModelElement3>();
        md2 = md;
        while (md2 != null)
        {
            stk2.push(md2);
            md2 = md2.getParent();
        }
        
        boolean rs = stk1.size() == stk2.size();
        if (rs)
        {
            while (rs && !stk1.empty())
            {
                ModelElement2 tmp = stk1.pop();
                ModelElement3 tmp2 = stk2.pop();
                rs = tmp.getElementName().equals(tmp2.getName());
                if (supportReloadName)
                {
                    if (!rs && stk1.empty())
                    {
                        rs = package1.getDiagram() == md;
                    }
                }
            }
        }
        
        return rs;
    }


    /**
     * Plain identifier check with no keyword lists; for an operation, its parameters are checked
     * as well.
     */
    public static boolean isValidElement(ModelElement3 md)
    {
        return isValidNameIn(md, null, null, false);
    }

    /**
     * Checks only the element's name with NameValidator.isValidName. There is no keyword list and
     * no parameter check, and a null md is not handled here.
     */
    public static boolean isValidName(ModelElement3 md)
    {
        boolean rs = true;
         
        rs = NameValidator.isValidName(md.getName());
        
        return rs;
    }

    /**
     * Returns false for a null element. An operation needs a valid identifier name, and every
     * parameter must pass the plain check, stopping at the first failure. When an operation yields
     * no parameter iterator, the name getClass is rejected as well. Any other element gets only
     * the identifier check with the given keyword lists.
     */
    public static boolean isValidNameIn(ModelElement3 md, String[] keywords,
        String[] hackKeywords, boolean ignoreGetClass)
    {
        boolean rs = true;
        if (md == null)
        {
            return false;
        }
        if ("Operation".equals(md.getModelType()))
        {
            rs = NameValidator.isValidIdentifier(md.getName(), keywords, hackKeywords, ignoreGetClass);
            if (rs)
            {
                Iterator<?> i = md.childIterator("Parameter");
                if (i != null)
                {
                    while (i.hasNext())
                    {
                        rs = isValidNameIn((ModelElement3)i.next(), null, null, false);
                        if (!rs)
                        {
                            break;
                        }
                    }
                }
                else
                {
                    if (md.getName().equals("getClass"))
                    {
                        rs = false;
                    }
                }
            }
        }
        else
        {
            rs = NameValidator.isValidIdentifier(md.getName(), keywords, hackKeywords, ignoreGetClass);
        }
        
        return rs;
    }

    /**
     * Applies only when the synchronizer's name is C++ and its feature wrapper is an
     * OperationDetail. Then an operation that is neither a constructor nor a destructor is invalid
     * if it has the same name as its parent. Any Throwable is reported, and the result stays true.
     */
    public static boolean isCppNameValid(ModelElement3 md,
        ElementSynchronizer syn)
    {
        boolean rs = true;
        String lang = syn.getElementName();
        if ("C++".equals(lang))
        {
            try
            {
                FeatureWrapper fet = syn.getContext().getFeatureWrapper();
                if (fet instanceof OperationDetail)
                {
                    OperationDetail m = (OperationDetail)fet;
                    if (!m.isConstructor(md)
                    &&  !m.isDestructor(md))
                    {
                        ModelElement3 elm = md.getParent();
                        rs = !md.getName().equals(elm.getName());
                    }
                }
            }
            catch (Throwable ex)
            {
                Logger.report(ex);
            }
        }
        
        return rs;
    }

    /**
     * A primary key counts only when its name is non-null and not blank after trimming, so a name
     * of spaces alone fails.
     */
    private static boolean hasPrimaryKey(ModelElement3 md, ClassWrapper database)
    {
        String key = database.getClassDetail().getPrimaryKeyName(md);
        return key != null
           &&  key.trim().length() > 0;
    }

    /** The generator's check of an element before it is written: a valid name and one superclass; msg[0] tells what fails. */
    public static boolean checkName(ModelElement3 md, String[] msg)
    {
        // A failed name check returns before the inheritance check, so msg[0] always holds only
        // the first failure.
        if (!isValidName(md))
        {
            msg[0] = "The name '" + md.getName() + "' is not a valid name.";
            return false;
        }
        return checkSingleInheritance(md, msg);
    }

    /**
     * Counts the Generalization relationships of a Classifier, stopping at two. With two or more,
     * Java rejects the class unless its prineVio property is marked javaInterface or a
     * PackageElement carries an interface stereotype in either case. C# and Visual Basic reject
     * unless dotnetCodeDetail marks an interface, and other languages never reject. A rejection
     * writes the message to msg[0] and returns false.
     */
    public static boolean checkSingleInheritance(ModelElement3 md, String[] msg)
    {
        if (md instanceof Classifier)
        {
            Iterator<?> joinList = ((Classifier)md).toRelationshipIterator();
            if (joinList != null){
                boolean multiple = false;
                int per = 0;
                while (joinList.hasNext() && per < 2){
                    Object relationShip = joinList.next();
                    if (((ModelElement3)relationShip).getModelType().equals("Generalization")){
                        per++;
                    }
                }
                multiple = (per >= 2);
                if (multiple){
                    boolean reject = false;
                    String lang = md.getModelRepository().getLanguage();
                    // Java allows several generalizations only for interfaces, marked by
                    // prineVio.javaInterface or an interface stereotype.
                    if (lang.equals("Java")){
                        ModelElement3 prineVio =  md.getModelPropertyAsCompositeMetaModelElement("prineVio");
                        if (prineVio == null || !prineVio.getModelPropertyAsBoolean("javaInterface")){
                            if (md instanceof PackageElement){
                                PackageElement pack = ((PackageElement)md);
                                if (!pack.getStereotypes().hasStereotype("Interface")
                                &&  !pack.getStereotypes().hasStereotype("interface"))
                                {
                                    reject = true;
                                }
                            }
                            else{
                                reject = true;
                            }
                        }
                    }
                    else if (lang.equals("C#") || lang.equals("Visual Basic")){
                        ModelElement3 dotnetDetail = 
                            md.getModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail");
                        if (dotnetDetail == null || !dotnetDetail.
                            getModelPropertyAsBoolean("interface")){
                            reject = true;
                        }
                    }
                    if (reject){
                        // The path joins ancestor names, using $ after a Class and . after
                        // anything else. Example: class Inner in class Outer in package p gives
                        // p.Outer$Inner, with each higher ancestor name prepended the same way.
                        StringBuffer path = new StringBuffer();
                        path.append(md.getName());
                        ModelElement3 parent = md.getParent();
                        while (parent != null){
                            if (parent.getModelType().equals("Class")){
                                path.insert(0, "$");
                            }else{
                                path.insert(0, ".");
                            }
                            path.insert(0, parent.getName());
                            parent = parent.getParent();
                        }
                        msg[0] = "Multiple inheritance is not allowed on the class \"" + path.toString() + "\"";
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Returns null when md is null or passes every check, and otherwise the first failure message.
     * The checks run in order: name, single inheritance, then, for entity beans, a non-blank
     * primary key and, if an abstract schema name is set, that name's validity. Example: an entity
     * bean with a blank primary key name returns the primary key message without looking at the
     * schema name.
     */
    public static String validateClassName(ModelElement3 md,
        ElementSynchronizer syn)
    {
        boolean valid = true;
        if (md == null)
        {
            return null;
        }
        String rs = null;
        valid = isValidName(md);
        if (valid)
        {
            String[] obvs = new String[1];
            if (!checkSingleInheritance(md, obvs))
            {
                return obvs[0];
            }
            ClassWrapper database = syn.getContext().getClassWrapper();
            if (database.hasStereotype(md, "Entity Bean"))
            {
                valid = hasPrimaryKey(md, database);
                if (!valid)
                {
                    rs = "Primary Key does not specific.";
                }
                else
                {
                    String tmp;
                    tmp = database.getClassDetail().getAbstractSchemaName(md);
                    if (tmp != null && tmp.trim().length() > 0)
                    {
                        valid = NameValidator.isValidName(tmp);
                        if (!valid)
                        {
                            rs = "Abstract Scheme Name is not valid. The name '" + tmp + "' is not a valid name.";
                        }
                    }
                }
            }
        }
        else
        {
            rs = "Class name is not valid. The class name '" + md.getName() + "' is not a valid identifier.";
        }
        
        return rs;
    }
}
