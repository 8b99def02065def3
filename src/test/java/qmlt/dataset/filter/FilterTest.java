/*
 * Runs each data set filter on small data written through DataFiles, then checks the resulting
 * columns, feature counts and targets. column() reads feature i of every instance in row order.
 */
package qmlt.dataset.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import qmlt.DataFiles;
import qmlt.dataset.Attribute;
import qmlt.dataset.DataSet;
import qmlt.dataset.utils.DataSetUtils;
import qmlt.dataset.utils.ListUtils;

public class FilterTest {

	private static List<Object> column(DataSet ds, int i) {
		return DataSetUtils.getFeatureColumn(ds.getInstances(), i);
	}

	@Test
	public void missingValuesTakeMeanAndMajorityOfPresentValues() throws Exception {
		// The float column 1, ?, 5, 3 fills with the mean of its present values, (1+5+3)/3 = 3.
		// The string column x, y, ?, y fills with its majority, y.
		DataSet ds = DataFiles.read("float,string,string", "1,x,a", "?,y,a", "5,?,b", "3,y,b");
		ds = new MissingValueFilter().filter(ds);
		assertEquals(Arrays.asList(1f, 3f, 5f, 3f), column(ds, 0));
		assertEquals(Arrays.asList("x", "y", "y", "y"), column(ds, 1));
	}

	@Test
	public void categoricalFeaturesBecomeOneFloatPerValue() throws Exception {
		DataSet ds = DataFiles.read("string,float,string", "y,1.5,a", "n,2,b", "u,3,a");
		DataSet nds = new CategoricalToNumericFilter().filter(ds);
		// The string feature's values y, n, u become three columns and the float feature becomes a
		// fourth. Row n,2 encodes as 0.1 for the absent values, 0.9 for its own, then its float
		// unchanged.
		assertEquals(4, nds.getFeatureDefs().size());
		assertEquals(Arrays.asList(0.1f, 0.9f, 0.1f, 2f), nds.getInstances().get(1).getFeatures());
		assertEquals("b", nds.getInstances().get(1).getTarget());
	}

	@Test
	public void categoricalFeaturesOfAMissingValueOrAUnionOfTwoReadSets() throws Exception {
		DataSet missing = new CategoricalToNumericFilter().filter(DataFiles.read("string,string", "y,a", "?,b", "n,a"));
		// A missing string value matches no column, so all its columns stay at 0.1.
		assertEquals(Arrays.asList(0.1f, 0.1f), missing.getInstances().get(1).getFeatures());
		DataSet union = DataFiles.read("string,string", "y,a", "n,b")
				.union(DataFiles.read("string,string", "n,a", "n,b", "u,a"), "union");
		DataSet nds = new CategoricalToNumericFilter().filter(union);
		// The third union instance encodes as u, a value only the second read set holds, so the
		// columns cover the values of both sets.
		assertEquals(Arrays.asList(0.1f, 0.1f, 0.9f), nds.getInstances().get(2).getFeatures());
	}

	@Test
	public void categoricalOutputBecomesFloat() throws Exception {
		DataSet ds = DataFiles.read("float,string", "1,a", "2,b");
		DataSet nds = new CategoricalOutputToNumericFilter("a", 0.9f, "b", 0.1f).filter(ds);
		assertEquals(Attribute.FLOAT, nds.getTargetDef().type);
		assertEquals(Arrays.asList(0.9f, 0.1f), DataSetUtils.getTargetColumn(nds.getInstances()));
	}

	@Test
	public void gaussianNormalizationGivesMeanZeroAndDeviationOne() throws Exception {
		DataSet ds = DataFiles.read("float,float,float,string", "1,10,7,a", "2,20,7,a", "3,60,7,b");
		// Columns 1,2,3 and 10,20,60 are checked for mean 0 and deviation 1; the constant column
		// of 7s has no spread and becomes all zeros.
		ds = new GaussianNormalizationFilter().filter(ds);
		for (int i = 0; i < 2; i++) {
			List<Float> values = ListUtils.convert(column(ds, i));
			assertEquals(0, ListUtils.mean(values), 1e-6);
			assertEquals(1, ListUtils.std(values, 0), 1e-6);
		}
		assertEquals(Arrays.asList(0f, 0f, 0f), column(ds, 2));
	}

	@Test
	public void centerSubtractsTheMeans() throws Exception {
		DataSet ds = DataFiles.read("float,float,string", "1,10,a", "2,20,a", "3,60,b");
		ds = new CenterFilter().filter(ds);
		// The means are 2 and 30, so 1, 2, 3 become -1, 0, 1 and 10, 20, 60 become -20, -10, 30.
		assertEquals(Arrays.asList(-1f, 0f, 1f), column(ds, 0));
		assertEquals(Arrays.asList(-20f, -10f, 30f), column(ds, 1));
	}

	@Test
	public void infoGainCutsAtTheClassBoundary() throws Exception {
		DataSet ds = DataFiles.read("float,string", "6,b", "1,a", "2,a", "5,b", "3,a", "4,b");
		// The class changes between 3 and 4, so a single cut there puts 1 to 3 in bin "1" and 4 to
		// 6 in bin "2", whatever the row order.
		ds = new InfoGainDiscretizingFilter().filter(ds);
		assertEquals(Arrays.asList("2", "1", "1", "2", "1", "2"), column(ds, 0));
	}

	@Test
	public void multiWayCutsEachFeatureAtItsOwnBoundaries() throws Exception {
		String[] rows = new String[12];
		for (int i = 0; i < 12; i++)
			rows[i] = (i + 1) + "," + (i + 1) * 100 + "," + "abc".charAt(i / 4);
		DataSet ds = new MultiWayDiscretizingFilter().filter(DataFiles.read("float,float,string", rows));
		List<String> expected = Arrays.asList("1", "1", "1", "1", "2", "2", "2", "2", "3", "3", "3", "3");
		assertEquals(expected, column(ds, 0));
		assertEquals(expected, column(ds, 1));
	}

	@Test
	public void pcaResultCanBeFilteredFurther() throws Exception {
		DataSet ds = DataFiles.read("float,float,float,string", "1,2,0.1,a", "2,4.1,0.3,a",
				"3,6,0.2,b", "4,8.2,0.1,b", "5,9.9,0.3,b");
		DataSet pca = new PCAFilter(0.8).filter(ds);
		int k = pca.getFeatureDefs().size();
		assertTrue(k < 3);
		assertEquals(k, pca.getInstances().get(0).getFeatures().size());
		DataSet norm = new GaussianNormalizationFilter().filter(pca);
		assertEquals(k, norm.getInstances().get(4).getFeatures().size());
		assertEquals("b", norm.getInstances().get(4).getTarget());
	}
}
