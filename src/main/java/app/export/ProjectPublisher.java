/*
 * Publishes a Project2 as an HTML site in a chosen folder, using one of two engines picked from
 * PublishSettings. With the engine name "New Engine (faster)", the work goes to
 * app.publisher.ProjectPublisher. Otherwise generateProject exports the project to XML and images
 * and copies the bundled stylesheet and scripts, transformToHtml runs Main.xsl over that XML to
 * write index.html, and copyAssets and cleanupTempFiles finish the folder. initDirectories fills
 * the path fields those later steps share, so it must run first on every publish. After success
 * ReportPublisher runs, and publishAndOpen may then offer to open the result.
 */
package app.export;

import java.awt.Component;
import java.awt.Dimension;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.NoSuchElementException;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import app.config.AppSettings;
import app.diagram.state.ExportMessages;
import app.dropdown.OptionDialog;
import app.i18n.LanguageManager;
import app.i18n.Translator;
import app.publish.Checkable;
import app.publish.PublishSettings;
import app.publish2.FileUtil2;
import app.publish2.PublisherOptions;
import app.publish2.ReportPublisher;
import app.publisher.PublishException;
import app.publisher.PublishSelection;
import app.browser.Browser;
import app.dialog.Dialogs;
import app.ui.FileAccessChecker;
import app.task.BackgroundTask;
import app.dialog.DialogWindow;
import app.project.Project2;
import app.export.ProjectExporter;
import app.util.Logger;
import app.util.ResourceLoader2;

public class ProjectPublisher {
    /**
     * These path fields stay empty or null until initDirectories sets them from the output folder.
     * Each publish overwrites them.
     */
    private String outputDir = "";

    private String contentDir = "";

    private String imagesDir = "";

    private String iconsDir = "";

    private String reportCssPath = "";

    private String reportJsPath = "";

    private String linkPopupJsPath = "";

    private String tooltipJsPath = "";

    /**
     * Temporary data file in the images folder. Its path is passed to Main.xsl, copyAssets reads
     * it to pick icons, and cleanupTempFiles then empties and deletes it.
     */
    private File tempIndexFile = null;

    /**
     * Final location of the exported project XML in the content folder. It is the XSLT input and
     * is removed again by cleanupTempFiles.
     */
    private File projectXmlFile = null;

    private Project2 project;

    /**
     * Applies the project's publisher options to the shared PublishSettings instance, so the
     * engine choice and image settings read later come from this project.
     */
    public ProjectPublisher(Project2 project) {
        super();
        this.project = project;

        // apply the project's publisher options to the settings
        PublisherOptions.applyPublisherOptions(project, getSettings());
   }

    /**
     * Publishes with an optional background task and shows no open-document prompt. The boolean
     * result of doPublish is not returned.
     */
    public void publish(Component owner, File outputDir,
            Checkable options, Component uiOwner, BackgroundTask task,
            PublishSelection sel) {
        doPublish(owner, outputDir, options, uiOwner, task, sel);
    }
    
    public boolean publishAndOpen(Component owner, File outputDir,
            boolean openOutputAfterPublishing,
            Checkable options, Component uiOwner, PublishSelection sel) {
        // Built from the folder's toString, so for folder /out the page is /out/index.html, the
        // same file transformToHtml writes.
        String indexFileName = outputDir + "/" + "index.html";
    
        boolean success = doPublish(owner, outputDir, options, uiOwner, null, sel);

        // The open and prompt steps run only when options.isInteractive() returns false. Any
        // exception there is logged, and the publish result is still returned.
        if (!options.isInteractive()) {
            try {
                if (success && openOutputAfterPublishing) {
                    // View the output here
                    Browser.open(indexFileName);
                } else if (success && !AppSettings.getInstance().isQuietMode()) {

                    // A result of 48 opens the page and returns. If that open fails, or the result
                    // is 49, control falls through to opening the folder that holds index.html.
                    // Any other result returns without opening anything.
                    switch (OptionDialog.showConfirm(owner,
                            LanguageManager.getInstance().translate(ExportMessages.translate("Open Generated Document")),
                            LanguageManager.getInstance().translate(ExportMessages.translate("The document is published to ")),
                            indexFileName,
                            LanguageManager.getInstance().translate(ExportMessages.translate("Do you want to open the published document?")),
                            false, null, true)) {
                        case 48:
                            try {
                                // View the output here
                                Browser.open(indexFileName);
                                return success;
                            } catch (IOException e1) {
                                Logger.log(e1);
                                break;
                            }
                        case 49:
                            break;
                        default:
                            return success;
                    }
                    // Open the folder containing the output
                    try {
                        Browser.open(new File(indexFileName).getParent());
                    } catch (IOException e1) {
                        Logger.log(e1);
                    }

                }
            } catch (Exception ex) {
                Logger.log(ex);
            }
        }
        return success;
    }

    private boolean doPublish(Component owner, File outputDir,
            Checkable options, Component uiOwner, BackgroundTask task,
            PublishSelection sel) {
        // Stops before any file is written when the access check on the output folder fails.
        if (!FileAccessChecker.checkAccess(outputDir, true, owner,
                FileAccessChecker.DEFAULT_MODE)) {
            return false;
        }

        // The handle from beginTrace is passed back to endTrace below, so the trace spans
        // whichever engine ran.
        Object[] iv = Logger.beginTrace();
        
        boolean success = false;
        // Only this exact engine string selects the newer publisher. Any other value, including
        // null, takes the XSLT path.
        if ("New Engine (faster)".equals(getSettings().getEngine())) {
            try {

                app.publisher.ProjectPublisher proj = new app.publisher.ProjectPublisher(project, sel);
                success = proj.publish(outputDir, owner, uiOwner, task, options.isInteractive());
            } catch (PublishException ex) {
                Logger.log(ex);
                String message;
                // A failure tied to a file puts that file's absolute path in the message;
                // otherwise the exception's own message is shown.
                if (ex.getFile() != null) {
                    message = Translator.format("Unable to generate Project Publisher output {0} to your system. Please consider to publish your project to a different path.", ex.getFile().getAbsolutePath());
                } else {
                    message = ex.getMessage();
                }
                Dialogs.showMessageDialog(owner, message,
                        Translator.translate("Project Publisher"), JOptionPane.ERROR_MESSAGE);
            }
        } else {
            // XSLT path: each step runs only if the previous one succeeded. Temp files are cleaned
            // only after a successful transform, so after a failure they remain in the output
            // folder.
            success = generateProject(owner, project,
                        outputDir, options, uiOwner);
            if (success) {
                success = transformToHtml(owner, options, projectXmlFile);

                if (success) {
                    copyAssets(tempIndexFile, iconsDir);
                    
                    cleanupTempFiles();
                }

            }
        }

        Logger.endTrace("Project Publisher", iv);

        // The report step and the completion message follow either engine, but only once
        // publishing has succeeded.
        if (success) {
            ReportPublisher.publish(project, getSettings());
            
            if (!options.isInteractive() && !AppSettings.getInstance().isQuietMode()) {
                // Show a simple message after success
                Dialogs.showMessage(owner, LanguageManager.getInstance().translate("Project publishing complete"));
            }
        }

        return success;
    }

    private boolean generateProject(Component errorDlgOwner, Project2 project,
            File outputDir, Checkable options, Component uiOwner) {
        try {
            initDirectories(outputDir);
            
            int maxWidth;
            int maxHeight;
            
            // Determine the max image width and max height
            if(PublishSettings.getInstance().isImageSizeUnlimited()){
                maxWidth = -1;
                maxHeight = -1;
            }else if(!PublishSettings.getInstance().isSubdiagramsEnabled()){
                maxWidth = 1024;
                maxHeight = 1024;
            }else{
                maxWidth = 4096; 
                maxHeight = 4096;
            }

            // The exporter writes under the images folder and uses outputDir as the base for its
            // references folder. The 1 is passed on as the publish type.
            ReferenceExporter writer = new ReferenceExporter(this.outputDir, new File(imagesDir), 1, uiOwner, maxWidth, maxHeight);

            // Business logic of project report.
            ProjectExporter.export(project, writer, new ExportFilter());

            File genXmlFile = new File(imagesDir + "/" + "project.xml");

            // The export is expected to leave project.xml in the images folder. A missing or empty
            // file counts as failure, and a message is shown only when options.isInteractive()
            // returns false.
            if (!genXmlFile.exists() || genXmlFile.length()==0) {
                if (!options.isInteractive()) {
                    Dialogs.showMessage(errorDlgOwner,
                            "Publishing failed.\nPlease contact support@vendor.example for assistance.");
                }
            
                return false;
            }

            // Replace the project.xml file with the real one.
            FileUtil2.moveFile(genXmlFile, projectXmlFile);
            // After the move, the file left in the images folder is emptied and deleted so it does
            // not stay in the published output.
            clearFile(genXmlFile);
            genXmlFile.delete();

            // report.css
            InputStream is = ResourceLoader2.getInstance().openResource("projectPublisher/report_style.css");
            // A missing bundled resource throws, and the catch below turns that into a logged
            // false result. The same holds for each script below.
            if (is == null) {
                throw new NoSuchElementException("style (report_style.css) not found!");
            }
            
            File reportCss = new File(reportCssPath);
            // createNewFile leaves an existing file in place, and the copy then writes the
            // resource content into it.
            reportCss.createNewFile();
            FileUtil2.copyStreamToFile(is, reportCss);
            is.close();

            // report.js
            is = ResourceLoader2.getInstance().openResource("projectPublisher/report.js");
            if (is == null) {
                throw new NoSuchElementException("javascript (report.js) not found!");
            }
            
            File reportJs = new File(reportJsPath);
            reportJs.createNewFile();
            FileUtil2.copyStreamToFile(is, reportJs);

            // link_popup.js
            is = ResourceLoader2.getInstance().openResource("projectPublisher/link_popup.js");
            if (is == null) {
                throw new NoSuchElementException("javascript (link_popup.js) not found!");
            }
            
            File linkPopupJs = new File(linkPopupJsPath);
            linkPopupJs.createNewFile();
            FileUtil2.copyStreamToFile(is, linkPopupJs);

            // tooltip.js
            is = ResourceLoader2.getInstance().openResource("projectPublisher/tooltip.js");
            if (is == null) {
                throw new NoSuchElementException("javascript (tooltip.js) not found!");
            }
            
            File tooltipJs = new File(tooltipJsPath);
            tooltipJs.createNewFile();
            FileUtil2.copyStreamToFile(is, tooltipJs);


        } catch (Exception e) {
            // Any exception, including a missing resource or a failed export, yields false, so
            // doPublish skips the transform.
            Logger.logError(e);
            return false;
        }

        return true;
    }

    private void initDirectories(File rootDir) {
        // Every path field is derived from the output folder, with backslashes turned into
        // slashes. For example, C:\out gives C:/out/content, C:/out/images and
        // C:/out/images/icons.
        outputDir = rootDir.getAbsolutePath().replace('\\', '/');
        contentDir = outputDir + "/" + "content";
        imagesDir = outputDir + "/" + "images";
        iconsDir = imagesDir + "/" + "icons";
        reportCssPath = contentDir + "/" + "report.css";
        reportJsPath = contentDir + "/" + "report.js";
        linkPopupJsPath = contentDir + "/" + "link_popup.js";
        tooltipJsPath = contentDir + "/" + "tooltip.js";

        File content = new File(contentDir);
        // delete removes only a file or an empty folder, so existing content stays. mkdirs then
        // creates the folder and any missing parents.
        content.delete();
        content.mkdirs();

        File images = new File(imagesDir);
        images.delete();
        images.mkdirs();

        File icons = new File(iconsDir);
        icons.delete();
        icons.mkdirs();

        projectXmlFile = new File(contentDir + "/" + "project.xml");
        // The temporary data file name comes from XslParameterSetter, which also hands this path
        // to the stylesheet.
        tempIndexFile = new File(imagesDir + "/" + XslParameterSetter.dataFileName);
    }
    
    private void copyAssets(File xmlSource, String iconsDir) {
        //copy assets
        if (xmlSource == null  || !xmlSource.exists()) {
            return;
        }

        // model/diagram types
        app.diagram.export.ModelTypeExporter modelTypeWriter = new app.diagram.export.ModelTypeExporter(xmlSource);
        modelTypeWriter.exportIcons(new File(iconsDir));
        // shapes
        app.diagram.export.ShapeTypeExporter shapeTypeWriter = new app.diagram.export.ShapeTypeExporter(xmlSource);
        shapeTypeWriter.exportIcons(new File(iconsDir));
        // diagram types
        app.diagram.export.DiagramTypesIcons ste = new app.diagram.export.DiagramTypesIcons(xmlSource);
        ste.exportIcons(new File(iconsDir));
        // navigator
        app.diagram.export.NavigatorTabExporter navTabWriter = new app.diagram.export.NavigatorTabExporter();
        navTabWriter.exportTabIcons(new File(iconsDir));
        // toolbars
        app.diagram.export.ShortcutImageExporter siw = new app.diagram.export.ShortcutImageExporter();
        siw.exportImages(new File(iconsDir));
        
        app.diagram.export.DiagramFolderIconExporter diw = new app.diagram.export.DiagramFolderIconExporter();
        diw.exportFolderIcons(new File(iconsDir));
    }
    
    /**
     * the deprecated implementation using XSLT
     */
    @Deprecated
    private boolean transformToHtml(Component owner, Checkable options, File inputFile) {
        boolean transformOk = true;
        // Returns false without running XSLT when the project XML was never produced.
        if (inputFile == null || !inputFile.exists()) {
            Logger.logMessage("project source is not yet available.");
            return false;
        }
            
        TransformerFactory tf = TransformerFactory.newInstance();
        
        // The resolver loads stylesheet includes from bundled resources, and the error handler
        // rethrows fatal errors so they reach the catch below.
        tf.setURIResolver(new PublisherUriResolver(this));
        tf.setErrorListener(new XsltErrorHandler(this));

        // Main.xsl
        InputStream in = null;
        FileOutputStream out = null;
        try {
            in = ResourceLoader2.getInstance().openResource("projectPublisher/xsl/Main.xsl");
            Transformer t = tf.newTransformer(new StreamSource(in));

            // Parameters are the output folder, the temporary data file path and the settings.
            // tempIndexFile must already be set by initDirectories, or this call throws and the
            // generic catch returns false.
            XslParameterSetter.setReportParameters(t, outputDir, tempIndexFile.getAbsolutePath(), getSettings());
        
            StreamSource src = new StreamSource(inputFile);
            File indexFile = new File(outputDir + "/" + "index.html");
            out = new FileOutputStream(indexFile);
            StreamResult res = new StreamResult(out);

            t.transform(src, res);
            
            return transformOk;
            
        } catch (TransformerException ex) {
            String msg = ex.getMessage();
            // Only a message containing this text gets the explanatory dialog; every other
            // transform error is just logged. Both cases return false.
            if (msg != null && msg.contains("No more DTM IDs are available")) {
                if (!options.isInteractive() && !AppSettings.getInstance().isQuietMode()) {
                    // Explain how to replace the XSLT processor
                    DialogWindow dlg = DialogWindow.create(owner, true, 4);

                    JButton btnOk = new JButton(LanguageManager.getInstance().translate("OK"));
                    
                    btnOk.addActionListener(new ErrorDialogOkListener(this, dlg));
                    
                    btnOk.setPreferredSize(new Dimension(68, 23));
                    JPanel btnPane = new JPanel();
                    btnPane.add(btnOk);
                    
                    PublishErrorPanel pane = new PublishErrorPanel(this);
                    dlg.setContent(pane);
                    dlg.setTitle(LanguageManager.getInstance().translate("Project Publisher"));
                    dlg.setDefaultButton(btnOk);
                    dlg.add(btnPane, "South");

                    dlg.layoutDialog();
                    dlg.show();
                }
                return false;
            }
            
            Logger.logException(ex);
            return false;
        } catch (Exception ex) {
            Logger.logException(ex);
            return false;
        } finally {
            // Both streams are closed here on every path, each in its own try so that a failure
            // closing one does not skip the other.
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                Logger.log(e);
            }
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                Logger.log(e);
            }
        }
    }

    /**
     * Both fields must already be set, so this runs only after initDirectories and a successful
     * transform.
     */
    private void cleanupTempFiles() {
        clearFile(tempIndexFile);
        tempIndexFile.delete();

        clearFile(projectXmlFile);
        projectXmlFile.delete();
    }

    /**
     * Writing an empty string truncates the file to zero length. An IOException is logged and not
     * rethrown.
     */
    private void clearFile(File file) {
        try {
            FileWriter fw = new FileWriter(file);
            fw.write("");
            fw.close();
        } catch (IOException e) {
            Logger.log(e);
        }
    }

    /**
     * Returns the shared settings instance, so the values applied in the constructor are seen by
     * every caller.
     */
    public PublishSettings getSettings(){
        return PublishSettings.getInstance();
    }

}
