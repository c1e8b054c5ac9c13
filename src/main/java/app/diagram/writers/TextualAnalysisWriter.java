/*
 * Applies textual analysis settings: the problem statement, a split-pane divider position, flags
 * for column and item-category visibility, and six column widths. Each keeps its current value
 * when its child element is missing. The problem statement can then be replaced from an extension
 * element, so that source takes precedence over the plain child.
 */
package app.diagram.writers;

import app.diagram12.DiagramContext;
import app.xml.XmlElement;
import app.modeling.ui.Concept;
import generated.DiagramContainer;
import model.typeref.TypeReferenceHelper;
import xmi.util.XmiUtil;

public class TextualAnalysisWriter extends DiagramWriter {
   @Override
   protected void writeProperties(Concept diagram, XmlElement node, String version, DiagramContext context) {
      DiagramContainer textualAnalysisUI = (DiagramContainer) diagram;
      // This value is read first but is overwritten at the end when the extension holds a
      // problemStatement child.
      textualAnalysisUI.setProblemStatement( readString( node, "problemStatement", version, textualAnalysisUI.getProblemStatement() ) );

      textualAnalysisUI.setMainSplitPaneDividerLocation( readInt( node, "mainSplitPaneDividerLocation", version, textualAnalysisUI.getMainSplitPaneDividerLocation() ) );

      textualAnalysisUI.setShowNumCol( readBoolean( node, "showNumCol", version, textualAnalysisUI.isShowNumCol() ) );
      textualAnalysisUI.setShowCandidateClassCol( readBoolean( node, "showCandidateClassCol", version, textualAnalysisUI.isShowCandidateClassCol() ) );
      textualAnalysisUI.setShowClasses( readBoolean( node, "showClasses", version, textualAnalysisUI.isShowClasses() ) );
      textualAnalysisUI.setShowActors( readBoolean( node, "showActors", version, textualAnalysisUI.isShowActors() ) );
      textualAnalysisUI.setShowUseCases( readBoolean( node, "showUseCases", version, textualAnalysisUI.isShowUseCases() ) );
      textualAnalysisUI.setShowWorkflows( readBoolean( node, "showWorkflows", version, textualAnalysisUI.isShowWorkflows() ) );
      textualAnalysisUI.setShowUnspecifiedItems( readBoolean( node, "showUnspecifiedItems", version, textualAnalysisUI.isShowUnspecifiedItems() ) );

      textualAnalysisUI.setShowExtractedTextCol( readBoolean( node, "showExtractedTextCol", version, textualAnalysisUI.isShowExtractedTextCol() ) );
      textualAnalysisUI.setShowTypeCol( readBoolean( node, "showTypeCol", version, textualAnalysisUI.isShowTypeCol() ) );
      textualAnalysisUI.setShowClassDescriptionCol( readBoolean( node, "showClassDescriptionCol", version, textualAnalysisUI.isShowClassDescriptionCol() ) );

      textualAnalysisUI.setNumColWidth( readInt( node, "numColWidth", version, textualAnalysisUI.getNumColWidth() ) );
      textualAnalysisUI.setCandidateClassColWidth( readInt( node, "candidateClassColWidth", version, textualAnalysisUI.getCandidateClassColWidth() ) );
      textualAnalysisUI.setExtractedTextColWidth( readInt( node, "extractedTextColWidth", version, textualAnalysisUI.getExtractedTextColWidth() ) );
      textualAnalysisUI.setTypeColWidth( readInt( node, "typeColWidth", version, textualAnalysisUI.getTypeColWidth() ) );
      textualAnalysisUI.setClassDescriptionColWidth( readInt( node, "classDescriptionColWidth", version, textualAnalysisUI.getClassDescriptionColWidth() ) );
      // The child element read here is named occurrenceColWdth, which differs from the getter and
      // setter names; only that element name is matched.
      textualAnalysisUI.setOccurrenceColWidth( readInt( node, "occurrenceColWdth", version, textualAnalysisUI.getOccurrenceColWidth() ) );


      // getExtension is given this diagram node; a null result skips the override below.
      XmlElement extension = TypeReferenceHelper.getExtension( node );

      if (extension != null) {
         XmlElement problemStatementElt = extension.getChild( "problemStatement", 0 );
         // XmiUtil.readValue gets the statement just set from the node as its default.
         if (problemStatementElt != null) textualAnalysisUI.setProblemStatement( XmiUtil.readValue( problemStatementElt, textualAnalysisUI.getProblemStatement() ) );
      }

   }
}
