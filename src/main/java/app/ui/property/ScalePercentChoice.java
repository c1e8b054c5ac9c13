package app.ui.property;

import app.project.Project2;
import app.diagram.Diagram2;

 public class ScalePercentChoice extends ChoiceModel {
	 private Diagram2 element;
	public ScalePercentChoice(Diagram2 e){
		this.element=e;
	}
	
	private static String[] labels = Diagram2.SCALE_CHOICES;
	public String getValue() {
		double d = element.getScale();
		// The value is cut down, not rounded: a scale of 0.755 shows "75%". The percentage is
		// taken from the decimal form, so a scale set from "29%" (0.29) shows "29%" again.
		return new java.math.BigDecimal(String.valueOf(d)).movePointRight(2).intValue() + "%";
	}

	public void setValue(String s) {
		 
		    s = s.trim();
		    // A named scale from the choice list is applied first and ends the call.
		    if (element.applyNamedScale(s)) {
		   	 
		    	return ;
		    }
		    if (s.endsWith("%")) {
		      s = s.substring(0, s.length() - 1);
		    }
		    try {
		      // "150%" becomes 150, then 1.5; text that isn't a number is ignored.
		      double sc = Double.parseDouble(s) / 100;
		      // scale must lie between 2% and 800%
		      if (!(sc >= 0.02 && sc <= 8.0)) {
		      	
		        return ;
		      }
		   
		     
		      // A diagram with no owner is scaled directly.
		      if(element.isDetached()){
		    	 element.setScale(sc);
		      }else{
		        Project2 project=element.getOwner().getProject();
		        boolean  b=project.isBatchUpdate();
		        // The project's earlier batch flag is put back even if setScale throws.
		        project.setBatchUpdate(true);
		        try{
		        	element.setScale(sc);
		        	
		        }finally{
		        	project.setBatchUpdate(b);
		        }
		        
		      }
		      
		    } catch (NumberFormatException nfe) {
		    }
		   
	
	}

	public String[] getChoices() {
		return labels;
	}
	
	public boolean isEditable(){
    	return true;
    }
}
