/*
 * Produces the top-level files of the HTML report. Depending on the index option, it writes one or
 * two frameset index pages, then the blank menu page, the navigators, the project content page and
 * the menus, in that order. Each frameset has a left column, with the navigator above a blank menu
 * pane, beside a content pane. The content pane opens the configured start element's page when
 * that element's diagram is included, and the project content page otherwise. The file-name
 * constants tie these pages together, because frames refer to files in the content directory by
 * these names.
 */
package report.menu;

import app.htmlelement.Frame2;
import app.htmlelement.FrameSet;
import app.htmlelement.HtmlFileWriter;
import app.htmlwriter.HtmlPageWriter;
import report.table.LazyPage;
import app.publish.PublishSettings;
import app.publisher.PublishException;
import app.report.export.ReportContext;
import app.model.Attribute2;

/**
 * Generates the html report.<br/>
 */
public class ReportGenerator {
    
	/**
	 * These names are relative to the content directory. The frameset pages and
	 * ProjectContentWriter both rely on them to find each other's files.
	 */
	public final static String PROJECT_CONTENT_FILE = "project_content.html";
	public final static String BLANK_MENU_FILE = "blank_menu.html";
	public final static String INDEX_WITHOUT_MENU_FILE = "index_withoutmenu.html";
	
	/**
	 * Generates the report.
	 * @param ctx the report context
	 * @throws PublishException
	 */
	public static void generateReport(final ReportContext ctx) throws PublishException {
		// write the frames page
		if(PublishSettings.getInstance().getIndexOption().equals("index.html and index_withoutmenu.html")) {
			// The combined option writes both index.html and index_withoutmenu.html. An option
			// matching none of the three strings writes no index page, but the remaining pages are
			// still generated.
			writeFramesetWithMenu(ctx, "index.html");
			writeFramesetWithoutMenu(ctx, INDEX_WITHOUT_MENU_FILE);
		}
		else if(PublishSettings.getInstance().getIndexOption().equals("index.html (with menu)")) {
			writeFramesetWithMenu(ctx, "index.html");
		}
		else if(PublishSettings.getInstance().getIndexOption().equals("index.html (without menu)")) {
			writeFramesetWithoutMenu(ctx, "index.html");
		}
		
		// The blank menu page is always written, because both frameset variants load it into the
		// menu pane.
		writeBlankMenuPage(ctx);
		
		writeNavigationPage(ctx);

		writeProjectContentPage(ctx);
		
		writeMenuPage(ctx);
	}
	
	private static void writeMenuPage(final ReportContext ctx) throws PublishException {
		new MenuWriter().generateMenus(ctx);
	}
	
    private static void writeProjectContentPage(final ReportContext ctx)
            throws PublishException {
    	new ProjectContentWriter().write(ctx);
    }
    
	private static void writeFramesetWithMenu(final ReportContext ctx, final String fileName) throws PublishException {
		final String contentPath = ctx.getString("env_relative_content_dir") + "/";
		final String root = ctx.getString("env_absolute_report_dir");
		// The index page goes in the report root, while its frames point into the content
		// directory through the relative content path.
		final String fileNameWithPath = root + "/" + fileName;
		
		try {
			// An empty CSS file name is passed, since a frameset page shows no styled body of its
			// own.
			final HtmlFileWriter writer = new LazyPage(
					fileNameWithPath, "", ctx.htmlOptions);

			try {
				writer.getPage().setTitle(ctx.getString("env_report_name"));
				writer.getPage().addScript(contentPath + ctx.getString("env_report_js_file_name1"));

				final Frame2 navigationFrame = new Frame2(contentPath + "diagram_navigator" + ".html", "_navigator_pane", "auto");
				final Frame2 blankMenuFrame = new Frame2(contentPath + BLANK_MENU_FILE, "_menu_pane", "auto");
				// The left frameset gives the navigator 40% of the height and the menu pane the
				// rest.
				final FrameSet lframeset = new FrameSet("40%, *", "*", null);
				lframeset.addChild(navigationFrame);
				lframeset.addChild(blankMenuFrame);

				// The outer frameset splits the columns 23%/77% between the left column and the
				// content pane, and calls loadUrl() on load.
				final FrameSet frameset = new FrameSet("*", "23%,77%", "loadUrl();");
				frameset.addChild(lframeset);

				final String topicReferenceFullName = PublishSettings.getInstance().getStartPage();
				// "Unspecified" means no start element was chosen, so the project content page
				// fills the content pane.
				if ("Unspecified".equals(topicReferenceFullName)) {
				    final Frame2 frame = new Frame2(contentPath + PROJECT_CONTENT_FILE, "_content_pane", "auto");
				    frameset.addChild(frame);
				} else {
				    final Attribute2 topicRef = Attribute2.find(topicReferenceFullName, ctx.getProject());
				    // The element must be found, belong to a diagram and have that diagram
				    // included in the report. Otherwise the content pane falls back to the project
				    // content page.
				    if (topicRef != null && topicRef.getDiagram() != null && ctx.isIncluded(topicRef.getDiagram())) {
	                    // The frame loads the named location of the element within its diagram's
	                    // page.
	                    String pageDlink = ctx.getPageFactory().getPage(topicRef.getDiagram(), true).pageNameOf(topicRef);
	                    final Frame2 thisFrame = new Frame2(contentPath + pageDlink, "_content_pane", "auto");
	                    frameset.addChild(thisFrame);
				    } else {
	                    final Frame2 frame = new Frame2(contentPath + PROJECT_CONTENT_FILE, "_content_pane", "auto");
	                    frameset.addChild(frame);
	                }
                }
                
                writer.getPage().setFrameset(frameset);
				HtmlPageWriter.writeDocument(writer);
			}
			finally {
				writer.close();
			}
		}
		catch (PublishException e) {
			throw e;
		}
		catch (Exception e) {
			throw new PublishException(e);
		}
	}

	private static void writeNavigationPage(final ReportContext ctx) throws PublishException {
		new NavigatorBuilder().buildNavigators(ctx);
	}

	/**
	 * Builds the same frames as the menu variant. The outer columns are 0%/100%, so the navigator
	 * column takes no width and the content pane fills the window.
	 */
	private static void writeFramesetWithoutMenu(final ReportContext ctx, final String fileName) throws PublishException {
        final String contentPath = ctx.getString("env_relative_content_dir") + "/";
		final String root = ctx.getString("env_absolute_report_dir");
		final String fileNameWithPath = root + "/" + fileName;
		
		try {
			final HtmlFileWriter writer = new LazyPage(fileNameWithPath, "", ctx.htmlOptions);

			try {
				writer.getPage().setTitle(ctx.getString("env_report_name"));
				writer.getPage().addScript(contentPath + ctx.getString("env_report_js_file_name1"));
				final FrameSet lframeset = new FrameSet("40%, *", "*", null);
				final Frame2 navigationFrame = new Frame2(contentPath + "diagram_navigator" + ".html", "_navigator_pane", "auto");
				final Frame2 blankMenuFrame = new Frame2(contentPath + BLANK_MENU_FILE, "_menu_pane", "auto");
				lframeset.addChild(navigationFrame);
				lframeset.addChild(blankMenuFrame);
				final FrameSet bframeset = new FrameSet("*", "0%,100%", "loadUrl();");
				bframeset.addChild(lframeset);
				
		        final String topicReferenceFullName = PublishSettings.getInstance().getStartPage();
                Attribute2 topicRef = null;

                // The lookup runs only when a start page is set, so "Unspecified" leaves topicRef
                // null and leads to the fallback.
                if (!"Unspecified".equals(topicReferenceFullName)) {
                    topicRef = Attribute2.find(topicReferenceFullName, ctx.getProject());
                }
                // As in the menu variant, an excluded start element falls back to the project
                // content page.
                if (topicRef != null && topicRef.getDiagram() != null && ctx.isIncluded(topicRef.getDiagram())) {
                    final String pageDlink = ctx.getPageFactory().getPage(topicRef.getDiagram(), true).pageNameOf(topicRef);
                    final Frame2 thisFrame = new Frame2(contentPath + pageDlink, "_content_pane", "auto");
                    bframeset.addChild(thisFrame);
                }
                else {
                    final Frame2 frame = new Frame2(contentPath + PROJECT_CONTENT_FILE, "_content_pane", "auto");
                    bframeset.addChild(frame);
                }
					
				writer.getPage().setFrameset(bframeset);
				HtmlPageWriter.writeDocument(writer);
			}
			finally {
				writer.close();
			}
		}
		catch (PublishException e) {
			throw e;
		}
		catch (Exception e) {
			throw new PublishException(e);
		}
	}

	/**
	 * Writes the page without adding any content. It uses a plain HtmlFileWriter rather than a
	 * LazyPage and attaches no stylesheet.
	 */
	private static void writeBlankMenuPage(final ReportContext ctx)
    throws PublishException {
        try {
            final HtmlFileWriter writer = new HtmlFileWriter(
            		ctx.getString("env_absolute_content_dir") + "/" + BLANK_MENU_FILE,
            		ctx.htmlOptions);

            try {
                HtmlPageWriter.writeDocument(writer);
            } finally {
                writer.close();
            }
        } catch (PublishException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new PublishException(ex);
        }
    }
    
	
}
