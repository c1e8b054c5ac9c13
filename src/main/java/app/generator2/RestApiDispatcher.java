/*
 * Runs the REST generators chosen by a RestOptions object over the given operations, then tells
 * the user that generation finished. The style-dependent POJO generator runs first, the
 * documentation generator follows when a client is requested, and the sample generator runs last
 * when a server is requested. An exception from any of them ends the call before the message
 * dialog appears.
 */
package app.generator2;

import java.awt.Component;

import javax.swing.JOptionPane;

import app.i18n.LanguageManager;
import app.rest.torvavel.RestJavaPojoGenerator;
import app.rest.torvavel.RestJavaSampleGenerator;
import app.model.RestOperation;
import v.restdoc.RestDocGenerator;
import app.dialog.Dialogs;

public class RestApiDispatcher {
    
    /**
     * Option that specifies the style of REST API implementation.
     */
    private static final int REST_SIMPLE = 1;

    public RestApiDispatcher() {
    }
    
    /**
     * Runs the generators selected by the options and reports completion.
     *
     * @param component the parent component.
     */
     public void generate(RestOperation[] operation, RestOptions options, Component component) throws RestGenerationException {
        // Only style 1 matches, the same value as RestOptions.STYLE_SIMPLE; STYLE_FULL (2) falls
        // to the empty default and produces no POJO code.
        switch (options.getStyle()) {
            case REST_SIMPLE:
                RestJavaPojoGenerator gen = new RestJavaPojoGenerator(operation, options, component);
                gen.generate();
                break;
            default:
                break;
        }
        if(options.isGenerateClient()) {
            RestDocGenerator dg = new RestDocGenerator(operation, options, component);
            dg.generate();
        }
        if(options.isGenerateServer()) {
            switch (options.getStyle()) {
                case REST_SIMPLE:
                    RestJavaSampleGenerator gen = new RestJavaSampleGenerator(operation, options, component);
                    gen.generate();
                    break;
                default:
                    break;
            }
        }
        
        final String message = LanguageManager.getInstance().translate("REST API generated.");
        final String title = LanguageManager.getInstance().translate("REST API");
        Dialogs.showMessage(component, message, title, JOptionPane.INFORMATION_MESSAGE);
     } 
}
