// Stand-in for a Firebase In-App Messaging (not served) internal: the three RxJava schedulers
// (io, compute, main thread) the message stream runs on. Name as the tree uses it.
package app.callbacks2;

public class Repository {
    public final io.reactivex.Scheduler io;
    public final io.reactivex.Scheduler compute;
    public final io.reactivex.Scheduler main;

    public Repository(io.reactivex.Scheduler io, io.reactivex.Scheduler compute, io.reactivex.Scheduler main) {
        this.io = io;
        this.compute = compute;
        this.main = main;
    }
}
