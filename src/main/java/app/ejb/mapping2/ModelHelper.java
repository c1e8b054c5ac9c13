package app.ejb.mapping2;

import java.util.Iterator;

import app.config2.AppConfig;
import app.util.Logger;
import v.model.Association2;
import app.model.AssociationEnd2;
import app.model.AssociationEndDetail;
import app.model.ClassElement;
import app.model.Column;
import app.model.ColumnConstraintSet;
import app.model.ColumnUtil;
import v.model.ForeignKey;
import app.model.ForeignKeyConstraint;
import app.model.PackageElement;
import app.model.RelationshipEnd2;
import app.model.StereotypeSet;

public 
class ModelHelper {
  
    private static ModelHelper instance;

    public static ModelHelper getInstance() {
        if (instance == null) instance = new ModelHelper();
        return instance;
    }
    
    private ModelHelper() {
    }
    
    
    /*
     * This routine canonicalizes all of the multiplicity 
     * values that the model could have in use, and returns one
     * of the values "1", "*", or "0".
     *
     */
    private String normalizeMultiplicity(String v) {
        String code = null;
        if ("*".equals(v) || "1..*".equals(v) || "0..*".equals(v)) {
            code = "*";
        } 
        else if ( "1".equals(v) || "0..1".equals(v) || "Unspecified".equals(v)) {
            code = "1";
        }
        else if ( "0".equals(v) ) {
            code = "0";
        }
        else {
            code = "*";
        }
        return code;
    }

    public boolean isZeroBound( String multiplicity ) {
        if ("0".equals(multiplicity)) return true;
        if ("0..1".equals(multiplicity)) return true;
        if ("0..*".equals(multiplicity)) return true;
        return false;
    }

    public boolean isSingleBound( String multiplicity ) {
        return isSingleBound( multiplicity, true );
    }
    
    public boolean isSingleBound( String multiplicity, boolean zeroOk ) {
        if ("1".equals(multiplicity)) return true;
        if (zeroOk && "0..1".equals(multiplicity)) return true;
        if ("Unspecified".equals(multiplicity)) return true;
        return false;
    }
    
    public boolean isManyBound( String multiplicity ) {
        return isManyBound( multiplicity, true );
    }
    
    public boolean isManyBound( String multiplicity, boolean zeroOk ) {
        if ("*".equals(multiplicity)) return true;
        if ("1..*".equals(multiplicity)) return true;
        if (zeroOk && "0..*".equals(multiplicity)) return true;
        return false;
    }

    
    public RelationshipEnd2 getRelatedEnd( Association2 data ) {
        final int SINGLE = 1;
        
        RelationshipEnd2 end = null;
        RelationshipEnd2 from = data.getFrom();
        RelationshipEnd2 to = data.getTo();
        
        int fromCode = multiplicityCode( from.getModelPropertyAsStringSelection("multiplicity") );
        int toCode = multiplicityCode( to.getModelPropertyAsStringSelection("multiplicity") );
        if ( fromCode == SINGLE && toCode == SINGLE) {
            int fromNav = from.getModelPropertyAsInt("navigable");
            if (fromNav != 2) {
                end = to;
            } else {
                end = from;
            }
        } else {
            if (fromCode > toCode) end = from;
            else end = to;
        }
        
        return end.getOppositeEnd();
    }

    private int multiplicityCode( String multiplicity) {
        final int ZERO = 0;
        final int SINGLE = 1;
        final int MANY = 2;
        
        int mult = MANY;
        if (multiplicity.equals( "0" )) {
            mult = ZERO;
        } else if (multiplicity.equals( "1" )) {
            mult = SINGLE;
        } else if (multiplicity.equals( "0..1" )) {
            mult = SINGLE;
        } else if (multiplicity.equals( "Unspecified" )) {
            mult = SINGLE;
        } else if (multiplicity.equals( "*" )) {
            mult = MANY;
        } else if (multiplicity.equals( "1..*" )) {
            mult = MANY;
        } else if (multiplicity.equals( "0..*" )) {
            mult = MANY;
        } else {
            mult = MANY;
        }
        return mult;
    }

    public short toFetchCode(short fetchType) {
        int fetchCode = 0;
        switch (fetchType) {
        case 1:
        case 3:
            fetchCode = 1;
            break;
        case 2:
        case 4:
            fetchCode = 2;
            break;
        }
        return (short)fetchCode;
    }
    
    public String fetchTypeName( short code ) {
        String name = "";
        if ( code == 2 ) {
            name = "LAZY";
        }
        else if ( code == 1 ) {
            name = "EAGER";
        }
        return name;
    }
    
    public short parseFetchCode(String str) {
        short code = 0;
        if (str == null || str.trim().length() == 0) return code;
        if ( str.endsWith(".EAGER")) code = 1;
        else if ( str.endsWith(".LAZY")) code = 2;
        else code = 0;
        return code;
    }
    
    /**
     * Tests for an association end constraint to the foreign key of a column.
     * @param col
     * @param fk
     * @return
     */
    public boolean hasAssociationEnd(Column col, ForeignKey fk) {
        return findAssociationEnd(col, fk) != null;
    }
    
    /**
     * Tests for a foreign key associated with a column. 
     * @param col
     * @return
     */
    public boolean hasSourceEnds(Column col) {
        boolean result = false;
        ColumnConstraintSet ccs = col.getConstraints();
        Iterator iter = (ccs != null ) ? ccs.iterator() : null;
        if (iter != null) {
            while (iter.hasNext()) {
                ForeignKeyConstraint entry = (ForeignKeyConstraint)iter.next();
                if (entry.getForeignKey() != null) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }
    
    /**
     * Tests for a constraint of a column that references another column.
     * @param col
     * @return
     */
    public boolean hasTargetEnds(Column col) {
        boolean result = false;
        ColumnConstraintSet ccs = col.getConstraints();
        Iterator iter = (ccs != null ) ? ccs.iterator() : null;
        if (iter != null) {
            while (iter.hasNext()) {
                ForeignKeyConstraint entry = (ForeignKeyConstraint)iter.next();
                if (entry.getTargetColumn() != null) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }
    
    /**
     * Search for the constraint node associated with a column. 
     * @param col
     * @param fk
     * @return the ForeignKeyConstraint instance, or null if not found.
     */
    private ForeignKeyConstraint findAssociationEnd(Column col, ForeignKey fk) {
        ForeignKeyConstraint fkc = null;
        ColumnConstraintSet ccs = col.getConstraints();
        Iterator iter = (ccs != null ) ? ccs.iterator() : null;
        if (iter != null) {
            while (iter.hasNext() && fkc == null) {
                ForeignKeyConstraint entry = (ForeignKeyConstraint) iter.next();
                if (fk == entry.getForeignKey()) {
                    fkc = entry;
                }
            }
        }
        return fkc;
    }
    
    public Column findOppositeEnd(Column col, ForeignKey fk) {
        ForeignKeyConstraint fkc = findAssociationEnd(col, fk);
        return (fkc != null ? fkc.getTargetColumn() : null);
    }
    
    public Column findEndByName(Column col, String name) {
        Column oppositeCol = null;
        ColumnConstraintSet ccs = col.getConstraints();
        Iterator iter = (ccs != null ) ? ccs.iterator() : null;
        if (iter != null) {
            while (iter.hasNext() && oppositeCol == null) {
                ForeignKeyConstraint fkc = (ForeignKeyConstraint) iter.next();
                Column entry = fkc.getTargetColumn();
                String entryName 
                    = (entry != null) 
                        ? ModelHelper.getInstance().quoteIdentifier( entry.getName() ) 
                        : null;
                if (name.equals( entryName )) {
                    oppositeCol = entry;
                }
            }
        }
        return oppositeCol;
    }
    
    public ForeignKey findAssociationOf(ClassElement ce, Column col) {
        ForeignKey fk = null;
        Iterator iter = ce.childIterator();
        if (iter != null) {
            while (iter.hasNext() && fk == null) {
                Column scan = (Column) iter.next();
                ColumnConstraintSet ccs = scan.getConstraints();
                Iterator iter2 = (ccs != null) ? ccs.iterator() : null;
                if (iter2 != null) {
                    while (iter2.hasNext()) {
                        ForeignKeyConstraint fkc = (ForeignKeyConstraint) iter2.next();
                        if (fkc.getTargetColumn() == col) {
                            fk = fkc.getForeignKey();
                            break;
                        }
                    }
                }
            }
        }
        return fk;
    }
    
    public boolean isORMComponent(PackageElement pe) {
        return pe.getStereotypes().hasStereotype("ORM Component");
    }
    
    public void setORMComponent(PackageElement pe, boolean flag) {
        StereotypeSet ss = pe.getStereotypes();
        if (flag) {
            ss.removeStereotype("ORM Persistable");
            ss.ensureHasStereotype("ORM Component", pe.getModelRepository());
        } else {
            ss.removeStereotype("ORM Component");
            ss.ensureHasStereotype("ORM Persistable", pe.getModelRepository());
        }
    }
    
    
    public boolean isOwningEnd( AssociationEnd2 assoc ) {
        boolean result = false;
        if (assoc.getClassType() == 2) return result;
        String otherMult;
        String myMult = normalizeMultiplicity(assoc.getMultiplicity());
        AssociationEnd2 otherEnd = (AssociationEnd2) assoc.getOppositeEnd();
        if (otherEnd.getClassType() == 2) return true;
        otherMult = normalizeMultiplicity(otherEnd.getMultiplicity());
        if ("1".equals(myMult) && "*".equals(otherMult)) { 
            result = true;
        } else if ("*".equals(myMult) && "1".equals(otherMult)) { 
            result = false;
        } else if ("*".equals(myMult) && "*".equals(otherMult)) {
            result = ( assoc.getAssociation().getFrom() == otherEnd );
        } else {
            if (!"1".equals(myMult) || !"1".equals(otherMult)) {
                Logger.warn( "unexpected relationship: end=" + assoc.getName() + "; type> " + myMult + ":" + otherMult );
            }
            ForeignKey target = null;
            AssociationEndDetail aed = assoc.getEndDetail();
            if (aed != null) target = aed.getForeignKey();
            if (target == null) {
                aed = otherEnd.getEndDetail();
                if (aed != null) target = aed.getForeignKey();
            }
            if (target == null) {
                return false;
            }
            ClassElement ce = (ClassElement) ((PackageElement) otherEnd.getOwner()).getOrmMapping().getClassElement();
            // the end owns the key when every key column lies in the other end's class
            boolean flag = true;
            Iterator iter = ColumnUtil.getColumnIterator(target);
            if (iter != null) {
                while (iter.hasNext() && flag) {
                    Column col = (Column) iter.next();
                    flag = col.getParent() == ce;
                }
            } else {
                flag = false;
            }
            result = flag;
        }
        return result;
    }

    private final String[] reservedWords = { 
            "add", "all", "alter", "and", "as", "asc", "between", "binary", "by", 
            "column", "constraint", "create", "database", "delete", "desc", "distinct", 
            "drop", "exists", "foreign", "from", "fulltext", "group", "having", 
            "ignore", "in", "index", "inner", "insert", "into", "is", "join", "key", 
            "left", "like", "not", "null", "or", "order", "percent", "procedure", "primary", 
            "outer", "right", "select", "set", "table", "to", "trigger", "union", 
            "unique", "update", "values", "view", "where", "with", "xor", "date", "user",  
            "condition", "rule", "purge", "session" 
    };

    public boolean isReservedWord(String s) {
        boolean result = false;
        for (int i = 0; (!result) && i < reservedWords.length; i++) {
            result = s.equalsIgnoreCase( reservedWords[i] );
        }
        return result;
    }
    
    public String quoteIdentifier(String s) {
        if (s == null) return s;
        char qc = AppConfig.getInstance().getDatabaseSettings().getQuotingMode();
        if (qc == '\u0002' || 
                (qc == '\0' 
                        && !(isReservedWord(s) || s.indexOf(' ') >= 0))) {
            return s;
        } else {
            return "\"\\\"" + s + "\\\"\"";
        }
    }
    

    /** The end that holds the foreign key of the association (getRelatedEnd). */
    public RelationshipEnd2 getOwnerEnd( Association2 data ) {
        return getRelatedEnd( data );
    }

    /** Whether the class depends on its owner: an ORM component (embeddable) class. */
    public boolean isDependent(PackageElement pe) {
        return isORMComponent(pe);
    }

    /** The fetch type name ("EAGER", "LAZY" or "") of a fetch mode. */
    public String toFetchName(short fetchType) {
        return fetchTypeName(toFetchCode(fetchType));
    }
}
