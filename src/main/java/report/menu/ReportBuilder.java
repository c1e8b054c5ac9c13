/*
 * Writes one HTML report page per element of the project's model index that is both reportable and
 * selected, and returns the model references of those pages. generateReports walks the index and
 * calls writeReport, which builds the page with three scripts, renders the element through a
 * shared RendererRegistry and writes the file.
 */
package report.menu;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import app.publisher.PublishException;
import app.htmlwriter.HtmlPageWriter;
import app.htmlelement.HtmlFileWriter;
import report.table.LazyPage;
import app.report.export.ReportContext;
import app.docs.ModelRef;
import app.report.layout.RendererRegistry;
import app.model.ModelElement3;

public class ReportBuilder
{
	/**
	 * Writes a report page for every reportable and selected model element.
	 * @return the model references of the written reports
	 * @throws PublishException
	 */
	public static Collection<ModelRef> generateReports(ReportContext p_context) throws PublishException
	{
		// As a HashSet, a ref equal to one already collected is kept once, and the returned
		// collection has no defined order.
		Collection<ModelRef> collection_diagramsForMenu = new HashSet<ModelRef>();
		// One registry serves every element of the run, and writeReport asks it for a renderer per
		// element.
		RendererRegistry registry = new RendererRegistry();
		
		for(Iterator<ModelElement3> i_models = p_context.getProject().getModelIndex().elementIterator(); i_models.hasNext();)
		{			
			ModelElement3 
			model = i_models.next();
			
			if(false == p_context.isReportable(model))
				continue;
			
			if(false == p_context.isElementSelected(model))
				continue;
			
			ModelRef modelRef = p_context.getModelRefs().getModelRef(model, true);
			writeReport(p_context, model, modelRef, registry);
			collection_diagramsForMenu.add(modelRef);
		}
		return collection_diagramsForMenu;
	}
	
	static void writeReport(
			ReportContext p_context, ModelElement3 p_modelElement, 
			ModelRef p_modelRef, RendererRegistry p_registry) throws PublishException
	{
		// Example: content dir "/out" and file name "a.html" give "/out/a.html".
		final String contentPath = 
			p_context.getVariable("env_absolute_content_dir")+"/";
		
		final String fileName = contentPath+p_modelRef.getFileName();
		
		try 
		{		
			HtmlFileWriter writer = new LazyPage(fileName, 
					p_context.getVariable("env_css_filename"), 
					p_context.pageSettings);
							
			try 
			{	
				writer.getPage().addScript(p_context.getVariable("env_report_js_file_name1"));
				writer.getPage().addScript(p_context.getVariable("env_report_js_file_name2"));
				writer.getPage().addScript(p_context.getVariable("env_report_js_file_name3"));
				p_registry.getRenderer(p_modelElement).render(
						writer.getPage().getBody(), p_modelElement, p_context );
				HtmlPageWriter.writeDocument(writer);
			}
			finally 
			{
				// close runs even when rendering or writing throws, so the writer is closed before
				// the exception propagates.
				writer.close();
			}		
		}
		catch(PublishException e) {
			throw e;
		}
		catch (Exception e) {
			throw new PublishException(e);
		}
	}
}
