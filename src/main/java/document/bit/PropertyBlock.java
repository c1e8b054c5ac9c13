package document.bit;

import app.xml.XmlElement;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Vector;
import app.util.Logger;

/**
* This class serves as a container for elements that access a properties
* of a value object.
*/
public class PropertyBlock extends AbstractReportElement{

	/**
	 * This is the name of a getXXX method from the value object set in this 
	 * block, without the "get" prefix.
	 */
	private String propertyName = "";
	private Vector children = new Vector();
	
	/**
	 * Adds the children elements of this block to the element provided.
	 */
	@Override
	public void initialize(app.html.table.ReportElement rve) {
	
		if (rve != null){
			//the entire property block is hidden when the property is null
			//and the attr isShowWhenEmpty="false" is used
			if (isVisible() || readProperty(propertyName,getValue()) != null){
				for (Iterator i = elementIterator(); i.hasNext(); ){
					ReportElement child = (ReportElement) i.next();
	
					// The property is read again for each child, so the getter runs once per child
					// plus once for the check above.
					Object val = readProperty(propertyName,getValue());
					
					ElementList results = child.createElement(child.getLabel(), val);
					
					if (results != null){
						// An empty result list renders nothing for that child, whereas a null list
						// renders the child once with the property value.
						if (results.size() > 0){
							while (results.hasMore()){
								child.setValue(results.nextItem());
								child.initialize(rve);
							}
						}
					}
					else{
						child.setParent(this);
						child.setValue(val);
						child.initialize(rve);
					}				
				}
			}
		}
		else {
			Logger.warn("add property block to null document");
		}
	}
	/**
	 * Calls a public no-argument method named "get" plus the property name. Any failure, including
	 * a null value object, is logged and returns null.
	 */
	public Object readProperty(String property_name,Object value_obj) {
		Method method = null;
		
		try{
			method = value_obj.getClass().getMethod("get" + property_name, null);
			
			if (method != null){
				return(method.invoke(value_obj, null));
			}
			
			Logger.warn("method is null");
			return(null);
		}
		catch (Exception e){
			Logger.error(e);
			return(null);
		}
	}
	
	
	/**
	 * Sets the value for this block and also sets the value for each
	 * of the element contained in this block.
	 */
	@Override
	public void setValue(Object value){
		super.setValue(value);
		
		// Unlike the paragraph, null values are passed down to the children as well.
		for (Iterator i = elementIterator(); i.hasNext(); ){
			ReportElement rve = (ReportElement) i.next();
			
			rve.setValue(value);
		}
	}
	
	
	/**
	 * Initializes this element as defined by the XML element.
	 */
	@Override
	public void load(XmlElement element){
		super.load(element);
		
		String attr = element.getAttribute("propertyName");
		if(attr != null){
			setPropertyName(attr);
		}
		
		String rve = element.getAttribute("isShowWhenEmpty");
		if(rve != null){
			if(rve.equals("false")){
				setVisible(false);
			}else{
				setVisible(true);
			}
		}	
	}
	
	public void setPropertyName(String name){
		propertyName = name;
	}
	public String getPropertyName(){
		return(propertyName);
	}	
	public String getPropertyLabel() {
		return getPropertyName();
	}
	
	@Override
	public void attach(ReportElement re){
		children.add(re);
	}
	
	@Override
	public Iterator getChildren() {
		return elementIterator();
	}
	
	public Iterator elementIterator(){
		return(children.iterator());
	}
}
