package app.bpel2;

import java.util.ArrayList;

import listener2.NoOpListener;
import app.model.ContainerElement;
import app.model.DefinitionsModel;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

/**
 * Builds the bpel.xml descriptor of a process and its partner links.
 */
public class BpelBuilder extends NoOpListener {

  private String processName;
  private ArrayList partnerLinks=new ArrayList();
/**
 * NoOpListener that starts the xml and ends it.
 */
  public BpelBuilder() {
    super();
  }

  /**
   * remembers the process name for the next build
   */
  @Override
  public void onMessage(String message) {
    processName=message;
  }

  @Override
  public void onStatus(ContainerElement ce,boolean native2wsdl) {
    // Each status call adds one partner link to the process that is built on the next onItems
    // call.
    PartnerLinkEntry pe=new PartnerLinkEntry(this,ce,native2wsdl);
    partnerLinks.add(pe);
  }
  /**
   * ends xml code gen
   */
  @Override
  public void onItems(ArrayList items) {
    // We MUST have a name by now
    String name=processName;
    // Copies the links out before clearing, so the builder is ready for the next process while
    // this one is written.
    PartnerLinkEntry links[]=new PartnerLinkEntry[partnerLinks.size()];
    partnerLinks.toArray(links);
    // Get rid of it so that we can accept new ones
    processName=null;
    partnerLinks.clear();

    XmlDocument2 doc=new XmlDocument2();
    // Now we use our custom model bindings to get an xml document out.

    XmlElement ele=doc.getRoot().addChild("BPELSuitcase").addChild("BPELProcess");
    // A null name here yields "null" and "null.bpel", because processName is reset after every
    // build.
    ele.setAttribute("id",name);
    ele.setAttribute("src",name+".bpel");

    XmlElement partnerLinkBindings=ele.addChild("partnerLinkBindings");


    for(int lpc=0;lpc<links.length;lpc++) {
      PartnerLinkEntry ple=links[lpc];
      writePartnerLink(ple,partnerLinkBindings,name);
    }
    String xml=doc.serialize(true);
    // The document is only queued as a file source; nothing is written until the writer is
    // released.
    BpelWriter bw=new BpelWriter(this,xml);
    items.add(bw);


  }

  private void writePartnerLink(PartnerLinkEntry ple,XmlElement parentPartnerLinkBindings,String name) {
    ContainerElement partnerLink=ple.getLink();

    XmlElement partnerLinkBinding=parentPartnerLinkBindings.addChild("partnerLinkBinding");
    setValue(partnerLinkBinding,getLinkTypeName(partnerLink));

    XmlElement property=partnerLinkBinding.addChild("property");
    setValue(property,"wsdlLocation");
    // Local links point at the process's own wsdl, named after the process; others take the
    // definitions model's location.
    if(ple.isLocalWsdl()) {
      property.setText(name+".wsdl");
    } else {
      // otherwise set the full path for the file location
      DefinitionsModel definitions=(DefinitionsModel)partnerLink.getModel();
      property.setText(definitions.getLocation());
    }

  }

  /** The binding is named as the process names the partner link: its safe name. */
  private String getLinkTypeName(ContainerElement partnerLink) {
    return getSafeName(partnerLink);
  }

  /** A binding or property element is keyed by its name attribute. */
  private void setValue(XmlElement element,String name) {
    setNameAttribute(element,name);
  }
}
