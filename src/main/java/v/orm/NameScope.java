/*
 * Hands out names that are unique within a scope by appending the smallest free counter to a base
 * name.
 */
package v.orm;

import java.util.ArrayList;
import java.util.List;

public class NameScope {


    private List names = new ArrayList();
    private final NameScope parent;


    public NameScope(){
        this(null);
    }

    public NameScope(NameScope parentScope){
        parent = parentScope;
        if (parent != null){
          // A child copies its parent's names only at creation. Names reserved later in either
          // scope are not seen by the other.
          names.addAll(parent.names);
        } 
    }

    public String peekUniqueName(String initName){
        int i = 0;
        String result = initName;

        while (names.contains(result)){
          // Example: with "id" and "id1" taken, peekUniqueName("id") tries "id1", then returns
          // "id2" without reserving it.
          result = initName + ++i;
        }

        return result;
    }

    public String reserveName(String initName){
        String result = this.peekUniqueName(initName);
        names.add(result);
        return result;
    }

    public NameScope getParent(){
        return parent;
    }

    public NameScope createChildScope(){
        return new NameScope(this);
    }
}
