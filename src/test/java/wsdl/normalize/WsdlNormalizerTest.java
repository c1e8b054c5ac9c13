package wsdl.normalize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.model.DefinitionsModel;
import app.model.ModelElement3;
import app.model.XmlNamespaceAttribute;
import app.project.Project2;
import v.selection.SelectionBuilder;
import v.selection.SelectionContext;
import v.selection.SelectionSet;

public class WsdlNormalizerTest {

    @Test
    public void definitionsGetAPrefixAndADefaultDeclarationOfTheirTargetNamespace() {
        Project2 project = new Project2();
        app.model.ModelRepository2 repository = project.getModelRepository();
        DefinitionsModel defs = (DefinitionsModel) repository.createElement("WSDLDefinitions");
        defs.setModelPropertyAsString("targetNamespace", "urn:shop");
        SelectionContext context = new SelectionContext();
        context.setDiagram(project);
        context.setElement(defs);

        SelectionSet changed = new SelectionBuilder().buildSelection(context);

        ModelElement3[] declarations = defs.toChildrenArray("XMLNamespaceAttribute");
        assertEquals(2, declarations.length);
        assertEquals("ns1", ((XmlNamespaceAttribute) declarations[0]).getPrefix());
        assertEquals("urn:shop", ((XmlNamespaceAttribute) declarations[1]).getNamespace());
        assertTrue(changed.containsElement(defs));
    }

    @Test
    public void aChangedDefaultDeclarationIsReported() {
        Project2 project = new Project2();
        app.model.ModelRepository2 repository = project.getModelRepository();
        DefinitionsModel defs = (DefinitionsModel) repository.createElement("WSDLDefinitions");
        defs.setModelPropertyAsString("targetNamespace", "urn:shop");
        ModelElement3 declaration = repository.createElement("XMLNamespaceAttribute");
        declaration.setModelPropertyAsString("namespace", "urn:old");
        defs.addChild(declaration);
        SelectionContext context = new SelectionContext();
        context.setDiagram(project);
        context.setElement(defs);

        SelectionSet changed = new SelectionBuilder().buildSelection(context);

        assertEquals("urn:shop", ((XmlNamespaceAttribute) declaration).getNamespace());
        assertTrue(changed.containsElement(declaration));
    }
}
