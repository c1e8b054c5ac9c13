/*
 * Writes a PDF report in two passes. matches(ProgressLogger) first generates the body, then the
 * optional table of figures, table of contents and cover page, into a temporary file in the output
 * directory. After that file is closed, stampOverlays reads it back and writes a copy with header
 * and footer blocks on the pages to the options' output file. The temporary path, options, XML
 * data source and parent component are fixed at construction and shared by both passes. The static
 * matches and countSections derive progress steps and section counts from the same options.
 */
package app.report;

import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Component;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;

import v.filter.Filter;
import pdf.export.GenerationContext;
import app.report.generator.ReportGeneratorFactory;
import app.diagram.sort.ReportOptionsBase;
import diagram.pdf.DiagramDocument;
import diagram.pdf.DiagramPageEvents;
import diagram.pdf.FooterBlockTable;
import diagram.pdf.HeaderBlockTable;
import diagram.pdf.PageNumberStamp;
import app.util.Logger;
import app.diagram.state.PairSet;
import app.support.ProgressLogger;
import app.report.util.DiagramIndex;
import app.report.util.ReportFonts;
import app.xml.XmlDocument;
import app.xml.XmlElement;

public class ReportGenerator extends Filter
{
	private final ReportOptionsBase settings;
	private final File outputDir;
	private final String reportPath;
	private final XmlDocument dataSource;
	private final Component parent;
	
	public ReportGenerator(File outputDir, ReportOptionsBase settings, XmlDocument dataSource, Component parent)
	{
		this.outputDir = outputDir;
		this.settings = settings;
		this.dataSource = dataSource;
		// Fixed temporary name inside outputDir, so each run overwrites the previous file;
		// stampOverlays reopens this same path.
		reportPath = this.outputDir.getAbsolutePath()+"/tmpReport.pdf";
		this.parent = parent;
	}

	/**
	 * The progress steps one run takes for these options: the body, the table of figures and the
	 * table of contents where they are on, and the stamping pass.
	 */
	public static int matches(ReportOptionsBase settings)
	{
		// Two steps are always counted; with page numbering and indexing both on, the result is 4.
		int steps = 2;
		if (settings.getPageNumbered())
			steps++;
		if (settings.isIndexed())
			steps++;
		return steps;
	}

	/**
	 * Returns true whenever it finishes without an exception; any failure reaches the caller after
	 * the finally block has closed the document and the temporary stream.
	 */
	@Override
	public boolean matches(ProgressLogger sink) throws Exception
	{
		File reportFile = new File(reportPath);
		// The report fonts of this run are made with its options (their encoding).
		ReportFonts.getInstance(parent, settings, true);
		DiagramDocument document = new DiagramDocument(settings,false);
		FileOutputStream fout = null;
	
		try
		{
			fout = new FileOutputStream(reportFile);
			PdfWriter writer = PdfWriter.getInstance(document, fout); 
			document.addMetadata(settings);
			
			if (!settings.isPublic())
			{
				// set encryption flags
				writer.setEncryption(false,null,null,PdfWriter.ALLOW_PRINTING|PdfWriter.ALLOW_SCREENREADERS|PdfWriter.ALLOW_ASSEMBLY);
			}
	
			// Metadata and encryption are applied before open because iText only accepts them on a
			// document that is not yet open.
			document.open();
			
			XmlElement root = dataSource.getRootElement();
			
			DiagramIndex index = new DiagramIndex(settings,root);
			PairSet relationships = new PairSet(settings);
			GenerationContext context = new GenerationContext(writer, document, root, outputDir, settings, index, sink, parent, relationships); 
			// Page events are registered before generation so that every page gets its background.
			DiagramPageEvents diagramPageEvents = new DiagramPageEvents(settings, document.getPageSize().getWidth(), document.getPageSize().getHeight()); 
			writer.setLinearPageMode();
			writer.setPageEvent(diagramPageEvents);
			
			// Strict image sequence keeps images in the order they are added relative to text,
			// instead of letting iText move them to where they fit.
			writer.setStrictImageSequence(true);
			writer.setViewerPreferences(PdfWriter.PageModeUseOutlines);
			
			// The factory picks the body generator from the context; the front sections below are
			// produced only after the body is written.
			ReportGeneratorFactory.getInstance().createGenerator(context).generate();
			
			// Accumulates the page counts of the figure and contents sections; for example, a
			// two-page contents and a one-page figure list give 3, the value handed to every
			// stamp.
			int frontSections = 0;
			
			ArrayList figureStamps = null;

			if (settings.getPageNumbered())
			{
				TableOfFiguresSection figureSection = new TableOfFiguresSection(document,writer);
				figureSection.generate(sink);
				figureStamps = figureSection.getEntries();
				frontSections += figureSection.getPageCount();
			}

			ArrayList tocStamps = null;

			if (settings.isIndexed())
			{
				TableOfContentsSection tocSection = new TableOfContentsSection(document,writer);
				tocSection.generate(sink);
				tocStamps = tocSection.getEntries();
				frontSections += tocSection.getPageCount();
			}
			
			if (settings.isDated())
			{
				CoverPageSection coverSection = new CoverPageSection(settings,document,writer);
				coverSection.generate(sink);
			}
			
			// Page geometry and margins are read before close and handed to stampOverlays, which
			// no longer has the document.
			Rectangle pageSize = document.getPageSize();
			float margin = document.leftMargin();
			float refMargin = document.rightMargin();
			float diagramMargin = settings.getMarginTop();
			float foot = settings.getMarginBottom();
			
			float pageHeight = pageSize.getHeight();
			float pageWidth = pageSize.getWidth();
			
			// Stamping waits until both front sections exist, so every entry receives the same,
			// complete frontSections total.
			if (tocStamps!=null)
			{
				for (int i=0;i<tocStamps.size();i++)
				{
					((PageNumberStamp)tocStamps.get(i)).stamp(frontSections);
				}
			}

			if (figureStamps!=null)
			{
				for (int i=0;i<figureStamps.size();i++)
				{
					((PageNumberStamp)figureStamps.get(i)).stamp(frontSections);
				}
			}

			// Closing an iText document with no pages fails, which is why an empty report needs a
			// placeholder page here.
			if (writer.getPageNumber()==0)
			{
				// check that at least one page has been created, add a blank one if not...
				document.add(new Paragraph(" "));
			}

			document.close();
			fout.close();

			// The document and stream are closed first because stampOverlays reads the finished
			// temporary file back with PdfReader.
			stampOverlays(context,margin,refMargin,diagramMargin,foot,pageWidth,pageHeight);
		}
		catch(FileNotFoundException fnf)
		{
			throw fnf;
		}
		finally
		{
			try
			{
				if (document.isOpen()) document.close();
			}
			catch(Exception e)
			{
				Logger.logException(e);
			}
			if (fout!=null) fout.close();
		}
		
		return true;
	}

	/**
	 * Each selected name counts as one, and every front section adds the int its own check returns
	 * for these options.
	 */
	public static int countSections(ReportOptionsBase settings)
	{
		int result = settings.getSelectedNames().length;
		result += TableOfContentsSection.isTocEnabled(settings);
		result += TableOfFiguresSection.isFiguresEnabled(settings);
		result += CoverPageSection.isCoverPageEnabled(settings);
		return result;
	}

	/**
	 * Failures here are logged and rethrown, so matches fails when the final file was not
	 * written.
	 */
	private void stampOverlays(GenerationContext context, float margin, float refMargin, float diagramMargin, float foot, float pageWidth, float pageHeight) throws Exception
	{
		ReportOptionsBase settings = context.getSettings();
		PdfReader reader = null;
		FileOutputStream out = null;
		PdfStamper stamper = null;
		try
		{
			reader = new PdfReader(reportPath);
			out = new FileOutputStream(settings.getOutputFile());
			stamper = new PdfStamper(reader, out);
			
			// When the report is dated, page 1 is left unstamped and excluded from the total; for
			// example, with 10 pages, pages 2 to 10 are stamped as 1 to 9 of 9.
			int pageCount = reader.getNumberOfPages();
			int bodyPageCount = reader.getNumberOfPages();
			int page=1;
			if (settings.isDated())
			{
				// exclude first page from overlays
				bodyPageCount--;
				page=2;
			}
			
			int pageDisplay = 1;
			for (int i=page;i<=pageCount;i++)
			{
				PdfContentByte over = stamper.getOverContent(i);
				
				PdfWriter pdfWriter = over.getPdfWriter();
				
				FooterBlockTable footerBlockTable = new FooterBlockTable(settings,pdfWriter);
				// Usable width between the left and right margins, for example 595 - 36 - 36 = 523
				// points; both blocks use it.
				float measurement = (pageWidth - margin - refMargin);
				float bottomY = pageHeight - diagramMargin;
				footerBlockTable.render(context, measurement, margin, bottomY, pageDisplay, bodyPageCount, over);
				
				HeaderBlockTable headerBlockTable = new HeaderBlockTable(settings,pdfWriter);
				float requiredHeight = foot;
				headerBlockTable.render(context, measurement, margin, requiredHeight, pageDisplay, bodyPageCount, over);
				
				pageDisplay++;
			}
			
			// Closing the stamper writes the output file; setting it to null keeps the finally
			// block from closing it a second time.
			stamper.close();
			stamper = null;
		}
		catch(Exception fnf)
		{
			Logger.logException(fnf);
			throw fnf;
		}
		finally
		{
			try
			{
				if (stamper!=null) stamper.close();
			}
			catch(Exception e)
			{
				Logger.logException(e);
			}
			try
			{
				if (out!=null) out.close();
			}
			catch(Exception e)
			{
				Logger.logException(e);
			}
			if (reader!=null) reader.close();
		}
	}
}
