/*
 * Implements DispatcherProvider with a constructor that takes the application but stores nothing.
 */
package module;

import app.helpers.DispatcherProvider;

import network.dropshop.pachistaka.MyApplication;

public class ApplicationModule implements DispatcherProvider {

    public ApplicationModule(MyApplication application) {}
}
