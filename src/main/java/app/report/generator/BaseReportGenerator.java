/*
 * Base for report generators that hold one GenerationContext; generate passes it to the subclass's
 * generateContent, which fills the PDF. Helpers add a cover page, a use case scheduling chapter or
 * a stereotypes chapter to the context's document, each only when its option and conditions are
 * met. The chapter helpers share sectionIndex, so section numbers continue across calls and
 * subclasses.
 */
package app.report.generator;

import com.lowagie.text.DocumentException;

import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.report.util.ReportPageWriter;
import app.report.util.StereotypeChapterBuilder;
import app.report.util.UseCaseScheduleChapterBuilder;
import app.util.Logger;
import pdf.export.GenerationContext;
import app.xml.XmlElement;

@Deprecated
public abstract class BaseReportGenerator {
	
	private GenerationContext context;
    /**
     * Next section number. It is post-incremented as the builder argument, so the number is used
     * up even if adding the chapter then fails.
     */
    protected int sectionIndex = 1;
    
    private static final String coverPageMessage =
            LanguageManager.getInstance().translate("Generating cover page");

	public BaseReportGenerator(GenerationContext context) {
		this.context = context;
	}
	
	public void generate() throws Exception {
		generateContent( this.context );
	}
		
	protected abstract void generateContent( GenerationContext context ) throws Exception;
	
	/**
	 * Writes the cover at the current position only when the dated option is set; no pages are
	 * reordered here.
	 */
	protected void addCoverPage( GenerationContext context ) {
    	if( context.getOptions().isDated() ) {
            context.getProgressLogger().info( coverPageMessage );
            ReportPageWriter coverPage = new ReportPageWriter();
            coverPage.writePage( context.getOptions(), context.getWriter(), context.getDocument() );
        }
	}
		
	/**
	 * Adds the chapter only when the option is on, the platform flag is set and the root's
	 * containsUseCase count is above 0. Returns true only if the chapter was added; skipping it or
	 * a logged DocumentException gives false.
	 */
	protected boolean addUseCaseSection( GenerationContext context, int priority ) {
        if ( context.getOptions().isShowUseCases() && PlatformFlags.useCaseSchedulingEnabled && this.hasUseCase( context.getRootElement() ) ) {
            UseCaseScheduleChapterBuilder builder = new UseCaseScheduleChapterBuilder();
            try {
                context.getDocument().add( builder.createUseCaseSchedulingChapter( context, sectionIndex++, priority ) );
                return true;
            } catch (DocumentException ex) {
                Logger.logError( ex );
                return false;
            } 
        }
		return false;
	}
	
	/**
	 * Requires the numbered option and a positive containsStereotype count; returns true only when
	 * the chapter was added.
	 */
	protected boolean addStereotypeSection( GenerationContext context, int priority ) {
        if ( context.getOptions().getNumbered() && this.hasStereotype( context.getRootElement() ) ) {
            StereotypeChapterBuilder stereotypeChapterBuilder = new StereotypeChapterBuilder();
            try {
                context.getDocument().add( stereotypeChapterBuilder.createStereotypesChapter( context, sectionIndex++, priority ) );
                return true;
            } catch (DocumentException ex) {
                Logger.logError( ex );
                return false;
            } 
        }
		return false; 
	}
	
    /**
     * A missing attribute reads as 0, so an absent count means no use cases.
     */
    private boolean hasUseCase( XmlElement rootNode ) {
    	return rootNode.getIntAttribute( "containsUseCase", 0 ) > 0;
    }

    private boolean hasStereotype( XmlElement rootNode ) {
    	return rootNode.getIntAttribute( "containsStereotype", 0 ) > 0;
    }

}
