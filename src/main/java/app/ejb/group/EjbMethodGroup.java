/*
 * Groups the bean, local and remote code methods that share one EJB signature text, and keeps
 * their kind and model element consistent. The constructor turns the signature text into a
 * method-kind char. For getter or setter texts it also adopts the matching field's model element.
 * registerMethod fills the three slots and records the first model element seen. applyMethodTypes
 * must run after all registration: it rewrites each slot's kind to the group's type, moves methods
 * onto the recorded element and leaves deleted dummy copies of replaced elements.
 */
package app.ejb.group;

import java.util.WeakHashMap;

import app.model3.CodeMethod;
import app.model3.Namespace;
import app.model3.OperationSynch;
import app.model3.Parameter2;
import app.model3.ParameterSynch;
import app.model3.SyncableField;
import app.model.ModelElement3;
import app.ejb.naming.ZenraVoUtil;
import app.util.Logger;

public class EjbMethodGroup {
    /**
     * Method-kind char for the whole group; 'u' is the unset value, replaced in the constructor
     * and possibly again through setEjbMethodType before applyMethodTypes reads it.
     */
    private char ejbMethodType = 'u';
    
    private ModelElement3 model; // model element shared by the grouped methods
    
    /**
     * Only non-'u' values are logged; the new value takes effect on the next applyMethodTypes
     * call, which rewrites each registered method's kind to it.
     */
    public void setEjbMethodType(char value) {
        if (value != 'u') {
            Logger.info("shift ejbMethodType from " + ejbMethodType + " to " + value + " .... " + ejbName);
        }
        this.ejbMethodType = value;
    }
    
    /**
     * One slot per role; a second registration for the same role logs a warning and replaces the
     * earlier method.
     */
    private CodeMethod beanMethod, localMethod, remoteMethod;
    private final String ejbName;
    
    public EjbMethodGroup(String ejbName, Namespace bean) {
        this.ejbName = ejbName;
        // resolveMethodType may also set the model field when the text is a property accessor, so
        // such a group starts with the field's model element before any method is registered.
        ejbMethodType = resolveMethodType(ejbName, bean);
    }
    
    public CodeMethod getBeanMethod() {
        return beanMethod;
    }
    
    public CodeMethod getLocalMethod() {
        return localMethod;
    }
    
    public CodeMethod getRemoteMethod() {
        return remoteMethod;
    }
    
    public char getEjbMethodType() {
        return ejbMethodType;
    }
    
    public String getEjbName() {
        return ejbName;
    }
    
    /**
     * Register method type indexes
     */
    public void registerMethod(CodeMethod codeMethod, char methodType) {
        // The char here picks a slot, not a method kind: 'e', 's' and 'm' go to the bean slot, 'h'
        // and 'r' to remote, 'o' and 'l' to local, and any other char fills no slot but still
        // takes part in the model check below.
        switch (methodType) {
        case 'e':
        case 's':
        case 'm':
            if (beanMethod != null) Logger.warn("bean method existed... " + codeMethod.getSignatureText());
            beanMethod = codeMethod;
            break;
        case 'h':
        case 'r':
            if (remoteMethod != null) Logger.warn("remote method existed... " + codeMethod.getSignatureText());
            remoteMethod = codeMethod;
            break;
        case 'o':
        case 'l':
            if (localMethod != null) Logger.warn("local method existed... " + codeMethod.getSignatureText());
            localMethod = codeMethod;
            break;
        }
        // The first non-null element becomes the group's model; a later method bringing a
        // different element keeps the group's model unchanged and may get a deleted shadow
        // instead. E.g. bean registered with element A, then local with B: model stays A.
        if (codeMethod.getModelElement() != null) {
            if (model != null && (model != codeMethod.getModelElement())) {
                recreateDeletedShadow(codeMethod);
            } else {
                model = codeMethod.getModelElement();
            }
        }
    }
    
    private static boolean isMethodKind(char kind) {
        int index = 0;
        // True only for the five kinds that methodTypeFromIndex can return, so
        // recreateDeletedShadow does nothing for any other kind.
        return kind == CodeMethod.BUSINESS
            || kind == CodeMethod.HOME
            || kind == CodeMethod.CREATE
            || kind == CodeMethod.FINDER
            || kind == CodeMethod.SELECT;
    }
    
    private static char methodTypeFromIndex(int index) {
        char type = 'u';
        // Maps the stored typeOfMethod index: 0 business, 1 create, 2 finder, 3 home, 4 select;
        // any other index yields 'u'.
        switch (index) {
        case 0:
            type = CodeMethod.BUSINESS;
            break;
        case 1:
            type = CodeMethod.CREATE;
            break;
        case 2:
            type = CodeMethod.FINDER;
            break;
        case 3:
            type = CodeMethod.HOME;
            break;
        case 4:
            type = CodeMethod.SELECT;
            break;
        }
        return type;
    }
    
    /**
     * Creates a deleted dummy holding the method's old model element.
     */
    private void recreateDeletedShadow(CodeMethod codeMethod) {
        char prefer = ejbMethodType;
        char code = codeMethod.getKind();
        Logger.debug("prefer=" + prefer + "; code=" + code);
        // A shadow is made only for a method of one of those five kinds whose sync state is 'U' or
        // '2', and only when the group's model records a type other than the group's type.
        if (isMethodKind(code)) {
            Logger.debug("RECREATE:::::::::: method: " + codeMethod.getMethodName() + ", ejbMethodType: " + code + ", syncState: " + codeMethod.getSyncState());
            char syncState = codeMethod.getSyncState();
            if (syncState == 'U' || syncState == '2') {
                // The type comes from the group's model field, not from codeMethod's own element,
                // so the test asks whether the element being kept describes a different kind of
                // method.
                char otherType = resolveTypeFromModel(model, prefer);
                Logger.debug("   metaModelElementType: " + otherType + ", preferredMethodType: " + prefer);
                if (otherType != prefer) {
                    // create dummy type
                    ModelElement3 deletedModel = codeMethod.getModelElement();
                    Logger.debug("create deleted dummy> model=" + deletedModel.getModelType());
                    // The dummy takes the method's element, its kind and state 'D', is added to
                    // the owner element and then detached from its parent; codeMethod itself is
                    // then registered with 'U' in ZenraVoUtil.
                    CodeMethod dummy = codeMethod.getOwnerSynch().createDummy();

                    Logger.debug("let> " + deletedModel + " as dummy...(" + deletedModel.getId() + ")");

                    dummy.setModelElement(deletedModel);
                    dummy.setKind(codeMethod.getKind());
                    dummy.setState('D');
                    codeMethod.getOwnerElement().addMethod(dummy);
                    dummy.detachFromParent();

                    Logger.debug("shadow>> " + dummy);
                    ZenraVoUtil.getInstance().registerMethod(codeMethod, 'U');

                }
            }
        }
    }
    
    private char resolveTypeFromModel(ModelElement3 model, char preferredMethodType) {
        char metaModelElementType = 'u';
        // Only an "Operation" element with an ejbCodeDetail composite yields a type; e.g.
        // typeOfMethod 2 gives the finder kind, while any other element type or a missing detail
        // gives 'u'.
        if ("Operation".equals(model.getModelType())) { //$NON-NLS-1$
            ModelElement3 ejbMethodCodeModel = model.getModelPropertyAsCompositeMetaModelElement("ejbCodeDetail"); //$NON-NLS-1$
            if (ejbMethodCodeModel != null) {
                metaModelElementType = methodTypeFromIndex(ejbMethodCodeModel.getModelPropertyAsInt("typeOfMethod"));
            }
        }
        return metaModelElementType;
    }
    
    private boolean handleBusinessChange(CodeMethod codeMethod, char newType) {
        boolean handled = false;
        // Only a getter ('g') or setter ('h') turning into a business method is handled: it is
        // registered as 'C' and the group's model is cleared, so the reassignment pass in
        // applyMethodTypes is skipped.
        switch (codeMethod.getKind()) {
        case 'g':
        case 'h':
            if (newType == CodeMethod.BUSINESS) {
                ZenraVoUtil.getInstance().registerMethod(codeMethod, 'C');
                handled = true;
                model = null; // ignore model for change getter/setter to BUSINESS
            }
            break;
        }
        return handled;
    }
    
    private boolean handleCreateChange(CodeMethod codeMethod, char newType) {
        boolean handled = false;
        // Same pattern for a method of kind 'C' becoming a create method; any other combination
        // returns false with no effect.
        if (codeMethod.getKind() == 'C') {
            if (newType == CodeMethod.CREATE) {
                ZenraVoUtil.getInstance().registerMethod(codeMethod, 'C');
                handled = true;
                model = null;
            }
        }
        return handled;
    }
    
    private boolean handleChangeFromBusinessToProperty(CodeMethod codeMethod, char newType, ModelElement3 modelElement) {
        Logger.debug("handleChangeFromBusinessToPropertyMethod> codeMethod=" + codeMethod.getKind() + "; newType=" + newType + ", model=" + modelElement); //$NON-NLS-2$
        boolean shifted = false;
        // The reverse of handleBusinessChange: a business method becoming a getter or setter first
        // gets a deleted shadow. The model is cleared only afterwards because
        // recreateDeletedShadow reads the model field.
        switch (newType) {
        case 'g':
        case 'h':
            if (codeMethod.getKind() == CodeMethod.BUSINESS) {
                recreateDeletedShadow(codeMethod);
                shifted = true;
                model = null;
            }
            break;
        }
        return shifted;
    }
    
    /**
     * Two passes: the first rewrites each slot's kind and parameter types, with special handling
     * of accessor, business and create switches; the second, only if model is still set, moves
     * every method whose element differs onto model. ejbMethodGroups maps signature texts to
     * groups and is used to find a post-create method's creator.
     */
    public void applyMethodTypes(WeakHashMap ejbMethodGroups) {
        if (beanMethod != null) {
            // For the bean method the three handlers are tried in order and the first that returns
            // true ends the chain; setKind runs either way, after the handlers, because they
            // inspect the old kind.
            if (beanMethod.getKind() != ejbMethodType) {
                boolean shifted = handleBusinessChange(beanMethod, ejbMethodType);
                if (!shifted) {
                    shifted = handleChangeFromBusinessToProperty(beanMethod, ejbMethodType, model);
                }
                if (!shifted) {
                    shifted = handleCreateChange(beanMethod, ejbMethodType);
                }
                beanMethod.setKind(ejbMethodType);
                ZenraVoUtil.getInstance().setParameterTypes(beanMethod, ejbMethodType);
            }
        }
        if (localMethod != null) {
            if (localMethod.getKind() != ejbMethodType) {
                // Local and remote methods get only the accessor-to-business handling; setKind
                // follows whatever it returns.
                handleBusinessChange(localMethod, ejbMethodType);
                localMethod.setKind(ejbMethodType);
                ZenraVoUtil.getInstance().setParameterTypes(localMethod, ejbMethodType);
            }
        }
        if (remoteMethod != null) {
            if (remoteMethod.getKind() != ejbMethodType) {
                handleBusinessChange(remoteMethod, ejbMethodType);
                remoteMethod.setKind(ejbMethodType);
                ZenraVoUtil.getInstance().setParameterTypes(remoteMethod, ejbMethodType);
            }
        }
        
        // This pass runs after setKind, so recreateDeletedShadow and reassignModel see the new
        // kind; each differing method first gets a shadow of its current element, then is attached
        // to model.
        if (model != null) {
            if (beanMethod != null && !model.equals(beanMethod.getModelElement())) {
                recreateDeletedShadow(beanMethod);
                reassignModel(model, beanMethod, ejbMethodGroups);
            }
            if (localMethod != null && !model.equals(localMethod.getModelElement())) {
                recreateDeletedShadow(localMethod);
                reassignModel(model, localMethod, ejbMethodGroups);
            }
            if (remoteMethod != null && !model.equals(remoteMethod.getModelElement())) {
                recreateDeletedShadow(remoteMethod);
                reassignModel(model, remoteMethod, ejbMethodGroups);
            }
        }
    }
    
    /**
     * reattach methods to new model
     * @return - not null object indicate old model needed cleanup
     */
    private ModelElement3 reassignModel(ModelElement3 model, CodeMethod method, WeakHashMap ejbMethodGroups) {
        ModelElement3 oldModelElement = method.getModelElement();
        // These kinds are attached directly: the method, its owner operation and each parameter
        // with its type receive the new element; owner and parameter types that already hold an
        // element are set to null first, then to the new one.
        switch (method.getKind()) {
        case 'A':
        case 'E':
        case 'F':
        case 'H':
        case 'L':
        case 'M':
        case 'N':
        case 'P':
        case 'R':
        case 'S':
        case 'T':
        case 'c':
        case 'd':
        case 'g':
        case 'h':
        case 'l':
        case 'q':
        case 'x':
        case 'y':
            method.setModelElement(model);
            OperationSynch oper = method.getOwner3();
            if (oper != null) {
                if (oper.getModelElement() != null) {
                    oper.setModelElement(null);
                }
                oper.setModelElement(model);
            }
            Parameter2[] params = method.getParameters();
            // A null parameter array is treated as empty.
            int psize = (params == null) ? 0 : params.length;
            for (int n = 0; n < psize; n++) {
                params[n].setModelElement(model);
                ParameterSynch pType = params[n].getType();
                if (pType != null) {
                    if (pType.getModelElement() != null) {
                        pType.setModelElement(null);
                    }
                    pType.setModelElement(model);
                }
            }
            break;
        case 'O':
            // Builds the matching creator name from the post-create name: "ejb" plus the text after
            // "ejbPost", with the return type replaced by "?" as in the creator's signature. It
            // assumes ejbName starts with "ejbPost".
            String postCreate = ejbName;
            int end = "ejb".length(); //$NON-NLS-1$
            int index = postCreate.indexOf("ejbPost") + "ejbPost".length(); //$NON-NLS-1$
            String creator = postCreate.substring(0, end) + postCreate.substring(index);
            // Worked example: "ejbPostCreate(int):void" becomes "ejb" plus "Create(int):void", and
            // the part after the last ':' is replaced, giving the map key "ejbCreate(int):?".
            creator = creator.substring(0, creator.lastIndexOf(':') + 1) + "?"; //$NON-NLS-1$
            EjbMethodGroup creatorGroup = (EjbMethodGroup) ejbMethodGroups.get(creator);
            if (creatorGroup != null) {
                // This assigns the parameter, not the field: the post-create method follows the
                // element the creator group finds, and the final comparison below uses that
                // element.
                model = creatorGroup.findModel();
                if (model != null && !model.equals(method.getModelElement())) {
                    ZenraVoUtil.getInstance().attachOperation(model, method, true);
                }
            } else {
                Logger.warn("PostCreator without Creator Method: " + method.getMethodName()); //$NON-NLS-1$
            }
            break;
        default:
            Logger.debug("default>> " + method + "; model=" + model);

            // Any kind not listed above is attached through ZenraVoUtil.attachOperation rather
            // than by direct assignment.
            ZenraVoUtil.getInstance().attachOperation(model, method, true);
            break;
        }
        // The previous element is returned only when it differs from the element now assigned.
        if (oldModelElement != null && oldModelElement.equals(model)) {
            oldModelElement = null;
        }
        return oldModelElement;
    }
    
    public ModelElement3 findModel() {
        // Prefers bean, then local, then remote: the first non-null element wins, and null is
        // returned when no slot has one.
        ModelElement3 model = null;
        if (beanMethod != null) {
            model = beanMethod.getModelElement();
        }
        if (localMethod != null && model == null) {
            model = localMethod.getModelElement();
        }
        if (remoteMethod != null && model == null) {
            model = remoteMethod.getModelElement();
        }
        return model;
    }
    
    private char resolveMethodType(String ejbName, Namespace bean) {
        // Anything not matched below stays a business method.
        char methodType = CodeMethod.BUSINESS;
        char mode = bean.getMode();
        
        // Matches only the bean's name followed by "()" with no return part, giving kind 'c'.
        if ((bean.getName() + "()").equals(ejbName)) { //$NON-NLS-1$
            methodType = 'c';
            
        } else if ("setSessionContext(javax.ejb.SessionContext):void".equals(ejbName)) {
            methodType = 'S';
            
        } else if ("setMessageDrivenContext(javax.ejb.MessageDrivenContext):void".equals(ejbName)) {
            methodType = 'M';
            
        } else if ("onMessage(javax.jms.Message):void".equals(ejbName)) {
            methodType = 'l';
            
        } else if ("setEntityContext(javax.ejb.EntityContext):void".equals(ejbName)) {
            methodType = 'E';
            
        } else if ("unsetEntityContext():void".equals(ejbName)) {
            methodType = 'N';
            
        } else if ("ejbActivate():void".equals(ejbName)) {
            methodType = 'A';
            
        } else if ("ejbPassivate():void".equals(ejbName)) {
            methodType = 'P';
            
        } else if ("ejbRemove():void".equals(ejbName)) {
            methodType = 'R';
            
        } else if ("ejbStore():void".equals(ejbName)) {
            methodType = 'T';
            
        } else if ("ejbLoad():void".equals(ejbName)) {
            methodType = 'L';
            
        } else if (ejbName.startsWith("ejbCreate")) {
            methodType = CodeMethod.CREATE;
            
        } else if (ejbName.startsWith("ejbPostCreate")) {
            methodType = 'O';
            
        } else if (ejbName.startsWith("ejbHome")) {
            methodType = CodeMethod.HOME;
            
        } else if (ejbName.startsWith("ejbSelect")) {
            methodType = CodeMethod.SELECT;
            
        } else if (ejbName.startsWith("ejbFindByPrimaryKey")) {
            methodType = 'F';
            
        } else if (ejbName.startsWith("ejbFind")) {
            methodType = CodeMethod.FINDER;
            
        } else {
            // The getter test runs before the setter test; a match also stores that field's model
            // element in the group's model as a side effect.
            SyncableField field = findGetterProperty(ejbName, bean);
            if (field != null) {
                methodType = 'g';
                model = field.getModelElement();
            } else {
                field = findSetterProperty(ejbName, bean);
                if (field != null) {
                    methodType = 'h';
                    model = field.getModelElement();
                }
            }
        }
        return methodType;
    }
    
    private SyncableField findGetterProperty(String methodName, Namespace bean) {
        String getterPrefix = "get";
        SyncableField field = null;
        // A getter text needs the "get" prefix, empty parentheses, no comma, a ':' and a non-void
        // return type; e.g. "getName():java.lang.String" looks up property "name" with type
        // "java.lang.String".
        if (methodName.startsWith(getterPrefix)) {
            int i = methodName.indexOf(':');
            boolean noParam = (methodName.indexOf(',') == -1);
            if (noParam) {
                noParam = (methodName.substring(methodName.indexOf('(') + 1, methodName.indexOf(')')).trim().length() <= 0);
            }
            if (i != -1 && noParam) {
                String retType = methodName.substring(i + 1).trim();
                if ("void".equals(retType) == false) {
                    field = findPropertyByAccessor(methodName, bean, getterPrefix, retType);
                }
            }
        }
        return field;
    }
    
    private SyncableField findSetterProperty(String methodName, Namespace bean) {
        String setterPrefix = "set";
        SyncableField field = null;
        // A setter text needs "set", no comma, a ':' followed by "void", and a non-empty parameter
        // type; e.g. "setName(java.lang.String):void" looks up "name" with type
        // "java.lang.String". Without a ':' notVoid is true and the text is rejected.
        if (methodName.startsWith(setterPrefix)) {
            int i = methodName.indexOf(',');
            int j = methodName.indexOf(':');
            boolean notVoid = (j == -1) || ("void".equals(methodName.substring(j + 1).trim()) == false);
            if (i == -1 && !notVoid) {
                String aType = methodName.substring(methodName.indexOf('(') + 1, methodName.indexOf(')')).trim();
                if (aType.length() == 0) {
                    // ignore
                } else {
                    return findPropertyByAccessor(methodName, bean, setterPrefix, aType);
                }
            }
        }
        return field;
    }
    
    private static SyncableField findPropertyByAccessor(String methodName, Namespace bean, String accessPrefix, String type) {
        SyncableField field = null;
        if (methodName.startsWith(accessPrefix)) {
            int i = methodName.indexOf('(');
            // The text between the prefix and '(' gives the property name with its first letter
            // lower-cased, e.g. "Name" to "name", "X" to "x".
            String camelName = methodName.substring(accessPrefix.length(), i);
            String fieldName = null;
            if (camelName.length() > 1) {
                fieldName = Character.toLowerCase(camelName.charAt(0)) + camelName.substring(1);
            } else {
                fieldName = String.valueOf(Character.toLowerCase(camelName.charAt(0)));
            }
            SyncableField[] fields = bean.getLinkArray();
            int fSize = (fields == null) ? 0 : fields.length;
            // Stops at the first match. When the bean's mode is 'e' and its priority is 1 only
            // names are compared; otherwise the field's type name must also equal the type taken
            // from the signature.
            for (int m = 0; m < fSize && field == null; m++) {
                boolean isReadOnlyBean = bean.getMode() == 'e' && bean.getPriority() == 1;
                boolean same = (isReadOnlyBean) ? fieldName.equals(fields[m].getName()) : fieldName.equals(fields[m].getName()) && type.equals(fields[m].getFieldType().getName());
                if (same) {
                    field = fields[m];
                }
            }
        }
        return field;
    }
    
    /**
     * Same parsing as findGetterProperty but tested against one given field. It does not require a
     * ':'; without one the whole text is compared as the return type.
     */
    public static boolean isGetterFor(String methodName, SyncableField member) {
        String getterPrefix = "get";
        boolean result = false;
        if (methodName.startsWith(getterPrefix)) {
            int i = methodName.indexOf(':');
            boolean noParam = (methodName.indexOf(',') == -1);
            if (noParam) {
                noParam = (methodName.substring(methodName.indexOf('(') + 1, methodName.indexOf(')')).trim().length() <= 0);
            }
            if (noParam) {
                String retType = methodName.substring(i + 1).trim();
                if ("void".equals(retType) == false) {
                    String accessPrefix = getterPrefix;
                    if (methodName.startsWith(getterPrefix)) {
                        int j = methodName.indexOf('(');
                        String camelName = methodName.substring(accessPrefix.length(), j);
                        String fieldName = null;
                        if (camelName.length() > 1) {
                            fieldName = Character.toLowerCase(camelName.charAt(0)) + camelName.substring(1);
                        } else {
                            fieldName = String.valueOf(Character.toLowerCase(camelName.charAt(0)));
                        }
                        if (fieldName.equals(member.getName()) == false) {
                            // ignore field name
                        } else if (retType.equals(member.getFieldType().getName()) == false) {
                            // ignore field type
                        } else {
                            result = true;
                        }
                    }
                }
            }
        }
        return result;
    }
    
    /**
     * Mirrors findSetterProperty for a single field: true only when the derived name equals the
     * field's name and the parameter type equals its type name.
     */
    public static boolean isSetterFor(String methodName, SyncableField member) {
        String setterPrefix = "set";
        boolean result = false;
        if (methodName.startsWith(setterPrefix)) {
            int i = methodName.indexOf(',');
            int j = methodName.indexOf(':');
            boolean notVoid = (j == -1) || ("void".equals(methodName.substring(j + 1).trim()) == false);
            if (i == -1 && !notVoid) {
                String aType = methodName.substring(methodName.indexOf('(') + 1, methodName.indexOf(')')).trim();
                if (aType.length() == 0) {
                    // ignore
                } else {
                    String accessPrefix = setterPrefix;
                    if (methodName.startsWith(setterPrefix)) {
                        int k = methodName.indexOf('(');
                        String camelName = methodName.substring(accessPrefix.length(), k);
                        String fieldName = null;
                        if (camelName.length() > 1) {
                            fieldName = Character.toLowerCase(camelName.charAt(0)) + camelName.substring(1);
                        } else {
                            fieldName = String.valueOf(Character.toLowerCase(camelName.charAt(0)));
                        }
                        if (fieldName.equals(member.getName()) == false) {
                            // ignore field name
                        } else if (aType.equals(member.getFieldType().getName()) == false) {
                            // ignore field type
                        } else {
                            result = true;
                        }
                    }
                }
            }
        }
        return result;
    }
}
