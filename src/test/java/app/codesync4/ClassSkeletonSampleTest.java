package app.codesync4;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ClassSkeletonSampleTest {

    @Test
    public void blankLinesAfterImportsFollowTheirSetting() {
        ClassSkeletonSample sample = new ClassSkeletonSample();
        sample.getText();
        sample.setLinesAfterImportDeclaration((short) 3);
        assertTrue(sample.getText().contains("import java.util.LinkedList;\n\n\n\npublic class ClassX {"));
        sample.setLinesAfterImportDeclaration((short) 0);
        assertTrue(sample.getText().contains("import java.util.LinkedList;\npublic class ClassX {"));
    }
}
