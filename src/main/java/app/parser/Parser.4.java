package app.parser;

import app.lexer2.NodeInfo;
import java.util.Vector;

/**
 * Recursive-descent parser with syntactic lookahead; the scan methods below walk tokens from
 * scanStart without building nodes, and every scan method returns true when the input does not
 * match.
 */
public class Parser implements Grammar, ParseListener {

    public CharStream listener;
    public NodeInfo currentToken;
    private int depth;
    private NodeInfo scanStart;
    private NodeInfo scanEnd;
    private int failures;
    private boolean lookingAhead;
    private int generation;
    private final int[] choiceGenerations = new int[108];
    private final LookaheadCall[] lookaheadCalls = new LookaheadCall[20];
    private boolean done = false;
    private int count = 0;

    private Vector expectedEntries = new Vector<>();
    private int[] expectedEntry;
    private int errorKind = -1;
    private int[] history = new int[100];
    private int endPos;

    // Syntactic lookahead: the scan routines return true on mismatch.
    private final boolean lookahead16(int pos) {
        // failures takes the caller's pos before scanning; the scan methods compare it with zero,
        // together with scanStart == scanEnd, to tell whether scanning should stop early.
        failures = pos;
        // Both cursors start at currentToken, so scanning begins at the current token and
        // currentToken is never moved here.
        scanStart = scanEnd = currentToken;
        boolean result = !scanLookahead16Body();
        // Called after the scan with the same index and pos on success and failure alike, so a
        // true and a false result are handled the same way.
        saveLookahead(16, pos);
        return result;
    }

    /**
     * Same pattern as lookahead16, with scanAlt63 as the body.
     */
    private final boolean lookahead17(int pos) {
        failures = pos;
        scanStart = scanEnd = currentToken;
        boolean result = !scanAlt63();
        saveLookahead(17, pos);
        return result;
    }

    /**
     * Same pattern as lookahead16, with scanAlt29 as the body.
     */
    private final boolean lookahead18(int pos) {
        failures = pos;
        scanStart = scanEnd = currentToken;
        boolean result = !scanAlt29();
        saveLookahead(18, pos);
        return result;
    }

    /**
     * Same pattern as lookahead16, with scanAlt7 as the body.
     */
    private final boolean lookahead19(int pos) {
        failures = pos;
        scanStart = scanEnd = currentToken;
        boolean result = !scanAlt7();
        saveLookahead(19, pos);
        return result;
    }

    /**
     * Sequence of token 97 and then scanAlt13; a mismatch in either part fails the whole sequence.
     */
    private final boolean scanAlt1() {
        if (scanToken(97)) return true;
        // This check follows every matched element: once failures is zero and scanStart has
        // reached scanEnd, the scan returns false and stops early. Both branches return false
        // here, so the check changes no result.
        if (failures == 0 && scanStart == scanEnd) return false;
        if (scanAlt13()) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        return false;
    }

    /**
     * One scanUnaryOperand and then zero or more scanMultiplicativeTail repeats.
     */
    private final boolean scanAlt2() {
        if (scanUnaryOperand()) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        // Each repeat saves scanStart, and a failed tail rewinds to that point. The loop ends at
        // the first failed tail, or when failures is zero and scanStart equals scanEnd.
        do {
            NodeInfo saved = scanStart;
            if (scanMultiplicativeTail()) {
                // Rewinding gives back the tokens the failed tail consumed, so the optional repeat
                // takes no input, and the method returns false.
                scanStart = saved;
                return false;
            }
        } while (failures != 0 || scanStart != scanEnd);
        return false;
    }

    /**
     * Token 96 and then scanAlt15, one step of the repetition that scanAlt17 runs.
     */
    private final boolean scanAlt3() {
        if (scanToken(96)) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        if (scanAlt15()) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        return false;
    }

    private final boolean scanAlt4() {
        if (scanToken(119)) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        return false;
    }

    private final boolean scanAlt5() {
        if (scanToken(29)) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        return false;
    }

    /**
     * Token 20, then token 73, then optional type arguments, optional dimensions and a body.
     */
    private final boolean scanAlt6() {
        if (scanToken(20)) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        if (scanToken(73)) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        // Optional element: on a mismatch, scanStart goes back to the saved position and the scan
        // continues with the next element instead of failing.
        NodeInfo saved = scanStart;
        if (scanTypeArguments()) {
            scanStart = saved;
        } else if (failures == 0 && scanStart == scanEnd) {
            return false;
        }
        // A second saved position is taken because the optional element above may already have
        // advanced scanStart.
        NodeInfo savedNext = scanStart;
        if (scanOptionalDimensions()) {
            scanStart = savedNext;
        } else if (failures == 0 && scanStart == scanEnd) {
            return false;
        }
        if (scanBody()) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        return false;
    }

    /**
     * Optional token 29, then scanAlt50, then token 73. The same shape appears in scanAlt29, which
     * uses scanAlt28.
     */
    private final boolean scanAlt7() {
        NodeInfo saved = scanStart;
        if (scanAlt5()) {
            scanStart = saved;
        } else if (failures == 0 && scanStart == scanEnd) {
            return false;
        }
        if (scanAlt50()) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        if (scanToken(73)) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        return false;
    }

    /**
     * scanAlt2 followed by repeated additive tails. scanAlt2, scanAlt8, scanAlt11, scanAlt13,
     * scanAlt15 and scanAlt17 stack these loops level by level.
     */
    private final boolean scanAlt8() {
        if (scanAlt2()) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        do {
            NodeInfo saved = scanStart;
            if (scanAdditiveTail()) {
                scanStart = saved;
                return false;
            }
        } while (failures != 0 || scanStart != scanEnd);
        return false;
    }

    /**
     * Sequence of token 90, scanAlt23, token 91 and scanAlt18.
     */
    private final boolean scanAlt9() {
        if (scanToken(90)) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        if (scanAlt23()) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        if (scanToken(91)) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        if (scanAlt18()) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        return false;
    }

    private final boolean scanAlt10() {
        if (scanToken(112)) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        return false;
    }

    /**
     * scanAlt8 followed by repeated shift tails.
     */
    private final boolean scanAlt11() {
        if (scanAlt8()) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        do {
            NodeInfo saved = scanStart;
            if (scanShiftTail()) {
                scanStart = saved;
                return false;
            }
        } while (failures != 0 || scanStart != scanEnd);
        return false;
    }

    private final boolean scanAlt12() {
        if (scanToken(111)) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        return false;
    }

    /**
     * scanAlt11 followed by repeated relational tails.
     */
    private final boolean scanAlt13() {
        if (scanAlt11()) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        do {
            NodeInfo saved = scanStart;
            if (scanRelationalTail()) {
                scanStart = saved;
                return false;
            }
        } while (failures != 0 || scanStart != scanEnd);
        return false;
    }

    private final boolean scanAlt14() {
        if (scanToken(118)) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        return false;
    }

    /**
     * scanAlt13 followed by repeated scanAlt1 steps.
     */
    private final boolean scanAlt15() {
        if (scanAlt13()) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        do {
            NodeInfo saved = scanStart;
            if (scanAlt1()) {
                scanStart = saved;
                return false;
            }
        } while (failures != 0 || scanStart != scanEnd);
        return false;
    }

    private final boolean scanAlt16() {
        if (scanToken(114)) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        return false;
    }

    /**
     * scanAlt15 followed by repeated scanAlt3 steps.
     */
    private final boolean scanAlt17() {
        if (scanAlt15()) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        do {
            NodeInfo saved = scanStart;
            if (scanAlt3()) {
                scanStart = saved;
                return false;
            }
        } while (failures != 0 || scanStart != scanEnd);
        return false;
    }

    /**
     * scanAlt17 with an optional scanAlt9 after it. A mismatch in scanAlt9 rewinds, and the method
     * still returns false.
     */
    private final boolean scanAlt18() {
        if (scanAlt17()) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        NodeInfo saved = scanStart;
        if (scanAlt9()) {
            scanStart = saved;
        } else if (failures == 0 && scanStart == scanEnd) {
            return false;
        }
        return false;
    }

    /**
     * Matches token 113 alone.
     */
    private final boolean scanAlt19() {
        if (scanToken(113)) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        return false;
    }

    /**
     * Ordered choice of twelve single-operator alternatives. Before each next alternative,
     * scanStart is reset to the same saved position, so every alternative starts from the same
     * token. The whole choice fails only when the last alternative, scanTrailingAssignOperator,
     * also fails.
     */
    private final boolean scanAlt20() {
        NodeInfo saved = scanStart;
        // Alternatives are tried in this order and the first match wins, so an alternative that is
        // a prefix of a later one must come after it.
        if (scanAlt21()) {
            scanStart = saved;
            if (scanAlt19()) {
                scanStart = saved;
                if (scanAlt16()) {
                    scanStart = saved;
                    if (scanAlt14()) {
                        scanStart = saved;
                        if (scanAlt12()) {
                            scanStart = saved;
                            if (scanAlt10()) {
                                scanStart = saved;
                                if (scanAlt4()) {
                                    scanStart = saved;
                                    if (scanLeftShiftAssign()) {
                                        scanStart = saved;
                                        if (scanRightShiftAssign()) {
                                            scanStart = saved;
                                            if (scanUnsignedRightShiftAssign()) {
                                                scanStart = saved;
                                                if (scanCombinedAssignOperator()) {
                                                    scanStart = saved;
                                                    if (scanTrailingAssignOperator()) {
                                                        return true;
                                                    }
                                                    // When an earlier alternative matches, an else-if
                                                    // branch like this one runs the early-stop check and
                                                    // then falls through to return false.
                                                    if (failures == 0 && scanStart == scanEnd) {
                                                        return false;
                                                    }
                                                } else if (failures == 0 && scanStart == scanEnd) {
                                                    return false;
                                                }
                                            } else if (failures == 0 && scanStart == scanEnd) {
                                                return false;
                                            }
                                        } else if (failures == 0 && scanStart == scanEnd) {
                                            return false;
                                        }
                                    } else if (failures == 0 && scanStart == scanEnd) {
                                        return false;
                                    }
                                } else if (failures == 0 && scanStart == scanEnd) {
                                    return false;
                                }
                            } else if (failures == 0 && scanStart == scanEnd) {
                                return false;
                            }
                        } else if (failures == 0 && scanStart == scanEnd) {
                            return false;
                        }
                    } else if (failures == 0 && scanStart == scanEnd) {
                        return false;
                    }
                } else if (failures == 0 && scanStart == scanEnd) {
                    return false;
                }
            } else if (failures == 0 && scanStart == scanEnd) {
                return false;
            }
        } else if (failures == 0 && scanStart == scanEnd) {
            return false;
        }
        return false;
    }

    private final boolean scanAlt21() {
        if (scanToken(85)) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        return false;
    }

    /**
     * scanAlt20 then scanAlt23. Because scanAlt23 optionally calls back into scanAlt22, the two
     * methods recurse and allow chains such as a operator b operator c.
     */
    private final boolean scanAlt22() {
        if (scanAlt20()) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        if (scanAlt23()) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        return false;
    }

    /**
     * scanAlt18 with an optional scanAlt22 tail. The recursion ends when scanAlt20 fails, which
     * makes the optional part rewind.
     */
    private final boolean scanAlt23() {
        if (scanAlt18()) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        NodeInfo saved = scanStart;
        if (scanAlt22()) {
            scanStart = saved;
        } else if (failures == 0 && scanStart == scanEnd) {
            return false;
        }
        return false;
    }

    /**
     * Token 83 and then scanAlt27; scanAlt25 repeats this as a list separator step.
     */
    private final boolean scanAlt24() {
        if (scanToken(83)) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        if (scanAlt27()) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        return false;
    }

    /**
     * scanAlt27 followed by zero or more scanAlt24 steps.
     */
    private final boolean scanAlt25() {
        if (scanAlt27()) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        do {
            NodeInfo saved = scanStart;
            if (scanAlt24()) {
                scanStart = saved;
                return false;
            }
        } while (failures != 0 || scanStart != scanEnd);
        return false;
    }

    private final boolean scanAlt26() {
        if (scanToken(84)) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        if (scanToken(73)) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        return false;
    }

    /**
     * Token 73 followed by zero or more token-84 and token-73 pairs built by scanAlt26.
     */
    private final boolean scanAlt27() {
        if (scanToken(73)) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        do {
            NodeInfo saved = scanStart;
            if (scanAlt26()) {
                scanStart = saved;
                return false;
            }
        } while (failures != 0 || scanStart != scanEnd);
        return false;
    }

    private final boolean scanAlt28() {
        if (scanToken(29)) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        return false;
    }

    /**
     * The leading token 29 is optional: a mismatch there rewinds and scanning continues with
     * scanAlt50.
     */
    private final boolean scanAlt29() {
        NodeInfo saved = scanStart;
        if (scanAlt28()) {
            scanStart = saved;
        } else if (failures == 0 && scanStart == scanEnd) {
            return false;
        }
        if (scanAlt50()) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        if (scanToken(73)) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        return false;
    }

    private final boolean scanAlt30() {
        if (scanAlt50()) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        return false;
    }

    private final boolean scanAlt31() {
        if (scanToken(60)) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        return false;
    }

    private final boolean scanAlt32() {
        if (scanToken(80)) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        if (scanToken(81)) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        return false;
    }

    private final boolean scanAlt33() {
        if (scanToken(63)) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        return false;
    }

    /**
     * Optional token 60 followed by scanAlt30. The token and scanAlt30 sit in the same nested
     * block, so scanAlt30 runs only after the token rewind, and a failure there fails the whole
     * method.
     */
    private final boolean scanAlt34() {
        NodeInfo saved = scanStart;
        if (scanAlt31()) {
            scanStart = saved;
            if (scanAlt30()) return true;
            if (failures == 0 && scanStart == scanEnd) return false;
        } else if (failures == 0 && scanStart == scanEnd) {
            return false;
        }
        return false;
    }

    private final boolean scanAlt35() {
        if (scanToken(25)) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        return false;
    }

    private final boolean scanAlt36() {
        if (scanToken(31)) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        return false;
    }

    private final boolean scanAlt37() {
        if (scanAlt27()) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        return false;
    }

    private final boolean scanAlt38() {
        if (scanToken(40)) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        return false;
    }

    private final boolean scanAlt39() {
        if (scanToken(38)) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        return false;
    }

    private final boolean scanAlt40() {
        if (scanToken(49)) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        return false;
    }

    private final boolean scanAlt41() {
        if (scanToken(78)) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        if (scanToken(79)) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        return false;
    }

    private final boolean scanAlt42() {
        if (scanToken(53)) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        return false;
    }

    private final boolean scanAlt43() {
        if (scanToken(16)) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        return false;
    }

    private final boolean scanAlt44() {
        if (scanToken(19)) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        return false;
    }

    private final boolean scanAlt45() {
        if (scanToken(14)) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        return false;
    }

    /**
     * Ordered choice of eight single tokens. Each failed alternative resets scanStart before the
     * next one, and only a miss on the last one, token 25, fails the choice.
     */
    private final boolean scanAlt46() {
        NodeInfo saved = scanStart;
        if (scanAlt45()) {
            scanStart = saved;
            if (scanAlt44()) {
                scanStart = saved;
                if (scanAlt43()) {
                    scanStart = saved;
                    if (scanAlt40()) {
                        scanStart = saved;
                        if (scanAlt39()) {
                            scanStart = saved;
                            if (scanAlt38()) {
                                scanStart = saved;
                                if (scanAlt36()) {
                                    scanStart = saved;
                                    if (scanAlt35()) {
                                        return true;
                                    }
                                    if (failures == 0 && scanStart == scanEnd) {
                                        return false;
                                    }
                                } else if (failures == 0 && scanStart == scanEnd) {
                                    return false;
                                }
                            } else if (failures == 0 && scanStart == scanEnd) {
                                return false;
                            }
                        } else if (failures == 0 && scanStart == scanEnd) {
                            return false;
                        }
                    } else if (failures == 0 && scanStart == scanEnd) {
                        return false;
                    }
                } else if (failures == 0 && scanStart == scanEnd) {
                    return false;
                }
            } else if (failures == 0 && scanStart == scanEnd) {
                return false;
            }
        } else if (failures == 0 && scanStart == scanEnd) {
            return false;
        }
        return false;
    }

    /**
     * Sequence of token 73 and then token 91, reached through scanAlt63 in lookahead17.
     */
    private final boolean scanAlt47() {
        if (scanToken(73)) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        if (scanToken(91)) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        return false;
    }

    private final boolean scanAlt48() {
        if (scanToken(41)) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        return false;
    }

    private final boolean scanAlt49() {
        if (scanAlt46()) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        return false;
    }

    /**
     * Choice between scanAlt49 and scanAlt37, followed by zero or more scanAlt32 pairs, tokens 80
     * and 81.
     */
    private final boolean scanAlt50() {
        NodeInfo saved = scanStart;
        if (scanAlt49()) {
            // If scanAlt49 fails, this rewinds and tries scanAlt37 from the same start. If
            // scanAlt37 also fails, the whole method fails.
            scanStart = saved;
            if (scanAlt37()) return true;
            if (failures == 0 && scanStart == scanEnd) return false;
        } else if (failures == 0 && scanStart == scanEnd) {
            return false;
        }
        // The loop uses its own saved position so each failed repeat rewinds only that repeat, not
        // the leading choice.
        do {
            NodeInfo savedLoop = scanStart;
            if (scanAlt32()) {
                scanStart = savedLoop;
                return false;
            }
        } while (failures != 0 || scanStart != scanEnd);
        return false;
    }

    private final boolean scanAlt51() {
        if (scanToken(80)) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        if (scanToken(81)) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        return false;
    }

    private final boolean scanAlt52() {
        if (scanToken(56)) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        if (scanAlt25()) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        return false;
    }

    private final boolean scanAlt53() {
        if (scanToken(29)) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        return false;
    }

    private final boolean scanAlt54() {
        if (scanToken(45)) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        return false;
    }

    private final boolean scanAlt55() {
        if (scanToken(50)) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        return false;
    }

    /**
     * Token 54, then scanEnclosedContent, then token 82.
     */
    private final boolean scanAlt56() {
        if (scanToken(54)) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        if (scanEnclosedContent()) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        if (scanToken(82)) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        return false;
    }

    /**
     * Optional token 50, then a required scanAlt41 pair.
     */
    private final boolean scanAlt57() {
        NodeInfo saved = scanStart;
        if (scanAlt55()) {
            scanStart = saved;
        } else if (failures == 0 && scanStart == scanEnd) {
            return false;
        }
        if (scanAlt41()) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        return false;
    }

    private final boolean scanAlt58() {
        if (scanQualifier()) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        if (scanToken(84)) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        return false;
    }

    private final boolean scanAlt59() {
        if (scanToken(13)) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        return false;
    }

    private final boolean scanAlt60() {
        if (scanToken(80)) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        if (scanToken(81)) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        return false;
    }

    private final boolean scanAlt61() {
        if (scanToken(46)) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        return false;
    }

    private final boolean scanAlt62() {
        if (scanToken(83)) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        if (scanListItem()) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        return false;
    }

    private final boolean scanAlt63() {
        if (scanAlt47()) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        return false;
    }

    private final boolean scanAlt64() {
        if (scanToken(50)) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        return false;
    }

    private final boolean scanAlt65() {
        if (scanToken(56)) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        if (scanAlt25()) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        return false;
    }

    private final boolean scanAlt66() {
        if (scanToken(47)) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        return false;
    }

    /**
     * Three-way choice of tokens 47, 46 and 45. Only a miss on token 45, after the other two have
     * failed, fails the choice.
     */
    private final boolean scanAlt67() {
        NodeInfo saved = scanStart;
        if (scanAlt66()) {
            scanStart = saved;
            if (scanAlt61()) {
                scanStart = saved;
                if (scanAlt54()) return true;
                if (failures == 0 && scanStart == scanEnd) return false;
            } else if (failures == 0 && scanStart == scanEnd) {
                return false;
            }
        } else if (failures == 0 && scanStart == scanEnd) {
            return false;
        }
        return false;
    }

    private final boolean scanAlt68() {
        if (scanBody()) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        return false;
    }

    /**
     * Optional scanAlt67, then token 73, then an identifier suffix, then optional scanAlt52, then
     * a required scanAlt41.
     */
    private final boolean scanAlt69() {
        NodeInfo saved = scanStart;
        if (scanAlt67()) {
            scanStart = saved;
        } else if (failures == 0 && scanStart == scanEnd) {
            return false;
        }
        if (scanToken(73)) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        if (scanIdentifierSuffix()) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        // A new save point is taken here because scanStart has moved past the earlier elements;
        // reusing the first one would rewind too far.
        NodeInfo savedNext = scanStart;
        if (scanAlt52()) {
            scanStart = savedNext;
        } else if (failures == 0 && scanStart == scanEnd) {
            return false;
        }
        if (scanAlt41()) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        return false;
    }

    private final boolean scanAlt70() {
        if (scanToken(80)) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        if (scanToken(81)) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        return false;
    }

    /**
     * scanAlt70 then a loop. On a failed repeat it rewinds and returns scanModifierTarget's
     * result, so scanModifierTarget is scanned after the last repeat fails.
     */
    private final boolean scanAlt71() {
        if (scanAlt70()) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        do {
            NodeInfo saved = scanStart;
            if (scanAlt70()) {
                scanStart = saved;
                if (scanModifierTarget()) return true;
                if (failures == 0 && scanStart == scanEnd) return false;
                return false;
            }
        } while (failures != 0 || scanStart != scanEnd);
        return false;
    }

    /**
     * Token 80, scanAlt23 and then token 81, taken as one sequence.
     */
    private final boolean scanAlt72() {
        if (scanToken(80)) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        if (scanAlt23()) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        if (scanToken(81)) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        return false;
    }

    private final boolean scanAlt73() {
        if (scanToken(61)) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        return false;
    }

    private final boolean scanAlt74() {
        if (scanToken(45)) return true;
        if (failures == 0 && scanStart == scanEnd) return false;
        return false;
    }
}
