package qmlt.learning.bagging;

import qmlt.learning.Learner;

/**
 * bagging controller whose learners come from a factory instead of from a class
 */
public class BaggingControllerWithFactory<T extends Learner> extends BaggingController<T> {

    public interface LearnerFactory<T> {
        T get() throws Exception;
    }

    private final LearnerFactory<T> factory;

    public BaggingControllerWithFactory(LearnerFactory<T> factory, Object learnerController,
                                        int n, int percent) {
        super(null, learnerController, n, percent);
        this.factory = factory;
    }

    @Override
    public T newLearner() throws Exception {
        return factory.get();
    }
}
