package reflect.support;

import function.Invokable;

public interface SizedCollection<R> extends Invokable<R> {

    /**
     * TypeCasts.asFunction reads this as the arity, ahead of any FunctionN check.
     */
    int size();

}
