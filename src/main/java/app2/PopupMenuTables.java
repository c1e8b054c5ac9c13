/*
 * Fills a caller-supplied ClassNameRegistry with fixed pairs of fully qualified class names, one
 * putClassName call per pair. The first name of each pair is the key; in the later, readable pairs
 * it is a diagram shape or connector class, and the second name is a menu class. The class keeps
 * no state of its own, and everything goes through the single registry argument in one straight
 * run of calls with no branches or loops. The first block pairs names under v.cje and v.cju with
 * names mostly under v.clu. The second block pairs app classes, mostly under app.diagram, with
 * menu classes, mostly under app.ui.menu.
 */
package app2;

/**
 * Holds no fields, so the whole table lives in whatever registry the caller passes to the static
 * method below.
 */
public class PopupMenuTables {

    // Registers the class name pairs used for popup menu classes.
    public static void initPopupMenuClassTable(ClassNameRegistry registry) {
        // A null registry makes this first call throw NullPointerException before any pair is
        // stored, because nothing here checks the argument. Every name is a plain string rather
        // than a class literal, so the compiler never checks that either class exists. Moving or
        // renaming a class means editing its string here by hand.
        registry.putClassName("v.cje.bh", "v.clu.y");
        // One second name can serve many keys. v.clu.aw is paired with eight v.cje keys: bi on
        // this line and bm, bn, bo, bp, bq, br and bt on the seven lines that follow. A change to
        // that one menu name therefore touches all eight entries.
        registry.putClassName("v.cje.bi", "v.clu.aw");
        registry.putClassName("v.cje.bm", "v.clu.aw");
        registry.putClassName("v.cje.bn", "v.clu.aw");
        registry.putClassName("v.cje.bo", "v.clu.aw");
        registry.putClassName("v.cje.bp", "v.clu.aw");
        registry.putClassName("v.cje.bq", "v.clu.aw");
        registry.putClassName("v.cje.br", "v.clu.aw");
        registry.putClassName("v.cje.bt", "v.clu.aw");
        // v.clu.bhi is shared by v.cje.bu here and v.cje.dr further down. Entries are ordered by
        // key, not by second name, so finding every key that shares a second name takes a search
        // for that name.
        registry.putClassName("v.cje.bu", "v.clu.bhi");
        registry.putClassName("v.cje.bv", "v.clu.cf");
        registry.putClassName("v.cje.bz", "v.clu.dv");
        registry.putClassName("v.cje.cf", "v.clu.eo");
        registry.putClassName("v.cje.cn", "v.clu.fl");
        registry.putClassName("v.cje.co", "v.clu.fm");
        registry.putClassName("v.cje.cs", "v.clu.jm");
        registry.putClassName("v.cje.ct", "v.clu.lp");
        registry.putClassName("v.cje.cy", "v.clu.ob");
        registry.putClassName("v.cje.da", "v.clu.pl");
        registry.putClassName("v.cje.df", "v.clu.uo");
        registry.putClassName("v.cje.dg", "v.clu.up");
        registry.putClassName("v.cje.dl", "v.clu.uu");
        registry.putClassName("v.cje.dn", "v.clu.ws");
        registry.putClassName("v.cje.dr", "v.clu.bhi");
        registry.putClassName("v.cje.ds", "v.clu.axl");
        registry.putClassName("v.cje.dt", "v.clu.aiu");
        registry.putClassName("v.cje.dv", "v.clu.akr");
        registry.putClassName("v.cje.dw", "v.clu.alm");
        registry.putClassName("v.cje.dx", "v.clu.alu");
        registry.putClassName("v.cje.eb", "v.clu.ams");
        registry.putClassName("v.cje.en", "v.clu.apl");
        registry.putClassName("v.cje.eo", "v.clu.aqu");
        registry.putClassName("v.cje.ep", "v.clu.arz");
        registry.putClassName("v.cje.et", "v.clu.asd");
        registry.putClassName("v.cje.fa", "v.clu.asj");
        registry.putClassName("v.cje.fh", "v.clu.ato");
        registry.putClassName("v.cje.fi", "v.clu.aty");
        registry.putClassName("v.cje.fk", "v.clu.avb");
        registry.putClassName("v.cje.fm", "v.clu.avw");
        // The adjacent keys v.cje.fo and v.cje.fp both map to v.clu.te.
        registry.putClassName("v.cje.fo", "v.clu.te");
        registry.putClassName("v.cje.fp", "v.clu.te");
        registry.putClassName("v.cje.fz", "v.clu.bcs");
        registry.putClassName("v.cje.gs", "v.clu.bri");
        // Keys switch here from v.cje to v.cju. Within each package prefix the keys run in
        // ascending string order, which gives a place for any new pair.
        registry.putClassName("v.cju.aaa", "v.clu.aua");
        registry.putClassName("v.cju.aab", "v.clu.aue");
        registry.putClassName("v.cju.aad", "v.clu.aun");
        // v.clu.yt is the second name for five keys: aae here, plus acd, ui, xf and yf further
        // down.
        registry.putClassName("v.cju.aae", "v.clu.yt");
        registry.putClassName("v.cju.aag", "v.clu.auz");
        registry.putClassName("v.cju.aah", "v.clu.ue");
        // v.clu.atw is likewise shared, by aas here and by vv, vz and yt below.
        registry.putClassName("v.cju.aas", "v.clu.atw");
        // v.clu.ang appears again for v.cju.xg, so these two keys lead to one menu name.
        registry.putClassName("v.cju.aat", "v.clu.ang");
        registry.putClassName("v.cju.aaw", "v.clu.axf");
        registry.putClassName("v.cju.aaz", "v.clu.tl");
        registry.putClassName("v.cju.abd", "v.clu.axn");
        registry.putClassName("v.cju.abg", "v.clu.axq");
        // v.clu.axr recurs for v.cju.ue and v.cju.xe, three keys in all.
        registry.putClassName("v.cju.abj", "v.clu.axr");
        // v.clu.apq is shared with v.cju.ym further down.
        registry.putClassName("v.cju.abl", "v.clu.apq");
        // v.clu.bau serves three keys: abm here, ait and zu.
        registry.putClassName("v.cju.abm", "v.clu.bau");
        // v.clu.va serves four keys: abn here, abz, acn and yu.
        registry.putClassName("v.cju.abn", "v.clu.va");
        registry.putClassName("v.cju.abq", "v.clu.azg");
        registry.putClassName("v.cju.abr", "v.clu.azi");
        registry.putClassName("v.cju.abu", "v.clu.azm");
        registry.putClassName("v.cju.abx", "v.clu.bae");
        registry.putClassName("v.cju.abz", "v.clu.va");
        registry.putClassName("v.cju.acb", "v.clu.bax");
        registry.putClassName("v.cju.acc", "v.clu.bbb");
        registry.putClassName("v.cju.acd", "v.clu.yt");
        registry.putClassName("v.cju.ace", "v.clu.bca");
        registry.putClassName("v.cju.ach", "v.clu.bcl");
        registry.putClassName("v.cju.acm", "v.clu.bcp");
        registry.putClassName("v.cju.acn", "v.clu.va");
        registry.putClassName("v.cju.acr", "v.clu.bcu");
        registry.putClassName("v.cju.acu", "v.clu.bdf");
        registry.putClassName("v.cju.aek", "v.clu.bhr");
        registry.putClassName("v.cju.aet", "v.clu.bmc");
        registry.putClassName("v.cju.aez", "v.clu.bmj");
        registry.putClassName("v.cju.afa", "v.clu.bmu");
        // afe and aff, adjacent keys, both lead to v.clu.ua.
        registry.putClassName("v.cju.afe", "v.clu.ua");
        registry.putClassName("v.cju.aff", "v.clu.ua");
        registry.putClassName("v.cju.afl", "v.clu.bna");
        registry.putClassName("v.cju.afn", "v.clu.bne");
        registry.putClassName("v.cju.afq", "v.clu.bnn");
        registry.putClassName("v.cju.afr", "v.clu.bnn");
        registry.putClassName("v.cju.afs", "v.clu.bot");
        registry.putClassName("v.cju.afu", "v.clu.boy");
        registry.putClassName("v.cju.afv", "v.clu.tp");
        // The five keys afz, aga, agb, agd and agi all map to v.clu.bpc, the longest unbroken run
        // of one second name in the table.
        registry.putClassName("v.cju.afz", "v.clu.bpc");
        registry.putClassName("v.cju.aga", "v.clu.bpc");
        registry.putClassName("v.cju.agb", "v.clu.bpc");
        registry.putClassName("v.cju.agd", "v.clu.bpc");
        registry.putClassName("v.cju.agi", "v.clu.bpc");
        registry.putClassName("v.cju.agj", "v.clu.bph");
        registry.putClassName("v.cju.agk", "v.clu.bpv");
        registry.putClassName("v.cju.agm", "v.clu.bpz");
        registry.putClassName("v.cju.agn", "v.clu.bdp");
        registry.putClassName("v.cju.agr", "v.clu.brc");
        registry.putClassName("v.cju.ahl", "v.clu.brs");
        registry.putClassName("v.cju.ahv", "v.clu.bru");
        registry.putClassName("v.cju.aip", "v.clu.bsc");
        registry.putClassName("v.cju.aiq", "v.clu.bsl");
        registry.putClassName("v.cju.ait", "v.clu.bau");
        registry.putClassName("v.cju.aiv", "v.clu.bhj");
        // The two-letter cju keys start here after the three-letter ones. String order compares
        // character by character, not by length, so aiv sorts before mh because a sorts before m.
        registry.putClassName("v.cju.mh", "v.clu.l");
        registry.putClassName("v.cju.mi", "v.clu.o");
        registry.putClassName("v.cju.ml", "v.clu.ac");
        registry.putClassName("v.cju.mm", "v.clu.ad");
        registry.putClassName("v.cju.mn", "v.clu.af");
        // mq and mr share v.clu.ak.
        registry.putClassName("v.cju.mq", "v.clu.ak");
        registry.putClassName("v.cju.mr", "v.clu.ak");
        registry.putClassName("v.cju.mu", "v.clu.an");
        registry.putClassName("v.cju.mx", "v.clu.bm");
        registry.putClassName("v.cju.nb", "v.clu.bu");
        registry.putClassName("v.cju.ne", "v.clu.bz");
        registry.putClassName("v.cju.nf", "v.clu.cl");
        registry.putClassName("v.cju.ng", "v.clu.cn");
        registry.putClassName("v.cju.nh", "v.clu.cp");
        registry.putClassName("v.cju.ni", "v.clu.cr");
        registry.putClassName("v.cju.nj", "v.clu.ct");
        registry.putClassName("v.cju.nk", "v.clu.cv");
        registry.putClassName("v.cju.nl", "v.clu.cx");
        registry.putClassName("v.cju.nm", "v.clu.cz");
        registry.putClassName("v.cju.nn", "v.clu.db");
        registry.putClassName("v.cju.np", "v.clu.dd");
        registry.putClassName("v.cju.nq", "v.clu.df");
        registry.putClassName("v.cju.nr", "v.clu.dh");
        registry.putClassName("v.cju.ns", "v.clu.dj");
        registry.putClassName("v.cju.nt", "v.clu.dl");
        registry.putClassName("v.cju.nu", "v.clu.dn");
        // v.clu.rj is the second name for eight keys: nv, oa, oc, oe, oh, ow, pc and pd. These are
        // scattered between other pairs rather than grouped.
        registry.putClassName("v.cju.nv", "v.clu.rj");
        registry.putClassName("v.cju.nw", "v.clu.dp");
        registry.putClassName("v.cju.nx", "v.clu.dr");
        registry.putClassName("v.cju.ny", "v.clu.dt");
        registry.putClassName("v.cju.oa", "v.clu.rj");
        registry.putClassName("v.cju.ob", "v.clu.dw");
        registry.putClassName("v.cju.oc", "v.clu.rj");
        registry.putClassName("v.cju.oe", "v.clu.rj");
        registry.putClassName("v.cju.og", "v.clu.dy");
        registry.putClassName("v.cju.oh", "v.clu.rj");
        registry.putClassName("v.cju.oo", "v.clu.eg");
        registry.putClassName("v.cju.op", "v.clu.ei");
        registry.putClassName("v.cju.oq", "v.clu.ek");
        registry.putClassName("v.cju.or", "v.clu.fd");
        registry.putClassName("v.cju.ot", "v.clu.em");
        // Unlike most entries, the second name here sits directly under v rather than under v.clu.
        // v.cju.pm below maps to the same v.a.
        registry.putClassName("v.cju.ov", "v.a");
        registry.putClassName("v.cju.ow", "v.clu.rj");
        registry.putClassName("v.cju.ox", "v.clu.ep");
        registry.putClassName("v.cju.pc", "v.clu.rj");
        registry.putClassName("v.cju.pd", "v.clu.rj");
        registry.putClassName("v.cju.pe", "v.clu.er");
        registry.putClassName("v.cju.ph", "v.clu.et");
        registry.putClassName("v.cju.pi", "v.clu.ev");
        registry.putClassName("v.cju.pj", "v.clu.ex");
        registry.putClassName("v.cju.pk", "v.clu.ez");
        registry.putClassName("v.cju.pl", "v.clu.fb");
        registry.putClassName("v.cju.pm", "v.a");
        registry.putClassName("v.cju.po", "v.clu.fh");
        registry.putClassName("v.cju.pp", "v.clu.ix");
        registry.putClassName("v.cju.pq", "v.clu.iy");
        registry.putClassName("v.cju.pt", "v.clu.iz");
        registry.putClassName("v.cju.pv", "v.clu.jd");
        registry.putClassName("v.cju.px", "v.clu.ji");
        registry.putClassName("v.cju.py", "v.clu.jj");
        registry.putClassName("v.cju.qd", "v.clu.jk");
        registry.putClassName("v.cju.qj", "v.clu.jp");
        registry.putClassName("v.cju.qk", "v.clu.jw");
        registry.putClassName("v.cju.qn", "v.clu.ks");
        registry.putClassName("v.cju.qo", "v.clu.kx");
        // v.clu.ro serves both qp and qt, which are not adjacent because qr falls between them in
        // key order.
        registry.putClassName("v.cju.qp", "v.clu.ro");
        registry.putClassName("v.cju.qr", "v.clu.ls");
        registry.putClassName("v.cju.qt", "v.clu.ro");
        registry.putClassName("v.cju.qv", "v.clu.lt");
        registry.putClassName("v.cju.qx", "v.clu.lx");
        registry.putClassName("v.cju.ra", "v.clu.mg");
        registry.putClassName("v.cju.rc", "v.clu.ml");
        registry.putClassName("v.cju.rd", "v.clu.mp");
        registry.putClassName("v.cju.re", "v.clu.nb");
        registry.putClassName("v.cju.ri", "v.clu.om");
        registry.putClassName("v.cju.rj", "v.clu.px");
        registry.putClassName("v.cju.rk", "v.clu.qd");
        registry.putClassName("v.cju.rl", "v.clu.qo");
        registry.putClassName("v.cju.rm", "v.clu.qz");
        registry.putClassName("v.cju.rn", "v.clu.rg");
        registry.putClassName("v.cju.sj", "v.clu.ug");
        registry.putClassName("v.cju.sk", "v.clu.ul");
        registry.putClassName("v.cju.sm", "v.clu.us");
        // A last segment can repeat across packages without linking entries. The key v.cju.ue here
        // has nothing to do with the value v.clu.ue used for aah, yq and yr, so any match has to
        // use the whole dotted string.
        registry.putClassName("v.cju.ue", "v.clu.axr");
        registry.putClassName("v.cju.uf", "v.clu.wp");
        registry.putClassName("v.cju.ui", "v.clu.yt");
        registry.putClassName("v.cju.ux", "v.clu.afj");
        registry.putClassName("v.cju.vb", "v.clu.afl");
        registry.putClassName("v.cju.vg", "v.clu.afp");
        registry.putClassName("v.cju.vi", "v.clu.agb");
        // vj and vk share v.clu.agd.
        registry.putClassName("v.cju.vj", "v.clu.agd");
        registry.putClassName("v.cju.vk", "v.clu.agd");
        registry.putClassName("v.cju.vo", "v.clu.agj");
        registry.putClassName("v.cju.vp", "v.clu.ago");
        registry.putClassName("v.cju.vq", "v.clu.agp");
        registry.putClassName("v.cju.vu", "v.clu.agu");
        registry.putClassName("v.cju.vv", "v.clu.atw");
        registry.putClassName("v.cju.vx", "v.clu.aha");
        registry.putClassName("v.cju.vy", "v.clu.ais");
        registry.putClassName("v.cju.vz", "v.clu.atw");
        registry.putClassName("v.cju.wc", "v.clu.akv");
        registry.putClassName("v.cju.wd", "v.clu.aky");
        registry.putClassName("v.cju.wg", "v.clu.alg");
        registry.putClassName("v.cju.wi", "v.clu.alp");
        registry.putClassName("v.cju.wj", "v.clu.alq");
        // wn and wp share v.clu.alv, with wo absent between them.
        registry.putClassName("v.cju.wn", "v.clu.alv");
        registry.putClassName("v.cju.wp", "v.clu.alv");
        registry.putClassName("v.cju.wq", "v.clu.alx");
        registry.putClassName("v.cju.ww", "v.clu.amg");
        registry.putClassName("v.cju.xd", "v.clu.amn");
        registry.putClassName("v.cju.xe", "v.clu.axr");
        registry.putClassName("v.cju.xf", "v.clu.yt");
        registry.putClassName("v.cju.xg", "v.clu.ang");
        registry.putClassName("v.cju.xj", "v.clu.amq");
        registry.putClassName("v.cju.xm", "v.clu.amv");
        registry.putClassName("v.cju.xn", "v.clu.anb");
        // The second name here is under v.clw, the only pair in this block whose value lies
        // outside both v.clu and v itself.
        registry.putClassName("v.cju.xp", "v.clw.d");
        registry.putClassName("v.cju.yf", "v.clu.yt");
        registry.putClassName("v.cju.yk", "v.clu.apo");
        registry.putClassName("v.cju.ym", "v.clu.apq");
        registry.putClassName("v.cju.yq", "v.clu.ue");
        registry.putClassName("v.cju.yr", "v.clu.ue");
        registry.putClassName("v.cju.yt", "v.clu.atw");
        registry.putClassName("v.cju.yu", "v.clu.va");
        registry.putClassName("v.cju.yx", "v.clu.aqh");
        registry.putClassName("v.cju.yy", "v.clu.aql");
        registry.putClassName("v.cju.zc", "v.clu.asb");
        registry.putClassName("v.cju.ze", "v.clu.asm");
        registry.putClassName("v.cju.zf", "v.clu.aso");
        registry.putClassName("v.cju.zn", "v.clu.asq");
        registry.putClassName("v.cju.zq", "v.clu.asx");
        registry.putClassName("v.cju.zu", "v.clu.bau");
        registry.putClassName("v.cju.zw", "v.clu.atb");
        // This is the last v.cju pair. The readable pairs after it are grouped by diagram kind
        // rather than sorted by key, so a new one can go with its group.
        registry.putClassName("v.cju.zx", "v.clu.atn");
        // The lane, pool, call activity, call choreography activity, text annotation, gateway, intermediate event, choreography task and sub-process, task, sub-process, and the association, of the in-memory diagram model.
        registry.putClassName("app.diagram.MemoryLaneShape", "app.ui.menu.LaneMenu");
        // No two of the readable keys share a second name, unlike many v.cju pairs. Each shape in
        // this business process group therefore gets its own menu name.
        registry.putClassName("app.diagram.MemoryPoolShape", "app.ui.menu.ChoreographyContainerMenu");
        registry.putClassName("app.diagram.MemoryCallActivityShape", "app.ui.menu.CalledElementMenuBuilder");
        registry.putClassName("app.diagram.MemoryChoreographyShape", "app.ui.menu.ChoreographyMenu");
        registry.putClassName("app.diagram.MemoryTextAnnotationShape", "app.ui.menu.ProcessMenuBuilder");
        registry.putClassName("app.diagram.MemoryGatewayShape", "app.ui.menu.GatewayMenu");
        registry.putClassName("app.diagram.MemoryIntermediateEventShape", "app.ui.menu.TriggerMenu");
        registry.putClassName("app.diagram.MemoryChoreographyTaskShape", "app.ui.menu.ShowIdMenu");
        // The association is a connector, not a shape, yet it belongs to the group in the comment
        // above. Its menu name differs from the sub-process's on the next line only by the
        // trailing 2, so the two are easy to swap by mistake.
        registry.putClassName("app.diagram.MemoryAssociationConnector", "app.ui.menu.ShowIdMenuBuilder2");
        registry.putClassName("app.diagram.MemoryChoreographySubProcessShape", "app.ui.menu.ShowIdMenuBuilder");
        registry.putClassName("app.diagram.MemoryTaskShape", "app.ui.menu.BpmnMenuBuilder");
        // DiagramMenu2 here and DiagramMenu, paired with the diagram overview further down, are
        // separate strings, so registering one does not cover the other.
        registry.putClassName("app.diagram.MemorySubProcessShape", "app.ui.menu.DiagramMenu2");
        // The value type of a block definition diagram.
        registry.putClassName("app.diagram.MemoryValueTypeShape", "app.ui.menu.CompartmentMenu");
        // The generalization set and the generalization line of a class diagram.
        registry.putClassName("app.diagram.MemoryGeneralizationSetShape", "app.ui.menu.GeneralizationMenu");
        // The generalization connector maps to GeneralizationSetSupport, while the set shape above
        // maps to GeneralizationMenu. They are distinct keys and each needs its own entry.
        registry.putClassName("app.diagram.MemoryGeneralizationConnector", "app.ui.menu.GeneralizationSetSupport");
        // The decision and merge nodes of an activity diagram.
        registry.putClassName("app.diagram.MemoryDecisionMergeShape", "app.ui.menu.DecisionMergeNodeMenu");
        // The join and fork nodes of an activity diagram.
        registry.putClassName("app.diagram.MemoryJoinNodeShape", "app.ui.menu.OrientationMenu");
        // The join node above uses OrientationMenu and the fork here uses OrientationMenu2. These
        // are two different strings despite the shared stem.
        registry.putClassName("app.diagram.MemoryForkShape", "app.ui.menu.OrientationMenu2");
        // The constraint property and the part, value and reference properties of a parametric diagram.
        registry.putClassName("app.diagram.MemoryConstraintPropertyShape", "app.ui.menu.ConstraintDisplayMenu");
        // This is the second entry of the parametric group. It is keyed by the pathname shape
        // class and paired with the dot-notation menu.
        registry.putClassName("app.diagram.MemoryPathnameShape", "app.ui.menu.PathnameDotNotationMenu");
        // The case file item and plan item on-parts of a CMMN diagram.
        registry.putClassName("app.diagram.MemoryCaseFileItemOnPartConnector", "app.ui.menu.ShowStandardEventMenu");
        // Each on-part connector of the CMMN group gets its own standard-event menu. The plan item
        // one carries PlanItem in its menu name; the case file item one above does not.
        registry.putClassName("app.diagram.MemoryPlanItemOnPartConnector", "app.ui.menu.ShowPlanItemStandardEventMenu");
        // The link of an object diagram.
        registry.putClassName("app.diagram.MemoryLinkConnector", "app.ui.menu.LinkRoleNamesMenu");
        // The artifact of a deployment diagram.
        registry.putClassName("app.diagram.shape.ArtifactShape", "app.ui.menu.ArtifactDisplayMenu");
        // A shape whose caption may be moved apart from it.
        registry.putClassName("v.diagram.DiagramFigureD", "app2.MovableCaptionMenu");
        // The control flow of an activity diagram.
        registry.putClassName("app.diagram.MemoryControlFlowConnector", "app.ui.menu.ControlFlowMenu");
        // The diagram overview of an overview diagram.
        registry.putClassName("app.diagram.MemoryDiagramOverviewShape", "app.ui.menu.DiagramMenu");
        // The image of a class diagram.
        registry.putClassName("app.diagram.MemoryImageShape", "app.ui.menu.ImageMenu");
        // The message flow of a business process diagram.
        registry.putClassName("app.diagram.MemoryMessageFlowConnector", "app.ui.menu.ChoreographyConnectorMenu");
        // The swimlane of an activity diagram.
        registry.putClassName("app.diagram.MemorySwimlaneShape", "app.ui.menu.PartitionToolbar");
        // The key uses the binary name of a nested class, with outer and inner joined by $, which
        // is the form Class.getName returns for it. Written with a dot, it would be a different
        // string that matches no such name.
        registry.putClassName("app.diagram.MemoryInteractionDiagram$ActivationShape", "app.ui.menu.ExecutionOccurrenceMenuBuilder");
        // The activation above, the message here, and the action and interface below all sit after
        // the swimlane comment, but each is keyed by its own class and has its own menu.
        registry.putClassName("app.diagram.MemoryMessageConnector", "app.ui.menu.SequenceMessageMenu");
        registry.putClassName("app.diagram.MemoryActionShape", "app.ui.menu.CallBehaviorMenu");
        registry.putClassName("app.diagram.MemoryInterfaceShape", "app.ui.menu.InterfaceClassMenu");
        // The case file item of a CMMN diagram.
        registry.putClassName("app.diagram.MemoryCaseFileItemShape", "app.ui.menu.CaseFileItemMenu");
        // The actor of a use case diagram.
        registry.putClassName("app.diagram.MemoryActorShape", "app.ui.menu.UseCaseMenu");
        // The business rule of a business motivation model diagram.
        registry.putClassName("app.diagram.shape.RuleDiagramObject", "app.ui.menu.BusinessRuleMenuHost");
        // The model elements and views of an analysis diagram.
        registry.putClassName("app.diagram.MemoryAnalysisModelShape", "app.ui.menu.AnalysisModelElementMenu");
        // The model element and view shapes of the analysis group map to two different menus, so a
        // change to one leaves the other as it is.
        registry.putClassName("app.diagram.MemoryAnalysisViewShape", "app.ui.menu.ViewContextMenu");
        // The window and the table of a user interface diagram.
        registry.putClassName("app.diagram.MemoryWindowShape", "app.ui.menu.SampleDataMenu");
        // The window and table shapes of the user interface group each get a separate sample menu.
        // This is the last pair before the glossary entry that ends the table.
        registry.putClassName("app.diagram.MemoryTableShape", "app.ui.menu.WindowsExplorerSampleMenu");
        // The fact type association of a fact diagram.
        registry.putClassName("app.glossary.GlossaryFactTypeAssociationConnector", "app.ui.menu.ElementActionMenu");
    }
}
