package v.signature;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NameSplitterTest {

  private final NameSplitter splitter = NameSplitter.getInstance();

  @Test
  public void qualifiedNameSplitsAtDotsSoTheLastSegmentIsTheSimpleName() {
    assertArrayEquals(new String[] {"com", "acme", "Order"}, splitter.split("com.acme.Order"));
    assertArrayEquals(new String[] {"Order"}, splitter.splitName("Order"));
    assertEquals("com", splitter.getRootName("com.acme.Order"));
  }

  @Test
  public void signatureGivesMethodNameThenParameterTypes() {
    assertArrayEquals(new String[] {"find", "String", "int"}, splitter.split("find(String, int)"));
    assertArrayEquals(new String[] {"run"}, splitter.splitMethod("run()"));
  }

  @Test
  public void genericPartIsSplitOffWholeAfterTheFullName() {
    assertArrayEquals(new String[] {"List", "<String>"}, splitter.splitMethod("List<String>"));
  }

  @Test
  public void classPathSplitsNestedClassesToo() {
    assertArrayEquals(new String[] {"p", "Outer", "Inner"}, splitter.splitClassPath("p.Outer$Inner"));
  }
}
