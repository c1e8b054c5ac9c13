/*
 * Holds the registry that maps model element classes and XML tag names to the handlers that save
 * and load the code model. The constructor builds each handler once and puts the same instance
 * under a class key, used when saving, and under a tag-name key, used when loading, so both
 * directions reach the same object. saveCodeModel starts at the handler for the root's class, and
 * handlers find their children's handlers through getChildSync and getValueSync. loadCodeModel
 * picks the handler from the document's top tag name and applies the returned rule tree to the
 * root. The private dump methods write the model tree as indented text lines to a file in the
 * user's home directory. Nothing should use the registry after clear has run.
 */
package codesync;

import java.io.File;
import java.util.HashMap;

import app.model.ModelRepository2;
import app.model3.AttributeSynch;
import app.model3.ModelElement2;
import app.model3.CodeMethod;
import app.model3.Namespace2;
import app.model3.Parameter2;
import app.model3.DataTypeSynch;
import app.model3.DefaultRoot;
import app.model3.Namespace;
import app.model3.NamespaceSynch;
import app.model3.OperationSynch;
import app.model3.ParameterSynch;
import app.model3.SyncableField;
import app.model3.TypeParameter2;
import app.codesync.PersistenceHandler;
import app.sync.rules.RuleNode;
import app.xml.XmlDocument;
import app.xml.XmlElement;
import app.xml.XmlFile;

/**
 * A persistance manager class.
 */
public class CyraVio implements SyncRegistry {
    
    /**
     * Keyed by model element class. getChildSync also walks the superclass chain, so an
     * unregistered subclass of a registered class still finds its handler; interfaces are not
     * searched.
     */
    private HashMap<Class<?>, ElementSyncHandler> classHandlers;
    /**
     * Keyed by XML element tag name, which the load path reads from each saved element.
     */
    private HashMap<String, CodeElementSync> nameHandlers;
    private PersistenceHandler modelService;
    private HashMap<Class<?>, ParameterTypeSync> classTypeHandlers;
    private HashMap<String, CodeTypeSync> nameTypeHandlers;
    /**
     * Only stored and returned here; no method in this class checks it.
     */
    private boolean enabled = false;

    public void setEnabled(boolean mode) {
        enabled = mode;
    }
    public boolean isEnabled() {
        return (enabled);
    }

    /** Initialize a PersistenceService */
    public CyraVio(PersistenceHandler modelService) {
        this.modelService = modelService;
        
        // create the handlers
        RootPackageHandler rootHandler =
            new RootPackageHandler(modelService, this);
        PackageSync packageHandler = new PackageSync(modelService, this);
        CodeClassSyncHandler classHandler = new CodeClassSyncHandler(modelService, this);
        CodeFieldSync fieldHandler = new CodeFieldSync(modelService, this);
        CodeMethodSync methodHandler = new CodeMethodSync(modelService, this);
        ParameterSync parameterHandler =
            new ParameterSync(modelService, this);
        TemplateParameterSync templateHandler =
            new TemplateParameterSync(modelService, this);
        PropertyParameterSync propertyHandler =
            new PropertyParameterSync(modelService, this);
        DelegateCodeHandler delegateHandler =
            new DelegateCodeHandler(modelService, this);

        // register the handlers
        classHandlers = new HashMap();
        // Each handler is registered here and again in nameHandlers, so a handler that writes an
        // element on save is the one looked up by that element's tag on load.
        classHandlers.put(DefaultRoot.class, rootHandler);
        classHandlers.put(Namespace2.class, packageHandler);
        classHandlers.put(Namespace.class, classHandler);
        classHandlers.put(SyncableField.class, fieldHandler);
        classHandlers.put(CodeMethod.class, methodHandler);
        classHandlers.put(Parameter2.class, parameterHandler);
        classHandlers.put(TypeParameter2.class, templateHandler);
        classHandlers.put(PropertyParameterSync.class, propertyHandler);
        nameHandlers = new HashMap();
        nameHandlers.put("RootPackage", rootHandler);
        nameHandlers.put(PackageSync.PACKAGE_KEY, packageHandler);
        nameHandlers.put("CodeClass", classHandler);
        nameHandlers.put("CodeField", fieldHandler);
        nameHandlers.put("CodeMethod", methodHandler);
        // Registered only by name, so the load path can reach this handler, but getChildSync never
        // returns it during a save.
        nameHandlers.put("DelegateInfo",
                         delegateHandler);
        nameHandlers.put(ParameterSync.PARAMETER_KEY, parameterHandler);
        nameHandlers.put(TemplateParameterSync.TEMPLATE_PARAMETER_KEY,
                         templateHandler);
        nameHandlers.put(PropertyParameterSync.PROPERTY_PARAMETER_KEY,
                         propertyHandler);

        // create the type handlers
        ExtendCodeHandler extendHandler =
            new ExtendCodeHandler(modelService);
        ImplementCodeHandler implementHandler =
            new ImplementCodeHandler(modelService);
        FieldCodeHandler fieldCodeHandler =
            new FieldCodeHandler(modelService);
        MethodCodeHandler methodCodeHandler =
            new MethodCodeHandler(modelService);
        ParameterCodeHandler parameterCodeHandler =
            new ParameterCodeHandler(modelService);
        
        // register the type handlers
        classTypeHandlers = new HashMap();
        // Each of these five handlers goes into both a ParameterTypeSync map and a CodeTypeSync
        // map, so each must implement both interfaces. The class map serves saving and the
        // tag-name map serves loading.
        classTypeHandlers.put(NamespaceSynch.class, extendHandler);
        classTypeHandlers.put(DataTypeSynch.class, implementHandler);
        classTypeHandlers.put(AttributeSynch.class, fieldCodeHandler);
        classTypeHandlers.put(OperationSynch.class, methodCodeHandler);
        classTypeHandlers.put(ParameterSynch.class, parameterCodeHandler);
        nameTypeHandlers = new HashMap();
        nameTypeHandlers.put("ExtendCodeType",
                             extendHandler);
        nameTypeHandlers.put("ImplementCodeType",
                             implementHandler);
        nameTypeHandlers.put("FieldCodeType",
                             fieldCodeHandler);
        nameTypeHandlers.put("MethodCodeType",
                             methodCodeHandler);
        nameTypeHandlers.put("ParameterCodeType",
                             parameterCodeHandler);
    }
    
    /** Remove references to held resources */
    public void clear() {
        // All four maps and the service become null, so a later lookup with a non-null type or
        // name throws NullPointerException.
        classHandlers.clear();
        classHandlers = null;
        nameHandlers.clear();
        nameHandlers = null;
        modelService = null;
        classTypeHandlers.clear();
        classTypeHandlers = null;
        nameTypeHandlers.clear();
        nameTypeHandlers = null;
    }
    
    /** Get the ElementSyncHandler that handles the type, searching
     * type hierarchy if needed.
     * @param type the type to handle
     */
    public ElementSyncHandler getChildSync(Class type) {
        ElementSyncHandler handler = null;
        Class clazz = type;
        // Stops at the first class that has a handler. For example, an unregistered subclass of
        // CodeMethod misses first and then hits CodeMethod. It returns null if no class up to
        // Object is registered.
        while ((clazz != null) && (handler == null)) {
            handler = classHandlers.get(clazz);
            clazz = clazz.getSuperclass();
        }
        return(handler);
    }
    
    /** Get the ElementSyncHandler that was registered with the specified
     * name.
     * @param name the registered name of the handler
     */
    public ElementSyncHandler getNamedChildSync(String name) {
        return(getElementSync(name));
    }
    
    /** Get the CodeElementSync that was registered with the specified
     * name.
     * @param name the registered name of the handler
     */
    public CodeElementSync getElementSync(String name) {
        // Returns null for an unregistered tag. Callers such as the package loader call the result
        // without a null check.
        return(nameHandlers.get(name));
    }
    
    /** Get the ParameterTypeSync that handles the type, searching
     * type hierarchy if needed.
     * @param type the type to handle
     */
    public ParameterTypeSync getValueSync(Class type) {
        ParameterTypeSync handler = null;
        Class clazz = type;
        // Uses the same superclass walk as getChildSync, over the type handler map.
        while ((clazz != null) && (handler == null)) {
            handler = classTypeHandlers.get(clazz);
            clazz = clazz.getSuperclass();
        }
        return(handler);
    }
    
    /** Get the CodeTypeSync that was registered with the specified
     * name.
     * @param name the registered name of the handler
     */
    public CodeTypeSync getParameterSync(String name) {
        return(nameTypeHandlers.get(name));
    }
    
    /** Create a new XML document containing the persistence model for
     * the class model, and return it.
     */
    public XmlFile saveCodeModel(DefaultRoot rootNode) {
        app.util.Logger.info("saving persistance code model");
        XmlFile codeModelDocument = new XmlFile();
        XmlDocument doc = codeModelDocument.createDocument();
        
        // save the model tree starting at the root element
        modelService.beginDelete();
        // A root class with no registered handler gives null here and a NullPointerException on
        // the next line. The XmlDocument serves as the factory for the top element, and the
        // handler then saves each child under it.
        ElementSyncHandler codeRoot = getChildSync(rootNode.getClass());
        codeRoot.saveToHolder(rootNode, codeRoot.createElement(doc));
        modelService.endDelete();
        
        return (codeModelDocument);
    }
    
    /** Load the code model from the XML document specified,
     * and create a model subtree from the code nodes in the document. */
    public void loadCodeModel(XmlFile codeModelDocument, 
                                   DefaultRoot rootNode, 
                                   ModelRepository2 repository) {
        app.util.Logger.info("loading persistance code model 1");
        XmlDocument doc = codeModelDocument.getDocument();

        // load the model from the XML doc
        modelService.beginPersist();
        XmlElement top = doc.getRootElement();
        // The top element's tag name, for example "RootPackage", selects the handler that rebuilds
        // the tree below the root.
        CodeElementSync codeTop = getElementSync(top.getName());
        RuleNode matchNode =
            codeTop.loadFromHolder(top, rootNode, null, repository);
        matchNode.apply(rootNode);
        modelService.endPersist();
    }
    
    /** Dump the code model tree to a new text file in the user's home directory. */
    private void loadCodeModelFile(DefaultRoot rootNode) {
        String baseDirName = System.getProperty("user.home");
        File f = new File(baseDirName, "NBCodeModel.txt");
        int suffix = 2;
        while (f.exists()) {
            f = new File(baseDirName, "NBCodeModel" + suffix + ".txt");
            suffix++;
        }
        String code = f.getAbsolutePath();
        ModelElement2[] nodes = rootNode.getElementArray();
        int length;
        if (nodes != null) {
            length = nodes.length;
        } else {
            length = 0;
        }
        // With no top-level elements, nothing is logged or written. Otherwise each top element is
        // dumped at depth 0.
        if (length > 0) {
            app.util.Logger.info(">>>> load code model: "+f);
            for (int i = 0; i < length; i++) {
                dumpElement(nodes[i], code, 0);
            }
        }
    }
    /**
     * The first matching instanceof branch decides the line format. An element that matches no
     * branch writes no line, but its children are still visited one level deeper.
     */
    private void dumpElement(ModelElement2 node, String code, int depth) {
        if (node instanceof Namespace2) {
            dumpPackage((Namespace2) node, code, depth);
        } else if (node instanceof Namespace) {
            dumpClass((Namespace) node, code, depth);
        } else if (node instanceof app.model3.SyncableField) {
            dumpField((app.model3.SyncableField) node, code, depth);
        } else if (node instanceof CodeMethod) {
            dumpMethod((CodeMethod) node, code, depth);
        } else if (node instanceof Parameter2) {
            dumpParameter((Parameter2) node, code, depth);
        }
        ModelElement2[] modelNodes = node.getElementArray();
        int length;
        if (modelNodes != null) {
            length = modelNodes.length;
        } else {
            length = 0;
        }
        // Depth grows by one per level, and each dump method turns it into four spaces of indent
        // per level.
        for (int i = 0; i < length; i++) {
            dumpElement(modelNodes[i], code, depth+1);
        }
    }
    private void dumpPackage(Namespace2 node, String code, int depth) {
        // Every dump line has the same layout: the indent, a bracketed kind tag, comma-separated
        // key/value pairs and a closing semicolon, appended to the file as one line.
        StringBuffer buf = new StringBuffer(128);
        for (int i = 0; i < depth; i++) {
            buf.append("    ");
        }
        buf.append("[Pg]");
        buf.append("name: "+node.getName()+", ");
        buf.append("fullName: "+node.getLabel()+", ");
        buf.append("syncState: "+node.getState()+", ");
        buf.append("code: "+node.getCode()+", ");
        buf.append("uml: "+node.getUml()+", ");
        buf.append("src: "+node.getSourceFilePath()+", ");
        buf.append("nb: "+node.getNb()+", ");
        buf.append("model: "+node.getDiagram()+";");
        app.util.PlistFiles.appendLine(buf.toString(), code);
    }
    private void dumpClass(Namespace node, String code, int depth) {
        StringBuffer buf = new StringBuffer(128);
        for (int i = 0; i < depth; i++) {
            buf.append("    ");
        }
        buf.append("[Cl]");
        buf.append("name: "+node.getName()+", ");
        buf.append("fullName: "+node.getComment()+", ");
        buf.append("modifier: "+node.getModifiers()+", ");
        // The "extends" list is built from getOperationArray and the "implements" list from
        // getAttributeArray. Each section is left out when its array is null or empty. Two entries
        // A and B give "extends: {A, B}, ".
        NamespaceSynch[] ops = node.getOperationArray();
        int length;
        if (ops != null) {
            length = ops.length;
        } else {
            length = 0;
        }
        if (length > 0) {
            buf.append("extends: {");
            for (int i = 0; i < length; i++) {
                buf.append(ops[i].getIdeName());
                // The separator is added after every entry except the last, so the list never ends
                // in a trailing comma.
                if (i < length-1) {
                    buf.append(", ");
                }
            }
            buf.append("}, ");
        }
        DataTypeSynch[] attrs = node.getAttributeArray();
        if (attrs != null) {
            length = attrs.length;
        } else {
            length = 0;
        }
        if (length > 0) {
            buf.append("implements: {");
            for (int i = 0; i < length; i++) {
                buf.append(attrs[i].getIdeName());
                if (i < length-1) {
                    buf.append(", ");
                }
            }
            buf.append("}, ");
        }
        buf.append("syncState: "+node.getState()+", ");
        buf.append("code: "+node.getCode()+", ");
        buf.append("uml: "+node.getUml()+", ");
        buf.append("src: "+node.getSourceFilePath()+", ");
        buf.append("nb: "+node.getNb()+", ");
        buf.append("model: "+node.getDiagram()+";");
        app.util.PlistFiles.appendLine(buf.toString(), code);
    }
    private void dumpField(app.model3.SyncableField node, String code, int depth) {
        StringBuffer buf = new StringBuffer(128);
        for (int i = 0; i < depth; i++) {
            buf.append("    ");
        }
        buf.append("[At]");
        buf.append("name: "+node.getName()+", ");
        AttributeSynch attrType = node.getFieldType();
        // The type part is written only when the field has a type, so a field with no type has no
        // "type:" key at all.
        if (attrType != null) {
            buf.append("type: "+attrType.getIdeName());
        }
        buf.append("typeModifier: "+node.getLabel()+", ");
        buf.append("modifier: "+node.getModifiers()+", ");
        buf.append("syncState: "+node.getState()+", ");
        buf.append("code: "+node.getCode()+", ");
        buf.append("uml: "+node.getUml()+", ");
        buf.append("model: "+node.getDiagram()+";");
        app.util.PlistFiles.appendLine(buf.toString(), code);
    }
    private void dumpMethod(CodeMethod node, String code, int depth) {
        StringBuffer buf = new StringBuffer(128);
        for (int i = 0; i < depth; i++) {
            buf.append("    ");
        }
        buf.append("[Op]");
        buf.append("name: "+node.getName()+", ");
        OperationSynch operType = node.getOperationSynch();
        // The return type part is added only when the method has an OperationSynch, and
        // "typeModifier" is read from getRawName.
        if (operType != null) {
            buf.append("returnType: "+operType.getIdeName());
        }
        buf.append("typeModifier: "+node.getRawName()+", ");
        buf.append("modifier: "+node.getModifiers()+", ");
        buf.append("syncState: "+node.getState()+", ");
        buf.append("code: "+node.getCode()+", ");
        buf.append("uml: "+node.getUml()+", ");
        buf.append("model: "+node.getDiagram()+";");
        app.util.PlistFiles.appendLine(buf.toString(), code);
    }
    private void dumpParameter(Parameter2 node, String code, int depth) {
        StringBuffer buf = new StringBuffer(128);
        for (int i = 0; i < depth; i++) {
            buf.append("    ");
        }
        buf.append("[Pm]");
        buf.append("name: "+node.getName()+", ");
        ParameterSynch type = node.getType();
        // The type part is added only when the parameter has a type, and "typeModifier" is read
        // from getDocumentation.
        if (type != null) {
            buf.append("type: "+type.getIdeName());
        }
        buf.append("typeModifier: "+node.getDocumentation()+", ");
        buf.append("modifier: "+node.getModifiers()+", ");
        buf.append("syncState: "+node.getState()+", ");
        buf.append("code: "+node.getCode()+", ");
        buf.append("uml: "+node.getUml()+", ");
        buf.append("model: "+node.getDiagram()+";");
        app.util.PlistFiles.appendLine(buf.toString(), code);
    }
}
