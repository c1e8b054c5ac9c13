/*
 * Translates between three forms of a lifecycle callback on an operation: a numeric operation code
 * from 0 to 11 held in OperationCode, the matching annotation in a method node's return annotation
 * set, and the detail code stored in the model's EJB operation code detail. toAnnotation maps a
 * code to its annotation and computeCode goes back from annotations. computeBufferCode and
 * toDetailCode convert between the operation code and the stored detail code, whose numbering
 * differs. The public methods pair these into assignments and currency checks that OperationCode
 * calls through the single lazily created instance. Which codes are valid depends on the bean
 * kind, so reading can yield 0 for a callback the bean kind does not support.
 */
package app.ejb.mapping2;

import app.association.EntityClassMapper;
import app.association.OperationElement;
import app.mapping4.ActionKind;
import app.model11.MethodNode;
import app.model12.AnnotationEntry;
import app.model12.AnnotationSet;
import app.model.EjbClassCodeDetail;
import app.model.OperationCodeDetail;
import app.model.PackageElement;
import app.model.StereotypeSet;
import app.signature.TypeSpec;

public class CodeMapper implements CodeConstants {
    private static CodeMapper instance;

    private CodeMapper()
    {
    }
    
    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static CodeMapper getInstance()
    {
      if (instance == null)
      {
        instance = new CodeMapper();
      }
      return instance;
    }
    
    /**
     * True only when the buffer's stored detail code, translated by computeBufferCode, equals this
     * code; a buffer with no detail gives 0 and so agrees with a code of 0.
     */
    public boolean isCodeCurrent(OperationCode opCode, app.model.OperationElement opBuffer)
    {
      if (opCode.getCode() != computeBufferCode(opBuffer))
      {
        return false;
      }
      else
      {
        return true;
      }
    }
  
    /**
     * Data flows from the buffer here: the translated detail code overwrites the code held in
     * opCode.
     */
    public void assignCode(app.model.OperationElement opBuffer, OperationCode opCode)
    {
      opCode.setCode(computeBufferCode(opBuffer));
    }
    
    /**
     * Looks up the annotation for the operation's own stored code and passes it to takeAll, the
     * call syncAnnotation uses to drop a previous spec. Nothing happens when the type info is
     * NONE, the code is 0 or unknown, or the method has no return annotation set. op.getElement()
     * must be an association OperationElement for the cast to succeed.
     */
    public static void applyFromOperation(MethodNode op) {
        TypeSpec typeSpec = null;

        // Check operation type
        if (op.getTypeInfo() != ActionKind.NONE) {
            // Should have operation code
            OperationCode opCode = ((OperationElement) op.getElement()).getDetail();
            if (opCode != null) {
                typeSpec = toAnnotation(opCode.getCode());
            }
        }
        
        if (typeSpec != null) {
            AnnotationSet attSet = op.getReturnAnnotations();
            if (attSet != null) {
                attSet.takeAll(typeSpec);
            }
        }
    }
    
    /**
     * Makes the return annotations follow opCode: when its annotation differs from the one for the
     * operation's stored code, the new one is added once, creating the set if needed, and the old
     * one is dropped. For example, stored code 1 and opCode 7 add PostLoad and drop PrePersist,
     * while equal codes change nothing.
     */
    public void syncAnnotation(OperationCode opCode, MethodNode op) {
        TypeSpec opSpec = toAnnotation(opCode.getCode());
        TypeSpec operSpec = null;
        // Check operation type
        if (op.getTypeInfo() != ActionKind.NONE) {
            // Should have operation code
            OperationCode operCode = ((OperationElement) op.getElement()).getDetail();
            if (operCode != null) {
                operSpec = toAnnotation(operCode.getCode());
            }
        }
        // Comparing by reference works because toAnnotation returns only the shared
        // AnnotationTypes instances or null.
        if (operSpec != opSpec)
        {
            AnnotationSet attSet = op.getReturnAnnotations();
            // Check operation code
            if (opSpec != null) {
                // Need operation code
                if (attSet == null) {
                    // Need attribute set
                    attSet = new AnnotationSet();
                    op.setReturnType(attSet);
                    // Add spec
                    attSet.add(new AnnotationEntry(opSpec, null));
                }
                else {
                    // Check spec
                    if (!attSet.containsKey(opSpec)) {
                        // Add spec
                        attSet.add(new AnnotationEntry(opSpec, null));
                    }
                }
            }
            // Drop previous spec
            if ( (attSet != null) && (operSpec != null)) {
                attSet.takeAll(operSpec);
            }
        }
    }
    
    /**
     * Codes 1 to 7 are the entity callbacks in declaration order, 8 is PostConstruct, 9
     * PostActivate, 10 PrePassivate and 11 PreDestroy; 0 and any other value give null.
     */
    private static TypeSpec toAnnotation(short opCode)
    {
        TypeSpec typeSpec = null;
      
        switch (opCode)
        {
            case 0: 
                typeSpec = null;
                break;
            case 1:
                typeSpec = AnnotationTypes.prePersistAnnotation;
                break;
            case 2:
                typeSpec = AnnotationTypes.postPersistAnnotation;
                break;
            case 3:
                typeSpec = AnnotationTypes.preUpdateAnnotation;
                break;
            case 4:
                typeSpec = AnnotationTypes.postUpdateAnnotation;
                break;
            case 5:
                typeSpec = AnnotationTypes.preRemoveAnnotation;
                break;
            case 6:
                typeSpec = AnnotationTypes.postRemoveAnnotation;
                break;
            case 7:
                typeSpec = AnnotationTypes.postLoadAnnotation;
                break;
            case 8:
                typeSpec = AnnotationTypes.postConstructAnnotation;
                break;
            case 9:
                typeSpec = AnnotationTypes.postActivateAnnotation;
                break;
            case 10:
                typeSpec = AnnotationTypes.prePassivateAnnotation;
                break;
            case 11:
                typeSpec = AnnotationTypes.preDestroyAnnotation;
                break;
        }
        
        return typeSpec;
    }
    
    /**
     * Compares opCode with the code derived from the method's current annotations for this bean
     * kind; a method without an annotation set counts as code 0.
     */
    public boolean isAnnotationCurrent(OperationCode opCode, MethodNode op, EntityClassMapper entMapper)
    {
        AnnotationSet attSet = op.getReturnAnnotations();
        if (opCode.getCode() != computeCode(attSet, entMapper))
        {
          return false;
        }
        else
        {
          return true;
        }
    }

    /**
     * This is the reverse of syncAnnotation: it derives the code from the annotations and stores
     * it in opCode.
     */
    public void assignAnnotation(MethodNode op, OperationCode opCode, EntityClassMapper entMapper)
    {
        AnnotationSet attSet = op.getReturnAnnotations();
        opCode.setCode(computeCode(attSet, entMapper));
    }
  
    /**
     * Writes the code into the detail in stored numbering, without regard to the bean kind.
     */
    public void assignDetailCode(OperationCode opCode, OperationCodeDetail opDetail) {
        opDetail.setCode(toDetailCode(opCode));
    }

   
    /**
     * Map from operation annotations to operation code
     */
    private static short computeCode(AnnotationSet attSet, EntityClassMapper entMapper) {
        // Only one code results even when several callbacks are present, because the first match
        // in each chain wins; an entity method with PrePersist and PostLoad gets 1. entMapper is
        // used only once the set is known to exist.
        short opCode = 0;
        
        if (attSet == null) return opCode;

        EjbBeanSettings beanSettings = entMapper.getBeanSettings();
        short beanType = beanSettings.getBeanType();
        // Bean type 1 is handled as an entity, and type 2 with session type 1 as a stateful
        // session bean. Only the stateful branch recognises PostActivate and PrePassivate, and any
        // other combination can yield only 8 or 11.
        if (beanType == 1) {
            // Entity bean 
            if (attSet.containsKey(AnnotationTypes.prePersistAnnotation)) {
                opCode = 1;
            }
            else 
            if (attSet.containsKey(AnnotationTypes.postPersistAnnotation)) {
                opCode = 2;
            }
            else 
            if (attSet.containsKey(AnnotationTypes.preUpdateAnnotation)) {
                opCode = 3;
            }
            else 
            if (attSet.containsKey(AnnotationTypes.postUpdateAnnotation)) {
                opCode = 4;
            }
            else 
            if (attSet.containsKey(AnnotationTypes.preRemoveAnnotation)) {
                opCode = 5;
            }
            else 
            if (attSet.containsKey(AnnotationTypes.postRemoveAnnotation)) {
                opCode = 6;
            }
            else 
            if (attSet.containsKey(AnnotationTypes.postLoadAnnotation)) {
                opCode = 7;
            }
        }
        else 
        if ( (beanType == 2) 
                && (beanSettings.getSessionType() == 1)
           ) {
            // Stateful session bean 
            if (attSet.containsKey(AnnotationTypes.postConstructAnnotation)) {
                opCode = 8;
            }
            else 
            if (attSet.containsKey(AnnotationTypes.preDestroyAnnotation)) {
                opCode = 11;
            }
            else 
            if (attSet.containsKey(AnnotationTypes.postActivateAnnotation)) {
                opCode = 9;
            }
            else
            if (attSet.containsKey(AnnotationTypes.prePassivateAnnotation)) {
                opCode = 10;
            }
        }
        else {
            // Other beans
            if (attSet.containsKey(AnnotationTypes.postConstructAnnotation)) {
                opCode = 8;
            }
            else 
            if (attSet.containsKey(AnnotationTypes.preDestroyAnnotation)) {
                opCode = 11;
            }
        }
        
        return opCode;
    }
    
    /**
     * Map from the stored operation detail code to operation code
     */
    private static short computeBufferCode(app.model.OperationElement opBuffer)
    {
        // Without a detail the result is 0; otherwise the detail code's meaning depends on the
        // owner's stereotype, tested in the order entity, session, message-driven.
        OperationCodeDetail opCodeDetail = opBuffer.getEjbCodeDetail();
        if (opCodeDetail == null) return 0;
        // Apply mapping based on owner
        int detailCode = opCodeDetail.getCode();
        // The cast through Object compiles whatever getParent declares, but the parent must be a
        // PackageElement at run time.
        PackageElement owner = (PackageElement) (Object) opBuffer.getParent();
        StereotypeSet st = owner.getStereotypes();
        if (st.hasStereotype("Entity Bean")) {
            // Stored numbering swaps the update and remove pairs: detail 3 and 4 are PreRemove and
            // PostRemove, codes 5 and 6, while detail 5 and 6 become codes 3 and 4.
            switch (detailCode) {
                case 1:
                    return 1;
                case 2:
                    return 2;
                case 3:
                    return 5;
                case 4:
                    return 6;
                case 5:
                    return 3;
                case 6:
                    return 4;
                case 7:
                    return 7;
            }
        }
        else 
        if (st.hasStereotype("Session Bean"))
        {
            // A session bean owner without class code detail gets a new one attached here, so this
            // read can change the model.
            EjbClassCodeDetail beanSettings = owner.getClassCodeDetail();
            if (beanSettings == null) {
                beanSettings = (EjbClassCodeDetail) owner.getModelRepository().createElement("EJBClassCodeDetail");
                owner.setClassCodeDetail(beanSettings);
            }
            boolean isStateful = (beanSettings.getSessionType() == 1);

            // Detail 9 is PreDestroy, code 11, while detail 10 and 11 become PostActivate and
            // PrePassivate only for a stateful bean and 0 otherwise.
            switch (detailCode) {
                case 8:
                    return 8;
                case 9:
                    return 11;
                case 10:
                    return isStateful ? (short) 9 : (short) 0; 
                case 11:
                    return isStateful ? (short) 10 : (short) 0; 
            }
        }
        else
        if (st.hasStereotype("Message Driven Bean"))
        {
            // A message-driven owner supports only PostConstruct and PreDestroy, and other detail
            // codes fall through to 0.
            switch (detailCode) {
                case 8:
                    return 8;
                case 9:
                    return 11; 
            }
        }
        
        return 0;
    }
    
    /**
     * Map from operation code to the stored operation detail code
     */
    private static int toDetailCode(OperationCode opCode)
    {
        // Inverts computeBufferCode for each supported case: code 5, PreRemove, stores 3, and code
        // 9, PostActivate, stores 10, which reads back as 9 only for a stateful session owner.
        switch (opCode.getCode())
        {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 5;
            case 4:
                return 6;
            case 5:
                return 3;
            case 6:
                return 4;
            case 7:
                return 7;
            case 8:
                return 8;
            case 9:
                return 10;
            case 10:
                return 11;
            case 11:
                return 9;
        }
        return 0;
    }
}
