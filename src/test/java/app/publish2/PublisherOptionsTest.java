package app.publish2;

import static org.junit.Assert.assertEquals;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;

import org.junit.Test;

import app.export.XslParameterSetter;
import app.project.Project2;
import app.publish.PublishSettings;

public class PublisherOptionsTest {

    /** The options the publisher saved with the project come back as the report stylesheet's parameters. */
    @Test
    public void savedOptionsComeBackAsStylesheetParameters() throws Exception {
        Project2 project = new Project2();
        PublishSettings settings = PublishSettings.getInstance();
        settings.setDrillDownEffectForGeneralModel("Open subdiagrams");
        settings.setDrillDownEffectForAction("Follow general setting");
        settings.setDefaultDiagramId("d1");
        settings.setGeneratePageHeader(false);
        ReportPublisher.publish(project, settings);
        settings.setDefaultDiagramId("d2");

        PublisherOptions.applyPublisherOptions(project, settings);
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        XslParameterSetter.setReportParameters(transformer, "out", "icons.xml", settings);

        assertEquals("Open subdiagrams", transformer.getParameter("opt_drill_down_effect_for_general_model"));
        assertEquals("Open subdiagrams", transformer.getParameter("opt_drill_down_effect_for_action"));
        assertEquals("d1a", transformer.getParameter("opt_default_diagram_id"));
        assertEquals("false", transformer.getParameter("opt_is_generate_page_header"));
    }
}
