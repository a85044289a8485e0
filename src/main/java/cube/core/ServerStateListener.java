/*
 * Callback for servers being contacted or quitted, fired by NucleusManager.
 */
package cube.core;

import java.util.List;

public interface ServerStateListener {

  public void onContacted(String identifier, String tag);

  /**
   * Identifiers come as a list; NucleusManager passes one per call.
   */
  public void onQuitted(List<String> identifiers, String tag);
}
