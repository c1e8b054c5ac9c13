/*
 * A first and a second MemberInfo slot that EndSettings reads and fills.
 */
package app.ejb.mapping2;

import app.ejb5.MemberInfo;

interface ElementPair {

    MemberInfo getFirst();
    
    void setFirst(MemberInfo v);
    
    MemberInfo getSecond();
    
    void setSecond(MemberInfo v);
        
}
