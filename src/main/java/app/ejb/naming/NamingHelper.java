package app.ejb.naming;

import java.util.Iterator;

import ejb.codedetail.ClassCodeDetail;
import app.model.ModelElement3;
import app.model3.CodeMethod;
import app.model3.OperationSynch;
import app.model3.ParameterSynch;
import app.model.wrapper.WrapperProvider;

/**
 * Lazily created singleton; the null check is not synchronized.
 */
public class NamingHelper {
    private static NamingHelper instance;
    private NamingHelper() {
    }

    public static NamingHelper getInstance() {
        if(instance == null) {
            instance = new NamingHelper();
        }
        return instance;
    }

    /**
     * Single-letter mode codes are tested as given; 'h', 'o', 'r', 'l', 'e', 's', 'm' are compared
     * literally.
     */
    public boolean isHomeOrOperation(char c) {
        return c == 'h' || c == 'o';
    }

    public boolean isRemoteOrHome(char c) {
        return c == 'r' || c == 'h';
    }

    public boolean isOperationOrLocal(char c) {
        return c == 'o' || c == 'l';
    }

    public boolean isRemoteOrLocal(char c) {
        return c == 'r' || c == 'l';
    }

    public boolean isEntitySessionOrMessage(char c) {
        return c == 'e' || c == 's' || c == 'm';
    }

    /**
     * Null stays null and an empty string stays empty; only the first character changes case.
     */
    public String capitalize(String source) {
        String capitalized = null;

        if(source != null) {
            int len = source.length();
            StringBuffer result = new StringBuffer();

            if(len > 0) {
                result.append(Character.toUpperCase(source.charAt(0)));
                if(len > 1) {
                    result.append(source.substring(1));
                }
            }

            capitalized = result.toString();
        }

        return capitalized;
    }

    public String uncapitalize(String source) {
        String uncapitalized = null;

        if(source != null) {
            int len = source.length();
            StringBuffer result = new StringBuffer();

            if(len > 0) {
                result.append(Character.toLowerCase(source.charAt(0)));
                if(len > 1) {
                    result.append(source.substring(1));
                }
            }

            uncapitalized = result.toString();
        }

        return uncapitalized;
    }

    public String buildCreateName(ModelElement3 operation, char c) {
        return buildCreateName(operation.getName(), c);
    }

    /**
     * Ensures a "create" prefix, then fixes the first letter, e.g. "foo" with 'h' gives
     * "createFoo", and with 'e' gives "ejbCreateFoo".
     */
    public String buildCreateName(String opname, char c) {
        // The prefix test ignores case, so "CreateX" keeps its spelling apart from the first
        // letter.
        if(!opname.toLowerCase().startsWith("create")) {
            opname = "create" + capitalize(opname);
        }

        return this.isHomeOrOperation(c)?"c" + opname.substring(1):"ejbC" + opname.substring(1);
    }

    /**
     * True once any child Operation has an ejbCodeDetail whose typeOfMethod is 1; a missing detail
     * counts as 0.
     */
    public boolean hasEjbCodeOperation(ModelElement3 operation) {
        boolean hasEjbCodeOperation = false;
        Iterator operations = operation.childIterator("Operation");
        ModelElement3 dest;

        if(operations != null) {
            while(operations.hasNext() && !hasEjbCodeOperation) {
                dest = (ModelElement3)operations.next();
                ModelElement3 ejbCodeDetail =
                dest.getModelPropertyAsCompositeMetaModelElement("ejbCodeDetail");
                if(((ejbCodeDetail != null)?
                ejbCodeDetail.getModelPropertyAsInt("typeOfMethod"):0) == 1) {
                    hasEjbCodeOperation = true;
                }
            }
        }

        return hasEjbCodeOperation;
    }

    /**
     * Returns the first child named exactly "create" with typeOfMethod 1 and no parameters, or
     * null.
     */
    public ModelElement3 findCreateOperation(ModelElement3 operation) {
        ModelElement3 dest = null;
        ModelElement3 child;

        Iterator operations = operation.childIterator("Operation");
        if(operations != null) {
            while(operations.hasNext() && dest == null) {
                child = (ModelElement3)operations.next();
                if("create".equals(child.getName())) {
                    ModelElement3 ejbCodeDetail =
                    child.getModelPropertyAsCompositeMetaModelElement("ejbCodeDetail");
                    if((((ejbCodeDetail != null)?
                    ejbCodeDetail.getModelPropertyAsInt("typeOfMethod"):0) == 1) &&
                    (child.childrenCount("Parameter") == 0)) {
                        dest = child;
                    }
                }
            }
        }
        return dest;
    }

    public DiagramView buildSignatureForChild(ModelElement3 operation, char c, WrapperProvider wrapperProvider) {
        return buildSignature(operation.getParent(), c, wrapperProvider);
    }

    /**
     * Fills the type names by mode; for any other code both names stay unset.
     */
    public DiagramView buildSignature(ModelElement3 parent, char c, WrapperProvider wrapperProvider) {
        DiagramView result = new DiagramView();
        ClassCodeDetail st = wrapperProvider.getClassWrapper().getCodeDetail();
        if(c == 'h') {
            result.typeName = st.getRemoteName(parent);
            result.qualifiedTypeName = st.getRemoteName(parent, true);
        } else if(c == 'o') {
            result.typeName = st.getLocalName(parent);
            result.qualifiedTypeName = st.getLocalName(parent, true);
        } else if(c == 's') {
            result.typeName = "void";
            result.qualifiedTypeName = "void";
        } else if(c == 'e') {
            result.typeName = st.getPrimaryKeyName(parent);
            result.qualifiedTypeName = st.getPrimaryKeyName(parent, true);
        }

        return result;
    }

    /**
     * Drops "is" when the return type is boolean, otherwise "get", e.g. "isOpen" becomes "open"
     * and "getSize" becomes "size".
     */
    public String stripAccessorPrefix(CodeMethod operation) {
        // Names shorter than the prefix throw StringIndexOutOfBoundsException from substring.
        String accessorName = operation.getMethodName();

        String returnType = this.getReturnType(operation);

        // Strip "get", or "is" for boolean accessors
        int startIndex = 3;

        if("boolean".equals(returnType)) {
            startIndex = 2;
        }

        return this.uncapitalize(accessorName.substring(startIndex));
    }

    public String stripGetPrefix(CodeMethod operation) {
        return this.uncapitalize(operation.getMethodName().substring(3));
    }

    public String getFirstParamType(CodeMethod operation) {
        String result = null;

        // Assumes at least one parameter exists.
        ParameterSynch param = operation.getParameter(0).getSynch();
        if(param != null) {
            result = param.getTypeName();
        }

        return result;
    }

    public String getReturnType(CodeMethod operation) {
        String result = null;

        OperationSynch ret = operation.getOwner3();
        if(ret != null) {
            result = ret.getTypeName();
        }

        return result;
    }
}
