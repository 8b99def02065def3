/*
 * Stores every training instance and predicts by sorting them by distance to the query under the
 * controller's metric. It then returns the nearest target when k is 1, the most frequent of the k
 * nearest targets for a string target, or their mean otherwise. train must run before predict,
 * because it sets the controller that supplies both the distance and k.
 */
package qmlt.learning.knn;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import qmlt.dataset.Attribute;
import qmlt.dataset.DataSet;
import qmlt.dataset.Instance;
import qmlt.dataset.utils.ListUtils;
import qmlt.learning.Learner;
import qmlt.learning.knn.control.KNNController;

public class KNN implements Learner<KNNController> {

    protected KNNController controller;

    protected class Item implements Comparable<Item> {
        public Instance instance;
        public float distance;

        public int correct = 0;
        public int incorrect = 0;

        @Override
        public int compareTo(Item other) {
            return Float.compare(this.distance, other.distance);
        }
    }


    protected List<KNN.Item> items = new ArrayList<>();

    public void feedAnInstance(Instance inst) {
        KNN.Item item = new KNN.Item();
        item.instance = inst;
        items.add(item);
    }

    @Override
    public Object predict(Instance instance) {
        for (KNN.Item item : items) {
            item.distance = controller.getDistance(instance, item.instance);
        }

        // Sorting reorders the shared items list in place, so afterwards items.get(i) is the i-th
        // nearest neighbour; subclasses read this order right after calling predict.
        Collections.sort(items);
        int k = controller.getK();
        if (k == 1) {           //  nearest neighbour only, no need to collect targets
            return items.get(0).instance.getTarget();
        }

        List<Object> preds = new ArrayList<>();
        // Needs at least k stored items, otherwise get throws.
        for (int i = 0; i < k; i++) {
            KNN.Item item = items.get(i);
            preds.add(item.instance.getTarget());
        }

        if (instance.dataSet.getTargetDef().type.equals(Attribute.STRING)) {
            return ListUtils.findMajor(preds);
        } else {
            List<Number> values = ListUtils.<Number>convert(preds);
            return ListUtils.mean(values);
        }
    }


    @Override
    public void train(DataSet trainSet, KNNController controller) {
        this.controller = controller;
        for (Instance inst : trainSet.getInstances()) {
            feedAnInstance(inst);
        }
    }

    @Override
    public void saveModel(String outputFilepath) {
    }

    @Override
    public void loadModel(String inputFilepath) {
    }
}
