// Stand-in for an SDK-internal callback that queued items are handed to (scrambled name q6.c_2;
// the SDK class is unknown and not served).
package q6;

public interface c_2 {

    void a(Object item);
}
