package qmlt.learning.bagging;

import qmlt.learning.Learner;

/**
 * n learners of a class, each trained with learnerController on its own bootstrap sample of
 * percent per cent of the training set's size
 */
public class BaggingController<T extends Learner> {
    public final Class<T> learnerClass;
    public final Object learnerController;
    public final int n;
    public final int percent;

    public BaggingController(Class<T> learnerClass, Object learnerController, int n, int percent) {
        this.learnerClass = learnerClass;
        this.learnerController = learnerController;
        this.n = n;
        this.percent = percent;
    }

    /**
     * a new, untrained learner
     */
    public T newLearner() throws Exception {
        return learnerClass.newInstance();
    }
}
