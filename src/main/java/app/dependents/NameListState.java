package app.dependents;

import java.util.ArrayList;

/**

  This class represents a state of the name list.

*/
public class NameListState {
    private boolean modified = false;
    /**
     * Null until setNames is called; the list is kept as given, not copied.
     */
    private ArrayList<String> names;

    /**
       Set the modified status of this state.
       @param status <code>true</code> if modified.
    */
    public void setModified(boolean status) {
        // Nothing here sets this flag automatically; callers must keep it in sync with the name
        // list.
        modified = status;
    }

    /**
       Checks whether the state was modified.
       @return <code>true</code> if the state was modified.
    */
    public boolean isModified() {
        return modified;
    }
    
    /**
       Set the names already on model.
       @param list a list of strings.
    */
    public void setNames(ArrayList<String> list) {
        // Later changes the caller makes to the list show through this state.
        names = list;
        return;
    }
    

    /**
       Retrieve the names already on model.
       @return a list of strings.
    */
    public ArrayList<String> getNames() {
        return names;
    }
}
