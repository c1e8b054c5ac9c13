/*
 * Shared helper for EJB code synchronization that works over two models: the code-model namespace
 * tree and a deployment descriptor held as XmlElement nodes. Namespace modes drive the bean logic:
 * e, m and s fill the primary slot, while h, l, o and r fill the other four. findBeanMethods
 * groups namespaces that share one model element into BeanMethodSet objects at a chosen level, and
 * those sets feed getActiveFields and getActiveMethods. The descriptor lookups scan named children
 * and compare trimmed text, using the type-name tables built in the constructor to normalize
 * parameter types. Other methods relink methods, parameters and fields to model elements or reset
 * their sync state.
 */
package app.ejb.naming;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.WeakHashMap;

import app.codegen6.FinderGenerator;
import app.codesync.SynchronizeInfo;
import ejb.descriptor.EjbXmlTags;
import app.util.Logger;
import app.model3.CodeMethod;
import app.model3.DefaultRoot;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model3.OperationSynch;
import app.model3.Parameter2;
import app.model3.ParameterSynch;
import app.model3.SyncableField;
import model.codesync.SyncHandler;
import v.signature.NameSplitter;
import app.project.Project2;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.StereotypeProperty;
import app.model.wrapper.ClassWrapper;
import app.xml.XmlElement;
import app.xml.XmlText2;

public class ZenraVoUtil implements EjbXmlTags {

    /**
     * Created lazily by getInstance and shared by every caller, including this class's own
     * signature and parameter mapping, together with its two tables.
     */
    static private ZenraVoUtil _instance;

    /**
     * Maps each primitive name to its simple wrapper name. mapTypeName reads it for unqualified
     * lookups, and mapJavaType uses its keys to leave primitives unqualified.
     */
    private WeakHashMap boxedTypeNames = new WeakHashMap();

    /**
     * Maps primitives, simple wrapper names, String, Collection and Set to fully qualified names,
     * for qualified lookups.
     */
    private WeakHashMap qualifiedTypeNames;

    private ZenraVoUtil() {
        boxedTypeNames.put("int", "Integer");
        boxedTypeNames.put("boolean", "Boolean");
        boxedTypeNames.put("short", "Short");
        boxedTypeNames.put("byte", "Byte"
        );
        boxedTypeNames.put("char", "Character");
        boxedTypeNames.put("double", "Double");
        boxedTypeNames.put("float", "Float");
        boxedTypeNames.put("long", "Long");

        // Primitives map to their wrapper's qualified name, so a primitive and its wrapper give
        // the same result: both int and Integer give java.lang.Integer.
        qualifiedTypeNames = new WeakHashMap();
        qualifiedTypeNames.put("int", "java.lang.Integer");
        qualifiedTypeNames.put("boolean", "java.lang.Boolean");
        qualifiedTypeNames.put("short", "java.lang.Short");
        qualifiedTypeNames.put("byte", "java.lang.Byte");
        qualifiedTypeNames.put("char", "java.lang.Character");
        qualifiedTypeNames.put("double", "java.lang.Double");
        qualifiedTypeNames.put("float", "java.lang.Float");
        qualifiedTypeNames.put("long", "java.lang.Long");
        
        qualifiedTypeNames.put("Integer", "java.lang.Integer");
        qualifiedTypeNames.put("Boolean", "java.lang.Boolean");
        qualifiedTypeNames.put("Short", "java.lang.Short");
        qualifiedTypeNames.put("Byte", "java.lang.Byte");
        qualifiedTypeNames.put("Character", "java.lang.Character");
        qualifiedTypeNames.put("Double", "java.lang.Double");
        qualifiedTypeNames.put("Float", "java.lang.Float");
        qualifiedTypeNames.put("Long", "java.lang.Long");
        qualifiedTypeNames.put("String", "java.lang.String");
        qualifiedTypeNames.put("Collection", "java.util.Collection");
        qualifiedTypeNames.put("Set", "java.util.Set");
    }

    /**
     * Creates the instance on the first call; later calls return the same object.
     */
    static public ZenraVoUtil getInstance() {
        if (_instance == null) {
            _instance = new ZenraVoUtil();
        }
        return _instance;
    }

    /**
     * True for the four modes that assignBeanElement files into the home, local, operation and
     * remote slots. Bean modes and any other mode give false.
     */
    public boolean isRelationAttribute(Namespace element) {
        switch (element.getMode()) {
            case 'h':
            case 'l':
            case 'o':
            case 'r':
                return true;
        }
        return false;
    }

    /** A class is EJB related when it is a bean: its mode is e, m or s. */
    public boolean isEjbRelated(Namespace ns) {
        char mode = ns.getMode();
        return mode == 'e' || mode == 'm' || mode == 's';
    }

    /**
     * root must be a Namespace2, otherwise the cast throws ClassCastException; the answer then
     * comes from the full recursive search in hasEjbAnnotation.
     */
    public boolean isEjbRelated(DefaultRoot root) {
        return hasEjbAnnotation((Namespace2) root);
    }

    /**
     * Searches in three stages, each run only while nothing has been found: the root's own
     * namespace array, then each sub-namespace by recursion, then a deep walk over the root's
     * children. The first bean mode found ends every loop.
     */
    public boolean hasEjbAnnotation(Namespace2 root) {
        boolean status = false;
        Namespace ns[] = root.getNamespaceArray();
        int count = (ns != null) ? ns.length : 0;
        for (int ii = 0; !status && ii < count; ii++) {
            switch (ns[ii].getMode()) {
            case 'e':
            case 'm':
            case 's':
                status = true;
            }
        }
        if (!status) {
            Namespace2[] children = root.getSubNamespaces();
            count = (children != null) ? children.length : 0;
            for (int ii = 0; !status && ii < count; ii++) {
                status = hasEjbAnnotation(children[ii]);
            }
        }
        if (!status) {
            status = hasEjbAnnotationDeep(root);
        }
        return status;
    }

    /**
     * A Namespace child is tested by its mode only and is not descended into; any other Namespace2
     * child is searched the same way by recursion.
     */
    private boolean hasEjbAnnotationDeep(Namespace2 root) {
        boolean status = false;
        ModelElement2[] elements = root.getChildren();
        int count = (elements != null) ? elements.length : 0;
        for (int ii = 0; !status && ii < count; ii++) {
            Object obj = elements[ii];
            if (obj instanceof Namespace) {
                Namespace ns = (Namespace) obj;
                switch (ns.getMode()) {
                case 'e':
                case 'm':
                case 's':
                    status = true;
                }
            } else if (obj instanceof Namespace2) {
                status = hasEjbAnnotationDeep((Namespace2) obj);
            }
        }
        return status;
    }

    /**
     * Only methods of these two kinds count for getActiveMethods.
     */
    private boolean isEjbMethodKind(CodeMethod m) {
        char kind = m.getKind();
        return (kind == CodeMethod.KIND_L) || (kind == CodeMethod.KIND_K);
    }

    /**
     * Collects only from the primary slot, so fields of home, local, operation or remote
     * namespaces are never included. Returns null, not an empty array, when no active field is
     * found.
     */
    public SyncableField[] getActiveFields(BeanMethodSet set) {
        ArrayList fields = new ArrayList();
        if (set.primaryMethod != null) {
            addFields(set.primaryMethod, fields);
        }
        SyncableField[] fs = null;
        int size = (fields != null) ? fields.size() : 0;
        if (size > 0) {
            fs = new SyncableField[size];
            fields.toArray(fs);
        }
        return fs;
    }

    /**
     * Works like getActiveFields but over methods, and returns an empty array rather than null
     * when none qualify.
     */
    public CodeMethod[] getActiveMethods(BeanMethodSet set) {
        ArrayList methods = new ArrayList();
        if (set.primaryMethod != null) {
            addMethods(set.primaryMethod, methods);
        }
        CodeMethod[] ms = new CodeMethod[methods.size()];
        methods.toArray(ms);
        return ms;
    }

    /**
     * Takes active fields from the link array first, then from active SyncableField children.
     * Nothing removes duplicates, so a field that appears in both lists is added twice.
     */
    private void addFields(Namespace ns, List fields) {
        SyncableField[] lx = ns.getLinkArray();
        int count = (lx != null) ? lx.length : 0;
        for (int ii = 0; ii < count; ii++) {
            SyncableField field = lx[ii];
            if (field.isActive()) {
                fields.add(field);
            }
        }
        ModelElement2[] children = ns.getChildren();
        count = (children != null) ? children.length : 0;
        for (int ii = 0; ii < count; ii++) {
            Object obj = children[ii];
            if (obj instanceof SyncableField) {
                SyncableField field = (SyncableField) obj;
                if (field.isActive()) {
                    fields.add(field);
                }
            }
        }
    }

    /**
     * Uses the same two-pass scan as addFields: the property array first, then CodeMethod
     * children. It keeps only methods that pass isEjbMethodKind.
     */
    private void addMethods(Namespace ns, List methods) {
        CodeMethod[] mx = ns.getPropertyArray();
        int count = (mx != null) ? mx.length : 0;
        for (int ii = 0; ii < count; ii++) {
            CodeMethod method = mx[ii];
            if (isEjbMethodKind(method)) {
                methods.add(method);
            }
        }
        ModelElement2[] children = ns.getChildren();
        count = (children != null) ? children.length : 0;
        for (int ii = 0; ii < count; ii++) {
            Object obj = children[ii];
            if (obj instanceof CodeMethod) {
                CodeMethod method = (CodeMethod) obj;
                if (isEjbMethodKind(method)) {
                    methods.add(method);
                }
            }
        }
    }

    /**
     * Gathers every namespace under root whose level equals level into one BeanMethodSet per model
     * element, then copies the map values into an array. The order follows the hash map, not the
     * tree, and null is returned when nothing matched. Example: an e namespace and an h namespace
     * at that level that share element X give one set with its primary and home slots filled.
     */
    public BeanMethodSet[] findBeanMethods(Namespace2 root, short level) {
        WeakHashMap map = new WeakHashMap();
        collectBeanMethodsRecursive(root, map, level);
        int size = map.size();
        BeanMethodSet[] list = null;
        if (size > 0) {
            list = new BeanMethodSet[size];
            int ii = 0;
            for (Iterator i = map.values().iterator(); i.hasNext(); ii++) {
                list[ii] = (BeanMethodSet) i.next();
            }
        }
        return list;
    }

    /**
     * Scans only the children of root. A Namespace child with a bean mode is filed into the map; a
     * Namespace2 child is scanned by recursion with its own fresh map, and those sets are merged
     * in. When m is null the sets come back as an array, or as null when there are none; when m is
     * given, the sets stay in m and null is returned.
     */
    private BeanMethodSet[] collectBeanMethods(Namespace2 root, WeakHashMap m, short level) {
        BeanMethodSet[] list = null;
        WeakHashMap map = (m != null) ? m : new WeakHashMap();
        int size;
        ModelElement2[] sub = root.getChildren();
        int count = (sub != null) ? sub.length : 0;
        for (int ii = 0; ii < count; ii++) {
            Object obj = sub[ii];
            if (obj instanceof Namespace) {
                Namespace ns = (Namespace) obj;
                if (ns.getMode() == 'e'
                        || ns.getMode() == 'm'
                        || ns.getMode() == 's') {
                    // The lookup uses only this call's map, so a set is reused only for bean
                    // namespaces met earlier in the same scan. A new set is stored only if
                    // assignBeanElement accepted the namespace; otherwise it is dropped.
                    BeanMethodSet box = (BeanMethodSet) map.get(ns.getModelElement());
                    boolean flag = box == null;
                    if (flag) {
                        box = new BeanMethodSet(ns.getModelElement());
                    }
                    boolean mapped = assignBeanElement(ns, box, level);
                    if (flag && mapped) {
                        map.put(ns.getModelElement(), box);
                    }
                }
            } else if (obj instanceof Namespace2) {
                // The nested scan gets a null map, so it returns its own array, which is merged
                // here.
                BeanMethodSet[] box = collectBeanMethods((Namespace2) obj, null, level);
                size = (box != null) ? box.length : 0;
                for (int jj = 0; jj < size; jj++) {
                    BeanMethodSet beans = box[jj];
                    // put replaces any set already held for the same element with the one from the
                    // nested scan.
                    map.put(beans.getElement(), beans);
                }
            }
        }
        size = map.size();
        if (m == null && size > 0) {
            list = new BeanMethodSet[size];
            int ii = 0;
            for (Iterator i = map.values().iterator(); i.hasNext(); ii++) {
                list[ii] = (BeanMethodSet) i.next();
            }
        }
        return list;
    }

    /**
     * Files ns into the slot for its mode, but only when its level equals level. A level mismatch
     * or an unlisted mode returns false and leaves box untouched. A later namespace of the same
     * mode overwrites the earlier one in that slot.
     */
    private boolean assignBeanElement(Namespace ns, BeanMethodSet box, short level) {
        boolean mapped = false;
        if (ns.getLevel() == level) {
            switch (ns.getMode()) {
            case 'e':
            case 'm':
            case 's':
                box.primaryMethod = ns;
                mapped = true;
                break;
            case 'h':
                box.homeMethod = ns;
                mapped = true;
                break;
            case 'l':
                box.localMethod = ns;
                mapped = true;
                break;
            case 'o':
                box.operationMethod = ns;
                mapped = true;
                break;
            case 'r':
                box.remoteMethod = ns;
                mapped = true;
                break;
            }
        }
        return mapped;
    }

    /**
     * Runs three steps per root. First, the namespace array fills map through assignBeanElement,
     * with all seven modes accepted. Second, collectBeanMethods adds bean namespaces found among
     * the children. Third, each sub-namespace repeats the process on the same map.
     */
    private void collectBeanMethodsRecursive(Namespace2 root, WeakHashMap map, short level) {
        Namespace ns[] = root.getNamespaceArray();
        int count = (ns != null) ? ns.length : 0;
        for (int ii = 0; ii < count; ii++) {
            // Reusing the existing set lets a bean and its interfaces, met in any order, share one
            // BeanMethodSet.
            BeanMethodSet box = (BeanMethodSet) map.get(ns[ii].getModelElement());
            boolean flag = box == null;
            if (flag) {
                box = new BeanMethodSet(ns[ii].getModelElement());
            }
            boolean mapped = assignBeanElement(ns[ii], box, level);
            if (flag && mapped) {
                map.put(ns[ii].getModelElement(), box);
            }
        }
        // The child scan builds its own map, so it does not see the sets built from the namespace
        // array above.
        BeanMethodSet[] list = collectBeanMethods(root, null, level);
        count = (list != null) ? list.length : 0;
        for (int ii = 0; ii < count; ii++) {
            BeanMethodSet box = list[ii];
            // put replaces any set that map already holds for that element with the set from the
            // child scan.
            map.put(box.getElement(), box);
        }
        Namespace2[] sub = root.getSubNamespaces();
        count = (sub != null) ? sub.length : 0;
        for (int ii = 0; ii < count; ii++) {
            collectBeanMethodsRecursive(sub[ii], map, level);
        }
    }

    public XmlElement findEntityBean(XmlElement parent, String appName) {
        return findBeanByClass(parent, appName, "entity");
    }

    public XmlElement findSessionBean(XmlElement parent, String appName) {
        return findBeanByClass(parent, appName, "session");
    }

    public XmlElement findMessageDrivenBean(XmlElement parent, String appName) {
        return findBeanByClass(parent, appName, "message-driven");
    }

    /**
     * Returns the first child named tag whose trimmed ejb-class text equals appClass, or null when
     * none does. Entries without an ejb-class child or text never match. appClass must not be
     * null, since equals is called on it.
     */
    private XmlElement findBeanByClass(XmlElement parent, String appClass, String tag) {
        XmlElement bean = null;
        XmlElement classTag;
        Iterator ii = parent.getChildrenNamed(tag);
        if (ii != null) {
            while (ii.hasNext() && bean == null) {
                XmlElement child = (XmlElement) ii.next();
                classTag = child.getChild("ejb-class", 0);
                if (classTag != null) {
                    XmlText2 text = classTag.getTextNode(0);
                    String _class = (text != null) ? text.getValue() : null;
                    if (_class != null) {
                        _class = _class.trim();
                    }
                    if (appClass.equals(_class)) {
                        bean = child;
                    }
                }
            }
        }
        return bean;
    }

    /**
     * Runs the same first-match scan as findBeanByClass over cmp-field entries, keyed by their
     * trimmed field-name text.
     */
    public XmlElement findCmpField(XmlElement parent, String appName) {
        XmlElement field = null;
        Iterator ii = parent.getChildrenNamed("cmp-field");
        if (ii != null) {
            while (ii.hasNext() && field == null) {
                XmlElement child = (XmlElement) ii.next();
                XmlElement fieldName = child.getChild("field-name", 0);
                if (fieldName != null) {
                    XmlText2 text = fieldName.getTextNode(0);
                    String _name = (text != null) ? text.getValue() : null;
                    if (_name != null) {
                        _name = _name.trim();
                    }
                    if (appName.equals(_name)) {
                        field = child;
                    }
                }
            }
        }
        return field;
    }

    /**
     * Returns the first ejb-relation whose trimmed ejb-relation-name equals appName, or null.
     */
    public XmlElement findEjbRelation(XmlElement parent, String appName) {
        XmlElement relation = null;
        Iterator ii = parent.getChildrenNamed("ejb-relation");
        if (ii != null) {
            while (ii.hasNext() && relation == null) {
                XmlElement child = (XmlElement) ii.next();
                XmlElement relationName = child.getChild("ejb-relation-name", 0);
                if (relationName != null) {
                    XmlText2 text = relationName.getTextNode(0);
                    String _name = (text != null) ? text.getValue() : null;
                    if (_name != null) {
                        _name = _name.trim();
                    }
                    if (appName.equals(_name)) {
                        relation = child;
                    }
                }
            }
        }
        return relation;
    }

    /**
     * Reuses the first child named tagName and clears its content, so repeated calls replace the
     * text instead of adding siblings. A child is added only when none exists.
     */
    public XmlElement getOrCreateChild(String tagName, String val, XmlElement parent) {
        XmlElement elem = parent.getChild(tagName, 0);
        if (elem == null) {
            elem = parent.addChild(tagName);
        } else {
            elem.clearContent();
        }
        elem.setText(val);
        return elem;
    }

    /**
     * Rebuilds a finder signature from a query element in the form name(type, type). Example:
     * method-name " findByAge " with method-param texts int and java.lang.String gives
     * findByAge(int, java.lang.String). Without a query-method child the result is an empty
     * string; a missing method-name still yields the parenthesized list.
     */
    private String buildQueryMethodSignature(XmlElement query) {
        StringBuffer signature = new StringBuffer();
        XmlElement qChild = query.getChild("query-method", 0);
        if(qChild != null)  {
            XmlElement qmChild = qChild.getChild("method-name", 0);
            if (qmChild != null) {
                XmlText2 txt = qmChild.getTextNode(0);
                if(txt != null) {
                    String mname = txt.getValue();
                    if (mname != null)
                        mname = mname.trim();
                    signature.append(mname);
                }
            }
            signature.append("(");
            XmlElement params = qChild.getChild("method-params", 0);
            if(params != null) {
                Iterator itParams = params.getChildrenNamed("method-param");
                if(itParams != null) {
                    while(itParams.hasNext()) {
                        XmlText2 typeText = ((XmlElement) itParams.next()).getTextNode(0);
                        if(typeText != null) {
                            String type = typeText.getValue();
                            if (type != null) {
                                type = type.trim();
                            }
                            signature.append(type);
                        }
                        // The separator depends only on whether another param follows, so a param
                        // with no text still leaves a comma between its neighbours, as in (, int).
                        if(itParams.hasNext()) {
                            signature.append(", ");
                        }
                    }
                }
            }
            signature.append(")");
        }
        return signature.toString();
    }

    /**
     * Links the method, its owner and, when linkParams is true, each parameter and its type to
     * elem. Parameter i is linked to elem's i-th child of type Parameter, so both sides must list
     * their parameters in the same order.
     */
    public void attachOperation(ModelElement3 elem, CodeMethod m, boolean linkParams) {
        m.setModelElement(elem);
        OperationSynch op = m.getOwner3();
        if (op != null) {
            // An existing owner link is cleared to null before the new one is set; parameter types
            // are handled the same way below.
            if (op.getModelElement() != null) {
                op.setModelElement(null);
            }
            op.setModelElement(elem);
        }
        if (linkParams) {
            Parameter2[] px = m.getParameters();
            for (int ii = 0, count = (px != null) ? px.length : 0; ii < count; ii++) {
                ModelElement3 pelem = elem.getChildAt("Parameter", ii);
                px[ii].setModelElement(pelem);
                ParameterSynch param = px[ii].getType();
                if (param != null) {
                    if (param.getModelElement() != null) {
                        param.setModelElement(null);
                    }
                    param.setModelElement(pelem);
                }
            }
        }
    }

    /**
     * Builds name(type, ...) for matching against query entries. Style c uses the full signature
     * and other styles the short name. NameSplitter returns the name first and the types after it,
     * and each type passes through mapTypeName with qualified set to true. Example: a split of
     * findByAge, int, String becomes findByAge(java.lang.Integer, java.lang.String).
     */
    private String buildFinderSignature(CodeMethod m) {
        String signature = (m.getStyle() == 'c') ? m.getSignature() : m.getShortName();
        String[] decomposed = NameSplitter.getInstance().split(signature);

        StringBuffer uSignature = new StringBuffer();
        uSignature.append(decomposed[0]);
        uSignature.append("(");
        for (int ii = 1, len = decomposed.length; ii < len; ii++) {
            uSignature.append(ZenraVoUtil.getInstance().mapTypeName(decomposed[ii], true));
            if (ii + 1 < len) {
                uSignature.append(", ");
            }
        }
        uSignature.append(")");
        return uSignature.toString();
    }

    /**
     * Compares the method's finder signature with each query's signature after
     * FinderGenerator.toEjbFindNameFromFind converts it, and returns the first equal entry. Any
     * Throwable during the scan is logged instead of propagated, and whatever query was found so
     * far is returned.
     */
    public XmlElement findQuery(XmlElement parent, CodeMethod m) {
        XmlElement query = null;
        try {
            Iterator ii = parent.getChildrenNamed("query");
            if (ii != null) {
                // The target signature is built once, before the loop, and compared with every
                // entry.
                String targetMethodSignature = buildFinderSignature(m);
                while (ii.hasNext() && query == null) {
                    XmlElement child = (XmlElement) ii.next();
                    
                    String methodSignature =
                            FinderGenerator.toEjbFindNameFromFind(buildQueryMethodSignature(child));
                    if(targetMethodSignature.equals(methodSignature)) {
                        query = child;
                    }
                }
            }
        } catch (Throwable err) {
            Logger.logError(err);
        }
        return query;
    }

    /**
     * Removes each CodeMethod child whose linked model element has type AssociationEnd; other
     * children stay in place.
     */
    public void removeAssociationEnds(Namespace ns) {
        ModelElement2[] children = ns.getChildren();
        int count = (children != null) ? children.length : 0;
        for (int ii = 0; ii < count; ii++) {
            ModelElement2 obj = children[ii];
            if (obj instanceof CodeMethod) {
                CodeMethod op = (CodeMethod) obj;
                ModelElement3 elem = op.getModelElement();
                // A method child without a model element is kept.
                if (elem != null && "AssociationEnd".equals(elem.getModelType())) {
                    ns.removeChildIfPresent(op);
                }
            }
        }
    }

    /** Marks the method for sync in the given state, its model links cleared. */
    public void registerMethod(CodeMethod op, char code) {
        setOperationType(op, code);
    }

    /**
     * Does the same as registerMethod with state 'C'.
     */
    public void resetOperation(CodeMethod op) {
        setOperationType(op, 'C');
    }

    /**
     * Handles each method in this order: drop the model links of the method and its owner, refresh
     * the signature, set the state, then call clearState. Each parameter is then handled with the
     * same code through setParameterType.
     */
    public void setOperationType(CodeMethod op, char code) {
        op.setModelElement((ModelElement3) null);
        OperationSynch def = op.getOwner3();
        if (def != null) {
            def.setModelElement(null);
        }
        op.updateSignature();
        op.setState(code);
        op.clearState();

        Parameter2[] params = op.getParameters();
        int count = (params != null) ? params.length : 0;
        for (int ii = 0; ii < count; ii++) {
            setParameterType(params[ii], code);
        }
    }

    /**
     * Parameter-level counterpart of setOperationType: it unlinks the parameter and its type,
     * refreshes the signature and sets the state, with no clearState call.
     */
    public void setParameterType(Parameter2 param, char code) {
        param.setModelElement((ModelElement3) null);
        ParameterSynch def = param.getType();
        if (def != null) {
            def.setModelElement(null);
        }
        param.updateSignature();
        param.setState(code);
    }

    /**
     * Returns the character with code 117 for any input except E, h and y, each of which maps to
     * its own fixed code.
     */
    private char mapCodeChar(char code) {
        int scope = 117;
        if(code == 'E') {
            scope = 101;
        } else if(code == 'h') {
            scope = 112;
        } else if(code == 'y') {
            scope = 114;
        }
        return (char) scope;
    }

    /**
     * Converts code through mapCodeChar once and gives every parameter the same scope; a method
     * without parameters is left unchanged. Example: code E gives each parameter scope (char) 101,
     * and any unlisted code gives (char) 117.
     */
    public void setParameterTypes(CodeMethod m, char code) {
        code = mapCodeChar(code);
        Parameter2[] px = m.getParameters();
        for (int ii = 0, count = (px != null) ? px.length : 0; ii < count; ii++) {
            px[ii].setScope(code);
        }
    }

    /**
     * The state is reset first and then set to '2'; resetOperation2 and resetParameter follow the
     * same order.
     */
    public void resetAttribute(SyncableField field) {
        field.resetState();
        field.setState('2');
    }

    /**
     * Applies the reset-then-'2' step to the method and to each of its parameters.
     */
    public void resetOperation2(CodeMethod op) {
        op.resetState();
        op.setState('2');
        Parameter2[] px = op.getParameters();
        for (int ii = 0, count = (px != null) ? px.length : 0; ii < count; ii++) {
            resetParameter(px[ii]);
        }
    }

    private void resetParameter(Parameter2 param) {
        param.resetState();
        param.setState('2');
    }

    /**
     * Builds baseName(type, ...):owner from IDE names, then rewrites it according to style.
     * Example for style h: create(int):Foo becomes ejbCreate(int):?, findByKey(int):Foo becomes
     * ejbFindByKey(int):?, and total():Foo becomes ejbHometotal():Foo with its return type kept.
     * Styles other than e, s, h and o return the text unchanged.
     */
    public String getEjbMethodSignature(CodeMethod m, char style) {
        StringBuffer signature = new StringBuffer(30);
        signature.append(m.getBaseName());
        signature.append("(");
        Parameter2[] px = m.getParameters();
        int count = (px == null) ? 0 : px.length;
        for (int ii = 0; ii < count; ii++) {
            if (ii != 0) {
                signature.append(", ");
            }
            // Every parameter must have a type here, since getIdeName is called on it directly.
            signature.append(px[ii].getType().getIdeName());
        }
        signature.append(")");
        if (m.getOwner3() != null) {
            signature.append(":");
            signature.append(m.getOwner3().getIdeName());
        }
        String value = signature.toString();

        // rename the Create and Home methods
        switch (style) {
        case 'e':
        case 's': {
            // For styles e and s the names already carry the ejb prefix, so only the return type
            // after the last colon is replaced with ?.
            if (value.startsWith("ejbFind")) {
                int lastPos;
                Logger.logInfo("ignore return type of finder method .....");
                lastPos = value.lastIndexOf(":");
                value = value.substring(0, lastPos + 1) + "?";
            } else if (value.startsWith("ejbCreate")) {
                int lastPos;
                Logger.logInfo("ignore return type of creator method .....");
                lastPos = value.lastIndexOf(":");
                value = value.substring(0, lastPos + 1) + "?";
            }
            break;
        }
        case 'h':
        case 'o':
            if (value.startsWith("create")) {
                StringBuffer buf = new StringBuffer("ejbC");
                // substring(1) drops only the leading c, so ejbC plus reate rebuilds the full word
                // with a capital C.
                buf.append(value.substring(1));
                int lastPos;
                Logger.logInfo("ignore return type of creator method .....");
                value = buf.toString();
                lastPos = value.lastIndexOf(":");
                value = value.substring(0, lastPos + 1) + "?";

            } else if (value.startsWith("find")) {
                StringBuffer buf = new StringBuffer("ejbFind");
                // substring(4) drops find and keeps the rest, such as ByKey.
                buf.append(value.substring(4));
                int lastPos;
                Logger.logInfo("ignore return type of finder method .....");
                value = buf.toString();
                lastPos = value.lastIndexOf(":");
                value = value.substring(0, lastPos + 1) + "?";
            } else {
                // Any other home or operation method gets ejbHome prepended as it stands, without
                // capitalizing its first letter, and keeps its return type.
                StringBuffer buf = new StringBuffer("ejbHome");
                buf.append(value);
                value = buf.toString();
            }
          break;
        }
        return value;
    }

    /**
     * Returns true once the first class carrying an EJB stereotype that the handler accepts is
     * found. ctx, the project's tagged elements, is null when the repository has no project.
     */
    public boolean syncEjbClasses(ModelRepository2 repository, SyncHandler handler) {

        Project2 project = repository.getProject();
        java.util.HashSet ctx = null;
        if(project != null) {
            // The tagged elements are copied into a HashSet, and that same set is passed to the
            // handler for every candidate.
            ctx = new java.util.HashSet(project.getTaggedElements());
        } else {
            Logger.logWarning("CyraVio failed to get project from model repository.");
        }

        boolean status = false;

        ModelElement3 elem;
        Iterator ii = repository.getElementsByType("Class");
        if (ii != null) {
            // The loop ends at the first accepted bean. A rejected bean resets status, so the scan
            // continues with the next class.
            while (!status && ii.hasNext()) {
                elem = (ModelElement3) ii.next();
                StereotypeProperty stp = (StereotypeProperty) elem.getModelPropertyByName("stereotypes");
                if (stp != null) {
                    // Any one of the three stereotypes marks the class as a bean; classes without
                    // a stereotypes property are skipped.
                    if (stp.contains("Entity Bean")) {
                        status = true;
                    } else if (stp.contains("Session Bean")) {
                        status = true;
                    } else if (stp.contains("Message Driven Bean")) {
                        status = true;
                    }
                }

                if (status) {
                    if (!handler.shouldInclude(elem, ctx)) {
                        Logger.logInfo("even " + elem.getName() + " is EJB, but ignore to handle.");
                        status = false;
                    }
                }
            }
        }
        return status;
    }

    /**
     * Each call returns a new SynchronizeInfo that is already marked dirty.
     */
    public SynchronizeInfo createDefaultOptions() {
        SynchronizeInfo options = new SynchronizeInfo();
        options.setDirty(true);
        return options;
    }

    /**
     * Falls back to id itself when the chosen table has no entry. Example: int gives
     * java.lang.Integer when qualified and Integer when not, while Foo gives Foo either way.
     */
    public String mapTypeName(String id, boolean qualified) {
        String value = null;
        if (qualified) {
            value = (String) qualifiedTypeNames.get(id);
        } else {
            value = (String) boxedTypeNames.get(id);
        }
        if (value == null) {
            value = id;
        }
        return value;
    }

    /**
     * Leaves primitives as they are and qualifies other names where a table entry exists, giving
     * the form that findContainerTransaction compares against method-param text. Example: int
     * stays int, Integer becomes java.lang.Integer and Set becomes java.util.Set.
     */
    public String mapJavaType(String id) {
        String value = null;
        if (!boxedTypeNames.containsKey(id)) {
            value = (String) qualifiedTypeNames.get(id);
        }
        if (value == null) {
            value = id;
        }
        return value;
    }

    /**
     * Applies only to a namespace whose model element has a non-zero bean type; it returns the
     * first referenced link field, or null.
     */
    public SyncableField findReferencedField(Namespace ns) {
        SyncableField args = null;
        ModelElement3 elem = ns.getModelElement();
        if (elem != null && ClassWrapper.getDefault().getHelper().getBeanType(elem) != 0) {
            SyncableField[] fields = ns.getLinkArray();
            for (int ii = 0, count = (fields != null) ? fields.length : 0; ii < count && args == null; ii++) {
                if (fields[ii].isReferenced()) {
                    args = fields[ii];
                }
            }
        }
        return args;
    }

    /**
     * Finds the first container-transaction whose method has a trimmed ejb-name equal to appName
     * and a method-name that matches javaName. Unless javaName is *, it must have the form
     * name(types) with both parentheses, or substring throws StringIndexOutOfBoundsException. In
     * that case the part before ( must equal method-name, the method-intf text must equal
     * interfaceType, and the parameter types must match in count and order.
     */
    public XmlElement findContainerTransaction(XmlElement parent, String appName, String javaName, String interfaceType) {
        XmlElement transaction = null;
        Iterator ii = parent.getChildrenNamed("container-transaction");

        if (ii != null) {
            while (ii.hasNext() && transaction == null) {
                XmlElement child = (XmlElement) ii.next();
                XmlElement method = child.getChild("method", 0);
                if (method != null) {
                    XmlElement ejbName = method.getChild("ejb-name", 0);
                    XmlElement methodName = method.getChild("method-name", 0);

                    if (ejbName != null && methodName != null) {
                        XmlText2 text = ejbName.getTextNode(0);
                        String ejbNameString = (text != null) ? text.getValue() : null;
                        if (ejbNameString != null) {
                            ejbNameString = ejbNameString.trim();
                        }

                        if (appName.equals(ejbNameString)) {
                            text = methodName.getTextNode(0);
                            String methodNameString = (text != null) ? text.getValue() : null;
                            if (methodNameString != null) {
                                methodNameString = methodNameString.trim();
                            }

                            // A * javaName matches only a method-name of *, with no interface or
                            // parameter check.
                            if (javaName.equals("*") && javaName.equals(methodNameString)) {
                                transaction = child;
                            } else if (!javaName.equals("*") && javaName.substring(0, javaName.indexOf('(')).equals(methodNameString)) {
                                // An absent method-intf child or text node compares as "".
                                XmlElement methodIntf = method.getChild("method-intf", 0);
                                text = (methodIntf != null) ? methodIntf.getTextNode(0) : null;
                                String legacyInterfaceType;

                                legacyInterfaceType = (text != null) ? text.getValue() : "";
                                if (interfaceType.equals(legacyInterfaceType)) {
                                    ArrayList params = new ArrayList(5);
                                    // Parameter types are taken from between the parentheses,
                                    // split on commas, trimmed and normalized by mapJavaType.
                                    // Example: setAge(int, Integer) gives int and
                                    // java.lang.Integer, and () gives an empty list.
                                    String paramList = javaName.substring(javaName.indexOf('(') + 1, javaName.indexOf(')'));
                                    StringTokenizer tokens = new StringTokenizer(paramList, ",");
                                    while (tokens.hasMoreTokens()) {
                                        String token = tokens.nextToken().trim();
                                        params.add(ZenraVoUtil.getInstance().mapJavaType(token));
                                    }
                                    XmlElement methodParams = method.getChild("method-params", 0);
                                    if (methodParams != null) {
                                        // A differing parameter count or a mismatched type skips
                                        // this entry and the search goes on.
                                        if (methodParams.countChildren("method-param") == params.size()) {
                                            Iterator methodParamIt = methodParams.getChildrenNamed("method-param");
                                            int paramCounter = 0;
                                            boolean matched = true;
                                            while (matched && methodParamIt.hasNext()) {
                                                text = ((XmlElement) methodParamIt.next()).getTextNode(0);
                                                // method-param text is compared untrimmed, and a
                                                // param without text compares as an empty string.
                                                String param = (text != null) ? text.getValue() : "";
                                                if (!params.get(paramCounter++).equals(param)) {
                                                    matched = false;
                                                }
                                            }
                                            transaction = matched ? child : null;
                                        }
                                    } else {
                                        // With no method-params element, the entry matches only a
                                        // method without parameters.
                                        if (params.size() == 0) {
                                            transaction = child;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return transaction;
    }

}
