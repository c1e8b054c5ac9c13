/*
 * Writes and reads an SSOInfo as one SSOInfo element with attributes. The provider name and token
 * are written and read only when sign-on is configured, so for an unconfigured one they are lost
 * in a round trip.
 */
package app.vcs.sync;

import java.io.InputStream;

import app.xml.XmlDocument;
import app.xml.XmlElement;

public class SSOInfoCodec {

    public String toXml(SSOInfo ssoInfo) {
        XmlDocument document = new XmlDocument();
        XmlElement root = document.getDocumentNode().addElement("SSOInfo");
        root.setAttribute("orgName", ssoInfo.getOrgName());
        // The attribute name "configurated" must match the name fromXml reads.
        root.setAttribute("configurated", ssoInfo.isConfigured());
        root.setAttribute("supportGoogleLogin", ssoInfo.isGoogleLoginSupported());

        if (ssoInfo.isConfigured()) {
            root.setAttribute("providerName", ssoInfo.getProviderName());
            root.setAttribute("token", ssoInfo.getToken());
        }

        String xml = document.toXmlString();
        document.dispose();
        return  xml;
    }

    public SSOInfo fromXml(InputStream xml) {
        SSOInfo ssoInfo = new SSOInfo();
        XmlDocument document = new XmlDocument();
        XmlElement root = document.parse(xml).getRootElement();
        ssoInfo.setConfigured(root.getBooleanAttribute("configurated"));
        // Defaults to false when the attribute is absent, so documents written without it still
        // read.
        ssoInfo.setGoogleLoginSupported(root.getBooleanAttribute("supportGoogleLogin", false));
        ssoInfo.setOrgName(root.getAttribute("orgName"));

        if (ssoInfo.isConfigured()) {
            ssoInfo.setProviderName(root.getAttribute("providerName"));
            ssoInfo.setToken(root.getAttribute("token"));
        }

        document.dispose();
        return  ssoInfo;
    }

}
