package app.codesync4;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ClassAccessorSampleTest {

    /** A getter template with an escape in a string literal shows in the sample as written. */
    @Test
    public void templateBackslashIsKeptInTheSample() {
        ClassAccessorSample sample = new ClassAccessorSample();
        sample.setGetterTemplate("return \"\\t\" + {attribute};");
        String text = sample.getText();
        assertTrue(text, text.contains("return \"\\t\" + attribute;"));
    }
}
