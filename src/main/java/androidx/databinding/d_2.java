/*
 * Base type whose a() returns an immutable empty list unless a subclass overrides it.
 */
package androidx.databinding;

import java.util.Collections;
import java.util.List;

public abstract class d_2 {

    public List<d_2> a() { return Collections.emptyList(); }
}
