package app.codegen.php;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.codegen4.ProgressMonitor2;
import app.dbsettings.ConnectionSettings;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.DocElement;
import app.model.Module2;
import app.model.Workspace2;
import v.orm.OrmAdapter;

public class OrmGeneratorTest {

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void writesThePhpFileOfAPersistentClass() throws Exception {
    GeneratorSettings settings = new GeneratorSettings();
    ConnectionSettings writer = new ConnectionSettings();
    writer.setFramework(2);
    writer.setSrcFolder("gen");
    settings.setCodeWriter(writer);
    settings.setJavaVersion(6);
    settings.setCascadeLevel(1);

    Workspace2 workspace = new Workspace2();
    workspace.setName("Shop");
    Module2 order = new Module2(workspace);
    order.setName("Order");
    order.setPackageName("shop");
    DocElement total = new DocElement(workspace);
    total.setName("total");
    total.setSimpleName("total");
    order.add(total);
    workspace.addModule(order);

    ExtendedOptions options = new ExtendedOptions();
    options.setRootDir(folder.getRoot().getPath());

    // the adapter that AdapterFactory makes for PHP (language 6, display mode 2)
    OrmAdapter adapter = new OrmGenerator();
    // a monitor that only counts: the generator reads and advances the progress
    final int[] progress = new int[1];
    ProgressMonitor2 monitor = (ProgressMonitor2) Proxy.newProxyInstance(
        ProgressMonitor2.class.getClassLoader(), new Class[] {ProgressMonitor2.class},
        (proxy, method, args) -> {
          if (method.getName().equals("setProgress")) {
            progress[0] = (Integer) args[0];
          }
          return method.getName().equals("getProgress") ? Integer.valueOf(progress[0]) : null;
        });
    adapter.generateCode(settings, workspace, options, monitor);
    assertEquals(1, progress[0]);

    File file = new File(options.getOutputRoot(), "gen" + File.separator + "shop" + File.separator + "Order.php");
    String php = new String(Files.readAllBytes(file.toPath()), "UTF-8");
    assertTrue(php, php.startsWith("<?php"));
    assertTrue(php, php.contains("class Order"));
    assertTrue(php, php.contains("private $total;"));
    assertTrue(php, php.trim().endsWith("?>"));
  }

  /** Settings that write PHP into the "gen" source folder at the given cascade level. */
  private static GeneratorSettings phpSettings(int cascadeLevel) {
    GeneratorSettings settings = new GeneratorSettings();
    ConnectionSettings writer = new ConnectionSettings();
    writer.setFramework(2);
    writer.setSrcFolder("gen");
    settings.setCodeWriter(writer);
    settings.setCascadeLevel(cascadeLevel);
    return settings;
  }

  /** Generates the workspace into the temp folder, with a monitor whose progress stays 0. */
  private ExtendedOptions generate(GeneratorSettings settings, Workspace2 workspace) throws Exception {
    ExtendedOptions options = new ExtendedOptions();
    options.setRootDir(folder.getRoot().getPath());
    ProgressMonitor2 monitor = (ProgressMonitor2) Proxy.newProxyInstance(
        ProgressMonitor2.class.getClassLoader(), new Class[] {ProgressMonitor2.class},
        (proxy, method, args) -> method.getName().equals("getProgress") ? Integer.valueOf(0) : null);
    new OrmGenerator().generateCode(settings, workspace, options, monitor);
    return options;
  }

  @Test
  public void doesNotRecordAPhpFileWhoseWriteFailed() throws Exception {
    GeneratorSettings settings = phpSettings(1);
    settings.setFileEncoding("no-such-encoding");

    Workspace2 workspace = new Workspace2();
    workspace.setName("Shop");
    Module2 order = new Module2(workspace);
    order.setName("Order");
    order.setPackageName("shop");
    DocElement total = new DocElement(workspace);
    total.setName("total");
    total.setSimpleName("total");
    order.add(total);
    workspace.addModule(order);

    ExtendedOptions options = generate(settings, workspace);

    assertEquals(0, options.getSourceFiles().length);
  }

  @Test
  public void dissociatingDeleteUsesItsParameterForALowercaseClass() throws Exception {
    GeneratorSettings settings = phpSettings(2);

    Workspace2 workspace = new Workspace2();
    workspace.setName("Shop");
    Module2 order = new Module2(workspace);
    order.setName("order");
    order.setPackageName("shop");
    DocElement customer = new DocElement(workspace);
    customer.setName("customer");
    customer.setSimpleName("customer");
    customer.setStatic(true);
    customer.setShortDescription("orders");
    customer.setMultiplicity("1");
    customer.setClassName("shop.Customer");
    customer.setTypeName("1");
    order.add(customer);
    workspace.addModule(order);

    ExtendedOptions options = generate(settings, workspace);

    File file = new File(options.getOutputRoot(), "gen" + File.separator + "orm" + File.separator + "shop"
        + File.separator + "orderDAO.php");
    String php = new String(Files.readAllBytes(file.toPath()), "UTF-8");
    assertTrue(php, php.contains("function deleteAndDissociate($Order)"));
    assertTrue(php, php.contains("if($Order->getCustomer() != null)"));
  }
}
