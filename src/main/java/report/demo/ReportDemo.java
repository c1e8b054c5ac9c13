/*
 * Starts a program that opens one fixed report template file from disk through XmlDocument2 and
 * then ends.
 */
package report.demo;

import java.io.File;

import app.xml.XmlDocument2;

public class ReportDemo {

	public ReportDemo() {
		XmlDocument2 doc = new XmlDocument2();
		doc.open(new File("J:/project/Report/Library/libs/template/usecase.vpreport"));		
	}

	public static void main(String[] args) {
		new ReportDemo();
	}
	
}
