/*
 * Holds window-layout settings and code-generation settings, each with a getter and a setter that
 * stores the new value and then passes the old and new values to the inherited firePropertyChange
 * under the same name the setting uses as its XML element. writeTo first calls super.writeTo and
 * then adds one child element per setting to the given node, each carrying its value in a "value"
 * attribute; Perspective is written only when non-null. readFrom first calls super.readFrom and
 * then reads the same names back, keeping the current field value whenever an element or attribute
 * is missing. Because of that fallback, reading into a freshly constructed instance supplies the
 * constructor's values for anything the XML omits. readFrom assigns fields directly, so loading
 * makes no firePropertyChange calls and skips the check in setCollectionType.
 */
package app.preferences;

import app.xml.XmlElement;
import app.util.Logger;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Adds its own settings on top of GeneralPreferences2, whose writeTo and readFrom are called
 * before this class handles its own fields. The parent also declares setAutoRealizeInterface and
 * isAutoRealizeInterface, which are overridden here and backed by this class's own field. The key
 * constants below hold the same strings as the literals used in the setters, writeTo and readFrom,
 * so renaming a setting means changing the constant and all three literals together.
 */
public class VPPreference2 extends app.preferences.GeneralPreferences2
{

    /**
     * Stored index for the class repository; the constructor sets -1. writeTo saves it with
     * setIntAttribute, and readFrom keeps the current value when the ClassRepositoryIndex element
     * or its attribute is absent.
     */
    private int classRepositoryIndex;


    /**
     * Element and property name for classRepositoryIndex. The setter, writeTo and readFrom each
     * repeat this text as a literal rather than referencing the constant.
     */
    public final static String classRepositoryIndexKey = "ClassRepositoryIndex";


    public final static int classRepositoryIndexDefault = 1;


    /**
     * Visibility kept as an int rather than a boolean; the constructor sets 1. It round-trips
     * through setIntAttribute and getIntAttribute, so any int value written is read back
     * unchanged.
     */
    private int classRepositoryVisible;


    /**
     * Spelled with a lowercase r ("Classrepository"), unlike ClassRepositoryIndex. The setter,
     * writeTo and readFrom all use this exact spelling, so changing the case in only one of them
     * would stop saved values from loading into this field.
     */
    public final static String classRepositoryVisibleKey = "ClassrepositoryVisible";


    /**
     * Direction string for C++ parameters; the constructor sets "in". readFrom keeps the current
     * string when the DefaultParameterDirectionForCPP element or its value attribute is missing.
     */
    private String defaultParameterDirectionForCpp;


    /**
     * Same literal that the constructor assigns to defaultParameterDirectionForCpp.
     */
    public final static String defaultParameterDirectionForCppDefault = "in";


    /**
     * Element and property name. The suffix is upper-case CPP while the field and method names use
     * Cpp.
     */
    public final static String defaultParameterDirectionForCppKey = "DefaultParameterDirectionForCPP";


    /**
     * Direction string for C# parameters, starting as "in"; it is stored and loaded through the
     * DefaultParameterDirectionForCS element.
     */
    private String defaultParameterDirectionForCs;


    public final static String defaultParameterDirectionForCsDefault = "in";


    /**
     * Element and property name, with the upper-case CS suffix used by the setter, writeTo and
     * readFrom.
     */
    public final static String defaultParameterDirectionForCsKey = "DefaultParameterDirectionForCS";


    /**
     * Direction string for VB parameters, starting as "in"; it is stored and loaded through the
     * DefaultParameterDirectionForVB element.
     */
    private String defaultParameterDirectionForVb;


    public final static String defaultParameterDirectionForVbDefault = "in";


    /**
     * Element and property name, with the upper-case VB suffix used by the setter, writeTo and
     * readFrom.
     */
    public final static String defaultParameterDirectionForVbKey = "DefaultParameterDirectionForVB";


    /**
     * Int index saved under EvneRenIndex; the constructor sets -1, and readFrom keeps the current
     * value when the element is absent.
     */
    private int evneRenIndex;


    public final static String evneRenIndexKey = "EvneRenIndex";


    public final static int evneRenIndexDefault = 1;


    /**
     * Int visibility saved under EvneRenVisible; the constructor sets 1.
     */
    private int evneRenVisible;


    public final static String evneRenVisibleKey = "EvneRenVisible";


    /**
     * Int index for the documentation pane; the constructor sets -1.
     */
    private int documentationPaneIndex;


    public final static String documentationPaneIndexKey = "DocumentationPaneIndex";


    public final static int documentationPaneIndexDefault = 1;


    /**
     * Int visibility for the documentation pane; the constructor sets 1.
     */
    private int documentationPaneVisible;


    public final static String documentationPaneVisibleKey = "DocumentationPaneVisible";


    /**
     * Starts true in the constructor. writeTo saves it with setBooleanAttribute, and readFrom
     * reads it back with getBooleanAttribute, passing the current value as the fallback.
     */
    private boolean firstStart;


    public final static String firstStartKey = "FirstStart";


    /**
     * Int index for the message pane; the constructor sets -1.
     */
    private int messagePaneIndex;


    public final static String messagePaneIndexKey = "MessagePaneIndex";


    public final static int messagePaneIndexDefault = 1;


    /**
     * Int visibility for the message pane; the constructor sets 1.
     */
    private int messagePaneVisible;


    public final static String messagePaneVisibleKey = "MessagePaneVisible";


    /**
     * Int index for the model tree; the constructor sets -1.
     */
    private int modelTreeIndex;


    public final static String modelTreeIndexKey = "ModelTreeIndex";


    public final static int modelTreeIndexDefault = 1;


    /**
     * Int visibility for the model tree; the constructor sets 1.
     */
    private int modelTreeVisible;


    public final static String modelTreeVisibleKey = "ModelTreeVisible";


    /**
     * Ordered list of strings, null until it is set or loaded. While it is null, writeTo emits no
     * Perspective element. A loaded Perspective element with no content children produces a
     * zero-length array, not null.
     */
    private String[] perspective;


    /**
     * Name of the container element. Each array entry is written under it as a separate "content"
     * child.
     */
    public final static String perspectiveKey = "Perspective";


    /**
     * Int index for the preview pane; the constructor sets -1.
     */
    private int previewPaneIndex;


    public final static String previewPaneIndexKey = "PreviewPaneIndex";


    public final static int previewPaneIndexDefault = 1;


    /**
     * Int visibility for the preview pane; the constructor sets 1.
     */
    private int previewPaneVisible;


    public final static String previewPaneVisibleKey = "PreviewPaneVisible";


    /**
     * Int index for the property pane; the constructor sets -1.
     */
    private int propertyPaneIndex;


    public final static String propertyPaneIndexKey = "PropertyPaneIndex";


    public final static int propertyPaneIndexDefault = 1;


    /**
     * Int visibility for the property pane; the constructor sets 1.
     */
    private int propertyPaneVisible;


    public final static String propertyPaneVisibleKey = "PropertyPaneVisible";


    /**
     * Int index for the logical view; the constructor sets -1.
     */
    private int logicalViewIndex;


    public final static String logicalViewIndexKey = "LogicalViewIndex";


    public final static int logicalViewIndexDefault = 1;


    /**
     * Int visibility for the logical view; the constructor sets 1.
     */
    private int logicalViewVisible;


    public final static String logicalViewVisibleKey = "LogicalViewVisible";


    /**
     * Int index for the ORM pane; the constructor sets -1.
     */
    private int ormPaneIndex;


    /**
     * Element and property name uses upper-case ORM while the field and methods use Orm.
     */
    public final static String ormPaneIndexKey = "ORMPaneIndex";


    public final static int ormPaneIndexDefault = 1;


    /**
     * Int visibility for the ORM pane; the constructor sets 1.
     */
    private int ormPaneVisible;


    public final static String ormPaneVisibleKey = "ORMPaneVisible";


    /**
     * Int index for the stencil pane; the constructor sets -1.
     */
    private int stencilPaneIndex;


    public final static String stencilPaneIndexKey = "StencilPaneIndex";


    public final static int stencilPaneIndexDefault = 1;


    /**
     * Int visibility for the stencil pane; the constructor sets 1.
     */
    private int stencilPaneVisible;


    public final static String stencilPaneVisibleKey = "StencilPaneVisible";


    /**
     * C++ type name for attributes, starting as "int"; stored and loaded under
     * UnnamedAttributeTypeForCPP.
     */
    private String unnamedAttributeTypeForCpp;


    public final static String unnamedAttributeTypeForCppDefault = "int";


    public final static String unnamedAttributeTypeForCppKey = "UnnamedAttributeTypeForCPP";


    /**
     * C# type name for attributes, starting as "int"; stored and loaded under
     * UnnamedAttributeTypeForCS.
     */
    private String unnamedAttributeTypeForCs;


    public final static String unnamedAttributeTypeForCsDefault = "int";


    public final static String unnamedAttributeTypeForCsKey = "UnnamedAttributeTypeForCS";


    /**
     * VB type name for attributes; its default is the capitalised "Integer", while C++ and C# use
     * "int".
     */
    private String unnamedAttributeTypeForVb;


    public final static String unnamedAttributeTypeForVbDefault = "Integer";


    public final static String unnamedAttributeTypeForVbKey = "UnnamedAttributeTypeForVB";


    /**
     * C++ return type for operations, starting as "void"; stored and loaded under
     * UnnamedOperationReturnTypeForCPP.
     */
    private String unnamedOperationReturnTypeForCpp;


    public final static String unnamedOperationReturnTypeForCppDefault = "void";


    public final static String unnamedOperationReturnTypeForCppKey = "UnnamedOperationReturnTypeForCPP";


    /**
     * C# return type for operations, starting as "void".
     */
    private String unnamedOperationReturnTypeForCs;


    public final static String unnamedOperationReturnTypeForCsDefault = "void";


    public final static String unnamedOperationReturnTypeForCsKey = "UnnamedOperationReturnTypeForCS";


    /**
     * VB return type for operations; its default is the capitalised "Void".
     */
    private String unnamedOperationReturnTypeForVb;


    public final static String unnamedOperationReturnTypeForVbDefault = "Void";


    public final static String unnamedOperationReturnTypeForVbKey = "UnnamedOperationReturnTypeForVB";


    /**
     * C++ type name for parameters, starting as "int".
     */
    private String unnamedParameterTypeForCpp;


    public final static String unnamedParameterTypeForCppDefault = "int";


    public final static String unnamedParameterTypeForCppKey = "UnnamedParameterTypeForCPP";


    /**
     * C# type name for parameters, starting as "int".
     */
    private String unnamedParameterTypeForCs;


    public final static String unnamedParameterTypeForCsDefault = "int";


    public final static String unnamedParameterTypeForCsKey = "UnnamedParameterTypeForCS";


    /**
     * VB type name for parameters; its default is "Integer", matching the VB attribute default.
     */
    private String unnamedParameterTypeForVb;


    public final static String unnamedParameterTypeForVbDefault = "Integer";


    public final static String unnamedParameterTypeForVbKey = "UnnamedParameterTypeForVB";


    /**
     * Backs the overridden setAutoRealizeInterface and isAutoRealizeInterface; the constructor
     * sets true. writeTo treats it differently from the other settings by reusing an existing
     * AutoRealizeInterface child.
     */
    private boolean autoRealizeInterface;


    public final static boolean autoRealizeInterfaceDefault = true;


    public final static String autoRealizeInterfaceKey = "AutoRealizeInterface";


    /**
     * Byte code for the association collection kind. setCollectionType stores any byte but logs
     * values other than 0 and 1. writeTo widens it to short, and readFrom narrows an int back to
     * byte.
     */
    private byte collectionType;


    public final static byte collectionTypeDefault = 0;


    /**
     * The only known code besides 0.
     */
    public final static byte collectionTypeAlternate = 1;


    /**
     * Equal to collectionTypeDefault, so the setter's check recognises only two distinct values: 0
     * and 1.
     */
    public final static byte collectionTypeZero = 0;


    public final static String collectionTypeKey = "CollectionType";


    /**
     * Type name for association collections; the constructor assigns the same literal as
     * associationCollectionTypeDefault.
     */
    private String dataTypeForAssociationCollectionType;


    /**
     * The constructor uses this same string, even though this constant's name drops the
     * DataTypeFor prefix that the field and key use.
     */
    public final static String associationCollectionTypeDefault = "System.Collections.ArrayList";


    public final static String dataTypeForAssociationCollectionTypeKey = "DataTypeForAssociationCollectionType";


    /**
     * Body text for C++ operations; stored and loaded under OperationTemplateForCPP.
     */
    private String operationTemplateForCpp;


    /**
     * A two-line body: a comment line, a newline character, then a throw statement whose message
     * contains the literal token {signature}.
     */
    public final static String operationTemplateForCppDefault = "// TODO: Implement Method\nthrow \"Not Implemented Exception: {signature}\";";


    public final static String operationTemplateForCppKey = "OperationTemplateForCPP";


    /**
     * Body text for C++ getters; the default has the same two-line shape as the operation template
     * but without the {signature} token.
     */
    private String getterTemplateForCpp;


    public final static String getterTemplateForCppDefault = "// TODO: Implement Method\nthrow \"Not Implemented Exception\";";


    public final static String getterTemplateForCppKey = "GetterTemplateForCPP";


    /**
     * Body text for C++ setters; its default is identical to the C++ getter default.
     */
    private String setterTemplateForCpp;


    public final static String setterTemplateForCppDefault = "// TODO: Implement Method\nthrow \"Not Implemented Exception\";";


    public final static String setterTemplateForCppKey = "SetterTemplateForCPP";


    /**
     * Body text for C# operations: a single throw statement by default.
     */
    private String operationTemplateForCs;


    public final static String operationTemplateForCsDefault = "throw new System.Exception(\"Not implemented\");";


    public final static String operationTemplateForCsKey = "OperationTemplateForCS";


    /**
     * Body text for C# getters; the default returns the {attribute} token.
     */
    private String getterTemplateForCs;


    public final static String getterTemplateForCsDefault = "return {attribute};";


    public final static String getterTemplateForCsKey = "GetterTemplateForCS";


    /**
     * Body text for C# setters; the default assigns the lowercase value to the {attribute} token.
     */
    private String setterTemplateForCs;


    public final static String setterTemplateForCsDefault = "{attribute} = value;";


    public final static String setterTemplateForCsKey = "SetterTemplateForCS";


    /**
     * Body text for VB operations: a single Throw New statement with no trailing semicolon by
     * default.
     */
    private String operationTemplateForVb;


    public final static String operationTemplateForVbDefault = "Throw New System.Exception(\"Not implemented\")";


    public final static String operationTemplateForVbKey = "OperationTemplateForVB";


    /**
     * Body text for VB getters; the default is Return followed by the {attribute} token.
     */
    private String getterTemplateForVb;


    public final static String getterTemplateForVbDefault = "Return {attribute}";


    public final static String getterTemplateForVbKey = "GetterTemplateForVB";


    /**
     * Body text for VB setters; the default assigns the capitalised Value to the {attribute}
     * token.
     */
    private String setterTemplateForVb;


    public final static String setterTemplateForVbDefault = "{attribute} = Value";


    public final static String setterTemplateForVbKey = "SetterTemplateForVB";



    /**
     * Gives every field its starting value: index fields -1, visible fields 1, firstStart and
     * autoRealizeInterface true, perspective null, collectionType 0, and each string field the
     * same literal as its matching Default constant. These values matter beyond construction.
     * readFrom passes each field's current value as the fallback, so a setting absent from the XML
     * keeps exactly what was assigned here.
     */
    public VPPreference2()
    {
        classRepositoryIndex = -1;
        classRepositoryVisible = 1;
        defaultParameterDirectionForCpp = "in";
        defaultParameterDirectionForCs = "in";
        defaultParameterDirectionForVb = "in";
        evneRenIndex = -1;
        evneRenVisible = 1;
        documentationPaneIndex = -1;
        documentationPaneVisible = 1;
        firstStart = true;
        messagePaneIndex = -1;
        messagePaneVisible = 1;
        modelTreeIndex = -1;
        modelTreeVisible = 1;
        // Null means nothing is stored; writeTo then skips the Perspective element entirely.
        perspective = null;
        previewPaneIndex = -1;
        previewPaneVisible = 1;
        propertyPaneIndex = -1;
        propertyPaneVisible = 1;
        logicalViewIndex = -1;
        logicalViewVisible = 1;
        ormPaneIndex = -1;
        ormPaneVisible = 1;
        stencilPaneIndex = -1;
        stencilPaneVisible = 1;
        unnamedAttributeTypeForCpp = "int";
        unnamedAttributeTypeForCs = "int";
        unnamedAttributeTypeForVb = "Integer";
        unnamedOperationReturnTypeForCpp = "void";
        unnamedOperationReturnTypeForCs = "void";
        unnamedOperationReturnTypeForVb = "Void";
        unnamedParameterTypeForCpp = "int";
        unnamedParameterTypeForCs = "int";
        unnamedParameterTypeForVb = "Integer";
        autoRealizeInterface = true;
        // 0, one of the two values that setCollectionType's check treats as known.
        collectionType = collectionTypeDefault;
        dataTypeForAssociationCollectionType = "System.Collections.ArrayList";
        // The same two-line text as operationTemplateForCppDefault, including the embedded newline
        // and the {signature} token.
        operationTemplateForCpp = "// TODO: Implement Method\nthrow \"Not Implemented Exception: {signature}\";";
        getterTemplateForCpp = "// TODO: Implement Method\nthrow \"Not Implemented Exception\";";
        setterTemplateForCpp = "// TODO: Implement Method\nthrow \"Not Implemented Exception\";";
        operationTemplateForCs = "throw new System.Exception(\"Not implemented\");";
        getterTemplateForCs = "return {attribute};";
        setterTemplateForCs = "{attribute} = value;";
        operationTemplateForVb = "Throw New System.Exception(\"Not implemented\")";
        getterTemplateForVb = "Return {attribute}";
        setterTemplateForVb = "{attribute} = Value";
    }


    /**
     * Assigns the field before calling firePropertyChange, so anything reached through that call
     * that reads getClassRepositoryIndex already sees the new value. No equality check is made, so
     * the call happens even when the old and new values match. The ints are boxed as Integer for
     * the call.
     */
    public void setClassRepositoryIndex(int newClassRepositoryIndex)
    {
        int oldClassRepositoryIndex = classRepositoryIndex;
        classRepositoryIndex = newClassRepositoryIndex;
        firePropertyChange("ClassRepositoryIndex", new Integer(oldClassRepositoryIndex), new Integer(newClassRepositoryIndex));
    }


    public int getClassRepositoryIndex()
    {
        return classRepositoryIndex;
    }


    /**
     * Fires under "ClassrepositoryVisible", matching the lowercase-r spelling of
     * classRepositoryVisibleKey and of the XML element.
     */
    public void setClassRepositoryVisible(int newClassRepositoryVisible)
    {
        int oldClassRepositoryVisible = classRepositoryVisible;
        classRepositoryVisible = newClassRepositoryVisible;
        firePropertyChange("ClassrepositoryVisible", new Integer(oldClassRepositoryVisible), new Integer(newClassRepositoryVisible));
    }


    public int getClassRepositoryVisible()
    {
        return classRepositoryVisible;
    }


    /**
     * Accepts any string, including null, without checks. A null stored here is later passed as-is
     * to setAttribute by writeTo.
     */
    public void setDefaultParameterDirectionForCpp(String newDefaultParameterDirectionForCpp)
    {
        String oldDefaultParameterDirectionForCpp = defaultParameterDirectionForCpp;
        defaultParameterDirectionForCpp = newDefaultParameterDirectionForCpp;
        firePropertyChange("DefaultParameterDirectionForCPP", oldDefaultParameterDirectionForCpp, newDefaultParameterDirectionForCpp);
    }


    public String getDefaultParameterDirectionForCpp()
    {
        return defaultParameterDirectionForCpp;
    }


    /**
     * Same store-then-fire pattern as the C++ variant, under the CS-suffixed name.
     */
    public void setDefaultParameterDirectionForCs(String newDefaultParameterDirectionForCs)
    {
        String oldDefaultParameterDirectionForCs = defaultParameterDirectionForCs;
        defaultParameterDirectionForCs = newDefaultParameterDirectionForCs;
        firePropertyChange("DefaultParameterDirectionForCS", oldDefaultParameterDirectionForCs, newDefaultParameterDirectionForCs);
    }


    public String getDefaultParameterDirectionForCs()
    {
        return defaultParameterDirectionForCs;
    }


    /**
     * Same store-then-fire pattern, under the VB-suffixed name.
     */
    public void setDefaultParameterDirectionForVb(String newDefaultParameterDirectionForVb)
    {
        String oldDefaultParameterDirectionForVb = defaultParameterDirectionForVb;
        defaultParameterDirectionForVb = newDefaultParameterDirectionForVb;
        firePropertyChange("DefaultParameterDirectionForVB", oldDefaultParameterDirectionForVb, newDefaultParameterDirectionForVb);
    }


    public String getDefaultParameterDirectionForVb()
    {
        return defaultParameterDirectionForVb;
    }


    /**
     * Stores the index, then reports the old and new values as Integer objects under
     * "EvneRenIndex".
     */
    public void setEvneRenIndex(int newEvneRenIndex)
    {
        int oldEvneRenIndex = evneRenIndex;
        evneRenIndex = newEvneRenIndex;
        firePropertyChange("EvneRenIndex", new Integer(oldEvneRenIndex), new Integer(newEvneRenIndex));
    }


    public int getEvneRenIndex()
    {
        return evneRenIndex;
    }


    /**
     * Stores the visibility int, then reports the old and new values under "EvneRenVisible".
     */
    public void setEvneRenVisible(int newEvneRenVisible)
    {
        int oldEvneRenVisible = evneRenVisible;
        evneRenVisible = newEvneRenVisible;
        firePropertyChange("EvneRenVisible", new Integer(oldEvneRenVisible), new Integer(newEvneRenVisible));
    }


    public int getEvneRenVisible()
    {
        return evneRenVisible;
    }


    /**
     * Stores the documentation pane index, then reports the old and new values as Integer objects.
     */
    public void setDocumentationPaneIndex(int newDocumentationPaneIndex)
    {
        int oldDocumentationPaneIndex = documentationPaneIndex;
        documentationPaneIndex = newDocumentationPaneIndex;
        firePropertyChange("DocumentationPaneIndex", new Integer(oldDocumentationPaneIndex), new Integer(newDocumentationPaneIndex));
    }


    public int getDocumentationPaneIndex()
    {
        return documentationPaneIndex;
    }


    /**
     * Stores the documentation pane visibility, then reports the change.
     */
    public void setDocumentationPaneVisible(int newDocumentationPaneVisible)
    {
        int oldDocumentationPaneVisible = documentationPaneVisible;
        documentationPaneVisible = newDocumentationPaneVisible;
        firePropertyChange("DocumentationPaneVisible", new Integer(oldDocumentationPaneVisible), new Integer(newDocumentationPaneVisible));
    }


    public int getDocumentationPaneVisible()
    {
        return documentationPaneVisible;
    }


    /**
     * The booleans are wrapped with Boolean.valueOf for the firePropertyChange call. The field is
     * updated before the call, as in the other setters.
     */
    public void setFirstStart(boolean newFirstStart)
    {
        boolean oldFirstStart = firstStart;
        firstStart = newFirstStart;
        firePropertyChange("FirstStart", Boolean.valueOf(oldFirstStart), Boolean.valueOf(newFirstStart));
    }


    public boolean getFirstStart()
    {
        return firstStart;
    }


    /**
     * Stores the message pane index, then reports the change under "MessagePaneIndex".
     */
    public void setMessagePaneIndex(int newMessagePaneIndex)
    {
        int oldMessagePaneIndex = messagePaneIndex;
        messagePaneIndex = newMessagePaneIndex;
        firePropertyChange("MessagePaneIndex", new Integer(oldMessagePaneIndex), new Integer(newMessagePaneIndex));
    }


    public int getMessagePaneIndex()
    {
        return messagePaneIndex;
    }


    /**
     * Stores the message pane visibility, then reports the change.
     */
    public void setMessagePaneVisible(int newMessagePaneVisible)
    {
        int oldMessagePaneVisible = messagePaneVisible;
        messagePaneVisible = newMessagePaneVisible;
        firePropertyChange("MessagePaneVisible", new Integer(oldMessagePaneVisible), new Integer(newMessagePaneVisible));
    }


    public int getMessagePaneVisible()
    {
        return messagePaneVisible;
    }


    /**
     * Stores the model tree index, then reports the change.
     */
    public void setModelTreeIndex(int newModelTreeIndex)
    {
        int oldModelTreeIndex = modelTreeIndex;
        modelTreeIndex = newModelTreeIndex;
        firePropertyChange("ModelTreeIndex", new Integer(oldModelTreeIndex), new Integer(newModelTreeIndex));
    }


    public int getModelTreeIndex()
    {
        return modelTreeIndex;
    }


    /**
     * Stores the model tree visibility, then reports the change.
     */
    public void setModelTreeVisible(int newModelTreeVisible)
    {
        int oldModelTreeVisible = modelTreeVisible;
        modelTreeVisible = newModelTreeVisible;
        firePropertyChange("ModelTreeVisible", new Integer(oldModelTreeVisible), new Integer(newModelTreeVisible));
    }


    public int getModelTreeVisible()
    {
        return modelTreeVisible;
    }


    /**
     * Keeps the caller's array reference rather than a copy, so later changes the caller makes to
     * its elements show up in getPerspective and in the next writeTo. Passing null makes writeTo
     * omit the Perspective element.
     */
    public void setPerspective(String[] newPerspective)
    {
        String[] oldPerspective = perspective;
        perspective = newPerspective;
        firePropertyChange("Perspective", oldPerspective, newPerspective);
    }


    /**
     * Returns the stored array itself, or null if none has been set or loaded.
     */
    public String[] getPerspective()
    {
        return perspective;
    }


    /**
     * Stores the preview pane index, then reports the change.
     */
    public void setPreviewPaneIndex(int newPreviewPaneIndex)
    {
        int oldPreviewPaneIndex = previewPaneIndex;
        previewPaneIndex = newPreviewPaneIndex;
        firePropertyChange("PreviewPaneIndex", new Integer(oldPreviewPaneIndex), new Integer(newPreviewPaneIndex));
    }


    public int getPreviewPaneIndex()
    {
        return previewPaneIndex;
    }


    /**
     * Stores the preview pane visibility, then reports the change.
     */
    public void setPreviewPaneVisible(int newPreviewPaneVisible)
    {
        int oldPreviewPaneVisible = previewPaneVisible;
        previewPaneVisible = newPreviewPaneVisible;
        firePropertyChange("PreviewPaneVisible", new Integer(oldPreviewPaneVisible), new Integer(newPreviewPaneVisible));
    }


    public int getPreviewPaneVisible()
    {
        return previewPaneVisible;
    }


    /**
     * Stores the property pane index, then reports the change.
     */
    public void setPropertyPaneIndex(int newPropertyPaneIndex)
    {
        int oldPropertyPaneIndex = propertyPaneIndex;
        propertyPaneIndex = newPropertyPaneIndex;
        firePropertyChange("PropertyPaneIndex", new Integer(oldPropertyPaneIndex), new Integer(newPropertyPaneIndex));
    }


    public int getPropertyPaneIndex()
    {
        return propertyPaneIndex;
    }


    /**
     * Stores the property pane visibility, then reports the change.
     */
    public void setPropertyPaneVisible(int newPropertyPaneVisible)
    {
        int oldPropertyPaneVisible = propertyPaneVisible;
        propertyPaneVisible = newPropertyPaneVisible;
        firePropertyChange("PropertyPaneVisible", new Integer(oldPropertyPaneVisible), new Integer(newPropertyPaneVisible));
    }


    public int getPropertyPaneVisible()
    {
        return propertyPaneVisible;
    }


    /**
     * Stores the logical view index, then reports the change.
     */
    public void setLogicalViewIndex(int newLogicalViewIndex)
    {
        int oldLogicalViewIndex = logicalViewIndex;
        logicalViewIndex = newLogicalViewIndex;
        firePropertyChange("LogicalViewIndex", new Integer(oldLogicalViewIndex), new Integer(newLogicalViewIndex));
    }


    public int getLogicalViewIndex()
    {
        return logicalViewIndex;
    }


    /**
     * Stores the logical view visibility, then reports the change.
     */
    public void setLogicalViewVisible(int newLogicalViewVisible)
    {
        int oldLogicalViewVisible = logicalViewVisible;
        logicalViewVisible = newLogicalViewVisible;
        firePropertyChange("LogicalViewVisible", new Integer(oldLogicalViewVisible), new Integer(newLogicalViewVisible));
    }


    public int getLogicalViewVisible()
    {
        return logicalViewVisible;
    }


    /**
     * Fires under "ORMPaneIndex" with upper-case ORM, the same name writeTo and readFrom use for
     * the element.
     */
    public void setOrmPaneIndex(int newOrmPaneIndex)
    {
        int oldOrmPaneIndex = ormPaneIndex;
        ormPaneIndex = newOrmPaneIndex;
        firePropertyChange("ORMPaneIndex", new Integer(oldOrmPaneIndex), new Integer(newOrmPaneIndex));
    }


    public int getOrmPaneIndex()
    {
        return ormPaneIndex;
    }


    /**
     * Fires under "ORMPaneVisible", matching ormPaneVisibleKey.
     */
    public void setOrmPaneVisible(int newOrmPaneVisible)
    {
        int oldOrmPaneVisible = ormPaneVisible;
        ormPaneVisible = newOrmPaneVisible;
        firePropertyChange("ORMPaneVisible", new Integer(oldOrmPaneVisible), new Integer(newOrmPaneVisible));
    }


    public int getOrmPaneVisible()
    {
        return ormPaneVisible;
    }


    /**
     * Stores the stencil pane index, then reports the change.
     */
    public void setStencilPaneIndex(int newStencilPaneIndex)
    {
        int oldStencilPaneIndex = stencilPaneIndex;
        stencilPaneIndex = newStencilPaneIndex;
        firePropertyChange("StencilPaneIndex", new Integer(oldStencilPaneIndex), new Integer(newStencilPaneIndex));
    }


    public int getStencilPaneIndex()
    {
        return stencilPaneIndex;
    }


    /**
     * Stores the stencil pane visibility, then reports the change.
     */
    public void setStencilPaneVisible(int newStencilPaneVisible)
    {
        int oldStencilPaneVisible = stencilPaneVisible;
        stencilPaneVisible = newStencilPaneVisible;
        firePropertyChange("StencilPaneVisible", new Integer(oldStencilPaneVisible), new Integer(newStencilPaneVisible));
    }


    public int getStencilPaneVisible()
    {
        return stencilPaneVisible;
    }


    /**
     * Replaces the C++ attribute type name and reports the old and new strings; no validation is
     * applied to the text.
     */
    public void setUnnamedAttributeTypeForCpp(String newUnnamedAttributeTypeForCpp)
    {
        String oldUnnamedAttributeTypeForCpp = unnamedAttributeTypeForCpp;
        unnamedAttributeTypeForCpp = newUnnamedAttributeTypeForCpp;
        firePropertyChange("UnnamedAttributeTypeForCPP", oldUnnamedAttributeTypeForCpp, newUnnamedAttributeTypeForCpp);
    }


    public String getUnnamedAttributeTypeForCpp()
    {
        return unnamedAttributeTypeForCpp;
    }


    /**
     * Replaces the C# attribute type name and reports the change.
     */
    public void setUnnamedAttributeTypeForCs(String newUnnamedAttributeTypeForCs)
    {
        String oldUnnamedAttributeTypeForCs = unnamedAttributeTypeForCs;
        unnamedAttributeTypeForCs = newUnnamedAttributeTypeForCs;
        firePropertyChange("UnnamedAttributeTypeForCS", oldUnnamedAttributeTypeForCs, newUnnamedAttributeTypeForCs);
    }


    public String getUnnamedAttributeTypeForCs()
    {
        return unnamedAttributeTypeForCs;
    }


    /**
     * Replaces the VB attribute type name and reports the change.
     */
    public void setUnnamedAttributeTypeForVb(String newUnnamedAttributeTypeForVb)
    {
        String oldUnnamedAttributeTypeForVb = unnamedAttributeTypeForVb;
        unnamedAttributeTypeForVb = newUnnamedAttributeTypeForVb;
        firePropertyChange("UnnamedAttributeTypeForVB", oldUnnamedAttributeTypeForVb, newUnnamedAttributeTypeForVb);
    }


    public String getUnnamedAttributeTypeForVb()
    {
        return unnamedAttributeTypeForVb;
    }


    /**
     * Replaces the C++ operation return type and reports the change.
     */
    public void setUnnamedOperationReturnTypeForCpp(String newUnnamedOperationReturnTypeForCpp)
    {
        String oldUnnamedOperationReturnTypeForCpp = unnamedOperationReturnTypeForCpp;
        unnamedOperationReturnTypeForCpp = newUnnamedOperationReturnTypeForCpp;
        firePropertyChange("UnnamedOperationReturnTypeForCPP", oldUnnamedOperationReturnTypeForCpp, newUnnamedOperationReturnTypeForCpp);
    }


    public String getUnnamedOperationReturnTypeForCpp()
    {
        return unnamedOperationReturnTypeForCpp;
    }


    /**
     * Replaces the C# operation return type and reports the change.
     */
    public void setUnnamedOperationReturnTypeForCs(String newUnnamedOperationReturnTypeForCs)
    {
        String oldUnnamedOperationReturnTypeForCs = unnamedOperationReturnTypeForCs;
        unnamedOperationReturnTypeForCs = newUnnamedOperationReturnTypeForCs;
        firePropertyChange("UnnamedOperationReturnTypeForCS", oldUnnamedOperationReturnTypeForCs, newUnnamedOperationReturnTypeForCs);
    }


    public String getUnnamedOperationReturnTypeForCs()
    {
        return unnamedOperationReturnTypeForCs;
    }


    /**
     * Replaces the VB operation return type and reports the change.
     */
    public void setUnnamedOperationReturnTypeForVb(String newUnnamedOperationReturnTypeForVb)
    {
        String oldUnnamedOperationReturnTypeForVb = unnamedOperationReturnTypeForVb;
        unnamedOperationReturnTypeForVb = newUnnamedOperationReturnTypeForVb;
        firePropertyChange("UnnamedOperationReturnTypeForVB", oldUnnamedOperationReturnTypeForVb, newUnnamedOperationReturnTypeForVb);
    }


    public String getUnnamedOperationReturnTypeForVb()
    {
        return unnamedOperationReturnTypeForVb;
    }


    /**
     * Replaces the C++ parameter type and reports the change.
     */
    public void setUnnamedParameterTypeForCpp(String newUnnamedParameterTypeForCpp)
    {
        String oldUnnamedParameterTypeForCpp = unnamedParameterTypeForCpp;
        unnamedParameterTypeForCpp = newUnnamedParameterTypeForCpp;
        firePropertyChange("UnnamedParameterTypeForCPP", oldUnnamedParameterTypeForCpp, newUnnamedParameterTypeForCpp);
    }


    public String getUnnamedParameterTypeForCpp()
    {
        return unnamedParameterTypeForCpp;
    }


    /**
     * Replaces the C# parameter type and reports the change.
     */
    public void setUnnamedParameterTypeForCs(String newUnnamedParameterTypeForCs)
    {
        String oldUnnamedParameterTypeForCs = unnamedParameterTypeForCs;
        unnamedParameterTypeForCs = newUnnamedParameterTypeForCs;
        firePropertyChange("UnnamedParameterTypeForCS", oldUnnamedParameterTypeForCs, newUnnamedParameterTypeForCs);
    }


    public String getUnnamedParameterTypeForCs()
    {
        return unnamedParameterTypeForCs;
    }


    /**
     * Replaces the VB parameter type and reports the change.
     */
    public void setUnnamedParameterTypeForVb(String newUnnamedParameterTypeForVb)
    {
        String oldUnnamedParameterTypeForVb = unnamedParameterTypeForVb;
        unnamedParameterTypeForVb = newUnnamedParameterTypeForVb;
        firePropertyChange("UnnamedParameterTypeForVB", oldUnnamedParameterTypeForVb, newUnnamedParameterTypeForVb);
    }


    public String getUnnamedParameterTypeForVb()
    {
        return unnamedParameterTypeForVb;
    }


    /**
     * Overrides the parent's method and writes only to this class's autoRealizeInterface field,
     * then reports the change with Boolean.valueOf-wrapped values.
     */
    @Override
    public void setAutoRealizeInterface(boolean newAutoRealizeInterface)
    {
        boolean oldAutoRealizeInterface = autoRealizeInterface;
        autoRealizeInterface = newAutoRealizeInterface;
        firePropertyChange("AutoRealizeInterface", Boolean.valueOf(oldAutoRealizeInterface), Boolean.valueOf(newAutoRealizeInterface));
    }


    /**
     * Overrides the parent's accessor and returns this class's field, which readFrom loads from
     * the AutoRealizeInterface child at index 0.
     */
    @Override
    public boolean isAutoRealizeInterface()
    {
        return (autoRealizeInterface);
    }


    /**
     * The new value is stored and reported before the check runs. The check only logs, so an
     * unknown byte is kept and is later written by writeTo like any other value.
     */
    public void setCollectionType(byte newCollectionType)
    {
        byte oldCollectionType = collectionType;
        collectionType = newCollectionType;
        // Bytes are boxed as Byte for the firePropertyChange call.
        firePropertyChange("CollectionType", new Byte(oldCollectionType), new Byte(newCollectionType));
        // warn about values that are not a known collection type
        boolean knownType = false;
        // 0 is recognised here.
        if(collectionTypeDefault == newCollectionType)
        {
            knownType = true;
        }
        // 1 is recognised here.
        if(collectionTypeAlternate == newCollectionType)
        {
            knownType = true;
        }
        if(collectionTypeZero == newCollectionType)
        {
            knownType = true;
        }
        // Example: setCollectionType((byte) 2) fails all three tests, so knownType stays false and
        // a line containing this object's toString() and "CollectionType" is logged.
        // setCollectionType((byte) 1) passes the second test and logs nothing.
        if(knownType == false)
        {
            Logger.log("unknown setting on VPPreference: " + this + "." + "CollectionType");
        }
    }


    public byte getCollectionType()
    {
        return collectionType;
    }


    /**
     * Replaces the association collection type name and reports the change under the full
     * DataTypeForAssociationCollectionType name.
     */
    public void setDataTypeForAssociationCollectionType(String newDataTypeForAssociationCollectionType)
    {
        String oldDataTypeForAssociationCollectionType = dataTypeForAssociationCollectionType;
        dataTypeForAssociationCollectionType = newDataTypeForAssociationCollectionType;
        firePropertyChange("DataTypeForAssociationCollectionType", oldDataTypeForAssociationCollectionType, newDataTypeForAssociationCollectionType);
    }


    public String getDataTypeForAssociationCollectionType()
    {
        return dataTypeForAssociationCollectionType;
    }


    /**
     * Replaces the C++ operation body template; any embedded newlines are kept in the string as
     * given.
     */
    public void setOperationTemplateForCpp(String newOperationTemplateForCpp)
    {
        String oldOperationTemplateForCpp = operationTemplateForCpp;
        operationTemplateForCpp = newOperationTemplateForCpp;
        firePropertyChange("OperationTemplateForCPP", oldOperationTemplateForCpp, newOperationTemplateForCpp);
    }


    public String getOperationTemplateForCpp()
    {
        return operationTemplateForCpp;
    }


    /**
     * Replaces the C++ getter body template and reports the change.
     */
    public void setGetterTemplateForCpp(String newGetterTemplateForCpp)
    {
        String oldGetterTemplateForCpp = getterTemplateForCpp;
        getterTemplateForCpp = newGetterTemplateForCpp;
        firePropertyChange("GetterTemplateForCPP", oldGetterTemplateForCpp, newGetterTemplateForCpp);
    }


    public String getGetterTemplateForCpp()
    {
        return getterTemplateForCpp;
    }


    /**
     * Replaces the C++ setter body template and reports the change.
     */
    public void setSetterTemplateForCpp(String newSetterTemplateForCpp)
    {
        String oldSetterTemplateForCpp = setterTemplateForCpp;
        setterTemplateForCpp = newSetterTemplateForCpp;
        firePropertyChange("SetterTemplateForCPP", oldSetterTemplateForCpp, newSetterTemplateForCpp);
    }


    public String getSetterTemplateForCpp()
    {
        return setterTemplateForCpp;
    }


    /**
     * Replaces the C# operation body template and reports the change.
     */
    public void setOperationTemplateForCs(String newOperationTemplateForCs)
    {
        String oldOperationTemplateForCs = operationTemplateForCs;
        operationTemplateForCs = newOperationTemplateForCs;
        firePropertyChange("OperationTemplateForCS", oldOperationTemplateForCs, newOperationTemplateForCs);
    }


    public String getOperationTemplateForCs()
    {
        return operationTemplateForCs;
    }


    /**
     * Replaces the C# getter body template and reports the change.
     */
    public void setGetterTemplateForCs(String newGetterTemplateForCs)
    {
        String oldGetterTemplateForCs = getterTemplateForCs;
        getterTemplateForCs = newGetterTemplateForCs;
        firePropertyChange("GetterTemplateForCS", oldGetterTemplateForCs, newGetterTemplateForCs);
    }


    public String getGetterTemplateForCs()
    {
        return getterTemplateForCs;
    }


    /**
     * Replaces the C# setter body template and reports the change.
     */
    public void setSetterTemplateForCs(String newSetterTemplateForCs)
    {
        String oldSetterTemplateForCs = setterTemplateForCs;
        setterTemplateForCs = newSetterTemplateForCs;
        firePropertyChange("SetterTemplateForCS", oldSetterTemplateForCs, newSetterTemplateForCs);
    }


    public String getSetterTemplateForCs()
    {
        return setterTemplateForCs;
    }


    /**
     * Replaces the VB operation body template and reports the change.
     */
    public void setOperationTemplateForVb(String newOperationTemplateForVb)
    {
        String oldOperationTemplateForVb = operationTemplateForVb;
        operationTemplateForVb = newOperationTemplateForVb;
        firePropertyChange("OperationTemplateForVB", oldOperationTemplateForVb, newOperationTemplateForVb);
    }


    public String getOperationTemplateForVb()
    {
        return operationTemplateForVb;
    }


    /**
     * Replaces the VB getter body template and reports the change.
     */
    public void setGetterTemplateForVb(String newGetterTemplateForVb)
    {
        String oldGetterTemplateForVb = getterTemplateForVb;
        getterTemplateForVb = newGetterTemplateForVb;
        firePropertyChange("GetterTemplateForVB", oldGetterTemplateForVb, newGetterTemplateForVb);
    }


    public String getGetterTemplateForVb()
    {
        return getterTemplateForVb;
    }


    /**
     * Replaces the VB setter body template and reports the change.
     */
    public void setSetterTemplateForVb(String newSetterTemplateForVb)
    {
        String oldSetterTemplateForVb = setterTemplateForVb;
        setterTemplateForVb = newSetterTemplateForVb;
        firePropertyChange("SetterTemplateForVB", oldSetterTemplateForVb, newSetterTemplateForVb);
    }


    public String getSetterTemplateForVb()
    {
        return setterTemplateForVb;
    }


    /**
     * Adds child elements to xmlElementNode, each named after a setting and holding its value in a
     * "value" attribute. Ints go through setIntAttribute, booleans through setBooleanAttribute,
     * strings through setAttribute, and the collection type through setShortAttribute. Every
     * element except AutoRealizeInterface is created with addChild without checking for an
     * existing one; AutoRealizeInterface reuses a child that is already present.
     */
    @Override
    public void writeTo(XmlElement xmlElementNode)
    {
        // The parent writes into the same node before any of this class's children are added.
        super.writeTo(xmlElementNode);
        int classRepositoryIndexValue = -1;
        classRepositoryIndexValue = classRepositoryIndex;
        // For a freshly constructed instance this stores -1 in the value attribute, the
        // constructor's value.
        xmlElementNode.addChild("ClassRepositoryIndex").setIntAttribute("value", classRepositoryIndexValue);
        int classRepositoryVisibleValue = -1;
        classRepositoryVisibleValue = classRepositoryVisible;
        // Uses the lowercase-r element name that readFrom looks up for classRepositoryVisible.
        xmlElementNode.addChild("ClassrepositoryVisible").setIntAttribute("value", classRepositoryVisibleValue);
        String defaultParameterDirectionForCppValue = null;
        defaultParameterDirectionForCppValue = defaultParameterDirectionForCpp;
        // The field's string is passed unchanged to setAttribute, with no null check here.
        xmlElementNode.addChild("DefaultParameterDirectionForCPP").setAttribute("value", defaultParameterDirectionForCppValue);
        String defaultParameterDirectionForCsValue = null;
        defaultParameterDirectionForCsValue = defaultParameterDirectionForCs;
        xmlElementNode.addChild("DefaultParameterDirectionForCS").setAttribute("value", defaultParameterDirectionForCsValue);
        String defaultParameterDirectionForVbValue = null;
        defaultParameterDirectionForVbValue = defaultParameterDirectionForVb;
        xmlElementNode.addChild("DefaultParameterDirectionForVB").setAttribute("value", defaultParameterDirectionForVbValue);
        int evneRenIndexValue = -1;
        evneRenIndexValue = evneRenIndex;
        // Written under the same EvneRenIndex name that readFrom searches for.
        xmlElementNode.addChild("EvneRenIndex").setIntAttribute("value", evneRenIndexValue);
        int evneRenVisibleValue = -1;
        evneRenVisibleValue = evneRenVisible;
        xmlElementNode.addChild("EvneRenVisible").setIntAttribute("value", evneRenVisibleValue);
        int documentationPaneIndexValue = -1;
        documentationPaneIndexValue = documentationPaneIndex;
        xmlElementNode.addChild("DocumentationPaneIndex").setIntAttribute("value", documentationPaneIndexValue);
        int documentationPaneVisibleValue = -1;
        documentationPaneVisibleValue = documentationPaneVisible;
        xmlElementNode.addChild("DocumentationPaneVisible").setIntAttribute("value", documentationPaneVisibleValue);
        boolean firstStartValue = false;
        firstStartValue = firstStart;
        // Stored as a boolean attribute, which readFrom reads with getBooleanAttribute.
        xmlElementNode.addChild("FirstStart").setBooleanAttribute("value", firstStartValue);
        int messagePaneIndexValue = -1;
        messagePaneIndexValue = messagePaneIndex;
        xmlElementNode.addChild("MessagePaneIndex").setIntAttribute("value", messagePaneIndexValue);
        int messagePaneVisibleValue = -1;
        messagePaneVisibleValue = messagePaneVisible;
        xmlElementNode.addChild("MessagePaneVisible").setIntAttribute("value", messagePaneVisibleValue);
        int modelTreeIndexValue = -1;
        modelTreeIndexValue = modelTreeIndex;
        xmlElementNode.addChild("ModelTreeIndex").setIntAttribute("value", modelTreeIndexValue);
        int modelTreeVisibleValue = -1;
        modelTreeVisibleValue = modelTreeVisible;
        xmlElementNode.addChild("ModelTreeVisible").setIntAttribute("value", modelTreeVisibleValue);
        String[] perspectiveValues = null;
        perspectiveValues = perspective;
        // Skipped entirely when perspective is null. readFrom then finds no Perspective element
        // and leaves whatever perspective the target already has.
        if(null != perspectiveValues)
        {
            XmlElement perspectiveElement = null;
            // One Perspective element holds one content child per array entry, in array order.
            perspectiveElement = xmlElementNode.addChild("Perspective");
            int index = 0;
            // Example: {"a","b"} adds two content children with values a then b. An empty array
            // still adds a Perspective element with no children, which readFrom turns back into a
            // zero-length array.
            while(index < perspectiveValues.length)
            {
                String content = null;
                // The post-increment reads the current slot and then advances, so each index from
                // 0 to length-1 is visited once.
                content = perspectiveValues[index++];
                perspectiveElement.addChild("content").setAttribute("value", content);
            }
        }
        int previewPaneIndexValue = -1;
        previewPaneIndexValue = previewPaneIndex;
        // Preview pane index and visibility follow the same int-attribute pattern as the panes
        // above.
        xmlElementNode.addChild("PreviewPaneIndex").setIntAttribute("value", previewPaneIndexValue);
        int previewPaneVisibleValue = -1;
        previewPaneVisibleValue = previewPaneVisible;
        xmlElementNode.addChild("PreviewPaneVisible").setIntAttribute("value", previewPaneVisibleValue);
        int propertyPaneIndexValue = -1;
        propertyPaneIndexValue = propertyPaneIndex;
        xmlElementNode.addChild("PropertyPaneIndex").setIntAttribute("value", propertyPaneIndexValue);
        int propertyPaneVisibleValue = -1;
        propertyPaneVisibleValue = propertyPaneVisible;
        xmlElementNode.addChild("PropertyPaneVisible").setIntAttribute("value", propertyPaneVisibleValue);
        int logicalViewIndexValue = -1;
        logicalViewIndexValue = logicalViewIndex;
        xmlElementNode.addChild("LogicalViewIndex").setIntAttribute("value", logicalViewIndexValue);
        int logicalViewVisibleValue = -1;
        logicalViewVisibleValue = logicalViewVisible;
        xmlElementNode.addChild("LogicalViewVisible").setIntAttribute("value", logicalViewVisibleValue);
        int ormPaneIndexValue = -1;
        ormPaneIndexValue = ormPaneIndex;
        // Written under the upper-case ORM element names that readFrom expects.
        xmlElementNode.addChild("ORMPaneIndex").setIntAttribute("value", ormPaneIndexValue);
        int ormPaneVisibleValue = -1;
        ormPaneVisibleValue = ormPaneVisible;
        xmlElementNode.addChild("ORMPaneVisible").setIntAttribute("value", ormPaneVisibleValue);
        int stencilPaneIndexValue = -1;
        stencilPaneIndexValue = stencilPaneIndex;
        xmlElementNode.addChild("StencilPaneIndex").setIntAttribute("value", stencilPaneIndexValue);
        int stencilPaneVisibleValue = -1;
        stencilPaneVisibleValue = stencilPaneVisible;
        xmlElementNode.addChild("StencilPaneVisible").setIntAttribute("value", stencilPaneVisibleValue);
        String unnamedAttributeTypeForCppValue = null;
        unnamedAttributeTypeForCppValue = unnamedAttributeTypeForCpp;
        // The unnamed type names, return types and parameter types are written for C++, C# and VB
        // in that order, each under its language-suffixed element.
        xmlElementNode.addChild("UnnamedAttributeTypeForCPP").setAttribute("value", unnamedAttributeTypeForCppValue);
        String unnamedAttributeTypeForCsValue = null;
        unnamedAttributeTypeForCsValue = unnamedAttributeTypeForCs;
        xmlElementNode.addChild("UnnamedAttributeTypeForCS").setAttribute("value", unnamedAttributeTypeForCsValue);
        String unnamedAttributeTypeForVbValue = null;
        unnamedAttributeTypeForVbValue = unnamedAttributeTypeForVb;
        xmlElementNode.addChild("UnnamedAttributeTypeForVB").setAttribute("value", unnamedAttributeTypeForVbValue);
        String unnamedOperationReturnTypeForCppValue = null;
        unnamedOperationReturnTypeForCppValue = unnamedOperationReturnTypeForCpp;
        xmlElementNode.addChild("UnnamedOperationReturnTypeForCPP").setAttribute("value", unnamedOperationReturnTypeForCppValue);
        String unnamedOperationReturnTypeForCsValue = null;
        unnamedOperationReturnTypeForCsValue = unnamedOperationReturnTypeForCs;
        xmlElementNode.addChild("UnnamedOperationReturnTypeForCS").setAttribute("value", unnamedOperationReturnTypeForCsValue);
        String unnamedOperationReturnTypeForVbValue = null;
        unnamedOperationReturnTypeForVbValue = unnamedOperationReturnTypeForVb;
        xmlElementNode.addChild("UnnamedOperationReturnTypeForVB").setAttribute("value", unnamedOperationReturnTypeForVbValue);
        String unnamedParameterTypeForCppValue = null;
        unnamedParameterTypeForCppValue = unnamedParameterTypeForCpp;
        xmlElementNode.addChild("UnnamedParameterTypeForCPP").setAttribute("value", unnamedParameterTypeForCppValue);
        String unnamedParameterTypeForCsValue = null;
        unnamedParameterTypeForCsValue = unnamedParameterTypeForCs;
        xmlElementNode.addChild("UnnamedParameterTypeForCS").setAttribute("value", unnamedParameterTypeForCsValue);
        String unnamedParameterTypeForVbValue = null;
        unnamedParameterTypeForVbValue = unnamedParameterTypeForVb;
        xmlElementNode.addChild("UnnamedParameterTypeForVB").setAttribute("value", unnamedParameterTypeForVbValue);
        boolean autoRealizeInterfaceValue = false;
        autoRealizeInterfaceValue = autoRealizeInterface;
        // reuse an AutoRealizeInterface element already present, else add one
        XmlElement autoRealizeInterfaceElement = xmlElementNode.getChild("AutoRealizeInterface", 0);
        // If no such child exists, one is added, as for the other settings.
        if(null == autoRealizeInterfaceElement)
        {
            autoRealizeInterfaceElement = xmlElementNode.addChild("AutoRealizeInterface");
        }
        // Writes this class's value onto whichever element was found or added, so the
        // AutoRealizeInterface child at index 0, the one readFrom reads, holds it.
        autoRealizeInterfaceElement.setBooleanAttribute("value", autoRealizeInterfaceValue);
        byte collectionTypeValue = 0;
        collectionTypeValue = collectionType;
        // The byte is widened to short for setShortAttribute. readFrom reads it back with
        // getIntAttribute and narrows it to byte, so values from -128 to 127 round-trip unchanged.
        xmlElementNode.addChild("CollectionType").setShortAttribute("value", (short) collectionTypeValue);
        String dataTypeForAssociationCollectionTypeValue = null;
        dataTypeForAssociationCollectionTypeValue = dataTypeForAssociationCollectionType;
        xmlElementNode.addChild("DataTypeForAssociationCollectionType").setAttribute("value", dataTypeForAssociationCollectionTypeValue);
        String operationTemplateForCppValue = null;
        operationTemplateForCppValue = operationTemplateForCpp;
        // Template strings, including the newline inside the C++ defaults, are passed to
        // setAttribute unchanged.
        xmlElementNode.addChild("OperationTemplateForCPP").setAttribute("value", operationTemplateForCppValue);
        String getterTemplateForCppValue = null;
        getterTemplateForCppValue = getterTemplateForCpp;
        xmlElementNode.addChild("GetterTemplateForCPP").setAttribute("value", getterTemplateForCppValue);
        String setterTemplateForCppValue = null;
        setterTemplateForCppValue = setterTemplateForCpp;
        xmlElementNode.addChild("SetterTemplateForCPP").setAttribute("value", setterTemplateForCppValue);
        String operationTemplateForCsValue = null;
        operationTemplateForCsValue = operationTemplateForCs;
        // The C# templates follow, then the VB ones, each under its suffixed element name.
        xmlElementNode.addChild("OperationTemplateForCS").setAttribute("value", operationTemplateForCsValue);
        String getterTemplateForCsValue = null;
        getterTemplateForCsValue = getterTemplateForCs;
        xmlElementNode.addChild("GetterTemplateForCS").setAttribute("value", getterTemplateForCsValue);
        String setterTemplateForCsValue = null;
        setterTemplateForCsValue = setterTemplateForCs;
        xmlElementNode.addChild("SetterTemplateForCS").setAttribute("value", setterTemplateForCsValue);
        String operationTemplateForVbValue = null;
        operationTemplateForVbValue = operationTemplateForVb;
        xmlElementNode.addChild("OperationTemplateForVB").setAttribute("value", operationTemplateForVbValue);
        String getterTemplateForVbValue = null;
        getterTemplateForVbValue = getterTemplateForVb;
        xmlElementNode.addChild("GetterTemplateForVB").setAttribute("value", getterTemplateForVbValue);
        String setterTemplateForVbValue = null;
        setterTemplateForVbValue = setterTemplateForVb;
        xmlElementNode.addChild("SetterTemplateForVB").setAttribute("value", setterTemplateForVbValue);
    }


    /**
     * Loads each setting from the child of xmlElementNode with the matching name, after
     * super.readFrom has loaded the parent's settings. For every setting, the current field value
     * is the fallback in two ways. When getChild finds no element, the field is left as it is.
     * When the element has no value attribute, the typed getter returns the field value passed as
     * its default. Fields are assigned directly, so no firePropertyChange call is made and the
     * check in setCollectionType does not run.
     */
    @Override
    public void readFrom(XmlElement xmlElementNode)
    {
        // The parent's settings are loaded from the same node first.
        super.readFrom(xmlElementNode);
        int classRepositoryIndexValue = -1;
        // Starts from the current value so that a missing element leaves the field unchanged.
        classRepositoryIndexValue = classRepositoryIndex;
        XmlElement classRepositoryIndexElement = null;
        XmlElement classRepositoryIndexFound = null;
        // Only the child at index 0 is read; any further ClassRepositoryIndex children are
        // ignored.
        classRepositoryIndexFound = xmlElementNode.getChild("ClassRepositoryIndex", 0);
        if(null != classRepositoryIndexFound)
        {
            classRepositoryIndexElement = classRepositoryIndexFound;
            if(null != classRepositoryIndexElement)
            {
                // The field is passed as the default, so an element without a value attribute
                // yields the current index.
                classRepositoryIndexValue = classRepositoryIndexElement.getIntAttribute("value", classRepositoryIndex);
            }
        }
        // Direct assignment, so loading makes no firePropertyChange call for this setting.
        classRepositoryIndex = classRepositoryIndexValue;
        int classRepositoryVisibleValue = -1;
        classRepositoryVisibleValue = classRepositoryVisible;
        XmlElement classRepositoryVisibleElement = null;
        XmlElement classRepositoryVisibleFound = null;
        // Looks up the lowercase-r name that the setter and writeTo also use.
        classRepositoryVisibleFound = xmlElementNode.getChild("ClassrepositoryVisible", 0);
        if(null != classRepositoryVisibleFound)
        {
            classRepositoryVisibleElement = classRepositoryVisibleFound;
            if(null != classRepositoryVisibleElement)
            {
                classRepositoryVisibleValue = classRepositoryVisibleElement.getIntAttribute("value", classRepositoryVisible);
            }
        }
        classRepositoryVisible = classRepositoryVisibleValue;
        String defaultParameterDirectionForCppValue = null;
        defaultParameterDirectionForCppValue = defaultParameterDirectionForCpp;
        XmlElement defaultParameterDirectionForCppElement = null;
        XmlElement defaultParameterDirectionForCppFound = null;
        defaultParameterDirectionForCppFound = xmlElementNode.getChild("DefaultParameterDirectionForCPP", 0);
        if(null != defaultParameterDirectionForCppFound)
        {
            defaultParameterDirectionForCppElement = defaultParameterDirectionForCppFound;
            if(null != defaultParameterDirectionForCppElement)
            {
                // The current string is the default, so an element without a value attribute keeps
                // "in" on a fresh instance.
                defaultParameterDirectionForCppValue = defaultParameterDirectionForCppElement.getAttribute("value", defaultParameterDirectionForCpp);
            }
        }
        defaultParameterDirectionForCpp = defaultParameterDirectionForCppValue;
        String defaultParameterDirectionForCsValue = null;
        defaultParameterDirectionForCsValue = defaultParameterDirectionForCs;
        XmlElement defaultParameterDirectionForCsElement = null;
        XmlElement defaultParameterDirectionForCsFound = null;
        defaultParameterDirectionForCsFound = xmlElementNode.getChild("DefaultParameterDirectionForCS", 0);
        if(null != defaultParameterDirectionForCsFound)
        {
            defaultParameterDirectionForCsElement = defaultParameterDirectionForCsFound;
            if(null != defaultParameterDirectionForCsElement)
            {
                defaultParameterDirectionForCsValue = defaultParameterDirectionForCsElement.getAttribute("value", defaultParameterDirectionForCs);
            }
        }
        defaultParameterDirectionForCs = defaultParameterDirectionForCsValue;
        String defaultParameterDirectionForVbValue = null;
        defaultParameterDirectionForVbValue = defaultParameterDirectionForVb;
        XmlElement defaultParameterDirectionForVbElement = null;
        XmlElement defaultParameterDirectionForVbFound = null;
        defaultParameterDirectionForVbFound = xmlElementNode.getChild("DefaultParameterDirectionForVB", 0);
        if(null != defaultParameterDirectionForVbFound)
        {
            defaultParameterDirectionForVbElement = defaultParameterDirectionForVbFound;
            if(null != defaultParameterDirectionForVbElement)
            {
                defaultParameterDirectionForVbValue = defaultParameterDirectionForVbElement.getAttribute("value", defaultParameterDirectionForVb);
            }
        }
        defaultParameterDirectionForVb = defaultParameterDirectionForVbValue;
        int evneRenIndexValue = -1;
        evneRenIndexValue = evneRenIndex;
        XmlElement evneRenIndexElement = null;
        XmlElement evneRenIndexFound = null;
        evneRenIndexFound = xmlElementNode.getChild("EvneRenIndex", 0);
        if(null != evneRenIndexFound)
        {
            evneRenIndexElement = evneRenIndexFound;
            if(null != evneRenIndexElement)
            {
                // A missing EvneRenIndex element or attribute leaves the field at its current
                // value, -1 on a fresh instance.
                evneRenIndexValue = evneRenIndexElement.getIntAttribute("value", evneRenIndex);
            }
        }
        evneRenIndex = evneRenIndexValue;
        int evneRenVisibleValue = -1;
        evneRenVisibleValue = evneRenVisible;
        XmlElement evneRenVisibleElement = null;
        XmlElement evneRenVisibleFound = null;
        evneRenVisibleFound = xmlElementNode.getChild("EvneRenVisible", 0);
        if(null != evneRenVisibleFound)
        {
            evneRenVisibleElement = evneRenVisibleFound;
            if(null != evneRenVisibleElement)
            {
                evneRenVisibleValue = evneRenVisibleElement.getIntAttribute("value", evneRenVisible);
            }
        }
        evneRenVisible = evneRenVisibleValue;
        int documentationPaneIndexValue = -1;
        documentationPaneIndexValue = documentationPaneIndex;
        XmlElement documentationPaneIndexElement = null;
        XmlElement documentationPaneIndexFound = null;
        documentationPaneIndexFound = xmlElementNode.getChild("DocumentationPaneIndex", 0);
        if(null != documentationPaneIndexFound)
        {
            documentationPaneIndexElement = documentationPaneIndexFound;
            if(null != documentationPaneIndexElement)
            {
                documentationPaneIndexValue = documentationPaneIndexElement.getIntAttribute("value", documentationPaneIndex);
            }
        }
        documentationPaneIndex = documentationPaneIndexValue;
        int documentationPaneVisibleValue = -1;
        documentationPaneVisibleValue = documentationPaneVisible;
        XmlElement documentationPaneVisibleElement = null;
        XmlElement documentationPaneVisibleFound = null;
        documentationPaneVisibleFound = xmlElementNode.getChild("DocumentationPaneVisible", 0);
        if(null != documentationPaneVisibleFound)
        {
            documentationPaneVisibleElement = documentationPaneVisibleFound;
            if(null != documentationPaneVisibleElement)
            {
                documentationPaneVisibleValue = documentationPaneVisibleElement.getIntAttribute("value", documentationPaneVisible);
            }
        }
        documentationPaneVisible = documentationPaneVisibleValue;
        boolean firstStartValue = false;
        firstStartValue = firstStart;
        XmlElement firstStartElement = null;
        XmlElement firstStartFound = null;
        firstStartFound = xmlElementNode.getChild("FirstStart", 0);
        if(null != firstStartFound)
        {
            firstStartElement = firstStartFound;
            if(null != firstStartElement)
            {
                // getBooleanAttribute falls back to the current firstStart, true on a fresh
                // instance.
                firstStartValue = firstStartElement.getBooleanAttribute("value", firstStart);
            }
        }
        firstStart = firstStartValue;
        int messagePaneIndexValue = -1;
        messagePaneIndexValue = messagePaneIndex;
        XmlElement messagePaneIndexElement = null;
        XmlElement messagePaneIndexFound = null;
        messagePaneIndexFound = xmlElementNode.getChild("MessagePaneIndex", 0);
        if(null != messagePaneIndexFound)
        {
            messagePaneIndexElement = messagePaneIndexFound;
            if(null != messagePaneIndexElement)
            {
                messagePaneIndexValue = messagePaneIndexElement.getIntAttribute("value", messagePaneIndex);
            }
        }
        messagePaneIndex = messagePaneIndexValue;
        int messagePaneVisibleValue = -1;
        messagePaneVisibleValue = messagePaneVisible;
        XmlElement messagePaneVisibleElement = null;
        XmlElement messagePaneVisibleFound = null;
        messagePaneVisibleFound = xmlElementNode.getChild("MessagePaneVisible", 0);
        if(null != messagePaneVisibleFound)
        {
            messagePaneVisibleElement = messagePaneVisibleFound;
            if(null != messagePaneVisibleElement)
            {
                messagePaneVisibleValue = messagePaneVisibleElement.getIntAttribute("value", messagePaneVisible);
            }
        }
        messagePaneVisible = messagePaneVisibleValue;
        int modelTreeIndexValue = -1;
        modelTreeIndexValue = modelTreeIndex;
        XmlElement modelTreeIndexElement = null;
        XmlElement modelTreeIndexFound = null;
        modelTreeIndexFound = xmlElementNode.getChild("ModelTreeIndex", 0);
        if(null != modelTreeIndexFound)
        {
            modelTreeIndexElement = modelTreeIndexFound;
            if(null != modelTreeIndexElement)
            {
                modelTreeIndexValue = modelTreeIndexElement.getIntAttribute("value", modelTreeIndex);
            }
        }
        modelTreeIndex = modelTreeIndexValue;
        int modelTreeVisibleValue = -1;
        modelTreeVisibleValue = modelTreeVisible;
        XmlElement modelTreeVisibleElement = null;
        XmlElement modelTreeVisibleFound = null;
        modelTreeVisibleFound = xmlElementNode.getChild("ModelTreeVisible", 0);
        if(null != modelTreeVisibleFound)
        {
            modelTreeVisibleElement = modelTreeVisibleFound;
            if(null != modelTreeVisibleElement)
            {
                modelTreeVisibleValue = modelTreeVisibleElement.getIntAttribute("value", modelTreeVisible);
            }
        }
        modelTreeVisible = modelTreeVisibleValue;
        String[] perspectiveValues = null;
        // Starts as the current array; it is replaced only when a Perspective element exists.
        perspectiveValues = perspective;
        XmlElement perspectiveElement = null;
        XmlElement perspectiveFound = null;
        perspectiveFound = xmlElementNode.getChild("Perspective", 0);
        if(null != perspectiveFound)
        {
            perspectiveElement = perspectiveFound;
            if(null != perspectiveElement)
            {
                ArrayList contents = null;
                contents = new ArrayList();
                Iterator contentIterator = null;
                // Collects the value of every content child in iteration order.
                contentIterator = perspectiveElement.getChildren("content");
                // With no content children the list stays empty, and the code below still builds a
                // zero-length array that replaces any earlier perspective.
                if((null != contentIterator) && contentIterator.hasNext())
                {
                    while(contentIterator.hasNext())
                    {
                        String content = null;
                        content = null;
                        XmlElement contentElement = null;
                        contentElement = (XmlElement) contentIterator.next();
                        // If the iterator yields null, content stays null and is still added, so
                        // list positions keep matching the order of the children.
                        if(null != contentElement)
                        {
                            // Passing (String) null as the default means a content child without a
                            // value attribute becomes a null entry rather than being skipped.
                            content = contentElement.getAttribute("value", (String) null);
                        }
                        contents.add(content);
                    }
                }
                // Sized to the number of collected entries, which is 0 when there were no content
                // children.
                perspectiveValues = new String[contents.size()];
                // Fills from the last slot down to 0. Java evaluates the subscript on the left
                // before contents.get(index--) runs, so each slot gets the list entry at the same
                // position. With three entries, slots 2, 1 and 0 receive entries 2, 1 and 0, and
                // the loop ends when index reaches -1.
                int index = contents.size() - 1;
                while(index >= 0)
                {
                    perspectiveValues[index] = (String) contents.get(index--);
                }
            }
        }
        // Either the newly built array or, when no Perspective element exists, the unchanged
        // previous array.
        perspective = perspectiveValues;
        int previewPaneIndexValue = -1;
        previewPaneIndexValue = previewPaneIndex;
        XmlElement previewPaneIndexElement = null;
        XmlElement previewPaneIndexFound = null;
        previewPaneIndexFound = xmlElementNode.getChild("PreviewPaneIndex", 0);
        if(null != previewPaneIndexFound)
        {
            previewPaneIndexElement = previewPaneIndexFound;
            if(null != previewPaneIndexElement)
            {
                // Each pane index and visibility below follows the same lookup: child at index 0,
                // int attribute, current value as fallback.
                previewPaneIndexValue = previewPaneIndexElement.getIntAttribute("value", previewPaneIndex);
            }
        }
        previewPaneIndex = previewPaneIndexValue;
        int previewPaneVisibleValue = -1;
        previewPaneVisibleValue = previewPaneVisible;
        XmlElement previewPaneVisibleElement = null;
        XmlElement previewPaneVisibleFound = null;
        previewPaneVisibleFound = xmlElementNode.getChild("PreviewPaneVisible", 0);
        if(null != previewPaneVisibleFound)
        {
            previewPaneVisibleElement = previewPaneVisibleFound;
            if(null != previewPaneVisibleElement)
            {
                previewPaneVisibleValue = previewPaneVisibleElement.getIntAttribute("value", previewPaneVisible);
            }
        }
        previewPaneVisible = previewPaneVisibleValue;
        int propertyPaneIndexValue = -1;
        propertyPaneIndexValue = propertyPaneIndex;
        XmlElement propertyPaneIndexElement = null;
        XmlElement propertyPaneIndexFound = null;
        propertyPaneIndexFound = xmlElementNode.getChild("PropertyPaneIndex", 0);
        if(null != propertyPaneIndexFound)
        {
            propertyPaneIndexElement = propertyPaneIndexFound;
            if(null != propertyPaneIndexElement)
            {
                propertyPaneIndexValue = propertyPaneIndexElement.getIntAttribute("value", propertyPaneIndex);
            }
        }
        propertyPaneIndex = propertyPaneIndexValue;
        int propertyPaneVisibleValue = -1;
        propertyPaneVisibleValue = propertyPaneVisible;
        XmlElement propertyPaneVisibleElement = null;
        XmlElement propertyPaneVisibleFound = null;
        propertyPaneVisibleFound = xmlElementNode.getChild("PropertyPaneVisible", 0);
        if(null != propertyPaneVisibleFound)
        {
            propertyPaneVisibleElement = propertyPaneVisibleFound;
            if(null != propertyPaneVisibleElement)
            {
                propertyPaneVisibleValue = propertyPaneVisibleElement.getIntAttribute("value", propertyPaneVisible);
            }
        }
        propertyPaneVisible = propertyPaneVisibleValue;
        int logicalViewIndexValue = -1;
        logicalViewIndexValue = logicalViewIndex;
        XmlElement logicalViewIndexElement = null;
        XmlElement logicalViewIndexFound = null;
        logicalViewIndexFound = xmlElementNode.getChild("LogicalViewIndex", 0);
        if(null != logicalViewIndexFound)
        {
            logicalViewIndexElement = logicalViewIndexFound;
            if(null != logicalViewIndexElement)
            {
                logicalViewIndexValue = logicalViewIndexElement.getIntAttribute("value", logicalViewIndex);
            }
        }
        logicalViewIndex = logicalViewIndexValue;
        int logicalViewVisibleValue = -1;
        logicalViewVisibleValue = logicalViewVisible;
        XmlElement logicalViewVisibleElement = null;
        XmlElement logicalViewVisibleFound = null;
        logicalViewVisibleFound = xmlElementNode.getChild("LogicalViewVisible", 0);
        if(null != logicalViewVisibleFound)
        {
            logicalViewVisibleElement = logicalViewVisibleFound;
            if(null != logicalViewVisibleElement)
            {
                logicalViewVisibleValue = logicalViewVisibleElement.getIntAttribute("value", logicalViewVisible);
            }
        }
        logicalViewVisible = logicalViewVisibleValue;
        int ormPaneIndexValue = -1;
        ormPaneIndexValue = ormPaneIndex;
        XmlElement ormPaneIndexElement = null;
        XmlElement ormPaneIndexFound = null;
        // Reads the upper-case ORM element name that writeTo uses.
        ormPaneIndexFound = xmlElementNode.getChild("ORMPaneIndex", 0);
        if(null != ormPaneIndexFound)
        {
            ormPaneIndexElement = ormPaneIndexFound;
            if(null != ormPaneIndexElement)
            {
                ormPaneIndexValue = ormPaneIndexElement.getIntAttribute("value", ormPaneIndex);
            }
        }
        ormPaneIndex = ormPaneIndexValue;
        int ormPaneVisibleValue = -1;
        ormPaneVisibleValue = ormPaneVisible;
        XmlElement ormPaneVisibleElement = null;
        XmlElement ormPaneVisibleFound = null;
        ormPaneVisibleFound = xmlElementNode.getChild("ORMPaneVisible", 0);
        if(null != ormPaneVisibleFound)
        {
            ormPaneVisibleElement = ormPaneVisibleFound;
            if(null != ormPaneVisibleElement)
            {
                ormPaneVisibleValue = ormPaneVisibleElement.getIntAttribute("value", ormPaneVisible);
            }
        }
        ormPaneVisible = ormPaneVisibleValue;
        int stencilPaneIndexValue = -1;
        stencilPaneIndexValue = stencilPaneIndex;
        XmlElement stencilPaneIndexElement = null;
        XmlElement stencilPaneIndexFound = null;
        stencilPaneIndexFound = xmlElementNode.getChild("StencilPaneIndex", 0);
        if(null != stencilPaneIndexFound)
        {
            stencilPaneIndexElement = stencilPaneIndexFound;
            if(null != stencilPaneIndexElement)
            {
                stencilPaneIndexValue = stencilPaneIndexElement.getIntAttribute("value", stencilPaneIndex);
            }
        }
        stencilPaneIndex = stencilPaneIndexValue;
        int stencilPaneVisibleValue = -1;
        stencilPaneVisibleValue = stencilPaneVisible;
        XmlElement stencilPaneVisibleElement = null;
        XmlElement stencilPaneVisibleFound = null;
        stencilPaneVisibleFound = xmlElementNode.getChild("StencilPaneVisible", 0);
        if(null != stencilPaneVisibleFound)
        {
            stencilPaneVisibleElement = stencilPaneVisibleFound;
            if(null != stencilPaneVisibleElement)
            {
                stencilPaneVisibleValue = stencilPaneVisibleElement.getIntAttribute("value", stencilPaneVisible);
            }
        }
        stencilPaneVisible = stencilPaneVisibleValue;
        String unnamedAttributeTypeForCppValue = null;
        unnamedAttributeTypeForCppValue = unnamedAttributeTypeForCpp;
        XmlElement unnamedAttributeTypeForCppElement = null;
        XmlElement unnamedAttributeTypeForCppFound = null;
        unnamedAttributeTypeForCppFound = xmlElementNode.getChild("UnnamedAttributeTypeForCPP", 0);
        if(null != unnamedAttributeTypeForCppFound)
        {
            unnamedAttributeTypeForCppElement = unnamedAttributeTypeForCppFound;
            if(null != unnamedAttributeTypeForCppElement)
            {
                // String fields use getAttribute with the current string as default, so a fresh
                // instance keeps "int" when the attribute is missing.
                unnamedAttributeTypeForCppValue = unnamedAttributeTypeForCppElement.getAttribute("value", unnamedAttributeTypeForCpp);
            }
        }
        unnamedAttributeTypeForCpp = unnamedAttributeTypeForCppValue;
        String unnamedAttributeTypeForCsValue = null;
        unnamedAttributeTypeForCsValue = unnamedAttributeTypeForCs;
        XmlElement unnamedAttributeTypeForCsElement = null;
        XmlElement unnamedAttributeTypeForCsFound = null;
        unnamedAttributeTypeForCsFound = xmlElementNode.getChild("UnnamedAttributeTypeForCS", 0);
        if(null != unnamedAttributeTypeForCsFound)
        {
            unnamedAttributeTypeForCsElement = unnamedAttributeTypeForCsFound;
            if(null != unnamedAttributeTypeForCsElement)
            {
                unnamedAttributeTypeForCsValue = unnamedAttributeTypeForCsElement.getAttribute("value", unnamedAttributeTypeForCs);
            }
        }
        unnamedAttributeTypeForCs = unnamedAttributeTypeForCsValue;
        String unnamedAttributeTypeForVbValue = null;
        unnamedAttributeTypeForVbValue = unnamedAttributeTypeForVb;
        XmlElement unnamedAttributeTypeForVbElement = null;
        XmlElement unnamedAttributeTypeForVbFound = null;
        unnamedAttributeTypeForVbFound = xmlElementNode.getChild("UnnamedAttributeTypeForVB", 0);
        if(null != unnamedAttributeTypeForVbFound)
        {
            unnamedAttributeTypeForVbElement = unnamedAttributeTypeForVbFound;
            if(null != unnamedAttributeTypeForVbElement)
            {
                // The VB default on a fresh instance is "Integer", so that is what remains if the
                // element carries no value.
                unnamedAttributeTypeForVbValue = unnamedAttributeTypeForVbElement.getAttribute("value", unnamedAttributeTypeForVb);
            }
        }
        unnamedAttributeTypeForVb = unnamedAttributeTypeForVbValue;
        String unnamedOperationReturnTypeForCppValue = null;
        unnamedOperationReturnTypeForCppValue = unnamedOperationReturnTypeForCpp;
        XmlElement unnamedOperationReturnTypeForCppElement = null;
        XmlElement unnamedOperationReturnTypeForCppFound = null;
        unnamedOperationReturnTypeForCppFound = xmlElementNode.getChild("UnnamedOperationReturnTypeForCPP", 0);
        if(null != unnamedOperationReturnTypeForCppFound)
        {
            unnamedOperationReturnTypeForCppElement = unnamedOperationReturnTypeForCppFound;
            if(null != unnamedOperationReturnTypeForCppElement)
            {
                unnamedOperationReturnTypeForCppValue = unnamedOperationReturnTypeForCppElement.getAttribute("value", unnamedOperationReturnTypeForCpp);
            }
        }
        unnamedOperationReturnTypeForCpp = unnamedOperationReturnTypeForCppValue;
        String unnamedOperationReturnTypeForCsValue = null;
        unnamedOperationReturnTypeForCsValue = unnamedOperationReturnTypeForCs;
        XmlElement unnamedOperationReturnTypeForCsElement = null;
        XmlElement unnamedOperationReturnTypeForCsFound = null;
        unnamedOperationReturnTypeForCsFound = xmlElementNode.getChild("UnnamedOperationReturnTypeForCS", 0);
        if(null != unnamedOperationReturnTypeForCsFound)
        {
            unnamedOperationReturnTypeForCsElement = unnamedOperationReturnTypeForCsFound;
            if(null != unnamedOperationReturnTypeForCsElement)
            {
                unnamedOperationReturnTypeForCsValue = unnamedOperationReturnTypeForCsElement.getAttribute("value", unnamedOperationReturnTypeForCs);
            }
        }
        unnamedOperationReturnTypeForCs = unnamedOperationReturnTypeForCsValue;
        String unnamedOperationReturnTypeForVbValue = null;
        unnamedOperationReturnTypeForVbValue = unnamedOperationReturnTypeForVb;
        XmlElement unnamedOperationReturnTypeForVbElement = null;
        XmlElement unnamedOperationReturnTypeForVbFound = null;
        unnamedOperationReturnTypeForVbFound = xmlElementNode.getChild("UnnamedOperationReturnTypeForVB", 0);
        if(null != unnamedOperationReturnTypeForVbFound)
        {
            unnamedOperationReturnTypeForVbElement = unnamedOperationReturnTypeForVbFound;
            if(null != unnamedOperationReturnTypeForVbElement)
            {
                // A fresh instance falls back to "Void" here, not the lowercase "void" used for
                // C++ and C#.
                unnamedOperationReturnTypeForVbValue = unnamedOperationReturnTypeForVbElement.getAttribute("value", unnamedOperationReturnTypeForVb);
            }
        }
        unnamedOperationReturnTypeForVb = unnamedOperationReturnTypeForVbValue;
        String unnamedParameterTypeForCppValue = null;
        unnamedParameterTypeForCppValue = unnamedParameterTypeForCpp;
        XmlElement unnamedParameterTypeForCppElement = null;
        XmlElement unnamedParameterTypeForCppFound = null;
        unnamedParameterTypeForCppFound = xmlElementNode.getChild("UnnamedParameterTypeForCPP", 0);
        if(null != unnamedParameterTypeForCppFound)
        {
            unnamedParameterTypeForCppElement = unnamedParameterTypeForCppFound;
            if(null != unnamedParameterTypeForCppElement)
            {
                unnamedParameterTypeForCppValue = unnamedParameterTypeForCppElement.getAttribute("value", unnamedParameterTypeForCpp);
            }
        }
        unnamedParameterTypeForCpp = unnamedParameterTypeForCppValue;
        String unnamedParameterTypeForCsValue = null;
        unnamedParameterTypeForCsValue = unnamedParameterTypeForCs;
        XmlElement unnamedParameterTypeForCsElement = null;
        XmlElement unnamedParameterTypeForCsFound = null;
        unnamedParameterTypeForCsFound = xmlElementNode.getChild("UnnamedParameterTypeForCS", 0);
        if(null != unnamedParameterTypeForCsFound)
        {
            unnamedParameterTypeForCsElement = unnamedParameterTypeForCsFound;
            if(null != unnamedParameterTypeForCsElement)
            {
                unnamedParameterTypeForCsValue = unnamedParameterTypeForCsElement.getAttribute("value", unnamedParameterTypeForCs);
            }
        }
        unnamedParameterTypeForCs = unnamedParameterTypeForCsValue;
        String unnamedParameterTypeForVbValue = null;
        unnamedParameterTypeForVbValue = unnamedParameterTypeForVb;
        XmlElement unnamedParameterTypeForVbElement = null;
        XmlElement unnamedParameterTypeForVbFound = null;
        unnamedParameterTypeForVbFound = xmlElementNode.getChild("UnnamedParameterTypeForVB", 0);
        if(null != unnamedParameterTypeForVbFound)
        {
            unnamedParameterTypeForVbElement = unnamedParameterTypeForVbFound;
            if(null != unnamedParameterTypeForVbElement)
            {
                unnamedParameterTypeForVbValue = unnamedParameterTypeForVbElement.getAttribute("value", unnamedParameterTypeForVb);
            }
        }
        unnamedParameterTypeForVb = unnamedParameterTypeForVbValue;
        boolean autoRealizeInterfaceValue = false;
        autoRealizeInterfaceValue = autoRealizeInterface;
        XmlElement autoRealizeInterfaceElement = null;
        XmlElement autoRealizeInterfaceFound = null;
        // Reads only the child at index 0, the same element that writeTo updates or adds.
        autoRealizeInterfaceFound = xmlElementNode.getChild("AutoRealizeInterface", 0);
        if(null != autoRealizeInterfaceFound)
        {
            autoRealizeInterfaceElement = autoRealizeInterfaceFound;
            if(null != autoRealizeInterfaceElement)
            {
                // Falls back to the current flag, true on a fresh instance.
                autoRealizeInterfaceValue = autoRealizeInterfaceElement.getBooleanAttribute("value", autoRealizeInterface);
            }
        }
        autoRealizeInterface = autoRealizeInterfaceValue;
        byte collectionTypeValue = 0;
        collectionTypeValue = collectionType;
        XmlElement collectionTypeElement = null;
        XmlElement collectionTypeFound = null;
        collectionTypeFound = xmlElementNode.getChild("CollectionType", 0);
        if(null != collectionTypeFound)
        {
            collectionTypeElement = collectionTypeFound;
            if(null != collectionTypeElement)
            {
                // The attribute is read as an int and cast to byte. 1 stays 1, while 300 becomes
                // 44 because only the low eight bits are kept. The current collectionType is the
                // fallback.
                collectionTypeValue = (byte) collectionTypeElement.getIntAttribute("value", collectionType);
            }
        }
        // Assigned directly, so the unknown-value logging in setCollectionType does not run for
        // loaded values.
        collectionType = collectionTypeValue;
        String dataTypeForAssociationCollectionTypeValue = null;
        dataTypeForAssociationCollectionTypeValue = dataTypeForAssociationCollectionType;
        XmlElement dataTypeForAssociationCollectionTypeElement = null;
        XmlElement dataTypeForAssociationCollectionTypeFound = null;
        dataTypeForAssociationCollectionTypeFound = xmlElementNode.getChild("DataTypeForAssociationCollectionType", 0);
        if(null != dataTypeForAssociationCollectionTypeFound)
        {
            dataTypeForAssociationCollectionTypeElement = dataTypeForAssociationCollectionTypeFound;
            if(null != dataTypeForAssociationCollectionTypeElement)
            {
                // Keeps the current type name when the DataTypeForAssociationCollectionType
                // element or its value attribute is missing.
                dataTypeForAssociationCollectionTypeValue = dataTypeForAssociationCollectionTypeElement.getAttribute("value", dataTypeForAssociationCollectionType);
            }
        }
        dataTypeForAssociationCollectionType = dataTypeForAssociationCollectionTypeValue;
        String operationTemplateForCppValue = null;
        operationTemplateForCppValue = operationTemplateForCpp;
        XmlElement operationTemplateForCppElement = null;
        XmlElement operationTemplateForCppFound = null;
        operationTemplateForCppFound = xmlElementNode.getChild("OperationTemplateForCPP", 0);
        if(null != operationTemplateForCppFound)
        {
            operationTemplateForCppElement = operationTemplateForCppFound;
            if(null != operationTemplateForCppElement)
            {
                // Templates are read back as stored strings; a fresh instance falls back to the
                // two-line C++ default containing {signature}.
                operationTemplateForCppValue = operationTemplateForCppElement.getAttribute("value", operationTemplateForCpp);
            }
        }
        operationTemplateForCpp = operationTemplateForCppValue;
        String getterTemplateForCppValue = null;
        getterTemplateForCppValue = getterTemplateForCpp;
        XmlElement getterTemplateForCppElement = null;
        XmlElement getterTemplateForCppFound = null;
        getterTemplateForCppFound = xmlElementNode.getChild("GetterTemplateForCPP", 0);
        if(null != getterTemplateForCppFound)
        {
            getterTemplateForCppElement = getterTemplateForCppFound;
            if(null != getterTemplateForCppElement)
            {
                getterTemplateForCppValue = getterTemplateForCppElement.getAttribute("value", getterTemplateForCpp);
            }
        }
        getterTemplateForCpp = getterTemplateForCppValue;
        String setterTemplateForCppValue = null;
        setterTemplateForCppValue = setterTemplateForCpp;
        XmlElement setterTemplateForCppElement = null;
        XmlElement setterTemplateForCppFound = null;
        setterTemplateForCppFound = xmlElementNode.getChild("SetterTemplateForCPP", 0);
        if(null != setterTemplateForCppFound)
        {
            setterTemplateForCppElement = setterTemplateForCppFound;
            if(null != setterTemplateForCppElement)
            {
                setterTemplateForCppValue = setterTemplateForCppElement.getAttribute("value", setterTemplateForCpp);
            }
        }
        setterTemplateForCpp = setterTemplateForCppValue;
        String operationTemplateForCsValue = null;
        operationTemplateForCsValue = operationTemplateForCs;
        XmlElement operationTemplateForCsElement = null;
        XmlElement operationTemplateForCsFound = null;
        operationTemplateForCsFound = xmlElementNode.getChild("OperationTemplateForCS", 0);
        if(null != operationTemplateForCsFound)
        {
            operationTemplateForCsElement = operationTemplateForCsFound;
            if(null != operationTemplateForCsElement)
            {
                // The C# templates load the same way, each keeping the current string when its
                // element or attribute is missing.
                operationTemplateForCsValue = operationTemplateForCsElement.getAttribute("value", operationTemplateForCs);
            }
        }
        operationTemplateForCs = operationTemplateForCsValue;
        String getterTemplateForCsValue = null;
        getterTemplateForCsValue = getterTemplateForCs;
        XmlElement getterTemplateForCsElement = null;
        XmlElement getterTemplateForCsFound = null;
        getterTemplateForCsFound = xmlElementNode.getChild("GetterTemplateForCS", 0);
        if(null != getterTemplateForCsFound)
        {
            getterTemplateForCsElement = getterTemplateForCsFound;
            if(null != getterTemplateForCsElement)
            {
                getterTemplateForCsValue = getterTemplateForCsElement.getAttribute("value", getterTemplateForCs);
            }
        }
        getterTemplateForCs = getterTemplateForCsValue;
        String setterTemplateForCsValue = null;
        setterTemplateForCsValue = setterTemplateForCs;
        XmlElement setterTemplateForCsElement = null;
        XmlElement setterTemplateForCsFound = null;
        setterTemplateForCsFound = xmlElementNode.getChild("SetterTemplateForCS", 0);
        if(null != setterTemplateForCsFound)
        {
            setterTemplateForCsElement = setterTemplateForCsFound;
            if(null != setterTemplateForCsElement)
            {
                setterTemplateForCsValue = setterTemplateForCsElement.getAttribute("value", setterTemplateForCs);
            }
        }
        setterTemplateForCs = setterTemplateForCsValue;
        String operationTemplateForVbValue = null;
        operationTemplateForVbValue = operationTemplateForVb;
        XmlElement operationTemplateForVbElement = null;
        XmlElement operationTemplateForVbFound = null;
        operationTemplateForVbFound = xmlElementNode.getChild("OperationTemplateForVB", 0);
        if(null != operationTemplateForVbFound)
        {
            operationTemplateForVbElement = operationTemplateForVbFound;
            if(null != operationTemplateForVbElement)
            {
                // The VB templates load the same way, and the VB setter template is the last
                // setting read.
                operationTemplateForVbValue = operationTemplateForVbElement.getAttribute("value", operationTemplateForVb);
            }
        }
        operationTemplateForVb = operationTemplateForVbValue;
        String getterTemplateForVbValue = null;
        getterTemplateForVbValue = getterTemplateForVb;
        XmlElement getterTemplateForVbElement = null;
        XmlElement getterTemplateForVbFound = null;
        getterTemplateForVbFound = xmlElementNode.getChild("GetterTemplateForVB", 0);
        if(null != getterTemplateForVbFound)
        {
            getterTemplateForVbElement = getterTemplateForVbFound;
            if(null != getterTemplateForVbElement)
            {
                getterTemplateForVbValue = getterTemplateForVbElement.getAttribute("value", getterTemplateForVb);
            }
        }
        getterTemplateForVb = getterTemplateForVbValue;
        String setterTemplateForVbValue = null;
        setterTemplateForVbValue = setterTemplateForVb;
        XmlElement setterTemplateForVbElement = null;
        XmlElement setterTemplateForVbFound = null;
        setterTemplateForVbFound = xmlElementNode.getChild("SetterTemplateForVB", 0);
        if(null != setterTemplateForVbFound)
        {
            setterTemplateForVbElement = setterTemplateForVbFound;
            if(null != setterTemplateForVbElement)
            {
                setterTemplateForVbValue = setterTemplateForVbElement.getAttribute("value", setterTemplateForVb);
            }
        }
        setterTemplateForVb = setterTemplateForVbValue;
    }


}
