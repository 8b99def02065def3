/*
 * Bagging draws a fresh bootstrap sample for each of controller.n learners, gets a new learner
 * from the controller for each sample, trains it, and keeps it in one list that predict polls for
 * a majority vote. The learners list is never cleared, so a second train call adds its learners to
 * those from the first.
 */
package qmlt.learning.bagging;

import java.util.ArrayList;
import java.util.List;

import qmlt.dataset.DataSet;
import qmlt.dataset.DataSetBase;
import qmlt.dataset.Instance;
import qmlt.dataset.utils.ListUtils;
import qmlt.learning.Learner;

/**
 * Trains learners on bootstrap samples of the training set; predicts by their majority vote.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class Bagging implements Learner<BaggingController> {

    private final List<Learner> learners = new ArrayList<>();

    @Override
    public void train(DataSet trainSet, BaggingController controller) {
        List<Instance> instances = trainSet.getInstances();
        // Integer division truncates the sample size: 20 instances at percent 50 give 10 draws,
        // and at 100 give 20.
        int size = instances.size() * controller.percent / 100;
        for (int k = 0; k < controller.n; k++) {
            // Instances are drawn at random with replacement.
            DataSet sample = new DataSetBase(trainSet.getDef().clone(trainSet.getId() + "-bag" + k), trainSet);
            for (int i = 0; i < size; i++) {
                // Math.random() is below 1, so the truncated index stays within 0 to size - 1.
                sample.getInstances().add(instances.get((int) (Math.random() * instances.size())));
            }
            try {
                Learner learner = controller.newLearner();
                learner.train(sample, controller.learnerController);
                learners.add(learner);
            } catch (Exception e) {
                throw new RuntimeException("can't make a learner", e);
            }
        }
    }

    @Override
    public Object predict(Instance instance) {
        List<Object> preds = new ArrayList<>();
        for (Learner learner : learners) {
            preds.add(learner.predict(instance));
        }
        return ListUtils.findMajor(preds);
    }

    @Override
    public void saveModel(String outputFilepath) {
    }

    @Override
    public void loadModel(String inputFilepath) {
    }
}
