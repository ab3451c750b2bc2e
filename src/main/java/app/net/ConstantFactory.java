/*
 * Hands every OkHttp call the one listener given at construction, so all calls share that
 * listener's state.
 */
package app.net;

import okhttp3.Call;
import okhttp3.EventListener;

public final class ConstantFactory implements EventListener.Factory {
  public final EventListener instance;

  public ConstantFactory(EventListener instance) {
    this.instance = instance;
  }

  @Override
  public final EventListener create(Call call) {
    return instance;
  }
}
