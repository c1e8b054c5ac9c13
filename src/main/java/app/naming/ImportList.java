/*
 * Holds import statement strings for one model element, replays them through CyraVio.logElement,
 * and builds qualified names in the syntax of a target language. Entries are kept in a Vector in
 * insertion order, duplicates included, and getEntries copies them into a new array. qualifiedName
 * dispatches on model type. For classes it takes ModelUtil's qualified name and adjusts its
 * separators. For operations and attributes it recurses on the parent class and then appends the
 * element's own name followed by its parameter types or indexer types.
 */
package app.naming;

import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import app.base3.CyraVio;
import app.codegen7.ModelUtil;
import app.model.ModelElement3;
import app.model.ModelParent;
import app.model.ModelProperty2;
import v.settings2.ProjectSettings;
import app.util.Logger;

/**
 * collect the list of import statements
 */
public class ImportList {
    public boolean isEmpty() {
        return entries.isEmpty();
    }

    /**
     * constructor
     */
    public ImportList(ModelElement3 modelElement) {
        this.modelElement = modelElement;
        entries = new Vector();
    }

    /** model element */
    private final ModelElement3 modelElement;
    /** get model element */
    public ModelElement3 getModelElement() {
        return modelElement;
    }

    /** the entries */
    private final Vector entries;
    /**
     * add a new import
     */
    public void add(String importStatementEntry) {
        entries.add(importStatementEntry);
    }

    /** get the entries */
    public String[] getEntries() {
        String[] entriesArray = new String[entries.size()];
        entries.toArray(entriesArray);
        return entriesArray;
    }

    /**
     * apply all
     */
    public void applyAll() {
        // Each entry goes to CyraVio.logElement with this list's model element, in the order
        // it was added; duplicates are logged once per copy.
        String[] entriesArray = getEntries();
        int len = (entriesArray != null) ? entriesArray.length : 0;
        for (int vi = 0; vi < len; vi++) {
            CyraVio.logElement(getModelElement()
                , entriesArray[vi]);
        }
    }

    /** get qualified name in the syntax of the target language */
    public static String qualifiedName(ModelElement3 modelElement, String targetLanguage) {
        // A null element yields an empty string.
        String qname = "";

        if (modelElement == null) {
            return qname;
        }

        String modelType = modelElement.getModelType();
        String suffix = null;

        if ("Class".equals(modelType)) {
            qname = ModelUtil.getQualifiedName(modelElement);

            // For Visual Basic and C#, each "$" becomes "."; other languages, apart from C++, keep
            // ModelUtil's form unchanged.
            if (targetLanguage.equals("Visual Basic") || targetLanguage.equals("C#")) {
                qname = qname.replace('$', '.');
            } else if (targetLanguage.equals("C++")) {
                StringBuffer sb = new StringBuffer();
                // The tokenizer returns the delimiters as tokens, so each "." or "$" is replaced
                // by "::". Example: "a.b.Outer$Inner" becomes "a::b::Outer::Inner".
                StringTokenizer st = new StringTokenizer(qname, ".$", true);

                while (st.hasMoreTokens()) {
                    String tok = st.nextToken();

                    if (!".".equals(tok) && !"$".equals(tok)) {
                        sb.append(tok);
                    } else {
                        sb.append("::");
                    }
                }

                qname = sb.toString();
            }
        } else if ("Operation".equals(modelType)) {
            ModelParent parent = modelElement.getParent(); // Class	

            StringBuffer sb = new StringBuffer();
            // The parent's name is built in the same target language, so nested separators stay
            // consistent.
            sb.append(qualifiedName(parent, targetLanguage));

            if (targetLanguage.equals("Visual Basic") || targetLanguage.equals("C#")) {
                sb.append(".");
            }

            if (targetLanguage.equals("C++")) {
                sb.append("::");
            }

            sb.append(modelElement.getName());
            sb.append("(");

            // Parameter types are appended in iteration order, separated by ", ", for example
            // "foo(int, String)"; a null iterator leaves "()".
            Iterator iterParam = modelElement.childIterator("Parameter");

            if (iterParam != null) {
                while (iterParam.hasNext()) {
                    ModelProperty2 paramType = (ModelProperty2) ((ModelElement3) iterParam.next()).getModelPropertyByName(
                            "type");
                    sb.append(paramType.getValueAsString());

                    if (iterParam.hasNext()) {
                        sb.append(", ");
                    }
                }
            }

            sb.append(")");

            qname = sb.toString();
        } else if ("Attribute".equals(modelType)) {
            ModelParent parent = modelElement.getParent(); // Class	

            StringBuffer sb = new StringBuffer();
            sb.append(qualifiedName(parent, targetLanguage));

            // Indexer types are checked only for Visual Basic and C#, the languages that use the
            // dot separator here.
            boolean useDot = false;
            if (targetLanguage.equals("Visual Basic") || targetLanguage.equals("C#")) {
                sb.append(".");
                useDot = true;
            }

            if (targetLanguage.equals("C++")) {
                sb.append("::");
            }

            sb.append(modelElement.getName());
            
            // check for indexers 	
            if( useDot) {
                try {
                    ModelElement3 dotNetCodeDetail = modelElement.getModelPropertyAsCompositeMetaModelElement(
                        "dotnetCodeDetail");
                    if (dotNetCodeDetail != null) {
                        // if has indexer property 
                        boolean isIndexer = dotNetCodeDetail.getModelPropertyAsBoolean(
                                    "indexer");

                        // append indexers
                        if (isIndexer) {
                            // Indexer parameter types are joined with "," and no space, for
                            // example "Item[int,string]".
                            sb.append("[");
                            // for each indexer add its type and separate the others
                            // with a comma "," 
                            Iterator iter = dotNetCodeDetail.getModelPropertyAsCompositeMetaModelElementCollection(
                                    "propertyParameters").metaModelElementIterator();
                            if (iter != null) {
                                while(iter.hasNext()) {
                                    String type = null;
                                    ModelProperty2 paramType = (ModelProperty2) 
                                            ((ModelElement3) iter.next()).getModelPropertyByName(
                                                "type");
                                    if (paramType != null) {
                                        type = paramType.getValueAsString();
                                    }
                                    // A missing or blank parameter type falls back to the
                                    // project's default data type.
                                    if (type == null || type.trim().length() == 0) {
                                        type = ProjectSettings.getDataType();
                                    }
                                    sb.append(type);
                                    if (iter.hasNext()) {
                                        sb.append(",");
                                    }
                                }
                            }
                            sb.append("]");
                        }
                    }
                } catch (Throwable t) {
                    // Any failure while reading indexer details is logged, and the name built up
                    // to that point is still returned.
                    Logger.error(t);
                }
            }
            qname = sb.toString();
        } else {
            // Other model types use their plain name, without any qualification.
            qname = modelElement.getName();
        }

        return qname;
    }

    /**
     * get qualified name of the model element in the syntax of the target language
     */
    public String qualifiedNameFor(String targetLanguage) {
        // Applies qualifiedName to the element this list was built for.
        return qualifiedName(getModelElement(), targetLanguage);
    }
}
