package app.ast;

/** Visits the nodes of the ODL tree; each node class hands itself to its own overload. */
public interface ParseVisitor {

    Object visit(BaseElement node, Object data);

    Object visit(ElementL node, Object data);

    Object visit(ElementM node, Object data);

    Object visit(ElementN node, Object data);

    Object visit(ElementO node, Object data);

    Object visit(ElementP node, Object data);

    Object visit(ElementQ node, Object data);

    Object visit(ElementR node, Object data);

    Object visit(ElementS node, Object data);

    Object visit(ElementT node, Object data);

    Object visit(ElementU node, Object data);

    Object visit(ElementV2 node, Object data);

    Object visit(ElementW node, Object data);

    Object visit(ElementX node, Object data);

    Object visit(ElementY node, Object data);

    Object visit(ElementZ node, Object data);

    Object visit(ParseNodeA node, Object data);

    Object visit(ParseNodeAA node, Object data);

    Object visit(ParseNodeAB node, Object data);

    Object visit(ParseNodeAC node, Object data);

    Object visit(ParseNodeAD node, Object data);

    Object visit(ParseNodeAE node, Object data);

    Object visit(ParseNodeAF node, Object data);

    Object visit(ParseNodeAG node, Object data);

    Object visit(ParseNodeAH node, Object data);

    Object visit(ParseNodeAI node, Object data);

    Object visit(ParseNodeAJ node, Object data);

    Object visit(ParseNodeAK node, Object data);

    Object visit(ParseNodeAL node, Object data);

    Object visit(ParseNodeAM node, Object data);

    Object visit(ParseNodeAN node, Object data);

    Object visit(ParseNodeAO node, Object data);

    Object visit(ParseNodeAP node, Object data);

    Object visit(ParseNodeAQ node, Object data);

    Object visit(ParseNodeAR node, Object data);

    Object visit(ParseNodeAS node, Object data);

    Object visit(ParseNodeAT node, Object data);

    Object visit(ParseNodeAU node, Object data);

    Object visit(ParseNodeAV node, Object data);

    Object visit(ParseNodeAW node, Object data);

    Object visit(ParseNodeAX node, Object data);
}
