// Stand-in for an SDK-internal base class the tree's base.BaseWorkerHolder extends (the tree calls
// it worker.BaseWorker; the SDK class is not served and adds no members the tree uses).
package worker;

public abstract class BaseWorker {
}
