package v.dump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.parser.HeaderParser;
import v.model2.ClassDecl;

public class DumpMainTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static final String HEADER = "#include \"base.h\"\n"
			+ "namespace img {\n"
			+ "class Iter : public Base {\n"
			+ "\tDECLARE_DYNAMIC(Iter)\n"
			+ "protected:\n"
			+ "\tint x, y; // counters\n"
			+ "public:\n"
			+ "\tIter(Image *image) : ima(image) { Reset(); }\n"
			+ "\tvirtual ~Iter();\n"
			+ "\tconst char* getName(int n = 0) const;\n"
			+ "\tstruct Step { long dx; };\n"
			+ "};\n"
			+ "}\n"
			+ "class Forward;\n";

	@Test
	public void dumpsTheClassesOfAHeader() throws Exception {
		File header = folder.newFile("iter.h");
		Files.write(header.toPath(), HEADER.getBytes("UTF-8"));
		ClassDecl[] classes = new HeaderParser().parse(header);
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			for (ClassDecl c : classes) {
				new ModelDumper().dumpClass(c, 0);
			}
		} finally {
			System.setOut(old);
		}
		String[] lines = out.toString("UTF-8").split("\n");
		assertEquals("Class> img.Iter; location=[(3, 1), (12, 2)]; body=[(3, 26), (12, 1)]; visibility=null", lines[0]);
		assertEquals("   Extend> Base[(3, 21), (3, 24)]", lines[1]);
		assertEquals("   Attribute> x; location=[(6, 2), (6, 10)]; type=int[(6, 2), (6, 4)]; visibility=protected", lines[2]);
		assertTrue(lines[4], lines[4].startsWith("   Constructor> Iter; location=[(8, 2), (8, 45)]; Signature=Iter(Image *)[(8, 34), (8, 45)]; visibility=public"));
		assertEquals("      Parameter> image; location=[(8, 7), (8, 18)]", lines[5]);
		assertTrue(lines[6], lines[6].startsWith("   Destructor> ~Iter;"));
		assertTrue(lines[7], lines[7].startsWith("   Function> getName; location=[(10, 2), (10, 38)]; Signature=getName(int)"));
		assertEquals("   Class> Step; location=[(11, 2), (11, 26)]; body=[(11, 14), (11, 25)]; visibility=public", lines[9]);
		assertEquals(11, lines.length);
	}

	@Test
	public void findsMembersBySignatureAndShiftsLaterPositions() {
		ClassDecl c = new HeaderParser().parse(HEADER)[0];
		assertNotNull(c.findMethod("Iter(Image *)", true));
		assertNull(c.findMethod("Iter(Image *)", false));
		assertEquals("const char*", c.findMethod("getName(int)", false).getReturnType().getText());
		assertNotNull(c.findAttribute("y"));
		c.shiftPositions(9, 2);
		assertEquals(14, c.getBodyX2());
		assertEquals(12, c.findMethod("getName(int)", false).getX2());
		assertEquals(8, c.findMethod("Iter(Image *)", true).getX2());
	}

	@Test
	public void shiftsTheMembersOfNestedClassesToo() {
		ClassDecl c = new HeaderParser().parse(HEADER)[0];
		c.shiftPositions(9, 2);
		assertEquals(13, c.getNestedClasses()[0].getX1());
		assertEquals(13, c.getNestedClasses()[0].getAttributes()[0].getX2());
	}

	@Test
	public void readsTheClassesOfANestedNamespace() {
		ClassDecl[] classes = new HeaderParser().parse("namespace img::io {\nclass Reader { int n; };\n}\n");
		assertEquals(1, classes.length);
		assertEquals("img.io", classes[0].getOwner());
		assertEquals("Reader", classes[0].getName());
	}
}
