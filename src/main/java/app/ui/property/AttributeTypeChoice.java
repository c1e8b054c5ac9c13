/*
 * Edits a ClassDescriptor's type as one of eight labels. getValue and setValue switch on the type
 * number directly rather than going through typeLabels and typeValues. setValue groups its edits
 * into one undo step named Edit Type. The offered choices leave out HTML Text, yet a stored type 3
 * still shows as HTML Text.
 */
package app.ui.property;

import app.ui.undo.CommandHistory;
import app.model.ClassDescriptor;

/**
 * Choice for the "type" of a ClassDescriptor; each label maps to an int
 * value from 0 to 7.
 */
public class AttributeTypeChoice extends ValueMappedChoice {
	private static final String[] typeLabels = { "Text", "Multi-line Text", "Model Element", "Ad Hoc Enumeration","HTML Text", "Integer","Floating Point Number","Boolean" };
	
	/**
	 * Paired by position with typeLabels, so the order is not numeric: Multi-line Text is 4 and
	 * Model Element is 1.
	 */
	private static final int[] typeValues = { 0, 4, 1, 2,3, 5,6,7 };
	


	private static final String[] editableLabels = { "Text", "Multi-line Text", "Model Element", "Ad Hoc Enumeration",
			 "Integer","Floating Point Number","Boolean" };

	
	protected String[] getLabels() {
		return typeLabels;
	}

	
	protected int[] getValues() {
		return typeValues;
	}
	
	public String[] getChoices(){
		return editableLabels;
	}

	public String getValue(){
        if( modelElement instanceof ClassDescriptor){
			ClassDescriptor e=(ClassDescriptor)modelElement;
			
			int tp=e.getType();
			// A type outside 0 to 7, or a model element that is not a ClassDescriptor, falls
			// through to Text.
			if( tp==0){
				return "Text";
			}else if( tp==1){
				return "Model Element";
			}else if( tp==2){
				return "Ad Hoc Enumeration";
			}else if( tp==3){
				return "HTML Text";
			}else if( tp==4){
				return "Multi-line Text";
			}else if( tp==5){
				return "Integer";
		    }else if( tp==6){
		    	return "Floating Point Number";
		    }else if( tp==7){
		    	return "Boolean";
		    }
        }
		return "Text";
	}
	
	public void setValue(String s){
		if( modelElement instanceof ClassDescriptor){
			ClassDescriptor e=(ClassDescriptor)modelElement;
			// Picking the label already shown returns before any undo step is opened.
			if( getValue().equals(s)){
				return;
			}
			
			int x=e.getType();
			// Integer starts at "0", Floating Point Number at "0.0" and Boolean at
			// ClassDescriptor's constant; every other type resets the default to null.
			String defaultValue=null;
			
			int type=-1;
			if("Text".equals(s)){
				type=0;
			}else if("Model Element".equals(s)){
				type=1;
			}else if("Ad Hoc Enumeration".equals(s)){
				type=2;
			}else if("Boolean".equals(s)){
				type=7;
				defaultValue=ClassDescriptor.BOOLEAN_DEFAULT_VALUE;
			}else if("HTML Text".equals(s)){
				type=3;
			}else if("Multi-line Text".equals(s)){
				type=4;
			}else if("Integer".equals(s)){
				type=5;
				defaultValue="0";
		    }else if("Floating Point Number".equals(s)){
		    	type=6;
		    	defaultValue="0.0";
		    }
			if( type!=-1){
				CommandHistory cm=CommandHistory.getInstance();
				cm.begin("Edit Type");
				cm.record(e, "type");
				e.setType(type);
				// Leaving type 2 (Ad Hoc Enumeration) clears its enumeration values. The equality
				// check above guarantees that the new type differs from the old one here.
				if( x==2){
					cm.record(e, "enumerationValues");
					e.setEnumerationValues(null);
				} 
				// The default is always rewritten, so switching from Integer to Text drops a "0"
				// default.
				cm.record(e, "defaultValue");
				e.setDefaultValue(defaultValue);
				cm.end();
			}
		}
	}
	
}
