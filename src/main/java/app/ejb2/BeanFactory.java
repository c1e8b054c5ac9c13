/*
 * Builds BeanSet collections of EjbClassHandler entries, each of which groups one bean with its
 * home, local home, remote, local and primary-key classes. collectBeans starts from model roots
 * that carry a bean stereotype and routes each class that ModelLookup finds for a root to a
 * handler setter chosen by the class's mode character. collectLinkedBeans instead pairs classes by
 * their getAlias2 value. It feeds every global namespace and then every local one through
 * linkBean, which shares five alias-keyed maps between calls, so a bean and its interfaces meet
 * whichever of them arrives first. Callers use one lazily created instance, and getDefaultBeans
 * hands out one shared BeanSet.
 */
package app.ejb2;

import java.util.ArrayList;
import java.util.WeakHashMap;

import app.codegen7.ModelLookup;
import ejb.action.EjbClassHandler;
import app.model.importer2.ElementSynchronizer;
import app.model.ModelElement3;
import app.model3.ModelContainer;
import app.model3.Namespace;
import app.util.Logger;
import app.model.wrapper.ClassWrapper;

/**
 * BeanFactory
 */
public class BeanFactory {
    // singleton
    private static BeanFactory instance = null;
    /**
     * Private so that the only way to obtain a factory is getInstance.
     */
    private BeanFactory() {
    }

    public static BeanFactory getInstance() {
        // The instance is created on the first call, and every later call reuses it.
        if (instance == null) {
            instance = new BeanFactory();
        }
        return instance;
    }

    /**
     * collect the beans of the model roots together with their classes
     */
    public BeanSet collectBeans(ModelContainer mc, ModelElement3[] modelRoots,
        Namespace[] candidateSet, ElementSynchronizer syncer) {
        // The set records this factory as its owner; each handler and class found below is added
        // to it.
        BeanSet bs = new BeanSet(BeanFactory.this);

        //
        // candidate set
        //
        ArrayList candiates = new ArrayList();
        // A null candidate array is treated as empty rather than failing.
        int alen = (candidateSet != null) ? candidateSet.length : 0;

        for (int ai = 0; ai < alen; ai++) {
            candiates.add(candidateSet[ai]);
        }

        // The class wrapper from the synchronizer's context answers the stereotype tests below, so
        // syncer and its context must not be null.
        ClassWrapper classWrapper = syncer.getContext()
                                          .getClassWrapper();
        classWrapper.getHelper();

        // A null roots array yields an empty BeanSet; roots that carry none of the three
        // stereotypes tested below contribute nothing.
        int ilen = (modelRoots != null) ? modelRoots.length : 0;

        for (int ii = 0; ii < ilen; ii++) {
            ModelElement3 element = modelRoots[ii];

            if (classWrapper.hasStereotype(element,
                        "Entity Bean")) {
                //
                // we cache all the node
                //
                EjbClassHandler er = new EjbClassHandler((short) 1);
                // The root element is stored both on the handler and as a model of the set, so the
                // set knows which model elements it already covers.
                er.setElement(element);
                bs.addModel(element);

                // Classes are looked up under the root package of the given container, and a null
                // result counts as no classes, leaving the handler with only its element.
                Namespace[] cls = ModelLookup.collectBlocksByModel(element, ModelLookup.findRootPackage(mc));
                int clen = (cls != null) ? cls.length : 0;

                for (int ji = 0; ji < clen; ji++) {
                    Namespace c = cls[ji];
                    char mode = c.getMode();

                    // The mode character picks the handler slot: 'h' is home, 'o' local home, 'e',
                    // 'm', 's' and 'u' the bean class itself, 'r' remote, 'l' local and 'k'
                    // primary key. Every recognised class is also recorded as a feature of the
                    // set; an unrecognised mode is logged, raises the handler's error count and is
                    // not recorded.
                    switch (mode) {
                    case 'h':
                        er.setHomeBean(c);
                        bs.addFeature(c);

                        break;

                    case 'o':
                        er.setLocalHomeBean(c);
                        bs.addFeature(c);

                        break;

                    case 'e':
                    case 'm':
                    case 's':
                    case 'u':
                        er.setEntityBean(c);
                        bs.addFeature(c);

                        break;

                    case 'r':
                        er.setObjectBean(c);
                        bs.addFeature(c);

                        break;

                    case 'l':
                        er.setLocalObjectBean(c);
                        bs.addFeature(c);

                        break;

                    case 'k':
                        er.setPrimaryKey(c);
                        bs.addFeature(c);

                        break;

                    default:
                        Logger.warn(
                            "[Entity] unknown EJB class type..."
                            + c.attributes() + "; ejbClassType=" + c.getMode());
                        er.incrementErrorCount();

                        break;
                    }
                }

                // The handler is added even when it has errors or found no classes; BeanSet.add
                // skips a handler already present by equals.
                bs.add(er);
            } else if (classWrapper.hasStereotype(element,
                        "Session Bean")) {
                //
                // we cache all the node
                //
                EjbClassHandler er = new EjbClassHandler((short) 2);
                // Session handlers are built with kind 2 and follow the entity pattern, except
                // that they have no primary-key slot.
                er.setElement(element);
                bs.addModel(element);

                Namespace[] cls = ModelLookup.collectBlocksByModel(element, ModelLookup.findRootPackage(mc));
                int clen = (cls != null) ? cls.length : 0;

                for (int ji = 0; ji < clen; ji++) {
                    Namespace c = cls[ji];
                    char mode = c.getMode();

                    // Same routing as for entity beans, but bean-class modes go to setSessionBean,
                    // and a 'k' class falls to the default branch and counts as an error.
                    switch (mode) {
                    case 'h':
                        er.setHomeBean(c);
                        bs.addFeature(c);

                        break;

                    case 'o':
                        er.setLocalHomeBean(c);
                        bs.addFeature(c);

                        break;

                    case 'e':
                    case 'm':
                    case 's':
                    case 'u':
                        er.setSessionBean(c);
                        bs.addFeature(c);

                        break;

                    case 'r':
                        er.setObjectBean(c);
                        bs.addFeature(c);

                        break;

                    case 'l':
                        er.setLocalObjectBean(c);
                        bs.addFeature(c);

                        break;

                    default:
                        Logger.warn(
                            "[Session] unknown EJB class type..."
                            + c.attributes());
                        er.incrementErrorCount();

                        break;
                    }
                }

                bs.add(er);
            } else if (classWrapper.hasStereotype(element,
                        "Message Driven Bean")) {
                //
                // we cache all the node
                //
                EjbClassHandler er = new EjbClassHandler((short) 3);
                // Message-driven handlers use kind 3 and have no interface or key slots.
                er.setElement(element);
                bs.addModel(element);

                Namespace[] cls = ModelLookup.collectBlocksByModel(element, ModelLookup.findRootPackage(mc));
                int clen = (cls != null) ? cls.length : 0;

                for (int ji = 0; ji < clen; ji++) {
                    Namespace c = cls[ji];
                    char mode = c.getMode();

                    // Only the bean-class modes 'e', 'm', 's' and 'u' are accepted here. Home,
                    // local home, remote, local and key classes are logged as unknown and counted
                    // as errors.
                    switch (mode) {
                    case 'e':
                    case 'm':
                    case 's':
                    case 'u':
                        er.setMessageBean(c);
                        bs.addFeature(c);

                        break;

                    default:
                        Logger.warn(
                            "[MessageDriven] unknown EJB class type..."
                            + c.attributes());
                        er.incrementErrorCount();

                        break;
                    }
                }

                bs.add(er);
            }
        }

        // Returns the set even when no root matched; in that case it holds no handlers.
        return bs;
    }

    /**
     * link the namespace with the matching classes of the same bean
     */
    private void linkBean(Namespace n, BeanSet orphans,
        WeakHashMap remoteInterfacesAware, WeakHashMap localInterfaceAware,
        WeakHashMap homeInteraceAware, WeakHashMap localHomeAware,
        WeakHashMap primaryKeyAware) {
        // The alias is the key that ties a bean class to its interface and key classes in the five
        // maps.
        char mode = n.getMode();
        String nominationAlias = n.getAlias2();
        Logger.debug("findMatchingClass>>>>> " + mode + "; ejbName="
            + nominationAlias);

        // A claz value of 0 marks a class that is not a bean class. For those the interface
        // branches below are tried instead, and a mode that matches none of them, such as 'u', is
        // neither linked nor recorded as a feature.
        int claz = 0;

        // Maps bean modes to the same handler kinds that collectBeans uses: 'e' gives 1 as for
        // entity beans, 's' gives 2 as for session beans, and 'm' gives 3 as for message-driven
        // beans.
        switch (mode) {
        case 'e':
            claz = 1;

            break;

        case 'm':
            claz = 3;

            break;

        case 's':
            claz = 2;

            break;
        default:
            // do nothing
            break;
        }

        if (claz != 0) {
            // A bean class gets a new handler, which joins the result set at once, before any
            // interface is matched, so a handler that is never matched still appears.
            EjbClassHandler er = new EjbClassHandler((short) claz);
            er.setBean(n, (short) claz);
            er.setElement(n.note());
            orphans.add(er);

            // seek for matching objectBean
            Namespace x1 = (Namespace) remoteInterfacesAware.get(nominationAlias);

            // Each of the five maps works the same way. If a counterpart class was parked under
            // this alias earlier, it is attached and its entry removed; otherwise the handler is
            // parked so that a later counterpart can find it. Example: home class "Order" arrives
            // first and is parked; bean "Order" then finds it, calls setHomeBean and clears the
            // entry.
            if (x1 != null) {
                er.setObjectBean(x1);
                remoteInterfacesAware.remove(nominationAlias);
            } else {
                remoteInterfacesAware.put(nominationAlias, er);
            }

            // localObjectBean
            x1 = (Namespace) localInterfaceAware.get(nominationAlias);

            if (x1 != null) {
                er.setLocalObjectBean(x1);
                localInterfaceAware.remove(nominationAlias);
            } else {
                localInterfaceAware.put(nominationAlias, er);
            }

            // home
            x1 = (Namespace) homeInteraceAware.get(nominationAlias);

            if (x1 != null) {
                er.setHomeBean(x1);
                homeInteraceAware.remove(nominationAlias);
            } else {
                homeInteraceAware.put(nominationAlias, er);
            }

            // local home
            x1 = (Namespace) localHomeAware.get(nominationAlias);

            if (x1 != null) {
                er.setLocalHomeBean(x1);
                localHomeAware.remove(nominationAlias);
            } else {
                localHomeAware.put(nominationAlias, er);
            }

            x1 = (Namespace) primaryKeyAware.get(nominationAlias);

            if (x1 != null) {
                er.setPrimaryKey(x1);
                primaryKeyAware.remove(nominationAlias);
            } else {
                primaryKeyAware.put(nominationAlias, er);
            }

            // store this object bean...
            orphans.addFeature(n);
        } else if (mode == 'r') {
            // remote 
            EjbClassHandler er = (EjbClassHandler) remoteInterfacesAware.get(nominationAlias);

            // The mirror case for a remote class. A waiting handler with the same alias takes it
            // and its entry is cleared; otherwise the namespace is parked until the bean arrives.
            // Either way the class is recorded as a feature.
            if (er != null) {
                er.setObjectBean(n);
                remoteInterfacesAware.remove(nominationAlias);
            } else {
                remoteInterfacesAware.put(nominationAlias, n);
            }

            // store this object bean...
            orphans.addFeature(n);
        } else if (mode == 'l') {
            // local
            EjbClassHandler er = (EjbClassHandler) localInterfaceAware.get(nominationAlias);

            // A local interface is matched against waiting handlers in the same way.
            if (er != null) {
                er.setLocalObjectBean(n);
                localInterfaceAware.remove(nominationAlias);
            } else {
                localInterfaceAware.put(nominationAlias, n);
            }

            // store this object bean...
            orphans.addFeature(n);
        } else if (mode == 'h') {
            // home
            EjbClassHandler er = (EjbClassHandler) homeInteraceAware.get(nominationAlias);

            // A home interface is matched or parked under its alias.
            if (er != null) {
                er.setHomeBean(n);
                homeInteraceAware.remove(nominationAlias);
            } else {
                homeInteraceAware.put(nominationAlias, n);
            }

            // store this object bean...
            orphans.addFeature(n);
        } else if (mode == 'o') {
            // local home
            EjbClassHandler er = (EjbClassHandler) localHomeAware.get(nominationAlias);

            // A local home interface is matched or parked under its alias.
            if (er != null) {
                er.setLocalHomeBean(n);
                localHomeAware.remove(nominationAlias);
            } else {
                localHomeAware.put(nominationAlias, n);
            }

            // store this object bean...
            orphans.addFeature(n);
        } else if (mode == 'k') {
            // primary key
            EjbClassHandler er = (EjbClassHandler) primaryKeyAware.get(nominationAlias);

            // A primary-key class is matched or parked under its alias; a parked key that no bean
            // claims remains only a feature of the set.
            if (er != null) {
                er.setPrimaryKey(n);
                primaryKeyAware.remove(nominationAlias);
            } else {
                primaryKeyAware.put(nominationAlias, n);
            }

            // store this object bean...
            orphans.addFeature(n);
        }
    }

    /**
     * collect ejb objects under local block
     *
     * @param localBlock the container that we need (and only need) to place
     * the genned code under
     */
    public BeanSet collectLinkedBeans(Namespace[] localBlock, Namespace[] global) {
        // build
        BeanSet orphans = new BeanSet(BeanFactory.this);

        // create a temp node set, to collect needed information...
        WeakHashMap remoteInterfacesAware = new WeakHashMap();
        // The maps exist only for this call. Each value is either a parked interface Namespace or
        // a waiting EjbClassHandler, keyed by alias.
        WeakHashMap localInterfaceAware = new WeakHashMap();
        WeakHashMap homeInteraceAware = new WeakHashMap();
        WeakHashMap localHomeAware = new WeakHashMap();
        WeakHashMap primaryKeyAware = new WeakHashMap();

        // Globals pass through first and the local block second, through the same maps, so a local
        // bean can pick up a global interface and a local interface can attach to a global bean. A
        // null array of either kind is treated as empty.
        int glen = (global != null) ? global.length : 0;

        //
        // for each global, register it
        //
        for (int ii = 0; ii < glen; ++ii) {
            Namespace n = global[ii];
            linkBean(n, orphans, remoteInterfacesAware, localInterfaceAware,
                homeInteraceAware, localHomeAware, primaryKeyAware);
        }

        int len = (localBlock != null) ? localBlock.length : 0;

        for (int i = 0; i < len; i++) {
            Namespace n = localBlock[i];
            linkBean(n, orphans, remoteInterfacesAware, localInterfaceAware,
                homeInteraceAware, localHomeAware, primaryKeyAware);
        }

        // Interfaces that no bean claimed appear in the result only as features and not inside any
        // handler.
        return orphans;
    }

    /**
     * get default bean set
     */
    private BeanSet defaultBeans;

    public BeanSet getDefaultBeans() {
        // One BeanSet is created on first use and returned to every caller, so additions made by
        // one caller are visible to the others.
        if (defaultBeans == null) {
            defaultBeans = new BeanSet(BeanFactory.this);
        }
        return defaultBeans;
    }
}
