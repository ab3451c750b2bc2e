/*
 * notifyObservers fires only after setChanged, so notifyUpdate calls both in turn.
 */
package app.inapp;

import java.util.Observable;

public class ObservableNotifier extends Observable {

    public void notifyUpdate() {
        setChanged();
        notifyObservers();
    }
}
