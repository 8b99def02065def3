/*
 * Supplies a fixed k and the Euclidean distance between two instances' feature lists; entries are
 * cast to Float, so any other feature type throws ClassCastException.
 */
package qmlt.learning.knn.control;

import qmlt.dataset.Instance;

public class BasicKNNController implements KNNController {

    private int k;

    public BasicKNNController(int k, boolean distanceWeighted) {
        this.k = k;
    }

    @Override
    public int getK() {
        return this.k;
    }

    @Override
    public float getDistance(Instance inst1, Instance inst2) {
        assert inst1.getFeatures().size() == inst2.getFeatures().size();
        int n = inst1.getFeatures().size();
        float s = 0;
        for (int i = 0; i < n; i++) {
            float d = ((Float) inst1.getFeatures().get(i))
                    - ((Float) inst2.getFeatures().get(i));
            // Squared differences are summed, e.g. features (1,2) against (4,6) give 9+16 = 25 and
            // a distance of 5.
            s += d * d;
        }
        return (float) Math.sqrt(s);
    }
}
