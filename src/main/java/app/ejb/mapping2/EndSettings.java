/*
 * Holds an editable pair of transaction settings, each made of an enabled flag and a CodeConstants
 * code, and moves it between two representations. Against CodeSettings it converts codes to list
 * indices in readFrom, writeTo and matches. Against an ElementPair it works on MemberInfo nodes
 * through the shared BeanTransactionMapper, which turns codes into transactionAttribute
 * annotations, in applyToEnds, readFromEnds and matchesEnds.
 */
package app.ejb.mapping2;

import app.mapping4.ActionKind;
import app.ejb5.MemberInfo;

public 
class EndSettings implements CodeConstants {
    
    /**
     * Both ends start enabled with the default code CODE_0.
     */
    private boolean secondEnabled = true;
    
    /**
     * @return Returns the firstEnabled.
     */
    public boolean getFirstEnabled() {
        return firstEnabled;
    }

    /**
     * @param firstEnabled The firstEnabled to set.
     */
    public void setFirstEnabled(boolean firstEnabled) {
        this.firstEnabled = firstEnabled;
    }

    /**
     * @return Returns the secondEnabled.
     */
    public boolean getSecondEnabled() {
        return secondEnabled;
    }

    /**
     * @param secondEnabled The secondEnabled to set.
     */
    public void setSecondEnabled(boolean secondEnabled) {
        this.secondEnabled = secondEnabled;
    }

    private boolean firstEnabled = true;
    
    private short secondCode = CODE_0;
    
    private short firstCode = CODE_0;

    /**
     * @return Returns the firstCode.
     */
    public short getFirstCode() {
        return firstCode;
    }

    /**
     * @param firstCode The firstCode to set.
     */
    public void setFirstCode(short firstCode) {
        this.firstCode = firstCode;
    }

    /**
     * @return Returns the secondCode.
     */
    public short getSecondCode() {
        return secondCode;
    }

    /**
     * @param secondCode The secondCode to set.
     */
    public void setSecondCode(short secondCode) {
        this.secondCode = secondCode;
    }
    
    public void setFirstCodeByIndex(int index) {
        setFirstCode( indexToCode(index) );
    }
    
    public void setSecondCodeByIndex(int index) {
        setSecondCode( indexToCode(index) );
    }
    
    /**
     * Indices follow list order, not code order: 1 gives CODE_5, 2 gives CODE_4, 3 gives CODE_2, 4
     * gives CODE_1, 5 gives CODE_3 and 6 gives CODE_6, while 0 and any other index give CODE_0.
     */
    private static short indexToCode(int index) {
        short code = CODE_0;
        switch (index) {
            case 1: code = CODE_5; break; 
            case 2: code = CODE_4; break; 
            case 3: code = CODE_2; break; 
            case 4: code = CODE_1; break; 
            case 5: code = CODE_3; break; 
            case 6: code = CODE_6; break; 
        }
        return code;
    }
    
    /**
     * Inverse of indexToCode: for example, CODE_1 gives 4, and indexToCode(4) gives CODE_1 back.
     * An unknown code gives 0.
     */
    private static int codeToIndex(short code) {
        int index = 0;
        switch (code) {
            case CODE_0: index = 0; break; 
            case CODE_1: index = 4; break; 
            case CODE_2: index = 3; break; 
            case CODE_3: index = 5; break; 
            case CODE_4: index = 2; break; 
            case CODE_5: index = 1; break; 
            case CODE_6: index = 6; break; 
        }
        return index;
    }
    
    /**
     * Takes the effective flags, which the CodeSettings implementations may force to false, so a
     * stored flag can read back as disabled.
     */
    public void readFrom(CodeSettings settings) {
        setFirstEnabled( settings.isFirstFlag() );
        setSecondEnabled( settings.isSecondFlag() );
        setFirstCodeByIndex( settings.getFirstIndex() );
        setSecondCodeByIndex( settings.getSecondIndex());
    }
    
    public void writeTo(CodeSettings settings) {
        settings.setFirstFlag( getFirstEnabled() );
        settings.setSecondFlag( getSecondEnabled() );
        settings.setFirstIndex( codeToIndex(getFirstCode()));
        settings.setSecondIndex( codeToIndex(getSecondCode()));
    }
    
    /**
     * Flags are compared first, then indices are checked with matchesTransactionCode, which uses
     * the same pairing as indexToCode; for example, index 5 with code CODE_3 matches.
     */
    public boolean matches(CodeSettings settings) {
        boolean matches = true;
        if (getSecondEnabled() != settings.isSecondFlag() ) {
            matches = false;
        } else if (getFirstEnabled() != settings.isFirstFlag()) {
            matches = false;
        } else {
            BeanTransactionMapper mapper = BeanTransactionMapper.getInstance();
            if (!mapper.matchesTransactionCode(settings.getSecondIndex(), getSecondCode())) {
                matches = false;
            } else if ( !mapper.matchesTransactionCode(settings.getFirstIndex(), getFirstCode()) ) {
                matches = false;
            } 
        }
        return matches;
    }
    
    public void applyToEnds(ElementPair ends) {
        BeanTransactionMapper mapper = BeanTransactionMapper.getInstance();
        
        MemberInfo firstNode = ends.getFirst();
        // An enabled end gets a node created on demand before the annotation is applied. A
        // disabled end's existing node is marked REMOVED rather than unset, and a missing node
        // stays missing.
        if ( getFirstEnabled()) {
            if (firstNode == null) {
                firstNode = new MemberInfo();
                ends.setFirst(firstNode);
            }
            mapper.applyTransactionAttribute( getFirstCode(), firstNode);
        } else if (firstNode != null) {
            firstNode.setKind(ActionKind.REMOVED);
        }
        
        MemberInfo secondNode = ends.getSecond();
        if ( getSecondEnabled() ) {
            if (secondNode == null) {
                secondNode = new MemberInfo();
                ends.setSecond(secondNode);
            }
            mapper.applyTransactionAttribute( getSecondCode(), secondNode );
        } else if (secondNode != null) {
            secondNode.setKind(ActionKind.REMOVED);
        }
    }
    
    
    public void readFromEnds(ElementPair ends) {
        BeanTransactionMapper mapper = BeanTransactionMapper.getInstance();
        
        MemberInfo firstNode = ends.getFirst();
        // An end counts as enabled whenever its node exists, and its code is read only then, so a
        // disabled end keeps the code it already had.
        boolean flag = firstNode != null;
        setFirstEnabled(flag);
        if (flag) {
            setFirstCode( mapper.readTransactionAttribute( firstNode.getSourceElement()) );
        }
        
        MemberInfo secondNode = ends.getSecond();
        flag = secondNode != null;
        setSecondEnabled(flag);
        if (flag) {
            setSecondCode( mapper.readTransactionAttribute( secondNode.getSourceElement()) );
        }
    }
    
    public boolean matchesEnds(ElementPair ends) {
        BeanTransactionMapper mapper = BeanTransactionMapper.getInstance();

        MemberInfo firstNode = ends.getFirst();
        boolean flag = firstNode != null;
        // Returns false at the first difference: first presence against the enabled flag, then the
        // code read back from the annotation.
        if (flag != getFirstEnabled()) {
            return false;
        }
        if (flag) {
            // A node without the annotation reads as CODE_0, so it matches only that code.
            short code = mapper.readTransactionAttribute( firstNode.getSourceElement());
            if (getFirstCode() != code) return false;
        }
        MemberInfo secondNode = ends.getSecond();
        flag = secondNode != null;
        if (flag != getSecondEnabled()) {
            return false;
        }
        if (flag) {
            short code = mapper.readTransactionAttribute( secondNode.getSourceElement());
            if (getSecondCode() != code) return false;
        }
        return true;
    }
    

    // the operations of a method node, read from and written to its pair of ends
    public void readFrom(ElementPair ends) {
        readFromEnds(ends);
    }

    /**
     * The ElementPair overloads of writeTo and matches just delegate; which overload runs depends
     * on the argument's declared type, CodeSettings or ElementPair.
     */
    public void writeTo(ElementPair ends) {
        applyToEnds(ends);
    }

    public boolean matches(ElementPair ends) {
        return matchesEnds(ends);
    }
}
