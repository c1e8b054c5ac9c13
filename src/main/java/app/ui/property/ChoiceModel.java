package app.ui.property;

abstract public class ChoiceModel {
    abstract public String getValue();

    abstract public void setValue(String s);

    abstract public String[] getChoices();
	
    /**
     * Choices are fixed unless a subclass returns true, under this name or as isCustomAllowed.
     */
    public boolean isEditable(){
    	return isCustomAllowed();
    }

    /** Whether a value other than the choices may be entered. */
    public boolean isCustomAllowed(){
    	return false;
    }
    
   
}
