/*
 * Tracks which model elements carry two shared change listeners, so that generated classes, their
 * members, owners, linked types and relations are watched and released as the model changes.
 * onAdded and onRemoved take a generated unit and walk its class's attributes, operations,
 * parameters, nested classes, association ends, generalizations and realizations; the other on...
 * methods apply the same attach or detach step to a single element. The detail listener goes on
 * members, owners and their "prineVio" detail elements, and the element listener goes on classes
 * reached through types, return types and association ends. The attach and detach paths check
 * hasPropertyChangeListener first, and registered handlers hear attached, detached, linked or
 * unlinked only when a listener really changed. Apart from onElementStateChanged, each callback
 * takes the element to start tracking in oldValue and the element to stop tracking in newValue.
 */
package app.prinevio;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Iterator;

import app.model.ModelElement3;
import app.model.Relationship2;
import app.model.RelationshipEnd2;
import app.model.ModelProperty2;
import app.monitor.AuthorMonitor;
import app.monitor.ConstructorMonitor;
import app.monitor.DetailMonitor;
import app.monitor.DocMonitor;
import app.monitor.ModelSupport;
import app.monitor.ModifierMonitor;
import app.monitor.ParameterMonitor;
import app.monitor.ReturnTypeMonitor;
import app.monitor.ValueMonitor;
import app.monitor.ElementMonitor;
import app.monitor.TypeMonitor;
import app.monitor.NameMonitor;
import app.monitor.OwnerMonitor;
import app.monitor.RelationHandler;
import app.monitor.StereotypeMonitor;
import app.talmeza.GenerateItem;
import app.talmeza.ItemListener2;
import app.talmeza.ItemProvider;
import app.codegen7.ModelUtil;
import app.uml.AssociationEnds;
import app.uml.TypeNames;

public class CodeDetailDispatcher
implements ModelSupport, ItemListener2 {

    /**
     * Field initializers, including both change listeners and both handler maps, run before this
     * body, so enable() can already switch the listeners on. Each registerHandler call picks its
     * overload from the argument's static type and throws on a repeated key, so a handler whose
     * type string repeats makes construction fail. The dispatcher registers itself with the
     * repository last, after every handler is in place.
     */
    public CodeDetailDispatcher(ItemProvider repository) {
        enable();
        setRepository(repository);
        registerHandler(new NameMonitor());
        registerHandler(new ValueMonitor());
        registerHandler(new StereotypeMonitor());
        registerHandler(new DocMonitor());
        registerHandler(new AuthorMonitor());
        registerHandler(new ClassCodeDetail());
        registerHandler(new ModifierMonitor());
        registerHandler(new AttributeCodeDetail());
        registerHandler(new TypeMonitor());
        registerHandler(new JavaOperationDetail());
        registerHandler(new OwnerMonitor());
        registerHandler(new JavaParameterDetail());
        registerHandler(new ConstructorMonitor());
        registerHandler(new ReturnTypeMonitor());
        // ParameterMonitor is the only handler constructed with the repository.
        registerHandler(new ParameterMonitor(repository));
        repository.setListener(this);
    }

    /**
     * Looks up the units generated for model elements.
     */
    private ItemProvider repository;

    protected void setRepository(ItemProvider repository) {
        this.repository = repository;
    }

    public ItemProvider getRepository() {
        return repository;
    }

    /**
     * Element and detail handlers, keyed by each handler's getDetailType string, one handler per
     * key.
     */
    private HashMap detailHandlers = new HashMap(14);

    private void registerHandler(ElementMonitor listener) {
        String modelType = listener.getDetailType();
        // A duplicate key throws instead of replacing the handler registered first.
        if (this.detailHandlers.containsKey(modelType)) {
            throw new RuntimeException("listener of type=" + modelType + " is existed");
        }
        this.detailHandlers.put(modelType, listener);
    }

    /**
     * Returns null for a type with no registered handler.
     */
    public ElementMonitor getDetailHandler(String type) {
        return (ElementMonitor) this.detailHandlers.get(type);
    }

    /**
     * Handlers told when a class gains or loses the element listener; keyed by getModelType, so
     * lookups use the model type of the class, such as "Class".
     */
    private HashMap relationHandlers = new HashMap(2);

    private void registerHandler(RelationHandler handler) {
        String modelType = handler.getModelType();
        if (this.relationHandlers.containsKey(modelType)) {
            throw new RuntimeException("listener of type=" + modelType + " is existed");
        }
        this.relationHandlers.put(modelType, handler);
    }

    public RelationHandler getRelationHandler(String type) {
        return (RelationHandler) this.relationHandlers.get(type);
    }

    /**
     * Listener on members, owners and "prineVio" detail elements; whether an element carries it is
     * how this dispatcher records what it is tracking.
     */
    private ModelChangeListener detailListener = new ModelChangeListener(this);

    public ModelChangeListener getDetailListener() {
        return this.detailListener;
    }

    /**
     * Listener on classes reached through an attribute or parameter type, an operation return
     * type, or an association end participant.
     */
    private MonitorChangeListener elementListener = new MonitorChangeListener(this);

    public MonitorChangeListener getElementListener() {
        return this.elementListener;
    }

    /**
     * Only association ends are handled; other sources are ignored. The old value is cast to
     * Integer without a check: 0 routes the end to onConnectorAdded and any other number to
     * onConnectorRemoved, each time in the slot that the called method reads.
     */
    public void onElementStateChanged(ModelElement3 source, Object oldValue, Object newValue) {
        ModelElement3 detail = null;

        if (source instanceof RelationshipEnd2) {
            RelationshipEnd2 conn = (RelationshipEnd2) source;
            boolean detach = ((Integer) oldValue).intValue() == 0;

            if (detach) {
                onConnectorAdded(null, source, null);
            }
            else {
                onConnectorRemoved(null, null, source);
            }
        }
    }

    /**
     * The relationship arrives in oldValue; for a generalization or realization the element at its
     * from end gets the detail listener, and any other value is ignored.
     */
    public void onRelationLinked(ModelElement3 source, Object oldValue, Object newValue) {
        boolean isRelation = false;

        Relationship2 conn = null;
        Object arg = oldValue;
        if (arg instanceof Relationship2) {
            conn = (Relationship2) arg;
            String modelType = conn.getModelType();
            if ("Generalization".equals(modelType)) {
                isRelation = true;
            }
            else if ("Realization".equals(modelType)) {
                isRelation = true;
            }
        }
        if (isRelation) {
            ModelElement3 fromModel = conn.getFromModelElement();
            startListening(fromModel);
        }
    }

    /**
     * The relationship is read from newValue, but for a generalization or realization the detach
     * check runs on source itself, through detachIfOrphan, not on either end of the relationship.
     */
    public void onRelationUnlinked(ModelElement3 source, Object oldValue, Object newValue) {
        boolean isRelation = false;

        String endName = null;
        Object arg = newValue;
        if (arg instanceof Relationship2) {
            String modelType = ((Relationship2) arg).getModelType();
            if ("Generalization".equals(modelType)) {
                isRelation = true;
            }
            else if ("Realization".equals(modelType)) {
                isRelation = true;
            }
        }

        if (isRelation) {
            detachIfOrphan(source);
        }
    }

    /**
     * The end being left arrives in newValue and the one being joined in oldValue; the leaving
     * participant is handled first, so an element passed in both slots ends up listened to.
     * Handlers hear unlinked or linked only when the listener state really changes, so a class
     * already listened to through another path is not linked a second time.
     */
    public void onRelationEndChanged(ModelElement3 source, Object oldValue, Object newValue) {
        RelationshipEnd2 conn = (RelationshipEnd2) source;
        if (newValue != null) {
            ModelElement3 oldAttrib = (ModelElement3) newValue;
            MonitorChangeListener l = getElementListener();
            if (oldAttrib.hasPropertyChangeListener(l)) {
                detachListener(oldAttrib, l);
                RelationHandler handler = getRelationHandler(oldAttrib.getModelType());
                if (handler != null) {
                    handler.unlinked(oldAttrib, conn);
                }
            }
        }
        if (oldValue != null) {
            ModelElement3 newAttrib = (ModelElement3) oldValue;
            MonitorChangeListener l = getElementListener();
            if (!newAttrib.hasPropertyChangeListener(l)) {
                attachListener(newAttrib, l);
                RelationHandler handler = getRelationHandler(newAttrib.getModelType());
                if (handler != null) {
                    handler.linked(newAttrib, conn);
                }
            }
        }
    }

    /**
     * Starts listening on an added association end and links its participant.
     */
    public void onConnectorAdded(ModelElement3 source, Object oldValue, Object newValue) {
        // Only ends that AssociationEnds.isSupported accepts are tracked: the end gets the detail
        // listener, and its participant, if any, gets the element listener by passing it in the
        // joining slot of onRelationEndChanged.
        if (oldValue instanceof RelationshipEnd2) {
            RelationshipEnd2 conn = (RelationshipEnd2) oldValue;
            boolean isAdded = AssociationEnds.isSupported(conn);
            if (isAdded) {
                ensureListening(conn);
                ModelElement3 oldAttrib = AssociationEnds.getParticipant((ModelElement3) conn);
                if (oldAttrib != null) {
                    onRelationEndChanged(conn, oldAttrib, null);
                }
            }
        }
    }

    /**
     * Mirror of onConnectorAdded with the end read from newValue: the end loses the detail
     * listener and its participant is released through the leaving slot of onRelationEndChanged.
     */
    public void onConnectorRemoved(ModelElement3 source, Object oldValue, Object newValue) {
        if (newValue instanceof RelationshipEnd2) {
            RelationshipEnd2 conn = (RelationshipEnd2) newValue;
            boolean isRemoved = AssociationEnds.isSupported(conn);
            if (isRemoved) {
                removeListening(conn);
                ModelElement3 newAttrib = AssociationEnds.getParticipant((ModelElement3) conn);
                if (newAttrib != null) {
                    onRelationEndChanged(conn, null, newAttrib);
                }
            }
        }
    }

    /**
     * The owner being left, in newValue, loses the detail listener unless something it depends on
     * still has a unit; the owner being joined, in oldValue, gets it through attachToOwners.
     * Values that are not model elements are ignored in both slots.
     */
    public void onOwnerChanged(ModelElement3 source, Object oldValue, Object newValue) {
        if (newValue != null) {
            if (newValue instanceof ModelElement3) {
                detachIfUnused((ModelElement3) newValue);
            }
        }
        if (oldValue != null) {
            if (oldValue instanceof ModelElement3) {
                attachToOwners((ModelElement3) oldValue);
            }
        }
    }

    /**
     * Moves the detail listener from the replaced java detail to the new one.
     */
    public void onPrineVioChanged(ModelElement3 source, Object oldValue, Object newValue) {
        // Handler lookup uses the detail's own model type, and the handler hears detached or
        // attached only when the detail listener was removed or added by this call.
        if (newValue != null) {
            if (newValue instanceof ModelElement3) {
                ModelElement3 detail = (ModelElement3) newValue;
                String modelType = detail.getModelType();
                DetailMonitor hint = null;
                ModelChangeListener l = getDetailListener();
                if (detail.hasPropertyChangeListener(l)) {
                    detachListener(detail, l);
                    ElementMonitor handler = getDetailHandler(modelType);
                    if (handler instanceof DetailMonitor) {
                        hint = (DetailMonitor) handler;
                        hint.detached(detail);
                    }
                }
            }
        }
        if (oldValue != null) {
            if (oldValue instanceof ModelElement3) {
                ModelElement3 detail = (ModelElement3) oldValue;
                DetailMonitor hint = null;
                ModelChangeListener l = getDetailListener();
                if (!detail.hasPropertyChangeListener(l)) {
                    attachListener(detail, l);
                    ElementMonitor handler = getDetailHandler(detail.getModelType());
                    if (handler instanceof DetailMonitor) {
                        hint = (DetailMonitor) handler;
                        // Besides the detail, the handler receives source, the element that owns
                        // it.
                        hint.attached(detail, source);
                    }
                }
            }
        }
    }

    /**
     * Only values whose model type is Class are tracked. The class being left, in newValue, is
     * released before the class being joined, in oldValue, is taken on, and the relation handler
     * for that type hears the change together with source.
     */
    public void onTypeClassLinked(ModelElement3 source, Object oldValue, Object newValue) {
        if (newValue != null) {
            if (newValue instanceof ModelElement3) {
                ModelElement3 attrib = (ModelElement3) newValue;
                if ("Class".equals(attrib.getModelType())) {
                    MonitorChangeListener l = getElementListener();
                    if (attrib.hasPropertyChangeListener(l)) {
                        detachListener(attrib, l);
                        RelationHandler handler = getRelationHandler(attrib.getModelType());
                        if (handler != null) {
                            handler.unlinked(attrib, source);
                        }
                    }
                }
            }
        }
        if (oldValue != null) {
            if (oldValue instanceof ModelElement3) {
                ModelElement3 owner = (ModelElement3) oldValue;
                if ("Class".equals(owner.getModelType())) {
                    MonitorChangeListener l = getElementListener();
                    if (!owner.hasPropertyChangeListener(l)) {
                        attachListener(owner, l);
                        RelationHandler handler = getRelationHandler(owner.getModelType());
                        if (handler != null) {
                            handler.linked(owner, source);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same steps as onTypeClassLinked, applied to an operation's returnType value.
     */
    public void onReturnClassLinked(ModelElement3 source, Object oldValue, Object newValue) {
        if (newValue != null) {
            if (newValue instanceof ModelElement3) {
                ModelElement3 attrib = (ModelElement3) newValue;
                if ("Class".equals(attrib.getModelType())) {
                    MonitorChangeListener l = getElementListener();
                    if (attrib.hasPropertyChangeListener(l)) {
                        detachListener(attrib, l);
                        RelationHandler handler = getRelationHandler(attrib.getModelType());
                        if (handler != null) {
                            handler.unlinked(attrib, source);
                        }
                    }
                }
            }
        }
        if (oldValue != null) {
            if (oldValue instanceof ModelElement3) {
                ModelElement3 owner = (ModelElement3) oldValue;
                if ("Class".equals(owner.getModelType())) {
                    MonitorChangeListener l = getElementListener();
                    if (!owner.hasPropertyChangeListener(l)) {
                        attachListener(owner, l);
                        RelationHandler handler = getRelationHandler(owner.getModelType());
                        if (handler != null) {
                            handler.linked(owner, source);
                        }
                    }
                }
            }
        }
    }

    /**
     * The added element arrives in oldValue and is cast without a check, so a value of another
     * type throws. Attributes, operations, parameters and classes get the detail listener and
     * their "prineVio" detail is attached through onPrineVioChanged; the first three also link the
     * value of their type or returnType property, and other model types are ignored.
     */
    public void onElementAdded(ModelElement3 source, Object oldValue, Object newValue) {
        Object arg = oldValue;
        ModelElement3 owner = (ModelElement3) arg;
        String modelType = owner.getModelType();
        if ("Attribute".equals(modelType)) {
            ensureListening(owner);
            ModelElement3 detail = owner.getModelPropertyAsCompositeMetaModelElement("prineVio");
            if (detail != null) {
                onPrineVioChanged(owner, detail, null);
            }
            ModelProperty2 prop = (ModelProperty2) owner.getModelPropertyByName("type");
            if (prop != null) {
                // onTypeClassLinked ignores values that are not Class model elements, so only
                // class-typed values gain the element listener.
                onTypeClassLinked(owner, prop.getValue(), null);
            }
        }
        else if ("Operation".equals(modelType)) {
            ensureListening(owner);
            ModelElement3 detail = owner.getModelPropertyAsCompositeMetaModelElement("prineVio");
            if (detail != null) {
                onPrineVioChanged(owner, detail, null);
            }
            ModelProperty2 prop = (ModelProperty2) owner.getModelPropertyByName("returnType");
            if (prop != null) {
                onReturnClassLinked(owner, prop.getValue(), null);
            }
        }
        else if ("Parameter".equals(modelType)) {
            ensureListening(owner);
            ModelElement3 detail = owner.getModelPropertyAsCompositeMetaModelElement("prineVio");
            if (detail != null) {
                onPrineVioChanged(owner, detail, null);
            }
            ModelProperty2 prop = (ModelProperty2) owner.getModelPropertyByName("type");
            if (prop != null) {
                onTypeClassLinked(owner, prop.getValue(), null);
            }
        }
        else if ("Class".equals(modelType)) {
            ensureListening(owner);
            ModelElement3 detail = owner.getModelPropertyAsCompositeMetaModelElement("prineVio");
            if (detail != null) {
                onPrineVioChanged(owner, detail, null);
            }
        }
    }

    /**
     * The removed element arrives in newValue and is cast without a check. Each branch undoes the
     * matching branch of onElementAdded in the same order: listener, then the "prineVio" detail,
     * then the type link.
     */
    public void onElementRemoved(ModelElement3 source, Object oldValue, Object newValue) {
        Object arg = newValue;
        ModelElement3 attrib = (ModelElement3) arg;
        String modelType = attrib.getModelType();
        if ("Attribute".equals(modelType)) {
            removeListening(attrib);
            ModelElement3 detail = attrib.getModelPropertyAsCompositeMetaModelElement("prineVio");
            if (detail != null) {
                onPrineVioChanged(attrib, null, detail);
            }
            String value = TypeNames.getTypeName(attrib);
            // An attribute also sends the relation handler registered for "Attribute" a synthetic
            // "type" event, with the attribute's type name as the old value and null as the new
            // one, before its type link is released.
            PropertyChangeEvent e = new PropertyChangeEvent(
                attrib, "type", value, null);
            RelationHandler handler = getRelationHandler(modelType);
            handler.onPropertyChanged(e);
            ModelProperty2 prop = (ModelProperty2) attrib.getModelPropertyByName("type");
            if (prop != null) {
                onTypeClassLinked(attrib, null, prop.getValue());
            }
        }
        else if ("Operation".equals(modelType)) {
            removeListening(attrib);
            ModelElement3 detail = attrib.getModelPropertyAsCompositeMetaModelElement("prineVio");
            if (detail != null) {
                onPrineVioChanged(attrib, null, detail);
            }
            ModelProperty2 prop = (ModelProperty2) attrib.getModelPropertyByName("returnType");
            if (prop != null) {
                onReturnClassLinked(attrib, null, prop.getValue());
            }
        }
        else if ("Parameter".equals(modelType)) {
            removeListening(attrib);
            ModelElement3 detail = attrib.getModelPropertyAsCompositeMetaModelElement("prineVio");
            if (detail != null) {
                onPrineVioChanged(attrib, null, detail);
            }
            ModelProperty2 prop = (ModelProperty2) attrib.getModelPropertyByName("type");
            if (prop != null) {
                onTypeClassLinked(attrib, null, prop.getValue());
            }
        }
        else if ("Class".equals(modelType)) {
            // A nested class that still has its own unit in the repository keeps its listener and
            // its detail.
            if (getRepository().findUnit(attrib) == null) {
                removeListening(attrib);
                ModelElement3 detail = attrib.getModelPropertyAsCompositeMetaModelElement("prineVio");
                if (detail != null) {
                    onPrineVioChanged(attrib, null, detail);
                }
            }
        }
    }

    /**
     * Thin alias for ensureListening, used for the from end of a linked generalization or
     * realization.
     */
    private void startListening(ModelElement3 model) {
        ensureListening(model);
    }

    /**
     * Each check runs only while the earlier ones still allow detaching. Example: an element with
     * no unit but one remaining realization keeps its listener because the third check sets detach
     * to false; with no unit and no relations it is detached.
     */
    private void detachIfOrphan(ModelElement3 element) {
        boolean detach = true;

        if (detach) {
            detach = getRepository().findUnit(element) == null;
        }
        if (detach) {
            detach = ModelUtil.getFromGeneralizations(element).length <= 0;
        }
        if (detach) {
            detach = ModelUtil.getFromRealizations(element).length <= 0;
        }
        if (detach) {
            removeListening(element);
        }
    }

    /**
     * Climbs the parent chain through Package, Model, Subsystem, Collaboration and Class elements
     * and stops at the first other type or at the top. Each namespace step checks and attaches on
     * owner itself, the element passed in, so it gets the listener at most once. Example: a class
     * in a package in a model is attached at the package step, and the model step finds it already
     * attached; a class whose ancestors are only classes is never attached.
     */
    private void attachToOwners(ModelElement3 owner) {
        ModelChangeListener l = getDetailListener();
        ModelElement3 element = owner;
        while (element != null) {
            String modelType = element.getModelType();
            if ("Package".equals(modelType) ||
                "Model".equals(modelType) ||
                "Subsystem".equals(modelType) ||
                "Collaboration".equals(modelType)) {
                if (!owner.hasPropertyChangeListener(l)) {
                    attachListener(owner, l);
                }
                element = element.getParent();
            }
            else if ("Class".equals(modelType)) {
                element = element.getParent();
            }
            else {
                element = null;
            }
        }
    }

    /**
     * Acts only on namespaces and classes that carry the detail listener. The handler registered
     * under the owner's model type lists what the owner depends on, called with a null property
     * name; the listener stays if any of those elements has a unit in the repository, and the loop
     * stops at the first one found.
     */
    private void detachIfUnused(ModelElement3 owner) {
        boolean detach = true;
        ModelChangeListener l = getDetailListener();
        String modelType = owner.getModelType();
        if (ModelUtil.isNamespace(owner) || "Class".equals(modelType)) {
            if (owner.hasPropertyChangeListener(l)) {
                ElementMonitor handler = getDetailHandler(owner.getModelType());
                ModelElement3 deps [] = handler.getParentElements(owner, null);
                for (int i = deps.length - 1; i >= 0 && detach; i --) {
                    ModelElement3 element = deps[i];
                    if (getRepository().findUnit(element) != null) {
                        detach = false;
                    }
                }
            }
            else {
                detach = false;
            }
            if (detach) {
                detachListener(owner, l);
            }
        }
    }

    /**
     * After adding the listener, a "prineVio" detail with a registered handler also gets the
     * detail listener through ensureListening, and the handler hears attached with the element.
     * This happens for either listener, and because ensureListening calls back into this method, a
     * detail with its own "prineVio" detail is treated the same way one level down.
     */
    private void attachListener(ModelElement3 attrib, PropertyChangeListener l) {
        attrib.addPropertyChangeListener(l);

        ModelElement3 detail = attrib.getModelPropertyAsCompositeMetaModelElement("prineVio");
        if (detail != null) {
            String modelType = detail.getModelType();
            DetailMonitor hint = (DetailMonitor) getDetailHandler(modelType);
            if (hint != null) {
                ensureListening(detail);
                hint.attached(detail, attrib);
            }
        }
    }

    /**
     * Returns true only when this call added the listener, false when it was already present.
     */
    private boolean ensureListening(ModelElement3 model) {
        ModelChangeListener l = getDetailListener();
        boolean attach = !model.hasPropertyChangeListener(l);
        if (attach) {
            attachListener(model, l);
        }
        return attach;
    }

    /**
     * Undoes attachListener: after the given listener is removed, the "prineVio" detail loses the
     * detail listener and its handler hears detached.
     */
    private void detachListener(ModelElement3 attrib, PropertyChangeListener l) {
        attrib.removePropertyChangeListener(l);

        ModelElement3 detail = attrib.getModelPropertyAsCompositeMetaModelElement("prineVio");
        if (detail != null) {
            String modelType = detail.getModelType();
            DetailMonitor hint = (DetailMonitor) getDetailHandler(modelType);
            if (hint != null) {
                removeListening(detail);
                hint.detached(detail);
            }
        }
    }

    /**
     * Returns true only when this call removed the detail listener.
     */
    final boolean removeListening(ModelElement3 attrib) {
        ModelChangeListener l = getDetailListener();
        boolean detach = attrib.hasPropertyChangeListener(l);
        if (detach) {
            detachListener(attrib, l);
        }
        return detach;
    }

    /**
     * Starts listening on the class model of an added item and on its members.
     */
    public void onAdded(GenerateItem unit) {
        // Each member is passed in the oldValue slot that onElementAdded reads, and parameters are
        // visited per operation with that operation as source.
        ModelElement3 source = unit.getClassModel();
        if (source != null) {
            ensureListening(source);
            // A null iterator is treated as having no children.
            Iterator attribs = source.childIterator("Attribute");
            while (attribs != null && attribs.hasNext()) {
                ModelElement3 attrib = (ModelElement3) attribs.next();
                onElementAdded(source, attrib, null);
            }
            Iterator operas = source.childIterator("Operation");
            while (operas != null && operas.hasNext()) {
                ModelElement3 opera = (ModelElement3) operas.next();
                onElementAdded(source, opera, null);
                Iterator parames = opera.childIterator("Parameter");
                while (parames != null && parames.hasNext()) {
                    ModelElement3 parame = (ModelElement3) parames.next();
                    onElementAdded(opera, parame, null);
                }
            }
            Iterator owns = source.childIterator("Class");
            while (owns != null && owns.hasNext()) {
                ModelElement3 owner = (ModelElement3) owns.next();
                onElementAdded(source, owner, null);
            }
            RelationshipEnd2 ends [] = ModelUtil.getAssociationEnds(source);
            for (int i = ends.length - 1; i >= 0; i --) {
                onConnectorAdded(source, ends[i], null);
            }
            // For these relations onRelationLinked puts the detail listener on each relation's
            // from element, not on source.
            ModelElement3 conns [] = ModelUtil.getToGeneralizations(source);
            for (int i = conns.length - 1; i >= 0; i --) {
                onRelationLinked(source, conns[i], null);
            }
            conns = ModelUtil.getToRealizations(source);
            for (int i = conns.length - 1; i >= 0; i --) {
                onRelationLinked(source, conns[i], null);
            }
        }
        // A unit without a class model skips the owner step as well, since owner is then null.
        ModelElement3 owner = source == null ? null : source.getParent();
        if (owner != null) {
            String modelType = owner.getModelType();
            if (ModelUtil.isNamespace(owner) ||
                "Class".equals(modelType)) {
                onOwnerChanged(source, owner, null);
            }
        }
    }

    /**
     * Stops listening on the class model of a removed item and on its members.
     */
    public void onRemoved(GenerateItem unit) {
        // Mirror of onAdded, passing each member in the newValue slot; relations come from
        // ModelUtil's getFrom methods here, and each one makes onRelationUnlinked run the detach
        // check on source.
        ModelElement3 source = unit.getClassModel();
        if (source != null) {
            removeListening(source);
            Iterator attribs = source.childIterator("Attribute");
            while (attribs != null && attribs.hasNext()) {
                ModelElement3 attrib = (ModelElement3) attribs.next();
                onElementRemoved(source, null, attrib);
            }
            Iterator operas = source.childIterator("Operation");
            while (operas != null && operas.hasNext()) {
                ModelElement3 opera = (ModelElement3) operas.next();
                onElementRemoved(source, null, opera);
                Iterator parames = opera.childIterator("Parameter");
                while (parames != null && parames.hasNext()) {
                    ModelElement3 parame = (ModelElement3) parames.next();
                    onElementRemoved(opera, null, parame);
                }
            }
            Iterator owns = source.childIterator("Class");
            while (owns != null && owns.hasNext()) {
                ModelElement3 owner = (ModelElement3) owns.next();
                onElementRemoved(source, null, owner);
            }
            RelationshipEnd2 ends [] = ModelUtil.getAssociationEnds(source);
            for (int i = ends.length - 1; i >= 0; i --) {
                onConnectorRemoved(source, null, ends[i]);
            }
            ModelElement3 conns [] = ModelUtil.getFromGeneralizations(source);
            for (int i = conns.length - 1; i >= 0; i --) {
                onRelationUnlinked(source, null, conns[i]);
            }
            conns = ModelUtil.getFromRealizations(source);
            for (int i = conns.length - 1; i >= 0; i --) {
                onRelationUnlinked(source, null, conns[i]);
            }
        }
        ModelElement3 owner = source == null ? null : source.getParent();
        if (owner != null) {
            String modelType = owner.getModelType();
            // Either condition is enough here, matching onAdded.
            if (ModelUtil.isNamespace(owner) ||
                "Class".equals(modelType)) {
                onOwnerChanged(source, null, owner);
            }
        }
    }

    /**
     * Defines whether dispatcher works or not.
     */
    private boolean enabled;

    public boolean isEnabled() {
        return this.enabled;
    }

    private void setEnabled(boolean value) {
        this.enabled = value;
    }

    /**
     * A second call returns early; the dispatcher flag and both listeners are switched on
     * together.
     */
    public void enable() {
        if (isEnabled()) {
            return;
        }
        setEnabled(true);
        getDetailListener().setEnabled(true);
        getElementListener().setEnabled(true);
    }

    /**
     * Turns the flag and both listeners off together; a call when already disabled does nothing.
     */
    public void disable() {
        if (!isEnabled()) {
            return;
        }
        setEnabled(false);
        getDetailListener().setEnabled(false);
        getElementListener().setEnabled(false);
    }

    /**
     * Builds one line of debug text. The source is cast to a model element without a check, and
     * values print through their toString, with null shown as "null". Example: a rename from A to
     * B on a class gives "event: sourceModel=Class, propertyName=name, newValue=B, oldValue=A".
     */
    public static String describeEvent(PropertyChangeEvent e) {
        Object source = e.getSource();
        String propertyName = e.getPropertyName();
        Object newValue = e.getNewValue();
        Object oldValue = e.getOldValue();
        StringBuffer text = new StringBuffer();
        text.append("event: ");
        text.append("sourceModel=");
        text.append(((ModelElement3) source).getModelType());
        text.append(", propertyName=");
        text.append(propertyName);
        text.append(", newValue=");
        text.append(newValue);
        text.append(", oldValue=");
        text.append(oldValue);
        return text.toString();
    }

}
