package app.publish2;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;

import org.junit.Test;

import app.export.XslParameterSetter;
import app.project.Project2;
import app.publish.PublishSettings;

public class PublisherOptionsTest {

    /** The project's publisher options file reaches the report stylesheet's parameters. */
    @Test
    public void projectOptionsFileSetsStylesheetParameters() throws Exception {
        Project2 project = new Project2();
        project.getFileStore().write("publisherPropertiesFiles/PublisherOptions", new ByteArrayInputStream((
                "<options><publisher>"
                + "<option name=\"drillDownEffectForGeneralModel\" value=\"Open sub-diagram page\"/>"
                + "<option name=\"drillDownEffectForAction\" value=\"Follow general setting\"/>"
                + "<option name=\"defaultDiagramId\" value=\"d1\"/>"
                + "<option name=\"generatePageHeader\" value=\"false\"/>"
                + "</publisher></options>").getBytes(StandardCharsets.UTF_8)));

        PublishSettings settings = PublishSettings.getInstance();
        PublisherOptions.applyPublisherOptions(project, settings);
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        XslParameterSetter.setReportParameters(transformer, "out", "icons.xml", settings);

        assertEquals("Open subdiagrams", transformer.getParameter("opt_drill_down_effect_for_general_model"));
        assertEquals("Open subdiagrams", transformer.getParameter("opt_drill_down_effect_for_action"));
        assertEquals("d1a", transformer.getParameter("opt_default_diagram_id"));
        assertEquals("false", transformer.getParameter("opt_is_generate_page_header"));
    }
}
