// Stand-in for an SDK-internal callback slot with a queue of items waiting for it (scrambled name
// q6.a_2; the SDK class is unknown and not served).
package q6;

import java.util.ArrayList;
import java.util.List;

public class a_2 {

    public c_2 a;

    public Object b;

    public final List<j_2> c = new ArrayList<>();
}
