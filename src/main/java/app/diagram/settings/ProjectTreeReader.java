/*
 * Reads project tree display options from an XML settings element named "Project Tree" into the
 * registry's ProjectTreeOptions: three sort types as bytes and two show flags as booleans. Each
 * entry is looked up by child name and set only when isValid() is true after its read. Only the
 * model tree sort type goes through the overriding readByte, which reads an int and remaps it; the
 * other two sort types call super.readByte and so bypass that mapping.
 */
package app.diagram.settings;

import java.util.Iterator;

import app.options2.OptionReader;
import app.preferences.ProjectTreeOptions;
import app.settings2.OptionsRegistry;
import app.xml.XmlElement;

public class ProjectTreeReader extends OptionReader {

    /**
     * Unlike the other readers' names, this one contains a space, and the name attribute must
     * match it exactly.
     */
    public static final String projectTree = "Project Tree";

    public static final String modelTreeSortType = "ModelTreeSortType";
    public static final String evneRenSortType = "EvneRenSortType";
    public static final String classBrowserSortType = "ClassBrowserSortType";
    public static final String showDataTypes = "ShowDataTypes";
    public static final String showRelationships = "ShowRelationships";

    public ProjectTreeReader(){

    }

    @Override
    public boolean apply(XmlElement xmlElement, OptionsRegistry settings) {
        if(!projectTree.equals(xmlElement.getAttribute("name"))){
            return false;
        }

        ProjectTreeOptions model = settings.getProjectTreeOptions();

        XmlElement[] children = new XmlElement[xmlElement.getChildCount()];
        Iterator iterator = xmlElement.getChildren();

        if(iterator != null)
        {
            int i = 0;
            while(iterator.hasNext())
            {
                children[i] = (XmlElement)iterator.next();
                i++;
            }
        }

        XmlElement child = null;

        // model tree sort type
        child = super.findChildByName(modelTreeSortType, children);
        if(child != null){
            // The unqualified readByte dispatches to the override below, which is what applies the
            // int mapping; calling super.readByte here would skip it.
            byte b = readByte(child);
            if(super.isValid()){
                model.setModelTreeSortType(b);
            }
        }

        // diagram view tree sort type
        child = super.findChildByName(evneRenSortType, children);
        if(child != null){
            byte b = super.readByte(child);
            if(super.isValid()){
                model.setEvneRenSortType(b);
            }
        }

        // class browser sort type
        child = super.findChildByName(classBrowserSortType, children);
        if(child != null){
            byte b = super.readByte(child);
            if(super.isValid()){
                model.setClassBrowserSortType(b);
            }
        }

        // show data types
        child = super.findChildByName(showDataTypes, children);
        if(child != null){
            boolean b = super.readBoolean(child);
            if(super.isValid()){
                model.setShowDataTypes(b);
            }
        }

        // show relationships
        child = super.findChildByName(showRelationships, children);
        if(child != null){
            boolean b = super.readBoolean(child);
            if(super.isValid()){
                model.setShowRelationships(b);
            }
        }

        return true;
    }

    // the model tree sort type is stored as an int and mapped to the sort type byte
    @Override
    protected byte readByte(XmlElement xmlElement){
        // The child's name attribute selects the path: only ModelTreeSortType is read as an int
        // and translated, and every other name falls through to the inherited byte read. For
        // example, a stored 0 yields 1, a stored 1 yields 2, and 5 or -1 yields 0.
        if(xmlElement.getAttribute("name").equals(modelTreeSortType)){
            int i = super.readInt(xmlElement);

            if(i == 0){
                return 1;
            }else if(i == 1){
                return 2;
            }else{
                return 0;
            }
        }else{
            return super.readByte(xmlElement);
        }
    }

}
