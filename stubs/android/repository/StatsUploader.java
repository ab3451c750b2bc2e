// Stand-in for the MoEngage in-app module's stats uploader (the tree calls it
// repository.StatsUploader): a batch is stored, then all stored batches are offered to the
// server and dropped only once it took them.
package repository;

import logging.Logger2;
import model.StatsModel;
import network.StatsNetwork;
import storage.StatsStorage;

public class StatsUploader {

    // Stores and sends batches in the order given.
    public class TaskHandler {
        public void enqueue(StatsModel model) {
            try {
                storage.save(model);
                if (network.upload(model.appId, storage.pending())) {
                    storage.clear();
                }
            } catch (Exception e) {
                Logger2.error("InApp_StatsUploader enqueue() : ", e);
            }
        }
    }

    public final StatsStorage storage;

    public final StatsNetwork network;

    public final TaskHandler taskHandler = new TaskHandler();

    // the third argument is the SDK's empty-list/set holder, unused here
    public StatsUploader(StatsStorage storage, StatsNetwork network, Object emptyHolder) {
        this.storage = storage;
        this.network = network;
    }
}
