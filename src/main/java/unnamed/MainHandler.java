/*
 * A Handler subclass that adds nothing to Handler.
 */
package unnamed;

import android.os.Handler;

public class MainHandler extends Handler{
}
