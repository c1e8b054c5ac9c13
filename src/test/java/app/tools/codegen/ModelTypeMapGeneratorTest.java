package app.tools.codegen;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ModelTypeMapGeneratorTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void printsOneHandlerStatementPerModelTypeConstant() throws Exception {
		File constants = folder.newFile("Constants.java");
		Files.write(constants.toPath(), ("interface C {\n"
				+ "    public static final String MODEL_TYPE_WSDL_PORT_TYPE = \"a\";\n"
				+ "    public static final String OTHER = \"b\";\n}\n").getBytes("UTF-8"));
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			ModelTypeMapGenerator.main(new String[] {constants.getPath()});
		} finally {
			System.setOut(old);
		}
		assertEquals("_modelTypeAndHandlerClassMap.put(WSDLDiagramModelConstants.MODEL_TYPE_WSDL_PORT_TYPE,"
				+ " BPWSExporterHandlerWSDLPortTypeImpl.class );", out.toString("UTF-8").trim());
	}
}
