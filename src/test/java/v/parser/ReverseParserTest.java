package v.parser;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import java.io.StringReader;

import org.junit.Test;

import classtree.ClassEntry;
import classtree.PackageEntry;

public class ReverseParserTest {

    @Test
    public void aMemberTypeResolvesTheImportsOfItsFile() throws Exception {
        PackageEntry root = new PackageEntry();
        root.setTopLevel(true);
        ReverseParser money = new ReverseParser(new StringReader("package shop.util; public class Money {}"));
        money.parse(root);
        new ReverseParser(new StringReader(
                "package shop; import shop.util.Money; public class Order { class Line { Money price; } }")).parse(root);

        ClassEntry line = root.findSubPackage("shop").findChild("Order").findChild("Line");
        assertNotNull(line);
        assertSame(money.firstClass(), line.findClass("shop.util.Money"));
    }
}
