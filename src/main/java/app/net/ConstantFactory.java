package app.net;

import net.jalvovia.CallEventListener;
import net.jalvovia.HttpCall;

public final class ConstantFactory implements CallEventListener.Factory {
  public final CallEventListener instance;

  public ConstantFactory(CallEventListener instance) {
    this.instance = instance;
  }

  @Override
  public final CallEventListener create(HttpCall call) {
    // Every call gets the same listener, so it may see events from many calls.
    return instance;
  }
}
