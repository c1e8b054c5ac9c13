/*
 * Translates between a bean's transaction settings and the transaction annotations of its source.
 * The bean's persistence kind maps to a transactionManagement annotation in applyTo, readFrom and
 * the two check methods. The short CodeConstants codes map to a transactionAttribute annotation on
 * a MemberInfo's annotation set in applyTransactionAttribute and readTransactionAttribute, and to
 * list indices in matchesTransactionCode. Only bean types 2 and 3 carry a management annotation:
 * for other types applyTo strips it, and the read and check methods leave the bean alone. CODE_0
 * is the default attribute and is written by leaving the annotation out.
 */
package app.ejb.mapping2;

import app.model12.AnnotationSet;
import app.model12.ArrayAnnotation;
import app.model12.Resettable;
import app.model12.ValueExpression;
import app.ejb5.MemberInfo;
import app.model.CodeOptions;

public 
class BeanTransactionMapper implements CodeConstants {
    
    
    private static BeanTransactionMapper instance;
    
    /**
     * Created lazily on the first call and shared by every caller after that; EndSettings fetches
     * it in each operation.
     */
    public static BeanTransactionMapper getInstance() {
        if (instance == null) instance = new BeanTransactionMapper();
        return instance;
    }
    
    private BeanTransactionMapper() {
    }
    
    
    /**
     * For bean types 2 and 3, management type 1 requires persistence kind 1 and management type 0
     * requires kind 0; any other management type, or any other bean type, passes.
     */
    public boolean checkCompatibility(EjbBeanSettings bean, CodeOptions provider) {
        boolean result = true;
        if (bean.getBeanType() == 2 || bean.getBeanType() == 3) {
            if (provider.getManagementType() == 1) {
                if (bean.getPersistenceKind() != 1) result = false;
            } else if (provider.getManagementType() == 0) {
                if (bean.getPersistenceKind() != 0) result = false;
            }
        } 
        return result;
    }
    
    
    public void applyTo(EjbBeanSettings bean, AnnotationSet v) {
        ArrayAnnotation code = v.findArrayAnnotation(AnnotationTypes.transactionManagementAnnotation);
        if (bean.getBeanType() == 2 || bean.getBeanType() == 3) {
            // An annotation is added only for a non-zero kind, while an existing one is kept and
            // rewritten, so kind 0 turns it into CONTAINER instead of removing it.
            if (code == null && bean.getPersistenceKind() != 0) {
                code = new ArrayAnnotation(AnnotationTypes.transactionManagementAnnotation, null);
                v.add(code);
            }
            if (code != null) {
                Resettable t = code.getValue();
                // A missing value, or a value of another kind, is replaced by a fresh
                // ValueExpression so that the member can be set below.
                if ( t == null || (t != null && !(t instanceof ValueExpression)) ) {
                    t = new ValueExpression(null);
                    code.setValue(t);
                }
                String text = "BEAN";
                if (bean.getPersistenceKind() == 0) {
                    text = "CONTAINER";
                }
                ((ValueExpression) t).setMember(text);
                ((ValueExpression) t).setOwner(AnnotationTypes.transactionManagementTypeAnnotation);
            }
        } else {
            if (code != null) {
                v.remove(code);
            }
        }
    }
    
    
    /**
     * A member name of BEAN sets kind 1; anything else, including no annotation at all, sets kind
     * 0.
     */
    public void readFrom(AnnotationSet v, EjbBeanSettings bean) {
        if (bean.getBeanType() == 2 || bean.getBeanType() == 3) {
            String mgr = v.getMemberName(AnnotationTypes.transactionManagementAnnotation);
            boolean flag = "BEAN".equals(mgr);
            if (flag) {
                bean.setPersistenceKind((short) 1);
            } else {
                bean.setPersistenceKind((short) 0);
            }
        }
    }
    
    
    /**
     * Mirrors readFrom and is true when the bean's kind already equals what readFrom would set;
     * for example, a BEAN annotation with kind 0 gives false.
     */
    public boolean checkBeanConsistency(AnnotationSet v, EjbBeanSettings bean) {
        boolean result = true;
        if (bean.getBeanType() == 2 || bean.getBeanType() == 3) {
            String mgr = v.getMemberName(AnnotationTypes.transactionManagementAnnotation);
            boolean flag = "BEAN".equals(mgr);
            if (flag) {
                if (bean.getPersistenceKind() != 1) result = false;
            } else {
                if (bean.getPersistenceKind() != 0) result = false;
            }
        }
        return result;
    }
    
    
    /**
     * The index is a list position and the code is a CodeConstants value, paired the same way as
     * in EndSettings.indexToCode; for example, index 4 matches CODE_1. An index outside 0 to 6
     * matches nothing.
     */
    public boolean matchesTransactionCode(int index, int code) {
        boolean result = false;
        switch(index) {
        case 0: result = (code == CODE_0); break;
        case 1: result = (code == CODE_5); break;
        case 2: result = (code == CODE_4); break;
        case 3: result = (code == CODE_2); break;
        case 4: result = (code == CODE_1); break;
        case 5: result = (code == CODE_3); break;
        case 6: result = (code == CODE_6); break;
        default:
            result = false;
        }
        return result;
    }
    
    
    public void applyTransactionAttribute(short code, MemberInfo node) {
        AnnotationSet holder = node.getSourceElement();
        short defaultCode = defaultTransactionAttribute();
        // A holder is created only when a non-default code has to be written, so writing the
        // default leaves a node without annotations untouched.
        if (holder == null && code != defaultCode) {
            holder = new AnnotationSet();
            node.setSourceElement(holder);
        }
        ArrayAnnotation aa = null;
        if (holder != null) {
            aa = holder.findArrayAnnotation(AnnotationTypes.transactionAttributeAnnotation);
        }
        if (aa == null) {
            if (code != defaultCode) {
                aa = new ArrayAnnotation(AnnotationTypes.transactionAttributeAnnotation, null);
                holder.add(aa);
            }
        } else {
            // Writing the default removes an existing annotation rather than naming it.
            if (code == defaultCode) {
                holder.remove(aa);
                aa = null;
            }
        }
        
        if (aa != null) {
            Resettable t = aa.getValue();
            ValueExpression annote = null;
            if (t instanceof ValueExpression) {
                annote =(ValueExpression) t;
            } else {
                annote = new ValueExpression(null);
                aa.setValue((Resettable) annote);
            }
            annote.setOwner(AnnotationTypes.transactionAttributeTypeAnnotation);
            String name = "REQUIRED";
            switch(code) {
            case CODE_0: name = "REQUIRED"; break;
            // CODE_1 also writes REQUIRED, but unlike CODE_0 it keeps the annotation explicit;
            // unknown codes fall back to REQUIRED as well.
            case CODE_1: default: name = "REQUIRED"; break;
            case CODE_2: name = "MANDATORY"; break;
            case CODE_3: name = "REQUIRES_NEW"; break;
            case CODE_4: name = "SUPPORTS"; break;
            case CODE_5: name = "NOT_SUPPORTED"; break;
            case CODE_6: name = "NEVER"; break;
            }
            annote.setMember(name);
        }
    }
    
    
    /**
     * Returns the code of the default TransactionAttributeType,
     * which is left out of the annotations.
     */
    private short defaultTransactionAttribute() {
        return CODE_0;
    }
    
    
    public short readTransactionAttribute(AnnotationSet holder) {
        // A missing holder, a missing annotation or an unrecognised value all read as the default
        // CODE_0. Matching is by suffix, so any qualifier before TransactionAttributeType is
        // ignored.
        if (holder == null) return CODE_0;
        String text = holder.getValueText(AnnotationTypes.transactionAttributeAnnotation);
        if (text == null ) return CODE_0;
        if (text.endsWith("TransactionAttributeType.MANDATORY")) return CODE_2;
        if (text.endsWith("TransactionAttributeType.REQUIRED")) return CODE_1;
        if (text.endsWith("TransactionAttributeType.REQUIRES_NEW")) return CODE_3;
        if (text.endsWith("TransactionAttributeType.SUPPORTS")) return CODE_4;
        if (text.endsWith("TransactionAttributeType.NOT_SUPPORTED")) return CODE_5;
        if (text.endsWith("TransactionAttributeType.NEVER")) return CODE_6;
        return CODE_0;
    }
}
