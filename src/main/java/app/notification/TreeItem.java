/*
 * Holds one row of a flattened tree. Level, text, label and expandability are fixed at
 * construction. Data, caption, description, indent and selection can be set afterwards.
 */
package app.notification;

public class TreeItem{
    private Object data;
    private String caption;
    private String description;
    private int indent;
    public void setData(Object o){
        data=o;
    }
    public void setIndent(int indent){
        this.indent=indent;
    }
    public int getIndent(){
        return indent;
    }
    public void setDescription(String s){
        description=s;
    }
    public String getDescription(){
        return description;
    }
    public void setCaption(String s){
        caption=s;
    }
    public String getCaption(){
        return caption;
    }
    public Object getData(){
        return data;
    }
    /**
     * Nesting depth that the list renderer turns into a left indent.
     */
    public final int level;
    public final String text, label;
    public final boolean expandable;
    /**
     * Starts unselected until setSelected is called.
     */
    private boolean selected=false;
    public TreeItem(boolean expandable,int level,String text,String label){
        this.expandable=expandable;
        this.level=level;
        this.text=text;
        this.label=label;
    }

    public void setSelected(boolean selected){
        this.selected=selected;
    }

    public boolean isSelected(){
        return selected;
    }
}
