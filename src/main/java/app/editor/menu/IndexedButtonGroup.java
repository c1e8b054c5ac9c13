/*
 * Radio-button group that also keys each added item by an integer id, so callers can select an
 * option by its id.
 */
package app.editor.menu;

import java.util.HashMap;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButtonMenuItem;

public class IndexedButtonGroup extends ButtonGroup {
    
    private Map options = new HashMap();
    
    public void select(int id){
        JRadioButtonMenuItem item = (JRadioButtonMenuItem)options.get(new Integer (id)) ;
        // An id that was never added is ignored.
        if (item !=null) item.setSelected(true);
    }
    
    public void addOption(int id, JRadioButtonMenuItem option){
        super.add(option);
        options.put(new Integer(id), option);
    }
    
    
}
