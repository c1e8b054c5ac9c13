/*
 * Walks the section ids from the report options in their given order and adds each one to the
 * context's document. The reserved ids produce the stereotypes and use case scheduling chapters.
 * Any other id is looked up as a diagram and drawn by a renderer chosen by the diagram's
 * diagramType. chapterIndex and diagramIndex advance only for sections reported as added, while
 * sectionIndex is used by each helper that passes its checks and by each diagram found.
 */
package app.report.generator;

import app.diagram.sort.ReportOptionsBase;
import app.i18n.LanguageManager;
import app.report.diagram.DiagramRenderer;
import app.report.diagram.DiagramRendererFactory;
import app.support.ProgressLogger;
import app.util.Logger;
import pdf.export.GenerationContext;
import app.xml.XmlElement;
import v.modelsearch.ModelFinder;

@Deprecated
public class ProjectReportGenerator extends BaseReportGenerator {

	private static final String stereotypesMessage = LanguageManager.getInstance().translate("Generating stereotypes section");
	
	public ProjectReportGenerator( GenerationContext context ) {
		super(context);
	}
    	
	@Override
	protected void generateContent( GenerationContext context ) throws Exception {    	
    	ReportOptionsBase options = context.getOptions();
        ProgressLogger progressLogger = context.getProgressLogger();
        if ( options != null ) {
			String[] sectionNames = options.getSectionNames(); 
            // Both counters start at 1 and rise together after each added section.
            int chapterIndex = 1;
            int diagramIndex = 1;
            for ( int i = 0; i < sectionNames.length; i++ ) {
            	boolean addToIndex = false;
				String sectionId = sectionNames[i]; 
				if ("_stereotypes".equals(sectionId) ) {
	                progressLogger.info( stereotypesMessage );
	                addToIndex = this.addStereotypeSection( context, chapterIndex );
				} else if ("_use_case_scheduling".equals( sectionId ) ) {
					progressLogger.info( "Generating use case scheduling" );
					addToIndex = this.addUseCaseSection( context, chapterIndex );
	            } else {
					// Ids that match no diagram are skipped without a log entry and move no index.
					XmlElement node = ModelFinder.findDiagramById( context.getRootElement(), sectionId );
	                if (node != null) {
	                    String diagramName = node.getAttribute("name");
	                    progressLogger.info("Generating " + diagramName );
	
	            		String diagramType = node.getAttribute("diagramType");
	                    DiagramRendererFactory factory = DiagramRendererFactory.getInstance();
	                    DiagramRenderer renderer = factory.createRenderer( diagramType );
	                    addToIndex = renderer.render( context, context.getDocument(), node, sectionIndex++, chapterIndex, diagramIndex );
	                    // A renderer that is unavailable for these options takes back one diagram
	                    // number. Starting from diagramIndex 3, render returning true ends back at
	                    // 3 after the step below, while render returning false leaves 2.
	                    if ( !renderer.isAvailableFor(options) ) diagramIndex--;
	                }
	            }
				if( addToIndex ) {                       
					chapterIndex++;
		            diagramIndex++;
				}
			}
		} else {
			// With no options nothing is written and only this error is logged.
			Logger.logError("GeneratorOption is null in project document template");
		}
    }
	
}
