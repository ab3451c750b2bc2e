package app.queue;

import tj.TaskHandler;

public final class TaskSlot {
    /**
     * Both arrays are sized by the constructor's count. The count field is not set here and starts
     * at 0.
     */
    public TaskSlot(fj.TaskSource source, int count) {
        this.source = source;
        this.values = new Object[count];
        this.handlers = new TaskHandler[count];
    }

    public final fj.TaskSource source;

    public final Object[] values;

    public final TaskHandler[] handlers;

    public int count;
}
