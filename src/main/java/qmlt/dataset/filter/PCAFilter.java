package qmlt.dataset.filter;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.math.linear.Array2DRowRealMatrix;
import org.apache.commons.math.linear.RealMatrix;
import org.apache.commons.math.linear.SingularValueDecomposition;
import org.apache.commons.math.linear.SingularValueDecompositionImpl;

import qmlt.dataset.Attribute;
import qmlt.dataset.DataSet;
import qmlt.dataset.DataSetBase;
import qmlt.dataset.DataSetDef;
import qmlt.dataset.Instance;

/**
 * Projects the data onto the leading right singular vectors, keeping just enough of them to reach
 * energyRate of the sum of singular values.
 */
public class PCAFilter implements Filter {
    private int k;
    //the energy ratio.
    private double energyRate;

    /**
     * The rate should be above 0 and at most 1. Zero gives k=0, which makes the V sub-matrix
     * empty. Above 1, getK reads past the diagonal.
     */
    public PCAFilter(double energyRate) {
        this.energyRate = energyRate;
    }

    @Override
    public DataSet filter(DataSet ds) {
        int n = ds.getInstances().size();
        int m = ds.getFeatureDefs().size();
        //get the matrix representation of the data set.
        double[][] data = new double[n][m];
        for (int i = 0; i < n; ++i) {
            for (int j = 0; j < m; ++j) {
                // Every feature must be a non-null Float, or the cast fails.
                data[i][j] = (Float)ds.getInstances().get(i).getFeatures().get(j);
            }
        }
        //package data as a matrix.
        RealMatrix mat = new Array2DRowRealMatrix(data);
        //do SVD here.
        SingularValueDecomposition svd = new SingularValueDecompositionImpl(mat);
        //get the S of SVD.
        RealMatrix Sigma = svd.getS();
        //get the major K of Sigma, which will lead k columns of V.
        k = getK(Sigma);
        //now, get the mxk part of V.
        RealMatrix V = svd.getV();
        //get the left-top part of V
        RealMatrix V0 = V.getSubMatrix(0, m - 1, 0, k - 1);
        //project the input matrix onto the first k columns of V.
        RealMatrix pca = mat.multiply(V0);
        //get and create new data.
        double[][] pcaData = pca.getData();
        //create new DataSet, with new feature definitions.
        List<Attribute> newFeatureDef = new ArrayList<Attribute>();
        for (int i = 0; i < k; ++i) {
            newFeatureDef.add(new Attribute(Attribute.FLOAT, null));
        }
        DataSet newDs = new DataSetBase(new DataSetDef(ds.getId() + "-pca", newFeatureDef, ds.getTargetDef()), ds);
        //copy data to new data set.
        for (int i = 0; i < n; ++i) {
            Instance inst = ds.getInstances().get(i);
            // Each new instance keeps the source id and target. Its features are the k projected
            // values in column order.
            Instance newInst = new Instance(inst.id, newDs);
            for (int j = 0; j < k; ++j) {
                newInst.getFeatures().add((float)pcaData[i][j]);
            }
            newInst.setTarget(inst.getTarget());
            newDs.getInstances().add(newInst);
        }
        return newDs;
    }

    /**
     * get the major K of the sigma.
     * choose the top K singular values, which contribute the energyRate
     * share of the trace.
     * */
    public int getK(RealMatrix sigma) {
        int nrows = sigma.getRowDimension();
        int ncols = sigma.getColumnDimension();
        // Only the diagonal up to min(rows, cols) holds singular values.
        int dim = nrows > ncols ? ncols : nrows;
        double trace = 0;
        for (int i = 0; i < dim; ++i) {
            trace += sigma.getEntry(i, i);
        }
        int k = 0;
        double s = 0;
        // Singular values come in non-increasing order, so the largest are summed first. For
        // example, 5, 3 and 2 with rate 0.8 give threshold 8, which is reached after two values,
        // so k=2. The sum is of singular values, not of their squares.
        while (s < trace * energyRate) {
            s += sigma.getEntry(k, k);
            ++k;
        }
        return k;
    }
}
