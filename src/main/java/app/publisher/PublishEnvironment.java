package app.publisher;

import java.io.File;

import app.publish.PublishSettings;
import app.report.export.ReportContext;
import app.project.Project2;

/**
 * Class that prepares the environment for publishing
 */
class PublishEnvironment {

	private PublishEnvironment() { }
	
	/**
	 * Creates the publishing environment
	 * @param project project to publish
	 * @param outputDir output directory
	 * @return ReportContext
	 */
    public static ReportContext createEnvironment(Project2 project, File outputDir) {
        // controller contains the environment settings
        ReportContext controller = new ReportContext();
        // Relative paths are resolved against the report directory; absolute paths are derived
        // from outputDir.
        controller.put("env_icon_dir_relative_path", "images/icons");
        controller.put("env_relative_content_dir", "content");
        
    	// TODO Consider joining the use of path in 
        //      JRE File.separator and "/" 
        String absoluteReportPath = ensureDirectory(outputDir.getAbsolutePath());
        String absoluteContentPath = ensureDirectory(outputDir.getAbsolutePath() + "/" + "content");
        String path = ensureDirectory(outputDir.getAbsolutePath() + "/" + "images");
        String absoluteIconPath = ensureDirectory(path + "/" + "icons");
        
        // Add other paths
        controller.put("env_absolute_report_dir", absoluteReportPath);
        controller.put("env_absolute_content_dir", absoluteContentPath);
        controller.put("env_image_dir_name", "images");
        controller.put("env_absolute_image_dir", path);
        controller.put("env_absolute_icons_dir", absoluteIconPath);
        controller.put("env_diagram_nvg_icon_file_name", "diagram_navigator_tab.png");
        controller.put("env_model_nvg_icon_file_name", "model_navigator_tab.png");
        controller.put("env_class_nvg_icon_file_name", "class_model_navigator_tab.png");
        controller.put("env_logical_view_icon_file_name", "logical_view_tab.png");
        controller.put("env_vpp_prj", project);
        controller.put("env_css_filename", "report.css");
        controller.put("env_navigator_pane_name", "_navigator_pane");
        controller.put("env_menu_pane_name", "_menu_pane");
        controller.put("env_content_pane_name", "_content_pane");
        controller.put("env_report_js_file_name1", "report.js");
        controller.put("env_report_js_file_name2", "link_popup.js");
        controller.put("env_report_js_file_name3", "tooltip.js");
        
        controller.put("env_report_name",  project.getName());
        
        // Get the preferences
        controller.setSettings(PublishSettings.getInstance());
        if (PublishSettings.getInstance().isReferencesEnabled()) {
            controller.put("env_references_dir_name", "references");
        } else {
            // Empty strings stand for disabled features so that lookups of these keys never return
            // null.
            controller.put("env_references_dir_name", "");
        }
        
        controller.put("use_case_ranks_filename", PublishConstants.USE_CASE_RANKS_FILE_NAME);
        
        if (PublishSettings.getInstance().isVoicesEnabled()) {
        	// Text-to-speech output
            String voicesDirectory = outputDir.getAbsolutePath() + "/" + "voices";
            ensureDirectory(voicesDirectory);
            controller.put("env_absolute_voices_dir", voicesDirectory);
            controller.put("env_relative_voices_dir", "voices");
        } else {
        	controller.put("env_absolute_voices_dir", "");
            controller.put("env_relative_voices_dir", "");        	
        }
        return controller;
    }
    
    /** 
     * Ensure the existence of a directory.
     *
     * @param dirPath absolute path for the directory
     */
    private static String ensureDirectory(String dirPath) {
        File dir = new File(dirPath);
        // TODO Not really sure about why the directory is deleted first
        // regardless whether it exists.
        dir.delete();
        dir.mkdirs();
        return dirPath;
    }
}
