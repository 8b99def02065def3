package qmlt.dataset.filter;

import java.util.ArrayList;
import java.util.List;

import qmlt.dataset.Attribute;
import qmlt.dataset.DataSet;
import qmlt.dataset.DataSetBase;
import qmlt.dataset.Instance;
import qmlt.dataset.utils.DataSetUtils;
import qmlt.dataset.utils.ListUtils;

/**
 * A missing value filter, used to fill missing values.
 * @see Filter
 * */
public class MissingValueFilter implements Filter {
    /**apply the filter over a dataset, return the new one.*/
    @Override
    public DataSet filter(DataSet ds) {
        //replaces is a list of data used to replace missing values.
        List<Object> replaces = new ArrayList<Object>();
        //find out the best value to be used to replace missing ones.
        //for string column, the best value is the major one
        //for float column, the best value is the mean value
        for (int i = 0; i < ds.getFeatureDefs().size(); ++i) {
            // Each string or float column adds one entry to replaces, and replaces.get(i) below is
            // read by feature index, so indexes stay aligned only while every feature is of one of
            // these two types.
            if (ds.getFeatureDefs().get(i).type.equals(Attribute.STRING)) {
                replaces.add(dealWithStringColumn(ds, i));
            } else if (ds.getFeatureDefs().get(i).type.equals(Attribute.FLOAT)) {
                // The column mean comes from ListUtils.mean, so an empty dataset gives 0.0/0,
                // which is NaN.
                replaces.add(dealWithFloatColumn(ds, i));
            }
        }
        //create a new dataset to store filtered data.
        DataSet newds = new DataSetBase(ds.getDef().clone(ds.getId() + "-missing"), ds);
        //check each instance, if a missing value is found, replace it with pre-found
        //data.
        for (Instance inst : ds.getInstances()) {
            // The copy is tied to newds, and any missing values are then filled on its feature
            // list.
            Instance newInst = inst.shallowClone(newds);
            for (int i = 0; i < inst.getFeatures().size(); ++i) {
                if (newInst.getFeatures().get(i) == null) {
                    //this is a missing value, replace it.
                    newInst.getFeatures().set(i, replaces.get(i));
                }
            }
        }
        return newds;
    }

    /**
     * find the best fitting value used to replace missing ones.
     * @return the mean value of the column iCol.
     * */
    private Object dealWithFloatColumn(DataSet ds, int iCol) {
        //get the column data.
        List<Float> values = ListUtils.convert(DataSetUtils.getFeatureColumn(ds.getInstances(), iCol));
        values.removeIf(v -> v == null);
        return new Float(ListUtils.mean(values));
    }

    /**
     * find the best fitting value used to replace missing ones.
     * @return the major value of the column iCol.
     * */
    private Object dealWithStringColumn(DataSet ds, int iCol) {
        //get the column data.
        List<String> values = ListUtils.convert(DataSetUtils.getFeatureColumn(ds.getInstances(), iCol));
        values.removeIf(v -> v == null);
        // An empty column gives null. On a tie, the value seen first in instance order wins,
        // because the sort in findMajor is stable.
        return ListUtils.findMajor(values);
    }
}
