package qmlt.learning.knn.control;

import qmlt.dataset.Instance;

public interface KNNController {

    /**
     * Number of neighbours; must not exceed stored samples.
     */
    int getK();

    /**
     * distance between two samples
     *
     * @param inst1 sample 1
     * @param inst2 sample 2
     * @return distance
     */
    float getDistance(Instance inst1, Instance inst2);
}
