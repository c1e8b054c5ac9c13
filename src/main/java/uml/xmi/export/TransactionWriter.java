/*
 * Writes a transaction with its id, fixed xmi:type and name, then its transaction id and protocol
 * as extension children. Its method is written as an enum, and the rest goes to the generic
 * property exporter with the set of names already written.
 */
package uml.xmi.export;

import java.util.Collection;
import java.util.HashSet;

import app.model.Declarable;
import app.model.ModelElement3;
import app.model.Transaction;
import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.xmi.property.PropertyExporter;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class TransactionWriter extends ModelElementExporter
    implements Declarable
{

    public TransactionWriter()
    {
    }

    @Override
    protected void exportProperties(ModelElement3 modelelement3, XmlElement xmlelement, ExportContext exportcontext)
    {
        Transaction transaction = (Transaction)modelelement3;
        Collection collection = new HashSet();
        xmlelement.setAttribute("xmi:id", exportcontext.getElementId(transaction));
        xmlelement.setAttribute("xmi:type", "BPTransaction");
        XmiPropertyIo.exportName(transaction, xmlelement);
        collection.add("name");
        XmlElement xmlelement1 = XmiPropertyWriter.getOrCreateExtension(xmlelement);
        String s = transaction.getTransactionId();
        if(s != null)
            xmlelement1.addChild("transactionId").setAttribute("value", s);
        collection.add("transactionId");
        s = transaction.getProtocol();
        if(s != null)
            xmlelement1.addChild("protocol").setAttribute("value", s);
        collection.add("protocol");
        // The code array and the name array are given in matching order: code 0 pairs with
        // Compensate, 1 with Store and 2 with Image. The method is read from the transaction and
        // written into the extension under the same name.
        ActivityWriter.writeEnumProperty(transaction, "method", xmlelement1, "method", new int[] {
            0, 1, 2
        }, new String[] {
            "Compensate", "Store", "Image"
        });
        // Like the string fields, method is listed as covered once its write has been attempted.
        collection.add("method");
        PropertyExporter.exportProperties(xmlelement1, transaction, exportcontext, collection);
    }
}
