package app.ode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import listener2.FileHolder;
import listener2.FileSource;
import listener2.NoOpListener;
import app.model.ContainerElement;
import v.model.PortTypeReference;
import app.shapes.LaneShape;
import app.util.Logger;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

/**
 * Builds the deploy.xml descriptor of a process for the ODE engine: the partner links the process
 * provides (its own boundary partner) and the ones it invokes.
 */
public class OdeBuilder extends NoOpListener {

  private String processName;
  private ArrayList provided = new ArrayList();
  private ArrayList invoked = new ArrayList();

  /** remembers the process name for the next build */
  @Override
  public void onMessage(String message) {
    processName = message;
  }

  /** The process's own boundary partner is the link it provides. */
  @Override
  public void onStatus(ContainerElement partnerLink, boolean boundary) {
    if (boundary && !provided.contains(partnerLink)) {
      provided.add(partnerLink);
    }
  }

  /** Each invoke names the partner link it calls. */
  @Override
  public void onEnd(LaneShape lane, ContainerElement partnerLink, PortTypeReference portType) {
    if (!invoked.contains(partnerLink)) {
      invoked.add(partnerLink);
    }
  }

  /** ends the descriptor and hands it on as deploy.xml */
  @Override
  public void onItems(ArrayList items) {
    String name = processName;
    XmlDocument2 doc = new XmlDocument2();
    XmlElement deploy = doc.getRoot().addChild("deploy");
    deploy.setAttribute("xmlns", "http://www.apache.org/ode/schemas/dd/2007/03");
    XmlElement process = deploy.addChild("process");
    process.setAttribute("name", name);
    process.addChild("active").setText("true");
    writeLinks(process, "provide", provided);
    writeLinks(process, "invoke", invoked);
    processName = null;
    provided.clear();
    invoked.clear();
    items.add(new DeployWriter(doc.serialize(true)));
  }

  private void writeLinks(XmlElement process, String kind, ArrayList links) {
    for (int i = 0; i < links.size(); i++) {
      ContainerElement link = (ContainerElement) links.get(i);
      String linkName = getSafeName(link);
      XmlElement element = process.addChild(kind);
      element.setAttribute("partnerLink", linkName);
      XmlElement service = element.addChild("service");
      service.setAttribute("name", linkName + "Service");
      service.setAttribute("port", linkName + "Port");
    }
  }

  /** Writes the descriptor as deploy.xml inside the holder's directory. */
  static class DeployWriter implements FileSource {
    private final String xml;

    DeployWriter(String xml) {
      this.xml = xml;
    }

    public String getXml() {
      return xml;
    }

    public File[] listFiles(FileHolder holder) {
      return new File[] {new File(holder.getFile(), "deploy.xml")};
    }

    public void release(FileHolder holder) {
      try {
        FileOutputStream out = new FileOutputStream(listFiles(holder)[0]);
        try {
          out.write(xml.getBytes());
        } finally {
          out.close();
        }
      } catch (IOException io) {
        Logger.logException(io);
      }
    }
  }
}
