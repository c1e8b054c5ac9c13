/*
 * Reads and writes two settings of an association end, the cascade-delete flag and the CMR field
 * type, in a composite "ejbCodeDetail" element created on demand as "EJBAssociationEndCodeDetail".
 * Getters never create the detail: without it, cascade delete reads as true and the field type as
 * null. Setters create it only for a value that differs from what a missing detail reads as, which
 * is false or a non-blank type. The short type getter cuts the stored type after its last dot.
 */
package ejb.codedetail;

import app.model.ModelElement3;

public class AssociationEndCodeDetail extends AbstractCodeDetail {

    /**
     * Looks up the composite property. Only when it is missing and creation is asked for does it
     * build a new element in the end's repository and attach it, so later calls find that same
     * detail.
     */
    @Override
    protected ModelElement3 getCodeDetail(ModelElement3 associationEnd, boolean createIfNecessary) {
        
        final String peEjbCodeDetail = "ejbCodeDetail";
        
        ModelElement3 codeDetail = associationEnd.getModelPropertyAsCompositeMetaModelElement(peEjbCodeDetail);
        if (codeDetail == null && createIfNecessary) {
            codeDetail = associationEnd.getModelRepository().createElement("EJBAssociationEndCodeDetail", true);
            associationEnd.setModelPropertyAsCompositeMetaModelElement(peEjbCodeDetail, codeDetail);
        }
        return codeDetail;
    }

    public boolean getCascadeDelete(ModelElement3 associationEnd) {
        
        boolean value = true;
        ModelElement3 codeDetail = getCodeDetail(associationEnd, false);
        if (codeDetail != null)
            value = codeDetail.getModelPropertyAsBoolean("cascadeDelete");
        return value;
    }
    
    public void setCascadeDelete(ModelElement3 associationEnd, boolean cascadeDelete) {
        
        // Creation follows the inverted default: only false, which differs from the true read
        // without a detail, forces a detail into existence.
        ModelElement3 codeDetail = getCodeDetail(associationEnd, !cascadeDelete);
        if (codeDetail != null)
            codeDetail.setModelPropertyAsBoolean("cascadeDelete", cascadeDelete);
    }
    
    public String getShortCmrFieldType(ModelElement3 associationEnd) {
        
        String cmrFieldType = getCmrFieldType(associationEnd);
        // For "a.b.C", lastIndexOf gives 3 and substring(4) returns "C", without the dot. A
        // name whose only dot is at index 0 is returned whole.
        int idx = (cmrFieldType != null)?cmrFieldType.lastIndexOf("."):-1;
        return (idx > 0)?cmrFieldType.substring(idx + 1):cmrFieldType;
    }
    
    public String getCmrFieldType(ModelElement3 associationEnd) {
        
        String cmrFieldType = null;
        ModelElement3 codeDetail = getCodeDetail(associationEnd, false);
        if (codeDetail != null)
            cmrFieldType = codeDetail.getModelPropertyAsString("cmrFieldType");
        return cmrFieldType;
    }
    
    public void setCmrFieldType(ModelElement3 associationEnd, String cmrFieldType) {
        
        // Blank types become null, so they neither create a detail nor leave text behind in an
        // existing one.
        if (cmrFieldType != null && cmrFieldType.trim().length() == 0)
            cmrFieldType = null;
        ModelElement3 codeDetail = getCodeDetail(associationEnd, cmrFieldType != null);
        if (codeDetail != null)
            codeDetail.setModelPropertyAsString("cmrFieldType", cmrFieldType);
    }
}
