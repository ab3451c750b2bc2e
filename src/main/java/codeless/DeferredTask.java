/*
 * Defers BindingProcessor.process to whichever thread runs this Runnable.
 */
package codeless;

public class DeferredTask implements Runnable {
	public final BindingProcessor task;
	public DeferredTask(BindingProcessor task) {
		this.task = task;
	}

	@Override
	public void run() {
		this.task.process();
	}
}
