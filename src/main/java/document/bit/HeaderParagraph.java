package document.bit;

import java.util.Iterator;
import app.util.Logger;

/**
 * This class extends paragraph class to produce page headers.
 *
 */
public class HeaderParagraph extends Paragraph2{
	
	/**
	 * This call overrides its parent's implementation to add elements to
	 * the page header of the document under construction.
	 */
	@Override
	public void initialize(app.html.table.ReportElement document){
		app.html.table.TextBlock2 para = null;
		
		if (document != null){
			para = new app.html.table.TextBlock2();
			
			for (Iterator i = elementIterator(); i.hasNext();){
				ReportElement rve = (ReportElement)i.next();
				rve.setParent(this);
				// Every result item is rendered in turn, with no special handling for flagged
				// elements or tables.
				ElementList results = rve.createElement(rve.getLabel(), getValue());
				
				//store the generated results on the child element
				((AbstractReportElement)rve).setElement(results);
				
				if (results != null){
					while(results.hasMore()){
						Object val = results.nextItem();
						rve.setValue(val);
						
						rve.initialize(para);			
						
						if(rve instanceof FormattedField)
							((FormattedField)rve).getText();
					}
				}
				else{
					rve.setValue(getValue());
					rve.initialize(para);
					
					if(rve instanceof FormattedField)
						((FormattedField)rve).getText();
				}
			}
			// The block is stored through setHeader for both page footers and page headers; any
			// other document type receives nothing.
			if (document instanceof app.html.table.PageFooter) {
				((app.html.table.PageFooter)document).setHeader(para);
			}
			else if (document instanceof app.html.table.PageHeader) {
				((app.html.table.PageHeader)document).setHeader(para);
			}
		}
		else {
			Logger.warn("adding header text to null document");
		}
	}	
}
