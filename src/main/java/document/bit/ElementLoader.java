/*
 * Creates a report element for a template tag by looking up the registered class and building it
 * with its no-argument constructor. A DiagramImageRenderer also receives the container. A null or
 * unknown tag, or a failed instantiation, which is reported, yields null.
 */
package document.bit;

import java.awt.Container;

import app.diagram10.DiagramImageRenderer;
import app.util.Logger;

public class ElementLoader {

	public static ReportElement loadElement(String tag,Container container){
		try{
			Class cls = null;
			if(tag!=null){
				cls = ElementRegistry.getInstance().lookup(tag);
			}
			if(cls==null){
				return null;
			}
			ReportElement element = (ReportElement)cls.newInstance();
			if(element instanceof DiagramImageRenderer){
				((DiagramImageRenderer)element).setParentContainer(container);
			}
			return element;
		}catch(Exception e){
			Logger.report(e);
		}
		return null;
	}

}
