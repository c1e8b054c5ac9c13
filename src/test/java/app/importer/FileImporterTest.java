package app.importer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import app.model.ModelElement3;
import app.project.Project2;
import v.codegen.CodeGenerator;
import v.codegen.GenerationContext;

/** A WSDL file imported into a new project and generated back, as WsdlExportRunner does. */
public class FileImporterTest {

    @Test
    public void importsAWsdlFileAndGeneratesItBack() throws Exception {
        Project2 project = new Project2();
        ImportContext context = new ImportContext();
        context.setFile(new File(getClass().getResource("hello.wsdl").toURI()));
        context.setProject(project);

        ModelElement3 definitions = new FileImporter().importFile(context).getRootElement();
        assertEquals("WSDLDefinitions", definitions.getModelType());

        GenerationContext generation = new GenerationContext();
        generation.setSource(definitions);
        generation.setUnit(project);
        String wsdl = new CodeGenerator().generate(generation, text -> { }).getText();

        assertTrue(wsdl, wsdl.contains("targetNamespace=\"http://example.org/hello\""));
        assertTrue(wsdl, wsdl.contains("<xsd:element name=\"greeting\" type=\"xsd:string\"/>"));
        assertTrue(wsdl, wsdl.contains("<xsd:complexType name=\"Reply\">"));
        assertTrue(wsdl, wsdl.contains("<xsd:element maxOccurs=\"unbounded\" name=\"text\" type=\"xsd:string\"/>"));
        assertTrue(wsdl, wsdl.contains("use=\"required\""));
        assertTrue(wsdl, wsdl.contains("<wsdl:part element=\"tns:greeting\" name=\"name\"/>"));
        assertTrue(wsdl, wsdl.contains("<wsdl:part name=\"reply\" type=\"xsd:string\"/>"));
        assertTrue(wsdl, wsdl.contains("<wsdl:operation name=\"sayHello\">"));
        assertTrue(wsdl, wsdl.contains("<wsdl:input message=\"tns:HelloRequest\"/>"));
        assertTrue(wsdl, wsdl.contains("<wsdl:binding name=\"HelloBinding\" type=\"tns:HelloPort\">"));
        assertTrue(wsdl, wsdl.contains("location=\"http://localhost/hello\""));
    }
}
