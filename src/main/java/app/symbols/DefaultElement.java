/*
 * A BaseDialog2 subclass that declares no members of its own, so all of its behavior is inherited.
 */
package app.symbols;

import app.dialog.BaseDialog2;

public class DefaultElement extends BaseDialog2 {

}
