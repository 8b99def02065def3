package qmlt.dataset.filter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import qmlt.dataset.utils.EntropyUtils;

/**
 * A multi-way discretization, based on information gain.
 * @see InfoGainDiscretizingFilter
 * */
public class MultiWayDiscretizingFilter extends DiscretizingFilter {
    /**the local used information gain discretizing filter*/
    private final InfoGainDiscretizingFilter infoGainDiscretizer = new InfoGainDiscretizingFilter();

    /**
     * found the best dividers based on the data.
     * @param values the values
     * @param classes the corresponding class of each element in the value list.
     * @return the dividers found from give values and classes.
     * */
    @Override
    public List<Float> getDividers(List<Float> values, List<Object> classes) {
        //initialize the this-level dividers list.
        List<Float> dividers = new ArrayList<Float>();
        //find out the first best divider using information gain based method.
        List<Float> helperDividers = infoGainDiscretizer.getDividers(values,
                classes);
        //if no divider was found, just end, and inform the father that no
        //dividers was found.
        //if a divider was found, use it to test if we should divide here.
        //if divide, extract subsets to find dividers.
        if (helperDividers.size() > 0) {
            //use the first found divider, since the stop criteria is based
            //on it.
            float dp = helperDividers.get(0);
            //find out the index of the divider divide the value list.
            int divide = 0;
            // Values are expected in ascending order, with classes in the same order. The scan
            // stops at the first value not below dp and assumes one exists.
            while (values.get(divide) < dp) {
                divide++;
            }
            //the data point count of this level.
            int n = values.size();
            //the class entropy before bi-division
            float beforeEntropy = EntropyUtils.calculateEntropy(classes);
            //the two sub sets extract from values list.
            List<Float> subv1 = values.subList(0, divide);
            // Both subList calls return views backed by values and classes, so those lists must
            // not be structurally changed while the sub lists are in use.
            List<Float> subv2 = values.subList(divide, n);
            //extract two corresponding sub class list(A list of set of class).
            List<Object> subc1 = classes.subList(0, divide);
            List<Object> subc2 = classes.subList(divide, n);
            //calculate the info gain before and after discretization.
            float infoGain = EntropyUtils.calculateInfoGain(n, beforeEntropy, subc1, subc2);
            //make the stop criteria fields.
            int k = getClassCount(classes);
            // k, k1 and k2 count distinct classes in the whole set and in each half. They weight
            // the entropies in delta.
            int k1 = getClassCount(subc1);
            int k2 = getClassCount(subc2);
            float ent1 = EntropyUtils.calculateEntropy(subc1);
            float ent2 = EntropyUtils.calculateEntropy(subc2);
            // For example, k=2 with each half pure (k1=k2=1, ent1=ent2=0) and beforeEntropy=1
            // gives delta = log2(7) - 2, about 0.807.
            float delta = log2(Math.pow(3, k) - 2) - k * beforeEntropy +
                    k1 * ent1 + k2 * ent2;
            //finally, the log term.
            float minGain = (log2(n - 1) + delta) / n;
            //test if we should divide here.
            if (infoGain > minGain) {
                //divide here.
                List<Float> d1 = getDividers(subv1, subc1);
                List<Float> d2 = getDividers(subv2, subc2);
                dividers.addAll(d1);
                dividers.add(dp);
                dividers.addAll(d2);
                // The children's dividers and dp are added in any order, so sorting keeps the
                // result ascending.
                Collections.sort(dividers);
            }
        }
        //return this level dividers to the caller.
        return dividers;
    }

    /**
     * count the number of class of a set.
     * @param classes the set.
     * @return the number of distinct classes in the set.
     * */
    public int getClassCount(List<Object> classes) {
        // Distinct classes are decided by equals and hashCode. A null class counts as one class.
        Set<Object> set = new HashSet<Object>();
        for (Object c : classes) {
            set.add(c);
        }
        return set.size();
    }

    /**
     * The result is narrowed to float to match the entropy values it is combined with.
     */
    private float log2(double d) {
        return (float) EntropyUtils.log2(d);
    }
}
