package app.ui.property;

abstract public class ChoiceModel {
    abstract public String getValue();

    abstract public void setValue(String s);

    abstract public String[] getChoices();
	
    /**
     * Choices are fixed unless a subclass returns true.
     */
    public boolean isEditable(){
    	return false;
    }
    
   
}
