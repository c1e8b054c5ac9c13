/*
 * Drives an older report engine. A caller constructs the generator with report options, calls
 * startGeneration or startGenerationFormat to get a background task, and that task later calls
 * generateDocument. generateDocument opens a template from a file, the classpath or the built-in
 * default, then parses it into a DocumentGenerator2 tree and writes HTML (format 0), PDF (format
 * 1) or a byte stream. Most state is static, so the template elements built during parsing read
 * the current options, repository, context, format and page geometry through static getters. A
 * second generator therefore overwrites the first one's state. The static block maps template tag
 * names to the element classes the parser instantiates.
 */
package app.diagram10;

import java.awt.Container;
import java.awt.Image;
import java.awt.Rectangle;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Hashtable;

import app.browser.Browser;
import pdf.config.ReportConfig;
import pdf.config.ReportTemplates;
import document.bit.Chapter2;
import app.document.DocumentReader;
import document.bit.ElementRegistry;
import document.bit.NamedElement;
import document.bit.StreamParser;
import app.license3.LicenseManager;
import app.message.LogDispatcher;
import app.model.ModelRepository2;
import app.config2.PlatformFlags;
import app.util.PlatformInfo;
import app.project.Project2;
import app.modelprop.NavigableAssociationHandler;
import app.modelprop.PropertyHandlerRegistry;
import app.task.BackgroundTask;
import app.task.Task;
import app.template2.ReportTemplateFactory;
import app.util.Logger;
import app.util.ResourceLoader2;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;

/**
 * DocumentGenerator 
 * <p>
 *
 * DocumentGenerator is responsible for generating the model document using a
 * template as a guide. the information in the template is parsed to extract
 * commands which will be executed on the model to create information to be
 * placed in the generated document.
 */
@Deprecated
public class DocumentGenerator  {
	
	/**
	 * When true, runGeneration does not open the finished document in a browser, even if the cache
	 * setting asks for it.
	 */
	public static boolean suppressOpen = false;

	/**
	 * Set at the start of each runGeneration, before parsing, and read by template elements
	 * through getModelRepository; it is null until the first run.
	 */
	private static ModelRepository2 modelRepository;
	/**
	 * A fresh context is created for every run, so nothing carries over from a previous document.
	 */
	private static ReportDataSource reportContext;
	
	/**
	 * nextOutputPath creates this directory if it is missing and permanently appends a separator
	 * to it.
	 */
	private String outputDir = ".";
	/**
	 * Prefix of the probed file names, which are followed by a counter and ".pdf".
	 */
	private String fileBaseName = "report";
	
	public static final String DEFAULT_TEMPLATE_PATH = "reportTemplate/modelTemplate/ReportFull.vpreport";
	
	/**
	 * Static although the constructor assigns it, so the newest generator's options serve every
	 * static getter. Calling isElementVisible, getPageBounds and similar getters before any
	 * generator is constructed throws NullPointerException.
	 */
	private static ReportOptions options;
	/**
	 * Replaced by each start method; openTemplateStream and runGeneration report steps through it,
	 * so a start method must run before generateDocument.
	 */
	private static BackgroundTask progressMonitor;
	private Project2 model;
	private static StreamParser reader;
	
	/**
	 * Refreshed on every run: bookmarks follow isShowPageBorder, links follow isShowPageNumbers
	 * and the table of contents follows isShowSummaryFlag.
	 */
	private static boolean enableBookmarks = true, enableLinks = true, enableToc = true;
	/**
	 * Chooses between writing to the configured destination and returning the document bytes; both
	 * start methods set it to false.
	 */
	private boolean generateToStream = false;
	private ByteArrayOutputStream output;
	
	/**
	 * Maps a model type name to an icon resource path; only "Project" is filled in, so getIconPath
	 * returns null for every other type.
	 */
	private static Hashtable iconMap = new Hashtable(); 
	/**
	 * 0 selects HTML and 1 selects PDF. With any other value, runGeneration leaves the destination
	 * path empty and isOutputValid rejects it in file mode.
	 */
	private static int format = 0;
	private static String modelPath;
	private static String projectName;
	private static int stepCounter;
	private static ImageProvider imageProvider;
	
	static {
		// Runs once when the class loads. It binds each template tag name to the class that
		// StreamParser instantiates for it, so a tag missing here cannot be built from a template.
		ElementRegistry registry = ElementRegistry.getInstance();
		registry.register("StringPropertyText", app.diagram10.PropertyTextProvider.class);	
		registry.register("BooleanPropertyText", app.diagram10.PropertyDisplay.class);
		registry.register("StringSelectionPropertyText", PropertySelectionProvider.class);
		registry.register("IntPropertyText", DefaultValueLabel.class);
		registry.register("TextMetaModelElementPropertyText", ElementValueProvider.class);
		registry.register("MetaModelElementSection", IterateBlock.class);
		registry.register("MetaModelElementIterateBlock", ElementFilter.class);
		registry.register("MetaModelElementReport", DocumentGenerator2.class);
		registry.register("MetaModelElementTable", PropertyTable2.class);
		registry.register("MetaModelElementRow", ModelElementRow.class);
		registry.register("MetaModelElementCell", DefaultLabelProvider.class);
		registry.register("MetaModelElementVirtualBlock", DefaultPropertyTable.class);
		registry.register("SimpleRelationshipElementIterateBlock", RecursiveRelationFilter.class);
		registry.register("EndRelationshipElementIterateBlock", RelatedElementFilter.class);
		registry.register("SimpleRelationshipIterateBlock", DirectionalRelationCollector.class);
		registry.register("EndRelationshipIterateBlock", DependencyFilter.class);
		registry.register("CollectionPropertyIterateBlock", SubPropertyFilter.class);
		registry.register("ChildIterateBlock", ChildElementCollector.class);
		registry.register("UseCaseDescriptionItemIterateBlock", SortedElementCollector.class);
		registry.register("MetaModelElementAnchor", QualifiedIdLabel.class);
		registry.register("MetaModelElementPointer", DocumentFileNamer.class);
		registry.register("DiagramUIModelImage", DiagramImageRenderer.class);
		registry.register("ParentElementProperty", ParentModelLookup.class);
		registry.register("ReportIterateBlock", ReportIterateBlock.class);
		registry.register("ChapterBlock", ChapterGenerator.class);
		registry.register("MetaModelElementImage", ElementIconProvider.class);
		registry.register("RelationshipEndIterateBlock", RelationshipEndIterateBlock.class);		
		registry.register("CollaborationMessageBlock", CollaborationMessageCollector.class);
		registry.register("CollaborationMessageObjectBlock", MessageEndpointFilter.class);
		registry.register("ModelNameBlock", ModelTypeNameDisplay.class);
		registry.register("PartitionRow", NamedElement.class);
		registry.register("MetaModelElementSelectableRow", ModelTypeLookup.class);
		registry.register("UseCaseSchedulingIterateBlock", UseCaseRankSorter.class);
		registry.register("UseCaseSchedulingBlock", ChapterCollector.class);
		registry.register("Chapter", Chapter2.class);
		registry.register("SequenceMessageBlock", SequenceMessageBlock.class);
		registry.register("MessageTypeBlock", MessageTypeLabel.class);
		registry.register("SubdiagramIterateBlock", SubDiagramCollector.class);
		registry.register("EndRelationshipDetailIterateBlock", LinkEndpointFilter.class);

		registry.register("MetaModelElementParagraph", FieldDependencyFilter.class);
		registry.register("MetaModelElementPhrase", ModelFieldDependencyFilter.class);		
		registry.register("DBTypePropertyText", ColumnTypeLabel.class);		
	
		iconMap.put("Project", "icons/toolbar/Project.png");
		PropertyHandlerRegistry.getInstance().register("@oppositNavigable", new NavigableAssociationHandler());
	}
	
	/**
	 * Stores the image provider and options in static fields, replacing those of any earlier
	 * generator. The project name is taken from the settings' encoding value.
	 */
	public DocumentGenerator(ReportOptions options, ImageProvider imageProvider){
		setImageProvider(imageProvider);
		this.options = options;
		setProjectName(options.getSettings().getEncoding());
		// With debug logging on, the shared settings lose caching (which also gates opening the
		// result), the summary flag and the default-enabled flag before any run.
		if (Logger.isDebugEnabled()){
			disableOptionalFeatures();
		}

	}
	
	/** 
	 * Method startGeneration prepares the report generation task
	 * @param projectContext	current active project
	 * @return	the task that performs the generation
	 */
	public Task startGeneration(Project2 projectContext){
		// The new task is bound to this generator and returned without running; its execute method
		// calls generateDocument. Because format is reset to 0 here, runGeneration then takes the
		// HTML branch.
		progressMonitor = new GenerationTask(this);
		model = projectContext;
		loadModelPath(model);
		format = 0;
		Logger.info("Running old document generation engine code 2");
		progressMonitor.setProgress(0);
		progressMonitor.setMaximum(100);
		progressMonitor.setStatus("Generating Pdf Document");
		generateToStream = false;
		return progressMonitor;
	}
	
	
	public Task startGenerationFormat(Project2 projectContext, int format){
		Logger.debug("generate document");
		 // The format is stored both in the task and in the static field that runGeneration reads.
		 progressMonitor = new GenerationTask(this, format);
		 this.format = format;
		 model = projectContext;
		 loadModelPath(model);
		 progressMonitor.setProgress(0);
		 progressMonitor.setMaximum(100);
		
		 Logger.info("Running old document generation engine code 3");
		 // Only formats 0 and 1 get a status text; other values leave the status unset.
		 if (format == 0){
			progressMonitor.setStatus("Generating HTML Document");
		}else if (format == 1){
			progressMonitor.setStatus("Generating Pdf Document");
		}
		 generateToStream = false;
		 return progressMonitor;
	}
	

	/**
	 * Puts a logo image into the settings before PDF output; any exception is only logged, so PDF
	 * generation continues.
	 */
	private void captureDiagramImage(){
		try {
			int level = PlatformInfo.level;
			if(!PlatformFlags.enabledU2){
				// Without the enabledU2 flag, the image spans the whole configured page and the
				// selected index is reset to 0.
				Rectangle pageBound = options.getSettings().findPageRect(options.getSettings().getPageSize());
				Image stubImage = LicenseManager.getInstance().createImage((int)pageBound.getWidth(),(int)pageBound.getHeight(),true);
				options.getSettings().setLogoImage(stubImage);
				options.getSettings().setSelectedIndex(0);
			}else{
				if (LicenseManager.getInstance().isFeatureAvailable()){
					Rectangle pageBound = options.getSettings().findPageRect(options.getSettings().getPageSize());
					// The content area is the page minus the four margins. For example, a 595x842
					// page with 36 margins gives a 523x770 image.
					int w = (int)(pageBound.getWidth() - options.getSettings().getMarginLeft() - options.getSettings().getMarginRight());
					int h = (int)(pageBound.getHeight() - options.getSettings().getMarginTop() - options.getSettings().getMarginBottom());
					Image image = LicenseManager.getInstance().createImage(w,h);
					
					options.getSettings().setLogoImage(image);
					
				}else{
					// Clears any earlier logo when the license feature is unavailable.
					options.getSettings().setLogoImage(null);
				}
			}
		} catch (Exception err) {
			Logger.error(err);
		}
	}
	
	
	/**
	 * Method generateDocument is the entry point for generating a document from the
	 * current project using the configured template.
	 * @param wkContainer
	 */
	public ByteArrayOutputStream generateDocument(Container wkContainer) {	
		// Needs the model set by a start method. The template is chosen by the settings' title,
		// while the actual destination is read from the settings inside runGeneration.
		ModelRepository2 modelRepository = model.getModelRepository();
		String outputPath = nextOutputPath();
		InputStream template = openTemplateStream(ReportTemplates.getTemplatePath(options.getSettings().getTitle()));
		
		try {
		ByteArrayOutputStream outputStream = null;
		if (!generateToStream){
			// File mode needs a path, a template and a repository. Stream mode skips the path
			// check because nothing is written to disk.
			if (outputPath == null || template == null || modelRepository == null) { 				
				Logger.info("either path or template or model repository is null, no document will be generated!");
				return null;
			}
			// In file mode the result of runGeneration is not kept, so generateDocument returns
			// null even after writing a PDF.
			runGeneration(model, template, false, wkContainer);
		}
		else {
			if (template == null || modelRepository == null) { 				
				Logger.info("either template or model repository is null, no document will be generated!");
				return null;
			}							
			outputStream = runGeneration(model, template, true, wkContainer);
		}			
		return outputStream;
		} finally {
			// The template is closed here in every mode, including the early returns, once parsing
			// has consumed it.
			if (template != null) {
				try { template.close(); } catch (Exception e) { Logger.debug(e); }
			}
		}
	}
	
	/**
	 * Method runGeneration parses the template and writes the generated document
	 * to the configured output path, or into a stream when toStream is set
	 * @param model1
	 * @param is
	 * @param toStream
	 * @param wkContainer
	 */
	public ByteArrayOutputStream runGeneration(Project2 model1, InputStream is, boolean toStream, Container wkContainer){
		// The repository and a fresh context are set before parsing, because the elements the
		// parser builds read them through the static getters.
		modelRepository = model1.getModelRepository();
		reportContext = new ReportDataSource();
		reader = new StreamParser(is);
		// The template's root tag must map to DocumentGenerator2 (MetaModelElementReport in the
		// static block); any other root throws ClassCastException.
		DocumentGenerator2 documentGenerator = (DocumentGenerator2) reader.parse(wkContainer);
		// Replaces the 100 set by the start methods with the template's item count.
		progressMonitor.setMaximum(documentGenerator.getItemCount());
		setEnableBookmarks ( options.getSettings().isShowPageBorder() );
		setEnableLinks ( options.getSettings().isShowPageNumbers() );
		setEnableToc ( options.getSettings().isShowSummaryFlag() );	
		
		String path = "";
		
		documentGenerator.setConfig(options.getSettings());
		// The format chooses both the destination setting and the document type: an HTML directory
		// from getExtraA or a PDF file from getExtraB. Only PDF gets the logo image.
		if ( format == 0 ){
			path = options.getSettings().getExtraA();
			DocumentGenerator2.setDocumentType(0);
		}else if ( format == 1 ){
			path = options.getSettings().getExtraB();
			captureDiagramImage();
			DocumentGenerator2.setDocumentType(1);
		}	
		documentGenerator.setProject(model1);
		boolean isFail = false;
		ByteArrayOutputStream outputStream  = null;
		if (!toStream) {
			if ( isOutputValid(path, format) ){
				// resetState precedes every output, both here and in stream mode.
				documentGenerator.resetState();
				if ( format == 0 ){
					// The HTML write has no catch of its own. Its exceptions propagate to
					// GenerationTask.execute, which logs them and aborts the task.
					documentGenerator.saveDocument(path);
					progressMonitor.setStepName("Finish");
					progressMonitor.setEndTime(progressMonitor.getStartTime());
					progressMonitor.setMessage("HTML Document was generated to \n" + path + " successfully.");
					postStatusMessage("HTML Document was generated to " + path + " successfully.", 2);
					pauseBriefly();					
				}else if ( format == 1 ){
					try{
						outputStream = documentGenerator.generateDocument(path);
						progressMonitor.setStepName("Finish");
						progressMonitor.setEndTime(progressMonitor.getStartTime());
						progressMonitor.setMessage("Pdf Document was generated to \n" + path + " successfully.");
						postStatusMessage("Pdf Document was generated to " + path + " successfully.", 2);
						pauseBriefly();
					}catch( Exception e ){
						// A failed PDF write sets isFail, which also skips opening the result.
						// Level 4 marks errors and level 2 marks success in postStatusMessage.
						isFail = true;
						progressMonitor.setStepName("Error");
						progressMonitor.setEndTime(progressMonitor.getStartTime());
						progressMonitor.setMessage("Error was occur when when generating Pdf Document, please make sure the target file is not opening.");
						postStatusMessage("Error was occur when when generating Pdf Document, please make sure the target file is not opening.", 4);		
					}
				}
				// Opening needs the cache setting, no suppressOpen and no failure. HTML opens
				// index.html inside the output directory, PDF opens the file itself, and browser
				// errors are only logged.
				if ( options.getSettings().isUseCache() && !suppressOpen && !isFail){
					try{
						if ( format == 0 ){
							Browser.open(options.getSettings().getExtraA() + File.separator + "index.html");
						}else{
							Browser.open(options.getSettings().getExtraB());						
						}
					}catch (Exception e ){
						Logger.error(e);
					}
					
				}		
			}else{
				// An invalid destination writes nothing and only reports the error through the
				// task and the status message.
				progressMonitor.setStepName("Error");
				progressMonitor.setEndTime(progressMonitor.getStartTime());
				progressMonitor.setMessage("Unable to generate document, destination path " + path +
								" is not valid!\nPlease ensure the destination location is valid.");			
				postStatusMessage("Unable to generate document, destination path "	+ path		
						+" is not valid!\nPlease ensure the destination location is valid.", 4);	
			}		
		}
		else {
			documentGenerator.resetState();
			try {
				// Any exception from stream output is logged and null is returned.
				outputStream = documentGenerator.generateToStream();			
			}
			catch (Exception ex) {
				Logger.error(ex);
			
			}
		}		
		return outputStream;
	}
	
	
	/**
	 * Tries three sources in order, moving on only when the previous one fails: a file-system
	 * path, a classpath resource, then the built-in default template. The caller closes the
	 * returned stream.
	 */
	private InputStream openTemplateStream(String templatePath){
		InputStream internalStream = null;
		File templateFile = null;
		boolean firstSearch = false;
		
		// first set up a file with the given name
		templateFile = new File( templatePath );
		
		if ( templateFile.exists() ){
			try{
				progressMonitor.setStepName("Loading Document Template");
				return new FileInputStream(templateFile);
			}catch( Exception e ){
				firstSearch = true;
				Logger.debug(e);
			}			
		}else{
			firstSearch = true;	
		}
				
		// fall back to the classpath
		if ( firstSearch || !templateFile.exists() ){
			// Reached when the file is missing or could not be opened.
			internalStream = ResourceLoader2.getInstance().openResource(templatePath);
			if ( internalStream != null ){
				Logger.debug("getting template from classpath");
				return internalStream;
			}
			firstSearch = true;
			Logger.debug("unable to get template: "+ templatePath+" from classpath");
		}
		
		// fall back to the built-in default template
		if ( firstSearch ){
			try {
				// The default template is built by the factory, and a copy is written out by
				// exportTemplateXml. Its text is then turned into UTF-8 bytes, so StreamParser
				// reads it like a file.
				XmlDocument2 template2 = ReportTemplateFactory.getInstance().createTemplate(DEFAULT_TEMPLATE_PATH);
				exportTemplateXml(template2);
				XmlDocument template = template2.getDocument();
				progressMonitor.setStepName("Preparing Document Template");
				Logger.debug("genarate template for the document");				
				// Encodes as UTF-8.
				return new ByteArrayInputStream(template.toString().getBytes("UTF-8"));
			} catch (Exception e) {
				Logger.debug("unable to load template");
				// A null return here makes generateDocument stop without producing a document.
				progressMonitor.setMessage("Unable to load document template");
				return null;
			}
		}

		Logger.warn("unable to load template");
		progressMonitor.setMessage( "Unable to load document template");
		return null;
	}
	
	/**
	 * Method nextOutputPath determines the first unused output path for the
	 * report to be generated.
	 * @return
	 */
	private String nextOutputPath() {
		// Probes report0.pdf, report1.pdf and so on in outputDir and returns the first name that
		// does not exist. For example, if report0.pdf and report1.pdf exist, it returns the path
		// of report2.pdf.
		int counter = 0;
		File targetDir = new File(outputDir);
		if (!targetDir.exists()) {
			// Creates the directory as a side effect, even though generateDocument only uses the
			// path for its null check.
			targetDir.mkdirs();
		}
		if (!outputDir.endsWith(File.separator)) {
			outputDir += File.separator;
		}
		File outputFile = null;
		do {
			outputFile = new File(outputDir + fileBaseName + counter + ".pdf");
			++counter;
		}
		while (outputFile.exists());
		return outputFile.getPath();
	}
	
	/**
	 * Gets the modelRepository.
	 * @return Returns a ModelRepository
	 */
	protected static ModelRepository2 getModelRepository() {
		// Null before the first runGeneration; afterwards it holds the repository of the most
		// recent run.
		return modelRepository;
	}
	
	/**
	 * Gets the current reportContext.
	 * @return Returns the report context
	 */
	protected static ReportDataSource getContext() {
		// Replaced with a new context at the start of each runGeneration.
		return reportContext;		
	}

	/**
	 * Gets the current configuration options.
	 * @return ReportConfig
	 */
	public ReportConfig getOptions() {
		return options.getSettings();	
	}

	/**
	 * Disables optional features of the generator.
	 */
	public void disableOptionalFeatures() {
		// Changes the shared settings object, so the changes last for every later run that uses
		// the same options.
		options.getSettings().setUseCache(false);
		options.getSettings().setShowSummaryFlag(false);
		options.getSettings().setDefaultEnabled(false);
	}

	/**
	 * Gets the progressMonitor.
	 * @return Returns the generation task
	 */
	public static BackgroundTask getProgressMonitor() {
		return progressMonitor;
	}
	
	private void exportTemplateXml(XmlDocument2 templateDoc){
		try{
			// Writes the default template to a fixed local file; any error, such as a missing
			// folder, is only logged and generation uses the in-memory template.
			File outputTemplateFile = new File("J:/project/Report/Library/libs/template/outputTemplate/testTemplate.xml");
			templateDoc.write(new FileOutputStream(outputTemplateFile),true);
		}catch( Exception e ){	
			Logger.error(e);
		}
	}
	
	public static DocumentReader getReader(){
		return reader;
	}
	
	private static void setEnableBookmarks(boolean state){
		enableBookmarks = state;
	}
	
	private static void setEnableLinks(boolean state){
		enableLinks = state;
	}
	
	private static void setEnableToc(boolean state){
		enableToc = state;
	}
	
	public static boolean isEnableBookmarks(){
		return enableBookmarks;
	}	
	
	public static boolean isEnableLinks(){
		return enableLinks;
	}
	
	public static boolean isEnableToc(){
		return enableToc;
	}
	
	public static boolean isElementVisible(String id){
		ReportConfig config = options.getSettings();
		// Without settings every element counts as visible.
		if ( config == null ) return true;
		return config.isNameIncluded(id);
	} 
	
	public static String[] getAllowedTypes(){
		// Unlike its neighbours this has no null guard on the settings.
		return options.getSettings().getSelectedNames();
	}
	
	public static boolean isLinkEnabled(String id){
		if ( options.getSettings() == null ) return true;
		return options.getSettings().isNameSelected(id);
	}
	
	public static Rectangle getPageBounds(){
		ReportConfig config = options.getSettings();
		// Without settings the page is 0x0.
		if ( config == null ) return new Rectangle(0,0);
		return config.findPageRect(config.getPageSize());
	}
	
	public static Rectangle getContentBounds(){
		ReportConfig config = options.getSettings();		
		if ( config != null )
		{
			Rectangle r1 = getPageBounds();
			double w = r1.getWidth() - config.getMarginLeft() - config.getMarginRight();
			// Height loses another 100 beyond the margins. For example, 595x842 with 36 margins
			// gives 523x670.
			double h = r1.getHeight() - config.getMarginTop() - config.getMarginBottom() - 100;
			return new Rectangle((int)w, (int)h);
		}
		return new Rectangle(0,0);
	}
	
	public static String getPageStyle(){
		ReportConfig config = options.getSettings();
		if ( config != null ) {
			// The quality setting serves as the page style, with "Normal" when there are no
			// settings.
			return config.getQuality();
		}
		return "Normal";
	}
	
	public static boolean isShowNames(){
		ReportConfig config = options.getSettings();
		if ( config != null ) {
			return config.isFeatureA(); 
		}
		// Without settings the license constant decides.
		return ReportConfig.LICENSE_HAS_FEATURE_A;
	}
	
	public static boolean isShowNotes(){
		ReportConfig config = options.getSettings();
		if ( config != null ) {
			return config.isFeatureB(); 
		}
		return ReportConfig.LICENSE_HAS_FEATURE_B;
	}	

	public static String getIconPath( String type){
		if ( type != null )
		{
			// The null check keeps Hashtable.get from throwing. A null type yields an empty
			// string, and an unknown type yields null.
			return (String) iconMap.get(type);
		}
		return "";
	}
	
	public static  boolean isPrintEnabled()
	{		
		ReportConfig config = options.getSettings();
		if ( config != null ) {
			return config.isDefaultEnabled(); 
		}		
		// Printing counts as enabled when there are no settings.
		return true; 
	}
	
	public void loadModelPath( Project2 p )
	{
		// Both start methods call this, so the static path follows the latest project.
		modelPath = p.getModelPath();
	}
	
	public static String getModelPath()
	{
		return modelPath;
	}
	
	public boolean isOutputValid( String path, int format )
	{
		
		// HTML accepts any non-empty path unchecked. PDF needs a ".pdf" suffix and a parent
		// folder, which is created if missing; the result is whether that folder exists
		// afterwards.
		if (path!=null && path.length()>0) {
			if( format == 0 )
			{
				return true;
				
			}else if ( format == 1 )
			{
				if ( !path.endsWith(".pdf") ) return false;				
				
				// The platform separator is tried first, then "/". So on Windows "out/r.pdf" still
				// yields parent "out", while "r.pdf" or "/r.pdf", with nothing before the
				// separator, is rejected.
				int k = path.lastIndexOf(File.separator);
				if ( k > 0 ){
		            String subPath = path.substring(0, k);				            
		            File subFile = new File(subPath);
		            if ( !subFile.exists() ){
		            	subFile.mkdirs();
		            } 
		            return subFile.exists();  
		        }else{
		        	k = path.lastIndexOf("/");
		        	if ( k > 0 ){
		        		String subPath = path.substring(0, k);
		        		File subFile = new File(subPath);
		        		if ( !subFile.exists() ){
		        			subFile.mkdirs();
		        		} 
		        		return subFile.exists(); 
		        	}
		        	return false;
		        }
			}
	
			// Formats other than 0 and 1 are never valid.
			return false;
		}
		return false;
	}
	
	public void postStatusMessage( String msg, int level){
		// Levels used in this class are 2 for success and 4 for errors.
		StatusMessage sm = new StatusMessage(msg, level);		
		LogDispatcher.getInstance().dispatch(sm);
	}
	
	public static boolean isImageAvailable(){
		// Follows the same license rule as captureDiagramImage: always true without enabledU2,
		// otherwise the license feature decides.
		int level = PlatformInfo.level;
		if(!PlatformFlags.enabledU2){
			return true;
		}else{
			return LicenseManager.getInstance().isFeatureAvailable(); 	
		}
	}
	
	public static int getFormat(){
		return format;
	}

	private static void setProjectName( String name ){
		projectName = name;
	}
	
	public static String getProjectName(){
		return projectName;
	}
	
	private void pauseBriefly(){
		try{
			// Waits 10 ms after a success message; an interruption is ignored.
			Thread.sleep(10);
		}catch (Exception e ){}
	}
	
	
	private static void setImageProvider(ImageProvider imageProvider){
		// Static, so the last constructor's provider serves every caller of getImageProvider.
		DocumentGenerator.imageProvider = imageProvider;
	}
	
	public static ImageProvider getImageProvider(){
		return DocumentGenerator.imageProvider;
	}

}
