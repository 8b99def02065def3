/*
 * Trains a k-nearest-neighbour classifier that keeps only part of the training data: the first k
 * instances are always stored, and later ones only when the stored set mispredicts them. Each
 * prediction updates agreement counts on the k neighbours that voted, and a neighbour whose
 * agreement rate falls too far below its label's share of all samples is removed.
 */
package qmlt.learning.knn;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qmlt.dataset.Attribute;
import qmlt.dataset.DataSet;
import qmlt.dataset.Instance;
import qmlt.learning.knn.control.KNNController;

public class NTGrowthKNN extends KNN {

    protected int total;
    protected Map<Object, Integer> nPosSamples = new HashMap<>();
    protected List<KNN.Item> predictingItems;

    @Override
    public void feedAnInstance(Instance inst) {
        Object target = inst.getTarget();
        if (nPosSamples.containsKey(target)) {
            nPosSamples.put(target, nPosSamples.get(target) + 1);
        } else {
            nPosSamples.put(target, 1);
        }
        total++;

        if (items.size() < controller.getK()) {
            super.feedAnInstance(inst);
            return;
        }


        Object pred = predict(inst);
        int k = controller.getK();
        // The copy is needed because predict has just sorted items, and the removals below must
        // not disturb this loop.
        predictingItems = new ArrayList<>(items.subList(0, k));
        if (!pred.equals(inst.getTarget())) {
            super.feedAnInstance(inst);
        }

        for (KNN.Item item : predictingItems) {
            Object itemRst = item.instance.getTarget();
            if (itemRst.equals(pred)) {
                item.correct += 1;
            } else {
                item.incorrect += 1;
            }
            // For a label with 30 of 100 samples, r = 0.3 and std = sqrt(0.3*0.7/100) ≈ 0.046, so
            // the item goes once r1 drops below about 0.241.
            float r = (float) nPosSamples.get(itemRst) / total;
            float r1 = (float) item.correct / (item.correct + item.incorrect);
            float std = (float) Math.sqrt(r * (1 - r) / total);
            // An item is dropped once its agreement rate falls below its label's share of all
            // samples minus 1.28 times std, unless that would leave fewer than k items.
            if (r1 < r - std * 1.28 && items.size() > k) {
                items.remove(item);
            }

        }


    }


    @Override
    public void train(DataSet trainSet, KNNController controller) {
        assert trainSet.getTargetDef().type.equals(Attribute.STRING) :
                "NTGrowth algorithm applies to classification problems only.";
        super.train(trainSet, controller);
        System.out.println("retrained samples: " + items.size());
    }
}
