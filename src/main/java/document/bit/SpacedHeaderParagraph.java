package document.bit;

import java.util.Iterator;
import app.util.Logger;

/**
 * This class extends paragraph class to provide an additional line space at
 * the beginning of the footer in document.
 *
 */
public class SpacedHeaderParagraph extends Paragraph2{
	
	/**
	 * This call overrides its parent's implementation to add elements to
	 * the page footer of the document under construction.
	 */
	@Override
	public void initialize(app.html.table.ReportElement document){
		app.html.table.TextBlock2 para = null;
		
		if (document != null){
			para = new app.html.table.TextBlock2();
			// The single space is added before any child, giving the extra line at the top.
			para.addChild((app.html.table.ReportElement) new app.html.table.TextElement(" "));//Create an additional line space.
			for (Iterator i = elementIterator(); i.hasNext();){
				ReportElement rve = (ReportElement)i.next();
					
				rve.setParent(this);
				// Unlike the parent class, flagged children and tables get no special handling;
				// every result is rendered.
				ElementList results = rve.createElement(rve.getLabel(), getValue());
				
				//store the generated results on the child element
				((AbstractReportElement)rve).setElement(results);
				
				if (results != null){
					while(results.hasMore()){
						Object val = results.nextItem();
						rve.setValue(val);
						
						rve.initialize(para);			
						
						// The text is read but the result is discarded, so it has no effect on
						// rendering here.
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
			// The block is stored through setFooter for both page footers and page headers; any
			// other document type receives nothing.
			if (document instanceof app.html.table.PageFooter) {
				((app.html.table.PageFooter)document).setFooter(para);
			}
			else if (document instanceof app.html.table.PageHeader) {
				((app.html.table.PageHeader)document).setFooter(para);
			}
		}
		else {
			Logger.warn("adding header text to null document");
		}
	}	
}
