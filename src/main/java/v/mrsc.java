/*
 * Generates the Java source file mrs.java by collecting resource keys and their classes into a
 * sorted map and printing one registration call per entry. genResources opens the output file and
 * calls writeHeader, writeBody and writerFooter in that order, so the package and class opening
 * come first and the closing brace comes last. The three writers share only the PrintWriter passed
 * to them. The class literals make each listed class a compile-time dependency of this generator,
 * while the emitted file names them only as strings.
 */
package v;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Generates the mrs class, which maps resource names to class names.
 */
public class mrsc {

  /**
   * Runs the generator on the relative path src, so the output goes to src/v/mrs.java under the
   * current working directory; an IOException is printed and not rethrown.
   */
  public static void main(String[] args) {
    try{
      new mrsc().genResources("src");
    }catch(IOException exc){
      exc.printStackTrace();
    }
  }
  /**
   * apath is the source root, and the output always lands in apath/v/mrs.java to match the package
   * v line that writeHeader prints.
   */
  public void genResources(String apath)throws IOException {
    File f = new File(apath+"/v");
    // mkdirs also creates missing parent directories, but its result is not checked, so a
    // directory that cannot be made shows up as an IOException from the FileWriter below.
    if (!f.exists()){
      f.mkdirs();
    }
    f = new File(apath+"/v/mrs.java");
    // FileWriter replaces any existing mrs.java and uses the platform default encoding.
    // PrintWriter methods never throw IOException, so the constructors here are the only source of
    // the declared exception.
    PrintWriter wr = new PrintWriter(new FileWriter(f));
    try{
      writeHeader(wr);

      writeBody(wr);

      writerFooter(wr);
    }finally{
      wr.close();
    }
  }

  /**
   * Fills the key-to-class map and prints the initResources method with one registration per
   * entry; it prints no class declaration and relies on writeHeader and writerFooter around it.
   */
  private void writeBody(PrintWriter wr) {
    final Comparator keyComparator = new mrsKeyComparator(this);
    // The TreeMap keeps keys sorted by the comparator, so the output order does not depend on the
    // order of the put calls below, and a repeated key keeps only the class from its last put.
    Map resMap = new TreeMap(keyComparator);
    
    // Every key is a String, so the comparator falls back to plain String ordering:
    // AnalysisDiagramResource sorts before AnalysisOpenViewResource because D precedes O.
    resMap.put("ConceptualDBTableResource", v.dcu.q.class);
    resMap.put("ResourceCatalogOnlyResource", v.dca.to.class);
    resMap.put("NewDocumentationCabinetDrawerResource", v.dcl.ad.class);
    resMap.put("NewCMMNPlanningTableResource", v.dbr.gw.class);
    resMap.put("CreateSiblingMindMapNodeResource", v.ddo.d.class);

    resMap.put("SoaMLServiceContractRoleResource", v.der.ay.class);
    resMap.put("SoaMLServiceContractNewPartResource", v.der.ax.class);
    resMap.put("SoaMLServiceInterfaceNewPartResource", v.der.bi.class);
    resMap.put("SoaMLServiceInterfaceRoleResource", v.der.bk.class);
    resMap.put("NonSoaMLServiceContractRoleSmartResource", v.der.e.class);
    resMap.put("SoaMLServiceContractRoleSmartResource", v.der.az.class);
    resMap.put("NonSoaMLParticipantSmartResource", v.der.d.class);
    resMap.put("NonSoaMLParticipantResource", v.der.c.class);
    resMap.put("SoaMLProviderResource", v.der.am.class);
    resMap.put("SoaMLConsumerResource", v.der.s.class);
    resMap.put("SoaMLServiceContractSmartResource", v.der.ba.class);
    resMap.put("NewSoaMLServiceContractUseResource", v.der.a.class);
    resMap.put("SoaMLServicesArchitectureSmartResource", v.der.bw.class);
    resMap.put("NonSoaMLCollaboration2SmartResource", v.der.b.class);
    resMap.put("CMMNHumanTaskPlanItemDiscretionaryItemSmartResource", v.dbr.cv.class);
    resMap.put("SoaMLServiceInterfaceRoleSmartResource", v.der.bl.class);
    resMap.put("NonSoaMLServiceInterfaceRoleSmartResource", v.der.f.class);
    resMap.put("NonSoaMLServiceInterfaceSmartResource", v.der.g.class);
    resMap.put("NonSoaMLStructuredClassSmartResource", v.der.h.class);
    resMap.put("SoaMLServiceInterfaceSmartResource", v.der.bm.class);
    resMap.put("SoaMLParticipantPartSmartResource", v.der.af.class);
    resMap.put("SoaMLCapabilityResource", v.der.l.class);
    resMap.put("SoaMLCatalogSmartResource", v.der.n.class);
    resMap.put("SoaMLServiceInterfaceResource", v.der.bj.class);
    resMap.put("SoaMLServicePortResource", v.der.br.class);
    resMap.put("SoaMLRequestPortResource", v.der.ao.class);
    resMap.put("SoaMLParticipantResource", v.der.ag.class);
    resMap.put("SoaMLParticipantSmartResource", v.der.ah.class);
    resMap.put("SysMLViewResource", v.ddx.g.class);
    resMap.put("FixedAssetBMMAssetResource", v.dbc.dd.class);
    resMap.put("OfferingAssetBMMAssetResource", v.dbc.do_.class);
    resMap.put("BPReceiveTaskMessageResource", v.dbe.oq.class);
    resMap.put("BPSendTaskMessageResource", v.dbe.ou.class);
    resMap.put("BPChoreographyTaskMessageResource", v.dbe.bn.class);
    resMap.put("ConstraintElementResource", v.dca.ja.class);
    resMap.put("OCNewSubordinateResource", v.ddt.l.class);
    resMap.put("OCNewLeftCoworkerResource", v.ddt.j.class);
    resMap.put("OCNewRightCoworkerResource", v.ddt.k.class);
    resMap.put("BSMoveLeftResource", v.dbi.t.class);
    resMap.put("BSMoveRightResource", v.dbi.u.class);
    resMap.put("BSMoveUpResource", v.dbi.v.class);
    resMap.put("BSMoveDownResource", v.dbi.s.class);
    resMap.put("BSNewLeftCoworkerResource", v.dbi.aa.class);
    resMap.put("BSNewRightCoworkerResource", v.dbi.ab.class);
    resMap.put("BSNewTopCoworkerResource", v.dbi.ad.class);
    resMap.put("BSNewBottomCoworkerResource", v.dbi.w.class);
    resMap.put("BSNewBottomSubordinateResource", v.dbi.y.class);
    resMap.put("BSNewBottomRightSubordinateResource", v.dbi.x.class);
    resMap.put("BSElementUseCaseDependencyResource", v.dbi.q.class);
    resMap.put("DMNewSubordinateResource", v.dce.r.class);
    resMap.put("DMNewLeftCoworkerResource", v.dce.p.class);
    resMap.put("DMNewRightCoworkerResource", v.dce.q.class);
    resMap.put("BPPoolShapeNotSharedResource", v.dbe.oh.class);
    resMap.put("RequirementResource", v.deg.im.class);
    resMap.put("SysMLCopyRequirementResource", v.deg.jr.class);


    resMap.put("MindMapConnectorResource", v.ddo.an.class);
    resMap.put("MindLinkResource", v.ddo.al.class);
    resMap.put("FormatMindMapNodeResource", v.ddo.f.class);
    resMap.put("AnalysisShapeResource", v.dan.gu.class);
    resMap.put("VisualizeOverviewRelatedDiagramsResource", v.ddw.ak.class);
    resMap.put("AnalysisDiagramResource", v.dan.ey.class);
    resMap.put("AnalysisViewResource", v.dan.hp.class);
    resMap.put("AnalysisSelectInTreeResource", v.dan.gt.class);
    resMap.put("AnalysisOpenViewResource", v.dan.gh.class);
    resMap.put("CollapseMindMapNodeResource", v.ddo.c.class);
    resMap.put("ExpandMindMapNodeResource", v.ddo.e.class);
    resMap.put("ClassResource", v.dbp.bh.class);
    resMap.put("CreateActivityFinalNodeResource", v.dal.gl.class);
    resMap.put("CreateBranchStructureResource", v.dal.gp.class);
    resMap.put("NewPartResource", v.dbw.ab.class);
    // Distinct keys may map to one class: NewPartResource and NewPropertyResource both give
    // v.dbw.ab, which produces two generated lines with the same class name.
    resMap.put("NewPropertyResource", v.dbw.ab.class);
    resMap.put("NewBPIntermediateEventResource", v.dbe.zb.class);
    resMap.put("JumpToBPShapeParentViewResource", v.dbe.yu.class);
    resMap.put("BPGenericResource", v.ddb.c.class);
    resMap.put("AlvoTorGenericResource", v.ddb.a.class);
    resMap.put("BPPoolShapeResource", v.dbe.oi.class);
    resMap.put("BPIntermediateEventSeqFlowResource", v.dbe.eb.class);
    resMap.put("BPIntermediateEventSeqMsgFlowResource", v.dbe.ec.class);
    resMap.put("EPCOperatorEventResource", v.dct.z.class);
    resMap.put("EPCOperatorFunctionResource", v.dct.aa.class);
    resMap.put("DBPartialTableResource", v.dcu.az.class);
    resMap.put("DBTableResource", v.dcu.bm.class);
    resMap.put("DBTableSmartResource", v.dcu.bx.class);
    resMap.put("DBTableManyToManyRelationshipResource", v.dcu.bi.class);
    resMap.put("SplitControlFlowResource", v.dal.lg.class);
    resMap.put("EntityBeanClassResource", v.dcr.i.class);
    resMap.put("EntityBeanPrimaryKeyResource", v.dcr.m.class);
    resMap.put("LinkMsgResource", v.dbt.ap.class);
    resMap.put("UISwitchOrientationResource", v.dfg.ax.class);
    resMap.put("UIMenubarFreezeResource", v.dfg.ad.class);
    resMap.put("UIMenubarUnfreezeResource", v.dfg.ag.class);
    resMap.put("ActivityDiagram2xResource", v.dal.ap.class);

    resMap.put("BoundaryLinkMsgResource", v.dbt.g.class);
    resMap.put("ControlLinkMsgResource", v.dbt.ad.class);
    resMap.put("EntityLinkMsgResource", v.dbt.ah.class);
    resMap.put("ORMClassSmartResource", v.dbp.eo.class);
    resMap.put("ORMAbstractPersistableClassSmartResource", v.dbp.el.class);
    resMap.put("ORMComponentClassSmartResource", v.dbp.ep.class);
    resMap.put("ORMImplResource", v.dbp.eq.class);
    resMap.put("ORMClassTableResource", v.ddu.o.class);
    resMap.put("ORMClassResource", v.dbp.em.class);

    resMap.put("BPCreatePoolResource", v.dbe.br.class);
    resMap.put("SplitBPSequenceFlowResource", v.dbe.aac.class);
    resMap.put("ReturnMessageFlowResource", v.dbe.zt.class);
    resMap.put("BPGatewayChoreographyResource", v.dbe.di.class);
    resMap.put("CombinedFragmentOperatorKindResource", v.ddf.bb.class);
    
    resMap.put("DBViewJoinSmartResource", v.dfi.s.class);
    resMap.put("DBViewJoinInnerResource", v.dfi.o.class);
    resMap.put("DBViewJoinLeftResource", v.dfi.p.class);
    resMap.put("DBViewJoinRightResource", v.dfi.r.class);
    resMap.put("DBViewJoinFullOuterResource", v.dfi.n.class);


    resMap.put("RestResourceBodyMultiplicityOneResource", v.dek.g.class);
    resMap.put("RestResourceBodyMultiplicityManyResource", v.dek.f.class);

    // The emitted method signature must match what callers of mrs.initResources expect, including
    // the ClassNameRegistry parameter type.
    wr.println("  public static void initResources(ClassNameRegistry aMap) {");
    // Iterating the TreeMap's entrySet yields ascending key order, so the same set of puts always
    // produces the same file.
    for(Iterator it = resMap.entrySet().iterator(); it.hasNext();) {
      Map.Entry me = (Map.Entry)it.next();
      String key = (String)me.getKey();
      Class cl = (Class)me.getValue();
      // Each entry becomes one call that passes the key and Class.getName() as string literals,
      // for example the key ClassResource paired with the name returned for v.dbp.bh.
      wr.println( "    aMap.putClassName(\"" + key + "\", \"" + cl.getName() + "\");");
    }
    // Closes only the generated method, because the class brace is left for writerFooter.
    wr.println("  }");
    
  }
  private void writeHeader(PrintWriter wr) {
    // Marks the output as generated, since a later run of genResources overwrites any manual
    // edits.
    wr.println("// THIS IS GENERATED FILE, DO NOT MODIFY");
    // The embedded CRLF pairs, together with the line separator that println adds, put blank lines
    // between the package line, the class line and the method that writeBody prints next.
    wr.println("package v;\r\n\r\npublic class mrs {\r\n");
  }
  private void writerFooter(PrintWriter wr) {
    // Closes the mrs class opened by writeHeader, so it has to be the last write before the writer
    // is closed.
    wr.println("}");
  }
}
