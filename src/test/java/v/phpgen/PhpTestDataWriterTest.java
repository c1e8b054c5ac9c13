package v.phpgen;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.DocElement;
import app.model.Module2;
import app.model.Workspace2;

public class PhpTestDataWriterTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void writesTheFourTestDataScriptsForEachPersistentClass() throws Exception {
        Workspace2 workspace = new Workspace2();
        workspace.setName("shop-app");
        Module2 order = new Module2(workspace);
        order.setName("Order");
        workspace.add(order);
        DocElement id = new DocElement(workspace);
        id.setName("id");
        id.setPublic(true);
        order.add(id);
        ExtendedOptions options = new ExtendedOptions();
        options.setOutputPath(folder.getRoot().getAbsolutePath());

        new PhpTestDataWriter().generate(new GeneratorSettings(), order, null, null, options);

        File create = new File(options.getOutputDirectory(), "CreateShopappData.php");
        String script = new String(Files.readAllBytes(create.toPath()), StandardCharsets.UTF_8);
        assertTrue(script, script.startsWith("<?php"));
        assertTrue(script, script.contains("$order = $m->create('Order');"));
        assertTrue(script, script.contains("$m->save($order);"));
        assertTrue(script, script.trim().endsWith("?>"));
        for (String name : new String[] { "RetrieveAndUpdateShopappData.php", "DeleteShopappData.php", "ListShopappData.php" }) {
            assertTrue(name, new File(options.getOutputDirectory(), name).isFile());
        }
    }
}
