package pdf.config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.Collator;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class PaperSizesTest {
  @Test
  public void paperNamesAreListedInCollationOrder() {
    String[] names = PaperSizes.getSortedNames();
    List<String> list = Arrays.asList(names);
    assertTrue(list.contains(PaperSizes.PAPER_EXECUTIVE));
    assertTrue(list.contains(PaperSizes.BROWSER_25_PERCENT));
    String[] expected = names.clone();
    Arrays.sort(expected, Collator.getInstance());
    assertArrayEquals(expected, names);
  }

  @Test
  public void inchSizesAreInPoints() {
    assertEquals(522f, PaperSizes.EXECUTIVE_RECT.getWidth(), 0.01f);
    assertEquals(756f, PaperSizes.EXECUTIVE_RECT.getHeight(), 0.01f);
  }
}
