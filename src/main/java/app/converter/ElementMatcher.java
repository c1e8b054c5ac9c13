/*
 * Matches a tree of markup nodes against a model repository and marks each node as found, added,
 * deleted or changed, recording which of its properties differ from the model. process is the
 * entry point: it pulls the ID and delete flag out of a node's properties, rewrites every property
 * key to a model property name stored as the property's comment, finds the counterpart through
 * matchByKey, and then either selects every property (new node) or compares each one through
 * updateProperty, compareProperty or compareDiagramProperty, getPropertyValue and valuesEqual.
 * Children are handed to whichever ElementProcessor MapperRegistry returns for their label. The
 * shared found collection stops one repository object from matching two nodes, and the context
 * field must be set by process before the lookup helpers run.
 */
package app.converter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app2.DiagramElementClassRegistry;
import app.naming.AccessPolicy;
import app.codes.CodedValues;
import app.format.DateTimeFormatter;
import app.diagram.BusinessProcessDiagramUI;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.excel.MappingRegistry;
import app.excel.ModelUtil;
import app.excel.PmPropertyHelper;
import app.excel.SystemDataSheet;
import app.formats.DateFormats;
import app.util.Logger;
import app.markup.MarkupConverter;
import app.markup.ModelTypeConfig;
import app.markup.Node2;
import app.model.ArrowStyleFactory;
import app.model.AssociationProperty;
import app.model.AttributeModel;
import app.model.BooleanProperty;
import app.model.ChildFilter;
import app.model.Classifier;
import app.model.Classifier2;
import app.model.Column2;
import app.model.CompositeModelProperty;
import app.model.CompositeModelProperty2;
import app.model.DBView;
import app.model.ElementValueProperty;
import app.model.IdentifiedData;
import app.model.ModelContainerNode;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelElementCollection;
import app.model.ModelParent;
import app.model.ModelProperty;
import app.model.ModelProperty2;
import app.model.ModelPropertyReference;
import app.model.ModelRelationship;
import app.model.ModelRepository2;
import app.model.NamedElement;
import app.model.NoteElement;
import app.model.ReferenceProperty;
import app.model.OperationElement;
import app.model.Stereotype2;
import app.model.StereotypeProperty;
import app.model.StereotypeSet;
import app.model.TableRow;
import app.model.TaggedValue;
import sheet.api.NumberStrings;
import app.repository.ModelRepositories;
import app.events4.Registry;
import app.text.TextUtils;

/**
 * Element matcher.
 */
class ElementMatcher implements ElementProcessor
{
    /**
     * Values that getMatchMode can return. In matchByKey, MODE_MERGE pairs a child with the
     * collection member at the same position, and any other value pairs it by ID. This class
     * returns MODE_PLAIN, so a subclass has to override getMatchMode to get positional matching.
     */
    protected static final int MODE_PLAIN = 0;
    protected static final int MODE_MERGE = 2;

    /**
     * Set on every call to process that is not short-circuited, before matchByKey runs.
     * matchByKey, getPropertyValue, getReferenceName, getRelationEndId and compareDiagramProperty
     * read this field instead of a parameter, so they only work after process has assigned it.
     */
    private SystemDataSheet context;

    /**
     * Returns the sheet stored by the most recent full process call. It is null before the first
     * such call.
     */
    protected SystemDataSheet getContext()
    {
        return context;
    }

    /**
     * @see ElementProcessor#process(Node2, ModelRepository2, Collection, IdentityKind, SystemDataSheet, Registry, MarkupConverter)
     */
    public void process(Node2 node, ModelRepository2 repo, Collection found, IdentityKind identity, SystemDataSheet context, Registry relationships, MarkupConverter converter)
    {
        // if already processed, just process children
        if (node.isExpanded()) {
            // A node expanded by an earlier pass is not matched or compared again. If it is not in
            // state 'D', only its children are processed, and markNewAsUpdated may turn 'N' into
            // 'U'. An expanded node in state 'D' is left exactly as it is.
            if (node.getState() != 'D')
            {
                matchChildren(node, repo, found,identity,context,relationships,converter);
                markNewAsUpdated(node);
            }
            return;
        }

        // Stored before any matching, because matchByKey and the comparison helpers read the field
        // rather than the parameter.
        this.context = context;
        // process common fields
        readIdFields(node, repo);

        // Normalises every property. Its translated key becomes the comment, and later lookups use
        // that comment as the model property name. If a different property is already found under
        // the translated key and has a null or empty name, that blank one is removed so it cannot
        // stand in for the real value.
        ModelTypeConfig[] props = node.getProperties();
        if (props != null) {
            for (ModelTypeConfig prop : props) {
                String propKey = toPropertyKey(prop.getKey(), node);

                ModelTypeConfig oldProp = node.findProperty(propKey);
                if (oldProp != null && oldProp != prop) {
                    String oldProname = oldProp.getName();
                    if(oldProname == null || oldProname.length() == 0)
                        node.removeProperty(oldProp);
                }

                prop.setComment(propKey);
            }
        }

        // Besides reporting success, matchByKey sets the node kind and links the node to the
        // repository element, diagram or shape it found. It also adds that counterpart to found.
        boolean matched = matchByKey(node,repo,found,identity,relationships);

        // With id or userId identity, an unmatched node is left unexpanded and unchanged, and its
        // children are not visited. Only name identity goes on to treat an unmatched node as new.
        if(!matched && identity != IdentityKind.name)
            return;

        // mark as processed
        node.setExpanded(true);

        // matchByKey forces ID matching for nodes in state 'D', so here matched means an element
        // with that exact ID exists.
        if('D' == node.getState())
        {
            /*
            a deleted element keeps no properties and no children,
            a diagram keeps only its type and name
             */
            if(node.getKind() == 'b')
            {
                // For a diagram node, every property whose key is neither Type nor Name is
                // removed. The loop uses the array fetched just before it.
                props = node.getProperties();
                if(props != null)
                {
                    for(ModelTypeConfig prop : props)
                    {
                        String propKey = prop.getKey();
                        if(!"Type".equals(propKey) && !"Name".equals(propKey))
                            node.removeProperty(prop);
                    }
                }
            }
            else
                node.clearProperties();
            // Children of a deleted node are dropped without being matched, so nothing below it is
            // reported.
            node.clearChildren();

            // set as new only if not found in repository
            if(!matched){
                node.setState('N');
            }
        }
        else
        {
            if(!matched)
            {
                // not found: the element and its subtree are added
                node.setState('A');
                // Both states are set and the node is locked. Every property is then selected so
                // the whole element is exported, and its children are still matched one by one,
                // since each may exist already or be new.
                node.setAltState('A');
                node.setLocked(true);
                props = node.getProperties();
                // select all fields for export
                if(props != null)
                {
                    for(ModelTypeConfig prop : props)
                        prop.setSelected(true);
                }
                //continue process its children
                matchChildren(node, repo, found,identity,context,relationships,converter);
            }
            else
            {
                // calculate changed properties
                props = node.getProperties();
                // The order matters. Properties are compared first, then the parent link and
                // children are handled, then the position is checked. markNewAsUpdated runs last
                // so that it sees every change the earlier steps made to this node.
                if (props != null) {
                    for (ModelTypeConfig prop : props) {
                        updateProperty(prop, node, repo, converter);
                    }
                }
                markParentLink(node);
                matchChildren(node,repo,found,identity,context,relationships,converter);
                checkOrderChanged(node);
                markNewAsUpdated(node);
            }
        }
    }

    private void markParentLink(Node2 node)
    {
        // Only model element nodes that are not held in a named parent property are handled, and
        // relationships are skipped. The method decides whether the node's markup parent differs
        // from the element's repository parent.
        if(getTypeKey(node) != null)
            return;
        ModelElement3 og = node.getModelElement();
        if(og == null)
            return;
        if(og instanceof ModelRelationship)
            return;
        boolean needSet = false;
        String parentName = null;
        // The element's current parent ID, or null if the element has no parent.
        ModelParent p = og.getParent();
        if(p != null)
        {
            parentName = p.getId();
        }
        // With an origin node, the expected parent is the origin's Model ID property or, if it has
        // none, its caption. A blank value counts as different. For example, a Model ID of "P1"
        // against a repository parent ID of "P2" sets needSet, and a Model ID of "  " also sets
        // it.
        Node2 no = node.getOrigin();
        if(no != null)
        {
            ModelTypeConfig t = no.getProperty("Model ID");
            String name;
            if(t != null)
                name = t.getName();
            else
                name = no.getCaption();
            if(name != null && name.trim().equals(""))
                name = null;
            if(name != null)
                needSet = !name.equals(parentName);
            else
                needSet = true;
        }
        else
        {
            // Without an origin, a change is assumed only when the node has no notes and the
            // element's addToRepository is not 1. In that case, any existing repository parent
            // counts as a mismatch.
            String notes = node.getNotes();
            if(notes == null || notes.trim().equals(""))
            {
                if(og.getAddToRepository() != 1)
                {
                    needSet = (parentName != null);
                }
            }
        }

        // A parent mismatch hides the node and promotes state 'N' to 'U'. States other than 'N'
        // are left alone.
        if(needSet)
        {
            node.setHidden(true);
            if(node.getState() == 'N')
                node.setState('U');
        }
    }

    private void markNewAsUpdated(Node2 node)
    {
        // Promotes an untouched 'N' node to 'U' once hasModifications reports a change. Every
        // other state is left as it is.
        if (node.getState() == 'N')
        {
            if (node.hasModifications())
            {
                node.setState('U');
            }
        }
    }

    private void checkOrderChanged(Node2 node)
    {
        // Applies only to model element nodes ('a') that have a non-negative index. The element's
        // position in the repository is read from the parent's child list when there is no type
        // key, or from the parent's collection property named by the type key.
        if('a' != node.getKind())
            return;
        int nodeIndex = node.getIndex();
        if(nodeIndex < 0)
            return;

        ModelElement3 el = node.getModelElement();
        if(el == null)
            return;
        // Starts equal to the node index, so if the repository position cannot be found, no change
        // is reported. For example, a node at index 2 whose element sits at index 0 in the
        // collection gets locked.
        int orgIndex = nodeIndex;
        String pName = getTypeKey(node);
        if(pName == null)
        {
            ModelParent p = el.getParent();
            if(p != null)
            {
                orgIndex = p.indexOfChild(el);
            }
        }
        else
        {
            ModelElement3 p = node.getParent().getModelElement();
            if(p != null)
            {
                ModelProperty mp = p.getModelPropertyByName(pName);
                Object o = mp.getValueAsObject();
                if(o instanceof ModelElementCollection)
                {
                    orgIndex = ((ModelElementCollection)o).indexOfMetaModelElement(el);
                }
            }
        }
        // A different position locks the node so its order is written back, much like a new node
        // is locked.
        if(orgIndex != nodeIndex)
        {
            node.setLocked(true);
        }
    }

    /**
     * Reads Id and deleted indicator from given node and sets them into the node itself.
     * @param node The node to process.
     * @param repo Model repository.
     */
    protected void readIdFields(Node2 node, ModelRepository2 repo)
    {
        ModelTypeConfig[] props = node.getProperties();
        if (props != null) {
            // The loop stops as soon as both keys have been seen. Only the first ID property and
            // the first "Delete ?" property count, and later duplicates stay in the list.
            boolean hasId = false;
            boolean hasDeleted = false;
            int len = props.length;
            for (int pos = 0; pos < len && (!hasId || !hasDeleted); ++pos) {
                ModelTypeConfig prop = props[pos];
                String key = prop.getKey();
                if (!hasId && "ID".equals(key)) {
                    hasId = true;
                    // The ID value becomes the node caption, which matchByKey reads as the element
                    // ID. The original name, after stripTrailingZero, becomes the stereotype. The
                    // property is removed so it is never compared as an ordinary property.
                    node.setCaption(prop.getName());
                    node.setStereotype(NumberStrings.stripTrailingZero(prop.getOriginalName()));
                    node.removeProperty(prop);
                } else if (!hasDeleted && "Delete ?".equals(key)) {
                    hasDeleted = true;
                    // only this element was marked as deleted.
                    if (ModelTypeConfig.isBlank(prop.getName())) {
                        node.setState('D');
                    }
                    node.removeProperty(prop);
                }
            }
        }
    }

    /**
     * Processes all the children of given node.
     * @param node The node to process.
     * @param repo Model repository.
     * @param identity The Identity kind.
     */
    private void matchChildren(Node2 node, ModelRepository2 repo, Collection found, IdentityKind identity, SystemDataSheet context, Registry relationships, MarkupConverter converter) {
        // Each child is dispatched to the processor registered for its label, so children can be
        // handled by other ElementProcessor implementations. They share the same repository, found
        // collection, identity, context, relationship registry and converter.
        Node2[] children = node.getChildren();
        if (children != null) {
            for (Node2 child : children) {
                ElementProcessor processor = MapperRegistry.getInstance().getMapper(child.getLabel());
                processor.process(child,repo,found, identity,context,relationships,converter);
            }
        }
    }

    /**
     * Looks for given node and updates it's modelElement or shape.
     * @param node The node to be processed.
     * @param repo Model repository.
     * @return {@code true} if found, {@code false} otherwise.
     */
    private boolean matchByKey(Node2 node, ModelRepository2 repo, Collection found, IdentityKind identity, Registry relationships) {
        // Picks one of five strategies from the node label and state: the user stories container,
        // a diagram, a model element inside its parent, a model element searched across the
        // repository, or a diagram shape. Whatever matches is linked to the node and added to
        // found, and found_ becomes true.
        Node2 n = node;
        // Deleted nodes are matched only by ID. A deletion can therefore never land on a different
        // element that merely has the same name or user ID.
        if('D' == node.getState())
            identity = IdentityKind.id;
        boolean found_ = false;
        String ID = n.getCaption();
        if ("General User Stories".equals(n.getLabel())) {
            // This label always matches the project's container element and is never reported as
            // new or deleted.
            ModelElement3 container = ModelRepositories.containerOf(repo.getProject(), true);
            n.setKind('a');
            n.setState('N');
            n.setModelElement(container);
            found.add(container);
            found_ = true;
        } else if ("Diagram".equals(n.getLabel())) {
            n.setKind('b');
            Diagram2 dg = null;
            if (ID != null)
                dg = repo.getDiagramStore().findDiagram(ID);
            if (dg == null) {
                // Fallback when the ID finds no diagram. It scans every diagram of the node's Type
                // that is not already in found and compares user ID or name. The scan does not
                // stop at a hit, so the last matching diagram wins. A node without a Type gets no
                // fallback. With id identity, no case applies and only the ID lookup is used.
                switch (identity) {
                    case userId:
                    case name:

                        String name;
                        if (identity == IdentityKind.userId)
                            name = n.getPropertyValue("User ID");
                        else
                            name = n.getPropertyValue("Name");
                        if (name != null && name.length() > 0) {
                            String type = n.getPropertyValue("Type");
                            if (type == null) {
                                Logger.error("Failed to find diagram by user id / name, since it has no diagram type, id: " + n.getCaption());
                                break;
                            }
                            Diagram2[] dgs = repo.getDiagramStore().getDiagramArray();
                            if (dgs != null && dgs.length > 0) {
                                for (Diagram2 d : dgs) {
                                    if (!found.contains(d) && type.equals(d.getDiagramType())) {
                                        String temp = null;
                                        if (identity == IdentityKind.userId)
                                            temp = AccessPolicy.userIdOf(d);
                                        else
                                            temp = d.getDiagramName();
                                        if (ModelUtil.equalsNullSafe(name, temp)) {
                                            dg = d;
                                        }
                                    }
                                }
                            }
                        }
                        break;
                }
            }

            if (dg != null) {
                found_ = true;
                n.setShape(dg);
                found.add(dg);
            }
        } else if (n.getParent() != null && !ExcelImporter.isShapeLabel(n.getLabel())) {
            //it's a model element, so search, compare according to its parent's property value

            n.setKind('a');

            // The name of the parent property that holds this kind of child, or null. It is kept
            // in the node's description.
            String propName = getTypeKey(n);

            n.setDescription(propName);
            ModelElement3 newElement_ = null;
            String Stereotype_ = ExcelImporter.toDisplayName(node.getLabel());
            String Name_ = n.getPropertyValue("Name");
            boolean f_Found = false;
            String base = null;
            // For a stereotype under name identity, an existing stereotype with the same base type
            // and name is looked for. f_Found records that such a stereotype exists even if
            // another node already claimed it. The first unclaimed one is chosen.
            if(identity == IdentityKind.name && "Stereotype".equals(Stereotype_))
            {
                // look for an existing stereotype with the same name and base type
                ModelTypeConfig el = n.findProperty("baseType");
                if(el != null)
                {
                    String baseType = el.getName();
                    if(baseType != null && baseType.length() > 0)
                    {
                        base = baseType;
                        Iterator<Stereotype2> its = repo.modelElementIterator(Stereotype_);
                        while(its.hasNext())
                        {
                            Stereotype2 t = its.next();
                            if(baseType.equals(t.getBaseType()) && ModelUtil.equalsNullSafe(Name_ , t.getName()))
                            {
                                f_Found =true;
                                if(!found.contains(t.getMetaModelElement()))
                                {
                                    newElement_ = t;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            if(newElement_ == null)
            {
                if (propName != null) {

                    // With a type key, only name identity searches the parent's property value. If
                    // the value is a collection, it is searched by position or by ID depending on
                    // getMatchMode. If it is a single element, that element is taken when its
                    // model type equals the display name. Any other value is logged. With the
                    // other identities, only the repository-wide ID lookup below applies.
                    if (identity == IdentityKind.name) {
                        Node2 p = n.getParent();
                        ModelElement3 pe = p.getModelElement();
                        if (pe != null) {
                            ModelProperty propv = pe.getModelPropertyByName(propName);
                            Object o = propv.getValueAsObject();
                            if (o instanceof ModelElementCollection) {
                                ModelElementCollection el = (ModelElementCollection) o;

                                switch (getMatchMode()) {
                                    case MODE_MERGE:
                                        // Merge mode pairs the node's index among its markup
                                        // siblings with the collection member at that index. An
                                        // index of -1 or one past the end leaves the node
                                        // unmatched.
                                        int pos = p.indexOfChild(n);
                                        if (pos != -1 && pos < el.metaModelElementCount()) {
                                            newElement_ = el.getMetaModelElementAt(pos);
                                        }
                                        break;
                                    default:
                                        if (ID != null)
                                            newElement_ = el.getMetaModelElementById(ID);
                                        break;
                                }
                            } else if (o instanceof ModelElement3) {
                                if (((ModelElement3) o).getModelType().equals(Stereotype_))
                                    newElement_ = (ModelElement3) o;
                            } else if (o != null) {
                                Logger.error("compare not handle PropName : " + propName + ", value : " + o + " , parent : " + pe);
                            }
                        }
                    }
                } else if (n.getParent() != null && n.getParent().getModelElement() != null) {
                    // Without a type key, the ID is searched through every level below the parent
                    // element. After that, the parent's children of the display type are compared
                    // by user ID or name. The first match not already in found wins.
                    ModelElement3 pe = n.getParent().getModelElement();
                    if (ID != null)
                        newElement_ = pe.getChildByIdInAllLevel(ID);

                    if (newElement_ == null) {
                        String name;
                        if (identity == IdentityKind.userId)
                            name = n.getPropertyValue("User ID");
                        else
                            name = Name_;
                        if (name != null && name.length() > 0) {
                            Iterator<ModelElement4> elements = pe.childProxyIterator(Stereotype_);
                            while (elements.hasNext()) {
                                ModelElement4 t = elements.next();
                                if (t == null)
                                    continue;
                                String temp = null;
                                if (identity == IdentityKind.userId)
                                    temp = AccessPolicy.userIdOf(t);
                                else
                                    temp = t.getName();
                                if (ModelUtil.equalsNullSafe(name, temp) && !found.contains(t.getMetaModelElement())) {
                                    newElement_ = t.getMetaModelElement();
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // Last resort: a repository-wide lookup by the node's ID. Unlike the name searches, it
            // does not consult found.
            if (newElement_ == null) {
                if (ID != null)
                    newElement_ = repo.getModelElementById(ID);
            }

            if(!f_Found)
            {
                // A stereotype name and base type that relationships.isAllowed rejects is handled
                // as if a same-name stereotype already existed.
                if (base != null) {
                    if(!relationships.isAllowed(Name_,base,n))
                        f_Found = true;
                }
            }
            // A stereotype that duplicates an existing one, or is not allowed, and has neither a
            // match nor a model element is set to 'D'. That keeps it from being created as a new
            // element.
            if (f_Found && newElement_ == null && "Stereotype".equals(Stereotype_)) {
                Object o = node.getModelElement();
                if (o == null) {
                    // Do not allow to create a same name stereotype
                    n.setState('D');
                    Logger.error("Same name stereotype is already exist. Won't try to create a same name stereotype: "+ Name_);
                }
            }
            if (newElement_ != null) {
                found_ = true;
                n.setModelElement(newElement_);
                found.add(newElement_);
            }

        } else if (context.isFlagged() || n.isSaved() || (n.getMirror() != null && "GridDiagram".equals(n.getMirror().getPropertyValue("Type")))
                ) {
            n.setKind('a');
            ModelElement3 el = null;
            if (ID != null)
                el = repo.getModelElementById(ID);
            if (el == null) {
                switch (identity) {
                    case userId:
                    case name:
                        String name;
                        if (identity == IdentityKind.userId)
                            name = n.getPropertyValue("User ID");
                        else
                            name = n.getPropertyValue("Name");
                        String displayName = ExcelImporter.toDisplayName(n.getLabel());
                        if (name != null && name.length() > 0 && displayName != null) {
                            String base = null;
                            Iterator<?> iter = null;

                            // An empty baseType is reset to null, so the search falls back to the
                            // origin's children or to all elements of the display type.
                            if ("Stereotype".equals(displayName)) {
                                ModelTypeConfig el_ = n.findProperty("baseType");
                                if (el_ != null) {
                                    base = el_.getName();
                                    if (base != null && base.length() > 0) {

                                    } else
                                        base = null;
                                }
                            }
                            // Candidates are chosen from one of three sources. With a base type,
                            // they are the stereotypes of that base type. With an origin node,
                            // they are its element's children. Otherwise, they are every
                            // repository element of the display type. An origin without a model
                            // element yields no candidates at all.
                            if (base != null) {
                                List<Stereotype2> its = new ArrayList<Stereotype2>();
                                Iterator<Stereotype2> tits = repo.modelElementIterator(displayName);
                                while (tits.hasNext()) {
                                    Stereotype2 t = tits.next();
                                    if (base.equals(t.getBaseType())) {
                                        its.add(t);
                                    }
                                }
                                iter = its.iterator();
                            } else {
                                Node2 origin = n.getOrigin();
                                if (origin != null) {
                                    ModelElement3 pe = origin.getModelElement();
                                    if (pe == null)
                                        iter = null;
                                    else
                                        iter = pe.childProxyIterator(displayName);
                                } else
                                    iter = repo.modelElementProxyIterator(displayName);
                            }

                            if (iter != null) {
                                boolean f_Found = false;
                                // The first candidate whose user ID or name matches and is not in
                                // found is taken. f_Found is true if any candidate matched, even
                                // one that is already claimed.
                                while (iter.hasNext()) {
                                    ModelElement4 t = (ModelElement4) iter.next();
                                    if (t == null) {
                                        continue;
                                    }
                                    String temp = null;
                                    if (identity == IdentityKind.userId)
                                        temp = AccessPolicy.userIdOf(t);
                                    else
                                        temp = t.getName();
                                    if (ModelUtil.equalsNullSafe(name, temp)) {
                                        f_Found = true;
                                        if (!found.contains(t.getMetaModelElement())) {
                                            el = t.getMetaModelElement();
                                            break;
                                        }
                                    }
                                }
                                if (identity == IdentityKind.name) {

                                    if (!f_Found) {
                                        //We still need to check whether it's allowed to create this stereotype
                                        if (base != null) {
                                            if (!relationships.isAllowed(name, base, n))
                                                f_Found = true;
                                        }
                                    }
                                    // Under name identity, a node whose name only matched claimed
                                    // elements, or a stereotype that isAllowed rejects, is set to
                                    // 'D' when it has no model element. This test does not check
                                    // the element type.
                                    if (f_Found && el == null) {
                                        Object o = node.getModelElement();
                                        if (o == null) {
                                            // Do not allow to create a same name stereotype
                                            n.setState('D');
                                            Logger.error("Same name stereotype is already exist. Won't try to create a same name stereotype: "+ name);
                                        }
                                    }
                                }
                            }
                        }
                        // match a relationship by the elements at its ends
                        if (el == null && identity == IdentityKind.name && displayName != null && DiagramElementClassRegistry.instance.isRelationshipModelType(displayName)) {
                            String fromId = node.getAttribute("from");
                            String toId = node.getAttribute("to");
                            if (fromId != null && toId != null) {
                                fromId = getContext().nameOf(fromId);
                                toId = getContext().nameOf(toId);
                                if (fromId != null && toId != null) {
                                    ModelElement3 fromEl = repo.getModelElementById(fromId);
                                    if (fromEl != null && fromEl instanceof Classifier) {
                                        ModelElement3 toEl = repo.getModelElementById(toId);
                                        if (toEl != null && toEl instanceof Classifier) {
                                            Iterator<ModelRelationship> its = ((Classifier) fromEl).fromRelationshipIterator();
                                            while (its.hasNext()) {
                                                ModelRelationship t = its.next();
                                                if (t.getModelType().equals(displayName) && !found.contains(t) && toEl == t.getToModelElement()) {
                                                    el = t;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        break;
                }
            }

            if (el != null) {
                found_ = true;
                n.setModelElement(el);
                found.add(el);
            }
        } else {
            // Shapes are looked up first by ID across the diagram store. Failing that, they are
            // looked up by user ID or name among shapes of the display type in the mirror's
            // diagram. A node without a mirror diagram gets only the ID lookup.
            n.setKind('c');
            // search for existing shape in the parent diagram.
            DiagramElement el = null;

            if (ID != null) {
                el = repo.getDiagramStore().getShapeById(ID);
            }
            if (el == null) {
                switch (identity) {
                    case userId:
                    case name:
                        if (node.getMirror() != null && node.getMirror().getShape() != null) {
                            Diagram2 parent = node.getMirror().getShape();
                            String name;
                            if (identity == IdentityKind.userId)
                                name = n.getPropertyValue("User ID");
                            else
                                name = n.getPropertyValue("Name");
                            String displayName = ExcelImporter.toDisplayName(n.getLabel());
                            boolean isRelination = false;
                            if (name != null && name.length() > 0 && displayName != null && displayName.length() > 0) {
                                DiagramElement[] ds = parent.getShapesByType(displayName);
                                if (ds != null && ds.length > 0) {
                                    List<DiagramElement> ls = new ArrayList<DiagramElement>();
                                    boolean isFirst = true;
                                    for (DiagramElement d : ds) {
                                        if (found.contains(d)) {
                                            continue;
                                        }
                                        String temp = null;
                                        if (identity == IdentityKind.userId) {
                                            ModelElement3 value = d.getModelElement();
                                            if (value != null)
                                                temp = AccessPolicy.userIdOf(value);
                                        } else
                                            temp = d.getShapeName();
                                        // Under user ID identity, the first match is taken. Under
                                        // name identity, the first match decides the rest: if it
                                        // belongs to a relationship, every later name match is
                                        // collected too, so the ends can tell them apart.
                                        // Otherwise the loop stops at the first match.
                                        if (ModelUtil.equalsNullSafe(name, temp)) {
                                            ls.add(d);
                                            if (identity == IdentityKind.userId) {
                                                break;
                                            } else if (identity == IdentityKind.name) {
                                                if (isFirst) {
                                                    isFirst = false;
                                                    isRelination = (d.getModelElement() instanceof ModelRelationship);
                                                }
                                                if (isRelination)
                                                    continue;
                                                break;
                                            }
                                        }
                                    }
                                    if (!ls.isEmpty()) {
                                        DiagramElement temp = null;
                                        // Disambiguation runs only when a relationship name
                                        // matched more than one shape. A single candidate is taken
                                        // directly.
                                        if (isRelination && ls.size() > 1) {
                                            String fromId = node.getAttribute("from");
                                            String toId = node.getAttribute("to");

                                            // The aliases are resolved through keyForAlias, so the
                                            // test below accepts either the raw from and to
                                            // attribute or its resolved key.
                                            String fromName = getContext().keyForAlias(fromId);
                                            String toName = getContext().keyForAlias(toId);

                                            for (DiagramElement d : ls) {
                                                String eId = null;
                                                String eName =null;
                                                String ePath1 = null;
                                                ModelRelationship r = (ModelRelationship) d.getModelElement();
                                                // For each candidate, the keys of the source element
                                                // and source connector shape are collected, along
                                                // with the source element name. The target side is
                                                // handled the same way below.
                                                if (r.getFromModelElement() != null) {
                                                    eName = r.getFromModelElement().getName();
                                                    eId = getContext().keyOf(r.getFromModelElement().getId());
                                                }
                                                if (d instanceof Connector) {
                                                    DiagramElement t = ModelUtil.sourceEndpoint((Connector) d);
                                                    if (t != null)
                                                        ePath1 = getContext().keyOf(t.getId());
                                                }

                                                String eId1 = null;
                                                String eName1 = null;
                                                String ePath2 = null;

                                                if (r.getToModelElement() != null) {
                                                    eName1 = r.getToModelElement().getName();
                                                    eId1 = getContext().keyOf(r.getToModelElement().getId());
                                                }

                                                if (d instanceof Connector) {
                                                    DiagramElement t = ModelUtil.targetEndpoint((Connector) d);
                                                    if (t != null)
                                                        ePath2 = getContext().keyOf(t.getId());
                                                }

                                                // Both sides must match. The source side matches
                                                // when fromId or fromName equals the source element
                                                // key or shape key, or when fromId equals the source
                                                // element name. For example, fromId "Order" with a
                                                // source named "Order", together with toName equal
                                                // to the target shape key, selects that candidate.
                                                if ((ModelUtil.equalsNullSafe(fromId, eId) || ModelUtil.equalsNullSafe(fromId, ePath1)
                                                        || ModelUtil.equalsNullSafe(fromName, eId) || ModelUtil.equalsNullSafe(fromName, ePath1) || ModelUtil.equalsNullSafe(fromId, eName))
                                                        && (ModelUtil.equalsNullSafe(toId, eId1) || ModelUtil.equalsNullSafe(toId, ePath2)
                                                        || ModelUtil.equalsNullSafe(toName, eId1) || ModelUtil.equalsNullSafe(toName, ePath2) || ModelUtil.equalsNullSafe(toId, eName1))) {
                                                    temp = d;
                                                    break;
                                                }
                                            }
                                            if (temp == null) {
                                                // second pass compares element paths instead of names
                                                for (DiagramElement d : ls) {
                                                    ModelRelationship r = (ModelRelationship) d.getModelElement();
                                                    String eId = null;
                                                    String eName = null;
                                                    String ePath1 = null;
                                                    if (r.getFromModelElement() != null) {
                                                        eName = ModelUtil.elementPathOf((ModelElement4) r.getFromModelElement(), context);
                                                        eId = getContext().keyOf(r.getFromModelElement().getId());
                                                    }
                                                    if (d instanceof Connector) {
                                                        DiagramElement t = ModelUtil.sourceEndpoint((Connector) d);
                                                        if (t != null)
                                                            ePath1 = getContext().keyOf(t.getId());
                                                    }

                                                    String eId1 = null;
                                                    String eName1 = null;
                                                    String ePath2 = null;

                                                    if (r.getToModelElement() != null) {
                                                        eName1 = ModelUtil.elementPathOf((ModelElement4) r.getToModelElement(), context);
                                                        eId1 = getContext().keyOf(r.getToModelElement().getId());
                                                    }

                                                    if (d instanceof Connector) {
                                                        DiagramElement t = ModelUtil.targetEndpoint((Connector) d);
                                                        if (t != null)
                                                            ePath2 = getContext().keyOf(t.getId());
                                                    }
                                                    if ((ModelUtil.equalsNullSafe(fromId, eId) || ModelUtil.equalsNullSafe(fromId, ePath1)
                                                            || ModelUtil.equalsNullSafe(fromName, eId) || ModelUtil.equalsNullSafe(fromName, ePath1) || ModelUtil.equalsNullSafe(fromId, eName))
                                                            && (ModelUtil.equalsNullSafe(toId, eId1) || ModelUtil.equalsNullSafe(toId, ePath2)
                                                            || ModelUtil.equalsNullSafe(toName, eId1) || ModelUtil.equalsNullSafe(toName, ePath2) || ModelUtil.equalsNullSafe(toId, eName1))) {
                                                        temp = d;
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                        // If neither pass decides, the first candidate is taken.
                                        if (temp != null)
                                            el = temp;
                                        else
                                            el = ls.get(0);
                                    }
                                 }
                            }
                        }
                        break;
                }
            }

            if (el != null) {
                found_ = true;
                // The matched shape is stored as the node's container. getRelationEndId later
                // reads it back to find connector endpoints.
                n.setContainer(el);
                found.add(el);
            }
        }
        return found_;
    }

    /**
     * Subclasses return MODE_MERGE to match collection children by position instead of by ID.
     */
    protected int getMatchMode() {
        return MODE_PLAIN;
    }

    /**
     * Returns ExcelImporter's property name for the node label. Null means nodes with this label
     * are not stored under a named property of their parent. The method is final so matching,
     * order checking and parent checking all agree.
     */
    protected final String getTypeKey(Node2 node) {
        return ExcelImporter.getPropertyName(node.getLabel());
    }

    /**
     * Returns label mapping.
     * @return Map of column labels to property names.
     */
    protected Map<String, String> getPropertyMap() {
        return null;
    }

    /**
     * Finds property key for given name.
     * @param name The name to be transformed.
     * @param node The node.
     * @return The transformed name.
     */
    protected final String toPropertyKey(String name, Node2 node) {
        // look up mapping table
        Map<String, String> map = getPropertyMap();
        if (map != null) {
            String val = map.get(name);
            if (val != null) {
                return val;
            }
        }

        // look up global mapping
        if (name != null) {
            if ("Description".equals(name)) {
                return "documentation";
            } else if ("Return Type Description".equals(name)) {
                return "returnTypeDocumentation";
            } else if (PmPropertyHelper.isPmLabel(name)) {
                // On diagrams, project management labels map to their ID form. This matches the
                // isPmIdKey test in compareDiagramProperty.
                if ("Diagram".equals(node.getLabel())) {
                    return PmPropertyHelper.labelToId(name);
                }
                return PmPropertyHelper.labelToKey(name);
            } else if ("ID".equals(name) && node.getLabel() != null) {
                String label = node.getLabel();
                if (label.startsWith("BP")) {
                    return "userID";
                }
                if (label.startsWith("DF")) {
                    return "dfId";
                }
            } else if ("Model ID".equals(name)) {
                return name;
            }

            return ModelUtil.toCamelCase(name);
        }

        return null;
    }

    /**
     * Compares given property with the model and marks it selected if it differs.
     * @param prop The property to handle.
     * @param node The node the property belongs to.
     * @param repo The model repository.
     */
    private void updateProperty(ModelTypeConfig prop, Node2 node, ModelRepository2 repo, MarkupConverter converter) {
        // skip properties covered by the mapping table.
        if (isMappedProperty(prop, node)) {
            return;
        }
        // Parent User ID is never compared.
        if ("Parent User ID".equals(prop.getKey()))
            return;

        boolean selected = false;
        if (node.getKind() == 'b') {// diagram
            selected = compareDiagramProperty(prop, node.getShape(), converter);
        } else {
            ModelElement3 element = node.getModelElement();
            if (element != null) {
                selected = compareProperty(prop, element, repo, converter);
            }
        }
        prop.setSelected(selected);
    }

    protected boolean isMappedProperty(ModelTypeConfig prop, Node2 node) {
        Map<String, String> map = getPropertyMap();
        // True when the property's translated name is a target of the map but its own key is not a
        // source. For example, with the map {"Summary"→"documentation"}, a "Description" column
        // also translates to "documentation" and is skipped, leaving the Summary column to own
        // that property.
        if (map != null && map.containsValue(prop.getComment()) && !map.containsKey(prop.getKey())) {
            return true;
        }
        return false;
    }

    /**
     * Compares a model property to the name value.
     * @param prop The property to compare.
     * @param element The model element to compare.
     * @param repo Model repository.
     * @return {@code true} if not same, {@code false} otherwise.
     */
    protected final boolean compareProperty(ModelTypeConfig prop, ModelElement3 element, ModelRepository2 repo, MarkupConverter converter) {
        String value = prop.getName();
        // A blank cell is reported as unchanged for reference, association, composite, attribute
        // and boolean properties. For other property kinds, the comparison continues with a null
        // value.
        if (value == null) {// no value: reference, association, composite, attribute and boolean properties are not compared
            ModelProperty property_ = element.getModelPropertyByName(prop.getComment());
            if (property_ != null && (property_ instanceof ReferenceProperty || property_ instanceof AssociationProperty
                    || (property_ instanceof CompositeModelProperty2) || (property_ instanceof AttributeModel)
                    || (property_ instanceof BooleanProperty)))
                return false;
        }
        if (value != null) {
            //special process for date , check any format has been set for this item,
            //if so, we change the format before we compare

            Integer pv = null;
            // The date type comes from the tagged value itself when comparing its "value", or from
            // a tag found for a classifier. The cell text is then parsed with INPUT_FORMAT and
            // rewritten into the property in the output format. If the reformatted text is null or
            // empty, the original text is kept.
            if (element instanceof TaggedValue && prop.getComment().equals("value")) {
                pv = DateTimeFormatter.getDateType((TaggedValue) element);
            } else if (element instanceof Classifier2) {
                TaggedValue p_ = app.excel.TaggedValuesSheet.findTag(element, prop);
                if (p_ != null)
                    pv = DateTimeFormatter.getDateType(p_);
            }
            if (pv != null) {
                switch (pv) {
                    case 8: {// date and time
                        String newV = DateTimeFormatter.formatDateTime(DateTimeFormatter.parseDateTime(value, DateFormats.INPUT_FORMAT), DateFormats.DATE_TIME_FORMAT);
                        if (newV != null && newV.length() > 0) {
                            prop.setName(newV);
                            value = newV;
                        }
                    }
                    break;
                    case 9: {// date
                        String newV = DateTimeFormatter.formatDate(DateTimeFormatter.parseDate(value, DateFormats.INPUT_FORMAT), DateFormats.DATE_FORMAT);
                        if (newV != null && newV.length() > 0) {
                            prop.setName(newV);
                            value = newV;
                        }
                    }
                    break;
                }
            }
        }
        // For a non-editable property, some kinds are reported as unchanged: a missing model
        // property, a reference or association, createStatement on DBView, and name, procedure and
        // expectedResults on TableRow. Any other kind is logged and still compared.
        if (!prop.isActive()) {
            // for non-editable properties some kinds are never compared
            String key = prop.getComment();

            ModelProperty mp = element.getModelPropertyByName(key);
            if (mp == null)
                return false;
            if (mp instanceof ReferenceProperty || mp instanceof AssociationProperty)
                return false;
            if (mp.getName().equals("createStatement") && element instanceof DBView)
                return false;
            if ((key.equals("name") || key.equals("procedure") || key.equals("expectedResults")) && element instanceof TableRow) {
                return false;
            } else
                Logger.error("Unknown non-editable property: " + element.getModelType() + "." + key);
        }

        // The label of SHARED_AGGREGATION is rewritten to "Shared" in both the local value and the
        // property before comparing.
        if ((prop.getKey().equals("From Aggregation Kind") || prop.getKey().equals("To Aggregation Kind"))
                && ArrowStyleFactory.SHARED_AGGREGATION.getLabel().equals(value)) {
            value = "Shared";
            prop.setName(value);
        }

        boolean isEqual = true;
        String str = getPropertyValue(prop, element, value, repo, converter);

        // An empty model value is treated as null, so an empty model value and a blank cell count
        // as equal.
        if (str != null && str.equals(""))
            str = null;
        isEqual = valuesEqual(value, str, prop, element);
        // On a difference, the model value plus an optional nickname and user ID suffix becomes
        // the caption. A null model value leaves the caption null. For example, a cell "Yes"
        // against a model value "No" sets the caption to "No" and returns true.
        if (!isEqual) {
            //use updated value as the caption
            String temp = null;
            if (str != null) {
                temp = str.toString();
                String temp_ = getNicknameSuffix(prop, element);
                if (temp_ != null)
                    temp += temp_;
            }
            prop.setCaption(temp);
        }
        return !isEqual;
    }

    private String getNicknameSuffix(ModelTypeConfig prop, ModelElement3 container) {
        // Resolves the element the property refers to, with the resolution depending on the
        // property class. It returns " (nickname : userId)", " (nickname)" or " (userId)"
        // depending on which values exist, and null if neither exists. For example, nickname
        // "Cust" with user ID "C-1" gives " (Cust : C-1)".
        String propName = prop.getComment();
        if (PmPropertyHelper.isPmKey(propName))
            return null;
        ModelProperty property_ = container.getModelPropertyByName(propName);
        ModelElement3 element = null;
        if (property_ != null) {
            if (property_ instanceof ModelPropertyReference && !(property_ instanceof CompositeModelProperty2)) {
                if (!PmPropertyHelper.isPmKey(propName))
                    element = ((ModelPropertyReference) property_).getValue();
            } else if (property_ instanceof ModelProperty2)
                element = ((ModelProperty2) property_).getMetaModelElementValue();
            else if (property_ instanceof ElementValueProperty) {
                element = ((ElementValueProperty) property_).getElement();
            }
        } else
            return null;
        if (element != null) {
            String nickname = element.getNickname();
            AccessPolicy.getInstance();
            String temp = null;
            temp = AccessPolicy.userIdOf(element);
            if (nickname != null && nickname.length() > 0 && temp != null) {
                temp = " (" + nickname + " : " + temp + ")";
            } else if (nickname != null && nickname.length() > 0) {
                temp = " (" + nickname + ")";
            } else if (temp != null) {
                temp = " (" + temp + ")";
            } else
                return null;

            return temp;
        }
        return null;
    }

    /**
     * Handles special child filter/relationship property values while comparing.
     * @param value The markup property.
     * @param str The model property.
     * @param prop The property markup configuration.
     * @param element The meta model element.
     * @return {@code true} if equal, {@code false} otherwise.
     */
    private boolean valuesEqual(String value, String str, ModelTypeConfig prop, ModelElement3 element) {
        // Only the cell value is normalised. "yes" in any case becomes "Yes". A comma list such as
        // "a , b" becomes "a,b". A reference also counts as equal when the cell holds the user ID
        // of the referenced column. The model value str is compared as it arrives.
        ModelProperty mp = null;
        mp = element.getModelPropertyByName(prop.getComment());
        if (mp != null) {
            if (mp instanceof BooleanProperty) {// boolean
                // normalise the case of yes / no
                if ("Yes".equalsIgnoreCase(value)) {
                    value = "Yes";
                } else if ("No".equalsIgnoreCase(value)) {
                    value = "No";
                }
            } else if (mp instanceof ChildFilter || mp instanceof CompositeModelProperty) {
                // strip blanks around the comma separated values
                if (value != null && value.indexOf(',') != -1) {
                    String[] allValues = value.split(",");
                    String str_ = null;
                    for (String t : allValues) {
                        t = t.trim();
                        if (str_ == null)
                            str_ = t;
                        else
                            str_ = str_ + "," + t;
                    }
                    value = str_;
                }
            } else if (mp instanceof ReferenceProperty) {
                if (!ModelUtil.equalsNullSafe(value, str)) {
                    Column2 arr = ((ReferenceProperty) mp).getColumn();
                    if (arr != null) {
                        String temp = AccessPolicy.userIdOf(arr);
                        if (temp != null && ModelUtil.equalsNullSafe(value, temp))
                            return true;
                    }
                }
            }
        }
        return ModelUtil.equalsNullSafe(value, str);
    }

    /**
     * Returns real value for given property.
     * @param prop The property to process.
     * @param element The model element that contains the property.
     * @param currValue The value from markup file.
     * @param repo Model repository.
     * @return The value to update the property with.
     */
    protected String getPropertyValue(ModelTypeConfig prop, ModelElement3 element, String currValue, ModelRepository2 repo, MarkupConverter converter) {
        // The model value is rendered so it can be compared with cell text. The property classes
        // are tested in this order, and the first one that applies decides the rendering.
        String key = prop.getComment();
        String value = null;
        ModelProperty mp = element.getModelPropertyByName(key);
        if (mp != null) {
            if (mp instanceof BooleanProperty) {// boolean
                // Booleans are rendered through yesNo. This matches the Yes/No normalisation that
                // valuesEqual applies to the cell.
                value = ModelUtil.yesNo(element.getModelPropertyAsBoolean(mp.getName()));
            } else if (mp instanceof ReferenceProperty) {
                // An end index of 0 selects the source end, and any other index selects the target
                // end.
                value = getRelationEndId(prop, element, ((ReferenceProperty) mp).getEndIndex() == 0);
            } else if (mp instanceof AssociationProperty) {
                value = getRelationEndId(prop, element, ((AssociationProperty) mp).getEndIndex() == 0);
            } else if (mp instanceof StereotypeProperty) {
                value = ModelUtil.stereotypeNames((StereotypeSet) ((StereotypeProperty) mp).getValue());
            } else if (mp instanceof ModelPropertyReference && !(mp instanceof CompositeModelProperty2)) {
                if (PmPropertyHelper.isPmKey(key)) {
                    value = PmPropertyHelper.exportValue(mp);
                } else {
                    value = getReferenceName((ModelPropertyReference) mp);
                }
            } else if (mp instanceof ChildFilter || mp instanceof CompositeModelProperty) {
                // Collections are rendered as element paths, to be compared with the trimmed comma
                // list from valuesEqual.
                value = ModelUtil.elementPathsOf((ModelElementCollection) mp.getValueAsObject(), context);
            }
            else if (mp instanceof ModelProperty2) {
                Object o = mp.getValueAsObject();
                // A single element value is rendered as the context key of its ID. If no key
                // exists, its plain string form is used.
                if (o instanceof ModelElement3) {
                    String temp = ((ModelElement3) o).getId();
                    temp = context.keyOf(temp);
                    if (temp != null)
                        value = temp;
                }
                if (value == null)
                    value = mp.getValueAsString();
            } else if (mp instanceof AttributeModel) {
                AttributeModel attr = (AttributeModel) mp;
                //check exactly mapping if the coded value is existing
                String temp = MappingRegistry.getInstance().lookupName(element.getModelType(), mp.getName(), attr.getCode());
                if (temp != null)
                    value = temp;
                else {
                    temp = CodedValues.lookup(element.getModelType(), mp.getName(), attr.getCode());
                    if (temp != null)
                        value = temp;
                    else
                        value = mp.getValueAsString();
                }
            } else {
                //check specific value
                value = mp.getValueAsString();
                try {
                    if ("name".equals(key)) {
                        value = element.getNickname();
                    } else if ("documentation".equals(key)) {
                        value = converter.getDocumentation(element);
                    } else if ("transitFrom".equals(key)) {
                        value = ModelUtil.namedElementPath(element, context);
                    } else if ("transitTo".equals(key)) {
                        value = ModelUtil.alternatePath(element, context);
                    } else if (PmPropertyHelper.isPmKey(key)) {
                        value = PmPropertyHelper.exportValue(mp);
                    } else if ("returnTypeDocumentation".equals(key) && element instanceof OperationElement) {
                        value = converter.getDocumentation((OperationElement) element);
                    } else if ("text".equals(key) && element instanceof IdentifiedData) {
                        value = ((IdentifiedData) element).getText();
                        // When the text is empty, the raw text is converted to plain text and used
                        // instead.
                        if (value == null || value.length() == 0) {
                            String raw = ((IdentifiedData) element).getRawText(false);
                            if (raw != null)
                                value = TextUtils.toPlainText(raw);
                        }
                    } else if ("text".equals(key) && element instanceof NoteElement) {
                        value = ((NoteElement) element).getText();
                        if (value == null || value.length() == 0) {
                            String raw = ((NoteElement) element).getText();
                            if (raw != null)
                                value = TextUtils.toPlainText(raw);
                        }
                    }
                } catch (Exception e) {
                    Logger.debug(e);
                }
            }
        } else {
            if (!"Model ID".equals(prop.getKey()))
                Logger.debug("compare not found property " + key + "," + " , " + element);
            // When the model has no property under this key, the cell's own value is returned. The
            // comparison then sees the cell value on both sides.
            value = currValue;
        }
        return value;
    }

    private String getReferenceName(ModelPropertyReference mpf) {
        // A named element is rendered by its name. Another element is rendered by the context key
        // of its ID, or by the property's string form when no key exists.
        Object o = mpf.getValueAsObject();
        if (o instanceof ModelElement3) {
            if (o instanceof NamedElement) {
                return ((NamedElement) o).getName();
            }
            String temp = ((ModelElement3) o).getId();
            temp = context.keyOf(temp);
            if (temp != null)
                return temp;
        }
        return mpf.getValueAsString();
    }

    /**
     * Returns relation end id for given property.
     * @param prop The property.
     * @param element The model element.
     * @param isSource {@code true} if source end needed, {@code false} if target is requested.
     * @return The end id value.
     */
    private String getRelationEndId(ModelTypeConfig prop, ModelElement3 element, boolean isSource) {
        // Rendering is tried in this order. First, when the context is not flagged and the node
        // matched a connector shape, the key of its source or target endpoint shape is used. Next,
        // for a relationship, the key of its from or to element. Finally, the element path of the
        // property's element value.
        Node2 node = prop.getOwner();

        // Flagged nodes never reach the shape branch of matchByKey, so they have no container to
        // read endpoints from.
        if (!context.isFlagged()) {
            // try to get the id from the shape
            DiagramElement de = node.getContainer();
            if (de instanceof Connector) {
                Connector lane = (Connector) de;
                DiagramElement end = isSource ? ModelUtil.sourceEndpoint(lane) : ModelUtil.targetEndpoint(lane);
                if (end != null) {
                    String temp = end.getId();
                    return context.keyOf(temp);
                }
            }
        }

        if (element instanceof ModelRelationship) {
            Classifier tempe = null;
            if (isSource)
                tempe = ((ModelRelationship) element).getFromModelElement();
            else
                tempe = ((ModelRelationship) element).getToModelElement();
            if (tempe != null) {
                String temp = tempe.getId();
                return context.keyOf(temp);
            }
        }
        return ModelUtil.elementPathOf((ModelElement4) element.getModelPropertyAsMetaModelElement(prop.getComment()), context);
    }

    /**
     * Compares a diagram property to the name value.
     * @param prop The property to compare.
     * @param element The editor input element to compare.
     * @param converter Markup converter.
     * @return {@code true} if not same, {@code false} otherwise.
     */
    protected boolean compareDiagramProperty(ModelTypeConfig prop, Diagram2 element, MarkupConverter converter) {
        // Name is compared against the display name. Type is never compared and always reports
        // unchanged. Other keys are resolved one by one, and an unknown key compares the value
        // with itself. The caption is set to the model value whenever that value is non-null, even
        // when it is equal.
        String key = prop.getComment();
        boolean isEqual = true;
        String value = prop.getName();
        //special rule for name property processing
        if ("name".equals(key)) {
            String temp = element.getDisplayName();
            isEqual = ModelUtil.equalsNullSafe(value, temp);
            if (!isEqual)
                prop.setCaption(temp);
        } else if (!"Type".equals(prop.getKey())) {
            key = prop.getComment();
            String str = null;
            if ("documentation".equals(key)) {
                str = converter.getDocumentation(element);
            } else if (PmPropertyHelper.isPmIdKey(key)) {
                str = PmPropertyHelper.readPmProperty(key, element);
            } else if ("userID".equals(key)) {
                str = AccessPolicy.userIdOf(element);
            } else if ("bpmnId".equals(key) && element instanceof BusinessProcessDiagramUI) {
                str = ((BusinessProcessDiagramUI) element).getBpmnId();
            } else if ("parentModel".equals(key)) {
                ModelElement3 parent = element.getParentModel();
                if (parent != null) {
                    str = context.keyOf(parent.getId());
                }
            } else {
                if (!"Model ID".equals(prop.getKey()))
                    Logger.debug("compare not found property " + key + "," + " , " + element);
                str = value;
            }
            if (str != null)
                prop.setCaption(str.toString());
            // An empty model value is treated as null before the comparison, so it matches a blank
            // cell.
            if ("".equals(str))
                str = null;
            isEqual = ModelUtil.equalsNullSafe(value, str);

        }

        return !isEqual;
    }

    /**
     * Set all properties in the given property node selected.
     * @param pn The property node.
     * @param tf The selection state.
     */
    protected void setAllChanged(Node2 pn, boolean tf) {
        // Sets the same selection flag on every property of the node. A null node or one without
        // properties is ignored.
        if (pn != null) {
            ModelTypeConfig[] tns = pn.getProperties();
            if (tns != null) {
                for (ModelTypeConfig tc : tns) {
                    tc.setSelected(tf);
                }
            }
        }
    }
}
