/*
 * resetCache, which exitApp calls, has an empty body and changes nothing.
 */
package unnamed;

import java.util.HashMap;

public class StaticCacheHolder
{
  private static HashMap map = new HashMap();
  private static StaticCacheHolder instance = null;

  public static void resetCache() {
  }
}
