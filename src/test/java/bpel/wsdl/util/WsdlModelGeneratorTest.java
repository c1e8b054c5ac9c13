package bpel.wsdl.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class WsdlModelGeneratorTest {

    @Test
    public void mainWritesOneConstantPerModelTypeWithTheGroupPrefixKeptWhole() throws Throwable {
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out, true, "UTF-8"));
        try {
            WsdlModelGenerator.main(new String[0]);
        } finally {
            System.setErr(err);
        }
        String text = out.toString("UTF-8");
        assertTrue(text.startsWith("// Container"));
        assertTrue(text.contains("public static final String MODEL_TYPE_WSDL_CONTAINER = \"WSDLContainer\";"));
        assertTrue(text.contains("public static final String MODEL_TYPE_XSD_ANY_ATTRIBUTE = \"XSDAnyAttribute\";"));
        assertTrue(text.contains("public static final String MODEL_TYPE_BPWS_PARTNER_LINK_TYPE = \"BPWSPartnerLinkType\";"));
        // the container, then the 4 XML, 42 XSD, 18 WSDL and 5 BPWS types
        assertEquals(70, text.split("public static final String ", -1).length - 1);
    }
}
