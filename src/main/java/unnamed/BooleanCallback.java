/*
 * Single-method callback that receives a checked or unchecked state.
 */
package unnamed;

public interface BooleanCallback {
    public void onToggled(boolean checked);
}
