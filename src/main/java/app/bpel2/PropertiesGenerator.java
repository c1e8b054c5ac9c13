/*
 * Produces the build.properties text that the generated build.xml reads. onMessage stores the
 * composite name, and onItems emits fixed key=value lines with that name as composite.name, then
 * clears it.
 */
package app.bpel2;

import java.util.ArrayList;

import listener2.NoOpListener;

public class PropertiesGenerator extends NoOpListener
{
  private String content;
  
  @Override
  public void onMessage(String s)
  {
    content = s;
  }
  
  @Override
  public void onItems(ArrayList items)
  {
    String name = content;
    content = null;
    
    // Each line ends in \n, giving Java properties format, for example composite.name=Order.
    String text = "";
    text += "composite.name=" + name + "\n";
    text += "composite.revision=1.0\n";
    text += "oracle.home=/oracle/jdevhome/jdeveloper\n";
    text += "soa.server.oracle.home=/oracle/fmwhome/Oracle_SOA1\n";
    text += "admin.server.host=localhost\n";
    text += "admin.server.port=7001\n";
    text += "server.domain.name=domain1\n";
    text += "managed.server.host=localhost\n";
    text += "managed.server.port=7001\n";
    text += "server.user=weblogic\n";
    text += "server.password=welcome1\n";
    text += "server.targets=AdminServer\n";

    items.add(new PropertiesArtifact(this, text));
  }
}
