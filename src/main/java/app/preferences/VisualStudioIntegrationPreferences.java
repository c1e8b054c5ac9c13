package app.preferences;

import app.xml.XmlElement;
import java.util.Iterator;

/**
 * The Visual Studio integration options: the types given to unnamed attributes, operation return
 * types and parameters for C#, C++ and VB.NET, the collection type template, the startup
 * arguments and whether projects are saved automatically; the code templates and the other
 * integration settings are those of {@link VPPreference2}, written first in the same element.
 */
public class VisualStudioIntegrationPreferences extends VPPreference2 {
    public static final String C_SHARP_UNNAMED_ATTRIBUTE_TYPE_KEY = "CSharpUnnamedAttributeType";
    public static final String C_SHARP_UNNAMED_OPERATION_RETURN_TYPE_KEY = "CSharpUnnamedOperationReturnType";
    public static final String C_SHARP_UNNAMED_PARAMETER_TYPE_KEY = "CSharpUnnamedParameterType";
    public static final String CPP_UNNAMED_ATTRIBUTE_TYPE_KEY = "CppUnnamedAttributeType";
    public static final String CPP_UNNAMED_OPERATION_RETURN_TYPE_KEY = "CppUnnamedOperationReturnType";
    public static final String CPP_UNNAMED_PARAMETER_TYPE_KEY = "CppUnnamedParameterType";
    public static final String VB_UNNAMED_ATTRIBUTE_TYPE_KEY = "VbUnnamedAttributeType";
    public static final String VB_UNNAMED_OPERATION_RETURN_TYPE_KEY = "VbUnnamedOperationReturnType";
    public static final String VB_UNNAMED_PARAMETER_TYPE_KEY = "VbUnnamedParameterType";
    public static final String VALUE_MODE_KEY = "ValueMode";
    public static final String COLLECTION_TYPE_TEMPLATE_KEY = "CollectionTypeTemplate";
    public static final String AUTO_SAVE_KEY = "AutoSave";
    public static final String STARTUP_ARGUMENTS_KEY = "StartupArguments";

    private String cSharpUnnamedAttributeType = "int";
    private String cSharpUnnamedOperationReturnType = "void";
    private String cSharpUnnamedParameterType = "int";
    private String cppUnnamedAttributeType = "int";
    private String cppUnnamedOperationReturnType = "void";
    private String cppUnnamedParameterType = "int";
    private String vbUnnamedAttributeType = "Integer";
    private String vbUnnamedOperationReturnType = "";
    private String vbUnnamedParameterType = "Integer";
    private int valueMode = 0;
    private String collectionTypeTemplate = "";
    private boolean autoSave = true;
    private String[] startupArguments = new String[0];

    public void setCSharpUnnamedAttributeType(String value) {
        String old = cSharpUnnamedAttributeType;
        cSharpUnnamedAttributeType = value;
        firePropertyChange(C_SHARP_UNNAMED_ATTRIBUTE_TYPE_KEY, old, value);
    }

    public String getCSharpUnnamedAttributeType() {
        return cSharpUnnamedAttributeType;
    }

    public void setCSharpUnnamedOperationReturnType(String value) {
        String old = cSharpUnnamedOperationReturnType;
        cSharpUnnamedOperationReturnType = value;
        firePropertyChange(C_SHARP_UNNAMED_OPERATION_RETURN_TYPE_KEY, old, value);
    }

    public String getCSharpUnnamedOperationReturnType() {
        return cSharpUnnamedOperationReturnType;
    }

    public void setCSharpUnnamedParameterType(String value) {
        String old = cSharpUnnamedParameterType;
        cSharpUnnamedParameterType = value;
        firePropertyChange(C_SHARP_UNNAMED_PARAMETER_TYPE_KEY, old, value);
    }

    public String getCSharpUnnamedParameterType() {
        return cSharpUnnamedParameterType;
    }

    public void setCppUnnamedAttributeType(String value) {
        String old = cppUnnamedAttributeType;
        cppUnnamedAttributeType = value;
        firePropertyChange(CPP_UNNAMED_ATTRIBUTE_TYPE_KEY, old, value);
    }

    public String getCppUnnamedAttributeType() {
        return cppUnnamedAttributeType;
    }

    public void setCppUnnamedOperationReturnType(String value) {
        String old = cppUnnamedOperationReturnType;
        cppUnnamedOperationReturnType = value;
        firePropertyChange(CPP_UNNAMED_OPERATION_RETURN_TYPE_KEY, old, value);
    }

    public String getCppUnnamedOperationReturnType() {
        return cppUnnamedOperationReturnType;
    }

    public void setCppUnnamedParameterType(String value) {
        String old = cppUnnamedParameterType;
        cppUnnamedParameterType = value;
        firePropertyChange(CPP_UNNAMED_PARAMETER_TYPE_KEY, old, value);
    }

    public String getCppUnnamedParameterType() {
        return cppUnnamedParameterType;
    }

    public void setVbUnnamedAttributeType(String value) {
        String old = vbUnnamedAttributeType;
        vbUnnamedAttributeType = value;
        firePropertyChange(VB_UNNAMED_ATTRIBUTE_TYPE_KEY, old, value);
    }

    public String getVbUnnamedAttributeType() {
        return vbUnnamedAttributeType;
    }

    public void setVbUnnamedOperationReturnType(String value) {
        String old = vbUnnamedOperationReturnType;
        vbUnnamedOperationReturnType = value;
        firePropertyChange(VB_UNNAMED_OPERATION_RETURN_TYPE_KEY, old, value);
    }

    public String getVbUnnamedOperationReturnType() {
        return vbUnnamedOperationReturnType;
    }

    public void setVbUnnamedParameterType(String value) {
        String old = vbUnnamedParameterType;
        vbUnnamedParameterType = value;
        firePropertyChange(VB_UNNAMED_PARAMETER_TYPE_KEY, old, value);
    }

    public String getVbUnnamedParameterType() {
        return vbUnnamedParameterType;
    }

    public int getValueMode() {
        return valueMode;
    }

    public String getCollectionTypeTemplate() {
        return collectionTypeTemplate;
    }

    public void setAutoSave(boolean value) {
        boolean old = autoSave;
        autoSave = value;
        firePropertyChange(AUTO_SAVE_KEY, old, value);
    }

    public boolean isAutoSave() {
        return autoSave;
    }

    public void setStartupArguments(String[] value) {
        String[] old = startupArguments;
        startupArguments = value;
        firePropertyChange(STARTUP_ARGUMENTS_KEY, old, value);
    }

    public String[] getStartupArguments() {
        return startupArguments;
    }

    @Override
    public void writeTo(XmlElement xml) {
        super.writeTo(xml);
        if (cSharpUnnamedAttributeType != null) {
            xml.addChild(C_SHARP_UNNAMED_ATTRIBUTE_TYPE_KEY).setAttribute("value", cSharpUnnamedAttributeType);
        }
        if (cSharpUnnamedOperationReturnType != null) {
            xml.addChild(C_SHARP_UNNAMED_OPERATION_RETURN_TYPE_KEY).setAttribute("value", cSharpUnnamedOperationReturnType);
        }
        if (cSharpUnnamedParameterType != null) {
            xml.addChild(C_SHARP_UNNAMED_PARAMETER_TYPE_KEY).setAttribute("value", cSharpUnnamedParameterType);
        }
        if (cppUnnamedAttributeType != null) {
            xml.addChild(CPP_UNNAMED_ATTRIBUTE_TYPE_KEY).setAttribute("value", cppUnnamedAttributeType);
        }
        if (cppUnnamedOperationReturnType != null) {
            xml.addChild(CPP_UNNAMED_OPERATION_RETURN_TYPE_KEY).setAttribute("value", cppUnnamedOperationReturnType);
        }
        if (cppUnnamedParameterType != null) {
            xml.addChild(CPP_UNNAMED_PARAMETER_TYPE_KEY).setAttribute("value", cppUnnamedParameterType);
        }
        if (vbUnnamedAttributeType != null) {
            xml.addChild(VB_UNNAMED_ATTRIBUTE_TYPE_KEY).setAttribute("value", vbUnnamedAttributeType);
        }
        if (vbUnnamedOperationReturnType != null) {
            xml.addChild(VB_UNNAMED_OPERATION_RETURN_TYPE_KEY).setAttribute("value", vbUnnamedOperationReturnType);
        }
        if (vbUnnamedParameterType != null) {
            xml.addChild(VB_UNNAMED_PARAMETER_TYPE_KEY).setAttribute("value", vbUnnamedParameterType);
        }
        xml.addChild(VALUE_MODE_KEY).setAttribute("value", valueMode);
        if (collectionTypeTemplate != null) {
            xml.addChild(COLLECTION_TYPE_TEMPLATE_KEY).setAttribute("value", collectionTypeTemplate);
        }
        xml.addChild(AUTO_SAVE_KEY).setAttribute("value", autoSave);
        if (startupArguments != null) {
            XmlElement listXml = xml.addChild(STARTUP_ARGUMENTS_KEY);
            for (int i = 0; i < startupArguments.length; i++) {
                listXml.addChild("content").setAttribute("value", startupArguments[i]);
            }
        }
    }

    /** A value whose element is absent keeps its default. */
    @Override
    public void readFrom(XmlElement xml) {
        super.readFrom(xml);
        XmlElement el;
        el = xml.getChild(C_SHARP_UNNAMED_ATTRIBUTE_TYPE_KEY, 0);
        if (el != null) {
            cSharpUnnamedAttributeType = el.getAttribute("value", cSharpUnnamedAttributeType);
        }
        el = xml.getChild(C_SHARP_UNNAMED_OPERATION_RETURN_TYPE_KEY, 0);
        if (el != null) {
            cSharpUnnamedOperationReturnType = el.getAttribute("value", cSharpUnnamedOperationReturnType);
        }
        el = xml.getChild(C_SHARP_UNNAMED_PARAMETER_TYPE_KEY, 0);
        if (el != null) {
            cSharpUnnamedParameterType = el.getAttribute("value", cSharpUnnamedParameterType);
        }
        el = xml.getChild(CPP_UNNAMED_ATTRIBUTE_TYPE_KEY, 0);
        if (el != null) {
            cppUnnamedAttributeType = el.getAttribute("value", cppUnnamedAttributeType);
        }
        el = xml.getChild(CPP_UNNAMED_OPERATION_RETURN_TYPE_KEY, 0);
        if (el != null) {
            cppUnnamedOperationReturnType = el.getAttribute("value", cppUnnamedOperationReturnType);
        }
        el = xml.getChild(CPP_UNNAMED_PARAMETER_TYPE_KEY, 0);
        if (el != null) {
            cppUnnamedParameterType = el.getAttribute("value", cppUnnamedParameterType);
        }
        el = xml.getChild(VB_UNNAMED_ATTRIBUTE_TYPE_KEY, 0);
        if (el != null) {
            vbUnnamedAttributeType = el.getAttribute("value", vbUnnamedAttributeType);
        }
        el = xml.getChild(VB_UNNAMED_OPERATION_RETURN_TYPE_KEY, 0);
        if (el != null) {
            vbUnnamedOperationReturnType = el.getAttribute("value", vbUnnamedOperationReturnType);
        }
        el = xml.getChild(VB_UNNAMED_PARAMETER_TYPE_KEY, 0);
        if (el != null) {
            vbUnnamedParameterType = el.getAttribute("value", vbUnnamedParameterType);
        }
        el = xml.getChild(VALUE_MODE_KEY, 0);
        if (el != null) {
            valueMode = el.getAttribute("value", valueMode);
        }
        el = xml.getChild(COLLECTION_TYPE_TEMPLATE_KEY, 0);
        if (el != null) {
            collectionTypeTemplate = el.getAttribute("value", collectionTypeTemplate);
        }
        el = xml.getChild(AUTO_SAVE_KEY, 0);
        if (el != null) {
            autoSave = el.getAttribute("value", autoSave);
        }
        el = xml.getChild(STARTUP_ARGUMENTS_KEY, 0);
        if (el != null) {
            java.util.List<String> values = new java.util.ArrayList<>();
            for (Iterator<XmlElement> it = el.getChildren("content"); it.hasNext();) {
                values.add(it.next().getAttribute("value", (String) null));
            }
            startupArguments = values.toArray(new String[0]);
        }
    }
}
